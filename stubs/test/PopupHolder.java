// Stand-in for AppCompat's ActionMenuPresenter as its open-overflow runnable uses it.
package test;

public class PopupHolder {
    public ItemRef menu;
    public Object menuView;
    public AnchorPopup overflowPopup;
    public Runnable postedOpenRunnable;
}
