/*
 * Captures the arguments of two composables in a Function2 so either can be re-invoked with a
 * Composer. Kind 0 calls ViewModelScopes.Content and kind 1 calls ChipItem.Chip, each with the
 * stored enabled flag, modifier and Function0. The second invoke argument is never read.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableSwitch implements Function2 {
    public final int kind;
    public final Function0 content;
    public final boolean enabled;
    public final int changedFlags;
    public final Modifier modifier;

    /**
     * Kind 0 constructor; its fourth argument is not kept, and the fifth becomes changedFlags and
     * is passed as Content's last argument.
     */
    public ComposableSwitch(boolean z, Modifier modifier, Function0 function0, int i, int i2) {
        this.kind = 0;
        this.enabled = z;
        this.modifier = modifier;
        this.content = function0;
        this.changedFlags = i2;
    }

    /**
     * Kind 1 constructor; here changedFlags becomes the changed value given to Chip.
     */
    public ComposableSwitch(Modifier modifier, Function0 function0, boolean z, int i) {
        this.kind = 1;
        this.modifier = modifier;
        this.content = function0;
        this.enabled = z;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Kind 0 always uses updateChangedFlags(1) as the changed value and hands the
                // stored flags on separately.
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                ViewModelScopes.Content(this.enabled, this.modifier, this.content, composer, changed, this.changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                // Or-ing 1 into the stored flags sets the low bit before updateChangedFlags; e.g.
                // stored 6 becomes 7.
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ChipItem.Chip(changed2, composer2, this.modifier, this.content, this.enabled);
                return Unit.INSTANCE;
        }
    }
}
