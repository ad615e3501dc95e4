/*
 * Collects text-layout options in mutable fields and turns them into a StaticLayout through
 * StaticLayout.Builder. Before building, build replaces a null source with empty text, raises a
 * negative width to 0, and pre-ellipsizes single-line text to the width. It then clamps end to the
 * text length, writes that value back, and aligns RTL single-line text to the opposite side. Line
 * spacing is set only when it differs from the defaults, and hyphenation only when more than one
 * line is allowed.
 */
package test;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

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

    public StaticLayoutBuilder(CharSequence source, TextPaint paint, int width) {
        this.source = source;
        this.paint = paint;
        this.width = width;
        // end starts at the full length, and build can only lower it.
        this.end = source.length();
    }

    public final StaticLayout build() {
        // source is public, so it can be null by build time even though the constructor read its
        // length.
        if (this.source == null) {
            this.source = "";
        }
        int layoutWidth = Math.max(0, this.width);
        CharSequence text = this.source;
        if (this.maxLines == 1) {
            // Ellipsizing can shorten the text, which is why end is clamped to the new length
            // below; for example, 40 characters cut to 12 give an end of 12.
            text = TextUtils.ellipsize(text, this.paint, layoutWidth, this.ellipsize);
        }
        int layoutEnd = Math.min(text.length(), this.end);
        this.end = layoutEnd;
        if (this.isRtl && this.maxLines == 1) {
            this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, layoutEnd, this.paint, layoutWidth);
        builder.setAlignment(this.alignment);
        builder.setIncludePad(this.includePad);
        builder.setTextDirection(this.isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
        TextUtils.TruncateAt ellipsize = this.ellipsize;
        if (ellipsize != null) {
            builder.setEllipsize(ellipsize);
        }
        builder.setMaxLines(this.maxLines);
        float spacingAdd = this.lineSpacingAdd;
        if (spacingAdd != 0.0f || this.lineSpacingMultiplier != 1.0f) {
            builder.setLineSpacing(spacingAdd, this.lineSpacingMultiplier);
        }
        if (this.maxLines > 1) {
            builder.setHyphenationFrequency(this.hyphenationFrequency);
        }
        return builder.build();
    }
}
