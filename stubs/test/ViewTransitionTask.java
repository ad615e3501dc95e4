// Stand-in for AndroidX fragment's end-view-transition task: the container, the child and the finisher to notify.
package test;

import android.view.View;
import android.view.ViewGroup;

public class ViewTransitionTask {
    public ViewGroup container;
    public View child;
    public Finisher finisher;

    public interface Finisher {
        void onFinish();
    }
}
