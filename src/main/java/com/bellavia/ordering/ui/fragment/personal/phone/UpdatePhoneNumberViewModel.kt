/*
 * Drives the phone-number form from a StateHolder of PhoneFormState seeded with the default
 * AppContext. Each field, error, format and enabled flag is exposed as a stream that re-emits only
 * on change. PhoneCollectorBlock and PhoneObserverBlock are both launched in init. savePhoneNumber
 * either flags validation errors, or moves the form into loading and launches SavePhoneBlock with
 * the snapshot that passed validation. The error kind is read through errorStateHolder, and focus
 * changes only toggle the text field's end icon.
 */
package com.bellavia.ordering.ui.fragment.personal.phone

import android.view.View
import android.widget.EditText
import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import kotlin.Pair as BundlePair
import com.bellavia.GigyaErrorHandler as ErrorHolder
import com.bellavia.ErrorTypeProvider
import com.bellavia.EpopCallback
import com.bellavia.EventChannel
import com.bellavia.FocusChangedListener as FocusChangeListener
import com.bellavia.GetProfileUseCase
import com.bellavia.LogoutUseCase
import com.bellavia.PhoneCollectorBlock
import com.bellavia.PhoneFieldAccessors
import com.bellavia.PhoneFormState
import com.bellavia.PhoneObserverBlock
import com.bellavia.SavePhoneBlock
import com.bellavia.StateHolder
import com.bellavia.UpdateProfileUseCase
import androidx.lifecycle.map as mapState
import androidx.lifecycle.distinctUntilChanged as toDerivedState
import androidx.lifecycle.viewModelScope
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ordering.ui.base.BaseViewModel
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch

class UpdatePhoneNumberViewModel(
    defaultAppContext: AppContext,
    val appContextFlowUseCase: AppContextFlowUseCase,
    val profileUseCase: GetProfileUseCase,
    val updateProfileUseCase: UpdateProfileUseCase,
    val analyticsManager: AnalyticsManager,
    val logoutUseCase: LogoutUseCase

) : BaseViewModel(), FocusChangeListener, ErrorTypeProvider {

    /**
     * Read from errorStateHolder on each access, so it reflects the holder's current value rather
     * than one captured at construction.
     */
    override val errorType: ErrorType
        get() = errorStateHolder.errorType
    val errorStateHolder = ErrorHolder()




    val formState = StateHolder(PhoneFormState(defaultAppContext, false, null, null))


    val countryCodeFlow =
        formState.mapState { it.countryCode }.toDerivedState()
    val phoneNumberFlow =
        formState.mapState { it.phoneNumber }.toDerivedState()
    val phoneErrorFlow =
        formState.mapState { it.phoneError }.toDerivedState()
    val phoneFormattedFlow =
        formState.mapState { it.phoneFormat }.toDerivedState()
    val countryCodeErrorFlow =
        formState.mapState { it.countryCodeError }.toDerivedState()
    val phoneEnabledFlow =
        formState.mapState { it.isPhoneNumberEnabled }.toDerivedState()



    /**
     * A single entry keyed "preferences" that wraps an EpopCallback bound to this model.
     */
    val preferenceItems =
        listOf(
            BundlePair(
                "preferences",
                EpopCallback(
                    this,
                    10
                )
            )
        )


    val submitEvent: EventChannel<Unit> = EventChannel()

    init {
        viewModelScope.launch(block = PhoneCollectorBlock(this, null))
        viewModelScope.launch(block = PhoneObserverBlock(this, null))
    }


    fun savePhoneNumber() {
        // The state is read once, so SavePhoneBlock receives the values that passed isValid and
        // not the state after the loading and clear-errors dispatches below.
        val phone = formState.value
        if (!phone.isValid) {
            formState.dispatch(PhoneFieldAccessors.showValidationError)
        } else {
               // The order is submitEvent, then loading, then clearing errors, and all three
               // happen before the save coroutine is launched.
               submitEvent.send(Unit)
               formState.dispatch(PhoneFieldAccessors.setLoading)
               formState.dispatch(PhoneFieldAccessors.clearErrors)
               viewModelScope.launch(block = SavePhoneBlock(phone, this, null))

        }
    }


    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Empty fields and views that are not an EditText leave the icon as it is.
        if (view is EditText && view.text.isNotEmpty()) {
            // Expects the EditText's grandparent to be the TextInputLayout, and with any other
            // grandparent the cast gives null and nothing changes.
            val parent = view.parent.parent
            val textInputLayout = parent as? TextInputLayout
            // Uses view.hasFocus() rather than the hasFocus argument, and the icon shows only
            // while the field is focused.
            textInputLayout?.isEndIconVisible = view.hasFocus()
        }
    }
}
