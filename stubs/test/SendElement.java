// Stand-in for kotlinx.coroutines' channel send element that carries an undelivered-element handler.
package test;

public class SendElement {

    public final UndeliveredHandler handler;
    public final Object element;
    public final CoroutineContext context;

    public SendElement(UndeliveredHandler handler, Object element, CoroutineContext context) {
        this.handler = handler;
        this.element = element;
        this.context = context;
    }
}
