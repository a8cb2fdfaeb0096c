/*
 * Function0 whose product depends on kind. Kind 0 builds Koin ParametersHolder parameters holding
 * a PcmCategory of type FEATURED for the selectedCategory read from the fragment's navigation
 * arguments. Any other kind builds an ItemAdapter over the fragment's view model owner, passing 1.
 */
package com.bellavia;

import org.koin.core.parameter.ParametersHolder;
import com.bellavia.domain.enums.PcmType;
import com.bellavia.ordering.ui.fragment.preconfigured.FeaturedFragment;

import kotlin.jvm.functions.Function0;

public final class FeaturedArgs implements Function0<Object> {
    public final FeaturedFragment fragment;
    public final int kind;

    public FeaturedArgs(FeaturedFragment featuredFragment, int i) {
        this.kind = i;
        this.fragment = featuredFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        FeaturedFragment featuredFragment = this.fragment;
        switch (i) {
            case 0:
                Object[] params = {new PcmCategory(PcmType.FEATURED, ((FeaturedFragmentArgs) featuredFragment.navArgs.getValue()).selectedCategory)};
                return new ParametersHolder(2, kotlin.collections.c.O0(params));
            default:
                return new ItemAdapter(featuredFragment.getViewModelOwner(), 1);
        }
    }
}
