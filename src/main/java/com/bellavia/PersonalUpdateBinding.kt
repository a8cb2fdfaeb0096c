/*
 * Binds a name-update form to a NameValidationViewModel: five LiveData fields from the model fill
 * the first and last name boxes, two error and status displays and the footer's country, while the
 * click, text and focus listeners send user input back to the model. Every change only sets a bit
 * in mDirtyFlags under the object's lock: bits 1 to 16 follow LiveData fields 0 to 4, 0x20 marks a
 * new view model and 0x40 a full invalidation. executeBindings takes and clears those bits, then
 * refreshes only the views whose bits are set.
 */
package com.bellavia

import androidx.lifecycle.LiveData
import androidx.databinding.adapters.TextViewBindingAdapter
import com.bellavia.NameValidationViewModel
import com.bellavia.ErrorListener
import com.bellavia.TextChangeCallback
import com.bellavia.FocusChangeForwarder
import android.util.SparseIntArray
import android.view.View
import androidx.databinding.ViewDataBinding

import com.bellavia.data.network.model.customer.Profile
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.personal.PersonalUpdateFooterView
import com.bellavia.ordering.ui.view.ChipotleButtonV2
import com.bellavia.ordering.ui.view.ChipotleMotionLayout
import com.bellavia.ordering.ui.view.ChipotleTextInput
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The array comes from mapBindings with 14 slots: slots 0 to 6 are the tagged views passed here
 * and slots 7 to 13 are the untagged views listed in sViewsWithIds, so slot 11 is the top
 * separator.
 */
class PersonalUpdateBinding private constructor(view: View?, views: Array<Any?>) :
    FragmentUpdateNameBinding(
        null,
        view,
        views[5] as ChipotleButtonV2,
        views[0] as ChipotleMotionLayout,
        views[2] as ChipotleTextInputEditText,
        views[4] as ChipotleTextInputEditText,
        views[1] as ChipotleTextInput,
        views[3] as ChipotleTextInput,
        views[6] as PersonalUpdateFooterView,
        views[11] as View
    ),
    ClickHandler2,
    ErrorListener {
    var focusListener: FocusChangeForwarder? = null
    /**
     * Starts with every bit set; the invalidateAll call in init then replaces it with 0x40 alone.
     */
    var mDirtyFlags: Long = -1L
    val clickListener: ClickListener
    val firstNameTextWatcher: TextChangeCallback
    val lastNameTextWatcher: TextChangeCallback

    constructor(view: View?) : this(view, bindings(view))

    init {
        this.updateButton.setTag(null)
        this.motionLayout.setTag(null)
        this.firstNameEditText.setTag(null)
        this.lastNameEditText.setTag(null)
        this.firstNameInput.setTag(null)
        this.lastNameInput.setTag(null)
        this.footerView.setTag(null)
        // Tags are cleared before the root is attached so the binding owns these views; listeners
        // are built before invalidateAll so the first bind can attach them.
        setRootTag(view)
        clickListener = ClickListener(this, 3)
        firstNameTextWatcher = TextChangeCallback(this, 1, 18)
        lastNameTextWatcher = TextChangeCallback(this, 2, 18)
        invalidateAll()
    }

    /**
     * Sets only 0x40, which every section mask in executeBindings includes, so the next pass
     * refreshes all views and attaches the listeners; for example 0x40 and 0x61 is nonzero.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 64L
        }
        requestRebind()
    }

    /**
     * Local field n sets dirty bit 1 shl n, so field 3 sets 8; only fieldId 0 counts, and any
     * other pair returns false and leaves the flags unchanged.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                observable as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 1L
                    }
                    return true
                }
            }
            1 -> {
                observable as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 2L
                    }
                    return true
                }
            }
            2 -> {
                observable as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 4L
                    }
                    return true
                }
            }
            3 -> {
                observable as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 8L
                    }
                    return true
                }
            }
            4 -> {
                observable as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 0x10L
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Accepts only variable id 82; the 0x20 bit is part of every data mask, so all five LiveData
     * registrations move to the new model's fields on the next rebind.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (82 != variableId) {
            return false
        }
        this.viewModel = variable as NameValidationViewModel?
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(82)
        requestRebind()
        return true
    }

    /**
     * True while any bit waits, including the 0x40 set in init until the first executeBindings
     * runs.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.mDirtyFlags != 0L
        }
    }

    /**
     * Both validators run before the check, so each field is validated even when the first fails;
     * nothing happens while no view model is bound.
     */
    override fun onClick(view: View?, sourceId: Int) {
        val profileFormState: NameValidationViewModel? = this.viewModel
        if (profileFormState != null) {
            val validateFirstName: Boolean = profileFormState.validateFirstName(false)
            val validateLastName: Boolean = profileFormState.validateLastName(false)
            // Submit only when every field validates.
            if (listOf(
                    validateFirstName,
                    validateLastName
                ).all { it }
            ) {
                // The submit event goes out before the profile check, so it is sent even when
                // there is no profile to update; updateName then runs in the view model's scope.
                profileFormState.submitEvent.send(Unit)
                val profile: Profile? =
                    profileFormState.uiState.state.value.profile
                if (profile != null) {
                    profileFormState.viewModelScope.launch { profileFormState.updateName(profile) }
                }
            }
        }
    }

    /**
     * Writes errorMessage into the profile held in uiState; when that profile is null the copy
     * keeps it null, and codes other than 1 and 2 change nothing.
     */
    override fun onError(errorCode: Int, errorMessage: String) {
        if (errorCode == 1) {
            val profileFormState: NameValidationViewModel? = this.viewModel
            if (profileFormState != null) {
                val store = profileFormState.uiState
                store.update { state ->
                    state.copy(profile =
                        (store.state.value.profile)?.let {
                            // Code 1 (the first name field's watcher) changes only the first
                            // name, code 2 only the last name.
                            it.copy(
                                firstName = errorMessage
                            )
                        }
                    )
                }
                return
            }
            return
        }
        if (errorCode == 2) {
            val profileFormState: NameValidationViewModel? = this.viewModel
            if (profileFormState != null) {
                val store = profileFormState.uiState
                store.update { state ->
                    state.copy(profile =
                        (store.state.value.profile)?.let {
                            it.copy(
                                lastName = errorMessage
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Flags are copied and cleared under the lock before any value is read, so a change arriving
     * during this pass sets its bit again and schedules another pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val profileFormState: NameValidationViewModel? = this.viewModel
        var lastNameText: String? = null
        var firstNameText: String? = null
        var selectedCountry: AppCountry? = null
        var firstNameError: StringResourceHolder? = null
        var firstNameStatus: ValidationStatus2? = null
        var onFocusChangeListener: FocusChangeForwarder? = null
        var lastNameError: StringResourceHolder? = null
        var lastNameStatus: ValidationStatus2? = null
        // 0x7f is all seven bits; values are read only when some bit is set, otherwise every local
        // stays null and the view sections below are skipped as well.
        if ((dirtyFlags and 0x7fL) != 0L) {
            if ((dirtyFlags and 0x61L) != 0L) {
                // 0x61 combines lastNameState's bit 1 with the view-model and invalidate bits; the
                // sections after it follow the same pattern with bits 2, 4, 8 and 16.
                val rs = profileFormState?.lastNameState
                // updateLiveDataRegistration re-registers the observer on the current state object, or unregisters it when
                // the view model is null.
                this.updateLiveDataRegistration(0, rs)
                if (rs != null) {
                    lastNameText = rs.value as String?
                }
            }
            if ((dirtyFlags and 0x62L) != 0L) {
                val rs = profileFormState?.firstNameState
                this.updateLiveDataRegistration(1, rs)
                if (rs != null) {
                    firstNameText = rs.value as String?
                }
            }
            if ((dirtyFlags and 0x64L) != 0L) {
                val rs = profileFormState?.additionalFieldState
                this.updateLiveDataRegistration(2, rs)
                if (rs != null) {
                    selectedCountry = rs.value as AppCountry?
                }
            }
            val firstNameErrorDirty = dirtyFlags and 0x68L
            if (firstNameErrorDirty != 0L) {
                // Field 3 reads emailState and feeds the first name input's error; a non-null
                // holder gives ERROR, null gives INITIAL.
                val rs = profileFormState?.emailState
                this.updateLiveDataRegistration(3, rs)
                if (rs != null) {
                    firstNameError = rs.value as StringResourceHolder?
                }
                val hasError: Int = if (firstNameError != null) 1 else 0
                if (firstNameErrorDirty != 0L) {
                    dirtyFlags = dirtyFlags or (if (hasError != 0) 1024L else 512L)
                }
                firstNameStatus = if (hasError != 0) ValidationStatus2.ERROR else ValidationStatus2.INITIAL
            }
            // With no view model the listener stays null, so the boxes below get a null focus
            // listener; otherwise one cached forwarder is reused and only its target moves to the
            // current model.
            if ((dirtyFlags and 0x60L) != 0L && profileFormState != null) {
                var listener = this.focusListener
                if (listener == null) {
                    listener = FocusChangeForwarder(7)
                    this.focusListener = listener
                }
                listener.target = profileFormState
                onFocusChangeListener = listener
            }
            val lastNameErrorDirty = dirtyFlags and 0x70L
            if (lastNameErrorDirty != 0L) {
                // Field 4 reads phoneState for the last name input; its status follows the same
                // null check, so a non-null holder sets ERROR.
                val rs = profileFormState?.phoneState
                this.updateLiveDataRegistration(4, rs)
                if (rs != null) {
                    lastNameError = rs.value as StringResourceHolder?
                }
                val hasError: Int = if (lastNameError != null) 1 else 0
                if (lastNameErrorDirty != 0L) {
                    dirtyFlags = dirtyFlags or (if (hasError != 0) 256L else 128L)
                }
                lastNameStatus = if (hasError != 0) ValidationStatus2.ERROR else ValidationStatus2.INITIAL
            }
        }
        // Click and text listeners are attached only when 0x40 is set, so they are added once per
        // invalidateAll rather than on each data change.
        if ((dirtyFlags and 0x40L) != 0L) {
            BindingAdapters2.setOnClick(this.updateButton, this.clickListener, null)
            addTextChangeListener(this.firstNameEditText, this.firstNameTextWatcher)
            addTextChangeListener(this.lastNameEditText, this.lastNameTextWatcher)
        }
        if ((dirtyFlags and 0x60L) != 0L) {
            this.firstNameEditText.setOnFocusChangeListener(onFocusChangeListener)
            this.lastNameEditText.setOnFocusChangeListener(onFocusChangeListener)
        }
        if ((dirtyFlags and 0x62L) != 0L) {
            TextViewBindingAdapter.setText(this.firstNameEditText, firstNameText)
        }
        if ((dirtyFlags and 0x61L) != 0L) {
            TextViewBindingAdapter.setText(this.lastNameEditText, lastNameText)
        }
        // Error text and status are set together from the same read, keeping the input's message
        // and state in step.
        if ((dirtyFlags and 0x68L) != 0L) {
            this.firstNameInput.setErrorText(firstNameError)
            this.firstNameInput.setValidationStatus(firstNameStatus)
        }
        if ((dirtyFlags and 0x70L) != 0L) {
            this.lastNameInput.setErrorText(lastNameError)
            this.lastNameInput.setValidationStatus(lastNameStatus)
        }
        // A null from additionalFieldState, or no view model at all, sets the footer's country to
        // null.
        if ((dirtyFlags and 0x64L) != 0L) {
            this.footerView.selectedCountry = selectedCountry
        }
    }

    /**
     * Gives slots 7 to 13 to layout ids that have no binding tag; mapBindings fills them so the
     * constructor can read slot 11.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            val sparseIntArray: SparseIntArray = SparseIntArray()
            sViewsWithIds = sparseIntArray
            sparseIntArray.put(R.id.guide_toolbar, 7)
            sparseIntArray.put(R.id.guide_start, 8)
            sparseIntArray.put(R.id.guide_end, 9)
            sparseIntArray.put(R.id.guide_bottom, 10)
            sparseIntArray.put(R.id.view_separator_top, 11)
            sparseIntArray.put(R.id.tv_header, 12)
            sparseIntArray.put(R.id.scroll_container, 13)
        }

        private fun bindings(view: View?): Array<Any?> {
            return ViewDataBinding.mapBindings(null, view, 14, null, sViewsWithIds) as Array<Any?>
        }
    }
}
