/*
 * Binds a password-change screen to a PasswordChangeViewModel. setVariable and the four observed
 * LiveData slots set bits in dirtyFlags under a lock on this binding. executeBindings snapshots
 * those bits and updates only the dependent views: error text and status on both inputs,
 * requirement statuses on the helper, the footer's country and the focus listeners. Text changes
 * arriving at onError, clicks at onClick and the done action at onAction are passed on to the view
 * model.
 */
package com.bellavia

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.personal.PersonalUpdateFooterView
import com.bellavia.ordering.ui.view.ChipotleButtonV2
import com.bellavia.ordering.ui.view.ChipotleMotionLayout
import com.bellavia.ordering.ui.view.ChipotleTextInput
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText
import com.bellavia.ordering.ui.view.PasswordHelperView
import com.bellavia.FieldFocusListener
import com.bellavia.TextChangeCallback
import com.bellavia.DoneActionCallback

/**
 * The casts follow the superclass's parameter order, not the array order. Each os index must hold
 * the matching view type from the layout, or construction fails with ClassCastException.
 */
class PersonalUpdateBinding2 private constructor(view: View, os: Array<Any?>) : FragmentUpdatePasswordBinding(
    null, view, os[6] as ChipotleButtonV2, os[0] as ChipotleMotionLayout, os[2] as ChipotleTextInputEditText, os[4] as ChipotleTextInputEditText, os[5] as PasswordHelperView, os[1] as ChipotleTextInput, os[3] as ChipotleTextInput, os[7] as PersonalUpdateFooterView, os[12] as View
), ErrorListener, ClickHandler2, ClickHandler4 {

    /**
     * Builds the 15-slot view array the private constructor reads.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 15, null, viewIdToIndex))

    // Bits 0-3: observed view model values, bit 4: view model variable, bit 5: full rebind.
    var dirtyFlags: Long = -1
    var cachedViewModelBinding: FieldFocusListener? = null
    /** The layout's variable 82, the password screen's view model. */
    var viewModel: PasswordChangeViewModel? = null
    val nameTextWatcher: TextChangeCallback
    val passwordTextWatcher: TextChangeCallback
    val clickListener: ClickListener
    val focusChangeListener: DoneActionCallback

    init {
        val guideline = os[11] as Guideline
        val guideline1 = os[10] as Guideline
        val guideline2 = os[9] as Guideline
        val guideline3 = os[8] as Guideline
        val view2 = os[14] as NestedScrollView
        val view3 = os[13] as TextView


        // Clears the binding tags mapBindings used to locate these views; setRootTag then attaches
        // this binding to the root view.
        submitButton.tag = null
        motionLayout.tag = null
        firstEditText.tag = null
        secondEditText.tag = null
        passwordHelper.tag = null
        firstInput.tag = null
        secondInput.tag = null
        footer.tag = null
        setRootTag(view)


        // Ids 1 and 3 are the sourceId values onError distinguishes.
        nameTextWatcher = TextChangeCallback(this, 1, 18)
        passwordTextWatcher = TextChangeCallback(this, 3, 18)

        // The click (id 4) and the done action (id 2) both end in submitPasswordChange, through
        // onClick and onAction.
        clickListener = ClickListener(this, 4)

        focusChangeListener = DoneActionCallback(this, 2)

        // Marks a full rebind (bit 5) so the first executeBindings pass wires every listener.
        invalidateAll()
    }

    companion object {
        /**
         * mapBindings places these ids at slots 8-14; slots 0-7 come from the layout's binding
         * tags.
         */
        val viewIdToIndex = SparseIntArray().apply {
            put(R.id.guide_toolbar, 8)
            put(R.id.guide_start, 9)
            put(R.id.guide_end, 10)
            put(R.id.guide_bottom, 11)
            put(R.id.view_separator_top, 12)
            put(R.id.tv_header, 13)
            put(R.id.scroll_container, 14)
        }
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Only variable 82 is accepted; any other id returns false and changes nothing. A new view
        // model sets bit 4, and requestRebind schedules executeBindings.
        if (82 == variableId) {
            this.viewModel = value as PasswordChangeViewModel?
            synchronized(this) {
                // Locked because executeBindings reads and clears dirtyFlags under the same
                // monitor, so no bit set here can be lost in between.
                dirtyFlags = dirtyFlags or 0x10L
            }
            notifyPropertyChanged(82)
            requestRebind()
            return true
        }
        return false
    }

    override fun onClick(view: View, sourceId: Int) {
        viewModel?.submitPasswordChange()
    }

    override fun onError(sourceId: Int, value: String) {
        // Any sourceId other than 1 or 3 is ignored. The boolean marks the first field's text
        // (false) or the second's (true).
        if (sourceId != 1) {
            if (sourceId == 3) {
                viewModel?.updateStateEventChannel?.send(PasswordTextChanged(value, true))
            }
        } else {
            viewModel?.updateStateEventChannel?.send(PasswordTextChanged(value, false))
        }
    }

    override fun onAction() {
        viewModel?.submitPasswordChange()
    }

    override fun executeBindings() {
        var oldFlags: Long
        // Snapshots and clears the flags atomically, so a change arriving during this pass sets
        // bits for the next pass instead of being wiped.
        synchronized(this) {
            oldFlags = dirtyFlags
            dirtyFlags = 0
        }
        val viewModel = this.viewModel
        var requirementsValidationStatus: ValidationStatus2? = null
        var currentPasswordErrorMap: Map<ValidationField, ValidationStatus2>? = null
        var confirmPasswordError: AppCountry? = null
        var focusHandler: FieldFocusListener? = null
        var newPasswordValidationStatus: ValidationStatus2? = null
        var requirementsError: StringResourceHolder? = null
        var newPasswordError: StringResourceHolder? = null
        // Each mask below is one slot bit plus bits 4 and 5 (49 = 32|16|1, 50 = 32|16|2, 52 =
        // 32|16|4, 56 = 32|16|8). Example: a change in slot 2 alone gives 4, which passes only the
        // 52 check, so only the footer updates.
        if (oldFlags and 63L != 0L) {
            if (oldFlags and 49L != 0L) {
                // Slot 0 is the new-password field's error (the second input).
                val requirementsData = viewModel?.newPasswordError
                // Registers this observable at slot 0 so its changes dirty bit 0 through onFieldChange.
                updateLiveDataRegistration(0, requirementsData)
                requirementsError = requirementsData?.value as StringResourceHolder?
                val hasRequirementsError = requirementsError != null
                if (oldFlags and 49L != 0L) {
                    oldFlags = if (hasRequirementsError) {
                        oldFlags or 512L
                    } else {
                        oldFlags or 256L
                    }
                }
                // A present error gives ERROR. A null error, including when viewModel or the
                // LiveData is null, gives INITIAL.
                requirementsValidationStatus = if (hasRequirementsError) ValidationStatus2.ERROR else ValidationStatus2.INITIAL
            }
            if (oldFlags and 50L != 0L) {
                // Slot 1 is the requirement statuses the password helper shows.
                val currentPasswordData = viewModel?.passwordRequirements
                updateLiveDataRegistration(1, currentPasswordData)
                currentPasswordErrorMap = currentPasswordData?.value?.newPasswordStatus
            }
            if (oldFlags and 52L != 0L) {
                val countryData = viewModel?.confirmPasswordError
                updateLiveDataRegistration(2, countryData)
                confirmPasswordError = countryData?.value as AppCountry?
            }
            if (oldFlags and 48L != 0L) {
                focusHandler = viewModel?.let {
                    // One holder is reused and only retargeted. With a null viewModel,
                    // focusHandler stays null, which removes both fields' focus listeners below.
                    val holder = cachedViewModelBinding ?: FieldFocusListener(8).also { cachedViewModelBinding = it }
                    holder.target = it
                    holder
                }
            }
            if (oldFlags and 56L != 0L) {
                // Slot 3 is the current-password field's error (the first input).
                val newPasswordData = viewModel?.currentPasswordError
                updateLiveDataRegistration(3, newPasswordData)
                val newError = newPasswordData?.value as StringResourceHolder?
                newPasswordValidationStatus = if (newError != null) ValidationStatus2.ERROR else ValidationStatus2.INITIAL
                if (oldFlags and 56L != 0L) {
                    oldFlags = if (newError != null) {
                        oldFlags or 128L
                    } else {
                        oldFlags or 64L
                    }
                }
                newPasswordError = newError
            }
        }

        // Wiring depends on bit 5 alone, so a later value change or a new view model does not
        // attach these listeners again.
        if (oldFlags and 32L != 0L) {
            BindingAdapters2.setOnClick(submitButton, clickListener, null)
            addTextChangeListener(firstEditText, nameTextWatcher)
            setOnDoneAction(secondEditText, focusChangeListener)
            addTextChangeListener(secondEditText, passwordTextWatcher)
        }
        if (oldFlags and 48L != 0L) {
            firstEditText.onFocusChangeListener = focusHandler
            secondEditText.onFocusChangeListener = focusHandler
        }
        if (oldFlags and 50L != 0L) {
            passwordHelper.setValidationStatuses(currentPasswordErrorMap)
        }
        if (oldFlags and 56L != 0L) {
            firstInput.setErrorText(newPasswordError)
            firstInput.setValidationStatus(newPasswordValidationStatus)
        }
        if (oldFlags and 49L != 0L) {
            secondInput.setErrorText(requirementsError)
            secondInput.setValidationStatus(requirementsValidationStatus)
        }
        // A null country leaves the footer's previous selection in place.
        if (oldFlags and 52L != 0L) {
            confirmPasswordError?.let { footer.selectedCountry = it }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Replaces every bit with bit 5 instead of ORing it in. Every mask in executeBindings contains
     * 32, so a full pass still re-reads all four slots and the focus handler.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 32L
        }
        requestRebind()
    }

    /**
     * Maps observable slots 0-3 to bits 1, 2, 4 and 8; any other slot returns false. Only field 0
     * dirties the slot and returns true.
     */
    override fun onFieldChange(bit: Int, value: Any?, field: Int): Boolean {
        val mask = when (bit) {
            0 -> 1L
            1 -> 2L
            2 -> 4L
            3 -> 8L
            else -> return false
        }
        if (field == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or mask
            }
            return true
        }
        return false
    }

}
