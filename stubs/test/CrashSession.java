// Stand-in for the unknown overlay library's owner object whose holder is the overlay view (see
// test.PreDrawResizeListener).
package test;

public class CrashSession {
    public Object holder;
}
