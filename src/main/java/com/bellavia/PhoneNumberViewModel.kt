/*
 * Drives a phone-number update form from one mutable state held in a FormStateHolder. The UI
 * observes fields derived from that state, each mapped separately and filtered for repeats. On
 * submit the number is validated first. An invalid number only sets an error. A valid one emits a
 * trigger, shows progress and launches PhoneUpdateTask with the state read at the start of the
 * submit. Two lockout collectors run for the life of viewModelScope from construction.
 */
package com.bellavia

import android.view.View
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch

class PhoneNumberViewModel(
    gigya: AppContext,
    val authRepository: CardRepository,
    val authStorage: ProfileLoader,
    val loginManager: SuspendRequestRunner,
    val analytics: AnalyticsTracker4,
    val localization: LogoutUseCase
) : BaseViewModel(), FocusChangedListener, ErrorHandler2 by GigyaErrorHandler() {

    val formState = FormStateHolder(
        UpdatePhoneNumberState(gigya, false, null, null)
    )

    /**
     * Because each stream drops repeated values, a state copy that changes only progress does not
     * re-deliver the error or other fields.
     */
    val phoneError = formState.map { it.phoneNumberError }.distinctUntilChanged()
    val isSubmitEnabled = formState.map { it.isPhoneValid }.distinctUntilChanged()
    val isLoading = formState.map { it.progress }.distinctUntilChanged()
    val isSubmitting = formState.map { it.buttonProgress }.distinctUntilChanged()
    val isSuccess = formState.map { it.isUpdateCompleted }.distinctUntilChanged()
    val isFailure = formState.map { it.isUpdateFailed }.distinctUntilChanged()
    /** The field's number, the message above it, the footer's country and its links text. */
    val phoneNumber = formState.map { it.phoneNumber }.distinctUntilChanged()
    val messageText = formState.map { it.phoneNumberLabel }.distinctUntilChanged()
    val selectedCountry = formState.map { it.appContext.baseCountry }.distinctUntilChanged()
    val footerText = formState.map { it.phoneNumberHint }.distinctUntilChanged()

    val textWatchers: List<Pair<String, StateInitializer>> = listOf(
        "preferences" to StateInitializer(this, 9)
    )

    /**
     * Emits once for each submit that passes validation, before progress is switched on.
     */
    val submitTrigger = EventChannel<Unit>()

    init {
        // The two collectors differ only in variant, 0 and 1, and both are cancelled with
        // viewModelScope.
        viewModelScope.launch(block = PhoneLockoutCollector(this@PhoneNumberViewModel, null, 0))
        viewModelScope.launch(block = PhoneLockoutCollector(this@PhoneNumberViewModel, null, 1))
    }

    /**
     * The end icon is toggled only when the field has text, and an empty field leaves the icon's
     * visibility unchanged. The double parent step assumes the EditText sits inside a container
     * inside the TextInputLayout.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        (view as? EditText)?.let { editText ->
            if (editText.text.isNotEmpty()) {
                (editText.parent.parent as? TextInputLayout)?.isEndIconVisible = editText.hasFocus()
            }
        }
    }

    /** The verification came back authenticated (the fragment's result): the update is sent again. */
    fun processEffect() {
        submitPhoneNumber()
    }

    fun submitPhoneNumber() {
        val state = formState.value

        // The error depends on the text. An empty number gets the empty message, while any other
        // invalid text gets the format message. The method then returns without showing progress
        // or starting a request.
        if (!state.isPhoneValid) {
            formState.value = state.copy(
                phoneNumberError = if (state.phoneNumber.isEmpty())
                    StringResourceHolder(R.string.error_phone_number_empty)
                else
                    StringResourceHolder(R.string.error_phone_number)
            )
            return
        }

        submitTrigger.emit(Unit)
        // These are two separate assignments, so observers can see the error cleared before
        // progress turns on.
        formState.value = formState.value.copy(phoneNumberError = null)
        formState.value = formState.value.copy(progress = true)
        // The task receives the state captured before these copies, which means it still has the
        // old error and progress false.
        viewModelScope.launch(block = PhoneUpdateTask(state, this@PhoneNumberViewModel))
    }
}
