/*
 * Stand-in for the Google Pay API (com.google.android.gms:play-services-wallet), which no registry here serves. Not part of the app.
 * The card networks a payment accepts, and whether it needs the billing address.
 */
package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CardRequirements {

    final List<Integer> allowedCardNetworks = new ArrayList<>();
    boolean billingAddressRequired;

    private CardRequirements() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private final CardRequirements requirements = new CardRequirements();

        private Builder() {
        }

        public Builder addAllowedCardNetworks(Collection<Integer> cardNetworks) {
            requirements.allowedCardNetworks.addAll(cardNetworks);
            return this;
        }

        public Builder setBillingAddressRequired(boolean required) {
            requirements.billingAddressRequired = required;
            return this;
        }

        public CardRequirements build() {
            return requirements;
        }
    }
}
