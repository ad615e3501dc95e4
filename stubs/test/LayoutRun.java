// Stand-in for ConstraintLayout solver's analyzer WidgetRun: a widget's start and end nodes along one orientation.
package test;

public abstract class LayoutRun {
    public final LayoutWidget widget;
    public final AnchorNode start = new AnchorNode(this);
    public final AnchorNode end = new AnchorNode(this);
    public long wrapSize;

    public LayoutRun(LayoutWidget widget) {
        this.widget = widget;
    }

    public long getWrapSize() {
        return wrapSize;
    }
}
