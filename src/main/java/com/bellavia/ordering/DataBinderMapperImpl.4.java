package com.bellavia.ordering;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import com.bellavia.BindingHolder;
import com.bellavia.CardBinding;
import com.bellavia.ChipotleItemBinding;
import com.bellavia.ComposeViewBinding;
import com.bellavia.CardItemBinding;
import com.bellavia.FragmentVerifyPasswordBinding;
import com.bellavia.FragmentWalletBinding;
import com.bellavia.GroupOrderBottomSheetBinding;
import com.bellavia.MenuItemBinding;
import com.bellavia.OrderSummaryBinding2;
import com.bellavia.OrderSummaryRowBinding;
import com.bellavia.OrderingItemBinding;
import com.bellavia.PaymentOptionsBinding;
import com.bellavia.PaymentUnavailableBinding;
import com.bellavia.PhoneNumberFormBinding;
import com.bellavia.RatePromptBinding;
import com.bellavia.RewardsHistoryBinding;
import com.bellavia.RewardsExchangeOfferBinding;
import com.bellavia.RowAutocompleteSearchBinding;
import com.bellavia.RowBagMealOwnerNameBinding;
import com.bellavia.RowCardContentBinding;
import com.bellavia.RowCardContentGiftCardBinding;
import com.bellavia.RowCardCreditCardAmexBinding;
import com.bellavia.RowCardCreditCardDefaultBinding;
import com.bellavia.RowCardCreditCardDiscoverBinding;
import com.bellavia.RowCardCreditCardMasterBinding;
import com.bellavia.RowCardCreditCardVisaBinding;
import com.bellavia.RowCardGiftCardBinding;
import com.bellavia.RowCardPaypalBinding;
import com.bellavia.RowCardVenmoBinding;
import com.bellavia.RowDeliveryEmptyItemBinding;
import com.bellavia.RowDeliveryListEmptyItemBinding;
import com.bellavia.RowDietaryBadgeBinding;
import com.bellavia.RowExtrasBinding;
import com.bellavia.RowExtrasEmptyBinding;
import com.bellavia.RowFeaturedBinding;
import com.bellavia.RowFooterTextBinding;
import com.bellavia.StringUtils;
import com.bellavia.TwoStepVerificationBinding;
import com.bellavia.UpsellBannerBinding;
import com.bellavia.ViewDataBindingImpl;
import com.bellavia.ViewRewardsHistoryDetailsBinding;
import com.bellavia.ViewRewardsHistoryPointsExpirationBinding;
import com.bellavia.VerifyContactBinding;
import com.bellavia.ViewTransitionStrategy;
import com.bellavia.ordering.ui.view.FoodprintDescription;
import com.bellavia.FooterProgressBinding;
import com.bellavia.DeliveryAddressItemBinding;

/**
 * Maps a numeric layout id plus the root view's tag to the binding object for that layout; each id
 * covers exactly one layout, and the tag must match that layout's expected "layout/<name>_0"
 * string or the call fails.
 */
public class DataBinderMapperImpl extends ViewTransitionStrategy {
    /**
     * i selects the layout, view is the inflated root, and obj is the tag read from that root;
     * returns null for any id outside 101..150 so a caller can fall through to another mapper.
     */
    public static BindingHolder createBinding(int i, View view, Object obj) {
        // Every case follows one shape: compare the tag, build the binding on a match, otherwise
        // throw. A tag from a different layout or configuration therefore never yields a binding
        // of the wrong type.
        switch (i) {
            case 101:
                // The tag is the receiver-free argument of equals, so a null tag simply fails the
                // match and reaches the exception rather than throwing NullPointerException here.
                if ("layout/fragment_update_phone_number_0".equals(obj)) {
                    return new PhoneNumberFormBinding(view);
                }
                // The received tag is appended to the message so a mismatch between the inflated
                // layout and the requested id can be traced from the log.
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for fragment_update_phone_number is invalid. Received: "));
            case 102:
                if ("layout/fragment_upgrade_0".equals(obj)) {
                    return new RatePromptBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for fragment_upgrade is invalid. Received: "));
            case 103:
                if ("layout/fragment_verify_password_0".equals(obj)) {
                    return new FragmentVerifyPasswordBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for fragment_verify_password is invalid. Received: "));
            case 104:
                if ("layout/fragment_verify_phone_number_0".equals(obj)) {
                    return new VerifyContactBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for fragment_verify_phone_number is invalid. Received: "));
            case 105:
                if ("layout/fragment_verify_update_phone_number_0".equals(obj)) {
                    return new TwoStepVerificationBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for fragment_verify_update_phone_number is invalid. Received: "));
            case 106:
                if ("layout/fragment_wallet_0".equals(obj)) {
                    return new FragmentWalletBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for fragment_wallet is invalid. Received: "));
            case 107:
                if ("layout/group_order_bottom_sheet_0".equals(obj)) {
                    // Collects one tagged view from the hierarchy; index 0 is the RecyclerView
                    // handed to the binding.
                    Object[] mapBindings = BindingHolder.mapBindings(view, 1, null, null);
                    GroupOrderBottomSheetBinding groupOrderBottomSheetBinding = new GroupOrderBottomSheetBinding(null, view, (RecyclerView) mapBindings[0]);
                    // Setting every dirty bit forces the first rebind to evaluate all expressions
                    // instead of skipping ones that look unchanged.
                    groupOrderBottomSheetBinding.dirtyFlags = -1;
                    // Clearing the view's tag after it has been located keeps the binding tag from
                    // being mistaken for app data later.
                    groupOrderBottomSheetBinding.recyclerView.setTag(null);
                    // The root must be linked to this binding before requestRebind, so the
                    // scheduled pass can find the binding from the view.
                    groupOrderBottomSheetBinding.bindRoot(view);
                    // Schedules the initial bind; it runs after the flags and tags above are in
                    // place.
                    groupOrderBottomSheetBinding.requestRebind();
                    return groupOrderBottomSheetBinding;
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for group_order_bottom_sheet is invalid. Received: "));
            case 108:
                if ("layout/rewards_history_header_0".equals(obj)) {
                    // Six slots are mapped here, using the include table and id map, so nested
                    // layouts come back as their own binding objects in slots 2 and 3.
                    Object[] mapBindings2 = BindingHolder.mapBindings(view, 6, RewardsHistoryBinding.INCLUDES, RewardsHistoryBinding.sViewIdMap);
                    // The barrier and the text in slot 4 are looked up only so they are resolved
                    // from the hierarchy; neither is passed to the binding.
                    Barrier barrier = (Barrier) mapBindings2[5];
                    TextView unboundText = (TextView) mapBindings2[4];
                    RewardsHistoryBinding rewardsHistoryBinding = new RewardsHistoryBinding(null, view, (ViewRewardsHistoryPointsExpirationBinding) mapBindings2[2], (ViewRewardsHistoryDetailsBinding) mapBindings2[3], (TextView) mapBindings2[1]);
                    // All dirty bits are set so the first pass binds every field, including those
                    // forwarded to the included bindings.
                    rewardsHistoryBinding.dirtyFlags = -1;
                    ((ConstraintLayout) mapBindings2[0]).setTag(null);
                    // Each included binding gets this binding as its owner so changes inside it
                    // propagate to the header; the null check covers an include absent from this
                    // layout variant.
                    ViewRewardsHistoryPointsExpirationBinding viewRewardsHistoryPointsExpirationBinding = (ViewRewardsHistoryPointsExpirationBinding) rewardsHistoryBinding.pointsExpiration;
                    if (viewRewardsHistoryPointsExpirationBinding != null) {
                        viewRewardsHistoryPointsExpirationBinding.owner = rewardsHistoryBinding;
                    }
                    // Same owner linkage for the details include, guarded the same way.
                    ViewRewardsHistoryDetailsBinding viewRewardsHistoryDetailsBinding = (ViewRewardsHistoryDetailsBinding) rewardsHistoryBinding.pointsDetails;
                    if (viewRewardsHistoryDetailsBinding != null) {
                        viewRewardsHistoryDetailsBinding.owner = rewardsHistoryBinding;
                    }
                    ((TextView) rewardsHistoryBinding.titleView).setTag(null);
                    // Bind the root only after the includes are owned, so the first rebind reaches
                    // them.
                    rewardsHistoryBinding.bindRoot(view);
                    rewardsHistoryBinding.requestRebind();
                    return rewardsHistoryBinding;
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for rewards_history_header is invalid. Received: "));
            case 109:
                if ("layout/row_action_item_0".equals(obj)) {
                    // Passes 1 so this shared binding class takes on the action-row role; other
                    // layouts reuse the class with different mode values.
                    return new OrderSummaryBinding2(view, 1);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_action_item is invalid. Received: "));
            case 110:
                if ("layout/row_autocomplete_search_0".equals(obj)) {
                    return new RowAutocompleteSearchBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_autocomplete_search is invalid. Received: "));
            case 111:
                if ("layout/row_bag_meal_0".equals(obj)) {
                    return new RowFeaturedBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_bag_meal is invalid. Received: "));
            case 112:
                if ("layout/row_bag_meal_owner_name_0".equals(obj)) {
                    return new RowBagMealOwnerNameBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_bag_meal_owner_name is invalid. Received: "));
            case 113:
                if ("layout/row_bag_non_food_item_0".equals(obj)) {
                    // Mode 1 of OrderingItemBinding; row_foodprint_drawer uses mode 2 of the same
                    // class.
                    return new OrderingItemBinding(view, 1);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_bag_non_food_item is invalid. Received: "));
            case 114:
                if ("layout/row_bag_reward_offer_0".equals(obj)) {
                    return new RewardsExchangeOfferBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_bag_reward_offer is invalid. Received: "));
            case 115:
                if ("layout/row_bag_upsell_0".equals(obj)) {
                    // Mode 0 of ChipotleItemBinding; row_dietary_group uses mode 1.
                    return new ChipotleItemBinding(view, 0);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_bag_upsell is invalid. Received: "));
            case 116:
                if ("layout/row_button_gpay_0".equals(obj)) {
                    // ViewDataBindingImpl is shared by several rows, told apart only by this mode:
                    // 0 here, 1 for the tag pill, 2 for the feedback pill and 3 for the health
                    // status row.
                    return new ViewDataBindingImpl(view, 0);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_button_gpay is invalid. Received: "));
            case 117:
                if ("layout/row_card_add_payment_0".equals(obj)) {
                    return new PaymentOptionsBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_card_add_payment is invalid. Received: "));
            case 118:
                if ("layout/row_card_card_failure_0".equals(obj)) {
                    // Three slots: 0 is the container, 1 the message, and 2 a text view that is
                    // fetched but not bound.
                    Object[] mapBindings3 = BindingHolder.mapBindings(view, 3, null, PaymentUnavailableBinding.VIEW_ID_MAP);
                    TextView unboundText = (TextView) mapBindings3[2];
                    PaymentUnavailableBinding paymentUnavailableBinding = new PaymentUnavailableBinding(null, view, (TextView) mapBindings3[1], (ConstraintLayout) mapBindings3[0]);
                    // Dirty flags set to -1 mark every bound expression for the first pass.
                    paymentUnavailableBinding.dirtyFlags = -1;
                    ((TextView) paymentUnavailableBinding.messageView).setTag(null);
                    ((ConstraintLayout) paymentUnavailableBinding.layout).setTag(null);
                    paymentUnavailableBinding.bindRoot(view);
                    paymentUnavailableBinding.requestRebind();
                    return paymentUnavailableBinding;
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_card_card_failure is invalid. Received: "));
            case 119:
                if ("layout/row_card_content_0".equals(obj)) {
                    // This binding class takes an array of views; a single-element array holds
                    // only the root.
                    View[] views = {view};
                    return new RowCardContentBinding(views);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_card_content is invalid. Received: "));
            case 120:
                if ("layout/row_card_content_gift_card_0".equals(obj)) {
                    // Same single-view array form as row_card_content.
                    View[] views = {view};
                    return new RowCardContentGiftCardBinding(views);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_card_content_gift_card is invalid. Received: "));
            case 121:
                if ("layout/row_card_credit_card_amex_0".equals(obj)) {
                    return new RowCardCreditCardAmexBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_card_credit_card_amex is invalid. Received: "));
            case 122:
                if ("layout/row_card_credit_card_default_0".equals(obj)) {
                    return new RowCardCreditCardDefaultBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_card_credit_card_default is invalid. Received: "));
            case 123:
                if ("layout/row_card_credit_card_discover_0".equals(obj)) {
                    return new RowCardCreditCardDiscoverBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_card_credit_card_discover is invalid. Received: "));
            case 124:
                if ("layout/row_card_credit_card_master_0".equals(obj)) {
                    return new RowCardCreditCardMasterBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_card_credit_card_master is invalid. Received: "));
            case 125:
                if ("layout/row_card_credit_card_visa_0".equals(obj)) {
                    return new RowCardCreditCardVisaBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_card_credit_card_visa is invalid. Received: "));
            case 126:
                if ("layout/row_card_gift_card_0".equals(obj)) {
                    return new RowCardGiftCardBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_card_gift_card is invalid. Received: "));
            case 127:
                if ("layout/row_card_google_pay_0".equals(obj)) {
                    // Only the CardView in slot 0 is bound; the guideline and text in slots 1 and
                    // 2 are resolved but not kept.
                    Object[] mapBindings4 = BindingHolder.mapBindings(view, 3, null, CardBinding.VIEW_ID_MAP);
                    Guideline guideline = (Guideline) mapBindings4[1];
                    TextView unboundText = (TextView) mapBindings4[2];
                    CardBinding cardBinding = new CardBinding(null, view, (CardView) mapBindings4[0]);
                    cardBinding.dirtyFlags = -1;
                    cardBinding.cardView.setTag(null);
                    cardBinding.bindRoot(view);
                    cardBinding.requestRebind();
                    return cardBinding;
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_card_google_pay is invalid. Received: "));
            case 128:
                if ("layout/row_card_paypal_0".equals(obj)) {
                    return new RowCardPaypalBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_card_paypal is invalid. Received: "));
            case 129:
                if ("layout/row_card_venmo_0".equals(obj)) {
                    return new RowCardVenmoBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_card_venmo is invalid. Received: "));
            case 130:
                if ("layout/row_delivery_address_0".equals(obj)) {
                    return new DeliveryAddressItemBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_delivery_address is invalid. Received: "));
            case 131:
                if ("layout/row_delivery_empty_item_0".equals(obj)) {
                    // The two text views are looked up but not passed on; this binding is built
                    // with a 0 mode and no extra view.
                    Object[] mapBindings5 = BindingHolder.mapBindings(view, 3, null, RowDeliveryEmptyItemBinding.VIEW_ID_MAP);
                    TextView messageText = (TextView) mapBindings5[2];
                    TextView titleText = (TextView) mapBindings5[1];
                    // The same class is used with a mode argument of 0 and a null component,
                    // unlike the other bindings in this file.
                    RowDeliveryEmptyItemBinding rowDeliveryEmptyItemBinding = new RowDeliveryEmptyItemBinding(0, view, null);
                    rowDeliveryEmptyItemBinding.dirtyFlags = -1;
                    ((ConstraintLayout) mapBindings5[0]).setTag(null);
                    rowDeliveryEmptyItemBinding.bindRoot(view);
                    rowDeliveryEmptyItemBinding.requestRebind();
                    return rowDeliveryEmptyItemBinding;
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_delivery_empty_item is invalid. Received: "));
            case 132:
                if ("layout/row_delivery_list_empty_item_0".equals(obj)) {
                    Object[] mapBindings6 = BindingHolder.mapBindings(view, 3, null, RowDeliveryListEmptyItemBinding.VIEW_ID_MAP);
                    TextView unboundText = (TextView) mapBindings6[2];
                    // Slot 1 is the bound title; slot 2 is resolved but left unbound.
                    RowDeliveryListEmptyItemBinding rowDeliveryListEmptyItemBinding = new RowDeliveryListEmptyItemBinding(null, view, (TextView) mapBindings6[1]);
                    rowDeliveryListEmptyItemBinding.dirtyFlags = -1;
                    ((ConstraintLayout) mapBindings6[0]).setTag(null);
                    ((TextView) rowDeliveryListEmptyItemBinding.titleView).setTag(null);
                    rowDeliveryListEmptyItemBinding.bindRoot(view);
                    rowDeliveryListEmptyItemBinding.requestRebind();
                    return rowDeliveryListEmptyItemBinding;
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_delivery_list_empty_item is invalid. Received: "));
            case 133:
                if ("layout/row_dietary_badge_0".equals(obj)) {
                    // Mode 0 of RowDietaryBadgeBinding; the foodprint description row builds the
                    // same class through its other constructor with mode 1.
                    return new RowDietaryBadgeBinding(view, 0);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_dietary_badge is invalid. Received: "));
            case 134:
                if ("layout/row_dietary_group_0".equals(obj)) {
                    // Mode 1 of ChipotleItemBinding, shared with row_bag_upsell at mode 0.
                    return new ChipotleItemBinding(view, 1);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_dietary_group is invalid. Received: "));
            case 135:
                if ("layout/row_dietary_tag_pill_0".equals(obj)) {
                    // Mode 1 of ViewDataBindingImpl.
                    return new ViewDataBindingImpl(view, 1);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_dietary_tag_pill is invalid. Received: "));
            case 136:
                if ("layout/row_entree_promo_0".equals(obj)) {
                    // One slot, the ComposeView that hosts the promo content.
                    Object[] mapBindings7 = BindingHolder.mapBindings(view, 1, null, null);
                    ComposeViewBinding composeViewBinding = new ComposeViewBinding(null, view, (ComposeView) mapBindings7[0]);
                    composeViewBinding.dirtyFlags = -1;
                    composeViewBinding.composeView.setTag(null);
                    composeViewBinding.bindRoot(view);
                    composeViewBinding.requestRebind();
                    return composeViewBinding;
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_entree_promo is invalid. Received: "));
            case 137:
                if ("layout/row_epop_0".equals(obj)) {
                    // Three slots, with no id map: 0 is the container and 1 and 2 are the texts,
                    // passed to the constructor in the order 2 then 1.
                    Object[] mapBindings8 = BindingHolder.mapBindings(view, 3, null, null);
                    CardItemBinding cardItemBinding = new CardItemBinding(null, view, (TextView) mapBindings8[2], (TextView) mapBindings8[1], (ConstraintLayout) mapBindings8[0]);
                    cardItemBinding.dirtyFlags = -1;
                    ((TextView) cardItemBinding.secondView).setTag(null);
                    ((TextView) cardItemBinding.thirdView).setTag(null);
                    ((ConstraintLayout) cardItemBinding.rootView).setTag(null);
                    cardItemBinding.bindRoot(view);
                    cardItemBinding.requestRebind();
                    return cardItemBinding;
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_epop is invalid. Received: "));
            case 138:
                if ("layout/row_extras_0".equals(obj)) {
                    return new RowExtrasBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_extras is invalid. Received: "));
            case 139:
                if ("layout/row_extras_empty_0".equals(obj)) {
                    return new RowExtrasEmptyBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_extras_empty is invalid. Received: "));
            case 140:
                if ("layout/row_feature_flag_0".equals(obj)) {
                    // Mode 2 of OrderSummaryBinding2, shared with row_action_item at mode 1.
                    return new OrderSummaryBinding2(view, 2);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_feature_flag is invalid. Received: "));
            case 141:
                if ("layout/row_featured_0".equals(obj)) {
                    return new MenuItemBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_featured is invalid. Received: "));
            case 142:
                if ("layout/row_feedback_pill_0".equals(obj)) {
                    // Mode 2 of ViewDataBindingImpl.
                    return new ViewDataBindingImpl(view, 2);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_feedback_pill is invalid. Received: "));
            case 143:
                if ("layout/row_foodprint_0".equals(obj)) {
                    return new OrderSummaryRowBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_foodprint is invalid. Received: "));
            case 144:
                if ("layout/row_foodprint_description_0".equals(obj)) {
                    Object[] mapBindings9 = BindingHolder.mapBindings(view, 1, null, null);
                    // The custom FoodprintDescription view in slot 0 is the only bound view; mode
                    // 1 keeps this apart from the badge row.
                    RowDietaryBadgeBinding rowDietaryBadgeBinding = new RowDietaryBadgeBinding(null, view, (FoodprintDescription) mapBindings9[0], 1);
                    rowDietaryBadgeBinding.dirtyFlags = -1;
                    ((FoodprintDescription) rowDietaryBadgeBinding.description).setTag(null);
                    rowDietaryBadgeBinding.bindRoot(view);
                    rowDietaryBadgeBinding.requestRebind();
                    return rowDietaryBadgeBinding;
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_foodprint_description is invalid. Received: "));
            case 145:
                if ("layout/row_foodprint_drawer_0".equals(obj)) {
                    // Mode 2 of OrderingItemBinding.
                    return new OrderingItemBinding(view, 2);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_foodprint_drawer is invalid. Received: "));
            case 146:
                if ("layout/row_footer_loading_0".equals(obj)) {
                    // Two slots: the container and a progress bar that is resolved but not bound.
                    Object[] mapBindings10 = BindingHolder.mapBindings(view, 2, null, FooterProgressBinding.VIEW_IDS);
                    ProgressBar progressBar = (ProgressBar) mapBindings10[1];
                    // Built with mode 0 and no extra view, in the same way as the delivery empty
                    // row.
                    FooterProgressBinding footerProgressBinding = new FooterProgressBinding(0, view, null);
                    footerProgressBinding.dirtyFlags = -1;
                    ((ConstraintLayout) mapBindings10[0]).setTag(null);
                    footerProgressBinding.bindRoot(view);
                    footerProgressBinding.requestRebind();
                    return footerProgressBinding;
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_footer_loading is invalid. Received: "));
            case 147:
                if ("layout/row_footer_text_0".equals(obj)) {
                    Object[] mapBindings11 = BindingHolder.mapBindings(view, 3, null, RowFooterTextBinding.VIEW_ID_MAP);
                    TextView unboundText = (TextView) mapBindings11[2];
                    RowFooterTextBinding rowFooterTextBinding = new RowFooterTextBinding(null, view, (TextView) mapBindings11[1]);
                    rowFooterTextBinding.dirtyFlags = -1;
                    ((ConstraintLayout) mapBindings11[0]).setTag(null);
                    ((TextView) rowFooterTextBinding.titleView).setTag(null);
                    rowFooterTextBinding.bindRoot(view);
                    rowFooterTextBinding.requestRebind();
                    return rowFooterTextBinding;
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_footer_text is invalid. Received: "));
            case 148:
                if ("layout/row_group_order_host_upsell_meal_0".equals(obj)) {
                    Object[] mapBindings12 = BindingHolder.mapBindings(view, 2, null, null);
                    // Mode 0 of UpsellBannerBinding; row_header builds the same class with mode 1
                    // and an identical setup.
                    UpsellBannerBinding upsellBannerBinding = new UpsellBannerBinding(null, view, (TextView) mapBindings12[1], (ConstraintLayout) mapBindings12[0], 0);
                    upsellBannerBinding.dirtyFlags = -1;
                    upsellBannerBinding.textView.setTag(null);
                    upsellBannerBinding.layout.setTag(null);
                    upsellBannerBinding.bindRoot(view);
                    upsellBannerBinding.requestRebind();
                    return upsellBannerBinding;
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_group_order_host_upsell_meal is invalid. Received: "));
            case 149:
                if ("layout/row_header_0".equals(obj)) {
                    Object[] mapBindings13 = BindingHolder.mapBindings(view, 2, null, null);
                    // Mode 1 of UpsellBannerBinding, otherwise the same as the host upsell meal
                    // row.
                    UpsellBannerBinding upsellBannerBinding2 = new UpsellBannerBinding(null, view, (TextView) mapBindings13[1], (ConstraintLayout) mapBindings13[0], 1);
                    upsellBannerBinding2.dirtyFlags = -1;
                    upsellBannerBinding2.textView.setTag(null);
                    upsellBannerBinding2.layout.setTag(null);
                    upsellBannerBinding2.bindRoot(view);
                    upsellBannerBinding2.requestRebind();
                    return upsellBannerBinding2;
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_header is invalid. Received: "));
            case 150:
                if ("layout/row_health_status_item_0".equals(obj)) {
                    // Four slots, all bound: 0 is the container, 1 and 2 are texts, and 3 is an
                    // image.
                    Object[] mapBindings14 = BindingHolder.mapBindings(view, 4, null, null);
                    // Mode 3 of ViewDataBindingImpl, the only one of its modes built from mapped
                    // views rather than from the root alone.
                    ViewDataBindingImpl viewDataBindingImpl = new ViewDataBindingImpl(null, view, (ConstraintLayout) mapBindings14[0], (ImageView) mapBindings14[3], (TextView) mapBindings14[2], (TextView) mapBindings14[1], 3);
                    // Every dirty bit is set and each of the four views then has its tag cleared
                    // before the root is bound.
                    viewDataBindingImpl.dirtyFlags = -1;
                    ((ConstraintLayout) viewDataBindingImpl.root).setTag(null);
                    ((ImageView) viewDataBindingImpl.extra).setTag(null);
                    ((TextView) viewDataBindingImpl.item).setTag(null);
                    ((TextView) viewDataBindingImpl.callbackHolder).setTag(null);
                    viewDataBindingImpl.bindRoot(view);
                    viewDataBindingImpl.requestRebind();
                    return viewDataBindingImpl;
                }
                throw new IllegalArgumentException(StringUtils.appendTag(obj, "The tag for row_health_status_item is invalid. Received: "));
            default:
                // An unknown id returns null rather than throwing, unlike a known id with a wrong
                // tag.
                return null;
        }
    }
}
