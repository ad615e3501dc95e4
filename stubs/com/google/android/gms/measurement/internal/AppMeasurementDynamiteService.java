// Stand-in for com.google.android.gms.measurement.internal.AppMeasurementDynamiteService (Firebase Analytics' dynamite service): holds its measurement app object; does nothing else.
package com.google.android.gms.measurement.internal;

import test.AppConfig;

public class AppMeasurementDynamiteService {

    /** The measurement app object this service hands calls to. */
    public AppConfig appConfig;
}
