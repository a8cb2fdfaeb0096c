/*
 * Declares the presenter and view for a screen that shows one delivery address, checks whether
 * delivery is possible there and lets the user choose it, on top of the shared search-details
 * contract.
 */
package com.bellavia.ordering.ui.feature.restaurant.delivery;

import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.ui.feature.restaurant.BaseSearchDetailsContract;

public abstract class DeliveryDetailsContract {

    public interface Presenter extends BaseSearchDetailsContract.Presenter<DeliveryDetailsContract.View> {

        void getDeliveryEstimates(DeliveryAddress deliveryAddress);

        void selectedDeliveryAddress(DeliveryAddress deliveryAddress);

    }

    public interface View extends BaseSearchDetailsContract.View {

        void showProgress(boolean show);

        void showDeliveryAvailable();

        void showDeliveryUnavailable();

        void deliveryAddressSelected();
    }

}
