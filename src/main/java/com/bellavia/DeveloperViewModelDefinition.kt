package com.bellavia

import com.bellavia.ordering.ui.activity.developer.DeveloperViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of DeveloperActivity's [DeveloperViewModel] (FragmentLambda's case 2 resolves it
 * from the activity's store): the view model takes nothing.
 */
object DeveloperViewModelDefinition : (Scope, ParametersHolder) -> DeveloperViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeveloperViewModel = DeveloperViewModel()
}
