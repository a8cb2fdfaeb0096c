/*
 * Compose lambda for the quick-rewards fragment, with three bodies chosen by id. Id 0 reads the
 * fragment's UI state through jwd.D and passes it to xze.a, with a remembered id-1 lambda as
 * content. Id 1 renders fragment.Content. Any other id renders Content with updated changed flags.
 * Ids 0 and 1 can skip their group; the default branch never does.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.bellavia.ordering.ui.fragment.quickrewards.consolidated.QuickRewardsConsolidatedFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class QuickRewardsContentLambda implements Function2 {

    public final QuickRewardsConsolidatedFragment fragment;
    public final int id;

    public QuickRewardsContentLambda(QuickRewardsConsolidatedFragment fragment, int id, byte marker) {
        this.id = id;
        this.fragment = fragment;
    }

    /**
     * This constructor ignores its id argument and always builds the id-2 variant, which takes the
     * default branch.
     */
    public QuickRewardsContentLambda(QuickRewardsConsolidatedFragment fragment, int id) {
        this.id = 2;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int id = this.id;
        QuickRewardsConsolidatedFragment fragment = this.fragment;
        Composer composer = (Composer) composerObject;
        Integer changed = (Integer) changedObject;
        switch (id) {
            case 0: {
                int intValue = changed;
                int stability = QuickRewardsConsolidatedFragment.STABILITY;
                // The group is skipped only when (changed & 3) == 2 and the composer reports
                // skipping. Example: changed 6 gives 6 & 3 = 2, so the group can be skipped, while
                // changed 1 gives 1 and always runs the body.
                if (((intValue & 3) != 2 || !composer.getSkipping())) {
                    xze.a((sa2) jwd.D(fragment.getUiState(), composer).getValue(),
                            ComposableLambdaKt.rememberComposableLambda(1730491502, true, new QuickRewardsContentLambda(fragment, 1, (byte) 0), composer, 54),
                            composer, 48, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                int intValue = changed;
                int stability = QuickRewardsConsolidatedFragment.STABILITY;
                if (((intValue & 3) != 2 || !composer.getSkipping())) {
                    fragment.Content(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                int stability = QuickRewardsConsolidatedFragment.STABILITY;
                // This branch never reads changedObject; it passes updateChangedFlags(1) to
                // Content instead.
                fragment.Content(composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
