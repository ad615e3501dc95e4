// Stand-in for the unknown library's configuration that test.ListenerHolder keeps.
package test;

public class HolderConfig {
}
