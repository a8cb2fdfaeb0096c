package com.bellavia;

/**
 * Keeps the feature flags it was given for the screen's use: QuickRewardsHostFragment reads the
 * consolidated-rewards flag to pick the rewards graph's start screen.
 */
public final class QuickRewardsHostViewModel extends BaseViewModel {
    public final FeatureFlagManager featureManager;

    public QuickRewardsHostViewModel(FeatureFlagManager featureManager) {
        this.featureManager = featureManager;
    }

    public final FeatureFlagManager getFeatureManager() {
        return this.featureManager;
    }
}
