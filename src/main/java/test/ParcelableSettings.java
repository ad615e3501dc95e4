/*
 * Settings payload that crosses process boundaries as a Parcelable. writeToParcel stores each
 * field under its own numbered header inside one enclosing object, and CREATOR, a ParcelCreator,
 * rebuilds instances.
 */
package test;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSettings extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableSettings> CREATOR = new ParcelCreator(18);
    public final SettingsData settings;
    public final boolean enabled;
    public final boolean visible;
    public final int[] groupIds;
    public final int count;
    public final int[] extraIds;

    public ParcelableSettings(SettingsData settings, boolean enabled, boolean visible, int[] groupIds, int count, int[] extraIds) {
        this.settings = settings;
        this.enabled = enabled;
        this.visible = visible;
        this.groupIds = groupIds;
        this.count = count;
        this.extraIds = extraIds;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // top holds the value beginObject returns and is passed to finishObject after the last
        // field, which closes the enclosing object; fields are written in id order 1 to 6.
        int top = AlarmScheduler.beginObject(parcel, 20293);
        AlarmScheduler.writeParcelable(parcel, 1, this.settings, flags);
        // Each boolean is written as a header with its id and size 4, followed by an int of 1 or
        // 0.
        AlarmScheduler.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        AlarmScheduler.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.visible ? 1 : 0);
        int[] ids;
        int groupIdsStart;
        // A null array writes nothing at all, not even a header, so field 4 or 6 is simply absent
        // from the parcel.
        if ((ids = this.groupIds) != null) {
            groupIdsStart = AlarmScheduler.beginObject(parcel, 4);
            parcel.writeIntArray(ids);
            AlarmScheduler.finishObject(parcel, groupIdsStart);
        }

        AlarmScheduler.writeHeader(parcel, 5, 4);
        // count is always written, even when it is zero.
        parcel.writeInt(this.count);
        int[] extras;
        if ((extras = this.extraIds) != null) {
            int extrasStart = AlarmScheduler.beginObject(parcel, 6);
            parcel.writeIntArray(extras);
            AlarmScheduler.finishObject(parcel, extrasStart);
        }

        AlarmScheduler.finishObject(parcel, top);
    }
}
