/*
 * Kotlin zero-argument callback that passes one of the country's reward URL fields to
 * ProfileSettingsViewModel.x, chosen by variant, and returns Unit. Several variants share a field:
 * 0, 7 and 12 use m; 1 and 9 use q; 2, 6 and any unlisted value use p; 3 and 11 use k; 4 uses n, 5
 * uses o and 8 uses g. Variant 10 passes an empty string.
 */
package com.bellavia;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FieldForwarder implements Function0 {
    public final int variant;
    public final ProfileSettingsViewModel viewModel;
    public final CountrySpecificResources resources;

    public FieldForwarder(ProfileSettingsViewModel profileSettingsViewModel, CountrySpecificResources countrySpecificResources, int variant) {
        this.variant = variant;
        this.viewModel = profileSettingsViewModel;
        this.resources = countrySpecificResources;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // The variant is fixed at construction, but the urls object is read on each invoke, so the
        // current resources.urls value is the one used.
        switch (this.variant) {
            case 0:
                this.viewModel.x(this.resources.urls.m);
                break;
            case 1:
                this.viewModel.x(this.resources.urls.q);
                break;
            case 2:
                this.viewModel.x(this.resources.urls.p);
                break;
            case 3:
                this.viewModel.x(this.resources.urls.k);
                break;
            case 4:
                this.viewModel.x(this.resources.urls.n);
                break;
            case 5:
                this.viewModel.x(this.resources.urls.o);
                break;
            case 6:
                this.viewModel.x(this.resources.urls.p);
                break;
            case 7:
                this.viewModel.x(this.resources.urls.m);
                break;
            case 8:
                this.viewModel.x(this.resources.urls.g);
                break;
            case 9:
                this.viewModel.x(this.resources.urls.q);
                break;
            case 10:
                ProfileSettingsViewModel profileSettingsViewModel = this.viewModel;
                RewardUrls rewardUrls = this.resources.urls;
                profileSettingsViewModel.x("");
                break;
            case 11:
                this.viewModel.x(this.resources.urls.k);
                break;
            case 12:
                this.viewModel.x(this.resources.urls.m);
                break;
            // Any value outside 0 to 12, negatives included, falls back to urls.p.
            default:
                this.viewModel.x(this.resources.urls.p);
                break;
        }
        return unit;
    }
}
