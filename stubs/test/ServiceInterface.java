// Stand-in for Firebase Analytics' remote measurement service interface (IMeasurementService).
package test;

import android.os.Bundle;
import android.os.RemoteException;

public interface ServiceInterface {

    void send(Packet packet, Object callback);

    String getAppInstanceId(ResultCallback callback) throws RemoteException;

    void sendDefaultEventParameters(Bundle params, ResultCallback callback) throws RemoteException;
}
