/*
 * Binds the update-email screen's views to an EmailFormViewModel, using a bit set of dirty flags
 * to decide which views to refresh. Setting the model, a live-data change reported through
 * onFieldChange, or invalidateAll each ORs or assigns a bit in dirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears the flags under the lock, reads only the model values
 * whose bits are set, and pushes them to the views. The click adapter and text-change callback are
 * built with this binding as their target, so onClick and onError route user actions back into the
 * model.
 */
package com.bellavia

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.personal.PersonalUpdateFooterView
import com.bellavia.ordering.ui.view.ChipotleButtonV2
import com.bellavia.ordering.ui.view.ChipotleMotionLayout
import com.bellavia.ordering.ui.view.ChipotleTextInput
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText
import androidx.databinding.ViewDataBinding
import com.bellavia.FocusChangeForwarder
import com.bellavia.ClickListener as ClickListenerAdapter
import com.bellavia.ErrorListener
import com.bellavia.TextChangeCallback
import com.bellavia.UpdateEmailState

/**
 * The private constructor receives the view array filled by mapBindings and hands its slots to the
 * base class by index: slots 0 to 7 are the bound views, and slot 12 is the separator mapped
 * through sViewsWithIds.
 */
class FragmentUpdateEmailBinding2 private constructor(
    root: View,
    bindings: Array<Any?>
) : FragmentUpdateEmailBinding(
    null,
    root,
    bindings[4] as ChipotleButtonV2,
    bindings[0] as ChipotleMotionLayout,
    bindings[2] as ChipotleTextInputEditText,
    bindings[1] as ChipotleTextInput,
    bindings[5] as TextView,
    bindings[6] as TextView,
    bindings[3] as TextView,
    bindings[7] as PersonalUpdateFooterView,
    bindings[12] as View
), ClickHandler2, ErrorListener {
    /**
     * Maps the layout under root into 15 slots, with the views listed in sViewsWithIds placed at
     * the index given there (8 to 14).
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 15, null, sViewsWithIds))

    /**
     * Cached focus listener, created on the first bind that has a model and afterwards only
     * retargeted, so the edit text keeps one listener instance across model changes.
     */
    @JvmField
    var focusChangeHandler: FocusChangeForwarder? = null

    @JvmField
    var viewModel: EmailFormViewModel? = null

    /**
     * Bits: 1 is emailError, 2 is country, 4 is helperMessage, 8 is email, 16 is the model itself
     * and 32 is a full rebind. The initial -1 is overwritten by invalidateAll in init.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    @JvmField
    val clickListener: ClickListenerAdapter

    @JvmField
    val textChangeListener: TextChangeCallback

    init {
        // The tags served only to locate the views during mapBindings, and they are cleared here.
        actionButton.setTag(null)
        motionLayout.setTag(null)
        emailEditText.setTag(null)
        emailInput.setTag(null)
        messageText.setTag(null)
        infoText.setTag(null)
        noticeText.setTag(null)
        footerView.setTag(null)
        setRootTag(root)
        // Both listeners are created once and installed only when bit 32 is set, so later rebinds
        // reuse the same instances.
        clickListener = ClickListenerAdapter(this, 2)
        textChangeListener = TextChangeCallback(this, 1, 18)
        // Sets bit 32 so the first pass reads every model value and installs the listeners.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit, including the 32 from construction, means a rebind is still due.
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        // Assigns rather than ORs, because 32 is part of every mask in executeBindings, so other
        // bits add nothing during a full rebind.
        synchronized(this) { dirtyFlags = 32L }
        requestRebind()
    }

    override fun onFieldChange(
        bindingId: Int,
        value: Any?,
        fieldId: Int
    ): Boolean {
        // Maps each live-data registration slot used in executeBindings to its dirty bit: slot 0
        // emailError to 1, 1 country to 2, 2 helperMessage to 4, 3 email to 8. Any other slot is
        // ignored.
        val newValue = when (bindingId) {
            0 -> 1L
            1 -> 2L
            2 -> 4L
            3 -> 8L
            else -> return false
        }
        // Only field id 0 marks the view dirty; any other field returns false and leaves the flags
        // unchanged.
        if (fieldId != 0) return false
        synchronized(this) { dirtyFlags = dirtyFlags or newValue }
        return true
    }

    override fun setVariable(id: Int, variable: Any?): Boolean {
        // 82 is the id this binding uses for its model, and setViewModel notifies under the same
        // id.
        if (82 == id) {
            setViewModel(variable as EmailFormViewModel?)
            return true
        }
        return false
    }

    fun setViewModel(viewModel: EmailFormViewModel?) {
        this.viewModel = viewModel
        // Bit 16 forces every model-dependent block to re-read, since every mask except the one
        // for 32 alone includes 16.
        synchronized(this) { dirtyFlags = dirtyFlags or 16L }
        this.notifyPropertyChanged(82)
        requestRebind()
    }

    override fun onClick(sourceView: View, sourceArg: Int) {
        val model: EmailFormViewModel? = viewModel
        // A click with no model is dropped; the source view and argument are not consulted.
        if (model != null) model.validateEmail()
    }

    override fun onError(sourceArg: Int, email: String) {
        val model: EmailFormViewModel? = viewModel
        if (model != null) {
            val formState = model.state
            // Replaces the state with a copy whose email is the reported string. The state must
            // already hold an UpdateEmailState, because a null value fails the cast.
            formState.value = (formState.value as UpdateEmailState).copy(email = email)
        }
    }

    override fun executeBindings() {
        var dirtyFlagsLocal: Long
        // Snapshot and clear under the lock, so a change arriving during the pass sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags
            dirtyFlags = 0L
        }
        val model: EmailFormViewModel? = viewModel
        var emailText: String? = null
        var infoMessage: StringResourceHolder? = null
        var focusHandler: FocusChangeForwarder? = null
        var infoLinks: List<*>? = null
        var errorText: StringResourceHolder? = null
        var helperText: StringResourceHolder? = null
        var validationStatus: ValidationStatus? = null
        var country: AppCountry? = null
        var noticeVisible = false
        if ((dirtyFlagsLocal and 63L) != 0L) {
            // Example: after onFieldChange for slot 0 the flags are 1. Since 1 and 49 is nonzero,
            // emailError is re-read, while 1 and 50, 52, 48 or 56 is zero, so the other values
            // stay null and their views are left untouched.
            val errorFlags = dirtyFlagsLocal and 49L
            if (errorFlags != 0L) {
                val source = model?.emailError
                // Re-registering on each read keeps the slot observing the current model's live
                // data; with a null model the slot is released.
                updateLiveDataRegistration(0, source)
                errorText = source?.value as StringResourceHolder?
                val flag = errorText != null
                if (errorFlags != 0L) {
                    dirtyFlagsLocal = dirtyFlagsLocal or (if (flag) 128L else 64L)
                }
                // A non-null error puts the input in ERROR; otherwise it goes back to INITIAL.
                validationStatus = if (flag) ValidationStatus.ERROR else ValidationStatus.INITIAL
            }
            if ((dirtyFlagsLocal and 50L) != 0L) {
                val source = model?.country
                updateLiveDataRegistration(1, source)
                country = source?.value as AppCountry?
                noticeVisible = if (country != null) country.hasNotice() else false
            }
            if ((dirtyFlagsLocal and 52L) != 0L) {
                val source = model?.helperMessage
                updateLiveDataRegistration(2, source)
                helperText = source?.value as StringResourceHolder?
            }
            // These plain fields are read without registration, so they refresh only on a model
            // change or a full rebind. With no model they stay null.
            if ((dirtyFlagsLocal and 48L) != 0L && model != null) {
                infoLinks = model.analyticsNavigationState
                var handler = focusChangeHandler
                if (handler == null) {
                    handler = FocusChangeForwarder(6)
                    focusChangeHandler = handler
                }
                // Points the cached forwarder at the current model instead of creating a new one.
                handler.target = model
                focusHandler = handler
                infoMessage = model.footerText
            }
            if ((dirtyFlagsLocal and 56L) != 0L) {
                val source = model?.email
                updateLiveDataRegistration(3, source)
                emailText = source?.value as String?
            }
        }
        // Listeners are attached only on a full rebind, not on each data change.
        if ((dirtyFlagsLocal and 32L) != 0L) {
            BindingAdapters2.setOnClick(actionButton, clickListener, null)
            addTextChangeListener(emailEditText, textChangeListener)
        }
        // Also runs with a null model, passing along the nulls left by the block above.
        if ((dirtyFlagsLocal and 48L) != 0L) {
            emailEditText.setOnFocusChangeListener(focusHandler)
            ErrorTextBinder.setLinkedText(infoText, infoMessage, infoLinks)
        }
        if ((dirtyFlagsLocal and 56L) != 0L) {
            setText(emailEditText, emailText)
        }
        // Error text and status are applied together, so the input never shows error text with
        // INITIAL status.
        if ((dirtyFlagsLocal and 49L) != 0L) {
            emailInput.setErrorText(errorText)
            emailInput.setValidationStatus(validationStatus)
        }
        if ((dirtyFlagsLocal and 52L) != 0L) {
            ErrorTextBinder.setResourceText(messageText, helperText)
        }
        if ((dirtyFlagsLocal and 50L) != 0L) {
            // noticeVisible stays false when no country is set, hiding the notice.
            BindingAdapters2.setVisible(noticeText, noticeVisible, null)
            footerView.selectedCountry = country
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            // These views have no binding tags and are reached only by id; each number is the
            // view's slot in the array that mapBindings fills.
            put(R.id.guide_toolbar, 8)
            put(R.id.guide_start, 9)
            put(R.id.guide_end, 10)
            put(R.id.guide_bottom, 11)
            put(R.id.view_separator_top, 12)
            put(R.id.tv_header, 13)
            put(R.id.scroll_container, 14)
        }
    }
}
