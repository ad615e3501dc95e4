// Stands in for AndroidX RecyclerView's LinearSmoothScroller under the name the inlined code gives it.
package test;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class SmoothScroller extends LinearSmoothScroller {
    public SmoothScroller(Context context) {
        super(context);
    }
}
