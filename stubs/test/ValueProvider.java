// Stand-in for javax.inject.Provider / firebase-components' Provider (supplies a value).
package test;

public interface ValueProvider {

    Object get();
}
