// Stand-in for AndroidX core's ContentInfoCompat.Compat31Impl: holds the platform ContentInfo.
package test;

import android.view.ContentInfo;

public final class ContentInfoHolder {
    public final ContentInfo contentInfo;

    public ContentInfoHolder(ContentInfo contentInfo) {
        this.contentInfo = contentInfo;
    }

    public ContentInfo toContentInfo() {
        return contentInfo;
    }
}
