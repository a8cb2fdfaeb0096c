/*
 * Function2 that replays one of two captured composable calls. Kind 0 draws
 * ItemComposables.SelectableItem from a content lambda, a callback, a modifier, a flag, options
 * and a size provider, and kind 1 calls Render on a captured ItemRenderer. The constructors fix
 * the kind, store the captures in generic slots and drop their final int argument. invoke casts
 * the slots back and passes the composer from its first argument.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeModifierLambda implements Function2 {
    /**
     * Set to 0 by the SelectableItem constructor and to 1 by the renderer one; invoke treats any
     * value other than 0 as the renderer case.
     */
    public final int kind;
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Modifier modifier;
    public final Object third;
    public final Object fourth;

    public ComposeModifierLambda(Function2 function2, Function0 function0, Modifier modifier, boolean z, ItemOptions itemOptions, SizeProvider sizeProvider, int i) {
        this.kind = 0;
        this.first = function2;
        this.second = function0;
        this.modifier = modifier;
        this.flag = z;
        this.third = itemOptions;
        this.fourth = sizeProvider;
    }

    public ComposeModifierLambda(ItemRenderer renderer, boolean z, ItemSource source, Modifier modifier, ItemStyle style, ItemShape shape, int i) {
        this.kind = 1;
        ItemRenderer instance = ItemRenderer.INSTANCE;
        ItemRenderer sameInstance = ItemRenderer.INSTANCE;
        this.first = renderer;
        this.flag = z;
        this.second = source;
        this.modifier = modifier;
        this.third = style;
        this.fourth = shape;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Function2 function2 = (Function2) this.first;
                Function0 function0 = (Function0) this.second;
                ItemOptions itemOptions = (ItemOptions) this.third;
                SizeProvider sizeProvider = (SizeProvider) this.fourth;
                ((Integer) obj2).getClass();
                ItemComposables.SelectableItem(function2, function0, this.modifier, this.flag, itemOptions, sizeProvider, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            default:
                ItemRenderer renderer = (ItemRenderer) this.first;
                ItemSource source = (ItemSource) this.second;
                ItemStyle style = (ItemStyle) this.third;
                ItemShape shape = (ItemShape) this.fourth;
                ItemRenderer instance = ItemRenderer.INSTANCE;
                ((Integer) obj2).getClass();
                // As in kind 0, the mask passed is a fixed constant, not the changed value from
                // the caller.
                renderer.Render(this.flag, source, this.modifier, style, shape, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(114822145));
                return Unit.INSTANCE;
        }
    }
}
