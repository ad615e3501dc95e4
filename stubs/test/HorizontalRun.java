// Stand-in for ConstraintLayout solver's analyzer HorizontalWidgetRun.
package test;

public class HorizontalRun extends LayoutRun {
    public HorizontalRun(LayoutWidget widget) {
        super(widget);
    }
}
