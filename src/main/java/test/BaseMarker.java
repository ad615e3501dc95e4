package test;

/**
 * Empty abstract base with no members.
 */
public interface BaseMarker {
}
