package com.bellavia

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of TopLevelHomeFragment's [ChipotleUPointsViewModel] (ViewModelFactory5's case 3
 * calls it): the feature flags only.
 */
object ChipotleUPointsViewModelDefinition : (Scope, ParametersHolder) -> ChipotleUPointsViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ChipotleUPointsViewModel =
        ChipotleUPointsViewModel(scope.get<FeatureFlagManager>())
}
