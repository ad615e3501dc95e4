/*
 * Empty abstract class with no fields or methods.
 */
package test;

public abstract class SwitchMapHolder {
}
