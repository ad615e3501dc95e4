// Stand-in for Firebase Analytics' AppMetadata parcel (the app description sent with service calls).
package test;

public class AppMetadata {

    public final String packageName;
    public final String appId;

    public AppMetadata(String packageName, String appId) {
        this.packageName = packageName;
        this.appId = appId;
    }
}
