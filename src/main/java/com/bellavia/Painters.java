/*
 * Gets a Compose Painter for a drawable resource id while composing. The four methods are one call
 * under different names, so callers may use any of them alike.
 */
package com.bellavia;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

/**
 * Compose's painterResource in the form the decompiled callers use: the drawable id, its changed
 * flags, then the composer.
 */
public final class Painters {
    public static Painter painterResource(int id, int changed, Composer composer) {
        // Compose's painterResource takes the composer before the changed flags, the reverse of
        // these methods' order, so each call swaps them.
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }

    public static Painter resource(int id, int changed, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }

    public static Painter painter(int id, int changed, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }

    public static Painter resourcePainter(int id, int changed, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }
}
