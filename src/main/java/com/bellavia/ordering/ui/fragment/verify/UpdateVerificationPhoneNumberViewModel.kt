/*
 * Runs the screen where a customer keeps the phone number already on file or enters a new one. One
 * state holder feeds every value the layout binds to, each mapped through a selector and
 * re-emitted only on change. It is seeded from the account info and launch arguments, with the
 * "existing" option selected. Picking an option rewrites the selected key. With the update option
 * chosen, the verify button requests a code and navigates to the code screen, passing account info
 * rebuilt from the state. After re-authentication, updatePhoneNumber saves the number to the
 * profile. Both calls turn loading on around their request and swap in an error view state when
 * the result is not a success.
 */
package com.bellavia.ordering.ui.fragment.verify

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.bellavia.AnalyticsTracker4
import com.bellavia.CountryChangeListener
import com.bellavia.GigyaErrorHandler
import com.bellavia.ErrorTypeProvider
import com.bellavia.CheckoutOwner
import com.bellavia.GetProfileUseCase
import com.bellavia.TokenRequestHandler
import com.bellavia.ProfileFlowState
import com.bellavia.ProfileFlowUseCase
import com.bellavia.SessionManager
import com.bellavia.StateHolder
import com.bellavia.UpdateProfileUseCase
import com.bellavia.VerificationSelectors
import com.bellavia.UpdateVerificationPhoneNumberState
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.BaseViewModel
import com.bellavia.data.network.model.customer.UpdateProfileBody
import kotlinx.coroutines.launch
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged
import com.bellavia.ActionToVerify
import com.bellavia.ApiSuccess
import com.bellavia.MessageSink
import com.bellavia.RadioOption
import com.bellavia.StringHolderState
import com.bellavia.VerificationData
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.model.StringResourceHolder

class UpdateVerificationPhoneNumberViewModel(
    accountInfo: AccountVerificationInfo,
    isFirstTime: Boolean,
    isReturning: Boolean,
    fromAction: String,
    bundle: Bundle?,
    getProfileUseCase: GetProfileUseCase,
    val initializeVerificationUseCase: TokenRequestHandler,
    val profileFlowUseCase: ProfileFlowUseCase,
    val updateProfileUseCase: UpdateProfileUseCase,
    resetFulfilmentUseCase: SessionManager,
    fulfilmentUseCase: CheckoutOwner,
    val analyticsManager: AnalyticsTracker4,
) : BaseViewModel(),
    ErrorTypeProvider {

    /**
     * A getter, so it reads the error holder each time it is asked and reports whatever error type
     * the holder has at that moment.
     */
    override val errorType: ErrorType
        get() = errorHolder.errorType

    val errorHolder = GigyaErrorHandler()

    /**
     * Starts with an empty input, loading off and no profile. The profile is filled in later by
     * the collector in the second init block.
     */
    val stateHolder = StateHolder(
        UpdateVerificationPhoneNumberState(
            country = accountInfo.country,
            email = accountInfo.email,
            phone = accountInfo.phone,
            password = accountInfo.password,
            birthday = accountInfo.birthday,
            isSignUp = accountInfo.isSignUp,
            isUpgrade = accountInfo.isUpgrade,
            enableTextPromotions = accountInfo.enableTextPromotions,
            enableEmailPromotions = accountInfo.enableEmailPromotions,
            clearWallet = accountInfo.clearWallet,
            enableLoyalty = accountInfo.enableLoyalty,
            navigateHomeOnLogin = isFirstTime,
            launchedForGroupOrder = isReturning,
            resultBundle = bundle,
            fromAction = fromAction,
            phoneNumberInput = "",
            isLoading = false,
            selectedPhoneOptionKey = "existing",
            viewState = ProfileFlowState.ExistingProfileExists,
            profile = null,
        )
    )

    /**
     * Each selector-derived value is recomputed from the whole state on every update.
     * distinctUntilChanged passes a value on only when it differs from the last one, so an
     * unrelated update, such as the profile arriving, does not re-notify observers.
     */
    val phoneNumber = stateHolder.map(VerificationSelectors.phoneNumber).distinctUntilChanged()
    val countryCode = stateHolder.map(VerificationSelectors.countryCode).distinctUntilChanged()
    val verificationCode =
        stateHolder.map(VerificationSelectors.verificationCode).distinctUntilChanged()

    init {
        // Derived but not stored
        stateHolder.map(VerificationSelectors.isVerifyEnabled).distinctUntilChanged()
    }

    val isLoading = stateHolder.map(VerificationSelectors.isLoading).distinctUntilChanged()
    val isError = stateHolder.map(VerificationSelectors.isError).distinctUntilChanged()
    val errorMessage = stateHolder.map(VerificationSelectors.errorMessage).distinctUntilChanged()
    val isSuccess = stateHolder.map(VerificationSelectors.isSuccess).distinctUntilChanged()

    init {
        viewModelScope.launch {
            // Every profile the flow emits replaces the stored one. Collecting runs until the view
            // model's scope is cancelled.
            profileFlowUseCase().collect { profile ->
                stateHolder.update { it.copy(profile = profile) }
            }
        }
    }

    val countryChangeListener = CountryChangeListener(this, 3)

    // What fragment_verify_update_phone_number's binding reads, from the state above.
    val verificationState get() = stateHolder
    /**
     * These aliases are the same LiveData instances declared above, so the binding and any other
     * observer see identical emissions.
     */
    val hasError = isError
    val errorText = errorMessage
    val selectedOption = verificationCode
    /**
     * Input visibility follows isUpdate, the same check verifyPhoneNumber uses to decide whether
     * to act.
     */
    val isInputVisible = stateHolder.map { it.isUpdate }.distinctUntilChanged()
    /**
     * Each option becomes a radio option keyed by its countryCode and labelled by its label. The
     * list is re-emitted only when it differs from the previous one.
     */
    val availableVerificationTypes = stateHolder.map { s -> s.options.map { RadioOption(it.countryCode, it.label) } }.distinctUntilChanged()
    /**
     * The chosen key replaces the initial "existing" key in the state.
     */
    val onOptionSelected = MessageSink { key -> stateHolder.update { it.copy(selectedPhoneOptionKey = key) } }

    /**
     * The verify button (ChipotleSuspendLambda2 case 20): only the "update" option acts; the state
     * read before loading is switched on is the one the verification uses.
     */
    fun verifyPhoneNumber() {
        if (stateHolder.value.isUpdate) {
            val state = stateHolder.value
            stateHolder.value = stateHolder.value.withLoading(true)
            // Loading stays on until initializeVerification has its result, because it turns
            // loading off before looking at that result.
            viewModelScope.launch { initializeVerification(state) }
        }
    }

    /**
     * Asks for a verification code for the typed number, then opens the verify screen for it; a
     * refused request shows the error message.
     */
    private suspend fun initializeVerification(state: UpdateVerificationPhoneNumberState) {
        // The number sent is derived from the captured state by the same selector behind the
        // phoneNumber LiveData. The same value goes into the info passed to the next screen.
        val phone = VerificationSelectors.phoneNumber(state)
        val result = initializeVerificationUseCase.execute(VerificationData(state.email, phone, state.password))
        // Loading is cleared on the current state, not the captured one, so changes made during
        // the request, such as a new option choice, are kept.
        stateHolder.value = stateHolder.value.withLoading(false)
        if (result is ApiSuccess<*>) {
            // Every account field is carried over from the captured state, except that phone is
            // replaced by the derived number.
            val info = AccountVerificationInfo(
                email = state.email, password = state.password, phone = phone, country = state.country,
                birthday = state.birthday, isSignUp = state.isSignUp, isUpgrade = state.isUpgrade,
                enableTextPromotions = state.enableTextPromotions, enableEmailPromotions = state.enableEmailPromotions,
                enableLoyalty = state.enableLoyalty, clearWallet = state.clearWallet,
            )
            // Opens the code entry screen with a close toolbar and passes fromAction through
            // unchanged.
            navController.navigate(ActionToVerify(info, ToolbarType.CLOSE, state.fromAction))
        } else {
            // Any result that is not an ApiSuccess, whatever its type, shows the same verification
            // error string.
            stateHolder.value = stateHolder.value.withViewState(
                StringHolderState(StringResourceHolder(R.string.verify_gigya_error_message))
            )
        }
    }

    /**
     * The customer re-authenticated (the password screen's result): saves the number being
     * verified to the profile; a refused update shows the error message.
     */
    suspend fun updatePhoneNumber() {
        // Unlike verifyPhoneNumber, this does not check isUpdate and runs in the caller's
        // coroutine. The caller therefore picks the scope and waits for the save to finish.
        val state = stateHolder.value
        stateHolder.value = state.withLoading(true)
        val result = updateProfileUseCase.execute(UpdateProfileBody(phoneNumber = VerificationSelectors.phoneNumber(state)))
        // As in initializeVerification, loading is turned off on the latest state, so updates made
        // while the request was running survive.
        stateHolder.value = stateHolder.value.withLoading(false)
        // On success nothing else in the state changes here; only a failure swaps in the error
        // view state.
        if (result !is ApiSuccess<*>) {
            stateHolder.value = stateHolder.value.withViewState(
                StringHolderState(StringResourceHolder(R.string.verify_gigya_error_message))
            )
        }
    }
}
