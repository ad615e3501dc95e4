/*
 * Loads fonts from a font provider through FontsContractCompat and turns the provider's answer
 * into a FontResult holding either a Typeface or an int status code. Typefaces that are built are
 * kept in a 16-entry LRU cache keyed by callerId. The static block also prepares a single-thread
 * background executor named "fonts-androidx", plus a lock and a map. getFont is a thin
 * pass-through to ResourcesCompat for fonts bundled as resources.
 */
package test;

import androidx.collection.SimpleArrayMap;
import androidx.collection.LruCache;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Process;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontLoader {
    public static final LruCache cache;
    public static final SimpleArrayMap helper;
    public static final Object lock;
    public static final ThreadPoolExecutor executor;

    static {
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory();
        namedThreadFactory.name = "fonts-androidx";
        namedThreadFactory.priority = Process.THREAD_PRIORITY_BACKGROUND;
        // Core size 0, maximum 1 and an unbounded deque mean at most one worker runs queued tasks
        // in order. The idle worker ends after 10 seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque(), namedThreadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        lock = new Object();
        cache = new LruCache(16);
        helper = new SimpleArrayMap();

    }


    public static FontResult loadFont(final String callerId, final Context context,
                                 final FontRequest request, final int style) {

        // A cache hit returns before any provider call. style is not part of the key, so a later
        // call with another style gets the first cached typeface.
        final Typeface cachedTypeface = (Typeface) cache.get(callerId);
        if (cachedTypeface != null) {
            return new FontResult(cachedTypeface);
        }

        FontsContractCompat.FontFamilyResult providerResult;
        try {
            providerResult = FontsContractCompat.fetchFonts(context, null, request);
        } catch (PackageManager.NameNotFoundException e) {
            // -1 reports that the provider package could not be found.
            return new FontResult(-1);
        }
        // Status mapping: provider status 1 gives -2, and any other non-zero status gives -3. With
        // status 0, a null or empty font list gives 1. Otherwise the first font with a non-zero
        // code decides: a negative code becomes -3 and a positive code is kept. For codes [0, 2]
        // the result is 2.
        int resultCode;
        int responseCode = providerResult.getStatusCode();
        if (responseCode == 0) {
            final FontsContractCompat.FontInfo[] result = providerResult.getFonts();
            if (result != null && result.length != 0) {
                resultCode = 0;
                for (FontsContractCompat.FontInfo offer :
                        result) {
                    final int code = offer.getResultCode();
                    if (code != 0) {
                        if (code < 0) {
                            resultCode = -3;
                        } else {
                            resultCode = code;
                        }
                        break;
                    }
                }
            } else {
                resultCode = 1;
            }
        } else if (responseCode == 1) {
            resultCode = -2;
        } else {
            resultCode = -3;
        }

        if (resultCode != 0) {
            return new FontResult(resultCode);
        }

        final Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, providerResult.getFonts(), style);

        if (typeface != null) {
            cache.put(callerId, typeface);
            return new FontResult(typeface);
        }
        // -3 also covers a typeface that could not be built, and such a result is not cached.
        return new FontResult(-3);
    }

    public static Typeface getFont(Context context, int id) {
        return ResourcesCompat.getFont(context, id);
    }
}
