// Stand-in for Dagger's DoubleCheck (a provider that creates its instance once and shares it).
package test;

public class SharedProvider implements ValueProvider {

    public final ValueProvider source;
    private volatile Object instance;

    public SharedProvider(ValueProvider source) {
        this.source = source;
    }

    @Override
    public Object get() {
        Object result = instance;
        // A null result is requested again on every call; Dagger caches it.
        if (result == null) {
            synchronized (this) {
                if (instance == null) instance = source.get();
                result = instance;
            }
        }
        return result;
    }
}
