// Stand-in for Firebase Analytics' current-screen record (id, name, class).
package test;

public class ScreenInfo {

    public final long id;
    public final String name;
    public final String className;

    public ScreenInfo(long id, String name, String className) {
        this.id = id;
        this.name = name;
        this.className = className;
    }
}
