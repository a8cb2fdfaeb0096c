package com.bellavia

import com.bellavia.ordering.ui.fragment.rewards.PointsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*
 * Koin definitions of the home tab's small view models:
 * ViewModelFactory5's case 8 and ViewModelFactoryLambda's cases 6 and 7 call these.
 */

/** TopLevelHomeFragment's activity-wide [ActivityScopedViewModel]: no dependencies. */
object ActivityScopedViewModelDefinition : (Scope, ParametersHolder) -> ActivityScopedViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ActivityScopedViewModel =
        ActivityScopedViewModel()
}

/** HomeFragment's [PointsViewModel]: the points use case from the scope. */
object PointsViewModelDefinition : (Scope, ParametersHolder) -> PointsViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): PointsViewModel =
        PointsViewModel(scope.get())
}

/** HomeFragment's activity-shared [ConsolidatedExtrasViewModel]: no dependencies. */
object ConsolidatedExtrasViewModelDefinition : (Scope, ParametersHolder) -> ConsolidatedExtrasViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ConsolidatedExtrasViewModel =
        ConsolidatedExtrasViewModel()
}
