/*
 * Saved payment card stored in Realm under its tokenized account number, filled from JSON by Gson
 * and handed between Android components as a Parcelable. Alongside the server fields it carries
 * checkout state such as the one-time token, the pay-at-pickup and reward flags, the pickup order
 * price and the gift card balance. writeToParcel and the Parcel constructor must stay in the same
 * field order and types, and the realmGet$/realmSet$ methods read and write the same fields
 * directly.
 */
package com.bellavia.ordering.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class WalletCard extends RealmObject implements Parcelable {

    /**
     * Primitive int, so it is 0 when the JSON omits tokenId.
     */
    @SerializedName("tokenId")
    public int tokenId;

    /**
     * Primary key of the stored card, taken from the JSON key tokenizedAccountNumber; a second
     * card with the same value collides with the first on this key.
     */
    @SerializedName("tokenizedAccountNumber")
    @PrimaryKey
    public String accountNumber;

    @SerializedName("expiration")
    public String expiration;

    @SerializedName("expirationMonth")
    public String expirationMonth;

    @SerializedName("expirationYear")
    public String expirationYear;

    @SerializedName("cardHolderName")
    public String cardHolderName;

    @SerializedName("paymentMethod")
    public String paymentMethod;

    /**
     * These private and package-private billing fields are still filled by Gson and carried in the
     * Parcel, but this class has no accessors for them.
     */
    @SerializedName("billingAddress")
    private String billingAddress;

    @SerializedName("billingCity")
    private String billingCity;

    @SerializedName("billingStateProvince")
    private String billingState;

    @SerializedName("billingCountry")
    String billingCountry;

    @SerializedName("paymentProviderId")
    public String paymentProviderId;

    @SerializedName("isGiftCard")
    public boolean isGiftCard;

    public String oneTimeToken;

    public String oneTimeExpiration;

    public boolean isOneTimePayment;

    public boolean isPayAtPickup;

    public boolean hasRewardApplied;

    /**
     * A float here while giftCardBalance is a double; the Parcel writes and reads each at its own
     * width, so changing either type means changing both Parcel methods.
     */
    public float pickUpOrderPrice;

    public double giftCardBalance;

    @Override
    public String toString() {
        return "WalletCard{" +
                "tokenId=" + tokenId +
                ", accountNumber=" + accountNumber +
                ", expiration='" + expiration + '\'' +
                ", cardHolderName='" + cardHolderName + '\'' +
                ", paymentMethod='" + paymentMethod + '\'' +
                ", billingAddress='" + billingAddress + '\'' +
                ", billingCity='" + billingCity + '\'' +
                ", billingState='" + billingState + '\'' +
                ", billingCountry='" + billingCountry + '\'' +
                ", paymentProviderId='" + paymentProviderId + '\'' +
                ", isGiftCard=" + isGiftCard +
                ", oneTimeToken='" + oneTimeToken + '\'' +
                ", oneTimeExpiration='" + oneTimeExpiration + '\'' +
                ", isOneTimePayment=" + isOneTimePayment +
                ", isPayAtPickup=" + isPayAtPickup +
                ", hasRewardApplied=" + hasRewardApplied +
                ", pickUpOrderPrice=" + pickUpOrderPrice +
                ", giftCardBalance=" + giftCardBalance +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the exact order and type the Parcel constructor reads: strings with
     * writeString, each boolean as one byte of 1 or 0, pickUpOrderPrice as a float and
     * giftCardBalance as a double. Any mismatch shifts every later field when the Parcel is read
     * back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.tokenId);
        dest.writeString(this.accountNumber);
        dest.writeString(this.expiration);
        dest.writeString(this.expirationMonth);
        dest.writeString(this.expirationYear);
        dest.writeString(this.cardHolderName);
        dest.writeString(this.paymentMethod);
        dest.writeString(this.billingAddress);
        dest.writeString(this.billingCity);
        dest.writeString(this.billingState);
        dest.writeString(this.billingCountry);
        dest.writeString(this.paymentProviderId);
        // true becomes byte 1 and false byte 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.isGiftCard ? (byte) 1 : (byte) 0);
        dest.writeString(this.oneTimeToken);
        dest.writeString(this.oneTimeExpiration);
        dest.writeByte(this.isOneTimePayment ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPayAtPickup ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasRewardApplied ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.pickUpOrderPrice);
        dest.writeDouble(this.giftCardBalance);
    }

    /**
     * Public no-argument constructor, which Realm and Gson use to create instances before filling
     * the fields.
     */
    public WalletCard() {

    }

    /**
     * Reads each value in the same order writeToParcel wrote it, turning each flag byte back into
     * a boolean by comparing it with 0.
     */
    protected WalletCard(Parcel in) {
        this.tokenId = in.readInt();
        this.accountNumber = in.readString();
        this.expiration = in.readString();
        this.expirationMonth = in.readString();
        this.expirationYear = in.readString();
        this.cardHolderName = in.readString();
        this.paymentMethod = in.readString();
        this.billingAddress = in.readString();
        this.billingCity = in.readString();
        this.billingState = in.readString();
        this.billingCountry = in.readString();
        this.paymentProviderId = in.readString();
        this.isGiftCard = in.readByte() != 0;
        this.oneTimeToken = in.readString();
        this.oneTimeExpiration = in.readString();
        this.isOneTimePayment = in.readByte() != 0;
        this.isPayAtPickup = in.readByte() != 0;
        this.hasRewardApplied = in.readByte() != 0;
        this.pickUpOrderPrice = in.readFloat();
        this.giftCardBalance = in.readDouble();
    }

    /**
     * Android looks up this CREATOR to rebuild cards from a Parcel; newArray only allocates an
     * array of nulls.
     */
    public static final Parcelable.Creator<WalletCard> CREATOR = new Parcelable.Creator<WalletCard>() {
        @Override
        public WalletCard createFromParcel(Parcel source) {
            return new WalletCard(source);
        }

        @Override
        public WalletCard[] newArray(int size) {
            return new WalletCard[size];
        }
    };

    // Realm proxy accessors

    public String realmGet$accountNumber() {
        // Returns the primary-key field directly, as every getter below does with its own field.
        return accountNumber;
    }

    public String realmGet$cardHolderName() {
        return cardHolderName;
    }

    public String realmGet$expirationMonth() {
        return expirationMonth;
    }

    public String realmGet$expirationYear() {
        return expirationYear;
    }

    public double realmGet$giftCardBalance() {
        return giftCardBalance;
    }

    public boolean realmGet$hasRewardApplied() {
        return hasRewardApplied;
    }

    public boolean realmGet$isGiftCard() {
        return isGiftCard;
    }

    public boolean realmGet$isOneTimePayment() {
        return isOneTimePayment;
    }

    public boolean realmGet$isPayAtPickup() {
        return isPayAtPickup;
    }

    public String realmGet$oneTimeExpiration() {
        return oneTimeExpiration;
    }

    public String realmGet$oneTimeToken() {
        return oneTimeToken;
    }

    public String realmGet$paymentMethod() {
        return paymentMethod;
    }

    public String realmGet$paymentProviderId() {
        return paymentProviderId;
    }

    public float realmGet$pickUpOrderPrice() {
        return pickUpOrderPrice;
    }

    public int realmGet$tokenId() {
        return tokenId;
    }

    /**
     * Of these accessors, only five fields have setters: cardHolderName, giftCardBalance,
     * hasRewardApplied, isPayAtPickup and pickUpOrderPrice; each assigns its field directly.
     */
    public void realmSet$cardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public void realmSet$giftCardBalance(double giftCardBalance) {
        this.giftCardBalance = giftCardBalance;
    }

    public void realmSet$hasRewardApplied(boolean hasRewardApplied) {
        this.hasRewardApplied = hasRewardApplied;
    }

    public void realmSet$isPayAtPickup(boolean isPayAtPickup) {
        this.isPayAtPickup = isPayAtPickup;
    }

    public void realmSet$pickUpOrderPrice(float pickUpOrderPrice) {
        this.pickUpOrderPrice = pickUpOrderPrice;
    }
}
