/*
 * Gives callers RxJava access to order data and order changes. Most Flowable methods wrap one
 * OrderManager call in Flowable.fromCallable, run it on the io scheduler and deliver the
 * DataResult on the Android main thread. Nothing runs until a subscriber arrives, and each
 * subscription repeats the call. A few methods combine managers: invalidateActiveOrder also clears
 * delivery and loyalty state, submitOrder updates a guest profile first, and makeEligible
 * re-fetches the order after the manager call. The plain getters and setters call their manager
 * directly on the caller's thread.
 */
package com.bellavia.ordering.repository;

import android.content.Context;

import com.bellavia.ordering.manager.AccountManager;
import com.bellavia.ordering.manager.LoyaltyManager;
import com.bellavia.ordering.manager.OrderManager;
import com.bellavia.ordering.manager.PersistenceManager;
import com.bellavia.ordering.manager.RestaurantManager;
import com.bellavia.ordering.model.order.ActiveOrder;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.order.OrderMinimum;
import com.bellavia.ordering.model.order.Payment;
import com.bellavia.ordering.model.order.SubmitOrder;
import com.bellavia.ordering.model.order.UpsellMealItem;
import com.bellavia.ordering.model.order.VendorDeliveryInfo;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.network.model.ErrorCode;
import com.bellavia.ordering.network.model.customer.CustomerUpdateResponse;
import com.bellavia.ordering.network.model.order.AddEditMealRequest;
import com.bellavia.ordering.network.model.order.LastOrderedRestaurantResponse;
import com.bellavia.ordering.util.AddressUtil;
import com.bellavia.ordering.util.ErrorUtil;
import com.bellavia.ordering.util.OrderUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Holds only the manager references passed to the constructor. Every method reads or writes state
 * through those managers, so their thread-safety governs concurrent subscriptions.
 */
public class OrderRepository extends BaseRepository {

    /**
     * The target of nearly every method; the other managers appear only in the few methods that
     * combine steps.
     */
    private OrderManager orderManager;
    /**
     * Used by invalidateActiveOrder to read the selected delivery address id, and by submitOrder
     * for the guest check and guest profile update.
     */
    private AccountManager accountManager;
    /**
     * Used only by invalidateActiveOrder, to clear the delivery selection and delete a delivery
     * address.
     */
    private RestaurantManager restaurantManager;
    /**
     * Used only by invalidateActiveOrder, which resets the loyalty signup flag.
     */
    private LoyaltyManager loyaltyManager;
    /**
     * Backs the synchronous CTA flag and most-recent-restaurant accessors; none of its calls go
     * through a scheduler.
     */
    private PersistenceManager persistenceManager;

    public OrderRepository(Context context,
                           AccountManager accountManager,
                           OrderManager orderManager,
                           RestaurantManager restaurantManager,
                           LoyaltyManager loyaltyManager,
                           PersistenceManager persistenceManager) {
        super(context);
        this.orderManager = orderManager;
        this.accountManager = accountManager;
        this.restaurantManager = restaurantManager;
        this.loyaltyManager = loyaltyManager;
        this.persistenceManager = persistenceManager;
    }

    /**
     * Synchronous: the flag is written on whatever thread calls this method.
     */
    public void setCurrentOrderHasHandledCTA(boolean hasHandledCTA) {
        this.persistenceManager.setCurrentOrderHasHandledCTA(hasHandledCTA);
    }

    public boolean getCurrentOrderHasHandledCTA() {
        return this.persistenceManager.getCurrentOrderHasHandledCTA();
    }

    /**
     * Synchronous read on the caller's thread. Unlike getLastUsedRestaurantId, it reads the stored
     * value through PersistenceManager rather than OrderManager.
     */
    public int getMostRecentRestaurant() {
        return persistenceManager.getAuthenticMostRecentRestaurantId();
    }

    /**
     * Returns nothing and uses no scheduler. Whatever getAndSaveMostRecentRestaurant does runs on
     * the calling thread, so a call from the main thread blocks it for that long.
     */
    public void getAndSaveLastUsedRestaurantId(int lastUsedRestaurantId) {
        this.orderManager.getAndSaveMostRecentRestaurant(lastUsedRestaurantId);
    }

    /**
     * The manager call runs on the io scheduler and the result is delivered on the main thread.
     */
    public Flowable<DataResult<Boolean>> hasOrderInProgress() {
        // The boolean is wrapped in a fresh DataResult with only data set, so subscribers never
        // see errors from this path. An exception thrown by the manager reaches them as onError
        // instead.
        return Flowable.fromCallable(() -> {
            boolean hasOrder = orderManager.hasOrderInProgress();
            DataResult<Boolean> dataResult = new DataResult<>();
            dataResult.setData(hasOrder);
            return dataResult;
        })
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The refresh flag is passed through unchanged, and the manager's DataResult is emitted as is.
     */
    public Flowable<DataResult<Order>> getCurrentOrder(boolean refreshCurrentOrder) {
        return Flowable.fromCallable(() -> {
            return orderManager.getCurrentOrder(refreshCurrentOrder);
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<Void>> removeCurrentOrder(boolean refreshOrder) {
        // Created once when removeCurrentOrder is called, outside the callable. Every subscription
        // to the returned Flowable therefore emits this same instance, and the code sets neither
        // data nor errors on it.
        DataResult<Void> removeOrderResult = new DataResult<>();
        // The order lookup and the removal run on the io scheduler.
        return Flowable.fromCallable(() -> {
            DataResult<Order> getCurrentOrderResult = orderManager.getCurrentOrder(refreshOrder);
            // With no current order, removal is skipped and the same empty result is still
            // emitted.
            if (getCurrentOrderResult.getData() != null) {
                orderManager.removeOrder(getCurrentOrderResult.getData().getOrderId());
            }
            return removeOrderResult;
        })
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<List<Order>>> getOrderHistory() {
        // The method reference defers the call: getOrderHistory runs once per subscription, not
        // when this method is invoked.
        return Flowable.fromCallable(orderManager::getOrderHistory)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<ActiveOrder>> getCurrentActiveOrder() {
        return Flowable.fromCallable(orderManager::getCurrentActiveOrder)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<List<ActiveOrder>>> getActiveOrders() {
        return Flowable.fromCallable(orderManager::getActiveOrders)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<ActiveOrder>> getActiveOrder(String activeOrderId) {
        // activeOrderId is captured by the lambda and read only when a subscriber triggers the
        // callable.
        return Flowable.fromCallable(() -> orderManager.getActiveOrder(activeOrderId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<List<Order>>> getRecentOrders() {
        return Flowable.fromCallable(orderManager::getRecentOrders)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<List<Order>>> getFavoriteOrders() {
        return Flowable.fromCallable(orderManager::getFavoriteOrders)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<Void>> deleteFavoriteOrder(String favoriteId) {
        return Flowable.fromCallable(() -> orderManager.deleteFavoriteOrder(favoriteId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The tip goes to the manager unchanged as a double; any rounding or validation happens there.
     */
    public Flowable<DataResult<Order>> addTipToOrder(double tip) {
        return Flowable.fromCallable(() -> orderManager.addTipToOrder(tip))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<Void>> updateFavoriteOrder(String orderId, String favoriteName) {
        return Flowable.fromCallable(() -> orderManager.updateFavoriteOrder(orderId, favoriteName))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<Void>> addFavoriteOrder(String orderId, String favoriteName) {
        return Flowable.fromCallable(() -> orderManager.addFavoriteOrder(orderId, favoriteName))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both ints are passed through unchanged, and the manager's String array result is emitted as
     * is.
     */
    public Flowable<DataResult<String[]>> getPickupTimes(int restaurantId, int afterMinutes) {
        return Flowable.fromCallable(() -> orderManager.getPickupTimes(restaurantId, afterMinutes))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<Order>> getMostRecentOrder() {
        return Flowable.fromCallable(orderManager::getMostRecentOrder)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<Void>> invalidateActiveOrder(String activeOrderId) {
        return Flowable.fromCallable(() -> {
            // The active order is fetched before it is invalidated, so its delivery status is
            // still available for the check after the invalidation.
            DataResult<ActiveOrder> order = orderManager.getActiveOrder(activeOrderId);
            DataResult<Void> invalidateResult = orderManager.invalidateActiveOrder(activeOrderId);
            // The delivery selection is cleared whenever the restaurant manager reports delivery
            // mode. This does not depend on the invalidation result or on the order fetched above.
            if (restaurantManager.getOrderIsDelivery()) {
                restaurantManager.clearDeliverySelection();
            }
            // All four conditions must hold. The fetched order has data, that order is a delivery
            // order, getCurrentOrder(false) returns a non-null DataResult (the wrapper is tested,
            // not its data), and the selected delivery address id is not a temporary one.
            if (order.getData() != null && OrderUtil.isDeliveryOrder(order.getData().getOrder()) &&
                    orderManager.getCurrentOrder(false) != null &&
                    !AddressUtil.isTemporaryDeliveryAddress(accountManager.getSelectedDeliveryAddressId())) {
                // The literal id and false flag are passed to the restaurant manager as shown.
                restaurantManager.deleteDeliveryAddress("-1", false);
            }
            // Runs on every invalidation, whether or not the manager call reported errors.
            loyaltyManager.setLoyaltySignupAttemptSuccess(false);
            // The invalidation's own DataResult is emitted; the cleanup steps above do not change
            // it. An exception in any step ends the Flowable with onError.
            return invalidateResult;
        })
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<Order>> renameMealInOrder(String orderId, String mealId, String newMealName) {
        return Flowable.fromCallable(() -> {
            return orderManager.renameMeal(orderId, mealId, newMealName);
        })
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<Order>> addUpsellMenuItem(UpsellMealItem upsellMealItem) {
        return Flowable.fromCallable(() -> {
            return orderManager.addUpsellItem(upsellMealItem);
        })
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<Order>> removeUpsellMealItem(String upsellItemId) {
        return Flowable.fromCallable(() -> {
            return orderManager.removeUpsellItem(upsellItemId);
        })
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<Order>> makeEligible(String ineligibleOrderId) {
        return Flowable.fromCallable(() -> {
            // removeIneligibleResult comes straight from the manager. updatedOrder starts empty
            // and is what subscribers receive unless the success branch replaces it.
            DataResult<Order> removeIneligibleResult;
            DataResult<Order> updatedOrder = new DataResult<>();
            removeIneligibleResult = orderManager.makeMealEligible(ineligibleOrderId);
            // A null manager result yields an empty DataResult with neither data nor errors.
            if (removeIneligibleResult == null) {
                return updatedOrder;
            } else if (removeIneligibleResult.getErrors() != null) {
                updatedOrder.setErrors(removeIneligibleResult.getErrors());
            } else if (removeIneligibleResult.getData() == null) {
                com.bellavia.ordering.network.model.Error error = new com.bellavia.ordering.network.model.Error(
                        ErrorCode.BAD_DATA, "No data returned from removal of ineligible/undeliverable menu items");
                updatedOrder.setErrors(ErrorUtil.getErrorList(error));
            } else {
                // On success the emitted value is the order re-fetched by the same id with refresh
                // set to true, not the data from makeMealEligible.
                updatedOrder = orderManager.getOrder(ineligibleOrderId, true);
            }
            return updatedOrder;
        })
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<Void>> removeDeliveryFromOrder() {
        return Flowable.fromCallable(() -> {
            return orderManager.deleteOrderDelivery();
        })
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<OrderMinimum>> getOrderMinimum() {
        return Flowable.fromCallable(() -> {
            return orderManager.getOrderMinimum();
        })
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<String>> submitOrder(SubmitOrder submitOrder, List<Payment> payments) {
        return Flowable.fromCallable(() -> {
            // Guests must get a profile update before submission. Only a failure of that update
            // sets abortSubmission.
            boolean abortSubmission = false;
            DataResult<String> submitOrderResult = new DataResult<>();
            if (accountManager.isGuestUser()) {
                // First name, email and phone come from the SubmitOrder object. For example, if
                // this update returns errors, submitOrder is never sent to the manager and only
                // those errors are emitted.
                DataResult<CustomerUpdateResponse> guestProfileUpdateResult = accountManager.updateGuestProfile(submitOrder.getGuestFirstName(),
                        submitOrder.getGuestEmail(),
                        submitOrder.getGuestPhone());
                if (guestProfileUpdateResult.getErrors() != null) {
                    abortSubmission = true;
                    submitOrderResult = new DataResult<>();
                    submitOrderResult.setErrors(guestProfileUpdateResult.getErrors());
                }
            }
            if (!abortSubmission) {
                // For signed-in users, or guests whose update succeeded, the manager's submit
                // result replaces the empty initial result.
                submitOrderResult = orderManager.submitOrder(submitOrder, payments);
            }
            return submitOrderResult;
        })
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<VendorDeliveryInfo>> getVendorDeliveryInfo(String addressId) {
        return Flowable.fromCallable(() -> {
            return orderManager.getVendorDeliveryInfo(addressId);
        })
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<ActiveOrder>> getDeliveryActiveOrder(String activeOrderId) {
        return Flowable.fromCallable(() -> {
            return orderManager.getDeliveryActiveOrder(activeOrderId);
        })
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<Order>> getOrder(String orderId, boolean refresh) {
        return Flowable.fromCallable(() -> orderManager.getOrder(orderId, refresh))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<Order>> addOrderMeal(AddEditMealRequest addEditMealRequest) {
        // Callers cannot set the second manager argument; this path always passes false.
        return Flowable.fromCallable(() -> orderManager.addOrderMeal(addEditMealRequest, false))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<Order>> updateOrderMeal(String mealId, AddEditMealRequest addEditMealRequest) {
        return Flowable.fromCallable(() -> orderManager.updateOrderMeal(mealId, addEditMealRequest))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<Order>> deleteOrderMeal(String orderMealId) {
        return Flowable.fromCallable(() -> orderManager.deleteOrderMeal(orderMealId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<Order>> deleteOrderMeals(List<String> mealIds) {
        // The id list goes to the manager in one call, and the single resulting DataResult is
        // emitted.
        return Flowable.fromCallable(() -> orderManager.deleteOrderMeals(mealIds))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<Order>> deletePromotionFromOrder(String promotionId) {
        return Flowable.fromCallable(() -> orderManager.deletePromotionFromOrder(promotionId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<Order>> copyOrders(List<String> orderIds) {
        // Despite the method name, this delegates to copyOrderMeals with the list of order ids.
        return Flowable.fromCallable(() -> orderManager.copyOrderMeals(orderIds))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<Order>> duplicateOrderMeal(String orderId, String mealId, String menuItemId, String promotionId) {
        return Flowable.fromCallable(() -> orderManager.duplicateMeal(orderId, mealId, menuItemId, promotionId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<Order>> replaceRewardInOrder(String rewardToken, boolean required, String replaceRewardId) {
        // Delegates to replaceOrAddRewardInOrder with all three arguments unchanged. Whether the
        // reward is replaced or added is decided by the manager.
        return Flowable.fromCallable(() -> orderManager.replaceOrAddRewardInOrder(rewardToken, required, replaceRewardId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<Order>> addPCMToOrder(String pcmToken, String orderId) {
        return Flowable.fromCallable(() -> orderManager.addPCMToOrder(pcmToken, orderId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<LastOrderedRestaurantResponse>> getLastUsedRestaurantId() {
        // Asynchronous counterpart to getMostRecentRestaurant: this asks OrderManager on the io
        // scheduler and returns its response type instead of an int.
        return Flowable.fromCallable(() -> orderManager.getLastUsedRestaurantId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
