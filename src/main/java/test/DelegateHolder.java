/*
 * Immutable holder for a single DelegateTarget supplied at construction.
 */
package test;

public final class DelegateHolder {
    public final DelegateTarget delegate;

    public DelegateHolder(DelegateTarget delegate) {
        this.delegate = delegate;
    }
}
