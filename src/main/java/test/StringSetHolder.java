package test;

import java.util.Set;

public final class StringSetHolder extends StringSetBase {

    public StringSetHolder() {
        super(StringSetStore.defaultInstance());
    }

    public final void setStrings(Set strings) {
        // Must run before the store is written so the shared default instance is not changed.
        ensureMutable();
        StringSetStore.putStrings((StringSetStore) instance, strings);
    }
}
