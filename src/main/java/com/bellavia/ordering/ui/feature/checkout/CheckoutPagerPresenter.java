/*
 * Drives the checkout pager: on start it checks whether online ordering is available, and on
 * attach it listens on the event bus and watches menu data. A SubmitOrderEvent runs one of four
 * reactive chains, chosen by delivery versus pickup and by payment type, which add the tip and
 * fetch the payment gateway provider where needed, then build the payment list and submit. The
 * cached order is shared by every step: it feeds payment amounts, validation and the analytics
 * record written by processOrder. Results reach the view only while it is attached.
 */
package com.bellavia.ordering.ui.feature.checkout;

import android.content.Context;

import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.manager.SessionManager;
import com.bellavia.ordering.model.event.Bus;
import com.bellavia.ordering.model.event.checkout.OrderUpdatedEvent;
import com.bellavia.ordering.model.event.checkout.SubmitOrderEvent;
import com.bellavia.ordering.model.menu.MenuData;
import com.bellavia.ordering.model.menu.menu.Menu;
import com.bellavia.ordering.model.menu.metadata.MetaData;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.order.OrderMeal;
import com.bellavia.ordering.model.order.Payment;
import com.bellavia.ordering.model.order.SubmitOrder;
import com.bellavia.ordering.model.payment.PaymentTypeCode;
import com.bellavia.ordering.model.payment.WalletCard;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.network.model.payment.GetGatewayProviderResponse;
import com.bellavia.ordering.network.model.payment.GooglePayPaymentMethodToken;
import com.bellavia.ordering.network.model.payment.GooglePayPaymentMethodTokenMessage;
import com.bellavia.ordering.network.model.status.OnlineOrderingStatusResponse;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.MenuRepository;
import com.bellavia.ordering.repository.OrderRepository;
import com.bellavia.ordering.repository.PreferenceRepository;
import com.bellavia.ordering.repository.RestaurantRepository;
import com.bellavia.ordering.repository.StatusRepository;
import com.bellavia.ordering.repository.WalletRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.MenuDisplayUtils;
import com.bellavia.ordering.util.OrderUtil;
import com.bellavia.ordering.util.PCMUtil;
import com.bellavia.ordering.util.StringUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subscribers.DisposableSubscriber;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class CheckoutPagerPresenter extends BasePresenter<CheckoutPagerContract.View> implements CheckoutPagerContract.Presenter {

    /**
     * Set to true once the menu observer sees finished, valid, error-free menu data;
     * buildEntreeNameFromMeal returns null until then, and nothing sets it back to false.
     */
    private boolean isMenuLoaded;
    private final AccountRepository accountRepository;
    private final AnalyticsManager analyticsManager;
    private final OrderRepository orderRepository;
    private final PreferenceRepository preferenceRepository;
    private final SessionManager sessionManager;
    private final StatusRepository statusRepository;
    private final MenuRepository menuRepository;
    private final WalletRepository walletRepository;
    private final RestaurantRepository restaurantRepository;
    /**
     * A weak reference whose get() may return null once the context is collected; that value is
     * passed straight to the menu display helpers.
     */
    private final WeakReference<Context> contextWeakReference;
    /**
     * As a BehaviorSubject it replays the latest guest profile pushed through setGuestProfileData
     * to each new subscriber.
     */
    public BehaviorSubject<ProfileInfo> guestProfileInfoBehaviour;

    // cached
    private Order order;

    /**
     * The context comes from the account repository's application context, and the menu flag
     * starts false until getMenuObserver reports a loaded menu.
     */
    public CheckoutPagerPresenter(AccountRepository accountRepository, AnalyticsManager analyticsManager, OrderRepository orderRepository, PreferenceRepository preferenceRepository, SessionManager sessionManager, StatusRepository statusRepository, MenuRepository menuRepository, RestaurantRepository restaurantRepository, WalletRepository walletRepository) {
        this.accountRepository = accountRepository;
        this.analyticsManager = analyticsManager;
        this.orderRepository = orderRepository;
        this.preferenceRepository = preferenceRepository;
        this.sessionManager = sessionManager;
        this.statusRepository = statusRepository;
        this.guestProfileInfoBehaviour = BehaviorSubject.create();
        this.menuRepository = menuRepository;
        this.restaurantRepository = restaurantRepository;
        this.walletRepository = walletRepository;
        this.contextWeakReference = new WeakReference<>(accountRepository.getApplicationContext());
        this.isMenuLoaded = false;
    }

    // CheckoutPagerContract.Presenter
    // *******************************

    @Override
    public void start() {
        // Menu watching starts in attachView, not here; start only runs the online-ordering status
        // check.
        checkOnlineStatus();
    }

    @Override
    public void attachView(CheckoutPagerContract.View view) {
        super.attachView(view);
        // Registration is what lets onSubmitOrder and onOrderUpdated receive bus events;
        // detachView unregisters, so events posted while detached do not reach this presenter.
        Bus.register(this);
        // Starts watching menu data so that meal names can be built for the analytics record.
        getMenuObserver();
    }

    @Override
    public void detachView() {
        super.detachView();
        Bus.unregister(this);
    }

    @Override
    public Order getCachedOrder() {
        // Returns whatever onOrderUpdated or a tip result last stored; it is null before either
        // has run.
        return order;
    }

    @Override
    public boolean isLoggedIn() {
        return accountRepository.isLoggedIn();
    }

    @Override
    public boolean getAccountState() {
        // True only for a logged-in user who is also enrolled in loyalty.
        return accountRepository.isLoggedIn() && accountRepository.isEnrolledInLoyalty();
    }

    // eventbus
    // ********

    @Subscribe
    public void onSubmitOrder(SubmitOrderEvent event) {
        // Delivery orders first add the tip, and the order returned by that call replaces the
        // cache before payment amounts are read. Google Pay orders (type 1) first fetch the
        // gateway provider for the current restaurant and copy its id onto submitOrder for
        // submitOrderPublisher. A pickup order paid any other way is submitted directly.
        final SubmitOrder submitOrder = event.getSubmitOrder();
        if (OrderUtil.isDeliveryOrder(order)) {
            // Google Pay
            if (submitOrder.getType() == 1) {
                // zip pairs one tip result with one gateway result in a DeliveryGooglePayWrapper,
                // so flatMap sees both before deciding whether to submit.
                getCompositeDisposable().add(Flowable.zip(
                    orderRepository.addTipToOrder(submitOrder.getTip()),
                    walletRepository.getGatewayProvider(String.valueOf(restaurantRepository.getCurrentRestaurantId())),
                    DeliveryGooglePayWrapper::new)
                    .flatMap(deliveryGooglePayWrapper -> {
                        DataResult<Order> addTipDataResult = deliveryGooglePayWrapper.addTipDataResult;
                        DataResult<GetGatewayProviderResponse> gatewayProviderResponseDataResult = deliveryGooglePayWrapper.gatewayProviderResponseDataResult;
                        List<com.bellavia.ordering.network.model.Error> errors = new ArrayList<>();
                        // Tip errors take precedence: gateway errors are shown only when the tip
                        // call returned none, and either kind stops the chain.
                        if (!CollectionUtils.isEmpty(addTipDataResult.getErrors())) {
                            errors.addAll(addTipDataResult.getErrors());
                        } else if (!CollectionUtils.isEmpty(gatewayProviderResponseDataResult.getErrors())) {
                            // The call to update orderTip succeeded.
                            errors.addAll(gatewayProviderResponseDataResult.getErrors());
                        }
                        if (!CollectionUtils.isEmpty(errors)) {
                            // With no view attached the errors are not shown, but the order is
                            // still not submitted.
                            if(isViewAttached()) {
                                getView().showErrors(errors, submitOrder.getType() == 1);
                            }
                            // An empty Flowable completes without items, so the subscriber's
                            // onStart animation has already run but onNext never fires.
                            return Flowable.empty();
                        } else {
                            // The cache is replaced here so that submitOrderPublisher reads the
                            // total of the order returned by the tip call.
                            order = addTipDataResult.getData();
                            submitOrder.setPaymentProviderId(gatewayProviderResponseDataResult.getData().getPaymentProviderId());
                        }
                        return submitOrderPublisher(submitOrder);
                    })
                    .subscribeWith(getSubmitOrderSubscriber(submitOrder, event.getRestaurantId())));
            } else {
                // For a delivery order not paid by Google Pay, only the tip call precedes
                // submission, and its errors end the chain the same way.
                getCompositeDisposable().add(orderRepository.addTipToOrder(submitOrder.getTip()).flatMap(deliveryOrderDataResult -> {
                    if (!CollectionUtils.isEmpty(deliveryOrderDataResult.getErrors())) {
                        if (isViewAttached()) {
                            getView().showErrors(deliveryOrderDataResult.getErrors(), submitOrder.getType() == 1);
                        }
                        return Flowable.empty();
                    } else {
                        order = deliveryOrderDataResult.getData();
                    }
                    return submitOrderPublisher(submitOrder);
                }).subscribeWith(getSubmitOrderSubscriber(submitOrder, event.getRestaurantId())));
            }
        } else {
            // Google Pay
            if (submitOrder.getType() == 1) {
                // A pickup order paid by Google Pay needs only the gateway provider, and the
                // cached order is left as it is.
                getCompositeDisposable().add(walletRepository.getGatewayProvider(String.valueOf(restaurantRepository.getCurrentRestaurantId()))
                    .flatMap(gatewayProviderResponseDataResult -> {
                        if (!CollectionUtils.isEmpty(gatewayProviderResponseDataResult.getErrors())) {
                            if (isViewAttached()) {
                                getView().showErrors(gatewayProviderResponseDataResult.getErrors(), submitOrder.getType() == 1);
                            }
                            // Like the delivery branches, this path stops even when no view is
                            // attached.
                            return Flowable.empty();
                        }
                        submitOrder.setPaymentProviderId(gatewayProviderResponseDataResult.getData().getPaymentProviderId());
                        return submitOrderPublisher(submitOrder);
                    }).subscribeWith(getSubmitOrderSubscriber(submitOrder, event.getRestaurantId())));
            } else {
                // For a pickup order paid by card or free, submitOrderPublisher runs right here on
                // the bus caller's thread. An IllegalStateException from isValidOrder is therefore
                // thrown out of onSubmitOrder instead of reaching the subscriber's onError.
                getCompositeDisposable().add(submitOrderPublisher(submitOrder)
                    .subscribeWith(getSubmitOrderSubscriber(submitOrder, event.getRestaurantId())));
            }
        }
    }

    @Subscribe
    public void onOrderUpdated(OrderUpdatedEvent event) {
        // The incoming order is cached only while a view is attached; an update that arrives
        // otherwise is dropped.
        if (isViewAttached()) {
            order = event.getOrder();
        }
    }

    public void setGuestProfileData(final ProfileInfo profileInfo) {
        guestProfileInfoBehaviour.onNext(profileInfo);
    }

    // presenter
    // *********

    private void checkOnlineStatus() {
        // Shows the unavailable state when the response has no data, reports isOnline as false, or
        // the stream fails; an online response leaves the view untouched.
        getCompositeDisposable().add(statusRepository.getOnlineStatus().subscribeWith(new DisposableSubscriber<DataResult<OnlineOrderingStatusResponse>>() {

            @Override
            public void onNext(DataResult<OnlineOrderingStatusResponse> dataResult) {
                // Results that arrive after detach are ignored.
                if (!isViewAttached()) {
                    return;
                }

                if (dataResult.getData() != null) {
                    OnlineOrderingStatusResponse response = dataResult.getData();
                    if (!response.isOnline) {
                        getView().displayStatusUnavailable();
                    }
                } else {
                    getView().displayStatusUnavailable();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (isViewAttached()) {
                    getView().displayStatusUnavailable();
                }
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * Builds the subscriber shared by all four submit paths; restaurantId comes from the event and
     * is saved as the last ordered restaurant on success.
     */
    private DisposableSubscriber<DataResult<String>> getSubmitOrderSubscriber(final SubmitOrder submitOrder, int restaurantId) {
        return new DisposableSubscriber<DataResult<String>>() {

            @Override
            protected void onStart() {
                // onStart runs when the chain is subscribed, before any network result, so the
                // animation starts even if the chain later ends empty or fails.
                super.onStart();

                // Google Pay (type 1) slides in; other types reveal using the y position and
                // animated value carried by submitOrder.
                if (isViewAttached()) {
                    if (submitOrder.getType() == 1) {
                        getView().startSlideInAnimation();
                    } else {
                        getView().startRevealAnimation(submitOrder.getYAxis(), submitOrder.getAnimatedValue());
                    }
                }
            }

            @Override
            public void onNext(DataResult<String> result) {
                if (!isViewAttached()) {
                    return;
                }
                // The type picks the analytics event: 3 is free, 2 is gift card or card depending
                // on the wallet card flag, and 1 is Google Pay. Only type 1 passes true for
                // isFromGooglePay, and other types get no handling.
                if (submitOrder.getType() == 3) {
                    processOrder(submitOrder, false, result, AnalyticsManager.Event.PAY_METHOD_FREE_USED, restaurantId);
                } else if (submitOrder.getType() == 2) {
                    AnalyticsManager.Event event;
                    if (submitOrder.getWalletCard().realmGet$isGiftCard()) {
                        event = AnalyticsManager.Event.PAY_METHOD_GIFT_CARD_USED;
                    } else {
                        event = AnalyticsManager.Event.PAY_METHOD_CARD_USED;
                    }
                    processOrder(submitOrder, false, result, event, restaurantId);
                } else if (submitOrder.getType() == 1) {
                    processOrder(submitOrder, true, result, AnalyticsManager.Event.PAY_METHOD_GOOGLE_PAY_USED, restaurantId);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (isViewAttached()) {
                    // A failed stream has no server error list, so null is passed; the throwable
                    // itself is only logged.
                    getView().showErrors(null, submitOrder.getType() == 1);
                }
                Timber.e(throwable, "CheckoutPagerPresenter.getSubmitOrderSubscriber.onError");
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * Builds the payment list from the cached order and submitOrder, validates, then returns the
     * repository's submit stream. Type 2 produces one wallet payment for the order total, added
     * only when isOnlinePayment() is true. Type 1 produces one Google Pay payment, filled from the
     * token message when that message is present. Type 3 leaves the list empty.
     */
    private Flowable<DataResult<String>> submitOrderPublisher(SubmitOrder submitOrder) {
        List<Payment> payments = new ArrayList<>();
        Payment payment = new Payment();
        if (submitOrder.getType() == 2) {
            WalletCard walletCard = submitOrder.getWalletCard();
            payment.setAmount(order.getOrderTotalAmount());
            // One-time cards carry their own single-use token, expiration and provider id, while
            // saved wallet cards are referenced by token id instead.
            if (submitOrder.getWalletCard().realmGet$isOneTimePayment()) {
                payment.setPaymentType(PaymentTypeCode.ONE_TIME_CREDIT_DEBIT_CARD.getValue());
                payment.setCreditCardExpiration(walletCard.realmGet$oneTimeExpiration());
                payment.setCardHolderName(walletCard.realmGet$cardHolderName());
                payment.setCreditCardSingleUseToken(walletCard.realmGet$oneTimeToken());
                payment.setCreditCardType(walletCard.realmGet$paymentMethod());
                payment.setPaymentProviderId(walletCard.realmGet$paymentProviderId());
            } else {
                // Gift cards set only the payment type and wallet id, with no holder name or
                // provider id.
                if (walletCard.realmGet$isGiftCard()) {
                    payment.setPaymentType(PaymentTypeCode.WALLET_GIFT_CARD.getValue());
                    payment.setChipotleWalletId(walletCard.realmGet$tokenId());
                } else {
                    payment.setPaymentType(PaymentTypeCode.WALLET_CREDIT_DEBIT_CARD.getValue());
                    payment.setCardHolderName(walletCard.realmGet$cardHolderName());
                    payment.setChipotleWalletId(walletCard.realmGet$tokenId());
                    payment.setPaymentProviderId(walletCard.realmGet$paymentProviderId());
                }
            }

            if (submitOrder.isOnlinePayment()) {
                payments.add(payment);
            }
        } else if (submitOrder.getType() == 1) {
            // The provider id read below was copied onto submitOrder by the gateway step in
            // onSubmitOrder, which both Google Pay paths run first.
            GooglePayPaymentMethodTokenMessage googlePayPaymentMethodTokenMessage = submitOrder.getToken().getGooglePayPaymentMethodTokenMessage();
            if (googlePayPaymentMethodTokenMessage != null) {
                payment.setAmount(order.getOrderTotalAmount());
                payment.setPaymentType(PaymentTypeCode.GOOGLE_PAY.getValue());
                payment.setEphemeralPublicKey(googlePayPaymentMethodTokenMessage.ephemeralPublicKey);
                payment.setPaySignature(submitOrder.getToken().signature);
                payment.setMerchantIdentifier("Chipotle");
                payment.setTag(googlePayPaymentMethodTokenMessage.tag);
                payment.setNativeWalletData(StringUtils.getEncodedString(submitOrder.getToken().signedMessage));
                payment.setPaymentProviderId(submitOrder.getPaymentProviderId());
            }

            payments.add(payment);
        } else if (submitOrder.getType() == 3) {
            // do nothing
        }

        // isValidOrder throws IllegalStateException when a field is missing. Inside a flatMap,
        // RxJava turns that into onError on the submit subscriber, which shows a generic error.
        boolean validOrder = isValidOrder(submitOrder.getType(), order, submitOrder.getSelectedPickupTime(), submitOrder.getWalletCard(), submitOrder.getToken());
        if (validOrder) {
            return orderRepository.submitOrder(submitOrder, payments);
        } else {
            return Flowable.empty();
        }
    }

    /**
     * Success needs non-null data and no first error. On success it saves the restaurant, clears
     * the CTA-handled flag and the loyalty banner flag, resets the selected menu tab to 0, then
     * plays the completion animation; on failure it shows the errors. Both outcomes are recorded
     * in analytics using figures from the cached order.
     */
    private void processOrder(final SubmitOrder submitOrder, final boolean isFromGooglePay, DataResult<String> result, AnalyticsManager.Event paymentMethod, int restaurantId) {
        // firstElement gives the first server error or null, and its description becomes the
        // analytics error message.
        com.bellavia.ordering.network.model.Error error = CollectionUtils.firstElement(result.getErrors());

        AnalyticsManager.OrderStatus orderStatus;
        String errorMessage = null;
        if (result.getData() != null && error == null) {
            orderStatus = AnalyticsManager.OrderStatus.CHECKOUT_SUCCESS;

            saveLastOrderedRestaurant(restaurantId);
            orderRepository.setCurrentOrderHasHandledCTA(false);

            // reset the loyalty points enrollment banner
            sessionManager.setEnrolledInLoyaltyPointsBanner(false);

            // reset selected menu tab
            preferenceRepository.saveSelectedMenuTabId(0);

            // onNext returns early when the view is detached, so getView() is not checked again
            // here.
            getView().playPaymentCompleteAnimations();
        } else {
            orderStatus = AnalyticsManager.OrderStatus.CHECKOUT_ERROR;
            if (null != error) {
                errorMessage = error.getDescription();
            }
            getView().showErrors(result.getErrors(), isFromGooglePay);
        }
        // The order id, amounts and meal count come from the cached order, which on delivery paths
        // is the order returned by the tip call.
        analyticsManager.recordOrder(
            orderStatus,
            error,
            order.getOrderId(),
            order.getOrderTotalAmount(),
            CollectionUtils.length(order.getMeals()),
            order.getOrderDiscountAmount(),
            accountRepository.isGuestUser(),
            OrderUtil.isDeliveryOrder(order),
            submitOrder.getFormattedTip(),
            paymentMethod.toString(),
            errorMessage,
            getAppliedReward(),
            accountRepository.isEnrolledInLoyalty(),
            order.getOrderMealsExtendedPrice(),
            order.getOrderFeeAmount(),
            order.getOrderSubTotalAmount(),
            order.getOrderTaxAmount(),
            OrderUtil.getServiceFee(order),
            getMealName());
    }

    /**
     * Joins meal names for analytics: preconfigured meals use their own name, others a name built
     * from the menu. Names are joined by a bare comma, so "Bowl" (4) then "Tacos" (5) passes 5 <
     * 99 - 4 and gives "Bowl,Tacos" (10). An empty result returns null.
     */
    private String getMealName() {
        String mealNames = "";

        if (order != null && !CollectionUtils.isEmpty(order.getMeals())) {
            StringBuilder dialogBody = null;
            for (final OrderMeal meal : order.getMeals()) {
                String mealName;
                if (PCMUtil.isPCM(meal)) {
                    mealName = meal.getPreconfiguredMealName();
                } else {
                    mealName = buildEntreeNameFromMeal(meal);
                }

                if (!StringUtils.isEmpty(mealName)) {
                    // A name over 100 characters cannot start the text and is skipped; a name of
                    // exactly 100 characters does start it.
                    if (dialogBody == null && mealName.length() <= 100) {
                        dialogBody = new StringBuilder(mealName);
                    } else if (dialogBody != null
                            && dialogBody.length() < 100 && mealName.length() < (99 - dialogBody.length())) {
                        String comma = ", ";
                        dialogBody.append(comma.replace(" ", ""));
                        dialogBody.append(mealName);
                    }

                    // Once the text reaches 100 characters it is cut to at most 101 and the loop
                    // stops; below 100 the joined text is assigned after the loop.
                    if (dialogBody != null && dialogBody.length() >= 100) {
                        // Appending needs m < 99 - L, so the new length L + 1 + m stays below 100.
                        // This branch is therefore reached only when the first kept name is
                        // exactly 100 characters, and that text is kept whole.
                        mealNames = dialogBody.substring(0, Math.min(101, dialogBody.length()));
                        break;
                    }
                }
            }
            // Text that reached 100 characters was already assigned before the break, so only
            // shorter text is assigned here.
            if (dialogBody != null && dialogBody.length() < 100) {
                mealNames = dialogBody.toString();
            }
        }
        return StringUtils.isEmpty(mealNames) ? null : mealNames;
    }

    private String buildEntreeNameFromMeal(OrderMeal meal) {
        // Without a loaded menu no name is built, and the meal adds nothing to the joined text.
        if (contextWeakReference != null && isMenuLoaded) {
            // Three shapes are handled: sides and drinks only, an entree alone, or an entree with
            // sides and drinks joined by ", ". Any other meal yields null.
            if (MenuDisplayUtils.Companion.isSidesAndDrinks(meal)) {
                return MenuDisplayUtils.Companion.buildSidesAndDrinksFromMeal(contextWeakReference.get(), meal, false, false);
            } else if (MenuDisplayUtils.Companion.mealHasEntree(meal) && !MenuDisplayUtils.Companion.mealHasSidesAndDrinks(meal)) {
                return MenuDisplayUtils.Companion.buildEntreeName(contextWeakReference.get(), getMenu(), meal, false);
            } else if (MenuDisplayUtils.Companion.mealHasEntree(meal) && MenuDisplayUtils.Companion.mealHasSidesAndDrinks(meal)) {
                return MenuDisplayUtils.Companion.buildEntreeName(contextWeakReference.get(), getMenu(), meal, false) + ", " + MenuDisplayUtils.Companion.buildSidesAndDrinksFromMeal(contextWeakReference.get(), meal, false, false);
            }
        }
        return null;
    }

    private String getAppliedReward() {
        // Only the first discount is reported; a null list, an empty list or a null first entry
        // gives null.
        if (order == null || CollectionUtils.isEmpty(order.getDiscounts())
                || order.getDiscounts().first() == null) {
            return null;
        }
        return order.getDiscounts().first().getDiscountName();
    }

    // helpers
    // *******

    private void getMenuObserver() {
        // Subscribes on the io scheduler and delivers on the main thread, where isMenuLoaded is
        // set; loading, invalid or errored menu data leaves the flag unchanged.
        getCompositeDisposable().add(menuRepository.getMenuDataSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(menuData -> {

                    if (!menuData.isLoading() && menuData.hasValidData() && CollectionUtils.isEmpty(menuData.getErrors())) {
                        isMenuLoaded = true;
                    }
                }));
    }

    private Menu getMenu() {
        // Reads the subject's current value without subscribing; it is called only after
        // isMenuLoaded is true, by which point valid menu data has been seen.
        MenuData menuData = menuRepository.getMenuDataSubject().getValue();
        return menuData.getMenu();
    }

    private MetaData getMetaData() {
        MenuData menuData = menuRepository.getMenuDataSubject().getValue();
        return menuData.getMetaData();
    }

    /**
     * Checks preconditions by throwing, not by returning false. The order id is always required,
     * the pickup time only for non-delivery orders, the Google Pay token for type 1 and the wallet
     * card for type 2, and each missing one throws IllegalStateException.
     */
    private boolean isValidOrder(int paymentType, Order order, String selectedPickupTime, WalletCard walletCard, GooglePayPaymentMethodToken token) {
        if (StringUtils.isEmpty(order.getOrderId())) {
            throw new IllegalStateException("orderId must be set.");
        }
        if (!OrderUtil.isDeliveryOrder(order) && StringUtils.isEmpty(selectedPickupTime)) {
            throw new IllegalStateException("selectedPickupTime must be set.");
        }
        if (paymentType == 1 && token == null) {
            throw new IllegalStateException("token must be set.");
        }
        if (paymentType == 2 && walletCard == null) {
            throw new IllegalStateException("walletCard must be set.");
        }
        return true;
    }

    private void saveLastOrderedRestaurant(int restaurantId) {
        orderRepository.getAndSaveLastUsedRestaurantId(restaurantId);
    }

    /**
     * Holds the tip and gateway results zipped together on the delivery Google Pay path.
     */
    private class DeliveryGooglePayWrapper {
        DataResult<Order> addTipDataResult;
        DataResult<GetGatewayProviderResponse> gatewayProviderResponseDataResult;

        DeliveryGooglePayWrapper(DataResult<Order> addTipDataResult, DataResult<GetGatewayProviderResponse> gatewayProviderResponseDataResult) {
            this.addTipDataResult = addTipDataResult;
            this.gatewayProviderResponseDataResult = gatewayProviderResponseDataResult;
        }
    }
}
