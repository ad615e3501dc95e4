// Stand-in for Kotlin's Continuation as the suspend lambdas in test use it: a bare marker type.
package test;

public interface LambdaContinuation {
}
