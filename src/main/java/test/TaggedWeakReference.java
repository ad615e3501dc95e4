/*
 * Weakly references a CallWrapper while holding its tag strongly, so the tag remains after the
 * referent is collected.
 */
package test;

import java.lang.ref.WeakReference;

/**
 * A WeakReference that carries a tag.
 */
public final class TaggedWeakReference extends WeakReference {
    public final Object tag;

    public TaggedWeakReference(CallWrapper referent, Object tag) {
        super(referent);
        Checks.checkNotNull("referent", referent);
        this.tag = tag;
    }
}
