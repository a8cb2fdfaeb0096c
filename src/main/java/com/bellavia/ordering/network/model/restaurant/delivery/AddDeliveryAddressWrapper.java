package com.bellavia.ordering.network.model.restaurant.delivery;

import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.user.DeliveryAddress;

/**
 * The result of adding a delivery address, and whether the estimate for it failed only because
 * the order's pickup time had expired (which the screen treats as recoverable).
 */
public class AddDeliveryAddressWrapper {
    private DataResult<DeliveryAddress> deliveryAddressDataResult;
    private boolean hasPickupExpiredEstimateError;

    public DataResult<DeliveryAddress> getDeliveryAddressDataResult() {
        return deliveryAddressDataResult;
    }

    public void setDeliveryAddressDataResult(DataResult<DeliveryAddress> deliveryAddressDataResult) {
        this.deliveryAddressDataResult = deliveryAddressDataResult;
    }

    public boolean hasPickupExpiredEstimateError() {
        return hasPickupExpiredEstimateError;
    }

    public void setHasPickupExpiredEstimateError() {
        this.hasPickupExpiredEstimateError = true;
    }
}
