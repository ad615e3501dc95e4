// Stand-in for the unknown library's delegate that test.DelegateHolder holds and test.TypedHolder refreshes.
package test;

public interface DelegateTarget {
    void refresh();
}
