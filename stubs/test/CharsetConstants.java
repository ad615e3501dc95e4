// Stand-in for Kotlin's Charsets (kotlin.text.Charsets.UTF_8) as OkHttp's public-suffix lookup reads it.
package test;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class CharsetConstants {
    public static final Charset charset = StandardCharsets.UTF_8;
}
