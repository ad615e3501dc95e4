// Stand-in for Firebase Analytics' install-referrer component (owned by the measurement runtime).
package test;

public class ReferrerOwner {

    public final Object service;

    public ReferrerOwner(Object service) {
        this.service = service;
    }
}
