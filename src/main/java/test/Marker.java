package test;

/**
 * Marker interface with no methods.
 * Declares no members, so implementing it adds no methods.
 */
public interface Marker {
}
