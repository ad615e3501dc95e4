package test;

import org.json.JSONException;

/**
 * Turns a JSON source into an object; parsing errors surface as JSONException.
 */
public interface JsonConverter2 {
    Object convert(JsonSource json) throws JSONException;
}
