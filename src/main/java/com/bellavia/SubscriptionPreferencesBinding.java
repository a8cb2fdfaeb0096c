/*
 * Binds a SubscriptionViewModel's LiveData fields to the views of a subscription-preferences
 * screen and sends the screen's clicks and switch toggles back to that view model. setVariable
 * stores the view model, and onFieldChange records each changed LiveData as a bit in dirtyFlags.
 * executeBindings takes and clears those bits under the object lock, re-registers one observer
 * slot per LiveData, reads each value and pushes it into the views. The four listener objects
 * carry ids 1 to 4, which bring events back to onClick and onCheckedChanged; these act only while
 * a view model is set. Several SMS-section views depend on smsSectionVisible together with another
 * field, so executeBindings derives extra high bits to decide which of those fields to read.
 */
package com.bellavia;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlinx.coroutines.flow.StateFlow;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.List;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SubscriptionPreferencesBinding extends FragmentSubscriptionsBinding implements ClickHandler2, CheckedChangeCallbackListener {

    // Views without bindings, mapped to their slot in the bindings array.
    public static final SparseIntArray viewIndices;
    /**
     * Created once in the constructor and attached to their views only on a full rebind; each id
     * picks the matching case in onClick or onCheckedChanged.
     */
    public final ClickListener clickListener1;
    public final CheckedChangeCallback checkListener3;
    public final CheckedChangeCallback checkListener4;
    public final ClickListener clickListener2;
    // Bits 0x1-0x10000 mark changed view-model fields, 0x20000 a new view model, 0x40000 a full rebind.
    public long dirtyFlags = -1L;

    static {
        // Slots 22 to 31 come after slots 0 to 21, which the constructor reads for the tagged
        // views, so mapBindings is asked for 32 slots in all.
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.guide_toolbar, 22);
        viewIndices.put(R.id.view_separator_top, 23);
        viewIndices.put(R.id.tv_header, 24);
        viewIndices.put(R.id.scroll_container, 25);
        viewIndices.put(R.id.guide_start, 26);
        viewIndices.put(R.id.guide_end, 27);
        viewIndices.put(R.id.barrier_subscription_items_separator, 28);
        viewIndices.put(R.id.email_info_icon, 29);
        viewIndices.put(R.id.sms_info_icon, 30);
        viewIndices.put(R.id.personalized_offers_content, 31);
    }

    public SubscriptionPreferencesBinding(View root) {
        // Walks the layout under root once, filling a 32-slot array from the view tags and the
        // viewIndices ids, then hands that array to the private constructor.
        this(root, ViewDataBinding.mapBindings(null, root, 32, null, viewIndices));
    }

    private SubscriptionPreferencesBinding(View root, Object[] bindings) {
        // Each cast picks a view by slot, so each slot number must match the view the superclass
        // expects at that parameter position; a mismatch fails with a ClassCastException or binds
        // the wrong view.
        super(null, root, (ChipotleButton) bindings[5], (ChipotleButton) bindings[4], (ComposeView) bindings[29], (ImageView) bindings[17], (ImageView) bindings[1], (ComposeView) bindings[31], (ComposeView) bindings[30], (SwitchMaterial) bindings[11], (SwitchMaterial) bindings[15], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[14], (TextView) bindings[16], (TextView) bindings[18], (TextView) bindings[13], (TextView) bindings[21], (TextView) bindings[6], (ComposeView) bindings[7], (View) bindings[12], (View) bindings[20], (View) bindings[8], (View) bindings[19], (View) bindings[23]);

        // Clears the tags that mapBindings read to find these views, now that each view is held in
        // a field.
        actionButton.setTag(null);
        leaveRewardsButton.setTag(null);
        undeliverableNotice.setTag(null);
        offersIcon.setTag(null);
        ((ChipotleMotionLayout) bindings[0]).setTag(null);
        emailSwitch.setTag(null);
        smsSwitch.setTag(null);
        emailText.setTag(null);
        emailLabel.setTag(null);
        rewardsMessageText.setTag(null);
        offersTitle.setTag(null);
        phoneNumberText.setTag(null);
        smsUnavailableText.setTag(null);
        smsHeaderText.setTag(null);
        smsDivider.setTag(null);
        termsText.setTag(null);
        actionDivider.setTag(null);
        groupOrderDivider.setTag(null);
        emailDivider.setTag(null);
        footerText.setTag(null);
        offersDivider.setTag(null);
        smsRow.setTag(null);

        // setRootTag links the root view to this binding. It has to come before invalidateAll,
        // whose requestRebind schedules the first full bind.
        setRootTag(root);
        // Ids 1 and 2 reach onClick and ids 3 and 4 reach onCheckedChanged. They must stay in step
        // with those switch cases and with the view each listener is attached to in
        // executeBindings.
        this.clickListener1 = new ClickListener(this, 1);
        this.checkListener3 = new CheckedChangeCallback(this, 3);
        this.checkListener4 = new CheckedChangeCallback(this, 4);
        this.clickListener2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // 82 is the only id this binding accepts, used for its view model; any other id returns
        // false so the caller knows the variable was not taken. Bit 0x20000 is set under the same
        // lock executeBindings uses to take the flags. The pass that requestRebind schedules then
        // re-registers every observer against the new view model.
        if (82 == variableId) {
            viewModel = (SubscriptionViewModel) value;
            synchronized (this) {
                this.dirtyFlags |= 0x20000L;
            }
            notifyPropertyChanged(82);
            requestRebind();
            return true;
        }

        return false;
    }

    @Override
    public final void onClick(View v, int id) {
        // Id 1 comes from the leave-rewards button and id 2 from the action button, per the
        // listeners attached in executeBindings.
        switch (id) {
            case 1: {
                SubscriptionViewModel vm = viewModel;
                // An event that arrives while no view model is set is dropped.
                if (vm == null) {
                    return;
                }

                // When confirmation is needed, posting a DialogState to dialogEvent asks for a
                // leave-rewards dialog with a cancel button and a yes button. In that case
                // leaveRewards runs only through confirmAction; otherwise it runs at once.
                if (vm.shouldConfirmLeave()) {
                    MutableLiveData field = vm.dialogEvent;
                    StringResourceHolder title = new StringResourceHolder(Integer.valueOf(R.string.chipotle_u_dialog_leave_rewards_title), null, null, 30);
                    StringResourceHolder message = new StringResourceHolder(Integer.valueOf(R.string.chipotle_u_dialog_leave_rewards_message), null, null, 30);
                    StringResourceHolder negative = new StringResourceHolder(Integer.valueOf(R.string.cancel), null, null, 30);
                    StringResourceHolder positive = new StringResourceHolder(Integer.valueOf(R.string.yes), null, null, 30);
                    // The lambda captures vm, so confirming acts on the view model that was set at
                    // click time even if another one is set before the dialog is answered.
                    Function0<Unit> confirmAction = () -> { vm.leaveRewards(); return Unit.INSTANCE; };
                    field.setValue(new DialogState(null, title, null, message, null, null, null, positive, null, negative, null, true, confirmAction, null, 0, 511349));
                } else {
                    vm.leaveRewards();
                }
            } break;
            case 2: {
                SubscriptionViewModel vm2 = viewModel;
                if (vm2 == null) {
                    return;
                }

                // Starts the loyalty consent coroutine in the view model's scope, so it is
                // cancelled along with that scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(vm2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToggleConsentCoroutine(vm2, LoyaltyConsentType.INSTANCE, null, 0));
            }
        }
    }

    @Override
    public final void onCheckedChanged(int identifier, boolean isChecked) {
        // Id 3 comes from the email switch and id 4 from the SMS switch.
        switch (identifier) {
            case 3: {
                SubscriptionViewModel vm = viewModel;
                if (vm == null) {
                    return;
                }
                // The toggle is compared with the opt-in state held in uiState, so a change that
                // already matches that state, such as the switch being set from it, sends no
                // request.
                boolean current = ((SubscriptionsState) vm.uiState.getStateFlow().getValue()).isEmailOptedIn();
                if (isChecked != current) {
                    EmailConsentType consent = EmailConsentType.INSTANCE;
                    // Switching on launches the email consent coroutine in the view model's scope;
                    // switching off calls optOut directly.
                    if (isChecked) {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToggleConsentCoroutine(vm, consent, null, 0));
                    } else {
                        vm.optOut(consent);
                    }
                }
            } break;
            case 4: {
                SubscriptionViewModel vm2 = viewModel;
                if (vm2 == null) {
                    return;
                }
                // Follows the same rule as the email case, but checks isSmsSubscribed and uses SMS
                // consent.
                boolean current = ((SubscriptionsState) vm2.uiState.getStateFlow().getValue()).isSmsSubscribed();
                if (isChecked != current) {
                    SmsConsentType consent = SmsConsentType.INSTANCE;
                    if (isChecked) {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(vm2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToggleConsentCoroutine(vm2, consent, null, 0));
                    } else {
                        vm2.optOut(consent);
                    }
                }
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Taking and zeroing the flags in one locked step means a LiveData change that lands
        // during this pass sets fresh bits and is bound on the next pass rather than lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SubscriptionViewModel vm = this.viewModel;
        // These defaults stand whenever a block is skipped or no view model is set; safeUnbox
        // turns a null Boolean into false.
        boolean loyaltyEnabled = false;
        String subText = null;
        boolean smsSubscribed = false;
        LiveData headerField = null;
        StringResourceHolder headerMessage = null;
        LiveData phoneStale = null;
        Boolean phoneValue = null;
        boolean phoneStale2 = false;
        int fontRes = 0;
        boolean groupOrderEnabled = false;
        boolean emailSubscribed = false;
        StringResourceHolder itemsTitle = null;
        List itemsList = null;
        boolean showItems = false;
        boolean groupOrderSub = false;
        String groupMessage = null;
        boolean loading = false;
        boolean isSubscribing = false;
        boolean smsOptIn = false;
        StringResourceHolder error = null;
        // 0x7FFFF covers the 17 field bits plus the new-view-model and full-rebind bits; the read
        // phase runs only when one of these is set.
        if ((dirty & 0x7FFFFL) != 0L) {
            // Each mask is the field's own bit or'd with 0x60000, so a new view model or a full
            // rebind re-reads every field. updateLiveDataRegistration points observer slot 0 at
            // the current rewardsVisible, or releases the slot when it is null. Each slot number
            // matches the bit that onFieldChange sets for it.
            if ((dirty & 0x60001L) != 0L) {
                LiveData loyaltyField = null;
                if (vm != null) {
                    loyaltyField = vm.rewardsVisible;
                }
                updateLiveDataRegistration(0, loyaltyField);
                Boolean loyaltyValue = loyaltyField != null ? (Boolean) loyaltyField.getValue() : null;
                loyaltyEnabled = ViewDataBinding.safeUnbox(loyaltyValue);
            }
            if ((dirty & 0x60002L) != 0L) {
                LiveData subField = null;
                if (vm != null) {
                    subField = vm.emailAddress;
                }
                // Observer slot 1 follows emailAddress; without a view model the text stays null.
                updateLiveDataRegistration(1, subField);
                if (subField != null) {
                    subText = (String) subField.getValue();
                }
            }
            if ((dirty & 0x60004L) != 0L) {
                LiveData smsSubField = null;
                if (vm != null) {
                    smsSubField = vm.emailSectionVisible;
                }
                updateLiveDataRegistration(2, smsSubField);
                Boolean smsValue = smsSubField != null ? (Boolean) smsSubField.getValue() : null;
                smsSubscribed = ViewDataBinding.safeUnbox(smsValue);
            }
            if ((dirty & 0x60008L) != 0L) {
                if (vm != null) {
                    headerField = vm.smsHeader;
                }
                updateLiveDataRegistration(3, headerField);
                if (headerField != null) {
                    headerMessage = (StringResourceHolder) headerField.getValue();
                }
            }
            if ((dirty & 0x60010L) != 0L) {
                if (vm != null) {
                    phoneStale = vm.phoneUndeliverable;
                }
                updateLiveDataRegistration(4, phoneStale);
                if (phoneStale != null) {
                    phoneValue = (Boolean) phoneStale.getValue();
                }
                // A missing view model or value counts as deliverable, so the normal style is
                // chosen.
                phoneStale2 = ViewDataBinding.safeUnbox(phoneValue);
                if ((dirty & 0x60010L) != 0L) {
                    if (phoneStale2) {
                        dirty |= 0x10000000L;
                    } else {
                        dirty |= 0x8000000L;
                    }
                }
                // A true phoneUndeliverable selects the undeliverable text style; this style
                // follows the value even while the SMS section is hidden.
                fontRes = !phoneStale2 ? R.style.SubscriptionPhoneNumberText : R.style.SubscriptionPhoneNumberTextUnDeliverable;
            }
            if ((dirty & 0x60020L) != 0L) {
                LiveData groupOrderField = null;
                if (vm != null) {
                    groupOrderField = vm.groupOrderVisible;
                }
                updateLiveDataRegistration(5, groupOrderField);
                Boolean groupValue = groupOrderField != null ? (Boolean) groupOrderField.getValue() : null;
                groupOrderEnabled = ViewDataBinding.safeUnbox(groupValue);
            }
            if ((dirty & 0x60040L) != 0L) {
                LiveData emailSubField = null;
                if (vm != null) {
                    emailSubField = vm.emailChecked;
                }
                updateLiveDataRegistration(6, emailSubField);
                Boolean emailValue = emailSubField != null ? (Boolean) emailSubField.getValue() : null;
                emailSubscribed = ViewDataBinding.safeUnbox(emailValue);
            }
            // termsText (slot 7, bit 0x80) and termsArgs (slot 13, bit 0x2000) share one block
            // because the terms view is formatted from both together, so a change to either
            // re-reads both.
            if ((dirty & 0x62080L) != 0L) {
                LiveData titleField = null;
                LiveData itemsField = null;
                if (vm != null) {
                    titleField = vm.termsText;
                    itemsField = vm.termsArgs;
                }
                updateLiveDataRegistration(7, titleField);
                updateLiveDataRegistration(13, itemsField);
                if (titleField != null) {
                    itemsTitle = (StringResourceHolder) titleField.getValue();
                }
                if (itemsField != null) {
                    itemsList = (List) itemsField.getValue();
                }
            }
            if ((dirty & 0x60200L) != 0L) {
                LiveData showItemsField = null;
                if (vm != null) {
                    showItemsField = vm.offersVisible;
                }
                // Slot 9 follows offersVisible, which drives three offers views further down.
                updateLiveDataRegistration(9, showItemsField);
                Boolean showItemsValue = showItemsField != null ? (Boolean) showItemsField.getValue() : null;
                showItems = ViewDataBinding.safeUnbox(showItemsValue);
            }
            if ((dirty & 0x60400L) != 0L) {
                LiveData groupOrderField2 = null;
                if (vm != null) {
                    groupOrderField2 = vm.smsChecked;
                }
                updateLiveDataRegistration(10, groupOrderField2);
                Boolean groupValue2 = groupOrderField2 != null ? (Boolean) groupOrderField2.getValue() : null;
                groupOrderSub = ViewDataBinding.safeUnbox(groupValue2);
            }
            if ((dirty & 0x60800L) != 0L) {
                LiveData groupField = null;
                if (vm != null) {
                    groupField = vm.phoneNumber;
                }
                updateLiveDataRegistration(11, groupField);
                if (groupField != null) {
                    groupMessage = (String) groupField.getValue();
                }
            }
            if ((dirty & 0x61000L) != 0L) {
                LiveData loadingField = null;
                if (vm != null) {
                    loadingField = vm.actionVisible;
                }
                updateLiveDataRegistration(12, loadingField);
                Boolean loadingValue = loadingField != null ? (Boolean) loadingField.getValue() : null;
                loading = ViewDataBinding.safeUnbox(loadingValue);
            }
            // smsSectionVisible is read when its own bit 0x4000 is set, and also when
            // phoneUndeliverable (0x10), smsHeader (0x8) or smsUnavailable (0x100) changes,
            // because each visibility derived from those fields is gated by it.
            if ((dirty & 0x64118L) != 0L) {
                LiveData isSubscribingField = null;
                if (vm != null) {
                    isSubscribingField = vm.smsSectionVisible;
                }
                updateLiveDataRegistration(14, isSubscribingField);
                Boolean subValue = isSubscribingField != null ? (Boolean) isSubscribingField.getValue() : null;
                isSubscribing = ViewDataBinding.safeUnbox(subValue);
                // When the section is visible, bits 0x100000, 0x4400000 and 0x1000000 ask the
                // blocks below to read phoneUndeliverable, smsUnavailable and smsHeader. When it
                // is hidden those reads are skipped and the derived values stay false.
                if ((dirty & 0x64010L) != 0L) {
                    if (isSubscribing) {
                        dirty |= 0x100000L;
                    } else {
                        dirty |= 0x80000L;
                    }
                }
                if ((dirty & 0x64100L) != 0L) {
                    if (isSubscribing) {
                        dirty |= 0x4400000L;
                    } else {
                        dirty |= 0x2200000L;
                    }
                }
                if ((dirty & 0x64008L) != 0L) {
                    if (isSubscribing) {
                        dirty |= 0x1000000L;
                    } else {
                        dirty |= 0x800000L;
                    }
                }
                if ((dirty & 0x64000L) != 0L) {
                    if (isSubscribing) {
                        dirty |= 0x40000000L;
                    } else {
                        dirty |= 0x20000000L;
                    }
                }
            }
            if ((dirty & 0x68000L) != 0L) {
                LiveData smsOptInField = null;
                if (vm != null) {
                    smsOptInField = vm.footerVisible;
                }
                // Slot 15 follows footerVisible, which drives the footer text alone.
                updateLiveDataRegistration(15, smsOptInField);
                Boolean smsOptInValue = smsOptInField != null ? (Boolean) smsOptInField.getValue() : null;
                smsOptIn = ViewDataBinding.safeUnbox(smsOptInValue);
            }
            if ((dirty & 0x70000L) != 0L) {
                LiveData errorField = null;
                if (vm != null) {
                    errorField = vm.rewardsMessage;
                }
                // Slot 16 follows rewardsMessage; it has its own bit 0x10000, so mask 0x70000 also
                // covers the view-model and rebind bits.
                updateLiveDataRegistration(16, errorField);
                if (errorField != null) {
                    error = (StringResourceHolder) errorField.getValue();
                }
            }
        }

        boolean headerDisplay = false;
        // This block can run when only the section bit changed, so smsHeader is fetched here too.
        // The header counts as present when its message is non-null.
        if ((dirty & 0x1000000L) != 0L) {
            if (vm != null) {
                headerField = vm.smsHeader;
            }
            updateLiveDataRegistration(3, headerField);
            if (headerField != null) {
                headerMessage = (StringResourceHolder) headerField.getValue();
            }
            headerDisplay = headerMessage != null;
        }

        // Re-reads phoneUndeliverable for the same reason, so phoneStale2 is current when the
        // section becomes visible without that field changing.
        if ((dirty & 0x100000L) != 0L) {
            if (vm != null) {
                phoneStale = vm.phoneUndeliverable;
            }
            updateLiveDataRegistration(4, phoneStale);
            phoneStale2 = ViewDataBinding.safeUnbox(phoneStale != null ? (Boolean) phoneStale.getValue() : phoneValue);
            if ((dirty & 0x60010L) != 0L) {
                if (phoneStale2) {
                    dirty |= 0x10000000L;
                } else {
                    dirty |= 0x8000000L;
                }
            }
        }

        boolean unavailable = false;
        boolean isNotSubscribing = false;
        // smsUnavailable (slot 8) is read only while the section is visible; bit 0x400000 also
        // derives its negation, which decides whether the SMS switch shows.
        if ((dirty & 0x4400000L) != 0L) {
            LiveData loadingField2 = null;
            if (vm != null) {
                loadingField2 = vm.smsUnavailable;
            }
            updateLiveDataRegistration(8, loadingField2);
            Boolean loadingValue2 = loadingField2 != null ? (Boolean) loadingField2.getValue() : null;
            unavailable = ViewDataBinding.safeUnbox(loadingValue2);
            if ((dirty & 0x400000L) != 0L) {
                isNotSubscribing = !unavailable;
            }
        }

        boolean errorDisplay = false;
        if ((dirty & 0x64000L) != 0L) {
            // The SMS divider's visibility equals smsSectionVisible.
            errorDisplay = isSubscribing ? true : false;
        }

        boolean phoneStalePadded = false;
        if ((dirty & 0x64010L) != 0L) {
            // For example, a visible section with an undeliverable phone shows the notice; a
            // hidden section hides it whatever phoneUndeliverable holds.
            phoneStalePadded = !isSubscribing ? false : phoneStale2;
        }

        boolean paginationInactive = false;
        boolean showInactive = false;
        if ((dirty & 0x64100L) != 0L) {
            // With the section visible, a true smsUnavailable shows the unavailable text and hides
            // the switch, and false does the reverse. With the section hidden, both stay hidden.
            paginationInactive = !isSubscribing ? false : unavailable;
            showInactive = !isSubscribing ? false : isNotSubscribing;
        }

        boolean headerVisible2 = false;
        if ((dirty & 0x64008L) != 0L) {
            // The SMS header shows only when the section is visible and a header message exists.
            headerVisible2 = !isSubscribing ? false : headerDisplay;
        }

        // Each view update below uses the same mask as the block that read its value, so views
        // whose inputs did not change are left alone.
        if ((dirty & 0x61000L) != 0L) {
            BindingAdapters2.setVisible(this.actionButton, loading, null);
            BindingAdapters2.setVisible(this.actionDivider, loading, null);
        }

        // Listeners are attached only on a full rebind, since the listener objects stay the same
        // for the life of this binding.
        if ((dirty & 0x40000L) != 0L) {
            BindingAdapters2.setOnClick(this.actionButton, this.clickListener2, null);
            BindingAdapters2.setOnClick(this.leaveRewardsButton, this.clickListener1, null);
            this.emailSwitch.setOnCheckedChangeListener(this.checkListener3);
            this.smsSwitch.setOnCheckedChangeListener(this.checkListener4);
        }

        // rewardsVisible drives both the leave-rewards button and the rewards message.
        if ((dirty & 0x60001L) != 0L) {
            BindingAdapters2.setVisible(this.leaveRewardsButton, loyaltyEnabled, null);
            BindingAdapters2.setVisible(this.rewardsMessageText, loyaltyEnabled, null);
        }

        if ((dirty & 0x64010L) != 0L) {
            BindingAdapters2.setVisible(this.undeliverableNotice, phoneStalePadded, null);
        }

        if ((dirty & 0x60200L) != 0L) {
            BindingAdapters2.setVisible(this.offersIcon, showItems, null);
            BindingAdapters2.setVisible(this.offersTitle, showItems, null);
            BindingAdapters2.setVisible(this.offersDivider, showItems, null);
        }

        if ((dirty & 0x60040L) != 0L) {
            // The email switch's checked state comes from emailChecked, while the email row's
            // visibility comes from emailSectionVisible.
            CompoundButtonBindingAdapter.setChecked(this.emailSwitch, emailSubscribed);
        }

        if ((dirty & 0x60004L) != 0L) {
            BindingAdapters2.setVisible(this.emailSwitch, smsSubscribed, null);
            BindingAdapters2.setVisible(this.emailText, smsSubscribed, null);
            BindingAdapters2.setVisible(this.emailLabel, smsSubscribed, null);
            BindingAdapters2.setVisible(this.emailDivider, smsSubscribed, null);
        }

        if ((dirty & 0x60400L) != 0L) {
            // The SMS switch's checked state comes from smsChecked; its visibility is decided
            // separately, from smsSectionVisible and smsUnavailable.
            CompoundButtonBindingAdapter.setChecked(this.smsSwitch, groupOrderSub);
        }

        if ((dirty & 0x64100L) != 0L) {
            BindingAdapters2.setVisible(this.smsSwitch, showInactive, null);
            BindingAdapters2.setVisible(this.smsUnavailableText, paginationInactive, null);
        }

        if ((dirty & 0x60002L) != 0L) {
            TextViewBindingAdapter.setText(this.emailText, subText);
        }

        if ((dirty & 0x70000L) != 0L) {
            // rewardsMessage is a StringResourceHolder, which ErrorTextBinder resolves into the
            // text.
            ErrorTextBinder.setResourceText(this.rewardsMessageText, error);
        }

        if ((dirty & 0x60800L) != 0L) {
            TextViewBindingAdapter.setText(this.phoneNumberText, groupMessage);
        }

        if ((dirty & 0x60010L) != 0L) {
            // Applies the style chosen from phoneUndeliverable in the read phase.
            ErrorTextBinder.setTextStyle(this.phoneNumberText, fontRes);
        }

        if ((dirty & 0x64000L) != 0L) {
            // The phone number text and the SMS row follow smsSectionVisible directly.
            BindingAdapters2.setVisible(this.phoneNumberText, isSubscribing, null);
            BindingAdapters2.setVisible(this.smsDivider, errorDisplay, null);
            BindingAdapters2.setVisible(this.smsRow, isSubscribing, null);
        }

        if ((dirty & 0x60008L) != 0L) {
            // The SMS header text is set from its holder in a bold font, whether or not the header
            // is then shown.
            ErrorTextBinder.setResourceTextWithFont(this.smsHeaderText, headerMessage, R.font.gothamhtf_bold);
        }

        if ((dirty & 0x64008L) != 0L) {
            BindingAdapters2.setVisible(this.smsHeaderText, headerVisible2, null);
        }

        if ((dirty & 0x62080L) != 0L) {
            ErrorTextBinder.setFormattedText(this.termsText, itemsTitle, itemsList);
        }

        if ((dirty & 0x60020L) != 0L) {
            // groupOrderVisible drives the group-order divider alone.
            BindingAdapters2.setVisible(this.groupOrderDivider, groupOrderEnabled, null);
        }

        if ((dirty & 0x68000L) != 0L) {
            BindingAdapters2.setVisible(this.footerText, smsOptIn, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any bit is left, reading it under the lock the writers
            // use.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than or'ing drops any bits already set; that is enough because
            // every read block's mask includes 0x40000.
            this.dirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    // Each registered field index sets its own dirty bit.
    @Override
    public final boolean onFieldChange(int index, Object field, int state) {
        switch (index) {
            case 0: {
                LiveData f = (LiveData) field;
                // Only state 0 counts as a change to the LiveData itself; returning true lets the
                // data-binding runtime schedule a rebind. For example, index 13, termsArgs, sets
                // bit 0x2000.
                if (state != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
            case 1: {
                LiveData f2 = (LiveData) field;
                if (state != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
                return true;
            }
            case 2: {
                LiveData f3 = (LiveData) field;
                if (state != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4L;
                }
                return true;
            }
            case 3: {
                LiveData f4 = (LiveData) field;
                if (state != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8L;
                }
                return true;
            }
            case 4: {
                LiveData f5 = (LiveData) field;
                if (state != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 5: {
                LiveData f6 = (LiveData) field;
                if (state != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 6: {
                LiveData f7 = (LiveData) field;
                if (state != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 7: {
                LiveData f8 = (LiveData) field;
                if (state != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x80L;
                }
                return true;
            }
            case 8: {
                LiveData f9 = (LiveData) field;
                if (state != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x100L;
                }
                return true;
            }
            case 9: {
                LiveData f10 = (LiveData) field;
                if (state != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x200L;
                }
                return true;
            }
            case 10: {
                LiveData f11 = (LiveData) field;
                if (state != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x400L;
                }
                return true;
            }
            case 11: {
                LiveData f12 = (LiveData) field;
                if (state != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x800L;
                }
                return true;
            }
            case 12: {
                LiveData f13 = (LiveData) field;
                if (state != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 13: {
                LiveData f14 = (LiveData) field;
                if (state != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x2000L;
                }
                return true;
            }
            case 14: {
                LiveData f15 = (LiveData) field;
                if (state != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x4000L;
                }
                return true;
            }
            case 15: {
                LiveData f16 = (LiveData) field;
                if (state != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x8000L;
                }
                return true;
            }
            // Index 16 belongs to rewardsMessage; its bit 0x10000 is the highest field bit, just
            // below the new-view-model bit 0x20000.
            case 16: {
                LiveData f17 = (LiveData) field;
                if (state != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x10000L;
                }
                return true;
            }
            // Any index with no registered LiveData is reported as unhandled.
            default:
                return false;
        }
    }
}
