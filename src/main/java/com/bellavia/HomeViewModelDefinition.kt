/*
 * Builds the home tab's view model from the resolving Koin scope. Each dependency is fetched by
 * type, the data fetcher also by its qualifier, and all are passed to the constructor in its
 * parameter order.
 */
package com.bellavia

import android.app.Application
import kotlinx.coroutines.Deferred
import com.bellavia.LocationRepository2
import com.bellavia.KoinQualifiers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the home tab's [HomeViewModel] (ViewModelFactory4's kind 21 calls it):
 * everything from the resolving scope, the data fetcher under its qualifier.
 */
object HomeViewModelDefinition : (Scope, ParametersHolder) -> HomeViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): HomeViewModel {
        val application = scope.get<Application>()
        val homeDataSource = scope.get<HomeDataSource>()
        val homeCardEventFactory = scope.get<HomeCardEventFactory>()
        val orderRepository = scope.get<OrderRepository7>()
        val profileCheckAction = scope.get<ProfileCheckAction>()
        val profileFlowMapper = scope.get<ProfileFlowMapper>()
        val errorReporter = scope.get<ErrorReporter>()
        // The qualifier picks which Deferred definition is meant, since the type alone names no
        // particular one.
        val dataFetcher = scope.get<Deferred<*>>(KoinQualifiers.dataFetcherQualifier)
        // The arguments are positional, so reordering them breaks this call. The untyped
        // scope.get() takes its type from the ninth parameter.
        return HomeViewModel(
            application,
            homeDataSource,
            scope.get<OffersTracker>(),
            homeCardEventFactory,
            orderRepository,
            scope.get<LocationRepository2>(),
            profileCheckAction,
            scope.get<FetchLatestPropositionsUseCase>(),
            scope.get(),
            profileFlowMapper,
            errorReporter,
            dataFetcher
        )
    }
}
