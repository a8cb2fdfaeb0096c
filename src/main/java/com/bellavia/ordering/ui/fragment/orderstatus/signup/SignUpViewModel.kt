/*
 * Runs the sign-up form: every input, validity flag and UI toggle lives in one StateHolder, and
 * each is exposed as a separate deduplicated flow. Fields are checked when they lose focus through
 * onFocusChange, or through the handler lambdas, and each check writes its result back into the
 * state. Sign-up sends the email, phone and password to the verification use case through the
 * error holder, and on success navigates to account verification with the form values. Failures
 * are sorted into a generic error or a temporarily-locked dialog, and the invalid-birthday dialog
 * offers links that open URLs for the current country.
 */
package com.bellavia.ordering.ui.fragment.orderstatus.signup

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import com.bellavia.AnalyticsEvent
import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.AppContext
import com.bellavia.AuthStatusFlowUseCase
import kotlin.Pair as BundlePair
import com.bellavia.AppCountry as CountryCode
import com.bellavia.CountryConfigs
import com.bellavia.DialogState
import com.bellavia.ErrorCause
import com.bellavia.GigyaErrorHandler as ErrorHolder
import com.bellavia.ErrorTypeProvider
import com.bellavia.EventChannel
import com.bellavia.FocusChangedListener as FocusChangeListener
import com.bellavia.TokenRequestHandler as InitializeVerificationUseCase
import com.bellavia.PreferencesStore as PreferenceManager
import com.bellavia.ProfileFlowUseCase
import com.bellavia.ResultFailure
import com.bellavia.ApiSuccess as ResultSuccess
import com.bellavia.SelectableItem
import com.bellavia.SignUpDirections
import com.bellavia.SignUpOrUpgradeUseCase
import com.bellavia.SignUpState
import com.bellavia.StateHolder
import com.bellavia.StringValidators
import com.bellavia.VerificationData as VerificationRequest
import com.bellavia.bindState
import androidx.lifecycle.distinctUntilChanged
import com.bellavia.isGenericError
import com.bellavia.isTemporarilyLocked
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewModel
import com.bellavia.ordering.ui.fragment.verify.AccountVerificationInfo
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch

class SignUpViewModel(
    defaultAppContext: AppContext,
    private val profileFlowUseCase: ProfileFlowUseCase,
    private val signUpOrUpgradeUseCase: SignUpOrUpgradeUseCase,
    authStatusFlowUseCase: AuthStatusFlowUseCase,
    private val analyticsManager: AnalyticsManager,
    private val initializeVerificationUseCase: InitializeVerificationUseCase,
    private val preferenceManager: PreferenceManager
) : BaseViewModel(), FocusChangeListener, ErrorTypeProvider {

    /**
     * The same holder wraps the verification result in signUp and supplies errorType for
     * ErrorTypeProvider, so both report the last error it handled.
     */
    private val errorHolder = ErrorHolder()
    /**
     * Only appContext is given; every other field takes SignUpState's default values.
     */
    private val state =
        StateHolder(
            SignUpState(
                appContext = defaultAppContext
            )
        )

    /**
     * Every field flow below projects one part of the state and drops repeats, so a field's view
     * redraws only when its own value changes.
     */
    val firstNameField = state
        .bindState { firstNameState }
        .distinctUntilChanged()

    val emailField = state
        .bindState { emailState }
        .distinctUntilChanged()

    init {
        state
            .bindState { telephoneState }
            .distinctUntilChanged()
    }

    /**
     * This is the only projection that takes an argument: birthdayState is given the preferences
     * store.
     */
    val birthdayField = state
        .bindState { birthdayState(preferenceManager) }
        .distinctUntilChanged()

    val lastNameField = state
        .bindState { lastNameState }
        .distinctUntilChanged()

    val passwordField = state
        .bindState { passwordState }
        .distinctUntilChanged()

    val privacyField = state
        .bindState { privacyState }
        .distinctUntilChanged()

    val termsField = state
        .bindState { termsState }
        .distinctUntilChanged()

    val marketingField = state
        .bindState { marketingState }
        .distinctUntilChanged()

    val rewardsField = state
        .bindState { rewardsState }
        .distinctUntilChanged()

    val countryField = state
        .bindState { countryState }
        .distinctUntilChanged()

    val cityField = state
        .bindState { cityState }
        .distinctUntilChanged()

    val zipField = state
        .bindState { zipState }
        .distinctUntilChanged()

    val stateField = state
        .bindState { regionState }
        .distinctUntilChanged()

    val addressField = state
        .bindState { addressState }
        .distinctUntilChanged()

    val optInField = state
        .bindState { optInState }
        .distinctUntilChanged()

    val errorField = state
        .bindState { errorState }
        .distinctUntilChanged()

    val dialogField = state
        .bindState { dialogState }
        .distinctUntilChanged()

    val passwordVisibleField = state
        .bindState { passwordVisibleState }
        .distinctUntilChanged()

    val passwordHintField = state
        .bindState { passwordHintState }
        .distinctUntilChanged()

    val loadingField = state
        .bindState { loadingState }
        .distinctUntilChanged()

    val submitField = state
        .bindState { submitState }
        .distinctUntilChanged()

    val cancelField = state
        .bindState { cancelState }
        .distinctUntilChanged()

    val bannerField = state
        .bindState { bannerState }
        .distinctUntilChanged()

    val sectionField = state
        .bindState { sectionState }
        .distinctUntilChanged()

    val footerField = state
        .bindState { footerState }
        .distinctUntilChanged()

    val linkField = state
        .bindState { linkState }
        .distinctUntilChanged()

    val visibleField = state
        .bindState { visibleState }
        .distinctUntilChanged()

    val titleField = state
        .bindState { titleState }
        .distinctUntilChanged()

    val subtitleField = state
        .bindState { subtitleState }
        .distinctUntilChanged()

    val localeField = state
        .bindState { localeState }
        .distinctUntilChanged()

    /**
     * Each handler passes true, so a field the user left empty is not marked invalid.
     */
    val firstNameHandler: () -> Unit = { checkFirstName(true) }
    val lastNameHandler: () -> Unit = { checkLastName(true) }
    val emailHandler: () -> Unit = { checkEmail(true) }
    val passwordHandler: () -> Unit = { isPasswordValid(true) }

    val errorEvents = EventChannel()
    val dismissEvents = EventChannel()

    init {
        // Builds one selectable item per AppCountry entry, in declaration order, with the country
        // code as its key and the configured region's display name as its label.
        val countryItems = CountryCode.entries
            .map { countryCode ->
                SelectableItem(
                    countryCode.code,
                    CountryConfigs.configFor(countryCode).region.displayName
                )
            }

        state.update {
            copy(countryItems = countryItems)
        }

        viewModelScope.launch {
            // Each profile emission replaces the stored profile; collection ends only when
            // viewModelScope is cancelled.
            profileFlowUseCase().collect { profile ->
                state.update { copy(profile = profile) }
            }
        }
    }

    private fun openUrl(url: String) {
        // The URL is passed through Uri.parse and sent as an ACTION_VIEW intent on the base
        // class's intent events.
        intentEvents.send(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private suspend fun signUp() {
        // This local snapshot shadows the holder. The verification request uses the values taken
        // here, while the navigation below reads this.state.value again after the suspending call,
        // so edits made during the request reach only the navigation arguments.
        val state = state.value
        val result = errorHolder.handle(
            initializeVerificationUseCase(
                VerificationRequest(
                    state.email,
                    state.phoneNumber,
                    state.password.text
                )
            ),
            getNavController()
        )

        if (result is ResultSuccess) {
            // The arguments are positional in AccountVerificationInfo's order, and null opt-in
            // choices are sent as false.
            getNavController().navigate(
                SignUpDirections.toAccountVerification(
                    AccountVerificationInfo(
                        this.state.value.email,
                        this.state.value.password.text,
                        this.state.value.phoneNumber,
                        this.state.value.country.code,
                        this.state.value.birthday,
                        true,
                        this.state.value.signUpRewards ?: false,
                        this.state.value.marketingOptIn ?: false,
                        this.state.value.shareInfoOptIn ?: false,
                        false
                    )
                )
            )
        }

        if (result is ResultFailure) {
            // A when block takes only the first matching branch, so an ErrorCause error is never
            // tested as generic or locked. An error that matches no branch leaves the screen
            // unchanged.
            when {
                result.error is ErrorCause -> {}
                result.error.isGenericError() -> showGenericError(false)
                result.error.isTemporarilyLocked() -> showTemporarilyLockedDialog()
            }
        }
    }

    /**
     * The result comes only from the password's own error list. The state is written when there is
     * text or skipIfEmpty is false: for example, an empty password checked with false sets
     * isPasswordBlank to true, while an empty password checked with true leaves the state
     * untouched but still returns the list-based result.
     */
    fun isPasswordValid(skipIfEmpty: Boolean): Boolean {
        val valid = state.value.password.errors.isEmpty()
        if (state.value.password.text.isNotEmpty() || !skipIfEmpty) {
            if (state.value.password.text.isEmpty()) {
                state.update { copy(isPasswordValid = valid, isPasswordBlank = true) }
            } else {
                state.update { copy(isPasswordValid = valid, isPasswordBlank = false) }
            }
        }

        return valid
    }

    /**
     * Same pattern as the password check: the result is always returned, but the flag is stored
     * only for a non-empty number or when skipIfEmpty is false.
     */
    fun isPhoneValid(skipIfEmpty: Boolean): Boolean {
        val valid = StringValidators.isValidPhone(state.value.phoneNumber)
        if (state.value.phoneNumber.isNotEmpty() || !skipIfEmpty) {
            state.update { copy(isPhoneValid = valid) }
        }
        return valid
    }

    fun showInvalidBirthdayDialog() {
        // The config is taken for the country selected now; each link lambda reads its URL from
        // that config when it is clicked.
        val uiModel = CountryConfigs.configFor(state.value.country)
        val dialogState = DialogState(
            title = StringResourceHolder(R.string.sign_up_invalid_birthday_dialog_title),
            message = StringResourceHolder(R.string.sign_up_invalid_birthday_dialog_message),
            links = listOf(
                BundlePair("privacy") { openUrl(uiModel.privacyUrl) },
                BundlePair("rewards_terms") { openUrl(uiModel.rewardsTermsUrl) },
                BundlePair("terms") { openUrl(uiModel.termsUrl) }
            ),
            disclaimer = StringResourceHolder(R.string.sign_up_invalid_birthday_dialog_disclaimer_merssage),
            positiveButton = StringResourceHolder(
                R.string.sign_up_invalid_birthday_dialog_action
            ),
            positiveAction = { getNavController().navigateUp() }
        )

        dialogEvents.send(dialogState)
    }

    fun showTemporarilyLockedDialog() {
        // This dialog has only an OK button and no positive action.
        val dialogState = DialogState(
            title = StringResourceHolder(R.string.verify_temporarily_locked),
            message = StringResourceHolder(R.string.verify_temporarily_locked_body),
            positiveButton = StringResourceHolder(R.string.okay)
        )
        dialogEvents.send(dialogState)
    }

    override val errorType: ErrorType get() = errorHolder.errorType

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // This expects the EditText to sit two levels below its TextInputLayout; with other
        // nesting the safe cast gives null and nothing happens. Visibility follows
        // view.hasFocus(), not the hasFocus argument.
        if (view.id != R.id.edit_password && view is EditText) {
            if (view.text.isNotEmpty()) {
                (view.parent.parent as? TextInputLayout)?.setEndIconVisible(
                    view.hasFocus()
                )
            }
        }

        // Validation runs only when a field loses focus, so the user is not warned while still
        // typing.
        if (hasFocus) return
        when (view.id) {
            R.id.edit_password -> isPasswordValid(true)
            R.id.edit_telephone_number -> isPhoneValid(true)
            R.id.edit_birthday -> checkBirthday()
            R.id.edit_email -> checkEmail(true)
            R.id.edit_first_name -> checkFirstName(true)
            R.id.edit_last_name -> checkLastName(true)
        }
    }

    /**
     * Unlike the other checks, this one has no skip flag: an empty birthday is always stored and
     * returned as invalid.
     */
    fun checkBirthday(): Boolean {
        return if (state.value.birthday.isEmpty()) {
            state.update { copy(isBirthdayValid = false) }
            false
        } else {
            val isValid =
                StringValidators.isValidDate(
                    state.value.birthday.replace(" ", ""),
                    state.value.birthdayFormat
                )

            state.update { copy(isBirthdayValid = isValid) }

            isValid
        }
    }

    fun checkEmail(skipIfEmpty: Boolean): Boolean {
        val isValid = StringValidators.isValidEmail(state.value.email)
        if (state.value.email.isNotEmpty() || !skipIfEmpty) {
            state.update { copy(isEmailValid = isValid) }
            // The analytics event is tracked on every check of a non-empty address containing '+',
            // so repeated focus changes track it again each time.
            if (state.value.email.contains("+")) {
                analyticsManager.track(AnalyticsEvent.EMAIL_WITH_PLUS)
            }
        }
        return isValid
    }

    fun checkFirstName(skipIfEmpty: Boolean): Boolean {
        // Same rule as the last-name check: an empty name is judged but not stored when
        // skipIfEmpty is true.
        val isValid = StringValidators.isValidName(state.value.firstName)
        if (state.value.firstName.isNotEmpty() || !skipIfEmpty) {
            state.update { copy(isFirstNameValid = isValid) }
        }
        return isValid
    }

    fun checkLastName(skipIfEmpty: Boolean): Boolean {
        val isValid = StringValidators.isValidName(state.value.lastName)
        if (state.value.lastName.isNotEmpty() || !skipIfEmpty) {
            state.update { copy(isLastNameValid = isValid) }
        }
        return isValid
    }
}
