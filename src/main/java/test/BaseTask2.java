/*
 * Abstract subclass of BaseTask that adds no members of its own.
 */
package test;

public abstract class BaseTask2 extends BaseTask {
}
