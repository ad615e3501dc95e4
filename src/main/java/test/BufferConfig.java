/*
 * Supplies a fixed default buffer size of 512.
 */
package test;

public abstract class BufferConfig {

    public static int getDefaultBufferSize(){
        return 512;
    }
}
