/*
 * Declares an abstract class with no fields or methods of its own.
 */
package test;

public abstract class BaseTicketHolder {
}
