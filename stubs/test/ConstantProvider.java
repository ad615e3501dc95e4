// Stand-in for Dagger's InstanceFactory (a provider of one fixed instance).
package test;

public class ConstantProvider implements ValueProvider {

    public final Object instance;

    public ConstantProvider(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
