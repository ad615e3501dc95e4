// Stand-in for AppCompat's action mode fade-in end listener: leaves the action mode view opaque and forgets the animator.
package test;

public final class ActionEndListener implements Runnable {
    public final int kind;
    public final DispatchTask task;

    public ActionEndListener(int kind, DispatchTask task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        NightModeDelegate delegate = (NightModeDelegate) task.payload;
        delegate.anchor.setAlpha(1.0f);
        delegate.animator = null;
    }
}
