package test;

public interface Marker {}
