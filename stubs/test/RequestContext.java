// Stand-in for the unnamed library's request context that test.ViewFactory takes.
package test;

public class RequestContext {
}
