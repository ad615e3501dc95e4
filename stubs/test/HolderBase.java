// Stand-in for the unnamed library base class that test.AbstractHolder extends (its library cannot be told).
package test;

public abstract class HolderBase {
}
