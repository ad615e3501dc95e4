// Stand-in for Kotlin's Function2 as test.CacheWriteContinuation implements it: the same shape as test.SuspendBlock.
package test;

public interface FieldType2 extends SuspendBlock {
}
