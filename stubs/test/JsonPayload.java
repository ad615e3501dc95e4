// Stand-in for the unnamed library's JSON result type that test.JsonConverter produces.
package test;

public class JsonPayload {
}
