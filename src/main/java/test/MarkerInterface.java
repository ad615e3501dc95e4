/*
 * Declares an empty interface with no methods to implement.
 */
package test;

public interface MarkerInterface {}
