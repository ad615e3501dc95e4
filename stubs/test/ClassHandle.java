// Stand-in for the unknown library's interceptor that test.InterceptorRegistry registers for a class.
package test;

public class ClassHandle implements Interceptor {
    public final Class type;

    public ClassHandle(Class type) {
        this.type = type;
    }
}
