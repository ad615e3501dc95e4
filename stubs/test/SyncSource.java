// Stand-in for Firebase's heartbeat registration (records that the app ran today).
package test;

public interface SyncSource {

    void triggerSync();
}
