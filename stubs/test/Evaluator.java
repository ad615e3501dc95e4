// Stand-in for jsoup's Evaluator (org.jsoup.select.Evaluator): tests an element against a selector; inner is the
// selector that structural evaluators (test.HasEvaluator) apply.
package test;

public abstract class Evaluator {
    public Selector inner;

    public abstract boolean matches(HtmlElement root, HtmlElement element);
}
