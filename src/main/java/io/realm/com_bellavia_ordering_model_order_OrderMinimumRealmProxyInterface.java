/*
 * The accessor interface that Realm's annotation processor generates for the model class
 * com.bellavia.ordering.model.order.OrderMinimum, which implements it:
 * one realmGet$/realmSet$ pair for each stored field.
 */
package io.realm;

public interface com_bellavia_ordering_model_order_OrderMinimumRealmProxyInterface {
    double realmGet$minimumAmount();
    void realmSet$minimumAmount(double minimumAmount);
    String realmGet$cacheDate();
    void realmSet$cacheDate(String cacheDate);
}
