/*
 * Holds the four values that shape paragraph layout and compares them by their effect on text
 * rather than by identity. One constructor takes the values directly and, from API 29, also passes
 * them to a PrecomputedText.Params builder through PrecomputedTextHelper; the other copies them
 * out of an existing PrecomputedText.Params. equals, hashCode and toString read the paint's
 * attributes at call time, and all three switch at API 24 between the locale list and the single
 * locale.
 */
package test;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

/**
 * Paragraph layout parameters: text paint, text direction, break strategy and hyphenation frequency.
 */
public final class TextLayoutParams {
    /**
     * Kept by reference, so later changes to this paint change the results of equals, hashCode and
     * toString.
     */
    public final TextPaint textPaint;
    public final TextDirectionHeuristic textDirection;
    public final int breakStrategy;
    public final int hyphenationFrequency;

    public TextLayoutParams(TextPaint paint,
                            TextDirectionHeuristic textDirection, int breakStrategy,
                            int hyphenationFrequency) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On API 29 and above the parameters go to the platform's params builder
            final PrecomputedText.Params.Builder builder =
                    PrecomputedTextHelper.newParamsBuilder(paint);
            builder.setBreakStrategy(breakStrategy);
            builder.setHyphenationFrequency(hyphenationFrequency);
            builder.setTextDirection(textDirection);
            PrecomputedTextHelper.buildParams(builder);
        }
        // Fields are assigned on every API level, so the getters never depend on the builder
        // branch.
        this.textPaint = paint;
        this.textDirection = textDirection;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    /**
     * Returns the break strategy.
     */
    public int getBreakStrategy() {
        return breakStrategy;
    }

    /**
     * Returns the hyphenation frequency.
     */
    public int getHyphenationFrequency() {
        return hyphenationFrequency;
    }

    /**
     * Returns the TextDirectionHeuristic.
     */
    public TextDirectionHeuristic getTextDirection() {
        return textDirection;
    }

    /**
     * Returns the TextPaint.
     */
    public TextPaint getTextPaint() {
        return textPaint;
    }

    /**
     * Checks whether the parameters are equal.
     */
    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, so no separate null check is needed.
        if (o == this) {
            return true;
        } else if (!(o instanceof TextLayoutParams)) {
            return false;
        }
        final TextLayoutParams param = (TextLayoutParams) o;
        final int deviceSdk = Build.VERSION.SDK_INT;
        // The int comparisons run first so a mismatch returns before any paint getter is called.
        if (breakStrategy != param.breakStrategy
                || hyphenationFrequency != param.hyphenationFrequency) {
            return false;
        }

        // Floats are compared exactly, so text sizes 14.0 and 14.0001 count as different;
        // TextUtils.equals lets feature settings be null on either side.
        if (textPaint.getTextSize() != param.textPaint.getTextSize()
                || textPaint.getTextScaleX() != param.textPaint.getTextScaleX()
                || textPaint.getTextSkewX() != param.textPaint.getTextSkewX()
                || textPaint.getLetterSpacing() != param.textPaint.getLetterSpacing()
                || !TextUtils.equals(textPaint.getFontFeatureSettings(),
                param.textPaint.getFontFeatureSettings())
                || textPaint.getFlags() != param.textPaint.getFlags()
                || textPaint.isElegantTextHeight() != param.textPaint.isElegantTextHeight()) {
            return false;
        }
        // From API 24 the full locale list is compared; older devices compare only the single text
        // locale.
        if (deviceSdk >= Build.VERSION_CODES.N) {
            if (!EqualityHelper.areEqual(param.textPaint.getTextLocales(),
                    textPaint.getTextLocales())) {
                return false;
            }
        } else if (!textPaint.getTextLocale().equals(param.textPaint.getTextLocale())) {
            return false;
        }

        // Two null typefaces count as equal, while exactly one null means the params differ.
        if (textPaint.getTypeface() == null) {
            if (param.textPaint.getTypeface() != null) {
                return false;
            }
        } else {
            if (!textPaint.getTypeface().equals(param.textPaint.getTypeface())) {
                return false;
            }
        }
        // Text direction is compared by reference, so two distinct heuristic objects never match
        // even if they behave alike.
        return textDirection == param.textDirection;
    }

    /**
     * Returns the hash code of these parameters.
     */
    @Override
    public int hashCode() {
        // Font feature settings are left out of the hash, which is still consistent with equals.
        final int deviceSdk = Build.VERSION.SDK_INT;
        // Uses the same API 24 split as equals so that equal params hash alike on a given device;
        // Objects.hash boxes each value and hashes a null entry, such as a missing typeface, as 0.
        if (deviceSdk >= Build.VERSION_CODES.N) {
            return Objects.hash(textPaint.getTextSize(), textPaint.getTextScaleX(),
                    textPaint.getTextSkewX(), textPaint.getLetterSpacing(),
                    textPaint.getFlags(), textPaint.getTextLocales(),
                    textPaint.getTypeface(), textPaint.isElegantTextHeight(),
                    textDirection, breakStrategy, hyphenationFrequency);
        } else {
            return Objects.hash(textPaint.getTextSize(), textPaint.getTextScaleX(),
                    textPaint.getTextSkewX(), textPaint.getLetterSpacing(),
                    textPaint.getFlags(), textPaint.getTextLocale(),
                    textPaint.getTypeface(), textPaint.isElegantTextHeight(),
                    textDirection, breakStrategy, hyphenationFrequency);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Produces a readable dump such as {textSize=14.0, textScaleX=1.0, ...}; font variation
        // settings are added only from API 26 and feature settings are never shown.
        final StringBuilder builder = new StringBuilder("{");
        builder.append("textSize=" + textPaint.getTextSize());
        builder.append(", textScaleX=" + textPaint.getTextScaleX());
        builder.append(", textSkewX=" + textPaint.getTextSkewX());
        final int deviceSdk = Build.VERSION.SDK_INT;
        builder.append(", letterSpacing=" + textPaint.getLetterSpacing());
        builder.append(", elegantTextHeight=" + textPaint.isElegantTextHeight());
        if (deviceSdk >= Build.VERSION_CODES.N) {
            builder.append(", textLocale=" + textPaint.getTextLocales());
        } else {
            builder.append(", textLocale=" + textPaint.getTextLocale());
        }
        builder.append(", typeface=" + textPaint.getTypeface());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.append(", variationSettings=" +
                    textPaint.getFontVariationSettings());
        }
        builder.append(", textDir=" + textDirection);
        builder.append(", breakStrategy=" + breakStrategy);
        builder.append(", hyphenationFrequency=" + hyphenationFrequency);
        builder.append("}");
        return builder.toString();
    }

    /**
     * PrecomputedText.Params exists only from API 28, so this constructor needs that level; unlike
     * the other one it makes no builder call.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.textPaint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }
}
