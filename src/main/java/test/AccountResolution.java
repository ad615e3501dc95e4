/*
 * Holds a versioned account-resolution request and writes it to a Parcel as numbered fields. The
 * request carries a connection-status account, an optional binder token and two flags. Equality
 * looks only at the account and at the accessor reached through each token. Each token becomes
 * either the local AccessorBinding in the same process or a new AccessorProxy around the binder.
 */
package test;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class AccountResolution extends ParcelableBase {
    public static final Parcelable.Creator<AccountResolution> CREATOR = new IndexedCreator(27);
    public final ConnectionStatus account;
    public final boolean forceRefresh;
    public final boolean allowRemote;
    public final IBinder token;
    public final int version;

    public AccountResolution(int version, IBinder token, ConnectionStatus account, boolean allowRemote, boolean forceRefresh) {
        this.version = version;
        this.token = token;
        this.account = account;
        this.allowRemote = allowRemote;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountResolution)) {
            return false;
        }
        AccountResolution accountResolution = (AccountResolution) obj;
        // Version, allowRemote and forceRefresh play no part in equality, so two requests that
        // differ only in those fields compare equal.
        if (this.account.equals(accountResolution.account)) {
            AccessorBinding otherAccessor = null;
            IBinder ownBinder = this.token;
            AccessorBinding ownAccessor;
            // A missing token yields a null accessor on that side, and that null is what gets
            // passed to objectsEqual.
            if (ownBinder == null) {
                ownAccessor = null;
            } else {
                // queryLocalInterface returns an object only for a binder in the same process.
                // That object is used directly when it is an AccessorBinding; otherwise the binder
                // is wrapped in a new proxy under the same descriptor.
                IInterface localInterface = ownBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                ownAccessor = localInterface instanceof AccessorBinding ? (AccessorBinding) localInterface
                        : new AccessorProxy(ownBinder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
            }
            IBinder otherBinder = accountResolution.token;
            if (otherBinder != null) {
                IInterface localInterface = otherBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                otherAccessor = localInterface instanceof AccessorBinding ? (AccessorBinding) localInterface
                        : new AccessorProxy(otherBinder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
            }
            if (AlarmScheduler.objectsEqual(ownAccessor, otherAccessor)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must be handed to finishObject after the last field, so every
        // field write has to stay between these two calls.
        int headerStart = AlarmScheduler.beginObject(parcel, 20293);
        // Fields 1, 4 and 5 are written as an explicit header of size 4 followed by a raw int. The
        // booleans go out as 1 or 0, so an allowRemote of true writes 1.
        AlarmScheduler.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        AlarmScheduler.writeBinder(parcel, 2, this.token);
        AlarmScheduler.writeParcelable(parcel, 3, this.account, flags);
        AlarmScheduler.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.allowRemote ? 1 : 0);
        AlarmScheduler.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.forceRefresh ? 1 : 0);
        AlarmScheduler.finishObject(parcel, headerStart);
    }
}
