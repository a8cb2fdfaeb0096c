package com.bellavia.ordering.model.event.home;

import com.bellavia.ordering.model.event.Event;
import com.bellavia.ordering.network.model.loyalty.LoyaltyPoints;

/**
 * Event fired so we can show a Toast notification with loyalty points.
 */
public class ShowPointsNotificationEvent implements Event {

    public LoyaltyPoints loyaltyPoints;

    /**
     * The points object is passed by reference. Null is not rejected here.
     */
    public ShowPointsNotificationEvent(LoyaltyPoints loyaltyPoints) {
        this.loyaltyPoints = loyaltyPoints;
    }
}
