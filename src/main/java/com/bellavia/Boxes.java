package com.bellavia;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Compose's content-less Box (a layout that only draws its modifier) in the form the decompiled
 * callers use: the modifier, then their composer and changed flags.
 */
public final class Boxes {
    public static void box(Modifier modifier, Composer composer, int changed) {
        BoxKt.Box(modifier, composer, changed);
    }
}
