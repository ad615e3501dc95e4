// Stand-in for Firebase Analytics' remote IMeasurementService calls made from the client.
package test;

import android.os.RemoteException;

public interface RemoteMeasurementService {

    void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName) throws RemoteException;

    void setDefaultEventParameters(android.os.Bundle params, AppMetadata app) throws RemoteException;
}
