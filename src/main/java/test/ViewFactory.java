/*
 * Single-method factory that produces a ValueFactory from request data and a context.
 */
package test;

public interface ViewFactory {
    ValueFactory create(RequestData request, RequestContext context);
}
