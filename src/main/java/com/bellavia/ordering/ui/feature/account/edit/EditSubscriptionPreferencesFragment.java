/*
 * Shows a user's email and SMS subscription preferences and loyalty enrollment, and forwards the
 * user's actions to the injected presenter. ButterKnife binds the views in onViewCreated and
 * releases them in onDestroyView. The fragment listens on the app Bus only between onStart and
 * onStop, and asks the presenter to reload state on every onResume. Switch toggles, the enroll
 * button and zip code events go to the presenter, which answers through the View methods; these
 * set switch states, SMS notices and loyalty panels, and show full-screen toasts. The zip code and
 * loyalty un-enrollment dialogs are looked up by tag first, so a second copy is not shown while
 * one is found.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.model.event.Bus;
import com.bellavia.ordering.model.event.account.AccountBus;
import com.bellavia.ordering.model.event.account.edit.ZipCodeSetEvent;
import com.bellavia.ordering.model.event.account.loyalty.UpdateLoyaltyEnrollment;
import com.bellavia.ordering.model.user.CommunicationChannel;
import com.bellavia.ordering.model.user.SubscriptionContext;
import com.bellavia.ordering.ui.feature.account.loyaltyunenrollment.LoyaltyUnEnrollmentFragment;
import com.bellavia.ordering.ui.feature.base.BaseFragment;
import com.bellavia.ordering.ui.feature.rewards.RewardsInfoActivity;
import com.bellavia.ordering.ui.view.LinkTextView;
import com.bellavia.ordering.util.ErrorUtil;
import com.bellavia.ordering.util.StringUtils;
import com.bellavia.ordering.util.ToastUtil;
import com.bellavia.ordering.util.UIUtil;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class EditSubscriptionPreferencesFragment extends BaseFragment<EditSubscriptionPreferencesContract.Presenter>
        implements EditSubscriptionPreferencesContract.View {

    /**
     * Filled when injectPresenter calls component.inject; used for opt-in, opt-out and enrollment
     * events.
     */
    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    EditSubscriptionPreferencesContract.Presenter presenter;

    /**
     * These three bound strings are the visible labels of the privacy, terms and terms-of-use
     * links built in the styling helpers.
     */
    @BindString(R.string.privacy_policy)
    String strPrivacyPolicy;
    @BindString(R.string.terms_and_conditions)
    String strTermsAndConditions;
    @BindString(R.string.subscribe_terms_of_use)
    String strTermsOfUse;

    @BindView(R.id.member_id)
    TextView membershipId;
    @BindView(R.id.member_year)
    TextView memberYear;
    @BindView(R.id.rewards_email_terms)
    LinkTextView emailTermsAndConditions;
    @BindView(R.id.rewards_text_terms)
    LinkTextView smsTermsAndConditions;
    @BindView(R.id.un_enrolled_user)
    View unEnrolledUser;
    @BindView(R.id.enrolled_user)
    View enrolledUser;
    @BindView(R.id.edit_subscribe_pref_email)
    TextView userEmail;
    @BindView(R.id.edit_subscribe_pref_phone)
    TextView userPhone;
    @BindView(R.id.edit_subscribe_pref_email_switch)
    Switch emailSwitch;
    @BindView(R.id.edit_subscribe_pref_sms_switch)
    Switch smsSwitch;
    @BindView(R.id.edit_subscribe_pref_pending)
    TextView smsPending;
    @BindView(R.id.edit_subscribe_pref_status_message)
    TextView smsStatusMessage;
    @BindView(R.id.edit_subscribe_pref_request_date)
    TextView smsRequestDate;
    @BindView(R.id.edit_subscribe_pref_undeliverable)
    TextView smsUndeliverable;
    @BindView(R.id.rewards_header)
    View rewardsHeader;
    @BindView(R.id.rewards_tnc)
    View rewardsTnc;
    @BindView(R.id.change_subs_rewards)
    LinkTextView changeRewardsSubs;
    @BindView(R.id.loading_indicator)
    View loadingIndicator;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Set in onViewCreated and used in onDestroyView, so a view must have been created before that
     * teardown runs.
     */
    private Unbinder unbinder;

    public static Fragment newInstance() {
        return new EditSubscriptionPreferencesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call the fragment would not receive the home item in onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_edit_subscription_preferences, container, false);
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding has to come before the three setup calls, because they use the bound views and
        // strings.
        unbinder = ButterKnife.bind(this, view);

        setupToolbar();
        styleRewardsEmailPrivacyAndTerms();
        styleRewardsSmsPrivacyAndTerms();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registration lasts from onStart to onStop, so Bus events posted while the fragment is
        // stopped do not reach its @Subscribe methods.
        Bus.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The presenter reloads on every resume, so state is refreshed after returning from
        // another screen or activity.
        getPresenter().start();
    }

    @Override
    public void onStop() {
        super.onStop();

        Bus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After unbind the bound view fields are cleared, so View methods that touch them must not
        // run after onDestroyView.
        unbinder.unbind();
    }

    @Override
    public EditSubscriptionPreferencesContract.Presenter injectPresenter(ManagerComponent component) {
        // inject fills both presenter and analyticsManager; it must run before the return, or null
        // would be returned.
        component.inject(this);

        return presenter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in setupToolbar acts as Back. It reports the item as handled even
        // when no activity is attached.
        if (item.getItemId()  == android.R.id.home) {

            if (getActivity() != null) {
                getActivity().onBackPressed();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // region View

    @Override
    public void showErrors(List<com.bellavia.ordering.network.model.Error> errors) {
        // When the fragment is detached the errors are dropped instead of being shown.
        if (getContext() == null) {
            return;
        }

        ErrorUtil.showErrors(getContext(), getLayoutInflater(), errors);
    }

    @Override
    public void showLoadingIndicator(boolean isLoading) {
        // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
        if (isLoading) {
            loadingIndicator.setVisibility(android.view.View.VISIBLE);
        } else {
            loadingIndicator.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void showEmailSubscriptionState(boolean on) {
        // When the state changes, setChecked fires the switch's OnCheckedChanged binding, so this
        // also reaches toggleEmailSubscription and the presenter.
        emailSwitch.setChecked(on);
    }

    @Override
    public void showEmail(String email) {
        userEmail.setText(email);
    }

    @Override
    public void showSmsSubscriptionState(boolean on) {
        // Restores the normal SMS layout by showing the switch and hiding all the pending and
        // undeliverable views.
        smsSwitch.setVisibility(android.view.View.VISIBLE);
        smsPending.setVisibility(android.view.View.GONE);
        smsUndeliverable.setVisibility(android.view.View.GONE);
        smsStatusMessage.setVisibility(android.view.View.GONE);
        smsRequestDate.setVisibility(android.view.View.GONE);
        // As with the email switch, a real change in state here calls toggleSmsSubscription, which
        // can record the opt-in event and notify the presenter.
        smsSwitch.setChecked(on);
    }

    @Override
    public void showPhone(String phone) {
        userPhone.setText(phone);
    }

    @Override
    public void showSubscriptionConfirmation(CommunicationChannel channel, boolean on) {

        if (getActivity() != null) {
            // The activity's content root is the parent for the full-screen toast layout.
            ViewGroup customToastRoot = (ViewGroup) getActivity().findViewById(android.R.id.content);

            // Each channel and on/off pair picks its own message; any other channel, or no
            // attached activity, shows no toast.
            if (channel == CommunicationChannel.EMAIL) {

                if (on) {
                    ToastUtil.showFullScreenToast(getContext(),
                            getLayoutInflater(),
                            customToastRoot,
                            getString(R.string.edit_subscribe_subscribe_email));
                } else {
                    ToastUtil.showFullScreenToast(getContext(),
                            getLayoutInflater(),
                            customToastRoot,
                            getString(R.string.edit_subscribe_unsubscribe_email));
                }

            } else if (channel == CommunicationChannel.SMS) {

                if (on) {
                    ToastUtil.showFullScreenToast(getContext(),
                            getLayoutInflater(),
                            customToastRoot,
                            getString(R.string.edit_subscribe_subscribe_sms));
                } else {
                    ToastUtil.showFullScreenToast(getContext(),
                            getLayoutInflater(),
                            customToastRoot,
                            getString(R.string.edit_subscribe_unsubscribe_sms));
                }
            }
        }
    }

    @Override
    public void showPendingSmsSubscriptionInfo(String requestDate) {
        // The switch is hidden in the pending state; showSmsSubscriptionState makes it visible again.
        smsSwitch.setVisibility(android.view.View.GONE);

        // The status message belongs to the undeliverable state, so it is hidden when switching to
        // pending.
        smsPending.setVisibility(android.view.View.VISIBLE);
        smsStatusMessage.setVisibility(android.view.View.GONE);

        // Pending and undeliverable format the request date with the same string resource.
        smsRequestDate.setText(getString(R.string.edit_subscribe_subscribe_sms_pending_date, requestDate));
        smsRequestDate.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void showUndeliverableSmsSubscriptionInfo(String requestDate) {
        smsSwitch.setVisibility(android.view.View.GONE);

        smsUndeliverable.setVisibility(android.view.View.VISIBLE);
        smsStatusMessage.setText(R.string.edit_subscribe_subscribe_sms_undeliverable_message);
        smsStatusMessage.setVisibility(android.view.View.VISIBLE);

        smsRequestDate.setText(getString(R.string.edit_subscribe_subscribe_sms_pending_date, requestDate));
        smsRequestDate.setVisibility(android.view.View.VISIBLE);

        // The single-argument setTextAppearance used here exists from API level 23.
        userPhone.setTextAppearance(R.style.Undeliverable);

        UIUtil.setBoldText(getContext(), userPhone, true);
    }

    @Override
    public void showGetZipCode() {
        // Dialogs are shown through the fragment's FragmentManager, which is null when the
        // fragment is not attached.
        FragmentManager fm = getFragmentManager();
        DialogFragment dialogFragment = null;

        if (fm != null) {
            dialogFragment = (GetZipCodeFragment) fm.findFragmentByTag(GetZipCodeFragment.TAG);
        }

        // A new dialog is created only when none is found under the tag, so repeated calls do not
        // stack copies.
        if (dialogFragment == null) {
            dialogFragment = new GetZipCodeFragment();
            dialogFragment.show(getFragmentManager(), GetZipCodeFragment.TAG);
        }
    }

    // endregion

    // region Event Listeners

    @OnCheckedChanged(R.id.edit_subscribe_pref_email_switch)
    void toggleEmailSubscription(boolean on) {
        // This runs both for user taps and for programmatic setChecked changes from the
        // presenter's updates.
        getPresenter().updateEmailSubscription(on);
    }

    @OnCheckedChanged(R.id.edit_subscribe_pref_sms_switch)
    void toggleSmsSubscription(boolean on) {
        if (on) {
            // Only opting in is recorded in analytics; turning SMS off sends the presenter update
            // without an event.
            analyticsManager.record(AnalyticsManager.Event.ACCOUNT_OPTIN_SMS);
        }

        getPresenter().updateSmsSubscription(on);
    }

    @OnClick(R.id.enroll_button)
    void enrollInLoyalty() {
        // Loyalty enrollment is requested as an email-channel subscription, with the
        // MARKETING_LOYALTY value as the context string.
        getPresenter().subscribeToChannel(CommunicationChannel.EMAIL, SubscriptionContext.MARKETING_LOYALTY.getValue());
    }

    @OnClick(R.id.loyalty_unenrollment_link)
    void unEnrollFromLoyalty() {
        // The click is recorded even when the guard below prevents the dialog from appearing.
        analyticsManager.record(AnalyticsManager.Event.ACCOUNT_LOYALTY_OPTOUT_CLICK);

        // The dialog is shown only while the activity is neither finishing nor destroyed and a
        // fragment manager exists.
        if (getActivity() != null
                && !getActivity().isFinishing()
                && !getActivity().isDestroyed()
                && getFragmentManager() != null) {

            LoyaltyUnEnrollmentFragment fragment =
                    (LoyaltyUnEnrollmentFragment) getFragmentManager().findFragmentByTag(LoyaltyUnEnrollmentFragment.TAG);

            if (fragment == null) {
                fragment = new LoyaltyUnEnrollmentFragment();
                fragment.show(getFragmentManager(), LoyaltyUnEnrollmentFragment.TAG);
            }
        }
    }

    // endregion

    // region Event Bus

    @Subscribe
    public void completeSetProfileZipCode(ZipCodeSetEvent event) {
        // The zip code carried by the event is passed to the presenter unchanged.
        getPresenter().updateProfileZipCode(event.zipCode);
    }

    @SuppressWarnings("unused")
    @Subscribe
    private void cancelSetProfileZipCode() {
        // Calling start again reloads the subscription states from the presenter, which redraws
        // the switches.
        getPresenter().start();
    }

    // endregion

    // region Loyalty

    @Override
    public void showLoyaltyMemberId(String membershipId) {
        // An empty id hides the line instead of showing a label with nothing after it.
        if (!StringUtils.isEmpty(membershipId)) {
            this.membershipId.setText(getString(R.string.member, membershipId));
        } else {
            this.membershipId.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void showLoyaltyEnrollmentDate(String memberYear) {
        // Same rule as the member id: an empty year hides the line.
        if (!StringUtils.isEmpty(memberYear)) {
            this.memberYear.setText(getString(R.string.member_since, memberYear));
        } else {
            this.memberYear.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void showLoyaltyEnrollmentSuccess() {
        // Enrollment from this screen is tagged with EXISTING_ACCOUNT as the enrolled-from value.
        analyticsManager.recordEventWithParam(AnalyticsManager.Event.LOYALTY_ENROLLMENT,
                AnalyticsManager.Param.LOYALTY_ENROLLED_FROM,
                AnalyticsManager.LoyaltyParamValue.EXISTING_ACCOUNT.toString());

        AccountBus.loyaltyEnrollmentSuccessful(false);

        startActivity(RewardsInfoActivity.createIntent(getContext(), 1));
    }

    @Override
    public void showLoyaltyState(boolean isEnrolled) {
        // The loyalty panel and its links are shown first; then exactly one of the enrolled or
        // un-enrolled sub-panels is made visible.
        showLoyaltyView();
        showEnrolledState(isEnrolled);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void updateRewardsEnrollmentView(UpdateLoyaltyEnrollment event) {
        // Whatever the event contains, it always switches the panel to the un-enrolled state.
        showLoyaltyState(false);
    }

    // endregion

    // region Helpers

    private void setupToolbar() {

        // The hosting activity must be an AppCompatActivity, or the casts below throw.
        if (getActivity() != null) {

            ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
            ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();

            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                // The built-in title is turned off, and the screen title is written into the
                // toolbar's own TextView instead.
                actionBar.setDisplayShowTitleEnabled(false);
                toolbarTitle.setText(getString(R.string.title_subscriptions));
            }
        }
    }

    @Override
    public void resetSubscriptionStates() {
        // Resetting means reloading: it calls start through cancelSetProfileZipCode, and the
        // presenter then redraws every state.
        cancelSetProfileZipCode();
    }

    private void showLoyaltyView() {
        rewardsHeader.setVisibility(android.view.View.VISIBLE);
        // The change-subscription links are rebuilt each time the loyalty panel is shown.
        stylePOCPrivacyAndTerms();
        rewardsTnc.setVisibility(android.view.View.VISIBLE);
    }

    private void showEnrolledState(boolean isEnrolled) {
        if (isEnrolled) {
            enrolledUser.setVisibility(android.view.View.VISIBLE);
            unEnrolledUser.setVisibility(android.view.View.GONE);
        } else {
            enrolledUser.setVisibility(android.view.View.GONE);
            unEnrolledUser.setVisibility(android.view.View.VISIBLE);
        }
    }

    private void styleRewardsEmailPrivacyAndTerms() {

        // Each LinkText pairs a visible label with the URL taken from string resources.
        LinkTextView.LinkText privacyPolicy = new LinkTextView.LinkText(strPrivacyPolicy, getString(R.string.url_privacy_policy));
        LinkTextView.LinkText termsAndConditions = new LinkTextView.LinkText(strTermsAndConditions, getString(R.string.url_terms_conditions));

        emailTermsAndConditions.setLinks(privacyPolicy, termsAndConditions);
    }

    private void styleRewardsSmsPrivacyAndTerms() {

        // The SMS terms use terms of use as their second link, where the email terms use terms and
        // conditions.
        LinkTextView.LinkText privacyPolicy = new LinkTextView.LinkText(strPrivacyPolicy, getString(R.string.url_privacy_policy));
        LinkTextView.LinkText termsOfUse = new LinkTextView.LinkText(strTermsOfUse, getString(R.string.url_terms_of_use));

        smsTermsAndConditions.setLinks(privacyPolicy, termsOfUse);
    }

    private void stylePOCPrivacyAndTerms() {

        // Uses the same two links as the SMS terms, applied to the change-subscription text.
        final LinkTextView.LinkText privacyPolicy = new LinkTextView.LinkText(strPrivacyPolicy, getString(R.string.url_privacy_policy));
        final LinkTextView.LinkText termsOfUse = new LinkTextView.LinkText(strTermsOfUse, getString(R.string.url_terms_of_use));

        changeRewardsSubs.setLinks(privacyPolicy, termsOfUse);
    }

    // endregion

}
