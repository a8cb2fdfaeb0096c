/*
 * Declares the presenter and view contracts shared by the checkout screens. The presenter side
 * covers order, wallet, guest and reward queries plus order updates. The view side covers loading
 * indicators, totals, wallet cards, errors and order outcomes. CheckoutPickupPresenter implements
 * the presenter side through BaseCheckoutPresenter and drives view methods such as
 * showGeneralLoadingIndicator and showErrors.
 */
package com.bellavia.ordering.ui.feature.checkout.base;

import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.payment.WalletCard;
import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.ui.feature.base.Contract;

import java.util.List;

public class BaseCheckoutContract {
    public interface Presenter<V extends Contract.View> extends Contract.Presenter<V> {
        void removeCurrentOrder();

        void checkPaymentMethodToAdd();

        /**
         * getProfile lets a caller choose whether the profile is loaded along with the order; the
         * pickup presenter passes true.
         */
        void getCurrentOrderInfo(boolean getProfile);

        void removeCardFromWallet(WalletCard walletCard);

        Order getCachedOrder();

        void loadGuestInfo();

        boolean isGiftCardBalanceSufficient(double orderTotalAmount);

        boolean isWalletCardExpired(WalletCard walletCard);

        boolean isGuestUser();

        boolean isLoggedIn();

        boolean hasRewardApplied();

        void updateOrder();
    }

    /**
     * VIEW
     */
    public interface View extends Contract.View {
        void showGeneralLoadingIndicator(boolean loading);

        void showOrderTotal(double orderTotal);

        void showGiftCardBalance(double giftCardBalance);

        void hideWalletViews();

        void showWalletCards(List<WalletCard> walletCards);

        void showWalletLoadingIndicator(boolean loading);

        /**
         * errors may be null, as the pickup presenter passes for thrown failures, always with
         * addPayment set to false in those calls.
         */
        void showErrors(List<com.bellavia.ordering.network.model.Error> errors, boolean addPayment);

        void showCurrentOrderRemovedSuccess();

        void showAddCreditCard(boolean withDelay);

        void showGuestInfo(ProfileInfo profileInfo);

        void showOrderDoesNotExist();

        void showUpdatedOrder();
    }

}
