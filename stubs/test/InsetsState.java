// Stand-in for AndroidX core's WindowInsetsCompat as the insets builder pieces use it: insets per type.
package test;

import android.util.SparseArray;

public class InsetsState {
    public final Source source = new Source();

    public static final class Source {
        public final SparseArray<EdgeInsets> byType = new SparseArray<>();

        public EdgeInsets forType(int type) {
            return byType.get(type, EdgeInsets.NONE);
        }
    }
}
