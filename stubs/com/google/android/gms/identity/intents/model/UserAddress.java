/*
 * Stand-in for com.google.android.gms.identity.intents.model.UserAddress (play-services-identity,
 * part of the Google Pay API), which no registry here serves. Not part of the app. A postal address.
 */
package com.google.android.gms.identity.intents.model;

public final class UserAddress {

    private final String postalCode;

    UserAddress(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getPostalCode() {
        return postalCode;
    }
}
