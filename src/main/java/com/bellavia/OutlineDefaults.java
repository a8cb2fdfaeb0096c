/*
 * Shared outline defaults: the OutlineVariant color token and a width of 1.
 */
package com.bellavia;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;

public abstract class OutlineDefaults {
    public static final ColorSchemeKeyTokens outlineColor = ColorSchemeKeyTokens.OutlineVariant;

    public static final float outlineWidth = 1f;
}
