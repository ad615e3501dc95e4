package test;

/**
 * Adds no members to Tag.
 */
public interface TagMarker extends Tag {
    // Marker interface
}
