package com.bellavia;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Compose's Spacer in the form the decompiled callers use: the composer first, then the modifier
 * that gives the empty space its size (no changed flags of their own, so 0 is passed on).
 */
public final class Spacers {
    public static void spacer(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }
}
