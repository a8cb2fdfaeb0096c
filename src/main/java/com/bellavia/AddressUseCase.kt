package com.bellavia

/**
 * The address use case AppModule keeps as a lazy single: the stored statements and preferences,
 * address editing, reverse geocoding and the device location. No caller calls a member of it
 * yet, so it has its constructor only.
 */
class AddressUseCase(
    val statementStore: StatementStore,
    val preferenceStorage: PreferenceStorage,
    val editAddressUseCase: EditAddressUseCase,
    val reverseGeocoder: ReverseGeocoder,
    val locationRepository: LocationRepository2,
)
