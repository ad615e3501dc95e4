// Stand-in for AppCompat's checked (tint-aware) Resources type that ResourceCheckedContextWrapper tests for.
package test;

import android.content.res.Resources;

public class CheckedResources extends Resources {
    public CheckedResources(Resources base) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
    }
}
