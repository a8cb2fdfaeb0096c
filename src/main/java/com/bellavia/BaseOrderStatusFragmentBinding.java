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
public abstract class BaseOrderStatusFragmentBinding extends ViewDataBinding {
    public final ChipotleButtonV2 actionButton;
    public final ChipotleButton nicknameButton;
    public final ChipotleButton orderActionButton;
    public final ComposeView composeAlertView;
    public final FragmentContainerView foodprintFragment;
    public final Group statusGroup;
    public final Group orderActionGroup;
    public final Group pickupGroup;
    public final ImageView statusImageView;
    public final ImageView toggleIcon;
    public final LocationPromptRowBinding trackerContainer;
    public final View orderStatusViewSeparator;
    public final PaymentSummaryBinding fragmentContainer;
    public final ConstraintLayout statusMessageText;
    public final RecyclerView rvOrderMeals;
    public final RecyclerView rvOrderStatusBottomSheet;
    public final FragmentContainerView deliveryInstructionsText;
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
    public final TextView motionLayout;
    public final TextView coordinatorLayout;
    public final ChipotleMotionLayout totalRow;
    public final CoordinatorLayout discountRow;
    public final HorizontalTitleSubTitleView feeRow;
    public final View viewDeliverySeparator;
    public final HorizontalTitleSubTitleView statusFrame;
    public final HorizontalTitleSubTitleView contentLayout;
    public final CharitableCampaignDetailsBinding scrollView;
    public final ErrorWithRetryBinding statusPlaceholder;
    public final FrameLayout trackerDivider;
    public final View viewOrderFulfillmentSeparator;
    public final ConstraintLayout fragmentDivider;
    public final NestedScrollView subtotalRow;
    public final ConstraintLayout viewOrderStatusBottomSheet;
    public final View viewOrderTotalSeparator;
    public final View viewOrderTotalSummarySeparator;
    public final PricingFieldsBinding view42;
    public final ConstraintLayout viewPermissionContainer;
    public final View view9;
    public final View view27;
    public final View view29;
    public final HorizontalTitleSubTitleView view37;

    protected BaseOrderStatusFragmentBinding(Object bindingComponent, View root, ChipotleButtonV2 actionButton, ChipotleButton nicknameButton, ChipotleButton orderActionButton, ComposeView composeAlertView, FragmentContainerView foodprintFragment, Group statusGroup, Group orderActionGroup, Group pickupGroup, ImageView statusImageView, ImageView toggleIcon, LocationPromptRowBinding trackerContainer, View orderStatusViewSeparator, PaymentSummaryBinding fragmentContainer, ConstraintLayout statusMessageText, RecyclerView rvOrderMeals, RecyclerView rvOrderStatusBottomSheet, FragmentContainerView deliveryInstructionsText, TextView statusNoteText, TextView subheadlineText, TextView addressLinesText, TextView cityLineText, TextView addressLabelText, TextView orderDateText, TextView headlineText, TextView confirmationTitleText, TextView restaurantLabelText, TextView timeTitleText, TextView restaurantTitleText, TextView restaurantNearText, TextView restaurantAddressText, TextView notificationText, TextView motionLayout, TextView coordinatorLayout, ChipotleMotionLayout totalRow, CoordinatorLayout discountRow, HorizontalTitleSubTitleView feeRow, View viewDeliverySeparator, HorizontalTitleSubTitleView statusFrame, HorizontalTitleSubTitleView contentLayout, CharitableCampaignDetailsBinding scrollView, ErrorWithRetryBinding statusPlaceholder, FrameLayout trackerDivider, View viewOrderFulfillmentSeparator, ConstraintLayout fragmentDivider, NestedScrollView subtotalRow, ConstraintLayout viewOrderStatusBottomSheet, View viewOrderTotalSeparator, View viewOrderTotalSummarySeparator, PricingFieldsBinding view42, ConstraintLayout viewPermissionContainer, View view9, View view27, View view29, HorizontalTitleSubTitleView view37) {
        super(bindingComponent, root, 26);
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
        this.trackerContainer = trackerContainer;
        this.orderStatusViewSeparator = orderStatusViewSeparator;
        this.fragmentContainer = fragmentContainer;
        this.statusMessageText = statusMessageText;
        this.rvOrderMeals = rvOrderMeals;
        this.rvOrderStatusBottomSheet = rvOrderStatusBottomSheet;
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
        this.discountRow = discountRow;
        this.feeRow = feeRow;
        this.viewDeliverySeparator = viewDeliverySeparator;
        this.statusFrame = statusFrame;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.statusPlaceholder = statusPlaceholder;
        this.trackerDivider = trackerDivider;
        this.viewOrderFulfillmentSeparator = viewOrderFulfillmentSeparator;
        this.fragmentDivider = fragmentDivider;
        this.subtotalRow = subtotalRow;
        this.viewOrderStatusBottomSheet = viewOrderStatusBottomSheet;
        this.viewOrderTotalSeparator = viewOrderTotalSeparator;
        this.viewOrderTotalSummarySeparator = viewOrderTotalSummarySeparator;
        this.view42 = view42;
        this.viewPermissionContainer = viewPermissionContainer;
        this.view9 = view9;
        this.view27 = view27;
        this.view29 = view29;
        this.view37 = view37;
    }

    public static BaseOrderStatusFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_order_status, root, attachToRoot);
    }

    public static BaseOrderStatusFragmentBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_order_status, null, false);
    }

    public static BaseOrderStatusFragmentBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
