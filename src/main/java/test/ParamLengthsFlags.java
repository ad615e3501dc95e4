/*
 * Holds one boolean flag, measurement.increase_param_lengths, built once at class load.
 */
package test;

import android.net.Uri;

public final class ParamLengthsFlags implements FlagHolder {
  public static final FlagValue increaseParamLengthsFlag;

  static {
    // Content URI for the measurement authority.
    Uri uri = FlagProvider.contentUri("com.google.android.gms.measurement");
    increaseParamLengthsFlag = new FlagFactory(null, uri, "", "", true, false, true, false, null).booleanFlag("measurement.increase_param_lengths", true);
  }
}
