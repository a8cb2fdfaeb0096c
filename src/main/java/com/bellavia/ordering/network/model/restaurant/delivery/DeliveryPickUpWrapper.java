package com.bellavia.ordering.network.model.restaurant.delivery;

import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.model.result.DataResult;

import java.util.List;

/**
 * The two answers for one searched place, fetched together: the delivery estimate there and the
 * restaurants nearby for pickup. Either may be null when its call gave nothing.
 */
public class DeliveryPickUpWrapper {
    private DataResult<DeliveryEstimate> estimate;
    private DataResult<List<Restaurant>> pickupList;

    public DataResult<DeliveryEstimate> getEstimate() {
        return estimate;
    }

    public void setEstimate(DataResult<DeliveryEstimate> estimate) {
        this.estimate = estimate;
    }

    public DataResult<List<Restaurant>> getPickupList() {
        return pickupList;
    }

    public void setPickupList(DataResult<List<Restaurant>> pickupList) {
        this.pickupList = pickupList;
    }
}
