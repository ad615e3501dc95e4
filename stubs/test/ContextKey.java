// Stand-in for kotlinx.coroutines' UndispatchedMarker: a context element that is its own key (test.ThreadLocalCoroutine
// adds it to its context).
package test;

public final class ContextKey implements Element {
    public static final ContextKey key = new ContextKey();

    private ContextKey() {
    }

    @Override
    public Element get(Object key) {
        return key == this ? this : null;
    }

    /** context with this element added, unless it already holds one under this key. */
    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return context.get(this) != null ? context : context.plus(this);
    }
}
