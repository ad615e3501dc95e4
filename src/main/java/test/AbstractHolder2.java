/*
 * Abstract base type with no members; subclasses get no fields or behavior from it.
 */
package test;

public abstract class AbstractHolder2 {
}
