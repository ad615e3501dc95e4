/*
 * Mutable holder of a view's visibility, size, enabled flag and two ViewGroup references.
 */
package test;

import android.view.ViewGroup;

public final class ViewState {
    public boolean visible;
    public int width;
    public int height;
    public ViewGroup container;
    public boolean enabled;
    public ViewGroup parent;
}
