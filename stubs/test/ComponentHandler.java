// Stand-in for a firebase-sessions Dagger factory that supplies the service settings.
package test;

public class ComponentHandler extends ConstantProvider {

    public ComponentHandler(Object instance) {
        super(instance);
    }
}
