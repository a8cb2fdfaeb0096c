/*
 * Gets a Compose Painter for a drawable resource id while composing. All three methods make the
 * same call: each takes the changed flags before the composer and passes them to painterResource
 * in the reverse order, which is the order that function expects.
 */
package com.bellavia;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

/**
 * Compose's painterResource under the names the decompiled callers use (drawable id, changed flags,
 * composer).
 */
public final class PainterResources {
    public static Painter painterResource(int id, int changed, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }

    public static Painter painter(int id, int changed, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }

    public static Painter load(int id, int changed, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }
}
