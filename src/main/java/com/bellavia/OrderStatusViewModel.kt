package com.bellavia

import com.bellavia.IsEnrolledInLoyaltyUseCase as CartStore2
import com.bellavia.ProfileCheckAction as EnabledSource
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.SeonInitializer as FingerprintClient

/**
 * The order status view model that ViewModelInitializer2's case 14 builds: the caller hands in the
 * [order], the rest comes from the scope.
 */
class OrderStatusViewModel(
    val order: Order,
    val repository: OrderDetailRepository,
    val apiService: ApiService,
    val cartStore: CartStore2,
    val addressBook: AddressBook,
    val cardRepository: CardRepository,
    val locationStore: LocationStore,
    val enabledSource: EnabledSource,
    val pickupRepository: PickupRepository,
    val preferenceStore: PreferenceStore,
    val deviceFingerprintClient: FingerprintClient,
) : BaseViewModel()
