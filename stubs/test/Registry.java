// Stand-in for protobuf-lite's ExtensionRegistryLite: DEFAULT is the empty registry.
package test;

public class Registry {
    public static final Registry DEFAULT = new Registry();
}
