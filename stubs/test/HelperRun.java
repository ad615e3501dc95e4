// Stand-in for ConstraintLayout solver's analyzer HelperReferences run (barriers and guidelines end a walk).
package test;

public class HelperRun extends LayoutRun {
    public HelperRun(LayoutWidget widget) {
        super(widget);
    }
}
