/*
 * Drives the account screen: it picks the guest or signed-in layout, loads reward, bonus and
 * loyalty-point counts from the repositories, enrolls the user in loyalty email and reacts to
 * reward-and-points updates from the event bus. Every repository result arrives through a
 * DisposableSubscriber added to the base presenter's composite disposable. Each of those callbacks
 * checks isViewAttached before touching the view, so results that land after detachView are
 * dropped. A separate subscription to the SessionManager's refreshing flag drives the loyalty
 * progress indicator; it lives in refreshingPointsDisposable and follows the attach/detach cycle
 * together with the bus registration.
 */
package com.bellavia.ordering.ui.feature.account;

import com.bellavia.ordering.manager.SessionManager;
import com.bellavia.ordering.model.event.Bus;
import com.bellavia.ordering.model.event.account.AccountBus;
import com.bellavia.ordering.model.event.home.RewardAndPointsUpdatedEvent;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.reward.Reward;
import com.bellavia.ordering.model.user.CommunicationChannel;
import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.model.user.SubscriptionContext;
import com.bellavia.ordering.network.model.customer.CustomerUpdateResponse;
import com.bellavia.ordering.network.model.loyalty.Challenge;
import com.bellavia.ordering.network.model.loyalty.LoyaltyPoints;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.LoyaltyRepository;
import com.bellavia.ordering.repository.PreferenceRepository;
import com.bellavia.ordering.repository.RewardRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;
import com.bellavia.ordering.util.CollectionUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class AccountPresenter extends BasePresenter<AccountContract.View> implements AccountContract.Presenter {

    private AccountRepository accountRepository;
    private RewardRepository rewardRepository;
    private PreferenceRepository preferenceRepository;
    private LoyaltyRepository loyaltyRepository;

    private SessionManager sessionManager;

    /**
     * Handle for the refreshing-flag subscription; null means no subscription is live, which
     * attachView uses to decide whether to subscribe again.
     */
    private Disposable refreshingPointsDisposable;

    public AccountPresenter(AccountRepository accountRepository, RewardRepository rewardRepository,
                            PreferenceRepository preferenceRepository, LoyaltyRepository loyaltyRepository,
                            SessionManager sessionManager) {
        this.accountRepository = accountRepository;
        this.rewardRepository = rewardRepository;
        this.preferenceRepository = preferenceRepository;
        this.loyaltyRepository = loyaltyRepository;
        this.sessionManager = sessionManager;
        // The subscription is kept in refreshingPointsDisposable; detachView disposes it and
        // attachView starts it again.
        setupRefreshingPointsFromServiceObserver();
    }

    @Override
    public void attachView(AccountContract.View view) {
        super.attachView(view);
        // The constructor already subscribed, so the first attach skips this; only an attach after
        // a detach, which cleared the handle, subscribes again.
        if (refreshingPointsDisposable == null) {
            setupRefreshingPointsFromServiceObserver();
        }
        // Registering after super.attachView means bus handlers such as rewardAndPointsUpdated
        // already see an attached view when events start arriving.
        Bus.register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        Bus.unregister(this);
        // Clearing the handle after disposing is what lets the next attachView subscribe again
        // instead of keeping a dead subscription.
        if (refreshingPointsDisposable != null) {
            refreshingPointsDisposable.dispose();
            refreshingPointsDisposable = null;
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void getAccountState() {
        // Signed-in users get a profile fetch plus the loyalty enrolled or not-enrolled state;
        // guests get only the guest layout and no network call.
        if (accountRepository.isLoggedIn()) {
            getProfileInfo();
            getAccountLoyaltyInfo();
        } else {
            getView().showGuestState();
        }
    }

    @Override
    public void getRewardsCount() {
        getCompositeDisposable().add(rewardRepository.getRewards(false)
                .subscribeWith(new DisposableSubscriber<DataResult<List<Reward>>>() {
                    @Override
                    public void onNext(DataResult<List<Reward>> result) {
                        if (!isViewAttached()) {
                            return;
                        }

                        // Any non-null error list, even an empty one, counts as failure here and
                        // the count is only logged, whereas getPoints treats an empty list as
                        // success.
                        if (result.getErrors() != null) {
                            Timber.w("Error(s) while loading reward count: %s", result.getErrors());
                        } else if (result.getData() != null) {
                            getView().showRewardsCount(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed stream is only logged; the view keeps its current state and no
                        // error is shown.
                        Timber.w(throwable, "Error(s) while loading reward count");
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void getBonuses() {
        getCompositeDisposable().add(loyaltyRepository.getLoyaltyChallenges()
                .subscribeWith(new DisposableSubscriber<DataResult<List<Challenge>>>() {
                    @Override
                    public void onNext(DataResult<List<Challenge>> result) {
                        if (!isViewAttached()) {
                            return;
                        }

                        // Same rule as getRewardsCount: a non-null error list suppresses the bonus
                        // count and is only logged.
                        if (result.getErrors() != null) {
                            Timber.w("Error(s) while loading bonus count: %s", result.getErrors());
                        } else if (result.getData() != null) {
                            getView().showBonusesCount(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Timber.w(throwable, "Error(s) while loading bonus count");
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void getPoints(boolean fromServer) {
        // While the SessionManager reports a points refresh in progress, the whole call does
        // nothing: no request, no points and no error.
        if (!sessionManager.isRefreshingPointsFromService()) {
            // With fromServer true the repository is not queried here; a rewards-and-points
            // refresh is requested through AccountBus, and only while a view is attached. With
            // false, points are read through loyaltyRepository.getLoyaltyPoints(false).
            if (fromServer) {
                if (isViewAttached()) {
                    AccountBus.getRewardsAndPoints();
                }
            } else {
                getCompositeDisposable().add(loyaltyRepository.getLoyaltyPoints(false)
                        .subscribeWith(new DisposableSubscriber<DataResult<LoyaltyPoints>>() {
                            @Override
                            public void onNext(DataResult<LoyaltyPoints> result) {
                                if (!isViewAttached()) {
                                    return;
                                }

                                // Here an empty error list means success: errors [] with data
                                // present shows the points, while one or more errors show the
                                // retrieval error instead.
                                if (!CollectionUtils.isEmpty(result.getErrors())) {
                                    getView().showLoyaltyPointsRetrievalError();
                                } else if (result.getData() != null) {
                                    getView().showPoints(result.getData());
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // Unlike the reward and bonus counts, a failed points stream is
                                // shown to the user as well as logged.
                                Timber.w(throwable, "Error(s) while loading loyalty points");
                                if (isViewAttached()) {
                                    getView().showLoyaltyPointsRetrievalError();
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
            }
        }
    }

    @Override
    public void enrollInLoyalty() {
        // Subscribes the email channel in the loyalty marketing context; success is confirmed by
        // reloading the profile rather than by reading the response body.
        getCompositeDisposable().add(preferenceRepository.subscribeToChannel(CommunicationChannel.EMAIL,
                SubscriptionContext.MARKETING_LOYALTY.getValue())
                .subscribeWith(new DisposableSubscriber<DataResult<CustomerUpdateResponse>>() {
                    @Override
                    protected void onStart() {
                        // onStart runs when the subscription begins, before any result, so the
                        // spinner appears as soon as the request is made.
                        super.onStart();

                        if (!isViewAttached()) {
                            return;
                        }

                        getView().showEnrollInLoyaltyLoadingIndicator(true);
                    }

                    @Override
                    public void onNext(DataResult<CustomerUpdateResponse> result) {
                        if (!isViewAttached()) {
                            return;
                        }

                        // The spinner is hidden before branching so both the error and success
                        // paths leave it off.
                        getView().showEnrollInLoyaltyLoadingIndicator(false);

                        if (result.getErrors() != null) {
                            getView().showErrors(result.getErrors());
                        } else {
                            // Reloading the profile refreshes the state passed to
                            // showGuacModeEnrolledState; the success message is shown without
                            // waiting for that reload to finish.
                            getProfileInfo();
                            getView().showLoyaltyEnrollmentSuccess();
                            start();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isViewAttached()) {
                            getView().showEnrollInLoyaltyLoadingIndicator(false);
                            // A thrown failure carries no error list, so null is passed to
                            // showErrors.
                            getView().showErrors(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Bus handler; it can only fire between attachView and detachView because registration follows
     * that cycle.
     */
    @Subscribe
    public void rewardAndPointsUpdated(final RewardAndPointsUpdatedEvent event) {
        if (!isViewAttached()) {
            return;
        }

        DataResult<LoyaltyPoints> pointsDataResult = event.pointsDataResult;
        // A missing points result leaves the points display untouched, but the rewards count below
        // is still reloaded.
        if (pointsDataResult == null) {
            // Do nothing.
        } else if (!CollectionUtils.isEmpty(pointsDataResult.getErrors())) {
            getView().showLoyaltyPointsRetrievalError();
        } else if (pointsDataResult.getData() != null) {
            // Successful data is not shown directly; points are reread through getPoints(false),
            // which itself does nothing while the SessionManager still reports a refresh.
            getPoints(false);
        }

        // Runs for every event, whatever the points outcome was.
        getRewardsCount();
    }

    private void setupRefreshingPointsFromServiceObserver() {
        // Flags are delivered on the Android main thread because onNext touches views; for example
        // true then false shows and then hides the loyalty progress.
        sessionManager.refreshingPointsFromServiceObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onNext(Boolean refreshing) {
                        if (isViewAttached()) {
                            getView().showLoyaltyStatusProgress(refreshing);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // subscribe with an Observer returns nothing, so onSubscribe is the only
                        // place to capture the handle that detachView disposes.
                        refreshingPointsDisposable = d;
                    }
                });
    }

    private void getProfileInfo() {
        // Both this fetch and enrollInLoyalty hide the enrollment spinner, so a profile reload
        // after enrollment also leaves it off.
        getCompositeDisposable().add(accountRepository.getProfileInfo(true)
                .subscribeWith(new DisposableSubscriber<DataResult<ProfileInfo>>() {
                    @Override
                    public void onNext(DataResult<ProfileInfo> result) {
                        if (!isViewAttached()) {
                            return;
                        }

                        getView().showEnrollInLoyaltyLoadingIndicator(false);

                        // A result with no errors but null data is still treated as failure, and
                        // showErrors then receives a null list.
                        if (result.getErrors() != null || result.getData() == null) {
                            getView().showErrors(result.getErrors());
                        } else {
                            getView().showGuacModeEnrolledState(result.getData().realmGet$isGuacMode());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isViewAttached()) {
                            getView().showEnrollInLoyaltyLoadingIndicator(false);
                            getView().showErrors(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void getAccountLoyaltyInfo() {
        // Answered synchronously from accountRepository, so this state appears immediately while
        // the profile fetch is still pending.
        if (accountRepository.isEnrolledInLoyalty()) {
            getView().showLoyaltyEnrolledState();
        } else {
            getView().showLoyaltyNotEnrolledState();
        }

    }

}
