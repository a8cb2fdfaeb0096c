/*
 * Collects card details through setters and turns them into a flat string map of request
 * parameters for card tokenization, combining fixed credential, callback and type values with the
 * card fields under dotted keys such as credit_card.card_number. The no-argument constructor
 * leaves every card field null until its setter runs, and the setters may be called in any order
 * before getMap. Only the six card fields travel through a Parcel; the fixed values are static
 * constants and are the same on the receiving side.
 */
package com.bellavia.ordering.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class PayeezyCriteria implements Parcelable {

    /**
     * Fixed parameter values and the key names they are sent under; getMap pairs each value with
     * its label.
     */
    private static final String API_KEY = "YOUR_PAYEEZY_API_KEY";
    private static final String API_KEY_LABEL = "apikey";
    private static final String JS_SECURITY_KEY = "YOUR_PAYEEZY_JS_SECURITY_KEY";
    private static final String JS_SECURITY_KEY_LABEL = "js_security_key";
    private static final String TA_TOKEN = "YOUR_PAYEEZY_TA_TOKEN";
    private static final String TA_TOKEN_LABEL = "ta_token";
    private static final String CALLBACK = "Payeezy.callback";
    private static final String CALLBACK_LABEL = "callback";
    private static final String TYPE = "FDToken";
    private static final String TYPE_LABEL = "type";
    private static final String AUTH = "auth";
    /**
     * Each card field sits next to the map key it is sent under; the billing zip key has no _LABEL
     * suffix but is used the same way.
     */
    private String creditCardType;
    private static final String CREDIT_CARD_TYPE_LABEL = "credit_card.type";
    private String creditCardCardholderName;
    private static final String CREDIT_CARD_CARDHOLDER_NAME_LABEL = "credit_card.cardholder_name";
    private String creditCardNumber;
    private static final String CREDIT_CARD_CARD_NUMBER_LABEL = "credit_card.card_number";
    private String creditCardExpDate;
    private static final String CREDIT_CARD_EXP_DATE_LABEL = "credit_card.exp_date";
    private String creditCardCVV;
    private static final String CREDIT_CARD_CVV_LABEL = "credit_card.cvv";
    private String creditCardZipCode;
    private static final String CREDIT_CARD_BILLING_ZIP = "billing_address.zip_postal_code";

    public void setCreditCardType(String creditCardType) {
        this.creditCardType = creditCardType;
    }

    public void setCreditCardCardholderName(String creditCardCardholderName) {
        this.creditCardCardholderName = creditCardCardholderName;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    public void setCreditCardExpDate(String creditCardExpDate) {
        this.creditCardExpDate = creditCardExpDate;
    }

    public void setCreditCardCVV(String creditCardCVV) {
        this.creditCardCVV = creditCardCVV;
    }

    public void setCreditCardZipCode(String creditCardZipCode) {
        this.creditCardZipCode = creditCardZipCode;
    }

    /**
     * Builds a new HashMap on each call, so one caller's changes never reach another; it holds
     * twelve entries, and any card field not set yet is stored with a null value since HashMap
     * accepts null values.
     */
    public Map<String, String> getMap() {
        Map<String, String> retVal = new HashMap<>();

        retVal.put(API_KEY_LABEL, API_KEY);
        retVal.put(JS_SECURITY_KEY_LABEL, JS_SECURITY_KEY);
        retVal.put(TA_TOKEN_LABEL, TA_TOKEN);
        retVal.put(CALLBACK_LABEL, CALLBACK);
        retVal.put(TYPE_LABEL, TYPE);
        retVal.put(CREDIT_CARD_TYPE_LABEL, creditCardType);
        retVal.put(CREDIT_CARD_CARDHOLDER_NAME_LABEL, creditCardCardholderName);
        retVal.put(CREDIT_CARD_CARD_NUMBER_LABEL, creditCardNumber);
        retVal.put(CREDIT_CARD_EXP_DATE_LABEL, creditCardExpDate);
        retVal.put(CREDIT_CARD_CVV_LABEL, creditCardCVV);
        retVal.put(CREDIT_CARD_BILLING_ZIP, creditCardZipCode);
        // The auth flag is sent as the string "true" rather than a boolean, because every value in
        // the map is a String.
        retVal.put(AUTH, "true");

        return retVal;
    }

    @Override
    public String toString() {
        return "PayeezyCriteria{" +
                "creditCardType='" + creditCardType + '\'' +
                ", creditCardCardholderName='" + creditCardCardholderName + '\'' +
                ", creditCardNumber='" + creditCardNumber + '\'' +
                ", creditCardExpDate='" + creditCardExpDate + '\'' +
                ", creditCardCVV='" + creditCardCVV + '\'' +
                ", creditCardZipCode='" + creditCardZipCode + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the six card fields, in the same order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.creditCardType);
        dest.writeString(this.creditCardCardholderName);
        dest.writeString(this.creditCardNumber);
        dest.writeString(this.creditCardExpDate);
        dest.writeString(this.creditCardCVV);
        dest.writeString(this.creditCardZipCode);
    }

    /**
     * Public no-argument constructor for building a request field by field with the setters.
     */
    public PayeezyCriteria() {}

    protected PayeezyCriteria(Parcel in) {
        this.creditCardType = in.readString();
        this.creditCardCardholderName = in.readString();
        this.creditCardNumber = in.readString();
        this.creditCardExpDate = in.readString();
        this.creditCardCVV = in.readString();
        this.creditCardZipCode = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<PayeezyCriteria> CREATOR = new Parcelable.Creator<PayeezyCriteria>() {
        @Override
        public PayeezyCriteria createFromParcel(Parcel source) {
            return new PayeezyCriteria(source);
        }

        @Override
        public PayeezyCriteria[] newArray(int size) {
            return new PayeezyCriteria[size];
        }
    };
}
