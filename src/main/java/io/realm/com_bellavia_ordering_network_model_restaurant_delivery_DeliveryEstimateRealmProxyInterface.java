/*
 * The accessor interface that Realm's annotation processor generates for the model class
 * com.bellavia.ordering.network.model.restaurant.delivery.DeliveryEstimate, which implements it:
 * one realmGet$/realmSet$ pair for each stored field.
 */
package io.realm;

public interface com_bellavia_ordering_network_model_restaurant_delivery_DeliveryEstimateRealmProxyInterface {
    int realmGet$restaurantId();
    void realmSet$restaurantId(int restaurantId);
    int realmGet$minDeliveryTime();
    void realmSet$minDeliveryTime(int minDeliveryTime);
    int realmGet$maxDeliveryTime();
    void realmSet$maxDeliveryTime(int maxDeliveryTime);
    String realmGet$pickupTime();
    void realmSet$pickupTime(String pickupTime);
    double realmGet$fee();
    void realmSet$fee(double fee);
}
