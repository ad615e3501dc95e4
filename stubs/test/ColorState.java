// Stand-in for Facebook Shimmer's Shimmer (com.facebook.shimmer.Shimmer): the settings a ShimmerDrawable paints
// with, at Shimmer's defaults (left-to-right linear band, white highlight over a 30% alpha base, tilt 20).
package test;

public class ColorState {
    public int direction = 0;
    public int shape = 0;
    public int fixedWidth = 0;
    public int fixedHeight = 0;
    public float widthRatio = 1f;
    public float heightRatio = 1f;
    public float tilt = 20f;
    public int argb = 0x4cffffff;
    public int[] colors = {0x4cffffff, 0xffffffff, 0xffffffff, 0x4cffffff};
    public float[] positions = {0f, 0.5f, 0.5f, 1f};
    public boolean clipToChildren = true;
    public boolean autoStart = true;
    public boolean alphaShimmer = true;
    public boolean visible = true;
}
