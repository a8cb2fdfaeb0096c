/*
 * Binds an EditSubscriptionPreferencesFragment to its inflated layout. The constructor looks up
 * each required view by id and assigns it to a fragment field. It wires the two switches and the
 * two loyalty buttons to fragment methods, and copies three string resources into fields. unbind
 * reverses this: it clears the fragment's fields and detaches every listener the constructor
 * attached. The constructor runs once per inflated view and unbind at most once afterwards,
 * because a second unbind throws.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import android.content.res.Resources;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.LinkTextView;

public class EditSubscriptionPreferencesFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the views; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private EditSubscriptionPreferencesFragment target;
    /**
     * Views that carry listeners are kept here apart from the fragment's fields, so unbind can
     * still reach them after clearing those fields; the two loyalty buttons have no fragment field
     * at all.
     */
    private View emailSwitchView;
    private View smsSwitchView;
    private View enrollInLoyaltyView;
    private View unEnrollFromLoyaltyView;

    public EditSubscriptionPreferencesFragment_ViewBinding(final EditSubscriptionPreferencesFragment target, View source) {
        this.target = target;
        // Each required lookup fails with the quoted description when the id is missing from the
        // layout, and the AsType variants also check the view's class, so a layout that lacks or
        // retypes one of these views fails here rather than on first use.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.loadingIndicator = Utils.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
        // The switch is looked up once as a plain View, then cast for the fragment field and also
        // kept as emailSwitchView so its listener can be removed later.
        View view = Utils.findRequiredView(source, R.id.edit_subscribe_pref_email_switch, "field 'emailSwitch' and method 'toggleEmailSubscription'");
        target.emailSwitch = Utils.castView(view, R.id.edit_subscribe_pref_email_switch, "field 'emailSwitch'", Switch.class);
        this.emailSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // This fires for user taps and also for programmatic setChecked calls, and it passes
            // the new checked state straight to the fragment.
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.toggleEmailSubscription(isChecked);
            }
        });
        target.userEmail = Utils.findRequiredViewAsType(source, R.id.edit_subscribe_pref_email, "field 'userEmail'", TextView.class);
        // Same pattern as the email switch, reusing the local view variable for the SMS switch.
        view = Utils.findRequiredView(source, R.id.edit_subscribe_pref_sms_switch, "field 'smsSwitch' and method 'toggleSmsSubscription'");
        target.smsSwitch = Utils.castView(view, R.id.edit_subscribe_pref_sms_switch, "field 'smsSwitch'", Switch.class);
        this.smsSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.toggleSmsSubscription(isChecked);
            }
        });
        target.userPhone = Utils.findRequiredViewAsType(source, R.id.edit_subscribe_pref_phone, "field 'userPhone'", TextView.class);
        target.smsPending = Utils.findRequiredViewAsType(source, R.id.edit_subscribe_pref_pending, "field 'smsPending'", TextView.class);
        target.smsUndeliverable = Utils.findRequiredViewAsType(source, R.id.edit_subscribe_pref_undeliverable, "field 'smsUndeliverable'", TextView.class);
        target.smsStatusMessage = Utils.findRequiredViewAsType(source, R.id.edit_subscribe_pref_status_message, "field 'smsStatusMessage'", TextView.class);
        target.smsRequestDate = Utils.findRequiredViewAsType(source, R.id.edit_subscribe_pref_request_date, "field 'smsRequestDate'", TextView.class);
        target.rewardsHeader = Utils.findRequiredView(source, R.id.rewards_header, "field 'rewardsHeader'");
        target.changeRewardsSubs = Utils.findRequiredViewAsType(source, R.id.change_subs_rewards, "field 'changeRewardsSubs'", LinkTextView.class);
        target.rewardsTnc = Utils.findRequiredView(source, R.id.rewards_tnc, "field 'rewardsTnc'");
        target.unEnrolledUser = Utils.findRequiredView(source, R.id.un_enrolled_user, "field 'unEnrolledUser'");
        target.enrolledUser = Utils.findRequiredView(source, R.id.enrolled_user, "field 'enrolledUser'");
        target.emailTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.rewards_email_terms, "field 'emailTermsAndConditions'", LinkTextView.class);
        target.smsTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.rewards_text_terms, "field 'smsTermsAndConditions'", LinkTextView.class);
        target.membershipId = Utils.findRequiredViewAsType(source, R.id.member_id, "field 'membershipId'", TextView.class);
        target.memberYear = Utils.findRequiredViewAsType(source, R.id.member_year, "field 'memberYear'", TextView.class);
        // Only a click listener is needed for this button, so no fragment field is assigned, just
        // the local reference kept for unbind.
        view = Utils.findRequiredView(source, R.id.enroll_in_loyalty, "method 'enrollInLoyalty'");
        this.enrollInLoyaltyView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // starts one enrollment; the listener is handed to
        // InstrumentationCallbacks.setOnClickListenerCalled instead of being set on the view
        // directly.
        InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.enrollInLoyalty();
            }
        });
        view = Utils.findRequiredView(source, R.id.un_enroll_from_loyalty, "method 'unEnrollFromLoyalty'");
        this.unEnrollFromLoyaltyView = view;
        InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.unEnrollFromLoyalty();
            }
        });
        // Strings are resolved through the source view's context, so they follow that context's
        // configuration, such as its locale.
        Resources resources = source.getContext().getResources();
        target.strPrivacyPolicy = resources.getString(R.string.privacy_policy);
        target.strTermsAndConditions = resources.getString(R.string.terms_and_conditions);
        target.strTermsOfUse = resources.getString(R.string.subscribe_terms_of_use);
    }

    public void unbind() {
        // Copying to a local lets this.target be cleared first, so any later unbind call sees null
        // and throws.
        EditSubscriptionPreferencesFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.toolbar = null;
            target.toolbarTitle = null;
            target.loadingIndicator = null;
            target.emailSwitch = null;
            target.userEmail = null;
            target.smsSwitch = null;
            target.userPhone = null;
            target.smsPending = null;
            target.smsUndeliverable = null;
            target.smsStatusMessage = null;
            target.smsRequestDate = null;
            target.rewardsHeader = null;
            target.changeRewardsSubs = null;
            target.rewardsTnc = null;
            target.unEnrolledUser = null;
            target.enrolledUser = null;
            target.emailTermsAndConditions = null;
            target.smsTermsAndConditions = null;
            target.membershipId = null;
            target.memberYear = null;
            ((CompoundButton) this.emailSwitchView).setOnCheckedChangeListener(null);
            this.emailSwitchView = null;
            ((CompoundButton) this.smsSwitchView).setOnCheckedChangeListener(null);
            this.smsSwitchView = null;
            // Passing null through the same InstrumentationCallbacks call clears the click
            // listener that the constructor set.
            InstrumentationCallbacks.setOnClickListenerCalled(this.enrollInLoyaltyView, null);
            this.enrollInLoyaltyView = null;
            InstrumentationCallbacks.setOnClickListenerCalled(this.unEnrollFromLoyaltyView, null);
            this.unEnrollFromLoyaltyView = null;
            return;
        }
    }
}
