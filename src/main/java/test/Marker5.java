/*
 * Declares an empty annotation type, with no elements, for marking code.
 */
package test;

public @interface Marker5 {
}
