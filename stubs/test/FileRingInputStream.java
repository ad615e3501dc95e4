// Stand-in for the sink a Play services string joiner appends to.
package test;

public class FileRingInputStream {

    public final StringBuilder text = new StringBuilder();
}
