// Stand-in for AppCompat's MenuBuilder.Callback as the overflow-open runnable calls it.
package test;

public interface Dismisser {
    void onModeChange(ItemRef menu);
}
