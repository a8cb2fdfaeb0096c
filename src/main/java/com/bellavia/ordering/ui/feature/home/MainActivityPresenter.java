/*
 * Runs the home screen's start-up work and the background requests behind the view's actions.
 * start checks whether the app version is deprecated, and only after that check succeeds does it
 * check online status. It also registers the push channel id, tags the analytics login state,
 * refreshes announcements, and loads rewards, points and the wallet. Most requests are Flowables
 * whose DisposableSubscriber goes into the base presenter's composite disposable, and most
 * callbacks return early when no view is attached. rewardCount and selectedMetaDataGroup are
 * shared between methods. Session-wide flags such as the refreshing and wallet-refresh states live
 * in SessionManager.
 */
package com.bellavia.ordering.ui.feature.home;

import android.location.Location;

import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.manager.SessionManager;
import com.bellavia.ordering.model.event.announcement.AnnouncementBus;
import com.bellavia.ordering.model.event.bag.BagBus;
import com.bellavia.ordering.model.event.home.HomeBus;
import com.bellavia.ordering.model.event.menu.MenuBus;
import com.bellavia.ordering.model.marketing.Announcement;
import com.bellavia.ordering.model.menu.metadata.MetaDataGroup;
import com.bellavia.ordering.model.order.ActiveOrder;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.order.OrderMeal;
import com.bellavia.ordering.model.payment.WalletCard;
import com.bellavia.ordering.model.restaurant.EpopsMessage;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.reward.Reward;
import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.network.model.auth.SignUpResponse;
import com.bellavia.ordering.network.model.deprecation.DeprecatedVersionsResponse;
import com.bellavia.ordering.network.model.deprecation.VersionUpgradeInfo;
import com.bellavia.ordering.network.model.loyalty.LoyaltyPoints;
import com.bellavia.ordering.network.model.status.OnlineOrderingStatusResponse;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.AnnouncementRepository;
import com.bellavia.ordering.repository.LoyaltyRepository;
import com.bellavia.ordering.repository.MenuRepository;
import com.bellavia.ordering.repository.OrderRepository;
import com.bellavia.ordering.repository.PreferenceRepository;
import com.bellavia.ordering.repository.RestaurantRepository;
import com.bellavia.ordering.repository.RewardRepository;
import com.bellavia.ordering.repository.StatusRepository;
import com.bellavia.ordering.repository.WalletRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;
import com.bellavia.ordering.ui.feature.epops.EpopSubscriber;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.MenuUtils;
import com.bellavia.ordering.util.PCMUtil;
import com.bellavia.ordering.util.StringUtils;
import com.urbanairship.UAirship;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class MainActivityPresenter extends BasePresenter<MainActivityContract.View> implements MainActivityContract.Presenter {

    /**
     * Key looked up in the server's deprecated-versions map; its value matches this app's package
     * name.
     */
    protected static final String DEPRECATED_INFO_KEY = "com.bellavia.ordering";

    private StatusRepository statusRepository;
    private AccountRepository accountRepository;
    private AnnouncementRepository announcementRepository;
    private RewardRepository rewardRepository;
    private LoyaltyRepository loyaltyRepository;
    private WalletRepository walletRepository;
    private OrderRepository orderRepository;
    private PreferenceRepository preferenceRepository;
    private RestaurantRepository restaurantRepository;
    private MenuRepository menuRepository;
    private SessionManager sessionManager;
    private AnalyticsManager analyticsManager;

    /**
     * Number of valid rewards from the last error-free load in getRewardsCount; updateRewardFab
     * reads it. It stays 0 until a load succeeds, and a load with errors leaves the previous value
     * in place.
     */
    private int rewardCount;
    /**
     * Stored by checkOnlineStatus before the status request is made, so the view can read it back
     * after displayStatusAvailable. It is null when the start-up check passes null or after
     * clearSelectedGroup.
     */
    private MetaDataGroup selectedMetaDataGroup;

    /**
     * Only stores the collaborators; no request starts until start or another presenter method is
     * called.
     */
    public MainActivityPresenter(StatusRepository statusRepository, AccountRepository accountRepository,
                                 AnnouncementRepository announcementRepository, RewardRepository rewardRepository,
                                 LoyaltyRepository loyaltyRepository, WalletRepository walletRepository, OrderRepository orderRepository,
                                 PreferenceRepository preferenceRepository, RestaurantRepository restaurantRepository,
                                 MenuRepository menuRepository, SessionManager sessionManager, AnalyticsManager analyticsManager){
        this.statusRepository = statusRepository;
        this.accountRepository = accountRepository;
        this.announcementRepository = announcementRepository;
        this.rewardRepository = rewardRepository;
        this.loyaltyRepository = loyaltyRepository;
        this.walletRepository = walletRepository;
        this.orderRepository = orderRepository;
        this.preferenceRepository = preferenceRepository;
        this.restaurantRepository = restaurantRepository;
        this.menuRepository = menuRepository;
        this.sessionManager = sessionManager;
        this.analyticsManager = analyticsManager;
    }

    /**
     * The online status check is not started here; it runs from checkDeprecatedVersion's success
     * callback, and only when the app is not deprecated. Enrolled users go through
     * getRewardsAndPoints, which itself ends with getRewardsCount(false). Other users
     * force-refresh the count. Both paths end in getWalletInfo.
     */
    @Override
    public void start(){
        checkDeprecatedVersion();
        registerDeviceId();
        updateAuthenticationStateTag();
        refreshAnnouncements();
        if(accountRepository.isEnrolledInLoyalty()){
            getRewardsAndPoints();
        }else{
            getRewardsCount(true);
        }
    }

    /**
     * Each call adds another subscription to the subject, so calling it more than once per
     * attached view would handle every fulfillment emission more than once.
     */
    @Override
    public void setFulfillmentObserver(){
        getCompositeDisposable().add(restaurantRepository.fulfillmentBehaviorSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fulfillment -> {
                    // Emissions still marked as refreshing are skipped, so the view, the order
                    // history and the menu react only to a settled fulfillment. The menu is
                    // refreshed on every settled emission, and order history only when the session
                    // flag asks for it.
                    if (isViewAttached() && !fulfillment.isRefreshing()) {
                        getView().showFulfillmentDetails(fulfillment);
                        if (sessionManager.isRefreshOrderHistory()) {
                            getOrderHistory();
                        }
                        menuRepository.refreshMenu();
                    }
                }));
    }

    /**
     * Nothing is returned; the refreshed fulfillment reaches the view through the subject observed
     * in setFulfillmentObserver.
     */
    @Override
    public void getSelectedFulfillment(Location location){
        restaurantRepository.refreshFulfillment(false, location);
    }

    @Override
    public MetaDataGroup getSelectedMetaDataGroup(){
        return selectedMetaDataGroup;
    }

    @Override
    public void clearSelectedGroup(){
        selectedMetaDataGroup = null;
    }

    /**
     * The local refresh and the bus notice to the main fragments happen at once. The network
     * update that follows runs asynchronously, and this presenter never reads its result.
     */
    @Override
    public void refreshAnnouncements() {
        announcementRepository.refreshAnnouncement();
        AnnouncementBus.refreshMainFragments();
        updateAnnouncementsFromService();
    }

    @Override
    public boolean isGuestUser() {
        return accountRepository.isGuestUser();
    }

    @Override
    public boolean isDelivery(){
        return restaurantRepository.getOrderIsDelivery();
    }

    @Override
    public int getLocationPreference() {
        return preferenceRepository.getLocationPreference();
    }

    /**
     * source is passed back to the view unchanged so it can tell which caller asked; the start-up
     * check uses 2. A null result, null data or isOnline false all mean unavailable, and so does a
     * stream error.
     */
    @Override
    public void checkOnlineStatus(final int source, final MetaDataGroup selectedMetaDataGroup) {
        this.selectedMetaDataGroup = selectedMetaDataGroup;

        getCompositeDisposable().add(statusRepository.getOnlineStatus()
                .subscribeWith(new DisposableSubscriber<DataResult<OnlineOrderingStatusResponse>>() {
                    @Override
                    public void onNext(DataResult<OnlineOrderingStatusResponse> statusData) {
                        if(!isViewAttached())
                            return;

                        if(statusData == null || statusData.getData() == null || !statusData.getData().isOnline){
                            getView().displayStatusUnavailable(source);
                        }else{
                            getView().displayStatusAvailable(source);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if(isViewAttached())
                            getView().displayStatusUnavailable(source);
                    }

                    @Override
                    public void onComplete() {}
                }));
    }

    /**
     * Guests skip the reward request and get the scan FAB hidden. For other users, three rewards
     * of which two are valid give rewardCount 2, followed by updateRewardFab. getWalletInfo runs
     * for guests and non-guests alike, with the same forceRefresh value.
     */
    @Override
    public void getRewardsCount(boolean forceRefresh) {
        if(!accountRepository.isGuestUser()) {
            getCompositeDisposable().add(rewardRepository.getRewards(forceRefresh)
                    .subscribeWith(new DisposableSubscriber<DataResult<List<Reward>>>() {
                        @Override
                        public void onNext(DataResult<List<Reward>> listDataResult) {
                            if (!isViewAttached()) {
                                return;
                            }

                            // Errors are checked first, so a result carrying both errors and data
                            // is only logged and rewardCount keeps its old value.
                            if (listDataResult.getErrors() != null) {
                                Timber.w("Error(s) while loading reward count: %s", listDataResult.getErrors());
                            } else if (listDataResult.getData() != null) {
                                int rewardsCount = 0;
                                for (Reward reward : listDataResult.getData()) {
                                    // Only rewards whose realm isValid field is true are counted
                                    // toward rewardCount.
                                    if (reward.realmGet$isValid() ) {
                                        rewardsCount += 1;
                                    }
                                }
                                rewardCount = rewardsCount;
                                updateRewardFab();
                            }
                        }

                        // A stream error is dropped silently, and rewardCount and the FAB stay as
                        // they were.
                        @Override
                        public void onError(Throwable t) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
        }else{
            getView().displayScanFAB(false);
        }
        getWalletInfo(forceRefresh);
    }

    /**
     * The condition reduces to "not enrolled and rewardCount <= 0", so the FAB is hidden only in
     * that case. Enrolled users always see it, even with a count of 0. A user who is not enrolled
     * but has 1 valid reward sees it with count 1.
     */
    @Override
    public void updateRewardFab(){
        if (!isViewAttached()) {
            return;
        }
        // only show fab if items or opt-in
        if (!accountRepository.isEnrolledInLoyalty()
                && (accountRepository.isEnrolledInLoyalty() || rewardCount <= 0)) {
            getView().displayScanFAB(false);
        } else {
            getView().displayScanFAB(true);
            getView().displayRewardsItemsCount(rewardCount);
        }
    }

    @Override
    public boolean isEnrolledInLoyalty(){
        return accountRepository.isEnrolledInLoyalty();
    }

    @Override
    public boolean isEnrolledInGuacMode(){
        return accountRepository.isEnrolledInGuacMode();
    }

    /**
     * Returns without doing anything for a detached view or a user who is not logged in. If the
     * session reports a refresh already running, it only shows the loading state and does not
     * start a second request. onStart shows the loading state before the first emission.
     */
    @Override
    public void getOrderHistory() {
        if (!isViewAttached())
            return;

        if (!accountRepository.isLoggedIn())
            return;

        if (sessionManager.isRefreshingOrderHistory()) {
            getView().orderHistoryLoading();
            return;
        }

        getCompositeDisposable().add(orderRepository.getOrderHistory()
                .subscribeWith(new DisposableSubscriber<DataResult<List<Order>>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();

                        if (!isViewAttached())
                            return;

                        getView().orderHistoryLoading();
                    }

                    @Override
                    public void onNext(DataResult<List<Order>> orderHistory) {
                        if(!isViewAttached())
                            return;
                        getView().showOrderHistory(orderHistory);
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

    @Override
    public boolean hasSelectedRestaurant() {
        return restaurantRepository.hasSelectedRestaurant();
    }

    /**
     * The cached balance is read before the request so it can be compared after the response. For
     * example, a cache of 120 and a repository balance of 150 after the response trigger the
     * points notification. A cache of -1, or an unchanged balance, triggers nothing.
     */
    @Override
    public void getRewardsAndPoints() {

        if(accountRepository.isEnrolledInLoyalty()) {
            final int cachePoints = loyaltyRepository.getCurrentPointsBalance();
            // zip pairs the n-th rewards result with the n-th points result, so nothing reaches
            // onNext until both requests have emitted.
            getCompositeDisposable().add(Flowable.zip(
                    rewardRepository.getRewards(true),
                    loyaltyRepository.getLoyaltyPoints(true),
                    (rewardsDataResult, pointsDataResult) -> new RewardsPointsWrapper(rewardsDataResult, pointsDataResult))
                    .subscribeWith(new DisposableSubscriber<RewardsPointsWrapper>() {

                        @Override
                        protected void onStart() {
                            super.onStart();
                            // The flag is set before either request emits, and it is cleared again
                            // in onNext or onError.
                            sessionManager.setRefreshingPointsFromService(true);
                        }

                        @Override
                        public void onNext(RewardsPointsWrapper rewardsPointsWrapper) {
                            if (!isViewAttached()) {
                                return;
                            }

                            final DataResult<LoyaltyPoints> loyaltyPointsDataResult = rewardsPointsWrapper.pointsDataResult;
                            final DataResult<List<Reward>> rewardsDataResult = rewardsPointsWrapper.rewardsDataResult;

                            // The refreshing flag is reset here and in onError. A detached view
                            // returning early above leaves it set to true.
                            sessionManager.setRefreshingPointsFromService(false);

                            // The bus receives both results before the celebration or notification
                            // choice, even if either result holds errors.
                            HomeBus.updateRewardAndPoints(rewardsDataResult, loyaltyPointsDataResult);

                            int newRewardCount = rewardRepository.getNewRewardsCount();
                            long latestTimeStamp = rewardRepository.getOldRewardTimeStamp();

                            // A celebration for new rewards takes precedence; when it is shown,
                            // the points-change notification is not checked in the same pass.
                            if (newRewardCount > 0) {
                                getView().showRewardsCelebration(newRewardCount, latestTimeStamp);
                                // Resetting the count stops the next refresh from showing the same
                                // celebration again.
                                rewardRepository.setNewRewardsCount(0); // Resetting new reward count
                            } else if (loyaltyPointsDataResult != null && loyaltyPointsDataResult.getData() != null) {
                                LoyaltyPoints loyaltyPoints = loyaltyPointsDataResult.getData();
                                // The comparison uses the repository's balance read after the
                                // response, not fields of loyaltyPoints. loyaltyPoints is only
                                // handed to the notification.
                                final int pointsBalance = loyaltyRepository.getCurrentPointsBalance();
                                final int oldPointsBalance = cachePoints;

                                if (oldPointsBalance != -1 && oldPointsBalance != pointsBalance) {
                                    HomeBus.showPointsNotification(loyaltyPoints);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            sessionManager.setRefreshingPointsFromService(false);
                        }

                        @Override
                        public void onComplete() {
                        }
                    })
            );
        }

        // Runs without waiting for the zipped request, and also for users who are not enrolled, so
        // a second rewards request and the wallet load start here.
        getRewardsCount(false);
    }

    @Override
    public String getAnnouncementToShow() {
        return announcementRepository.getAnnouncementToShow();
    }

    @Override
    public Announcement.Theme getActiveAnnouncementTheme() {
        return announcementRepository.getActiveAnnouncementTheme();
    }

    /**
     * The subscription is held only so the composite disposable can dispose it; all three
     * callbacks are empty.
     */
    @Override
    public void updateAnnouncementsFromService() {
        getCompositeDisposable().add(announcementRepository.updateAnnouncementsFromService()
                .subscribeWith(new DisposableSubscriber<DataResult<List<Announcement>>>(){
                    @Override
                    public void onNext(DataResult<List<Announcement>> result) {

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

    @Override
    public boolean hasDisplayedEpopsMessages() {
        return restaurantRepository.hasDisplayedEpopsMessages();
    }

    @Override
    public int getCurrentRestaurantId() {
        return restaurantRepository.getCurrentRestaurantId();
    }


    @Override
    public boolean isLoggedIn() {
        return accountRepository.isLoggedIn();
    }

    @Override
    public boolean isGuestUserCreated() {
        return accountRepository.isGuestUserCreated();
    }

    /**
     * Success means no errors and non-null data, which launches the meal builder. Any other result
     * shows the result's errors, which may be null. A stream error hides the indicator, shows null
     * errors and is logged.
     */
    @Override
    public void createGuestUser() {
        getCompositeDisposable().add(accountRepository.createGuestUser()
                .subscribeWith(new DisposableSubscriber<DataResult<SignUpResponse>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();

                        if (!isViewAttached())
                            return;

                        getView().showLoadingIndicator(true);
                    }

                    @Override
                    public void onNext(DataResult<SignUpResponse> signUpResponseDataResult) {
                        if(!isViewAttached())
                            return;

                        getView().showLoadingIndicator(false);

                        if (signUpResponseDataResult.getErrors() == null && signUpResponseDataResult.getData() != null) {
                            getView().showMealBuilderForCategory(); // trigger meal builder launch
                        } else {
                            getView().showErrors(signUpResponseDataResult.getErrors());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showLoadingIndicator(false);
                            getView().showErrors(null);
                        }
                        Timber.e(e, "LoginPresenter.createGuestUser.onError");
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * The add-to-bag click is re-enabled after a data result, an error result and a stream error.
     * The only path that skips this is the early return for a detached view. Analytics are logged
     * with the outcome: true only when the copy returned data.
     */
    @Override
    public void addOrdersToBag(List<String> orderIds) {
        getCompositeDisposable().add(orderRepository.copyOrders(orderIds)
                .subscribeWith(new DisposableSubscriber<DataResult<Order>>() {
                    @Override
                    public void onNext(DataResult<Order> result) {
                        if (!isViewAttached()) {
                            return;
                        }

                        if (result.getData() != null) {
                            BagBus.displayBagFromOrdersAdded();
                            logAddToBag(orderIds, true);
                        } else {
                            getView().showErrors(result.getErrors());
                            logAddToBag(orderIds, false);
                        }

                        MenuBus.enableAddToBagClick();
                    }

                    @Override
                    public void onError(Throwable e) {
                        MenuBus.enableAddToBagClick();
                        logAddToBag(orderIds, false);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * The subscriber receives both the current view and this presenter; the presenter side is
     * onEpopMessageFetched below.
     */
    @Override
    public void getEpopsMessages(int restaurantId) {
        getCompositeDisposable().add(restaurantRepository.getEpopsMessages(restaurantId)
                .subscribeWith(new EpopSubscriber(getView(),this))
                );
    }

    /**
     * The flag is set to true when the list is null or empty and false when it has messages. The
     * list is passed to the view either way.
     */
    @Override
    public void onEpopMessageFetched(List<EpopsMessage> messages){
        if (!isViewAttached()) {
            return;
        }
        setHasDisplayedEpopsMessages(CollectionUtils.isEmpty(messages));
        getView().showEpopsMessages(messages);
    }

    @Override
    public void setHasDisplayedEpopsMessages(boolean hasDisplayed) {
        restaurantRepository.setHasDisplayedEpopsMessages(hasDisplayed);
    }

    /**
     * The profile is read without forcing a refresh. A non-guest whose profile has data uses the
     * profile's restaurant selection preference; anyone else uses the locally stored preference.
     * For example, a guest with stored preference 0 gets requestLocationUpdate, while preference 1
     * refreshes fulfillment without a location. Any refreshed fulfillment then arrives through the
     * subject observed in setFulfillmentObserver.
     */
    @Override
    public void getSelectedFulfillment(){
        getCompositeDisposable().add(accountRepository.getProfileInfo(false)
                .subscribeWith(new DisposableSubscriber<DataResult<ProfileInfo>>() {
                    @Override
                    public void onNext(DataResult<ProfileInfo> profileInfoDataResult) {
                        // This callback uses the view only when it is attached.
                        int selectedRestaurantPreference;
                        if (!accountRepository.isGuestUser() && profileInfoDataResult.getData() != null) {
                            selectedRestaurantPreference = profileInfoDataResult.getData().realmGet$restaurantSelectionPreference();
                        } else {
                            selectedRestaurantPreference = preferenceRepository.getLocationPreference();
                        }

                        if (selectedRestaurantPreference == 0) {
                            if (isViewAttached()) {
                                getView().requestLocationUpdate();
                            }
                        } else {
                            restaurantRepository.refreshFulfillment(false);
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
     * The order status screen opens only when the errors list is empty or null and data is
     * present. It is opened with source "push_notification" and true. Failures are only logged.
     */
    @Override
    public void getDeliveryNotificationActiveOrder(String orderId) {
        getCompositeDisposable().add(orderRepository.getDeliveryActiveOrder(orderId).subscribeWith(new DisposableSubscriber<DataResult<ActiveOrder>>() {
            @Override
            public void onNext(DataResult<ActiveOrder> response) {
                if (!isViewAttached()) {
                    return;
                }

                if (CollectionUtils.isEmpty(response.getErrors()) && response.getData() != null) {
                    getView().showOrderStatus(response.getData().getOrderId(), "push_notification", true);
                } else {
                    Timber.e("Error(s) while getting delivery order" + response.getErrors());
                }
            }

            @Override
            public void onError(Throwable t) {
                Timber.e(t, "MainActivityPresenter.getDeliveryNotificationActiveOrder.onError");
            }

            @Override
            public void onComplete() {

            }
        }));

    }

    /**
     * Only for logged-in users; the order repository's most recent restaurant id is handed to the
     * save call.
     */
    @Override
    public void getAndSaveMostRecentRestaurant() {
        if(accountRepository.isLoggedIn()){
            int mostRecentRestaurant = orderRepository.getMostRecentRestaurant();
            orderRepository.getAndSaveLastUsedRestaurantId(mostRecentRestaurant);
        }
    }

    /**
     * Call server to determine if app version is deprecated.
     */
    private void checkDeprecatedVersion() {
        // The hard-coded current version 8.2.0 is compared with the server's minVersion using the
        // version comparator. With minVersion 8.3.0 the compare is below 0, so the view handles
        // deprecation and the online check is skipped. With minVersion 8.2.0 the compare is 0 and
        // the online check runs. When the result or its data is null, or the stream errors, no
        // online check runs at all.
        getCompositeDisposable().add(statusRepository.getDeprecatedVersions().subscribeWith(new DisposableSubscriber<DataResult<DeprecatedVersionsResponse>>() {
            @Override
            public void onNext(DataResult<DeprecatedVersionsResponse> deprecatedVersionsInfo) {
                if (!isViewAttached()) {
                    return;
                }
                if (deprecatedVersionsInfo != null && deprecatedVersionsInfo.getData() != null) {
                    final Map<String, VersionUpgradeInfo> appDeprecationInfoMap = deprecatedVersionsInfo.getData().deprecatedVersions;

                    // containsKey alone is not enough, so the fetched value is also null-checked
                    // below.
                    boolean hasDeprecationInfo = !CollectionUtils.isEmpty(appDeprecationInfoMap) && appDeprecationInfoMap.containsKey(DEPRECATED_INFO_KEY);
                    if (hasDeprecationInfo) {
                        final VersionUpgradeInfo appDeprecationInfo = appDeprecationInfoMap.get(DEPRECATED_INFO_KEY);
                        if (appDeprecationInfo != null) {
                            boolean needUpdate = StringUtils.getVersionNumberComparator().compare("8.2.0", appDeprecationInfo.minVersion) < 0;
                            if (needUpdate) {
                                getView().handleAppDeprecation(appDeprecationInfo);
                                return;
                            }
                        }
                    }

                    // Determine if online
                    checkOnlineStatus(2, null);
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

    /**
     * The network is used when the caller forces it or the session marks the wallet stale. For
     * example, forceRefresh false with the session flag true still fetches from the network. An
     * error-free result then clears the flag. A result with errors only logs them, so the flag
     * stays set for the next call.
     */
    private void getWalletInfo(boolean forceRefresh) {
        boolean shouldUpdateWalletFromNetwork = forceRefresh || sessionManager.getShouldRefreshWallet();
        getCompositeDisposable().add(walletRepository.getWallet(shouldUpdateWalletFromNetwork)
                .subscribeWith(new DisposableSubscriber<DataResult<List<WalletCard>>>() {
                    @Override
                    public void onNext(DataResult<List<WalletCard>> walletResult) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if(CollectionUtils.isEmpty(walletResult.getErrors())){
                            // if successful and cache was updated
                            if (shouldUpdateWalletFromNetwork) {
                                sessionManager.setShouldRefreshWallet(false);
                            }


                        } else{
                            Timber.e(walletResult.getErrors().toString());
                        }
                    }


                    @Override
                    public void onError(Throwable t) {
                        Timber.e(t, "MainActivityPresenter.getWalletInfo.onError");
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Fetches recent orders and, for each non-empty id, takes the first order whose id matches
     * case-insensitively. Each meal of that order adds one label. Preconfigured meals use their
     * own name; others use the display name of the first category returned for the meal from the
     * current menu metadata. That path needs the menu data subject to already hold a value.
     */
    private void logAddToBag(List<String> orderIds, boolean isSuccess) {
        getCompositeDisposable().add(orderRepository.getRecentOrders()
                .subscribeWith(new DisposableSubscriber<DataResult<List<Order>>>() {
                    @Override
                    public void onNext(DataResult<List<Order>> result) {
                        List<Order> orderHistory = result.getData();
                        // Nothing is logged to the view when either the recent orders or the
                        // requested ids are null or empty.
                        if (!CollectionUtils.isEmpty(orderHistory) && !CollectionUtils.isEmpty(orderIds)) {
                            List<String> itemLabels = new ArrayList<>();
                            for (String orderId : orderIds) {
                                if (!StringUtils.isEmpty(orderId)) {
                                    Order order = CollectionUtils.filterFirst(orderHistory,
                                            o -> orderId.equalsIgnoreCase(o.getOrderId()));
                                    if (order != null && !CollectionUtils.isEmpty(order.getMeals())) {
                                        for (OrderMeal meal : order.getMeals()) {
                                            itemLabels.add(PCMUtil.isPCM(meal)
                                                    ? meal.getPreconfiguredMealName()
                                                    : MenuUtils.Companion.getCategoryForMeal(meal, menuRepository.getMenuDataSubject().getValue().getMetaData()).getFirst().getDisplayName());
                                        }
                                    } else {
                                        Timber.e("Order not found in order history");
                                    }
                                }
                            }
                            // This runs once, after the loop, and passes the labels of every
                            // order id together.
                            if (isViewAttached()) {
                                getView().logAddOrderToBag(itemLabels, isSuccess);
                            }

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

    /**
     * Registers only when the account repository has no device id recorded, using the push
     * manager's channel id. The subscription goes into a local composite disposable that is never
     * stored. Disposing the presenter therefore does not cancel this request.
     */
    private void registerDeviceId() {
        if (!accountRepository.hasRegisteredDeviceId()) {
            String deviceId = UAirship.shared().getPushManager().getChannelId();
            CompositeDisposable compositeDisposable = new CompositeDisposable();
            compositeDisposable.add(accountRepository.registerDeviceId(deviceId)
                    .subscribeWith(new DisposableSubscriber<DataResult<Void>>() {
                        @Override
                        public void onNext(DataResult<Void> voidDataResult) {
                            // Intentional no-op
                        }

                        @Override
                        public void onError(Throwable t) {
                            Timber.e(t, "MainActivityPresenter.registerDeviceId.onError");
                        }

                        @Override
                        public void onComplete() {

                        }
                    })
            );
        }
    }

    /**
     * Holds the rewards and points results together so zip can hand both to one onNext.
     */
    private class RewardsPointsWrapper {
        DataResult<List<Reward>> rewardsDataResult;
        DataResult<LoyaltyPoints> pointsDataResult;

        RewardsPointsWrapper(DataResult<List<Reward>> listDataResult, DataResult<LoyaltyPoints> loyaltyPointsDataResult) {
            this.rewardsDataResult = listDataResult;
            this.pointsDataResult = loyaltyPointsDataResult;
        }
    }

    /**
     * Adding or removing the same tag on every start keeps the analytics channel in step with the
     * current login state.
     */
    private void updateAuthenticationStateTag() {
        // Tag the analytics channel as signed_in if authenticated.
        if (accountRepository.isLoggedIn()) {
            analyticsManager.addTag("signed_in");
        } else {
            analyticsManager.removeTag("signed_in");
        }
    }

}
