/*
 * Binds a phone-verification view model's LiveData values to a text input, an edit text, a radio
 * group and a button, and sends the text and click callbacks back to the view model. A dirty
 * bitmask controls the work: bits 0x1 to 0x80 stand for eight observed LiveData slots, 0x100 for
 * the view model variable and 0x200 for a full setup. setVariable and onFieldChange only set bits.
 * executeBindings later takes and clears the mask under the lock, reads only the values whose bits
 * are set and pushes each one to its view.
 */
package com.bellavia

import android.util.SparseIntArray
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.personal.ContactSupportViewCompose
import com.bellavia.ordering.ui.view.ChipotleButton
import com.bellavia.ordering.ui.view.ChipotleRadioGroup
import com.bellavia.ordering.ui.view.ChipotleTextInput
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.bellavia.ordering.ui.fragment.verify.UpdateVerificationPhoneNumberViewModel
import com.bellavia.TextChangeCallback
import com.bellavia.ValidationStatus2
import com.bellavia.MessageSink

/**
 * The parent constructor gets slots 1 to 4 of the mapped array, which are the tagged radio group,
 * text input, edit text and button, plus slots 7 and 14 from the id table below.
 */
class TwoStepVerificationBinding private constructor(view: View, os: Array<Any?>) :
    FragmentVerifyUpdatePhoneNumberBinding(null, view, os[4] as ChipotleButton, os[3] as ChipotleTextInputEditText,
        os[2] as ChipotleTextInput, os[1] as ChipotleRadioGroup, os[14] as ContactSupportViewCompose,
        os[7] as View), ErrorListener, ClickHandler2 {

    /**
     * Starts with every bit set, but init replaces it with 0x200 through invalidateAll before any
     * binding pass runs. Every later read and write happens under synchronized(this).
     */
    var dirtyFlags: Long = -1
    val mCallback1: TextChangeCallback
    val mCallback2: ClickListener

    constructor(view: View) : this(view,
        ViewDataBinding.mapBindings(null, view, 15, null, VIEW_ID_TO_INDEX))

    init {
        this.button.setTag(null)
        this.editText.setTag(null)
        this.textInput.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        this.radioGroup.setTag(null)
        setRootTag(view)
        // The numbers passed here are the source ids handed back to onError and onResendClick. The
        // third argument is passed through to TextChangeCallback as given.
        mCallback1 = TextChangeCallback(this, 1, 18)
        mCallback2 = ClickListener(this, 2)
        // Sets the mask to 0x200, so the first pass reads every value and attaches the two
        // callbacks assigned just above.
        invalidateAll()
    }

    /**
     * Ignores both the view and the source id, and does nothing when no view model is set.
     */
    override fun onClick(v: View, sourceId: Int) {
        val viewModel = mViewModel
        if (viewModel != null) {
            viewModel.verifyPhoneNumber()
        }
    }

    /**
     * The state LiveData must already hold a value, because a null fails the cast to the non-null
     * state type. Without a view model the callback does nothing.
     */
    override fun onError(sourceId: Int, number: String) {
        val viewModel = mViewModel
        if (viewModel != null) {
            // Replace only the phone number of the current state with the formatted input
            val state = viewModel.verificationState
            state.setValue((state.getValue() as UpdateVerificationPhoneNumberState).copy(
                phoneNumberInput = number.formatPhoneNumber()
            ))
        }
    }

    /**
     * Only variable id 82 is accepted; other ids return false. It stores the view model and sets
     * bit 0x100. Every value mask in executeBindings contains that bit, so the next pass re-reads
     * all eight LiveData and re-registers them against the new view model.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (82 == variableId) {
            mViewModel = value as UpdateVerificationPhoneNumberViewModel?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x100L
            }
            notifyPropertyChanged(82)
            requestRebind()
            return true
        }
        return false
    }

    /**
     * Worked example: on the first pass flags is 0x200, and 0x200 is part of every 0x3xx mask, so
     * all values are read and registered and the setup block attaches the listeners once. Later, a
     * change to selectedOption alone sets 0x20, so only the 0x320 branch runs and only
     * radioGroup.setSelected is called.
     */
    override fun executeBindings() {
        var flags: Long
        val validationStatus: ValidationStatus2?
        val errorEnabled: Boolean
        var hasError = false
        val viewModel: UpdateVerificationPhoneNumberViewModel?
        var phoneNumber: String? = null
        val optionsList: List<RadioOption>?
        val selectedOption: String?
        val validationError: StringResourceHolder?
        var inputVisible: Boolean
        var isLoading = false
        var onOptionSelected: MessageSink? = null
        // Copying and clearing the mask in one step means a change that arrives during the pass
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0
        }
        viewModel = mViewModel
        if ((flags and 0x3ffL) != 0L) {
            if ((flags and 0x300L) != 0L && viewModel != null) {
                onOptionSelected = viewModel.onOptionSelected
            }
            if ((flags and 0x301L) != 0L) {
                val phoneNumberData = viewModel?.phoneNumber
                updateLiveDataRegistration(0, phoneNumberData)
                phoneNumber = phoneNumberData?.getValue() as String?
            }
            if ((flags and 0x302L) != 0L) {
                val hasErrorData = viewModel?.hasError
                updateLiveDataRegistration(1, hasErrorData)
                hasError = ViewDataBinding.safeUnbox(hasErrorData?.getValue() as Boolean?)

                if ((flags and 0x302L) != 0L) {
                    flags = flags or (if (hasError) 0x800L else 0x400L)
                }
                // safeUnbox turns a missing or null value into false, so a view model with no
                // error value shows SUCCESS rather than ERROR.
                validationStatus = if (hasError) ValidationStatus2.ERROR else ValidationStatus2.SUCCESS
            } else {
                validationStatus = null
            }
            // The same hasError LiveData is registered again under slot 2, so its changes also set
            // bit 0x4 and refresh errorEnabled apart from the validation status.
            if ((flags and 0x304L) != 0L) {
                val errorEnabledData = viewModel?.hasError
                updateLiveDataRegistration(2, errorEnabledData)
                errorEnabled = ViewDataBinding.safeUnbox(errorEnabledData?.getValue() as Boolean?)
            } else {
                errorEnabled = false
            }
            // The unchecked cast relies on the view model to publish a list of RadioOption. A null
            // list is passed to setOptions as it is.
            if ((flags and 0x308L) != 0L) {
                val availableVerificationTypes = viewModel?.availableVerificationTypes
                updateLiveDataRegistration(3, availableVerificationTypes)
                @Suppress("UNCHECKED_CAST")
                optionsList = availableVerificationTypes?.getValue() as List<RadioOption>?
            } else {
                optionsList = null
            }
            if ((flags and 0x310L) != 0L) {
                val validationError2 = viewModel?.errorText
                updateLiveDataRegistration(4, validationError2)
                validationError = validationError2?.getValue() as StringResourceHolder?
            } else {
                validationError = null
            }
            if ((flags and 0x320L) != 0L) {
                val selectedOptionData = viewModel?.selectedOption
                updateLiveDataRegistration(5, selectedOptionData)
                selectedOption = selectedOptionData?.getValue() as String?
            } else {
                selectedOption = null
            }
            if ((flags and 0x340L) != 0L) {
                val isLoadingData = viewModel?.isLoading
                updateLiveDataRegistration(6, isLoadingData)
                isLoading = ViewDataBinding.safeUnbox(isLoadingData?.getValue() as Boolean?)

            }
            if ((flags and 0x380L) != 0L) {
                val inputVisibleData = viewModel?.isInputVisible
                updateLiveDataRegistration(7, inputVisibleData)
                inputVisible = ViewDataBinding.safeUnbox(inputVisibleData?.getValue() as Boolean?)

            } else {
                inputVisible = false
            }
        } else {
            inputVisible = false
            validationStatus = null
            errorEnabled = false
            isLoading = false
            optionsList = null
            validationError = null
            selectedOption = null
        }
        // A view is written only when its own bit is set, so the neutral defaults assigned above
        // never reach a view whose bit is clear.
        if ((flags and 0x340L) != 0L) this.button.setIsLoading(isLoading)
        // Only invalidateAll sets 0x200, so the click listener, the cursor lock and the text
        // listener are attached once per full invalidation, not on each value change.
        if ((flags and 0x200L) != 0L) {
            BindingAdapters2.setClickListener(button, mCallback2, null)
            this.editText.lockCursorToEnd = true
            addTextChangeListener(this.editText, mCallback1)

        }
        if ((flags and 0x301L) != 0L) setText(this.editText, phoneNumber)
        if ((flags and 0x304L) != 0L) textInput.setErrorEnabled(errorEnabled)
        if ((flags and 0x310L) != 0L) textInput.setErrorText(validationError)
        if ((flags and 0x302L) != 0L) textInput.setValidationStatus(validationStatus)
        if ((flags and 0x380L) != 0L) {
            BindingAdapters2.setVisible(textInput, inputVisible, null)

        }
        // The listener comes from the view model itself, so it is replaced only when the view
        // model changes or on a full invalidation (0x100 or 0x200).
        if ((flags and 0x300L) != 0L) radioGroup.listener = onOptionSelected
        if ((flags and 0x308L) != 0L) this.radioGroup.setOptions(optionsList)
        if ((flags and 0x320L) != 0L) this.radioGroup.setSelected(selectedOption)
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) true else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns the value rather than ORing it in, because 0x200 alone already matches every
            // mask and older bits would add nothing.
            dirtyFlags = 0x200L
        }
        requestRebind()
    }

    /**
     * Slot n maps to bit 1 shl n, so slot 5 sets 0x20. Only field id 0, the whole-object change,
     * marks a bit. Any other field id, or an unknown slot, returns false and leaves the mask
     * unchanged.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return if (fieldId != 0) false else {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1L
                    }
                    true
                }
            }
            1 -> {
                return if (fieldId != 0) false else {

                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x2L
                    }
                    true
                }
            }
            2 -> {
                return if (fieldId != 0) false else {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x4L
                    }
                    true
                }
            }
            3 -> {
                return if (fieldId != 0) false else {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x8L
                    }
                    true
                }
            }
            4 -> {
                return if (fieldId != 0) false else {

                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x10L
                    }
                    true
                }
            }
            5 -> {
                return if (fieldId != 0) false else {

                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x20L
                    }
                    true
                }
            }
            6 -> {
                return if (fieldId != 0) false else {

                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x40L
                    }
                    true
                }
            }
            7 -> {
                return if (fieldId != 0) false else {

                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x80L
                    }
                    true
                }
            }
            else -> return false
        }
    }

    companion object {
        @JvmField
        val VIEW_ID_TO_INDEX = SparseIntArray().apply {
            put(R.id.guide_toolbar, 5)
            put(R.id.tv_two_step_header, 6)
            put(R.id.view_separator_top, 7)
            put(R.id.scroll_content, 8)
            put(R.id.guide_padding_start, 9)
            put(R.id.guide_padding_end, 10)
            put(R.id.tv_verify_update_description, 11)
            put(R.id.tv_message_rates, 12)
            put(R.id.guide_bottom, 13)
            put(R.id.tv_customer_care_label, 14)
        }
    }

}
