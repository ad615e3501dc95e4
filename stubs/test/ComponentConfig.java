// Stand-in for a firebase-sessions component handed between its Dagger factories (ComponentConfig): a value the factories pass on unchanged.
package test;

public interface ComponentConfig {
}
