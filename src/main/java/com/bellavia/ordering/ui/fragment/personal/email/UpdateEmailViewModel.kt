/*
 * Drives an email change screen by holding the typed email and its validation result, exposing
 * them as derived streams and submitting a valid address. One StateHolder of EmailState feeds
 * every public stream through EmailStateMappers and distinctUntilChanged. Profile and verification
 * observers start in init. submitEmail validates the address, updates state and may record a
 * plus-address analytics event. For a valid address it then signals the view through eventChannel
 * and launches the submission coroutine.
 */
package com.bellavia.ordering.ui.fragment.personal.email

import android.view.View
import android.widget.EditText
import com.bellavia.AnalyticsEvent
import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import kotlin.Pair as BundlePair
import com.bellavia.EmailState
import com.bellavia.EmailStateMappers
import com.bellavia.GigyaErrorHandler as ErrorHolder
import com.bellavia.ErrorTypeProvider
import com.bellavia.EventChannel
import com.bellavia.FieldValidationAction
import com.bellavia.FocusChangedListener as FocusChangeListener
import com.bellavia.FooterLinkAction
import com.bellavia.GetProfileUseCase
import com.bellavia.TokenRequestHandler as InitializeVerificationUseCase
import com.bellavia.LogoutUseCase
import com.bellavia.SignUpSource
import com.bellavia.StateHolder
import com.bellavia.UpdateProfileEmailUseCase
import androidx.lifecycle.distinctUntilChanged as asDerived
import com.bellavia.containsString
import com.bellavia.isValidEmail
import kotlinx.coroutines.launch
import androidx.lifecycle.map as mapState
import com.bellavia.observeProfile
import com.bellavia.observeVerification
import androidx.lifecycle.viewModelScope
import com.bellavia.submitEmailChange
import com.bellavia.trim
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewModel
import com.google.android.material.textfield.TextInputLayout

class UpdateEmailViewModel(
    defaultAppContext: AppContext,
    private val appContextFlowUseCase: AppContextFlowUseCase,
    private val profileUseCase: GetProfileUseCase,
    private val updateProfileEmailUseCase: UpdateProfileEmailUseCase,
    private val analyticsManager: AnalyticsManager,
    private val initializeVerificationUseCase: InitializeVerificationUseCase,
    private val logoutUseCase: LogoutUseCase,
) : BaseViewModel(), ErrorTypeProvider, FocusChangeListener {


    private val errorHolder = ErrorHolder()

    /**
     * A getter, so each read asks errorHolder for its current value instead of keeping a value
     * taken at construction.
     */
    override val errorType: ErrorType get() = errorHolder.errorType

    /**
     * The email starts empty, with no error, profile or chosen sign-up source. initialSignUpSource
     * is set to the default.
     */
    private val state = StateHolder(
        EmailState(
            appContext = defaultAppContext,
            email = "",
            emailError = null,
            submitted = false,
            profile = null,
            initialSignUpSource = SignUpSource.DEFAULT,
            signUpSource = null
        )
    )

    val emailState = state.mapState(EmailStateMappers.emailState).asDerived()

    val emailErrorState = state.mapState(EmailStateMappers.emailErrorState).asDerived()

    val submitState = state.mapState(EmailStateMappers.submitState).asDerived()

    val footerState = state.mapState(EmailStateMappers.footerState).asDerived()

    val visibleState = state.mapState(EmailStateMappers.visibleState).asDerived()

    val footerText = StringResourceHolder(R.string.update_email_footer)

    /**
     * A single footer link, keyed by the string preferences and bound to this view model.
     */
    val actionItems = listOf(
        BundlePair("preferences", FooterLinkAction(this, 9))
    )

    val eventChannel = EventChannel<Unit>()

    init {
        viewModelScope.launch {
            observeProfile()
        }
        viewModelScope.launch {
            observeVerification()
        }
    }

    /**
     * Same icon rule as the other profile screens: it applies only to a non-empty EditText whose
     * grandparent is a TextInputLayout, and the icon shows while the field is focused.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (view is EditText) {
            if (view.text.isNotEmpty()) {
                (view.parent.parent as? TextInputLayout)?.apply {
                    isEndIconVisible = view.hasFocus()
                }
            }
        }
    }

    fun submitEmail() {
        // Validation uses the trimmed text, so surrounding spaces alone do not fail it. The result
        // is written to state before anything else happens.
        val emailText = trim((state.value.email))
        val emailValidated = emailText.isValidEmail()
        state.update(FieldValidationAction(emailValidated, 19))

        // The plus check reads the untrimmed stored email and runs before the validity return, so
        // an address containing a plus is tracked even when it is invalid.
        if ((state.value.email).containsString("+", false)) {
            analyticsManager.track(
                AnalyticsEvent.PLUS_ADDRESS
            )
        }

        if (!emailValidated) return

        // Only valid input reaches this point, and the event is sent before the submission
        // coroutine starts. Invalid input stops after the state update.
        eventChannel.send(Unit)
        viewModelScope.launch {
            submitEmailChange()
        }
    }
}
