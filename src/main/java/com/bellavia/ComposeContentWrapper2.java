/*
 * Function2 that Compose calls with a Composer and a changed int. variant picks which composable
 * to re-run, target holds that call's main object and enabled holds its boolean. Variants 0 to 2
 * cast target to Function0, SchoolRank and Function2, and every other variant treats it as a
 * Modifier.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.bellavia.data.network.model.chipotleuhub.SchoolRank;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeContentWrapper2 implements Function2 {
    public final int variant;
    public final boolean enabled;
    public final Object target;
    /**
     * Raw flags word; how it reaches the composable differs by branch.
     */
    public final int flags;

    public ComposeContentWrapper2(int flags, boolean enabled, int variant, Object target) {
        this.variant = variant;
        this.enabled = enabled;
        this.target = target;
        this.flags = flags;
    }

    /**
     * Always builds variant 1, and changed is not stored.
     */
    public ComposeContentWrapper2(SchoolRank schoolRank, boolean enabled, int changed, int flags) {
        this.variant = 1;
        this.target = schoolRank;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Function0 function0 = (Function0) this.target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // OR-ing with 1 sets the lowest flag bit before updateChangedFlags. Every branch
                // does this except variant 1.
                AddressComponentsHelper.ConditionalContent(this.enabled, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                SchoolRank schoolRank = (SchoolRank) this.target;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Variant 1 passes updateChangedFlags(1) as the changed word and the raw flags as
                // a separate final argument.
                Errors.SchoolRankRow(schoolRank, this.enabled, composer2, RecomposeScopeImplKt.updateChangedFlags(1), this.flags);
                return Unit.INSTANCE;
            case 2:
                Function2 function2 = (Function2) this.target;
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                AppUtils2.BackHandler(this.enabled, function2, composer3, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Modifier modifier = (Modifier) this.target;
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // This call takes the flags first and enabled last, unlike the other branches.
                ExtrasUtils.ActivationStatus(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), composer4, modifier, this.enabled);
                return Unit.INSTANCE;
        }
    }
}
