/*
 * Closeable subtype that declares nothing beyond the inherited close method.
 */
package test;

import java.io.Closeable;

public interface CloseableResource extends Closeable {
}
