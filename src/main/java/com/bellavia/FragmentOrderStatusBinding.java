/*
 * Gives code typed against fragment_order_status field access to every view it names: buttons,
 * texts, lists, groups, the motion, coordinator and scroll layouts, a bottom sheet layout, two
 * fragment containers, a Compose host and title-subtitle rows, plus the bound view model. The
 * constructor stores the references and does nothing else; the concrete binding returned by the
 * static factories resolves them from the inflated layout and carries out the binding passes.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentContainerView;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.Group;
import com.bellavia.ordering.ui.view.HorizontalTitleSubTitleView;
import android.widget.ImageView;
import android.view.LayoutInflater;
import androidx.core.widget.NestedScrollView;
import com.bellavia.ordering.R;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_order_status (views and variables its binding OrderStatusFragmentBinding uses). */
public abstract class FragmentOrderStatusBinding extends ViewDataBinding {
    public final ChipotleButtonV2 actionButton;
    public final ChipotleButton nicknameButton;
    public final ChipotleButton orderActionButton;
    /**
     * Shows nothing until content is given to it with setContent; the layout only reserves its
     * place.
     */
    public final ComposeView composeAlertView;
    /**
     * A FragmentContainerView: the child fragment it hosts is reached through a fragment manager,
     * not through this field.
     */
    public final FragmentContainerView foodprintFragment;
    /**
     * A ConstraintLayout Group passes a visibility change on to every view it references, so each
     * of these three groups shows or hides its members together.
     */
    public final Group statusGroup;
    public final Group orderActionGroup;
    public final Group pickupGroup;
    public final ImageView statusImageView;
    public final ImageView toggleIcon;
    /**
     * Like paymentSummary, charitableCampaignDetails, errorWithRetry and pricingFields, this is
     * typed as a project class rather than a platform view; what it contains is reached through
     * that type's own members.
     */
    public final OrderStatusBindingBase locationPromptRow;
    public final View orderStatusViewSeparator;
    public final OrderSummaryBinding paymentSummary;
    public final ConstraintLayout trackerContainer;
    public final RecyclerView rvOrderMeals;
    /**
     * rvOrderStatusBottomSheet and rvOrderMeals are separate lists, and nothing in this class ties
     * either one to an adapter.
     */
    public final RecyclerView rvOrderStatusBottomSheet;
    /**
     * A second fragment container, distinct from foodprintFragment; each is reached through its
     * own field.
     */
    public final FragmentContainerView fragmentContainer;
    public final TextView statusMessageText;
    public final TextView deliveryInstructionsText;
    public final TextView statusNoteText;
    public final TextView subheadlineText;
    public final TextView addressLinesText;
    public final TextView cityLineText;
    public final TextView addressLabelText;
    public final TextView orderDateText;
    public final TextView headlineText;
    public final TextView confirmationTitleText;
    public final TextView restaurantLabelText;
    public final TextView timeTitleText;
    public final TextView restaurantTitleText;
    public final TextView restaurantNearText;
    public final TextView restaurantAddressText;
    public final TextView notificationText;
    public final ChipotleMotionLayout motionLayout;
    public final CoordinatorLayout coordinatorLayout;
    /**
     * totalRow, discountRow, feeRow and subtotalRow share this type and are spread over the field
     * list, so find each by name rather than by position.
     */
    public final HorizontalTitleSubTitleView totalRow;
    public final View viewDeliverySeparator;
    public final HorizontalTitleSubTitleView discountRow;
    public final HorizontalTitleSubTitleView feeRow;
    public final BaseCharitableCampaignBinding charitableCampaignDetails;
    public final ErrorViewBinding errorWithRetry;
    public final FrameLayout statusFrame;
    public final View viewOrderFulfillmentSeparator;
    public final ConstraintLayout contentLayout;
    public final NestedScrollView scrollView;
    public final ConstraintLayout viewOrderStatusBottomSheet;
    public final View viewOrderTotalSeparator;
    public final View viewOrderTotalSummarySeparator;
    public final ViewPricingFieldsBinding pricingFields;
    public final ConstraintLayout viewPermissionContainer;
    public final View statusPlaceholder;
    public final View trackerDivider;
    public final View fragmentDivider;
    public final HorizontalTitleSubTitleView subtotalRow;
    /**
     * Null until written; no getter is declared here, so only subclasses and code in this package
     * read it.
     */
    protected ArrivalViewModel viewModel;

    /**
     * Arguments of the same type are told apart only by position, so swapping, say, two TextViews
     * or two Groups compiles but mislabels them.
     */
    protected FragmentOrderStatusBinding(Object bindingComponent, View root, ChipotleButtonV2 actionButton, ChipotleButton nicknameButton, ChipotleButton orderActionButton, ComposeView composeAlertView, FragmentContainerView foodprintFragment, Group statusGroup, Group orderActionGroup, Group pickupGroup, ImageView statusImageView, ImageView toggleIcon, OrderStatusBindingBase locationPromptRow, View orderStatusViewSeparator, OrderSummaryBinding paymentSummary, ConstraintLayout trackerContainer, RecyclerView rvOrderMeals, RecyclerView rvOrderStatusBottomSheet, FragmentContainerView fragmentContainer, TextView statusMessageText, TextView deliveryInstructionsText, TextView statusNoteText, TextView subheadlineText, TextView addressLinesText, TextView cityLineText, TextView addressLabelText, TextView orderDateText, TextView headlineText, TextView confirmationTitleText, TextView restaurantLabelText, TextView timeTitleText, TextView restaurantTitleText, TextView restaurantNearText, TextView restaurantAddressText, TextView notificationText, ChipotleMotionLayout motionLayout, CoordinatorLayout coordinatorLayout, HorizontalTitleSubTitleView totalRow, View viewDeliverySeparator, HorizontalTitleSubTitleView discountRow, HorizontalTitleSubTitleView feeRow, BaseCharitableCampaignBinding charitableCampaignDetails, ErrorViewBinding errorWithRetry, FrameLayout statusFrame, View viewOrderFulfillmentSeparator, ConstraintLayout contentLayout, NestedScrollView scrollView, ConstraintLayout viewOrderStatusBottomSheet, View viewOrderTotalSeparator, View viewOrderTotalSummarySeparator, ViewPricingFieldsBinding pricingFields, ConstraintLayout viewPermissionContainer, View statusPlaceholder, View trackerDivider, View fragmentDivider, HorizontalTitleSubTitleView subtotalRow) {
        // Twenty-six observable fields are watched, passed as localFieldCount.
        super(bindingComponent, root, 26);
        // Every field is final and assigned only here, so a view passed as null stays null for the
        // binding's lifetime.
        this.actionButton = actionButton;
        this.nicknameButton = nicknameButton;
        this.orderActionButton = orderActionButton;
        this.composeAlertView = composeAlertView;
        this.foodprintFragment = foodprintFragment;
        this.statusGroup = statusGroup;
        this.orderActionGroup = orderActionGroup;
        this.pickupGroup = pickupGroup;
        this.statusImageView = statusImageView;
        this.toggleIcon = toggleIcon;
        this.locationPromptRow = locationPromptRow;
        this.orderStatusViewSeparator = orderStatusViewSeparator;
        this.paymentSummary = paymentSummary;
        this.trackerContainer = trackerContainer;
        this.rvOrderMeals = rvOrderMeals;
        this.rvOrderStatusBottomSheet = rvOrderStatusBottomSheet;
        this.fragmentContainer = fragmentContainer;
        this.statusMessageText = statusMessageText;
        this.deliveryInstructionsText = deliveryInstructionsText;
        this.statusNoteText = statusNoteText;
        this.subheadlineText = subheadlineText;
        this.addressLinesText = addressLinesText;
        this.cityLineText = cityLineText;
        this.addressLabelText = addressLabelText;
        this.orderDateText = orderDateText;
        this.headlineText = headlineText;
        this.confirmationTitleText = confirmationTitleText;
        this.restaurantLabelText = restaurantLabelText;
        this.timeTitleText = timeTitleText;
        this.restaurantTitleText = restaurantTitleText;
        this.restaurantNearText = restaurantNearText;
        this.restaurantAddressText = restaurantAddressText;
        this.notificationText = notificationText;
        this.motionLayout = motionLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.totalRow = totalRow;
        this.viewDeliverySeparator = viewDeliverySeparator;
        this.discountRow = discountRow;
        this.feeRow = feeRow;
        this.charitableCampaignDetails = charitableCampaignDetails;
        this.errorWithRetry = errorWithRetry;
        this.statusFrame = statusFrame;
        this.viewOrderFulfillmentSeparator = viewOrderFulfillmentSeparator;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.viewOrderStatusBottomSheet = viewOrderStatusBottomSheet;
        this.viewOrderTotalSeparator = viewOrderTotalSeparator;
        this.viewOrderTotalSummarySeparator = viewOrderTotalSummarySeparator;
        this.pricingFields = pricingFields;
        this.viewPermissionContainer = viewPermissionContainer;
        this.statusPlaceholder = statusPlaceholder;
        this.trackerDivider = trackerDivider;
        this.fragmentDivider = fragmentDivider;
        this.subtotalRow = subtotalRow;
    }

    public static FragmentOrderStatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Goes through DataBindingUtil, which picks the concrete binding registered for this
        // layout; attachToRoot true makes root the parent, false only borrows its layout
        // parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_order_status, root, attachToRoot);
    }

    public static FragmentOrderStatusBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout_ attributes are dropped.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_order_status, null, false);
    }

    public static FragmentOrderStatusBinding bind(View view) {
        // Returns any binding already on the view; a view without a known layout tag throws
        // IllegalArgumentException.
        return DataBindingUtil.bind(view);
    }
}
