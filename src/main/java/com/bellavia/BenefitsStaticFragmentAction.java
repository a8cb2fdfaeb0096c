/*
 * No-argument action bound to a fragment; on invoke it resolves the fragment's lazily created
 * BasketController and either navigates back or dispatches a DispatchFunction2 through
 * ActionDispatcher, chosen by the kind given at construction. It always returns Unit.
 */
package com.bellavia;

import com.bellavia.ordering.ui.fragment.university.BenefitsStaticFragment;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BenefitsStaticFragmentAction implements Function0 {
    /**
     * 0 selects navigating back; every other value selects the dispatch branch.
     */
    public final int kind;
    public final BenefitsStaticFragment fragment;

    public BenefitsStaticFragmentAction(BenefitsStaticFragment benefitsStaticFragment, int i) {
        this.kind = i;
        this.fragment = benefitsStaticFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        BenefitsStaticFragment benefitsStaticFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = BenefitsStaticFragment.staticIndex;
                // The viewModel field is cast to Lazy, so getValue creates the controller on first
                // use and returns the same one afterwards.
                final BasketController basketController = (BasketController) ((Lazy) benefitsStaticFragment.viewModel).getValue();
                basketController.getClass();
                TabNavigation.navigateBack(basketController);
                return Unit.INSTANCE;
            default:
                int i3 = BenefitsStaticFragment.staticIndex;
                BasketController basketController2 = (BasketController) ((Lazy) benefitsStaticFragment.viewModel).getValue();
                basketController2.getClass();
                ActionDispatcher actionDispatcher = ActionDispatcher.INSTANCE;
                // The controller is passed both as the dispatch target and into the
                // DispatchFunction2.
                ActionDispatcher.dispatch(basketController2, new DispatchFunction2(basketController2, 21));
                return Unit.INSTANCE;
        }
    }
}
