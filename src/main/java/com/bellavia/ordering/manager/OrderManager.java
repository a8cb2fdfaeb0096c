/*
 * Keeps the customer's in-progress order in sync between the server, reached through
 * ServiceManager, and local storage in PersistenceManager. Most changes follow one sequence: get
 * the current order with getCurrentOrder, creating one on the server if asked; send the change
 * with the order's stored ETag; then refetch with getOrder(id, true), which saves the server copy
 * under the new ETag and keeps the locally tracked upsell meal id. After a successful submit,
 * createAndSaveActiveOrder builds an ActiveOrder with its fulfillment time, payment label,
 * delivery address and restaurant, and marks the order complete. Order-history refreshes merge the
 * recent and favourite lists, flag unavailable items and reconcile the stored active orders.
 * Failures come back as error lists inside DataResult; only the two meal-validation helpers throw.
 */
package com.bellavia.ordering.manager;

import android.content.Context;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.order.ActiveOrder;
import com.bellavia.ordering.model.order.Delivery;
import com.bellavia.ordering.model.order.Discount;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.order.OrderContent;
import com.bellavia.ordering.model.order.OrderEntree;
import com.bellavia.ordering.model.order.OrderMeal;
import com.bellavia.ordering.model.order.OrderMinimum;
import com.bellavia.ordering.model.order.Payment;
import com.bellavia.ordering.model.order.SubmitOrder;
import com.bellavia.ordering.model.order.UpsellMealItem;
import com.bellavia.ordering.model.order.VendorDeliveryInfo;
import com.bellavia.ordering.model.payment.WalletCard;
import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.model.user.UpdateProfile;
import com.bellavia.ordering.network.model.Error;
import com.bellavia.ordering.network.model.ErrorCode;
import com.bellavia.ordering.network.model.order.AddEditMealRequest;
import com.bellavia.ordering.network.model.order.AddEditMealResponse;
import com.bellavia.ordering.network.model.order.AddFavouriteOrderRequest;
import com.bellavia.ordering.network.model.order.AddPCMMealRequest;
import com.bellavia.ordering.network.model.order.AddPromotionToOrderRequest;
import com.bellavia.ordering.network.model.order.AddTipToOrderRequest;
import com.bellavia.ordering.network.model.order.CreateOrderRequest;
import com.bellavia.ordering.network.model.order.CreateOrderResponse;
import com.bellavia.ordering.network.model.order.GetOrderResponse;
import com.bellavia.ordering.network.model.order.LastOrderedRestaurantResponse;
import com.bellavia.ordering.network.model.order.MealRequest;
import com.bellavia.ordering.network.model.order.OrderHistoryResponse;
import com.bellavia.ordering.network.model.order.SubmitOrderRequest;
import com.bellavia.ordering.network.model.order.UpdateOrderUserRequest;
import com.bellavia.ordering.network.model.restaurant.delivery.UpdateDeliveryOrderRequest;
import com.bellavia.ordering.util.AddressUtil;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.CreditCardUtil;
import com.bellavia.ordering.util.DateUtil;
import com.bellavia.ordering.util.ErrorUtil;
import com.bellavia.ordering.util.MenuUtils;
import com.bellavia.ordering.util.OrderUtil;
import com.bellavia.ordering.util.StringUtils;
import com.bellavia.ordering.util.UpsellUtil;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * Relies on the Manager base class for getApplicationContext, which the localized error and
 * payment-label strings use.
 */
public class OrderManager extends Manager {
    /**
     * Fallback restaurant id for history requests and the lowest id treated as real:
     * getAndSaveMostRecentRestaurant accepts ids of 1 or more, while updateOrderHistory only
     * replaces the fallback with ids above 1.
     */
    public static final int GENERIC_RESTAURANT_ID = 1;
    /**
     * Sentinel for "no restaurant": compared against the stored selected restaurant id, and
     * returned by getLastUsedRestaurantId for guests.
     */
    public static final int INVALID_RESTAURANT_ID = -1;
    /**
     * Saved as the profile's last-used wallet token when the submit type is 1, in place of a
     * numeric card token.
     */
    public static final String GOOGLE_PAY_TOKEN_ID = "native";
    private ServiceManager serviceManager;
    private PersistenceManager persistenceManager;
    /**
     * Dagger Lazy defers creating the account manager until get() is first called, which happens
     * only after a successful profile update in saveLastPaymentDetails.
     */
    private Lazy<AccountManager> accountManagerLazy;
    /**
     * Resolved through get() only in addOrderRestaurantDetails, when an active order is being
     * built.
     */
    private Lazy<RestaurantManager> restaurantManagerLazy;
    private SessionManager sessionManager;

    public OrderManager(Context applicationContext, Lazy<AccountManager> accountManagerLazy, ServiceManager serviceManager, PersistenceManager persistenceManager, Lazy<RestaurantManager> restaurantManagerLazy, SessionManager sessionManager) {
        super(applicationContext);
        this.accountManagerLazy = accountManagerLazy;
        this.serviceManager = serviceManager;
        this.persistenceManager = persistenceManager;
        this.restaurantManagerLazy = restaurantManagerLazy;
        this.sessionManager = sessionManager;
    }

    /**
     * Renames every meal in the current order whose name equals mealName, making one server call
     * per match, then refetches the order. Empty arguments throw IllegalStateException, but only
     * after getCurrentOrder has run, which may already have created a server order; if
     * getCurrentOrder returns errors, validation is skipped and those errors are returned.
     */
    public DataResult<Order> renameMeal(String orderId, String mealName, String newMealName) {
        DataResult<Order> result = new DataResult<>();

        // Passing true means an order is created on the server when none is stored, so a rename
        // can start a new empty order.
        DataResult<Order> currentOrder = getCurrentOrder(true);

        if (!CollectionUtils.isEmpty(currentOrder.getErrors()))
            result.setErrors(currentOrder.getErrors());
        else if (hasValidMealRenameInfo(orderId, mealName, newMealName)) {
            Order order = currentOrder.getData();

            // When there is no order or no meal list, the method returns a BAD_DATA error instead.
            if (order != null && order.getMeals() != null) {
                // One request is built and reused for every matching meal, because all matches
                // receive the same new name.
                MealRequest mealRequest = MenuUtils.Companion.getRenameMealRequest(newMealName);
                List<Error> errors = new ArrayList<>();

                for (OrderMeal orderMeal : order.getMeals()) {
                    if (mealName.equals(orderMeal.getMealName())) {
                        // The URL uses the orderId argument, but the ETag comes from the stored
                        // order object. Each success copies the response ETag onto that object, so
                        // a second meal named "Lunch" is sent with the ETag returned for the first
                        // one.
                        DataResult<Void> renameMealResult = serviceManager.renameOrderMeal(orderId, order.getETagHeader(), orderMeal.getMealId(), mealRequest);

                        // On failure the ETag is left unchanged and the loop continues, so later
                        // matches are still attempted with the last good ETag.
                        if (!CollectionUtils.isEmpty(renameMealResult.getErrors()))
                            errors.addAll(renameMealResult.getErrors());
                        else
                            addETagToOrder(order, renameMealResult.getHeaders());
                    }
                }

                // Any failed rename skips the refetch, and the errors from every failed meal are
                // returned together. Renames that already succeeded stay applied on the server.
                if (!CollectionUtils.isEmpty(errors))
                    result.setErrors(errors);
                else {
                    // The refetch brings back the new names and the newest ETag, and saves the
                    // order locally.
                    DataResult<Order> getOrderResult = getOrder(order.getOrderId(), true);

                    result.setData(getOrderResult.getData());
                    result.setErrors(getOrderResult.getErrors());
                }
            } else
                result.setErrors(ErrorUtil.getErrorList(new Error(ErrorCode.BAD_DATA, "No order data returned from rename meal.")));
        }

        return result;
    }

    /**
     * Deletes meals one at a time through deleteOrderMeal. Each call looks up the current order
     * again rather than reusing one object. Data holds the order returned by the last successful
     * delete, and errors from every failed delete are collected. An empty id list returns a result
     * with neither data nor errors.
     */
    public DataResult<Order> deleteOrderMeals(List<String> mealIds) {
        DataResult<Order> result = new DataResult<>();
        List<Error> errors = new ArrayList<>();

        for (String mealId : mealIds) {
            DataResult<Order> deleteOrderMealResult = deleteOrderMeal(mealId);

            // A failure does not stop the loop, so with ids [a, b, c] where b fails, a and c are
            // still deleted, and the result carries c's refreshed order plus b's errors.
            if (!CollectionUtils.isEmpty(deleteOrderMealResult.getErrors()))
                errors.addAll(deleteOrderMealResult.getErrors());
            else
                result.setData(deleteOrderMealResult.getData());
        }
        if (!CollectionUtils.isEmpty(errors))
            result.setErrors(errors);

        return result;
    }

    /**
     * Removes one meal from the current order, creating an order first if none is stored, then
     * returns the refetched order.
     */
    public DataResult<Order> deleteOrderMeal(String mealId) {
        DataResult<Order> result = new DataResult<>();

        DataResult<Order> currentOrder = getCurrentOrder(true);

        if (!CollectionUtils.isEmpty(currentOrder.getErrors()))
            result.setErrors(currentOrder.getErrors());
        else {
            Order order = currentOrder.getData();
            // When getCurrentOrder reports no errors, the order is expected to be non-null here.
            DataResult<Void> deleteOrderMealResult = serviceManager.deleteOrderMeal(order.getOrderId(), order.getETagHeader(), mealId);

            if (!CollectionUtils.isEmpty(deleteOrderMealResult.getErrors()))
                result.setErrors(deleteOrderMealResult.getErrors());
            else {
                DataResult<Order> getOrderResult = getOrder(order.getOrderId(), true);

                result.setData(getOrderResult.getData());
                result.setErrors(getOrderResult.getErrors());
            }
        }

        return result;
    }

    /**
     * Fetches the server copy first, so the makeEligible call carries a current ETag, then fetches
     * again to return the changed order.
     */
    public DataResult<Order> makeMealEligible(String orderId) {
        DataResult<Order> result = new DataResult<>();

        DataResult<Order> getOrderResult = getOrder(orderId, true);
        Order order = getOrderResult.getData();
        // If the first fetch yields no order, its errors, possibly none, are returned and no
        // eligibility call is made.
        if (order == null) {
            result.setErrors(getOrderResult.getErrors());
            return result;
        }

        DataResult<Void> makeEligibleResult = serviceManager.makeEligible(order.getETagHeader(), orderId);

        // Any non-null error list, even an empty one, counts as failure here, unlike the isEmpty
        // checks used elsewhere.
        if (makeEligibleResult.getErrors() != null) {
            result.setErrors(makeEligibleResult.getErrors());
        } else {
            getOrderResult = getOrder(orderId, true);
            result.setData(getOrderResult.getData());
            result.setErrors(getOrderResult.getErrors());
        }

        return result;
    }

    /**
     * Removes the stored copy only; the server order is not touched.
     */
    public void removeOrder(String orderId) {
        persistenceManager.removeOrder(orderId);

        // Resetting this flag lets the epops message show again for the next order.
        persistenceManager.setHasDisplayedEpopsMessage(false);
    }

    /**
     * The cachedIsValid flag only selects the source: false reads the stored copy with no network
     * call and no errors, while true fetches from the server, saves the result and returns the
     * re-read stored copy.
     */
    public DataResult<Order> getOrder(String orderId, boolean cachedIsValid) {
        DataResult<Order> result = new DataResult<>();

        Order order = null;

        if (!cachedIsValid) {
            order = persistenceManager.getOrder(orderId);
        } else {
            DataResult<GetOrderResponse> response = serviceManager.getOrder(orderId);

            // A network error leaves data null, because order is never assigned on this path.
            if (response.getErrors() != null)
                result.setErrors(response.getErrors());
            else if (response.getData() != null && response.getData().getOrder() != null) {
                Order saveOrder = response.getData().getOrder();
                // Copies the stored upsell meal id onto the fresh server copy, so saving it over
                // the stored order does not drop that local value.
                persistCurrentUpsellMealId(saveOrder);

                // The saved order picks up the ETag from the response headers, which every later
                // change must send.
                order = persistOrderWithETag(saveOrder, response.getHeaders());
            } else
                result.setErrors(ErrorUtil.getErrorList(new Error(ErrorCode.BAD_DATA, "No order data returned from get order.")));
        }

        result.setData(order);
        return result;
    }

    /**
     * Saves locally only and always returns an empty result without errors.
     */
    public DataResult<Void> saveOrder(Order order) {
        DataResult<Void> result = new DataResult<>();

        persistenceManager.saveOrder(order);

        return result;
    }

    public DataResult<ActiveOrder> getCurrentActiveOrder() {
        DataResult<ActiveOrder> result = new DataResult<>();

        ActiveOrder activeOrder = persistenceManager.getCurrentActiveOrder();
        if (activeOrder != null)
            result.setData(activeOrder);

        return result;
    }

    public DataResult<List<ActiveOrder>> getActiveOrders() {
        DataResult<List<ActiveOrder>> result = new DataResult<>();
        result.setData(persistenceManager.getActiveOrders());

        return result;
    }

    public DataResult<ActiveOrder> getActiveOrder(String orderId) {
        DataResult<ActiveOrder> result = new DataResult<>();

        ActiveOrder activeOrder = persistenceManager.getActiveOrder(orderId);
        if (activeOrder != null)
            result.setData(activeOrder);

        return result;
    }

    /**
     * Marks the stored active order as expired rather than deleting it. The epops flag is reset
     * even when no active order exists for the id.
     */
    public DataResult<Void> invalidateActiveOrder(String orderId) {
        DataResult<Void> result = new DataResult<>();

        ActiveOrder order = persistenceManager.getActiveOrder(orderId);
        if (order != null) {
            order.setExpired(true);
            persistenceManager.saveActiveOrder(order);
        }

        persistenceManager.setHasDisplayedEpopsMessage(false);

        return result;
    }

    /**
     * The refreshing flag is raised around the network update. Data is always read from storage
     * afterwards, so on a network error the caller still gets the previously saved history
     * together with the errors.
     */
    public DataResult<List<Order>> getOrderHistory() {
        sessionManager.setRefreshingOrderHistory(true);
        DataResult<List<Order>> result = updateOrderHistory();
        result.setData(persistenceManager.getOrderHistory());

        sessionManager.setRefreshingOrderHistory(false);
        return result;
    }

    /**
     * Reads stored history only, with no network call.
     */
    public DataResult<List<Order>> getRecentOrders() {
        DataResult<List<Order>> result = new DataResult<>();

        result.setData(persistenceManager.getOrderHistory());

        return result;
    }

    public DataResult<List<Order>> getFavoriteOrders() {
        DataResult<List<Order>> result = new DataResult<>();

        result.setData(persistenceManager.getFavoriteOrders());

        return result;
    }

    /**
     * Rebuilds the stored history from the server. It picks a restaurant id, fetches recent and
     * favourite orders, flags orders with unavailable items, merges favourites into the recent
     * list, replaces the stored history, updates the active orders from it, and then runs
     * processActiveOrders.
     */
    public DataResult<List<Order>> updateOrderHistory() {
        DataResult<List<Order>> result = new DataResult<>();
        DataResult<List<Order>> orderHistoryResult;
        DataResult<List<Order>> favoriteOrderHistoryResult;

        // Example: a last-used id of -1 (guest) or 1 keeps the request at 1, and a last-used id of
        // 42 sends 42.
        int restaurantId = GENERIC_RESTAURANT_ID;
        DataResult<LastOrderedRestaurantResponse> lastUsedRestaurantIdResult = getLastUsedRestaurantId();
        if (CollectionUtils.isEmpty(lastUsedRestaurantIdResult.getErrors()) && lastUsedRestaurantIdResult.getData() != null) {
            if (lastUsedRestaurantIdResult.getData() != null && lastUsedRestaurantIdResult.getData().getRestaurantId() > GENERIC_RESTAURANT_ID) {
                restaurantId = lastUsedRestaurantIdResult.getData().getRestaurantId();
            }
        }

        // Both lists are fetched before any error check. Only the recent-orders errors decide
        // failure; a favourites error just leaves its data null, so the merge below is skipped.
        orderHistoryResult = getRecentOrdersFromNetwork(restaurantId);
        favoriteOrderHistoryResult = getFavoriteOrdersFromNetwork(restaurantId);
        // On failure the stored history and active orders are left as they were.
        if (orderHistoryResult.getErrors() != null) {
            sessionManager.setRefreshOrderHistory(false);
            result.setErrors(orderHistoryResult.getErrors());

            return result;
        } else if (orderHistoryResult.getData() != null) {
            List<Order> orderHistory = orderHistoryResult.getData();
            List<Order> favoriteOrderHistory = favoriteOrderHistoryResult.getData();

            // Orders with any unavailable entree or content are flagged, not removed.
            for (int i = 0; i < CollectionUtils.length(orderHistory); i++) {
                Order order = orderHistory.get(i);
                if (!hasAvailableItems(order)) {
                    order.setHasMissingItems(true);
                }
            }

            if (!CollectionUtils.isEmpty(favoriteOrderHistory)) {
                for (int i = 0; i < CollectionUtils.length(favoriteOrderHistory); i++) {
                    Order order = favoriteOrderHistory.get(i);
                    if (!hasAvailableItems(order)) {
                        order.setHasMissingItems(true);
                    }
                }

                // Favourites that are already in the recent list mark the recent entry as a
                // favourite and take its favourite name. Example: recent [A, B] with favourites
                // [B, C] gives [A, B, C], with B carrying the favourite name and C marked
                // favourite below.
                List<Order> duplicates = new ArrayList<>();
                for (Order favoriteOrder : favoriteOrderHistory) {
                    for (Order order : orderHistory) {
                        if (favoriteOrder.getOrderId().equals(order.getOrderId())) {
                            order.setFavorite(true);
                            order.setFavoriteName(favoriteOrder.getFavoriteName());
                            duplicates.add(favoriteOrder);
                        }
                    }
                }
                // Dropping the matched favourites keeps each order id in the merged list once.
                favoriteOrderHistory.removeAll(duplicates);

                for (int i = 0; i < CollectionUtils.length(favoriteOrderHistory); i++) {
                    Order order = favoriteOrderHistory.get(i);

                    order.setFavorite(true);
                }

                // The remaining favourites are appended after the recent orders, so recent ones
                // keep their order at the front.
                orderHistory.addAll(favoriteOrderHistory);
            }

            // Active orders are read before the history is replaced so they can be matched against
            // the new list below.
            DataResult<List<ActiveOrder>> currentActiveOrdersResult = getActiveOrders();
            List<ActiveOrder> currentActiveOrders = null;
            if (currentActiveOrdersResult != null && currentActiveOrdersResult.getData() != null) {
                currentActiveOrders = currentActiveOrdersResult.getData();
            }

            // The stored history is cleared and rewritten as a whole, so orders missing from the
            // server response disappear locally.
            persistenceManager.removeAllOrderHistory();
            persistenceManager.saveOrderHistory(orderHistory);

            if (!CollectionUtils.isEmpty(currentActiveOrders)) {
                for (ActiveOrder activeOrder : currentActiveOrders) {
                    Order currentActiveOrder = activeOrder.getOrder();
                    if (currentActiveOrder != null) {
                        // Matches each active order to the new history by order id. Only a match
                        // with unavailable items sets the flag; the flag is never cleared here.
                        Order orderHistoryOrder = CollectionUtils.filterFirst(orderHistory, order -> order.getOrderId().equals(currentActiveOrder.getOrderId()));
                        if (orderHistoryOrder != null && !hasAvailableItems(orderHistoryOrder)) {
                            currentActiveOrder.setHasMissingItems(true);
                        }
                        // Every active order with a non-null order is saved back, whether or not
                        // it changed.
                        activeOrder.setOrder(currentActiveOrder);
                        persistenceManager.saveActiveOrder(activeOrder);
                    }
                }
            }

            result.setData(orderHistory);
            // Runs after saving because processActiveOrders reads today's orders from stored
            // history.
            processActiveOrders();
        }

        // The refreshing-history flag is cleared on both the success and the empty-data paths.
        sessionManager.setRefreshOrderHistory(false);
        return result;
    }

    /**
     * Returns the stored active order for a delivery. If none exists, it is built from the server
     * order; otherwise the vendor delivery info is refreshed, which updates the stored status and
     * quoted time. An invalid fulfillment time marks it expired.
     */
    public DataResult<ActiveOrder> getDeliveryActiveOrder(String orderId) {
        DataResult<ActiveOrder> result = new DataResult<>();

        ActiveOrder activeOrder = persistenceManager.getActiveOrder(orderId);

        if (activeOrder == null) {
            SubmitOrder submitOrder = new SubmitOrder();
            submitOrder.setOnlinePayment(true); //always set to true for deliveries

            createAndSaveActiveOrder(orderId, submitOrder);

            // Re-read because createAndSaveActiveOrder returns nothing and may stop early, for
            // example when the order fetch fails, which leaves this null.
            activeOrder = persistenceManager.getActiveOrder(orderId);
        } else {
            // The return value is ignored; getVendorDeliveryInfo saves the new status and time to
            // the stored active order itself.
            updateDeliveryVendorInfo(activeOrder.getOrder());
        }

        // Uses OrderUtil's fulfillment-time check, so a quoted time that no longer passes marks
        // the order expired and saves it.
        if (activeOrder != null && !OrderUtil.isValidFulfillmentTime(activeOrder.getFulfillmentTime())) {
            activeOrder.setExpired(true);
            persistenceManager.saveActiveOrder(activeOrder);
        }

        // The final read returns the stored state after every save above, not the local object.
        ActiveOrder deliveryActiveOrder = persistenceManager.getActiveOrder(orderId);
        if (deliveryActiveOrder != null)
            result.setData(deliveryActiveOrder);

        return result;
    }

    /**
     * Only delivery orders with a non-empty delivery id trigger the vendor lookup, and it is run
     * for its saving side effect.
     */
    private void updateDeliveryVendorInfo(Order currentOrder) {
        if (OrderUtil.isDeliveryOrder(currentOrder) && !StringUtils.isEmpty(currentOrder.getDelivery().getDeliveryId())) {
            getVendorDeliveryInfo(currentOrder.getDelivery().getDeliveryId());
        }
    }

    /**
     * Reconciles active orders in three passes. It creates entries for today's history orders that
     * have none, deletes entries whose order's local date is not today, and marks the rest expired
     * when their fulfillment time is no longer valid. New entries are stamped with the current
     * time, so they survive the date pass.
     */
    private void processActiveOrders() {
        List<Order> orders = OrderUtil.getTodayOrders(persistenceManager.getOrderHistory());

        if (!CollectionUtils.isEmpty(orders)) {
            List<ActiveOrder> activeOrders = persistenceManager.getActiveOrders();

            for (Order order : orders) {
                // The active-order list is read once before the loop, so entries created inside it
                // are not seen by later iterations.
                ActiveOrder activeOrder = CollectionUtils.filterFirst(activeOrders, activeEntry -> order.getOrderId().equals(activeEntry.getOrderId()));

                if (activeOrder == null) {
                    SubmitOrder submitOrder = new SubmitOrder();
                    submitOrder.setFavoriteName(order.getFavoriteName());
                    submitOrder.setFavorite(order.isFavorite());
                    // Orders rebuilt from history are treated as online-paid, which affects the
                    // payment label chosen in saveLastPaymentMethodUsedDetails.
                    submitOrder.setOnlinePayment(true);
                    createAndSaveActiveOrder(order.getOrderId(), submitOrder);
                }
            }
        }

        List<ActiveOrder> activeOrders = persistenceManager.getActiveOrders();
        if (!CollectionUtils.isEmpty(activeOrders)) {
            // Entries with a null order are kept, because the predicate only selects non-null
            // orders whose local order date is not today.
            List<ActiveOrder> expiredActiveOrders = CollectionUtils.filter(activeOrders, (activeOrder) -> {
                return activeOrder != null
                        && activeOrder.getOrder() != null
                        && !DateUtil.isToday(DateUtil.parseDateFromString(activeOrder.getOrder().getOrderDateTimeLocal(), "yyyy-MM-dd'T'HH:mm:ss"));
            });
            if (!CollectionUtils.isEmpty(expiredActiveOrders)) {
                List<String> orderIds = new ArrayList<>();

                for (ActiveOrder activeOrder : expiredActiveOrders) {
                    orderIds.add(activeOrder.getOrderId());
                }

                persistenceManager.deleteActiveOrder(orderIds);
            }
        }

        // Re-read after the deletions, so only the surviving entries are checked for an expired
        // fulfillment time.
        for (ActiveOrder currentActiveOrder : persistenceManager.getActiveOrders()) {
            if (!OrderUtil.isValidFulfillmentTime(currentActiveOrder.getFulfillmentTime())) {
                currentActiveOrder.setExpired(true);
                persistenceManager.saveActiveOrder(currentActiveOrder);
            }
        }
    }

    /**
     * Both history fetches share getOrders, so favourite names and the completed flag are set the
     * same way.
     */
    private DataResult<List<Order>> getRecentOrdersFromNetwork(int restaurantId) {
        return getOrders(serviceManager.getRecentOrders(restaurantId));
    }

    private DataResult<List<Order>> getFavoriteOrdersFromNetwork(int restaurantId) {
        return getOrders(serviceManager.getFavoriteOrders(restaurantId));
    }

    public DataResult<Order> getMostRecentOrder() {
        DataResult<Order> result = new DataResult<>();

        result.setData(persistenceManager.getMostRecentOrder());

        return result;
    }

    /**
     * Returns the service result unchanged. Note that the service takes the restaurant id before
     * the day of week.
     */
    public DataResult<String[]> getPickupTimes(int dayOfWeek, int restaurantId) {
        DataResult<String[]> result = serviceManager.getOrderPickupTimes(restaurantId, dayOfWeek);

        if (!CollectionUtils.isEmpty(result.getErrors()))
            result.setErrors(result.getErrors());
        else
            result.setData(result.getData());

        return result;
    }

    /**
     * Requires a stored copy of the order; otherwise it returns an INVALID_INPUT error without
     * calling the server. The local favourite flag and name are saved only after the server
     * accepts the change.
     */
    public DataResult<Void> addFavoriteOrder(String orderId, String favoriteName) {
        DataResult<Void> result = new DataResult<>();

        Order favoriteOrder = persistenceManager.getOrder(orderId);
        if (favoriteOrder != null) {
            result = serviceManager.addFavoriteOrder(new AddFavouriteOrderRequest(orderId, favoriteName));

            if (CollectionUtils.isEmpty(result.getErrors())) {
                favoriteOrder.setFavorite(true);
                favoriteOrder.setFavoriteName(favoriteName);
                persistenceManager.saveOrder(favoriteOrder);
            }
        } else
            result.setErrors(ErrorUtil.getErrorList(new Error(ErrorCode.INVALID_INPUT, getApplicationContext().getString(R.string.order_not_found))));

        return result;
    }

    /**
     * The server delete runs first. The local copy, read from storage only, is then cleared to
     * not-favourite with an empty name, but only on success.
     */
    public DataResult<Void> deleteFavoriteOrder(String orderId) {
        DataResult<Void> result = serviceManager.deleteFavoriteOrder(orderId);

        if (CollectionUtils.isEmpty(result.getErrors())) {
            Order savedOrder = getOrder(orderId, false).getData();

            if (savedOrder != null) {
                savedOrder.setFavorite(false);
                savedOrder.setFavoriteName("");
                persistenceManager.saveOrder(savedOrder);
            }
        }

        return result;
    }

    /**
     * Implemented as delete then add. If the delete returns any error list, even an empty one, the
     * add is skipped. If the add fails, the order stays un-favourited on both server and device.
     */
    public DataResult<Void> updateFavoriteOrder(String orderId, String favoriteName) {
        DataResult<Void> result = deleteFavoriteOrder(orderId);

        if (result.getErrors() == null) {
            result = addFavoriteOrder(orderId, favoriteName);
        }

        return result;
    }

    /**
     * Removes every existing discount from the current order, one server call each, then adds the
     * given code and refetches. Example: with discounts [X, Y], X and then Y are deleted, and the
     * new code is sent with the ETag from the order returned after deleting Y.
     */
    public DataResult<Order> addPromotionToOrder(String discountCode) {
        DataResult<Order> result = new DataResult<>();
        DataResult<Order> currentOrder = getCurrentOrder(true);

        if (!CollectionUtils.isEmpty(currentOrder.getErrors()))
            result.setErrors(currentOrder.getErrors());
        else {
            Order order = currentOrder.getData();
            DataResult<Order> deletePromotion = null;

            List<Error> promotionDeleteErrors = new ArrayList<>();
            // Each deletePromotionFromOrder call loads the current order again and refetches it,
            // so each delete is sent with the ETag saved by the previous one.
            if (OrderUtil.hasDiscounts(order)) {
                for (Discount discount : order.getDiscounts()) {
                    deletePromotion = deletePromotionFromOrder(discount.getDiscountCode());

                    if (!CollectionUtils.isEmpty(deletePromotion.getErrors()))
                        promotionDeleteErrors.addAll(deletePromotion.getErrors());
                }
            }

            // If any delete fails, the new code is not added and all delete errors are returned.
            if (!CollectionUtils.isEmpty(promotionDeleteErrors))
                result.setErrors(promotionDeleteErrors);
            else {
                // Uses the original order's ETag when there were no discounts or the last delete
                // returned no order; otherwise it uses the ETag of the order refetched after the
                // last delete.
                String eTag = deletePromotion == null || deletePromotion.getData() == null ? order.getETagHeader() : deletePromotion.getData().getETagHeader();

                DataResult<Void> addPromotionResult = serviceManager.addPromotionToOrder(order.getOrderId(), eTag, new AddPromotionToOrderRequest(discountCode));

                if (!CollectionUtils.isEmpty(addPromotionResult.getErrors()))  {
                    result.setErrors(addPromotionResult.getErrors());
                } else {
                    DataResult<Order> getOrderResult = getOrder(order.getOrderId(), true);

                    result.setData(getOrderResult.getData());
                    result.setErrors(getOrderResult.getErrors());
                }
            }
        }
        return result;
    }

    /**
     * Does not create an order. With no current order, the result from getCurrentOrder comes back
     * with null data and no server call is made.
     */
    public DataResult<Order> addTipToOrder(double tip) {
        // The result object from getCurrentOrder is reused, so on success its data is replaced by
        // the refetched order.
        DataResult<Order> result = getCurrentOrder(false);
        if (result != null && result.getData() != null) {
            Order currentOrder = result.getData();
            String orderId = currentOrder.getOrderId();

            DataResult<Void> addTipToOrder = serviceManager.addTipToOrder(currentOrder.getETagHeader(), orderId, new AddTipToOrderRequest(tip));

            // Any non-null error list from the tip call counts as failure and skips the refetch.
            if (addTipToOrder.getErrors() != null)
                result.setErrors(addTipToOrder.getErrors());
            else {
                DataResult<Order> getOrderResult = getOrder(orderId, true);

                if (!CollectionUtils.isEmpty(getOrderResult.getErrors()))
                    result.setErrors(getOrderResult.getErrors());
                else
                    result.setData(getOrderResult.getData());

                // Saves the refetched order again with the tip response's ETag, when that response
                // has headers; a null refetched order is skipped by persistOrderWithETag.
                persistOrderWithETag(getOrderResult.getData(), addTipToOrder.getHeaders());
            }
        }

        return result;
    }

    /**
     * Removes one discount code from the current order, creating an order if none is stored, then
     * returns the refetched order.
     */
    public DataResult<Order> deletePromotionFromOrder(String discountCode) {
        DataResult<Order> result = new DataResult<>();
        DataResult<Order> currentOrder = getCurrentOrder(true);

        if (!CollectionUtils.isEmpty(currentOrder.getErrors()))
            result.setErrors(currentOrder.getErrors());
        else {
            Order order = currentOrder.getData();
            DataResult<Void> deletePromotionResult = serviceManager.deletePromotionFromOrder(order.getOrderId(), order.getETagHeader(), discountCode);

            if (!CollectionUtils.isEmpty(deletePromotionResult.getErrors()))
                result.setErrors(deletePromotionResult.getErrors());
            else {
                DataResult<Order> getOrderResult = getOrder(order.getOrderId(), true);

                result.setData(getOrderResult.getData());
                result.setErrors(getOrderResult.getErrors());
            }
        }

        return result;
    }

    /**
     * Optionally deletes one named discount first and returns early if that fails.
     * addPromotionToOrder then also removes any remaining discounts before adding the new code.
     */
    public DataResult<Order> replaceOrAddRewardInOrder(String mobilePromotionCode, boolean shouldRemoveExistingReward, String discountCodeToReplace) {
        DataResult<Order> result;

        if (shouldRemoveExistingReward) {
            if (!CollectionUtils.isEmpty((result = deletePromotionFromOrder(discountCodeToReplace)).getErrors())) {
                return result;
            }
        }

        return addPromotionToOrder(mobilePromotionCode);
    }

    /**
     * Submits the stored current order without creating one; with no current order the result has
     * neither data nor errors. When the submit asks for the reward to be removed, only the first
     * discount is deleted before sending. Errors and the active-order bookkeeping are handled in
     * processOrderResponse.
     */
    public DataResult<String> submitOrder(SubmitOrder submitOrder, List<Payment> payment) {
        DataResult<String> result = new DataResult<>();

        DataResult<Order> currentOrder = getCurrentOrder(false);
        if (currentOrder != null && currentOrder.getData() != null) {
            Order order = currentOrder.getData();
            if (order != null) {
                if (submitOrder.getShouldRemoveReward() && OrderUtil.hasDiscounts(order)) {
                    DataResult<Order> removePromoResult = deletePromotionFromOrder(order.getDiscounts().first().getDiscountCode());
                    // CLOSED_ORDER and CONFLICT are tolerated here. Example: [CONFLICT] lets the
                    // submit continue, while [CONFLICT, BAD_DATA] aborts and returns both errors.
                    if (!CollectionUtils.isEmpty(CollectionUtils.filter(removePromoResult.getErrors(), (error) ->
                            error.getCode() != ErrorCode.CLOSED_ORDER && error.getCode() != ErrorCode.CONFLICT))) {
                        result.setErrors(removePromoResult.getErrors());
                        return result;
                    }
                    // When the removal returned an order, its refreshed ETag is the one used for
                    // the submit.
                    if (removePromoResult.getData() != null)
                        order = removePromoResult.getData();
                }

                SubmitOrderRequest submitOrderRequest = new SubmitOrderRequest(submitOrder.getSelectedPickupTime(), submitOrder.isOnlinePayment(), payment);
                DataResult<Void> submitOrderResult = serviceManager.submitOrder(order.getETagHeader(), order.getOrderId(), submitOrderRequest);
                result = processOrderResponse(result, submitOrderResult, order, submitOrder);
            }
        }
        return result;
    }

    /**
     * Picks the restaurant id in this order: the stored selected id; for signed-in users, the
     * stored most-recent id, looked up on the server if below 1; for guests, -1. Errors are never
     * set.
     */
    public DataResult<LastOrderedRestaurantResponse> getLastUsedRestaurantId() {
        DataResult<LastOrderedRestaurantResponse> result = new DataResult<>();

        int selectedRestaurantId = persistenceManager.getSelectedRestaurantId();
        if (selectedRestaurantId != INVALID_RESTAURANT_ID)
            result.setData(new LastOrderedRestaurantResponse(selectedRestaurantId));
        else if (!persistenceManager.isGuest()) {
            // A stored value of 0 or less makes getAndSaveMostRecentRestaurant ask the server for
            // the last ordered restaurant.
            int restaurantId = getAndSaveMostRecentRestaurant(persistenceManager.getAuthenticMostRecentRestaurantId());

            result.setData(new LastOrderedRestaurantResponse(restaurantId));
        } else
            result.setData(new LastOrderedRestaurantResponse(INVALID_RESTAURANT_ID));

        return result;
    }

    /**
     * Turns the submit response into the caller's result. For delivery orders, PICKUP_TIME_EXPIRED
     * is replaced by a single DELIVERY_PICKUP_TIME_EXPIRED error. The contains check relies on
     * Error's equals for the match.
     */
    private DataResult<String> processOrderResponse(DataResult<String> result, DataResult<Void> systemResult, Order order, SubmitOrder submitOrder) {
        String orderId = order.getOrderId();

        List<Error> errors = systemResult.getErrors();
        if (!CollectionUtils.isEmpty(errors)) {
            if (OrderUtil.isDeliveryOrder(order) && errors.contains(new Error(ErrorCode.PICKUP_TIME_EXPIRED)))
                result.setErrors(ErrorUtil.getErrorList(new Error(ErrorCode.DELIVERY_PICKUP_TIME_EXPIRED, "Delivery pickup time no longer available.")));
            else {
                result.setErrors(errors);
            }

            // On CLOSED_ORDER or CONFLICT, the stored in-progress order is dropped and an active
            // order is still built from the server copy, so the order stops being the current one.
            if ((CollectionUtils.filterFirst(errors, error -> error.getCode() == ErrorCode.CLOSED_ORDER) != null) ||
                    (CollectionUtils.filterFirst(errors, error -> error.getCode() == ErrorCode.CONFLICT) != null)) {
                persistenceManager.removeOrder(orderId);
                createAndSaveActiveOrder(orderId, submitOrder);
            }
        } else {
            // After a successful submit the upsell meal id is cleared, so the next order starts
            // without one.
            setCurrentUpsellMealId(null, orderId);
            result.setData(orderId);
            // This refetch only gates creation of the active order; createAndSaveActiveOrder
            // fetches the order again itself.
            DataResult<Order> getOrderResult = getOrder(orderId, true);

            if (CollectionUtils.isEmpty(getOrderResult.getErrors()))
                createAndSaveActiveOrder(orderId, submitOrder);
            // The epops flag is reset on success, whether or not the active order was created.
            persistenceManager.setHasDisplayedEpopsMessage(false);
        }

        return result;
    }

    /**
     * Removes one product from the order's upsell meal. If no items remain, the whole meal is
     * deleted and the stored upsell meal id is cleared; otherwise the meal is rewritten with the
     * remaining items. With no upsell meal, or one without a meal id, the result has neither data
     * nor errors.
     */
    public DataResult<Order> removeUpsellItem(String productId) {
        DataResult<Order> result = new DataResult<>();

        DataResult<Order> currentOrderResult = getCurrentOrder(true);
        Order currentOrder;
        if (!CollectionUtils.isEmpty(currentOrderResult.getErrors())) {
            result.setErrors(currentOrderResult.getErrors());
        } else {
            currentOrder = currentOrderResult.getData();
            // The current upsell meal is found by UpsellUtil from the current order.
            OrderMeal currentUpsellMeal = UpsellUtil.Companion.getCurrentUpsellMeal(currentOrder);
            if (currentUpsellMeal != null) {
                // The list returned here is the items that remain after removing productId.
                List<UpsellMealItem> upsellMealItems = UpsellUtil.Companion.removeUpsellMealItems(currentUpsellMeal, productId);
                if (currentUpsellMeal.getMealId() != null) {
                    // Deleting instead of updating avoids sending an upsell meal with no items.
                    if (CollectionUtils.isEmpty(upsellMealItems)) {
                        result = deleteOrderMeal(currentUpsellMeal.getMealId());
                        if (result.getData() != null) {
                            currentOrder = result.getData();

                            setCurrentUpsellMealId(null, currentOrder.getOrderId());
                            result.setData(currentOrder);
                        }

                    } else {
                        // Any errors from updateOrderMeal are returned as they are.
                        result = updateOrderMeal(currentUpsellMeal.getMealId(), UpsellUtil.Companion.getUpsellAddEditMealRequest(upsellMealItems));
                    }
                }
            }
        }

        return result;
    }

    /**
     * Returns the stored in-progress order, discarding it when its cache date has expired. When
     * createIfNeeded is true and none is left, it creates one on the server for the selected
     * restaurant. In delivery mode, it also attaches the selected delivery address. If attaching
     * the address fails, the result carries both the new order and the errors.
     */
    public DataResult<Order> getCurrentOrder(boolean createIfNeeded) {
        DataResult<Order> result = new DataResult<>();
        Order savedOrder = persistenceManager.getCurrentOrder();

        // An order with no cache date never counts as expired.
        if (isOrderCacheExpired(savedOrder)) {
            removeOrder(savedOrder.getOrderId());
            persistenceManager.setHasDisplayedEpopsMessage(false);
            savedOrder = null;
        }

        if (savedOrder == null && createIfNeeded) {
            // Creation uses the restaurant number of the stored selected restaurant.
            DataResult<CreateOrderResponse> orderResponse = serviceManager.createOrder(new CreateOrderRequest(persistenceManager.getSelectedRestaurant().restaurantNumber));

            if (orderResponse.getErrors() != null)
                result.setErrors(orderResponse.getErrors());
            else if (orderResponse.getData() != null && orderResponse.getData().getOrderId() != null) {
                Order createdOrder = new Order();
                createdOrder.setOrderId(orderResponse.getData().getOrderId());
                persistCurrentUpsellMealId(createdOrder);
                savedOrder = persistOrderWithETag(createdOrder, orderResponse.getHeaders());

                // Delivery setup needs both a non-empty selected delivery id and a stored address
                // for it; otherwise the new order is returned without a delivery.
                if (persistenceManager.isDelivery()) {
                    String deliveryAddressId = persistenceManager.getSelectedDeliveryId();
                    if (!StringUtils.isEmpty(deliveryAddressId)) {
                        DeliveryAddress address = persistenceManager.getDeliveryAddress(deliveryAddressId);
                        if (address != null) {
                            // updateCurrentOrderDeliveryAddress calls getCurrentOrder(false),
                            // which finds the order just saved, so it never loops back into
                            // creation.
                            DataResult<Void> deliveryResult = updateCurrentOrderDeliveryAddress(address);
                            if (deliveryResult.getErrors() != null) {
                                result.setErrors(deliveryResult.getErrors());
                            } else {
                                // A storage-only read picks up the order that the address update
                                // refetched and saved.
                                DataResult<Order> updatedOrderResult = getOrder(savedOrder.getOrderId(), false);
                                savedOrder = updatedOrderResult.getData();
                            }
                        }
                    }
                }
            } else
                result.setErrors(ErrorUtil.getErrorList(new Error(ErrorCode.BAD_DATA, "No data or order ID returned from create order.")));
        }

        result.setData(savedOrder);

        return result;
    }

    /**
     * Fetches the vendor delivery status, rewrites the quoted delivery time with DateUtil, saves
     * it, and then copies the status and time onto the active order whose delivery id matches,
     * ignoring case. Network errors are returned without touching storage.
     */
    public DataResult<VendorDeliveryInfo> getVendorDeliveryInfo(String deliveryId) {
        DataResult<VendorDeliveryInfo> result = new DataResult<>();
        DataResult<VendorDeliveryInfo> vendorDeliveryInfoNetworkResult = serviceManager.getVendorDeliveryInfo(deliveryId);

        // Only a null error list counts as success; an empty list takes the error path.
        if (vendorDeliveryInfoNetworkResult.getErrors() == null) {
            VendorDeliveryInfo vendorDeliveryInfo = vendorDeliveryInfoNetworkResult.getData();

            if (vendorDeliveryInfo != null) {
                // Reformat the Delivery Time
                vendorDeliveryInfo.realmSet$quotedDeliveryTime(
                        DateUtil.getFormattedDeliveryTime(vendorDeliveryInfo.realmGet$quotedDeliveryTime(), "yyyy-MM-dd'T'HH:mm:ss"));
                persistenceManager.saveVendorDeliveryInfo(vendorDeliveryInfo);

                // Returns the re-read stored copy rather than the network object.
                VendorDeliveryInfo deliveryInfo = persistenceManager.getVendorDeliveryInfo(deliveryId);

                result.setData(deliveryInfo);

                // Active orders with no order or no delivery are skipped by the match.
                ActiveOrder activeDelivery = CollectionUtils.filterFirst(getActiveOrders().getData(),
                        order ->
                                order != null && order.getOrder() !=
                                        null && order.getOrder().getDelivery() != null &&
                                        order.getOrder().getDelivery().getDeliveryId()
                                                .equalsIgnoreCase(deliveryId));

                // When no active order matches, the vendor info is only saved and returned.
                if (activeDelivery != null && deliveryInfo != null) {
                    activeDelivery.setDeliveryStatus(deliveryInfo.realmGet$status());
                    activeDelivery.setFulfillmentTime(deliveryInfo.realmGet$quotedDeliveryTime());
                    persistenceManager.saveActiveOrder(activeDelivery);
                }
            }
        } else {
            result.setErrors(vendorDeliveryInfoNetworkResult.getErrors());
        }

        return result;
    }

    /**
     * Attaches an address to the current order without creating one. It adds a delivery when the
     * order has none and updates it otherwise. The order is refetched even when the add or update
     * failed, so the stored copy follows the server. A null address or missing order gives an
     * empty result.
     */
    public DataResult<Void> updateCurrentOrderDeliveryAddress(DeliveryAddress address) {
        DataResult<Void> result = new DataResult<>();
        DataResult<Order> currentOrderResult = getCurrentOrder(false);
        Order currentOrder = currentOrderResult.getData();

        if (currentOrderResult.getErrors() == null
                && currentOrderResult.getData() != null && address != null) {
            // Whether to add or update is decided from the locally stored order's delivery, not
            // from the server.
            if (currentOrder.getDelivery() == null) {
                result = serviceManager.addOrderDelivery(currentOrder.getETagHeader(),
                        currentOrder.getOrderId(),
                        new UpdateDeliveryOrderRequest(address));
            } else {
                result = serviceManager.updateOrderDelivery(currentOrder.getETagHeader(),
                        currentOrder.getOrderId(),
                        new UpdateDeliveryOrderRequest(address));
            }
            // The refetch uses the ETag stored before the delivery call, and its own errors
            // replace any errors from the add or update.
            DataResult<Order> getOrderResult = getOrder(currentOrder.getOrderId(), true);
            Order savedOrder = getOrderResult.getData();
            if (savedOrder != null) {
                persistCurrentUpsellMealId(savedOrder);
                // Saves the refetched order again, with the add or update response's ETag when
                // that response has headers.
                persistOrderWithETag(savedOrder, result.getHeaders());
            }

            if (!CollectionUtils.isEmpty(getOrderResult.getErrors())) {
                result.setErrors(getOrderResult.getErrors());
            }
        }

        return result;
    }

    /**
     * Removes the delivery from the current order and refetches it. When there is no current
     * order, the errors from getCurrentOrder, which may be null, are returned.
     */
    public DataResult<Void> deleteOrderDelivery() {
        DataResult<Void> result = new DataResult<>();
        DataResult<Order> currentOrderResult = getCurrentOrder(false);

        // No order is created here, because getCurrentOrder is called with false.
        if (currentOrderResult.getErrors() == null
                && currentOrderResult.getData() != null) {
            result = serviceManager.deleteOrderDelivery(currentOrderResult.getData().getETagHeader(),
                    currentOrderResult.getData().getOrderId());

            if (!CollectionUtils.isEmpty(result.getErrors())) {
                result.setErrors(result.getErrors());
            } else {
                DataResult<Order> getOrderResult = getOrder(currentOrderResult.getData().getOrderId(), true);

                if (!CollectionUtils.isEmpty(getOrderResult.getErrors())) {
                    result.setErrors(getOrderResult.getErrors());
                }
            }
        } else {
            result.setErrors(currentOrderResult.getErrors());
        }
        return result;
    }

    /**
     * Returns the stored delivery order minimum, refreshing it from the server when it is missing
     * or its cache date has expired. The stored value is removed before the fetch, so a failed
     * fetch returns null data rather than a stale minimum.
     */
    public DataResult<OrderMinimum> getOrderMinimum() {
        DataResult<OrderMinimum> result = new DataResult<>();
        OrderMinimum minimum = persistenceManager.getOrderMinimum();

        // A missing minimum counts as expired, which forces the first fetch.
        boolean expired = (minimum != null) ? DateUtil.isCacheDateExpired(minimum.realmGet$cacheDate()) : true;
        if (expired) {
            persistenceManager.removeOrderMinimum();

            DataResult<OrderMinimum> minimumResult = serviceManager.getDeliveryOrderMinimum();

            if (minimumResult.getErrors() == null && minimumResult.getData() != null) {
                persistenceManager.saveOrderMinimum(minimumResult.getData());
            }
        }

        result.setData(persistenceManager.getOrderMinimum());

        return result;
    }

    /**
     * Moves the current order to another restaurant on the server and refetches it. Without a
     * current order, nothing is sent and the result is empty.
     */
    public DataResult<Void> updateOrderRestaurant(int restaurantId) {
        DataResult<Void> result = new DataResult<>();
        DataResult<Order> currentOrderResult = getCurrentOrder(false);

        if (currentOrderResult.getErrors() == null
                && currentOrderResult.getData() != null) {
            Order currentOrder = currentOrderResult.getData();
            result = serviceManager.updateOrderRestaurant(currentOrder.getETagHeader(),
                    currentOrder.getOrderId(),
                    restaurantId);

            if (!CollectionUtils.isEmpty(result.getErrors())) {
                result.setErrors(result.getErrors());
            } else {
                DataResult<Order> getOrderResult = getOrder(currentOrderResult.getData().getOrderId(), true);

                if (!CollectionUtils.isEmpty(getOrderResult.getErrors())) {
                    result.setErrors(getOrderResult.getErrors());
                }
            }
        }

        return result;
    }

    /**
     * Checks only for a stored order; an expired cache still counts as in progress until
     * getCurrentOrder discards it.
     */
    public boolean hasOrderInProgress() {
        return persistenceManager.getCurrentOrder() != null;
    }

    /**
     * Returns false for null orders and for orders without a cache date, so only dated orders can
     * expire.
     */
    private boolean isOrderCacheExpired(Order serviceOrder) {
        if (serviceOrder == null || serviceOrder.getCacheDate() == null)
            return false;

        return DateUtil.isCacheDateExpired(serviceOrder.getCacheDate());
    }

    /**
     * Adds a meal to the current order, creating one if needed, and returns the refetched order.
     * For upsell requests, the returned meal id is stored as the current upsell meal id before the
     * refetch. getOrder then copies that id onto the fresh server copy, so it is kept.
     */
    public DataResult<Order> addOrderMeal(AddEditMealRequest request, boolean isUpsellRequest) {
        DataResult<Order> result = new DataResult<>();

        DataResult<Order> currentOrderResult = getCurrentOrder(true);

        if (!CollectionUtils.isEmpty(currentOrderResult.getErrors()))
            result.setErrors(currentOrderResult.getErrors());
        else {
            Order order = currentOrderResult.getData();

            DataResult<AddEditMealResponse> addMealResult = serviceManager.addOrderMeal(order.getOrderId(), order.getETagHeader(), request);
            Order updatedOrder = null;

            if (addMealResult.getData() != null) {
                updatedOrder = addMealResult.getData().getOrder();
            }

            // The upsell id is recorded whenever data and order are present, even if the response
            // also carries errors.
            if (isUpsellRequest && addMealResult.getData() != null && updatedOrder != null) {
                setCurrentUpsellMealId(addMealResult.getData().getMealId(), updatedOrder.getOrderId());
            }

            // Errors take precedence; a response with no data and no errors becomes a BAD_DATA
            // error.
            if (!CollectionUtils.isEmpty(addMealResult.getErrors()))
                result.setErrors(addMealResult.getErrors());
            else if (addMealResult.getData() == null)
                result.setErrors(ErrorUtil.getErrorList(new Error(ErrorCode.BAD_DATA, "No order data returned from add meal order.")));
            else {
                // Refetches by the order id from the add response. Refetch errors are returned
                // alongside whatever order, possibly null, came back.
                DataResult<Order> orderResult = getOrder(updatedOrder.getOrderId(), true);
                updatedOrder = orderResult.getData();
                if (!CollectionUtils.isEmpty(orderResult.getErrors())) {
                    result.setErrors(orderResult.getErrors());
                }

                result.setData(updatedOrder);
            }
        }

        return result;
    }

    /**
     * Removes, in place, the response entries whose order is present but not complete. Entries
     * with a null order are kept. A null or empty list is left alone.
     */
    private void removeIncompleteOrders(List<OrderHistoryResponse> orderHistories) {
        if (orderHistories == null || orderHistories.isEmpty()) {
            return;
        }

        ListIterator<OrderHistoryResponse> it = orderHistories.listIterator();

        while (it.hasNext()) {
            Order order = it.next().getOrder();

            // Skipping null orders here means only incomplete non-null orders are removed.
            if (order == null || order.isOrderComplete()) {
                continue;
            }

            it.remove();
        }
    }

    /**
     * Returns false as soon as any entree is unavailable or has a content item that is unavailable
     * or lacks an entree content id. Null meals and entrees are skipped, and an order with no
     * meals counts as available.
     */
    private boolean hasAvailableItems(Order order) {
        for (int x = 0; x < CollectionUtils.length(order.getMeals()); x++) {
            OrderMeal meal = order.getMeals().get(x);

            if (meal == null) {
                continue;
            }

            for (int y = 0; y < CollectionUtils.length(meal.getEntrees()); y++) {
                OrderEntree entree = meal.getEntrees().get(y);

                if (entree == null) {
                    continue;
                }

                if (!entree.isItemAvailable() || !hasAvailableSubItems(entree)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A content item with an empty entree content id is treated the same as an unavailable one.
     */
    private boolean hasAvailableSubItems(OrderEntree entree) {
        for (int i = 0; i < CollectionUtils.length(entree.getContents()); i++) {
            if (entree.getContents() == null) {
                continue;
            }

            OrderContent content = entree.getContents().get(i);

            if (content == null) {
                continue;
            }

            // Example: an entree whose second content item has no entree content id makes this
            // return false, and the whole order is then flagged as having missing items.
            if (!content.isItemAvailable() || StringUtils.isEmpty(content.getEntreeContentId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds or updates the stored active order for a submitted order. It refreshes the order from
     * the server, fills in the fulfillment time, delivery address, payment label and restaurant,
     * stamps the local order time with now, saves the entry and marks the order complete. A failed
     * refetch stops everything before any change.
     */
    private void createAndSaveActiveOrder(String orderId, SubmitOrder submitOrder) {
        DataResult<Order> result = getOrder(orderId, true);

        if (result.getErrors() != null)
            return;

        // An existing entry keeps its own order copy, so the freshly fetched order is used only
        // when creating a new entry.
        ActiveOrder activeOrder = CollectionUtils.filterFirst(persistenceManager.getActiveOrders(), entry -> entry != null && orderId.equals(entry.getOrderId()));
        Order order;

        // The favourite flag and name from the submit are applied only to newly created entries.
        if (activeOrder == null) {
            order = result.getData();
            if (order == null)
                return;

            activeOrder = new ActiveOrder(order);

            if (submitOrder.isFavorite()) {
                activeOrder.getOrder().setFavorite(true);
                activeOrder.getOrder().setFavoriteName(submitOrder.getFavoriteName());
            }
        } else
            order = activeOrder.getOrder();

        // Runs before the payment label, because for deliveries it may make a network call that
        // also updates other stored active orders.
        saveFulfillmentDetails(order, activeOrder);

        if (OrderUtil.isDeliveryOrder(activeOrder.getOrder())) {
            addDeliveryAddressDetails(activeOrder);
        }

        // The payment label depends on the order total. Example: a total of 0 with no wallet card
        // gives the minimum-total label.
        saveLastPaymentMethodUsedDetails(submitOrder, activeOrder, order.getOrderTotalAmount());

        // processActiveOrders later keeps only entries whose order date is today, so this stamp
        // keeps a new entry through that same day.
        activeOrder.getOrder().setOrderDateTimeLocal(DateUtil.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ss"));

        addOrderRestaurantDetails(activeOrder);

        persistenceManager.saveActiveOrder(activeOrder);
        // Marks the order used above as complete, which for an existing entry is that entry's
        // order copy.
        completeOrder(order);
    }

    /**
     * Does nothing for null or already complete orders, so repeated calls do not save again.
     */
    private void completeOrder(Order order) {
        if (order == null || order.isOrderComplete())
            return;

        order.setOrderComplete(true);
        persistenceManager.saveOrder(order);
    }

    /**
     * Copies the stored address's name and coordinates onto the delivery's local drop-off fields.
     * An empty drop-off address id is looked up as "-1". For temporary address ids, the copy
     * happens only when the stored address matches the delivery's own address.
     */
    private void addDeliveryAddressDetails(ActiveOrder activeOrder) {
        Delivery order = activeOrder.getOrder().getDelivery();
        if (order != null) {
            // Example: an empty drop-off id becomes the lookup key "-1"; any other value is used
            // as it is.
            String addressId = StringUtils.isEmpty(order.getDropOffAddressId()) ? "-1" : order.getDropOffAddressId();

            DeliveryAddress address = persistenceManager.getDeliveryAddress(addressId);

            // A temporary id whose stored address differs from the delivery's address leaves the
            // local drop-off fields unset.
            if (AddressUtil.isTemporaryDeliveryAddress(addressId) && !order.isSameAddress(address)) {
                return;
            }

            if (address != null) {
                order.setLocalDropOffName(address.name);
                order.setLocalDropOffLatitude(address.latitude);
                order.setLocalDropOffLongitude(address.longitude);
            }
        }
    }

    /**
     * Sends the token as the profile's last-used wallet token. On success it forces a profile
     * reload through the account manager, so the cached profile shows it. A null or empty token
     * does nothing.
     */
    private void saveLastPaymentDetails(String tokenId) {
        if (!StringUtils.isEmpty(tokenId)) {
            UpdateProfile profileInfo = new UpdateProfile();
            profileInfo.lastUsedWalletTokenId = tokenId;

            DataResult<?> result = serviceManager.updateProfile(profileInfo);
            if (result.getErrors() == null) {
                // Passing true asks getProfileInfo for a fresh profile rather than a cached one.
                accountManagerLazy.get().getProfileInfo(true);
            }
        }
    }

    /**
     * Replaces a meal's contents in the current order, creating an order if none is stored, then
     * refetches it. On a refetch error, the result carries both the errors and whatever order came
     * back.
     */
    public DataResult<Order> updateOrderMeal(String mealId, AddEditMealRequest request) {
        DataResult<Order> result = new DataResult<>();

        DataResult<Order> currentOrderResult = getCurrentOrder(true);
        if (!CollectionUtils.isEmpty(currentOrderResult.getErrors()))
            result.setErrors(currentOrderResult.getErrors());
        else {
            Order order = currentOrderResult.getData();
            DataResult<Void> updateOrderMealResult = serviceManager.updateOrderMeal(order.getETagHeader(), order.getOrderId(), mealId, request);

            if (!CollectionUtils.isEmpty(updateOrderMealResult.getErrors()))
                result.setErrors(updateOrderMealResult.getErrors());
            else {
                DataResult<Order> getOrderResult = getOrder(order.getOrderId(), true);
                if (!CollectionUtils.isEmpty(getOrderResult.getErrors())) {
                    result.setErrors(getOrderResult.getErrors());
                }
                // Data is set even when the refetch reported errors.
                result.setData(getOrderResult.getData());
            }
        }

        return result;
    }

    /**
     * Adds a copy of a meal to the current order. When the given preconfigured meal id matches an
     * unmodified meal in the order, ignoring case, the preconfigured meal is added again.
     * Otherwise the meal with the given mealId is rebuilt into an add request under mealName.
     * orderId is only checked for emptiness; the lookup uses the current order.
     */
    public DataResult<Order> duplicateMeal(String orderId, String mealId, String preconfiguredMealId, String mealName) {
        DataResult<Order> result = new DataResult<>();
        DataResult<Order> currentOrder = getCurrentOrder(true);

        if (!CollectionUtils.isEmpty(currentOrder.getErrors()))
            result.setErrors(currentOrder.getErrors());
        else {
            // hasValidMealInfo throws instead of returning false, so empty ids or an empty name
            // end in an IllegalStateException.
            if (hasValidMealInfo(orderId, mealId, mealName, true)) {
                Order order = currentOrder.getData();
                boolean isDuplicatePCM = false;

                // Example: a meal added from preconfigured meal "p1" and left unchanged is
                // duplicated with addPCMToOrder("p1", mealName); once it has been modified, its
                // contents are copied instead.
                if (!StringUtils.isEmpty(preconfiguredMealId))
                    isDuplicatePCM = CollectionUtils.filterFirst(order.getMeals(), meal -> preconfiguredMealId.equalsIgnoreCase(meal.getPreconfiguredMealId()) && !meal.getWasMealModified()) != null;

                if (isDuplicatePCM)
                    result = addPCMToOrder(preconfiguredMealId, mealName);
                else {
                    // If no meal in the order has this id, a BAD_DATA error is returned and
                    // nothing is added.
                    OrderMeal meal = CollectionUtils.filterFirst(order.getMeals(), entry -> entry != null && mealId.equalsIgnoreCase(entry.getMealId()));

                    if (meal != null) {
                        AddEditMealRequest request = MenuUtils.Companion.getMealRequestFromMeal(meal, mealName);
                        result = addOrderMeal(request, false);
                    } else
                        result.setErrors(ErrorUtil.getErrorList(new Error(ErrorCode.BAD_DATA, "Error while creating duplicate meal")));
                }
            }
        }

        return result;
    }

    /**
     * Adds one item to the order's upsell meal. The new item goes first, followed by the existing
     * upsell items, and the meal is rewritten; when there is no upsell meal yet, a new one is
     * created and its id recorded. An existing upsell meal without a meal id leaves the result
     * empty.
     */
    public DataResult<Order> addUpsellItem(UpsellMealItem itemToAdd) {
        DataResult<Order> result = new DataResult<>();
        DataResult<Order> currentOrderResult = getCurrentOrder(true);
        Order currentOrder;
        if (!CollectionUtils.isEmpty(currentOrderResult.getErrors())) {
            result.setErrors(currentOrderResult.getErrors());
        } else {
            currentOrder = currentOrderResult.getData();
            OrderMeal currentUpsellMeal = UpsellUtil.Companion.getCurrentUpsellMeal(currentOrder);

            // The request always lists the whole item set, so existing items must be merged in
            // before the update is sent.
            List<UpsellMealItem> upsellMealItems = new ArrayList<>();
            upsellMealItems.add(itemToAdd);

            // Both paths build the request with UpsellUtil, so the only difference is whether the
            // meal already exists.
            if (currentUpsellMeal != null) {
                upsellMealItems.addAll(UpsellUtil.Companion.getUpsellMealItems(currentUpsellMeal));
                if (currentUpsellMeal.getMealId() != null) {
                    result = updateOrderMeal(currentUpsellMeal.getMealId(), UpsellUtil.Companion.getUpsellAddEditMealRequest(upsellMealItems));
                }
            } else {
                // The true flag makes addOrderMeal store the new meal's id as the current upsell
                // meal id.
                result = addOrderMeal(UpsellUtil.Companion.getUpsellAddEditMealRequest(upsellMealItems), true);
            }

            currentOrder = result.getData();
            result.setData(currentOrder);
        }

        return result;
    }

    /**
     * Copies each listed meal within the current order, creating an order if none is stored, then
     * refetches the order once at the end. An empty list still triggers the refetch.
     */
    public DataResult<Order> copyOrderMeals(List<String> orderMealIds) {
        DataResult<Order> result = new DataResult<>();
        List<Error> errors = new ArrayList<>();

        DataResult<Order> currentOrderResult = getCurrentOrder(true);

        if (!CollectionUtils.isEmpty(currentOrderResult.getErrors()))
            result.setErrors(currentOrderResult.getErrors());
        else {
            Order order = currentOrderResult.getData();

            // Each copy uses the ETag returned by the previous successful copy. Collected copy
            // errors take precedence over errors from the final refresh.
            for (String mealId : orderMealIds) {
                DataResult<Void> duplicateOrderMealResult = serviceManager.copyOrderMeals(mealId, order.getOrderId(), order.getETagHeader());

                if (!CollectionUtils.isEmpty(duplicateOrderMealResult.getErrors()))
                    errors.addAll(duplicateOrderMealResult.getErrors());
                else
                    addETagToOrder(order, duplicateOrderMealResult.getHeaders());

                if (!CollectionUtils.isEmpty(errors))
                    result.setErrors(errors);
            }

            // The refetch runs even after some copies failed, so the returned order shows the
            // copies that succeeded.
            DataResult<Order> getOrderResult = getOrder(order.getOrderId(), true);
            result.setData(getOrderResult.getData());
            result.setErrors(CollectionUtils.isEmpty(errors) ? getOrderResult.getErrors() : errors);
        }

        return result;
    }

    /**
     * Adds a preconfigured meal by id and name to the current order, creating an order if needed.
     * The response is checked only for presence; the returned order comes from a refetch.
     */
    public DataResult<Order> addPCMToOrder(String preconfiguredMealId, String mealName) {
        DataResult<Order> result = new DataResult<>();
        DataResult<Order> currentOrder = getCurrentOrder(true);

        if (!CollectionUtils.isEmpty(currentOrder.getErrors()))
            result.setErrors(currentOrder.getErrors());
        else {
            Order order = currentOrder.getData();

            AddPCMMealRequest request = new AddPCMMealRequest(preconfiguredMealId, mealName);
            DataResult<AddEditMealResponse> addPCMResult = serviceManager.addOrderPCMMeal(order.getETagHeader(), order.getOrderId(), request);

            // A response with neither errors nor data becomes a BAD_DATA error.
            if (!CollectionUtils.isEmpty(addPCMResult.getErrors()))
                result.setErrors(addPCMResult.getErrors());
            else if (addPCMResult.getData() == null)
                result.setErrors(ErrorUtil.getErrorList(new Error(ErrorCode.BAD_DATA, "No order data returned from add PCM to order.")));
            else {
                DataResult<Order> orderResult = getOrder(order.getOrderId(), true);
                order = orderResult.getData();
                if (!CollectionUtils.isEmpty(orderResult.getErrors())) {
                    result.setErrors(orderResult.getErrors());
                }

                result.setData(order);
            }
        }

        return result;
    }

    /**
     * Fetches the order from the server for a current ETag, sends the user update, and on success
     * saves the order with the new ETag. Nothing is returned, so failures are not reported to the
     * caller.
     */
    public void updateOrderUser(String orderId, UpdateOrderUserRequest request) {
        DataResult<Order> getOrderResult = getOrder(orderId, true);

        if (CollectionUtils.isEmpty(getOrderResult.getErrors())) {
            Order savedOrder = getOrderResult.getData();
            // When the fetch reports no errors, savedOrder is expected to be non-null.
            DataResult<Void> updateOrderResult = serviceManager.updateOrderUser(savedOrder.getETagHeader(), orderId, request);

            if (CollectionUtils.isEmpty(updateOrderResult.getErrors())) {
                persistCurrentUpsellMealId(savedOrder);
                savedOrder = persistOrderWithETag(savedOrder, updateOrderResult.getHeaders());

                getOrderResult.setData(savedOrder);
            }
        }
    }

    /**
     * Ids of 1 or more are saved and returned at once. Lower ids are replaced by the server's last
     * ordered restaurant, which is also saved. Example: an input of 0 with a server answer of 17
     * saves and returns 17; on a server error the input 0 comes back unsaved.
     */
    public int getAndSaveMostRecentRestaurant(int restaurantId) {
        if (restaurantId >= GENERIC_RESTAURANT_ID) {
            persistenceManager.saveAuthenticMostRecentRestaurantId(restaurantId);

            return restaurantId;
        }

        DataResult<LastOrderedRestaurantResponse> result = serviceManager.getLastOrderedRestaurantId();

        // On success the response data is expected to be present, since its restaurant id is read
        // directly.
        if (CollectionUtils.isEmpty(result.getErrors())) {
            restaurantId = result.getData().getRestaurantId();

            persistenceManager.saveAuthenticMostRecentRestaurantId(restaurantId);
        }

        return restaurantId;
    }

    /**
     * Sets the active order's payment label from the submit details and order total, and collects
     * a wallet token to save as last used. Only submit type 1 and saved, non-one-time cards
     * produce a token; every other case passes null, which saveLastPaymentDetails ignores.
     */
    private void saveLastPaymentMethodUsedDetails(SubmitOrder submitOrder, ActiveOrder activeOrder, double orderAmount) {
        String newLastUsedWalletTokenId = null;

        WalletCard submitOrderCard = submitOrder.getWalletCard();

        // type 1 is a Google Pay order
        if (submitOrder.getType() == 1) {
            activeOrder.setPaymentType(getApplicationContext().getString(R.string.pickup_order_pay_google_pay));
            newLastUsedWalletTokenId = GOOGLE_PAY_TOKEN_ID;
        } else {
            // The card label applies only to cards that are not pay-at-pickup and only when
            // something is owed.
            if (submitOrderCard != null && !submitOrderCard.isPayAtPickup && orderAmount > 0) {
                if (submitOrderCard.isGiftCard)
                    activeOrder.setPaymentType(getApplicationContext().getString(R.string.pickup_order_pay_gift_card));
                else
                    activeOrder.setPaymentType(getApplicationContext().getString(R.string.pickup_order_pay_card_info,
                            submitOrderCard.paymentMethod.toUpperCase(),
                            CreditCardUtil.getLastFourDigits(submitOrderCard.accountNumber)));

                // Example: a saved card with token 123 records "123"; a one-time card gets a label
                // but leaves the last-used token unchanged.
                if (!submitOrderCard.isOneTimePayment)
                    newLastUsedWalletTokenId = String.valueOf(submitOrderCard.tokenId);
            } else if (submitOrderCard == null && orderAmount == 0) {
                // The minimum-total label is formatted with a fixed 0.0, because this branch only
                // runs when the total is 0.
                double minimumAmount = 0.0;
                activeOrder.setPaymentType(getApplicationContext().getString(R.string.min_order_total_amount, minimumAmount));
            } else if (!submitOrder.isOnlinePayment()) {
                // The in-store label shows the order total. When no branch matches, the label is
                // left as it was.
                activeOrder.setPaymentType(getApplicationContext().getString(R.string.pickup_order_pay_in_store, orderAmount));
            }
        }

        saveLastPaymentDetails(newLastUsedWalletTokenId);
    }

    /**
     * Deliveries with a delivery id take their status and quoted time from a vendor lookup, which
     * also updates any already stored active order with that delivery id. All other orders use the
     * pickup time.
     */
    private void saveFulfillmentDetails(Order order, ActiveOrder activeOrder) {
        if (OrderUtil.isDeliveryOrder(order) && !StringUtils.isEmpty(order.getDelivery().getDeliveryId())) {
            DataResult<VendorDeliveryInfo> vendorDeliveryInfoDataResult = getVendorDeliveryInfo(order.getDelivery().getDeliveryId());

            VendorDeliveryInfo deliveryInfo = vendorDeliveryInfoDataResult.getData();

            if (deliveryInfo != null) {
                activeOrder.setDeliveryStatus(deliveryInfo.realmGet$status());
                activeOrder.setFulfillmentTime(deliveryInfo.realmGet$quotedDeliveryTime());
            }
        } else {
            // Orders treated as delivery but without a delivery id also fall through to the pickup
            // time.
            activeOrder.setFulfillmentTime(order.getPickupDateTimeLocal());
        }
    }

    /**
     * Copies the order's restaurant onto the active order when the restaurant manager can supply
     * it; otherwise the restaurant is left unset.
     */
    private void addOrderRestaurantDetails(ActiveOrder activeOrder) {
        RestaurantManager restaurantManager=restaurantManagerLazy.get();

        if (restaurantManager != null) {
            DataResult<Restaurant> restaurantResult = restaurantManager.getOrderRestaurant(activeOrder.getOrderId());

            if (restaurantResult != null && restaurantResult.getData() != null) {
                Restaurant restaurant = restaurantResult.getData();
                activeOrder.setRestaurant(restaurant);
            }
        }
    }

    /**
     * Throws IllegalStateException for the first empty value found, checking the order id, then
     * the meal id, then the name when required. Otherwise it always returns true.
     */
    private boolean hasValidMealInfo(String orderId, String mealId, String mealName, boolean requireMealName) {
        if (StringUtils.isEmpty(orderId)) {
            throw new IllegalStateException("OrderId must be set.");
        } else if (StringUtils.isEmpty(mealId)) {
            throw new IllegalStateException("MealId must be set.");
        } else if (requireMealName && StringUtils.isEmpty(mealName)) {
            throw new IllegalStateException("MealName must be set.");
        }

        return true;
    }

    /**
     * Same contract as hasValidMealInfo: it throws on the first empty argument, in the order
     * orderId, mealName, newMealName, and otherwise returns true.
     */
    private boolean hasValidMealRenameInfo(String orderId, String mealName, String newMealName) {
        if (StringUtils.isEmpty(orderId)) {
            throw new IllegalStateException("OrderId must be set.");
        } else if (StringUtils.isEmpty(mealName)) {
            throw new IllegalStateException("CurrentName must be set.");
        } else if (StringUtils.isEmpty(newMealName)) {
            throw new IllegalStateException("NewName must be set.");
        }

        return true;
    }

    /**
     * Converts a history response into orders. Each non-null order gets the response's favourite
     * name and is marked complete. Data is set only when there are no errors, so a response with
     * neither data nor errors yields an empty result.
     */
    private DataResult<List<Order>> getOrders(DataResult<List<OrderHistoryResponse>> networkResult) {
        DataResult<List<Order>> result = new DataResult<>();
        List<Order> orders = new ArrayList<>();

        if (networkResult.getData() != null) {
            for (OrderHistoryResponse orderHistoryResponse : networkResult.getData()) {
                Order order = orderHistoryResponse.getOrder();

                if (order != null) {
                    order.setFavoriteName(orderHistoryResponse.getFavoriteName());
                    order.setOrderComplete(true);
                    orders.add(order);
                }
            }
        }

        // Errors take priority: with errors present, the converted list is dropped even if data
        // was returned.
        if (networkResult.getErrors() == null) {
            if (networkResult.getData() != null) {
                removeIncompleteOrders(networkResult.getData());

                result.setData(orders);
            }
        } else {
            result.setErrors(networkResult.getErrors());
        }

        return result;
    }

    /**
     * Applies the response ETag when headers are present, saves the order and returns the re-read
     * stored copy rather than the object passed in. A null order returns null without saving.
     */
    private Order persistOrderWithETag(Order currentOrder, Map<String, String> headers) {
        if (currentOrder != null) {
            if (headers != null) {
                addETagToOrder(currentOrder, headers);
            }

            persistenceManager.saveOrder(currentOrder);

            // Callers keep working with the stored copy, so later field changes apply to the
            // object storage returned.
            return persistenceManager.getOrder(currentOrder.getOrderId());
        }

        return null;
    }

    /**
     * Copies the stored upsell meal id onto an incoming order; an order with no stored copy is
     * left unchanged.
     */
    private void persistCurrentUpsellMealId(Order order) {
        Order persistedOrder = persistenceManager.getOrder(order.getOrderId());
        if (persistedOrder != null) {
            order.setCurrentUpsellMealId(persistedOrder.getCurrentUpsellMealId());
        }
    }

    /**
     * Reads the header under the exact key "ETag"; when it is absent, Map.get returns null and the
     * order's ETag becomes null.
     */
    private void addETagToOrder(Order order, Map<String, String> headers) {
        order.setETagHeader(headers.get("ETag"));
    }

    /**
     * Updates only the stored copy of the order; passing null clears the upsell meal id, and an
     * unknown order id is ignored.
     */
    private void setCurrentUpsellMealId(String mealId, String orderId) {
        Order order = persistenceManager.getOrder(orderId);
        if (order != null) {
            order.setCurrentUpsellMealId(mealId);
            persistenceManager.saveOrder(order);
        }
    }
}
