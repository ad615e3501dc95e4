// Stand-in for the coroutine context a kotlinx.coroutines dispatcher is given with each block.
package test;

public interface DispatchContext extends CoroutineContext {
}
