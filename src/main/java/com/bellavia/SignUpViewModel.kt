/*
 * Drives a sign-up form: one StateHolder of SignUpState holds every field, option and flag, each
 * write replaces state.value with a new SignUpState, and the many flows are projections of it for
 * the layouts' bindings. Focus-loss handlers and validateForm run the per-field validators, which
 * write error flags into state, and validateForm submits only when all checks pass. submitSignUp
 * sends the form through createAccountUseCase and errorHandler, then navigates on success or shows
 * a dialog chosen by the error; an existing-account error hands over to checkExistingAccount,
 * which leads to account verification. init feeds the profile, a preference flag, the fulfilment
 * lookup and the country options into state.
 */
package com.bellavia

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ordering.enums.UserType
import com.bellavia.ordering.model.StringResourceHolder
import kotlinx.coroutines.launch
import com.bellavia.AppContext
import com.bellavia.SignUpUseCase
import com.bellavia.SignUpParams
import com.bellavia.SignUpOutcome
import com.bellavia.ProfileFlowMapper
import com.bellavia.SessionManager
import com.bellavia.CheckoutInput
import com.bellavia.Prefs
import com.bellavia.AnalyticsTracker4
import com.bellavia.CheckoutOwner
import com.bellavia.TokenRequestHandler
import com.bellavia.VerificationData
import com.bellavia.FeatureFlagManager
import com.bellavia.PreferencesStore
import com.bellavia.GigyaErrorHandler
import com.bellavia.SignUpState
import com.bellavia.HomeNavStateLambda
import com.bellavia.ordering.ui.fragment.verify.AccountVerificationInfo
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.StateTransforms
import com.bellavia.ApiSuccess
import com.bellavia.ApiResult.Failure as FailureResult
import com.bellavia.ResponseUtils
import com.bellavia.AccountPhoneInUseEvent
import com.bellavia.AccountEmailInvalidEvent
import com.bellavia.SignUpScreenViewEvent
import com.bellavia.LinkAction
import com.bellavia.FieldError
import com.bellavia.CancellationError
import com.bellavia.AppError
import com.bellavia.ErrorCode as AuthErrorCode
import android.view.View
import androidx.lifecycle.LifecycleOwner
import java.util.Locale

class SignUpViewModel(
    appContext: AppContext,
    isOrderFlow: Boolean,
    val isExistingAccount: Boolean,
    val fromAction: String,
    val bundle: Bundle?,
    val createAccountUseCase: SignUpUseCase,
    val profileFlow: ProfileFlowMapper,
    val authUseCase: SessionManager,
    val preferences: Prefs,
    val analyticsLogger: AnalyticsTracker4,
    val nativeMessage: CheckoutOwner,
    val accountRepository: TokenRequestHandler,
    val userSession: FeatureFlagManager,
    val preferenceStore: PreferencesStore,
) : BaseViewModel(), ErrorTypeProvider, FocusChangedListener {
    /**
     * Shared by submitSignUp and checkExistingAccount; both pass navController with each response,
     * and errorType below reads from it.
     */
    val errorHandler = GigyaErrorHandler()
    /**
     * The only source of form data: every method reads state.value and writes back a new
     * SignUpState from its copy or setter methods, and every flow below is selected from it.
     */
    val state = StateHolder(SignUpState(appContext, isOrderFlow, fromAction))
    /**
     * Each flow below is a selector over state wrapped in StateTransforms.distinct; what a flow
     * carries is what its lambda reads, here isSigningUp.
     */
    val firstNameFlow = StateTransforms.distinct(StateTransforms.select(state) { it.isSigningUp })
    val lastNameFlow = StateTransforms.distinct(StateTransforms.select(state) { it.passwordRequirementState.newPasswordStatus })
    val emailFlow = StateTransforms.distinct(StateTransforms.select(state) { it.firstNameError })
    /**
     * These selectors come from HomeNavStateLambda, chosen by the number passed in; the same
     * class, with other numbers, also serves as the navigation actions dispatched in submitSignUp.
     */
    val phoneFlow = StateTransforms.distinct(StateTransforms.select(state, HomeNavStateLambda(4)))
    val confirmEmailFlow = StateTransforms.distinct(StateTransforms.select(state, HomeNavStateLambda(5)))
    val passwordFlow = StateTransforms.distinct(StateTransforms.select(state, HomeNavStateLambda(6)))
    val confirmPasswordFlow = StateTransforms.distinct(StateTransforms.select(state, HomeNavStateLambda(8)))
    val birthdayFlow = StateTransforms.distinct(StateTransforms.select(state, HomeNavStateLambda(10)))
    val questionsFlow = StateTransforms.distinct(StateTransforms.select(state, HomeNavStateLambda(12)))
    val disclaimerFlow = StateTransforms.distinct(StateTransforms.select(state, HomeNavStateLambda(14)))
    val loadingFlow = StateTransforms.distinct(StateTransforms.select(state) { it.countryPlaceholder })
    val errorFlow = StateTransforms.distinct(StateTransforms.select(state) { it.countryHint })
    /**
     * Rebuilt whenever state changes: the selected country picks its set of URLs, and each of the
     * eight link keys maps to an action opening one of them; financialIncentives opens the same
     * privacy policy URL as privacy.
     */
    val countryFlow = StateTransforms.distinct(StateTransforms.select(state) {
        val urls = ResourceProvider2.destinationsFor(it.selectedCountry)
        mapOf<String, () -> Unit>(
            "privacy" to { openUrl(urls.privacyPolicyUrl) }, "subscription_contact" to { openUrl(urls.subscriptionContactUrl) },
            "contact" to { openUrl(urls.contactUrl) }, "terms" to { openUrl(urls.termsOfUseUrl) }, "rewards_terms" to { openUrl(urls.rewardsTermsUrl) },
            "home" to { openUrl(urls.homeUrl) }, "mobileTerms" to { openUrl(urls.mobileTermsUrl) }, "financialIncentives" to { openUrl(urls.privacyPolicyUrl) },
        )
    })
    val localeFlow = StateTransforms.distinct(StateTransforms.select(state, HomeNavStateLambda(19)))
    /**
     * Same country lookup as countryFlow, but with only the privacy link.
     */
    val termsFlow = StateTransforms.distinct(StateTransforms.select(state) {
        val urls = ResourceProvider2.destinationsFor(it.selectedCountry)
        mapOf<String, () -> Unit>("privacy" to { openUrl(urls.privacyPolicyUrl) })
    })
    val rewardsFlow = StateTransforms.distinct(StateTransforms.select(state, HomeNavStateLambda(25)))
    val privacyFlow = StateTransforms.distinct(StateTransforms.select(state, HomeNavStateLambda(27)))
    val marketingFlow = StateTransforms.distinct(StateTransforms.select(state, HomeNavStateLambda(29)))
    /**
     * True only when there is a choice of country, e.g. two supported countries give true and one
     * gives false.
     */
    val secureFlow = StateTransforms.distinct(StateTransforms.select(state) { it.countryOptions.size > 1 })
    val nameErrorFlow = StateTransforms.distinct(StateTransforms.select(state) { it.selectedCountry })
    val emailErrorFlow = StateTransforms.distinct(StateTransforms.select(state) { it.selectedCountry })
    val phoneErrorFlow = StateTransforms.distinct(StateTransforms.select(state) { it.countryOptions })
    /**
     * A nullable Boolean is turned into text: an unanswered option gives "null", an answered one
     * "true" or "false"; the same holds for the email and loyalty selections below.
     */
    val passwordErrorFlow = StateTransforms.distinct(StateTransforms.select(state) { it.selectedTextOption.toString() })
    val birthdayErrorFlow = StateTransforms.distinct(StateTransforms.select(state) { it.emailOptions })
    val questionErrorFlow = StateTransforms.distinct(StateTransforms.select(state) { it.selectedEmailOption.toString() })
    val termsErrorFlow = StateTransforms.distinct(StateTransforms.select(state) { it.loyaltyOptions })
    val rewardsErrorFlow = StateTransforms.distinct(StateTransforms.select(state) { it.selectedLoyaltyOption.toString() })
    val privacyErrorFlow = StateTransforms.distinct(StateTransforms.select(state) { it.yesNoOptions })
    val marketingErrorFlow = StateTransforms.distinct(StateTransforms.select(state) { it.needsLoyaltyOption })
    val countryErrorFlow = StateTransforms.distinct(StateTransforms.select(state) { it.needsEmailOption })
    val submitEnabledFlow = StateTransforms.distinct(StateTransforms.select(state, HomeNavStateLambda(1)))
    // The values fragment_sign_up's binding reads that no flow above carries.
    val groupOrderFlow = StateTransforms.distinct(StateTransforms.select(state) { it.launchForGroupOrder })
    val passwordErrorTextFlow = StateTransforms.distinct(StateTransforms.select(state) { it.passwordRequirementState.newPasswordError })
    val birthdayErrorTextFlow = StateTransforms.distinct(StateTransforms.select(state) { it.birthdayError })
    val textOptionErrorFlow = StateTransforms.distinct(StateTransforms.select(state) { it.needsTextOption })
    // The country choices as radio options: key = country code, label = the country's display name.
    val countryRadioOptionsFlow = StateTransforms.distinct(StateTransforms.select(state) { s ->
        s.countryOptions.map { RadioOption(it.countryCode, StringResourceHolder(it.locale.displayCountry)) }
    })
    // The form's own values, which view_sign_up_fields' binding writes back into the fields.
    val firstName = StateTransforms.distinct(StateTransforms.select(state) { it.firstName })
    val lastName = StateTransforms.distinct(StateTransforms.select(state) { it.lastName })
    val email = StateTransforms.distinct(StateTransforms.select(state) { it.email })
    val phone = StateTransforms.distinct(StateTransforms.select(state) { it.phone })
    val passwordState = StateTransforms.distinct(StateTransforms.select(state) { it.passwordRequirementState })
    // The rewards header and "not now" show outside the group-order sign-up, which has its own header.
    val rewardsEnabled = StateTransforms.distinct(StateTransforms.select(state) { !it.launchForGroupOrder })
    // The radio groups' selections: PreferenceKeyListener's modes (0 text, 1 email, 2 loyalty, 3 country).
    val textOptionSelectedListener: MessageSink = PreferenceKeyListener(this, 0)
    val emailOptionSelectedListener: MessageSink = PreferenceKeyListener(this, 1)
    val loyaltyOptionSelectedListener: MessageSink = PreferenceKeyListener(this, 2)
    val countrySelectedListener: MessageSink = PreferenceKeyListener(this, 3)
    /**
     * Posted by validateForm only when every check passes, right before submitSignUp is launched.
     */
    val formSubmitted = EventChannel<Unit>()
    /**
     * validateForm posts at most one value here per call: the first field, in check order, that
     * failed.
     */
    val fieldFocus = EventChannel<FieldError>()
    /**
     * These run on focus loss with animate true, so a field left empty gets no error until the
     * form is submitted; validatePassword and validateBirthday have no handler here.
     */
    val firstFieldHandler = View.OnFocusChangeListener { _, hasFocus -> if (!hasFocus) validateFirstName(true) }
    val lastFieldHandler = View.OnFocusChangeListener { _, hasFocus -> if (!hasFocus) validateLastName(true) }
    val emailFieldHandler = View.OnFocusChangeListener { _, hasFocus -> if (!hasFocus) validateEmail(true) }
    val phoneFieldHandler = View.OnFocusChangeListener { _, hasFocus -> if (!hasFocus) validatePhone(true) }

    init {
        // Every profile emission replaces the stored profile; submitSignUp later reads its isGuest
        // to decide whether the request is an upgrade.
        viewModelScope.launch { profileFlow.observe(Unit).collect { state.value = state.value.setUserProfile(it as Profile?) } }
        // The preference value becomes isGroupOrderParticipant, which submitSignUp and
        // showWelcomeIfNew both check.
        viewModelScope.launch { preferences.get().collect { state.value = state.value.copy(isGroupOrderParticipant = it) } }
        // The lookup is awaited before the state is read, so what changed meanwhile is kept.
        viewModelScope.launch {
            // True both when getOrNull yields null and when the fulfilment it yields has no
            // restaurant.
            val noRestaurant = (ResponseUtils.getOrNull(nativeMessage.execute(Unit)) as Fulfilment?)?.restaurant == null
            state.value = state.value.copy(showNewUserOnboarding = noRestaurant)
        }
        // Copied into a new ArrayList before being stored; this runs directly in init, unlike the
        // three launched collectors above.
        val phoneOptions = ArrayList(AddressFormatter.supportedCountries)
        state.value = state.value.setCountryOptions(phoneOptions)
    }

    /**
     * Only launched by validateForm after all checks pass. isSigningUp is set true first and back
     * to false at the end on both the success and failure paths, so anything bound to it spans the
     * whole request.
     */
    suspend fun submitSignUp() {
        val okay = R.string.okay
        state.value = state.value.setSigningUp(true)
        // Unanswered options default to false, a null profile makes isUpgrade false, the phone is
        // formatted for the selected country's code and that same code is sent as zipCode, and the
        // birthday is converted with the state's birthdayDateFormat.
        val request = SignUpParams(
            isUpgrade = state.value.userProfile?.isGuest == true,
            email = state.value.email,
            password = state.value.passwordRequirementState.newPassword,
            firstName = state.value.firstName,
            lastName = state.value.lastName,
            phone = state.value.phone.formatPhoneNumber(state.value.selectedCountry.countryCode),
            zipCode = state.value.selectedCountry.countryCode,
            enableTextPromotions = state.value.selectedTextOption ?: false,
            enableEmailPromotions = state.value.selectedEmailOption ?: false,
            enableLoyalty = state.value.selectedLoyaltyOption ?: false,
            birthday = state.value.birthday.toIsoDate(state.value.birthdayDateFormat),
        )
        // The result goes through errorHandler with this view model, so errors it already surfaced
        // come back as CancellationError and are skipped below.
        val response = createAccountUseCase.execute(request)
        val result = errorHandler.handle(response, navController)
        if (result is ApiSuccess<*>) {
            val created = result.data as SignUpOutcome
            // Success path in order: mark success, copy the loyalty enrolment from the outcome,
            // sign in with SIGN_IN_CREATE_ACCOUNT, track the event, maybe show the welcome
            // snackbar, then navigate.
            state.value = state.value.setSignupSuccess(true)
            state.value = state.value.copy(isSubscribedToLoyalty = created.isEnrolledInLoyalty)
            authUseCase.execute(CheckoutInput.SIGN_IN_CREATE_ACCOUNT)
            analyticsLogger.track(AccountCreatedEvent)
            showWelcomeIfNew()
            // Exactly one navigation runs and the first match wins: a bundle, then
            // isExistingAccount, then a new group-order user with onboarding; e.g. no bundle, not
            // existing, launchForGroupOrder true, not a participant and showNewUserOnboarding true
            // dispatches 23 and routes as UserType.NEW.
            if (bundle != null) {
                // The bundle is posted as a result under request_key_top_level_home before the
                // navigation event.
                resultEvents.post("request_key_top_level_home" to bundle)
                EventBus.dispatch(this, HomeNavStateLambda(21))
            } else if (isExistingAccount) {
                EventBus.dispatch(this, HomeNavStateLambda(22))
            } else if (state.value.launchForGroupOrder && !state.value.isGroupOrderParticipant && state.value.showNewUserOnboarding) {
                EventBus.dispatch(this, HomeNavStateLambda(23))
                TabNavigation.navigateByRewardsAndUserType(this, userSession, UserType.NEW)
            } else {
                EventBus.dispatch(this) { NavigationHelper.navigateUp(it) }
            }
        }
        // A CancellationError skips this whole block, so signupSuccess is not set to false for it.
        if (result is FailureResult) {
            val error = result.error
            if (error !is CancellationError) {
                state.value = state.value.setSignupSuccess(false)
                // An existing-account error moves on to checkExistingAccount; any other error is
                // matched in order: locked, email in use, phone in use, under age, then a generic
                // error.
                if (!ErrorChecks.isExistingAccount(error)) {
                    if (ErrorChecks.isAccountLocked(error)) {
                        showAccountLocked()
                    } else if (error is AppError && error.errorCode == AuthErrorCode.EMAIL_ALREADY_IN_USE) {
                        dialogEvents.post(
                            DialogState(
                                title = StringResourceHolder(R.string.hmmm___),
                                message = StringResourceHolder(R.string.sign_up__email_already_in_use_message),
                                positiveButton = StringResourceHolder(okay),
                            )
                        )
                    } else if (ErrorChecks.isPhoneInUse(error)) {
                        dialogEvents.post(
                            DialogState(
                                title = StringResourceHolder(R.string.sign_up_error_phone_already_in_use_dialog_title),
                                message = StringResourceHolder(R.string.sign_up_error_phone_already_in_use_dialog_text),
                                positiveButton = StringResourceHolder(okay),
                            )
                        )
                        // The phone field shows the already-in-use error until the number is changed.
                        state.value = state.value.setPhoneAlreadyInUse()
                        analyticsLogger.track(AccountPhoneInUseEvent)
                    } else if (ErrorChecks.isUnderAge(error)) {
                        // The dialog's links use the selected country's URLs; LinkAction modes 0,
                        // 1 and 2 pair with the privacy, rewards_terms and terms keys.
                        val regionConfig = ResourceProvider2.destinationsFor(state.value.selectedCountry)
                        val links = listOf(
                            "privacy" to LinkAction(this, regionConfig, 0),
                            "rewards_terms" to LinkAction(this, regionConfig, 1),
                            "terms" to LinkAction(this, regionConfig, 2),
                        )
                        // Its positive button navigates up, leaving the form.
                        dialogEvents.post(
                            DialogState(
                                title = StringResourceHolder(R.string.sign_up_invalid_birthday_dialog_title),
                                message = StringResourceHolder(R.string.sign_up_invalid_birthday_dialog_message),
                                disclaimer = StringResourceHolder(R.string.sign_up_invalid_birthday_dialog_disclaimer_merssage),
                                links = links,
                                positiveButton = StringResourceHolder(R.string.sign_up_invalid_birthday_dialog_action),
                                positiveAction = { EventBus.dispatch(this) { NavigationHelper.navigateUp(it) } },
                            )
                        )
                        // The current epoch time in milliseconds is stored after the dialog is
                        // posted; this method does not read it back.
                        preferenceStore.putLong("under_age_account_creation_time_stamp", System.currentTimeMillis())
                    } else {
                        showGenericError(false)
                    }
                } else {
                    checkExistingAccount()
                }
            }
        }
        // Reached after either branch, whatever the outcome of the request.
        state.value = state.value.setSigningUp(false)
    }

    /**
     * Always returns the email's validity, but writes the error flag only when the email is
     * non-empty or animate is false, the same rule the other validators write as an early return;
     * e.g. an empty email on focus loss leaves state as it was.
     */
    fun validateEmail(animate: Boolean): Boolean {
        val isValid = state.value.email.isValidEmail()
        if (state.value.email.length != 0 || !animate) {
            state.value = state.value.validateEmail(!isValid)
            // This analytics event fires only when the error flag was written and the email starts
            // with "+", valid or not.
            if (state.value.email.startsWith("+")) {
                analyticsLogger.track(AccountEmailInvalidEvent)
            }
        }
        return isValid
    }

    /**
     * With animate true and an empty name the state is left as is; otherwise the error flag is set
     * to the opposite of isValidName.
     */
    fun validateFirstName(animate: Boolean): Boolean {
        val isValid = state.value.firstName.isValidName()
        if (state.value.firstName.length == 0 && animate) {
            return isValid
        }
        state.value = state.value.validateFirstName(!isValid)
        return isValid
    }

    fun validateLastName(animate: Boolean): Boolean {
        val isValid = state.value.lastName.isValidName()
        if (state.value.lastName.length == 0 && animate) {
            return isValid
        }
        state.value = state.value.validateLastName(!isValid)
        return isValid
    }

    /**
     * Validity comes from the requirement check already held in passwordRequirementState, not from
     * the text itself: no missing requirements means valid. An empty password on focus loss writes
     * nothing.
     */
    fun validatePassword(animate: Boolean): Boolean {
        val isValid = state.value.passwordRequirementState.missingRequirements.isEmpty()
        if (state.value.passwordRequirementState.newPassword.length == 0 && animate) {
            return isValid
        }
        // At submit, an empty password gets the empty-password message with true as the last
        // argument; a non-empty one gets the general password message with false.
        if (state.value.passwordRequirementState.newPassword.length == 0) {
            state.value = state.value.setPasswordRequirement(R.string.signup_error_password_empty, !isValid, true)
            return isValid
        }
        state.value = state.value.setPasswordRequirement(R.string.signup_error_password, !isValid, false)
        return isValid
    }

    fun validatePhone(animate: Boolean): Boolean {
        // Validity depends on the selected country's code, so the same digits can pass for one
        // country and fail for another.
        val isValid = state.value.phone.isValidPhone(state.value.selectedCountry.countryCode)
        if (state.value.phone.length == 0 && animate) {
            return isValid
        }
        state.value = state.value.validatePhone(!isValid)
        return isValid
    }

    fun validateForm() {
        // Starts from state.reset(), then runs every check even after a failure, so all errors are
        // written at once; allFirst stays true only while every check so far passed, so only the
        // first failure posts a focus event.
        state.value = state.value.reset()
        var allFirst = validateFirstName(false)
        val focusEvents = fieldFocus
        if (!allFirst) {
            focusEvents.post(FieldError.FIRST)
        }
        if (!validateLastName(false)) {
            if (allFirst) {
                focusEvents.post(FieldError.LAST)
            }
            allFirst = false
        }
        // E.g. with valid names but an invalid email and phone, only EMAIL is posted, while both
        // error flags are written.
        if (!validateEmail(false)) {
            if (allFirst) {
                focusEvents.post(FieldError.EMAIL)
            }
            allFirst = false
        }
        if (!validatePassword(false)) {
            if (allFirst) {
                focusEvents.post(FieldError.PASSWORD)
            }
            allFirst = false
        }
        if (!validatePhone(false)) {
            if (allFirst) {
                focusEvents.post(FieldError.PHONE)
            }
            allFirst = false
        }
        if (!validateBirthday()) {
            if (allFirst) {
                focusEvents.post(FieldError.BIRTHDAY)
            }
            allFirst = false
        }
        // The three option questions share FieldError.QUESTIONS; this method writes no error flag
        // for them, they only block submission and move focus.
        if (state.value.selectedLoyaltyOption == null) {
            if (allFirst) {
                focusEvents.post(FieldError.QUESTIONS)
            }
            allFirst = false
        }
        // The email option is required only when the selected country's locale equals
        // Locale.CANADA.
        if (state.value.selectedCountry.locale == Locale.CANADA && state.value.selectedEmailOption == null) {
            if (allFirst) {
                focusEvents.post(FieldError.QUESTIONS)
            }
            allFirst = false
        }
        if (state.value.selectedTextOption == null) {
            if (allFirst) {
                focusEvents.post(FieldError.QUESTIONS)
            }
            allFirst = false
        }
        if (allFirst) {
            formSubmitted.post(Unit)
            // The keyboard is hidden (the base fragment's errorEvents observer).
            errorEvents.post(true)
            // Launched in viewModelScope, so the request is cancelled if the view model is
            // cleared.
            viewModelScope.launch { submitSignUp() }
        }
    }

    /**
     * Used by both submitSignUp and checkExistingAccount for an account-locked error.
     */
    fun showAccountLocked() {
        val dialog = DialogState(
            title = StringResourceHolder(R.string.verify_temporarily_locked),
            message = StringResourceHolder(R.string.verify_temporarily_locked_body),
            positiveButton = StringResourceHolder(R.string.okay),
        )
        dialogEvents.post(dialog)
    }

    /**
     * Called from submitSignUp after an existing-account error, with the email, the phone as typed
     * and the password.
     */
    suspend fun checkExistingAccount() {
        val request = VerificationData(state.value.email, state.value.phone, state.value.passwordRequirementState.newPassword)
        val response = accountRepository.execute(request)
        val result = errorHandler.handle(response, navController)
        if (result is ApiSuccess<*>) {
            // The existing account is verified next: the verification screen gets the entered form.
            val form = state.value
            // Unanswered options default to false as in submitSignUp, and the country is sent as
            // its code.
            val info = AccountVerificationInfo(
                email = form.email,
                password = form.passwordRequirementState.newPassword,
                phone = form.phone,
                country = form.selectedCountry.countryCode,
                birthday = form.birthday,
                isSignUp = true,
                enableTextPromotions = form.selectedTextOption ?: false,
                enableEmailPromotions = form.selectedEmailOption ?: false,
                enableLoyalty = form.selectedLoyaltyOption ?: false,
            )
            // The verification action gets the form info, an up toolbar and the fromAction this
            // view model was built with.
            EventBus.dispatch(this) { NavigationHelper.navigate(it) { ActionToVerify(info, ToolbarType.UP, fromAction) } }
        }
        if (result is FailureResult) {
            val error = result.error
            if (error !is CancellationError) {
                // Only generic and locked errors show anything here; other failures leave the form
                // as it is.
                if (ErrorChecks.isGenericError(error)) {
                    showGenericError(false)
                } else if (ErrorChecks.isAccountLocked(error)) {
                    showAccountLocked()
                }
            }
        }
    }

    /**
     * Read through on every access, so it reflects errorHandler's current value.
     */
    override val errorType: ErrorType get() {
        return errorHandler.errorType
    }

    /**
     * Tracks a screen view each time the observed lifecycle reaches started, including every
     * return to the screen.
     */
    override fun onStart(owner: LifecycleOwner) {
        analyticsLogger.track(SignUpScreenViewEvent)
    }

    /**
     * Repeats the fulfilment lookup after sign-up instead of reading showNewUserOnboarding; the
     * snackbar shows only outside a group-order launch, for a non-participant, with no restaurant.
     */
    suspend fun showWelcomeIfNew() {
        val fulfilment: Fulfilment? = ResponseUtils.getOrNull(nativeMessage.execute(Unit)) as Fulfilment?
        val hasRestaurant = fulfilment?.restaurant != null
        if (!state.value.launchForGroupOrder && !state.value.isGroupOrderParticipant && !hasRestaurant) {
            showSnackBar(R.string.create_account_welcome, R.string.create_account_to_chipotle)
        }
    }

    fun validateBirthday(): Boolean {
        // An empty birthday fails but writes false, the same argument a valid date writes.
        if (state.value.birthday.length == 0) {
            state.value = state.value.validateBirthday(false)
            return false
        }
        // Spaces are removed before parsing, so "01 / 02 / 2000" is checked as "01/02/2000"
        // against birthdayDateFormat.
        val isValid = isValidDate(state.value.birthday.replace(" ", ""), state.value.birthdayDateFormat)
        state.value = state.value.validateBirthday(!isValid)
        return isValid
    }
}
