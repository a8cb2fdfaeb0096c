package com.bellavia

/**
 * The offers screen that DependencyFactory2 kind 28 builds (the use-case module registers it there):
 * the profile and the reward store's offer types, which MultiStepSuspendLambda 24 loads through
 * getProfile and getOffersTypes. OffersViewModel, the 10-argument rewards sheet, is another class.
 */
class OffersTypesViewModel(
    val extrasRepository: ExtrasRepository,
    val getOffersTypes: OffersRepository,
    val getProfile: PickupPreferenceLoader,
) : BaseViewModel()
