/*
 * Vendor-run delivery record that Gson reads from JSON and Realm stores, keyed by the delivery id.
 * It holds the quoted time, tracking URL, status and a link to a separate courier record. The
 * courier is its own Realm object with its own primary key, so storing a delivery also involves
 * that courier row, whose key comes from VendorDeliveryCourier.setCompositeKey. Accessors back the
 * generated proxy interface.
 */
package com.bellavia.ordering.model.order;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_bellavia_ordering_model_order_VendorDeliveryInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class VendorDeliveryInfo extends RealmObject
        implements com_bellavia_ordering_model_order_VendorDeliveryInfoRealmProxyInterface {

    /**
     * Primary key taken from JSON "id".
     */
    @PrimaryKey
    @SerializedName("id")
    public String deliveryId;

    /**
     * Kept as the raw string received; nothing here parses it.
     */
    public String quotedDeliveryTime;
    /**
     * Realm link to a separate object, not an embedded copy; it can be null when no courier is
     * set.
     */
    public VendorDeliveryCourier courier;

    /**
     * Filled from JSON "deliveryTrackingUrl".
     */
    @SerializedName("deliveryTrackingUrl")
    public String trackingUrl;

    /**
     * Plain string with no fixed set of values checked here; toString leaves it out.
     */
    public String status;

    /**
     * Realm proxy instances get their object context injected; plain instances skip it.
     */
    public VendorDeliveryInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Calls the courier's own toString, which prints "null" when there is no courier.
     */
    @Override
    public String toString() {
        return "VendorDeliveryInfo {"
                + "deliveryId='" + realmGet$deliveryId() + '\''
                + ", quotedDeliveryTime='" + realmGet$quotedDeliveryTime() + '\''
                + ", courier=" + realmGet$courier()
                + ", trackingUrl='" + realmGet$trackingUrl() + '\''
                + " }";
    }

    @Override
    public String realmGet$deliveryId() {
        return deliveryId;
    }

    @Override
    public void realmSet$deliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    @Override
    public String realmGet$quotedDeliveryTime() {
        return quotedDeliveryTime;
    }

    @Override
    public void realmSet$quotedDeliveryTime(String quotedDeliveryTime) {
        this.quotedDeliveryTime = quotedDeliveryTime;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public VendorDeliveryCourier realmGet$courier() {
        return courier;
    }

    @Override
    public void realmSet$courier(VendorDeliveryCourier courier) {
        this.courier = courier;
    }

    @Override
    public String realmGet$trackingUrl() {
        return trackingUrl;
    }

    @Override
    public void realmSet$trackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }
}
