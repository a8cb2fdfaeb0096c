/*
 * Wraps one of four composable calls as a Function2 so it can be stored and later invoked with a
 * Composer. The constructors fix the modifier, the text, the flags and a kind selector. invoke ORs
 * 1 into the stored flags and passes them through Compose's updateChangedFlags. It then routes by
 * kind: 0 goes to LazyFactory.create, 1 to BundleArgsKt.bindStrings, 2 to BundleArgsKt.bindValues,
 * and any other value to RecyclerViewUtils.bind.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableAdapter implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final String text;
    public final int flags;

    public ComposableAdapter(Modifier modifier, String text, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.text = text;
        this.flags = flags;
    }

    /**
     * Sets the same fields as the other constructor, only taking the text before the modifier.
     */
    public ComposableAdapter(String text, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer typedComposer = (Composer) composer;
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        switch (this.kind) {
            case 0:
                LazyFactory.create(changedFlags, typedComposer, this.modifier, this.text);
                break;
            case 1:
                BundleArgsKt.bindStrings(changedFlags, typedComposer, this.modifier, this.text);
                break;
            case 2:
                BundleArgsKt.bindValues(changedFlags, typedComposer, this.modifier, this.text);
                break;
            default:
                RecyclerViewUtils.bind(changedFlags, typedComposer, this.modifier, this.text);
                break;
        }
        // Function2 needs a return value, so every call returns Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
