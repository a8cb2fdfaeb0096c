/*
 * Lazily builds one of two objects for a DietaryFragment, chosen by kind: injection parameters
 * carrying the launchForPreferences flag read from the fragment's viewModel, or an ItemAdapter
 * bound to the refreshListener of the view model held in viewModelLazy.
 */
package com.bellavia;

import com.bellavia.ordering.ui.fragment.dietary.DietaryFragment;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class DietaryFragmentProvider implements Function0 {
    /**
     * Fixed at construction, so every invoke on one provider takes the same branch.
     */
    public final int kind;
    public final DietaryFragment fragment;

    public DietaryFragmentProvider(DietaryFragment dietaryFragment, int n) {
        this.kind = n;
        this.fragment = dietaryFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind){
            case 0:
                int defaultCode = DietaryFragment.DEFAULT_CODE;
                Object[] values = {((DietaryFragmentArgs) fragment.viewModel.getValue()).launchForPreferences};
                return new InjectionParameters(2, kotlin.collections.c.O0(values));
            // Any kind other than 0 takes this branch.
            default:
                defaultCode = DietaryFragment.DEFAULT_CODE;
                DietaryTagListener listener = ((RewardsExchangeViewModel3) ((Lazy) fragment.viewModelLazy).getValue()).refreshListener;
                return new ItemAdapter(listener, 1);
        }
    }
}
