/*
 * Shared constants for a semaphore: four named symbols used as markers and two int settings, each
 * read through SearchState.readIntProperty.
 */
package test;

public abstract class SemaphoreConstants {
    /**
     * Depends on the named property as read by SearchState.readIntProperty, with 100 passed
     * alongside the name.
     */
    public static final int maxSpinCycles = SearchState.readIntProperty("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);
    public static final NamedSymbol permit = new NamedSymbol("PERMIT");
    public static final NamedSymbol taken = new NamedSymbol("TAKEN");
    public static final NamedSymbol broken = new NamedSymbol("BROKEN");
    public static final NamedSymbol cancelled = new NamedSymbol("CANCELLED");
    /**
     * Read the same way as maxSpinCycles, with 16 passed alongside its property name.
     */
    public static final int segmentSize = SearchState.readIntProperty("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);
}
