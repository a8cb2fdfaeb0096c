/*
 * The accessor interface that Realm's annotation processor generates for the model class
 * com.bellavia.ordering.model.restaurant.StoreDirections, which implements it:
 * one realmGet$/realmSet$ pair for each stored field.
 */
package io.realm;

public interface com_bellavia_ordering_model_restaurant_StoreDirectionsRealmProxyInterface {
    String realmGet$crossStreet1();
    String realmGet$crossStreet2();
    String realmGet$landmark();
    void realmSet$crossStreet1(String crossStreet1);
    void realmSet$crossStreet2(String crossStreet2);
    void realmSet$landmark(String landmark);
}
