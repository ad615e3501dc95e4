// Stand-in for the unnamed library base class that test.BaseTemplate extends (its library cannot be told).
package test;

public abstract class AbstractTemplate {
}
