// Stand-in for ConstraintLayout solver's analyzer ChainRun: a run for a chain along one orientation.
package test;

public class ChainedRun extends LayoutRun {
    public final int orientation;

    public ChainedRun(LayoutWidget widget, int orientation) {
        super(widget);
        this.orientation = orientation;
    }
}
