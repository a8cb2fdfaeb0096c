/*
 * Defines a shared order-card action built from the rate-order title string and variant 0.
 */
package com.bellavia;

import com.bellavia.ordering.R;

public final class RateOrderCard extends OrderCardAction {
    public static final RateOrderCard INSTANCE = new RateOrderCard(R.string.home_active_order_card_rate_order, 0);

    public RateOrderCard(int titleRes, int variant) {
        super(titleRes, variant);
    }
}
