/*
 * Animates between two Matrix values. Each call reads both matrices into nine-float arrays,
 * combines each entry with ViewUtils2.lerp at the current fraction, and loads the result into one
 * reused Matrix. Each call also records the fraction on the linked CollapseAnimation.
 */
package com.bellavia;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class MatrixEvaluator implements TypeEvaluator {
    public final CollapseAnimation animation;
    public final float[] startValues;
    public final float[] endValues;
    public final Matrix matrix;

    public MatrixEvaluator(CollapseAnimation collapseAnimation) {
        this.animation = collapseAnimation;
        this.startValues = new float[9];
        this.endValues = new float[9];
        this.matrix = new Matrix();
    }

    @Override
    public final Object evaluate(float f, Object obj, Object obj2) {
        Matrix matrix = (Matrix) obj;
        Matrix matrix2 = (Matrix) obj2;
        this.animation.fraction = f;
        float[] fArr = this.startValues;
        matrix.getValues(fArr);
        float[] fArr2 = this.endValues;
        matrix2.getValues(fArr2);
        for (int i = 0; i < 9; i++) {
            fArr2[i] = ViewUtils2.lerp(fArr2[i], fArr[i], f, fArr[i]);
        }
        Matrix matrix3 = this.matrix;
        // The same Matrix instance is returned on every frame, so a caller that keeps it must copy
        // it.
        matrix3.setValues(fArr2);
        return matrix3;
    }
}
