package test;

/**
 * Empty marker interface with no members.
 */
public interface BaseMarker {
}
