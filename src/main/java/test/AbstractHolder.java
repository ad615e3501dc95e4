/*
 * Abstract extension of HolderBase that adds no members of its own.
 */
package test;

public abstract class AbstractHolder extends HolderBase {
}
