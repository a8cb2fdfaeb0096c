/*
 * Runs the bag screen. It loads the current order from OrderRepository and shows it on the
 * attached view. Every action that changes the order (remove, duplicate, rename, rewards,
 * eligibility, promotion removal) goes through one shared bag subscriber, so the screen is redrawn
 * from the order each call returns. Loading waits for the menu: attachView subscribes to the menu
 * data subject, and each usable menu emission calls start. For delivery, start fetches the order
 * minimum and then the order; for pickup it fetches the order directly. The fields currentOrder,
 * orderMinValue, menuStatus, mostRecentOrder and recentMealsCount are shared between these
 * asynchronous callbacks, so what the screen shows depends on which call finishes first.
 */
package com.bellavia.ordering.ui.feature.bag;

import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.model.enums.MenuStatus;
import com.bellavia.ordering.model.event.bag.BagBus;
import com.bellavia.ordering.model.event.menu.MenuBus;
import com.bellavia.ordering.model.menu.MenuData;
import com.bellavia.ordering.model.menu.menu.Menu;
import com.bellavia.ordering.model.menu.menu.MenuItem;
import com.bellavia.ordering.model.menu.metadata.MetaData;
import com.bellavia.ordering.model.order.Discount;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.order.OrderMeal;
import com.bellavia.ordering.model.order.OrderMinimum;
import com.bellavia.ordering.model.order.UpsellMealItem;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.reward.Reward;
import com.bellavia.ordering.network.model.Error;
import com.bellavia.ordering.network.model.ErrorCode;
import com.bellavia.ordering.network.model.order.LastOrderedRestaurantResponse;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.MenuRepository;
import com.bellavia.ordering.repository.OrderRepository;
import com.bellavia.ordering.repository.RestaurantRepository;
import com.bellavia.ordering.repository.RewardRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.MenuDisplayUtils;
import com.bellavia.ordering.util.OrderUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Each subscription is added to the base presenter's composite disposable. Most callbacks check
 * isViewAttached before touching the view, because responses can arrive after the view is gone.
 */
public class BagPresenter extends BasePresenter<BagContract.View> implements BagContract.Presenter {

    /**
     * The repositories and analytics manager are injected once through the constructor and never
     * reassigned.
     */
    private final AccountRepository accountRepository;
    private final AnalyticsManager analyticsManager;
    private final MenuRepository menuRepository;
    private final OrderRepository orderRepository;
    private final RestaurantRepository restaurantRepository;
    private final RewardRepository rewardRepository;

    /**
     * Last order stored by getRecentOrder. addToBag copies it into the bag and returns early while
     * it is still null.
     */
    private Order mostRecentOrder;
    /**
     * Meal count of mostRecentOrder, zero until getRecentOrder stores an order. getReadyTimes
     * hides ready times while it is zero and otherwise passes it to getPickupTimes.
     */
    private int recentMealsCount;

    /**
     * Latest order stored by the bag subscriber or by removeUpsellMealItem, and null before the
     * first one arrives. It is read by getCachedOrder, checkMenuItemsAvailability and
     * addPromotionToOrder.
     */
    private Order currentOrder;
    /**
     * Delivery minimum amount, where -1 means not fetched. It is reset to -1 at the start of every
     * getOrderMinimum call.
     */
    private double orderMinValue = -1;

    /**
     * Set to FETCHED whenever a menu with a restaurant id other than -1 arrives, and moved to
     * INITIALIZED once setDataForView has handed the menu to the view. checkMenuItemsAvailability
     * compares meals against the menu only while the status is exactly FETCHED.
     */
    private MenuStatus menuStatus = MenuStatus.LOADING;

    public BagPresenter(final AccountRepository accountRepository,
                        final AnalyticsManager analyticsManager,
                        final MenuRepository menuRepository,
                        final OrderRepository orderRepository,
                        final RestaurantRepository restaurantRepository,
                        final RewardRepository rewardRepository) {
        this.accountRepository = accountRepository;
        this.analyticsManager = analyticsManager;
        this.menuRepository = menuRepository;
        this.orderRepository = orderRepository;
        this.restaurantRepository = restaurantRepository;
        this.rewardRepository = rewardRepository;
    }

    // <editor-fold defaultstate="collapsed" desc="Lifecycle">
    @Override
    public void attachView(BagContract.View view) {
        // The base class attach runs before the menu subscription, so the view is in place before
        // any menu emission can reach start.
        super.attachView(view);
        // Every valid menu emission from this subscription re-runs start, so a new menu reloads
        // the bag.
        getMenuObserver();
    }

    @Override
    public void start() {
        // start figures out which required data to fetch from the network. the menu is necessary
        // to properly display the Bag.
        if (menuStatus != MenuStatus.LOADING) {
            // don't expect order minimum for pickup orders.
            if (isDelivery()) {
                // getOrderMinimum calls getCurrentOrder itself, and only after a minimum arrives
                // with a null error list. A failed minimum fetch therefore leaves the order
                // unloaded.
                getOrderMinimum();
            } else {
                getCurrentOrder(true);
            }
        } else {
            // showEmptyBag passes false to the view here, because menuStatus is still LOADING on
            // this branch.
            showEmptyBag();
        }

    }

    @Override
    public void getCurrentOrder(final boolean showProgress) {
        // Passes false to the repository and renders the result through the shared bag subscriber.
        // showProgress only controls the loading indicator and is forwarded to showBag.
        getCompositeDisposable().add(orderRepository.getCurrentOrder(false).subscribeWith(getBagSubscriber(showProgress)));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Actions">
    @Override
    public void removeMeal(final String mealId) {
        // The repository emits the updated order, which the bag subscriber renders directly with
        // no separate getCurrentOrder call. The actions below follow the same pattern.
        getCompositeDisposable().add(orderRepository.deleteOrderMeal(mealId).subscribeWith(getBagSubscriber(true)));
    }

    @Override
    public void duplicateMeal(final String mealId, final String preconfiguredMealId, final String mealName, final String defaultName) {
        getCompositeDisposable().add(orderRepository.duplicateOrderMeal(mealId, preconfiguredMealId, mealName, defaultName).subscribeWith(getBagSubscriber(true)));
    }

    @Override
    public void renameMeal(final String mealId, final String preconfiguredMealId, final String mealName) {
        getCompositeDisposable().add(orderRepository.renameMealInOrder(mealId, preconfiguredMealId, mealName).subscribeWith(getBagSubscriber(true)));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="User Account Rewards">
    @Override
    public void getRewards(final boolean showProgress) {
        // Rewards are fetched with true passed to the repository, and the indicator is shown only
        // when showProgress is set. If the result carries any errors, the rewards section is
        // hidden rather than errors being shown.
        getCompositeDisposable().add(rewardRepository.getRewards(true).subscribeWith(new DisposableSubscriber<DataResult<List<Reward>>>() {
            @Override
            protected void onStart() {
                super.onStart();
                if (isViewAttached() && showProgress) {
                    getView().showLoadingIndicator(true);
                }
            }

            @Override
            public void onNext(final DataResult<List<Reward>> rewardsList) {
                if (!isViewAttached()) {
                    return;
                }

                getView().showLoadingIndicator(false);
                if (CollectionUtils.isEmpty(rewardsList.getErrors())) {
                    // Only rewards for which Reward.isValid returns true reach the view; the rest
                    // are dropped on the client.
                    List<Reward> validRewards = CollectionUtils.filter(rewardsList.getData(), Reward::isValid);
                    getView().showRewards(validRewards);
                } else {
                    getView().hideRewards();
                }
            }

            // A stream failure hides the rewards section without showing any error message.
            public void onError(final Throwable e) {
                getView().hideRewards();
            }

            public void onComplete() {
                // do nothing
            }
        }));
    }

    @Override
    public void addReward(final String rewardCode) {
        // The result is an order, so it is rendered by the bag subscriber just like the meal
        // actions.
        getCompositeDisposable().add(rewardRepository.addReward(rewardCode, true).subscribeWith(getBagSubscriber(true)));
    }

    @Override
    public void addPromotionToOrder(String popCode, final int callingController) {

        // The existing discount is read from the cached order, so it reflects whatever order was
        // loaded last. With no discounts, hasDiscount is false and discountCode stays null.
        boolean hasDiscount = OrderUtil.hasDiscounts(currentOrder);
        String discountCode = null;
        if (hasDiscount) {
            // Only the first discount is passed on. For example, with discounts [A, B] the code of
            // A is sent together with hasDiscount true.
            Discount firstDiscount = CollectionUtils.firstElement(currentOrder.getDiscounts());
            if (firstDiscount != null) {
                discountCode = firstDiscount.getDiscountCode();
            }
        }

        // Unlike the bag subscriber, this handler does not render the returned order. On success
        // it reloads the bag through getCurrentOrder instead.
        getCompositeDisposable().add(orderRepository.replaceRewardInOrder(popCode, hasDiscount, discountCode).subscribeWith(new DisposableSubscriber<DataResult<Order>>() {

            @Override
            protected void onStart() {
                super.onStart();
                if (isViewAttached()) {
                    getView().showLoadingIndicator(true);
                }
            }

            @Override
            public void onComplete() {
                // do nothing
            }

            @Override
            public void onError(final Throwable e) {
                if (isViewAttached()) {
                    getView().showLoadingIndicator(false);
                    getView().showErrors(null);
                }
            }

            @Override
            public void onNext(final DataResult<Order> result) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showLoadingIndicator(false);

                List<Error> errors = result.getErrors();
                if (!CollectionUtils.isEmpty(errors)) {
                    // 2: promotion entered as a promo code
                    if (callingController == 2) {
                        // Only the first error with code INVALID_PROMO_CODE drives the message on
                        // this path. Any other errors in the same list are not shown when that
                        // error is found.
                        final Error e = CollectionUtils.filterFirst(errors, e1 -> e1.getCode() == ErrorCode.INVALID_PROMO_CODE);
                        if (e != null) {
                            final AnalyticsManager.PromoCodeParamValue promoCodeStatus;
                            // Error data equal to EXPIRED in any letter case is reported as
                            // expired. Any other data, including null, is reported as invalid.
                            if ("EXPIRED".equalsIgnoreCase(e.getData())) {
                                promoCodeStatus = AnalyticsManager.PromoCodeParamValue.EXPIRED;
                            } else {
                                promoCodeStatus = AnalyticsManager.PromoCodeParamValue.INVALID;
                            }
                            getView().showPromoCodeInvalidError(promoCodeStatus);
                            // Analytics records the entered code with the same status the user was
                            // shown.
                            analyticsManager.recordPromoCode(popCode, promoCodeStatus);
                        } else {
                            getView().showErrors(errors);
                        }
                    } else {
                        getView().showErrors(errors);
                    }
                } else {
                    // retrieved updated order
                    getCurrentOrder(true);
                    // Success is recorded only for promo-code entry (callingController 2), after
                    // the reload has started. Other callers record nothing.
                    if (callingController == 2) {
                        analyticsManager.recordPromoCode(popCode, AnalyticsManager.PromoCodeParamValue.SUCCESS);
                    }
                }
            }
        }));
    }

    @Override
    public void removePromotionFromOrder(final String discountCode) {
        getCompositeDisposable().add(orderRepository.deletePromotionFromOrder(discountCode).subscribeWith(getBagSubscriber(true)));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Last Order Meals">
    @Override
    public void addUpsellMenuItem(final String menuItemId, final String preconfiguredMealId, final String itemName) {
        // The upsell item pairs the menu item id with the preconfigured meal id. The returned
        // order is not rendered here; on success the bag is reloaded with getCurrentOrder(false).
        getCompositeDisposable().add(orderRepository.addUpsellMenuItem(new UpsellMealItem(menuItemId, preconfiguredMealId)).subscribeWith(new DisposableSubscriber<DataResult<Order>>() {
            @Override
            protected void onStart() {
                super.onStart();
                if (isViewAttached()) {
                    // The confirm button stays disabled until a response or an error arrives.
                    getView().setConfirmButtonEnabled(false);
                }
            }

            @Override
            public void onComplete() {
                // do nothing
            }

            @Override
            public void onError(final Throwable e) {
                if (isViewAttached()) {
                    // The confirm button is re-enabled on failure as well as on a handled
                    // response, so it is not left disabled. A failure is also reported for the
                    // item through upsellAddFailure.
                    getView().setConfirmButtonEnabled(true);
                    getView().upsellAddFailure(menuItemId);
                    getView().showErrors(null);
                }
            }

            @Override
            public void onNext(final DataResult<Order> result) {
                if (!isViewAttached()) {
                    return;
                }

                getView().setConfirmButtonEnabled(true);
                if (!CollectionUtils.isEmpty(result.getErrors())) {
                    getView().upsellAddFailure(menuItemId);
                    getView().showErrors(result.getErrors());
                } else if (result.getData() != null) {
                    getView().upsellAddSuccess(menuItemId);
                    analyticsManager.recordEventWithParam(AnalyticsManager.Event.BAG_UPSELL_SELECT, AnalyticsManager.Param.ITEM, itemName);
                    // Reloads with showProgress false, so no loading indicator is shown and
                    // showBag receives false.
                    getCurrentOrder(false);
                }
            }
        }));
    }

    @Override
    public void removeUpsellMealItem(final String menuItemId, final String itemName) {
        // Mirrors addUpsellMenuItem, except that a failure has no per-item callback and a success
        // also stores the returned order.
        getCompositeDisposable().add(orderRepository.removeUpsellMealItem(menuItemId).subscribeWith(new DisposableSubscriber<DataResult<Order>>() {
            @Override
            protected void onStart() {
                super.onStart();
                if (isViewAttached()) {
                    getView().setConfirmButtonEnabled(false);
                }
            }

            @Override
            public void onComplete() {
                // do nothing
            }

            @Override
            public void onError(final Throwable e) {
                if (isViewAttached()) {
                    getView().setConfirmButtonEnabled(true);
                    getView().showErrors(null);
                }
            }

            @Override
            public void onNext(final DataResult<Order> result) {
                if (!isViewAttached()) {
                    return;
                }

                getView().setConfirmButtonEnabled(true);
                if (!CollectionUtils.isEmpty(result.getErrors())) {
                    getView().showErrors(result.getErrors());
                } else if (result.getData() != null) {
                    // Stores the returned order at once, so getCachedOrder reflects the removal
                    // before the reload below finishes.
                    currentOrder = result.getData();
                    getView().upsellRemoveSuccess(menuItemId);
                    analyticsManager.recordEventWithParam(AnalyticsManager.Event.BAG_UPSELL_DESELECT, AnalyticsManager.Param.ITEM, itemName);
                    getCurrentOrder(false);
                }
            }
        }));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Menu">
    @Override
    public void getBagCTA() {
        // When the user is not logged in, the CTA is hidden at once. Otherwise getRecentOrder
        // shows or hides it once the most recent order arrives.
        if (accountRepository.isLoggedIn()) {
            getRecentOrder();
        } else {
            getView().hideBagCTA();
        }
    }

    @Override
    public void getReadyTimes() {
        // Ready times are hidden for delivery, but only while a view is attached, and they are
        // also hidden when the last order had no meals. Because recentMealsCount is set by
        // getRecentOrder, this result depends on whether that call has already finished.
        if ((isViewAttached() && isDelivery()) || recentMealsCount == 0) {
            getView().hideReadyTimes();
            return;
        }

        // Chains two requests: first the last used restaurant id, then pickup times for
        // recentMealsCount meals at that restaurant.
        getCompositeDisposable().add(orderRepository
                .getLastUsedRestaurantId()
                .flatMap(s -> {
                    LastOrderedRestaurantResponse lastOrderedRestaurantResponse = s.getData();
                    // An id below 1 counts as no restaurant. For example, 0 or -1 ends the chain
                    // with an empty stream, so onNext never runs and the ready times stay hidden.
                    if (CollectionUtils.isEmpty(s.getErrors()) && lastOrderedRestaurantResponse != null && lastOrderedRestaurantResponse.getRestaurantId() >= 1) {
                        return orderRepository.getPickupTimes(recentMealsCount, lastOrderedRestaurantResponse.getRestaurantId());
                    } else {
                        Timber.d("Error while retrieving Last Restaurant Id");
                    }
                    return Flowable.empty();
                })
                .subscribeWith(new DisposableSubscriber<DataResult<String[]>>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        if (isViewAttached()) {
                            // Ready times are hidden while the request is in flight. They reappear
                            // only if onNext receives a non-empty array with no errors.
                            getView().hideReadyTimes();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // do nothing
                    }

                    // Failures are ignored, which leaves the ready times hidden by onStart.
                    @Override
                    public void onError(Throwable e) {
                        // do nothing
                    }

                    @Override
                    public void onNext(DataResult<String[]> readyTimesResult) {
                        if (!isViewAttached()) return;

                        final String[] readyTimes = readyTimesResult.getData();
                        // Any error, a null array or a zero-length array is only logged. A result
                        // holding one time and no errors reaches showReadyTimes.
                        if (!CollectionUtils.isEmpty(readyTimesResult.getErrors()) || readyTimes == null || readyTimes.length == 0) {
                            Timber.d("Error/no pickup time available while retrieving ready times");
                        } else if (readyTimes != null && readyTimes.length > 0) {
                            getView().showReadyTimes(readyTimesResult.getData());
                        } else {
                            Timber.d("Generic Error while retrieving ready times");
                        }
                    }
                }));
    }

    @Override
    public void addToBag() {
        // There is nothing to copy until getRecentOrder has stored an order.
        if (mostRecentOrder == null) return;

        // Copies only the most recent order, passed as a one-element list of order ids.
        getCompositeDisposable().add(orderRepository.copyOrders(Collections.singletonList(mostRecentOrder.getOrderId()))
                .subscribeWith(new DisposableSubscriber<DataResult<Order>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Re-enables the add-to-bag click through MenuBus after a stream failure,
                        // just as onNext does after a handled response.
                        MenuBus.enableAddToBagClick();
                    }

                    @Override
                    public void onComplete() {
                        // do nothing
                    }


                    @Override
                    public void onNext(final DataResult<Order> copyOrderResult) {
                        if (!isViewAttached()) return;

                        if (copyOrderResult.getData() != null) {
                            // Success is announced on BagBus rather than rendered by this
                            // presenter.
                            BagBus.displayBagFromOrdersAdded();
                        } else {
                            getView().showErrors(copyOrderResult.getErrors());
                        }
                        MenuBus.enableAddToBagClick();
                    }
                }));
    }

    @Override
    public void makeMealEligible(final String mealId) {
        // The eligibility change returns an order, which the bag subscriber renders with the
        // progress indicator.
        getCompositeDisposable().add(orderRepository.makeEligible(mealId).subscribeWith(getBagSubscriber(true)));
    }

    @Override
    public Order getCachedOrder() {
        // Returns the last stored order, or null before any has arrived.
        return currentOrder;
    }

    @Override
    public boolean isDelivery() {
        return restaurantRepository.getOrderIsDelivery();
    }

    @Override
    public boolean hasSelectedRestaurant() {
        return restaurantRepository.hasSelectedRestaurant();
    }

    @Override
    public boolean isGuestUser() {
        return accountRepository.isGuestUser();
    }

    @Override
    public List<String> checkMenuItemsAvailability() {
        final Order cachedOrder = getCachedOrder();
        List<String> outOfSyncMeals = new ArrayList<>();
        // Returns an empty list unless the status is exactly FETCHED and a cached order has a meal
        // list. Once setDataForView has moved the status to INITIALIZED, no meals are flagged.
        if (menuStatus != MenuStatus.FETCHED || cachedOrder == null || cachedOrder.getMeals() == null) {
            return outOfSyncMeals;
        }

        for (OrderMeal orderMeal : cachedOrder.getMeals()) {
            // Each meal is checked against the menu currently held in the menu data subject, and
            // the ids of meals that fail are collected.
            if (!MenuDisplayUtils.Companion.checkMenuContentsAvailable(orderMeal, menuRepository.getMenuDataSubject().getValue().getMenu())) {
                outOfSyncMeals.add(orderMeal.getMealId());
            }
        }
        return outOfSyncMeals;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Default Implementations">
    /**** Private functions ****/

    /**
     * Fetches the order minimum and then the current order. This is necessary because the orderMinValue
     * must be retrieved before onNext is called on the getBagSubscriber.
     */
    private void getOrderMinimum() {
        getCompositeDisposable().add(orderRepository.getOrderMinimum().subscribeWith(new DisposableSubscriber<DataResult<OrderMinimum>>() {

            @Override
            protected void onStart() {
                super.onStart();
                // Resetting here keeps a previously fetched minimum from surviving a fetch that
                // fails.
                orderMinValue = -1;
            }

            @Override
            public void onError(final Throwable e) {
                if (isViewAttached()) {
                    getView().showErrors(null);
                }
            }

            @Override
            public void onComplete() {
                // do nothing
            }

            @Override
            public void onNext(final DataResult<OrderMinimum> result) {
                if (!isViewAttached()) {
                    return;
                }

                // A non-null error list, even an empty one, shows errors and stops before the
                // order is loaded. Data is read only when getErrors returns null.
                if (result.getErrors() != null) {
                    getView().showErrors(result.getErrors());
                } else if (result.getData() != null) {
                    orderMinValue = result.getData().realmGet$minimumAmount();
                    getCurrentOrder(true);
                }
            }
        }));
    }

    /**
     * Builds a new subscriber on every call, because a DisposableSubscriber can be subscribed only
     * once. showProgress toggles the indicator and is passed on to showBag.
     */
    private DisposableSubscriber<DataResult<Order>> getBagSubscriber(final Boolean showProgress) {
        return new DisposableSubscriber<DataResult<Order>>() {
            @Override
            protected void onStart() {
                super.onStart();
                if (isViewAttached() && showProgress) {
                    getView().showLoadingIndicator(true);
                }
            }

            @Override
            public void onComplete() {
                // do nothing
            }

            @Override
            public void onError(final Throwable e) {
                if (isViewAttached()) {
                    getView().showLoadingIndicator(false);
                    getView().showErrors(null);
                }
            }

            @Override
            public void onNext(final DataResult<Order> result) {

                if (!isViewAttached()) {
                    return;
                }

                getView().showLoadingIndicator(false);
                List<Error> errors = result.getErrors();
                // Any error stops processing here, leaving currentOrder and the displayed bag as
                // they were.
                if (!CollectionUtils.isEmpty(errors)) {
                    getView().showErrors(errors);
                    return;
                }

                Order order = result.getData();
                if (order != null) {
                    // currentOrder is updated before the availability check, because that check
                    // reads it through getCachedOrder.
                    currentOrder = order;
                    List<OrderMeal> orderMeals = order.getMeals();
                    if (!CollectionUtils.isEmpty(orderMeals)) {
                        // check for menu contents availability on the client side
                        List<String> outOfSyncMeals = checkMenuItemsAvailability();
                        // If any meal is out of sync, the bag is not drawn from this order. Those
                        // meals are deleted, the delete result comes back into a new bag
                        // subscriber, and the user is told the menu changed. For example, with
                        // meals [m1, m2] and only m2 missing from the menu, m2 is deleted and the
                        // next result shows m1.
                        if (!outOfSyncMeals.isEmpty()) {
                            removeMealList(outOfSyncMeals);
                            getView().showBagMenuChanged();
                        } else {
                            // Runs before showBag, so the view has menu data for the first render
                            // after a menu arrives.
                            setDataForView();
                            // Publishes the meal count and whether the order has discounts to
                            // BagBus listeners.
                            BagBus.totalMealCount(OrderUtil.getMealCount(order), OrderUtil.hasDiscounts(order));
                            getView().showBag(order, showProgress);
                            // show error view if needed
                            if (isDelivery() && !order.isOrderActuallyEligibleForDelivery()) {
                                getView().showIneligibleItemsError();
                            } else {
                                getView().hideIneligibleItemsError();
                            }
                            // show order minimum error if needed.
                            if (isDelivery()) {
                                // For delivery the stored minimum is passed on even when it is -1,
                                // the not-fetched value.
                                getView().showMinOrderError(orderMinValue);
                            } else {
                                getView().hideMinOrderError();
                            }
                            // Upsell items are requested only when a bag with meals is shown.
                            showBagUpsellMenuItems();
                        }
                    } else {
                        // An order without meals still shows its first non-reusable discount, if
                        // it has one.
                        showEmptyBag();
                        showEmptyBagDiscount(order);
                        setDataForView();
                    }
                } else {
                    // A null order is shown as an empty bag without any discount check.
                    showEmptyBag();
                    setDataForView();
                }
            }
        };
    }

    private void showBagUpsellMenuItems() {
        getCompositeDisposable().add(menuRepository.getUpsellItem().subscribeWith(new DisposableSubscriber<DataResult<List<MenuItem>>>() {
            @Override
            public void onComplete() {
                // do nothing
            }

            @Override
            public void onError(final Throwable e) {
                // do nothing
            }

            @Override
            public void onNext(final DataResult<List<MenuItem>> menuItemsResult) {
                if (!isViewAttached()) {
                    return;
                }

                List<MenuItem> menuItems = menuItemsResult.getData();
                // Errors and empty or null item lists leave the upsell section untouched.
                if (!CollectionUtils.isEmpty(menuItems)) {
                    getView().showBagUpsellMenuItems(menuItems);
                }
            }
        }));
    }

    /**
     * Stores the last order and its meal count for addToBag and getReadyTimes. If the view has
     * detached when the result arrives, neither field is updated.
     */
    private void getRecentOrder() {
        getCompositeDisposable().add(orderRepository.getMostRecentOrder().subscribeWith(new DisposableSubscriber<DataResult<Order>>() {
            @Override
            public void onComplete() {
                // do nothing
            }

            @Override
            public void onError(final Throwable e) {
                // do nothing
            }

            @Override
            public void onNext(final DataResult<Order> lastOrderResult) {
                if (!isViewAttached()) {
                    return;
                }
                Order lastOrder = lastOrderResult.getData();
                if (lastOrder != null) {
                    mostRecentOrder = lastOrder;
                    recentMealsCount = CollectionUtils.length(lastOrder.getMeals());
                    getView().showRecentOrderCTA(lastOrder);
                } else {
                    // When there is no recent order, the stored fields keep their previous values
                    // and only the CTA is hidden.
                    getView().hideBagCTA();
                }
            }
        }));
    }

    private void showEmptyBag() {
        // Reports zero meals on BagBus. The flag passed to the view is true once the menu status
        // has left LOADING.
        BagBus.totalMealCount(0);
        getView().showEmptyBag(menuStatus != MenuStatus.LOADING);
    }

    private void showEmptyBagDiscount(Order order) {
        if (OrderUtil.hasDiscounts(order)) {
            // Only the first non-reusable discount is shown; reusable discounts are skipped.
            Discount d = CollectionUtils.filterFirst(order.getDiscounts(), discount -> !discount.getDiscountIsReusable());
            if (d != null) {
                getView().showEmptyBagAppliedDiscount(d);
            }
        }
    }

    private void removeMealList(final List<String> orderMealIdList) {
        // A null or empty list makes no request, so the bag subscriber does not run again.
        if (CollectionUtils.isEmpty(orderMealIdList)) {
            return;
        }

        getCompositeDisposable().add(orderRepository.deleteOrderMeals(orderMealIdList).subscribeWith(getBagSubscriber(true)));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Observers">
    /**** Observers and misc private helpers ****/

    private void getMenuObserver() {

        // Subscribed on an io thread and observed on the main thread, so this callback updates
        // menuStatus and the view on the main thread.
        getCompositeDisposable().add(menuRepository.getMenuDataSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(menuData -> {
                    // A loaded menu with valid data always calls start, but sets FETCHED only when
                    // the restaurant id is not -1. With -1 and no earlier menu, start still sees
                    // LOADING and shows an empty bag.
                    if (!menuData.isLoading() && menuData.hasValidData()) {
                        if (menuData.getRestaurantId() != -1) {
                            menuStatus = MenuStatus.FETCHED;
                        }

                        start();
                    } else if (!CollectionUtils.isEmpty(menuData.getErrors()) && !menuData.isLoading()) {
                        showEmptyBag();
                        getView().showErrors(menuData.getErrors());
                    }
                }));
    }

    private Menu getMenu() {
        // Reads the subject's current value, so a menu data value must already be present.
        return menuRepository.getMenuDataSubject().getValue().getMenu();
    }

    private MetaData getMetaData() {
        return menuRepository.getMenuDataSubject().getValue().getMetaData();
    }

    // sometimes the bag is started before the menu fetch is complete. handle this case.
    private void setDataForView() {
        // Only the first call after a menu fetch sends the menu data to the view. Switching to
        // INITIALIZED stops later calls from repeating it until another menu emission sets FETCHED
        // again.
        if (menuStatus == MenuStatus.FETCHED) {
            menuStatus = MenuStatus.INITIALIZED;
            getView().setMenuData(getMetaData(), getMenu());
        }
    }
    // </editor-fold>
}
