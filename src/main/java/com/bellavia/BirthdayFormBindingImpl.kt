/*
 * Binds the birthday form layout to a BirthdayViewModel. setVariable and onFieldChange set bits in
 * mDirtyFlags, and executeBindings clears them and pushes only the affected values into the views.
 * User input returns through the callbacks built in init and reaches onClick, onAction or onError.
 * Those either launch saveBirthday, post a confirmation dialog, or write the typed text into the
 * form state.
 */
package com.bellavia

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.view.ChipotleButtonV2
import com.bellavia.ordering.ui.view.ChipotleMotionLayout
import com.bellavia.ordering.ui.view.ChipotleTextInput
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.bellavia.ErrorListener
import com.bellavia.ClickHandler4
import com.bellavia.DoneActionCallback
import com.bellavia.TextChangeCallback
import com.bellavia.FocusChangeForwarder
import com.bellavia.BindingAdapters2

/**
 * The mapped array must hold the ChipotleMotionLayout at 0, the ChipotleTextInput at 1, the edit
 * text at 2, the button at 3 and a TextView at 4, or these casts throw.
 */
class BirthdayFormBindingImpl private constructor(view: View, bindings: Array<Any?>) :
    BaseBinding(
        null,
        view,
        bindings[3] as ChipotleButtonV2,
        bindings[0] as ChipotleMotionLayout,
        bindings[2] as ChipotleTextInputEditText,
        bindings[1] as ChipotleTextInput,
        bindings[4] as TextView
    ),
    ClickHandler2, ErrorListener, ClickHandler4 {

    /**
     * Collects ten views from the root and places the views listed in sViewsWithIds at indices 5
     * to 9.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 10, null, sViewsWithIds))

    /**
     * Created on the first bind that has a non-null model and kept afterwards; later binds only
     * change its target.
     */
    var focusListener: FocusChangeForwarder? = null

    /**
     * Every read and write happens under synchronized(this), so a bit set by setVariable or
     * onFieldChange is not lost between executeBindings' read and reset. The starting -1 is
     * replaced by invalidateAll in init.
     */
    var mDirtyFlags: Long = -1L

    // listeners
    val mCallback1: DoneActionCallback
    val mCallback2: ClickListener
    val mCallback3: TextChangeCallback
    val mCallback4: ClickListener

    init {
        // These casts discard their results and only check the view types at indices 5 to 9.
        bindings[8] as Guideline
        bindings[7] as Guideline
        bindings[6] as Guideline
        bindings[5] as Guideline
        bindings[9] as TextView
        submitButton.setTag(null)
        motionLayout.setTag(null)
        inputEditText.setTag(null)
        textInput.setTag(null)
        errorView.setTag(null)
        setRootTag(view)
        // mCallback2 carries id 3 and mCallback4 carries id 4, the ids that onClick branches on.
        mCallback1 = DoneActionCallback(this, 1)
        mCallback2 = ClickListener(this, 3)
        // The id 2 and the extra 18 are passed through to TextChangeCallback unchanged.
        mCallback3 = TextChangeCallback(this, 2, 18)
        mCallback4 = ClickListener(this, 4)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Only id 82 is handled, and bit 8 makes the next pass reread every model-derived value.
        // Any other id returns false and changes nothing.
        if (82 == variableId) {
            adapter = value as BirthdayViewModel?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 8L
            }
            notifyPropertyChanged(82)
            requestRebind()
            return true
        }
        return false
    }

    override fun onClick(view: View, sourceId: Int) {
        // Id 3 saves, id 4 posts the dialog, and any other id or a null adapter does nothing.
        if (sourceId != 3) {
            if (sourceId == 4) {
                val model = adapter
                if (model != null) {
                    // formState must hold a BirthdayState because the cast fails on null. Its base
                    // country selects the link destinations.
                    val links = ResourceProvider2.destinationsFor((model.formState.value as BirthdayState).appContext.baseCountry)
                    val dialogEvent = model.dialogEvents
                    val title = StringResourceHolder(R.string.confirm_your_birthday_dialog_title, null, null, 30)
                    val message = StringResourceHolder(R.string.confirm_your_birthday_dialog_message, null, null, 30)
                    val disclaimer = StringResourceHolder(
                        R.string.confirm_your_birthday_dialog_discalimer_message, null, null, 30
                    )
                    val linkActions = listOf(*arrayOf(
                            Pair("privacy", LinkAction(model, links, 0)),
                            Pair("rewards_terms", LinkAction(model, links, 1)),
                            Pair("terms", LinkAction(model, links, 2))
                        ))
                    val action = StringResourceHolder(R.string.sign_up_loyalty_dialog_action, null, null, 30)
                    dialogEvent.post(
                        DialogState(
                            null, title, null, message, disclaimer, linkActions, null, action, null, null, null,
                            false, null, null, 0, 524101
                        )
                    )
                    return
                }
            }
        } else {
            val model = adapter
            if (model != null) {
                model.viewModelScope.launch { model.saveBirthday() }
            }
        }
    }

    /**
     * sourceId is ignored, and the copy replaces only birthday. With no adapter the text is
     * dropped.
     */
    override fun onError(sourceId: Int, text: String) {
        val model = adapter
        if (model != null) {
            val formState = model.formState
            formState.setValue((formState.value as BirthdayState).copy(birthday = text))
        }
    }

    /**
     * Same save path as the id 3 click.
     */
    override fun onAction() {
        val model = adapter
        if (model != null) {
            model.viewModelScope.launch { model.saveBirthday() }
        }
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // Snapshot and reset happen together, so a change that arrives mid-bind sets a fresh bit
        // and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val model = adapter
        val birthday: String?
        val validationStatus: ValidationStatus2?
        val focusChangeListener: FocusChangeForwarder?
        val placeholder: StringResourceHolder?
        // Flag bits: 1 birthday, 2 error state, 4 placeholder, 8 view model, 16 initial bind
        if ((dirtyFlags and 0x1fL) != 0L) {
            // Example: after onFieldChange for local id 0 the flags are 1, so only this read and
            // setText run. Masks 0x1a and 0x1c miss, so validation and placeholder stay untouched.
            if ((dirtyFlags and 0x19L) != 0L) {
                val birthdayValue = model?.phoneState
                // Registering local field 0 makes later phoneState changes return through
                // onFieldChange as bit 1. Local fields 1 and 2 below map to bits 2 and 4.
                updateLiveDataRegistration(0, birthdayValue)
                birthday = if (birthdayValue != null) birthdayValue.value as String? else null
            } else {
                birthday = null
            }
            val showErrorFlags = dirtyFlags and 0x1aL
            if (showErrorFlags != 0L) {
                val showError = model?.showError
                updateLiveDataRegistration(1, showError)
                // A null LiveData or value unboxes to false, which gives INITIAL status.
                val hasError = ViewDataBinding.safeUnbox(if (showError != null) showError.value as Boolean? else null)
                if (showErrorFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (hasError) 64L else 32L)
                }
                validationStatus = if (hasError) ValidationStatus2.ERROR else ValidationStatus2.INITIAL
            } else {
                validationStatus = null
            }
            // One FocusChangeForwarder is reused and pointed at the current model, which avoids a
            // new allocation on each rebind.
            if ((dirtyFlags and 0x18L) != 0L && model != null) {
                var listener = focusListener
                if (listener == null) {
                    listener = FocusChangeForwarder(5)
                    focusListener = listener
                }
                listener.target = model
                focusChangeListener = listener
            } else {
                // With no model a null listener is passed on, which clears the edit text's focus
                // listener when bit 8 or 16 is set.
                focusChangeListener = null
            }
            if ((dirtyFlags and 0x1cL) != 0L) {
                val placeholderValue = model?.placeholder
                updateLiveDataRegistration(2, placeholderValue)
                placeholder = if (placeholderValue != null) placeholderValue.value else null
            } else {
                placeholder = null
            }
        } else {
            // No bit within 0x1f is set, so every update block below is skipped as well.
            placeholder = null
            birthday = null
            validationStatus = null
            focusChangeListener = null
        }
        // Listeners and the cursor lock are set only on the initial bind. Bit 8 alone never
        // rewires them.
        if ((dirtyFlags and 0x10L) != 0L) {
            BindingAdapters2.setClickListener(submitButton, mCallback2, null)
            setOnDoneAction(inputEditText, mCallback1)
            inputEditText.lockCursorToEnd = true
            addTextChangeListener(inputEditText, mCallback3)
            BindingAdapters2.setClickListener(errorView, mCallback4, null)
        }
        if ((dirtyFlags and 0x18L) != 0L) {
            inputEditText.setOnFocusChangeListener(focusChangeListener)
        }
        if ((dirtyFlags and 0x19L) != 0L) {
            setText(inputEditText, birthday)
        }
        if ((dirtyFlags and 0x1cL) != 0L) {
            textInput.setPlaceHolderText(placeholder)
        }
        if ((dirtyFlags and 0x1aL) != 0L) {
            textInput.setValidationStatus(validationStatus)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * Local ids 0, 1 and 2 set bits 1, 2 and 4, and only for fieldId 0. Any other pair returns
     * false. value must be a LiveData or null, or the cast throws.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId == 2) {
                    value as androidx.lifecycle.LiveData<*>?
                    if (fieldId == 0) {
                        synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 4L
                            return true
                        }
                    }
                }
            } else {
                value as androidx.lifecycle.LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 2L
                        return true
                    }
                }
            }
        } else {
            value as androidx.lifecycle.LiveData<*>?
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1L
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
            sViewsWithIds.put(R.id.guide_toolbar, 5)
            sViewsWithIds.put(R.id.guide_start, 6)
            sViewsWithIds.put(R.id.guide_end, 7)
            sViewsWithIds.put(R.id.guide_bottom, 8)
            sViewsWithIds.put(R.id.tv_headers, 9)
        }
    }
}
