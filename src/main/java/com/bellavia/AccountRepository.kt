package com.bellavia

/**
 * The account over the customer's profile repository (FactoryDispatcher index 22, beside
 * SettingsRepository and HistoryRepository); OrderHistoryViewModel and DeliveryFormViewModel hold
 * it, and no caller calls a member of it. The legacy ordering.repository.AccountRepository is
 * another class.
 */
class AccountRepository(
    val profileRepository: ProfileRepository,
)
