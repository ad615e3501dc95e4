/*
 * Subtype of BaseListener that declares no members of its own.
 */
package test;

public interface ExtendedListener extends BaseListener {
}
