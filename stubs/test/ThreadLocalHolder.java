// Stand-in for the holder of a ThreadLocal flag that StartupTask's kind 3 sets (library piece of unclear origin).
package test;

public class ThreadLocalHolder {
    public final ThreadLocal value = new ThreadLocal();
}
