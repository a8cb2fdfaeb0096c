/*
 * Binds the sign-up screen's views to a SignUpViewModel and sends the user's input back to it. The
 * constructor captures the layout's views into numbered slots, and init wires the click,
 * text-change and done-key callbacks before requesting a first full bind. Each view-model flow is
 * observed under a local id from 0 to 29. A change sets that id's bit in mDirtyFlags, and
 * executeBindings re-reads only the flows whose bits are set and pushes their values into the
 * views. User events return through onClick, which opens dialogs, submits or navigates up;
 * onError, which copies typed text into the view model's state; and onAction.
 */
package com.bellavia

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.view.ChipotleButton
import com.bellavia.ordering.ui.view.ChipotleMotionLayout
import com.bellavia.ordering.ui.view.ChipotleRadioGroup
import com.bellavia.ordering.ui.view.ChipotleTextInput
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText
import com.bellavia.ordering.ui.view.PasswordHelperView
import com.bellavia.FocusChangeForwarder
import com.bellavia.DoneActionCallback
import com.bellavia.TextChangeCallback
import com.bellavia.MessageSink
import com.bellavia.SignUpViewModel
import com.bellavia.SignUpState
import android.telephony.PhoneNumberFormattingTextWatcher
import androidx.databinding.ViewDataBinding

/**
 * The superclass receives its views by casting fixed slots of the bindings array, so each slot
 * number must match the view type at that position in the layout, or construction fails with a
 * ClassCastException. The three interfaces are how the listener objects made in init call back
 * into onClick, onError and onAction with their ids.
 */
class SignUpBindingImpl private constructor(
        root: View, bindings: Array<Any?>) : FormBinding(null, root,
   bindings[29] as ChipotleButton,
   bindings[30] as ChipotleButton,
   bindings[15] as ChipotleTextInputEditText,
   bindings[7] as ChipotleTextInputEditText,
   bindings[3] as ChipotleTextInputEditText,
   bindings[5] as ChipotleTextInputEditText,
   bindings[9] as ChipotleTextInputEditText,
   bindings[12] as ChipotleTextInputEditText,
   bindings[10] as PasswordHelperView,
   bindings[14] as ChipotleTextInput,
   bindings[6] as ChipotleTextInput,
   bindings[2] as ChipotleTextInput,
   bindings[4] as ChipotleTextInput,
   bindings[8] as ChipotleTextInput,
   bindings[11] as ChipotleTextInput,
   bindings[17] as ChipotleRadioGroup,
   bindings[24] as ChipotleRadioGroup,
   bindings[20] as ChipotleRadioGroup,
   bindings[27] as ChipotleRadioGroup,
   bindings[35] as NestedScrollView,
   bindings[13] as ChipotleTextInput,
   bindings[16] as TextView,
   bindings[21] as ConstraintLayout,
   bindings[23] as TextView,
   bindings[19] as TextView,
   bindings[26] as TextView,
   bindings[1] as TextView,
   bindings[31] as TextView,
   bindings[28] as TextView,
   bindings[34] as View
), ClickHandler4, ErrorListener, ClickHandler2  {

    /**
     * The data binding library fills an array of 40 slots from the root view. Slots 32 to 39 come
     * from the ids in viewsWithIds, and the rest are filled by the library from the layout. Slot 0
     * is the root motion layout.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 40, null, viewsWithIds))

    companion object {
        // The map is filled once in the companion's init, before any instance is built. Of its
        // slots, 34 and 35 are passed to the superclass as the top separator view and the scroll
        // container.
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            viewsWithIds.put(com.bellavia.ordering.R.id.guide_toolbar, 32)
            viewsWithIds.put(com.bellavia.ordering.R.id.tv_sign_up_header, 33)
            viewsWithIds.put(com.bellavia.ordering.R.id.view_separator_top, 34)
            viewsWithIds.put(com.bellavia.ordering.R.id.scroll_content, 35)
            viewsWithIds.put(com.bellavia.ordering.R.id.guide_padding_start, 36)
            viewsWithIds.put(com.bellavia.ordering.R.id.guide_padding_end, 37)
            viewsWithIds.put(com.bellavia.ordering.R.id.tv_loyalty, 38)
            viewsWithIds.put(com.bellavia.ordering.R.id.tv_text_promotions, 39)
        }
    }

    /**
     * This is the single focus forwarder shared by the edit texts. It is created the first time a
     * non-null view model is bound and is then reused. Because it is a public field, code outside
     * this class can replace it, and executeBindings will reuse whatever it holds.
     */
    @JvmField
    var focusListener: FocusChangeForwarder? = null
    // dirty flag: one bit per registered flow, 0x40000000 for the view model, 0x80000000 for a full rebind
    @JvmField
    var mDirtyFlags: Long = -1L
    /**
     * These three text views are not superclass fields. Init reads them from slots 18, 22 and 25,
     * and the full-rebind block makes each one open an info dialog when clicked.
     */
    @JvmField
    val promotionsText: TextView
    @JvmField
    val loyaltyText: TextView
    @JvmField
    val termsText: TextView
    /**
     * Each listener carries the id that selects its case in onClick (8 to 12), onError (1 to 5 and
     * 7) or onAction. Which state setter a field's text reaches therefore depends on which
     * callback it is given in executeBindings, not on the callback's name.
     */
    @JvmField
    val doneActionCallback: DoneActionCallback
    @JvmField
    val birthdayChangedCallback: TextChangeCallback
    @JvmField
    val passwordChangedCallback: TextChangeCallback
    @JvmField
    val phoneChangedCallback: TextChangeCallback
    @JvmField
    val lastNameChangedCallback: TextChangeCallback
    @JvmField
    val promotionsInfoCallback: ClickListener
    @JvmField
    val emailChangedCallback: TextChangeCallback
    @JvmField
    val loyaltyInfoCallback: ClickListener
    @JvmField
    val notNowCallback: ClickListener
    @JvmField
    val submitCallback: ClickListener
    @JvmField
    val firstNameChangedCallback: TextChangeCallback
    @JvmField
    val emailPromotionsInfoCallback: ClickListener

    /**
     * The view tags were only needed to find the views while the slots were mapped, so they are
     * cleared once the views have been captured.
     */
    init {
        primaryButton.tag = null
        secondaryButton.tag = null
        firstNameEditText.tag = null
        lastNameEditText.tag = null
        emailEditText.tag = null
        phoneEditText.tag = null
        zipCodeEditText.tag = null
        passwordEditText.tag = null
        passwordHelperView.tag = null
        cityInput.tag = null
        stateInput.tag = null
        addressInput.tag = null
        addressLineTwoInput.tag = null
        birthdayInput.tag = null
        companyInput.tag = null
        (bindings[0] as ChipotleMotionLayout).tag = null
        promotionsText = bindings[18] as TextView
        promotionsText.tag = null
        loyaltyText = bindings[22] as TextView
        loyaltyText.tag = null
        termsText = bindings[25] as TextView
        termsText.tag = null
        contactPreferenceGroup.tag = null
        genderGroup.tag = null
        marketingGroup.tag = null
        optionGroup.tag = null
        promoCodeInput.tag = null
        titleText.tag = null
        contentLayout.tag = null
        errorText.tag = null
        subtitleText.tag = null
        descriptionText.tag = null
        labelText.tag = null
        hintText.tag = null
        footerText.tag = null
        // This stores the binding on the root view so the library can find it again from that
        // view.
        setRootTag(root)
        // The ClickListener ids 8 to 12 are the cases of onDialogClick. The TextChangeCallback ids
        // 1 to 5 and 7 are the cases of onError. Keep both sides in step when renumbering. Id 6
        // has no case in onError.
        doneActionCallback = DoneActionCallback(this, 6)
        birthdayChangedCallback = TextChangeCallback(this, 7, 18)
        passwordChangedCallback = TextChangeCallback(this, 4, 18)
        phoneChangedCallback = TextChangeCallback(this, 5, 18)
        lastNameChangedCallback = TextChangeCallback(this, 2, 18)
        promotionsInfoCallback = ClickListener(this, 10)
        emailChangedCallback = TextChangeCallback(this, 3, 18)
        loyaltyInfoCallback = ClickListener(this, 8)
        notNowCallback = ClickListener(this, 12)
        submitCallback = ClickListener(this, 11)
        firstNameChangedCallback = TextChangeCallback(this, 1, 18)
        emailPromotionsInfoCallback = ClickListener(this, 9)
        // Every mask includes the full-rebind bit that invalidateAll sets, so the first
        // executeBindings recomputes every view. It is also the only pass that runs the block
        // attaching the click, done and text listeners.
        invalidateAll()
    }

    /**
     * Works in two phases. First, each dirty flow is read into a local value while observation is
     * re-registered under its id. Then each view is updated only if its own mask matches. Every
     * mask includes 0xc0000000, so setting a new view model or invalidating everything recomputes
     * every view. Otherwise only the changed flow's own bit triggers a view update. For example, a
     * change in phoneFlow (id 23) sets 0x800000; the mask 0xc0800000 then matches, and only
     * addressInput gets a new error and status.
     */
    override fun executeBindings() {
        // The flags are read and cleared together under the lock. A flow change that arrives while
        // the views are being updated therefore sets a fresh bit and causes another pass, instead
        // of being lost.
        var dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        // The view model is read once into a local, so every block in this pass uses the same view
        // model even if setVariable replaces it at the same moment.
        val viewModel = this.viewModel

        var contactPreferenceSelectedListener: MessageSink? = null
        var genderSelectedListener: MessageSink? = null
        var marketingSelectedListener: MessageSink? = null
        var radioGroup4SelectedListener: MessageSink? = null
        var focusHandler: FocusChangeForwarder? = null
        // These listeners are read only when a view model is present. With a null view model the
        // five locals stay null, and the 0xc0000000 block below then sets null radio-group
        // listeners and null focus listeners, detaching the old ones.
        if ((dirtyFlags and 0xc0000000L) != 0L && viewModel != null) {
            contactPreferenceSelectedListener = viewModel.countrySelectedListener
            focusHandler = this.focusListener
            // One FocusChangeForwarder is created lazily and kept across view models. Only its
            // target is swapped, so the edit texts keep the same listener instance.
            if (focusHandler == null) {
                focusHandler = FocusChangeForwarder(4)
                this.focusListener = focusHandler
            }
            // The forwarder's target is always set to the current view model, so focus events sent
            // through it reach the newly bound one.
            focusHandler.target = viewModel
            radioGroup4SelectedListener = viewModel.textOptionSelectedListener
            genderSelectedListener = viewModel.emailOptionSelectedListener
            marketingSelectedListener = viewModel.loyaltyOptionSelectedListener
        }

        var stateError: StringResourceHolder? = null
        var stateStatus: ValidationStatus? = null
        // A null error holder means the field is in the INITIAL status, and a non-null holder
        // means ERROR. For example, with a null view model the flow is null, so stateError is null
        // and stateInput is set to INITIAL with no error text.
        if ((dirtyFlags and 0xc0000001L) != 0L) {
            val stateErrorFlow = viewModel?.passwordFlow
            updateLiveDataRegistration(0, stateErrorFlow)
            stateError = stateErrorFlow?.getValue() as StringResourceHolder?
            val hasStateError = stateError != null
            dirtyFlags = dirtyFlags or (if (hasStateError) 8589934592L else 4294967296L)
            stateStatus = if (hasStateError) ValidationStatus.ERROR else ValidationStatus.INITIAL
        }

        var addressLineTwoError: StringResourceHolder? = null
        var addressLineTwoStatus: ValidationStatus? = null
        if ((dirtyFlags and 0xc0000002L) != 0L) {
            val addressLineTwoErrorFlow = viewModel?.confirmEmailFlow
            updateLiveDataRegistration(1, addressLineTwoErrorFlow)
            addressLineTwoError = addressLineTwoErrorFlow?.getValue() as StringResourceHolder?
            val hasAddressLineTwoError = addressLineTwoError != null
            dirtyFlags = dirtyFlags or (if (hasAddressLineTwoError) 2199023255552L else 1099511627776L)
            addressLineTwoStatus = if (hasAddressLineTwoError) ValidationStatus.ERROR else ValidationStatus.INITIAL
        }

        var hintHolder: StringResourceHolder? = null
        // Two flows feed the hint text, so both are registered: errorFlow under id 2 (bit 0x4) and
        // countryFlow under id 19 (bit 0x80000). If the country flow changes, bit 0x80000 matches
        // the mask 0xc0080004, and both values are read again before setTextOrHide runs.
        val hintLinks = if ((dirtyFlags and 0xc0080004L) != 0L) {
            val errorFlow = viewModel?.errorFlow
            val countryFlow = viewModel?.countryFlow
            updateLiveDataRegistration(2, errorFlow)
            updateLiveDataRegistration(19, countryFlow)
            hintHolder = errorFlow?.getValue()
            countryFlow?.getValue()
        } else null

        // safeUnbox turns a null Boolean into false. A missing view model or an empty flow
        // therefore hides genderGroup and contentLayout instead of failing.
        val marketingVisible = if ((dirtyFlags and 0xc0000008L) != 0L) {
            val marketingFlow = viewModel?.questionsFlow
            updateLiveDataRegistration(3, marketingFlow)
            safeUnbox(marketingFlow?.getValue() as Boolean?)
        } else false

        val genderSelection = if ((dirtyFlags and 0xc0000010L) != 0L) {
            val questionErrorFlow = viewModel?.questionErrorFlow
            updateLiveDataRegistration(4, questionErrorFlow)
            questionErrorFlow?.getValue()
        } else null

        val subtitleVisible = if ((dirtyFlags and 0xc0000020L) != 0L) {
            val marketingErrorFlow = viewModel?.textOptionErrorFlow
            updateLiveDataRegistration(5, marketingErrorFlow)
            safeUnbox(marketingErrorFlow?.getValue())
        } else false

        var companyError: StringResourceHolder? = null
        var companyStatus: ValidationStatus? = null
        if ((dirtyFlags and 0xc0000040L) != 0L) {
            val birthdayFlow = viewModel?.marketingFlow
            updateLiveDataRegistration(6, birthdayFlow)
            companyError = birthdayFlow?.getValue() as StringResourceHolder?
            val hasCompanyError = companyError != null
            dirtyFlags = dirtyFlags or (if (hasCompanyError) 137438953472L else 68719476736L)
            companyStatus = if (hasCompanyError) ValidationStatus.ERROR else ValidationStatus.INITIAL
        }

        // When the flow's value is true, the group-order help text is chosen; otherwise, including
        // when the value is null, the create-account description is used. The string is resolved
        // through labelText's resources, so it follows that view's current configuration.
        val descriptionString = if ((dirtyFlags and 0xc0000080L) != 0L) {
            val rewardsFlow = viewModel?.groupOrderFlow
            updateLiveDataRegistration(7, rewardsFlow)
            val groupOrder = safeUnbox(rewardsFlow?.getValue())
            dirtyFlags = dirtyFlags or (if (groupOrder) 8796093022208L else 4398046511104L)
            labelText.resources.getString(
                    if (groupOrder) {
                        com.bellavia.ordering.R.string.group_order_sign_up_helptext
                    } else {
                        com.bellavia.ordering.R.string.create_account_description
                    }
            )
        } else null

        val marketingOptions = if ((dirtyFlags and 0xc0000100L) != 0L) {
            val termsErrorFlow = viewModel?.termsErrorFlow
            updateLiveDataRegistration(8, termsErrorFlow)
            termsErrorFlow?.getValue()
        } else null

        var birthdayError: StringResourceHolder? = null
        var birthdayStatus: ValidationStatus? = null
        if ((dirtyFlags and 0xc0000200L) != 0L) {
            val passwordFlow = viewModel?.passwordErrorTextFlow
            updateLiveDataRegistration(9, passwordFlow)
            birthdayError = passwordFlow?.getValue()
            val hasBirthdayError = birthdayError != null
            dirtyFlags = dirtyFlags or (if (hasBirthdayError) 549755813888L else 274877906944L)
            birthdayStatus = if (hasBirthdayError) ValidationStatus.ERROR else ValidationStatus.INITIAL
        }

        val validationStatuses = if ((dirtyFlags and 0xc0000400L) != 0L) {
            val lastNameFlow = viewModel?.lastNameFlow
            updateLiveDataRegistration(10, lastNameFlow)
            lastNameFlow?.getValue()
        } else null

        val passwordHelperText = if ((dirtyFlags and 0xc0000800L) != 0L) {
            // The selected country: the phone field formats numbers by its rules.
            val emailErrorFlow = viewModel?.emailErrorFlow
            updateLiveDataRegistration(11, emailErrorFlow)
            emailErrorFlow?.getValue()
        } else null

        val radioGroup4Options = if ((dirtyFlags and 0xc0001000L) != 0L) {
            val birthdayErrorFlow = viewModel?.birthdayErrorFlow
            updateLiveDataRegistration(12, birthdayErrorFlow)
            birthdayErrorFlow?.getValue()
        } else null

        val loading = if ((dirtyFlags and 0xc0002000L) != 0L) {
            val firstNameFlow = viewModel?.firstNameFlow
            updateLiveDataRegistration(13, firstNameFlow)
            safeUnbox(firstNameFlow?.getValue())
        } else false

        // The null flow is still registered under id 14, so this block runs only on the view-model
        // or full-rebind bits. In both cases it yields true for cityInput.
        val cityVisible = if ((dirtyFlags and 0xc0004000L) != 0L) {
            // The birthday field is always shown: validateForm fails on an empty birthday, so the
            // view model has no flow that hides it.
            val privacyFlow: androidx.lifecycle.LiveData<Boolean>? = null
            updateLiveDataRegistration(14, privacyFlow)
            true
        } else false

        val marketingSelection = if ((dirtyFlags and 0xc0008000L) != 0L) {
            val rewardsErrorFlow = viewModel?.rewardsErrorFlow
            updateLiveDataRegistration(15, rewardsErrorFlow)
            rewardsErrorFlow?.getValue()
        } else null

        val descriptionVisible = if ((dirtyFlags and 0xc0010000L) != 0L) {
            val submitEnabledFlow = viewModel?.submitEnabledFlow
            updateLiveDataRegistration(16, submitEnabledFlow)
            safeUnbox(submitEnabledFlow?.getValue() as Boolean?)
        } else false

        var cityError: StringResourceHolder? = null
        var cityStatus: ValidationStatus? = null
        if ((dirtyFlags and 0xc0020000L) != 0L) {
            val disclaimerFlow = viewModel?.birthdayErrorTextFlow
            updateLiveDataRegistration(17, disclaimerFlow)
            cityError = disclaimerFlow?.getValue()
            val hasCityError = cityError != null
            dirtyFlags = dirtyFlags or (if (hasCityError) 34359738368L else 17179869184L)
            cityStatus = if (hasCityError) ValidationStatus.ERROR else ValidationStatus.INITIAL
        }

        val contactPreferenceSelection = if ((dirtyFlags and 0xc0040000L) != 0L) {
            val contactPreferenceFlow = viewModel?.nameErrorFlow
            updateLiveDataRegistration(18, contactPreferenceFlow)
            // Only the countryCode of the flow's value is kept. It is null when the view model,
            // the flow or its value is null.
            contactPreferenceFlow?.getValue()?.countryCode
        } else null

        val noticeVisible = if ((dirtyFlags and 0xc0100000L) != 0L) {
            val countryErrorFlow = viewModel?.countryErrorFlow
            updateLiveDataRegistration(20, countryErrorFlow)
            safeUnbox(countryErrorFlow?.getValue())
        } else false

        var promoCodeHelper: StringResourceHolder? = null
        // The helper text and its alignment come from the same holder. A null holder gives a null
        // message and a null alignment to promoCodeInput.
        val promoCodeHelperAlign = if ((dirtyFlags and 0xc0200000L) != 0L) {
            val questionsFlow = viewModel?.disclaimerFlow
            updateLiveDataRegistration(21, questionsFlow)
            promoCodeHelper = questionsFlow?.getValue() as StringResourceHolder?
            promoCodeHelper?.alignment
        } else null

        val genderOptions = if ((dirtyFlags and 0xc0400000L) != 0L) {
            val genderOptionsFlow = viewModel?.privacyErrorFlow
            updateLiveDataRegistration(22, genderOptionsFlow)
            genderOptionsFlow?.getValue()
        } else null

        var addressError: StringResourceHolder? = null
        var addressStatus: ValidationStatus? = null
        if ((dirtyFlags and 0xc0800000L) != 0L) {
            val nameErrorFlow = viewModel?.phoneFlow
            updateLiveDataRegistration(23, nameErrorFlow)
            addressError = nameErrorFlow?.getValue() as StringResourceHolder?
            val hasAddressError = addressError != null
            dirtyFlags = dirtyFlags or (if (hasAddressError) 35184372088832L else 17592186044416L)
            addressStatus = if (hasAddressError) ValidationStatus.ERROR else ValidationStatus.INITIAL
        }

        val radioGroup4Selection = if ((dirtyFlags and 0xc1000000L) != 0L) {
            val passwordErrorFlow = viewModel?.passwordErrorFlow
            updateLiveDataRegistration(24, passwordErrorFlow)
            passwordErrorFlow?.getValue()
        } else null

        val contactPreferenceVisible = if ((dirtyFlags and 0xc2000000L) != 0L) {
            val secureFlow = viewModel?.secureFlow
            updateLiveDataRegistration(25, secureFlow)
            safeUnbox(secureFlow?.getValue())
        } else false

        val contactPreferenceOptions = if ((dirtyFlags and 0xc4000000L) != 0L) {
            val phoneErrorFlow = viewModel?.countryRadioOptionsFlow
            updateLiveDataRegistration(26, phoneErrorFlow)
            phoneErrorFlow?.getValue()
        } else null

        val cityPlaceholder = if ((dirtyFlags and 0xc8000000L) != 0L) {
            val loadingFlow = viewModel?.loadingFlow
            updateLiveDataRegistration(27, loadingFlow)
            loadingFlow?.getValue()
        } else null

        var footerHolder: StringResourceHolder? = null
        var footerVisible = false
        // The footer needs both flows. The terms flow (id 28, bit 0x10000000) gives the link
        // actions, and the locale flow (id 29, bit 0x20000000) gives the text holder. The mask
        // 0xf0000000 reads both whenever either one changes.
        val footerLinks = if ((dirtyFlags and 0xf0000000L) != 0L) {
            val termsFlow = viewModel?.termsFlow
            val localeFlow = viewModel?.localeFlow
            updateLiveDataRegistration(28, termsFlow)
            updateLiveDataRegistration(29, localeFlow)
            val links = termsFlow?.getValue()
            footerHolder = localeFlow?.getValue() as StringResourceHolder?
            if ((dirtyFlags and 0xe0000000L) != 0L) {
                footerVisible = footerHolder != null
            }
            links
        } else null

            // From here on, the values computed above are applied. Each view is touched only when
            // its mask matches, so a change in one flow leaves the other views alone. After a null
            // view model, the values are null or false, which clears the views.
            if ((dirtyFlags.and(0xc0002000L)) != 0L) {
                primaryButton.setIsLoading(loading)
            }
            // This block runs only when the full-rebind bit alone is set, which is what
            // invalidateAll does. Setting a new view model therefore does not attach these
            // listeners a second time. The listeners call back into this binding, and the binding
            // reads its current view model at the time of each event.
            if ((dirtyFlags.and(0x80000000L)) != 0L) {
                BindingAdapters2.bindClick(primaryButton, submitCallback, null)
                BindingAdapters2.bindClick(secondaryButton, notNowCallback, null)
                setOnDoneAction(firstNameEditText, doneActionCallback)
                firstNameEditText.lockCursorToEnd = true
                addTextChangeListener(firstNameEditText, birthdayChangedCallback)
                addTextChangeListener(lastNameEditText, emailChangedCallback)
                addTextChangeListener(emailEditText, firstNameChangedCallback)
                addTextChangeListener(phoneEditText, lastNameChangedCallback)
                addTextChangeListener(zipCodeEditText, passwordChangedCallback)
                passwordEditText.lockCursorToEnd = true
                addTextChangeListener(passwordEditText, phoneChangedCallback)
                BindingAdapters2.bindClick(promotionsText, loyaltyInfoCallback, null)
                BindingAdapters2.bindClick(loyaltyText, emailPromotionsInfoCallback, null)
                BindingAdapters2.bindClick(termsText, promotionsInfoCallback, null)
            }
            // The focus listeners and radio-group listeners follow the view model, so they are
            // reset whenever it changes. When the view model is null, focusHandler is still null
            // here even if the focusListener field already holds a forwarder, so each field gets a
            // null focus listener.
            if ((dirtyFlags.and(0xc0000000L)) != 0L) {
                // The name, email and phone fields validate on leaving them (the view model's
                // per-field handlers); the forwarder passes the others' focus to the view model.
                firstNameEditText.setOnFocusChangeListener(focusHandler)
                // These four fields take a handler from the view model when it provides one, and
                // otherwise fall back to the shared forwarder. The other two fields always use the
                // forwarder.
                lastNameEditText.setOnFocusChangeListener(viewModel?.emailFieldHandler ?: focusHandler)
                emailEditText.setOnFocusChangeListener(viewModel?.firstFieldHandler ?: focusHandler)
                phoneEditText.setOnFocusChangeListener(viewModel?.lastFieldHandler ?: focusHandler)
                zipCodeEditText.setOnFocusChangeListener(focusHandler)
                passwordEditText.setOnFocusChangeListener(viewModel?.phoneFieldHandler ?: focusHandler)
                // The radio groups use the listener values read from the view model earlier in
                // this pass. All four are null when there is no view model.
                contactPreferenceGroup.listener = contactPreferenceSelectedListener
                genderGroup.listener = genderSelectedListener
                marketingGroup.listener = marketingSelectedListener
                optionGroup.listener = radioGroup4SelectedListener
            }
            // Bit 11 is the flow read into passwordHelperText, and its value chooses the phone
            // formatter attached to passwordEditText.
            if ((dirtyFlags.and(0xc0000800L)) != 0L) {
                setPhoneCountry(passwordEditText, passwordHelperText)
            }
            if ((dirtyFlags.and(0xc0000400L)) != 0L) {
                passwordHelperView.setValidationStatuses(validationStatuses)
            }
            // The error text and the status are set together from the same flow, so the field
            // never shows an ERROR status without its text, or the other way round.
            if ((dirtyFlags.and(0xc0020000L)) != 0L) {
                cityInput.setErrorText(cityError)
                cityInput.setValidationStatus(cityStatus)
            }
            if ((dirtyFlags.and(0xc8000000L)) != 0L) {
                cityInput.setPlaceHolderText(cityPlaceholder)
            }
            // The mask includes id 14, but since no flow is registered under that id, this in
            // practice runs only on the view-model or full-rebind bits.
            if ((dirtyFlags.and(0xc0004000L)) != 0L) {
                BindingAdapters2.bindVisible(cityInput, cityVisible, null)
            }
            if ((dirtyFlags.and(0xc0000001L)) != 0L) {
                stateInput.setErrorText(stateError)
                stateInput.setValidationStatus(stateStatus)
            }
            if ((dirtyFlags.and(0xc0800000L)) != 0L) {
                addressInput.setErrorText(addressError)
                addressInput.setValidationStatus(addressStatus)
            }
            if ((dirtyFlags.and(0xc0000002L)) != 0L) {
                addressLineTwoInput.setErrorText(addressLineTwoError)
                addressLineTwoInput.setValidationStatus(addressLineTwoStatus)
            }
            if ((dirtyFlags.and(0xc0000200L)) != 0L) {
                birthdayInput.setErrorText(birthdayError)
                birthdayInput.setValidationStatus(birthdayStatus)
            }
            if ((dirtyFlags.and(0xc0000040L)) != 0L) {
                companyInput.setErrorText(companyError)
                companyInput.setValidationStatus(companyStatus)
            }
            if ((dirtyFlags.and(0xc4000000L)) != 0L) {
                contactPreferenceGroup.setOptions(contactPreferenceOptions)
            }
            if ((dirtyFlags.and(0xc0040000L)) != 0L) {
                contactPreferenceGroup.setSelected(contactPreferenceSelection)
            }
            // One flow controls two views, so contactPreferenceGroup and titleText are always
            // shown or hidden together.
            if ((dirtyFlags.and(0xc2000000L)) != 0L) {
                BindingAdapters2.bindVisible(contactPreferenceGroup, contactPreferenceVisible, null)
                BindingAdapters2.bindVisible(titleText, contactPreferenceVisible, null)
            }
            if ((dirtyFlags.and(0xc0400000L)) != 0L) {
                genderGroup.setOptions(genderOptions)
            }
            if ((dirtyFlags.and(0xc0000010L)) != 0L) {
                genderGroup.setSelected(genderSelection)
            }
            // The questions flow (id 3) controls both genderGroup and contentLayout.
            if ((dirtyFlags.and(0xc0000008L)) != 0L) {
                BindingAdapters2.bindVisible(genderGroup, marketingVisible, null)
                BindingAdapters2.bindVisible(contentLayout, marketingVisible, null)
            }
            if ((dirtyFlags.and(0xc0000100L)) != 0L) {
                marketingGroup.setOptions(marketingOptions)
            }
            if ((dirtyFlags.and(0xc0008000L)) != 0L) {
                marketingGroup.setSelected(marketingSelection)
            }
            if ((dirtyFlags.and(0xc0001000L)) != 0L) {
                optionGroup.setOptions(radioGroup4Options)
            }
            if ((dirtyFlags.and(0xc1000000L)) != 0L) {
                optionGroup.setSelected(radioGroup4Selection)
            }
            if ((dirtyFlags.and(0xc0200000L)) != 0L) {
                promoCodeInput.setHelperMessage(promoCodeHelper)
                promoCodeInput.setHelperMessageAlign(promoCodeHelperAlign)
            }
            if ((dirtyFlags.and(0xc0100000L)) != 0L) {
                BindingAdapters2.bindVisible(errorText, noticeVisible, null)
            }
            if ((dirtyFlags.and(0xc0000020L)) != 0L) {
                BindingAdapters2.bindVisible(subtitleText, subtitleVisible, null)
            }
            if ((dirtyFlags.and(0xc0010000L)) != 0L) {
                BindingAdapters2.bindVisible(descriptionText, descriptionVisible, null)
            }
            if ((dirtyFlags.and(0xc0000080L)) != 0L) {
                labelText.setText(descriptionString)
            }
            // setTextOrHide also sets the view's visibility, so hintText is hidden whenever the
            // error holder is null.
            if ((dirtyFlags.and(0xc0080004L)) != 0L) {
                setTextOrHide(hintText, hintHolder, hintLinks)
            }
            if ((dirtyFlags.and(0xf0000000L)) != 0L) {
                setTextOrHide(footerText, footerHolder, footerLinks)
            }
            // This runs after setTextOrHide, so on a view-model or locale change, whatever
            // bindVisible applies comes after the visibility that setTextOrHide set on the footer.
            if ((dirtyFlags.and(0xe0000000L)) != 0L) {
                BindingAdapters2.bindVisible(footerText, footerVisible, null)
            }
    }

    /**
     * The flags are assigned rather than combined. This loses nothing, because every mask in
     * executeBindings contains 0x80000000, and this bit is also the only trigger for the
     * listener-wiring block.
     */
    override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000000L
        }
        requestRebind()
    }

    /**
     * Any set bit counts as pending, including bits left by flow changes that no executeBindings
     * pass has handled yet.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false

    }

    /**
     * Only variable id 82, the view model, is accepted. For any other id the method returns false
     * and changes nothing. The view-model bit is combined with the existing flags, so earlier flow
     * changes are still handled in the next pass.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean  {
        var variableSet = true
        if (82 == variableId) {
            viewModel = value as SignUpViewModel?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40000000L

            }
            variableSet = true
            notifyPropertyChanged(82)
            requestRebind()
        } else {
            variableSet = false
        }
            return variableSet
    }

    /**
     * Each local id from 0 to 29 sets the bit 1 shl id. For example, id 23 sets 0x800000. Only
     * fieldId 0 marks the binding dirty; any other fieldId, or an id outside 0 to 29, returns
     * false, and no bit is set. A true result tells the library that the binding has changed.
     */
    override fun onFieldChange(mLocalFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (mLocalFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
            }
            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                    }
                    return true
                }
            }
            2 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4L
                    }
                    return true
                }
            }
            3 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x8L
                    }
                    return true
                }
            }
            4 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x10L
                    }
                    return true
                }
            }
            5 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x20L
                    }
                    return true
                }
            }
            6 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x40L
                    }
                    return true
                }
            }
            7 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x80L
                    }
                    return true
                }
            }
            8 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x100L
                    }
                    return true
                }
            }
            9 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x200L
                    }
                    return true
                }
            }
            10 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x400L
                    }
                    return true
                }
            }
            11 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x800L
                    }
                    return true
                }
            }
            12 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1000L
                    }
                    return true
                }
            }
            13 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2000L
                    }
                    return true
                }
            }
            14 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4000L
                    }
                    return true
                }
            }
            15 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x8000L
                    }
                    return true
                }
            }
            16 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x10000L
                    }
                    return true
                }
            }
            17 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x20000L
                    }
                    return true
                }
            }
            18 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x40000L
                    }
                    return true
                }
            }
            19 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x80000L
                    }
                    return true
                }
            }
            20 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x100000L
                    }
                    return true
                }
            }
            21 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x200000L
                    }
                    return true
                }
            }
            22 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x400000L
                    }
                    return true
                }
            }
            23 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x800000L
                    }
                    return true
                }
            }
            24 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1000000L
                    }
                    return true
                }
            }
            25 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2000000L
                    }
                    return true
                }
            }
            26 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4000000L
                    }
                    return true
                }
            }
            27 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x8000000L
                    }
                    return true
                }
            }
            28 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x10000000L
                    }
                    return true
                }
            }
            29 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x20000000L
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Each case reads viewModel once and does nothing when it is null. Cases 8 and 10 cast
     * stateFlow's value to SignUpState and throw ClassCastException if the flow holds another
     * type.
     */
    override fun onClick(mSourceId: View, mAction: Int) {
        // The positive-button label is read once before the switch and is shared by the three
        // dialog cases.
        val dialogAction = com.bellavia.ordering.R.string.sign_up_loyalty_dialog_action
        when(mAction) {
            // Id 12 is the secondary button's listener. The navigate-up action is passed to
            // EventBus.dispatch along with the view model.
            12 -> {
                // localize variables for thread safety
                val viewModelJava = viewModel
                if (viewModelJava != null) {
                    EventBus.dispatch(viewModelJava) { NavigationHelper.navigateUp(it) }
                }
            }
            // Id 10 comes from termsText. The dialog carries two named links: mobileTerms opens
            // the mobile terms URL directly, and termsOfUse goes through a LinkAction with kind 2.
            10 -> {
                // localize variables for thread safety
                val viewModelJava = viewModel
                if (viewModelJava != null) {
                    // Link destinations are chosen from the country selected in the state at the
                    // moment of the click. The links keep those destinations even if the country
                    // changes while the dialog is open.
                    val legalLinks = ResourceProvider2.destinationsFor((viewModelJava.state.getValue() as SignUpState).selectedCountry)
                    val dialogEvents = viewModelJava.dialogEvents
                    val title = StringResourceHolder(com.bellavia.ordering.R.string.sign_up_promotions_dialog_title)
                    val message = StringResourceHolder(com.bellavia.ordering.R.string.sign_up_promotions_dialog_message)
                    val links = listOf(
                            Pair("mobileTerms", { viewModelJava.openUrl(legalLinks.mobileTermsUrl) }),
                            Pair("termsOfUse", LinkAction(viewModelJava, legalLinks, 2))
                    )
                    dialogEvents.post(
                            DialogState(
                                    title = title,
                                    disclaimer = message,
                                    links = links,
                                    positiveButton = StringResourceHolder(dialogAction)
                            )
                    )
                }
            }
            // Id 8 comes from promotionsText. This case builds one rewards_terms link through a
            // LinkAction with kind 1.
            8 -> {
                // localize variables for thread safety
                val viewModelJava = viewModel
                if (viewModelJava != null) {
                    val legalLinks = ResourceProvider2.destinationsFor((viewModelJava.state.getValue() as SignUpState).selectedCountry)
                    val dialogEvents = viewModelJava.dialogEvents
                    val title = StringResourceHolder(com.bellavia.ordering.R.string.sign_up_loyalty_dialog_title)
                    val message = StringResourceHolder(com.bellavia.ordering.R.string.sign_up_loyalty_dialog_message)
                    val links = listOf(Pair("rewards_terms", LinkAction(viewModelJava, legalLinks, 1)))
                    dialogEvents.post(
                            DialogState(
                                    title = title,
                                    disclaimer = message,
                                    links = links,
                                    positiveButton = StringResourceHolder(dialogAction)
                            )
                    )
                }
            }
            // Id 11 is the primary button. Submitting runs the same validateForm as the done key
            // does in onAction.
            11 -> {
                // localize variables for thread safety
                val viewModelJava = viewModel
                if (viewModelJava != null) {
                    viewModelJava.validateForm()
                }
            }
            // Id 9 comes from loyaltyText. Unlike the other two dialogs, this one passes its text
            // as message rather than disclaimer and has no links. It also does not read the state,
            // so it cannot hit the SignUpState cast.
            9 -> {
                // localize variables for thread safety
                val viewModelJava = viewModel
                if (viewModelJava != null) {
                    val dialogEvents = viewModelJava.dialogEvents
                    val title = StringResourceHolder(com.bellavia.ordering.R.string.sign_up_email_promotions_dialog_title)
                    val message = StringResourceHolder(com.bellavia.ordering.R.string.sign_up_email_promotions_dialog_message)
                    dialogEvents.post(
                            DialogState(
                                    title = title,
                                    message = message,
                                    positiveButton = StringResourceHolder(dialogAction)
                            )
                    )
                }
            }
        }
    }

    /**
     * Each index picks one copy setter on SignUpState and writes the result back to stateFlow.
     * Index 6 and any other unlisted index fall through with no effect. The cast throws if the
     * state is not a SignUpState.
     */
    override fun onError(index: Int, field: String) {
        // Called with the id of the text callback whose field changed and that field's new text.
        // Each write replaces the whole state value with an updated copy.
        when(index) {
            4 -> {
                // localize variables for thread safety
                val viewModelJava = viewModel
                if (viewModelJava != null) {
                    val stateFlowInterface = viewModelJava.state
                    // The new state is built from the value just read, so the flow must already
                    // hold a SignUpState. A null value also fails the non-null cast.
                    stateFlowInterface.setValue((( stateFlowInterface.getValue()) as SignUpState).setPassword(field))
                }
            }
            5 -> {
                // localize variables for thread safety
                val viewModelJava = viewModel
                if (viewModelJava != null) {
                    val stateFlowInterface = viewModelJava.state
                    stateFlowInterface.setValue((( stateFlowInterface.getValue()) as SignUpState).setPhone(field))
                }
            }
            1 -> {
                // localize variables for thread safety
                val viewModelJava = viewModel
                if (viewModelJava != null) {
                    val stateFlowInterface = viewModelJava.state
                    stateFlowInterface.setValue((( stateFlowInterface.getValue()) as SignUpState).setFirstName(field))
                }
            }
            2 -> {
                // localize variables for thread safety
                val viewModelJava = viewModel
                if (viewModelJava != null) {
                    val stateFlowInterface = viewModelJava.state
                    stateFlowInterface.setValue((( stateFlowInterface.getValue()) as SignUpState).setLastName(field))
                }
            }
            3 -> {
                // localize variables for thread safety
                val viewModelJava = viewModel
                if (viewModelJava != null) {
                    val stateFlowInterface = viewModelJava.state
                    stateFlowInterface.setValue((( stateFlowInterface.getValue()) as SignUpState).setEmail(field))
                }
            }
            7 -> {
                // localize variables for thread safety
                val viewModelJava = viewModel
                if (viewModelJava != null) {
                    val stateFlowInterface = viewModelJava.state
                    stateFlowInterface.setValue((( stateFlowInterface.getValue()) as SignUpState).setBirthday(field))
                }
            }
        }
    }

    /**
     * Reached through doneActionCallback, which is set as the done action of firstNameEditText. A
     * null view model ignores the key.
     */
    override fun onAction() {
        // localize variables for thread safety
        val viewModelJava = viewModel
        if (viewModelJava != null) {
                viewModelJava.validateForm()
        }
    }


    /** The phone field's formatter for the selected country (the one added last is replaced). */
    private var phoneFormatter: PhoneNumberFormattingTextWatcher? = null

    /**
     * The previous formatter is removed before a new one is added, so the field never has more
     * than one formatting watcher. A null country removes formatting without adding anything.
     */
    private fun setPhoneCountry(editText: ChipotleTextInputEditText, country: AppCountry?) {
        phoneFormatter?.let { editText.removeTextChangedListener(it) }
        phoneFormatter = country?.let { PhoneNumberFormattingTextWatcher(it.countryCode) }
        phoneFormatter?.let { editText.addTextChangedListener(it) }
    }

    /** The holder's text with its named links; the view is hidden while there is no text. */
    private fun setTextOrHide(view: TextView, holder: StringResourceHolder?, links: Map<String, () -> Unit>?) {
        // A null link map stays null, and a map is passed on as a list of name and action pairs.
        ErrorTextBinder.setLinkedText(view, holder, links?.toList())
        view.visibility = if (holder == null) View.GONE else View.VISIBLE
    }

}
