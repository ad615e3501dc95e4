package test;

import java.util.LinkedHashMap;

/**
 * A small table that keeps its entries in the order they were put (the complaint types and sub
 * types, the class names of seat availability).
 */
public class ClassCodeMap extends LinkedHashMap {
    /**
     * Iteration follows insertion order, so keys can be taken by position.
     */
    public ClassCodeMap() {
        super();
    }
}
