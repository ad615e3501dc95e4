// Stand-in for AppCompat's MenuPresenter.Callback: told when a submenu opens and when a menu closes.
package test;

public interface MenuPresenterListener {
    boolean onOpenSubMenu(ItemRef subMenu);

    void onMenuClosed(ItemRef menu, boolean allMenusAreClosing);
}
