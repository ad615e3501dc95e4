/*
 * Empty marker interface; it declares no methods or constants.
 */
package test;

public interface Marker6 {
}
