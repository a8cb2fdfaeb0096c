/*
 * Base for canvas drawing steps; each instance owns a Matrix, and all instances share one identity
 * Matrix.
 */
package com.bellavia;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class PathTransform {
   public static final Matrix identityMatrix = new Matrix();
   public final Matrix matrix = new Matrix();

   public abstract void drawWith(Matrix transform, ShadowPainter painter, int level, Canvas canvas);
}
