/*
 * A font family subtype whose only added behavior is the fixed label "FontFamily.Default" from
 * toString.
 */
package com.bellavia;

public final class DefaultFontFamily extends BaseFontFamily {

    @Override
    public final String toString() {
        return "FontFamily.Default";
    }
}
