/*
 * Stores a restaurant's landmark and two cross streets as a Realm model. Its realmGet$/realmSet$
 * methods implement the Realm proxy interface, and in this class they only read and write the
 * public fields.
 */
package com.bellavia.ordering.model.restaurant;

import io.realm.RealmObject;
import io.realm.com_bellavia_ordering_model_restaurant_StoreDirectionsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class StoreDirections extends RealmObject
        implements com_bellavia_ordering_model_restaurant_StoreDirectionsRealmProxyInterface {
    public String landmark;
    public String crossStreet1;
    public String crossStreet2;

    public StoreDirections() {
        // Realm creates generated proxy subclasses, and this call attaches their object context;
        // for a plain instance the check fails and nothing happens.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String toString() {
        // Reads through the realmGet$ accessors rather than the fields, so a proxy subclass that
        // overrides them prints its stored values.
        return "StoreDirections { landmark='" + realmGet$landmark() + "', crossStreet1='" + realmGet$crossStreet1() + "', crossStreet2='" + realmGet$crossStreet2() + "' }";
    }

    @Override
    public String realmGet$crossStreet1() {
        return crossStreet1;
    }

    @Override
    public String realmGet$crossStreet2() {
        return crossStreet2;
    }

    @Override
    public String realmGet$landmark() {
        return landmark;
    }

    @Override
    public void realmSet$crossStreet1(String crossStreet1) {
        this.crossStreet1 = crossStreet1;
    }

    @Override
    public void realmSet$crossStreet2(String crossStreet2) {
        this.crossStreet2 = crossStreet2;
    }

    @Override
    public void realmSet$landmark(String landmark) {
        this.landmark = landmark;
    }
}
