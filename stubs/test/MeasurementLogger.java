// Stand-in for Firebase Analytics' measurement logger: one LogChannel per log level.
package test;

import android.util.Log;

public class MeasurementLogger {

    public final LogChannel verbose = new LogChannel(Log.VERBOSE);
    public final LogChannel debug = new LogChannel(Log.DEBUG);
    public final LogChannel info = new LogChannel(Log.INFO);
    public final LogChannel warning = new LogChannel(Log.WARN);
    public final LogChannel error = new LogChannel(Log.ERROR);
    public final LogChannel warn = warning;

    public final LogChannel verbose() {
        return verbose;
    }

    public final LogChannel debug() {
        return debug;
    }

    public final LogChannel info() {
        return info;
    }

    public final LogChannel warning() {
        return warning;
    }

    public final LogChannel error() {
        return error;
    }

    /** Messages about the connection to the measurement service. */
    public final LogChannel serviceLog() {
        return verbose;
    }
}
