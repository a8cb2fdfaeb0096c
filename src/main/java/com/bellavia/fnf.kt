package com.bellavia

import android.view.View
import android.widget.EditText
import com.bellavia.ordering.R
import com.google.android.material.textfield.TextInputLayout
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged

class NameValidationViewModel(
    private val profileLoader : ProfileLoader,
    private val notifier : Network3,
    private val requestUseCase : RequestUseCase,
) : BaseViewModel(), FocusChangedListener {

    /**
     * Every field flow below reads the same form state, picking a field by index.
     */
    private val uiState = StateHolder3(ProfileFormState(null, false, null, null))
    private val nameFlow = StateFieldFlow(uiState.state, uiState.state, 0).distinctUntilChanged()

    private val firstNameState: RedirectHandler = ArrayUtils.asObservable(
        StateFieldFlow(uiState.state, uiState.state, 1).distinctUntilChanged()
    )
    private val lastNameState: RedirectHandler = ArrayUtils.asObservable(
        StateFieldFlow(uiState.state, uiState.state, 2).distinctUntilChanged()
    )
    private val emailState: RedirectHandler = ArrayUtils.asObservable(
        StateFieldFlow(uiState.state, uiState.state, 3).distinctUntilChanged()
    )
    private val phoneState: RedirectHandler = ArrayUtils.asObservable(
        StateFieldFlow(uiState.state, uiState.state, 4).distinctUntilChanged()
    )
    private val additionalFieldState: RedirectHandler = ArrayUtils.asObservable(
        StateFieldFlow(uiState.state, uiState.state, 5).distinctUntilChanged()
    )

    private val debounceHelper = CallbackWorkerBase(1)

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val editText = view as? EditText
        // The end icon is only toggled when the field has text; an empty field keeps its current
        // icon.
        if (editText != null && editText.text.length > 0) {
            val layout = editText.parent.parent as? TextInputLayout
            layout?.isEndIconVisible = view.hasFocus()
        }
        // Names are checked when a field loses focus, so errors appear after the user leaves the
        // field.
        if (!hasFocus) when (view.id) {
            R.id.et_first_name-> validateFirstName(true)
            R.id.et_last_name-> validateLastName(true)
        }
    }

    /**
     * With isPress true, an empty name counts as valid and the state is left alone, so leaving a
     * blank field shows no error.
     */
    fun validateFirstName(isPress: Boolean): Boolean {
        // A null value is treated as an empty name.
        val firstName = firstNameState.currentValue() ?: ""
        if (isPress && firstName.isEmpty()) return true
        // The result is written to the form state under reducer 4 and also returned.
        return NameValidator.isValid(firstName).apply {
            uiState.update(FormStateReducer(this, 4))
        }
    }

    fun validateLastName(isPress: Boolean): Boolean {
        val lastName = lastNameState.currentValue() ?: ""
        if (isPress && lastName.isEmpty()) return true
        // Same as the first-name check, but the result goes to reducer 5.
        return NameValidator.isValid(lastName).apply {
            uiState.update(FormStateReducer(this, 5))
        }
    }

    init {
        this.viewModelScope.launch(block = SuspendBlock(this, null, 14))
    }
}
