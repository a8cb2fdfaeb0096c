/*
 * The accessor interface that Realm's annotation processor generates for the model class
 * com.bellavia.ordering.model.order.PotentialEligibility, which implements it:
 * one realmGet$/realmSet$ pair for each stored field.
 */
package io.realm;

public interface com_bellavia_ordering_model_order_PotentialEligibilityRealmProxyInterface {
    boolean realmGet$delivery();
    void realmSet$delivery(boolean delivery);
}
