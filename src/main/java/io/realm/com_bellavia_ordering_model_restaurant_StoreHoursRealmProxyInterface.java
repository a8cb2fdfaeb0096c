/*
 * The accessor interface that Realm's annotation processor generates for the model class
 * com.bellavia.ordering.model.restaurant.StoreHours, which implements it:
 * one realmGet$/realmSet$ pair for each stored field.
 */
package io.realm;

public interface com_bellavia_ordering_model_restaurant_StoreHoursRealmProxyInterface {
    String realmGet$closeDateTime();
    String realmGet$dayOfWeek();
    String realmGet$openDateTime();
    void realmSet$closeDateTime(String closeDateTime);
    void realmSet$dayOfWeek(String dayOfWeek);
    void realmSet$openDateTime(String openDateTime);
}
