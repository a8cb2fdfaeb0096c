/*
 * ViewLayoutListener with a child-layout callback that takes the child's edges, a mode and its
 * measured dimensions.
 */
package com.bellavia;

import android.view.View;

public interface ViewLayoutHandler extends ViewLayoutListener {
    void onLayoutChild(View view, int left, int top, int right, int bottom, int mode,
            int[] measuredDimen);
}
