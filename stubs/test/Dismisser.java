// Stand-in for AppCompat's MenuBuilder.Callback as the overflow-open runnable calls it.
package test;

public interface Dismisser {
    void onModeChange(ItemRef menu);

    // R8 merged DrawerLayout's dismiss action (an AccessibilityViewCommand, test.TypedHolder) into this name.
    boolean closeDrawer(android.view.View view);
}
