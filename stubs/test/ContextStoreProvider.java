// Stand-in for the lazy heartbeat store of Firebase's heartbeat controller (SharedPreferences "FirebaseHeartBeat" + app name).
package test;

import android.content.Context;

public class ContextStoreProvider extends LazyValue {

    public final Context context;
    public final int kind;
    public final String name;

    public ContextStoreProvider(Context context, int kind, String name) {
        this.context = context;
        this.kind = kind;
        this.name = name;
    }

    @Override
    protected Object create() {
        return context.getSharedPreferences("FirebaseHeartBeat" + name, Context.MODE_PRIVATE);
    }
}
