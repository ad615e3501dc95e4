/*
 * Abstract class with no members; it cannot be instantiated directly.
 */
package test;

public abstract class EmptyBase {
}
