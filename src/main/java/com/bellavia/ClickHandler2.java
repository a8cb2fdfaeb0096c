package com.bellavia;

import android.view.View;

/**
 * A binding that handles the clicks of its ClickListener callbacks; sourceId tells the callbacks
 * apart.
 */
public interface ClickHandler2 {
    void onClick(View view, int sourceId);
}
