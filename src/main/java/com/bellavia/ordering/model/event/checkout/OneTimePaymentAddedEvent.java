/*
 * Event carrying the WalletCard added as a one-time payment; only the card reference is stored,
 * not a copy.
 */
package com.bellavia.ordering.model.event.checkout;

import com.bellavia.ordering.model.event.Event;
import com.bellavia.ordering.model.payment.WalletCard;

public class OneTimePaymentAddedEvent implements Event {

    public WalletCard oneTimePaymentCard;

    public OneTimePaymentAddedEvent(WalletCard oneTimePaymentCard) {
        this.oneTimePaymentCard = oneTimePaymentCard;
    }
}
