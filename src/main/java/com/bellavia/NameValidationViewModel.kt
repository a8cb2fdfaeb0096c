/*
 * Backs a name-editing form. One state holder feeds the per-field flows, which the view observes
 * as LiveData. When the first- or last-name field loses focus, its value is validated and the
 * result is written back into the state as an error flag. The stored profile is loaded into the
 * state at creation. updateName submits the names, turns progress on and off around the request,
 * then navigates back or shows an error.
 */
package com.bellavia

import android.view.View
import android.widget.EditText
import com.bellavia.ordering.R
import com.google.android.material.textfield.TextInputLayout
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.bellavia.data.network.model.customer.Profile

class NameValidationViewModel(
    private val profileLoader : ProfileLoader,
    private val notifier : Network3,
    private val requestUseCase : RequestUseCase,
) : BaseViewModel(), FocusChangedListener {

    val uiState = StateHolder3(ProfileFormState(null, false, null, null))
    /**
     * distinctUntilChanged keeps repeated equal values from reaching collectors.
     */
    val nameFlow = StateFieldFlow(uiState.state, uiState.state, 0).distinctUntilChanged()

    val firstNameState: LiveData<Any?> = (
        StateFieldFlow(uiState.state, uiState.state, 1).distinctUntilChanged()
    ).asLiveData()
    val lastNameState: LiveData<Any?> = (
        StateFieldFlow(uiState.state, uiState.state, 2).distinctUntilChanged()
    ).asLiveData()
    val emailState: LiveData<Any?> = (
        StateFieldFlow(uiState.state, uiState.state, 3).distinctUntilChanged()
    ).asLiveData()
    val phoneState: LiveData<Any?> = (
        StateFieldFlow(uiState.state, uiState.state, 4).distinctUntilChanged()
    ).asLiveData()
    val additionalFieldState: LiveData<Any?> = (
        StateFieldFlow(uiState.state, uiState.state, 5).distinctUntilChanged()
    ).asLiveData()

    val submitEvent = EventChannel<Unit>(1)

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val editText = view as? EditText
        // The end icon is toggled only for non-empty text, and it follows the view's current focus
        // rather than the hasFocus argument.
        if (editText != null && editText.text.length > 0) {
            val layout = editText.parent.parent as? TextInputLayout
            layout?.isEndIconVisible = view.hasFocus()
        }
        // Validation runs only on focus loss and only for the two name fields; any other view id
        // is ignored.
        if (!hasFocus) when (view.id) {
            R.id.et_first_name-> validateFirstName(true)
            R.id.et_last_name-> validateLastName(true)
        }
    }

    fun validateFirstName(isPress: Boolean): Boolean {
        // The LiveData value stays null until it has an active observer and an emission, and null
        // is treated as an empty name.
        val firstName = firstNameState.value as String? ?: ""
        // With isPress true, an empty name counts as valid and leaves the error state untouched,
        // so leaving a blank field shows no error.
        if (isPress && firstName.isEmpty()) return true
        // The isValidName result is both returned and stored through NameErrorReducer, so the
        // caller and the UI see the same verdict.
        return firstName.isValidName().apply {
            uiState.update(NameErrorReducer(this, 4))
        }
    }

    fun validateLastName(isPress: Boolean): Boolean {
        val lastName = lastNameState.value as String? ?: ""
        if (isPress && lastName.isEmpty()) return true
        return lastName.isValidName().apply {
            uiState.update(NameErrorReducer(this, 5))
        }
    }

    /**
     * Saves the form's names (the update button, once both names are valid): the progress shows
     * while the update runs; on success the screen closes, else the generic error shows.
     */
    suspend fun updateName(profile: Profile) {
        uiState.update { it.copy(progress = true) }
        // Null names are sent as empty strings.
        val result = requestUseCase.execute(NameData(profile.firstName.orEmpty(), profile.lastName.orEmpty()))
        // Progress is cleared before the result is checked, so it turns off on success and on
        // failure.
        uiState.update { it.copy(progress = false) }
        if (result is ApiSuccess<*>) EventBus.dispatch(this) { it.popBackStack() } else showGenericError(false)
    }

    /** The stored profile, into the form (what the name fields start with). */
    private suspend fun loadProfile() {
        // If the loader returns no data, the state is left as it was.
        val profile = ResponseUtils.dataOrNull(profileLoader(Unit)) as Profile?
        if (profile != null) uiState.update { it.copy(profile = profile) }
    }

    init {
        // Launched in viewModelScope, so the load is cancelled if the view model is cleared first.
        this.viewModelScope.launch(block = { loadProfile() })
    }
}
