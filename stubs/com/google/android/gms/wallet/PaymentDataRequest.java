/*
 * Stand-in for the Google Pay API (com.google.android.gms:play-services-wallet), which no registry here serves. Not part of the app.
 * What a payment asks of the user: the amount, the accepted methods and cards, the contact data,
 * and how the card is tokenized.
 */
package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.List;

public final class PaymentDataRequest {

    boolean phoneNumberRequired;
    boolean emailRequired;
    TransactionInfo transactionInfo;
    final List<Integer> allowedPaymentMethods = new ArrayList<>();
    CardRequirements cardRequirements;
    PaymentMethodTokenizationParameters tokenizationParameters;

    private PaymentDataRequest() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private final PaymentDataRequest request = new PaymentDataRequest();

        private Builder() {
        }

        public Builder setPhoneNumberRequired(boolean required) {
            request.phoneNumberRequired = required;
            return this;
        }

        public Builder setEmailRequired(boolean required) {
            request.emailRequired = required;
            return this;
        }

        public Builder setTransactionInfo(TransactionInfo transactionInfo) {
            request.transactionInfo = transactionInfo;
            return this;
        }

        public Builder addAllowedPaymentMethod(int paymentMethod) {
            request.allowedPaymentMethods.add(paymentMethod);
            return this;
        }

        public Builder setCardRequirements(CardRequirements cardRequirements) {
            request.cardRequirements = cardRequirements;
            return this;
        }

        public Builder setPaymentMethodTokenizationParameters(PaymentMethodTokenizationParameters parameters) {
            request.tokenizationParameters = parameters;
            return this;
        }

        public PaymentDataRequest build() {
            if (request.transactionInfo == null) {
                throw new IllegalStateException("Transaction info is required");
            }
            return request;
        }
    }
}
