// Stand-in for the unnamed library class that test.BaseHolderSubclass extends (its library cannot be told).
package test;

public class BaseHolder {
}
