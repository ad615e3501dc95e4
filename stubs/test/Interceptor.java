// Stand-in for the unknown library's interceptor type that test.InterceptorRegistry lists.
package test;

public interface Interceptor {
}
