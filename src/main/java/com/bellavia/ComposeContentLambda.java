/*
 * A Compose content function with two variants, chosen by which constructor is used. Variant 0
 * draws an ActionButton whose click callback is a ProfileRetryAction for the view model,
 * remembered in the composition. Variant 1 draws ExtrasScreen for the same view model.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    public final int variant;
    public final ProfileViewModel3 $viewModel;

    public ComposeContentLambda(ProfileViewModel3 profileViewModel3) {
        this.variant = 0;
        this.$viewModel = profileViewModel3;
    }

    // Any second argument selects the second variant.
    public ComposeContentLambda(ProfileViewModel3 profileViewModel3, int i) {
        this.variant = 1;
        this.$viewModel = profileViewModel3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object obj3;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                boolean z = true;
                // z is false only when the low two bits of the changed flags equal 2; only then
                // may a skipping composer skip the whole group. For example, 6 & 3 = 2 allows a
                // skip, while 7 & 3 = 3 forces the body to run.
                if ((intValue & 3) == 2) {
                    z = false;
                }
                if (z || !composer.getSkipping()) {
                    ProfileViewModel3 profileViewModel3 = this.$viewModel;
                    boolean changed = composer.changedInstance(profileViewModel3);
                    Object value = composer.rememberedValue();
                    // The callback is rebuilt only when the view model instance changed or nothing
                    // was remembered yet, so recompositions reuse one Function0.
                    if (changed || value == Composer.Companion.getEmpty()) {
                        value = new ProfileRetryAction(profileViewModel3, 0);
                        composer.updateRememberedValue(value);
                    }
                    obj3 = value;
                    ButtonComposables.ActionButton(0, 0, 7, composer, null, (Function0) obj3);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // ExtrasScreen gets changed flags derived from the constant 1 by
                // updateChangedFlags.
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                ExtrasUtils.ExtrasScreen(this.$viewModel, composer2, flags);
                return Unit.INSTANCE;
        }
    }
}
