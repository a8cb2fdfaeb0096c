package com.bellavia.ordering.network.model.status;

import com.google.gson.annotations.SerializedName;

/**
 * Whether online ordering is open at all (when it isn't, the app shows its ordering-disabled
 * screen) and whether delivery is.
 */
public class OnlineOrderingStatusResponse {
    @SerializedName("IsOnline")
    public boolean isOnline;
    @SerializedName("DeliveryOnline")
    public boolean deliveryOnline;
}
