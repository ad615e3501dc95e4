// Stand-in for the unnamed library's delegate type that test.DelegateHolder holds.
package test;

public interface DelegateTarget {
}
