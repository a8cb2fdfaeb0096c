/*
 * Holds the three strings of a Google Pay payment token and can pass between Android components as
 * a Parcelable. signedMessage itself contains JSON, which getGooglePayPaymentMethodTokenMessage
 * parses on demand into the encrypted message, ephemeral public key and tag. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.bellavia.ordering.network.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;

public class GooglePayPaymentMethodToken implements Parcelable {

    public String signature;
    public String protocolVersion;
    public String signedMessage;

    @Override
    public String toString() {
        return "GooglePayPaymentMethodToken {"
                + "signature='" + signature + '\''
                + ", protocolVersion='" + protocolVersion + '\''
                + ", signedMessage=" + signedMessage + " }";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.signature);
        dest.writeString(this.protocolVersion);
        dest.writeString(this.signedMessage);
    }

    public GooglePayPaymentMethodToken() {
    }

    protected GooglePayPaymentMethodToken(Parcel in) {
        this.signature = in.readString();
        this.protocolVersion = in.readString();
        this.signedMessage = in.readString();
    }

    public static final Parcelable.Creator<GooglePayPaymentMethodToken> CREATOR = new Parcelable.Creator<GooglePayPaymentMethodToken>() {
        @Override
        public GooglePayPaymentMethodToken createFromParcel(Parcel source) {
            return new GooglePayPaymentMethodToken(source);
        }

        @Override
        public GooglePayPaymentMethodToken[] newArray(int size) {
            return new GooglePayPaymentMethodToken[size];
        }
    };


    /**
     * Builds a new Gson instance and returns a newly parsed object on every call, so nothing is
     * cached. A null signedMessage makes Gson return null, and text that is not valid JSON makes
     * it throw JsonSyntaxException.
     */
    public GooglePayPaymentMethodTokenMessage getGooglePayPaymentMethodTokenMessage() {
        return new GsonBuilder()
                .create()
                .fromJson(signedMessage, GooglePayPaymentMethodTokenMessage.class);
    }
}
