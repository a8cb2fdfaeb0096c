/*
 * Binds the forgot-password screen's email view model to a submit button, an email text field and
 * its input wrapper. setVariable and onFieldChange set bits in dirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and updates only the affected
 * views. Bit 1 means the email-valid live data changed, bit 2 means a new view model, and bit 4
 * means a full rebind. A click validates the email and sends the login email, and each text edit
 * emits the typed email into the view model's state holder.
 */
package com.bellavia

import android.util.SparseIntArray
import android.view.View
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.view.ChipotleButton
import com.bellavia.ordering.ui.view.ChipotleMotionLayout
import com.bellavia.ordering.ui.view.ChipotleTextInput
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.bellavia.FocusChangeForwarder
import com.bellavia.ErrorListener
import com.bellavia.TextChangeCallback

/**
 * mapBindings fills eight slots. Slots 0 to 3 are the bound views passed to the base class, and
 * slots 4 to 7 are the views listed in sViewsWithIds, which this class does not keep.
 */
class FragmentForgotPasswordBinding private constructor(root: View, bindings: Array<Any?>) :
    ForgotPasswordBindingBase(
        null,
        root,
        bindings[3] as ChipotleButton,
        bindings[2] as ChipotleTextInputEditText,
        bindings[1] as ChipotleTextInput,
        bindings[0] as ChipotleMotionLayout,
    ),
    ClickHandler2,
    ErrorListener {

    @JvmField
    var focusListener: FocusChangeForwarder? = null

    /**
     * The value -1 sets every bit. init replaces it through invalidateAll.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    @JvmField
    val focusCallback: ClickListener

    @JvmField
    val textCallback: TextChangeCallback

    /**
     * The callbacks are built before invalidateAll, so the first rebind can attach both of them.
     */
    init {
        submitButton.setTag(null)
        textEdit.setTag(null)
        textInput.setTag(null)
        motionLayout.setTag(null)
        setRootTag(root)
        this.focusCallback = ClickListener(this, 2)
        this.textCallback = TextChangeCallback(this, 1, 18)
        invalidateAll()
    }

    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 8, null, sViewsWithIds))

    /**
     * Only variable id 82 is accepted. It sets bit 2, so the next pass refreshes the focus handler
     * and the error state.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean =
        if (82 == variableId) {
            this.viewModel = variable as EmailEntryViewModel?
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 2L
            }
            notifyPropertyChanged(82)
            requestRebind()
            true
        } else {
            false
        }

    override fun onClick(view: View, sourceId: Int) {
        val toolbar = this.viewModel
        // A click does nothing unless a view model is set and validateEmail(false) passes. Sending
        // runs in viewModelScope, so it is cancelled when that scope ends.
        if (toolbar != null && toolbar.validateEmail(false)) {
            toolbar.viewModelScope.launch { toolbar.sendLoginEmail() }
        }
    }

    override fun onError(sourceId: Int, email: String) {
        val toolbar = this.viewModel
        if (toolbar != null) {
            // Receives the changed email text and emits it as EmailTyped. Without a view model the
            // text is dropped.
            toolbar.stateHolder.emit(EmailTyped(email))
        }
    }

    override fun onFieldChange(localFieldId: Int, variable: Any?, fieldId: Int): Boolean {
        // Only local field 0 (the email-valid live data) with field id 0 sets bit 1. Anything else
        // returns false and causes no rebind.
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags = this.dirtyFlags or 1L
                    return true
                }
            }
        }
        return false
    }

    override fun executeBindings() {
        // The flags are read and cleared together, so bits set during this pass remain for the
        // next one.
        var dirty = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0L
            flags
        }
        val model = this.viewModel
        val changed = dirty and 7L
        val focusChangeHandler: FocusChangeForwarder?
        val errorText: StringResourceHolder?
        val validationStatus: ValidationStatus?
        if (changed != 0L) {
            // The focus forwarder is created once and reused, with its target pointed at the
            // current model. When there is no model, the listener is set to null.
            if ((dirty and 6L) != 0L && model != null) {
                var handler = this.focusListener
                if (handler == null) {
                    handler = FocusChangeForwarder(1)
                    this.focusListener = handler
                }
                handler.target = model
                focusChangeHandler = handler
            } else {
                focusChangeHandler = null
            }
            val emailError = model?.emailValid
            // Slot 0 observes the current model's live data, so a new view model's live data
            // replaces the previously observed one.
            updateLiveDataRegistration(0, emailError)
            errorText = emailError?.value as StringResourceHolder?
            val hasError = errorText != null
            if (changed != 0L) {
                dirty = dirty or if (hasError) 16L else 8L
            }
            // Non-null error text maps to ERROR. Null text, including the no-model case, maps to
            // INITIAL.
            validationStatus = if (hasError) ValidationStatus.ERROR else ValidationStatus.INITIAL
        } else {
            errorText = null
            validationStatus = null
            focusChangeHandler = null
        }

        // Listeners are bound only on the first full rebind.
        if ((dirty and 4L) != 0L) {
            BindingAdapters2.bindClick(this.submitButton, this.focusCallback, null)
            addTextChangeListener(this.textEdit, this.textCallback)
        }

        if ((dirty and 6L) != 0L) {
            this.textEdit.setOnFocusChangeListener(focusChangeHandler)
        }

        // Any of bits 1, 2 or 4 refreshes the error display. A full rebind with no model therefore
        // sets null text and INITIAL.
        if ((dirty and 7L) != 0L) {
            this.textInput.setErrorText(errorText)
            this.textInput.setValidationStatus(validationStatus)
        }
    }

    /**
     * Returns true whenever any dirty bit remains, checked under the same lock the writers use.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        // This replaces any pending bits with 4 instead of adding to them. The checks against 6
        // and 7 in executeBindings still include bit 4.
        synchronized(this) { this.dirtyFlags = 4L }
        this.requestRebind()
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * These four ids fill binding slots 4 to 7.
         */
        init {
            sViewsWithIds.put(R.id.guide_toolbar, 4)
            sViewsWithIds.put(R.id.tv_forgot_password_header, 5)
            sViewsWithIds.put(R.id.view_content, 6)
            sViewsWithIds.put(R.id.tv_forgot_password_description, 7)
        }
    }
}
