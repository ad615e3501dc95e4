// Stand-in for Play services' BaseGmsClient.ConnectionProgressReportCallbacks.
package test;

public interface ConnectionReportCallback {

    void onResult(ConnectionStatus connectionResult);
}
