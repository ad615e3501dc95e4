// Stand-in for AppCompat's MenuBuilder.Callback as NavigationView's menu presenter (test.TypedHolder) implements
// it: an item was selected, the menu's mode changed.
package test;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onNavigationItemSelected(ItemRef menu, MenuItem item);

    void onMenuOpened(ItemRef menu);
}
