// Stand-in for Firebase Analytics' install-referrer request (the package asked about and the component asking).
package test;

public class ReferrerRequest {

    public final ReferrerOwner owner;
    public final String packageName;

    public ReferrerRequest(ReferrerOwner owner, String packageName) {
        this.owner = owner;
        this.packageName = packageName;
    }
}
