// Stand-in for the unnamed library's request type that test.ViewFactory takes.
package test;

public class RequestData {
}
