/*
 * Keeps the e-mail update form in one StateLiveData and exposes each field as its own LiveData
 * derived from it, so observers react only to that field. Validation writes the error into the
 * state, then either requests focus (invalid) or posts eventSubject and launches SubmitEmailTask.
 * Two init tasks start as soon as the view model is built.
 */
package com.bellavia

import com.bellavia.CardRepository

import android.view.View
import android.widget.EditText
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ordering.model.StringResourceHolder
import com.google.android.material.textfield.TextInputLayout
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.bellavia.BaseViewModel
import com.bellavia.AnalyticsTracker4
import com.bellavia.EventChannel

class EmailFormViewModel(
    savedStateHandle: AppContext,
    val profileLoader: CardRepository,
    val preferenceStore: ProfileLoader,
    val formValidator: FormValidator,
    val analyticsTracker: AnalyticsTracker4,
    val navManager: Navigator,
    val logoutUseCase: LogoutUseCase
) : BaseViewModel(),
    ErrorTypeProvider,
    FocusChangedListener {

    val errorHandler = GigyaErrorHandler()

    override val errorType: ErrorType
        get() = errorHandler.errorType

    val state =
        StateLiveData(
            UpdateEmailState(savedStateHandle, "", null, false, null, savedStateHandle.baseCountry, null)
        )
    /**
     * distinctUntilChanged drops emissions where this field is unchanged, even when other state
     * fields changed.
     */
    val email = state.map { it.email }.distinctUntilChanged()
    val previousEmail = state.map { it.previousEmail }.distinctUntilChanged()
    val inProgress = state.map { it.progress }.distinctUntilChanged()
    val emailError = state.map { it.emailError }.distinctUntilChanged()
    val country = state.map { it.country }.distinctUntilChanged()
    /** The message under the field: the country's e-mail subscription info. */
    val helperMessage = state.map { ResourceProvider2.forCountry(it.country).notice.emailSubscriptionInfo }.distinctUntilChanged()
    val footerText = StringResourceHolder(R.string.update_email_footer)
    val analyticsNavigationState =
        listOf(
            "preferences" to ViewModelAction(this, 8)
        )

    val eventSubject = EventChannel<Unit>(1)

    /** Fired when the typed address is invalid: the screen puts the focus back on the field. */
    val focusEvent = EventChannel<Unit>(1)

    init {
        this.viewModelScope.launch(block = EmailFormInitTask(this, null, 0))
        this.viewModelScope.launch(block = EmailFormInitTask(this, null, 1))
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (view is EditText) {
            // The end icon follows the focus only when the field has text; with empty text its
            // visibility is left as it was. The layout is reached as the EditText's grandparent;
            // any other nesting makes the safe cast null and nothing happens.
            if (view.text.isNotEmpty()) {
                (view.parent.parent as? TextInputLayout)?.isEndIconVisible = view.hasFocus()
            }
        }
    }

    /** The re-authentication came back confirmed (the fragment's result): the address is submitted again. */
    fun onConfirmed() {
        validateEmail()
    }

    fun validateEmail() {
        val isValid =
            (
                state.value.email
            ).isValidEmail()
        // A valid address writes null, clearing any error from an earlier attempt.
        state.update { it.copy(emailError = if (isValid) null else StringResourceHolder(R.string.error_email_invalid)) }
        // The "+" check runs on every attempt, before the validity branch, so the event is tracked
        // for valid and invalid addresses alike.
        if ((
                state.value.email).contains(
                "+",
                false
            )
        ) {
            analyticsTracker.track(
                AccountEmailInvalidEvent
            )
        }
        // An invalid address stops here, so nothing is submitted.
        if (!isValid) {
            focusEvent.post(Unit)
            return
        }
        // eventSubject is posted before the submit task is launched.
        eventSubject.post(Unit)
        this.viewModelScope.launch(block = SubmitEmailTask(this, null))
    }
}
