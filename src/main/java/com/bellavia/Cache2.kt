package com.bellavia

/**
 * The cache that the view model factories hand to ProfileSettingsViewModel, ProfileViewModel3,
 * ProfileEditViewModel, FulfilmentViewModel2, ScanViewModel, ScreenViewModel and
 * ParticipantOrderClosureViewModel; none of them calls a member of it and no definition builds it.
 * ExplainerViewModel's repository (isLoggedIn, hasMinimumLoyaltyAccountInformation) is another
 * role under this name (the account repository's).
 */
class Cache2
