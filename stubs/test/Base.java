// Stand-in for the unnamed library base class that test.AbstractBase extends (its library cannot be told).
package test;

public abstract class Base {
}
