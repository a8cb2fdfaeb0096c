package com.bellavia;

import androidx.compose.material3.tokens.TypographyKeyTokens;

public abstract class TypographyDefaults {

    /**
     * Always 0; the static block exists to initialize the style enum with this class.
     */
    public static final int marker;

    static {
        marker = 0;
        // Touches the style enum so it is initialized along with this class.
        TypographyKeyTokens style = TypographyKeyTokens.BodyLarge;
    }
}
