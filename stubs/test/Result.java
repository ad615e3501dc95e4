// Stand-in for Play services tasks' Task under another name: the same thing as JsonSource.
package test;

public class Result extends JsonSource {

    public Result(Object value, Exception error, boolean canceled) {
        super(value, error, canceled);
    }
}
