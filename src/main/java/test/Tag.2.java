package test;

public interface Tag {}
