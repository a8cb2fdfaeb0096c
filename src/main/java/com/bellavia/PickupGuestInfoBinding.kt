/*
 * Binds a pickup guest form (name, email and phone inputs) to a guest state and a checkout view
 * model through data binding dirty flags. Setters and the phone LiveData set bits in `dirtyFlags`,
 * then `executeBindings` takes and clears those bits and refreshes only the views that depend on
 * them. Text changes go back to the view model through `onError`, and the done action on the email
 * field goes through `onAction`. `invalidateAll` runs from `init`, so the first pass always binds
 * everything.
 */
package com.bellavia

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.view.ChipotleTextInput
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText
import androidx.databinding.ViewDataBinding
import com.bellavia.CheckoutGuestFocusListener

/**
 * Binding slots 0–6 are cast to the superclass's inputs, edit texts and container, and each cast
 * fails if a slot holds a different view type.
 */
class PickupGuestInfoBinding private constructor(view: View, bindings: Array<Any?>) : ViewCheckoutGuestInfoBinding(
    null,
    view,
    bindings[6] as ChipotleTextInputEditText,
    bindings[2] as ChipotleTextInputEditText,
    bindings[4] as ChipotleTextInputEditText,
    bindings[5] as ChipotleTextInput,
    bindings[1] as ChipotleTextInput,
    bindings[3] as ChipotleTextInput,
    bindings[0] as ConstraintLayout
), ClickHandler4, ErrorListener {
    /**
     * Created on the first bind that has a view model, then reused, with only its target changing.
     */
    var focusListener: CheckoutGuestFocusListener? = null

    // Dirty bits: 1 = phone text, 2 = guest state, 4 = view model, 8 = initial binding
    var dirtyFlags: Long = -1
    val actionCallback: DoneActionCallback
    val nameChangeCallback: TextChangeCallback
    val emailChangeCallback: TextChangeCallback
    val phoneChangeCallback: TextChangeCallback

    /**
     * Maps 10 binding slots from the view tree, using the ids in `viewsWithIds` for slots 7–9.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 10, null, viewsWithIds))

    companion object {
        // The title and the two guides are found by id into slots 7–9, but no field keeps them.
        val viewsWithIds: SparseIntArray

        init {
            val sparseIntArray = SparseIntArray()
            viewsWithIds = sparseIntArray
            sparseIntArray.put(R.id.tv_pickup_guest_info_title, 7)
            viewsWithIds.put(R.id.guide_end, 8)
            viewsWithIds.put(R.id.guide_start, 9)
        }
    }

    /**
     * Views are cleared of the tags that mapping used to find them. The ids 1, 2 and 4 given to
     * the text callbacks match the cases that `onError` handles.
     */
    init {
        this.emailEditText.tag = null
        this.nameEditText.tag = null
        this.phoneEditText.tag = null
        this.emailInput.tag = null
        this.nameInput.tag = null
        this.phoneInput.tag = null
        this.container.tag = null
        setRootTag(view)
        this.actionCallback = DoneActionCallback(this, 3)
        this.nameChangeCallback = TextChangeCallback(this, 1, 18)
        this.emailChangeCallback = TextChangeCallback(this, 4, 18)
        this.phoneChangeCallback = TextChangeCallback(this, 2, 18)
        invalidateAll()
    }

    /**
     * Variable id 74 is the guest state and 82 is the view model; any other id is rejected with
     * false.
     */
    override fun setVariable(i: Int, obj: Any?): Boolean {
        if (74 == i) {
            setGuestState(obj as GuestState?)
            return true
        } else if (82 != i) {
            return false
        } else {
            setViewModel(obj as BaseCheckoutViewModel?)
            return true
        }
    }

    override fun setGuestState(guestState: GuestState?) {
        this.guestState = guestState
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(74)
        requestRebind()
    }

    override fun setViewModel(viewModel: BaseCheckoutViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(82)
        requestRebind()
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit, including the initial full-bind bit 8, counts as pending.
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun executeBindings() {
        var flags: Long
        // The flags are read and cleared under the lock, so a change that arrives during this pass
        // sets new bits for a later pass and is not lost.
        synchronized(this) {
            flags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val currentGuestState = this.guestState
        val iCheckoutVM = this.viewModel
        // 0xa is bits 2 and 8. For example, after only `setGuestState` the flags are 2, so the
        // guest fields are refreshed, while 2 and 0xd gives 0, so the phone text and focus
        // listeners stay as they are.
        val guestFlags = flags and 0xaL
        var phoneErrorText: StringResourceHolder? = null
        var name: String? = null
        var nameErrorText: StringResourceHolder? = null
        var emailErrorText: StringResourceHolder? = null
        var nameLabel: StringResourceHolder? = null
        var email: String? = null
        var nameStatus: ValidationStatus? = null
        var emailStatus: ValidationStatus? = null
        var phoneStatus: ValidationStatus? = null

        if (guestFlags != 0L) {
            var nameError = false
            var emailError = false
            var phoneError = false
            // With a null guest state, texts stay null and the flags stay false, so every status
            // below becomes INITIAL.
            if (currentGuestState != null) {
                phoneErrorText = currentGuestState.phoneError
                nameError = currentGuestState.showNameError
                name = currentGuestState.guestName
                nameErrorText = currentGuestState.nameError
                emailErrorText = currentGuestState.emailError
                nameLabel = currentGuestState.guestNameHint
                emailError = currentGuestState.showEmailError
                email = currentGuestState.guestEmail
                phoneError = currentGuestState.showPhoneError
            }
            if (guestFlags != 0L) {
                flags = flags or if (nameError) 512L else 256L
            }
            if ((flags and 0xaL) != 0L) {
                flags = flags or if (emailError) 128L else 64L
            }
            if ((flags and 0xaL) != 0L) {
                flags = flags or if (phoneError) 32L else 16L
            }
            nameStatus = if (nameError) ValidationStatus.ERROR else ValidationStatus.INITIAL
            emailStatus = if (emailError) ValidationStatus.ERROR else ValidationStatus.INITIAL
            phoneStatus = if (phoneError) ValidationStatus.ERROR else ValidationStatus.INITIAL
        }
        // 0xd is bits 1, 4 and 8: a phone LiveData change, a new view model, or a full bind.
        val flags2 = flags and 0xdL
        var phoneText: String? = null
        var focusHandler: CheckoutGuestFocusListener? = null
        if (flags2 != 0L) {
            // Observing this LiveData as local field 0 routes its changes into `onFieldChange`,
            // which sets bit 1.
            val validationIconType = iCheckoutVM?.guestPhone
            updateLiveDataRegistration(0, validationIconType)
            phoneText = if (validationIconType != null) validationIconType.value else null
            // 0xc is bits 4 and 8. If the view model is null, `focusHandler` stays null and the
            // listeners on all three fields are cleared below.
            if ((flags and 0xcL) != 0L && iCheckoutVM != null) {
                var handler: CheckoutGuestFocusListener? = this.focusListener
                if (handler == null) {
                    handler = CheckoutGuestFocusListener(11)
                    this.focusListener = handler
                }
                handler.target = iCheckoutVM
                focusHandler = handler
            }
        }
        // The done action and text listeners are attached only on a full bind (bit 8), not on each
        // state change.
        if ((flags and 8L) != 0L) {
            setOnDoneAction(this.emailEditText, this.actionCallback)
            addTextChangeListener(this.emailEditText, this.emailChangeCallback)
            addTextChangeListener(this.nameEditText, this.nameChangeCallback)
            this.phoneEditText.lockCursorToEnd = true
            addTextChangeListener(this.phoneEditText, this.phoneChangeCallback)
        }
        if ((flags and 0xcL) != 0L) {
            this.emailEditText.onFocusChangeListener = focusHandler
            this.nameEditText.onFocusChangeListener = focusHandler
            this.phoneEditText.onFocusChangeListener = focusHandler
        }
        if ((flags and 0xaL) != 0L) {
            setText(this.emailEditText, email)
            setText(this.nameEditText, name)
            this.emailInput.setErrorText(emailErrorText)
            this.emailInput.setValidationStatus(emailStatus)
            this.nameInput.setErrorText(nameErrorText)
            this.nameInput.setLabelText(nameLabel)
            this.nameInput.setValidationStatus(nameStatus)
            this.phoneInput.setErrorText(phoneErrorText)
            this.phoneInput.setValidationStatus(phoneStatus)
        }
        // The phone text comes from the view model's LiveData, not from the guest state, so it
        // follows its own bits.
        if (flags2 != 0L) {
            setText(this.phoneEditText, phoneText)
        }
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Only a whole-value change of the phone LiveData marks bit 1; returning true tells data
        // binding to schedule a rebind.
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                    return true
                }
            }
        }
        return false
    }

    override fun onAction() {
        val iCheckoutVM = this.viewModel
        // With no view model the action does nothing; otherwise submit is emitted before clear.
        if (iCheckoutVM != null) {
            iCheckoutVM.submitTrigger.emit(Unit)
            iCheckoutVM.clearTrigger.emit(true)
        }
    }

    override fun onError(errorType: Int, amount: String) {
        // Each case reads the view model's current state and writes back a changed copy, and
        // returns early if there is no view model.
        when (errorType) {
            1 -> {
                val iCheckoutVM: BaseCheckoutViewModel = this.viewModel ?: return
                val mLiveData: ObservableState<CheckoutState> = iCheckoutVM.uiState
                mLiveData.setValue(mLiveData.value.withFirstName(amount))
            }
            2 -> {
                val iCheckoutVM: BaseCheckoutViewModel = this.viewModel ?: return
                val mLiveData: ObservableState<CheckoutState> = iCheckoutVM.uiState
                mLiveData.setValue(mLiveData.value.withPhoneNumber(amount))
                mLiveData.value.guestState.guestPhone.isValidPhone(mLiveData.value.appContext.baseCountry.countryCode)
                // After every phone edit the guest is marked not valid.
                mLiveData.setValue(mLiveData.value.withGuestValidity(false))
                return
            }
            4 -> {
                val iCheckoutVM: BaseCheckoutViewModel = this.viewModel ?: return
                val mLiveData: ObservableState<CheckoutState> = iCheckoutVM.uiState
                val state = mLiveData.value
                // Storing the new email also hides the email error until the state shows it again.
                mLiveData.setValue(state.copy(guestState = state.guestState.copy(guestEmail = amount, showEmailError = false)))
                return
            }
            else -> return
        }
    }
}
