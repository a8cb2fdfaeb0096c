/*
 * Home screen that shows a call-to-action card for signed-out users, for signed-in users with or
 * without a recent order, and for active pickup or delivery orders. A presenter drives it by
 * calling back through the view methods. Views are bound in onViewCreated and released in
 * onDestroyView, and the event bus is subscribed only between onStart and onStop. presenter.start
 * runs on every resume. A card tap disables the card, shows the loading indicator and posts an
 * online-ordering check; the success, fail and enable events then add the order to the bag or
 * restore the card. Other bus events slide the cards with the menu pager, show a timed points
 * tooltip, refresh delivery status and open restaurant search.
 */
package com.bellavia.ordering.ui.feature.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.model.event.Bus;
import com.bellavia.ordering.model.event.announcement.MapEvent;
import com.bellavia.ordering.model.event.bag.BagBus;
import com.bellavia.ordering.model.event.checkout.DeliveryOrderStatusEvent;
import com.bellavia.ordering.model.event.home.HomeBus;
import com.bellavia.ordering.model.event.home.MainFragmentBackClickEvent;
import com.bellavia.ordering.model.event.home.OnlineOrderingStatusFailEvent;
import com.bellavia.ordering.model.event.home.OnlineOrderingStatusSuccessEvent;
import com.bellavia.ordering.model.event.home.ShowPointsNotificationEvent;
import com.bellavia.ordering.model.event.menu.EnableAddToBagClickEvent;
import com.bellavia.ordering.model.event.menu.MenuBus;
import com.bellavia.ordering.model.event.menu.MenuHorizontalScrollEvent;
import com.bellavia.ordering.model.event.menu.MenuVerticalScrollEvent;
import com.bellavia.ordering.model.event.menu.OrderHistoryUpdateEvent;
import com.bellavia.ordering.model.event.orderhistory.OrderHistoryBus;
import com.bellavia.ordering.model.marketing.Announcement;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.reward.Reward;
import com.bellavia.ordering.network.model.ErrorCode;
import com.bellavia.ordering.ui.feature.base.BaseFragment;
import com.bellavia.ordering.ui.feature.login.LoginActivity;
import com.bellavia.ordering.ui.feature.restaurant.RestaurantSearchActivity;
import com.bellavia.ordering.ui.feature.rewards.DisplayLoyaltyRewardFragment;
import com.bellavia.ordering.ui.feature.rewards.RewardsInfoActivity;
import com.bellavia.ordering.ui.feature.signup.SignUpActivity;
import com.bellavia.ordering.ui.view.ctacard.CallToActionCardView;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.ErrorUtil;
import com.bellavia.ordering.util.OrderUtil;
import com.bellavia.ordering.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class MainFragment extends BaseFragment<MainContract.Presenter> implements MainContract.View {

    /**
     * Time in milliseconds the points tooltip stays visible.
     */
    private static final int POINTS_NOTIFICATION_DURATION = 5000;

    /**
     * Translation ratio applied while the menu pager is at the first position
     */
    private static final int X_IN = 2;

    /**
     * Translation ratio applied while the menu pager is at the second position
     */
    private static final int X_OUT = 2;

    @BindView(R.id.cta_card)
    CallToActionCardView ctaCard;

    @BindView(R.id.cta_card_chipotle_rewards)
    View ctaChipotleRewards;

    @BindView(R.id.view_menu)
    TextView viewMenu;

    @BindView(R.id.loading_indicator)
    View loadingIndicatorView;

    @BindView(R.id.unauthorized_loyalty)
    View unauthorizedLoyalty;

    @BindView(R.id.loyalty_points_tooltip)
    View loyaltyToolTip;

    @BindView(R.id.points_status)
    TextView pointStatus;

    /**
     * Filled by component.inject in injectPresenter; clearPresenter sets it back to null.
     */
    @Inject
    MainContract.Presenter presenter;

    @Inject
    AnalyticsManager analyticsManager;

    /**
     * Active order last read in updateDeliveryStatus and used there for the id comparisons.
     */
    private Order currentCTAOrder;

    private Unbinder unbinder;

    /**
     * Full display height in pixels taken from the system resources, not the height of this
     * fragment's view.
     */
    private float screenHeight;

    /**
     * Posts the delayed hide of the points tooltip. Because one handler is shared, each new
     * notification can cancel the hide still pending from the previous one.
     */
    private final Handler pointsHandler = new Handler();

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before the listener is set, since ctaCard is null until bound.
        unbinder = ButterKnife.bind(this, view);
        screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        ctaCard.setListener(ctaActionListener);
        setupBackClick(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribing here and unsubscribing in onStop means the @Subscribe handlers below run
        // only while the fragment is started.
        Bus.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen restarts the presenter and not only the
        // first display.
        getPresenter().start();
    }

    @Override
    public void onStop() {
        super.onStop();
        Bus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Detaches the card listener before unbinding so the card no longer calls back into this
        // fragment. The null check covers a card that is already cleared.
        if (ctaCard != null) {
            ctaCard.setListener(null);
            ctaCard = null;
        }
        // unbind nulls every bound view field and throws IllegalStateException if it is called a
        // second time.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public MainContract.Presenter injectPresenter(ManagerComponent component) {
        // component.inject fills both @Inject fields, and then the injected presenter is handed
        // back to the base class.
        component.inject(this);
        return presenter;
    }

    @Override
    public void clearPresenter() {
        presenter = null;
    }

    @Override
    public void showErrors(List<com.bellavia.ordering.network.model.Error> errors) {
        // Skips all error handling once the fragment has no context.
        if (getContext() != null) {
            // Re-enables the card that onCardClicked disabled, so a failed request does not leave
            // it unresponsive.
            ctaCard.setClickable(true);
            // Errors with code BASE_MENU_UNAVAILABLE are dropped before the emptiness test. An
            // empty list, or a list holding only such errors, shows nothing. A list with even one
            // other error shows the whole list, those codes included.
            if (CollectionUtils.isEmpty(CollectionUtils.filter(errors,
                    error -> error.getCode() != ErrorCode.BASE_MENU_UNAVAILABLE))) {
                return;
            }
            ErrorUtil.showErrors(getContext(), getLayoutInflater(), errors);
        }
    }

    @Override
    public void showMostRecentOrderCtaCard(Order recentOrder) {
        // Hides the signed-out panel and shows the card, then picks the signed-in variant
        // according to whether a recent order exists.
        unauthorizedLoyalty.setVisibility(View.GONE);
        ctaCard.setVisibility(View.VISIBLE);
        if (recentOrder != null) {
            displayAuthWithOrdersCta(recentOrder);
        } else {
            displayAuthNoOrdersCta();
        }
    }

    @Override
    public void showReadyTimes(String[] formattedTimes) {
        ctaCard.showReadyTimeBadge(formattedTimes);
    }

    @Override
    public void hideReadyTimes() {
        ctaCard.hideReadyTimeBadge();
    }

    @Override
    public void showUnauthCtaCard() {
        // isAdded guards presenter callbacks that can arrive after the fragment is detached.
        if (isAdded()) {
            unauthorizedLoyalty.setVisibility(View.VISIBLE);
            ctaCard.setVisibility(View.GONE);
            // Clears any pickup info the card still shows from a signed-in state.
            resetPickupOrderInfo();
        }
    }

    @Override
    public void showPickupOrderCtaCard(String statusMessage) {
        // An empty status message leaves the card as it was.
        if (isAdded() && !StringUtils.isEmpty(statusMessage)) {
            unauthorizedLoyalty.setVisibility(View.GONE);
            ctaCard.setVisibility(View.VISIBLE);
            ctaCard.showPickupOrderCta(statusMessage);
        }
    }

    @Override
    public void showDeliveryOrderCtaCard(String deliveryStatus, String driverName) {
        // Only the driver name is checked. An empty name skips the update, while an empty
        // deliveryStatus is still passed to the card.
        if (isAdded() && !StringUtils.isEmpty(driverName)) {
            unauthorizedLoyalty.setVisibility(View.GONE);
            ctaCard.setVisibility(View.VISIBLE);
            ctaCard.showDeliveryOrderCta(deliveryStatus, driverName);
        }
    }

    @Override
    public void showLoyaltyReward(Reward reward) {
        if (getFragmentManager() != null) {
            // The tag lookup keeps a second reward dialog from stacking on one that is already
            // showing.
            if (getFragmentManager().findFragmentByTag(DisplayLoyaltyRewardFragment.TAG) == null) {
                DisplayLoyaltyRewardFragment.newInstance(reward).show(getFragmentManager(), DisplayLoyaltyRewardFragment.TAG);
            }
        }
    }

    @Override
    public void showLoadingIndicator(boolean show) {
        if (isAdded()) {
            loadingIndicatorView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onMenuLoaded() {
        // Hands the presenter's loaded menu and metadata to the card.
        ctaCard.setMenu(getPresenter().getMenu());
        ctaCard.setMetadata(getPresenter().getMetaData());
    }

    /**
     * Bound to two views, the signed-out order button and view_menu, so both start a new order.
     * Only the recorded analytics event depends on login state.
     */
    @OnClick({R.id.unauthorized_order, R.id.view_menu})
    void clickStartNewOrder() {
        if (getPresenter().isLoggedIn()) {
            analyticsManager.record(AnalyticsManager.Event.HOME_AUTH_ORDER_CLICK);
        } else {
            analyticsManager.record(AnalyticsManager.Event.HOME_UNAUTH_ORDER_CLICK);
        }
        MenuBus.startNewOrder(true);
    }

    @OnClick(R.id.view_all_orders_button)
    void viewAllOrders() {
        analyticsManager.record(AnalyticsManager.Event.HOME_VIEW_ALL_ORDERS_CLICK);
        MenuBus.viewRecentOrders();
    }

    @OnClick(R.id.order_details)
    void showPickUpOrderDetails() {
        // Show Active order for order details
        OrderHistoryBus.orderDetailsClicked(getPresenter().getCachedActiveOrder().getOrderId());
    }

    @OnClick(R.id.chipotle_rewards)
    void showChipotleRewardsClicked() {
        startActivity(RewardsInfoActivity.createIntent(getContext(), 2));
    }

    @OnClick(R.id.guest_have_an_account)
    void onLoginClicked() {
        analyticsManager.record(AnalyticsManager.Event.HOME_LOGIN_CLICK);
        if (getContext() != null) {
            startActivity(LoginActivity.Companion.createIntent(getContext()));
        }
    }

    @OnClick(R.id.guest_sign_up)
    public void onSignUpClicked() {
        analyticsManager.record(AnalyticsManager.Event.HOME_SIGNUP_CLICK);
        startActivity(SignUpActivity.Companion.createIntent(getContext()));
    }

    @Subscribe
    public void mainNavScrollChanged(MenuHorizontalScrollEvent event) {
        // Scroll events can arrive after the view is gone; without this check the translations
        // would touch unbound views.
        if (getView() == null) {
            return;
        }

        int position = event.position;
        float positionOffset = event.positionOffset;
        int positionOffsetPixels = event.positionOffsetPixels;
        int measuredWidth = event.measuredWidth;

        // Slide the CTA cards along with the horizontal menu pager: sliding in toward zero from the
        // first position, sliding out to the left from the second position
        if (position == 0 && measuredWidth != 0) {
            // Example: with measuredWidth 1000 and positionOffsetPixels 250 at position 0, both
            // cards move to (1000 - 250) * 2 = 1500 px, and they reach 2000 px at offset 0. The
            // measuredWidth check skips the update before the pager has been measured.
            ctaCard.setTranslationX((measuredWidth - positionOffsetPixels) * X_IN);
            ctaChipotleRewards.setTranslationX((measuredWidth - positionOffsetPixels) * X_IN);
        } else if (position == 1) {
            // Example: at position 1 with offset 250, both cards sit at -500 px. Positions past 1
            // leave the translation where it was.
            ctaCard.setTranslationX(0 - ((positionOffsetPixels * X_OUT)));
            ctaChipotleRewards.setTranslationX(0 - ((positionOffsetPixels * X_OUT)));
        }
    }

    @Subscribe
    public void menuVerticalScrollChanged(MenuVerticalScrollEvent event) {
        float positionOffset = event.positionOffset;
        int positionOffsetPixels = event.positionOffsetPixels;
        float screenHeight = this.screenHeight;
    }

    @Subscribe
    public void onOnlineOrderingStatusSuccess(OnlineOrderingStatusSuccessEvent event) {
        if (!isAdded()) return;
        // Only checks with source 3, the value onCardClicked sends, are handled; checks from other
        // sources are ignored.
        if (3 == event.getSource()) {
            // With a cached order, its id goes to the bag as a one-element list, and the card
            // stays disabled with the loading indicator shown. enableCTAClick is the handler in
            // this class that restores both.
            if (null != getPresenter().getCachedOrder()) {
                ArrayList<String> orderIds = new ArrayList<>();
                orderIds.add(getPresenter().getCachedOrder().getOrderId());
                BagBus.addOrdersToBag(orderIds);
            } else {
                // With no cached order there is nothing to add, so the card is restored at once.
                ctaCard.setClickable(true);
                showLoadingIndicator(false);
            }
        }
    }

    @Subscribe
    public void onOnlineOrderingStatusFail(OnlineOrderingStatusFailEvent event) {
        if (!isAdded()) return;
        // Uses the same source filter as the success handler; a failed check only restores the
        // card.
        if (3 == event.getSource()) {
            ctaCard.setClickable(true);
            showLoadingIndicator(false);
        }
    }

    @Subscribe
    public void orderHistoryUpdated(OrderHistoryUpdateEvent event) {
        //update recent order
        getPresenter().getActiveOrders();
    }

    @Subscribe
    public void enableCTAClick(EnableAddToBagClickEvent event) {
        // Undoes the disabled card and the loading indicator set by onCardClicked.
        ctaCard.setClickable(true);
        showLoadingIndicator(false);
    }

    @Subscribe
    public void showPointsNotification(ShowPointsNotificationEvent event) {
        // Only show notification when the Main page is visible
        if (!getUserVisibleHint()) return;

        // The presenter builds the message from the event's points; an empty result shows nothing.
        String pointsString = getPresenter().getNotificationMessage(getContext(), event.loyaltyPoints);

        if (!StringUtils.isEmpty(pointsString)) {
            pointStatus.setText(pointsString);
            // Cancels a hide still pending from an earlier notification so that it cannot hide
            // this one early.
            pointsHandler.removeCallbacksAndMessages(null);
            // Setting alpha to 0 before making the view visible makes the fade-in start from fully
            // transparent.
            loyaltyToolTip.setAlpha(0.0f);
            loyaltyToolTip.setVisibility(View.VISIBLE);
            // The 5000 ms countdown starts only when the fade-in ends. The tooltip then stays
            // fully visible for that long and is hidden without a fade.
            loyaltyToolTip.animate().alpha(1.0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    pointsHandler.removeCallbacksAndMessages(null);
                    pointsHandler.postDelayed(() -> {
                        // The hide can run after the view is destroyed, when unbind has set
                        // loyaltyToolTip to null, hence both checks.
                        if (isAdded() && null != loyaltyToolTip){
                            loyaltyToolTip.setVisibility(View.GONE);
                        }
                    }, POINTS_NOTIFICATION_DURATION);
                }
            });
        }
    }

    @Subscribe
    public void announcementMapsCTAClicked(MapEvent event) {

        // Needs the activity to launch the search; the result goes to the activity, not this
        // fragment, under request code 1013.
        if (getActivity() == null) return;
        switch (event.getCta()) {
            case START_DELIVERY:
            case START_PICKUP: {
                // 1 opens the delivery list, 0 the pickup list
                getActivity().startActivityForResult(RestaurantSearchActivity.createListIntent(getContext(),
                                 event.getCta() == Announcement.CTA.START_DELIVERY ? 1 : 0),
                                 1013);
                break;
            }
            // Opens the search without a list-mode argument. Any other CTA value does nothing.
            case OPEN_MAPS:
                getActivity().startActivityForResult(RestaurantSearchActivity.createIntent(getContext()),
                        1013);
                break;
            default:
        }
    }

    @Subscribe
    public void updateDeliveryStatus(DeliveryOrderStatusEvent event) {
        // With no cached active order there is nothing to match, so the event is dropped.
        if (presenter.getCachedActiveOrder() == null) return;
        currentCTAOrder = presenter.getCachedActiveOrder().getOrder();
        if (OrderUtil.isDeliveryOrder(currentCTAOrder)) {
            // The event applies only when both its order id and its delivery id equal those of the
            // cached delivery order, compared as strings. In that case the presenter fetches and
            // shows the delivery card.
            if (String.valueOf(currentCTAOrder.getOrderId()).equals(event.getOrderId())) {
                if (event.getDeliveryOrderId().equals(String.valueOf(currentCTAOrder.getDelivery().getDeliveryId()))) {
                    presenter.getAndDisplayDeliveryCtaCard(currentCTAOrder.getDelivery().getDeliveryId());
                }
            }
        }
    }

    /**
     * Set on ctaCard in onViewCreated and cleared in onDestroyView.
     */
    private CallToActionCardView.OnActionListener ctaActionListener = new CallToActionCardView.OnActionListener() {
        @Override
        public void onLoginClicked() {
            analyticsManager.record(AnalyticsManager.Event.HOME_LOGIN_CLICK);
            if (getActivity() != null && getContext() != null) {
                getActivity().startActivity(LoginActivity.Companion.createIntent(getContext()));
            }
        }

        @Override
        public void onSignUpClicked() {
            analyticsManager.record(AnalyticsManager.Event.HOME_SIGNUP_CLICK);
            if (getActivity() != null) {
                getActivity().startActivity(SignUpActivity.Companion.createIntent(getContext()));
            }
        }

        @Override
        public void onCardClicked() {
            // Disabling the card first blocks repeat taps until a status handler or enableCTAClick
            // restores it.
            ctaCard.setClickable(false);
            analyticsManager.record(AnalyticsManager.Event.HOME_REORDER_CLICK);
            showLoadingIndicator(true);
            // The 3 passed here is the source that the success and fail handlers match.
            HomeBus.checkOnlineOrderingStatus(3);
        }
    };

    private void setupBackClick(View view) {
        // The root view must be focusable and hold focus to receive key events; that is how the
        // back key reaches this listener.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener((v, keyCode, event) -> {
            // Only the key release is consumed. The press, and every other key, returns false and
            // is passed on.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                HomeBus.mainFragmentBackClicked(MainFragmentBackClickEvent.MainFragment.DEFAULT);
                return true;
            }
            return false;
        });
    }

    private void displayAuthWithOrdersCta(Order order) {
        // Clears stale pickup info before the card switches to the order view.
        resetPickupOrderInfo();

        ctaCard.showAuthorizedWithOrderCta(order);
        // Non-delivery orders ask the presenter for ready times; delivery orders hide the badge
        // instead.
        if (!getPresenter().isDelivery()) {
            getPresenter().getReadyTimes(order);
        } else {
            ctaCard.hideReadyTimeBadge();
        }
    }

    private void displayAuthNoOrdersCta() {
        ctaCard.showAuthorizedNoOrderCta();
        resetPickupOrderInfo();
    }

    private void resetPickupOrderInfo() {
        ctaCard.resetPickupOrderInfo();
    }
}
