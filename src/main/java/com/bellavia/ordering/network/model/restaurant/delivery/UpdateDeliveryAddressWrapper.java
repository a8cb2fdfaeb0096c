package com.bellavia.ordering.network.model.restaurant.delivery;

import com.bellavia.ordering.model.result.DataResult;

/**
 * The result of updating a delivery address, and whether the estimate for it failed only because
 * the order's pickup time had expired (which the screen treats as recoverable).
 */
public class UpdateDeliveryAddressWrapper {
    private DataResult<Void> updateDataResult;
    private boolean hasPickupExpiredEstimateError;

    public DataResult<Void> getUpdateDataResult() {
        return updateDataResult;
    }

    public void setUpdateDataResult(DataResult<Void> updateDataResult) {
        this.updateDataResult = updateDataResult;
    }

    public boolean hasPickupExpiredEstimateError() {
        return hasPickupExpiredEstimateError;
    }

    public void setHasPickupExpiredEstimateError() {
        this.hasPickupExpiredEstimateError = true;
    }
}
