package test;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.Log;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

/**
 * Holds a value and a flag; used to build location settings requests, report battery state,
 * join numbers into a string and match character sequences.
 */
public final class LocationSettingsBuilder implements Accumulator {

  /**
   * The type depends on the constructor: a list of requests, a Float level, a CharMatcher or a
   * StringBuilder. Each method casts to one of these, so calling the wrong method throws
   * ClassCastException.
   */
  public final Object value;
  public boolean flag;

  public LocationSettingsBuilder(Object value, boolean flag) {
    this.flag = flag;
    this.value = value;
  }

  /** Reads the charging state and battery level from the sticky battery broadcast. */
  public static LocationSettingsBuilder readBatteryState(Context context) {
    boolean charging = false;
    Float level = null;
    try {
      // A null receiver returns the current sticky intent without registering anything; the result
      // may be null.
      Intent intent = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
      if (intent != null) {
        int status = intent.getIntExtra("status", -1);
        // Both charging (2) and full (5) count as charging.
        if (status != -1 && (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL)) {
          charging = true;
        }
        int rawLevel = intent.getIntExtra("level", -1);
        int scale = intent.getIntExtra("scale", -1);
        if (rawLevel != -1 && scale != -1) {
          // Fraction of a full charge; e.g. level 45 on scale 100 gives 0.45.
          level = (float) rawLevel / scale;
        }
      }
    } catch (IllegalStateException e) {
      // On this failure the result reports not charging with an unknown level.
      Log.e("FirebaseCrashlytics", "An error occurred getting battery state.", e);
    }
    return new LocationSettingsBuilder(level, charging);
  }

  public void addRequest(LocationRequest request) {
    ((ArrayList<LocationRequest>) this.value).add(request);
  }

  /** Build a LocationSettingsRequest object */
  public LocationSettingsRequest snapshot() {
    // Only valid on instances from the no-argument constructor, whose value is an ArrayList.
    return new LocationSettingsRequest((ArrayList<LocationRequest>) value, isFlag(), false);
  }

  public boolean isFlag() {
    return this.flag;
  }

  @Override
  public void appendValue(FileRingInputStream sink, int index) {
    // The StringBuilder constructor sets flag, so the first number gets no separator; e.g. 3 then
    // 5 gives "3, 5".
    if (this.flag) {
      this.flag = false;
    } else {
      ((StringBuilder) this.value).append(", ");
    }
    ((StringBuilder) this.value).append(index);
  }

  public Float getFloat() {
    return (Float) this.value;
  }

  /**
   * Returns 1 when not charging or the level is unknown, 2 when charging below full and 3 when
   * charging at full level.
   */
  public int getBatteryState() {
    if (flag && this.value != null) {
      // Levels from 0.99 up count as full; e.g. 0.985 gives 2 and 0.99 gives 3.
      return ((Float) this.value).floatValue() < 0.99 ? 2 : 3;
    } else {
      return 1;
    }
  }

  /**
   * Checks a character sequence with the held matcher, falling back to the flag when the matcher
   * is missing or undecided.
   *
   * @throws IllegalArgumentException Thrown when the sequence is null or the limit is out of range.
   */
  public boolean matches(CharSequence sequence, int limit) {
    // limit must lie between 0 and the sequence length, inclusive.
    if (sequence == null || limit < 0 || (sequence.length() - limit) < 0) {
      throw new IllegalArgumentException();
    } else if (value == null) {
      return isFlag();
    } else {
      int result = ((CharMatcher) value).checkRtl(sequence, limit);
      // A result of 1 rejects and 0 accepts; any other value defers to the flag.
      switch (result) {
        case 1:
          return false;
        case 0:
          return true;

        default:
          return this.isFlag();
      }
    }
  }

  public void enableFlag() {
    this.flag = true;
  }

  public LocationSettingsBuilder() {
    value = new ArrayList<>();
    flag = false;
  }

  public LocationSettingsBuilder(CharMatcher value, boolean flag) {
    this.value = value;
    this.flag = flag;
  }

  public LocationSettingsBuilder(StringBuilder value) {
    this.value = value;
    flag = true;
  }
}
