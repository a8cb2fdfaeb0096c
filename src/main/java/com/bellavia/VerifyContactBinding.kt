/*
 * Data binding for a code-verification screen that pushes the bound viewModel's flows into the
 * button, input and description views. It turns clicks, text changes and the keyboard done action
 * into view-model calls. setVariable, invalidateAll and onFieldChange OR bits into a dirty mask
 * under a lock. executeBindings takes and clears that mask, then reads only the affected flows.
 * Bits 0x1 to 0x20 track the six observed flows, 0x40 tracks the viewModel variable and 0x80 marks
 * a full rebind.
 */
package com.bellavia

import com.bellavia.BindingAdapters2
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.personal.ContactSupportViewCompose
import com.bellavia.ordering.ui.view.ChipotleButton
import com.bellavia.ordering.ui.view.ChipotleTextInput
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Views are taken by index from the array that mapBindings fills. Indices 8 and 13 match ids
 * mapped in sViewsWithIds.
 */
class VerifyContactBinding private constructor(rootView: View, bindings: Array<Any?>) : FragmentVerifyPhoneNumberBinding(null, rootView,
    bindings[5] as ChipotleButton,
    bindings[4] as ChipotleButton,
    bindings[3] as ChipotleTextInputEditText,
    bindings[2] as ChipotleTextInput, bindings[1] as TextView,
    bindings[13] as ContactSupportViewCompose, bindings[8] as View
), ErrorListener, ClickHandler2, ClickHandler4 {
    /**
     * mapBindings is asked for 14 slots, indices 0 to 13.
     */
    constructor(rootView: View) : this(rootView, ViewDataBinding.mapBindings(null, rootView, 14, null, sViewsWithIds))

    private var dirtyFlags: Long
    private val focusListener = DoneActionCallback(this, 2)
    private val resendListener = ClickListener(this, 3)
    private val confirmClickListener = TextChangeCallback(this, 1, 18)
    private val submitListener = ClickListener(this, 4)
    init {
        // -1 sets every bit, but invalidateAll just below replaces it with 0x80.
        dirtyFlags = -1
        btnContinue.tag = null
        btnResend.tag = null
        etInput.tag = null
        inputVerifyCode.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        tvVerifyDescription.tag = null
        setRootTag(rootView)
        invalidateAll()
    }
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // 82 is the viewModel variable id. Any other id returns false and leaves the flags
        // untouched.
        if (82 == variableId) viewModel = value as ScrollableOwner?
        else return false
        // 0x40 is part of every mask tested in executeBindings (0xc1 to 0xe0), so a new viewModel
        // re-reads all six flows.
        synchronized(this) { dirtyFlags = dirtyFlags or 0x40L }
        notifyPropertyChanged(82)
        requestRebind()
        return true
    }
    override fun invalidateAll() {
        // 0x80 is also in every mask, so a full rebind refreshes every view and reinstalls the
        // listeners. It overwrites the mask rather than ORing, since it covers all pending bits.
        var value = 0x80L
        synchronized(this) { dirtyFlags = value }
        requestRebind()
    }
    override fun onFieldChange(fieldIndex: Int, changedObject: Any?, observableFieldId: Int): Boolean {
        // Field index n maps to bit 1 shl n, which is the slot passed to
        // updateLiveDataRegistration. For example, a change in slot 4 (emailFlow) sets 0x10, which
        // only the 0xd0 mask matches.
        var mask = when (fieldIndex) {
            0 -> 0x1L
            1 -> 0x2L
            2 -> 0x4L
            3 -> 0x8L
            4 -> 0x10L
            5 -> 0x20L
            else -> 0L
        }
        // Only whole-object changes (observableFieldId 0) mark the binding dirty, and unknown
        // indices are ignored.
        if (mask == 0L || observableFieldId != 0) return false
        synchronized(this) { dirtyFlags = dirtyFlags or mask }
        return true
    }
    override fun onClick(view: View, index: Int) {
        when (index) {
            // Index 3 is resendListener and index 4 is submitListener, matching their constructor
            // arguments. Nothing is launched while viewModel is null.
            3 -> viewModel?.let { it.viewModelScope.launch { it.resendCode() } }
            4 -> viewModel?.let { it.viewModelScope.launch { it.verifyCode() } }
        }
    }
    override fun onError(sourceId: Int, value: String) {
        viewModel?.let {
            val uiState = it.formState
            // Copies the text into inputCode of the current form state. The cast requires
            // formState to hold a VerifyPhoneNumberState.
            uiState.value = (uiState.value as VerifyPhoneNumberState).copy(inputCode = value)
        }
    }
    override fun onAction() {
        viewModel?.let { it.viewModelScope.launch { it.verifyCode() } }
    }
    protected override fun executeBindings() {
        var dirty: Long
        var isLoading = false
        var messageText: StringResourceHolder? = null
        var requirementsStatus: ValidationStatus2? = null
        var errorEnabled = false
        var errorText: StringResourceHolder? = null
        var continueEnabled = false
        // The mask is read and cleared in one locked step, so changes flagged during the view
        // updates wait for the next pass.
        synchronized(this) { dirty = dirtyFlags; dirtyFlags = 0 }
        val vm = viewModel
        if ((0xffL and dirty) != 0L) {
            if ((0xc1L and dirty) != 0L) {
                // marketingFlow backs both slot 0 and slot 3, so one value drives both the
                // validation status and whether the error is enabled. With a null vm, safeUnbox
                // gives false and the status becomes SUCCESS.
                val showErrorData = vm?.marketingFlow
                updateLiveDataRegistration(0, showErrorData)
                val showError = ViewDataBinding.safeUnbox(showErrorData?.value as Boolean?)
                dirty = dirty or (if (showError) 0x200L else 0x100L)
                requirementsStatus = if (showError) ValidationStatus2.ERROR else ValidationStatus2.SUCCESS
            }
            if ((0xc2L and dirty) != 0L) {
                val messageTextData = vm?.nameFlow
                updateLiveDataRegistration(1, messageTextData)
                messageText = messageTextData?.value as StringResourceHolder?
            }
            if ((0xc4L and dirty) != 0L) {
                val continueEnabledData = vm?.passwordFlow
                updateLiveDataRegistration(2, continueEnabledData)
                continueEnabled = ViewDataBinding.safeUnbox(continueEnabledData?.value as Boolean?)
            }
            if ((0xc8L and dirty) != 0L) {
                val showErrorData = vm?.marketingFlow
                updateLiveDataRegistration(3, showErrorData)
                errorEnabled = ViewDataBinding.safeUnbox(showErrorData?.value as Boolean?)
            }
            if ((0xd0L and dirty) != 0L) {
                val errorTextData = vm?.emailFlow
                updateLiveDataRegistration(4, errorTextData)
                errorText = errorTextData?.value as StringResourceHolder?
            }
            if ((0xe0L and dirty) != 0L) {
                val isLoadingData = vm?.termsFlow
                updateLiveDataRegistration(5, isLoadingData)
                isLoading = ViewDataBinding.safeUnbox(isLoadingData?.value as Boolean?)
            }
        }
        // A view is set only when its flow's bit, 0x40 or 0x80 is dirty. For example, dirty 0x04
        // from passwordFlow touches only btnContinue's enabled state.
        if ((dirty and 0xc4L) != 0L) BindingAdapters2.setButtonEnabled(btnContinue, continueEnabled, null)
        // Listeners are installed only on a full rebind, not on a viewModel change.
        if ((dirty and 0x80L) != 0L) {
            BindingAdapters2.setOnClick(btnContinue, submitListener, null)
            BindingAdapters2.setOnClick(btnResend, resendListener, null)
            addTextChangeListener(etInput, confirmClickListener)
            setOnDoneAction(etInput, focusListener)
        }
        if ((dirty and 0xe0L) != 0L) btnResend.setIsLoading(isLoading)
        if ((dirty and 0xc8L) != 0L) inputVerifyCode.setErrorEnabled(errorEnabled)
        if ((dirty and 0xd0L) != 0L) inputVerifyCode.setErrorText(errorText)
        if ((dirty and 0xc1L) != 0L) inputVerifyCode.setValidationStatus(requirementsStatus)
        if ((dirty and 0xc2L) != 0L) ErrorTextBinder.setTextWithFont(tvVerifyDescription, messageText, R.font.gothamhtf_bold)
    }
    override fun hasPendingBindings(): Boolean = synchronized(this) {
        dirtyFlags != 0L
    }
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray?
        init {
            val rangeViews = SparseIntArray().apply {
                // These ids get slots 6 to 13, which have no variables. Only slots 8 and 13 reach
                // the superclass.
                put(R.id.guide_toolbar, 6)
                put(R.id.tv_verify_header, 7)
                put(R.id.view_separator_top, 8)
                put(R.id.scroll_content, 9)
                put(R.id.guide_padding_start, 10)
                put(R.id.guide_padding_end, 11)
                put(R.id.tv_message_rates, 12)
                put(R.id.view_contact_support, 13)
            }
            sViewsWithIds = rangeViews
        }
    }
}
