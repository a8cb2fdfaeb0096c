/*
 * Exposes communication subscription status and app settings such as location, haptic feedback,
 * text-subscription handling and menu tab. Status reads and settings are synchronous
 * pass-throughs. Subscribing and unsubscribing run on the io scheduler as Flowables, delivered on
 * the main thread, and reload the profile after success. A marketing-loyalty subscription may
 * first default the profile's country code and afterwards updates loyalty flags based on the
 * current active order.
 */
package com.bellavia.ordering.repository;

import android.content.Context;

import com.bellavia.ordering.manager.AccountManager;
import com.bellavia.ordering.manager.LoyaltyManager;
import com.bellavia.ordering.manager.OrderManager;
import com.bellavia.ordering.manager.PreferenceManager;
import com.bellavia.ordering.manager.RestaurantManager;
import com.bellavia.ordering.model.order.ActiveOrder;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.user.CommunicationChannel;
import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.model.user.Subscription;
import com.bellavia.ordering.model.user.SubscriptionContext;
import com.bellavia.ordering.network.model.customer.CustomerUpdateResponse;
import com.bellavia.ordering.util.OrderUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Has no state beyond the injected managers; all reads and writes go through them.
 */
public class PreferenceRepository extends BaseRepository {

    private PreferenceManager preferenceManager;
    private AccountManager accountManager;
    private LoyaltyManager loyaltyManager;
    /**
     * Used only to look up the current active order after a marketing-loyalty subscription
     * succeeds.
     */
    private OrderManager orderManager;
    /**
     * Used only by setLocationPreference, to record a guest's current restaurant.
     */
    private RestaurantManager restaurantManager;

    public PreferenceRepository(Context context, PreferenceManager preferenceManager,
                                AccountManager accountManager, LoyaltyManager loyaltyManager,
                                OrderManager orderManager, RestaurantManager restaurantManager) {
        super(context);
        this.preferenceManager = preferenceManager;
        this.accountManager = accountManager;
        this.loyaltyManager = loyaltyManager;
        this.orderManager = orderManager;
        this.restaurantManager = restaurantManager;
    }

    public boolean isSubscribedToEmail() {
        return this.accountManager.isSubscribedToEmail();
    }

    public boolean isSubscribedToEmail(ProfileInfo profile) {
        return this.accountManager.isSubscribedToEmail(profile);
    }

    public boolean isSubscribedToSms() {
        return this.accountManager.isSubscribedToSms();
    }

    public boolean isSubscribedToSms(ProfileInfo profile) {
        return this.accountManager.isSubscribedToSms(profile);
    }

    public boolean isSmsSubscriptionPending() {
        return this.accountManager.isSmsSubscriptionPending();
    }

    public boolean isSmsUndeliverable() {
        return this.accountManager.isSmsUndeliverable();
    }

    public String getSubscriptionUpdateDate(CommunicationChannel channel) {
        Subscription subscription = this.accountManager.getSubscription(channel);
        // Returns null when the account has no subscription for the channel; otherwise returns the
        // subscription's updated value through its realm accessor.
        return (subscription != null) ? subscription.realmGet$updated() : null;
    }

    public Flowable<DataResult<CustomerUpdateResponse>> subscribeToChannel(CommunicationChannel channel,
                                                                           String context) {
        return Flowable.fromCallable(() -> {
            DataResult<CustomerUpdateResponse> result;
            DataResult<CustomerUpdateResponse> innerResult;
            // context.equals is called on the argument, so a null context throws inside the
            // callable and reaches subscribers as onError.
            if (context.equals(SubscriptionContext.MARKETING_LOYALTY.getValue())) {
                // Passes false to getProfileInfo. When the result has no data, the country-code
                // step is skipped and subscribing goes ahead.
                ProfileInfo profile = this.accountManager.getProfileInfo(false).getData();

                // The profile is modified and saved only when it exists and lacks a country code.
                // In that case "US" is set and updateProfileInfo is called with true.
                if (profile != null &&
                        profile.realmGet$countryCode() == null) {
                    profile.realmSet$countryCode("US");
                    result = this.accountManager.updateProfileInfo(profile, true);

                    // A failed profile update stops the subscription, and its errors are returned
                    // to the caller.
                    if (result.getErrors() != null) {
                        innerResult = new DataResult<>();
                        innerResult.setErrors(result.getErrors());
                        return innerResult;
                    }
                }
            }

            // Reached for every context, and for loyalty whether or not a country code was
            // written.
            result = this.preferenceManager.subscribeToChannel(channel, context);

            if (result.getErrors() == null) {
                // The profile is reloaded only after success, and this call's return value is
                // discarded; subscribers receive the subscription result.
                this.accountManager.getProfileInfo(true);

                if (context.equals(SubscriptionContext.MARKETING_LOYALTY.getValue())) {
                    // A successful loyalty subscription always hides the opt-in prompt.
                    this.loyaltyManager.setShouldShowLoyaltyOptIn(false);
                    ActiveOrder activeOrder = this.orderManager.getCurrentActiveOrder().getData();
                    // The signup-success flag is set only when there is an active order with an
                    // order attached and a valid fulfillment time.
                    if (activeOrder != null && activeOrder.getOrder() != null &&
                            OrderUtil.isValidFulfillmentTime(activeOrder.getFulfillmentTime())) {
                        this.loyaltyManager.setLoyaltySignupAttemptSuccess(true);
                    }
                }
            }
            return result;
        })
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<CustomerUpdateResponse>> unsubscribeFromChannel(CommunicationChannel channel, String context) {
        return Flowable.fromCallable(() -> {
            // Unlike subscribeToChannel, this path has no profile precheck and no loyalty
            // handling.
            DataResult<CustomerUpdateResponse> result = this.preferenceManager.unsubscribeFromChannel(channel, context);
            if (result.getErrors() == null) {
                // Same reload-on-success rule as subscribing; the unsubscribe result is emitted
                // unchanged.
                this.accountManager.getProfileInfo(true);
            }
            return result;
        })
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public int getLocationPreference() {
        return this.preferenceManager.getLocationPreference();
    }

    public boolean isHapticFeedbackEnabled() {
	    return this.preferenceManager.isHapticFeedbackEnabled();
    }

    public void setHapticFeedbackPreference(boolean enable) {
	    this.preferenceManager.setHapticFeedbackPreference(enable);
    }

    public void setLocationPreference(int preference) {
        // Only a guest choosing preference 1 triggers this. The current restaurant id is saved as
        // the guest's most recent restaurant before the preference is stored.
        if (!this.accountManager.isLoggedIn() && preference == 1) {
            this.restaurantManager.saveGuestMostRecentRestaurantId(this.restaurantManager.getCurrentRestaurantId());
        }
        // Stored for every caller and value, whether or not the guest branch ran.
        this.preferenceManager.setLocationPreference(preference);
    }

    public boolean getHandledTextSubscriptionSetting() {
	    return this.preferenceManager.getHandledTextSubscriptionSetting();
    }

    public void setHandledTextSubscriptionSetting(boolean preference) {
	    this.preferenceManager.setHandledTextSubscriptionSetting(preference);
    }

    public int getSelectedMenuTabId() {
        return preferenceManager.getSelectedMenuTabId();
    }

    /**
     * Synchronous pass-through; the tab id is stored as given.
     */
    public void saveSelectedMenuTabId(int tabId) {
        preferenceManager.saveSelectedMenuTabId(tabId);
    }
}
