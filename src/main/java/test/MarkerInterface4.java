/*
 * Declares no members, so implementing it adds only a type.
 */
package test;

public interface MarkerInterface4 {
}
