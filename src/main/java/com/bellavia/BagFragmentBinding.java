/*
 * Abstract data-binding base for the fragment_bag layout: final references to its views plus two
 * protected view-model slots. The inflate and bind factories go through DataBindingUtil, which
 * builds the concrete binding registered for this layout. That concrete binding fills the fields
 * through this constructor and implements setViewModel. Callers keep the returned object and read
 * views from its fields instead of looking them up by id.
 */
package com.bellavia;

import androidx.cardview.widget.CardView;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.constraintlayout.widget.Group;
import android.widget.ImageView;
import android.view.LayoutInflater;
import com.airbnb.lottie.LottieAnimationView;
import androidx.core.widget.NestedScrollView;
import com.bellavia.ordering.R;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_bag (views and variables its binding BagOrderBinding uses). */
public abstract class BagFragmentBinding extends ViewDataBinding {
    /**
     * Every view field is final and assigned exactly once in the constructor, so a reference stays
     * valid for the whole life of the binding.
     */
    public final ConstraintLayout rootLayout;
    public final ChipotleButtonV2 homeHubButton;
    public final ChipotleButtonV2 secondaryHomeHubButton;
    public final ChipotleButtonV2 rewardsButton;
    public final ChipotleButtonV2 fetchOrderButton;
    public final ChipotleButtonV2 checkoutButton;
    public final ChipotleButtonV2 groupOrderButton;
    public final ChipotleButtonV2 promosButton;
    public final ChipotleButtonV2 refreshOrderButton;
    /**
     * These three are ConstraintLayout Groups, so changing the visibility of one group shows or
     * hides all the views it references together.
     */
    public final Group checkoutGroup;
    public final Group deliveryInfoGroup;
    public final Group selectedRewardGroup;
    public final ImageView emptyBagImage;
    public final ConstraintLayout priceSummaryContainer;
    public final NestedScrollView bagScrollView;
    public final RecyclerView dialogItemsRecyclerView;
    public final RecyclerView addressesRecyclerView;
    public final RecyclerView rvUpsellItems;
    public final TextView emptyStateTitle;
    public final TextView emptyStateMessage;
    public final TextView headerSubtitle;
    public final TextView minimumDeliveryText;
    public final TextView emptyStateDescription;
    public final TextView feeLabelText;
    public final TextView feeAmountText;
    public final ChipotleMotionLayout viewBag;
    /**
     * The price summary is an included layout, so its views are reached through this nested
     * binding and not through fields of this class.
     */
    public final BagOrderPriceSummaryBinding priceSummaryBinding;
    public final LottieAnimationView emptyBagAnimation;
    public final View viewMinDeliveryAmountMessage;
    public final CardView rewardsCard;
    public final View addressesSeparator;
    public final View viewSeparator2;
    public final View dialogItemsSeparator;
    public final View viewSeparatorTop;
    public final View viewSepartor;
    public final View viewSepartor1;
    /**
     * These fields are protected and only getters are declared here. The cartViewModel field has
     * no setter in this class, so only the concrete binding can assign it.
     */
    protected CartViewModel2 cartViewModel;
    protected HomeCartViewModel homeCartViewModel;

    /**
     * The argument order must match the concrete binding's call exactly, because several
     * neighbouring parameters share a type and a swap would still compile.
     */
    protected BagFragmentBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, ChipotleButtonV2 homeHubButton, ChipotleButtonV2 secondaryHomeHubButton, ChipotleButtonV2 rewardsButton, ChipotleButtonV2 fetchOrderButton, ChipotleButtonV2 checkoutButton, ChipotleButtonV2 groupOrderButton, ChipotleButtonV2 promosButton, ChipotleButtonV2 refreshOrderButton, Group checkoutGroup, Group deliveryInfoGroup, Group selectedRewardGroup, ImageView emptyBagImage, ConstraintLayout priceSummaryContainer, NestedScrollView bagScrollView, RecyclerView dialogItemsRecyclerView, RecyclerView addressesRecyclerView, RecyclerView rvUpsellItems, TextView emptyStateTitle, TextView emptyStateMessage, TextView headerSubtitle, TextView minimumDeliveryText, TextView emptyStateDescription, TextView feeLabelText, TextView feeAmountText, ChipotleMotionLayout viewBag, BagOrderPriceSummaryBinding priceSummaryBinding, LottieAnimationView emptyBagAnimation, View viewMinDeliveryAmountMessage, CardView rewardsCard, View addressesSeparator, View viewSeparator2, View dialogItemsSeparator, View viewSeparatorTop, View viewSepartor, View viewSepartor1) {
        // In ViewDataBinding the third argument is the local field count: the number of observable
        // slots (here 21) that the base class sets up for the expressions it observes.
        super(bindingComponent, root, 21);
        this.rootLayout = rootLayout;
        this.homeHubButton = homeHubButton;
        this.secondaryHomeHubButton = secondaryHomeHubButton;
        this.rewardsButton = rewardsButton;
        this.fetchOrderButton = fetchOrderButton;
        this.checkoutButton = checkoutButton;
        this.groupOrderButton = groupOrderButton;
        this.promosButton = promosButton;
        this.refreshOrderButton = refreshOrderButton;
        this.checkoutGroup = checkoutGroup;
        this.deliveryInfoGroup = deliveryInfoGroup;
        this.selectedRewardGroup = selectedRewardGroup;
        this.emptyBagImage = emptyBagImage;
        this.priceSummaryContainer = priceSummaryContainer;
        this.bagScrollView = bagScrollView;
        this.dialogItemsRecyclerView = dialogItemsRecyclerView;
        this.addressesRecyclerView = addressesRecyclerView;
        this.rvUpsellItems = rvUpsellItems;
        this.emptyStateTitle = emptyStateTitle;
        this.emptyStateMessage = emptyStateMessage;
        this.headerSubtitle = headerSubtitle;
        this.minimumDeliveryText = minimumDeliveryText;
        this.emptyStateDescription = emptyStateDescription;
        this.feeLabelText = feeLabelText;
        this.feeAmountText = feeAmountText;
        this.viewBag = viewBag;
        this.priceSummaryBinding = priceSummaryBinding;
        this.emptyBagAnimation = emptyBagAnimation;
        this.viewMinDeliveryAmountMessage = viewMinDeliveryAmountMessage;
        this.rewardsCard = rewardsCard;
        this.addressesSeparator = addressesSeparator;
        this.viewSeparator2 = viewSeparator2;
        this.dialogItemsSeparator = dialogItemsSeparator;
        this.viewSeparatorTop = viewSeparatorTop;
        this.viewSepartor = viewSepartor;
        this.viewSepartor1 = viewSepartor1;
    }

    public CartViewModel2 getCartViewModel() {
        return cartViewModel;
    }

    public HomeCartViewModel getHomeCartViewModel() {
        return homeCartViewModel;
    }

    /**
     * With attachToRoot false, the root parameter only supplies layout params and the caller adds
     * the view to a parent. With true, it is added to root immediately.
     */
    public static BagFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_bag, root, attachToRoot);
    }

    /**
     * With no parent, the root view's layout_* attributes cannot be resolved against a container,
     * so the caller must supply layout params when it attaches the view.
     */
    public static BagFragmentBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_bag, null, false);
    }

    /**
     * The view must be the root of an inflated fragment_bag layout, because DataBindingUtil picks
     * the binding class from the layout tag on that root.
     */
    public static BagFragmentBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }

    /**
     * Declared abstract so that the concrete binding supplies the variable assignment and the
     * rebind request for it.
     */
    public abstract void setViewModel(HomeCartViewModel viewModel);
}
