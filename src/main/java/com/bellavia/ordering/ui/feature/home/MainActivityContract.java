/*
 * Declares the two-way contract between the home screen's presenter and its view. Presenter lists
 * operations for fulfillment, order history, rewards and points, announcements, guest users and
 * restaurant status. View lists the callbacks the presenter uses to push results and loading
 * states back. Both nest in an abstract class with no members of its own, and each also extends
 * the shared base Contract and the matching EpopContract interface.
 */
package com.bellavia.ordering.ui.feature.home;

import android.location.Location;

import com.bellavia.ordering.model.marketing.Announcement;
import com.bellavia.ordering.model.menu.metadata.MetaDataGroup;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.user.Fulfillment;
import com.bellavia.ordering.network.model.deprecation.VersionUpgradeInfo;
import com.bellavia.ordering.ui.feature.base.Contract;
import com.bellavia.ordering.ui.feature.epops.EpopContract;
import com.bellavia.ordering.ui.view.DeliveryOrderStatusBottomSheetView;

import java.util.List;

public abstract class MainActivityContract {

    public interface Presenter extends Contract.Presenter<View>, EpopContract.Presenter {

        /**
         * Overloaded with a no-argument form just below, so any implementer must provide both.
         */
        void getSelectedFulfillment(Location location);

        void getSelectedFulfillment();

        void updateAnnouncementsFromService();

        void getOrderHistory();

        void clearSelectedGroup();

        int getCurrentRestaurantId();

        boolean hasSelectedRestaurant();

        void getAndSaveMostRecentRestaurant();

        void createGuestUser();

        boolean isGuestUser();

        boolean isGuestUserCreated();

        boolean isDelivery();

        void setFulfillmentObserver();

        void getRewardsAndPoints();

        void updateRewardFab();

        void checkOnlineStatus(int restaurantId, MetaDataGroup selectedMetaDataGroup);

        void refreshAnnouncements();

        String getAnnouncementToShow();

        void addOrdersToBag(List<String> orderIds);

        void getRewardsCount(boolean forceRefresh);

        boolean isEnrolledInLoyalty();

        boolean isEnrolledInGuacMode();

        boolean isLoggedIn();

        MetaDataGroup getSelectedMetaDataGroup();

        void getDeliveryNotificationActiveOrder(String orderId);

        int getLocationPreference();

        Announcement.Theme getActiveAnnouncementTheme();

        @Override
        boolean hasDisplayedEpopsMessages();
    }

    public interface View extends Contract.PresenterView, EpopContract.View {

        void requestLocationUpdate();

        void showFulfillmentDetails(Fulfillment fulfilment);

        void showOrderHistory(DataResult<List<Order>> orderHistory);

        void displayRewardsItemsCount(int itemsCount);

        void showMealBuilderForCategory();

        void displayScanFAB(boolean show);

        /**
         * orderId here is a long, unlike the String order ids used elsewhere in this contract.
         */
        void showRewardsCelebration(int oldPointsTotal, long orderId);

        void displayStatusAvailable(int iconRes);

        void displayStatusUnavailable(int iconRes);

        void logAddOrderToBag(List<String> productIds, boolean isLoggedIn);

        /**
         * viewType must be one of the string values allowed by the Type annotation nested in
         * DeliveryOrderStatusBottomSheetView.ViewType.
         */
        void showOrderStatus(String orderId, @DeliveryOrderStatusBottomSheetView.ViewType.Type String viewType, boolean defaultActionsEnabled);

        void handleAppDeprecation(VersionUpgradeInfo versionUpgradeInfo);

        void orderHistoryLoading();
    }

}
