// Stand-in for AppCompat's SubMenuBuilder: a submenu and the item that opens it.
package test;

import android.view.MenuItem;

public class SubMenuRef extends ItemRef {
    public final MenuItem item;

    public SubMenuRef(MenuItem item) {
        this.item = item;
    }

    public MenuItem getItem() {
        return item;
    }
}
