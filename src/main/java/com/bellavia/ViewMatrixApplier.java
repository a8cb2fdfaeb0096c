/*
 * Callback that applies a float matrix array to a given View.
 */
package com.bellavia;

import android.view.View;

public interface ViewMatrixApplier {
    void apply(View view, float[] matrix);
}
