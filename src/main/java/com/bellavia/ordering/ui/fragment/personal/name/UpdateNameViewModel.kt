/*
 * Manages a name edit form and exposes form, first name, last name, phone, check and submit
 * streams. Each stream is mapped from one StateHolder of NameState with distinctUntilChanged.
 * Profile observation starts in init. Leaving a first or last name field runs that field's
 * validator, which writes its result into state through a FieldValidationAction.
 */
package com.bellavia.ordering.ui.fragment.personal.name

import android.view.View
import android.widget.EditText
import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.EventChannel
import com.bellavia.FieldValidationAction
import com.bellavia.FocusChangedListener as FocusChangeListener
import com.bellavia.GetProfileUseCase
import com.bellavia.NameState
import com.bellavia.NameStateMappers
import com.bellavia.StateHolder
import com.bellavia.UpdateProfileUseCase
import androidx.lifecycle.distinctUntilChanged as asDerived
import com.bellavia.isValid
import kotlinx.coroutines.launch
import androidx.lifecycle.map as mapState
import com.bellavia.observeProfile
import androidx.lifecycle.viewModelScope
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewModel
import com.google.android.material.textfield.TextInputLayout

class UpdateNameViewModel(
    private val profileUseCase: GetProfileUseCase,
    private val updateProfileUseCase: UpdateProfileUseCase,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel(),
    FocusChangeListener {

    /**
     * The initial state is built positionally: the second value is false and the others are null.
     */
    private val state: StateHolder<NameState> = StateHolder(NameState(null, false, null, null))
    val formState = state.mapState(NameStateMappers.formState).asDerived()
    val firstNameState = state.mapState(NameStateMappers.firstNameState).asDerived()
    val lastNameState = state.mapState(NameStateMappers.lastNameState).asDerived()
    val phoneState = state.mapState(NameStateMappers.phoneState).asDerived()
    val checkState = state.mapState(NameStateMappers.checkState).asDerived()
    val submitState = state.mapState(NameStateMappers.submitState).asDerived()

    val eventChannel = EventChannel<Unit>()

    init {
        viewModelScope.launch {
            observeProfile()
        }
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (view is EditText) {
            if (view.text.isNotEmpty()) {
                (view.parent.parent as? TextInputLayout)?.apply {
                    isEndIconVisible = view.hasFocus()
                }
            }
        }

        // Validation runs only when a field loses focus. Gaining focus only updates the icon, and
        // views with other ids are ignored.
        if (hasFocus) return
        when (view.id) {
            R.id.et_first_name -> validateFirstName(true)
            R.id.et_last_name -> validateLastName(true)
        }
    }

    fun validateFirstName(
        onSubmit: Boolean
    ): Boolean {
        // A null value counts as empty. With onSubmit true, an empty name returns true without
        // touching state, so leaving a blank field shows no error. Otherwise the result of isValid
        // is stored and returned. For example, with onSubmit false and an empty name, it records
        // whatever isValid gives for an empty string.
        val check = firstNameState.value.orEmpty()
        if (onSubmit && check.isEmpty()) return true
        val valid = check.isValid()
        state.update(FieldValidationAction(valid, 20))
        return valid
    }

    fun validateLastName(
        onSubmit: Boolean
    ): Boolean {
        // Follows the same rule as validateFirstName, but reads the last name stream and uses its
        // own action code.
        val check = lastNameState.value.orEmpty()
        if (onSubmit && check.isEmpty()) return true
        val valid = check.isValid()
        state.update(FieldValidationAction(valid, 21))
        return valid
    }
}
