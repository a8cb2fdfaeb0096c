/*
 * Drives the home screen by turning menu, order, delivery and loyalty data from the repositories
 * into calls on the attached view. Attaching the view subscribes to the menu data stream, and each
 * settled menu emission decides the next step: a valid menu loads the current active order, while
 * a restaurant id of -1 loads the most recent order. An active order shows a delivery or pickup
 * card when its fulfillment time is valid; otherwise it is invalidated and the most recent order
 * is shown instead. The fields currentActiveOrder, recentOrder and menuStatus are shared by these
 * callbacks and exposed through the cached getters. Every subscription is added to the composite
 * disposable from BasePresenter.
 */
package com.bellavia.ordering.ui.feature.home;

import android.content.Context;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.enums.MenuStatus;
import com.bellavia.ordering.model.menu.MenuData;
import com.bellavia.ordering.model.menu.menu.Menu;
import com.bellavia.ordering.model.menu.metadata.MetaData;
import com.bellavia.ordering.model.order.ActiveOrder;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.order.VendorDeliveryInfo;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.reward.LoyaltyReward;
import com.bellavia.ordering.model.reward.Reward;
import com.bellavia.ordering.network.model.loyalty.LoyaltyPoints;
import com.bellavia.ordering.network.model.order.LastOrderedRestaurantResponse;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.MenuRepository;
import com.bellavia.ordering.repository.OrderRepository;
import com.bellavia.ordering.repository.RestaurantRepository;
import com.bellavia.ordering.repository.RewardRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.OrderUtil;
import com.bellavia.ordering.util.StringUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;
import java.util.Random;

import timber.log.Timber;

public class MainPresenter
        extends BasePresenter<MainContract.View>
        implements MainContract.Presenter {

    /**
     * Inclusive upper bound on the gap between reward threshold and balance for which
     * getNotificationMessage gives the exact count rather than a random stock message.
     */
    private static final int POINTS_SUBTRAHEND = 100;
    private final RestaurantRepository restaurantRepository;
    private final AccountRepository accountRepository;
    private final OrderRepository orderRepository;
    private final RewardRepository rewardRepository;
    private final MenuRepository menuRepository;
    /**
     * Set only by loadMostRecentOrder for a logged-in user, and can be null when the repository
     * returns no order; returned as-is by getCachedOrder.
     */
    private Order recentOrder;
    /**
     * Set from the active-order stream, refreshed by updateCurrentActiveOrder, and cleared
     * whenever no order is returned, its time is no longer valid, or the lookup fails.
     */
    private ActiveOrder currentActiveOrder;
    /**
     * Starts as LOADING and is changed to FETCHED only by the menu observer; while it is LOADING,
     * loadMostRecentOrder shows an empty recent-order card even if it found an order.
     */
    private MenuStatus menuStatus = MenuStatus.LOADING;

    public MainPresenter(RestaurantRepository restaurantRepository,
                         AccountRepository accountRepository,
                         OrderRepository orderRepository,
                         RewardRepository rewardRepository,
                         MenuRepository menuRepository) {
        this.restaurantRepository = restaurantRepository;
        this.accountRepository = accountRepository;
        this.orderRepository = orderRepository;
        this.rewardRepository = rewardRepository;
        this.menuRepository = menuRepository;
    }

    @Override
    public void attachView(MainContract.View view) {
        // The base attach must run first so that getView is usable once the menu subscriber starts
        // making view calls.
        super.attachView(view);
        // Each attach adds a new menu subscription, and that subscription is what starts the
        // active and recent order loading.
        getMenuObserver();
    }

    @Override
    public void start() {
        // Loyalty rewards are fetched only for a logged-in account; a guest goes through start
        // without any network call.
        if (accountRepository.isLoggedIn()) {
            getLoyaltyRewards();
        }
    }

    @Override
    public void getReadyTimes(Order order) {
        // The pickup times are fetched for the order's meal count at the last used restaurant.
        // Restaurant ids below 1 are treated as missing: the stream then completes empty and the
        // ready times stay hidden.
        getCompositeDisposable().add(
                orderRepository.getLastUsedRestaurantId()
                        .flatMap(restaurantIdResult -> {
                            LastOrderedRestaurantResponse lastOrderedRestaurantResponse = restaurantIdResult.getData();
                            if (CollectionUtils.isEmpty(restaurantIdResult.getErrors()) && lastOrderedRestaurantResponse != null && lastOrderedRestaurantResponse.getRestaurantId() >= 1) {
                                return orderRepository.getPickupTimes(CollectionUtils.length(order.getMeals()), lastOrderedRestaurantResponse.getRestaurantId());
                            }
                            Timber.d("Error while retrieving Last Restaurant Id");
                            return Flowable.<DataResult<String[]>>empty();
                        })
                        .subscribeWith(
                                new DisposableSubscriber<DataResult<String[]>>() {
                                    @Override
                                    protected void onStart() {
                                        super.onStart();
                                        // The guard checks the login state, not the view; for a
                                        // guest the ready times are left as they are.
                                        if (!isLoggedIn()) {
                                            return;
                                        }
                                        // Hiding before any result arrives means a failed, empty
                                        // or skipped lookup leaves the times hidden.
                                        getView().hideReadyTimes();
                                    }

                                    @Override
                                    public void onNext(DataResult<String[]> result) {
                                        if (!isViewAttached()) {
                                            return;
                                        }
                                        String[] readyTimes = result.getData();
                                        // Times are shown only when there are no errors and at
                                        // least one entry; for example a result of two times with
                                        // an empty error list reaches showReadyTimes.
                                        if (!CollectionUtils.isEmpty(result.getErrors()) || readyTimes == null || readyTimes.length == 0) {
                                            Timber.d("Error while retrieving ready times");
                                        } else if (result.getData() != null && readyTimes.length > 0) {
                                            getView().showReadyTimes(result.getData());
                                        } else {
                                            Timber.d("Generic Error while retrieving ready times");
                                        }
                                    }

                                    // Stream errors are dropped, so the ready times stay hidden as
                                    // set in onStart.
                                    @Override
                                    public void onError(Throwable t) {
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                })
        );
    }

    @Override
    public void getActiveOrders() {
        getCompositeDisposable().add(
                orderRepository.getCurrentActiveOrder()
                        .subscribeWith(new DisposableSubscriber<DataResult<ActiveOrder>>() {

                            @Override
                            protected void onStart() {
                                super.onStart();
                                if (!isViewAttached()) {
                                    return;
                                }
                                // The indicator turned on here is turned off again in onNext and
                                // onError.
                                getView().showLoadingIndicator(true);
                            }

                            @Override
                            public void onNext(DataResult<ActiveOrder> result) {
                                if (!isViewAttached()) {
                                    return;
                                }
                                getView().showLoadingIndicator(false);
                                // A result with no data, or data without an inner order, counts as
                                // no active order.
                                if (result.getData() == null || result.getData().getOrder() == null) {
                                    currentActiveOrder = null;
                                    // no current active order, fall back to the most recent order
                                    loadMostRecentOrder();
                                } else {
                                    currentActiveOrder = result.getData();
                                    Order rawActiveOrder = currentActiveOrder.getOrder();
                                    // A valid fulfillment time keeps the order active; delivery
                                    // orders that have a delivery id then fetch live vendor info,
                                    // and all others, including delivery orders with an empty id,
                                    // get the pickup card.
                                    if (OrderUtil.isValidFulfillmentTime(currentActiveOrder.getFulfillmentTime())) {
                                        if (OrderUtil.isDeliveryOrder(rawActiveOrder)
                                                && !StringUtils.isEmpty(rawActiveOrder.getDelivery().getDeliveryId())) {
                                            getAndDisplayDeliveryCtaCard(rawActiveOrder.getDelivery().getDeliveryId());
                                        } else {
                                            getView().showPickupOrderCtaCard(
                                                    OrderUtil.getOrderFulfillmentDate(currentActiveOrder, true));
                                        }
                                    } else {
                                        // An expired active order is invalidated in the
                                        // repository, dropped from the cache, and the stored
                                        // delivery flag that isDelivery reads is reset to false
                                        // before falling back to the recent order.
                                        invalidateActiveOrder(currentActiveOrder.getOrderId());
                                        currentActiveOrder = null;
                                        restaurantRepository.saveOrderIsDelivery(false);
                                        loadMostRecentOrder();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // The error is logged even when the view is gone; with a view, the
                                // screen falls back to the most recent order.
                                Timber.e(t, "MainPresenter.getActiveOrders.onError");
                                if (!isViewAttached()) {
                                    return;
                                }
                                getView().showLoadingIndicator(false);
                                currentActiveOrder = null;
                                loadMostRecentOrder();
                            }

                            @Override
                            public void onComplete() {
                            }
                        })
        );
    }

    @Override
    public String getNotificationMessage(Context context, LoyaltyPoints loyaltyPoints) {
        // Returns null when there is no context or no points, or when the balance reaches or
        // exceeds the threshold. For example, threshold 1250 and balance 1250 gives 0 points to go,
        // so there is no message.
        if (context == null
                || loyaltyPoints == null
                || (loyaltyPoints.realmGet$rewardThreshold() - loyaltyPoints.realmGet$currentPointsBalance()) <= 0) {
            return null;
        }
        int pointsToNextReward = loyaltyPoints.realmGet$rewardThreshold() - loyaltyPoints.realmGet$currentPointsBalance();
        // A gap of up to POINTS_SUBTRAHEND (100) shows the exact count. For example, 1250 - 1170 =
        // 80 shows "80 points". A gap of 101 or more shows a random stock message. A negative gap,
        // where the balance is over the threshold, already returned null above.
        return pointsToNextReward <= POINTS_SUBTRAHEND
                ? context.getString(R.string.points_till_next_reward, pointsToNextReward)
                : getRandomizedMessage(context);
    }

    /**
     * Shows the delivery card from the vendor's quoted time and status when that time is valid,
     * and then refreshes the cached active order. With no vendor data, it uses the status and time
     * from the cached active order instead. When neither gives a valid time, it clears the cache
     * and falls back to the most recent order.
     */
    @Override
    public void getAndDisplayDeliveryCtaCard(String deliveryId) {
        getCompositeDisposable().add(
                orderRepository.getVendorDeliveryInfo(deliveryId)
                        .subscribeWith(new DisposableSubscriber<DataResult<VendorDeliveryInfo>>() {
                            @Override
                            public void onNext(DataResult<VendorDeliveryInfo> result) {
                                if (!isViewAttached()) {
                                    return;
                                }
                                VendorDeliveryInfo vendorDeliveryInfo = result.getData();
                                if (vendorDeliveryInfo != null) {
                                    if (OrderUtil.isValidFulfillmentTime(vendorDeliveryInfo.realmGet$quotedDeliveryTime())) {

                                        getView().showDeliveryOrderCtaCard(
                                                vendorDeliveryInfo.realmGet$status(),
                                                OrderUtil.getFormattedFulfillmentDate(
                                                        vendorDeliveryInfo.realmGet$quotedDeliveryTime(), true));
                                        // After the card is shown, the cached active order is
                                        // reloaded so getCachedActiveOrder reflects the latest
                                        // repository data.
                                        updateCurrentActiveOrder();
                                    } else {
                                        // Expects currentActiveOrder to be set at this point, as
                                        // getActiveOrders does before calling this method.
                                        invalidateActiveOrder(currentActiveOrder.getOrderId());
                                        currentActiveOrder = null;
                                        loadMostRecentOrder();
                                    }
                                } else {
                                    // no delivery information was retrieved so use the last retrieved active order data
                                    if (currentActiveOrder != null
                                            && OrderUtil.isValidFulfillmentTime(currentActiveOrder.getFulfillmentTime())) {
                                        getView().showDeliveryOrderCtaCard(
                                                currentActiveOrder.getDeliveryStatus(),
                                                OrderUtil.getFormattedFulfillmentDate(
                                                        currentActiveOrder.getFulfillmentTime(), true));
                                    } else {
                                        // This branch also covers a null cache; no invalidate call
                                        // is made here, only the cache is cleared before the
                                        // fallback.
                                        currentActiveOrder = null;
                                        loadMostRecentOrder();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // Failures are only logged; no card is shown and the cached active
                                // order is left unchanged.
                                Timber.e(t, "MainPresenter.getAndDisplayDeliveryCtaCard.onError");
                            }

                            @Override
                            public void onComplete() {
                            }
                        })
        );
    }

    @Override
    public boolean isDelivery() {
        // The value comes from the restaurant repository's stored flag, which getActiveOrders sets
        // to false when an active order expires.
        return restaurantRepository.getOrderIsDelivery();
    }

    @Override
    public boolean isLoggedIn() {
        return accountRepository.isLoggedIn();
    }

    @Override
    public ActiveOrder getCachedActiveOrder() {
        // Null when no active order is known or the last one was dropped.
        return currentActiveOrder;
    }

    @Override
    public Order getCachedOrder() {
        return recentOrder;
    }

    @Override
    public Menu getMenu() {
        // Reads the menu data subject's current value on the calling thread; the answer depends on
        // whatever menu data is held at the moment of the call, not on the observer set up in
        // attachView.
        return menuRepository.getMenuDataSubject().getValue().getMenu();
    }

    @Override
    public MetaData getMetaData() {
        return menuRepository.getMenuDataSubject().getValue().getMetaData();
    }

    /**
     * Picks a uniformly random entry from the string array; for a four-entry array the index is 0
     * to 3. An empty array makes Random.nextInt throw IllegalArgumentException.
     */
    private String getRandomizedMessage(Context context) {
        String[] messages = context.getResources().getStringArray(R.array.points_notification_message);
        Random rand = new Random();
        int randomIndex = rand.nextInt(messages.length);
        return messages[randomIndex];
    }

    /**
     * Only the first loyalty reward in a non-empty list is followed up, by resolving its reward
     * code through getReward; an empty or null list and any error end the chain with nothing
     * shown.
     */
    private void getLoyaltyRewards() {
        getCompositeDisposable().add(
                rewardRepository.getLoyaltyRewards(false)
                        .subscribeWith(new DisposableSubscriber<DataResult<List<LoyaltyReward>>>() {
                            @Override
                            public void onNext(DataResult<List<LoyaltyReward>> result) {
                                if (!isViewAttached()) {
                                    return;
                                }
                                if (!CollectionUtils.isEmpty(result.getData())) {
                                    LoyaltyReward loyaltyReward = result.getData().get(0);
                                    String rewardCode = loyaltyReward.realmGet$rewardCode();
                                    getReward(rewardCode);
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        })
        );
    }

    /**
     * Refreshes the cache without touching the view, so it needs no attached-view check. A result
     * without data keeps the previous cached order rather than clearing it.
     */
    private void updateCurrentActiveOrder() {
        getCompositeDisposable().add(
                orderRepository.getCurrentActiveOrder()
                        .subscribeWith(new DisposableSubscriber<DataResult<ActiveOrder>>() {
                            @Override
                            public void onNext(DataResult<ActiveOrder> result) {
                                if (result.getData() != null) {
                                    currentActiveOrder = result.getData();
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }

    /**
     * Fire-and-forget: its result and errors are ignored, and it leaves currentActiveOrder alone,
     * so each caller clears the cache itself.
     */
    private void invalidateActiveOrder(String orderId) {
        getCompositeDisposable().add(
                orderRepository.invalidateActiveOrder(orderId)
                        .subscribeWith(new DisposableSubscriber<DataResult<Void>>() {
                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onError(Throwable t) {
                            }

                            @Override
                            public void onNext(DataResult<Void> result) {
                            }
                        }));
    }

    /**
     * Shows the unauthenticated card for a guest. For a logged-in user it caches the latest order,
     * which may be null, and shows it only when the menu has been fetched; otherwise it shows an
     * empty card. Errors show an empty card, or the guest card when logged out, and leave
     * recentOrder unchanged.
     */
    private void loadMostRecentOrder() {
        getCompositeDisposable().add(
                orderRepository.getMostRecentOrder()
                        .subscribeWith(new DisposableSubscriber<DataResult<Order>>() {
                            @Override
                            public void onNext(DataResult<Order> result) {
                                if (!isViewAttached()) {
                                    return;
                                }
                                if (accountRepository.isLoggedIn()) {
                                    Order latestOrder = result.getData();
                                    // The order is cached before the menu check, so getCachedOrder
                                    // can return it even when an empty card is shown.
                                    recentOrder = latestOrder;
                                    // For example, when the first settled menu emission carries
                                    // restaurant id -1, menuStatus is still LOADING and the card
                                    // gets null even if an order was found.
                                    if (menuStatus != MenuStatus.LOADING) {
                                        getView().showMostRecentOrderCtaCard(latestOrder);
                                    } else {
                                        getView().showMostRecentOrderCtaCard(null);
                                    }
                                } else {
                                    getView().showUnauthCtaCard();
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                Timber.e(t, "MainPresenter.loadMostRecentOrder.onError");
                                if (!isViewAttached()) {
                                    return;
                                }
                                if (accountRepository.isLoggedIn()) {
                                    getView().showMostRecentOrderCtaCard(null);
                                } else {
                                    getView().showUnauthCtaCard();
                                }
                            }

                            @Override
                            public void onComplete() {
                            }
                        })
        );
    }

    /**
     * Resolves a reward code into a full reward. When one is found, the stored loyalty rewards are
     * deleted and the reward is shown; a null reward or an error leaves the stored rewards in
     * place.
     */
    private void getReward(String rewardCode) {
        getCompositeDisposable().add(
                rewardRepository.getReward(rewardCode)
                        .subscribeWith(new DisposableSubscriber<DataResult<Reward>>() {
                            @Override
                            public void onNext(DataResult<Reward> result) {
                                if (!isViewAttached()) {
                                    return;
                                }
                                if (result.getData() != null) {
                                    // The delete is started before the reward is handed to the
                                    // view, and its outcome does not affect what is shown.
                                    deleteLoyaltyRewards();
                                    getView().showLoyaltyReward(result.getData());
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        })
        );
    }

    /**
     * Fire-and-forget: its result and errors are ignored.
     */
    private void deleteLoyaltyRewards() {
        getCompositeDisposable().add(
                rewardRepository.deleteLoyaltyRewards()
                        .subscribeWith(new DisposableSubscriber<DataResult<Void>>() {
                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onError(Throwable t) {
                            }

                            @Override
                            public void onNext(DataResult<Void> result) {
                            }
                        }));
    }

    /**
     * The subscription is made on the io scheduler and observed on the Android main thread, so the
     * view calls below run on the main thread. Emissions that are still loading are ignored, and
     * so are settled emissions that have neither a -1 restaurant id, nor valid data, nor errors.
     */
    private void getMenuObserver() {
        getCompositeDisposable().add(
                menuRepository.getMenuDataSubject()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(menuData -> {
                            // The -1 check comes before the data check, so with that id the active
                            // order is never looked up and menuStatus keeps its current value.
                            if (!menuData.isLoading() && menuData.getRestaurantId() == -1) {
                                loadMostRecentOrder();
                            } else if (!menuData.isLoading() && menuData.hasValidData()) {
                                // Marked FETCHED before getActiveOrders, so a recent-order
                                // fallback from that call can show the real order.
                                menuStatus = MenuStatus.FETCHED;
                                getView().onMenuLoaded();
                                getActiveOrders();
                            } else if (!CollectionUtils.isEmpty(menuData.getErrors()) && !menuData.isLoading()) {
                                // On a menu error the recent-order card is shown empty and the
                                // errors are passed to the view; neither active nor recent orders
                                // are loaded.
                                getView().showMostRecentOrderCtaCard(null);
                                getView().showErrors(menuData.getErrors());
                            }
                        }));
    }
}
