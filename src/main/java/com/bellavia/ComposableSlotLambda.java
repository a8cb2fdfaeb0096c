/*
 * Packs the arguments of one of two composable calls into one Kotlin Function2 so Compose can
 * re-run that call later with a fresh Composer. The constructor used fixes kind, and kind tells
 * invoke how to cast the shared slots first through fourth. Kind 0 renders CollectionUtils2 with a
 * modifier, two text styles and a callback. Kind 1 shows ComposableGroup with a list context,
 * input state, slot key and config holder.
 */
package com.bellavia;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableSlotLambda implements Function2 {
    /**
     * Set to 0 or 1 only by the constructors; invoke treats any value other than 0 as the second
     * shape.
     */
    public final int kind;
    public final Object first;
    public final int bits;
    public final int changed;
    public final Object second;
    public final Object third;
    /**
     * Typed as kotlin.Function so it can hold either a Function0 or a ComposableConfigHolder; the
     * second assignment compiles only because that type is a Function.
     */
    public final Function fourth;

    public ComposableSlotLambda(Modifier modifier, int i, int i2, TextStyle textStyleCopier, TextStyle textStyleCopier2, Function0 function0, int i3) {
        this.kind = 0;
        this.first = modifier;
        this.bits = i;
        this.changed = i2;
        this.second = textStyleCopier;
        this.third = textStyleCopier2;
        this.fourth = function0;
    }

    public ComposableSlotLambda(ListContext listContext, InputState inputState, SlotKey slotKey, ComposableConfigHolder composableConfigHolder, int i, int i2) {
        this.kind = 1;
        this.first = listContext;
        this.second = inputState;
        this.third = slotKey;
        this.fourth = composableConfigHolder;
        this.bits = i;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // These casts must match the order the first constructor stores its arguments in; a
            // mismatch fails at runtime with ClassCastException.
            case 0:
                Modifier modifier = (Modifier) this.first;
                TextStyle a2 = (TextStyle) this.second;
                TextStyle b2 = (TextStyle) this.third;
                Function0 function0 = (Function0) this.fourth;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(433);
                CollectionUtils2.render(modifier, this.bits, this.changed, a2, b2, function0, composer, flags);
                return Unit.INSTANCE;
            default:
                ListContext listContext = (ListContext) this.first;
                InputState inputState = (InputState) this.second;
                SlotKey slotKey = (SlotKey) this.third;
                ComposableConfigHolder composableConfigHolder = (ComposableConfigHolder) this.fourth;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here bits is the mask given to updateChangedFlags, with its lowest bit forced
                // on, while changed goes to show as its separate trailing argument.
                ComposableGroup.show(listContext, inputState, slotKey, composableConfigHolder, composer2, RecomposeScopeImplKt.updateChangedFlags(this.bits | 1), this.changed);
                return Unit.INSTANCE;
        }
    }
}
