// Stand-in for jsoup's Collector.Accumulator: a visitor that collects the elements an evaluator matches. (This name also stands for
// a holder of a file that test.StartupTask deletes.)
package test;

public class ElementCollector implements TreeVisitor {
    public final HtmlElement root;
    public final Elements elements;
    public final Evaluator evaluator;
    public Object file;

    public ElementCollector(HtmlElement root, Elements elements, Evaluator evaluator) {
        this.root = root;
        this.elements = elements;
        this.evaluator = evaluator;
    }

    @Override
    public void appendNode(TreeNode node, int depth) {
        if (node instanceof HtmlElement && evaluator.matches(root, (HtmlElement) node)) {
            elements.add(node);
        }
    }

    @Override
    public void appendLineBreak(TreeNode node, int depth) {
    }
}
