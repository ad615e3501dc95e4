// Stand-in for Firebase Analytics' audience-filter predicate base.
package test;

public abstract class FilterBase {

    public abstract boolean evaluate();
}
