// Stand-in for the unknown library's request that test.AddResultRunnable resolves.
package test;

public class ResultRequest {
}
