/*
 * Casts its argument to SidecarDisplayFeature and returns the result of SidecarAdapter.translate;
 * any other argument type throws ClassCastException.
 */
package com.bellavia;

import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;

public final class DisplayFeatureMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return SidecarAdapter.translate((SidecarDisplayFeature) obj);
    }
}
