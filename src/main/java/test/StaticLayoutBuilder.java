package test;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * Collects options and builds a StaticLayout over source[0, end).
 */
public final class StaticLayoutBuilder {
    public boolean isRtl;
    public CharSequence source;
    public final TextPaint paint;
    public final int width;
    public int end;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    public int maxLines = Integer.MAX_VALUE;
    public float lineSpacingAdd = 0.0f;
    public float lineSpacingMultiplier = 1.0f;
    public int hyphenationFrequency = 1;
    public boolean includePad = true;
    public TextUtils.TruncateAt ellipsize;

    public StaticLayoutBuilder(CharSequence charSequence, TextPaint textPaint, int i) {
        this.source = charSequence;
        this.paint = textPaint;
        this.width = i;
        this.end = charSequence.length();
    }

    public final StaticLayout build() {
        // A null source is laid out as empty text.
        if (this.source == null) {
            this.source = "";
        }
        // A negative width is laid out as 0.
        int max = Math.max(0, this.width);
        CharSequence text = this.source;
        if (this.maxLines == 1) {
            // Single-line text is ellipsized to the width before layout.
            text = TextUtils.ellipsize(text, this.paint, max, this.ellipsize);
        }
        // Ellipsizing can shorten the text, so end is clamped. For example, 40 chars cut to 12
        // gives end 12.
        int min = Math.min(text.length(), this.end);
        this.end = min;
        // Single-line RTL text is aligned to the opposite edge.
        if (this.isRtl && this.maxLines == 1) {
            this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }
        StaticLayout.Builder obtain = StaticLayout.Builder.obtain(text, 0, min, this.paint, max);
        obtain.setAlignment(this.alignment);
        obtain.setIncludePad(this.includePad);
        obtain.setTextDirection(this.isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
        TextUtils.TruncateAt truncateAt = this.ellipsize;
        if (truncateAt != null) {
            obtain.setEllipsize(truncateAt);
        }
        obtain.setMaxLines(this.maxLines);
        float f = this.lineSpacingAdd;
        // Spacing is set only when it differs from the defaults of 0 and 1.
        if (f != 0.0f || this.lineSpacingMultiplier != 1.0f) {
            obtain.setLineSpacing(f, this.lineSpacingMultiplier);
        }
        // Hyphenation is applied only when more than one line is allowed.
        if (this.maxLines > 1) {
            obtain.setHyphenationFrequency(this.hyphenationFrequency);
        }
        return obtain.build();
    }
}
