// Stand-in for a firebase-sessions Dagger factory that supplies the service callbacks.
package test;

public class ComponentSource extends ConstantProvider {

    public ComponentSource(Object instance) {
        super(instance);
    }
}
