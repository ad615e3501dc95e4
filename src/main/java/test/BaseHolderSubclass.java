/*
 * Declares a final subclass of BaseHolder that adds no members of its own.
 */
package test;

public final class BaseHolderSubclass extends BaseHolder {
}
