package com.bellavia.ordering.network.model.restaurant.delivery;

import com.google.gson.annotations.SerializedName;

/**
 * The address a delivery estimate is asked for, as the delivery service names its parts.
 */
public class DropOffAddress {
    @SerializedName("addressLine1")
    public String address1;
    @SerializedName("addressLine2")
    public String address2;
    @SerializedName("locality")
    public String city;
    @SerializedName("administrativeArea")
    public String state;
    @SerializedName("postalCode")
    public String zipCode;

    public DropOffAddress(String address1, String address2, String city, String state, String zipCode) {
        this.address1 = address1;
        this.address2 = address2;
        this.city = city;
        this.state = state;
        this.zipCode = zipCode;
    }
}
