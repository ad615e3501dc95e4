// Stand-in for the API 24+ implementation that test.TypedHolder (kind 18) picks; its library cannot be told.
package test;

public class Api24Impl {
}
