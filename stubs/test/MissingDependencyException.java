// Stand-in for firebase-components' DependencyException.
package test;

public class MissingDependencyException extends RuntimeException {

    public MissingDependencyException(String message) {
        super(message);
    }
}
