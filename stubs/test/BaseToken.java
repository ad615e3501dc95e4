// Stand-in for jsoup's Token: a token of the HTML tokeniser; type says which kind, and reset() clears it for reuse.
package test;

public abstract class BaseToken {
    public int type;

    public abstract BaseToken reset();

    public static void clear(StringBuilder builder) {
        if (builder != null) {
            builder.delete(0, builder.length());
        }
    }
}
