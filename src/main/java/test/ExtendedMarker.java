/*
 * Interface that adds no members of its own to BaseMarker.
 */
package test;

public interface ExtendedMarker extends BaseMarker {
}
