// Stand-in for the app's native request encoder com.util.jniutil: generate(text, 1) = standard Base64 (RFC 4648 alphabet, "=" padding, no line breaks) of the UTF-8 bytes of text; any other mode throws IllegalArgumentException.
package com.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class jniutil {

    private jniutil() {
    }

    /** Encodes a request body for the app's API; mode 1 is the only mode the app uses. */
    public static String generate(String text, int mode) {
        if (mode != 1) throw new IllegalArgumentException("unsupported mode " + mode);
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
