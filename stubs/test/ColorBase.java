// Stand-in for a name shared by several types: Facebook Shimmer's Shimmer.Builder, which test.ColorTarget extends (state is the
// Shimmer being built). (Firebase measurement's component base, test.ForwardingBase, shares the name.)
package test;

public abstract class ColorBase {
    public final Object state = new ColorState();

    public ColorBase self() {
        return this;
    }

    /** Firebase measurement's component base (the other thing this name stands for): the object it belongs to. */
    public Object host;

    public ColorBase() {
    }

    public ColorBase(Object host) {
        this.host = host;
    }

    /** The component's thread check; measurement components forward it to their host. */
    public void check() {
    }
}
