// Stand-in for the unknown library's owner of a delegate that test.TypedHolder refreshes.
package test;

public class DelegateOwner {
    public DelegateTarget delegate;
}
