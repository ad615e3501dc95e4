// Stand-in for ConstraintLayout solver's ConstraintWidget as a run group sees it: its horizontal and vertical runs.
package test;

public class WidgetRunHolder {
    public final HorizontalRun horizontalRun;
    public final VerticalRun verticalRun;

    public WidgetRunHolder(HorizontalRun horizontalRun, VerticalRun verticalRun) {
        this.horizontalRun = horizontalRun;
        this.verticalRun = verticalRun;
    }
}
