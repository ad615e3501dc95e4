package test;

import android.net.Uri;

public final class MeasurementFlags2 implements FlagHolder {
  public static final FlagValue flags;

  static {
    Uri uri = FlagProvider.a("com.google.android.gms.measurement");
    // Built once when the class loads, with true passed alongside the key.
    flags = new FlagFactory(null, uri, "", "", true, false, true, false, null).b("measurement.increase_param_lengths", true);
  }
}
