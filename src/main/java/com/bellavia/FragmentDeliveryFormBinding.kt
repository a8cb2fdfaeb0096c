/*
 * Binds a delivery-address form to a DeliveryFormViewModel in both directions. The view model's
 * LiveData values fill the text fields, state spinner, validation states, Home/Work styling and
 * button visibility. Edits, clicks and spinner picks write into its stateHolder or call its
 * actions. setVariable, the LiveData callbacks and invalidateAll only set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock, re-reads only
 * the values whose bits are set and pushes them to the matching views. Listeners are built once in
 * init and attached on the full invalidation that init requests.
 */
package com.bellavia

import com.bellavia.BindingAdapters2
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.SpinnerAdapter
import android.widget.TextView

import androidx.compose.ui.platform.ComposeView
import androidx.core.widget.NestedScrollView

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.view.ChipotleButton
import com.bellavia.ordering.ui.view.ChipotleTextInput
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText
import androidx.databinding.ViewDataBinding
import com.bellavia.DeliveryFormFocusListener
import com.bellavia.ErrorListener
import com.bellavia.TextChangeCallback
import com.bellavia.ClickHandler4
import com.bellavia.DoneActionCallback
import com.bellavia.ErrorTextBinder
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.adapters.AdapterViewBindingAdapter

/**
 * mapBindings fills the bindings array: slots 0 to 22 hold the views whose tags init clears, and
 * slots 23 to 28 hold the views listed in sViewIds. Each cast here must match the view type found
 * at that slot, or construction fails with a ClassCastException.
 */
class FragmentDeliveryFormBinding private constructor(
    root: View,
    bindings: Array<Any?>,
) : OrderFormBinding(
    null, root,
    bindings[19] as ChipotleButton,
    bindings[21] as ChipotleButton,
    bindings[15] as ChipotleButton,
    bindings[22] as ChipotleButton,
    bindings[16] as ChipotleButton,
    bindings[27] as ComposeView,
    bindings[2] as ChipotleTextInputEditText,
    bindings[3] as ChipotleTextInputEditText,
    bindings[5] as ChipotleTextInputEditText,
    bindings[10] as ChipotleTextInputEditText,
    bindings[12] as ChipotleTextInputEditText,
    bindings[18] as ChipotleTextInputEditText,
    bindings[14] as ChipotleTextInputEditText,
    bindings[9] as ChipotleTextInputEditText,
    bindings[1] as ChipotleTextInput,
    bindings[4] as ChipotleTextInput,
    bindings[24] as ChipotleTextInput,
    bindings[11] as ChipotleTextInput,
    bindings[17] as ChipotleTextInput,
    bindings[13] as ChipotleTextInput,
    bindings[8] as ChipotleTextInput,
    bindings[0] as NestedScrollView,
    bindings[7] as Spinner,
    bindings[20] as ChipotleButton,
    bindings[6] as TextView
), ClickHandler2, ErrorListener,
    ClickHandler4 {

    /**
     * mapBindings walks root into a 29-slot array (indices 0 to 28), which the private constructor
     * then casts. sViewIds supplies the slot numbers for the views it lists.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 29, null, sViewIds))

    /**
     * Created on the first rebind that has a view model and kept after that. Later rebinds only
     * change its target.
     */
    private var mFocusHandler: DeliveryFormFocusListener? = null
    /**
     * Holds one bit per reason to rebind. Bits 0 to 22 are the LiveData local field ids, 0x800000
     * is set by setState, 0x1000000 by a new viewModel and 0x2000000 by invalidateAll. It starts
     * with every bit set, but init's invalidateAll replaces that with 0x2000000 before any rebind.
     * After construction, every read and write happens inside synchronized(this).
     */
    private var mDirtyFlags: Long = -1
    /**
     * Each callback below carries a source id that onError or onClick switches on. Text changes
     * use 12 nickname, 1 street, 5 zip, 8 phone, 2 apt, 6 company, 3 city and 7 customer name.
     * Clicks use 16 remove, 13 save, 10 work, 15 next, 9 home and 14 continue.
     */
    private val mNicknameEditListener: TextChangeCallback
    private val mRemoveClickListener: ClickListener
    private val mSaveClickListener: ClickListener
    private val mStreetEditListener: TextChangeCallback
    private val mZipEditListener: TextChangeCallback
    private val mWorkClickListener: ClickListener
    private val mSubmitAction: DoneActionCallback
    private val mNextClickListener: ClickListener
    /**
     * Unlike the other listeners, it carries no source id and updates stateHolder directly from
     * the spinner callback.
     */
    private val mSpinnerItemListener: AdapterViewBindingAdapter.OnItemSelected
    private val mPhoneEditListener: TextChangeCallback
    private val mHomeClickListener: ClickListener
    private val mAptEditListener: TextChangeCallback
    private val mContinueClickListener: ClickListener
    private val mCompanyEditListener: TextChangeCallback
    private val mCityEditListener: TextChangeCallback
    private val mCustomerNameEditListener: TextChangeCallback

    /**
     * Order matters here. The views are cast by the constructor call before their tags are
     * cleared. Every listener must exist before invalidateAll, because the rebind it requests
     * attaches them under bit 0x2000000.
     */
    init {
        // Clears the tags of the bound views. stateSpinner's tag is set again in executeBindings,
        // to its selected position.
        saveButton.tag = null
        nextButton.tag = null
        homeButton.tag = null
        removeButton.tag = null
        workButton.tag = null
        addressEditText.tag = null
        aptOrSuiteEditText.tag = null
        cityEditText.tag = null
        companyNameEditText.tag = null
        customerNameEditText.tag = null
        nicknameEditText.tag = null
        phoneEditText.tag = null
        zipEditText.tag = null
        addressInput.tag = null
        cityInput.tag = null
        customerNameInput.tag = null
        nicknameInput.tag = null
        phoneInput.tag = null
        zipInput.tag = null
        scrollView.tag = null
        stateSpinner.tag = null
        continueButton.tag = null
        stateLabelTextView.tag = null
        // Stores this binding on the root view, so the binding can be looked up again from that
        // view.
        setRootTag(root)
        // The second argument is the source id handed back to onError or onClick. Changing an id
        // here without the matching branch there makes that view's events do nothing.
        mNicknameEditListener = TextChangeCallback(this, 12, 18)
        mRemoveClickListener = ClickListener(this, 16)
        mSaveClickListener = ClickListener(this, 13)
        mStreetEditListener = TextChangeCallback(this, 1, 18)
        mZipEditListener = TextChangeCallback(this, 5, 18)
        mWorkClickListener = ClickListener(this, 10)
        mSubmitAction = DoneActionCallback(this, 11)
        mNextClickListener = ClickListener(this, 15)
        // The state spinner's selection (source 22) becomes the form's selected state.
        mSpinnerItemListener = AdapterViewBindingAdapter.OnItemSelected { parent, _, position, _ ->
            val ug = viewModel
            // A pick made while viewModel is null is dropped. The chosen row is stored as its
            // toString text.
            if (ug != null) {
                ug.stateHolder.value = ug.stateHolder.value.copy(selectedState = parent.getItemAtPosition(position).toString())
            }
        }
        mPhoneEditListener = TextChangeCallback(this, 8, 18)
        mHomeClickListener = ClickListener(this, 9)
        mAptEditListener = TextChangeCallback(this, 2, 18)
        mContinueClickListener = ClickListener(this, 14)
        mCompanyEditListener = TextChangeCallback(this, 6, 18)
        mCityEditListener = TextChangeCallback(this, 3, 18)
        mCustomerNameEditListener = TextChangeCallback(this, 7, 18)
        // Assigns 0x2000000, replacing the -1 start value, and requests the first rebind.
        invalidateAll()
    }

    /**
     * Layout variables arrive by their generated id: 31 goes to setState and 82 replaces
     * viewModel. Returning false tells the caller that this layout has no variable with that id.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var handled = true
        if (31 == variableId) {
            this.setState(variable as DeliveryFormViewModel?)
        } else if (82 == variableId) {
            viewModel = variable as DeliveryFormViewModel?
            synchronized(this) {
                // Bit 0x1000000 is part of every per-value mask in executeBindings. A new view
                // model therefore re-reads every LiveData, moves each observer registration to the
                // new view model's LiveData and retargets the focus handler.
                mDirtyFlags = mDirtyFlags or 0x1000000L
            }
            notifyPropertyChanged(82)
            requestRebind()
        } else {
            handled = false
        }
        return handled
    }

    /**
     * Stores the value in stateViewModel and marks bit 0x800000. hasPendingBindings reports true
     * until the next executeBindings takes that bit.
     */
    override fun setState(deliveryFormViewModel: DeliveryFormViewModel?) {
        stateViewModel = deliveryFormViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x800000L
        }
        notifyPropertyChanged(31)
        requestRebind()
    }

    /**
     * Maps a LiveData change to its dirty bit: local field id n sets bit 1 shl n. For example, id
     * 5 (addressText) sets 0x20 and id 22 (cityText) sets 0x400000. Only fieldId 0, a change of
     * the whole value, counts. Returning true lets the binding framework schedule a rebind.
     */
    private fun onChangeLiveData(localFieldId: Int, fieldId: Int): Boolean {
        // Each id stands for the LiveData it is registered with in executeBindings. 0
        // canRemoveAddress, 1 zipText, 2 isAddressInvalid, 3 nicknameText, 4 isCityInvalid, 5
        // addressText, 6 customerNameText, 7 selectedState, 8 formMode, 9 nicknameError, 10
        // states, 11 selectedNickname. 12 customerNameError, 13 phoneText, 14 zipLabel, 15
        // phoneError, 16 canRemoveAddress, 17 aptOrSuiteText, 18 zipError, 19 stateLabel, 20
        // companyNameText, 21 saveButtonText, 22 cityText.
        when (localFieldId) {
            // Ids 0 and 16 both observe canRemoveAddress. Id 0 drives the remove button's text and
            // id 16 its enabled state.
            0 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }

            1 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }

            2 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }

            3 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }

            4 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }

            5 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
                return true
            }

            6 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40L
                }
                return true
            }

            7 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80L
                }
                return true
            }

            8 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x100L
                }
                return true
            }

            9 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x200L
                }
                return true
            }

            10 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x400L
                }
                return true
            }

            11 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x800L
                }
                return true
            }

            12 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1000L
                }
                return true
            }

            13 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2000L
                }
                return true
            }

            14 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4000L
                }
                return true
            }

            15 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8000L
                }
                return true
            }

            16 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10000L
                }
                return true
            }

            17 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20000L
                }
                return true
            }

            18 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40000L
                }
                return true
            }

            19 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80000L
                }
                return true
            }

            20 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x100000L
                }
                return true
            }

            21 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x200000L
                }
                return true
            }

            // Highest id: 0x400000 is the last LiveData bit, directly below setState's 0x800000.
            22 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x400000L
                }
                return true
            }
        }
        // Reached for a non-zero fieldId or for an id with no case, so no rebind is requested.
        return false
    }

    /**
     * Click listeners call back here with the source id they were built with. Every branch does
     * nothing while viewModel is null.
     */
    override fun onClick(view: View, sourceId: Int) {
        when (sourceId) {
            9 -> {
                val ug = viewModel
                if (ug != null) {
                    // Home and Work clear the typed nickname and its error and mark the resource
                    // string as the selected nickname. executeBindings compares that string by
                    // value to highlight the matching button.
                    val nickName = homeButton.resources.getString(R.string.home)
                    val stateHolder = ug.stateHolder
                    stateHolder.value = stateHolder.value.copy(
                        nickNameError = null,
                        otherNickName = "",
                        nickName = nickName
                    )
                }
            }

            // Same update as Home, storing the work string instead.
            10 -> {
                val ug = viewModel
                if (ug != null) {
                    val nickName = workButton.resources.getString(R.string.work)
                    val stateHolder = ug.stateHolder
                    stateHolder.value = stateHolder.value.copy(
                        nickNameError = null,
                        otherNickName = "",
                        nickName = nickName
                    )
                }
            }

            // Save, Continue and Next only forward to the view model. Which of these buttons is
            // visible is decided by formMode in executeBindings.
            13 -> {
                val ug = viewModel
                if (ug != null) {
                    ug.onSaveClicked()
                }
            }

            14 -> {
                val ug = viewModel
                if (ug != null) {
                    ug.onContinueClicked()
                }
            }

            15 -> {
                val ug = viewModel
                if (ug != null) {
                    ug.onNextClicked()
                }
            }

            // Does not remove the address itself. It posts a DialogState to dialogEvents that
            // carries the confirmation message, a remove label, a cancel label and a
            // RemoveDeliveryAddressAction built on this view model.
            16 -> {
                val td = viewModel
                if (td != null) {
                    val dialogEvents = td.dialogEvents
                    val message = StringResourceHolder(R.string.are_you_sure_you_want_to_remove, null, null, 30)
                    val cancelText = StringResourceHolder(R.string.cancel, null, null, 30)
                    val removeText = StringResourceHolder(R.string.remove, null, null, 30)
                    val removeAction = RemoveDeliveryAddressAction(td)
                    dialogEvents.value = DialogState(
                        null, message, null, null, null, null, null, removeText, null, cancelText, null, false,
                        removeAction, null, 0, 515453
                    )
                }
            }
        }
    }

    /**
     * Text-change callbacks land here with their source id. The new text is copied into
     * stateHolder, and the same copy clears that field's error, so typing dismisses it. Source ids
     * with no branch, such as 4, change nothing.
     */
    override fun onError(sourceId: Int, text: String) {
        var ug: DeliveryFormViewModel
        when (sourceId) {
            1 -> {
                // When there is no view model, `?: return` leaves the whole method, not just this
                // branch.
                ug = viewModel ?: return
                val stateHolder = ug.stateHolder
                stateHolder.value = stateHolder.value.copy(showAddressError = false, address = text)
            }

            2 -> {
                ug = viewModel ?: return
                val stateHolder = ug.stateHolder
                stateHolder.value = stateHolder.value.copy(aptOrSuite = text)
            }

            3 -> {
                ug = viewModel ?: return
                val stateHolder = ug.stateHolder
                stateHolder.value = stateHolder.value.copy(cityError = false, city = text)
            }

            // The zip error is a nullable value cleared to null, while the address and city errors
            // are Booleans reset to false. Apt and company have no error to clear.
            5 -> {
                ug = viewModel ?: return
                val stateHolder = ug.stateHolder
                stateHolder.value = stateHolder.value.copy(postalCodeError = null, zip = text)
            }

            6 -> {
                ug = viewModel ?: return
                val stateHolder = ug.stateHolder
                stateHolder.value = stateHolder.value.copy(companyName = text)
            }

            7 -> {
                ug = viewModel ?: return
                val stateHolder = ug.stateHolder
                stateHolder.value = stateHolder.value.copy(customerNameError = null, customerName = text)
            }

            // The text goes through formatPhoneNumber before it is stored, so stateHolder keeps
            // the formatted number rather than the raw keystrokes.
            8 -> {
                ug = viewModel ?: return
                val stateHolder = ug.stateHolder
                stateHolder.value = stateHolder.value.copy(
                    phoneNumberError = null,
                    phoneNumber = text.formatPhoneNumber()
                )
            }

            12 -> {
                ug = viewModel ?: return
                // A typed nickname replaces a Home/Work choice (the save takes nickName first).
                ug.stateHolder.update { it.copy(nickNameError = null, otherNickName = text, nickName = "") }
            }
        }
    }

    /**
     * Takes no source id. It runs the same onNextClicked as the Next button (source 15) and does
     * nothing without a view model.
     */
    override fun onAction() {
        val ug = viewModel
        if (ug != null) {
            ug.onNextClicked()
        }
    }

    /**
     * Views with no bound values get slots 23 to 28 here, after the 23 bound views. Of these, only
     * slots 24 and 27 (the Compose view) are passed to the superclass constructor.
     */
    companion object {
        @JvmField
        val sViewIds: SparseIntArray

        init {
            sViewIds = SparseIntArray()
            sViewIds.put(R.id.input_apt_suite, 23)
            sViewIds.put(R.id.input_company_name, 24)
            sViewIds.put(R.id.tv_pick_a_name, 25)
            sViewIds.put(R.id.tv_delivery_instructions, 26)
            sViewIds.put(R.id.compose_contactless_delivery, 27)
            sViewIds.put(R.id.tv_delivery_footer, 28)
        }
    }

    /**
     * Snapshots and clears mDirtyFlags under the lock. A change that arrives mid-run sets fresh
     * bits and requests another pass, so it is not lost. A value is re-read only when its mask
     * hits, meaning its own LiveData bit or 0x3000000 (new viewModel or full invalidation). Its
     * view is written under the same mask, so views whose values did not change are left alone.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Read once, so every value in this pass comes from the same view model even if
        // setVariable swaps it during the run.
        val ug = viewModel
        var isAddAuthUser: Boolean
        var states: List<Any?>?
        var phoneText: String?
        var saveButtonText: StringResourceHolder?
        var cityText: String?
        var isEditAuthUser: Boolean
        var homeBackground: Drawable?
        var selectedState: String?
        var nicknameError: StringResourceHolder?
        var nicknameValidationStatus: ValidationStatus?
        var customerNameError: StringResourceHolder?
        var customerNameValidationStatus: ValidationStatus?
        var phoneValidationStatus: ValidationStatus?
        var phoneError: StringResourceHolder?
        var workBackground: Drawable?
        var zipLabel: StringResourceHolder?
        var zipError: StringResourceHolder?
        var zipValidationStatus: ValidationStatus?
        var zipText: String?
        var addressValidationStatus: ValidationStatus?
        var nicknameText: String?
        var focusHandler: DeliveryFormFocusListener?
        var cityValidationStatus: ValidationStatus?
        var addressText: String?
        var formMode: DeliveryActionType?
        var workTextColor: Int
        var stateLabel: StringResourceHolder?
        var homeTextColor: Int
        var removeButtonText: String?
        var canRemoveAddress: Boolean
        var aptOrSuiteText: String?
        var customerNameText: String?
        var companyNameText: String?
        if ((dirtyFlags and 0x37fffffL) != 0L) {
            // This reads canRemoveAddress under id 0 for the button text. safeUnbox turns a null
            // value or a missing view model into false, so the text then falls back to
            // cant_delete_selected_address.
            val removeFlags = dirtyFlags and 0x3000001L
            if (removeFlags != 0L) {
                val canRemoveData = ug?.canRemoveAddress
                // Ties this LiveData to local id 0, so its changes come back through
                // onFieldChange. A null source, when there is no view model, drops the old
                // registration.
                updateLiveDataRegistration(0, canRemoveData)
                val isRemovable = ViewDataBinding.safeUnbox(canRemoveData?.value)
                if (removeFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (isRemovable) 549755813888L else 274877906944L)
                }
                removeButtonText = removeButton.resources.getString(
                    if (isRemovable) R.string.edit_remove_address else R.string.cant_delete_selected_address
                )
            } else {
                removeButtonText = null
            }
            if ((dirtyFlags and 0x3000002L) != 0L) {
                val zipTextData = ug?.zipText
                updateLiveDataRegistration(1, zipTextData)
                zipText = zipTextData?.value
            } else {
                zipText = null
            }
            val addressInvalidFlags = dirtyFlags and 0x3000004L
            if (addressInvalidFlags != 0L) {
                val addressInvalidData = ug?.isAddressInvalid
                updateLiveDataRegistration(2, addressInvalidData)
                val isAddressInvalid = ViewDataBinding.safeUnbox(addressInvalidData?.value)
                if (addressInvalidFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (isAddressInvalid) 562949953421312L else 281474976710656L)
                }
                // A true isAddressInvalid shows ERROR, and false or null shows INITIAL. This field
                // gets a status only, never error text.
                addressValidationStatus = if (isAddressInvalid) ValidationStatus.ERROR else ValidationStatus.INITIAL
            } else {
                addressValidationStatus = null
            }
            if ((dirtyFlags and 0x3000008L) != 0L) {
                val nicknameTextData = ug?.nicknameText
                updateLiveDataRegistration(3, nicknameTextData)
                nicknameText = nicknameTextData?.value
            } else {
                nicknameText = null
            }
            // One DeliveryFormFocusListener is reused across rebinds, and only its viewModel is swapped.
            // With no viewModel the handler is null, and the focus listeners below are cleared.
            if ((dirtyFlags and 0x3000000L) != 0L && ug != null) {
                var handler = mFocusHandler
                if (handler == null) {
                    handler = DeliveryFormFocusListener(0)
                    mFocusHandler = handler
                }
                handler.target = ug
                focusHandler = handler
            } else {
                focusHandler = null
            }
            val cityInvalidFlags = dirtyFlags and 0x3000010L
            if (cityInvalidFlags != 0L) {
                val cityInvalidData = ug?.isCityInvalid
                updateLiveDataRegistration(4, cityInvalidData)
                val isCityInvalid = ViewDataBinding.safeUnbox(cityInvalidData?.value)
                if (cityInvalidFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (isCityInvalid) 2251799813685248L else 1125899906842624L)
                }
                cityValidationStatus = if (isCityInvalid) ValidationStatus.ERROR else ValidationStatus.INITIAL
            } else {
                cityValidationStatus = null
            }
            if ((dirtyFlags and 0x3000020L) != 0L) {
                val addressTextData = ug?.addressText
                updateLiveDataRegistration(5, addressTextData)
                addressText = addressTextData?.value
            } else {
                addressText = null
            }
            if ((dirtyFlags and 0x3000040L) != 0L) {
                val customerNameTextData = ug?.customerNameText
                updateLiveDataRegistration(6, customerNameTextData)
                customerNameText = customerNameTextData?.value
            } else {
                customerNameText = null
            }
            if ((dirtyFlags and 0x3000080L) != 0L) {
                val selectedStateData = ug?.selectedState
                updateLiveDataRegistration(7, selectedStateData)
                selectedState = selectedStateData?.value
            } else {
                selectedState = null
            }
            val formModeFlags = dirtyFlags and 0x3000100L
            // formMode is read once here and compared against the two auth-user modes. The guest
            // modes are compared after this block.
            if (formModeFlags != 0L) {
                val formModeData = ug?.formMode
                updateLiveDataRegistration(8, formModeData)
                formMode = formModeData?.value
                isAddAuthUser = formMode == DeliveryActionType.ADD_AUTH_USER
                isEditAuthUser = formMode == DeliveryActionType.EDIT_AUTH_USER
                // Records in the local flags which auth-user test failed, for the guest checks
                // after this block. 0x10000000 means formMode is not ADD_AUTH_USER, and
                // 0x400000000 means it is not EDIT_AUTH_USER.
                if (formModeFlags != 0L) {
                    if (isAddAuthUser) {
                        dirtyFlags = dirtyFlags or 0x20000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x10000000L
                    }
                }
                if ((dirtyFlags and 0x3000100L) != 0L) {
                    if (isEditAuthUser) {
                        dirtyFlags = dirtyFlags or 0x800000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x400000000L
                    }
                }
            } else {
                // Without a formMode change, the visibility block below is skipped, so these
                // defaults never reach the views.
                isEditAuthUser = false
                isAddAuthUser = false
                formMode = null
            }
            val nicknameErrorFlags = dirtyFlags and 0x3000200L
            if (nicknameErrorFlags != 0L) {
                val nicknameErrorData = ug?.nicknameError
                updateLiveDataRegistration(9, nicknameErrorData)
                nicknameError = nicknameErrorData?.value
                val hasError = nicknameError != null
                if (nicknameErrorFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (hasError) 140737488355328L else 70368744177664L)
                }
                // A non-null error holder both supplies the error text and switches the status to
                // ERROR. Null clears the text and resets the status to INITIAL.
                nicknameValidationStatus = if (hasError) ValidationStatus.ERROR else ValidationStatus.INITIAL
            } else {
                nicknameError = null
                nicknameValidationStatus = null
            }
            if ((dirtyFlags and 0x3000400L) != 0L) {
                val statesData = ug?.states
                updateLiveDataRegistration(10, statesData)
                // A new list reaches the spinner as a fresh ArrayAdapter further down. A null list
                // keeps whatever adapter the spinner already has.
                states = statesData?.value
            } else {
                states = null
            }
            val nicknameFlags = dirtyFlags and 0x3000800L
            if (nicknameFlags != 0L) {
                val selectedNicknameData = ug?.selectedNickname
                updateLiveDataRegistration(11, selectedNicknameData)
                // == compares text, so a nickname highlights Work or Home whenever it equals the
                // matching resource string, whatever its source.
                val selectedNickname = selectedNicknameData?.value
                // Compared by value against the resource strings
                val isWork = selectedNickname == workButton.resources.getString(R.string.work)
                val isHome = selectedNickname == homeButton.resources.getString(R.string.home)
                if (nicknameFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (isWork) 43980465111040L else 21990232555520L)
                }
                if ((dirtyFlags and 0x3000800L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (isHome) 10737418240L else 5368709120L)
                }
                // The selected button gets bg_button_primary with btn_segment_selected text, and
                // an unselected one gets bg_button_inverse with btn_segment_unselected. For
                // example, a typed nickname or a null selectedNickname leaves both Home and Work
                // unselected.
                val context = workButton.context
                if (isWork) {
                    workBackground = AppCompatResources.getDrawable(context, R.drawable.bg_button_primary)
                } else {
                    workBackground = AppCompatResources.getDrawable(context, R.drawable.bg_button_inverse)
                }
                workTextColor = ViewDataBinding.getColorFromResource(
                    workButton,
                    if (!isWork) R.color.btn_segment_unselected else R.color.btn_segment_selected
                )
                val homeContext: Context
                val homeBackgroundRes: Int
                if (isHome) {
                    homeContext = homeButton.context
                    homeBackgroundRes = R.drawable.bg_button_primary
                } else {
                    homeContext = homeButton.context
                    homeBackgroundRes = R.drawable.bg_button_inverse
                }
                homeBackground = AppCompatResources.getDrawable(homeContext, homeBackgroundRes)
                if (isHome) {
                    homeTextColor = ViewDataBinding.getColorFromResource(homeButton, R.color.btn_segment_selected)
                } else {
                    homeTextColor = ViewDataBinding.getColorFromResource(homeButton, R.color.btn_segment_unselected)
                }
            } else {
                // These zero colors and null drawables are never applied, because the button
                // styling below runs under the same 0x3000800 mask.
                homeTextColor = 0
                workTextColor = 0
                homeBackground = null
                workBackground = null
            }
            val customerNameErrorFlags = dirtyFlags and 0x3001000L
            if (customerNameErrorFlags != 0L) {
                val customerNameErrorData = ug?.customerNameError
                updateLiveDataRegistration(12, customerNameErrorData)
                customerNameError = customerNameErrorData?.value
                val hasError = customerNameError != null
                if (customerNameErrorFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (hasError) 137438953472L else 68719476736L)
                }
                customerNameValidationStatus = if (hasError) ValidationStatus.ERROR else ValidationStatus.INITIAL
            } else {
                customerNameError = null
                customerNameValidationStatus = null
            }
            if ((dirtyFlags and 0x3002000L) != 0L) {
                val phoneTextData = ug?.phoneText
                updateLiveDataRegistration(13, phoneTextData)
                phoneText = phoneTextData?.value
            } else {
                phoneText = null
            }
            if ((dirtyFlags and 0x3004000L) != 0L) {
                val zipLabelData = ug?.zipLabel
                updateLiveDataRegistration(14, zipLabelData)
                zipLabel = zipLabelData?.value
            } else {
                zipLabel = null
            }
            val phoneErrorFlags = dirtyFlags and 0x3008000L
            if (phoneErrorFlags != 0L) {
                val phoneErrorData = ug?.phoneError
                updateLiveDataRegistration(15, phoneErrorData)
                phoneError = phoneErrorData?.value
                val hasError = phoneError != null
                if (phoneErrorFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (hasError) 134217728L else 67108864L)
                }
                phoneValidationStatus = if (hasError) ValidationStatus.ERROR else ValidationStatus.INITIAL
            } else {
                phoneValidationStatus = null
                phoneError = null
            }
            // Second registration of canRemoveAddress, under id 16. It only feeds
            // removeButton.isEnabled, while id 0 feeds the button's text.
            if ((dirtyFlags and 0x3010000L) != 0L) {
                val canRemoveData = ug?.canRemoveAddress
                updateLiveDataRegistration(16, canRemoveData)
                canRemoveAddress = ViewDataBinding.safeUnbox(canRemoveData?.value)
            } else {
                canRemoveAddress = false
            }
            if ((dirtyFlags and 0x3020000L) != 0L) {
                val aptOrSuiteTextData = ug?.aptOrSuiteText
                updateLiveDataRegistration(17, aptOrSuiteTextData)
                aptOrSuiteText = aptOrSuiteTextData?.value
            } else {
                aptOrSuiteText = null
            }
            val zipErrorFlags = dirtyFlags and 0x3040000L
            if (zipErrorFlags != 0L) {
                val zipErrorData = ug?.zipError
                updateLiveDataRegistration(18, zipErrorData)
                zipError = zipErrorData?.value
                val hasError = zipError != null
                if (zipErrorFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (hasError) 2199023255552L else 1099511627776L)
                }
                zipValidationStatus = if (hasError) ValidationStatus.ERROR else ValidationStatus.INITIAL
            } else {
                zipError = null
                zipValidationStatus = null
            }
            if ((dirtyFlags and 0x3080000L) != 0L) {
                val stateLabelData = ug?.stateLabel
                updateLiveDataRegistration(19, stateLabelData)
                stateLabel = stateLabelData?.value
            } else {
                stateLabel = null
            }
            if ((dirtyFlags and 0x3100000L) != 0L) {
                val companyNameTextData = ug?.companyNameText
                updateLiveDataRegistration(20, companyNameTextData)
                companyNameText = companyNameTextData?.value
            } else {
                companyNameText = null
            }
            if ((dirtyFlags and 0x3200000L) != 0L) {
                val saveButtonTextData = ug?.saveButtonText
                updateLiveDataRegistration(21, saveButtonTextData)
                saveButtonText = saveButtonTextData?.value
            } else {
                saveButtonText = null
            }
            if ((dirtyFlags and 0x3400000L) != 0L) {
                val cityTextData = ug?.cityText
                updateLiveDataRegistration(22, cityTextData)
                cityText = cityTextData?.value
            } else {
                cityText = null
            }
        } else {
            cityText = null
            saveButtonText = null
            workBackground = null
            canRemoveAddress = false
            aptOrSuiteText = null
            companyNameText = null
            homeBackground = null
            isAddAuthUser = false
            addressText = null
            focusHandler = null
            homeTextColor = 0
            formMode = null
            customerNameText = null
            removeButtonText = null
            workTextColor = 0
            stateLabel = null
            selectedState = null
            states = null
            zipLabel = null
            isEditAuthUser = false
            cityValidationStatus = null
            addressValidationStatus = null
            zipText = null
            phoneText = null
            nicknameText = null
            nicknameError = null
            nicknameValidationStatus = null
            customerNameError = null
            customerNameValidationStatus = null
            phoneValidationStatus = null
            phoneError = null
            zipError = null
            zipValidationStatus = null
        }
        // These checks depend on the bits set in the formMode block. With ADD_GUEST_USER,
        // isAddAuthUser is false, so 0x10000000 is set and isAddGuestUser is true. With
        // ADD_AUTH_USER that bit is never set, so the comparison is skipped. mDirtyFlags only
        // carries bits 0 to 25, so these high bits come from this pass alone.
        val isAddGuestUser =
            (dirtyFlags and 0x10000000L) != 0L && formMode == DeliveryActionType.ADD_GUEST_USER
        val isEditGuestUser =
            (dirtyFlags and 0x400000000L) != 0L && formMode == DeliveryActionType.EDIT_GUEST_USER
        val formModeFlags = dirtyFlags and 0x3000100L
        val isEditMode: Boolean
        val isAddMode: Boolean
        // Worked cases: EDIT_GUEST_USER gives isEditMode true and isAddMode false, so Next and
        // Remove are shown while Save and Continue are not. ADD_AUTH_USER shows Save and Continue.
        // A null formMode passes false for all four buttons.
        if (formModeFlags != 0L) {
            isEditMode = if (isEditAuthUser) true else isEditGuestUser
            isAddMode = if (isAddAuthUser) true else isAddGuestUser
        } else {
            isAddMode = false
            isEditMode = false
        }
        if ((dirtyFlags and 0x3200000L) != 0L) {
            ErrorTextBinder.bindText(saveButton, saveButtonText)
        }
        if (formModeFlags != 0L) {
            BindingAdapters2.setVisible(saveButton, isAddMode, null)
            BindingAdapters2.setVisible(nextButton, isEditMode, null)
            BindingAdapters2.setVisible(removeButton, isEditMode, null)
            BindingAdapters2.setVisible(continueButton, isAddAuthUser, null)
        }
        // Listeners are attached only on a full invalidation (bit 0x2000000), which init requests
        // once. A new viewModel does not need them re-attached, because every callback reads
        // viewModel at the moment it fires.
        if ((dirtyFlags and 0x2000000L) != 0L) {
            BindingAdapters2.setClickCallback(saveButton, mSaveClickListener, null)
            BindingAdapters2.setClickCallback(nextButton, mNextClickListener, null)
            BindingAdapters2.setClickCallback(homeButton, mHomeClickListener, null)
            BindingAdapters2.setClickCallback(removeButton, mRemoveClickListener, null)
            BindingAdapters2.setClickCallback(workButton, mWorkClickListener, null)
            addTextChangeListener(addressEditText, mStreetEditListener)
            addTextChangeListener(aptOrSuiteEditText, mAptEditListener)
            addTextChangeListener(cityEditText, mCityEditListener)
            companyNameEditText.setAutofillType(0)
            addTextChangeListener(companyNameEditText, mCompanyEditListener)
            addTextChangeListener(customerNameEditText, mCustomerNameEditListener)
            setImeActionListener(
                nicknameEditText,
                2,
                mSubmitAction::onAutocompleteResult
            )
            // The nickname field also gets a text-change callback, so each edit clears a Home or
            // Work choice through onError source 12.
            addTextChangeListener(nicknameEditText, mNicknameEditListener)
            phoneEditText.lockCursorToEnd = true
            addTextChangeListener(phoneEditText, mPhoneEditListener)
            addTextChangeListener(zipEditText, mZipEditListener)
            val spinner = stateSpinner
            val itemListener = mSpinnerItemListener
            if (itemListener == null) {
                spinner.onItemSelectedListener = null
            } else {
                // Wrapped with null nothing-selected and attribute-change handlers, so only item
                // selection is forwarded.
                spinner.onItemSelectedListener = AdapterViewBindingAdapter.OnItemSelectedComponentListener(itemListener, null, null)
            }
            BindingAdapters2.setClickCallback(continueButton, mContinueClickListener, null)
        }
        // Home and Work are styled together, so the pair always reflects the same selectedNickname
        // value.
        if ((dirtyFlags and 0x3000800L) != 0L) {
            homeButton.background = homeBackground
            homeButton.setTextColor(homeTextColor)
            workButton.background = workBackground
            workButton.setTextColor(workTextColor)
        }
        if ((dirtyFlags and 0x3010000L) != 0L) {
            // Enabled state and label are driven separately: id 16 drives isEnabled and id 0
            // drives the label, though both read canRemoveAddress.
            removeButton.isEnabled = canRemoveAddress
        }
        if ((dirtyFlags and 0x3000001L) != 0L) {
            removeButton.text = removeButtonText
        }
        // All eight edit texts share the one handler instance.
        if ((dirtyFlags and 0x3000000L) != 0L) {
            addressEditText.setOnFocusChangeListener(focusHandler)
            aptOrSuiteEditText.setOnFocusChangeListener(focusHandler)
            cityEditText.setOnFocusChangeListener(focusHandler)
            companyNameEditText.setOnFocusChangeListener(focusHandler)
            customerNameEditText.setOnFocusChangeListener(focusHandler)
            nicknameEditText.setOnFocusChangeListener(focusHandler)
            phoneEditText.setOnFocusChangeListener(focusHandler)
            zipEditText.setOnFocusChangeListener(focusHandler)
        }
        // Each text field is written only when its own LiveData, the view model or a full
        // invalidation calls for it. A change to one field therefore does not rewrite the others.
        if ((dirtyFlags and 0x3000020L) != 0L) {
            setText(addressEditText, addressText)
        }
        if ((dirtyFlags and 0x3020000L) != 0L) {
            setText(aptOrSuiteEditText, aptOrSuiteText)
        }
        if ((dirtyFlags and 0x3400000L) != 0L) {
            setText(cityEditText, cityText)
        }
        if ((dirtyFlags and 0x3100000L) != 0L) {
            setText(companyNameEditText, companyNameText)
        }
        if ((dirtyFlags and 0x3000040L) != 0L) {
            setText(customerNameEditText, customerNameText)
        }
        if ((dirtyFlags and 0x3000008L) != 0L) {
            setText(nicknameEditText, nicknameText)
        }
        if ((dirtyFlags and 0x3002000L) != 0L) {
            setText(phoneEditText, phoneText)
        }
        if ((dirtyFlags and 0x3000002L) != 0L) {
            setText(zipEditText, zipText)
        }
        // Address and city show only a status. Customer name, nickname, phone and zip also get
        // error text from the same holder that sets their status.
        if ((dirtyFlags and 0x3000004L) != 0L) {
            addressInput.setValidationStatus(addressValidationStatus)
        }
        if ((dirtyFlags and 0x3000010L) != 0L) {
            cityInput.setValidationStatus(cityValidationStatus)
        }
        if ((dirtyFlags and 0x3001000L) != 0L) {
            customerNameInput.setErrorText(customerNameError)
            customerNameInput.setValidationStatus(customerNameValidationStatus)
        }
        if ((dirtyFlags and 0x3000200L) != 0L) {
            nicknameInput.setErrorText(nicknameError)
            nicknameInput.setValidationStatus(nicknameValidationStatus)
        }
        if ((dirtyFlags and 0x3008000L) != 0L) {
            phoneInput.setErrorText(phoneError)
            phoneInput.setValidationStatus(phoneValidationStatus)
        }
        if ((dirtyFlags and 0x3004000L) != 0L) {
            zipInput.setLabelText(zipLabel)
        }
        if ((dirtyFlags and 0x3040000L) != 0L) {
            zipInput.setErrorText(zipError)
            zipInput.setValidationStatus(zipValidationStatus)
        }
        // Runs before the selection block below. When states and selectedState change in the same
        // pass, as with a new viewModel, the position is looked up in the new adapter.
        if ((dirtyFlags and 0x3000400L) != 0L) {
            val spinner = stateSpinner
            if (states != null) {
                val adapter = ArrayAdapter(spinner.context, android.R.layout.simple_spinner_item, states)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                spinner.adapter = adapter
            }
        }
        // The selection is applied only when selectedState, the view model or a full invalidation
        // triggers this block, and only if the spinner already has an adapter.
        if ((dirtyFlags and 0x3000080L) != 0L) {
            val spinner = stateSpinner
            if (spinner.adapter != null) {
                val adapter: SpinnerAdapter = spinner.adapter
                @Suppress("UNCHECKED_CAST")
                val position = (adapter as ArrayAdapter<Any?>).getPosition(selectedState)
                // Passing false skips the selection animation. The position is also kept in the
                // spinner's tag.
                spinner.setSelection(position, false)
                spinner.tag = position
            }
        }
        if ((dirtyFlags and 0x3080000L) != 0L) {
            ErrorTextBinder.bindText(stateLabelTextView, stateLabel)
        }
    }

    /**
     * Returns true while any bit is set, including setState's 0x800000, until executeBindings
     * takes the flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Assigns rather than ORs. Pending LiveData bits need not survive, because 0x2000000 is in
     * every mask: it re-reads every value, refreshes every view and attaches the listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2000000L
        }
        requestRebind()
    }

    /**
     * Entry point for the LiveData observers registered through updateLiveDataRegistration. The
     * local id alone names the value, so obj is not consulted.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return onChangeLiveData(localFieldId, fieldId)
    }
}
