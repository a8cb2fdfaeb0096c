/*
 * Stand-in for the Google Pay API (com.google.android.gms:play-services-wallet), which no registry here serves. Not part of the app.
 * The amount of a payment: currency, total price and whether the total is final.
 */
package com.google.android.gms.wallet;

public final class TransactionInfo {

    String currencyCode;
    String totalPrice;
    int totalPriceStatus;

    private TransactionInfo() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private final TransactionInfo info = new TransactionInfo();

        private Builder() {
        }

        public Builder setCurrencyCode(String currencyCode) {
            info.currencyCode = currencyCode;
            return this;
        }

        public Builder setTotalPrice(String totalPrice) {
            info.totalPrice = totalPrice;
            return this;
        }

        public Builder setTotalPriceStatus(int totalPriceStatus) {
            info.totalPriceStatus = totalPriceStatus;
            return this;
        }

        public TransactionInfo build() {
            if (info.currencyCode == null || info.currencyCode.isEmpty()) {
                throw new IllegalStateException("currencyCode must be set");
            }
            return info;
        }
    }
}
