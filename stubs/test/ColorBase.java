// Stand-in for a name R8 merged: Facebook Shimmer's Shimmer.Builder, which test.ColorTarget extends (state is the
// Shimmer being built). (Firebase measurement's component base, test.ForwardingBase, shares the name.)
package test;

public abstract class ColorBase {
    public final Object state = new ColorState();

    public ColorBase self() {
        return this;
    }
}
