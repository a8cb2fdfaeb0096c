/*
 * Binds the profile preferences screen to a ProfileEditViewModel through a bitmask of pending
 * changes. onFieldChange sets bits 0–8 when one of nine observed LiveData fields changes,
 * setVariable sets bit 9 when the view model is replaced, and invalidateAll sets bit 10 for a full
 * refresh; each of these then requests a rebind. executeBindings takes and clears the mask under
 * the lock, reads only the values whose bits are set, re-registers their observers and pushes the
 * results into the views. Clicks and the switch come back through onClick and onCheckedChanged,
 * which forward to the view model or its navigation controller.
 */
package com.bellavia
import androidx.databinding.adapters.TextViewBindingAdapter

import android.content.res.Resources
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.view.ChipotleMotionLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Each slot of the mapped array is cast to the view type the superclass expects; every cast is
 * nullable, so an empty slot reaches the superclass as null instead of failing.
 */
public class PersonalInfoBinding private constructor(view: View, bindings: Array<Any?>) : FragmentPersonalAndPreferencesBinding(
    null,
    view,
    bindings[47] as ComposeView?,
    bindings[25] as ComposeView?,
    bindings[8] as MaterialButton?,
    bindings[10] as MaterialButton?,
    bindings[7] as ImageView?,
    bindings[3] as ImageView?,
    bindings[0] as ChipotleMotionLayout?,
    bindings[45] as ComposeView?,
    bindings[24] as RecyclerView?,
    bindings[39] as RecyclerView?,
    bindings[2] as TextView?,
    bindings[11] as TextView?,
    bindings[12] as TextView?,
    bindings[13] as TextView?,
    bindings[14] as TextView?,
    bindings[5] as TextView?,
    bindings[9] as TextView?,
    bindings[4] as TextView?,
    bindings[1] as ConstraintLayout?,
    bindings[29] as View?,
    bindings[6] as SwitchMaterial?,
    bindings[46] as View?,
    bindings[40] as View?,
    bindings[33] as View?,
    bindings[27] as View?,
    bindings[44] as View?,
    bindings[37] as View?,
    bindings[20] as View?
), ClickHandler2, CheckedChangeCallbackListener {

    /**
     * mapBindings walks the inflated tree into a 48-slot array, placing each view listed in
     * viewIdIndices at the index given there.
     */
    public constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 48, null, viewIdIndices))

    /**
     * Bit layout: bit n for n in 0..8 follows LiveData local id n, 512 (0x200) marks a new view
     * model and 1024 (0x400) a full refresh, so a mask such as 0x601 means full refresh, new view
     * model or title changed. The initial -1 is replaced by exactly 1024 when invalidateAll runs
     * at the end of init.
     */
    public var dirtyFlags: Long = -1L
    /**
     * Not handed to the superclass but read straight from slot 15; the cast is non-null, so that
     * slot must hold a Group.
     */
    public val optionalGroup: Group
    /**
     * The numbers given to these listeners match the ids handled in onClick (1 and 3–9), and
     * switchListener gets 2.
     */
    public val toolbarUpListener: ClickListener
    public val rowClickListener: ClickListener
    public val sectionClickListener: ClickListener
    public val backClickListener: ClickListener
    public val accountClickListener: ClickListener
    public val toolbarUpListener2: ClickListener
    public val birthdayClickListener: ClickListener
    public val switchListener: CheckedChangeCallback
    public val actionClickListener: ClickListener

    /**
     * Clears the tag on each bound view and tags the root with this binding before any listener is
     * built.
     */
    init {
        backButton.setTag(null)
        upButton.setTag(null)
        marketingIcon.setTag(null)
        birthdayIcon.setTag(null)
        optionalGroup = bindings[15] as Group
        optionalGroup.setTag(null)
        motionLayout.setTag(null)
        nameText.setTag(null)
        adaRowText.setTag(null)
        adaStatusText.setTag(null)
        marketingRowText.setTag(null)
        marketingStatusText.setTag(null)
        emailErrorText.setTag(null)
        verifyText.setTag(null)
        loginErrorText.setTag(null)
        homeAdaLayout.setTag(null)
        contactSwitch.setTag(null)
        setRootTag(view)
        toolbarUpListener = ClickListener(this, 5)
        rowClickListener = ClickListener(this, 6)
        sectionClickListener = ClickListener(this, 8)
        backClickListener = ClickListener(this, 3)
        accountClickListener = ClickListener(this, 9)
        toolbarUpListener2 = ClickListener(this, 4)
        birthdayClickListener = ClickListener(this, 1)
        switchListener = CheckedChangeCallback(this, 2)
        actionClickListener = ClickListener(this, 7)
        // The listeners are assigned before this call, so the first pass, which attaches them
        // under bit 1024, finds every one of them set.
        invalidateAll()
    }

    public override fun hasPendingBindings(): Boolean {
        // Any set bit, including one of the extra bits added during a pass, counts as pending.
        synchronized(this) { return dirtyFlags != 0L }
    }

    public override fun invalidateAll() {
        // Assigns rather than ORs, dropping other pending bits; nothing is lost because every mask
        // tested in executeBindings includes 0x400.
        synchronized(this) { dirtyFlags = 1024L }
        requestRebind()
    }

    /**
     * Only local ids 0–8 with fieldId 0 mark work: id 3 sets 1 shl 3 = 8, the bit tested by the
     * 0x608 loading mask. Any other combination returns false, so no rebind follows.
     */
    public override fun onFieldChange(localFieldId: Int, field: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0, 1, 2, 3, 4, 5, 6, 7, 8 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or (1L shl localFieldId)
                }
                true
            } else false

            else -> false
        }
    }

    /**
     * Only variable id 82 is accepted. Bit 512 is part of every mask except 0x400, so a new view
     * model rereads all fields but leaves the listeners as they are.
     */
    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (82 != variableId) return false
        viewModel = variable as ProfileEditViewModel?
        synchronized(this) {
            dirtyFlags = dirtyFlags or 512L
        }
        notifyPropertyChanged(82)
        requestRebind()
        return true
    }

    public override fun executeBindings() {
        // The mask is copied and zeroed in one locked step, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being wiped.
        var localDirty: Long = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val vm: ProfileEditViewModel? = viewModel

        var s: String? = null
        var verificationAction: List<*>? = null
        var loginEnabled = false
        var savingEditField = false
        var homeAdaEnabled = false
        var adaEnabled = false
        var marketingEnabled = false
        var marketingOptedIn = false
        var contactEnabled = false
        var confirmationOn: String? = null
        var marketingOn: String? = null
        var loginError: StringResourceHolder? = null
        var emailError: StringResourceHolder? = null

        // Each block re-registers its LiveData under the local id that onFieldChange will later
        // report; with a null view model the field is null, the registration gets null and the
        // value falls back to null, or to false through safeUnbox.
        if ((localDirty and 0x601L) != 0L) {
            val field = vm?.titleLiveData
            updateLiveDataRegistration(0, field)
            s = field?.value as String?
        }
        if ((localDirty and 0x602L) != 0L) {
            val field = vm?.recommendationRequest
            updateLiveDataRegistration(1, field)
            savingEditField = ViewDataBinding.safeUnbox(field?.value as Boolean?)
        }
        // These two view-model properties are not observed, so they are reread only on a full
        // refresh or a new view model.
        if ((localDirty and 0x600L) != 0L) {
            if (vm != null) {
                verificationAction = vm.verificationAction
                loginError = vm.verifySubtitle
            }
        }
        if ((localDirty and 0x604L) != 0L) {
            val field = vm?.allTags
            updateLiveDataRegistration(2, field)
            // Inverted: the optional group is shown only while the observed value is false or
            // null.
            loginEnabled = !ViewDataBinding.safeUnbox(field?.value as Boolean?)
        }
        if ((localDirty and 0x608L) != 0L) {
            val field = vm?.loadingLiveData
            updateLiveDataRegistration(3, field)
            adaEnabled = ViewDataBinding.safeUnbox(field?.value as Boolean?)
            localDirty = localDirty or if (adaEnabled) 16384L else 8192L
            // The on/off label is looked up through the status text's own resources; true gives
            // R.string.on and false gives R.string.off.
            val resources: Resources = adaStatusText.resources
            confirmationOn = if (adaEnabled) {
                resources.getString(R.string.on)
            } else {
                resources.getString(R.string.off)
            }
        }
        if ((localDirty and 0x610L) != 0L) {
            val field = vm?.toolbarTitle
            updateLiveDataRegistration(4, field)
            marketingEnabled = ViewDataBinding.safeUnbox(field?.value as Boolean?)
        }
        if ((localDirty and 0x620L) != 0L) {
            val field = vm?.profileLiveData
            updateLiveDataRegistration(5, field)
            homeAdaEnabled = ViewDataBinding.safeUnbox(field?.value as Boolean?)
        }
        if ((localDirty and 0x640L) != 0L) {
            val field = vm?.preferencesLiveData
            updateLiveDataRegistration(6, field)
            contactEnabled = ViewDataBinding.safeUnbox(field?.value as Boolean?)
        }
        if ((localDirty and 0x680L) != 0L) {
            val field = vm?.onSendFeedback
            updateLiveDataRegistration(7, field)
            marketingOptedIn = ViewDataBinding.safeUnbox(field?.value as Boolean?)
            localDirty = localDirty or if (marketingOptedIn) 4096L else 2048L
            marketingOn = marketingStatusText.resources
                .getString(if (marketingOptedIn) R.string.on else R.string.off)
        }
        if ((localDirty and 0x700L) != 0L) {
            val field = vm?.disableTitle
            updateLiveDataRegistration(8, field)
            emailError = field?.value as StringResourceHolder?
        }

        // Only a full refresh reaches this block, so listeners are attached once per invalidateAll
        // rather than on every data change.
        if ((localDirty and 0x400L) != 0L) {
            BindingAdapters2.setOnClick(this.backButton, this.backClickListener, null)
            BindingAdapters2.setOnClick(this.upButton, this.toolbarUpListener, null)
            BindingAdapters2.setOnClick(this.birthdayIcon, this.birthdayClickListener, null)
            BindingAdapters2.setOnClick(this.adaRowText, this.rowClickListener, null)
            BindingAdapters2.setOnClick(this.adaStatusText, this.actionClickListener, null)
            BindingAdapters2.setOnClick(this.marketingRowText, this.sectionClickListener, null)
            BindingAdapters2.setOnClick(this.marketingStatusText, this.accountClickListener, null)
            BindingAdapters2.setOnClick(this.verifyText, this.toolbarUpListener2, null)
            this.contactSwitch.setOnCheckedChangeListener(this.switchListener)
        }
        // Each apply block tests the same mask as the block that computed its value, so a view is
        // written only when its value was freshly read in this pass.
        if ((localDirty and 0x610L) != 0L) {
            BindingAdapters2.setVisible(this.marketingIcon, marketingEnabled, null)
        }
        if ((localDirty and 0x604L) != 0L) {
            BindingAdapters2.setVisible(this.optionalGroup, loginEnabled, null)
        }
        if ((localDirty and 0x601L) != 0L) {
            this.nameText.setText(s)
        }
        if ((localDirty and 0x608L) != 0L) {
            TextViewBindingAdapter.setText(this.adaStatusText, confirmationOn)
            // The selected state follows the same flag as the label, so the view's styling and the
            // on/off text stay in step.
            this.adaStatusText.isSelected = adaEnabled
        }
        if ((localDirty and 0x680L) != 0L) {
            TextViewBindingAdapter.setText(this.marketingStatusText, marketingOn)
            this.marketingStatusText.isSelected = marketingOptedIn
        }
        if ((localDirty and 0x700L) != 0L) {
            // The error text comes from a StringResourceHolder rather than a plain string, so
            // ErrorTextBinder does the resource lookup.
            ErrorTextBinder.setTextResource(this.emailErrorText, emailError)
        }
        if ((localDirty and 0x602L) != 0L) {
            BindingAdapters2.setVisible(this.verifyText, savingEditField, null)
        }
        if ((localDirty and 0x600L) != 0L) {
            // The subtitle and its action list are applied together because both come from the
            // 0x600 block.
            ErrorTextBinder.setLinkedText(this.loginErrorText, loginError, verificationAction)
        }
        if ((localDirty and 0x620L) != 0L) {
            BindingAdapters2.setVisible(this.homeAdaLayout, homeAdaEnabled, null)
        }
        if ((localDirty and 0x640L) != 0L) {
            this.contactSwitch.isChecked = contactEnabled
        }
    }

    /**
     * Ids with no branch (2 is the switch's id) fall through and do nothing; a null view model
     * also makes every branch a no-op.
     */
    public override fun onClick(view: View?, localId: Int) {
        val position = localId
        when (position) {
            1 -> {
                val vm: ProfileEditViewModel? = this.viewModel
                if (vm == null) return
                val uiState = vm.currentState
                // The destinations for the user's base country are computed once and shared by all
                // three link actions, which differ only in their index 0, 1 or 2.
                val country = ResourceProvider2.destinationsFor(uiState.appContext.baseCountry)
                vm.dialogEvents.post(
                    DialogState(
                        title = StringResourceHolder(R.string.update_birthday_dialog_title),
                        message = StringResourceHolder(R.string.update_birthday_dialog_message),
                        disclaimer = StringResourceHolder(R.string.update_birthday_dialog_disclaimer_message),
                        links = listOf(*arrayOf(
                                "privacy" to LinkAction(vm, country, 0),
                                "rewards_terms" to LinkAction(vm, country, 1),
                                "terms" to LinkAction(vm, country, 2)
                            )),
                        positiveButton = StringResourceHolder(R.string.update_birthday_dialog_action)
                    )
                )
                return
            }
            // All three ids navigate with TRANSPARENT_UP; id 3 uses ToolbarTypeNavAction, while 4
            // and 5 both use ActionToPhoneDirections.
            3, 4, 5 -> {
                val vm: ProfileEditViewModel? = this.viewModel
                if (vm != null) {
                    val controller = vm.navController
                    val toolbarType = ToolbarType.TRANSPARENT_UP
                    controller.navigate(
                        if (position == 3) ToolbarTypeNavAction(toolbarType) else ActionToPhoneDirections(toolbarType)
                    )
                }
                return
            }
            6, 7, 8, 9 -> {
                val vm: ProfileEditViewModel? = this.viewModel
                if (vm != null) {
                    // Rows 6–9 share one handler that tells them apart by the clicked view, so a
                    // null view is skipped.
                    if (view != null) vm.onSettingsRowClick(view)
                }
                return
            }
            else -> return
        }
    }

    public override fun onCheckedChanged(id: Int, checked: Boolean) {
        val vm: ProfileEditViewModel? = this.viewModel
        // A save starts only when the new value differs from adaPickupVisible, so setting
        // isChecked to a value the state already holds, as executeBindings does, launches nothing.
        if (vm != null &&
            vm.currentState.adaPickupVisible != checked
        ) {
            // Runs in viewModelScope, so the save is tied to the view model's lifetime rather than
            // this binding's.
            vm.viewModelScope.launch { vm.saveAdaPickupPreference(checked) }
        }
    }

    /**
     * Indices 16–47 fill the upper part of the 48-slot array; several of them, such as 20, 24, 25,
     * 39, 45 and 47, are also passed to the superclass constructor.
     */
    public companion object {
        // Index of each non-bound view inside the array built by mapBindings.
        @JvmField
        public val viewIdIndices: SparseIntArray = SparseIntArray().apply {
            put(R.id.guide_toolbar, 16)
            put(R.id.guide_start, 17)
            put(R.id.guide_end, 18)
            put(R.id.guide_bottom, 19)
            put(R.id.view_separator_top, 20)
            put(R.id.tv_scrolled_header, 21)
            put(R.id.tv_header, 22)
            put(R.id.scroll_container, 23)
            put(R.id.rv_personal_info, 24)
            put(R.id.birthday_confirmation, 25)
            put(R.id.tv_label, 26)
            put(R.id.view_separator_name, 27)
            put(R.id.tv_verify_label, 28)
            put(R.id.view_ada_separator, 29)
            put(R.id.tv_profile_ada_label, 30)
            put(R.id.img_ada_icon, 31)
            put(R.id.guide_check, 32)
            put(R.id.view_separator_dietary, 33)
            put(R.id.tv_dietary_label, 34)
            put(R.id.tv_dietary_description_label, 35)
            put(R.id.img_dietary, 36)
            put(R.id.view_separator_subscriptions, 37)
            put(R.id.tv_subscriptions_label, 38)
            put(R.id.rv_subscription, 39)
            put(R.id.view_separator_device_settings, 40)
            put(R.id.view_device_settings, 41)
            put(R.id.tv_device_settings_label, 42)
            put(R.id.img_device_settings_icon, 43)
            put(R.id.view_separator_privacy, 44)
            put(R.id.privacy_legal_section, 45)
            put(R.id.view_separator_account_deletion, 46)
            put(R.id.account_deletion_section, 47)
        }
    }
}
