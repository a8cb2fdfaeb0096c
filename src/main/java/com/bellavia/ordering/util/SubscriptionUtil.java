package com.bellavia.ordering.util;

import com.bellavia.ordering.model.user.Subscription;
import com.bellavia.ordering.model.user.SubscriptionContext;
import com.bellavia.ordering.model.user.SubscriptionStatus;

/**
 * This helper decides what counts as an active or pending subscription.
 */
public class SubscriptionUtil {

    /**
     * Helper Function to see if user is subscribed or pending to an offer
     * @param subscription subscription object
     * @return whether user is subscribed / pending to an offer
     */
    public static boolean isSubscribedOrPending(Subscription subscription) {
        // The && binds tighter than the ||, so ERROR counts only when the context is LOYALTY.
        // SUBSCRIBED and SUBSCRIBEPENDING count in any context.
        return  (subscription != null &&
                (SubscriptionStatus.SUBSCRIBED.getValue().equalsIgnoreCase(subscription.realmGet$status()) ||
                        SubscriptionStatus.SUBSCRIBEPENDING.getValue().equalsIgnoreCase(subscription.realmGet$status()) ||
                        SubscriptionContext.LOYALTY.getValue().equalsIgnoreCase(subscription.realmGet$context()) &&
                        SubscriptionStatus.ERROR.getValue().equalsIgnoreCase(subscription.realmGet$status())));
    }

}
