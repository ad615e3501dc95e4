// Stand-in for the unnamed library interface that test.ConfigProvider extends (its library cannot be told).
package test;

public interface Component {
}
