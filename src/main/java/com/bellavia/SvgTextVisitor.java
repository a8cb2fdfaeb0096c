/*
 * SVG text visitor with two modes, set by the constructor. Mode 0 appends the outline of each text
 * run to a caller-supplied Path, and mode 1 grows a new RectF to the bounds of the text. visitText
 * places a run at currentX on baseline y and then advances currentX by the run's measured width.
 * acceptsNode rejects textPath nodes in mode 0, and in mode 1 it measures them through their
 * referenced path.
 */
package com.bellavia;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.fullstory.FS;

public final class SvgTextVisitor extends BundleArgsKt {
    public final MessagingOptions renderer;
    /**
     * Running pen position. It is the only mutable field and advances after each run.
     */
    public float currentX;
    public final float y;
    /**
     * A Path in mode 0 and a RectF in mode 1, which the casts below rely on.
     */
    public final Object target;
    public final int mode;

    public SvgTextVisitor(MessagingOptions r, float x, float y, Path path) {
        this.renderer = r;
        this.currentX = x;
        this.y = y;
        this.target = path;
        this.mode = 0;
    }

    public SvgTextVisitor(MessagingOptions r, float x, float y) {
        this.renderer = r;
        this.target = new RectF();
        this.currentX = x;
        this.y = y;
        this.mode = 1;
    }

    @Override
    public final void visitText(String str) {
        switch (this.mode) {
            case 0:
                MessagingOptions r = this.renderer;
                if (r.isVisible()) {
                    Path path = new Path();
                    ((TextMeasureState) r.textState).fillPaint.getTextPath(str, 0, str.length(), this.currentX, this.y, path);
                    ((Path) this.target).addPath(path);
                }
                // The pen advances even when the renderer is not visible, so hidden text still
                // shifts the runs after it.
                this.currentX = (((TextMeasureState) r.textState).fillPaint.measureText(str) + this.currentX);
                return;
            default:
                MessagingOptions r2 = this.renderer;
                if (r2.isVisible()) {
                    Rect rect = new Rect();
                    ((TextMeasureState) r2.textState).fillPaint.getTextBounds(str, 0, str.length(), rect);
                    RectF rectF = new RectF(rect);
                    // getTextBounds reports bounds relative to an origin at the start of the
                    // baseline, so they are moved to the pen position.
                    rectF.offset(this.currentX, this.y);
                    ((RectF) this.target).union(rectF);
                }
                this.currentX = (((TextMeasureState) r2.textState).fillPaint.measureText(str) + this.currentX);
                return;
        }
    }

    @Override
    public final boolean acceptsNode(SvgNode svgNode) {
        switch (this.mode) {
            case 0:
                if (!(svgNode instanceof SvgTextPath)) {
                    return true;
                }
                FS.log_w("SVGAndroidRenderer", "Using <textPath> elements in a clip path is not supported.");
                return false;
            default:
                boolean isTextPath = svgNode instanceof SvgTextPath;
                if (isTextPath) {
                    SvgTextPath svgTextPath = (SvgTextPath) svgNode;
                    QueryFilter reference = svgNode.document.findReference(svgTextPath.pathRef);
                    if (reference == null) {
                        // A missing path reference only logs a warning. The node is rejected and
                        // adds nothing to the bounds.
                        MessagingOptions.warn("TextPath path reference '%s' not found", svgTextPath.pathRef);
                        return false;
                    }
                    Path path = (Path) new PathSink(((PathParameter) reference).pathValue).target;
                    Matrix matrix = ((PathParameter) reference).transform;
                    if (matrix != null) {
                        // The referenced path's own transform is applied before its bounds are
                        // taken.
                        path.transform(matrix);
                    }
                    RectF rectF = new RectF();
                    path.computeBounds(rectF, true);
                    ((RectF) this.target).union(rectF);
                    return false;
                }
                return true;
        }
    }
}
