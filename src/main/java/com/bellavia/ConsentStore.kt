package com.bellavia

/**
 * What the app's callers name ConsentStore (RewardsCelebrationUseCase's tracker repository, the
 * Koin definitions that hand it on): the use case of the app's country context, AppContextUseCase
 * (AddressViewModel joins it so too). The library copies once under this name are
 * LibraryConsentStore.
 */
typealias ConsentStore = AppContextUseCase
