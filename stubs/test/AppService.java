// Stand-in for Firebase Analytics' remote measurement service calls the SDK makes (app instance id, default event parameters).
package test;

import android.os.Bundle;
import android.os.RemoteException;

public interface AppService {

    String getAppInstanceId(Callback callback) throws RemoteException;

    void setDefaultEventParameters(Bundle params, Callback callback) throws RemoteException;
}
