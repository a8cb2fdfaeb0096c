package com.bellavia

/**
 * The account answers that the view model factories hand to ExplainerViewModel (which asks
 * [isLoggedIn] and [hasMinimumLoyaltyAccountInformation]) and to ProfileSettingsViewModel,
 * ProfileViewModel3, ProfileEditViewModel, FulfilmentViewModel2, ScanViewModel, ScreenViewModel and
 * ParticipantOrderClosureViewModel (which call no member). Signed in is the sign-in check's answer
 * (a stored token and a non-guest profile, ProfileCheckAction); the loyalty information is
 * IsEnrolledInLoyaltyUseCase's. A failed check answers false. No definition in the tree builds it.
 */
class Cache2(
    private val profileCheckAction: ProfileCheckAction,
    private val isEnrolledInLoyaltyUseCase: IsEnrolledInLoyaltyUseCase,
) {
    suspend fun isLoggedIn(): Boolean =
        (profileCheckAction.execute(Unit) as? ApiSuccess<Boolean>)?.data == true

    suspend fun hasMinimumLoyaltyAccountInformation(): Boolean =
        (isEnrolledInLoyaltyUseCase.execute(Unit) as? ApiSuccess<Boolean>)?.data == true
}
