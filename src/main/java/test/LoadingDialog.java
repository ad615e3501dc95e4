package test;

import android.content.Context;

/**
 * The alert dialog the app shows while it works: callers give it a custom title view that holds
 * the progress text and usually make it not cancelable.
 */
public class LoadingDialog extends AlertDialog {
    /**
     * Only passes the context on; title view and cancelability are set by callers.
     */
    public LoadingDialog(Context context) {
        super(context);
    }
}
