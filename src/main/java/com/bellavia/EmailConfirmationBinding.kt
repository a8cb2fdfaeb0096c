/*
 * Binds a confirmation screen that shows the view model's email and has two buttons that navigate
 * elsewhere. A new view model, a change in its state LiveData, or a full invalidate each set a bit
 * in dirtyFlags and request a rebind. executeBindings then takes the bits under a lock, clears
 * them, and updates only the views those bits call for. Clicks from both buttons come back through
 * onClick with ids 1 and 2, and each path clears the back stack before it navigates.
 */
package com.bellavia

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.navigation.ActionOnlyNavDirections
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.view.ChipotleButton
import androidx.databinding.ViewDataBinding

/**
 * The seven-slot bindings array holds the root ConstraintLayout in slot 0, the email text in 1,
 * the primary and secondary buttons in 2 and 3, and the id-mapped text views in 4 to 6.
 */
class EmailConfirmationBinding private constructor(view: View, bindings: Array<Any?>) : FragmentForgotPasswordConfirmationBinding(
    null,
    view,
    bindings[2] as ChipotleButton,
    bindings[3] as ChipotleButton,
    bindings[1] as TextView,
), ClickHandler2 {

    /**
     * Bit 1 means the state LiveData changed, bit 2 means a view model was set, and bit 4 means a
     * full invalidate that also attaches the click listeners.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    init {
        // views without bound variables are still type-checked
        bindings[5] as TextView
        bindings[4] as TextView
        bindings[6] as TextView
        primaryButton.setTag(null)
        secondaryButton.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        emailText.setTag(null)
        setRootTag(view)
    }

    /**
     * Both listeners call back into onClick, the secondary one with id 2 and the primary one with
     * id 1.
     */
    @JvmField
    val secondaryClickListener: ClickListener = ClickListener(this, 2)

    @JvmField
    val primaryClickListener: ClickListener = ClickListener(this, 1)

    /**
     * This block comes after the listener fields, so the rebind it requests finds both listeners
     * already set.
     */
    init {
        invalidateAll()
    }

    /**
     * mapBindings fills the seven slots from the view tree and uses viewsWithIds to place the
     * views found by id.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 7, null, viewsWithIds))

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // 82 is the id of the view model variable; any other id returns false and changes nothing.
        if (82 == variableId) {
            viewModel = value as UserEmailViewModel?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
            }
            notifyPropertyChanged(82)
            requestRebind()
            return true
        }
        return false
    }

    /**
     * Id 1 goes to the sign-in action and id 2 goes to the forgot-password directions with a
     * transparent close toolbar. A click does nothing when no view model is set.
     */
    override fun onClick(view: View?, id: Int) {
        if (id != 1) {
            if (id == 2) {
                val model = viewModel
                if (model != null) {
                    clearBackStack(model)
                    val type = ToolbarType.TRANSPARENT_CLOSE
                    EventBus.navigate(model) { it.navigateExternal { ActionToForgotPasswordDirections(type) } }
                    return
                }
            }
        } else {
            val model = viewModel
            if (model != null) {
                clearBackStack(model)
                EventBus.navigate(model) { it.navigateExternal { ActionOnlyNavDirections(R.id.action_to_sign_in) } }
            }
        }
    }

    /**
     * Flags are read and cleared under the lock, so changes that arrive during this pass set fresh
     * bits for the next one. For example, a LiveData change alone gives flags 1: stateChanged is
     * nonzero, so the email text updates, but the bit-4 branch is skipped.
     */
    override fun executeBindings() {
        var flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val model = viewModel
        val stateChanged = 7L and flags
        val email: String?
        if (stateChanged != 0L) {
            val state = if (model != null) model.state else null
            // Registering the state in slot 0 sends its later changes to onFieldChange with
            // localFieldId 0.
            updateLiveDataRegistration(0, state)
            email = if (state != null) state.value else null
        } else {
            email = null
        }
        // Listeners are attached only on a full invalidate, because they never change after
        // construction.
        if ((flags and 4L) != 0L) {
            BindingAdapters2.setOnClick(primaryButton, primaryClickListener, null)
            BindingAdapters2.setOnClick(secondaryButton, secondaryClickListener, null)
        }
        if (stateChanged != 0L) {
            emailText.text = email
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * Only field 0 of the state in slot 0 sets bit 1, and returning true reports that a rebind is
     * needed.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        if (localFieldId == 0) {
            value as LiveData<*>?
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
        val viewsWithIds = SparseIntArray()

        /**
         * These entries map the three text views without bound data to slots 4, 5 and 6 of the
         * bindings array.
         */
        init {
            viewsWithIds.put(R.id.tv_email_header, 4)
            viewsWithIds.put(R.id.tv_email_confirmation, 5)
            viewsWithIds.put(R.id.tv_email_spam, 6)
        }
    }
}
