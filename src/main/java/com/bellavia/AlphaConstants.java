/*
 * Defines one shared float constant, 0.38, assigned once in the static initializer.
 */
package com.bellavia;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;

public abstract class AlphaConstants {

    public static final float DISABLED_ALPHA;

    static {
        ColorSchemeKeyTokens role = ColorSchemeKeyTokens.Background;
        DISABLED_ALPHA = 0.38F;
    }

}
