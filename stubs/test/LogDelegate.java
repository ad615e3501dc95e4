// Stand-in for Firebase Performance's LogWrapper (the shared android.util.Log front end of its logger).
package test;

public class LogDelegate {

    public static LogDelegate instance;

    public final int kind;

    public LogDelegate(int kind) {
        this.kind = kind;
    }
}
