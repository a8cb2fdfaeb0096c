/*
 * Declares the checkout pager's presenter and view interfaces. The presenter exposes the cached
 * order and the login and loyalty state, and the view shows submit animations, status and errors.
 */
package com.bellavia.ordering.ui.feature.checkout;

import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.ui.feature.base.Contract;

import java.util.List;

public abstract class CheckoutPagerContract {

    public interface Presenter extends Contract.Presenter<View> {
        Order getCachedOrder();

        boolean isLoggedIn();

        boolean getAccountState();
    }


    public interface View extends Contract.View {
        void startRevealAnimation(int yAxis, float amount);

        void startSlideInAnimation();

        void playPaymentCompleteAnimations();

        void displayStatusUnavailable();

        /**
         * isFromGooglePay tells the view which payment path produced the errors; the presenter
         * passes a null list when a submit stream fails outright.
         */
        void showErrors(List<com.bellavia.ordering.network.model.Error> errors, boolean isFromGooglePay);
    }
}
