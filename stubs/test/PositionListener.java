// Stand-in for a page/position change listener (AndroidX pager callback) ViewTask reports positions to.
package test;

public interface PositionListener {
    void onPositionChanged(int position);
}
