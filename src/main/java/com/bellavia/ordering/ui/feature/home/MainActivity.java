/*
 * Runs the app's home screen: a horizontal pager with three pages and a header layer (nav icons,
 * fulfillment pill, background image and scan button) drawn above it. Page 0 is reached by the
 * account actions, page 2 by the bag actions, and page 1 holds a vertical pager whose scroll
 * events arrive over the event bus. Both pagers' callbacks move and fade the header, and the
 * resulting offsets and alphas are kept in fields that onResume reapplies and the saved instance
 * state carries across recreation. Bus events are received between onStart and onStop and are
 * mostly forwarded to the injected presenter, which answers through the contract's View methods.
 * Starting a meal or re-adding orders runs a chain of checks (online status, guest user,
 * restaurant choice, epops messages), and activity results resume that chain.
 */
package com.bellavia.ordering.ui.feature.home;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.model.event.Bus;
import com.bellavia.ordering.model.event.account.CheckGuacModeEnrollmentEvent;
import com.bellavia.ordering.model.event.account.ProfileInfoEvent;
import com.bellavia.ordering.model.event.account.loyalty.LoyaltyEnrollmentSuccessfulEvent;
import com.bellavia.ordering.model.event.announcement.AnnouncementOrderClickedEvent;
import com.bellavia.ordering.model.event.announcement.VerticalViewPagerPopulatedEvent;
import com.bellavia.ordering.model.event.bag.AddOrdersToBagEvent;
import com.bellavia.ordering.model.event.bag.AddedOrdersDisplayBagEvent;
import com.bellavia.ordering.model.event.bag.BagFragmentResumedEvent;
import com.bellavia.ordering.model.event.bag.GotoBagEvent;
import com.bellavia.ordering.model.event.bag.TotalMealCountEvent;
import com.bellavia.ordering.model.event.bonuses.DisplayBonusesEvent;
import com.bellavia.ordering.model.event.home.CheckOnlineOrderingStatusEvent;
import com.bellavia.ordering.model.event.home.GetRewardsAndPointsEvent;
import com.bellavia.ordering.model.event.home.HomeBus;
import com.bellavia.ordering.model.event.home.MainFragmentBackClickEvent;
import com.bellavia.ordering.model.event.home.ViewPagerTransferControlEvent;
import com.bellavia.ordering.model.event.menu.DisplayBagFromPCMEvent;
import com.bellavia.ordering.model.event.menu.MainMenuFragmentInstantiatedEvent;
import com.bellavia.ordering.model.event.menu.MenuBus;
import com.bellavia.ordering.model.event.menu.MenuVerticalPageSelectedEvent;
import com.bellavia.ordering.model.event.menu.MenuVerticalScrollEvent;
import com.bellavia.ordering.model.event.menu.MenuVerticalScrollStateEvent;
import com.bellavia.ordering.model.event.menu.PromptForMealNameEvent;
import com.bellavia.ordering.model.event.menu.StartNewOrderEvent;
import com.bellavia.ordering.model.event.menu.ViewRecentOrdersEvent;
import com.bellavia.ordering.model.event.orderhistory.GetOrderHistoryEvent;
import com.bellavia.ordering.model.event.orderhistory.OrderDetailsClickedEvent;
import com.bellavia.ordering.model.event.rewards.DisplayRewardsEvent;
import com.bellavia.ordering.model.marketing.Announcement;
import com.bellavia.ordering.model.menu.metadata.MetaDataGroup;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.restaurant.Address;
import com.bellavia.ordering.model.restaurant.EpopsMessage;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.model.user.Fulfillment;
import com.bellavia.ordering.network.model.ErrorCode;
import com.bellavia.ordering.network.model.deprecation.VersionUpgradeInfo;
import com.bellavia.ordering.service.StickerIndexingService;
import com.bellavia.ordering.ui.adapter.HorizontalPagerAdapter;
import com.bellavia.ordering.ui.adapter.VerticalPagerAdapter;
import com.bellavia.ordering.ui.feature.account.ProfileInfoActivity;
import com.bellavia.ordering.ui.feature.account.bonus.BonusesActivity;
import com.bellavia.ordering.ui.feature.base.BaseActivity;
import com.bellavia.ordering.ui.feature.epops.EpopActivity;
import com.bellavia.ordering.ui.feature.error.AppDeprecatedActivity;
import com.bellavia.ordering.ui.feature.error.AppDisabledActivity;
import com.bellavia.ordering.ui.feature.login.LoginActivity;
import com.bellavia.ordering.ui.feature.menu.GetMealNameFragment;
import com.bellavia.ordering.ui.feature.menu.mealbuilder.MealBuilderActivity;
import com.bellavia.ordering.ui.feature.orderstatus.OrderStatusActivity;
import com.bellavia.ordering.ui.feature.restaurant.RestaurantSearchActivity;
import com.bellavia.ordering.ui.feature.rewards.RewardsActivity;
import com.bellavia.ordering.ui.feature.rewards.RewardsEarnedCelebrationFragment;
import com.bellavia.ordering.ui.feature.rewards.RewardsInfoActivity;
import com.bellavia.ordering.ui.feature.rewards.scanrewards.RewardsScanActivity;
import com.bellavia.ordering.ui.view.DeliveryOrderStatusBottomSheetView;
import com.bellavia.ordering.ui.view.viewpager.HorizontalViewPager;
import com.bellavia.ordering.util.BoundLocationUtil;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.ErrorUtil;
import com.bellavia.ordering.util.PermissionUtil;
import com.bellavia.ordering.util.StoreUtil;
import com.bellavia.ordering.util.StringUtils;
import com.bellavia.ordering.util.ToastUtil;
import com.urbanairship.UAirship;

import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Implements the horizontal pager listener, the presenter's view contract and the location
 * helper's listener, so paging, presenter results and location updates all arrive here.
 */
public class MainActivity extends BaseActivity<MainActivityContract.Presenter> implements HorizontalViewPager.OnPageChangeListener,
        MainActivityContract.View, BoundLocationUtil.BoundLocationUtilListener {

    /**
     * Codes passed to getTranslationDistanceForAlignment: right and left give horizontal icon
     * offsets of half the screen width, top and bottom give vertical offsets of a full screen
     * height.
     */
    private static final int ALIGN_RIGHT = 0;
    private static final int ALIGN_LEFT = 1;
    private static final int ALIGN_TOP = 2;
    private static final int ALIGN_BOTTOM = 3;
    /**
     * Request code for the restaurant search opened from the fulfillment pill; on RESULT_OK,
     * onActivityResult posts HomeBus.navigateHomeScreen.
     */
    public static final int REQUEST_RESTAURANT_SELECTION_PILL = 1013;
    /**
     * Request codes for restaurant searches started by the meal builder chain and the
     * add-orders-to-bag chain; each result resumes its own chain in onActivityResult.
     */
    private static final int REQUEST_MENU_CATEGORY_RESTAURANT_SELECTION = 1011;
    private static final int REQUEST_ADD_ORDER_TO_BAG_RESTAURANT_SELECTION = 1012;
    /**
     * Multiplier in the alpha formulas; at 1 it leaves the offsets unchanged.
     */
    private static final int A_IN = 1;
    private static final int A_OUT = 1;
    /**
     * Keeps pages up to two positions from the current one alive, so with the pager's pages at
     * indices 0 to 2 all three stay created from any position.
     */
    private static final int OFFSCREEN_PAGE_LIMIT = 2;
    /**
     * Delay in milliseconds before the feedback dialog is shown for a notification launch.
     */
    private static final int FEEDBACK_DIALOG_DELAY = 500;
    /**
     * Pixels added to the display width for the background image, so a 1080-pixel screen gets a
     * 1580-pixel wide image.
     */
    private static final int SCREEN_OFFSET = 500;
    /**
     * Horizontal padding around a nav icon, in dp, converted to pixels in getIconOffset.
     */
    private static final int NAVIGATION_ICON_HORIZONTAL_PADDING = 16;

    /**
     * Query parameter of a deep link URI that carries a promo code to apply once the bag is shown.
     */
    private static final String OFFER_CODE_QUERY_PARAM = "code";
    /**
     * Intent extra keys, each prefixed with the simple class name; most are read and then removed
     * so they act once for a given intent.
     */
    public static final String EXTRA_GOTO_BAG = MainActivity.class.getSimpleName() + ".EXTRA_GOTO_BAG";
    public static final String EXTRA_GOTO_WHATS_NEW = MainActivity.class.getSimpleName()+".EXTRA_GOTO_WHATS_NEW";
    public static final String EXTRA_GOTO_MAIN_MENU = MainActivity.class.getSimpleName() + ".EXTRA_GOTO_MAIN_MENU";
    private static final String EXTRA_GOTO_ACCOUNT = MainActivity.class.getSimpleName() + ".EXTRA_GOTO_ACCOUNT";
    private static final String EXTRA_IS_FROM_NOTIFICATION = MainActivity.class.getSimpleName() + ".EXTRA_IS_FROM_NOTIFICATION";
    public static final String EXTRA_IS_FROM_CHECKOUT = MainActivity.class.getSimpleName() + ".EXTRA_IS_FROM_CHECKOUT";
    public static final String EXTRA_ORDER_ID = MainActivity.class.getSimpleName() + ".EXTRA_ORDER_ID";
    /**
     * Key for the order id from a delivery notification; its suffix differs from EXTRA_ORDER_ID,
     * so the two extras do not collide.
     */
    private static final String EXTRA_DELIVERY_ORDER_ID = MainActivity.class.getSimpleName() + ".ORDER_ID";
    public static final String EXTRA_IS_FROM_MEAL_BUILDER = MainActivity.class.getSimpleName() + ".EXTRA_IS_FROM_MEAL_BUILDER";

    /**
     * Bundle keys for the header state written in onSaveInstanceState and read in
     * onRestoreInstanceState.
     */
    private static final String STATE_UPDATED_X = "updated_X";
    private static final String STATE_UPDATED_BACKGROUND_IMG_X = "updated_background_img_X";
    private static final String STATE_UPDATED_BACKGROUND_IMG_Y = "updated_background_img_Y";
    private static final String STATE_CURRENT_VERTICAL_PAGE = "current_vertical_page";
    private static final String STATE_UPDATED_NAV_ICONS_WHITE_ALPHA = "updated_nav_icons_white_alpha";
    private static final String STATE_UPDATED_FULFILLMENT_CONTAINER_ALPHA = "updated_fulfillment_container_alpha";
    private static final String STATE_UPDATED_FULFILLMENT_PILL_WHITE_ALPHA = "updated_fulfillment_pill_white_alpha";

    /**
     * Filled by the component in injectPresenter; clearPresenter sets it to null, and some methods
     * here read it directly rather than through getPresenter.
     */
    @Inject
    MainActivityContract.Presenter presenter;
    @Inject
    AnalyticsManager analyticsManager;

    /**
     * Horizontal page that the current scroll began on; it starts at 1 to match the page that
     * initViewPager selects.
     */
    private int startPage = 1;
    /**
     * Page type of the vertical pager: 1, 2 or 3, mapped through VerticalPagerAdapter, and 0 until
     * a vertical event or restored state sets it.
     */
    private int currentPageVertical;
    /**
     * Vertical page type at the start of a drag, compared at idle to decide whether a swipe
     * analytics event is recorded.
     */
    private int startPageVertical;
    /**
     * The scrolling flags let onPageScrolled and menuVerticalScrollChanged move the header; the
     * dragging flags mark a finger-driven scroll, the only kind whose analytics are recorded.
     */
    private boolean isScrollingHorizontal;
    private boolean isDraggingHorizontal;
    private boolean isScrollingVertical;
    private boolean isDraggingVertical;

    /**
     * Physical screen size in pixels from the system display metrics; every translation distance
     * is derived from these.
     */
    private float screenWidth;
    private float screenHeight;

    /**
     * Set from the splash extra in processSplashIntent; it stays false unless that extra is
     * present and true.
     */
    public boolean isFromSplash;

    /**
     * Last applied header transforms. The scroll and selection handlers write them, onResume
     * reapplies them and the instance state saves them; only the container alpha starts at 1.
     */
    private int updatedX;
    private int updatedBackgroundImgX;
    private float updatedBackgroundImgY;
    private float updatedNavIconsWhiteAlpha;
    private float updatedFulfillmentContainerAlpha = 1f;
    private float updatedFulfillmentPillWhiteAlpha;

    @BindView(R.id.viewpagerHorizontal) HorizontalViewPager viewPager;
    @BindView(R.id.nav_moving_icon_container) View navIconContainer;
    @BindView(R.id.nav_back) ImageView navBack;
    @BindView(R.id.nav_forward) ImageView navForward;
    @BindView(R.id.nav_account_white) ImageView navAccountWhite;
    @BindView(R.id.nav_bag_white) ImageView navBagWhite;
    @BindView(R.id.nav_account_brown) ImageView navAccountBrown;
    @BindView(R.id.nav_bag_brown) ImageView navBagBrown;
    @BindView(R.id.selected_fulfillment_container) View selectedFulfillmentContainer;
    @BindView(R.id.pickup_or_delivery) View pickupOrDelivery;
    @BindView(R.id.fulfillment_container) View fulfillmentContainer;
    @BindView(R.id.meal_items_count) TextView mealItemsCount;
    @BindView(R.id.heading_img) ImageView navBackgroundImg;
    @BindView(R.id.order_icon) ImageView orderIcon;
    @BindView(R.id.selected_fulfillment_label) TextView selectedFulfillmentLabel;
    @BindView(R.id.selected_fulfillment_address) TextView selectedFulfillmentAddress;
    @BindView(R.id.pickup_or_delivery_brown) View pickupOrDeliveryBrown;
    @BindView(R.id.pickup_or_delivery_white) View pickupOrDeliveryWhite;
    @BindView(R.id.nav_sign_in) TextView navSignIn;
    @BindView(R.id.rewards_items_count) TextView rewardsItemsCount;
    @BindView(R.id.scan_fab) View scanFAB;


    /**
     * Most recent location from the bound location helper; a null update does not overwrite it.
     */
    private Location location;
    private BoundLocationUtil boundLocation;
    /**
     * Promo code from a deep link, kept until the bag fragment reports it has resumed and then
     * cleared.
     */
    private String pendingPromoCode;
    /**
     * Order ids waiting to be added to the bag while the restaurant and epops checks run; set to
     * null once they are added.
     */
    private List<String> addOrdersToBagList;

    /**
     * Handler and runnable for navigation posted from onActivityResult; onDestroy removes the
     * pending runnable and drops both.
     */
    private Handler navigationHandler;
    private Runnable navigationRunnable;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing instance to the front and finishes the activities
     * above it rather than stacking a new copy.
     */
    public static Intent createIntent(Context context, boolean isForMultiActivityTask) {
        Intent intent = new Intent(context, MainActivity.class);
        if (isForMultiActivityTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return intent;
    }

    /**
     * The notification flag is read by processFeedbackIntent, which shows the feedback dialog
     * after a short delay.
     */
    @SuppressWarnings("ConstantConditions")
    public static Intent createIntentForNotification(@NonNull Context context) {
        Intent intent = createIntent(context, true);
        intent.putExtra(EXTRA_IS_FROM_NOTIFICATION, true);
        return intent;
    }

    /**
     * Always clears the top. The order id extra is read in processDeliveryNotificationIntent, and
     * the presenter looks up the active delivery order only when the id is non-empty.
     */
    public static Intent createIntentForDeliveryNotification(Context context, String orderId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_DELIVERY_ORDER_ID, orderId);
        return intent;
    }

    /**
     * processOrderStatusIntent removes the checkout flag and opens the order status screen for the
     * given id with source "order_status".
     */
    @SuppressWarnings("ConstantConditions")
    public static Intent createIntentForCheckout(@NonNull Context context, @NonNull String orderId) {
        Intent intent = createIntent(context, true);
        intent.putExtra(EXTRA_IS_FROM_CHECKOUT, true);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        return intent;
    }

    /**
     * The main menu extra is used only when the menu categories fragment announces itself, because
     * navigating the menu needs that fragment to exist.
     */
    @SuppressWarnings("ConstantConditions")
    public static Intent createIntentForMainMenu(@NonNull Context context) {
        Intent intent = createIntent(context, true);
        intent.putExtra(EXTRA_GOTO_MAIN_MENU, true);
        return intent;
    }

    /**
     * Sets the bag extra. displayRequestedFragment jumps to the bag on each resume while the extra
     * remains, and the menu categories fragment event later removes it and resets the menu to its
     * top level.
     */
    @SuppressWarnings("ConstantConditions")
    public static Intent createIntentForMealBuilder(@NonNull Context context) {
        Intent intent = createIntent(context, true);
        intent.putExtra(EXTRA_GOTO_BAG, true);
        return intent;
    }

    /**
     * Sets the meal builder extra, which the menu categories fragment event turns into
     * gotoMainMenu.
     */
    @SuppressWarnings("ConstantConditions")
    public static Intent createIntentForMenuUnavailable(Context context) {
        Intent intent = createIntent(context, true);
        intent.putExtra(EXTRA_IS_FROM_MEAL_BUILDER, true);
        return intent;
    }


    /**
     * Setup order matters: views are bound before anything touches them, screen size is read
     * before any translation is computed, and the pager gets its adapter before parseDeepLinks can
     * call gotoBag. The location helper is added as a lifecycle observer here and removed in
     * onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Resources.getSystem() gives the whole display's metrics, not the window's, so the width
        // also covers areas outside this activity's window.
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

        analyticsManager.trackDeepLink(this);

        // Starts presenter observation of the chosen fulfillment and loads the most recent
        // restaurant before the views that show them are set up.
        getPresenter().setFulfillmentObserver();
        getPresenter().getAndSaveMostRecentRestaurant();

        initBackgroundImage();
        initViewPager();
        // Only the launching intent is parsed; a promo code both jumps to the bag and is kept for
        // later.
        parseDeepLinks(getIntent());
        processFeedbackIntent();
        processSplashIntent();
        processOrderStatusIntent();
        processDeliveryNotificationIntent();
        enableUrbanAirshipPushNotifications();
        initStickerPack();

        // The helper receives this activity as its listener and the lifecycle, and the last
        // argument is false; its results come back through lastKnownLocation and updatedLocation.
        boundLocation = new BoundLocationUtil(this, getLifecycle(), this, false);
        getLifecycle().addObserver(boundLocation);
    }

    /**
     * Bus subscriptions are active only between onStart and onStop. The sticky subscriptions can
     * receive an event posted before this activity registered.
     */
    @Override protected void onStart() {
        super.onStart();
        Bus.register(this);
    }

    @Override
    public void showLoadingIndicator(boolean isLoading) {
    }

    /**
     * Rebuilds the header from the stored fields. By this point onRestoreInstanceState has run
     * after a recreation, so saved values are applied here.
     */
    @Override protected void onResume() {
        super.onResume();
        // The presenter can be null after clearPresenter, so start and fulfillment loading are
        // skipped then.
        if (getPresenter() != null) {
            getPresenter().start();
            getPresenter().getSelectedFulfillment();
        }
        // Goes to the account or bag page if the intent asks for it, before the header is
        // recomputed for the resulting page.
        displayRequestedFragment();

        // On the bag page the icons sit right-aligned and the background is shifted left by the
        // screen width plus 250; for a 1080-pixel screen that is -1330.
        if (viewPager.getCurrentItem() == 2) {
            updatedX = getTranslationDistanceForAlignment(ALIGN_RIGHT);
            updatedBackgroundImgX = (int) (-1 * (screenWidth + 250));
        }
        // Alpha presets for each vertical page type, used only on the home page after the vertical
        // pager has reported a page.
        if (currentPageVertical > 0 && viewPager.getCurrentItem() == 1) {
            if (1 == currentPageVertical) {
                // Page type 1 shows the white icons and pill only when an announcement exists and
                // its theme is dark; otherwise the white layers are hidden and the background
                // returns to the top.
                if (!StringUtils.isEmpty(getPresenter().getAnnouncementToShow()) && getPresenter().getActiveAnnouncementTheme() == Announcement.Theme.DARK) {
                    updatedNavIconsWhiteAlpha = 1f;
                    updatedFulfillmentPillWhiteAlpha = 1f;
                } else {
                    updatedFulfillmentPillWhiteAlpha = 0f;
                    updatedNavIconsWhiteAlpha = 0f;
                    updatedBackgroundImgY = 0f;
                }
            } else if (3 == currentPageVertical) {
                updatedFulfillmentContainerAlpha = 0f;
                updatedNavIconsWhiteAlpha = 0f;
                fulfillmentContainer.setVisibility(View.GONE);
            } else if (2 == currentPageVertical) {
                updatedNavIconsWhiteAlpha = 0f;
                updatedFulfillmentPillWhiteAlpha = 0f;
            }
        }
        // The stored values are applied only after the presets above, so a preset wins over a
        // restored value.
        showRewardsFAB();
        navIconContainer.setTranslationX(updatedX);
        navBackgroundImg.setTranslationX(updatedBackgroundImgX);
        navBackgroundImg.setTranslationY(updatedBackgroundImgY);
        setAllNavIconsColor();
        updateNavigationIconState(viewPager.getCurrentItem());
        setLoyaltyAccountIcons();


    }

    /**
     * Setting the window's soft input mode to always hidden keeps the keyboard from showing when
     * the activity returns.
     */
    @Override protected void onPause() {
        super.onPause();
        hideSoftInput();
    }

    /**
     * Unregisters from the bus, so events posted while the activity is stopped do not reach it.
     */
    @Override protected void onStop() {
        super.onStop();
        Bus.unregister(this);
    }

    /**
     * If any error in the list is BASE_MENU_UNAVAILABLE, the whole list is dropped and none of the
     * errors are shown.
     */
    @Override public void showErrors(List<com.bellavia.ordering.network.model.Error> errors) {
        boolean baseMenuUnavailable = CollectionUtils.filterFirst(errors, error -> error.getCode() == ErrorCode.BASE_MENU_UNAVAILABLE) != null;
        if (!baseMenuUnavailable) {
            ErrorUtil.showErrors(this, getLayoutInflater(), errors);
        }
    }

    /**
     * Removes the location observer added in onCreate and cancels a navigation runnable that is
     * still waiting, so it cannot run on a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getLifecycle().removeObserver(boundLocation);
        if (navigationHandler != null && navigationRunnable != null) {
            navigationHandler.removeCallbacks(navigationRunnable);
        }
        navigationHandler = null;
        navigationRunnable = null;
    }

    /**
     * The component injects the presenter and analytics manager into this activity's fields; the
     * injected presenter is returned to the base class.
     */
    @Override public MainActivityContract.Presenter injectPresenter(ManagerComponent pushManagerComponent) {
        pushManagerComponent.inject(this);
        return presenter;
    }

    @Override public void clearPresenter() {
        presenter = null;
    }


    /**
     * Saves only the vertical page and the header transforms. Scroll flags and the start page are
     * not saved and go back to their defaults after recreation.
     */
    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_CURRENT_VERTICAL_PAGE, currentPageVertical);
        outState.putInt(STATE_UPDATED_X, updatedX);
        outState.putInt(STATE_UPDATED_BACKGROUND_IMG_X, updatedBackgroundImgX);
        outState.putFloat(STATE_UPDATED_BACKGROUND_IMG_Y, updatedBackgroundImgY);
        outState.putFloat(STATE_UPDATED_NAV_ICONS_WHITE_ALPHA, updatedNavIconsWhiteAlpha);
        outState.putFloat(STATE_UPDATED_FULFILLMENT_CONTAINER_ALPHA, updatedFulfillmentContainerAlpha);
        outState.putFloat(STATE_UPDATED_FULFILLMENT_PILL_WHITE_ALPHA, updatedFulfillmentPillWhiteAlpha);
    }

    /**
     * A missing key reads back as 0, including the container alpha, whose field otherwise starts
     * at 1.
     */
    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            currentPageVertical = savedInstanceState.getInt(STATE_CURRENT_VERTICAL_PAGE);
            updatedX = savedInstanceState.getInt(STATE_UPDATED_X);
            updatedBackgroundImgX = savedInstanceState.getInt(STATE_UPDATED_BACKGROUND_IMG_X);
            updatedBackgroundImgY = savedInstanceState.getFloat(STATE_UPDATED_BACKGROUND_IMG_Y);
            updatedNavIconsWhiteAlpha = savedInstanceState.getFloat(STATE_UPDATED_NAV_ICONS_WHITE_ALPHA);
            updatedFulfillmentContainerAlpha = savedInstanceState.getFloat(STATE_UPDATED_FULFILLMENT_CONTAINER_ALPHA);
            updatedFulfillmentPillWhiteAlpha = savedInstanceState.getFloat(STATE_UPDATED_FULFILLMENT_PILL_WHITE_ALPHA);

        }
    }

    /**
     * While the horizontal pager scrolls, the nav icons,
     * the fulfillment pill and the background image are
     * moved and faded along with it.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The raw scroll values and the pager's measured width are forwarded to the menu bus
        // before the header is updated.
        MenuBus.horizontalPageScrolled(position, positionOffset, positionOffsetPixels, viewPager.getMeasuredWidth());
        int viewpagerWidth = viewPager.getMeasuredWidth();
        int currentPage = viewPager.getCurrentItem();
        // Works out to positionOffsetPixels divided by the screen width: 270 pixels on a
        // 1080-pixel screen gives 0.25, rising to 1 as the page finishes moving.
        float nextItemAlpha = 1 - ((screenWidth - positionOffsetPixels) * 1f / (float) screenWidth);
        // The quotient is computed in floating point, so this fades from 1 to 0 across the width;
        // an unmeasured pager (zero width) keeps it at 1.
        float currentItemAlpha = viewpagerWidth == 0 ? 1f : 1 - positionOffsetPixels * A_IN / (float) viewpagerWidth;

        // The arrows and pill visibility follow the current item on every scroll frame, before
        // their alphas and translations are set below.
        updateNavigationIconState(currentPage);

        // A zero width means the pager has not been measured yet; the branch is skipped.
        if (position == currentPage - 1 && viewpagerWidth != 0) {
            // The back and forward arrows and the pill fade together with the page moving in.
            navBack.setAlpha(nextItemAlpha);
            navForward.setAlpha(nextItemAlpha);
            fulfillmentContainer.setAlpha(nextItemAlpha);
            // Both translations go back to 0 and are overwritten only in the branches below; when
            // none applies, the stored values stay 0 for this frame.
            updatedX = updatedBackgroundImgX = 0;
            // Runs when the scroll began on a different page than the left page of the visible
            // pair. The icons move toward the left alignment as the offset falls.
            if (isScrollingHorizontal && startPage != position && positionOffset != 0) {
                // With half the width minus the icon offset at 504 pixels and positionOffset at
                // 0.25, the icons sit at 504 × 0.75 = 378.
                updatedX = (int) (getTranslationDistanceForAlignment(ALIGN_LEFT) * (1 - positionOffset));
                updatedBackgroundImgX = (int) ((screenWidth + 250) * (1 - positionOffset));
                // A scroll that began on the bag page uses the right alignment, so the icons move
                // toward -504 as the offset grows.
                if (startPage == 2) {
                    updatedX = (int) (getTranslationDistanceForAlignment(ALIGN_RIGHT) * positionOffset);
                    updatedBackgroundImgX = (int) (-1 * positionOffset * (screenWidth + 250));
                    if (currentPageVertical == 2) {
                        scanFAB.setAlpha(1 - nextItemAlpha);
                        // The scan button moves left at twice the page speed: 100 pixels of scroll
                        // move it -200.
                        scanFAB.setTranslationX(-positionOffsetPixels * 2);
                    }
                } else if (currentPageVertical == 1 || currentPageVertical == 3) {
                    if (scanFAB.getVisibility() == View.GONE) {
                        showRewardsFAB();
                    }
                    scanFAB.setTranslationY(0f);
                    scanFAB.setAlpha(1 - nextItemAlpha);
                }
                navIconContainer.setTranslationX(updatedX);
                fulfillmentContainer.setTranslationX(updatedX);
                navBackgroundImg.setTranslationX(updatedBackgroundImgX);
            } else if (isScrollingHorizontal && startPage == currentPage - 1 && currentPage == 2) {
                updatedX = (int) (getTranslationDistanceForAlignment(ALIGN_RIGHT) * (positionOffset));
                navIconContainer.setTranslationX(updatedX);
                fulfillmentContainer.setTranslationX(updatedX);
                if (currentPageVertical == 2) {
                    scanFAB.setAlpha(nextItemAlpha);
                    scanFAB.setTranslationX(-positionOffsetPixels * 2);
                }
                updatedBackgroundImgX = (int) (-1 * positionOffset * (screenWidth + 250));
                navBackgroundImg.setTranslationX(updatedBackgroundImgX);
            } else if (isScrollingHorizontal && startPage == currentPage - 1 && currentPage == 1) {
                updatedX = (int) (getTranslationDistanceForAlignment(ALIGN_LEFT) * (1 - positionOffset));
                navIconContainer.setTranslationX(updatedX);
                fulfillmentContainer.setTranslationX(updatedX);
                updatedBackgroundImgX = (int) ((screenWidth + 250) * (1 - positionOffset));
                navBackgroundImg.setTranslationX(updatedBackgroundImgX);
                if (currentPageVertical == 1 || currentPageVertical == 3) {
                    scanFAB.setAlpha(1 - nextItemAlpha);
                }
            }
        } else if (position == currentPage) {
            navBack.setAlpha(currentItemAlpha);
            navForward.setAlpha(1 - nextItemAlpha);
            fulfillmentContainer.setAlpha(1 - nextItemAlpha);
            updatedX = updatedBackgroundImgX = 0;
            // A scroll started on this page moves toward the right alignment; a start on page 0
            // flips it to the left alignment with the inverse offset.
            if (isScrollingHorizontal && startPage == position && positionOffset != 0) {
                updatedX = (int) (getTranslationDistanceForAlignment(ALIGN_RIGHT) * positionOffset);
                updatedBackgroundImgX = (int) (-1 * positionOffset * (screenWidth + 250));
                if (startPage == 0) {
                    updatedX = (int) (getTranslationDistanceForAlignment(ALIGN_LEFT) * (1 - positionOffset));
                    updatedBackgroundImgX = (int) ((screenWidth + 250) * (1 - positionOffset));
                    if (currentPageVertical == 1 || currentPageVertical == 3) {
                        scanFAB.setAlpha(1 - nextItemAlpha);
                    }
                } else if (startPage == 1 && currentPageVertical == 2) {
                    scanFAB.setAlpha(1 - nextItemAlpha);
                    scanFAB.setTranslationX(-positionOffsetPixels * 2);
                }
                navIconContainer.setTranslationX(updatedX);
                fulfillmentContainer.setTranslationX(updatedX);
                navBackgroundImg.setTranslationX(updatedBackgroundImgX);
            } else if (isScrollingHorizontal && startPage == position + 1 && currentPage == 0) {
                updatedX = (int) (getTranslationDistanceForAlignment(ALIGN_LEFT) * (1 - positionOffset));
                navIconContainer.setTranslationX(updatedX);
                fulfillmentContainer.setTranslationX(updatedX);
                updatedBackgroundImgX = (int) ((screenWidth + 250) * (1 - positionOffset));
                navBackgroundImg.setTranslationX(updatedBackgroundImgX);
                if (currentPageVertical == 1 || currentPageVertical == 3) {
                    scanFAB.setAlpha(1f);
                }
            } else if (isScrollingHorizontal && startPage == position + 1 && currentPage == 1) {
                updatedX = (int) (getTranslationDistanceForAlignment(ALIGN_RIGHT) * positionOffset);
                navIconContainer.setTranslationX(updatedX);
                fulfillmentContainer.setTranslationX(updatedX);
                if (currentPageVertical == 2) {
                    scanFAB.setAlpha(nextItemAlpha + 1);
                    scanFAB.setTranslationX(-positionOffsetPixels * 2);
                    if (scanFAB.getVisibility() == View.GONE) {
                        showRewardsFAB();
                    }
                }
                updatedBackgroundImgX = (int) (-1 * positionOffset * (screenWidth + 250));
                navBackgroundImg.setTranslationX(updatedBackgroundImgX);
            }
        }

        // While moving between pages on vertical page type 1, the white icons follow the offset in
        // the dark announcement theme. Between pages 0 and 1 the alpha rises with the offset;
        // between 1 and 2 it falls. In any other state they are hidden.
        if (positionOffset != 0 && positionOffset < 1 && currentPageVertical == 1) {

            if (position == 0) {
                updatedNavIconsWhiteAlpha = (getPresenter().getActiveAnnouncementTheme() == Announcement.Theme.DARK) ? positionOffset : 0f;
                navAccountWhite.setAlpha(updatedNavIconsWhiteAlpha);
                navBagWhite.setAlpha(updatedNavIconsWhiteAlpha);
            }

            if (position == 1) {
                updatedNavIconsWhiteAlpha = (getPresenter().getActiveAnnouncementTheme() == Announcement.Theme.DARK) ? 1 - positionOffset : 0f;
                navAccountWhite.setAlpha(updatedNavIconsWhiteAlpha);
                navBagWhite.setAlpha(updatedNavIconsWhiteAlpha);
            }
        } else {
            updatedNavIconsWhiteAlpha = 0f;
            navAccountWhite.setAlpha(updatedNavIconsWhiteAlpha);
            navBagWhite.setAlpha(updatedNavIconsWhiteAlpha);
        }

        // At rest, the white icons show only on the home page with vertical page type 1 and the
        // dark theme, which overrides the value set above.
        if (positionOffset == 0) {
            if (position == 1 && currentPageVertical == 1 && getPresenter().getActiveAnnouncementTheme() == Announcement.Theme.DARK) {
                updatedNavIconsWhiteAlpha = 1f;
                navAccountWhite.setAlpha(updatedNavIconsWhiteAlpha);
                navBagWhite.setAlpha(updatedNavIconsWhiteAlpha);
            }else {
                updatedNavIconsWhiteAlpha = 0f;
                navAccountWhite.setAlpha(updatedNavIconsWhiteAlpha);
                navBagWhite.setAlpha(updatedNavIconsWhiteAlpha);
            }
        }
    }

    /**
     * Page 0 shows only the forward arrow, page 2 only the back arrow, and page 1 neither. The
     * pill is hidden on pages 0 and 2; on page 1 it is shown unless the vertical page type is 3,
     * in which case its visibility is left unchanged.
     */
    private void updateNavigationIconState(int currentPage) {
        if (currentPage == 0) {
            navForward.setVisibility(View.VISIBLE);
            navBack.setVisibility(View.GONE);
            fulfillmentContainer.setVisibility(View.GONE);
            updateNavigationSignIn(false);
        } else if (currentPage == 2) {
            navForward.setVisibility(View.GONE);
            navBack.setVisibility(View.VISIBLE);
            fulfillmentContainer.setVisibility(View.GONE);
            updateNavigationSignIn(true);
        } else if (currentPage == 1) {
            navForward.setVisibility(View.GONE);
            navBack.setVisibility(View.GONE);
            updateNavigationSignIn(false);
            if(currentPageVertical != 3) {
                fulfillmentContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The sign-in link appears only on the bag page and only for a guest user.
     */
    private void updateNavigationSignIn(boolean userInBag) {
        navSignIn.setVisibility(userInBag && getPresenter().isGuestUser()
                ? View.VISIBLE
                : View.GONE);
    }

    /**
     * Selecting page 0 asks for an online ordering status check with source 1; the result returns
     * through displayStatusAvailable or displayStatusUnavailable.
     */
    @Override
    public void onPageSelected(int currentPage) {
        if (currentPage == 0) {
            HomeBus.checkOnlineOrderingStatus(1);
        }
    }

    /**
     * The states follow the pager's convention: 1 dragging, 2 settling, 0 idle. The start page is
     * captured only at the start of a drag. Button-driven page changes set the scrolling flag but
     * not the dragging flag, so only finger swipes record analytics. Idle clears both flags and
     * ends the header animation branches in onPageScrolled.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case 1: // dragging
                isScrollingHorizontal = true;
                isDraggingHorizontal = true;
                startPage = viewPager.getCurrentItem();
                break;
            case 2: // settling
                break;
            case 0: // idle
                if (isDraggingHorizontal) {
                    // Analytics use the start page, the landing page and the vertical page type
                    // together; for example, a drag from page 1 to page 2 on vertical page type 3
                    // records MENU_SWIPE_TO_BAG.
                    if (startPage == 2 && viewPager.getCurrentItem() != 2) {
                        if (currentPageVertical == 2) {
                            analyticsManager.record(AnalyticsManager.Event.BAG_SWIPE_BACK_TO_HOME);
                        } else if (currentPageVertical == 3) {
                            analyticsManager.record(AnalyticsManager.Event.BAG_SWIPE_BACK_TO_MENU);
                        }
                    } else if (startPage == 1 && viewPager.getCurrentItem() != 1) {
                        if (currentPageVertical == 2) {
                            if (viewPager.getCurrentItem() == 2) {
                                analyticsManager.record(AnalyticsManager.Event.HOME_SWIPE_TO_BAG);
                            } else {
                                analyticsManager.record(AnalyticsManager.Event.HOME_SWIPE_TO_ACCOUNT);
                            }
                        } else if (currentPageVertical == 3) {
                            if (viewPager.getCurrentItem() == 2) {
                                analyticsManager.record(AnalyticsManager.Event.MENU_SWIPE_TO_BAG);
                            } else {
                                analyticsManager.record(AnalyticsManager.Event.MENU_SWIPE_TO_ACCOUNT);
                            }
                        }
                    } else if (startPage == 0 && viewPager.getCurrentItem() != 0) {
                        if (currentPageVertical == 2) {
                            analyticsManager.record(AnalyticsManager.Event.ACCOUNT_SWIPE_TO_HOME);
                        } else if (currentPageVertical == 3) {
                            analyticsManager.record(AnalyticsManager.Event.ACCOUNT_SWIPE_TO_MENU);
                            // Leaving the account page for the menu hides the scan button, since
                            // it is shown on page 1 only for vertical page type 2.
                            scanFAB.setVisibility(View.GONE);
                        }
                    }
                }
                isScrollingHorizontal = false;
                isDraggingHorizontal = false;
                break;
        }
    }

    /**
     * nextInt(2) returns 0 or 1, so one of the two background images is chosen at random each time
     * the activity is created.
     */
    private void initBackgroundImage() {
        Random randomGenerator = new Random();
        int imageToSet = randomGenerator.nextInt(2);
        switch (imageToSet) {
            case 0:
                navBackgroundImg.setImageResource(R.drawable.img_main_bg_bowl);
                break;
            case 1:
                navBackgroundImg.setImageResource(R.drawable.img_main_bg_burrito);
                break;
        }
        // The image is as tall as the display and SCREEN_OFFSET wider than it, which gives room
        // for the horizontal translations.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        ViewGroup.LayoutParams layoutParams = navBackgroundImg.getLayoutParams();
        layoutParams.width = size.x + SCREEN_OFFSET;
        layoutParams.height = size.y;
        navBackgroundImg.setLayoutParams(layoutParams);
    }

    /**
     * The listener is set before the pager starts on page 1 so that its callbacks are received,
     * and the page limit keeps the side pages built.
     */
    private void initViewPager() {
        viewPager.setOnPageChangeListener(this);
        HorizontalPagerAdapter mPagerAdapter = new HorizontalPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mPagerAdapter);
        viewPager.setCurrentItem(1);
        viewPager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
    }

    /**
     * A URI with the code parameter jumps to the bag without animation. The code is kept in
     * pendingPromoCode because the bag fragment may not be ready; applyDeepLinkReward applies it
     * when the bag resumes.
     */
    private void parseDeepLinks(Intent startIntent) {
        if (startIntent == null) {
            return;
        }
        Uri intentData = startIntent.getData();
        if (intentData != null) {
            String codeQueryParam = intentData.getQueryParameter(OFFER_CODE_QUERY_PARAM);
            if (codeQueryParam != null) {
                gotoBag(false);
                pendingPromoCode = codeQueryParam;
            }
        }
    }

    private void hideSoftInput() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * The account extra is removed before the jump so it acts once. The bag extra is left in place
     * and causes a jump on every resume until menuCategoriesFragmentInstantiated removes it.
     */
    private void displayRequestedFragment() {
        if (getIntent().hasExtra(EXTRA_GOTO_ACCOUNT)) {
            getIntent().removeExtra(EXTRA_GOTO_ACCOUNT);
            gotoAccount();
        } else if (getIntent().hasExtra(EXTRA_GOTO_BAG)) {
            gotoBag(false);
        }
    }

    /**
     * Marks a scroll and sets its start page before the animated move, so onPageScrolled animates
     * the header as it would for a swipe. The click is recorded only on vertical page types 2 and
     * 3.
     */
    @OnClick(R.id.nav_account_white)
    public void navToAccPage() {
        if (currentPageVertical == 2) {
            analyticsManager.record(AnalyticsManager.Event.HOME_ACCOUNT_CLICK);
        } else if (currentPageVertical == 3) {
            analyticsManager.record(AnalyticsManager.Event.MENU_ACCOUNT_CLICK);
        }
        setScrollingHorizontal();
        setStartPage(viewPager.getCurrentItem());
        viewPager.setCurrentItem(0, true);
    }

    /**
     * Records which vertical page the bag was opened from, then moves to the bag with animation.
     */
    @OnClick(R.id.nav_bag_brown)
    public void bagNavClicked() {
        if (currentPageVertical == 2) {
            analyticsManager.record(AnalyticsManager.Event.HOME_BAG_CLICK);
        } else if (currentPageVertical == 3) {
            analyticsManager.record(AnalyticsManager.Event.MENU_BAG_CLICK);
        }
        gotoBag(true);
    }

    /**
     * The back arrow and the forward arrow both return to page 1; they differ only in that the
     * back arrow records an analytics event.
     */
    @OnClick(R.id.nav_back)
    public void navBackToHomePage() {
        analyticsManager.record(AnalyticsManager.Event.BAG_BACK_BUTTON_CLICK);
        setScrollingHorizontal();
        setStartPage(viewPager.getCurrentItem());
        viewPager.setCurrentItem(1, true);
    }

    @OnClick(R.id.nav_forward)
    public void navFwdToHomePage() {
        setScrollingHorizontal();
        setStartPage(viewPager.getCurrentItem());
        viewPager.setCurrentItem(1, true);
    }

    /**
     * The list screen gets 1 when the presenter reports delivery and 0 otherwise; a RESULT_OK
     * coming back posts the home-screen navigation.
     */
    @OnClick(R.id.selected_fulfillment_container)
    public void fulfilmentPillClicked() {
        analyticsManager.record(AnalyticsManager.Event.HOME_LOCATION_CLICK);
        startActivityForResult(RestaurantSearchActivity.createListIntent(this, getPresenter().isDelivery()
                ? 1
                : 0), REQUEST_RESTAURANT_SELECTION_PILL);
    }

    /**
     * Clicks are dispatched to both the brown and white pill views before the search opens. A
     * location preference of -1 opens the plain search screen instead of the list.
     */
    @OnClick(R.id.pickup_or_delivery)
    public void pickupOrDeliveryClicked() {
        pickupOrDeliveryBrown.performClick();
        pickupOrDeliveryWhite.performClick();
        analyticsManager.record(AnalyticsManager.Event.HOME_SELECT_A_LOCATION_CLICK);
        if (getPresenter().getLocationPreference() == -1) {
            startActivityForResult(RestaurantSearchActivity.createIntent(this), REQUEST_RESTAURANT_SELECTION_PILL);
        } else {
            startActivityForResult(RestaurantSearchActivity.createListIntent(this), REQUEST_RESTAURANT_SELECTION_PILL);
        }
    }


    /**
     * The scan screen opens only from vertical page type 2 or the account page; a click anywhere
     * else is ignored.
     */
    @OnClick(R.id.scan_fab)
    public void scanFABClicked() {
        if (currentPageVertical == 2 || viewPager.getCurrentItem() == 0) {
            analyticsManager.record(AnalyticsManager.Event.LOYALTY_FAB_CLICK);
            startActivity(RewardsScanActivity.Companion.createIntent(this));
        }
    }


    @OnClick(R.id.nav_sign_in)
    public void navSignInClicked() {
        analyticsManager.record(AnalyticsManager.Event.BAG_LOGIN_CLICK);
        startActivity(LoginActivity.Companion.createIntent(this));
    }

    /**
     * Order history requests go to the presenter; its results return through orderHistoryLoading
     * and showOrderHistory.
     */
    @Subscribe
    public void getOrderHistory(GetOrderHistoryEvent event) {
        getPresenter().getOrderHistory();
    }

    /**
     * The event's source and menu group are passed through, so the status callbacks can continue
     * the flow that asked for the check.
     */
    @Subscribe
    public void checkOnlineOrderStatus(CheckOnlineOrderingStatusEvent event) {
        getPresenter().checkOnlineStatus(event.getSource(), event.getMetaDataGroup());
    }

    /**
     * A null fragment is ignored. Account returns to the home page, bag goes back to the home page
     * with its own analytics event, and any other fragment falls back to the system back action.
     */
    @Subscribe
    public void mainFragmentBackClicked(MainFragmentBackClickEvent event) {
        if (event.mainFragment != null) {
            switch (event.mainFragment) {
                case ACCOUNT:
                    navFwdToHomePage();
                    break;
                case BAG:
                    navBackToHomePage();
                    break;
                default:
                    onBackPressed();
                    break;
            }
        }
    }

    @Subscribe public void displayBag(AddedOrdersDisplayBagEvent event) {
        gotoBag(false);
    }

    @Subscribe public void displayBag(DisplayBagFromPCMEvent event) {
        gotoBag(false);
    }

    /**
     * The pointer id is set before the event is replayed, so the horizontal pager tracks the same
     * finger that the child view was following.
     */
    @Subscribe
    public void viewPagerControlTransferRequested(ViewPagerTransferControlEvent event) {
        viewPager.setmActivePointerId(event.activePointerId);
        viewPager.onTouchEvent(event.ev);
    }

    /**
     * A count of 0 or less hides the badge; otherwise the number is shown, with a different badge
     * background when a reward is applied.
     */
    @Subscribe
    public void updateBagCountEvent(TotalMealCountEvent event) {
        int mealCount = event.totalMealCount;
        if (mealCount > 0) {
            mealItemsCount.setVisibility(View.VISIBLE);
            mealItemsCount.setText(String.valueOf(mealCount));
            if (event.hasRewardApplied) {
                mealItemsCount.setBackground(getDrawable(R.drawable.item_count_badge_with_reward));
            } else {
                mealItemsCount.setBackground(getDrawable(R.drawable.item_count_badge));
            }
        } else {
            mealItemsCount.setVisibility(View.GONE);
        }
    }

    /**
     * While the vertical pager scrolls, the background image
     * is moved and the nav icons, the fulfillment pill and the
     * scan FAB are faded according to the page type.
     */
    @Subscribe
    public void menuVerticalScrollChanged(MenuVerticalScrollEvent event) {
        // Unlike menuVerticalPageSelected, this stores event.currentPage as it arrives, without
        // mapping it through the adapter.
        int position = event.position;
        float positionOffset = event.positionOffset;
        int positionOffsetPixels = event.positionOffsetPixels;
        currentPageVertical = event.currentPage;

        // Header motion runs only while a vertical scroll is flagged and the page is between rest
        // points.
        if (isScrollingVertical && positionOffset != 0) {
            // Falls from 1 to 0 as the vertical offset grows.
            float currentItemAlpha = 1 - positionOffset * A_IN;

            // Leaving a first page of type 1 pulls the background up from a full screen height: a
            // 2000-pixel screen at offset 0.4 gives 2000 × 0.6 = 1200.
            if (position == 0 && VerticalPagerAdapter.Companion.getPageType(position) == 1) {
                updatedBackgroundImgY = (int) (getTranslationDistanceForAlignment(ALIGN_BOTTOM) * currentItemAlpha);
                navBackgroundImg.setTranslationY(updatedBackgroundImgY);
                showRewardsFAB();
                scanFAB.setAlpha(1 + currentItemAlpha);
                scanFAB.setTranslationY(updatedBackgroundImgY);
                // The white pill and icons fade out with the page, but only in the dark
                // announcement theme; otherwise they stay hidden.
                updatedFulfillmentPillWhiteAlpha = getPresenter().getActiveAnnouncementTheme() == Announcement.Theme.DARK ? currentItemAlpha : 0f;
                pickupOrDeliveryWhite.setAlpha(updatedFulfillmentPillWhiteAlpha);
                updatedNavIconsWhiteAlpha = getPresenter().getActiveAnnouncementTheme() == Announcement.Theme.DARK ? currentItemAlpha : 0f;
                navAccountWhite.setAlpha(updatedNavIconsWhiteAlpha);
                navBagWhite.setAlpha(updatedNavIconsWhiteAlpha);

            } else {
                // Every other page pushes the background up by the offset times the screen height:
                // offset 0.25 on a 2000-pixel screen gives -500.
                updatedBackgroundImgY = (int) (getTranslationDistanceForAlignment(ALIGN_TOP) * positionOffset);
                showRewardsFAB();
                navBackgroundImg.setTranslationY(updatedBackgroundImgY);
                scanFAB.setAlpha(currentItemAlpha + A_IN);
                scanFAB.setTranslationY(updatedBackgroundImgY);

                if (VerticalPagerAdapter.Companion.getPageType(position) == 2) {
                    if (fulfillmentContainer.getVisibility() == View.GONE) {
                        fulfillmentContainer.setVisibility(View.VISIBLE);
                    }
                    // The pill fades twice as fast as the page: offset 0.25 gives 0.5 and offset
                    // 0.5 gives 0.
                    updatedFulfillmentContainerAlpha = 1 - (positionOffset * 2);
                    fulfillmentContainer.setAlpha(updatedFulfillmentContainerAlpha);
                }
            }
        } else if (isScrollingVertical) {
            if (VerticalPagerAdapter.Companion.getPageType(position) == 1) {
                fulfillmentContainer.setVisibility(View.VISIBLE);
                updatedFulfillmentContainerAlpha = 1f;
                updatedFulfillmentPillWhiteAlpha = getPresenter().getActiveAnnouncementTheme() == Announcement.Theme.DARK ? 1f : 0f;
                fulfillmentContainer.setAlpha(updatedFulfillmentContainerAlpha);
                pickupOrDeliveryWhite.setAlpha(updatedFulfillmentPillWhiteAlpha);
                updatedNavIconsWhiteAlpha = getPresenter().getActiveAnnouncementTheme() == Announcement.Theme.DARK ? 1f : 0f;
                navAccountWhite.setAlpha(updatedNavIconsWhiteAlpha);
                navBagWhite.setAlpha(updatedNavIconsWhiteAlpha);
            } else if (VerticalPagerAdapter.Companion.getPageType(position) == 2) {
                fulfillmentContainer.setVisibility(View.VISIBLE);
                updatedFulfillmentContainerAlpha = 1f;
                updatedFulfillmentPillWhiteAlpha = 0f;
                fulfillmentContainer.setAlpha(updatedFulfillmentContainerAlpha);
                pickupOrDeliveryWhite.setAlpha(updatedFulfillmentPillWhiteAlpha);
                if (scanFAB.getVisibility() == View.GONE) {
                    showRewardsFAB();
                }
            } else if (VerticalPagerAdapter.Companion.getPageType(position) == 3) {
                fulfillmentContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps the selected position to a page type and applies that type's fixed header. Type 1 moves
     * the background down by a full screen height, type 2 returns it to 0, and type 3 moves it up
     * by a full screen height.
     */
    @Subscribe
    public void menuVerticalPageSelected(MenuVerticalPageSelectedEvent event) {
        int position = event.position;
        currentPageVertical = VerticalPagerAdapter.Companion.getPageType(position);
        if (currentPageVertical == 1) {
            updatedBackgroundImgY = getTranslationDistanceForAlignment(ALIGN_BOTTOM);
            navBackgroundImg.setTranslationY(updatedBackgroundImgY);
            updatedNavIconsWhiteAlpha = getPresenter().getActiveAnnouncementTheme() == Announcement.Theme.DARK ? 1f : 0f;
            navBagWhite.setAlpha(updatedNavIconsWhiteAlpha);
            navAccountWhite.setAlpha(updatedNavIconsWhiteAlpha);
            updatedFulfillmentPillWhiteAlpha = getPresenter().getActiveAnnouncementTheme() == Announcement.Theme.DARK ? 1f : 0f;
            pickupOrDeliveryWhite.setAlpha(updatedFulfillmentPillWhiteAlpha);
        }

        if (currentPageVertical == 2) {
            updatedBackgroundImgY = 0f;
            navBackgroundImg.setTranslationY(updatedBackgroundImgY);
            updatedNavIconsWhiteAlpha = 0f;
            navBagWhite.setAlpha(updatedNavIconsWhiteAlpha);
            navAccountWhite.setAlpha(updatedNavIconsWhiteAlpha);
            updatedFulfillmentPillWhiteAlpha = 0f;
            pickupOrDeliveryWhite.setAlpha(updatedFulfillmentPillWhiteAlpha);
            // On type 2 the pill shows only while the horizontal pager is on page 1; on the side
            // pages it is made transparent and removed.
            if (viewPager.getCurrentItem() == 1) {
                updatedFulfillmentContainerAlpha = 1f;
                fulfillmentContainer.setAlpha(updatedFulfillmentContainerAlpha);
                fulfillmentContainer.setVisibility(View.VISIBLE);
            } else {
                updatedFulfillmentContainerAlpha = 0f;
                fulfillmentContainer.setAlpha(updatedFulfillmentContainerAlpha);
                fulfillmentContainer.setVisibility(View.GONE);
            }
        }

        if (currentPageVertical == 3) {
            updatedBackgroundImgY = getTranslationDistanceForAlignment(ALIGN_TOP);
            navBackgroundImg.setTranslationY(updatedBackgroundImgY);
            fulfillmentContainer.setVisibility(View.GONE);
            updatedNavIconsWhiteAlpha = 0f;
            navBagWhite.setAlpha(updatedNavIconsWhiteAlpha);
            navAccountWhite.setAlpha(updatedNavIconsWhiteAlpha);
            updatedFulfillmentPillWhiteAlpha = 0f;
            pickupOrDeliveryWhite.setAlpha(updatedFulfillmentPillWhiteAlpha);
        }
    }
    /**
     * Follows the same dragging, settling and idle pattern as the horizontal listener. A swipe is
     * recorded only when the page type at idle differs from the type at drag start.
     */
    @Subscribe
    public void menuVerticalScrollStateChanged(MenuVerticalScrollStateEvent event) {
        int state = event.state;
        switch (state) {
            case 1: // dragging
                isScrollingVertical = true;
                isDraggingVertical = true;
                startPageVertical = currentPageVertical;
                break;
            case 2: // settling
                break;
            case 0: // idle
                if (isDraggingVertical && (startPageVertical != currentPageVertical)) {
                    if (currentPageVertical == 2) {
                        analyticsManager.record(AnalyticsManager.Event.MENU_SWIPE_TO_HOME);
                    } else if (currentPageVertical == 3) {
                        analyticsManager.record(AnalyticsManager.Event.HOME_SWIPE_TO_MENU);
                    }
                }
                isScrollingVertical = false;
                isDraggingVertical = false;
                break;
        }
    }
    /**
     * Horizontal alignments give half the screen width minus the icon offset, negated for right.
     * For a 1080-pixel width and a 36-pixel icon offset, left is 504 and right is -504. Top and
     * bottom give the screen height, negated for top; any other code gives 0. The float result is
     * truncated to an int.
     */
    private int getTranslationDistanceForAlignment(int alignment) {
        float originalValue = 0;
        switch (alignment) {
            case ALIGN_RIGHT:
                originalValue = (screenWidth / 2) - getIconOffset();
                originalValue = -originalValue;
                break;
            case ALIGN_LEFT:
                originalValue = (screenWidth / 2) - getIconOffset();
                break;
            case ALIGN_TOP:
                originalValue = screenHeight;
                originalValue = -originalValue;
                break;
            case ALIGN_BOTTOM:
                originalValue = screenHeight;
                break;
        }
        return (int) originalValue;
    }

    /**
     * Half of the bag icon's intrinsic width plus the padding converted from dp. A 72-pixel icon
     * with 16 dp at density 3 (48 pixels) gives (72 + 48) / 2 = 60. The drawable is looked up on
     * every call.
     */
    private float getIconOffset() {
        int navIconIntrinsicWidth = ContextCompat.getDrawable(this, R.drawable.ic_bag).getIntrinsicWidth();
        float navIconWithPadding = navIconIntrinsicWidth
                +
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, NAVIGATION_ICON_HORIZONTAL_PADDING, getResources().getDisplayMetrics());
        return 0.5f * navIconWithPadding;
    }

    /**
     * These two setters prepare a programmatic page change so onPageScrolled treats it like a
     * swipe that began on the current page.
     */
    private void setScrollingHorizontal() {
        isScrollingHorizontal = true;
    }

    private void setStartPage(int currentPage) {
        this.startPage = currentPage;
    }

    /**
     * The vertical scrolling flag is set even when no horizontal move follows; the move to page 1
     * happens only when toScroll is true.
     */
    @Subscribe
    public void startNewOrderClicked(StartNewOrderEvent event) {
        isScrollingVertical = true;
        if (event.toScroll) {
            setScrollingHorizontal();
            setStartPage(viewPager.getCurrentItem());
            viewPager.setCurrentItem(1, event.toScroll);
        }
    }

    /**
     * Returns to the home page with animation, with both scrolling flags set so the header
     * follows.
     */
    @Subscribe
    public void viewAllOrdersClicked(ViewRecentOrdersEvent event) {
        isScrollingVertical = true;
        setScrollingHorizontal();
        setStartPage(viewPager.getCurrentItem());
        viewPager.setCurrentItem(1, true);
    }

    @Subscribe
    public void personalClicked(ProfileInfoEvent event) {
        startActivity(ProfileInfoActivity.createIntent(this));
    }

    /**
     * Applies the stored deep link code the first time the bag resumes after the link, then clears
     * it so later resumes do nothing.
     */
    @Subscribe
    public void applyDeepLinkReward(BagFragmentResumedEvent event) {
        if (pendingPromoCode != null) {
            HomeBus.addRewardFromLink(pendingPromoCode);
            pendingPromoCode = null;
        }
    }

    @Subscribe
    public void showRewards(DisplayRewardsEvent event) {
        startActivity(RewardsActivity.createIntent(this));
    }

    @Subscribe
    public void showBonuses(DisplayBonusesEvent event) {
        startActivity(BonusesActivity.Companion.createIntent(this));
    }

    /**
     * Puts the scan button back in place at full opacity and asks the presenter for the rewards
     * count, passing false.
     */
    @Subscribe
    public void announcementOrderClicked(AnnouncementOrderClickedEvent event) {
        resetRewardsScanFAB();
        getPresenter().getRewardsCount(false);
    }

    /**
     * Sticky and on the main thread: it can arrive even if the enrollment finished before
     * registration. It refreshes the scan button and account icons, opens the rewards info screen
     * with 1 when asked, then passes the event to HomeBus.removeLoyaltyEnrollmentSuccess.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void showSuccessfulEnrollment(LoyaltyEnrollmentSuccessfulEvent event) {
        showRewardsFAB();
        setLoyaltyAccountIcons();
        if (event.showDialog) {
            startActivity(RewardsInfoActivity.createIntent(this, 1));
        }
        HomeBus.removeLoyaltyEnrollmentSuccess(event);
    }

    /**
     * Refreshes the account icons for the current enrollment, then gives the sticky event to
     * HomeBus for removal.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void checkGuacModeEnrollment(CheckGuacModeEnrollmentEvent event) {
        setLoyaltyAccountIcons();
        HomeBus.removeGuacModeEnrollmentEvent(event);
    }


    @Override
    public void locationRequestError() {
    }

    /**
     * Posting to a new main-thread Handler delays showing the dialog until the current event
     * dispatch has returned.
     */
    @Subscribe
    public void promptForMealName(PromptForMealNameEvent event) {
        new Handler().post(() -> displayGetNameFragment(event.mealId, event.mealName));
    }

    @Subscribe
    public void getRewardsAndPoints(GetRewardsAndPointsEvent event) {
        getPresenter().getRewardsAndPoints();
    }

    /**
     * The ids are kept in a field because the criteria check may leave for restaurant selection or
     * epops messages and resume later.
     */
    @Subscribe
    public void addOrdersToBag(AddOrdersToBagEvent event) {
        addOrdersToBagList = event.getOrderIds();
        checkAddOrdersToBagCriteria();
    }

    /**
     * The tapped order opens the status screen with source "home" as an online order.
     */
    @Subscribe
    public void onOrderDetailsClicked(OrderDetailsClickedEvent event) {
        showOrderStatus(event.getActiveOrderId(), "home", true);
    }

    private void processFeedbackIntent() {
        // Intents from a notification trigger the feedback dialog
        Bundle extras = getIntent().getExtras();
        // Requires the notification extra both to exist and to be true. The dialog is posted 500
        // ms later and skipped if the activity is finishing by then.
        if (extras != null && extras.containsKey(EXTRA_IS_FROM_NOTIFICATION) && extras.getBoolean(EXTRA_IS_FROM_NOTIFICATION, false)) {
            new Handler().postDelayed(() -> {
                if (!isFinishing()) {
                    showFeedbackDialog();
                }
            }, FEEDBACK_DIALOG_DELAY);
        }
    }

    /**
     * Any exception while reading the extra or calling the presenter is caught and logged, so a
     * bad notification payload cannot stop onCreate. It uses the presenter field directly.
     */
    private void processDeliveryNotificationIntent() {
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null && extras.containsKey(EXTRA_DELIVERY_ORDER_ID)) {
                String orderId = extras.getString(EXTRA_DELIVERY_ORDER_ID, null);
                if (!StringUtils.isEmpty(orderId)) {
                    presenter.getDeliveryNotificationActiveOrder(orderId);
                }
            }
        } catch (Exception exception) {
            Timber.e(exception, "MainActivity.processDeliveryNotificationIntent - OrderId parse exception");
        }
    }

    /**
     * On the account and home pages the presenter's updateRewardFab decides on the scan button; on
     * the bag page it is hidden directly.
     */
    private void showRewardsFAB() {
        if (viewPager.getCurrentItem() == 0 || viewPager.getCurrentItem() == 1) {
            getPresenter().updateRewardFab();
        } else {
            displayScanFAB(false);
        }
    }

    /**
     * Shows the rewards badge with the count when it is above 0 and hides it otherwise.
     */
    @Override
    public void displayRewardsItemsCount(int rewardsCount) {
        if (rewardsCount > 0) {
            rewardsItemsCount.setVisibility(View.VISIBLE);
            rewardsItemsCount.setText(String.valueOf(rewardsCount));
        } else {
            rewardsItemsCount.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes the translations and fades that the pager callbacks applied to the scan button.
     */
    private void resetRewardsScanFAB() {
        scanFAB.setTranslationY(0f);
        scanFAB.setAlpha(1f);
    }

    /**
     * Loading state and results reach the menu through MenuBus; nothing is posted once the
     * activity is finishing.
     */
    @Override
    public void orderHistoryLoading() {
        if (!isFinishing()) {
            MenuBus.updateOrderHistory(true /*isLoading*/, null /*result*/, null /*errors*/);
        }
    }

    @Override
    public void showOrderHistory(@NonNull DataResult<List<Order>> result) {
        if (!isFinishing()) {
            MenuBus.updateOrderHistory(false /*isLoading*/, result.getData(), result.getErrors());
        }
    }

    /**
     * commitAllowingStateLoss lets the celebration fragment be added even after the state has been
     * saved, where a plain commit would throw.
     */
    @Override
    public void showRewardsCelebration(int rewardType, long rewardAmount) {
        if (!isFinishing()) {
            getSupportFragmentManager().beginTransaction().add(RewardsEarnedCelebrationFragment.newInstance(rewardType, rewardAmount), RewardsEarnedCelebrationFragment.TAG).commitAllowingStateLoss();
        }
    }

    /**
     * isFromSplash becomes true only when the splash extra is present and true; otherwise it keeps
     * its default of false.
     */
    private void processSplashIntent() {
        //Test for splash intent
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey(SplashActivity.Companion.getEXTRA_IS_FROM_SPLASH()) &&
                extras.getBoolean(SplashActivity.Companion.getEXTRA_IS_FROM_SPLASH(), false)) {
            isFromSplash = extras.getBoolean(SplashActivity.Companion.getEXTRA_IS_FROM_SPLASH(), false);
        }
    }

    /**
     * Removing the checkout flag before opening the status screen means this intent object
     * triggers the screen once.
     */
    private void processOrderStatusIntent() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(EXTRA_IS_FROM_CHECKOUT)) {
            intent.removeExtra(EXTRA_IS_FROM_CHECKOUT);
            showOrderStatus(intent.getStringExtra(EXTRA_ORDER_ID), "order_status", true);
        }
    }

    /**
     * Guac mode takes precedence over loyalty enrollment, which takes precedence over the plain
     * icon; the brown and white icons get matching variants.
     */
    private void setLoyaltyAccountIcons() {
        navAccountBrown.setImageDrawable(getPresenter().isEnrolledInGuacMode() ? getDrawable(R.drawable.ic_account_guac_mode) : (getPresenter().isEnrolledInLoyalty() ? getDrawable(R.drawable.ic_account_enrolled) : getDrawable(R.drawable.ic_account)));
        navAccountWhite.setImageDrawable(getPresenter().isEnrolledInGuacMode() ? getDrawable(R.drawable.ic_account_guac_mode_dark) : (getPresenter().isEnrolledInLoyalty() ? getDrawable(R.drawable.ic_account_enrolled_light) : getDrawable(R.drawable.ic_account_light)));
    }

    /**
     * Turns on user notifications in the push library's manager, but only when they are currently
     * off.
     */
    private void enableUrbanAirshipPushNotifications() {
        if (!UAirship.shared().getPushManager().getUserNotificationsEnabled()) {
            UAirship.shared().getPushManager().setUserNotificationsEnabled(true);
        }
    }

    /**
     * Queues indexing of the sticker pack content.
     */
    private void initStickerPack() {
        StickerIndexingService.enqueueWork(getApplicationContext());
    }

    /**
     * The tag lookup keeps a second meal name dialog from opening while one is already attached.
     */
    private void displayGetNameFragment(String mealId, String mealName) {
        GetMealNameFragment getMealNameFragment = (GetMealNameFragment) getSupportFragmentManager().findFragmentByTag(GetMealNameFragment.TAG);
        if (getMealNameFragment == null) {
            getMealNameFragment = GetMealNameFragment.newInstance(mealId, mealName);
            getMealNameFragment.show(getSupportFragmentManager(), GetMealNameFragment.TAG);
        }
    }

    /**
     * A logged-in user or an existing guest goes on to the category checks; otherwise a guest user
     * is created first and this method does nothing more.
     */
    private void displayMealBuilder() {
        if (getPresenter().isLoggedIn() || getPresenter().isGuestUserCreated()) {
            if (getPresenter().getSelectedMetaDataGroup() != null) {
                checkSelectedCategoryCriteria();
            }
        } else {
            getPresenter().createGuestUser();
        }
    }

    /**
     * Checks run in order, and each stops the chain: no restaurant opens the search, unseen epops
     * messages are fetched, and only then does the meal builder open. onActivityResult and
     * showEpopsMessages call back into this chain. The selected group is cleared once the builder
     * is launched.
     */
    private void checkSelectedCategoryCriteria() {
        if (!getPresenter().hasSelectedRestaurant()) {
            startActivityForResult(RestaurantSearchActivity.createIntent(this), REQUEST_MENU_CATEGORY_RESTAURANT_SELECTION);
        } else if (!getPresenter().hasDisplayedEpopsMessages()) {
            getPresenter().getEpopsMessages(getPresenter().getCurrentRestaurantId());
        } else if (getPresenter().getSelectedMetaDataGroup() != null) {
            String metaDataGroupId = String.valueOf(getPresenter().getSelectedMetaDataGroup().getId());
            startActivity(MealBuilderActivity.Companion.newInstance(this, metaDataGroupId));
            getPresenter().clearSelectedGroup();
        }
    }

    /**
     * Follows the same restaurant and epops gates as the category chain. The stored ids are added
     * and the field is cleared only after both checks pass.
     */
    private void checkAddOrdersToBagCriteria() {
        if (!getPresenter().hasSelectedRestaurant()) {
            startActivityForResult(RestaurantSearchActivity.createIntent(this), REQUEST_ADD_ORDER_TO_BAG_RESTAURANT_SELECTION);
        } else if (!getPresenter().hasDisplayedEpopsMessages()) {
            getPresenter().getEpopsMessages(getPresenter().getCurrentRestaurantId());
        } else {
            getPresenter().addOrdersToBag(addOrdersToBagList);
            addOrdersToBagList = null;
        }
    }

    /**
     * Sticky and on the main thread, so it works even if the fragment appeared before this
     * activity registered. At most one extra is used per event, checked in a fixed order, and the
     * event is then handed to MenuBus for removal.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void menuCategoriesFragmentInstantiated(MainMenuFragmentInstantiatedEvent event) {
        if (getIntent().hasExtra(EXTRA_GOTO_MAIN_MENU)) {
            getIntent().removeExtra(EXTRA_GOTO_MAIN_MENU);
            gotoMainMenu();
        }else if (getIntent().hasExtra(EXTRA_GOTO_WHATS_NEW)) {
            getIntent().removeExtra(EXTRA_GOTO_WHATS_NEW);
            MenuBus.whatsNew();
        }else if (getIntent().hasExtra(EXTRA_IS_FROM_MEAL_BUILDER)) {
            getIntent().removeExtra(EXTRA_IS_FROM_MEAL_BUILDER);
            gotoMainMenu();
        }else if (getIntent().hasExtra(EXTRA_GOTO_BAG)) {
            getIntent().removeExtra(EXTRA_GOTO_BAG);
            MenuBus.navigateToTopLevelMenu();
        }
        MenuBus.removeMenuCategoriesInstantiated(event);
    }

    /**
     * Starts a new order with scrolling, then opens the menu categories.
     */
    private void gotoMainMenu() {
        MenuBus.startNewOrder(true);
        MenuBus.navigateToMenuCategories();
    }

    /**
     * Jumps to the account page without animation and sets the header directly. The 0.001 factor
     * rounds the icon offset to 0 for usual widths: 504 × 0.001 = 0.504, truncated to 0. The
     * background goes to the screen width plus 250.
     */
    private void gotoAccount() {
        setScrollingHorizontal();
        setStartPage(viewPager.getCurrentItem());
        viewPager.setCurrentItem(0, false);
        updatedX = (int) (getTranslationDistanceForAlignment(ALIGN_LEFT) * 0.001);
        navIconContainer.setTranslationX(updatedX);
        navForward.setVisibility(View.VISIBLE);
        updatedBackgroundImgX = (int) (1 * (screenWidth + 250));
        navBackgroundImg.setTranslationX(updatedBackgroundImgX);
    }

    /**
     * Sets the bag page's final header layout directly: icons right-aligned, background shifted
     * left by the width plus 250, scan button transparent, pill hidden and sign-in shown for
     * guests.
     */
    private void gotoBag(boolean animated) {
        setScrollingHorizontal();
        setStartPage(viewPager.getCurrentItem());
        viewPager.setCurrentItem(2, animated);
        updatedX = getTranslationDistanceForAlignment(ALIGN_RIGHT);
        navIconContainer.setTranslationX(updatedX);
        navBack.setVisibility(View.VISIBLE);
        updateNavigationSignIn(true);
        updatedBackgroundImgX = (int) (-1 * (screenWidth + 250));
        navBackgroundImg.setTranslationX(updatedBackgroundImgX);
        scanFAB.setAlpha(0f);
        fulfillmentContainer.setVisibility(View.GONE);
    }

    @Subscribe public void showBag(GotoBagEvent event) {
        gotoBag(true);
    }

    /**
     * Before any vertical page is known, a first page of type 1 in the dark theme shows the white
     * icons and pill; in every case the stored alphas are then reapplied.
     */
    @Subscribe
    public void refreshNavIcons(VerticalViewPagerPopulatedEvent event){
        if (currentPageVertical <= 0 && 1 == VerticalPagerAdapter.Companion.getPageType(0) && getPresenter().getActiveAnnouncementTheme() == Announcement.Theme.DARK) {
            updatedNavIconsWhiteAlpha = 1f;
            updatedFulfillmentPillWhiteAlpha = 1f;
        }
        setAllNavIconsColor();
    }

    /**
     * Applies the stored alphas without changing them; the white layers sit over the brown ones
     * and show through by alpha alone.
     */
    private void setAllNavIconsColor() {
        navAccountWhite.setAlpha(updatedNavIconsWhiteAlpha);
        navBagWhite.setAlpha(updatedNavIconsWhiteAlpha);
        pickupOrDeliveryWhite.setAlpha(updatedFulfillmentPillWhiteAlpha);
    }

    /**
     * Reports success to the ordering source. If a menu group is waiting, records the menu item
     * click with its name and continues the meal builder flow.
     */
    @Override
    public void displayStatusAvailable(int orderingSource) {
        if (!isFinishing()) {
            HomeBus.onlineOrderingStatusSuccess(orderingSource);
            MetaDataGroup selectedMetaDataGroup = presenter.getSelectedMetaDataGroup();
            if (selectedMetaDataGroup != null) {
                analyticsManager.recordEventWithParam(AnalyticsManager.Event.MENU_ITEM_CLICK, AnalyticsManager.Param.MEAL_TYPE, selectedMetaDataGroup.getDisplayName());
                displayMealBuilder();
            }
        }
    }

    @Override
    public void displayStatusUnavailable(int orderingSource) {
        // Reports the failure to the source first, then shows the disabled screen.
        HomeBus.onlineOrderingStatusFailed(orderingSource);
        // Request code 0, immutable: the pending intent reopens this activity when ordering
        // becomes available again.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, MainActivity.createIntent(this, false), PendingIntent.FLAG_IMMUTABLE);
        startActivity(AppDisabledActivity.Companion.createIntent(this, pendingIntent));
    }

    /**
     * Opens the deprecation screen with the upgrade info from the presenter.
     */
    @Override
    public void handleAppDeprecation(VersionUpgradeInfo versionUpgradeInfo) {
        startActivity(AppDeprecatedActivity.Companion.createIntent(this, versionUpgradeInfo));
    }

    /**
     * The scan button is visible only when requested and the user is on the account page or on the
     * home page at vertical page type 2; every other case removes it.
     */
    @Override
    public void displayScanFAB(boolean showFAB) {
        if (showFAB && (viewPager.getCurrentItem() == 0 || (viewPager.getCurrentItem() == 1 && currentPageVertical == 2))) {
            scanFAB.setVisibility(View.VISIBLE);
        } else {
            scanFAB.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the helper's cached location, which getLocation returns to the presenter.
     */
    @Override public void lastKnownLocation(Location location) {
        this.location = location;
    }

    /**
     * A null update keeps the last known location. The lookup runs only when some location is
     * known, and it is given that stored location.
     */
    @Override public void updatedLocation(Location location, boolean wasFromListener) {
        if (location != null) {
            this.location = location;
        }
        if (this.location != null) {
            getPresenter().getSelectedFulfillment(this.location);
        }
    }

    /**
     * Asks for an update only when both the permission is granted and location settings are on;
     * otherwise nothing is requested.
     */
    @Override public void requestLocationUpdate() {
        PermissionUtil permissionUtil = new PermissionUtil(this);
        if (permissionUtil.hasLocationPermission() && permissionUtil.isLocationSettingsEnabled()) {
            boundLocation.requestLocationUpdate();
        }
    }

    @Override public Location getLocation() {
        return location;
    }

    @Override public void locationSettingStatus(boolean isLocationEnabled) {
    }

    /**
     * For request code 0, an empty result (a cancelled request) disables updates silently, a grant
     * enables them, and a denial disables them and shows the denied message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 0:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length <= 0) {
                    boundLocation.setEnableLocationUpdates(false);
                } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    boundLocation.setEnableLocationUpdates(true);
                } else {
                    boundLocation.setEnableLocationUpdates(false);
                    PermissionUtil.showLocationPermissionDeniedMessage(this);
                }
                break;
        }
    }

    /**
     * Follow-up work is posted with a 10 ms delay and kept in navigationRunnable, so onDestroy can
     * cancel it. Request 1 switches location updates by whether the result was OK. Code 420 is the
     * epops screen from showEpopsMessages; its result code is ignored, and it resumes whichever
     * flow still has pending data, the category flow first.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        navigationHandler = new Handler();
        if (requestCode == 1) {
            boundLocation.setEnableLocationUpdates(resultCode == RESULT_OK);
        } else if (requestCode == REQUEST_RESTAURANT_SELECTION_PILL && resultCode == RESULT_OK) {
            navigationHandler = new Handler();
            navigationRunnable = HomeBus::navigateHomeScreen;
            navigationHandler.postDelayed(navigationRunnable, 10);
        } else if ((requestCode == REQUEST_MENU_CATEGORY_RESTAURANT_SELECTION && resultCode == RESULT_OK) || (requestCode == 420 && getPresenter().getSelectedMetaDataGroup() != null)) {
            navigationRunnable = MainActivity.this::showMealBuilderForCategory;
            navigationHandler.postDelayed(navigationRunnable, 10);
        } else if ((requestCode == REQUEST_ADD_ORDER_TO_BAG_RESTAURANT_SELECTION && resultCode == RESULT_OK) || (requestCode == 420 && !CollectionUtils.isEmpty(addOrdersToBagList))) {
            navigationRunnable = () -> checkAddOrdersToBagCriteria();
            navigationHandler.postDelayed(navigationRunnable, 10);
        }
    }

    /**
     * Continues the category chain only while a menu group is still selected.
     */
    @Override
    public void showMealBuilderForCategory() {
        if (getPresenter().getSelectedMetaDataGroup() != null) {
            checkSelectedCategoryCriteria();
        }
    }

    /**
     * With no messages, the waiting flow continues, the category flow taking priority over pending
     * orders. Otherwise the messages screen opens with request 420, and its result resumes the
     * flow in onActivityResult.
     */
    @Override
    public void showEpopsMessages(List<EpopsMessage> epopsMessages) {
        if (CollectionUtils.isEmpty(epopsMessages)) {
            if (getPresenter().getSelectedMetaDataGroup() != null) {
                checkSelectedCategoryCriteria();
            }else if (!CollectionUtils.isEmpty(addOrdersToBagList)) {
                checkAddOrdersToBagCriteria();
            }
        } else {
            startActivityForResult(EpopActivity.Companion.createIntent(this, epopsMessages), 420);
        }
    }

    /**
     * Type 5 shows the pickup-or-delivery prompt. Type 4 shows the delivery address name. Types 1
     * to 3 show the restaurant's first address line. Types 4 and 1 to 3 change nothing when their
     * text is empty, and any other type leaves the views as they are.
     */
    @Override
    public void showFulfillmentDetails(Fulfillment selectedFulfillment) {
        if (!isFinishing() && selectedFulfillment != null) {
            int fulfillmentType = selectedFulfillment.getType();
            if (fulfillmentType == 5) {
                selectedFulfillmentContainer.setVisibility(View.GONE);
                pickupOrDelivery.setVisibility(View.VISIBLE);
            }
            else if (fulfillmentType == 4) {
                DeliveryAddress deliveryAddress = selectedFulfillment.getDeliveryAddress();
                if (deliveryAddress != null && !StringUtils.isEmpty(deliveryAddress.realmGet$name())) {
                    selectedFulfillmentContainer.setVisibility(View.VISIBLE);
                    pickupOrDelivery.setVisibility(View.GONE);
                    orderIcon.setImageResource(R.drawable.selector_delivery_info);
                    selectedFulfillmentLabel.setText(getString(R.string.deliver_to));
                    selectedFulfillmentAddress.setText(deliveryAddress.realmGet$name());
                }
            }
            else if (fulfillmentType == 1 ||
                    fulfillmentType == 2 ||
                    fulfillmentType == 3) {
                String address = StoreUtil.getAddressLineOne(selectedFulfillment.getRestaurant());
                if (!StringUtils.isEmpty(address)) {
                    selectedFulfillmentContainer.setVisibility(View.VISIBLE);
                    pickupOrDelivery.setVisibility(View.GONE);
                    orderIcon.setImageResource(R.drawable.selector_pickup_info);
                    selectedFulfillmentLabel.setText(getString(R.string.pick_up_from));
                    selectedFulfillmentAddress.setText(address);
                    // Type 3 also shows a toast with the full first address of the restaurant,
                    // formatted as line one, a newline, then locality, area and postal code.
                    if (fulfillmentType == 3) {
                        Address storeAddress = CollectionUtils.firstElement(selectedFulfillment.getRestaurant().realmGet$addresses());
                        if (storeAddress != null) {
                            ViewGroup rootView = findViewById(android.R.id.content);
                            ToastUtil.showLocationToast(this, getLayoutInflater(), rootView, getString(R.string.ordering_from), storeAddress.realmGet$addressLine1() + "\n" + storeAddress.realmGet$locality() + ", " + storeAddress.realmGet$administrativeArea() + " " + storeAddress.realmGet$postalCode(), false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Nothing opens while finishing or when the order id is null or empty; the source string
     * selects the status sheet's view type.
     */
    @Override
    public void showOrderStatus(String activeOrderId, @DeliveryOrderStatusBottomSheetView.ViewType.Type String viewTypeSource, boolean isOnlineOrder) {
        if (!isFinishing() && !StringUtils.isEmpty(activeOrderId)) {
            startActivity(OrderStatusActivity.Companion.createIntent(this, activeOrderId, isOnlineOrder, viewTypeSource));
        }
    }

    /**
     * Passes the added order ids and the fromMM flag to analytics.
     */
    @Override
    public void logAddOrderToBag(List<String> orderIds, boolean fromMM) {
        analyticsManager.recordAddToBag(orderIds, fromMM);
    }
}
