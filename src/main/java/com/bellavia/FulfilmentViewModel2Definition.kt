package com.bellavia

import com.bellavia.GetOnlineOrderingStatusUseCase as ScreenTracker
import com.bellavia.MenuLoader2 as MenuRepository3
import com.bellavia.ProfileCheckAction as EnabledSource
import com.bellavia.ProfileCheckAction as ResourceProvider3
import com.bellavia.SelectedStoreLookup as FragmentManagerHost
import com.bellavia.FulfilmentShortNameFlow as CheckoutViewModel5
import com.bellavia.LocationUpdatesFlow as Cache2
import com.bellavia.AuthStatusFlowUseCase as AppPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of HomeFragment's [FulfilmentViewModel2] (ViewModelFactory5's case 9, moved
 * out): all 34 dependencies from the resolving scope, in the constructor's order.
 */
object FulfilmentViewModel2Definition : (Scope, ParametersHolder) -> FulfilmentViewModel2 {
    override fun invoke(scope: Scope, params: ParametersHolder): FulfilmentViewModel2 =
        FulfilmentViewModel2(
            scope.get<AppContext>(),
            scope.get<ScreenTracker>(),
            scope.get<FulfilmentFlowProvider>(),
            scope.get<FavoriteRestaurantLookup>(),
            scope.get<Cache2>(),
            scope.get<ResourceProvider3>(),
            scope.get<EnabledSource>(),
            scope.get<AddressRepository>(),
            scope.get<OrderStateFetcher>(),
            scope.get<OrderRepository7>(),
            scope.get<OrderHistoryRepository>(),
            scope.get<CardRepository>(),
            scope.get<FulfilmentApi>(),
            scope.get<AnnouncementsSyncer>(),
            scope.get<DispatcherProvider>(),
            scope.get<OrderCheckUseCase>(),
            scope.get<AppPreferences>(),
            scope.get<NetworkMonitor>(),
            scope.get<LoadDeliveredOrderNumbersSuspend>(),
            scope.get<OrderIdUpdater>(),
            scope.get<FragmentManagerHost>(),
            scope.get<MenuRepository3>(),
            scope.get<SessionManager>(),
            scope.get<AnalyticsTracker4>(),
            scope.get<PreferencesStore>(),
            scope.get<DigitalOrderingWarningUseCase>(),
            scope.get<DataCombiner>(),
            scope.get<Prefs>(),
            scope.get<OrderStatusResolver>(),
            scope.get<CheckoutViewModel5>(),
            scope.get<ReportViewModel>(),
            scope.get<AdobeAnalyticsTracker>(),
            scope.get<AnalyticsModule>(),
            scope.get<CurrentOrderFlowUseCase>()
        )
}
