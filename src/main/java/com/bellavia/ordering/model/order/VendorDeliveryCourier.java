/*
 * Courier assigned to a vendor delivery, stored by Realm and keyed by a compositeKey built from
 * the courier's names. The names and phone come from JSON, but the key is not in the JSON and has
 * to be derived by calling setCompositeKey once the names are set. The derivation uses the
 * accessors, so it also works on a managed proxy, where a Realm write transaction is needed.
 */
package com.bellavia.ordering.model.order;

import com.bellavia.ordering.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_bellavia_ordering_model_order_VendorDeliveryCourierRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class VendorDeliveryCourier extends RealmObject
        implements com_bellavia_ordering_model_order_VendorDeliveryCourierRealmProxyInterface {

    /**
     * Primary key with no JSON source; stays null until setCompositeKey runs, and changing the
     * names later does not update it.
     */
    @PrimaryKey
    public String compositeKey;
    public String firstName;
    public String lastName;

    /**
     * Filled from JSON "phoneNumber".
     */
    @SerializedName("phoneNumber")
    public String phone;

    /**
     * Proxy instances get their Realm context injected; plain instances skip it.
     */
    public VendorDeliveryCourier() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Concatenates firstName then lastName with no separator, each passed through
     * StringUtils.nullToEmptyString first so a missing name does not put "null" into the key.
     */
    public void setCompositeKey() {
        realmSet$compositeKey(StringUtils.nullToEmptyString(realmGet$firstName())
                + StringUtils.nullToEmptyString(realmGet$lastName()));
    }

    /**
     * Uses accessors so a managed proxy prints stored values.
     */
    @Override
    public String toString() {
        return "VendorDeliveryCourier{"
                + " compositeKey='" + realmGet$compositeKey() + '\''
                + ", firstName='" + realmGet$firstName() + '\''
                + ", lastName='" + realmGet$lastName() + '\''
                + ", phone='" + realmGet$phone() + '\''
                + " }";
    }

    /**
     * Plain accessors for the proxy interface; setCompositeKey calls these rather than the fields.
     */
    @Override
    public String realmGet$compositeKey() {
        return compositeKey;
    }

    @Override
    public void realmSet$compositeKey(String compositeKey) {
        this.compositeKey = compositeKey;
    }

    @Override
    public String realmGet$firstName() {
        return firstName;
    }

    @Override
    public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String realmGet$lastName() {
        return lastName;
    }

    @Override
    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }
}
