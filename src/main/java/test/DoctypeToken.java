/*
 * Collects the name, public id and system id of a doctype token in reusable builders. reset
 * empties each builder and clears pending and forceQuirks so the same instance can be filled
 * again, and toString shows only the name.
 */
package test;

public final class DoctypeToken extends BaseToken {
    public final StringBuilder name = new StringBuilder();
    public String pending = null;
    public final StringBuilder publicId = new StringBuilder();
    public final StringBuilder systemId = new StringBuilder();
    public boolean forceQuirks = false;

    public DoctypeToken() {
        super();
        type = 1;
    }

    @Override
    public BaseToken reset() {
        clear(name);
        pending = null;
        clear(publicId);
        clear(systemId);
        forceQuirks = false;
        return this;
    }

    @Override
    public String toString() {
        return "<!doctype " + name.toString() + '>';
    }
}
