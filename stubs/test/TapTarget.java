// Stand-in for the unknown library's view logic that test.TapListener reports taps to: it counts taps, and
// recentTap says whether the previous tap came within 300 ms.
package test;

public class TapTarget {
    public long lastTapTime;
    public boolean recentTap;
    public int tapCount;

    /** A tap that follows a recent one adds to the count; any other tap starts it again. */
    public void handleTap() {
        tapCount = recentTap ? tapCount + 1 : 1;
    }
}
