/*
 * Reads the start and end positions of a child view and of the parent, and fetches a child by
 * index.
 */
package com.bellavia;

import android.view.View;

public interface ViewPositionHelper {
    int getChildStart(View view);

    int getChildEnd(View view);

    int getParentStart();

    int getParentEnd();

    View getChildAt(int index);
}
