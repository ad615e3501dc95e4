/*
 * Declares a single method that returns a Class object.
 */
package test;

public interface TypeProvider {
    Class getClassType();
}
