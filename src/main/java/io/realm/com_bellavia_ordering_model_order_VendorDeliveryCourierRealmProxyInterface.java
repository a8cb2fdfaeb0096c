/*
 * The accessor interface that Realm's annotation processor generates for the model class
 * com.bellavia.ordering.model.order.VendorDeliveryCourier, which implements it:
 * one realmGet$/realmSet$ pair for each stored field.
 */
package io.realm;

public interface com_bellavia_ordering_model_order_VendorDeliveryCourierRealmProxyInterface {
    String realmGet$compositeKey();
    void realmSet$compositeKey(String compositeKey);
    String realmGet$firstName();
    void realmSet$firstName(String firstName);
    String realmGet$lastName();
    void realmSet$lastName(String lastName);
    String realmGet$phone();
    void realmSet$phone(String phone);
}
