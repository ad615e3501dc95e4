/*
 * Single-method contract that turns a JsonSource into an object and may throw JSONException.
 */
package test;

import org.json.JSONException;

public interface JsonSourceConverter {
    Object convert(JsonSource json) throws JSONException;
}
