/*
 * Data binding for the set-new-password screen, tying a SessionViewModel to a submit button, a
 * password field, a requirements helper view and the password input's error display. Live data
 * changes arrive through onFieldChange, which sets dirty bits; executeBindings then reads and
 * clears those bits under the lock and updates only the affected views. Text changes, clicks and
 * the done action reach the view model through the three listener objects, and clicks and the done
 * action launch the same password check job. invalidateAll runs after the listeners exist, because
 * the first bind attaches them.
 */
package com.bellavia

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.view.ChipotleButton
import com.bellavia.ordering.ui.view.ChipotleTextInput
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText
import com.bellavia.ordering.ui.view.PasswordHelperView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.bellavia.TextChangeCallback
import com.bellavia.ClickListener as BindingClickListener
import com.bellavia.DoneActionCallback

class FragmentForgotPasswordSetNewPasswordBinding private constructor(
    view: View,
    bindings: Array<Any?>
) : FragmentForgotPasswordSetNewPasswordBindingBase(
    null,
    view,
    bindings[4] as ChipotleButton,
    bindings[2] as ChipotleTextInputEditText,
    bindings[3] as PasswordHelperView,
    bindings[1] as ChipotleTextInput,
    bindings[0] as ConstraintLayout
), ClickHandler4, ClickHandler2, ErrorListener {

    /**
     * Guarded by this object's lock; each bit marks a part of the layout that must be rebound.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    @JvmField
    val textWatcher: TextChangeCallback

    @JvmField
    val clickListener: BindingClickListener

    @JvmField
    val editorActionListener: DoneActionCallback

    /**
     * mapBindings collects 10 views: indexes 0-4 go to the base class and 5-9 are the id-only
     * views listed in sViewsWithIds.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 10, null, sViewsWithIds))

    init {
        (submitButton as ChipotleButton).setTag(null)
        (passwordEditText as ChipotleTextInputEditText).setTag(null)
        (passwordHelperView as PasswordHelperView).setTag(null)
        (passwordInput as ChipotleTextInput).setTag(null)
        (rootLayout as ConstraintLayout).setTag(null)
        setRootTag(view)
        textWatcher = TextChangeCallback(this, 1, 18)
        clickListener = BindingClickListener(this, 3)
        editorActionListener = DoneActionCallback(this, 2)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Variable id 82 is the view model; setting it marks bit 4, so both live data
        // registrations are redone on the next bind.
        if (82 == variableId) {
            viewModel = value as SessionViewModel?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4L
            }
            notifyPropertyChanged(82)
            requestRebind()
            return true
        }
        return false
    }

    override fun onClick(view: View?, id: Int) {
        val model = viewModel as SessionViewModel?
        if (model != null) {
            // Launches the check in the view model's scope, so it is cancelled when the view model
            // is cleared; with no view model the click is ignored.
            model.viewModelScope.launch(block = SignupPasswordCheckJob(model, 2))
        }
    }

    override fun onError(id: Int, value: String) {
        val model = viewModel as SessionViewModel?
        if (model != null) {
            val uiState = model.stateFlow
            // Builds a new state from requirements recomputed for the typed value.
            val requirements = (uiState.getValue() as ForgotPasswordSetNewPasswordState).passwordRequirementState
                .withNewPassword(value)
            uiState.setValue(ForgotPasswordSetNewPasswordState(requirements))
        }
    }

    override fun onAction() {
        val model = viewModel as SessionViewModel?
        if (model != null) {
            model.viewModelScope.launch(block = SignupPasswordCheckJob(model, 2))
        }
    }

    // Dirty bits: 1 = error text, 2 = validation statuses, 4 = view model, 8 = initial bind.
    override fun executeBindings() {
        var dirty: Long
        // Copies and clears the flags under the lock, so changes that arrive during the bind stay
        // set for the next pass.
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0L
        }
        val model = viewModel as SessionViewModel?
        val errorText: StringResourceHolder?
        val status: ValidationStatus2?
        val statuses: Map<ValidationField, ValidationStatus2>?
        if ((dirty and 0xfL) != 0L) {
            // 0xd covers bits 1, 4 and 8: the error text changed, a new view model, or the first
            // bind.
            val errorDirty = dirty and 0xdL
            if (errorDirty != 0L) {
                val errorData = model?.passwordError
                var hasError = false
                // Registering slot 0 with this live data makes its later changes come back through
                // onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, errorData)
                errorText = errorData?.getValue() as StringResourceHolder?
                if (errorText != null) {
                    hasError = true
                }
                if (errorDirty != 0L) {
                    dirty = dirty or if (hasError) 32L else 16L
                }
                // A non-null error text gives ERROR; null gives INITIAL.
                status = if (hasError) ValidationStatus2.ERROR else ValidationStatus2.INITIAL
            } else {
                status = null
                errorText = null
            }
            // 0xe covers bits 2, 4 and 8: the statuses changed, a new view model, or the first
            // bind.
            if ((dirty and 0xeL) != 0L) {
                val statusData = model?.validationStatuses
                updateLiveDataRegistration(1, statusData)
                statuses = statusData?.getValue()
            } else {
                statuses = null
            }
        } else {
            statuses = null
            status = null
            errorText = null
        }

        // Listeners are attached only on the first bind, which bit 8 marks.
        if ((dirty and 8L) != 0L) {
            BindingAdapters2.setOnClick(submitButton as ChipotleButton, clickListener, null)
            addTextChangeListener(passwordEditText as ChipotleTextInputEditText, textWatcher)
            setOnDoneAction(passwordEditText as ChipotleTextInputEditText, editorActionListener)
        }

        if ((dirty and 0xeL) != 0L) {
            val helperView = passwordHelperView as PasswordHelperView
            helperView.setValidationStatuses(statuses)
        }

        if ((dirty and 0xdL) != 0L) {
            (passwordInput as ChipotleTextInput).setErrorText(errorText)
            (passwordInput as ChipotleTextInput).setValidationStatus(status)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit means a bind is pending.
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces all flags with bit 8, which every mask above includes, so every view is
            // rebound.
            dirtyFlags = 8L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // localFieldId 0 is the error live data and 1 the statuses; fieldId 0 means the whole
        // value changed, and any other id is ignored.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 2L
                        return true
                    }
                }
            }
        } else {
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                    return true
                }
            }
        }
        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // The values are binding indexes 5-9 for views that have ids but no bound attributes.
            sViewsWithIds.put(R.id.guide_margin_top, 5)
            sViewsWithIds.put(R.id.guide_margin_start, 6)
            sViewsWithIds.put(R.id.guide_margin_end, 7)
            sViewsWithIds.put(R.id.tv_forgot_password_title, 8)
            sViewsWithIds.put(R.id.tv_description, 9)
        }
    }
}
