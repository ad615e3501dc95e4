package test;

/**
 * Empty abstract base with no members.
 */
public abstract class BaseMarker {
}
