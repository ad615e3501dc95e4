package test;

import android.widget.RadioGroup;

import com.norratra.trackmytrain.IntroActivity;

/**
 * Language choice on the intro screen: the checked radio button's position in the group picks the
 * entry of LocaleHelper.languageNames that setup later translates the database into.
 */
public final class LanguageListener implements RadioGroup.OnCheckedChangeListener {
    public final IntroActivity activity;
    public final int kind;

    public LanguageListener(IntroActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked button's position among all the group's children is used, not its id.
        int index = group.indexOfChild(group.findViewById(checkedId));
        // A position outside languageNames leaves the earlier choice in place.
        if (index >= 0 && index < LocaleHelper.languageNames.length) {
            activity.language = LocaleHelper.languageNames[index];
        }
    }
}
