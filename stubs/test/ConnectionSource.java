// Stand-in for the unnamed library interface that test.ConnectionFactory extends (its library cannot be told).
package test;

public interface ConnectionSource {
}
