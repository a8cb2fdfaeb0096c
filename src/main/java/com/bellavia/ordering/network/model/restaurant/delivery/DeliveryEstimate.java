package com.bellavia.ordering.network.model.restaurant.delivery;

import android.location.Address;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.com_bellavia_ordering_network_model_restaurant_delivery_DeliveryEstimateRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * The delivery service's estimate for an address: the restaurant that delivers there, the delivery
 * time window in minutes, the pickup time it is based on and the fee. The last estimate is cached
 * in Realm (one per restaurant). address is the searched address, kept for the screen only.
 */
public class DeliveryEstimate extends RealmObject
        implements com_bellavia_ordering_network_model_restaurant_delivery_DeliveryEstimateRealmProxyInterface {

    @PrimaryKey
    public int restaurantId;
    public int minDeliveryTime;
    public int maxDeliveryTime;
    public String pickupTime;
    @SerializedName("deliveryFee")
    public double fee;

    @Ignore
    public transient Address address;

    public DeliveryEstimate() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$restaurantId() {
        return restaurantId;
    }

    @Override
    public void realmSet$restaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    @Override
    public int realmGet$minDeliveryTime() {
        return minDeliveryTime;
    }

    @Override
    public void realmSet$minDeliveryTime(int minDeliveryTime) {
        this.minDeliveryTime = minDeliveryTime;
    }

    @Override
    public int realmGet$maxDeliveryTime() {
        return maxDeliveryTime;
    }

    @Override
    public void realmSet$maxDeliveryTime(int maxDeliveryTime) {
        this.maxDeliveryTime = maxDeliveryTime;
    }

    @Override
    public String realmGet$pickupTime() {
        return pickupTime;
    }

    @Override
    public void realmSet$pickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    @Override
    public double realmGet$fee() {
        return fee;
    }

    @Override
    public void realmSet$fee(double fee) {
        this.fee = fee;
    }
}
