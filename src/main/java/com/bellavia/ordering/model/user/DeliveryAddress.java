/*
 * Stores a delivery address as a Realm object keyed by addressId, with Gson mapping the server's
 * notes, streetAddress1, streetAddress2 and postalCode keys onto differently named fields.
 * Coordinates are kept as strings, and toAddress turns the record into an Android Address by
 * parsing them into doubles. selectedDate and createdDate are indexed to speed up Realm queries on
 * them.
 */
package com.bellavia.ordering.model.user;

import android.location.Address;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.util.Locale;

public class DeliveryAddress extends RealmObject {

    /**
     * Primary key, so it must be unique among stored addresses.
     */
    @PrimaryKey
    public String addressId;
    public String customerName;
    public String name;
    public String companyName;
    public String phoneNumber;
    /**
     * Indexed to speed up Realm queries that filter on this field; the value is stored as text,
     * not as a date type.
     */
    @Index
    public String selectedDate;
    @Index
    public String createdDate;
    @SerializedName("notes")
    public String deliveryNotes;
    @SerializedName("streetAddress1")
    public String address1;
    @SerializedName("streetAddress2")
    public String address2;
    public String city;
    public String state;
    @SerializedName("postalCode")
    public String zipCode;
    public String countryCode;
    /**
     * Latitude and longitude are decimal strings; toAddress parses both with Double.valueOf, so
     * they must be set before it is called.
     */
    public String latitude;
    public String longitude;

    public DeliveryAddress() {
    }

    @Override
    public String toString() {
        return "DeliveryAddress{" +
                "addressId='" + addressId + '\'' +
                ", name='" + name + '\'' +
                ", customerName='" + customerName + '\'' +
                ", companyName='" + companyName + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", selectedDate='" + selectedDate + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", deliveryNotes='" + deliveryNotes + '\'' +
                ", address1='" + address1 + '\'' +
                ", address2='" + address2 + '\'' +
                ", city='" + city + '\'' +
                ", state='" + state + '\'' +
                ", zipCode='" + zipCode + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                '}';
    }

    /**
     * Builds an Android Address in the fixed US locale, placing street lines at indexes 0 and 1,
     * city as locality and state as admin area. A null coordinate makes Double.valueOf throw
     * NullPointerException, and non-numeric text throws NumberFormatException; for example
     * "40.7128" parses to 40.7128, while "n/a" fails.
     */
    public Address toAddress() {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, address1);
        address.setAddressLine(1, address2);
        address.setLocality(city);
        address.setAdminArea(state);
        address.setPostalCode(zipCode);
        address.setCountryCode(countryCode);
        // setLatitude and setLongitude also mark the Address as having coordinates, so hasLatitude
        // and hasLongitude return true afterward.
        address.setLatitude(Double.valueOf(latitude));
        address.setLongitude(Double.valueOf(longitude));
        return address;
    }

    // Realm proxy accessors

    public String realmGet$address1() {
        return address1;
    }

    public String realmGet$address2() {
        return address2;
    }

    public String realmGet$addressId() {
        return addressId;
    }

    public String realmGet$city() {
        return city;
    }

    public String realmGet$companyName() {
        return companyName;
    }

    public String realmGet$customerName() {
        return customerName;
    }

    public String realmGet$deliveryNotes() {
        return deliveryNotes;
    }

    public String realmGet$latitude() {
        return latitude;
    }

    public String realmGet$longitude() {
        return longitude;
    }

    public String realmGet$name() {
        return name;
    }

    public String realmGet$phoneNumber() {
        return phoneNumber;
    }

    public String realmGet$state() {
        return state;
    }

    public String realmGet$zipCode() {
        return zipCode;
    }

    public void realmSet$addressId(String addressId) {
        this.addressId = addressId;
    }

    public void realmSet$phoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
