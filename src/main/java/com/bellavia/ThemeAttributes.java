/*
 * Returns the resource id of the theme's colorError attribute.
 */
package com.bellavia;

import com.bellavia.ordering.R;

public abstract class ThemeAttributes {
    public static int getErrorColorAttr() {
        return R.attr.colorError;
    }
}
