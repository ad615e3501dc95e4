// Stand-in for a callback interface that stands for two: Kotlin's Function2 (as Combiner implements it) and Play's string joiner callback (appendValue).
package test;

public interface Accumulator {

    /** Adds one value; a function object that is applied instead ignores it. */
    default void appendValue(FileRingInputStream sink, int index) {
    }
}
