package com.bellavia

import com.bellavia.FeatureFlagManager
import com.bellavia.CheckoutInput
import com.bellavia.CheckoutOwner
import com.bellavia.IsEnrolledInLoyaltyUseCase
import com.bellavia.AnalyticsTracker4
import com.bellavia.Prefs
import com.bellavia.EventBus
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import android.os.Bundle
import com.bellavia.data.model.Fulfilment
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ordering.enums.UserType
import com.bellavia.ordering.ui.fragment.verify.AccountVerificationInfo
import kotlin.Pair
import kotlin.Unit
import kotlinx.coroutines.flow.firstOrNull
import androidx.core.os.bundleOf

class ScrollableOwner(
    accountInfo: AccountVerificationInfo,
    isRegistered: Boolean,
    canOptOut: Boolean,
    fromScreen: String,
    storedData: Bundle?,
    val sessionRepository: TokenRequestHandler,
    val accountRepository: VerifyAndContinueUseCase,
    val createAccountUseCase: IsEnrolledInLoyaltyUseCase,
    val signInUseCase: UseCase<CheckoutInput, *>,
    val fulfilmentUseCase: CheckoutOwner,
    val verificationStatusUseCase: Prefs,
    val navigator: FeatureFlagManager,
    val analytics: AnalyticsTracker4
) : BaseViewModel(), ErrorHandler2 {

    val errorState = GigyaErrorHandler()
    val formState = FormStateHolder(
        VerifyPhoneNumberState(
            country = accountInfo.country,
            email = accountInfo.email,
            phone = accountInfo.phone,
            password = accountInfo.password,
            birthday = accountInfo.birthday,
            isSignUp = accountInfo.isSignUp,
            isUpgrade = accountInfo.isUpgrade,
            enableTextPromotions = accountInfo.enableTextPromotions,
            enableEmailPromotions = accountInfo.enableEmailPromotions,
            enableLoyalty = accountInfo.enableLoyalty,
            navigateHomeOnLogin = isRegistered,
            launchedForGroupOrder = canOptOut,
            resultBundle = storedData,
            clearWallet = accountInfo.clearWallet,
            fromAction = fromScreen,
            inputCode = "",
            isResendCodeVisible = true,
            isLoading = false,
            viewState = ProfileFlowState.ExistingProfileExists,
            isSuccess = false
        )
    )

    val emailFlow: LiveData<Any?>
    val passwordFlow: LiveData<Any?>
    val nameFlow: LiveData<Any?>
    val termsFlow: LiveData<Any?>
    val marketingFlow: LiveData<Any?>

    init {
        emailFlow = formState.map(VerifyPhoneSelectors(0)).distinctUntilChanged()
        passwordFlow = formState.map(VerifyPhoneSelectors(2)).distinctUntilChanged()
        nameFlow = formState.map(VerifyPhoneSelectors(3)).distinctUntilChanged()
        termsFlow = formState.map(VerifyPhoneSelectors(4)).distinctUntilChanged()
        marketingFlow = formState.map(VerifyPhoneSelectors(5)).distinctUntilChanged()
        formState.map(VerifyPhoneSelectors(6)).distinctUntilChanged()
    }

    override val errorType: ErrorType get() {
        return errorState.errorType
    }

    /** Leaves the verify screen (the exit dialog's leave button, the message's link). */
    fun performBack() {
        navController.popBackStack()
    }

    /**
     * The authenticated result is sent before account creation runs, so its value does not
     * depend on createResult; it goes into the screen's arguments (loadingEvents), where the
     * screen below reads it. Results are sent (set at once on the main thread), not posted: a
     * posted one would arrive after the screen has left.
     */
    suspend fun processAccountCreation() {
        signInUseCase.invoke(CheckoutInput.SIGN_IN_CREATE_ACCOUNT)
        loadingEvents.send(bundleOf(Pair("result_key_authenticated", true)))

        val createResult = createAccountUseCase.invoke(Unit)
        // A failed creation counts as not authenticated.
        val isAuthenticated = createResult.getOrDefault(false)

        // If the verification status flow gives no value, the user counts as unverified.
        val verified = verificationStatusUseCase.observe(Unit).firstOrNull() as Boolean?
        val isVerified = verified ?: false
        val isNewUserFlow = formState.value.isStandardFlow
        val closeOnSuccess = formState.value.isMinor

        // The welcome check runs before any navigation is dispatched.
        showWelcomeDialog(isAuthenticated, isVerified)

        EventBus.dispatch(this) { VerifyPhoneSelectors.leaveScreen(it) }
        // Branches are checked in priority order and only the first match runs. New-user handling
        // happens only when no earlier state applies and the user is authenticated, unverified and
        // in the new-user flow.
        if (formState.value.isSignUp && closeOnSuccess) {
            EventBus.dispatch(this, VerifyPhoneSelectors(7))
        } else if (formState.value.resultBundle != null) {
            val homeData = formState.value.resultBundle
            // The stored bundle is sent at once as the home request, before home's navigation is
            // dispatched; the leave dispatched above is carried out after this step, so the screen
            // still hands the request on.
            resultEvents.send(Pair("request_key_top_level_home", homeData))
            EventBus.dispatch(this, VerifyPhoneSelectors(8))
        } else if (formState.value.navigateHomeOnLogin) {
            EventBus.dispatch(this, VerifyPhoneSelectors(9))
        } else if (isAuthenticated && !isVerified && isNewUserFlow) {
            TabNavigation.navigateByRewardsAndUserType(this, navigator, UserType.NEW)
        }
    }

    /**
     * The continue button: checks the typed code (the sign-in follows inside the use case); a
     * verified code goes on to the account creation, a refused one shows the error message.
     */
    suspend fun verifyCode() {
        val state = formState.value
        formState.value = state.withLoading(true).withViewState(ProfileFlowState.ExistingProfileExists)
        val result = accountRepository.execute(
            VerificationParams(
                state.email, state.inputCode, state.password, state.isUpgrade, state.isSignUp,
                state.enableTextPromotions, state.enableEmailPromotions, state.enableLoyalty, state.birthday
            )
        )
        formState.value = formState.value.withLoading(false)
        if (result is ApiSuccess<*>) {
            processAccountCreation()
        } else {
            formState.value = formState.value.withViewState(
                StringHolderState(com.bellavia.ordering.model.StringResourceHolder(com.bellavia.ordering.R.string.verify_gigya_error_message))
            )
        }
    }

    /** The resend button: asks for a new code for the same email, phone and password. */
    suspend fun resendCode() {
        val state = formState.value
        formState.value = state.withLoading(true)
        sessionRepository.execute(VerificationData(state.email, state.phone, state.password))
        formState.value = formState.value.withLoading(false)
    }

    suspend fun showWelcomeDialog(isFirstTimeUser: Boolean, hasMobileAccount: Boolean) {
        // A failed fulfilment lookup, or one without a restaurant, counts as having no valid
        // address.
        val fulfilment = fulfilmentUseCase.invoke(Unit).getOrNull() as Fulfilment?
        val hasValidAddress = fulfilment?.restaurant != null

        // The snackbar shows only when all three flags are false.
        if (!isFirstTimeUser && !hasMobileAccount && !hasValidAddress) {
            showSnackBar(
                com.bellavia.ordering.R.string.create_account_welcome,
                com.bellavia.ordering.R.string.create_account_to_chipotle
            )
        }
    }
}
