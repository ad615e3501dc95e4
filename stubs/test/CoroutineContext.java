// Stand-in for kotlin.coroutines.CoroutineContext as the library pieces in test pass it around (an opaque context object).
package test;

public interface CoroutineContext {
}
