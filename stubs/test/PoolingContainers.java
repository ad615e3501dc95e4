// Stand-in for AndroidX customview's PoolingContainer view walk: the view and all views below it.
package test;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class PoolingContainers {
    public static List<View> findPoolingContainers(View view) {
        ArrayList<View> views = new ArrayList<>();
        add(view, views);
        return views;
    }

    private static void add(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                add(group.getChildAt(i), views);
            }
        }
    }
}
