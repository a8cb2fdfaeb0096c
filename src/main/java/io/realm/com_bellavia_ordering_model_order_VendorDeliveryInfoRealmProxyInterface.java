/*
 * The accessor interface that Realm's annotation processor generates for the model class
 * com.bellavia.ordering.model.order.VendorDeliveryInfo, which implements it:
 * one realmGet$/realmSet$ pair for each stored field.
 */
package io.realm;

import com.bellavia.ordering.model.order.VendorDeliveryCourier;

public interface com_bellavia_ordering_model_order_VendorDeliveryInfoRealmProxyInterface {
    String realmGet$deliveryId();
    void realmSet$deliveryId(String deliveryId);
    String realmGet$quotedDeliveryTime();
    void realmSet$quotedDeliveryTime(String quotedDeliveryTime);
    String realmGet$status();
    void realmSet$status(String status);
    VendorDeliveryCourier realmGet$courier();
    void realmSet$courier(VendorDeliveryCourier courier);
    String realmGet$trackingUrl();
    void realmSet$trackingUrl(String trackingUrl);
}
