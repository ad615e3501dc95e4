/*
 * One-method contract turning any object into a JsonPayload, which may throw JSONException.
 */
package test;

import org.json.JSONException;

public interface JsonConverter {
    JsonPayload convert(Object obj) throws JSONException;
}
