/*
 * Abstract base class that extends AbstractTemplate and declares no members of its own.
 */
package test;

public abstract class BaseTemplate extends AbstractTemplate {}
