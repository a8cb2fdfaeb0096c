/*
 * Realm-persisted postal address, holding street lines, locality, administrative areas, postal and
 * country codes and an optional coordinate pair. Restaurant keeps a list of these. Callers fill
 * the public fields directly, the realmGet$ methods return those same fields, and toString lists
 * all eleven fields for logging.
 */
package com.bellavia.ordering.model.restaurant;

import io.realm.RealmObject;

public class Address extends RealmObject
{
    public String accuracyDetermination;
    public String addressLine1;
    public String addressLine2;
    public String addressType;
    public String administrativeArea;
    public String countryCode;
    /**
     * Boxed Double rather than double, so latitude and longitude can stay null when no coordinate
     * was supplied; toString then prints the word null.
     */
    public Double latitude;
    public String locality;
    public Double longitude;
    public String postalCode;
    public String subAdministrativeArea;

    @Override
    public String toString()
    {
        return "Address{" +
                "addressType='" + addressType + '\'' +
                ", addressLine1='" + addressLine1 + '\'' +
                ", addressLine2='" + addressLine2 + '\'' +
                ", locality='" + locality + '\'' +
                ", administrativeArea='" + administrativeArea + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", subAdministrativeArea='" + subAdministrativeArea + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", accuracyDetermination='" + accuracyDetermination + '\'' +
                '}';
    }

    // Realm proxy accessors

    public String realmGet$addressLine1()
    {
        // Each accessor returns its field unchanged. Only eight of the eleven fields have one:
        // accuracyDetermination, addressType and subAdministrativeArea can be read only through
        // the fields themselves.
        return addressLine1;
    }

    public String realmGet$addressLine2()
    {
        return addressLine2;
    }

    public String realmGet$administrativeArea()
    {
        return administrativeArea;
    }

    public String realmGet$countryCode()
    {
        return countryCode;
    }

    public Double realmGet$latitude()
    {
        return latitude;
    }

    public String realmGet$locality()
    {
        return locality;
    }

    public Double realmGet$longitude()
    {
        return longitude;
    }

    public String realmGet$postalCode()
    {
        return postalCode;
    }
}
