// Stand-in for kotlin.coroutines.CoroutineContext's plus operation (a context that another element can be added to).
package test;

public interface ContextChain extends CoroutineContext {

    CoroutineContext plus(Element element);
}
