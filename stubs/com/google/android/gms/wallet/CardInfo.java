/*
 * Stand-in for the Google Pay API (com.google.android.gms:play-services-wallet), which no registry here serves. Not part of the app.
 * What is known of the chosen card; the stand-in's payments carry no billing address.
 */
package com.google.android.gms.wallet;

import com.google.android.gms.identity.intents.model.UserAddress;

public final class CardInfo {

    CardInfo() {
    }

    /** The billing address, or null when none was asked for or given. */
    public UserAddress getBillingAddress() {
        return null;
    }
}
