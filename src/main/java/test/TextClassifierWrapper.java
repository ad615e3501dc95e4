package test;

import android.view.textclassifier.TextClassifier;

/**
 * Wrapper for {@link TextClassifier} objects.
 */
public final class TextClassifierWrapper {
    /**
     * Holds no classifier itself; every call reads or writes the one kept by the host.
     */
    public TextClassifierWrapper(TextClassifierHolder host) {
      mHost = host;
    }

    /**
     * Returns the holder's text classifier.
     */
    public final TextClassifier getTextClassifier() {
      return TextClassifierHolder.getTextClassifierOf(mHost);
    }

    /**
     * Sets the holder's text classifier.
     */
    public final void setTextClassifier(@androidx.annotation.Nullable TextClassifier textClassifier) {
      // Null is passed through to the host unchanged.
      TextClassifierHolder.setTextClassifierOf(mHost, textClassifier);
    }

    public final TextClassifierHolder mHost;
}
