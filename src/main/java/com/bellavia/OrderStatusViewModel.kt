package com.bellavia

import com.bellavia.IsEnrolledInLoyaltyUseCase
import com.bellavia.ProfileCheckAction
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.SeonInitializer

/**
 * The order status view model that ViewModelInitializer2's case 14 builds: the caller hands in the
 * [order], the rest comes from the scope.
 */
class OrderStatusViewModel(
    val order: Order,
    val repository: OrderDetailRepository,
    val apiService: ApiService,
    val cartStore: IsEnrolledInLoyaltyUseCase,
    val addressBook: AddressBook,
    val cardRepository: CardRepository,
    val locationStore: LocationStore,
    val enabledSource: ProfileCheckAction,
    val pickupRepository: PickupRepository,
    val preferenceStore: PreferenceStore,
    val deviceFingerprintClient: SeonInitializer,
) : BaseViewModel()
