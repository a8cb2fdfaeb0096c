/*
 * Realm model holding one flag for whether Chipotlane pickup is enabled. A Restaurant refers to
 * it, and toString and realmGet$ both read that flag.
 */
package com.bellavia.ordering.model.restaurant;

import io.realm.RealmObject;

public class Chipotlane extends RealmObject
{
    public boolean chipotlanePickupEnabled;

    @Override
    public String toString()
    {
        return "Chipotlane { " +
                "chipotlanePickupEnabled=" + chipotlanePickupEnabled +
                "}";
    }

    // Realm proxy accessors

    public boolean realmGet$chipotlanePickupEnabled()
    {
        return chipotlanePickupEnabled;
    }
}
