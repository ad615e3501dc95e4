// Stand-in for a library's configuration holder: the config that test.ConfigProvider hands out, and the flag
// that OkHttp's ConscryptSocketAdapterFactory reads.
package test;

public class Config {
    public static boolean enabled;

    /** The configured level a library's defaults read (0 = default). */
    public static int LEVEL = 0;
}
