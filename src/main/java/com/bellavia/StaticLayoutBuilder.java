/*
 * Collects StaticLayout settings in public mutable fields, then build turns them into a
 * StaticLayout. The defaults are normal alignment, no ellipsis, unlimited lines, unit spacing and
 * included padding. Extra builder calls are made only for non-default spacing, an ellipsis mode,
 * hyphenation on multi-line text and a layoutOwner hook.
 */
package com.bellavia;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;

public final class StaticLayoutBuilder {
    public int end;
    public boolean rtl;
    public final int width;
    public CharSequence text;
    public final TextPaint paint;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    public TextUtils.TruncateAt ellipsize = null;
    public int maxLines = Integer.MAX_VALUE;
    public float spacingMultiplier = 1.0f;
    public float spacingAdd = 0.0f;
    public int hyphenationFrequency = 1;
    public boolean includePad = true;
    public Marker2 layoutOwner;

    public StaticLayoutBuilder(CharSequence charSequence, TextPaint textPaint, int i) {
        this.text = charSequence;
        this.paint = textPaint;
        this.width = i;
        // By default the whole text is laid out; build clamps end to the text it actually uses.
        this.end = charSequence.length();
    }

    public final StaticLayout build() {
        if (this.text == null) {
            this.text = "";
        }
        // A negative width is clamped to 0.
        int maxWidth = Math.max(0, this.width);
        CharSequence charSequence = this.text;
        int i = this.maxLines;
        TextPaint textPaint = this.paint;
        // Single-line text is ellipsized to the width up front, which can shorten it.
        if (i == 1) {
            charSequence = TextUtils.ellipsize(charSequence, textPaint, maxWidth, this.ellipsize);
        }
        // Example: 40 characters ellipsized to 12 with end 40 gives textEnd 12, and that clamped
        // value is written back to end.
        int textEnd = Math.min(charSequence.length(), this.end);
        this.end = textEnd;
        if (this.rtl && this.maxLines == 1) {
            // This changes the field itself, so a later build keeps the opposite alignment even if
            // rtl is cleared.
            this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(charSequence, 0, textEnd, textPaint, maxWidth);
        builder.setAlignment(this.alignment);
        builder.setIncludePad(this.includePad);
        builder.setTextDirection(this.rtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
        TextUtils.TruncateAt truncateAt = this.ellipsize;
        if (truncateAt != null) {
            builder.setEllipsize(truncateAt);
        }
        builder.setMaxLines(this.maxLines);
        float f = this.spacingAdd;
        if (f != 0.0f || this.spacingMultiplier != 1.0f) {
            builder.setLineSpacing(f, this.spacingMultiplier);
        }
        if (this.maxLines > 1) {
            builder.setHyphenationFrequency(this.hyphenationFrequency);
        }
        Marker2 marker2 = this.layoutOwner;
        if (marker2 != null) {
            // Hands the owner's target TextInputLayout and the builder to TextInputLayout.a before
            // building.
            TextInputLayout.a((TextInputLayout) ((MultiRoleHandler) marker2).target, builder);
        }
        return builder.build();
    }
}
