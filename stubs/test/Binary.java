// Stand-in for Crashlytics' report exception record (type, reason, frames).
package test;

import java.util.List;
import java.util.Objects;

public class Binary {

    public final String type;
    public final String reason;
    public final List frames;

    public Binary(String type, String reason, List frames) {
        this.type = type;
        this.reason = reason;
        this.frames = frames;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Binary && Objects.equals(type, ((Binary) o).type) && Objects.equals(reason, ((Binary) o).reason)
                && Objects.equals(frames, ((Binary) o).frames);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, reason, frames);
    }
}
