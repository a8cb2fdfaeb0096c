/*
 * Supplies a drag shadow whose image comes from a Compose draw block. onDrawShadow wraps the
 * platform canvas and points a fresh CanvasScope's draw parameters at it, with the stored density,
 * left-to-right direction and size. It runs the block between save and restore, then puts the
 * earlier parameters back. onProvideShadowMetrics sizes the shadow from the same packed size and
 * puts the touch point at its centre.
 */
package com.bellavia;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import androidx.compose.ui.graphics.AndroidCanvas_androidKt;

import kotlin.jvm.functions.Function1;

public final class ComposeDragShadowBuilder extends View.DragShadowBuilder {
    public final DensityScale density;
    /**
     * Width and height stored as float bits, with the width in the upper 32 bits and the height in
     * the lower 32.
     */
    public final long packedSize;
    public final Function1 drawBlock;

    public ComposeDragShadowBuilder(DensityScale densityScale, long j, Function1 function1) {
        this.density = densityScale;
        this.packedSize = j;
        this.drawBlock = function1;
    }

    @Override // android.view.View.DragShadowBuilder
    public final void onDrawShadow(Canvas canvas) {
        CanvasScope scope = new CanvasScope();
        LayoutDirection layoutDirection = LayoutDirection.Ltr;
        androidx.compose.ui.graphics.Canvas Canvas = AndroidCanvas_androidKt.Canvas(canvas);
        DrawParamsHolder params = scope.drawParams;
        Density density2 = params.density;
        LayoutDirection layoutDirection2 = params.layoutDirection;
        androidx.compose.ui.graphics.Canvas canvas2 = params.canvas;
        long j = params.size;
        params.density = this.density;
        params.layoutDirection = layoutDirection;
        params.canvas = Canvas;
        params.size = this.packedSize;
        Canvas.save();
        this.drawBlock.invoke(scope);
        Canvas.restore();
        params.density = density2;
        params.layoutDirection = layoutDirection2;
        params.canvas = canvas2;
        params.size = j;
    }

    @Override // android.view.View.DragShadowBuilder
    public final void onProvideShadowMetrics(Point point, Point point2) {
        long j = this.packedSize;
        float width = Float.intBitsToFloat((int) (j >> 32));
        DensityScale densityScale = this.density;
        point.set(densityScale.roundToPx(width / densityScale.getDensity()), densityScale.roundToPx(Float.intBitsToFloat((int) (j & 0xffffffffL)) / densityScale.getDensity()));
        // These are integer halves: a 101 by 50 shadow gets its touch point at (50, 25).
        point2.set(point.x / 2, point.y / 2);
    }
}
