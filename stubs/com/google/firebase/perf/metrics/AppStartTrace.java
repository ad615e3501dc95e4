// Stand-in for com.google.firebase.perf.metrics.AppStartTrace (Firebase Performance): holds the two fields StartupTask reads and sets; records nothing.
package com.google.firebase.perf.metrics;

public class AppStartTrace {

    /** Time of the first activity's onCreate; null while no activity has been created. */
    public Object onCreateTime;

    /** Set when the app start is seen too late to be traced. */
    public boolean tooLateToInitUi;
}
