// Stand-in for AndroidX core FontRequestWorker's load callable: loads the font for one cache key.
package test;

import android.content.Context;

import androidx.core.provider.FontRequest;

import java.util.concurrent.Callable;

public final class FontLoadTask implements Callable<FontLoadResult> {
    public final String key;
    public final Context context;
    public final FontRequest request;
    public final int style;
    public final int kind;

    public FontLoadTask(String key, Context context, FontRequest request, int style, int kind) {
        this.key = key;
        this.context = context;
        this.request = request;
        this.style = style;
        this.kind = kind;
    }

    @Override
    public FontLoadResult call() {
        return FontLoader.loadFont(key, context, request, style);
    }
}
