/*
 * A status object whose only behavior is printing as the text Failed.
 */
package test;

public class FailedStatus {
    @Override
    public String toString() {
        return "Failed";
    }
}
