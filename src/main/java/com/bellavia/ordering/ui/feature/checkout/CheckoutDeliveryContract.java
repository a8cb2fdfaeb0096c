/*
 * Defines what the delivery checkout screen and its presenter expect of each other, on top of the
 * shared checkout contract. The presenter selects a delivery address, reports whether delivery
 * details have been fetched and updates the address phone number. The view shows estimates, tips,
 * address details, loading states and errors, and supplies the current tip on request.
 */
package com.bellavia.ordering.ui.feature.checkout;

import com.bellavia.ordering.model.payment.TipAmount;
import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.network.model.restaurant.delivery.DeliveryEstimate;
import com.bellavia.ordering.ui.feature.checkout.base.BaseCheckoutContract;

import java.util.List;

import javax.annotation.Nullable;

public class CheckoutDeliveryContract {

    public interface View extends BaseCheckoutContract.View {

        void showMinOrderError(double min, double orderMinusTip);

        void showTipAmount(List<TipAmount> tipAmounts);

        void showDeliveryEstimate(DeliveryEstimate deliveryEstimate);

        void showAddressInvalidError();

        void showEstimateLoadingIndicator(boolean show);

        /**
         * The address may be null, so implementations must handle having nothing to show.
         */
        void showLocationDetails(@Nullable DeliveryAddress deliveryAddress);

        void showLocationLoadingIndicator(boolean show);

        void showDeliveryConfirmation();

        void showOrderNotEligible();

        void showPickupTimeExpiredError();

        void showEstimatesRetryOption();

        /**
         * The tip value lives in the view, so the presenter has to call this to read it.
         */
        double getTip();

    }

    public interface Presenter extends BaseCheckoutContract.Presenter<View> {

        void selectDeliveryAddress(String deliveryId);

        boolean isDeliveryDetailsFetched();

        void updateDeliveryAddressPhoneNumber(String phoneNumber);
    }

}
