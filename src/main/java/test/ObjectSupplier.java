package test;

/**
 * Has a single method, so it can be given as a lambda.
 */
public interface ObjectSupplier {

  /**
   * Returns an object.
   */
  Object get();
}
