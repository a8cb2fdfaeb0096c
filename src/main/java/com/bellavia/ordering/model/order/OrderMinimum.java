/*
 * Minimum order value that Gson reads from JSON and Realm stores, paired with a cacheDate string.
 * The object has no behavior beyond its accessors and toString, and it uses the same proxy-context
 * setup as the other models.
 */
package com.bellavia.ordering.model.order;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_bellavia_ordering_model_order_OrderMinimumRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class OrderMinimum extends RealmObject
        implements com_bellavia_ordering_model_order_OrderMinimumRealmProxyInterface {

    /**
     * JSON key "minimumOrderValue"; an absent key leaves the double default of 0.0.
     */
    @SerializedName("minimumOrderValue")
    public double minimumAmount;
    /**
     * Has no JSON key annotation; no format for it is enforced here.
     */
    public String cacheDate;

    /**
     * Realm proxies inject their object context here, while plain instances skip it.
     */
    public OrderMinimum() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String toString() {
        return "OrderMinimum{" +
                "minimumAmount=" + realmGet$minimumAmount() +
                ", cacheDate='" + realmGet$cacheDate() + '\'' +
                '}';
    }

    @Override
    public double realmGet$minimumAmount() {
        return minimumAmount;
    }

    @Override
    public void realmSet$minimumAmount(double minimumAmount) {
        this.minimumAmount = minimumAmount;
    }

    @Override
    public String realmGet$cacheDate() {
        return cacheDate;
    }

    @Override
    public void realmSet$cacheDate(String cacheDate) {
        this.cacheDate = cacheDate;
    }
}
