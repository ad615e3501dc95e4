/*
 * An empty interface with no methods, serving only as a marker type.
 */
package test;

public interface Tagged {
}
