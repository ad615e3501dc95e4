// Stand-in for AppCompat's MenuBuilder as the overflow-open runnable reads it: the menu's callback.
package test;

public class ItemRef {
    public Dismisser callback;
}
