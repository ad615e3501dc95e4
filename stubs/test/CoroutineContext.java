// Stand-in for kotlin.coroutines.CoroutineContext as the library pieces in test pass it around (a set of elements, each stored under its key).
package test;

public interface CoroutineContext {

    /** The element of this context stored under key, or null. */
    Element get(Object key);

    /** This context with the elements of context added (they replace elements under the same keys). */
    CoroutineContext plus(CoroutineContext context);
}
