/*
 * Exposes the Material 3 Scrim color-scheme role as a constant assigned once when the class loads.
 */
package com.bellavia;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;

public abstract class ScrimDefaults {
    public static final ColorSchemeKeyTokens scrimRole;

    static {
        scrimRole = ColorSchemeKeyTokens.Scrim;
    }
}
