package com.bellavia

import com.bellavia.OrderManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of MainActivity's [MinVersionObserver] (ViewModelFactory3's case 17 calls it):
 * parameter 0 is the network-available flag, the rest comes from the resolving scope.
 */
object MinVersionObserverDefinition : (Scope, ParametersHolder) -> MinVersionObserver {
    override fun invoke(scope: Scope, params: ParametersHolder): MinVersionObserver =
        MinVersionObserver(
            params.elementAt(0, Boolean::class),
            scope.get(Prefs::class, null, null),
            scope.get(ProfileCheckAction::class, null, null),
            scope.get(OrderRepository6::class, null, null),
            scope.get(MinimumVersionsUseCase::class, null, null),
            scope.get(Network3::class, null, null),
            scope.get(SessionManager::class, null, null),
            scope.get(PreferencesStore::class, null, null),
            scope.get(OrderManager::class, null, null)
        )
}
