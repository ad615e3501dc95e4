/*
 * Declares an empty abstract class with no fields or methods to inherit.
 */
package test;

public abstract class BaseMarker2 {
}
