/*
 * Drives the subscription preferences screen: it loads the profile, caches the zip code and turns
 * email and SMS switch changes into subscribe or unsubscribe requests through
 * PreferenceRepository. start fetches the profile, which fills in email, phone, loyalty details
 * and the switch states. Subscribing needs a zip code; when none is known, the channel is
 * remembered in selectedChannel and the view is asked for one, and updateProfileZipCode later
 * saves it and sends the pending subscription. Requests are added to the base presenter's
 * composite disposable. The three update requests reset the switches and show errors on failure,
 * and on success the states are read back from the repositories.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.user.CommunicationChannel;
import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.model.user.Subscription;
import com.bellavia.ordering.model.user.SubscriptionContext;
import com.bellavia.ordering.network.model.customer.CustomerUpdateResponse;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.PreferenceRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;
import com.bellavia.ordering.util.DateUtil;
import com.bellavia.ordering.util.StringUtils;
import com.bellavia.ordering.util.SubscriptionUtil;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;

public class EditSubscriptionPreferencesPresenter extends BasePresenter<EditSubscriptionPreferencesContract.View> implements EditSubscriptionPreferencesContract.Presenter {

    /**
     * The channel waiting for a zip code. It is set only when a subscribe toggle finds no zip
     * code, and updateProfileZipCode reads it once the zip is saved; it stays null if
     * updateProfileZipCode runs before any such toggle.
     */
    private CommunicationChannel selectedChannel;
    /**
     * Cached zip code, filled from the loaded profile or from updateProfileZipCode; a null or
     * empty value makes the next subscribe toggle ask for a zip code first.
     */
    private String zipCode;

    private AccountRepository accountRepository;
    private PreferenceRepository preferenceRepository;

    public EditSubscriptionPreferencesPresenter(AccountRepository accountRepository, PreferenceRepository preferenceRepository) {
        this.accountRepository = accountRepository;
        this.preferenceRepository = preferenceRepository;
    }

    @Override
    public void start() {
        // The profile load also refreshes the switch states, so the screen shows real values only
        // after this request returns.
        getProfileInfo();
    }

    @Override
    public void updateEmailSubscription(boolean subscribe) {
        // A request goes out only when the requested state differs from the stored flag; for
        // example, with email stored as subscribed, a true toggle does nothing, while false leads
        // to an unsubscribe.
        if (subscribe != preferenceRepository.isSubscribedToEmail()) {
            if (subscribe) {
                // Without a zip code the channel is parked and the view asks for one; the actual
                // subscription is sent later from updateProfileZipCode.
                if (StringUtils.isEmpty(zipCode)) {
                    selectedChannel = CommunicationChannel.EMAIL;
                    getView().showGetZipCode();
                } else {
                    subscribeToChannel(CommunicationChannel.EMAIL, SubscriptionContext.MARKETING.getValue());
                }
            } else {
                // Unsubscribing never asks for a zip code.
                unsubscribeFromChannel(CommunicationChannel.EMAIL, SubscriptionContext.MARKETING.getValue());
            }
        }
    }

    @Override
    public void updateSmsSubscription(boolean subscribe) {
        // Mirrors updateEmailSubscription, using the SMS flag and channel.
        if (subscribe != preferenceRepository.isSubscribedToSms()) {
            if (subscribe) {
                if (StringUtils.isEmpty(zipCode)) {
                    selectedChannel = CommunicationChannel.SMS;
                    getView().showGetZipCode();
                } else {
                    subscribeToChannel(CommunicationChannel.SMS, SubscriptionContext.MARKETING.getValue());
                }
            } else {
                unsubscribeFromChannel(CommunicationChannel.SMS, SubscriptionContext.MARKETING.getValue());
            }
        }
    }

    @Override
    public void updateProfileZipCode(String zipCode) {
        // The zip code is cached before the request is made, so it stays set even if the update
        // fails, and later toggles then skip the zip prompt.
        this.zipCode = zipCode;

        // Only the zip code is set on a fresh ProfileInfo before it is sent to the account
        // repository.
        ProfileInfo profileInfo = new ProfileInfo();
        profileInfo.realmSet$zipCode(zipCode);

        getCompositeDisposable().add(accountRepository.updateProfileInfo(profileInfo, false)
                .subscribeWith(new DisposableSubscriber<DataResult<CustomerUpdateResponse>>() {

                    @Override
                    protected void onStart() {
                        super.onStart();

                        // Callbacks check isViewAttached before touching the view, because results
                        // can arrive after the view has detached.
                        if (!isViewAttached()) {
                            return;
                        }

                        getView().showLoadingIndicator(true);
                    }

                    @Override
                    public void onNext(DataResult<CustomerUpdateResponse> result) {
                        if (!isViewAttached()) {
                            return;
                        }

                        getView().showLoadingIndicator(false);

                        // Errors in the result reset the switches to the stored state. Otherwise a
                        // second request subscribes the parked channel with the marketing context.
                        if(result.getErrors() != null) {
                            getView().resetSubscriptionStates();
                            getView().showErrors(result.getErrors());
                        } else {
                            subscribeToChannel(selectedChannel, SubscriptionContext.MARKETING.getValue());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A thrown failure hides the indicator, resets the switches and shows
                        // errors with a null list.
                        if (isViewAttached()) {
                            getView().showLoadingIndicator(false);
                            getView().resetSubscriptionStates();
                            getView().showErrors(null);
                        }
                    }

                    @Override
                    public void onComplete() {}
                }));
    }

    @Override
    public void subscribeToChannel(CommunicationChannel channel, String context) {
        // The toggles always pass the marketing context; the loyalty branch below runs only when a
        // caller passes the email channel with the marketing-loyalty context.
        getCompositeDisposable().add(preferenceRepository.subscribeToChannel(channel, context)
                .subscribeWith(new DisposableSubscriber<DataResult<CustomerUpdateResponse>>() {

                    @Override
                    protected void onStart() {
                        super.onStart();

                        if (!isViewAttached()) {
                            return;
                        }

                        getView().showLoadingIndicator(true);
                    }

                    @Override
                    public void onNext(DataResult<CustomerUpdateResponse> result) {
                        if (!isViewAttached()) {
                            return;
                        }

                        getView().showLoadingIndicator(false);

                        if(result.getErrors() != null) {
                            getView().resetSubscriptionStates();
                            getView().showErrors(result.getErrors());
                        } else {
                            //an email subscription with the marketing_loyalty context
                            //means the user has just enrolled in loyalty
                            if(CommunicationChannel.EMAIL.equals(channel) && SubscriptionContext.MARKETING_LOYALTY.getValue().equals(context)){
                                // Enrollment changes the loyalty details, so the whole profile is
                                // reloaded, and that reload also refreshes the switch states.
                                getProfileInfo();
                                getView().showLoyaltyEnrollmentSuccess();
                            } else {
                                if (CommunicationChannel.SMS.equals(channel)) {
                                    // A successful SMS change in either direction marks the text
                                    // subscription setting as handled in the repository.
                                    preferenceRepository.setHandledTextSubscriptionSetting(true);
                                }
                                getView().showSubscriptionConfirmation(channel, true);
                                // States are read back from PreferenceRepository, not from the
                                // switches, so the screen reflects what the repository now stores.
                                updateSubscriptionStates();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showLoadingIndicator(false);
                            getView().resetSubscriptionStates();
                            getView().showErrors(null);
                        }
                    }

                    @Override
                    public void onComplete() {}
                }));
    }

    /**
     * Follows the same flow as subscribeToChannel without the loyalty branch, and shows the
     * confirmation with false.
     */
    private void unsubscribeFromChannel(final CommunicationChannel channel, String context) {
        getCompositeDisposable().add(preferenceRepository.unsubscribeFromChannel(channel, context)
                .subscribeWith(new DisposableSubscriber<DataResult<CustomerUpdateResponse>>() {

                    @Override
                    protected void onStart() {
                        super.onStart();

                        if (!isViewAttached()) {
                            return;
                        }

                        getView().showLoadingIndicator(true);
                    }

                    @Override
                    public void onNext(DataResult<CustomerUpdateResponse> result) {
                        if (!isViewAttached()) {
                            return;
                        }

                        getView().showLoadingIndicator(false);

                        if(result.getErrors() != null) {
                            getView().resetSubscriptionStates();
                            getView().showErrors(result.getErrors());
                        } else {
                            if (CommunicationChannel.SMS.equals(channel)) {
                                preferenceRepository.setHandledTextSubscriptionSetting(true);
                            }
                            getView().showSubscriptionConfirmation(channel, false);
                            updateSubscriptionStates();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showLoadingIndicator(false);
                            getView().resetSubscriptionStates();
                            getView().showErrors(null);
                        }
                    }

                    @Override
                    public void onComplete() {}
                }));
    }

    private void updateSubscriptionStates() {
        String smsUpdatedDate = null;
        String updatedDate = preferenceRepository.getSubscriptionUpdateDate(CommunicationChannel.SMS);
        if (updatedDate != null) {
            // The SMS date is reformatted for display only when a date is stored; for example,
            // when none is stored, both values stay null.
            smsUpdatedDate = DateUtil.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ", updatedDate, "MMM. dd, yyyy - hh:mm aa zzz");
        }

        // The email state is shown every time, while SMS gets exactly one of three displays:
        // undeliverable first, then pending, then the plain switch state.
        getView().showEmailSubscriptionState(preferenceRepository.isSubscribedToEmail());
        if (preferenceRepository.isSmsUndeliverable()) {
            // The undeliverable text falls back to the raw stored date when formatting yields
            // null, whereas the pending text receives only the formatted value.
            getView().showUndeliverableSmsSubscriptionInfo(smsUpdatedDate != null ? smsUpdatedDate : updatedDate);
        } else if (preferenceRepository.isSmsSubscriptionPending()) {
            getView().showPendingSmsSubscriptionInfo(smsUpdatedDate);
        } else {
            getView().showSmsSubscriptionState(preferenceRepository.isSubscribedToSms());
        }
    }

    private void getProfileInfo() {
        // There is no onStart override here, so this load never turns the loading indicator on;
        // its result only turns it off.
        getCompositeDisposable().add(accountRepository.getProfileInfo(false)
                .subscribeWith(new DisposableSubscriber<DataResult<ProfileInfo>>() {

                    @Override
                    public void onNext(DataResult<ProfileInfo> result) {
                        if (!isViewAttached()) {
                            return;
                        }

                        getView().showLoadingIndicator(false);

                        // Success needs both no errors and non-null data; a result with neither
                        // errors nor data still goes to showErrors, which then receives null.
                        if (result.getErrors() == null && result.getData() != null) {
                            // The loaded zip code overwrites the cache, so a profile without one
                            // makes the next subscribe toggle prompt for it.
                            zipCode = result.getData().realmGet$zipCode();
                            getView().showEmail(result.getData().realmGet$email());
                            getView().showPhone(result.getData().realmGet$phone());
                            // Member id and year are filled in only for enrolled users, while the
                            // loyalty state is shown for everyone.
                            if (accountRepository.isEnrolledInLoyalty()) {
                                showLoyaltyInfo(result.getData());
                            }
                            getView().showLoyaltyState(accountRepository.isEnrolledInLoyalty());
                            updateSubscriptionStates();
                        } else {
                            getView().showErrors(result.getErrors());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showErrors(null);
                        }
                    }

                    @Override
                    public void onComplete() {}
                }));
    }

    /**
     * Shows the id and year of the first subscription whose context matches LOYALTY ignoring case
     * and that is subscribed or pending, then stops; a null list or no match leaves both displays
     * untouched.
     */
    private void showLoyaltyInfo(ProfileInfo data){
        List<Subscription> subscriptions = data.realmGet$subscriptions();
        if (subscriptions != null) {
            for (Subscription subscription : subscriptions) {
                if (SubscriptionContext.LOYALTY.getValue().equalsIgnoreCase(subscription.realmGet$context())
                    && SubscriptionUtil.isSubscribedOrPending(subscription)) {
                    getView().showLoyaltyMemberId(subscription.realmGet$subscriptionId());
                    // Only the year is taken from the subscription's creation timestamp for the
                    // enrollment display.
                    getView().showLoyaltyEnrollmentDate(DateUtil.getYear("yyyy-MM-dd'T'hh:mm:ss.SSSSSSSZ", subscription.realmGet$created()));
                    return;
                }
            }
        }
    }
}
