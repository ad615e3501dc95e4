/*
 * One accessor class covering four view properties, chosen by kind. Kind 0 uses the ViewAttributes
 * primary flag, 1 the ViewAttributes text, 2 the LateViewAttributes text, and any other kind the
 * secondary flag. getValue, setValue and hasChanged all switch on the same kind, casting to
 * Boolean for flag kinds and to CharSequence for text kinds, so callers must pass values of the
 * matching type.
 */
package test;

import android.text.TextUtils;
import android.view.View;

public final class ViewPropertyAccessor extends ViewAttributeProperty {
    public final int kind;

    /**
     * tagKey, valueClass, changeType and minApi go to the superclass unchanged; only kind steers
     * the switches here.
     */
    public ViewPropertyAccessor(int tagKey, Class valueClass, int changeType, int minApi, int kind) {
        super(tagKey, valueClass, changeType, minApi);
        this.kind = kind;
    }

    @Override
    public final Object getValue(View view) {
        switch (kind) {
            case 0:
                return ViewAttributes.getPrimaryFlag(view);
            case 1:
                return ViewAttributes.getText(view);
            case 2:
                return LateViewAttributes.getText(view);
            default:
                return ViewAttributes.getSecondaryFlag(view);
        }
    }

    @Override
    public final boolean hasChanged(Object oldValue, Object newValue) {
        switch (kind) {
            case 0: {
                Boolean oldFlag = (Boolean) oldValue;
                Boolean newFlag = (Boolean) newValue;
                // A null Boolean counts as false, so going from null to FALSE is no change, while
                // null to TRUE is.
                return !((oldFlag != null && oldFlag.booleanValue()) == (newFlag != null && newFlag.booleanValue()));
            }
            case 1:
                // TextUtils.equals treats two nulls as equal and otherwise compares contents, so
                // equal text in different objects is no change.
                return !TextUtils.equals((CharSequence) oldValue, (CharSequence) newValue);
            case 2:
                return !TextUtils.equals((CharSequence) oldValue, (CharSequence) newValue);
            default: {
                Boolean oldFlag = (Boolean) oldValue;
                Boolean newFlag = (Boolean) newValue;
                return !((oldFlag != null && oldFlag.booleanValue()) == (newFlag != null && newFlag.booleanValue()));
            }
        }
    }

    @Override
    public final void setValue(View view, Object value) {
        // Writes to the same property that getValue reads for this kind.
        switch (kind) {
            case 0:
                ViewAttributes.setPrimaryFlag(view, (Boolean) value);
                return;
            case 1:
                ViewAttributes.setText(view, (CharSequence) value);
                return;
            case 2:
                LateViewAttributes.setText(view, (CharSequence) value);
                return;
            default:
                ViewAttributes.setSecondaryFlag(view, (Boolean) value);
                return;
        }
    }
}
