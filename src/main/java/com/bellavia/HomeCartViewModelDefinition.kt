package com.bellavia

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the activity-wide [HomeCartViewModel] that TopLevelHomeFragment and
 * HomeFragment share (ViewModelFactoryLambda's case 5 calls it): everything from the scope.
 */
object HomeCartViewModelDefinition : (Scope, ParametersHolder) -> HomeCartViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): HomeCartViewModel =
        HomeCartViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
