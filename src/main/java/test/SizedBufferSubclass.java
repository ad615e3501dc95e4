package test;

/**
 * Adds nothing beyond passing the size through to SizedBase.
 */
public final class SizedBufferSubclass extends SizedBase {
    public SizedBufferSubclass(int size) {
        super(size);
    }
}
