/*
 * Holds a static one-element interceptor array, built once when the class initializes.
 */
package test;

public final class InterceptorRegistry {
    public static final Interceptor[] INTERCEPTORS;

    static {
        INTERCEPTORS = new Interceptor[]{new ClassHandle(InterceptorRegistry.class)};
    }
}
