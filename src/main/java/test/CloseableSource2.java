/*
 * Declares a Closeable type that adds nothing beyond the inherited close method.
 */
package test;

import java.io.Closeable;

public interface CloseableSource2 extends Closeable {
}
