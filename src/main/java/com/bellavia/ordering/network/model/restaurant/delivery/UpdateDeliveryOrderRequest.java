/*
 * Copies a saved DeliveryAddress into a body that Gson serialises under the names in the
 * SerializedName annotations; each field of the request is filled from the address field of the
 * same meaning.
 */
package com.bellavia.ordering.network.model.restaurant.delivery;

import com.bellavia.ordering.model.user.DeliveryAddress;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that sets an order's delivery drop-off from a saved delivery address, under the
 * order service's drop-off field names.
 */
public class UpdateDeliveryOrderRequest {
    @SerializedName("dropOffAddressId")
    public String addressId;
    @SerializedName("dropOffAddressLine1")
    public String address1;
    @SerializedName("dropOffAddressLine2")
    public String address2;
    @SerializedName("dropOffAddressCity")
    public String city;
    @SerializedName("dropOffAddressState")
    public String state;
    @SerializedName("dropOffAddressZipCode")
    public String zipCode;
    @SerializedName("dropOffAddressCountryCode")
    public String countryCode;
    @SerializedName("dropOffInstructions")
    public String instructions;
    @SerializedName("dropOffContactPhoneNumber")
    public String phoneNumber;

    /**
     * All values are read once, in the constructor, so later changes to the address's fields do
     * not reach this request; a null address throws NullPointerException on the first read.
     */
    public UpdateDeliveryOrderRequest(DeliveryAddress address) {
        this.addressId = address.addressId;
        this.address1 = address.address1;
        this.address2 = address.address2;
        this.city = address.city;
        this.state = address.state;
        this.zipCode = address.zipCode;
        this.countryCode = address.countryCode;
        // The address's deliveryNotes is what goes out as dropOffInstructions.
        this.instructions = address.deliveryNotes;
        this.phoneNumber = address.phoneNumber;
    }
}
