package test;

/**
 * Base for errors tied to a fragment; the fragment must not be null.
 */
public abstract class FragmentException extends RuntimeException {
    public final BaseFragment fragment;

    public FragmentException(BaseFragment fragment, String message) {
        super(message);
        Checks.checkNotNull("fragment", fragment);
        this.fragment = fragment;
    }
}
