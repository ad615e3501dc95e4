// Stand-in for AppCompat's ActionMenuPresenter as its open-overflow runnable uses it.
package test;

public class PopupHolder {
    public ItemRef menu;
    public Object menuView;
    public AnchorPopup overflowPopup;
    public Runnable postedOpenRunnable;
    // The presenter's callback and the id of the item whose submenu was opened (test.TypedHolder).
    public MenuPresenterListener callback;
    public int openSubMenuId;
}
