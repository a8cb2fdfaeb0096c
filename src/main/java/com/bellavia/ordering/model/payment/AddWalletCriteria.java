/*
 * Request body for adding a card to the wallet: Gson writes the seven string fields under their
 * JSON names, with accountToken sent as tokenizedAccountNumber, and Parcelable support lets the
 * same values pass between Android components. writeToParcel and the Parcel constructor must keep
 * the same field order, because a Parcel is read back strictly in the order it was written.
 */
package com.bellavia.ordering.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AddWalletCriteria implements Parcelable {

    @SerializedName("tokenizedAccountNumber")
    public String accountToken;

    @SerializedName("expiration")
    public String expiration;

    @SerializedName("cardHolderName")
    public String cardHolderName;

    @SerializedName("paymentMethod")
    public String paymentMethod;

    @SerializedName("recaptchaToken")
    public String recaptchaToken;

    @SerializedName("recaptchaAccount")
    public String recaptchaAccount;

    @SerializedName("paymentProviderId")
    public String paymentProviderId;

    public AddWalletCriteria(String accountToken, String expiration, String cardHolderName, String paymentMethod, String recaptchaToken, String recaptchaAccount, String paymentProviderId) {
        this.accountToken = accountToken;
        this.expiration = expiration;
        this.cardHolderName = cardHolderName;
        this.paymentMethod = paymentMethod;
        this.recaptchaToken = recaptchaToken;
        this.recaptchaAccount = recaptchaAccount;
        this.paymentProviderId = paymentProviderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the exact order the Parcel constructor reads them; adding or moving a
     * field here needs the same change there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountToken);
        dest.writeString(expiration);
        dest.writeString(cardHolderName);
        dest.writeString(paymentMethod);
        dest.writeString(recaptchaToken);
        dest.writeString(recaptchaAccount);
        dest.writeString(paymentProviderId);
    }

    protected AddWalletCriteria(Parcel parcel) {
        accountToken = parcel.readString();
        expiration = parcel.readString();
        cardHolderName = parcel.readString();
        paymentMethod = parcel.readString();
        recaptchaToken = parcel.readString();
        recaptchaAccount = parcel.readString();
        paymentProviderId = parcel.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<AddWalletCriteria> CREATOR = new Parcelable.Creator<AddWalletCriteria>() {
        public AddWalletCriteria createFromParcel(Parcel source) {
            return new AddWalletCriteria(source);
        }

        public AddWalletCriteria[] newArray(int size) {
            return new AddWalletCriteria[size];
        }
    };

}
