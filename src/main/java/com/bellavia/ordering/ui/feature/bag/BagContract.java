/*
 * Declares the two sides of the bag screen. View lists what the screen can show or hide, such as
 * the order, ready times, rewards, upsell items and several errors. Presenter lists the requests
 * the screen makes, such as loading the order, changing meals, applying rewards or promotions, and
 * checking items against the menu. Presenter is typed to this View through Contract.Presenter, so
 * an implementation drives only a bag view. The class is abstract and only groups the two
 * interfaces.
 */
package com.bellavia.ordering.ui.feature.bag;

import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.model.menu.menu.Menu;
import com.bellavia.ordering.model.menu.menu.MenuItem;
import com.bellavia.ordering.model.menu.metadata.MetaData;
import com.bellavia.ordering.model.order.Discount;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.reward.Reward;
import com.bellavia.ordering.ui.feature.base.Contract;

import java.util.List;

public abstract class BagContract {

    public interface View extends Contract.PresenterView {


        void setMenuData(MetaData metaData, Menu menu);

        void showLoadingIndicator(boolean isLoading);

        void showReadyTimes(final String[] readyTimes);

        void showEmptyBag(boolean isDelivery);

        void showRecentOrderCTA(final Order order);

        void showBag(final Order order, boolean isDelivery);

        void showBagUpsellMenuItems(List<MenuItem> menuItems);

        void showBagMenuChanged();

        void proceedToCheckout();

        void showRewards(List<Reward> rewards);

        /**
         * Takes the network layer's Error, written with its full name so that it is not confused
         * with java.lang.Error, which every Java file imports implicitly.
         */
        void showRewardUnauthorizedError(com.bellavia.ordering.network.model.Error error);

        void showPromoCodeInvalidError(AnalyticsManager.PromoCodeParamValue value);

        void showMinOrderError(double amount);

        void hideBagCTA();

        void hideMinOrderError();

        void hideIneligibleItemsError();

        void hideReadyTimes();

        void hideRewards();

        void setConfirmButtonEnabled(boolean enabled);

        void showEmptyBagAppliedDiscount(Discount discount);

        void showIneligibleItemsError();

        /**
         * The three upsell callbacks are keyed by clientMealId, the same id that addUpsellMenuItem
         * and removeUpsellMealItem take.
         */
        void upsellAddFailure(String clientMealId);

        void upsellAddSuccess(String clientMealId);

        void upsellRemoveSuccess(String clientMealId);
    }

    public interface Presenter extends Contract.Presenter<BagContract.View> {

        void getCurrentOrder(boolean forceRefresh);

        void getBagCTA();

        void getReadyTimes();

        void addToBag();

        boolean hasSelectedRestaurant();

        void addReward(String rewardId);

        void removePromotionFromOrder(String orderId);

        /**
         * promotionId is a String and orderId is an int here, while removePromotionFromOrder takes
         * its orderId as a String.
         */
        void addPromotionToOrder(String promotionId, int orderId);

        void removeMeal(String mealId);

        void addUpsellMenuItem(String clientMealId, String itemId, String calories);

        void getRewards(boolean forceRedeemCheck);

        void removeUpsellMealItem(String clientMealId, String calories);

        void makeMealEligible(String calories);

        boolean isGuestUser();

        Order getCachedOrder();

        void renameMeal(String clientMealId, String itemId, String name);

        void duplicateMeal(String clientMealId, String itemId, String itemGroupId, String name);

        List<String> checkMenuItemsAvailability();

        boolean isDelivery();
    }

}
