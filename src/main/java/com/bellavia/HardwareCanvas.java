/*
 * A Canvas that always reports itself as hardware accelerated.
 */
package com.bellavia;

import android.graphics.Canvas;

public final class HardwareCanvas extends Canvas {
    @Override // android.graphics.Canvas
    public final boolean isHardwareAccelerated() {
        return true;
    }
}
