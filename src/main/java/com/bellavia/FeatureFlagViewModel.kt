package com.bellavia

/**
 * The feature-flag view model DependencyModuleKt registers (ViewModelFactory4's kind 26): the
 * feature flags and the home card event factory, in that order. No screen in the tree calls a
 * member of it yet, so it holds what it is built with.
 */
class FeatureFlagViewModel(
    val featureFlags: FeatureFlagManager,
    val homeCardEventFactory: HomeCardEventFactory
) : BaseViewModel()
