/*
 * Abstract subclass of Base that declares no members of its own.
 */
package test;

public abstract class AbstractBase extends Base {
}
