/*
 * Contract for a popup that shows list adapter items with a prompt, background, offsets,
 * dimensions and a selected position, and can report whether it is showing and dismiss itself.
 */
package com.bellavia;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface PopupMenuHelper {
    void dismiss();

    Drawable getBackground();

    int getHeight();

    CharSequence getPrompt();

    int getSelectedPosition();

    boolean isShowing();

    void setAdapter(ListAdapter listAdapter);

    void setBackground(Drawable drawable);

    void setDimensions(int i, int i2);

    void setHorizontalOffset(int offset);

    void setPrompt(CharSequence prompt);

    void setSelectedPosition(int position);

    void setVerticalOffset(int offset);
}
