// Stand-in for Firebase Remote Config's ConfigContainer as written to disk (its JSON data).
package test;

import org.json.JSONObject;

public class FileContent {

    public final JSONObject data;

    public FileContent(JSONObject data) {
        this.data = data;
    }
}
