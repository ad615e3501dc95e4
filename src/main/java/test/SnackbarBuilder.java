package test;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * The app's snackbars: a Material Snackbar set up through the calls the app makes on it.
 */
public final class SnackbarBuilder {
    public final Snackbar snackbar;

    private SnackbarBuilder(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static SnackbarBuilder make(View view, CharSequence text) {
        // Starts as LENGTH_LONG; setDuration can change that before show.
        return new SnackbarBuilder(Snackbar.make(view, text, Snackbar.LENGTH_LONG));
    }

    /** The action button; a click runs listener and then closes the snackbar. */
    public SnackbarBuilder setAction(CharSequence text, View.OnClickListener listener) {
        snackbar.setAction(text, listener);
        return this;
    }

    public SnackbarBuilder setAnimationMode(int animationMode) {
        snackbar.setAnimationMode(animationMode);
        return this;
    }

    public SnackbarBuilder setDuration(int duration) {
        snackbar.setDuration(duration);
        return this;
    }

    public SnackbarBuilder setBackgroundTint(int color) {
        snackbar.setBackgroundTint(color);
        return this;
    }

    /**
     * The snackbar then sits above the anchor view instead of at the bottom edge.
     */
    public SnackbarBuilder setAnchorView(View anchor) {
        snackbar.setAnchorView(anchor);
        return this;
    }

    public View getView() {
        return snackbar.getView();
    }

    /**
     * Nothing appears until this is called; the setters only configure.
     */
    public void show() {
        snackbar.show();
    }

    /** Closes the snackbar; event is the reason code (1: its action was pressed). */
    public void dismiss(int event) {
        snackbar.dismiss();
    }
}
