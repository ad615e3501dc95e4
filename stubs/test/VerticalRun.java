// Stand-in for ConstraintLayout solver's analyzer VerticalWidgetRun.
package test;

public class VerticalRun extends LayoutRun {
    public VerticalRun(LayoutWidget widget) {
        super(widget);
    }
}
