package test;

// Marker interface
public interface Tag {
}
