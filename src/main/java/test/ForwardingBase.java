/*
 * Forwards check to the delegate returned by the host, which is cast to MeasurementHost.
 */
package test;

public abstract class ForwardingBase extends ColorBase {
    @Override // test.ColorBase
    public final void check() {
        ((MeasurementHost) this.host).getDelegate().check();
    }

    public ForwardingBase(MeasurementHost measurementHost) {
        super(measurementHost);
    }
}
