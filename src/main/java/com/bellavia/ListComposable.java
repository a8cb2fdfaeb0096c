/*
 * Captures a list, an item-content function and a modifier so one of two list composables can be
 * re-invoked with a Composer: kind 0 calls ViewInsetsUtils.Items and any other kind calls
 * ItemList.Items. Both receive the same arguments in the same order.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListComposable implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final List items;
    public final Function1 itemContent;
    private final int changedFlags;

    /**
     * The fourth argument becomes the stored changed flags and the fifth selects the kind.
     */
    public ListComposable(List list, Function1 function1, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.changedFlags = i;
        this.items = list;
        this.itemContent = function1;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        Composer composer = (Composer) obj;
        // Whatever the kind, the stored flags get their low bit set before updateChangedFlags;
        // e.g. stored 4 becomes 5. The second invoke argument is not read.
        changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        switch (this.kind) {
            case 0:
                ViewInsetsUtils.Items(changed, composer, this.modifier, this.items, this.itemContent);
                return Unit.INSTANCE;
            default:
                ItemList.Items(changed, composer, this.modifier, this.items, this.itemContent);
                return Unit.INSTANCE;
        }
    }
}
