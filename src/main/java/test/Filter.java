/*
 * Predicate contract: matches tests one value and reports whether it passes.
 */
package test;

public interface Filter {

    boolean matches(Object value);
}
