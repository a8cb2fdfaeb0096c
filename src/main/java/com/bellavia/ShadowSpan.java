/*
 * Text span that draws a drop shadow under the characters it covers, with a fixed offset, blur
 * radius and color.
 */
package com.bellavia;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class ShadowSpan extends CharacterStyle {
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final int shadowColor;

    public ShadowSpan(float dx, float dy, float radius, int color) {
        this.shadowColor = color;
        this.shadowDx = dx;
        this.shadowDy = dy;
        this.shadowRadius = radius;
    }

    @Override
    public final void updateDrawState( TextPaint textPaint ) {
        // Each time the span is applied, this replaces any shadow the paint already had; a radius
        // of 0 removes the shadow instead.
        textPaint.setShadowLayer( this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor );
    }
}
