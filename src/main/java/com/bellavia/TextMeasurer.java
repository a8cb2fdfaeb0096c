/*
 * Owns a TextPaint preset to text size 10, and keeps a static ThreadLocal that gives each thread
 * its own cached slot.
 */
package com.bellavia;

import android.text.TextPaint;

public final class TextMeasurer implements TextPaintProvider {

    public static final ThreadLocal CACHED_TEXT_PAINT = new ThreadLocal<>();
    public final TextPaint paint;

    public TextMeasurer() {
        TextPaint textPaintObj = new TextPaint();
        textPaintObj.setTextSize(10.0f);
        this.paint = textPaintObj;
    }
}
