/*
 * Carries a delivery address as a request body that Gson can serialise and that can also pass
 * between Android components as a Parcelable. Gson writes deliveryNotes, address1, address2 and
 * zipCode under the JSON keys notes, streetAddress1, streetAddress2 and postalCode, and the other
 * fields under their own names. writeToParcel and the Parcel constructor must handle the twelve
 * strings in the same order, because a Parcel stores values by position, not by name.
 */
package com.bellavia.ordering.network.model.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AddDeliveryAddressRequest implements Parcelable {

    public String addressId;

    public String name;
    public String customerName;

    public String companyName;
    public String phoneNumber;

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format. Each write pairs with the read at the same
        // position in the Parcel constructor, so a new field must be added at the same spot in
        // both. writeString accepts null, so unset fields come back as null.
        dest.writeString(this.addressId);
        dest.writeString(this.name);
        dest.writeString(this.customerName);
        dest.writeString(this.companyName);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.deliveryNotes);
        dest.writeString(this.address1);
        dest.writeString(this.address2);
        dest.writeString(this.city);
        dest.writeString(this.state);
        dest.writeString(this.zipCode);
        dest.writeString(this.countryCode);
    }

    public AddDeliveryAddressRequest() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A mismatch shifts every later
     * field into the wrong slot; for example, swapping the companyName and phoneNumber reads would
     * put the phone number into companyName.
     */
    protected AddDeliveryAddressRequest(Parcel in) {
        this.addressId = in.readString();
        this.name = in.readString();
        this.customerName = in.readString();
        this.companyName = in.readString();
        this.phoneNumber = in.readString();
        this.deliveryNotes = in.readString();
        this.address1 = in.readString();
        this.address2 = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        this.zipCode = in.readString();
        this.countryCode = in.readString();
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel, so it must stay public
     * static and be named CREATOR.
     */
    public static final Parcelable.Creator<AddDeliveryAddressRequest> CREATOR = new Parcelable.Creator<AddDeliveryAddressRequest>() {
        @Override
        public AddDeliveryAddressRequest createFromParcel(Parcel source) {
            return new AddDeliveryAddressRequest(source);
        }

        @Override
        public AddDeliveryAddressRequest[] newArray(int size) {
            return new AddDeliveryAddressRequest[size];
        }
    };

    @Override
    public String toString() {
        return "AddDeliveryAddressRequest{" +
                "addressId='" + addressId + '\'' +
                ", name='" + name + '\'' +
                ", customerName='" + customerName + '\'' +
                ", companyName='" + companyName + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", deliveryNotes='" + deliveryNotes + '\'' +
                ", address1='" + address1 + '\'' +
                ", address2='" + address2 + '\'' +
                ", city='" + city + '\'' +
                ", state='" + state + '\'' +
                ", zipCode='" + zipCode + '\'' +
                ", countryCode='" + countryCode + '\'' +
                '}';
    }
}
