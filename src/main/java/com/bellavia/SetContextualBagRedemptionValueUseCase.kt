package com.bellavia

/**
 * SelectBagRewardViewModel's constructor dependency (ViewModelFactory4 kind 2 gets it from Koin).
 * The view model calls no member of it.
 */
class SetContextualBagRedemptionValueUseCase
