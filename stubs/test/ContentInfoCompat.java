// Stand-in for AndroidX core's ContentInfoCompat (the served core 1.5.0 has no platform ContentInfo wrapper): wraps the payload.
package test;

public final class ContentInfoCompat {
    public final ContentInfoHolder compat;

    public ContentInfoCompat(ContentInfoHolder compat) {
        this.compat = compat;
    }
}
