/*
 * Compose restart lambda that redraws one of three composables with the captured modifier and
 * enabled flag, chosen by index: 0 gives a primary button, 1 a link, and any other value a rewards
 * food banner.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedComposable implements Function2 {

    public final int index;
    public final Modifier modifier;
    public final boolean enabled;

    /**
     * Uses index 1, the link; the int argument is ignored.
     */
    public ThemedComposable(final boolean enabled, final Modifier modifier, int index) {

        this.index = 1;
        this.enabled = enabled;
        this.modifier = modifier;
    }

    /**
     * n is not stored; index selects the branch in invoke.
     */
    public ThemedComposable(final Modifier modifier, final boolean enabled, final int n, final int index) {
        super();
        this.index = index;
        this.modifier = modifier;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        final int index = this.index;
        final Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        switch (index) {


            case 0:
                ViewModelScopes.themedPrimaryButton(RecomposeScopeImplKt.updateChangedFlags(49), composer, this.modifier, this.enabled);
                return Unit.INSTANCE;

            case 1:

                final int changedFlags0 = RecomposeScopeImplKt.updateChangedFlags(1);
                AddressComponentsHelper.themedLink(changedFlags0, composer, this.modifier, this.enabled);
                return Unit.INSTANCE;

            default:
                final int changedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
                RewardsScreens.rewardsFoodBanner(changedFlags, composer, this.modifier, this.enabled);
                return Unit.INSTANCE;
        }
    }
}
