// Stand-in for a firebase-sessions Dagger factory whose component is created when first asked for.
package test;

public class LazyComponent extends SharedProvider {

    public LazyComponent(ValueProvider source) {
        super(source);
    }
}
