// Stand-in server (the servers the app calls): the server side of the app's request encodings (com.util.jniutil.generate, TrainRunningClient's jsonIn form).
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/** Reverses what the app's stand-in encoders do, and makes replies in the form the app decodes. */
public final class Codecs {
    /** The salt TrainRunningClient appends before hashing, as it stands in the code. */
    public static final String SALT = "REPLACE_WITH_API_SALT";

    private Codecs() {
    }

    /** Body of a POST to the app's server: com.util.jniutil.generate(text, 1) = Base64 of the UTF-8 text. */
    public static String decodeJni(String body) {
        return new String(Base64.getDecoder().decode(body.trim()), StandardCharsets.UTF_8);
    }

    /** The payload half of jsonIn, as PayloadCodec.encode(PayloadCodec.encrypt(text)) writes it. */
    public static String decodePayload(String payload) {
        return new String(Base64.getDecoder().decode(payload.trim()), StandardCharsets.UTF_8);
    }

    /** A reply payload that PayloadCodec.decrypt(PayloadCodec.decode(x)) turns back into text. */
    public static String encodePayload(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** RequestSigner.hash (and headerValue of the key): hex SHA-256; TrainRunningClient upper-cases the body hash. */
    public static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
