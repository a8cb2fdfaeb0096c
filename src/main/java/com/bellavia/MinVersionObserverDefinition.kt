package com.bellavia

import com.bellavia.OrderManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of MainActivity's [MinVersionObserver] (ViewModelFactory3's case 17 calls it):
 * parameter 0 is the network-available flag, the rest comes from the resolving scope.
 */
object MinVersionObserverDefinition : (Scope, ParametersHolder) -> MinVersionObserver {
    override fun invoke(p1: Scope, p2: ParametersHolder): MinVersionObserver =
        MinVersionObserver(
            p2.elementAt(0, Boolean::class),
            p1.get(Prefs::class, null, null),
            p1.get(ProfileCheckAction::class, null, null),
            p1.get(OrderRepository6::class, null, null),
            p1.get(MinimumVersionsUseCase::class, null, null),
            p1.get(Network3::class, null, null),
            p1.get(SessionManager::class, null, null),
            p1.get(PreferencesStore::class, null, null),
            p1.get(OrderManager::class, null, null)
        )
}
