package com.bellavia

/**
 * The epop messages' source (EpopDisplayUseCase's and OffersUseCase's epopManager): the messages
 * come from the order service through [executeSuspend]; [storage] keeps whether they were shown.
 */
class EpopRepository(
    val api: OrderApi,
    val storage: PreferencesStore,
) : ApiCallWrapper()
