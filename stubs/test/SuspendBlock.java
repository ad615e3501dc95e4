// Stand-in for Kotlin's Function2 as suspend lambdas implement it ((receiver or argument, continuation) -> result):
// the block of sequence { } (test.SequenceWrapper) and Firebase's suspend lambdas.
package test;

public interface SuspendBlock {

    Object invoke(Object value, Object continuation);
}
