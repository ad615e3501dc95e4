// Stand-in for the pre-API 24 implementation that test.TypedHolder (kind 18) picks, made with a kind number; its
// library cannot be told.
package test;

public class LegacyImpl {
    public final int kind;

    public LegacyImpl(int kind) {
        this.kind = kind;
    }
}
