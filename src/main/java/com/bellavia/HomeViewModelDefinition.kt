package com.bellavia

import android.app.Application
import kotlinx.coroutines.Deferred as DataFetcher2
import com.bellavia.LocationRepository2 as LocationRepository
import com.bellavia.KoinQualifiers as Campus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the home tab's [HomeViewModel] (ViewModelFactory4's kind 21, moved out):
 * everything from the resolving scope, the data fetcher under its qualifier.
 */
object HomeViewModelDefinition : (Scope, ParametersHolder) -> HomeViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): HomeViewModel {
        val application = scope.get<Application>()
        val stateHolderScope = scope.get<StateHolderScope>()
        val homeCardEventFactory = scope.get<HomeCardEventFactory>()
        val orderRepository = scope.get<OrderRepository7>()
        val profileCheckAction = scope.get<ProfileCheckAction>()
        val profileFlowMapper = scope.get<ProfileFlowMapper>()
        val errorReporter = scope.get<ErrorReporter>()
        val dataFetcher = scope.get<DataFetcher2<*>>(Campus.dataFetcherQualifier)
        return HomeViewModel(
            application,
            stateHolderScope,
            scope.get<WalletRepository>(),
            homeCardEventFactory,
            orderRepository,
            scope.get<LocationRepository>(),
            profileCheckAction,
            scope.get<NavigationState>(),
            scope.get(),
            profileFlowMapper,
            errorReporter,
            dataFetcher
        )
    }
}
