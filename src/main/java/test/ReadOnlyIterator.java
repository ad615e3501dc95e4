package test;

import java.util.Iterator;

/**
 * An {@link Iterator} whose {@link #remove} method always throws {@link UnsupportedOperationException}.
 */
public abstract class ReadOnlyIterator implements Iterator {
  /**
   * Every subclass inherits this and cannot override it.
   */
  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}
