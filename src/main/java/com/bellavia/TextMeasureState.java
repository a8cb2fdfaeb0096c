/*
 * Holds paint state for rendering: fill and stroke Paint objects with the same flags, hinting and
 * default typeface, optional paint servers for each, visibility, clip and anti-alias flags, and a
 * style stack. The copy constructor builds new Paint and PaintServer objects and clones the stack,
 * so edits to the copy's paints and stack do not touch the source's. If cloning fails, it falls
 * back to a fresh stack.
 */
package com.bellavia;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.fullstory.FS;

public final class TextMeasureState {
    /**
     * Not set by the default constructor, so it starts false.
     */
    public boolean antiAliased;
    public final Paint fillPaint;
    public PaintServer fillServer;
    public boolean clipped;
    public final Paint strokePaint;
    public PaintServer strokeServer;
    public final RenderStateStack styleStack;
    public boolean visible;

    public TextMeasureState() {
        Paint paint = new Paint();
        this.fillPaint = paint;
        paint.setFlags(193);
        paint.setHinting(0);
        paint.setStyle(Paint.Style.FILL);
        Typeface typeface = Typeface.DEFAULT;
        paint.setTypeface(typeface);
        // A second, separate Paint gets the same flags, hinting and typeface but the stroke style,
        // so fill and stroke can be changed independently.
        paint = new Paint();
        this.strokePaint = paint;
        paint.setFlags(193);
        paint.setHinting(0);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTypeface(typeface);
        this.styleStack = RenderStateStack.create();
    }

    public TextMeasureState(TextMeasureState textMeasureState) {
        this.visible = textMeasureState.visible;
        this.clipped = textMeasureState.clipped;
        this.fillPaint = new Paint(textMeasureState.fillPaint);
        this.strokePaint = new Paint(textMeasureState.strokePaint);
        // A paint server is copied only when present; otherwise the copy's field stays null.
        if (textMeasureState.fillServer != null) {
            this.fillServer = new PaintServer(textMeasureState.fillServer);
        }
        if (textMeasureState.strokeServer != null) {
            this.strokeServer = new PaintServer(textMeasureState.strokeServer);
        }
        this.antiAliased = textMeasureState.antiAliased;
        RenderStateStack stack;
        try {
            stack = (RenderStateStack) textMeasureState.styleStack.clone();
        } catch (CloneNotSupportedException e) {
            // The error is logged, and the copy still gets a usable empty stack instead of
            // failing.
            FS.log_e("SVGAndroidRenderer", "Unexpected clone error", e);
            stack = RenderStateStack.create();
        }
        this.styleStack = stack;
    }
}
