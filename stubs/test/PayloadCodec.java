// Stands in for the payload encryption of the railway enquiry service (its code is not in the sources); shares a plain encoding with stubs/server/Codecs: encrypt/decrypt keep the text, encode/decode are Base64 of UTF-8.
package test;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class PayloadCodec {
    public static String encrypt(String text) {
        return text;
    }

    public static String decrypt(String text) {
        return text;
    }

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
