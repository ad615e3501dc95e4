/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package test;

public interface MarkerInterface2 {
}
