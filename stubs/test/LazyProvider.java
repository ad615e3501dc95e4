// Stand-in for firebase-components' Provider handed out by a container (supplies the instance when asked).
package test;

public class LazyProvider implements ValueProvider {

    public final ValueProvider source;
    private Object instance;

    public LazyProvider(ValueProvider source) {
        this.source = source;
    }

    @Override
    public synchronized Object get() {
        if (instance == null) instance = source.get();
        return instance;
    }
}
