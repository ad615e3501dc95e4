// Stand-in for Play services' SafeParcelable creators, under one name: kind picks the type read back (27 AccountResolution, 24 ParcelableResult, 20 ParcelableList, 18 ParcelableSettings), field by field with LocaleHelper's SafeParcelReader methods.
package test;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class IndexedCreator<T> implements Parcelable.Creator<T> {

    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public T createFromParcel(Parcel parcel) {
        int end = LocaleHelper.readObjectHeader(parcel);
        Object result;
        switch (kind) {
            case 27: {
                int version = 0;
                IBinder token = null;
                ConnectionStatus account = null;
                boolean allowRemote = false;
                boolean forceRefresh = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1: version = LocaleHelper.readInt(parcel, header); break;
                        case 2: token = LocaleHelper.readBinder(parcel, header); break;
                        case 3: account = (ConnectionStatus) LocaleHelper.readParcelable(parcel, header, ConnectionStatus.CREATOR); break;
                        case 4: allowRemote = LocaleHelper.readBoolean(parcel, header); break;
                        case 5: forceRefresh = LocaleHelper.readBoolean(parcel, header); break;
                        default: LocaleHelper.skipUnknownField(parcel, header);
                    }
                }
                result = new AccountResolution(version, token, account, allowRemote, forceRefresh);
                break;
            }
            case 24: {
                int code = 0;
                ResultPayload payload = null;
                AccountResolution extras = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1: code = LocaleHelper.readInt(parcel, header); break;
                        case 2: payload = (ResultPayload) LocaleHelper.readParcelable(parcel, header, ResultPayload.CREATOR); break;
                        case 3: extras = (AccountResolution) LocaleHelper.readParcelable(parcel, header, AccountResolution.CREATOR); break;
                        default: LocaleHelper.skipUnknownField(parcel, header);
                    }
                }
                result = new ParcelableResult(code, payload, extras);
                break;
            }
            case 20: {
                int code = 0;
                List items = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1: code = LocaleHelper.readInt(parcel, header); break;
                        case 2: {
                            int size = LocaleHelper.readFieldSize(parcel, header);
                            int start = parcel.dataPosition();
                            items = new ArrayList();
                            parcel.readList(items, IndexedCreator.class.getClassLoader());
                            parcel.setDataPosition(start + size);
                            break;
                        }
                        default: LocaleHelper.skipUnknownField(parcel, header);
                    }
                }
                result = new ParcelableList(code, items);
                break;
            }
            case 18: {
                SettingsData settings = null;
                boolean enabled = false;
                boolean visible = false;
                int[] groupIds = null;
                int count = 0;
                int[] extraIds = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1: settings = (SettingsData) LocaleHelper.readParcelable(parcel, header, SettingsData.CREATOR); break;
                        case 2: enabled = LocaleHelper.readBoolean(parcel, header); break;
                        case 3: visible = LocaleHelper.readBoolean(parcel, header); break;
                        case 4: groupIds = readIntArray(parcel, header); break;
                        case 5: count = LocaleHelper.readInt(parcel, header); break;
                        case 6: extraIds = readIntArray(parcel, header); break;
                        default: LocaleHelper.skipUnknownField(parcel, header);
                    }
                }
                result = new ParcelableSettings(settings, enabled, visible, groupIds, count, extraIds);
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown creator kind " + kind);
        }
        LocaleHelper.validateEndPosition(parcel, end);
        return (T) result;
    }

    private static int[] readIntArray(Parcel parcel, int header) {
        int size = LocaleHelper.readFieldSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) return null;
        int[] values = parcel.createIntArray();
        parcel.setDataPosition(start + size);
        return values;
    }

    @Override
    public T[] newArray(int size) {
        // Unlike the generated creators, which return an array of their own parcelable type, this
        // gives a plain Object[], so assigning the result to a concrete array type such as
        // AccountResolution[] throws ClassCastException.
        return (T[]) new Object[size];
    }
}
