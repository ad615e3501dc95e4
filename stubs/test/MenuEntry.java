// Stand-in for AppCompat's MenuItemImpl as the menu presenter in test.TypedHolder reads it: the item's id.
package test;

public class MenuEntry {
    public final int itemId;

    public MenuEntry(int itemId) {
        this.itemId = itemId;
    }
}
