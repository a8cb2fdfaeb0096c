/*
 * Builds, in a caller's 4x4 float matrix, the transform from a view's local coordinates up through
 * its ancestors to window coordinates. apply resets the matrix to identity and recurses to the
 * topmost View parent. On the way back down, it multiplies in each view's negated scroll, its
 * left/top offset and its own non-identity Matrix. The scratch arrays are reused between calls, so
 * one instance serves one call at a time.
 */
package com.bellavia;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;

public final class ViewPointMapper implements ViewMatrixApplier {
    public final int[] scratchLocation;
    public final float[] scratchMatrix;

    /**
     * The given array is overwritten as scratch space on every apply.
     */
    public ViewPointMapper(float[] array) {
        this.scratchMatrix = array;
        this.scratchLocation = new int[2];
    }

    public ViewPointMapper(int start, int end) {
        this.scratchLocation = new int[]{start, end};
        this.scratchMatrix = new float[]{0.0f, 1.0f};
    }

    /**
     * The stops are spread evenly at 0, 0.5 and 1, matching the 0 and 1 of the two-value form.
     */
    public ViewPointMapper(int start, int middle, int end) {
        this.scratchLocation = new int[]{start, middle, end};
        this.scratchMatrix = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * floatValues needs at least as many entries as intValues, and each element is unboxed, so a
     * null entry throws.
     */
    public ViewPointMapper(ArrayList intValues, ArrayList floatValues) {
        int size = intValues.size();
        this.scratchLocation = new int[size];
        this.scratchMatrix = new float[size];
        int i = 0;
        while (i < size) {
            this.scratchLocation[i] = (Integer) intValues.get(i);
            this.scratchMatrix[i] = (Float) floatValues.get(i);
            i++;
        }
    }

    @Override
    public void apply(View view, float[] matrix4x4) {
        MatrixUtils.setIdentity(matrix4x4);
        mapPointsToRoot(view, matrix4x4);
    }

    // Accumulates the transforms from the root down to this view into the given matrix
    public void mapPointsToRoot(View view, float[] matrix) {
        ViewParent parent = view.getParent();
        float[] scratch = this.scratchMatrix;
        if (parent instanceof View) {
            // Recursing first puts the ancestors' transforms into the matrix before this view's
            // scroll and position are added.
            mapPointsToRoot((View) parent, matrix);
            float scrollX = -(float) view.getScrollX();
            float scrollY = -(float) view.getScrollY();
            MatrixUtils.setIdentity(scratch);
            MatrixUtils.translate(scratch, scrollX, scrollY);
            AddressFormatter2.multiply(matrix, scratch);
            float left = view.getLeft();
            float top = view.getTop();
            MatrixUtils.setIdentity(scratch);
            MatrixUtils.translate(scratch, left, top);
            AddressFormatter2.multiply(matrix, scratch);
        } else {
            // The topmost view is placed by its window location instead of left/top, which anchors
            // the chain in window coordinates; for example, a root at (0, 48) adds a 48-pixel
            // vertical shift.
            int[] location = this.scratchLocation;
            view.getLocationInWindow(location);
            float scrollX = -(float) view.getScrollX();
            float scrollY = -(float) view.getScrollY();
            MatrixUtils.setIdentity(scratch);
            MatrixUtils.translate(scratch, scrollX, scrollY);
            AddressFormatter2.multiply(matrix, scratch);
            float x = location[0];
            float y = location[1];
            MatrixUtils.setIdentity(scratch);
            MatrixUtils.translate(scratch, x, y);
            AddressFormatter2.multiply(matrix, scratch);
        }
        Matrix viewMatrix = view.getMatrix();
        // Identity matrices are skipped to save a multiply; a rotation, scale or translation set
        // on the view is applied last, after its position.
        if (!viewMatrix.isIdentity()) {
            Channel2.getValues(viewMatrix, scratch);
            AddressFormatter2.multiply(matrix, scratch);
        }
    }
}
