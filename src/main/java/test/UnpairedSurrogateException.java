/*
 * IllegalArgumentException whose message comes from Messages.join combining the index, the length
 * and two text pieces.
 */
package test;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int index, int length) {
        super(Messages.join(index, length, "Unpaired surrogate at index ", " of "));
    }
}
