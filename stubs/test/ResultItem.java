// Stand-in for the unknown library's result that test.AddResultRunnable collects.
package test;

public class ResultItem {
}
