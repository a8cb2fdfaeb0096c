/*
 * Keeps the request code, result code and Intent of one activity result in public final fields,
 * set once by the constructor; data is stored as given, null included.
 */
package com.bellavia.ordering.model.event.checkout;

import android.content.Intent;

import com.bellavia.ordering.model.event.Event;

/**
 * An activity result forwarded unchanged to the checkout fragments.
 */
public class PaymentActivityResultEvent implements Event {

    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public PaymentActivityResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
