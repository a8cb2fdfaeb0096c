package com.bellavia

import com.bellavia.GetOnlineOrderingStatusUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of IntroActivity's [StartupViewModel] (ViewModelCreator's case 9 calls it):
 * its three triggers and the default feature flags' use case are looked up by type alone in the
 * resolving scope; parameters are unused.
 */
object StartupViewModelDefinition : (Scope, ParametersHolder) -> StartupViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StartupViewModel =
        StartupViewModel(
            startupTrigger = scope.get<SessionManager>(SessionManager::class, null, null),
            readyTrigger = scope.get<CacheRefreshCheck>(CacheRefreshCheck::class, null, null),
            completeTrigger = scope.get<GetOnlineOrderingStatusUseCase>(GetOnlineOrderingStatusUseCase::class, null, null),
            refreshUseCase = scope.get<SetDefaultFeatureFlagsUseCase>(SetDefaultFeatureFlagsUseCase::class, null, null)
        )
}
