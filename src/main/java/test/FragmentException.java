/*
 * Abstract unchecked exception that carries the fragment it concerns, passing it to
 * Checks.checkNotNull before storing it.
 */
package test;

import androidx.fragment.app.Fragment;

public abstract class FragmentException extends RuntimeException {
    public final Fragment fragment;

    public FragmentException(Fragment fragment, String message) {
        super(message);
        Checks.checkNotNull("fragment", fragment);
        this.fragment = fragment;
    }
}
