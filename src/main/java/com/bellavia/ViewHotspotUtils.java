/*
 * Passes touch coordinates to View.drawableHotspotChanged, which moves the hotspot of the view's
 * drawables.
 */
package com.bellavia;

import android.view.View;

public abstract class ViewHotspotUtils {
    public static void setHotspot(View view, float x, float y) {
        view.drawableHotspotChanged(x, y);
    }
}
