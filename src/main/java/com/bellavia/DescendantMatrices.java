/*
 * Builds the matrix that maps a descendant view's local coordinates into a CoordinatorLayout's
 * coordinates by recursing up the parent chain before applying the view's own terms.
 */
package com.bellavia;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class DescendantMatrices {
    public static final ThreadLocal matrixCache = new ThreadLocal<>();
    public static final ThreadLocal rectCache = new ThreadLocal<>();

    public static void computeDescendantMatrix(CoordinatorLayout layout, View view, Matrix matrix) {
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof View) {
            // Recursion stops at the layout itself, or at the first parent that is not a View.
            if (viewParent != layout) {
                View v = (View) viewParent;
                computeDescendantMatrix(layout, v, matrix);
                // The ancestor's scroll is undone because its children are drawn shifted by it; a
                // child at top 100 inside a parent scrolled down by 30 lands at 70 in the parent's
                // space.
                matrix.preTranslate((float) (-v.getScrollX()), (float) (-v.getScrollY()));
            }
        }
        // Pre-multiplying means a local point is first run through the view's own matrix, then
        // offset by left and top into the parent's space, then through the ancestor terms.
        matrix.preTranslate((float) view.getLeft(), (float) view.getTop());
        if(!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
