/*
 * Painter that draws an svf-backed vector image with a stored alpha and an optional color filter.
 * a and b only store the alpha and filter for the next draw. h returns the long inside
 * colorState's FontSizeSpec, which starts at 0. visibleState controls mirroring, and each draw
 * reads invalidateState at the end.
 */
package com.bellavia;

import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.Unit;

public final class VectorPainter extends aza {

    public final ComposeState invalidateState;
    public final ComposeState colorState = androidx.compose.runtime.d.j(
            new FontSizeSpec(0L));

    public final ComposeState visibleState = androidx.compose.runtime.d.j(
            false);

    public final svf drawer;
    public ColorFilterHolder brush;
    /**
     * Starts at 1.0 and changes only through a.
     */
    public float alpha;

    public VectorPainter(xy6 image) {
        svf drawer = new svf(image);
        drawer.f = new NodeCallback(this, 26);
        this.drawer = drawer;
        this.invalidateState = androidx.compose.runtime.d.i(Unit.INSTANCE, MultiRoleHelper.sessionKindEight);
        this.alpha = 1.0F;
    }

    @Override
    public final void a(float f) {
        this.alpha = f;
    }

    @Override
    public final void b(ColorFilterHolder colorFilter) {
        this.brush = colorFilter;
    }

    @Override
    public final long h() {
        return ((FontSizeSpec) ((x0e) colorState).getValue()).a;
    }

    @Override
    public final void i(DrawScope drawScope) {
        ColorFilterHolder brush = this.brush;
        svf drawer = this.drawer;
        // A filter set through b takes priority; without one, the drawer's g state supplies the
        // filter.
        if (brush == null) {
            brush = (ColorFilterHolder) ((x0e) drawer.g).getValue();
        }
        // Mirror the drawing horizontally in right-to-left layouts when the flag is set.
        if (((Boolean) ((x0e) visibleState).getValue()).booleanValue() && drawScope.getLayoutDirection() == yb8.Rtl) {
            long pivot = drawScope.s0();
            DrawContext drawContext = drawScope.getDrawContext();
            long a = drawContext.a();
            drawContext.getCanvas().r();
            try {
                // Scales x by -1 and y by 1 around the s0 pivot, flipping the image horizontally.
                drawContext.c().j(-1.0F, 1.0F, pivot);
                drawer.e(drawScope, this.alpha, brush);
            } finally {
                // The finally block runs be1.t with the value saved before the flip, even when
                // drawing throws.
                be1.t(drawContext, a);
            }
        } else {
            drawer.e(drawScope, this.alpha, brush);
        }
        ((x0e) this.invalidateState).getValue();
    }
}
