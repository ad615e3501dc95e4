// Stand-in for Gson's JsonParseException, the base of JsonSyntaxException (test.WrappedFailure). The last
// argument of each constructor is a marker with no meaning of its own.
package test;

public class BaseFailure extends RuntimeException {
    public BaseFailure(String message, int unused) {
        super(message);
    }

    public BaseFailure(String message, Throwable cause, int unused) {
        super(message, cause);
    }

    public BaseFailure(Throwable cause, int unused) {
        super(cause);
    }
}
