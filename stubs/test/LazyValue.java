// Stand-in for firebase-components' Lazy (a value created when first asked for).
package test;

public abstract class LazyValue implements ValueProvider {

    private Object value;

    protected abstract Object create();

    @Override
    public final synchronized Object get() {
        if (value == null) value = create();
        return value;
    }
}
