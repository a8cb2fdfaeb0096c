/*
 * Abstract data-binding holder for one layout that keeps a reference to each view, group and
 * nested binding in that layout. The constructor hands the component, the root view and a count to
 * ViewDataBinding. It then stores each argument unchanged in its field; nothing is checked,
 * inflated or wired here. Apart from controller, every reference is final and stays as passed for
 * the life of the object.
 */
package com.bellavia;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import com.bellavia.ordering.ui.view.HorizontalTitleSubTitleView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class OrderSummaryBinding3 extends ViewDataBinding {
    /**
     * References are fixed at construction, so a caller holding this binding can read them but not
     * replace them.
     */
    public final FragmentContainerView bottomFragmentContainer;
    /**
     * Fields typed as another binding (bottomBar, rewardsView, priceBreakdown, toolbar) hold that
     * binding object, so its views are reached through it rather than as fields here.
     */
    public final BottomBarBinding bottomBar;
    public final View bottomSpacer;
    public final View cartDivider;
    public final ConstraintLayout cartContainer;
    public final View checkoutDivider;
    public final TextView caloriesText;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so
     * contentGroup, emptyStateGroup and errorGroup each switch a set of views at once.
     */
    public final Group contentGroup;
    /**
     * composeContainer is a ComposeView, so its content is set with Compose rather than through
     * the view fields of this binding.
     */
    public final ComposeView composeContainer;
    public final CoordinatorLayout coordinatorLayout;
    public final TextView noteText;
    public final TextView summaryText;
    public final View divider;
    /**
     * The only non-final field; the constructor never sets it, so it starts null and readers must
     * allow for that until it is assigned.
     */
    public SummaryController controller;
    public final ConstraintLayout promoContainer;
    public final TextView discountText;
    public final com.bellavia.ordering.ui.view.ChipotleMotionLayout motionLayout;
    public final ChipotleButtonV2 primaryButton;
    public final Group emptyStateGroup;
    /**
     * firstInfoRow, secondInfoRow, headerView and tipView share one row view type, so they too can
     * be swapped by mistake in the constructor call.
     */
    public final HorizontalTitleSubTitleView firstInfoRow;
    public final FragmentContainerView fragmentContainer;
    public final View footerDivider;
    public final ConstraintLayout footerContainer;
    public final View footerSpacer;
    public final TextView footerText;
    public final HorizontalTitleSubTitleView headerView;
    public final View headerDivider;
    public final TextView errorText;
    public final Group errorGroup;
    /**
     * Both lists are RecyclerViews; this class sets neither an adapter nor a layout manager on
     * them.
     */
    public final RecyclerView optionsList;
    public final RecyclerView itemsList;
    public final TextView priceText;
    public final ViewPricingFieldsBinding rewardsView;
    public final NestedScrollView scrollContainer;
    public final HorizontalTitleSubTitleView secondInfoRow;
    public final ChipotleButton secondaryButton;
    public final HorizontalTitleSubTitleView tipView;
    public final TextView taxText;
    public final ChipotleButton tertiaryButton;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView totalText;
    /**
     * overlayScrim and overlayContainer are separate references, and nothing here ties their
     * visibility together.
     */
    public final View overlayScrim;
    public final FrameLayout overlayContainer;
    public final ErrorViewBinding priceBreakdown;
    public final TextView labelText;
    public final TextView hintText;
    public final TextView actionText;
    public final ImageView iconImage;
    public final ToolbarBinding toolbar;
    public final TextView statusText;
    public final ProgressIndicatorView progressIndicator;
    public final ImageView logoImage;
    public final TextView quantityText;

    /**
     * Parameter order differs from field order. Sixteen arguments are TextViews and several other
     * types repeat, so swapping two arguments compiles and silently binds the wrong view; callers
     * must follow this order exactly.
     */
    public OrderSummaryBinding3(DataBindingComponent bindingComponent, View view, ChipotleButtonV2 primaryButton, ChipotleButton secondaryButton, ChipotleButton tertiaryButton, ComposeView composeContainer, FragmentContainerView fragmentContainer, Group emptyStateGroup, Group contentGroup, Group errorGroup, ImageView logoImage, ImageView iconImage, ProgressIndicatorView progressIndicator, View divider, ToolbarBinding toolbar, ConstraintLayout rootLayout, RecyclerView itemsList, RecyclerView optionsList, FragmentContainerView bottomFragmentContainer, TextView titleText, TextView subtitleText, TextView priceText, TextView totalText, TextView taxText, TextView discountText, TextView noteText, TextView labelText, TextView hintText, TextView actionText, TextView footerText, TextView summaryText, TextView caloriesText, TextView quantityText, TextView errorText, TextView statusText, ChipotleMotionLayout motionLayout, CoordinatorLayout coordinatorLayout, HorizontalTitleSubTitleView headerView, View headerDivider, HorizontalTitleSubTitleView firstInfoRow, HorizontalTitleSubTitleView secondInfoRow, BottomBarBinding bottomBar, ErrorViewBinding priceBreakdown, FrameLayout overlayContainer, View overlayScrim, ConstraintLayout promoContainer, NestedScrollView scrollContainer, ConstraintLayout cartContainer, View cartDivider, View checkoutDivider, ViewPricingFieldsBinding rewardsView, ConstraintLayout footerContainer, View footerDivider, View footerSpacer, View bottomSpacer, HorizontalTitleSubTitleView tipView) {
        // ViewDataBinding receives the component, the root view and the number of local observable
        // fields the binding tracks, here 27.
        super(bindingComponent, view, 27);
        // Each argument is stored as given with no null check, so a null argument simply leaves
        // its field null.
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.composeContainer = composeContainer;
        this.fragmentContainer = fragmentContainer;
        this.emptyStateGroup = emptyStateGroup;
        this.contentGroup = contentGroup;
        this.errorGroup = errorGroup;
        this.logoImage = logoImage;
        this.iconImage = iconImage;
        this.progressIndicator = progressIndicator;
        this.divider = divider;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
        this.itemsList = itemsList;
        this.optionsList = optionsList;
        this.bottomFragmentContainer = bottomFragmentContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.totalText = totalText;
        this.taxText = taxText;
        this.discountText = discountText;
        this.noteText = noteText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.actionText = actionText;
        this.footerText = footerText;
        this.summaryText = summaryText;
        this.caloriesText = caloriesText;
        this.quantityText = quantityText;
        this.errorText = errorText;
        this.statusText = statusText;
        this.motionLayout = motionLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.headerView = headerView;
        this.headerDivider = headerDivider;
        this.firstInfoRow = firstInfoRow;
        this.secondInfoRow = secondInfoRow;
        this.bottomBar = bottomBar;
        this.priceBreakdown = priceBreakdown;
        this.overlayContainer = overlayContainer;
        this.overlayScrim = overlayScrim;
        this.promoContainer = promoContainer;
        this.scrollContainer = scrollContainer;
        this.cartContainer = cartContainer;
        this.cartDivider = cartDivider;
        this.checkoutDivider = checkoutDivider;
        this.rewardsView = rewardsView;
        this.footerContainer = footerContainer;
        this.footerDivider = footerDivider;
        this.footerSpacer = footerSpacer;
        this.bottomSpacer = bottomSpacer;
        // Every field except controller is assigned exactly once in this constructor, as final
        // requires before it returns.
        this.tipView = tipView;
    }
}
