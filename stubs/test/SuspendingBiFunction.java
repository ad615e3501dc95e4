// Stand-in for a Kotlin suspend function of two arguments (Function3 with the continuation last), as
// test.ResumableState calls it.
package test;

public interface SuspendingBiFunction {

    Object invoke(Object first, Object second, Object continuation);
}
