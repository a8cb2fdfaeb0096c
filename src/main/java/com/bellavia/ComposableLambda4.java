/*
 * One Function2 class serves two composable calls, chosen by kind. The constructor taking a
 * Function0 sets kind 0 and calls CursorUtil.radioButtonItem. The one taking a Function2 sets kind
 * 1 and calls ScalarSerializer.composeItem. invoke gets the Composer and an Integer and forwards
 * the stored modifier, title, content and enabled flag.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda4 implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * Typed as Function so that it can hold either constructor's lambda; invoke casts it back
     * according to kind.
     */
    public final Function content;
    public final String title;
    public final boolean enabled;
    public final int flags;

    public ComposableLambda4(Modifier modifier, Function2 content, String title, boolean enabled, int changed, int flags) {
        this.kind = 1;
        this.modifier = modifier;
        this.content = content;
        this.title = title;
        this.enabled = enabled;
        this.flags = flags;
    }

    public ComposableLambda4(Modifier modifier, boolean enabled, String title, Function0 content, int flags) {
        this.kind = 0;
        this.modifier = modifier;
        this.content = content;
        this.enabled = enabled;
        this.title = title;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 of flags is set before updateChangedFlags re-encodes it for the call.
                CursorUtil.radioButtonItem(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), composer, this.modifier, this.title, (Function0) this.content, this.enabled);
                return Unit.INSTANCE;
            // Handles kind 1, which the Function2 constructor sets.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                ScalarSerializer.composeItem(this.modifier, (Function2) this.content, this.title, this.enabled, composer2, RecomposeScopeImplKt.updateChangedFlags(49), this.flags);
                return Unit.INSTANCE;
        }
    }
}
