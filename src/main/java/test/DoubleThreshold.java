package test;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Runtime-retained annotation carrying a double. */
@Retention(RetentionPolicy.RUNTIME)
public @interface DoubleThreshold {
  /**
   * RUNTIME retention makes this value readable through reflection.
   */
  double value();
}
