/*
 * Backs a login screen. Typed input and validation errors live in one observable LoginState, and
 * each public stream exposes one of its fields. submit validates both fields, exchanges the
 * credentials for a session, then loads the profile. handleProfile posts the authenticated result,
 * runs two follow-up use cases, and either closes the flow or navigates onward. The profile is
 * also loaded once at construction, so an existing profile finishes the flow without a submit.
 */
package com.bellavia
import com.bellavia.IsEnrolledInLoyaltyUseCase

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ordering.enums.UserType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import com.bellavia.EventChannel
import com.bellavia.LoginState
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged

class LoginViewModel(
    appContext: AppContext,
    isLoading: Boolean,
    private val isTopLevel: Boolean,
    private val fromAction: String,
    private val requestBundle: Bundle?,
    private val tokenExchangeUseCase: TokenExchangeUseCase,
    private val cartStore: IsEnrolledInLoyaltyUseCase,
    private val flowHandler: FlowHandler,
    private val profileFlow: ProfileLoader,
    private val databaseIdleWaiter: DatabaseIdleWaiter,
    private val sessionManager: SessionManager,
    private val preferencesStore: PreferencesStore,
    private val featureFlagManager: FeatureFlagManager,
    private val cardRepository: CardRepository
) : BaseViewModel(), ErrorHandler2, FocusChangedListener {
    /**
     * errorType reads from this holder each time, so it always reflects the holder's current
     * error.
     */
    val errorHolder = GigyaErrorHandler()
    override val errorType: ErrorType get() = errorHolder.errorType

    /**
     * Starts with the constructor's isLoading, empty strings, no error flags set and the default
     * country.
     */
    val formState =
        ObservableState(
            LoginState(
                isLoading,
                false,
                null,
                false,
                "",
                false,
                AddressFormatter.DEFAULT_COUNTRY,
                PasswordRequirementState(),
                ""
            )
        )

    /**
     * Each stream reads one LoginState field and emits only when that field changes, so unrelated
     * edits to the form do not re-notify observers.
     */
    val isLoading = formState.map { it.launchForGroupOrder }.distinctUntilChanged()
    val emailError = formState.map { it.showEmailError }.distinctUntilChanged()
    val emailErrorMessage = formState.map { it.emailError }.distinctUntilChanged()
    val passwordError = formState.map { it.passwordRequirementState }.distinctUntilChanged()
    val emergingDesignEnabled = formState.map { it.isLoggingIn }.distinctUntilChanged()
    private val isSignupEnabled = formState.map { it.isLoginSuccess }.distinctUntilChanged()
    val termsConditionCopy = formState.map { it.countryEmailError }.distinctUntilChanged()
    private val configMessageCatalog = formState.map { it.countryConfig }.distinctUntilChanged()
    val shouldSubmit = EventChannel<Unit>()
    /** The request bundle handed back to the screen that opened login, with its request key. */
    val requestEvents = EventChannel<Pair<String, Bundle>>()
    /**
     * With replay = 1, a collector that subscribes later still receives the most recent error
     * Intent.
     */
    private val errorChannel = MutableSharedFlow<Intent>(replay = 1)
    val errors = errorChannel
    /** Navigation action ids the screen follows: the find-account-email and forgot-password links. */
    val findAccountEmail = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    /**
     * extraBufferCapacity = 1 lets tryEmit succeed with no collector suspended, holding one
     * pending id until it is collected.
     */
    val openForgotPassword = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    private val appCountry = appContext.baseCountry

    init {
        // Runs in viewModelScope, so the profile load is cancelled when the view model is cleared.
        viewModelScope.launch {
            collectProfile()
        }
    }


    private suspend fun collectProfile() {
        // Only ApiSuccess is acted on; any other result leaves the form unchanged, and its data is
        // cast to Profile.
        when (val result = profileFlow(Unit)) {
            is ApiSuccess<*> -> handleProfile(result.data as Profile)
        }
    }

    /**
     * The email is invalid if it is blank or does not match emailPattern. In bulk mode an empty
     * email shows no error but still counts as invalid: with "" and isBulk = true this returns
     * false and leaves the error flag untouched.
     */
    fun validateEmail(isBulk: Boolean): Boolean {
        val email = formState.value.email
        val invalid =
            email.isBlank() || !emailPattern.matcher(email).matches()
        if (!(formState.value.email.isEmpty() && isBulk)) {
            formState.value =
                formState.value.withEmailError(
                    R.string.login_error_email_validation,
                    invalid,
                )
        }
        return !invalid
    }

    /**
     * Valid only when no password requirement is unmet. As with email, bulk mode with an empty
     * password skips showing the error but still returns the result.
     */
    fun validatePassword(isBulk: Boolean): Boolean {
        val valid = formState.value.passwordRequirementState.unmetRequirements.isEmpty()
        if (!(formState.value.passwordRequirementState.newPassword.isEmpty() && isBulk)) {
            val state = formState.value
            formState.value =
                state.copy(
                    passwordRequirementState = state.passwordRequirementState.withPasswordError(
                        R.string.signup_error_password,
                        !valid,
                        false
                    )
                )
        }
        return valid
    }

    fun submit() {
        var isValid = validateEmail(isBulk = false)
        // validatePassword comes before the && so it always runs, and both fields show their
        // errors even when the email already failed.
        isValid = validatePassword(isBulk = false) && isValid
        if (isValid) {
            // These two events fire only after both checks pass, before the asynchronous login
            // starts.
            errorEvents.value = true
            shouldSubmit.value = Unit
            val email = formState.value.email
            val password = formState.value.passwordRequirementState.newPassword
            submitLogin(email, password)
        }
    }

    private fun submitLogin(username: String, password: String) {
        viewModelScope.launch {
            // A successful exchange has stored the session and profile: the profile step then
            // finishes the flow.
            val result = tokenExchangeUseCase(TokenExchangeParams(username, password))
            if (result is ApiSuccess<*>) collectProfile()
            // Invalid credentials mark both the email and the password fields as errors (LoginSubmitAction's branch).
            else if (result is Failure && (ErrorMapper.toDomainError(result.error) as? AppError)?.errorCode == ErrorCode.INVALID_CREDENTIALS) {
                // The password update reads formState again after this write, so the email error
                // is kept rather than overwritten by an older copy.
                formState.value = formState.value.withEmailError(R.string.login_error_email, true)
                val state = formState.value
                formState.value = state.copy(passwordRequirementState = state.passwordRequirementState
                    .withPasswordError(R.string.signup_error_password, true, false))
            }
        }
    }

    /** The forgot-password link: the screen opens the forgot-password flow. */
    fun onForgotPasswordClick() {
        openForgotPassword.tryEmit(R.id.action_to_forgot_password)
    }

    /**
     * Opens the given URL in an external viewer.
     */
    fun openUrl4(url: String) {
        intentEvents.value = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }

    /**
     * A top-level login just closes. Otherwise a caller's request bundle is returned under the
     * request key before closing, and with no bundle the screen navigates back.
     */
    fun finishFlow() {
        if (isTopLevel) {
            closeEvents.post(true)
            return
        }
        if (requestBundle != null) {
            requestEvents.value = REQUEST_KEY_TOP_LEVEL_HOME to requestBundle
            closeEvents.post(true)
        } else {
            TabNavigation.navigateBack(this)
        }
    }

    /**
     * A failed use case result counts as false. Any false result, or the presence of a request
     * bundle, only finishes the flow. Otherwise a user who has not seen rewards onboarding is also
     * sent there.
     */
    private suspend fun handleProfile(profile: Profile) {
        resultEvents.value = bundleOf(RESULT_KEY_AUTHENTICATED to true)
        val refreshed = cartStore(Unit)
        val cartRefreshed = refreshed.getOrDefault(false)
        val bundle = flowHandler(true)
        val success = bundle.getOrDefault(false)
        if (!cartRefreshed || !success || requestBundle != null) {
            finishFlow()
        } else {
            if (!profile.hasSeenRewardsGenOnboarding.isTrue()) {
                finishFlow()
                // Runs after finishFlow, so the rewards screen is opened as the login flow closes.
                TabNavigation.navigateByRewardsAndUserType(this, featureFlagManager, UserType.EXISTING)
            } else {
                finishFlow()
            }
        }
    }

    companion object {
        private const val REQUEST_KEY_TOP_LEVEL_HOME = "request_key_top_level_home"
        private const val RESULT_KEY_AUTHENTICATED: String = "result_key_authenticated"
    }
}
