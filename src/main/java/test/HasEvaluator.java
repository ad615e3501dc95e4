/*
 * Implements the :has() selector test. An element matches when at least one of its direct child
 * elements gets a non-null result from builder.findMatch, with the element itself passed as the
 * first argument. Child nodes that are not HtmlElement instances, such as text, are skipped.
 */
package test;

public final class HasEvaluator
extends Evaluator {
    public final ToStringBuilder builder;

    public HasEvaluator(Selector selector) {
        this.inner = selector;
        this.builder = new ToStringBuilder(selector);
    }

    @Override
    public final boolean matches(HtmlElement root, HtmlElement element) {
        for (int i = 0; i < element.childNodes.size(); ++i) {
            Node node = (Node)element.childNodesList().get(i);
            if (!(node instanceof HtmlElement) || this.builder.findMatch(element, (HtmlElement)node) == null) continue;
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        return String.format(":has(%s)", new Object[]{this.inner});
    }
}
