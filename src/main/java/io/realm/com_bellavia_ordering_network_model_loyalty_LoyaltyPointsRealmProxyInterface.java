/*
 * The accessor interface that Realm's annotation processor generates for the model class
 * com.bellavia.ordering.network.model.loyalty.LoyaltyPoints, which implements it:
 * one realmGet$/realmSet$ pair for each stored field.
 */
package io.realm;

public interface com_bellavia_ordering_network_model_loyalty_LoyaltyPointsRealmProxyInterface {
    int realmGet$currentPointsBalance();
    int realmGet$rewardThreshold();
    void realmSet$currentPointsBalance(int currentPointsBalance);
    void realmSet$rewardThreshold(int rewardThreshold);
}
