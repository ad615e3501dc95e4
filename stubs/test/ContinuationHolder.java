// Stand-in for Kotlin's Continuation under the name test.CacheWriteContinuation gives it.
package test;

public interface ContinuationHolder extends Continuation {
}
