/*
 * Holds a modifier and a content callback as a two-argument function that takes a Composer and an
 * Integer of changed flags. Each call renders one composable, chosen by the variant fixed at
 * construction. Variants 0 to 6 forward to their composable with flags derived from a fixed
 * constant. Any other variant, including the 7 set by the two-argument constructor, checks the
 * incoming flags and the composer's skip state before rendering a content card. Every branch
 * returns Unit.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda8 implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final Function0 content;

    /**
     * The id argument is not stored; only variant2 decides which branch invoke takes.
     */
    public ComposeContentLambda8(int id, int variant2, Modifier modifier2, Function0 function0) {
        this.variant = variant2;
        this.modifier = modifier2;
        this.content = function0;
    }

    /**
     * Fixes the variant at 7, which no case matches, so invoke takes the default branch.
     */
    public ComposeContentLambda8(Modifier modifier2, Function0 function0) {
        this.variant = 7;
        this.content = function0;
        this.modifier = modifier2;
    }

    /**
     * Fixes the variant at 1, so invoke renders ClickableContent; the id argument is unused.
     */
    public ComposeContentLambda8(Function0 function0, Modifier modifier2, int id) {
        this.variant = 1;
        this.content = function0;
        this.modifier = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean shouldCompose;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The incoming Integer is only cast, so a non-Integer throws ClassCastException;
                // the flags passed on come from the constant, not from the caller's value.
                CoroutineLauncher2.Content(RecomposeScopeImplKt.updateChangedFlags(1), composer, this.modifier, this.content);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                ClickableContent.Content(RecomposeScopeImplKt.updateChangedFlags(1), composer2, this.modifier, this.content);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                AlphaModifiers.Content(RecomposeScopeImplKt.updateChangedFlags(3505), composer3, this.modifier, this.content);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                AppUtils.ErrorScreen(RecomposeScopeImplKt.updateChangedFlags(7), composer4, this.modifier, this.content);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                AppUtils2.IconButton(RecomposeScopeImplKt.updateChangedFlags(1), composer5, this.modifier, this.content);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                ReadyToActivateNavigator.RewardsOnboarding(RecomposeScopeImplKt.updateChangedFlags(1), composer6, this.modifier, this.content);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).getClass();
                ScanAboutScreenKt.ScanAboutScreen(RecomposeScopeImplKt.updateChangedFlags(1), composer7, this.modifier, this.content);
                return Unit.INSTANCE;
            default:
                Composer composer8 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Only flags whose low two bits equal 2 allow skipping; for example 6 & 3 = 2 may
                // skip, while 1 & 3 = 1 forces composition.
                if ((intValue & 3) == 2) {
                    shouldCompose = false;
                } else {
                    shouldCompose = true;
                }
                // Composes when the flags demand it or the composer is not skipping; otherwise the
                // whole group is skipped.
                if (shouldCompose || !composer8.getSkipping()) {
                    // Remembers the inner composable lambda under a fixed key, so it is kept
                    // across recompositions rather than rebuilt on each call.
                    ComposableLambda composableLambda = ComposableLambdaKt.rememberComposableLambda(-1336982403, true, new LambdaDispatcher2(0), composer8, 54);
                    Modifier modifier2 = this.modifier;
                    // Passes the modifier and content through, with two null slots and false; the
                    // leading constant is the flags value handed to ContentCard.
                    ContextDrawableHelper.ContentCard(1572864, composer8, modifier2, null, null, this.content, composableLambda, false);
                } else {
                    // Skipping leaves the previously composed output of this group in place.
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
