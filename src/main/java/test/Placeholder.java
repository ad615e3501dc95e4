package test;

/**
 * Abstract and empty, so it cannot be instantiated and only serves as a type.
 */
public abstract class Placeholder {
}
