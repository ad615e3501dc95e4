// Stand-in for Play services' holder of a listener notification value.
package test;

public class ResultWrapper {

    public final Object value;

    public ResultWrapper(Object value) {
        this.value = value;
    }
}
