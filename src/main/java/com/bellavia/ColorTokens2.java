/*
 * Holds one int constant set to zero in the static initializer, which also reads a typography key.
 */
package com.bellavia;

import androidx.compose.material3.tokens.TypographyKeyTokens;

public abstract class ColorTokens2 {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;

        TypographyKeyTokens bodyLarge = TypographyKeyTokens.BodyLarge;
    }
    
}
