// Stand-in for jsoup's Attributes: keys and values in insertion order.
package test;

import java.io.IOException;
import java.util.ArrayList;

public class Attributes implements Cloneable {
    public ArrayList<String> keys = new ArrayList<>();
    public ArrayList<String> values = new ArrayList<>();

    public int indexOfKey(String key) {
        return keys.indexOf(key);
    }

    /** The value for key, or "" when it is absent. */
    public String get(String key) {
        int index = indexOfKey(key);
        return index == -1 ? "" : values.get(index);
    }

    public Attributes put(String key, String value) {
        int index = indexOfKey(key);
        if (index == -1) {
            keys.add(key);
            values.add(value);
        } else {
            values.set(index, value);
        }
        return this;
    }

    @Override
    public Attributes clone() {
        Attributes clone = new Attributes();
        clone.keys = new ArrayList<>(keys);
        clone.values = new ArrayList<>(values);
        return clone;
    }

    /** Writes ' key="value"' for each attribute, leaving out internal keys (those starting with '/'). */
    public void appendHtml(Appendable appendable, OutputSettings outputSettings) throws IOException {
        // outputSettings is ignored here; jsoup uses it for escaping and to collapse boolean
        // attributes.
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            if (key.startsWith("/")) {
                continue;
            }
            appendable.append(' ').append(key).append("=\"")
                    .append(values.get(i).replace("&", "&amp;").replace("\"", "&quot;")).append('"');
        }
    }
}
