/*
 * Fixes the calls between DeliveryCommentFragment and its presenter: the view asks to load an
 * address by id and to save an edited one, and the presenter answers through the loading, display
 * and success callbacks.
 */
package com.bellavia.ordering.ui.feature.restaurant.delivery;

import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.ui.feature.base.Contract;

/**
 * Pairs the presenter and view interfaces of the delivery comment (instructions) screen.
 */
public class DeliveryCommentContract extends Contract {

    public interface Presenter extends Contract.Presenter<View> {

        void getDeliveryAddress(String deliveryAddressId);

        void updateDeliveryAddress(DeliveryAddress deliveryAddress);
    }

    public interface View extends Contract.View {

        void showLoadingIndicator(boolean show);

        void showDeliveryComment(DeliveryAddress deliveryAddress);

        void showSaveSuccess();
    }
}
