/*
 * Stores a points balance and a reward threshold as a Realm object. It implements the generated
 * proxy interface, whose realmGet$ and realmSet$ accessors read and write the two int fields
 * directly on an unmanaged instance.
 */
package com.bellavia.ordering.network.model.loyalty;

import io.realm.RealmObject;
import io.realm.com_bellavia_ordering_network_model_loyalty_LoyaltyPointsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class LoyaltyPoints extends RealmObject
        implements com_bellavia_ordering_network_model_loyalty_LoyaltyPointsRealmProxyInterface {

    public int currentPointsBalance;
    public int rewardThreshold;

    public LoyaltyPoints() {
        // Realm proxies need their object context set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String toString() {
        // Reads through the realmGet$ accessors rather than the fields, so a managed Realm proxy,
        // which overrides those accessors to read stored data, prints the persisted values instead
        // of the defaults held in the plain fields.
        return "LoyaltyPoints { "
                + ", currentPointsBalance=" + realmGet$currentPointsBalance()
                + ", rewardThreshold=" + realmGet$rewardThreshold() + " }";
    }

    @Override
    public int realmGet$currentPointsBalance() {
        return currentPointsBalance;
    }

    @Override
    public int realmGet$rewardThreshold() {
        return rewardThreshold;
    }

    @Override
    public void realmSet$currentPointsBalance(int currentPointsBalance) {
        this.currentPointsBalance = currentPointsBalance;
    }

    @Override
    public void realmSet$rewardThreshold(int rewardThreshold) {
        this.rewardThreshold = rewardThreshold;
    }
}
