/*
 * Adapts a modifier and a content lambda into a Function2 that renders one of two screen
 * composables. Which one is rendered depends on the constructor that built the wrapper.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper2 implements Function2 {
    public final int classId;
    public final Function1 content;
    public final Modifier modifier;

    /**
     * This constructor fixes classId at 0, so invoke calls ScreenComposables. The other
     * constructor is told apart only by its parameter order.
     */
    public ComposableWrapper2(Modifier modifier, Function1 function1, int i) {
        this.classId = 0;
        this.modifier = modifier;
        this.content = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                ScreenComposables.screenWithModifier(RecomposeScopeImplKt.updateChangedFlags(1), composer, this.modifier, this.content);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                CompoundButtonBindings.screenWithModifier(RecomposeScopeImplKt.updateChangedFlags(1), composer2, this.modifier, this.content);
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor fixes classId at 1, so invoke calls CompoundButtonBindings instead.
     */
    public ComposableWrapper2(Function1 content, Modifier modifier, int i) {
        this.classId = 1;
        this.content = content;
        this.modifier = modifier;
    }
}
