// Stand-in for jsoup's Evaluator as the inner selector of a structural evaluator (test.HasEvaluator) is typed.
package test;

public abstract class Selector extends Evaluator {
}
