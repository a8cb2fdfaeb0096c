/*
 * Closure that captures a modifier, a thickness and a colour. When Compose invokes it with a
 * composer, it draws them through EnumInspector.HorizontalOrVerticalSpacer.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacerComposable implements Function2 {
    public final Modifier modifier;
    public final float thickness;
    public final long color;

    public SpacerComposable(Modifier modifier, float thickness, long color, int flags) {
        this.modifier = modifier;
        this.thickness = thickness;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming change bits are read but not passed on; the callee gets fixed flags from
        // updateChangedFlags instead.
        EnumInspector.HorizontalOrVerticalSpacer(this.modifier, this.thickness, this.color, composer, RecomposeScopeImplKt.updateChangedFlags(391));
        return Unit.INSTANCE;
    }
}
