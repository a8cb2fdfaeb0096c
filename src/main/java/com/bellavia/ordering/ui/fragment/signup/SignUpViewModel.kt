/*
 * Drives a sign-up form whose values all live in one SignUpState held by uiState; the many exposed
 * properties are read-only projections of single fields for the view to observe. Focus-loss
 * listeners and validateAllAndShowErrors run per-field validators that write validity flags back
 * into that state, and a submit pass with no failures launches signUp. signUp sends a
 * SignUpRequest, which is an upgrade when the current profile is a guest. On success it resets
 * fulfilment, tracks the event and picks a navigation route; on failure it maps the error to
 * verification, a dialog or a generic error. Flows collected in init keep the profile and
 * group-order status current for those later decisions.
 */
package com.bellavia.ordering.ui.fragment.signup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import com.bellavia.AccountCreatedEvent
import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.ErrorCode as ApiErrorCode
import com.bellavia.AppContext
import com.bellavia.CountryConfigs
import com.bellavia.DialogState
import com.bellavia.ErrorCause
import com.bellavia.GigyaErrorHandler as ErrorHolder
import com.bellavia.AppError as ErrorResult
import com.bellavia.ErrorTypeProvider
import com.bellavia.EventChannel
import com.bellavia.FieldError
import com.bellavia.CheckoutOwner as FulfilmentUseCase
import com.bellavia.Prefs as GroupOrderParticipantFlowUseCase
import com.bellavia.TokenRequestHandler as InitializeVerificationUseCase
import androidx.lifecycle.LifecycleOwner as LifecycleHost
import com.bellavia.MainDirections
import com.bellavia.PhoneInUseEvent
import com.bellavia.PlusInEmailEvent
import com.bellavia.PreferencesStore as PreferenceManager
import com.bellavia.ProfileFlowUseCase
import com.bellavia.SessionManager as ResetFulfilmentUseCase
import com.bellavia.ResultFailure
import com.bellavia.ApiSuccess as ResultSuccess
import com.bellavia.SelectableItem
import com.bellavia.SignUpDirections
import com.bellavia.SignUpOrUpgradeUseCase
import com.bellavia.SignUpRequest
import com.bellavia.SignUpScreenViewEvent
import com.bellavia.CheckoutInput as SignUpSource
import com.bellavia.SignUpState
import com.bellavia.StateHolder
import com.bellavia.StateTransforms
import com.bellavia.StringValidators
import com.bellavia.SupportedCountries
import com.bellavia.VerificationData as VerificationRequest
import com.bellavia.data.model.Fulfilment
import com.bellavia.isInvalidBirthday
import com.bellavia.isNetworkError
import com.bellavia.isPhoneInUse
import com.bellavia.isTemporarilyLocked
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ordering.enums.UserType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewModel
import com.bellavia.ordering.ui.fragment.verify.AccountVerificationInfo
import com.bellavia.requiresVerification
import com.bellavia.valueOrNull
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * ViewModel for the sign-up form.
 */
class SignUpViewModel(
    defaultAppContext: AppContext,
    initialIsNewAccount: Boolean,
    val isOnboardingFlow: Boolean,
    val fromAction: String,
    val requestBundle: Bundle?,
    val signUpOrUpgradeUseCase: SignUpOrUpgradeUseCase,
    val profileFlowUseCase: ProfileFlowUseCase,
    val resetFulfilmentUseCase: ResetFulfilmentUseCase,
    val isGroupOrderParticipantFlowUseCase: GroupOrderParticipantFlowUseCase,
    val analyticsManager: AnalyticsManager,
    val fulfilmentUseCase: FulfilmentUseCase,
    val initializeVerificationUseCase: InitializeVerificationUseCase,
    val preferenceManager: PreferenceManager
) : BaseViewModel(), ErrorTypeProvider {

    /**
     * Wraps the results of signUp and verifyAccount through handle, and its errorType backs the
     * ErrorTypeProvider override further down.
     */
    val errorHolder = ErrorHolder()

    /**
     * Single state object seeded with the app context, the new-account flag and fromAction; every
     * change goes through setValue with a copy, so each update replaces the whole state rather
     * than mutating it.
     */
    val uiState = StateHolder(SignUpState(defaultAppContext, initialIsNewAccount, fromAction))

    /**
     * All 32 properties from here down follow one pattern: a view of a single SignUpState field
     * derived from uiState, so the form state can only be changed through uiState and never
     * through these.
     */
    val firstNameError = StateTransforms.distinct(StateTransforms.derive(uiState) { it.firstNameError })
    val lastNameError = StateTransforms.distinct(StateTransforms.derive(uiState) { it.lastNameError })
    val emailError = StateTransforms.distinct(StateTransforms.derive(uiState) { it.emailError })
    val passwordError = StateTransforms.distinct(StateTransforms.derive(uiState) { it.passwordError })
    val phoneError = StateTransforms.distinct(StateTransforms.derive(uiState) { it.phoneError })
    val birthdayError = StateTransforms.distinct(StateTransforms.derive(uiState) { it.birthdayError })
    val firstNameValid = StateTransforms.distinct(StateTransforms.derive(uiState) { it.firstNameValid })
    val lastNameValid = StateTransforms.distinct(StateTransforms.derive(uiState) { it.lastNameValid })
    val emailValid = StateTransforms.distinct(StateTransforms.derive(uiState) { it.emailValid })
    val passwordValid = StateTransforms.distinct(StateTransforms.derive(uiState) { it.passwordValid })
    val phoneValid = StateTransforms.distinct(StateTransforms.derive(uiState) { it.phoneValid })
    val birthdayValid = StateTransforms.distinct(StateTransforms.derive(uiState) { it.birthdayValid })
    val questionsValid = StateTransforms.distinct(StateTransforms.derive(uiState) { it.questionsValid })
    val countryValid = StateTransforms.distinct(StateTransforms.derive(uiState) { it.countryValid })
    val termsValid = StateTransforms.distinct(StateTransforms.derive(uiState) { it.termsValid })
    val privacyValid = StateTransforms.distinct(StateTransforms.derive(uiState) { it.privacyValid })
    val formValid = StateTransforms.distinct(StateTransforms.derive(uiState) { it.formValid })
    val formErrors = StateTransforms.distinct(StateTransforms.derive(uiState) { it.formErrors })
    val fieldErrors = StateTransforms.distinct(StateTransforms.derive(uiState) { it.fieldErrors })
    val submitEnabled = StateTransforms.distinct(StateTransforms.derive(uiState) { it.submitEnabled })
    val loading = StateTransforms.distinct(StateTransforms.derive(uiState) { it.loading })
    val showQuestions = StateTransforms.distinct(StateTransforms.derive(uiState) { it.showQuestions })
    val countryName = StateTransforms.distinct(StateTransforms.derive(uiState) { it.countryName })
    val phoneDisplay = StateTransforms.distinct(StateTransforms.derive(uiState) { it.phoneDisplay })
    val emailDisplay = StateTransforms.distinct(StateTransforms.derive(uiState) { it.emailDisplay })
    val lastNameDisplay = StateTransforms.distinct(StateTransforms.derive(uiState) { it.lastNameDisplay })
    val firstNameDisplay = StateTransforms.distinct(StateTransforms.derive(uiState) { it.firstNameDisplay })
    val passwordDisplay = StateTransforms.distinct(StateTransforms.derive(uiState) { it.passwordDisplay })
    val termsDisplay = StateTransforms.distinct(StateTransforms.derive(uiState) { it.termsDisplay })
    val privacyDisplay = StateTransforms.distinct(StateTransforms.derive(uiState) { it.privacyDisplay })
    val questionsDisplay = StateTransforms.distinct(StateTransforms.derive(uiState) { it.questionsDisplay })
    val birthdayDisplay = StateTransforms.distinct(StateTransforms.derive(uiState) { it.birthdayDisplay })

    // fires once the whole form passed validation and the sign-up starts
    val formErrorsChannel = EventChannel<Unit>()

    // first invalid field of the form
    val navigationChannel = EventChannel<FieldError>()

    /**
     * Validation runs only when a field loses focus, with skipIfEmpty true, so tabbing past an
     * untouched empty field leaves its flag as it was; the submit path passes false to force empty
     * fields to be flagged. Phone has no such listener here.
     */
    val firstNameListener = View.OnFocusChangeListener { _, hasFocus -> if (!hasFocus) validateFirstName(true) }
    val lastNameListener = View.OnFocusChangeListener { _, hasFocus -> if (!hasFocus) validateLastName(true) }
    val emailListener = View.OnFocusChangeListener { _, hasFocus -> if (!hasFocus) validateEmail(true) }
    val passwordListener = View.OnFocusChangeListener { _, hasFocus -> if (!hasFocus) validatePassword(true) }

    /**
     * The three coroutines run in viewModelScope, so they stop when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            // signUp reads profile?.isGuest to choose between upgrade and plain sign-up, so a
            // profile that has not arrived by submit time means a plain sign-up.
            profileFlowUseCase(Unit).collect { profile ->
                uiState.setValue { it.copy(profile = profile) }
            }
        }
        viewModelScope.launch {
            // Kept current because signUp and checkWelcomeDialog both read this flag when deciding
            // whether to show welcome content.
            isGroupOrderParticipantFlowUseCase(Unit).collect { isGroupOrderParticipant ->
                uiState.setValue { it.copy(isGroupOrderParticipant = isGroupOrderParticipant) }
            }
        }
        viewModelScope.launch {
            // One-shot read; a failed or empty result gives null, which counts as having no
            // restaurant and turns showNewUserOnboarding on.
            val fulfilment: Fulfilment? = fulfilmentUseCase(Unit).valueOrNull()
            uiState.setValue { it.copy(showNewUserOnboarding = fulfilment?.restaurant == null) }
        }

        // populate countries
        val items = SupportedCountries.all.map { country ->
            SelectableItem(
                country.regionCode(),
                CountryConfigs.forCountry(country).displayName.value
            )
        }
        // Built synchronously in init, each item pairing a region code with its display name, in
        // the order SupportedCountries.all gives.
        uiState.setValue { it.copy(countries = items) }
    }

    /**
     * The validators share one contract: the result is always computed and returned, but the state
     * flag is written only when the field has text or skipIfEmpty is false. Example: an empty
     * first name with skipIfEmpty true returns isValidName("") and leaves firstNameValid
     * untouched; with false the flag is written.
     */
    fun validateFirstName(skipIfEmpty: Boolean): Boolean {
        val state = uiState.value()
        val ok = StringValidators.isValidName(state.firstName)
        if (state.firstName.isNotEmpty() || !skipIfEmpty) {
            uiState.setValue { it.copy(firstNameValid = ok) }
        }
        return ok
    }

    fun validateLastName(skipIfEmpty: Boolean): Boolean {
        val state = uiState.value()
        val ok = StringValidators.isValidName(state.lastName)
        if (state.lastName.isNotEmpty() || !skipIfEmpty) {
            uiState.setValue { it.copy(lastNameValid = ok) }
        }
        return ok
    }

    fun validateEmail(skipIfEmpty: Boolean): Boolean {
        val state = uiState.value()
        val ok = StringValidators.isValidEmail(state.email)
        if (state.email.isNotEmpty() || !skipIfEmpty) {
            uiState.setValue { it.copy(emailValid = ok) }
            // Tracked only when the flag was written, and on every such validation, so a blur
            // followed by a submit with the same "+" email reports the event twice.
            if (state.email.startsWith("+")) {
                analyticsManager.track(PlusInEmailEvent)
            }
        }
        return ok
    }

    fun validatePassword(skipIfEmpty: Boolean): Boolean {
        val state = uiState.value()
        // valid once no password requirement is left unmet
        val ok = state.password.unmetRequirements.isEmpty()
        // With empty text, which is reachable only when skipIfEmpty is false, passwordValid is
        // written; with text, passwordRequirementsMet is written instead. Example: submitting an
        // empty password sets passwordValid, while blurring after typing "abc" updates only
        // passwordRequirementsMet.
        if (state.password.text.isNotEmpty() || !skipIfEmpty) {
            if (state.password.text.isEmpty()) {
                uiState.setValue { it.copy(passwordValid = ok) }
            } else {
                uiState.setValue { it.copy(passwordRequirementsMet = ok) }
            }
        }
        return ok
    }

    fun validatePhone(skipIfEmpty: Boolean): Boolean {
        val state = uiState.value()
        // Validity depends on the selected country's region code, so switching country can change
        // the result for the same digits.
        val ok = StringValidators.isValidPhone(state.phone, state.country.regionCode())
        if (state.phone.isNotEmpty() || !skipIfEmpty) {
            uiState.setValue { it.copy(phoneValid = ok) }
        }
        return ok
    }

    /**
     * Validates every field, reports the first invalid one and starts the sign-up when all are valid.
     */
    fun validateAllAndShowErrors() {
        // Set before any check, so the state records the attempt even when validation fails.
        uiState.setValue { it.copy(isSubmitAttempted = true) }
        // valid stays true until the first failure. Every later check still runs, so each invalid
        // field gets its flag, but the if (valid) guards let only the first failure post to
        // navigationChannel. Example: with last name and phone both invalid, LAST is posted, the
        // phone flag is still written, and no sign-up starts.
        var valid = true
        if (!validateFirstName(false)) {
            navigationChannel.setValue(FieldError.FIRST)
            valid = false
        }
        if (!validateLastName(false)) {
            if (valid) navigationChannel.setValue(FieldError.LAST)
            valid = false
        }
        if (!validateEmail(false)) {
            if (valid) navigationChannel.setValue(FieldError.EMAIL)
            valid = false
        }
        if (!validatePassword(false)) {
            if (valid) navigationChannel.setValue(FieldError.PASSWORD)
            valid = false
        }
        if (!validatePhone(false)) {
            if (valid) navigationChannel.setValue(FieldError.PHONE)
            valid = false
        }
        if (!validateBirthday()) {
            if (valid) navigationChannel.setValue(FieldError.BIRTHDAY)
            valid = false
        }
        // A null answer counts as missing and false counts as answered. This check, the Canada
        // privacy check and the terms check all report FieldError.QUESTIONS.
        if (uiState.value().questionsAnswered == null) {
            if (valid) navigationChannel.setValue(FieldError.QUESTIONS)
            valid = false
        }
        // Privacy consent is required only when the selected country's locale equals
        // Locale.CANADA.
        if (uiState.value().country.locale() == Locale.CANADA && uiState.value().privacyAccepted == null) {
            if (valid) navigationChannel.setValue(FieldError.QUESTIONS)
            valid = false
        }
        // Terms is checked last, so the else branch starts the sign-up only when terms is non-null
        // and every earlier check passed; formErrorsChannel and showLoading fire before the
        // coroutine launches.
        if (uiState.value().termsAccepted == null) {
            if (valid) navigationChannel.setValue(FieldError.QUESTIONS)
        } else if (valid) {
            formErrorsChannel.setValue(Unit)
            showLoading.setValue(true)
            viewModelScope.launch { signUp() }
        }
    }

    fun showTemporarilyLockedDialog() {
        dialogEvents.setValue(
            DialogState(
                title = StringResourceHolder(R.string.verify_temporarily_locked),
                message = StringResourceHolder(R.string.verify_temporarily_locked_body),
                positiveButton = StringResourceHolder(R.string.okay),
            )
        )
    }

    /**
     * Returns whether the birthday is valid; an empty birthday counts as invalid.
     */
    fun validateBirthday(): Boolean {
        // Unlike the other validators this one always writes state: an empty birthday sets
        // isBirthdayMissing and leaves birthdayValid as it was.
        val state = uiState.value()
        val text = state.birthday
        return if (text.isEmpty()) {
            uiState.setValue { it.copy(isBirthdayMissing = true) }
            false
        } else {
            // Spaces are stripped before validating against the state's locale, so "12 / 05" is
            // checked as "12/05"; signUp passes the unstripped text to formatBirthday.
            val isValid = StringValidators.isValidBirthday(text.replace(" ", ""), state.locale)
            uiState.setValue { it.copy(birthdayValid = isValid) }
            isValid
        }
    }

    suspend fun signUp() {
        // Set at the start and cleared at the end of this method, after either result branch has
        // finished.
        uiState.setValue { it.copy(isLoading = true) }
        val state = uiState.value()
        // A guest profile makes this an upgrade; a null or non-guest profile means a new account.
        val isUpgrade = state.profile?.isGuest == true

        // handle also receives navController. The request sends a null terms, privacy or questions
        // answer as false, and formats the phone with the country's region code.
        val result = errorHolder.handle(
            signUpOrUpgradeUseCase(
                SignUpRequest(
                    upgrade = isUpgrade,
                    email = state.email,
                    password = state.password.text,
                    firstName = state.firstName,
                    lastName = state.lastName,
                    formattedPhone = StringValidators.formatPhone(state.phone, state.country.regionCode()),
                    country = state.country.regionCode(),
                    terms = state.termsAccepted ?: false,
                    privacy = state.privacyAccepted ?: false,
                    questions = state.questionsAnswered ?: false,
                    birthday = StringValidators.formatBirthday(state.birthday, state.locale)
                )
            ),
            navController
        )

        when (result) {
            is ResultSuccess -> {
                val signUpResult = result.value
                // On success the order is: set the flag, reset fulfilment with
                // SIGN_IN_CREATE_ACCOUNT, track the event, then run checkWelcomeDialog. That call
                // reads fulfilment again, after the reset.
                uiState.setValue { it.copy(isAccountCreated = true) }
                resetFulfilmentUseCase(SignUpSource.SIGN_IN_CREATE_ACCOUNT)
                analyticsManager.track(AccountCreatedEvent)
                checkWelcomeDialog(signUpResult.requiresOnboarding)
                // Routes are checked in priority order: a request bundle first (posts it as a
                // fragment result under the key, then navigates to completion), then the
                // onboarding flow, then requiresOnboarding; otherwise the screen is just
                // dismissed.
                if (requestBundle != null) {
                    fragmentResultEvents.setValue("request_key_horizontal_pager" to requestBundle)
                    navController.navigate(SignUpDirections.actionSignUpComplete())
                } else if (isOnboardingFlow) {
                    navController.navigate(SignUpDirections.actionSignUpComplete())
                } else if (signUpResult.requiresOnboarding) {
                    // The welcome screen is shown only for a non-participant when
                    // showNewUserOnboarding, set in init when there is no restaurant, is true;
                    // every other case just dismisses.
                    if (!uiState.value().isGroupOrderParticipant && uiState.value().showNewUserOnboarding) {
                        navController.dismiss()
                        navController.navigate(MainDirections.actionToWelcome(UserType.NEW))
                    } else {
                        navController.dismiss()
                    }
                } else {
                    navController.dismiss()
                }
            }
            is ResultFailure -> {
                val error = result.error
                // errors of this kind are ignored
                if (error !is ErrorCause) {
                    // Every failure that reaches this point resets isAccountCreated, whichever
                    // branch handles it.
                    uiState.setValue { it.copy(isAccountCreated = false) }
                    when {
                        // The first matching case wins, so an error that both requires
                        // verification and is locked goes to verification.
                        error.requiresVerification() -> verifyAccount()
                        error.isTemporarilyLocked() -> showTemporarilyLockedDialog()
                        // Matches only when the error is an ErrorResult carrying
                        // EMAIL_ALREADY_IN_USE; other error types fall through to the later
                        // checks.
                        error is ErrorResult && error.errorCode == ApiErrorCode.EMAIL_ALREADY_IN_USE -> {
                            dialogEvents.setValue(
                                DialogState(
                                    title = StringResourceHolder(R.string.hmmm___),
                                    message = StringResourceHolder(R.string.sign_up__email_already_in_use_message),
                                    positiveButton = StringResourceHolder(R.string.okay),
                                )
                            )
                        }
                        error.isPhoneInUse() -> {
                            dialogEvents.setValue(
                                DialogState(
                                    title = StringResourceHolder(R.string.sign_up_error_phone_already_in_use_dialog_title),
                                    message = StringResourceHolder(R.string.sign_up_error_phone_already_in_use_dialog_text),
                                    positiveButton = StringResourceHolder(R.string.okay, null, true),
                                )
                            )
                            // The phone-in-use flag and its analytics event follow the dialog, so
                            // the form can show the phone field's state after it closes.
                            uiState.setValue { it.copy(isPhoneInUse = true) }
                            analyticsManager.track(PhoneInUseEvent)
                        }
                        error.isInvalidBirthday() -> {
                            // The three link URLs come from the config of the currently selected
                            // country; each link opens through openUrl, and dismissing the dialog
                            // also dismisses the screen.
                            val countryConfig = CountryConfigs.forCountry(uiState.value().country)
                            dialogEvents.setValue(
                                DialogState(
                                    title = StringResourceHolder(R.string.sign_up_invalid_birthday_dialog_title),
                                    message = StringResourceHolder(R.string.sign_up_invalid_birthday_dialog_message),
                                    disclaimer = StringResourceHolder(R.string.sign_up_invalid_birthday_dialog_disclaimer_merssage),
                                    links = listOf(
                                        "privacy" to { openUrl(countryConfig.privacyUrl) },
                                        "rewards_terms" to { openUrl(countryConfig.rewardsTermsUrl) },
                                        "terms" to { openUrl(countryConfig.termsUrl) },
                                    ),
                                    positiveButton = StringResourceHolder(R.string.sign_up_invalid_birthday_dialog_action),
                                    onDismiss = { navController.dismiss() },
                                )
                            )
                            // Stored in milliseconds since the epoch, overwriting any earlier
                            // value under the key each time this error occurs.
                            val currentTimeStamp = System.currentTimeMillis()
                            preferenceManager.putLong(
                                "under_age_account_creation_time_stamp",
                                currentTimeStamp
                            )
                        }
                        else ->
                            showGenericError(false)
                    }
                }
            }
        }
        // Runs after both branches; because verifyAccount suspends, isLoading stays true until
        // verification finishes.
        uiState.setValue { it.copy(isLoading = false) }
    }

    /**
     * Sends the raw phone rather than the formatted one that signUp sends, along with the email
     * and password.
     */
    suspend fun verifyAccount() {
        val state = uiState.value()
        val result = errorHolder.handle(
            initializeVerificationUseCase(
                VerificationRequest(
                    email = state.email,
                    phoneNumber = state.phone,
                    password = state.password.text
                )
            ),
            navController
        )
        if (result is ResultSuccess) {
            // On success the screen is dismissed and then verification is opened with a fresh
            // state snapshot; null consent answers are passed as false.
            navController.dismiss()
            val current = uiState.value()
            navController.navigate(
                SignUpDirections.actionToVerification(
                    AccountVerificationInfo(
                        current.email,
                        current.password.text,
                        current.phone,
                        current.country.regionCode(),
                        current.birthday,
                        true,
                        current.termsAccepted ?: false,
                        current.privacyAccepted ?: false,
                        current.questionsAnswered ?: false,
                        false
                    ),
                    fromAction
                )
            )
        }
        // Only network errors and the locked case produce feedback here; any other failure that is
        // not an ErrorCause shows nothing.
        if (result is ResultFailure) {
            when (val error = result.error) {
                !is ErrorCause -> when {
                    error.isNetworkError() -> showGenericError(false)
                    error.isTemporarilyLocked() -> showTemporarilyLockedDialog()
                }
                else -> Unit
            }
        }
    }

    /**
     * Posts an ACTION_VIEW intent for the view to start; this method does no check on the URL.
     */
    fun openUrl(url: String) {
        intentEvents.setValue(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )
        )
    }

    /**
     * Tracked on each onStart, so coming back to the screen reports another view.
     */
    override fun onStart(owner: LifecycleHost) {
        analyticsManager.track(SignUpScreenViewEvent)
    }

    /**
     * Delegates to errorHolder, so it reflects the most recent result passed to handle.
     */
    override val errorType: ErrorType get() = errorHolder.errorType

    /**
     * The snackbar is shown only when no onboarding is required, the user is not a group-order
     * participant and fulfilment has no restaurant, a null fulfilment counting as none. Example:
     * false, false and a null restaurant together show the snackbar.
     */
    suspend fun checkWelcomeDialog(requiresOnboarding: Boolean) {
        val fulfilment: Fulfilment? = fulfilmentUseCase(Unit).valueOrNull()
        val noRestaurant = fulfilment?.restaurant == null
        if (!requiresOnboarding && !uiState.value().isGroupOrderParticipant && noRestaurant) {
            showDetailedSnackBarWithDefaults(
                R.string.create_account_welcome,
                R.string.create_account_to_chipotle
            )
        }
    }
}
