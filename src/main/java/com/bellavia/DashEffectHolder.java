/*
 * Immutable wrapper carrying one Android DashPathEffect as a single value.
 */
package com.bellavia;

import android.graphics.DashPathEffect;

public final class DashEffectHolder {
    public final DashPathEffect dashEffect;

    public DashEffectHolder(DashPathEffect dashPathEffect) {
        this.dashEffect = dashPathEffect;
    }
}
