/*
 * Empty abstract subtype of AbstractHolder that adds no members of its own.
 */
package test;

public abstract class AbstractPlaceholder extends AbstractHolder {
}
