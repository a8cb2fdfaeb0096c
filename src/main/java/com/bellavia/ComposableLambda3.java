/*
 * Wraps a modifier and an int so that one of eleven composable functions can be called later
 * through the Function2 interface. Constructors differ only in the variant they store: the first
 * fixes 0, the second fixes 1, and the last two take the variant as an argument. invoke takes the
 * Composer from its first argument, ignores its second, chooses the call by variant and always
 * returns Unit.INSTANCE.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda3 implements Function2 {
    // Selects which composable this lambda restarts.
    public final int variant;
    /**
     * For variants 0, 1, 8 and 9 this value is passed to the composable as an ordinary int
     * argument. For every other variant it is the changed mask, which invoke ORs with 1 before
     * updateChangedFlags normalises it.
     */
    public final int changed;
    public final Modifier modifier;

    public ComposableLambda3(int changed, Modifier modifier, int defaults) {
        this.variant = 0;
        this.changed = changed;
        this.modifier = modifier;
    }

    public ComposableLambda3(Modifier modifier, int defaults, int changed) {
        this.variant = 1;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * The byte parameter is never read; its type keeps this signature apart from the (Modifier,
     * int, int, int) constructor below.
     */
    public ComposableLambda3(Modifier modifier, int changed, int variant, byte marker) {
        this.variant = variant;
        this.modifier = modifier;
        this.changed = changed;
    }

    public ComposableLambda3(Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The cast throws ClassCastException if the first argument is not a Composer.
        Composer composer = (Composer) composerArg;
        switch (this.variant) {
            case 0: {
                // Variants 0, 8 and 9 pass a fixed mask of 1 and hand changed to the callee as the
                // leading int argument.
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                UiSupport.ValueContent(this.changed, flags, composer, this.modifier);
                return Unit.INSTANCE;
            }
            case 1: {
                // The argument order differs from variant 0: here the normalised flags come first
                // and changed comes second.
                ValueRowKt.ValueRow(RecomposeScopeImplKt.updateChangedFlags(1), this.changed, composer, this.modifier);
                return Unit.INSTANCE;
            }
            case 2: {
                // ORing in 1 sets the lowest bit of the saved mask before normalising; for
                // example, a saved 6 becomes 7.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ModifierBoxKt.ModifierBox(this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UiSupport.ModifierContent(this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlainPanelKt.PlainPanel(this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
            case 5: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SimpleCardKt.SimpleCard(this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
            case 6: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                InfoBlockKt.InfoBlock(this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
            case 7: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FooterBlockKt.FooterBlock(this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
            case 8: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                CountBadgeKt.CountBadge(this.changed, flags, composer, this.modifier);
                return Unit.INSTANCE;
            }
            case 9: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                IndexedRowKt.IndexedRow(this.changed, flags, composer, this.modifier);
                return Unit.INSTANCE;
            }
            // Any variant outside 0–9, including a negative one, falls through to StaticSection.
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BindingAdapters.StaticSection(this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
