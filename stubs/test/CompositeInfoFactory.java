// Stand-in for protobuf-lite's ManifestSchemaFactory.CompositeMessageInfoFactory: asks its factories in order.
package test;

public class CompositeInfoFactory implements InfoFactory {
    public InfoFactory[] factories;

    @Override
    public boolean isSupported(Class messageType) {
        for (InfoFactory factory : factories) {
            if (factory.isSupported(messageType)) {
                return true;
            }
        }
        return false;
    }
}
