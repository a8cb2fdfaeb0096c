/*
 * Request body holding a tip amount as a double, which Gson writes under the key tip. The
 * constructor is the only place it is set.
 */
package com.bellavia.ordering.network.model.order;

import com.google.gson.annotations.SerializedName;

public class AddTipToOrderRequest {
    @SerializedName("tip")
    double tip;

    public AddTipToOrderRequest(double tip) {
        this.tip = tip;
    }

    @Override
    public String toString() {
        return "AddRewardToOrderRequest{" +
                "tip= '" + tip +
                '}';
    }
}
