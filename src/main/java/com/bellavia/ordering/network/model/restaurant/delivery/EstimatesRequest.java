package com.bellavia.ordering.network.model.restaurant.delivery;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for a delivery estimate: where to, the current order's value and its number of
 * meals.
 */
public class EstimatesRequest {
    @SerializedName("dropOffAddress")
    public DropOffAddress dropOffAddress;
    @SerializedName("orderValue")
    public double orderValue;
    @SerializedName("entreeCount")
    public int entreeCount;

    public EstimatesRequest(DropOffAddress dropOffAddress, double orderValue, int entreeCount) {
        this.dropOffAddress = dropOffAddress;
        this.orderValue = orderValue;
        this.entreeCount = entreeCount;
    }
}
