// Stand-in for AppCompat's MenuBuilder.Callback as the overflow-open runnable calls it.
package test;

public interface Dismisser {
    void onModeChange(ItemRef menu);

    // This name also stands for DrawerLayout's dismiss action (an AccessibilityViewCommand, test.TypedHolder).
    boolean closeDrawer(android.view.View view);
}
