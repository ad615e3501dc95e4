// Stand-in for AppCompat's text view that keeps the text classifier TextClassifierWrapper reads and writes.
package test;

import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public final class TextClassifierHolder {
    public final TextView textView;

    public TextClassifierHolder(TextView textView) {
        this.textView = textView;
    }

    public static TextClassifier getTextClassifierOf(TextClassifierHolder holder) {
        return holder.textView.getTextClassifier();
    }

    public static void setTextClassifierOf(TextClassifierHolder holder, TextClassifier textClassifier) {
        holder.textView.setTextClassifier(textClassifier);
    }
}
