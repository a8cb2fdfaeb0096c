/*
 * Drives the shared payment and order steps of a checkout screen: it relays repository streams to
 * the attached view and keeps the current order and a one-time payment card held only in memory,
 * both filled in from bus events while a view is attached. Wallet display is a chain: getWallet
 * loads saved cards and appends the one-time card, sortWalletPaymentCards fetches the profile to
 * pick an optional leading card and orders the rest into groups, and getGiftCardBalance may fetch
 * a gift card balance before the list is shown. Every subscription goes into the base presenter's
 * composite disposable, and every callback checks that a view is attached before touching it.
 * Subclasses supply updateCurrentOrderDetails, which runs after the current order is fetched and
 * broadcast.
 */
package com.bellavia.ordering.ui.feature.checkout.base;

import com.bellavia.ordering.model.event.Bus;
import com.bellavia.ordering.model.event.checkout.CheckoutBus;
import com.bellavia.ordering.model.event.checkout.OneTimePaymentAddedEvent;
import com.bellavia.ordering.model.event.checkout.OrderUpdatedEvent;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.payment.GiftCardBalance;
import com.bellavia.ordering.model.payment.WalletCard;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.OrderRepository;
import com.bellavia.ordering.repository.WalletRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.CreditCardUtil;
import com.bellavia.ordering.util.OrderUtil;
import com.bellavia.ordering.util.StringUtils;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Abstract checkout presenter whose bus registration, and so its order and one-time card state,
 * follows attachView and detachView, so those calls must bracket its use.
 */
public abstract class BaseCheckoutPresenter <V extends BaseCheckoutContract.View>
        extends BasePresenter<V>
        implements BaseCheckoutContract.Presenter<V> {

    /**
     * Repositories are injected once through the constructor and kept protected so subclasses can
     * issue their own requests.
     */
    protected AccountRepository accountRepository;
    protected OrderRepository orderRepository;
    protected WalletRepository walletRepository;

    /**
     * Current order, replaced by each OrderUpdatedEvent received while a view is attached;
     * updateOrder and isGiftCardBalanceSufficient read it without a null check, so an order must
     * have arrived first.
     */
    protected Order order;
    /**
     * Card from OneTimePaymentAddedEvent; it is merged into each reloaded wallet until
     * removeCardFromWallet clears it.
     */
    private WalletCard oneTimePaymentCard;
    /**
     * Working list from the latest wallet load plus any one-time card; sortWalletPaymentCards
     * removes the leading card from it and appends placeholder cards to it.
     */
    private List<WalletCard> paymentCards;
    /**
     * Ordered list handed to the view; rebuilt on every profile result and read again by
     * getGiftCardBalance when the balance call returns.
     */
    private List<WalletCard> sortedWalletCards;

    public BaseCheckoutPresenter(AccountRepository accountRepository,
                                 OrderRepository orderRepository,
                                 WalletRepository walletRepository) {
        this.accountRepository = accountRepository;
        this.orderRepository = orderRepository;
        this.walletRepository = walletRepository;
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
        // Registering here means bus events reach this presenter only after a view exists; the
        // handlers still check attachment.
        Bus.register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unregistering after detaching stops further event handling for a presenter that no
        // longer has a view.
        Bus.unregister(this);
    }

    @Subscribe
    public void onOrderUpdated(OrderUpdatedEvent event) {
        // An update that arrives without an attached view is ignored, and the previously cached
        // order stays.
        if (isViewAttached()) {
            order = event.getOrder();
        }
    }

    @Subscribe
    public void onOneTimePaymentUpdated(OneTimePaymentAddedEvent event) {
        // Same rule as onOrderUpdated: without a view the event is dropped and the old one-time
        // card is kept.
        if (isViewAttached()) {
            oneTimePaymentCard = event.oneTimePaymentCard;
        }
    }

    @Override
    public boolean isGuestUser() {
        return accountRepository.isGuestUser();
    }

    @Override
    public boolean isLoggedIn() {
        return accountRepository.isLoggedIn();
    }

    @Override
    public void loadGuestInfo() {
        // Load pre-populated guest info
        getCompositeDisposable().add(accountRepository.getProfileInfo(false)
                .subscribeWith(new DisposableSubscriber<DataResult<ProfileInfo>>() {
                    @Override
                    public void onNext(DataResult<ProfileInfo> profileInfoDataResult) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A result with null data shows nothing, and the empty onError leaves
                        // stream failures unreported, so the guest fields simply stay as they are.
                        if (profileInfoDataResult.getData() != null) {
                            getView().showGuestInfo(profileInfoDataResult.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public boolean isWalletCardExpired(WalletCard walletCard) {
        // Only a card whose month and year are both present and non-empty can count as expired; a
        // card missing either part returns false.
        if (walletCard.realmGet$expirationMonth() != null
                && walletCard.realmGet$expirationYear() != null
                && !walletCard.realmGet$expirationMonth().isEmpty()
                && !walletCard.realmGet$expirationYear().isEmpty()) {
            // The date is the raw month and year joined by a slash, so month "03" and year "21"
            // give "03/21"; whatever isDateValid rejects is reported as expired.
            String date = walletCard.realmGet$expirationMonth() + "/" + walletCard.realmGet$expirationYear();
            if (!CreditCardUtil.isDateValid(date)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void checkPaymentMethodToAdd() {
        // Guests skip the wallet request entirely and the view is given true directly.
        if (isLoggedIn()) {
            getCompositeDisposable().add(walletRepository.getWallet(false)
                    .subscribeWith(new DisposableSubscriber<DataResult<List<WalletCard>>>() {
                        @Override
                        public void onNext(DataResult<List<WalletCard>> wallet) {
                            if (!isViewAttached()) {
                                return;
                            }
                            // The flag is true once the wallet holds two or more non-gift cards;
                            // see reachedCreditCardLimit.
                            getView().showAddCreditCard(reachedCreditCardLimit(wallet.getData()));
                        }

                        @Override
                        public void onError(Throwable t) {
                            // do nothing. ui will just not show add credit card button
                        }

                        @Override
                        public void onComplete() {
                            // do nothing
                        }
                    }));
        } else {
            getView().showAddCreditCard(true);
        }
    }

    @Override
    public void updateOrder() {
        // The order id is read before the request starts, so order must already be set; getOrder
        // is called with true here, unlike the false passed by getCurrentOrderInfo.
        getCompositeDisposable().add(orderRepository.getOrder(order.getOrderId(), true)
                .subscribeWith(new DisposableSubscriber<DataResult<Order>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // onStart runs when the subscription begins, so the loading indicator
                        // appears before any result arrives.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showGeneralLoadingIndicator(true);
                    }

                    @Override
                    public void onNext(DataResult<Order> orderDataResult) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showGeneralLoadingIndicator(false);

                        // A result carrying any errors is shown as errors instead of the updated
                        // order; the loading indicator is hidden first in both cases.
                        if (!CollectionUtils.isEmpty(orderDataResult.getErrors())) {
                            getView().showErrors(orderDataResult.getErrors(), false);
                        } else {
                            getView().showUpdatedOrder();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (isViewAttached()) {
                            getView().showGeneralLoadingIndicator(false);
                            // A failed stream shows a generic error, passing null because there is
                            // no server error list to show.
                            getView().showErrors(null, false);
                        }
                        Timber.e(t, "BaseCheckoutPresenter.updateOrder.onError");
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public Order getCachedOrder() {
        // A missing order is only logged; callers still receive null and must handle it.
        if (order == null) {
            Timber.e("Current order not set");
        }
        return order;
    }

    @Override
    public boolean hasRewardApplied() {
        return OrderUtil.hasDiscounts(order);
    }

    @Override
    public boolean isGiftCardBalanceSufficient(double giftCardBalance) {
        // Equal amounts count as enough: a balance of 25.50 against an order total of 25.50
        // returns true, while 20.00 returns false; with no cached order this throws a
        // NullPointerException.
        return giftCardBalance >= order.getOrderTotalAmount();
    }

    @Override
    public void getCurrentOrderInfo(boolean refreshOrderWalletDetails) {
        getCompositeDisposable().add(orderRepository.getCurrentOrder(false)
                .subscribeWith(new DisposableSubscriber<DataResult<Order>>() {
                    @Override
                    public void onNext(DataResult<Order> orderDataResult) {
                        if (!isViewAttached()) {
                            return;
                        }

                        // Errors are only logged and the view is not told; the not-found message
                        // appears only when the result has neither errors nor data.
                        if (!CollectionUtils.isEmpty(orderDataResult.getErrors())) {
                            Timber.e(orderDataResult.getErrors().toString());
                        } else if (orderDataResult.getData() != null){
                            // The fetched order is broadcast through CheckoutBus, then the
                            // subclass hook runs with the flag the caller passed.
                            CheckoutBus.orderUpdated(orderDataResult.getData());

                            updateCurrentOrderDetails(refreshOrderWalletDetails);
                        } else {
                            getView().showOrderDoesNotExist();
                        }
                    }
                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
        }));
    }

    @Override
    public void removeCurrentOrder() {
        getCompositeDisposable().add(orderRepository.removeCurrentOrder(false)
                .subscribeWith(new DisposableSubscriber<DataResult<Void>>() {

                    @Override
                    public void onNext(DataResult<Void> voidDataResult) {
                        // The removed message is shown for any emitted result, since the result's
                        // error list is not inspected.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showCurrentOrderRemovedSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (isViewAttached()) {
                            getView().showErrors(null, false);
                        }
                        Timber.e(t, "BaseCheckoutPresenter.removeCurrentOrder.onError");
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    @Override
    public void removeCardFromWallet(WalletCard walletCard) {
        // a one time payment card is only held locally, so drop it and reload the wallet
        if (walletCard.realmGet$isOneTimePayment()) {
            // No server call is needed; clearing the field keeps getWallet from appending the card
            // again on reload.
            oneTimePaymentCard = null;
            getWallet();
        } else {
            // Saved cards are deleted on the server by token id, and the wallet is then reloaded
            // from onNext.
            getCompositeDisposable().add(walletRepository.deleteCardFromWallet(walletCard.realmGet$tokenId())
                    .subscribeWith(new DisposableSubscriber<DataResult<Void>>() {
                        @Override
                        protected void onStart() {
                            super.onStart();
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().showWalletLoadingIndicator(true);
                        }

                        @Override
                        public void onNext(DataResult<Void> voidDataResult) {
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().showWalletLoadingIndicator(false);
                            // Errors from the delete are only logged and the wallet is reloaded
                            // anyway, so the list shows whatever the server now holds.
                            if (!CollectionUtils.isEmpty(voidDataResult.getErrors())) {
                                Timber.e("BaseCheckoutPresenter.removeCardFromWallet.onNext.error");
                            }
                            getWallet();
                        }
                        @Override
                        public void onError(Throwable t) {
                            // On a stream failure the indicator is hidden but the wallet is not
                            // reloaded.
                            if (isViewAttached()) {
                                getView().showWalletLoadingIndicator(false);
                            }
                            Timber.e(t, "BaseCheckoutPresenter.getWallet.onError");
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        }
    }

    /**
     * Reloads the wallet with true and starts the display chain; wallet views are hidden up front,
     * and the loading indicator stays on until sortWalletPaymentCards or getGiftCardBalance turns
     * it off.
     */
    protected void getWallet() {
        getCompositeDisposable().add(walletRepository.getWallet(true)
                .subscribeWith(new DisposableSubscriber<DataResult<List<WalletCard>>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideWalletViews();
                        getView().showWalletLoadingIndicator(true);
                    }
                    @Override
                    public void onNext(DataResult<List<WalletCard>> wallet) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Success needs a null error list, not merely an empty one, plus non-null
                        // data.
                        if (wallet.getErrors() == null && wallet.getData() != null) {
                            paymentCards = wallet.getData();
                            // add virtual wallet card if it exists
                            if (oneTimePaymentCard != null) {
                                // The one-time card is appended to the returned list itself, so
                                // the sorter sees it alongside saved cards.
                                paymentCards.add(oneTimePaymentCard);
                            }
                            sortWalletPaymentCards();
                        } else {
                            // wallet failed to load stop here
                            getView().showWalletLoadingIndicator(false);
                            getView().showErrors(wallet.getErrors(), false);
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        // A failed stream hides the indicator but leaves the wallet views hidden
                        // by onStart.
                        if (isViewAttached()) {
                            getView().showWalletLoadingIndicator(false);
                        }
                        Timber.e(t, "BaseCheckoutPresenter.getWallet.onError");
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Uses the profile's last-used wallet token to build sortedWalletCards in a fixed order: an
     * optional leading card, credit cards, gift cards, Google placeholders, then action
     * placeholders, with the Google group moved to the front when the last-used token is "native".
     */
    private void sortWalletPaymentCards() {
        // get gift card balance of first gift card found
        getCompositeDisposable().add(accountRepository.getProfileInfo(false)
                .subscribeWith(new DisposableSubscriber<DataResult<ProfileInfo>>() {
                    @Override
                    public void onNext(DataResult<ProfileInfo> profileInfoDataResult) {
                        if (!isViewAttached()) {
                            return;
                        }

                        // Starting a fresh list each time means a repeated profile emission
                        // replaces the order rather than adding to it.
                        sortedWalletCards = new ArrayList<>();
                        String lastUsedWalletTokenId = null;

                        // Profile errors are only logged and sorting continues; with null data no
                        // leading card is chosen outside the guest case.
                        if (!CollectionUtils.isEmpty(profileInfoDataResult.getErrors())
                                || profileInfoDataResult.getData() == null) {
                            Timber.e("BaseCheckoutPresenter.sortWalletPaymentCards.onNext");
                        }

                        // A guest with a one-time card always gets that card first;
                        // lastUsedWalletTokenId stays null on this branch, so the Google group is
                        // later appended rather than put in front.
                        if (isGuestUser() && oneTimePaymentCard != null) {
                            sortedWalletCards.add(0, oneTimePaymentCard);
                            // Remove card from dataset
                            paymentCards.remove(oneTimePaymentCard);
                        } else {
                            ProfileInfo profileInfo = profileInfoDataResult.getData();
                            if (profileInfo != null) {
                                lastUsedWalletTokenId = profileInfo.realmGet$lastUsedWalletTokenId();
                                // A size of 1 here means the one-time card appended by getWallet
                                // is the only entry.
                                if (StringUtils.isEmpty(lastUsedWalletTokenId)
                                        && oneTimePaymentCard != null
                                        && paymentCards.size() == 1) {
                                    // NO last used wallet token, NO saved payment methods
                                    // USE virtual card as default
                                    sortedWalletCards.add(0, oneTimePaymentCard);
                                    // Remove card from dataset
                                    paymentCards.remove(oneTimePaymentCard);
                                } else {
                                    // Token ids are compared as strings ignoring case, so a token
                                    // 123 matches a last-used value "123"; with no match nothing
                                    // leads the list.
                                    WalletCard lastWalletCard = CollectionUtils.find(
                                            paymentCards, walletCard -> String.valueOf(walletCard.realmGet$tokenId())
                                                    .equalsIgnoreCase(profileInfo.realmGet$lastUsedWalletTokenId()));
                                    if (lastWalletCard != null) {
                                        sortedWalletCards.add(0, lastWalletCard);
                                        // Remove card from dataset
                                        paymentCards.remove(lastWalletCard);
                                    }
                                }
                            }
                        }
                        // Placeholders are added to paymentCards before the group filters run, so
                        // the Google and action filters below can pick them up.
                        addPaymentActionCards(paymentCards);

                        // Credit Cards
                        sortedWalletCards.addAll(
                                CollectionUtils.filter(paymentCards, walletCard ->
                                        !walletCard.realmGet$isGiftCard()
                                                && !StringUtils.isEmpty(walletCard.realmGet$paymentMethod())));

                        // Gift Cards
                        sortedWalletCards.addAll(
                                CollectionUtils.filter(paymentCards, (walletCard) -> walletCard.realmGet$isGiftCard()));

                        // Google Cards
                        List<WalletCard> googleWalletCards =
                                CollectionUtils.filter(paymentCards, walletCard ->
                                        (walletCard.realmGet$cardHolderName() == "google"));
                        // Place it first if Google Pay is the last used payment
                        if ("native".equalsIgnoreCase(lastUsedWalletTokenId)) {
                            // A last-used token of "native" puts the Google group ahead of
                            // everything, including the leading card chosen above.
                            sortedWalletCards.addAll(0, googleWalletCards);
                        } else {
                            sortedWalletCards.addAll(googleWalletCards);
                        }

                        // GiftCard actions
                        sortedWalletCards.addAll(CollectionUtils.filter(paymentCards, (walletCard ->
                                (walletCard.realmGet$cardHolderName() == "action"))));

                        // Get gift card balance if available
                        String giftCardAccountNumber = "";
                        // Only the first gift card in sorted order is used, which is the leading
                        // card when that card is a gift card and otherwise the first gift card of
                        // the wallet.
                        WalletCard giftCard = CollectionUtils.find(sortedWalletCards, WalletCard::realmGet$isGiftCard);
                        if (giftCard != null) {
                            giftCardAccountNumber = giftCard.realmGet$accountNumber();
                        }
                        // With no gift card, or one without an account number, the list is shown
                        // at once; otherwise showing waits for the balance request.
                        if (StringUtils.isEmpty(giftCardAccountNumber)) {
                            // done loading gift card info
                            getView().showWalletLoadingIndicator(false);
                            getView().showWalletCards(sortedWalletCards);
                        } else {
                            getGiftCardBalance(giftCardAccountNumber);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed profile stream shows a generic error, and the wallet list is
                        // not shown.
                        if (isViewAttached()) {
                            getView().showWalletLoadingIndicator(false);
                            getView().showErrors(null, false);
                        }
                        Timber.e(t, "BaseCheckoutPresenter.sortWalletPaymentCards.onError");
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Fetches the balance for one account number and then shows sortedWalletCards whether or not
     * the balance was read, as long as a view is attached.
     */
    private void getGiftCardBalance(String accountNumber) {
        getCompositeDisposable().add(walletRepository.getGiftCardBalance(accountNumber)
                .subscribeWith(new DisposableSubscriber<DataResult<GiftCardBalance>>() {
                    @Override
                    public void onNext(DataResult<GiftCardBalance> walletCardBalance) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showWalletLoadingIndicator(false);

                        if (walletCardBalance.getErrors() == null && walletCardBalance.getData() != null) {
                            getView().showGiftCardBalance(walletCardBalance.getData().getCurrentBalance());
                        } else {
                            // -1.0 is passed whenever the balance is unavailable: an error list is
                            // present, even an empty one, or the data is null.
                            getView().showGiftCardBalance(-1.0);
                        }
                        getView().showWalletCards(sortedWalletCards);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (isViewAttached()) {
                            getView().showWalletLoadingIndicator(false);
                            getView().showGiftCardBalance(-1.0);
                            getView().showWalletCards(sortedWalletCards);
                        }
                        Timber.e(t, "CheckoutDeliveryConfirmationPresenter.getGiftCardBalance.onError");
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Appends a Google placeholder and a gift-card action placeholder, each a bare WalletCard
     * marked only by its holder name, unless a card with that marker is found; the find uses the
     * same literals as the group filters in sortWalletPaymentCards.
     */
    private void addPaymentActionCards(List<WalletCard> paymentCards) {
        if (paymentCards == null) {
            paymentCards = new ArrayList<>();
        }

        WalletCard cardGoogle = CollectionUtils.find(paymentCards, walletCard ->
                (walletCard.realmGet$cardHolderName() == "google"));
        if (cardGoogle == null) {
            cardGoogle = new WalletCard();
            cardGoogle.realmSet$cardHolderName("google");
            paymentCards.add(cardGoogle);
        }
        WalletCard cardGiftCardActions = CollectionUtils.find(paymentCards, walletCard ->
                (walletCard.realmGet$cardHolderName() == "action"));
        if (cardGiftCardActions == null) {
            cardGiftCardActions = new WalletCard();
            cardGiftCardActions.realmSet$cardHolderName("action");
            paymentCards.add(cardGiftCardActions);
        }
    }

    /**
     * Counts non-gift cards, and two or more means the limit is reached; a wallet with one credit
     * card and three gift cards counts 1 and gives false.
     */
    private boolean reachedCreditCardLimit(List<WalletCard> wallet) {
        return CollectionUtils.length(CollectionUtils.filter(wallet, walletCard -> !walletCard.realmGet$isGiftCard()))
                >= 2;
    }

    /**
     * Hook run by getCurrentOrderInfo after a found order is broadcast, receiving the flag that
     * method's caller passed.
     */
    protected abstract void updateCurrentOrderDetails(boolean refreshOrderWalletDetails);
}
