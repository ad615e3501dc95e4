// Stand-in for AppCompat's MenuBuilder as the overflow-open runnable reads it: the menu's callback.
package test;

public class ItemRef {
    public Dismisser callback;
    // The parent menu of a submenu (null for a root menu), and whether the menu is closed; test.TypedHolder's
    // menu presenter uses them.
    public ItemRef parentMenu;
    public boolean closed;

    public ItemRef getRootMenu() {
        return parentMenu == null ? this : parentMenu.getRootMenu();
    }

    public void close(boolean closeAllMenus) {
        // Only flags closed, unlike AppCompat's MenuBuilder, which notifies its presenters.
        closed = true;
    }
}
