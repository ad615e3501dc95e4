package test;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Pending result for a location settings check sent to the settings service.
 */
public final class LocationSettingsPendingResult extends BasePendingResult implements PendingResultCallback {
    public final LocationSettingsRequest request;
    public final ClientKey clientKey;
    public final Api api;

    public LocationSettingsPendingResult(LocationClientHandle googleApiClient, LocationSettingsRequest request) {
        super(googleApiClient);
        this.request = request;
        Api api = LocationServices.api;
        Preconditions.checkNotNull("Api must not be null", api);
        this.clientKey = api.clientKey;
        this.api = api;
    }

    public final void sendRequest(SendRequest client) {
        LocationSettingsRequest request = this.request;
        // A null request fails the state check below before anything is sent.
        boolean z = request != null;
        SettingsApi settingsApi = (LocationClientImpl) client;
        Preconditions.checkState("locationSettingsRequest can't be null", z);
        SettingsService service = (SettingsServiceProxy) settingsApi.getService();
        SettingsCallback callback = new SettingsCallback(this);
        Parcel obtain = Parcel.obtain();
        // The parcel order must match what the service reads: token, request, callback binder,
        // then a null string.
        obtain.writeInterfaceToken(service.descriptor);
        SettingsCodec.writeParcelable(obtain, request);
        obtain.writeStrongBinder(callback);
        obtain.writeString(null);
        // 63 is the transaction code of the settings request
        service.transact(obtain, 63);
    }

    public final void setFailedResult(Status statusCode) {
        // Only non-success statuses are accepted; a status code of zero or less fails the check.
        Preconditions.checkState("Failed result must not be success", !(statusCode.j <= 0));
        H(new ResultHolder(statusCode, null));
    }
}
