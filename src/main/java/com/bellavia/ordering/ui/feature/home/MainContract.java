/*
 * Pairs the home screen's presenter and view interfaces. The presenter answers queries about the
 * cached order, login state, menu and metadata, and starts lookups such as ready times and active
 * orders. The view is handed results as CTA cards, ready times, loading state and loyalty rewards.
 */
package com.bellavia.ordering.ui.feature.home;

import android.content.Context;

import com.bellavia.ordering.model.menu.menu.Menu;
import com.bellavia.ordering.model.menu.metadata.MetaData;
import com.bellavia.ordering.model.order.ActiveOrder;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.reward.Reward;
import com.bellavia.ordering.network.model.loyalty.LoyaltyPoints;
import com.bellavia.ordering.ui.feature.base.Contract;

public abstract class MainContract {

    public interface Presenter extends Contract.Presenter<MainContract.View> {

        /**
         * getReadyTimes, getAndDisplayDeliveryCtaCard and getActiveOrders return nothing, so any
         * result they produce has to reach the screen through View methods.
         */
        void getReadyTimes(Order order);

        void getAndDisplayDeliveryCtaCard(String apiKey);

        boolean isDelivery();

        Order getCachedOrder();

        ActiveOrder getCachedActiveOrder();

        boolean isLoggedIn();

        void getActiveOrders();

        Menu getMenu();

        MetaData getMetaData();

        String getNotificationMessage(Context context, LoyaltyPoints loyaltyPoints);
    }

    public interface View extends Contract.PresenterView {

        void onMenuLoaded();

        void showLoadingIndicator(boolean show);

        void showMostRecentOrderCtaCard(Order order);

        void showUnauthCtaCard();

        void showDeliveryOrderCtaCard(String nextActionIcon, String eta);

        void showPickupOrderCtaCard(String eta);

        void showReadyTimes(String readyTime[]);

        void hideReadyTimes();

        void showLoyaltyReward(Reward reward);

    }
}
