/*
 * Wraps Google Pay setup in three static steps. The first builds a PaymentsClient whose
 * environment comes from ConfigurationManager. The second asks that client asynchronously whether
 * card or tokenized card payment is possible. The third builds the PaymentDataRequest for a final
 * US dollar total. isWalletReady expects the client made by createPaymentsClient, and readiness is
 * reported only through GooglePayReadyListener once the underlying task completes.
 */
package com.bellavia.ordering.util;

import android.content.Context;

import com.bellavia.ordering.manager.ConfigurationManager;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.CardRequirements;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;

import java.util.Arrays;

public class GooglePayUtil {

    /**
     * Callback for isWalletReady; it receives false both when the check answers no and when it
     * fails with an ApiException.
     */
    public interface GooglePayReadyListener {
        void isReady(boolean isReady);
    }

    /**
     * Helper method to create new PaymentsClient
     **/
    public static PaymentsClient createPaymentsClient(Context context) {
        // The environment value from ConfigurationManager decides whether the client works against
        // the Google Pay test or production environment.
        Wallet.WalletOptions walletOptions = new Wallet.WalletOptions.Builder()
                .setEnvironment(ConfigurationManager.getGooglePayEnvironment())
                .build();
        return Wallet.getPaymentsClient(context, walletOptions);
    }

    /**
     * Execute isReadyToPay()
     * Checks to see if the user can pay using the requested methods that you specified in your request
     **/
    public static void isWalletReady(PaymentsClient paymentsClient,
                                     final GooglePayReadyListener listener) {
        // Asks only about card and tokenized card methods, the same two that
        // createPaymentDataRequest allows, so a ready answer matches what the payment request
        // offers.
        IsReadyToPayRequest.Builder request = IsReadyToPayRequest.newBuilder()
                .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_CARD)
                .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD);

        Task<Boolean> task = paymentsClient.isReadyToPay(request.build());
        // The answer arrives in this callback after the task finishes, so callers cannot read
        // readiness as a return value of isWalletReady.
        task.addOnCompleteListener(
                new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        try {
                            // getResult rethrows a failed task's ApiException, which is folded
                            // into a plain false. Other exception types are not caught here.
                            boolean result = task.getResult(ApiException.class);
                            listener.isReady(result);
                        } catch (ApiException e) {
                            listener.isReady(false);
                        }
                    }
                });
    }


    /**
     * PaymentDataRequest is used to create our customized request we send to Google Pay
     */
    public static PaymentDataRequest createPaymentDataRequest(String totalPrice) {

        // totalPrice is placed into TransactionInfo exactly as the caller formatted it, with no
        // parsing or rounding here. Phone number and email are required, cards are limited to the
        // four listed networks, and tokens are requested for a payment gateway identified by the
        // gateway and merchant id parameters.
        PaymentDataRequest.Builder request =
                PaymentDataRequest.newBuilder()
                .setPhoneNumberRequired(true)
                .setEmailRequired(true)
                .setTransactionInfo(
                    TransactionInfo.newBuilder()
                            .setCurrencyCode("USD")
                            .setTotalPrice(totalPrice)
                            .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                            .build())
                .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_CARD)
                .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD)
                .setCardRequirements(
                    CardRequirements.newBuilder()
                        .addAllowedCardNetworks(
                                Arrays.asList(
                                        WalletConstants.CARD_NETWORK_AMEX,
                                        WalletConstants.CARD_NETWORK_DISCOVER,
                                        WalletConstants.CARD_NETWORK_VISA,
                                        WalletConstants.CARD_NETWORK_MASTERCARD
                                ))
                        .build())
                .setPaymentMethodTokenizationParameters(
                    PaymentMethodTokenizationParameters.newBuilder()
                            .setPaymentMethodTokenizationType(
                                    WalletConstants.PAYMENT_METHOD_TOKENIZATION_TYPE_PAYMENT_GATEWAY)
                            .addParameter("gateway", "firstdata")
                            .addParameter("gatewayMerchantId", "YOUR_GATEWAY_MERCHANT_ID")
                            .build()
                );

        return request.build();
    }

}
