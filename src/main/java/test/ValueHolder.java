/*
 * Mutable, serializable box for one Object. toString prints "null" when empty.
 */
package test;

import java.io.Serializable;

/**
 * Value holder.
 */
final public class ValueHolder implements Serializable {
  public Object value;

  @Override
  public String toString() {
    return String.valueOf(value);
  }
}
