// Stand-in for Firebase sessions' settings provider as a Provider (javax.inject.Provider): get() gives the value
// it holds.
package test;

public interface SessionSettings {
    Object get();
}
