// Stand-in for kotlin.coroutines.CoroutineContext.Element (a context made of one keyed element).
package test;

public interface Element extends CoroutineContext {
}
