// Stand-in for AndroidX core AutoScrollHelper's ClampedScroller: ramp-up and ramp-down timing of an auto scroll.
package test;

public class AutoScrollState {
    public long startTime = Long.MIN_VALUE;
    public long stopTime = -1L;
    public long lastTime;
    public float stopValue;
    public int extraDelay;
    public float scale;
    public int rampUpDuration = 500;

    public float computeSpeed(long currentTime) {
        if (currentTime < startTime) {
            return 0.0f;
        }
        if (stopTime < 0 || currentTime < stopTime) {
            return 0.5f * Math.min(Math.max((currentTime - startTime) / (float) rampUpDuration, 0.0f), 1.0f);
        }
        return (1.0f - stopValue) + stopValue * Math.min(Math.max((currentTime - stopTime) / (float) extraDelay, 0.0f), 1.0f);
    }
}
