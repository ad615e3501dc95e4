/*
 * Declares an abstract class that adds no members to what it inherits from BaseTemplate.
 */
package test;

public abstract class AbstractTypeAdapterBase extends BaseTemplate {}
