/*
 * Builds FulfilmentViewModel2 for Koin by resolving each constructor argument from the calling
 * scope, one scope.get per parameter. The arguments are positional, so the get calls have to stay
 * in the constructor's parameter order. A reordering between two parameters of the same type would
 * still compile but swap those dependencies. Adding or removing a constructor parameter needs a
 * matching get at the same position.
 */
package com.bellavia

import com.bellavia.GetOnlineOrderingStatusUseCase
import com.bellavia.MenuLoader2
import com.bellavia.ProfileCheckAction
import com.bellavia.SelectedStoreLookup
import com.bellavia.FulfilmentShortNameFlow
import com.bellavia.LocationUpdatesFlow
import com.bellavia.AuthStatusFlowUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of HomeFragment's [FulfilmentViewModel2] (ViewModelFactory5's case 9, moved
 * out): all 34 dependencies from the resolving scope, in the constructor's order.
 */
object FulfilmentViewModel2Definition : (Scope, ParametersHolder) -> FulfilmentViewModel2 {
    /**
     * The ParametersHolder is ignored, so every dependency must already be defined in the scope.
     * If any type has no definition, Koin's get throws and no view model is built.
     * ProfileCheckAction is requested twice, for the second and third of those slots.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): FulfilmentViewModel2 =
        FulfilmentViewModel2(
            scope.get<AppContext>(),
            scope.get<GetOnlineOrderingStatusUseCase>(),
            scope.get<FulfilmentFlowProvider>(),
            scope.get<FavoriteRestaurantLookup>(),
            scope.get<LocationUpdatesFlow>(),
            scope.get<ProfileCheckAction>(),
            scope.get<ProfileCheckAction>(),
            scope.get<AddressRepository>(),
            scope.get<OrderStateFetcher>(),
            scope.get<OrderRepository7>(),
            scope.get<OrderHistoryRepository>(),
            scope.get<CardRepository>(),
            scope.get<FulfilmentApi>(),
            scope.get<AnnouncementsSyncer>(),
            scope.get<DispatcherProvider>(),
            scope.get<OrderCheckUseCase>(),
            scope.get<AuthStatusFlowUseCase>(),
            scope.get<NetworkMonitor>(),
            scope.get<LoadDeliveredOrderNumbersSuspend>(),
            scope.get<OrderIdUpdater>(),
            scope.get<SelectedStoreLookup>(),
            scope.get<MenuLoader2>(),
            scope.get<SessionManager>(),
            scope.get<AnalyticsTracker4>(),
            scope.get<PreferencesStore>(),
            scope.get<DigitalOrderingWarningUseCase>(),
            scope.get<DataCombiner>(),
            scope.get<Prefs>(),
            scope.get<OrderStatusResolver>(),
            scope.get<FulfilmentShortNameFlow>(),
            scope.get<ReportViewModel>(),
            scope.get<AdobeAnalyticsTracker>(),
            scope.get<AnalyticsModule>(),
            scope.get<CurrentOrderFlowUseCase>()
        )
}
