/*
 * Shows the ordering bag as the view half of a presenter contract: meals, totals, taxes and fees,
 * applied discounts, rewards, the promo code field, upsell items and, when the bag is empty, a
 * call-to-action card. The presenter drives the screen through the show, hide and success or
 * failure callbacks. User actions are sent back to it, either from click handlers or from
 * event-bus events that this fragment receives only between onStart and onStop. Two flags carry
 * intent across async round trips. proceedToCheckout makes the next showBag open checkout, and
 * shouldAddToBag makes the next showRecentOrderCTA add the recent order instead of showing the
 * card. Most view callbacks return early when the fragment is not added, because they can arrive
 * after the view has gone.
 */
package com.bellavia.ordering.ui.feature.bag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.model.event.Bus;
import com.bellavia.ordering.model.event.bag.AddedOrdersDisplayBagEvent;
import com.bellavia.ordering.model.event.bag.BagBus;
import com.bellavia.ordering.model.event.bag.DuplicateBagMealClickedEvent;
import com.bellavia.ordering.model.event.bag.DuplicateBagMealNameSetEvent;
import com.bellavia.ordering.model.event.bag.EditBagMealEvent;
import com.bellavia.ordering.model.event.bag.RemoveBagMealEvent;
import com.bellavia.ordering.model.event.bag.RenameBagMealEvent;
import com.bellavia.ordering.model.event.bag.RenameBagMealNameSetEvent;
import com.bellavia.ordering.model.event.bag.UpsellMenuItemAddRemoveEvent;
import com.bellavia.ordering.model.event.checkout.CheckoutBus;
import com.bellavia.ordering.model.event.checkout.CurrentOrderRemovedEvent;
import com.bellavia.ordering.model.event.home.AddRewardFromLinkEvent;
import com.bellavia.ordering.model.event.home.HomeBus;
import com.bellavia.ordering.model.event.home.MainFragmentBackClickEvent;
import com.bellavia.ordering.model.event.menu.DisplayBagFromPCMEvent;
import com.bellavia.ordering.model.event.menu.MenuBus;
import com.bellavia.ordering.model.event.menu.OrderHistoryUpdateEvent;
import com.bellavia.ordering.model.menu.menu.Menu;
import com.bellavia.ordering.model.menu.menu.MenuItem;
import com.bellavia.ordering.model.menu.metadata.MetaData;
import com.bellavia.ordering.model.order.Delivery;
import com.bellavia.ordering.model.order.Discount;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.order.OrderMeal;
import com.bellavia.ordering.model.order.TaxesAndFees;
import com.bellavia.ordering.model.order.UpsellMealItem;
import com.bellavia.ordering.model.reward.Reward;
import com.bellavia.ordering.network.model.Error;
import com.bellavia.ordering.network.model.ErrorCode;
import com.bellavia.ordering.ui.adapter.BagMealAdapter;
import com.bellavia.ordering.ui.adapter.UpsellMealAdapter;
import com.bellavia.ordering.ui.feature.base.BaseFragment;
import com.bellavia.ordering.ui.feature.checkout.CheckoutActivity;
import com.bellavia.ordering.ui.feature.login.LoginActivity;
import com.bellavia.ordering.ui.feature.menu.mealbuilder.MealBuilderActivity;
import com.bellavia.ordering.ui.feature.restaurant.RestaurantSearchActivity;
import com.bellavia.ordering.ui.feature.rewards.RewardsActivity;
import com.bellavia.ordering.ui.feature.signup.SignUpActivity;
import com.bellavia.ordering.ui.view.DeliveryFeeView;
import com.bellavia.ordering.ui.view.TaxAndFeesView;
import com.bellavia.ordering.ui.view.ctacard.CallToActionCardView;
import com.bellavia.ordering.util.ActivityUtils;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.DialogUtil;
import com.bellavia.ordering.util.DialogUtil.DialogActionInterface;
import com.bellavia.ordering.util.ErrorUtil;
import com.bellavia.ordering.util.MenuDisplayUtils;
import com.bellavia.ordering.util.OrderUtil;
import com.bellavia.ordering.util.PCMUtil;
import com.bellavia.ordering.util.StringUtils;
import com.bellavia.ordering.util.ToastUtil;
import com.bellavia.ordering.util.UIUtil;
import com.bellavia.ordering.util.UpsellUtil;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BagFragment extends BaseFragment<BagContract.Presenter> implements BagContract.View {

    public static BagFragment newInstance() {
        return new BagFragment();
    }

    /**
     * Request code for the restaurant search screen opened from the empty-bag card;
     * onActivityResult matches on it.
     */
    private static final int REQUEST_RESTAURANT_SELECTION = 1019;
    @Inject BagContract.Presenter presenter;
    @Inject AnalyticsManager analyticsManager;
    @BindView(R.id.cta_card) CallToActionCardView ctaCard;
    @BindView(R.id.apply_show_reward) TextView applyShowRewards;
    @BindView(R.id.pending_reward_container) LinearLayout emptyBagRewardMessageContainer;
    @BindView(R.id.pending_reward_heading) TextView pendingRewardHeading;
    @BindView(R.id.bag_meals_list) RecyclerView mealRecycler;
    @BindView(R.id.bag_upsell_list) RecyclerView upsellRecycler;
    @BindView(R.id.pending_reward_image) ImageView pendingRewardImage;
    @BindView(R.id.bag_next) Button next;
    @BindView(R.id.order_total_bag) TextView orderTotalBag;
    @BindView(R.id.upsell_price) TextView upsellPrice;
    @BindView(R.id.applied_reward_name) TextView appliedRewardName;
    @BindView(R.id.applied_reward_discount) TextView appliedRewardDiscount;
    @BindView(R.id.tax_container) LinearLayout taxContainer;
    @BindView(R.id.tax_and_fee_container) TaxAndFeesView taxAndFeeContainer;
    @BindView(R.id.bag_app_bar_divider) View appBarDivider;
    @BindView(R.id.upsell_action_container) LinearLayout upsellContainer;
    @BindView(R.id.delivery_ineligible_items_error_container)
    LinearLayout ineligibleItemsErrorContainer;
    @BindView(R.id.upsell_title) TextView upsellTitle;
    @BindView(R.id.bag_tax) TextView tax;
    @BindView(R.id.promo_code) TextInputEditText promoCode;
    @BindView(R.id.bag_total) TextView total;
    @BindView(R.id.bag_name) TextView bagName;
    @BindView(R.id.promo_code_container) View promoCodeContainer;
    @BindView(R.id.promo_code_layout) TextInputLayout promoCodeInputLayout;
    @BindView(R.id.bag_meals_empty_container) View bagMealsEmptyContainer;
    @BindView(R.id.bag_meals_container) View bagMealsContainer;
    @BindView(R.id.loading_indicator) View loadingIndicator;
    @BindView(R.id.min_delivery_price_header) TextView minOrderTotalHeader;
    @BindView(R.id.delivery_fee_container) DeliveryFeeView deliveryFeeView;
    @BindView(R.id.bag_empty_subheading) TextView bagSubheading;
    @BindView(R.id.bag_empty_message_container) LinearLayout emptyBagMessageContainer;
    @BindView(R.id.reward_discount_container) ConstraintLayout rewardDiscountContainer;
    private Unbinder unbinder;
    private BagMealAdapter mealAdapter;
    private UpsellMealAdapter upsellMealAdapter;
    /**
     * Set only in the confirm-and-pay dialog, just before discounts are removed. The next showBag
     * clears it and opens checkout, so checkout starts only after the order has been refreshed
     * without those discounts.
     */
    private boolean proceedToCheckout;
    /**
     * Menu passed in through setMenuData; used only to build entree names for analytics when meals
     * are removed or edited.
     */
    private Menu menu;
    /**
     * Set when restaurant selection returns RESULT_OK. The next showRecentOrderCTA then calls
     * addToBag instead of showing the card, and clears the flag.
     */
    private boolean shouldAddToBag;
    /**
     * Latest list passed to showRewards. The reward click handlers read it to choose between
     * applying one reward directly and opening the rewards screen.
     */
    private List<Reward> rewards;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The third argument is false because the fragment manager attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_bag, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds every @BindView field, so no view field can be used before this line. The Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // ctaActionListener is a field initializer, so it already exists when the card gets it
        // here.
        ctaCard.setListener(ctaActionListener);
        setupBackClick(view);
        // Creates mealAdapter with an empty list. showBag does nothing while mealAdapter is null.
        initMealRecycler();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means @Subscribe handlers run only
        // while the fragment is visible. A sticky CurrentOrderRemovedEvent posted in between is
        // delivered at the next registration.
        Bus.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BagBus.resumeBagFragment();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the spinner when leaving the screen, so it is not still showing when the fragment
        // comes back.
        showLoadingIndicator(false);
        Bus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        // The listener is detached before unbinding so the card no longer calls back into this
        // fragment. The field is nulled, and showErrors null-checks it for callbacks that arrive
        // after this point.
        if (ctaCard != null) {
            ctaCard.setListener(null);
            ctaCard = null;
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success sets shouldAddToBag so the order is added once the presenter next reports the
        // recent-order CTA. Any other result code for the same request re-enables the card that
        // onCardClicked disabled, so the user can tap it again.
        if (requestCode == REQUEST_RESTAURANT_SELECTION && resultCode == Activity.RESULT_OK) {
            shouldAddToBag = true;
        } else if (requestCode == REQUEST_RESTAURANT_SELECTION){
            ctaCard.setClickable(true);
        }
    }

    @Nullable @Override public BagContract.Presenter injectPresenter(ManagerComponent manager) {
        manager.inject(this);
        return presenter;
    }

    @Override public void clearPresenter() {
        presenter = null;
    }

    /**
     * Re-enables the CTA card first, since a failed add-to-bag would otherwise leave it disabled.
     * The whole error list is then dropped if any entry has the BASE_MENU_UNAVAILABLE code; only
     * when no such entry exists are the errors shown.
     */
    @Override public void showErrors(List<Error> errors) {
        if (ctaCard != null) {
            ctaCard.setClickable(true);
        }
        if (getContext() != null) {
            Error menuUnavailableError = CollectionUtils.filterFirst(errors,
                error -> error.getCode() == ErrorCode.BASE_MENU_UNAVAILABLE);
            if (menuUnavailableError == null) {
                ErrorUtil.showErrors(getContext(), getLayoutInflater(), errors);
            }
        }
    }

    @Override
    public void showLoadingIndicator(boolean visible) {
        // The view can be gone when presenter callbacks arrive late, and touching the bound views
        // would then fail.
        if (!isAdded()) {
            return;
        }
        if (visible) {
            loadingIndicator.setVisibility(View.VISIBLE);
        } else {
            loadingIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Switches from the empty layout to the filled one, then refreshes name, totals, meals and
     * discounts. mealAdapter null means the view is not set up yet, so nothing is drawn.
     */
    @Override
    public void showBag(Order currentOrder, boolean shouldReloadAllRewards) {
        if (!isAdded() || mealAdapter == null) {
            return;
        }
        bagMealsEmptyContainer.setVisibility(View.GONE);
        appBarDivider.setVisibility(View.VISIBLE);
        bagMealsContainer.setVisibility(View.VISIBLE);
        next.setVisibility(View.VISIBLE);
        // Clicks on meals are turned back on each time the bag is shown.
        mealAdapter.disableClicks(false);
        updateBagName();
        updateBagTotals(currentOrder);
        // Meals are filtered through removeUnorderedUpsellMeal before they reach the adapter, so
        // the list shows the result of that helper and not the raw order meals.
        final List<OrderMeal> meals = UpsellUtil.Companion.removeUnorderedUpsellMeal(currentOrder);
        mealAdapter.swapItems(meals);
        showAppliedDiscounts(currentOrder.getDiscounts(), currentOrder.getOrderDiscountAmount(),
            shouldReloadAllRewards);
        // Clears the flag before calling so that showBag, if run again, does not launch checkout a
        // second time.
        if (proceedToCheckout) {
            proceedToCheckout = false;
            proceedToCheckout();
        }
    }

    /**
     * Swaps to the empty layout. Pending-reward messaging is hidden until
     * showEmptyBagAppliedDiscount asks for it.
     */
    @Override
    public void showEmptyBag(boolean hasNewCTA) {
        if (!isAdded()) {
            return;
        }
        appBarDivider.setVisibility(View.GONE);
        bagMealsContainer.setVisibility(View.GONE);
        next.setVisibility(View.GONE);
        minOrderTotalHeader.setVisibility(View.GONE);
        bagMealsEmptyContainer.setVisibility(View.VISIBLE);
        emptyBagMessageContainer.setVisibility(View.VISIBLE);
        emptyBagRewardMessageContainer.setVisibility(View.GONE);
        // Guests and signed-in users see different subheadings.
        if (getPresenter().isGuestUser()) {
            bagSubheading.setText(R.string.bag_empty_subheading);
        } else {
            bagSubheading.setText(R.string.bag_empty_auth_subheading);
        }
        // With hasNewCTA the presenter is asked for a card, and the card is shown later through
        // showRecentOrderCTA. Otherwise the card is hidden.
        if (hasNewCTA) {
            getPresenter().getBagCTA();
        } else {
            hideBagCTA();
        }
    }

    /**
     * Replaces the generic empty-bag message with the name of the discount already on the order,
     * in the pending-reward container. Clicking that container is handled by loginOrAddRewards.
     */
    @Override public void showEmptyBagAppliedDiscount(Discount appliedDiscount) {
        if (isAdded() && getContext() != null) {
            emptyBagMessageContainer.setVisibility(View.GONE);
            emptyBagRewardMessageContainer.setVisibility(View.VISIBLE);
            pendingRewardHeading.setText(appliedDiscount.getDiscountName());
        }
    }

    @Override public void showBagUpsellMenuItems(List<MenuItem> upsellMenuItems) {
        if (isAdded()) {
            // Builds a new adapter each time; see initUpsellItemsRecycler.
            initUpsellItemsRecycler(upsellMenuItems);
        }
    }

    /**
     * upsellMealAdapter is created in initUpsellItemsRecycler. This assumes showBagUpsellMenuItems
     * has already run with a non-empty list.
     */
    @Override public void upsellAddSuccess(String menuItemId) {
        if (isAdded()) {
            upsellMealAdapter.menuItemAdded(menuItemId);
        }
    }

    @Override public void upsellRemoveSuccess(String menuItemId) {
        if (isAdded()) {
            upsellMealAdapter.menuItemRemoved(menuItemId);
            // After a removal the upsell meal is read again from the cached order so the price
            // line changes. When no upsell meal remains, updateUpsellPrice hides the price.
            final OrderMeal currentUpsellMeal =
                UpsellUtil.Companion.getCurrentUpsellMeal(getPresenter().getCachedOrder());
            updateUpsellPrice(currentUpsellMeal);
        }
    }

    /**
     * A failed add puts the item back into the adapter's removed state.
     */
    @Override public void upsellAddFailure(String menuItemId) {
        if (isAdded()) {
            upsellMealAdapter.menuItemRemoved(menuItemId);
        }
    }

    /**
     * Keeps the list for the click handlers, then chooses the label. An empty list hides the
     * action. Exactly one reward shows "add <name>". More than one shows the count, so three
     * rewards give the rewards_available text with 3. Every branch hides the applied-discount row,
     * because rewards are only listed while no discount is on the order.
     */
    @Override public void showRewards(List<Reward> rewards) {
        if (!isAdded()) {
            return;
        }
        this.rewards = rewards;
        if (CollectionUtils.isEmpty(rewards)) {
            applyShowRewards.setVisibility(View.GONE);
            rewardDiscountContainer.setVisibility(View.GONE);
        } else {
            if (CollectionUtils.length(rewards) == 1) {
                final Reward reward = CollectionUtils.firstElement(rewards);
                // With a single reward that comes back null, the action keeps whatever visibility
                // it had before.
                if (reward != null) {
                    applyShowRewards.setVisibility(View.VISIBLE);
                    applyShowRewards.setText(getString(R.string.add_reward_name, reward.realmGet$name()));
                    rewardDiscountContainer.setVisibility(View.GONE);
                }
            } else {
                applyShowRewards.setVisibility(View.VISIBLE);
                applyShowRewards.setText(getString(R.string.rewards_available, CollectionUtils.length(rewards)));
                rewardDiscountContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override public void hideRewards() {
        applyShowRewards.setVisibility(View.GONE);
        rewardDiscountContainer.setVisibility(View.GONE);
    }

    /**
     * An EXPIRED result clears the field and shows a dialog. Any other invalid value leaves the
     * text and marks the input layout's hint as an error.
     */
    @Override public void showPromoCodeInvalidError(AnalyticsManager.PromoCodeParamValue paramValue) {
        if (isAdded()) {
            if (paramValue == AnalyticsManager.PromoCodeParamValue.EXPIRED) {
                promoCode.setText("");
                DialogUtil.showConfirmationDialog(getContext(), null,
                    getString(R.string.promo_code_expired), null, null, getString(R.string.okay), null);
            } else {
                UIUtil.decorateHintText(getContext(), true,
                    getString(R.string.invalid_promo_code), promoCodeInputLayout);
            }
        }
    }

    /**
     * Used both to show the last order on the empty-bag card and to finish a pending add after
     * restaurant selection. When shouldAddToBag is set, the card is not drawn, and the flag is
     * cleared after addToBag is called.
     */
    @Override public void showRecentOrderCTA(Order order) {
        if (isAdded()) {
            if (shouldAddToBag) {
                getPresenter().addToBag();
                shouldAddToBag = false;
            } else {
                ctaCard.showAuthorizedWithOrderCta(order);
                // Delivery orders show no ready-time badge. For other orders the badge appears
                // later, once the presenter answers getReadyTimes through showReadyTimes.
                if (getPresenter().isDelivery()) {
                    ctaCard.hideReadyTimeBadge();
                } else {
                    getPresenter().getReadyTimes();
                }
            }
        }
    }

    @Override public void hideBagCTA() {
        if (isAdded()) {
            ctaCard.hide();
        }
    }

    @Override public void showReadyTimes(String[] readyTimes) {
        if (isAdded()) {
            ctaCard.showReadyTimeBadge(readyTimes);
        }
    }

    @Override public void hideReadyTimes() {
        if (isAdded()) {
            ctaCard.hideReadyTimeBadge();
        }
    }

    /**
     * Shows the error description as a full-screen toast over the activity's content root instead
     * of a dialog.
     */
    @Override public void showRewardUnauthorizedError(Error error) {
        if (isAdded() && getActivity() != null) {
            final ViewGroup contentContainer = (ViewGroup) getActivity().findViewById(android.R.id.content);
            ToastUtil.showFullScreenToast(getActivity(), getLayoutInflater(), contentContainer,
                getString(R.string.hey_there_stranger), error.getDescription());
        }
    }

    @Override public void showIneligibleItemsError() {
        if (isAdded()) {
            // The analytics event is recorded each time the warning is shown, not just the first
            // time.
            analyticsManager.record(AnalyticsManager.Event.DELIVERY_FOUNTAIN_DRINK_BAG_WARNING);
            ineligibleItemsErrorContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override public void hideIneligibleItemsError() {
        if (isAdded()) {
            ineligibleItemsErrorContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses a format by whether the amount is whole: 15.0 % 1 is 0, so the plain warning string
     * is used, while 12.5 % 1 is 0.5, so the decimal variant is used. The amount is passed as a
     * double to either string.
     */
    @Override public void showMinOrderError(double minimumOrderAmount) {
        if (isAdded()) {
            minOrderTotalHeader.setVisibility(View.VISIBLE);
            final boolean hasNoDecimal = minimumOrderAmount % 1 == 0;
            final String minOrderMessage = getString(hasNoDecimal ? R.string.min_order_total_warning : R.string.min_order_total_warning_with_decimal, minimumOrderAmount);
            minOrderTotalHeader.setText(minOrderMessage);
        }
    }

    @Override public void showBagMenuChanged() {
        if (isAdded()) {
            // Only the positive button does anything: it posts gotoBagFragment on BagBus. The
            // negative callback is empty.
            DialogUtil.showConfirmationDialog(getActivity(), new DialogActionInterface() {
                @Override public void onPositiveButtonClicked() {
                    BagBus.gotoBagFragment();
                }

                @Override public void onNegativeButtonClicked() {}
            }, getString(R.string.error_item_unavailable_title).toUpperCase(),
                getString(R.string.error_item_unavailable), null, getString(R.string.okay), null);
        }
    }

    @Override
    public void hideMinOrderError() {
        if (isAdded()) {
            minOrderTotalHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public void setConfirmButtonEnabled(boolean enabled) {
        if (isAdded()) {
            next.setEnabled(enabled);
        }
    }

    /**
     * The int passed to the checkout intent is 1 for a delivery order and 0 otherwise, as decided
     * by OrderUtil on the cached order.
     */
    @Override
    public void proceedToCheckout() {
        if (isAdded()) {
            startActivity(CheckoutActivity.createIntent(getActivity(),
                OrderUtil.isDeliveryOrder(getPresenter().getCachedOrder()) ? 1 : 0));
        }
    }

    /**
     * Stores the menu for analytics names and passes menu and metadata to the CTA card and the
     * meal adapter. It uses ctaCard and mealAdapter without null checks, so it needs a live view.
     */
    @Override
    public void setMenuData(MetaData metaData, Menu menu) {
        this.menu = menu;
        ctaCard.setMetadata(metaData);
        ctaCard.setMenu(menu);
        mealAdapter.setMenudata(menu, metaData);
    }

    /**
     * A blank current name means no rename dialog is opened.
     */
    @Subscribe
    public void startBagMealRename(RenameBagMealEvent event) {
        if (!StringUtils.isEmpty(event.currentMealName)) {
            displayRenameMealFragment(event.currentMealName);
        }
    }

    @Subscribe
    public void addRewardFromLink(AddRewardFromLinkEvent rewardFromLinkEvent) {
        getPresenter().addReward(rewardFromLinkEvent.rewardCode);
    }

    /**
     * AddedOrdersDisplayBagEvent, DisplayBagFromPCMEvent and OrderHistoryUpdateEvent all restart
     * the presenter, which reloads the bag.
     */
    @Subscribe
    public void refreshBag(AddedOrdersDisplayBagEvent event) {
        getPresenter().start();
    }

    @Subscribe
    public void refreshBag(DisplayBagFromPCMEvent event) {
        getPresenter().start();
    }

    /**
     * Sticky and main-thread, so an event posted while the fragment was stopped is delivered on
     * registration, and the dialog is built on the UI thread. Removing the sticky event at the end
     * stops the dialog from showing again at each later registration. The positive button opens
     * support.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) public void removeCurrentOrder(
        CurrentOrderRemovedEvent event) {
        analyticsManager.record(AnalyticsManager.Event.PAY_ERROR_3018_PAYMENT_COLLECTED);
        DialogUtil.showConfirmationDialog(getActivity(), new DialogActionInterface() {
            @Override public void onPositiveButtonClicked() {
                ActivityUtils.startSupportIntent(getActivity());
            }

            @Override public void onNegativeButtonClicked() {}
        }, getString(R.string.order_not_submitted_title),
            getString(R.string.order_not_submitted_description_one),
            getString(R.string.order_not_submitted_description_two),
            getString(R.string.support), getString(R.string.cancel_close));
        CheckoutBus.removeCurrentOrderStickyEvent(event);
    }

    /**
     * The meal is looked up by id, ignoring case, only to name it in analytics. The removal itself
     * goes to the presenter by event.mealId, and only after the user confirms in the dialog. If no
     * meal matches, mealToRemove is null and is still passed to buildEntreeName.
     */
    @Subscribe
    public void removeBagMeal(RemoveBagMealEvent event) {
        if (getActivity() != null) {
            final Order order = getPresenter().getCachedOrder();
            final OrderMeal mealToRemove =
                CollectionUtils.filterFirst(order.getMeals(), meal -> event.mealId.equalsIgnoreCase(meal.getMealId()));
            if (getContext() != null) {
                analyticsManager.recordEventWithParam(AnalyticsManager.Event.BAG_REMOVE_ITEM_CLICK,
                    AnalyticsManager.Param.MEAL_TYPE,
                    MenuDisplayUtils.Companion.buildEntreeName(getContext(), menu, mealToRemove, false));
            }
            // The inflated dialog layout has no parent (null root). The positive button removes
            // the meal and logs the confirm event. The negative button only logs the cancel event.
            new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme).setView(
                getLayoutInflater().inflate(R.layout.dialog_remove_confirmation, null))
                .setPositiveButton(R.string.remove, (dialog, which) -> {
                    getPresenter().removeMeal(event.mealId);
                    analyticsManager.recordEventWithParam(AnalyticsManager.Event.BAG_REMOVE_ITEM_CONFIRM_CLICK,
                        AnalyticsManager.Param.MEAL_TYPE,
                        MenuDisplayUtils.Companion.buildEntreeName(getContext(), menu, mealToRemove, false));
                }).setNegativeButton(R.string.cancel, (dialog, which) -> {
                analyticsManager.recordEventWithParam(AnalyticsManager.Event.BAG_REMOVE_ITEM_CANCEL_CLICK,
                    AnalyticsManager.Param.MEAL_TYPE,
                    MenuDisplayUtils.Companion.buildEntreeName(getContext(), menu, mealToRemove, false));
            }).create().show();
        }
    }

    /**
     * The analytics event depends on whether the meal is preconfigured: a non-empty
     * preconfiguredMealId logs the PCM duplicate click. The name dialog opens only when mealId is
     * not empty.
     */
    @Subscribe
    public void startDuplicateBagMeal(DuplicateBagMealClickedEvent event) {
        analyticsManager.record(!StringUtils.isEmpty(event.preconfiguredMealId) ?
            AnalyticsManager.Event.PCM_DUPLICATE_CLICK :
            AnalyticsManager.Event.BAG_DUPLICATE_ITEM_CLICK);
        if (!StringUtils.isEmpty(event.mealId)) {
            displayGetDuplicateMealNameFragment(event.mealId, event.preconfiguredMealId,
                event.defaultMealName);
        }
    }

    /**
     * Second half of duplication: the name dialog posts this event, and the duplicate is then
     * requested for the cached order's id.
     */
    @Subscribe
    public void completeDuplicateBagMeal(DuplicateBagMealNameSetEvent event) {
        getPresenter()
            .duplicateMeal(getPresenter().getCachedOrder().getOrderId(), event.mealId, event.preconfiguredMealId,
                event.mealName);
    }

    /**
     * Second half of renaming. It reads the cached order without a null check, unlike editMeal.
     */
    @Subscribe
    public void completeBagMealEditName(RenameBagMealNameSetEvent event) {
        getPresenter().renameMeal(getPresenter().getCachedOrder().getOrderId(), event.previousName, event.newName);
    }

    /**
     * Needs a context, a cached order and a non-empty order id, and silently does nothing when any
     * is missing. The meal found by id, ignoring case, is used only for the analytics name. The
     * preconfigured check and the edit target come from the event's own meal. A preconfigured meal
     * first goes through a confirmation dialog; any other meal opens the meal builder in edit mode
     * straight away.
     */
    @Subscribe public void editMeal(EditBagMealEvent event) {
        if (getContext() != null) {
            final Order cachedOrder = getPresenter().getCachedOrder();
            if (cachedOrder != null) {
                final String cachedOrderId = cachedOrder.getOrderId();
                if (!StringUtils.isEmpty(cachedOrderId)) {
                    final OrderMeal orderMeal = event.orderMeal;
                    final OrderMeal meal = CollectionUtils.filterFirst(cachedOrder.getMeals(),
                        m -> orderMeal.getMealId().equalsIgnoreCase(m.getMealId()));
                    final String mealName = MenuDisplayUtils.Companion.buildEntreeName(getContext(), menu,
                        meal, false);
                    analyticsManager.recordEventWithParam(AnalyticsManager.Event.BAG_EDIT_ITEM_CLICK,
                        AnalyticsManager.Param.MEAL_TYPE, mealName);
                    if (PCMUtil.isPCM(orderMeal)) {
                        showPCMEditDialog(orderMeal.getPreconfiguredMealName(), orderMeal.getMealId(),
                            cachedOrderId);
                    } else {
                        startActivity(MealBuilderActivity.Companion.newEditInstance(getContext(), cachedOrder.getOrderId(), orderMeal.getMealId()));
                    }
                }
            }
        }
    }

    /**
     * This handler and removeUpsellMealItem both receive UpsellMenuItemAddRemoveEvent, and
     * isSelected decides which one acts. Not selected means add, and selected means remove, so
     * each event triggers exactly one of them.
     */
    @Subscribe
    public void addUpsellMenuItem(UpsellMenuItemAddRemoveEvent event) {
        if (!event.isSelected()) {
            getPresenter().addUpsellMenuItem(event.getMenuItem().getItemId(), event.getMenuItem().getItemCategory(),
                event.getMenuItem().getItemName());
        }
    }

    @Subscribe
    public void removeUpsellMealItem(UpsellMenuItemAddRemoveEvent event) {
        if (event.isSelected()) {
            getPresenter()
                .removeUpsellMealItem(event.getMenuItem().getItemId(), event.getMenuItem().getItemName());
        }
    }

    @Subscribe
    public void onOrderHistoryUpdated(OrderHistoryUpdateEvent event) {
        getPresenter().start();
    }

    @OnClick(R.id.bag_empty_view_all_orders)
    void viewAllOrders() {
        analyticsManager.record(AnalyticsManager.Event.EMPTY_BAG_VIEW_ALL_ORDERS_CLICK);
        MenuBus.viewRecentOrders();
    }

    /**
     * Guests are sent to login. Signed-in users go to the add-reward screen only when no rewards
     * are held. With rewards present, the click is recorded and nothing else happens.
     */
    @OnClick(R.id.pending_reward_container)
    void loginOrAddRewards() {
        analyticsManager.record(AnalyticsManager.Event.BAG_VIEW_OR_REDEEM_OFFERS_CLICK);
        if (getPresenter().isGuestUser()) {
            startActivity(LoginActivity.Companion.createIntent(getContext()));
        } else if (CollectionUtils.isEmpty(rewards)) {
            startActivity(RewardsActivity.createAddRewardIntent(getContext()));
        }
    }

    /**
     * Exactly one reward is applied straight to the order using its code and the value 1. Any
     * other count, including none, opens the rewards screen.
     */
    @OnClick(R.id.apply_show_reward)
    void applyOrShowRewards() {
        analyticsManager.record(AnalyticsManager.Event.BAG_VIEW_OR_REDEEM_OFFERS_CLICK);
        if (CollectionUtils.length(rewards) == 1) {
            final Reward reward = CollectionUtils.firstElement(rewards);
            if (reward != null) {
                getPresenter().addPromotionToOrder(reward.realmGet$rewardCode(), 1);
            }
        } else {
            startActivity(RewardsActivity.createIntent(getContext()));
        }
    }

    /**
     * Removes only the first discount on the cached order.
     */
    @OnClick(R.id.missing_rewards_title)
    void deleteRewardFromBag() {
        final Order cachedOrder = getPresenter().getCachedOrder();
        if (cachedOrder != null) {
            final Discount highestPriorityDiscount =
                CollectionUtils.firstElement(cachedOrder.getDiscounts());
            if (highestPriorityDiscount != null) {
                getPresenter().removePromotionFromOrder(highestPriorityDiscount.getDiscountCode());
            }
        }
    }

    @OnClick(R.id.add_another_menu_item)
    void addAnotherMenuItemClick() {
        analyticsManager.record(AnalyticsManager.Event.BAG_ADD_ANOTHER_MENU_ITEM_CLICK);
        MenuBus.startNewOrder(true);
    }

    /**
     * A delivery order that is not eligible for delivery gets a dialog offering to make its meals
     * eligible, and checkout does not start. Otherwise checkout-start is recorded, and the
     * discount check below decides whether checkout starts now or after discounts are removed.
     */
    @OnClick(R.id.bag_next) void confirmAndPay() {
        if (getActivity() != null) {
            final Order order = getPresenter().getCachedOrder();
            if (OrderUtil.isDeliveryOrder(order) && !order.isOrderActuallyEligibleForDelivery()) {
                analyticsManager.record(AnalyticsManager.Event.DELIVERY_FOUNTAIN_DRINK_MODAL_VIEWED);
                DialogUtil.showConfirmationDialog(getActivity(), new DialogActionInterface() {
                    @Override public void onPositiveButtonClicked() {
                        analyticsManager.record(AnalyticsManager.Event.MAKE_DELIVERY_ELIGIBLE_CONFIRMED);
                        getPresenter().makeMealEligible(order.getOrderId());
                    }

                    @Override public void onNegativeButtonClicked() {
                        analyticsManager.record(AnalyticsManager.Event.MAKE_DELIVERY_ELIGIBLE_DENIED);
                    }
                }, getString(R.string.delivery_drink_error_dialog_title),
                    getString(R.string.delivery_drink_error_dialog_message),
                    null /*optional message*/, getString(R.string.remove_drinks),
                    getString(R.string.got_it));
            } else {
                // Only order id, total, meal count, discount amount, guest status and delivery
                // flag come from live data; every other argument is a fixed value.
                analyticsManager.recordOrder(AnalyticsManager.OrderStatus.CHECKOUT_STARTED, null,
                    order.getOrderId(), order.getOrderTotalAmount(), order.getMeals().size(),
                    order.getOrderDiscountAmount(), getPresenter().isGuestUser(),
                    OrderUtil.isDeliveryOrder(order), String.valueOf(0), null, null, null, false, 0, 0,
                    0, 0, 0, null);
                // Discounts attached to the order that give 0 off prompt the user first. The
                // dialog title names the first discount.
                if (OrderUtil.hasDiscounts(order) && order.getOrderDiscountAmount()== 0) {
                    DialogUtil.showConfirmationDialog(getActivity(), new DialogActionInterface() {
                        @Override public void onPositiveButtonClicked() {
                            if (!isAdded()) {return;}
                            // Sets the flag and asks the presenter to remove every attached
                            // discount. The following showBag then opens checkout. If no refresh
                            // arrives, checkout does not start.
                            for (Discount discount : order.getDiscounts()) {
                                proceedToCheckout = true;
                                getPresenter().removePromotionFromOrder(discount.getDiscountCode());
                            }
                        }

                        @Override public void onNegativeButtonClicked() {
                            return;
                        }
                    }, getString(R.string.has_not_been_applied, order.getDiscounts().first().getDiscountName()), getString(R.string.remove_reward_from_bag_description), null,
                            getString(R.string.ok_continue), getString(R.string.back_to_bag));
                } else {
                    proceedToCheckout();
                }
            }
        }
    }

    /**
     * The trimmed text must be non-empty. Spaces only count as empty and mark the hint as invalid.
     * A valid code resets the hint, closes the keyboard and sends the code with the value 2, where
     * the reward path in applyOrShowRewards sends 1.
     */
    @OnClick(R.id.apply_promo_code) void applyPromoCodeClick() {
        final String promoCodeString = promoCode.getText().toString().trim();
        if (!StringUtils.isEmpty(promoCodeString)) {
            UIUtil.decorateHintText(getContext(), false, getString(R.string.enter_promo_code),
                promoCodeInputLayout);
            UIUtil.closeKeyboard(getContext(), promoCode.getWindowToken());
            getPresenter().addPromotionToOrder(promoCodeString, 2);
        } else {
            UIUtil.decorateHintText(getContext(), true,
                getString(R.string.invalid_promo_code), promoCodeInputLayout);
        }
    }

    /**
     * The root view is made focusable and focused so it receives key events. Back is consumed only
     * on ACTION_UP and sent to HomeBus tagged as the bag screen. Every other key, including
     * ACTION_DOWN for back, returns false and is passed on.
     */
    private void setupBackClick(View view) {
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                analyticsManager.record(AnalyticsManager.Event.BAG_BACK_BUTTON_CLICK);
                HomeBus.mainFragmentBackClicked(MainFragmentBackClickEvent.MainFragment.BAG);
                return true;
            }
            return false;
        });
    }

    private void initMealRecycler() {
        mealAdapter = new BagMealAdapter(getContext(), new ArrayList<>());
        mealRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mealRecycler.setAdapter(mealAdapter);
        // Nested scrolling is turned off for the meal list.
        mealRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * Picks the heading from the cached order's meal count. A count of 0 or 1 shows the plain
     * order title; 2 to 6 fill bag_meals_for with the matching count string, so 4 meals use
     * bag_meals_for_4; 7 or more, or any other value, show the bunch title.
     */
    private void updateBagName() {
        final int mealsCount = OrderUtil.getMealCount(getPresenter().getCachedOrder());
        switch (mealsCount) {
            case 0:
            case 1:
                bagName.setText(R.string.bag_your_order);
                break;
            case 2:
                bagName.setText(getString(R.string.bag_meals_for, getString(R.string.bag_meals_for_2)));
                break;
            case 3:
                bagName.setText(getString(R.string.bag_meals_for, getString(R.string.bag_meals_for_3)));
                break;
            case 4:
                bagName.setText(getString(R.string.bag_meals_for, getString(R.string.bag_meals_for_4)));
                break;
            case 5:
                bagName.setText(getString(R.string.bag_meals_for, getString(R.string.bag_meals_for_5)));
                break;
            case 6:
                bagName.setText(getString(R.string.bag_meals_for, getString(R.string.bag_meals_for_6)));
                break;
            default:
                bagName.setText(R.string.bag_meals_for_bunch);
        }
    }

    /**
     * Looks the dialog up by its tag and shows it only if none is open, so repeated rename events
     * cannot stack dialogs. When getFragmentManager returns null, prev is null and show is still
     * called with that null manager.
     */
    private void displayRenameMealFragment(String currentName) {
        Fragment prev =
            getFragmentManager() != null ? getFragmentManager().findFragmentByTag(GetRenameMealNameFragment.TAG) : null;
        if (prev == null) {
            GetRenameMealNameFragment getRenameMealNameFragment =
                GetRenameMealNameFragment.newInstance(currentName);
            getRenameMealNameFragment.show(getFragmentManager(), GetRenameMealNameFragment.TAG);
        }
    }

    /**
     * Preconfigured meals need a confirmation before the builder opens in edit mode; Cancel does
     * nothing.
     */
    private void showPCMEditDialog(String pcmName, String mealId, String orderId) {
        if (getActivity() != null) {
            DialogUtil.showConfirmationDialog(getActivity(), new DialogActionInterface() {
                @Override public void onPositiveButtonClicked() {
                    startActivity(MealBuilderActivity.Companion.newEditInstance(getContext(), orderId, mealId));
                }

                @Override public void onNegativeButtonClicked() {

                }
            }, getString(R.string.pcm_edit_dialog_title),
                getString(R.string.pcm_edit_dialog_description, pcmName), null,
                getString(R.string.ok_continue), getString(R.string.cancel));
        }
    }

    /**
     * With no discounts the promo field is shown, and signed-in users get their rewards loaded,
     * with a reload forced when shouldReloadRewards is true. With discounts the promo field is
     * hidden and cleared, the rewards action is hidden, and the first discount's name and the
     * order discount total are shown. A blank name keeps the previous text.
     */
    private void showAppliedDiscounts(List<Discount> discounts, double discountTotal, boolean shouldReloadRewards) {
        if (CollectionUtils.isEmpty(discounts)) {
            promoCodeContainer.setVisibility(View.VISIBLE);
            rewardDiscountContainer.setVisibility(View.GONE);
            if (!getPresenter().isGuestUser()) {
                getPresenter().getRewards(shouldReloadRewards);
            }
        } else {
            promoCodeContainer.setVisibility(View.GONE);
            promoCode.setText("");
            applyShowRewards.setVisibility(View.GONE);
            rewardDiscountContainer.setVisibility(View.VISIBLE);
            final Discount rewardDiscount = CollectionUtils.firstElement(discounts);
            if (rewardDiscount != null && !StringUtils.isEmpty(rewardDiscount.getDiscountName())) {
                appliedRewardName.setText(rewardDiscount.getDiscountName());
            }
            updateRewardTotal(discountTotal);
        }
    }

    /**
     * A non-null delivery shows the fee view. A combined taxes-and-fees view replaces the single
     * tax line only when the combined total is above tax alone: tax 1.20 with a total of 2.70
     * shows the combined view, while equal values show just the tax line. Orders without delivery
     * always show the tax line. Subtotal and total are set in every case.
     */
    private void updateBagTotals(Order currentOrder) {
        final Delivery delivery = currentOrder.getDelivery();
        if (delivery != null) {
            deliveryFeeView.setVisibility(View.VISIBLE);
            deliveryFeeView.showDeliveryFee(delivery);
            final TaxesAndFees taxesAndFees = currentOrder.getTaxesAndFees();
            if (taxesAndFees != null && taxesAndFees.realmGet$taxAndFeeTotal() > taxesAndFees.realmGet$tax()) {
                taxAndFeeContainer.setVisibility(View.VISIBLE);
                taxContainer.setVisibility(View.GONE);
                taxAndFeeContainer.setCurrentOrder(currentOrder);
            } else {
                taxAndFeeContainer.setVisibility(View.GONE);
                taxContainer.setVisibility(View.VISIBLE);
                tax.setText(getString(R.string.menu_item_price, currentOrder.getOrderTaxAmount()));
            }
        } else {
            deliveryFeeView.setVisibility(View.GONE);
            taxAndFeeContainer.setVisibility(View.GONE);
            taxContainer.setVisibility(View.VISIBLE);
            tax.setText(getString(R.string.menu_item_price, currentOrder.getOrderTaxAmount()));
        }
        orderTotalBag.setText(
            getString(R.string.menu_item_price, currentOrder.getOrderMealsExtendedPrice()));
        total.setText(getString(R.string.menu_item_price, currentOrder.getOrderTotalAmount()));
    }

    /**
     * A positive amount shows the discount text in mustard. Zero or a negative amount shows the
     * missing-item text in red, so a discount that applies to nothing in the bag appears as a
     * problem.
     */
    private void updateRewardTotal(double discountAmount) {
        if (getContext() != null) {
            appliedRewardDiscount.setTextColor(
                ContextCompat.getColor(getContext(), discountAmount > 0 ? R.color.dark_mustard : R.color.rusty_red));
            appliedRewardDiscount.setText(discountAmount > 0 ?
                getString(R.string.discount, discountAmount) :
                getString(R.string.missing_item));
        }
    }

    /**
     * Creates a new adapter, fills it with the offered items and marks as added each one already
     * in the order's upsell meal, skipping null item ids, so the list matches the order. With an
     * empty or null list the section is hidden, but setAdapter still runs with whatever
     * upsellMealAdapter held before.
     */
    private void initUpsellItemsRecycler(List<MenuItem> menuItems) {
        if (getActivity() != null) {
            if (menuItems != null && !menuItems.isEmpty()) {
                upsellContainer.setVisibility(View.VISIBLE);
                upsellMealAdapter = new UpsellMealAdapter(getActivity());
                upsellMealAdapter.swapItems(menuItems);
                final OrderMeal upsellMeal =
                    UpsellUtil.Companion.getCurrentUpsellMeal(getPresenter().getCachedOrder());
                if (upsellMeal != null) {
                    final List<UpsellMealItem> mealItems = UpsellUtil.Companion.getUpsellMealItems(upsellMeal);
                    for (UpsellMealItem upsellMealItem : mealItems) {
                        if (upsellMealItem.getMealItemId() != null) {
                            upsellMealAdapter.menuItemAdded(upsellMealItem.getMealItemId());
                        }
                    }
                }
                updateUpsellPrice(upsellMeal);
            } else {
                upsellContainer.setVisibility(View.GONE);
            }
            upsellRecycler.setAdapter(upsellMealAdapter);
        } else {
            upsellContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A present upsell meal left-aligns the title and shows its unit price. When there is none,
     * the title is centred and the price hidden and cleared.
     */
    private void updateUpsellPrice(OrderMeal upsellMeal) {
        if (upsellMeal != null) {
            upsellTitle.setGravity(Gravity.START);
            upsellPrice.setVisibility(View.VISIBLE);
            if (getActivity() != null) {
                upsellPrice.setText(String.format(getActivity().getString(R.string.menu_item_price),
                    upsellMeal.getMealUnitPrice()));
            }
        } else {
            upsellTitle.setGravity(Gravity.CENTER);
            upsellPrice.setVisibility(View.GONE);
            upsellPrice.setText("");
        }
    }

    /**
     * Same single-instance check as the rename dialog, keyed on the duplicate dialog's tag.
     */
    private void displayGetDuplicateMealNameFragment(String mealId, String mealPreconfiguredId, String defaultMealName) {
        Fragment prev = getFragmentManager() != null ? getFragmentManager().findFragmentByTag(
            GetDuplicateMealNameFragment.TAG) : null;
        if (prev == null) {
            final GetDuplicateMealNameFragment getDuplicateMealNameFragment =
                GetDuplicateMealNameFragment.newInstance(mealId, mealPreconfiguredId, defaultMealName);
            getDuplicateMealNameFragment.show(getFragmentManager(), GetDuplicateMealNameFragment.TAG);
        }
    }

    /**
     * Assigned at construction, so the card can be given it in onViewCreated.
     */
    private CallToActionCardView.OnActionListener ctaActionListener =
        new CallToActionCardView.OnActionListener() {
            @Override public void onLoginClicked() {
                analyticsManager.record(AnalyticsManager.Event.BAG_LOGIN_CLICK);
                startActivity(LoginActivity.Companion.createIntent(getContext()));
            }

            @Override public void onSignUpClicked() {
                analyticsManager.record(AnalyticsManager.Event.BAG_SIGNUP_CLICK);
                startActivity(SignUpActivity.Companion.createIntent(getContext()));
            }

            // The card is disabled at once so repeated taps cannot start two flows. It is
            // re-enabled in onActivityResult when restaurant selection is not confirmed, and in
            // showErrors. Without a selected restaurant a search is started for a result;
            // otherwise the order is added straight away.
            @Override public void onCardClicked() {
                ctaCard.setClickable(false);
                analyticsManager.record(AnalyticsManager.Event.EMPTY_BAG_REORDER_LAST_CLICK);
                if (!getPresenter().hasSelectedRestaurant()) {
                    startActivityForResult(RestaurantSearchActivity.createIntent(getContext()), REQUEST_RESTAURANT_SELECTION);
                } else {
                    getPresenter().addToBag();
                }
            }
        };

}
