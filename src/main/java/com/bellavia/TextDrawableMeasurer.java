/*
 * Measures text width and ascent with one TextPaint, applies a text style to that paint and tells
 * a weakly held host when the style changes. needsMeasure starts true, is set again by each
 * applied style and is cleared by measure.
 */
package com.bellavia;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextDrawableMeasurer {
    public float ascent;
    public final FontCallback callback;
    public boolean needsMeasure;
    public final TextPaint paint;
    public TextAppearanceStyle textStyle;
    public float textWidth;
    public WeakReference viewRef;

    public TextDrawableMeasurer(TextDrawableHost host) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        TextPaint textPaint = new TextPaint(1);
        this.paint = textPaint;
        this.callback = new FontCallback(this, 1);
        this.needsMeasure = true;
        this.viewRef = new WeakReference(null);
        // The host is held weakly, so this measurer does not keep it alive, and each use checks
        // for null.
        this.viewRef = new WeakReference(host);
    }

    public final void measure(String str) {
        Paint textPaint = this.paint;
        this.textWidth = str == null ? 0.0f : textPaint.measureText((CharSequence) str, 0, str.length());
        // Font metrics report ascent as a negative value, so its absolute value is stored; a null
        // string gives width and ascent of 0.
        this.ascent = str != null ? Math.abs(textPaint.getFontMetrics().ascent) : 0.0f;
        this.needsMeasure = false;
    }

    public final void setTextStyle(TextAppearanceStyle style, Context context) {
        // Compares by reference, so setting the same style again does nothing. A null style clears
        // textStyle but leaves the paint as it was, and the host is still notified.
        if (this.textStyle != style) {
            this.textStyle = style;
            if (style != null) {
                TextPaint textPaint = this.paint;
                FontCallback fontCallback = this.callback;
                style.applyMeasureState(context, textPaint, fontCallback);
                TextDrawableHost host = (TextDrawableHost) this.viewRef.get();
                if (host != null) {
                    // The host's drawable state is copied into the paint between the measure step
                    // and the draw step, so the draw step sees the current state.
                    textPaint.drawableState = host.getState();
                }
                style.applyDrawState(context, textPaint, fontCallback);
                this.needsMeasure = true;
            }
            TextDrawableHost host2 = (TextDrawableHost) this.viewRef.get();
            if (host2 != null) {
                host2.onTextSizeChanged();
                host2.onStateChange(host2.getState());
            }
        }
    }
}
