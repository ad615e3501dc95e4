package test;

import java.util.Iterator;

/**
 * Represents a source that creates an {@link Iterator}.
 */
public interface ElementSource {
  Iterator iterator();
}
