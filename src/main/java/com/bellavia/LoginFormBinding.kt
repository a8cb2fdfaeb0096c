/*
 * Binds a LoginViewModel to the login form's views: it maps the layout, observes the model's
 * LiveData fields and pushes their values into inputs, buttons and texts. Changes reach it through
 * onFieldChange or setVariable, which set bits in dirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock and updates only the views whose mask overlaps them.
 * Taps, text edits and the keyboard done action come back through onClick, onError and onAction,
 * which update the form state, submit, or post navigation events.
 */
package com.bellavia

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.view.ChipotleButton
import com.bellavia.ordering.ui.view.ChipotleMotionLayout
import com.bellavia.ordering.ui.view.ChipotleTextInput
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText
import com.bellavia.FocusChangeForwarder
import com.bellavia.ErrorListener
import com.bellavia.TextChangeCallback as ClickCallback2
import com.bellavia.DoneActionCallback as CallbackOne
import com.bellavia.ValidationStatus2
import com.bellavia.LoginState
import com.bellavia.BindingAdapters2
import com.bellavia.ordering.enums.ToolbarType
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.navigation.ActionOnlyNavDirections

/**
 * The super constructor takes views from fixed slots of the mapped array; slots 1 to 9 hold the
 * bound views, and slot 0 is the root layout handled in init.
 */
class LoginFormBinding private constructor(view: View, os: Array<Any?>) : LoginFragmentBinding(
    null,
    view,
    os[6] as ChipotleButton?,
    os[7] as ChipotleButton?,
    os[8] as ChipotleButton?,
    os[3] as ChipotleTextInputEditText?,
    os[5] as ChipotleTextInputEditText?,
    os[2] as ChipotleTextInput?,
    os[4] as ChipotleTextInput?,
    os[1] as TextView?,
    os[9] as TextView?
), ErrorListener, ClickHandler2,
    ClickHandler4 {
    /**
     * Created on the first bind that has a view model and reused afterwards; only its target is
     * replaced.
     */
    var focusListener: FocusChangeForwarder? = null
    /**
     * Bit 0x100 requests a full bind, 0x80 marks a new view model, and bits 0x01 to 0x40 mark
     * LiveData slots 0 to 6; it starts at -1 until init resets it to 0x100.
     */
    var dirtyFlags: Long = -1L
    /**
     * Callback id 3; executeBindings attaches it to passwordEditText, and onError routes id 3 to
     * the password update.
     */
    val emailFocusCallback: ClickCallback2 = ClickCallback2(this, 3, 18)
    /**
     * Callback id 6, set on signUpButton.
     */
    val signUpCallback: ClickListener = ClickListener(this, 6)
    /**
     * Callback id 4, set on actionButton, which leads to forgot-password navigation.
     */
    val passwordFocusCallback: ClickListener = ClickListener(this, 4)
    /**
     * Callback id 5, set on loginButton, so a tap submits.
     */
    val passwordTextCallback: ClickListener = ClickListener(this, 5)
    /**
     * Callback id 1, set on emailEditText; onError routes id 1 to the email update.
     */
    val emailTextCallback: ClickCallback2 = ClickCallback2(this, 1, 18)
    /**
     * Installed as the done action of passwordEditText.
     */
    val submitCallback: CallbackOne = CallbackOne(this, 2)

    /**
     * Maps 15 views: the tagged bound views plus the five ids in sViewsWithIds at slots 10 to 14.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 15, null, sViewsWithIds))

    override fun invalidateAll() {
        // Replaces the flags rather than ORing them; this is enough because every mask in
        // executeBindings includes 0x100.
        synchronized(this) { dirtyFlags = 0x100L }
        requestRebind()
    }

    // Bits 0-6 mark which observed view-model field changed
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Only fieldId 0 counts as a change. Example: a new value in slot 4 (emailErrorMessage)
        // sets 0x10, which only the 0x190 mask matches, so only the email error text is rebound.
        // Any other case returns false.
        when (localFieldId) {
            0 -> if (fieldId == 0) {
                synchronized(this) { dirtyFlags = dirtyFlags or 1L }
                return true
            }
            1 -> if (fieldId == 0) {
                synchronized(this) { dirtyFlags = dirtyFlags or 2L }
                return true
            }
            2 -> if (fieldId == 0) {
                synchronized(this) { dirtyFlags = dirtyFlags or 4L }
                return true
            }
            3 -> if (fieldId == 0) {
                synchronized(this) { dirtyFlags = dirtyFlags or 8L }
                return true
            }
            4 -> if (fieldId == 0) {
                synchronized(this) { dirtyFlags = dirtyFlags or 0x10L }
                return true
            }
            5 -> if (fieldId == 0) {
                synchronized(this) { dirtyFlags = dirtyFlags or 0x20L }
                return true
            }
            6 -> if (fieldId == 0) {
                synchronized(this) { dirtyFlags = dirtyFlags or 0x40L }
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // 82 is the view model's variable id; any other id is refused with false.
        if (82 == variableId) {
            // Marking 0x80 rereads every observed field, because each data mask in executeBindings
            // (0x180 and up) contains that bit.
            viewModel = variable as LoginViewModel?
            synchronized(this) { dirtyFlags = dirtyFlags or 0x80L }
            notifyPropertyChanged(82)
            requestRebind()
            return true
        }
        return false
    }

    override fun executeBindings() {
        var flags: Long
        // Flags are copied and cleared under the lock, so a change that arrives during the bind
        // sets fresh bits for the next pass.
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val viewModel: LoginViewModel? = this.viewModel
        var isLoading = false
        var onFocusChangeListener: FocusChangeForwarder? = null
        var passwordStatus: ValidationStatus2? = null
        var promptText: StringResourceHolder? = null
        var list: List<*>? = null
        var errorText: StringResourceHolder? = null
        var description: String? = null
        var emailStatus: ValidationStatus2? = null
        // View-model values are read only when a data bit or the full-bind bit is set; otherwise
        // the locals keep their null and false defaults.
        if (0x1ffL and flags != 0L) {
            if (flags and 0x181L != 0L) {
                // Slot 0: the value of emergingDesignEnabled sets the login button's loading
                // state, and a null model or value unboxes to false.
                val emailErrorFlow = viewModel?.emergingDesignEnabled
                updateLiveDataRegistration(0, emailErrorFlow)
                isLoading = safeUnbox(emailErrorFlow?.value as Boolean?)
            }
            // Focus forwarding needs only the view model, so it reruns on 0x80 or 0x100 and reuses
            // the cached forwarder.
            if (flags and 0x180L != 0L && viewModel != null) {
                onFocusChangeListener = focusListener
                if (onFocusChangeListener == null) {
                    onFocusChangeListener = FocusChangeForwarder(2)
                    focusListener = onFocusChangeListener
                }
                onFocusChangeListener.target = viewModel
            }
            // Slot 1: a non-null newPasswordError in passwordError sets the password input to
            // ERROR, otherwise INITIAL.
            val signupDirty = flags and 0x182L
            if (signupDirty != 0L) {
                val signupEnabledFlow = viewModel?.passwordError
                updateLiveDataRegistration(1, signupEnabledFlow)
                val hasPasswordError: Boolean = signupEnabledFlow?.value?.newPasswordError != null
                if (signupDirty != 0L) {
                    flags = flags or if (hasPasswordError) 4096L else 2048L
                }
                passwordStatus = if (hasPasswordError) ValidationStatus2.ERROR else ValidationStatus2.INITIAL
            }
            // Slot 2: termsConditionCopy supplies the text that ErrorTextBinder formats into
            // titleText.
            if (flags and 0x18cL != 0L) {
                val promptFlow = viewModel?.termsConditionCopy
                val fieldsFlow: LiveData<List<*>>? = null
                updateLiveDataRegistration(2, promptFlow)
                updateLiveDataRegistration(3, fieldsFlow)
                promptText = promptFlow?.value as StringResourceHolder?
                list = fieldsFlow?.value as List<*>?
            }
            // Slot 4: emailErrorMessage becomes the email input's error text.
            if (flags and 0x190L != 0L) {
                val isLoadingFlow = viewModel?.emailErrorMessage
                updateLiveDataRegistration(4, isLoadingFlow)
                errorText = isLoadingFlow?.value as StringResourceHolder?
            }
            // Slot 5: a true isLoading value picks the group-order help text for descriptionText;
            // false or null picks the login description.
            val termsDirty = flags and 0x1a0L
            if (termsDirty != 0L) {
                val termsFlow = viewModel?.isLoading
                updateLiveDataRegistration(5, termsFlow)
                val forGroupOrder: Boolean = safeUnbox(termsFlow?.value as Boolean?)
                if (termsDirty != 0L) {
                    flags = flags or if (forGroupOrder) 16384L else 8192L
                }
                description = descriptionText.resources
                    .getString(if (forGroupOrder) R.string.group_order_sign_up_helptext else R.string.login_description)
            }
            // Slot 6: a true emailError sets the email input to ERROR, otherwise INITIAL.
            val loginDirty = flags and 0x1c0L
            if (loginDirty != 0L) {
                val loginEnabledFlow = viewModel?.emailError
                updateLiveDataRegistration(6, loginEnabledFlow)
                val showEmailError: Boolean = safeUnbox(loginEnabledFlow?.value as Boolean?)
                if (loginDirty != 0L) {
                    flags = flags or if (showEmailError) 1024L else 512L
                }
                emailStatus = if (showEmailError) ValidationStatus2.ERROR else ValidationStatus2.INITIAL
            }
        }
        // Listeners are set only on a full bind, since the callback fields never change.
        if (flags and 0x100L != 0L) {
            BindingAdapters2.setOnClick(actionButton, passwordFocusCallback, null)
            BindingAdapters2.setOnClick(loginButton, passwordTextCallback, null)
            BindingAdapters2.setOnClick(signUpButton, signUpCallback, null)
            addTextChangeListener(emailEditText, emailTextCallback)
            setOnDoneAction(passwordEditText, submitCallback)
            addTextChangeListener(passwordEditText, emailFocusCallback)
        }
        // Each view update below uses the same mask as the value it reads, so a view is touched
        // only when its source may have changed.
        if (flags and 0x181L != 0L) {
            loginButton.setIsLoading(isLoading)
        }
        if (flags and 0x180L != 0L) {
            emailEditText.setOnFocusChangeListener(onFocusChangeListener)
            passwordEditText.setOnFocusChangeListener(onFocusChangeListener)
        }
        if (flags and 0x190L != 0L) {
            emailInput.setErrorText(errorText)
        }
        if (flags and 0x1c0L != 0L) {
            emailInput.setValidationStatus(emailStatus)
        }
        if (flags and 0x182L != 0L) {
            passwordInput.setValidationStatus(passwordStatus)
        }
        if (flags and 0x1a0L != 0L) {
            descriptionText.setText(description)
        }
        if (flags and 0x18cL != 0L) {
            ErrorTextBinder.setFormattedText(titleText, promptText, list)
        }
    }

    /**
     * Returns true while any dirty bit is set, including right after construction, when init has
     * left 0x100.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Copies the form state with the new email; without a view model, nothing happens.
     */
    private fun onError1(email: String) {
        val viewModel: LoginViewModel? = viewModel
        if (viewModel != null) {
            val formState = viewModel.formState
            // Casts assume formState always holds a LoginState.
            formState.value = (formState.value as LoginState).copy(email = email)
        }
    }

    /**
     * Replaces the password requirement state with the one withNewPassword derives from the new
     * password.
     */
    private fun onError2(password: String) {
        val viewModel: LoginViewModel? = viewModel
        if (viewModel != null) {
            val formState = viewModel.formState
            val state = formState.value as LoginState
            formState.value = state.copy(passwordRequirementState = state.passwordRequirementState.withNewPassword(password))
        }
    }

    /**
     * callbackId is the callback id given when the ClickCallback was built: 4 action button, 5 login
     * button, 6 sign-up button.
     */
    override fun onClick(view: View?, callbackId: Int) {
        when (callbackId) {
            4 -> {
                val viewModel = viewModel
                if (viewModel != null) {
                    // Posts an event carrying the view model that navigates to forgot password
                    // with a transparent close toolbar; without a view model, the tap is ignored.
                    EventBus.post(viewModel) {
                        it.navigateExternal { ActionToForgotPasswordDirections(ToolbarType.TRANSPARENT_CLOSE) }
                    }
                }
                return
            }
            5 -> {
                val viewModel2 = viewModel
                // Same submit as the keyboard done action in onAction.
                viewModel2?.submit()
                return
            }
            6 -> {
                val viewModel3 = viewModel
                if (viewModel3 != null) {
                    // The sign-up button opens the sign-up form.
                    EventBus.post(viewModel3) {
                        it.navigateExternal { ActionOnlyNavDirections(R.id.action_to_sign_up) }
                    }
                }
                return
            }
            else -> {
                // Any other id does nothing.
                return
            }
        }
    }

    /**
     * Submits the form when a view model is bound, as the login button does.
     */
    override fun onAction() {
        val viewModel = viewModel
        viewModel?.submit()
    }

    /**
     * Text-change callbacks report here: id 1 from emailEditText updates the email and id 3 from
     * passwordEditText the password; other ids are ignored.
     */
    override fun onError(callbackId: Int, text: String) {
        if (callbackId == 1) {
            onError1(text)
        } else if (callbackId == 3) {
            onError2(text)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * Views with ids but no binding expressions; the numbers are their slots in the array that
         * mapBindings fills.
         */
        init {
            sViewsWithIds.put(R.id.guide_toolbar, 10)
            sViewsWithIds.put(R.id.tv_login_header, 11)
            sViewsWithIds.put(R.id.scroll_content, 12)
            sViewsWithIds.put(R.id.guide_padding_start, 13)
            sViewsWithIds.put(R.id.guide_padding_end, 14)
        }
    }

    /**
     * Clears the tags the layout used to locate views during mapping, then marks the root and
     * schedules a full first bind.
     */
    init {
        actionButton.setTag(null)
        loginButton.setTag(null)
        signUpButton.setTag(null)
        emailEditText.setTag(null)
        passwordEditText.setTag(null)
        emailInput.setTag(null)
        passwordInput.setTag(null)
        (os[0] as ChipotleMotionLayout).setTag(null)
        descriptionText.setTag(null)
        titleText.setTag(null)
        setRootTag(view)
        invalidateAll()
    }
}
