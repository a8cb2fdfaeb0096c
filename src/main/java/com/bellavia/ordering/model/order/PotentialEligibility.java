/*
 * Realm-stored flag from JSON saying whether delivery may be possible, exposed through proxy
 * accessors. The object holds no other data or logic.
 */
package com.bellavia.ordering.model.order;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_bellavia_ordering_model_order_PotentialEligibilityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class PotentialEligibility extends RealmObject
        implements com_bellavia_ordering_model_order_PotentialEligibilityRealmProxyInterface {

    /**
     * Gson matches the key "Delivery" case-sensitively, so a lowercase "delivery" key would not
     * fill this field; an absent key leaves it false.
     */
    @SerializedName("Delivery")
    public boolean delivery;

    /**
     * Proxy instances get their Realm context injected; plain ones skip it.
     */
    public PotentialEligibility() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String toString() {
        return "PotentialEligibility{" +
                "delivery=" + realmGet$delivery() +
                '}';
    }

    @Override
    public boolean realmGet$delivery() {
        return delivery;
    }

    @Override
    public void realmSet$delivery(boolean delivery) {
        this.delivery = delivery;
    }
}
