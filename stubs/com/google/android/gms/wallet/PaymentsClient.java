/*
 * Stand-in for the Google Pay API (com.google.android.gms:play-services-wallet), which no registry here serves. Not part of the app.
 * There is no Google Pay service here: isReadyToPay answers false and loadPaymentData fails with
 * "API unavailable", so nothing is ever paid. Only a test may change that, by its own call to
 * setTestAnswersForTests.
 */
package com.google.android.gms.wallet;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {

    private static boolean testReadyToPay;
    private static String testPaymentMethodToken;

    private final Context context;
    private final int environment;

    PaymentsClient(Context context, int environment) {
        this.context = context;
        this.environment = environment;
    }

    /** For tests only: what isReadyToPay answers, and the token loadPaymentData pays with (null: it fails). */
    public static synchronized void setTestAnswersForTests(boolean readyToPay, String paymentMethodToken) {
        testReadyToPay = readyToPay;
        testPaymentMethodToken = paymentMethodToken;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        synchronized (PaymentsClient.class) {
            return Tasks.forResult(testReadyToPay && !request.allowedPaymentMethods.isEmpty());
        }
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        synchronized (PaymentsClient.class) {
            if (testPaymentMethodToken == null) {
                return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Pay is not available")));
            }
            return Tasks.forResult(new PaymentData(testPaymentMethodToken));
        }
    }
}
