/*
 * Realm model for one phone entry, a number plus a type string, kept in Restaurant.publicPhones.
 * toString and the realmGet$ accessors read both fields directly.
 */
package com.bellavia.ordering.model.restaurant;

import io.realm.RealmObject;

public class Phone extends RealmObject
{
    public String phoneNumber;
    public String phoneType;

    @Override
    public String toString()
    {
        return "Phone{" +
                "phoneType='" + phoneType + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                '}';
    }

    // Realm proxy accessors

    public String realmGet$phoneNumber()
    {
        return phoneNumber;
    }

    public String realmGet$phoneType()
    {
        return phoneType;
    }
}
