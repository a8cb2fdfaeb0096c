/*
 * Holds the three parts of a Google Pay signed message: the encrypted payload, the ephemeral
 * public key and the tag. GooglePayPaymentMethodToken creates it by parsing its signedMessage JSON
 * with Gson, which matches JSON keys to these field names. It is Parcelable so it can move between
 * Android components.
 */
package com.bellavia.ordering.network.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

public class GooglePayPaymentMethodTokenMessage implements Parcelable {

    public String encryptedMessage;
    public String ephemeralPublicKey;
    public String tag;

    /**
     * No-argument constructor that Gson uses when it parses signedMessage into this type.
     */
    public GooglePayPaymentMethodTokenMessage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the same order the Parcel constructor reads them; changing one without
     * the other puts the strings into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.encryptedMessage);
        dest.writeString(this.ephemeralPublicKey);
        dest.writeString(this.tag);
    }

    protected GooglePayPaymentMethodTokenMessage(Parcel in) {
        this.encryptedMessage = in.readString();
        this.ephemeralPublicKey = in.readString();
        this.tag = in.readString();
    }

    public static final Parcelable.Creator<GooglePayPaymentMethodTokenMessage> CREATOR = new Parcelable.Creator<GooglePayPaymentMethodTokenMessage>() {
        @Override
        public GooglePayPaymentMethodTokenMessage createFromParcel(Parcel source) {
            return new GooglePayPaymentMethodTokenMessage(source);
        }

        @Override
        public GooglePayPaymentMethodTokenMessage[] newArray(int size) {
            return new GooglePayPaymentMethodTokenMessage[size];
        }
    };

    @Override
    public String toString() {
        return "GooglePayPaymentMethodTokenMessage {"
                + "encryptedMessage='" + encryptedMessage + '\''
                + ", ephemeralPublicKey='" + ephemeralPublicKey + '\''
                + ", tag='" + tag + "' }";
    }
}
