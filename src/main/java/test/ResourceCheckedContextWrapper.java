/*
 * A ContextWrapper base built with no base context. checkResources reads a context's resources a
 * second time only when they are not CheckedResources, and it keeps nothing it reads.
 */
package test;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class ResourceCheckedContextWrapper extends ContextWrapper {
    public static final Object placeholder = null;

    protected ResourceCheckedContextWrapper() {
        super(null);
    }

    public static void checkResources(Context context) {
        if (!(context.getResources() instanceof CheckedResources)) {
            context.getResources();
        }
    }
}
