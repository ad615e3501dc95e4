package test;

// Marker interface
public interface Marker2 {
}
