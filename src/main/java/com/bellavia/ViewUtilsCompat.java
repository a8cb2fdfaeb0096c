/*
 * Sets view bounds, transform matrices and transition visibility through the ViewUtilsApi29 and
 * ViewUtilsApi28 helpers, recording in static flags which platform methods are absent. After the
 * first NoSuchMethodError for an operation, its flag drops to false and that operation becomes a
 * silent no-op for the rest of the process.
 */
package com.bellavia;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;

// Each call is attempted until the platform method turns out to be missing
public class ViewUtilsCompat extends ErrorMessageFactory
{
    /**
     * Static and shared by all instances, so one failure disables the call everywhere; nothing
     * sets them back to true.
     */
    public static boolean hasTransformMatrix = true;
    public static boolean hasInverseMatrix = true;
    public static boolean hasLeftTopRightBottom = true;
    public static boolean hasTransitionVisibility = true;

    public void setLeftTopRightBottom(final View view, final int n, final int n2, final int n3, final int n4) {
        // When the flag is false the call does nothing, so the view keeps its old bounds.
        if (ViewUtilsCompat.hasLeftTopRightBottom) {
            try {
                ViewUtilsApi29.setLeftTopRightBottom(view, n, n2, n3, n4);
            }
            catch (NoSuchMethodError noSuchMethodError) {
                ViewUtilsCompat.hasLeftTopRightBottom = false;
            }
        }
    }

    public void setTransformMatrix(final View view, final Matrix matrix) {
        if (ViewUtilsCompat.hasTransformMatrix) {
            try {
                ViewUtilsApi29.setTransformMatrix(view, matrix);
            }
            catch (NoSuchMethodError noSuchMethodError) {
                ViewUtilsCompat.hasTransformMatrix = false;
            }
        }
    }

    public void setInverseMatrix(final View view, final Matrix matrix) {
        if (ViewUtilsCompat.hasInverseMatrix) {
            try {
                ViewUtilsApi29.setInverseMatrix(view, matrix);
            }
            catch (NoSuchMethodError noSuchMethodError) {
                ViewUtilsCompat.hasInverseMatrix = false;
            }
        }
    }

    @Override
    public void setTransitionVisibility(final View view, final int n) {
        // API 28 takes the superclass path; other versions try the ViewUtilsApi28 helper under the
        // same flag scheme.
        if (Build.VERSION.SDK_INT == 28) {
            super.setTransitionVisibility(view, n);
        }
        else if (ViewUtilsCompat.hasTransitionVisibility) {
            try {
                ViewUtilsApi28.setTransitionVisibility(view, n);
            }
            catch (NoSuchMethodError noSuchMethodError) {
                ViewUtilsCompat.hasTransitionVisibility = false;
            }
        }
    }
}
