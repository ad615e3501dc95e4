// Stand-in for Firebase Analytics' upload-batch session record (app id and bundle index).
package test;

public class SessionInfo {

    public final String appId;
    public final int index;

    public SessionInfo(String appId, int index) {
        this.appId = appId;
        this.index = index;
    }
}
