/*
 * Finishes the flow after a phone number has been verified. It seeds one view state from the
 * account info and constructor flags, and exposes single-field streams of that state to the
 * screen. fetchProfile passes a successful profile to handleProfile. handleProfile then calls
 * finalizeVerification for account creation or handleAuthentication for sign-in, and both end in
 * navigation and posted result events. No shown method writes viewStateHolder, so every branch
 * reads the values it was built with.
 */
package com.bellavia.ordering.ui.fragment.verify

import android.os.Bundle
import com.bellavia.AccountDirections
import com.bellavia.AnalyticsEvent
import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.BundleFactory
import kotlin.Pair as BundlePair
import com.bellavia.DialogState
import com.bellavia.GigyaErrorHandler as ErrorHolder
import com.bellavia.ErrorTypeProvider
import com.bellavia.EventFactory
import com.bellavia.FinalizeVerificationUseCase
import com.bellavia.CheckoutInput as FulfilmentResetSource
import com.bellavia.CheckoutOwner as FulfilmentUseCase
import com.bellavia.GetProfileUseCase
import com.bellavia.Prefs as GroupOrderParticipantFlowUseCase
import com.bellavia.TokenRequestHandler as InitializeVerificationUseCase
import com.bellavia.IsEligibleForLoyaltyUseCase
import com.bellavia.IsEnrolledInLoyaltyUseCase
import com.bellavia.ProfileFlowUseCase
import com.bellavia.SessionManager as ResetFulfilmentUseCase
import com.bellavia.ResultNavigation
import com.bellavia.ApiSuccess as ResultSuccess
import com.bellavia.StateHolder
import com.bellavia.VerificationInfoHolder
import com.bellavia.VerificationStatus
import com.bellavia.VerifyPhoneNumberState
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.distinctState
import kotlinx.coroutines.flow.firstOrNull
import com.bellavia.getOrDefault
import com.bellavia.getOrNull
import androidx.lifecycle.map as mapState
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ordering.enums.UserType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewModel

class VerifyPhoneNumberViewModel(
    accountInfo: AccountVerificationInfo,
    isNewUser: Boolean,
    isExistingUser: Boolean,
    fromAction: String,
    args: Bundle?,
    profileFlowUseCase: ProfileFlowUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    private val initializeVerificationUseCase: InitializeVerificationUseCase,
    private val finalizeVerificationUseCase: FinalizeVerificationUseCase,
    private val isEnrolledInLoyaltyUseCase: IsEnrolledInLoyaltyUseCase,
    private val isEligibleForLoyaltyUseCase: IsEligibleForLoyaltyUseCase,
    private val resetFulfilmentUseCase: ResetFulfilmentUseCase,
    private val fulfilmentUseCase: FulfilmentUseCase,
    private val isGroupOrderParticipantFlowUseCase: GroupOrderParticipantFlowUseCase,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel(), ErrorTypeProvider {
    private val errorState = ErrorHolder()
    /**
     * Values are passed by position. The trailing empty string, true, false and
     * VerificationStatus.IDLE fill the last parameters in order, so reordering
     * VerifyPhoneNumberState's constructor would silently shift them.
     */
    private val viewStateHolder = StateHolder(
        VerifyPhoneNumberState(
            accountInfo.email,
            accountInfo.otpFlow,
            accountInfo.signInType,
            accountInfo.groupOrderId,
            accountInfo.phoneNumber,
            accountInfo.isCreateAccount,
            accountInfo.hasDialCode,
            accountInfo.hasIdentityVerificationFlow,
            accountInfo.hasVerificationDigits,
            accountInfo.isPhoneNumberValid,
            isNewUser,
            isExistingUser,
            args,
            accountInfo.reverifyingPhoneNumber,
            fromAction,
            "",
            true,
            false,
            VerificationStatus.IDLE
        )
    )

    init {
        viewStateHolder.mapState { it.isAuthenticated }.distinctState()
    }

    /**
     * Each exposed state maps the shared holder to one field and passes it through distinctState,
     * so the screen observes fields separately.
     */
    val hasPhoneNumberState = viewStateHolder.mapState { it.hasPhoneNumber }.distinctState()
    val isWelcomeState = viewStateHolder.mapState { it.isWelcome }.distinctState()
    val isLoadingState = viewStateHolder.mapState { it.isLoading }.distinctState()
    val errorVisibleState = viewStateHolder.mapState { it.isErrorVisible }.distinctState()
    val fromActionState = viewStateHolder.mapState { it.fromAction }.distinctState()

    /**
     * Read on each access from the error holder, so it reflects that holder's current error type.
     */
    override val errorType: ErrorType get() = errorState.errorType

    /**
     * Only a ResultSuccess reaches handleProfile. Any other result is dropped without a message or
     * a state change.
     */
    suspend fun fetchProfile() {
        val result = getProfileUseCase.execute(Unit)
        if (result is ResultSuccess) {
            handleProfile(result.data)
        }
    }

    /**
     * The welcome snackbar needs all three conditions. If fulfilment yields no order type and both
     * flags are false, it shows. If the caller passes true for either flag, nothing is shown.
     */
    suspend fun checkFulfilmentAndShowWelcome(isAuthenticated: Boolean, isVerified: Boolean) {
        val fulfilment = fulfilmentUseCase.execute(Unit).getOrNull()
        val fulfilOrderType = fulfilment?.orderType
        if (!isAuthenticated && !isVerified && fulfilOrderType == null) {
            showDetailedSnackBarWithDefaults(
                R.string.create_account_welcome,
                R.string.create_account_to_chipotle
            )
        }
    }

    /**
     * Branch order matters. A new user goes back without the bundle being posted, even when a
     * bundle exists. An existing user with a bundle first gets the refresh event and then the
     * navigation. Otherwise the back stack is simply popped.
     */
    fun returnResult() {
        val currentState = viewStateHolder.value
        if (currentState.isNewUser) {
            navController.navigate(ResultNavigation.toPrevious())
        } else if (currentState.bundle != null) {
            refreshEvents.post(BundlePair("request_key_horizontal_pager", currentState.bundle))
            navController.navigate(ResultNavigation.toPrevious())
        } else {
            navController.popBackStack()
        }
    }

    suspend fun handleAuthentication(profile: Profile) {
        val currentState = viewStateHolder.value
        // The authenticated result is posted before the loyalty checks, and the bundle entry may
        // carry null.
        shareEvents.post(
            BundleFactory.create(
                BundlePair("result_key_authenticated", true),
                BundlePair("fromAction", currentState.fromAction),
                BundlePair("request_key_horizontal_pager", currentState.bundle)
            )
        )

        // A failed lookup counts as false, which leads to the plain returnResult path.
        val isEnrolledResult = isEnrolledInLoyaltyUseCase.execute(Unit).getOrDefault(false)
        val isEligibleResult = isEligibleForLoyaltyUseCase.execute(true).getOrDefault(false)

        // Every path calls returnResult. Only an enrolled, eligible user with no bundle and a
        // non-blank memberId also navigates to rewards enrollment, after returning.
        if (isEnrolledResult && isEligibleResult && viewStateHolder.value.bundle == null) {
            if (profile.memberId.isNotBlank()) {
                returnResult()
                val event = EventFactory.rewardsEnrollment(UserType.EXISTING)
                navController.navigate(event)
            } else {
                returnResult()
            }
        } else {
            returnResult()
        }
    }

    suspend fun finalizeVerification() {
        // Fulfilment is reset before the authenticated result is posted.
        resetFulfilmentUseCase.execute(FulfilmentResetSource.SIGN_IN_CREATE_ACCOUNT)
        shareEvents.post(BundleFactory.create(BundlePair("result_key_authenticated", true)))

        // This local isNewUser is the loyalty enrollment result. It is not the state's isNewUser
        // checked below.
        val isNewUser = isEnrolledInLoyaltyUseCase.execute(Unit).getOrDefault(false)
        val isGroupOrderResult = isGroupOrderParticipantFlowUseCase.observe(Unit)
        // Only the first emission is read. An empty flow or a failed result counts as false.
        val isParticipantInGroupFlow = isGroupOrderResult.firstOrNull()?.getOrNull() ?: false

        val hasMissingIdentification = viewStateHolder.value.hasMissingIdentification
        val isSignIn = viewStateHolder.value.isSignIn

        // The enrollment result is passed as isAuthenticated, so an enrolled user never sees the
        // welcome snackbar.
        checkFulfilmentAndShowWelcome(isNewUser, isParticipantInGroupFlow)

        // The screen is popped before the destination is chosen, and the first matching branch
        // wins. For example, a create-account sign-in goes to rewards home even when a bundle is
        // present. If no branch matches, only this pop happens.
        navController.popBackStack()
        val currentState = viewStateHolder.value
        when {
            currentState.isCreateAccount && isSignIn -> {
                navController.navigate(EventFactory.rewardsHome())
            }

            currentState.bundle != null -> {
                refreshEvents.post(BundlePair("request_key_horizontal_pager", currentState.bundle))
                navController.navigate(VerificationInfoHolder.toNextStep())
            }

            currentState.isNewUser -> {
                navController.navigate(VerificationInfoHolder.toNextStep())
            }

            // All three must hold: enrolled, not in a group-order participant flow, and
            // identification missing.
            isNewUser && !isParticipantInGroupFlow && hasMissingIdentification -> {
                navController.navigate(AccountDirections.toCompleteProfile(UserType.NEW))
            }

            // Reached only when an earlier branch did not match, and it pops a second screen.
            hasMissingIdentification -> {
                navController.popBackStack()
            }
        }
    }

    suspend fun handleProfile(profile: Profile) {
        val currentState = viewStateHolder.value
        // The clear-wallet dialog is posted in addition to the normal flow, not instead of it.
        if (currentState.reverifyingPhoneNumber) {
            val dialogState = DialogState(
                title = StringResourceHolder(R.string.clear_wallet_title),
                message = StringResourceHolder(R.string.clear_wallet_message),
                positiveButton = StringResourceHolder(R.string.okay)
            )
            dialogEvents.post(dialogState)
        }
        if (viewStateHolder.value.isCreateAccount) {
            finalizeVerification()
        } else {
            handleAuthentication(profile)
        }
        // Tracking runs only after the chosen flow returns. An exception in it skips the event.
        analyticsManager.track(AnalyticsEvent.PHONE_NUMBER_VERIFIED)
    }
}
