// Stand-in for the unnamed library callback interface that test.ExtendedCallback extends (its library cannot be told).
package test;

public interface BaseCallback {
}
