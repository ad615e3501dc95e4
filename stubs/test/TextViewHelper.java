// Stand-in for androidx.emoji2's EmojiTextViewHelper: the helper kept for one TextView.
package test;

import android.widget.TextView;

public class TextViewHelper {
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
