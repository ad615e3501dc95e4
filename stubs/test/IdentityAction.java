// Stand-in for Play services' action run under a binder calling identity (returns its result).
package test;

public interface IdentityAction {

    Object run();
}
