/*
 * Interface that extends ConnectionSource and adds no methods of its own.
 */
package test;

public interface ConnectionFactory extends ConnectionSource {
}
