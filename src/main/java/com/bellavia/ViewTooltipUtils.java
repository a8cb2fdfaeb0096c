/*
 * Sets a view's tooltip text through View.setTooltipText, a method from API level 26.
 */
package com.bellavia;

import android.view.View;

public abstract class ViewTooltipUtils {
    public static void setTooltip(View view, CharSequence text) {
        view.setTooltipText(text);
    }
}
