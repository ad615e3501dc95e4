// Stand-in for Okio's Timeout (okio.Timeout): the deadline settings of a source or sink; NONE sets none.
package test;

public class Timeout {
    public static final Timeout NONE = new Timeout();
}
