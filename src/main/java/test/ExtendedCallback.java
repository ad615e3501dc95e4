/*
 * Subtype of BaseCallback that declares no members of its own.
 */
package test;

public interface ExtendedCallback extends BaseCallback {
}
