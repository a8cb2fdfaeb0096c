/*
 * Stores one day's opening and closing times, kept as strings, in a Realm model. The
 * realmGet$/realmSet$ methods satisfy the Realm proxy interface and map straight onto the public
 * fields.
 */
package com.bellavia.ordering.model.restaurant;

import io.realm.RealmObject;
import io.realm.com_bellavia_ordering_model_restaurant_StoreHoursRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class StoreHours extends RealmObject
        implements com_bellavia_ordering_model_restaurant_StoreHoursRealmProxyInterface {
    public String dayOfWeek;
    public String openDateTime;
    public String closeDateTime;

    public StoreHours() {
        // Only a Realm proxy subclass passes this check and gets its object context injected; `new
        // StoreHours()` skips it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String toString() {
        // Only dayOfWeek is quoted, so the two times print bare. Values come through the
        // accessors, so a proxy's overrides are what gets printed.
        return "StoreHours{" +
                "dayOfWeek='" + realmGet$dayOfWeek() + '\'' +
                ", openDateTime=" + realmGet$openDateTime() +
                ", closeDateTime=" + realmGet$closeDateTime() +
                '}';
    }

    @Override
    public String realmGet$closeDateTime() {
        return closeDateTime;
    }

    @Override
    public String realmGet$dayOfWeek() {
        return dayOfWeek;
    }

    @Override
    public String realmGet$openDateTime() {
        return openDateTime;
    }

    @Override
    public void realmSet$closeDateTime(String closeDateTime) {
        this.closeDateTime = closeDateTime;
    }

    @Override
    public void realmSet$dayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    @Override
    public void realmSet$openDateTime(String openDateTime) {
        this.openDateTime = openDateTime;
    }
}
