/*
 * Compose content for the consolidated rewards exchange fragment, with caseIndex choosing the
 * body. Case 0 collects the fragment's UI state and renders ComposeScreen around a remembered
 * lambda of this class with caseIndex 1. That lambda, like any index other than 0, takes the
 * default branch and draws rewardsExchangeScreen with the fragment's view model. Both branches
 * skip their work when the flags allow it and the composer reports it is skipping.
 */
package com.bellavia;

import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.bellavia.ordering.ui.fragment.quickrewards.consolidated.rewardsexchange.ConsolidatedRewardsExchangeFragment;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RewardsExchangeContent implements Function2 {
    // Selects which of the fragment's lambda bodies this instance runs.
    public final int caseIndex;
    public final ConsolidatedRewardsExchangeFragment fragment;

    public RewardsExchangeContent(ConsolidatedRewardsExchangeFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Both arguments are cast before the switch, so every branch expects a Composer and an
        // Integer of changed flags.
        Composer composer = (Composer) obj;
        int index = ((Integer) obj2).intValue();
        ConsolidatedRewardsExchangeFragment fragment = this.fragment;
        switch (this.caseIndex) {
            case 0:
                int i = ConsolidatedRewardsExchangeFragment.initialState;
                boolean execute = true;
                // When bits 0 and 1 of the flags equal 2, the body is skipped and composer.skipToGroupEnd()
                // runs instead.
                if ((index & 3) == 2) {
                    execute = false;
                }
                if ((execute || !composer.getSkipping())) {
                    CartOptions cartOptions = (CartOptions) SnapshotStateKt.collectAsState(fragment.getUiState(), null, composer, 0, 1).getValue();
                    ComposeScreen.render(cartOptions, ComposableLambdaKt.rememberComposableLambda(915672165, true, new RewardsExchangeContent(fragment, 1), composer, 54), composer, 48, 0);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                int i2 = ConsolidatedRewardsExchangeFragment.initialState;
                boolean execute2 = true;
                if ((index & 3) == 2) {
                    execute2 = false;
                }
                if ((execute2 || !composer.getSkipping())) {
                    // Reads the view model through the fragment's Lazy, so the first draw creates
                    // it if nothing has created it yet.
                    AddMethod.rewardsExchangeScreen((ConsolidatedRewardsExchangeViewModel) ((Lazy) fragment.viewModel).getValue(), composer, 0);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
