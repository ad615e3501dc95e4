// Stand-in for Firebase Remote Config's ConfigStorageClient: reads the stored config file (a JSON object) from the app's files dir.
package test;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ConfigStorage extends FileSource {

    public ConfigStorage(Context context, String fileName) {
        super(context, fileName);
    }

    /** The stored config, or null when none has been written yet. */
    public synchronized FileContent read() throws IOException, JSONException {
        FileInputStream in;
        try {
            in = context.openFileInput(fileName);
        } catch (FileNotFoundException e) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return new FileContent(new JSONObject(out.toString("UTF-8")));
        } finally {
            in.close();
        }
    }
}
