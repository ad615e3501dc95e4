// Stand-in for AndroidX core's ViewCompat.AccessibilityViewProperty: a view property kept in a tag before its API level.
package test;

import android.view.View;

public abstract class ViewAttributeProperty {
    public final int tagKey;
    public final Class valueClass;
    public final int changeType;
    public final int minApi;

    public ViewAttributeProperty(int tagKey, Class valueClass, int changeType, int minApi) {
        this.tagKey = tagKey;
        this.valueClass = valueClass;
        this.changeType = changeType;
        this.minApi = minApi;
    }

    public abstract Object getValue(View view);

    public abstract boolean hasChanged(Object oldValue, Object newValue);

    public abstract void setValue(View view, Object value);
}
