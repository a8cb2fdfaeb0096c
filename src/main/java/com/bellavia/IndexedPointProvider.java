/*
 * Supplies an android.graphics.PointF for a given integer index.
 */
package com.bellavia;

import android.graphics.PointF;

public interface IndexedPointProvider {
    PointF pointAt(int index);
}
