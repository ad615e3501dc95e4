package test;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * kind 1: keeps the home screen's recent-trains list to at most a third of the screen height.
 * kind 2: stores the chosen night mode in the "theme" preference that the launcher applies.
 */
public final class LayoutPoster implements Runnable {
    public final Object target;
    public final int value;
    public final int kind;

    public LayoutPoster(Object target, int value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                View view = (View) target;
                // value is the screen height, e.g. 1800 gives at most 600; a shorter list keeps
                // its height.
                int max = value / 3;
                if (view.getHeight() > max) {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.height = max;
                    view.setLayoutParams(params);
                }
                return;
            }
            default:
                // Every kind other than 1 writes value as the theme; target must then be an
                // Activity.
                TrainUtils.putIntPref(value, (Activity) target, "theme");
        }
    }
}
