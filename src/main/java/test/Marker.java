package test;

/**
 * Marker interface with no methods.
 */
public interface Marker {
}
