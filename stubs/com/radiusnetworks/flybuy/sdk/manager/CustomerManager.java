// Stand-in for the FlyBuy SDK's customer manager (no registry here serves the SDK; the FlyBuy
// server can't be had): create keeps the customer it is given and hands it to the callback;
// logout forgets it and reports no error. Called members only.
package com.radiusnetworks.flybuy.sdk.manager;

import android.content.Context;

import com.radiusnetworks.flybuy.sdk.data.customer.CustomerInfo;
import com.radiusnetworks.flybuy.sdk.data.room.domain.Customer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CustomerManager {
    private volatile Customer current;

    /** The customer manager of one FlyBuy instance (FlyBuyInstance); the customer stays in memory. */
    public CustomerManager(Context context) {
    }

    public Customer getCurrent() {
        return current;
    }

    public void create(CustomerInfo info, boolean termsOfService, boolean ageVerification, Function2 callback) {
        Customer customer = new Customer(info);
        current = customer;
        if (callback != null) {
            callback.invoke(customer, null);
        }
    }

    public void logout(Function1 callback) {
        current = null;
        if (callback != null) {
            callback.invoke(null);
        }
    }
}
