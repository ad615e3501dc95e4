// Stand-in for Firebase Analytics' activity-lifecycle callbacks object that holds the registrar handling referrers.
package test;

public class ReferrerHolder {

    public final Object registrar;

    public ReferrerHolder(Object registrar) {
        this.registrar = registrar;
    }
}
