package com.bellavia.ordering;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.BindingHolder;
import com.bellavia.FavouriteMarkerBinding;
import com.bellavia.OrderStatusBinding;
import com.bellavia.PersonalPreferencesUpdateFooterBinding;
import com.bellavia.RestaurantItemBinding;
import com.bellavia.SignUpBinding;
import com.bellavia.RewardsOfferBinding;
import com.bellavia.TitleItemBinding;
import com.bellavia.RewardsOfferCardBinding;
import com.bellavia.PickupSheetBinding;
import com.bellavia.BadgeImageBinding;
import com.bellavia.RewardsHistoryHeaderBinding;
import com.bellavia.FragmentBinding2;
import com.bellavia.RowRewardsHistoryHeaderBinding;
import com.bellavia.DeliveryProgressBinding2;
import com.bellavia.RowMealBuilderNoneMenuItemBinding;
import com.bellavia.ViewPointsMedallionBinding;
import com.bellavia.TopLevelMenuItemBinding;
import com.bellavia.ButtonBackgroundBinding;
import com.bellavia.DeliveryCardBinding;
import com.bellavia.TipInputBinding;
import com.bellavia.ViewPricingFieldsBinding;
import com.bellavia.ViewSputEtaBinding;
import com.bellavia.AllergenDividerBinding;
import com.bellavia.RowUpsellSeparatorBinding;
import com.bellavia.RowMenuNestedGroupBinding;
import com.bellavia.ViewSubtotalTaxDeliveryPriceSummaryBinding;
import com.bellavia.RowOneTapReorderCardBinding;
import com.bellavia.RestaurantItemBinding2;
import com.bellavia.TabItemBinding;
import com.bellavia.ChipotleItemBinding;
import com.bellavia.CartSummaryBinding;
import com.bellavia.ViewDataBindingImpl;
import com.bellavia.RowDietaryBadgeBinding;
import com.bellavia.RowOrderStatusCancelledBinding;
import com.bellavia.ViewTransitionStrategy;
import com.bellavia.RestaurantCardBinding;
import com.bellavia.ordering.ui.fragment.orderstatus.bottomsheet.view.DeliveryProgressIndicatorView;
import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.CurrencyEditText;
import com.bellavia.ordering.ui.view.HorizontalTitleSubTitleView;
import com.bellavia.ordering.ui.view.OrderSubtotalTaxDeliveryView;
import com.bellavia.OrderStatusBindingImpl;
import com.bellavia.OrderingItemBinding;
import com.bellavia.ViewRewardsEnrolledSuccessBinding;
import com.bellavia.RowOrderStatusCurbsideBinding;
import com.bellavia.ViewRewardsHistoryEmptyOrUnavailableBinding;
import com.bellavia.RowOrderStatusDeliveryBinding;
import com.bellavia.ViewRewardsHistoryPointsExpirationBinding;
import com.bellavia.BottomSheetBinding;
import com.bellavia.CardItemBinding;
import com.bellavia.FragmentDevTextLabelsBinding;
import com.bellavia.ViewRewardsHistoryUniversityHeaderBinding;
import com.bellavia.OrderSummaryBinding2;
import com.bellavia.AskPepperBottomSheetBinding;
import com.bellavia.ViewRewardsMemberBinding;
import com.bellavia.OrderStatusBinding2;
import com.bellavia.DialogBinding;
import com.bellavia.PickUpStatusBinding;
import com.bellavia.MealHeaderBinding;
import com.bellavia.ScanButtonBinding;
import com.bellavia.ViewToolbarBinding;
import com.bellavia.UpsellBannerBinding;
import com.bellavia.StringHolderBinding;
import com.bellavia.ViewPasswordHelperBinding;
import com.bellavia.RowPersonalInfoBinding;
import com.bellavia.SegmentToggleBinding;
import com.bellavia.RowPickUpOptionsNoDineInBinding;

public class DataBinderMapperImpl extends ViewTransitionStrategy {

    /**
     * Maps an internal layout id to a 1-based position in the dispatch below; capacity 276 matches
     * the highest id handled, case 276. SparseIntArray returns 0 for an unknown key, so an
     * unregistered id never passes the id > 0 check.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(276);

    @Override
    public final BindingHolder getDataBinder(View view, int internalId) {
        // A missing mapping yields 0, which skips all binding work and falls through to return
        // null.
        int id = layoutIds.get(internalId);

        // Only positive positions are dispatched; 0 means the layout is not known to this mapper.
        if (id > 0) {
            // The root tag carries the expected layout name plus a configuration suffix, as in
            // "layout/row_tip_pill_0". Every case checks it before touching child views.
            Object tag = view.getTag();

            // A root without a tag cannot be matched to any layout variant, so this fails fast
            // rather than returning null, which would mean "unknown layout".
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            // Layouts are handled in groups of 50, one group per method or block.
            switch ((id - 1) / 50) {

            // Ids 1 through 50.
            case 0: {

                return getBindingForLayout(id, view, tag);

            }

            // Ids 51 through 100.
            case 1: {

                return createLayoutBinding(id, view, tag);

            }

            // Ids 101 through 150.
            case 2: {

                return createBinding(id, view, tag);

            }

            // Ids 151 through 200 are handled inline. Each case accepts only its exact tag string
            // and throws on any other, so a view inflated from another layout or variant is
            // rejected rather than bound to the wrong fields.
            case 3: {

                switch (id) {

                case 151: {
                    if ("layout/row_location_cre_prompt_0".equals(tag)) {
                        return new OrderStatusBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_location_cre_prompt is invalid. Received: " + tag);
                }

                case 152: {
                    if ("layout/row_lottie_0".equals(tag)) {
                        return new FragmentDevTextLabelsBinding(view, 1);
                    }
                    throw new IllegalArgumentException("The tag for row_lottie is invalid. Received: " + tag);
                }

                case 153: {
                    if ("layout/row_meal_builder_customizations_0".equals(tag)) {
                        return new ViewDataBindingImpl(view, 4);
                    }
                    throw new IllegalArgumentException("The tag for row_meal_builder_customizations is invalid. Received: " + tag);
                }

                case 154: {
                    if ("layout/row_meal_builder_header_0".equals(tag)) {
                        // mapBindings walks the inflated tree and fills a slot for each bound
                        // view. The count, 2 here, must equal the highest index read below plus
                        // one, or the reads go out of bounds.
                        final Object[] bindings = BindingHolder.mapBindings(view, 2, null, null);
                        final TextView textView = (TextView) bindings[1];
                        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
                        final UpsellBannerBinding dataBinding = new UpsellBannerBinding(null, view, textView, constraintLayout, 2);
                        // All bits set marks every binding expression as pending, so the first
                        // rebind writes every field.
                        dataBinding.dirtyFlags = -1;
                        // Clearing the per-view tags after they have been mapped keeps a later
                        // mapBindings pass from treating these views as unprocessed binding
                        // targets.
                        dataBinding.textView.setTag(null);
                        dataBinding.stringHolder.setTag(null);
                        // Attaches the binding to its root so it can be found again from the view.
                        // This must come before requestRebind.
                        dataBinding.setRootTag(view);
                        // Schedules the first evaluation once the fields and flags are in place.
                        dataBinding.requestRebind();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for row_meal_builder_header is invalid. Received: " + tag);
                }

                case 155: {
                    if ("layout/row_meal_builder_header_error_0".equals(tag)) {
                        // The last argument supplies indexes for views that have ids but no
                        // binding tag, so they also land in the bindings array.
                        final Object[] bindings = BindingHolder.mapBindings(view, 2, null, TitleItemBinding.VIEW_IDS);
                        final TextView textView = (TextView) bindings[1];
                        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
                        final TitleItemBinding dataBinding = new TitleItemBinding(null, view, constraintLayout);
                        dataBinding.dirtyFlags = -1;
                        dataBinding.containerLayout.setTag(null);
                        dataBinding.setRootTag(view);
                        dataBinding.requestRebind();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for row_meal_builder_header_error is invalid. Received: " + tag);
                }

                case 156: {
                    if ("layout/row_meal_builder_main_0".equals(tag)) {
                        return new OrderingItemBinding(view, 3);
                    }
                    throw new IllegalArgumentException("The tag for row_meal_builder_main is invalid. Received: " + tag);
                }

                case 157: {
                    if ("layout/row_meal_builder_menu_item_0".equals(tag)) {
                        return new FragmentBinding2(view);
                    }
                    throw new IllegalArgumentException("The tag for row_meal_builder_menu_item is invalid. Received: " + tag);
                }

                case 158: {
                    if ("layout/row_meal_builder_none_menu_item_0".equals(tag)) {
                        return new RowMealBuilderNoneMenuItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_meal_builder_none_menu_item is invalid. Received: " + tag);
                }

                case 159: {
                    if ("layout/row_meal_builder_quantity_0".equals(tag)) {
                        return new RowDietaryBadgeBinding(view, 2);
                    }
                    throw new IllegalArgumentException("The tag for row_meal_builder_quantity is invalid. Received: " + tag);
                }

                case 160: {
                    if ("layout/row_menu_group_0".equals(tag)) {
                        return new TopLevelMenuItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_menu_group is invalid. Received: " + tag);
                }

                case 161: {
                    if ("layout/row_menu_nested_group_0".equals(tag)) {
                        return new RowMenuNestedGroupBinding(view, 2);
                    }
                    throw new IllegalArgumentException("The tag for row_menu_nested_group is invalid. Received: " + tag);
                }

                case 162: {
                    if ("layout/row_non_food_item_bag_0".equals(tag)) {
                        return new RowDietaryBadgeBinding(view, 3);
                    }
                    throw new IllegalArgumentException("The tag for row_non_food_item_bag is invalid. Received: " + tag);
                }

                case 163: {
                    if ("layout/row_nutrition_0".equals(tag)) {
                        // 15 slots, indexes 0 through 14. Index 0 is the root ConstraintLayout,
                        // which is not passed to the constructor but still gets its tag cleared
                        // below.
                        final Object[] bindings = BindingHolder.mapBindings(view, 15, null, AllergenDividerBinding.VIEWS_WITH_IDS);
                        final TextView textView = (TextView) bindings[2];
                        final TextView textView0 = (TextView) bindings[1];
                        final View view2 = (View) bindings[8];
                        final View view3 = (View) bindings[14];
                        final View view4 = (View) bindings[7];
                        final View view5 = (View) bindings[12];
                        final View view6 = (View) bindings[5];
                        final View view7 = (View) bindings[9];
                        final View view8 = (View) bindings[10];
                        final View view9 = (View) bindings[3];
                        final View view10 = (View) bindings[11];
                        final View view11 = (View) bindings[4];
                        final View view12 = (View) bindings[13];
                        final View view13 = (View) bindings[6];
                        final AllergenDividerBinding dataBinding = new AllergenDividerBinding(null, view, textView, textView0, view2, view3, view4, view5, view6, view7, view8, view9, view10, view11, view12, view13);
                        // This binding type names its pending-flags field mDirtyFlags instead of
                        // dirtyFlags, but sets it to all bits in the same way.
                        dataBinding.mDirtyFlags = -1;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        dataBinding.titleView.setTag(null);
                        dataBinding.subtitleView.setTag(null);
                        dataBinding.servingView.setTag(null);
                        dataBinding.fatView.setTag(null);
                        dataBinding.carbsView.setTag(null);
                        dataBinding.headerView.setTag(null);
                        dataBinding.footerView.setTag(null);
                        ((View) dataBinding.iconView).setTag(null);
                        dataBinding.setRootTag(view);
                        dataBinding.requestRebind();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for row_nutrition is invalid. Received: " + tag);
                }

                case 164: {
                    if ("layout/row_offer_types_filter_0".equals(tag)) {
                        return new OrderSummaryBinding2(view, 3);
                    }
                    throw new IllegalArgumentException("The tag for row_offer_types_filter is invalid. Received: " + tag);
                }

                case 165: {
                    if ("layout/row_one_tap_reorder_card_0".equals(tag)) {
                        return new RowOneTapReorderCardBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_one_tap_reorder_card is invalid. Received: " + tag);
                }

                case 166: {
                    if ("layout/row_one_tap_reorder_ingredients_list_0".equals(tag)) {
                        return new CartSummaryBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_one_tap_reorder_ingredients_list is invalid. Received: " + tag);
                }

                case 167: {
                    if ("layout/row_order_status_bottom_sheet_cancelled_0".equals(tag)) {
                        return new RowOrderStatusCancelledBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_order_status_bottom_sheet_cancelled is invalid. Received: " + tag);
                }

                case 168: {
                    if ("layout/row_order_status_bottom_sheet_completed_0".equals(tag)) {
                        return new OrderStatusBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for row_order_status_bottom_sheet_completed is invalid. Received: " + tag);
                }

                case 169: {
                    if ("layout/row_order_status_bottom_sheet_curbside_0".equals(tag)) {
                        return new RowOrderStatusCurbsideBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_order_status_bottom_sheet_curbside is invalid. Received: " + tag);
                }

                case 170: {
                    if ("layout/row_order_status_bottom_sheet_delivery_0".equals(tag)) {
                        return new RowOrderStatusDeliveryBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_order_status_bottom_sheet_delivery is invalid. Received: " + tag);
                }

                case 171: {
                    if ("layout/row_order_status_bottom_sheet_error_0".equals(tag)) {
                        return new BottomSheetBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_order_status_bottom_sheet_error is invalid. Received: " + tag);
                }

                case 172: {
                    if ("layout/row_order_status_bottom_sheet_pickup_0".equals(tag)) {
                        return new AskPepperBottomSheetBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_order_status_bottom_sheet_pickup is invalid. Received: " + tag);
                }

                case 173: {
                    if ("layout/row_order_status_bottom_sheet_pickup_with_timeline_0".equals(tag)) {
                        return new PickUpStatusBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_order_status_bottom_sheet_pickup_with_timeline is invalid. Received: " + tag);
                }

                case 174: {
                    if ("layout/row_order_status_meal_0".equals(tag)) {
                        // Five slots. The constructor receives them in order 0, 3, 4, 1, 2, and
                        // the field names follow that argument order, not the slot order.
                        final Object[] bindings = BindingHolder.mapBindings(view, 5, null, null);
                        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
                        final TextView textView = (TextView) bindings[3];
                        final TextView textView0 = (TextView) bindings[4];
                        final TextView textView2 = (TextView) bindings[1];
                        final TextView textView3 = (TextView) bindings[2];
                        final OrderSummaryBinding2 dataBinding = new OrderSummaryBinding2(null, view, constraintLayout, textView, textView0, textView2, textView3);
                        dataBinding.dirtyFlags = -1;
                        ((ConstraintLayout) dataBinding.firstView).setTag(null);
                        ((TextView) dataBinding.secondView).setTag(null);
                        ((TextView) dataBinding.thirdView).setTag(null);
                        ((TextView) dataBinding.fourthView).setTag(null);
                        ((TextView) dataBinding.fifthView).setTag(null);
                        dataBinding.setRootTag(view);
                        dataBinding.requestRebind();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for row_order_status_meal is invalid. Received: " + tag);
                }

                case 175: {
                    if ("layout/row_order_status_meal_owner_name_0".equals(tag)) {
                        // Slot 2 is read and passed to the constructor, but is not among the tags
                        // cleared below.
                        final Object[] bindings = BindingHolder.mapBindings(view, 3, null, MealHeaderBinding.viewIndexes);
                        final TextView textView = (TextView) bindings[1];
                        final TextView textView0 = (TextView) bindings[2];
                        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
                        final MealHeaderBinding dataBinding = new MealHeaderBinding(null, view, textView, constraintLayout);
                        // This binding uses pendingFlags as its dirty mask; -1 forces a full first
                        // bind.
                        dataBinding.pendingFlags = -1;
                        ((TextView) dataBinding.ownerNameView).setTag(null);
                        ((ConstraintLayout) dataBinding.containerLayout).setTag(null);
                        dataBinding.setRootTag(view);
                        dataBinding.requestRebind();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for row_order_status_meal_owner_name is invalid. Received: " + tag);
                }

                case 176: {
                    if ("layout/row_payment_methods_gift_cards_footer_0".equals(tag)) {
                        return new OrderingItemBinding(view, 4);
                    }
                    throw new IllegalArgumentException("The tag for row_payment_methods_gift_cards_footer is invalid. Received: " + tag);
                }

                case 177: {
                    if ("layout/row_payment_methods_legal_0".equals(tag)) {
                        return new StringHolderBinding(view, 0);
                    }
                    throw new IllegalArgumentException("The tag for row_payment_methods_legal is invalid. Received: " + tag);
                }

                case 178: {
                    if ("layout/row_personal_info_0".equals(tag)) {
                        return new RowPersonalInfoBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_personal_info is invalid. Received: " + tag);
                }

                case 179: {
                    if ("layout/row_pick_up_options_info_0".equals(tag)) {
                        // Four slots. The constructor order (3, 2, 1, 0) reverses the slot order,
                        // and the trailing 5 selects the variant within this shared binding class.
                        final Object[] bindings = BindingHolder.mapBindings(view, 4, null, null);
                        final ImageView imageView = (ImageView) bindings[3];
                        final TextView textView = (TextView) bindings[2];
                        final TextView textView0 = (TextView) bindings[1];
                        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
                        final ViewDataBindingImpl dataBinding = new ViewDataBindingImpl(null, view, imageView, textView, textView0, constraintLayout, 5);
                        dataBinding.dirtyFlags = -1;
                        ((ImageView) dataBinding.root).setTag(null);
                        ((TextView) dataBinding.extra).setTag(null);
                        ((TextView) dataBinding.item).setTag(null);
                        ((ConstraintLayout) dataBinding.callbackHolder).setTag(null);
                        // Stores the binding under the dataBinding view tag id directly instead of
                        // calling setRootTag, so lookups from the root view still find it.
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.requestRebind();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for row_pick_up_options_info is invalid. Received: " + tag);
                }

                case 180: {
                    if ("layout/row_pick_up_options_no_dine_in_0".equals(tag)) {
                        // A single slot: only the root TextView. The constructor receives none of
                        // the mapped views.
                        final Object[] bindings = BindingHolder.mapBindings(view, 1, null, null);
                        // The leading 0 and the trailing null are passed as the constructor
                        // expects; the root text view is reached only through bindings[0].
                        final RowPickUpOptionsNoDineInBinding dataBinding = new RowPickUpOptionsNoDineInBinding(0, view, null);
                        dataBinding.dirtyFlags = -1;
                        ((TextView) bindings[0]).setTag(null);
                        dataBinding.setRootTag(view);
                        dataBinding.requestRebind();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for row_pick_up_options_no_dine_in is invalid. Received: " + tag);
                }

                case 181: {
                    if ("layout/row_pickup_pill_0".equals(tag)) {
                        return new OrderSummaryBinding2(view, 5);
                    }
                    throw new IllegalArgumentException("The tag for row_pickup_pill is invalid. Received: " + tag);
                }

                case 182: {
                    if ("layout/row_pickup_pill_more_0".equals(tag)) {
                        return new ViewDataBindingImpl(view, 6);
                    }
                    throw new IllegalArgumentException("The tag for row_pickup_pill_more is invalid. Received: " + tag);
                }

                case 183: {
                    if ("layout/row_preferences_selection_state_0".equals(tag)) {
                        final Object[] bindings = BindingHolder.mapBindings(view, 3, null, null);
                        final TextView textView = (TextView) bindings[1];
                        final TextView textView0 = (TextView) bindings[2];
                        // Slot 0, the root ConstraintLayout, is not passed to the constructor, so
                        // its tag is cleared through the array below.
                        final FragmentDevTextLabelsBinding dataBinding = new FragmentDevTextLabelsBinding(null, view, textView, textView0, 2);
                        dataBinding.dirtyFlags = -1;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        ((TextView) dataBinding.firstLabel).setTag(null);
                        ((TextView) dataBinding.secondLabel).setTag(null);
                        dataBinding.setRootTag(view);
                        dataBinding.requestRebind();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for row_preferences_selection_state is invalid. Received: " + tag);
                }

                case 184: {
                    if ("layout/row_previous_rewards_history_unavailable_0".equals(tag)) {
                        return new CardItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_previous_rewards_history_unavailable is invalid. Received: " + tag);
                }

                case 185: {
                    if ("layout/row_restaurant_pickup_0".equals(tag)) {
                        return new RestaurantItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_restaurant_pickup is invalid. Received: " + tag);
                }

                case 186: {
                    if ("layout/row_restaurant_result_0".equals(tag)) {
                        return new OrderingItemBinding(view, 5);
                    }
                    throw new IllegalArgumentException("The tag for row_restaurant_result is invalid. Received: " + tag);
                }

                case 187: {
                    if ("layout/row_restaurants_empty_list_0".equals(tag)) {
                        return new StringHolderBinding(view, 1);
                    }
                    throw new IllegalArgumentException("The tag for row_restaurants_empty_list is invalid. Received: " + tag);
                }

                case 188: {
                    if ("layout/row_reward_quick_add_0".equals(tag)) {
                        return new ChipotleItemBinding(view, 2);
                    }
                    throw new IllegalArgumentException("The tag for row_reward_quick_add is invalid. Received: " + tag);
                }

                case 189: {
                    if ("layout/row_rewards_exchange_eligible_offer_0".equals(tag)) {
                        return new RewardsOfferBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_rewards_exchange_eligible_offer is invalid. Received: " + tag);
                }

                case 190: {
                    if ("layout/row_rewards_exchange_offers_0".equals(tag)) {
                        return new RewardsOfferCardBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_rewards_exchange_offers is invalid. Received: " + tag);
                }

                case 191: {
                    if ("layout/row_rewards_history_0".equals(tag)) {
                        return new ViewDataBindingImpl(view, 7);
                    }
                    throw new IllegalArgumentException("The tag for row_rewards_history is invalid. Received: " + tag);
                }

                case 192: {
                    if ("layout/row_rewards_history_empty_0".equals(tag)) {
                        // A non-null include-info argument makes mapBindings create nested
                        // bindings for included layouts. Slots 3 and 4 therefore hold
                        // RowRewardsHistoryHeaderBinding instances, not plain views.
                        final Object[] bindings = BindingHolder.mapBindings(view, 5, RewardsHistoryHeaderBinding.SOURCE_INFO, null);
                        final View view2 = (View) bindings[2];
                        final RowRewardsHistoryHeaderBinding rowRewardsHistoryHeaderBinding = (RowRewardsHistoryHeaderBinding) bindings[3];
                        final RowRewardsHistoryHeaderBinding rowRewardsHistoryHeaderBinding0 = (RowRewardsHistoryHeaderBinding) bindings[4];
                        final TextView textView = (TextView) bindings[1];
                        final RewardsHistoryHeaderBinding dataBinding = new RewardsHistoryHeaderBinding(null, view, view2, rowRewardsHistoryHeaderBinding, rowRewardsHistoryHeaderBinding0, textView);
                        dataBinding.dirtyFlags = -1;
                        dataBinding.dividerView.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        // Each included header may be null when mapBindings did not produce it.
                        // When present, it is linked back to this binding so its changes propagate
                        // to the outer binding.
                        final BindingHolder firstHeader = (RowRewardsHistoryHeaderBinding) dataBinding.firstHeader;
                        if (firstHeader != null) {
                            firstHeader.containingBinding = dataBinding;
                        }
                        final BindingHolder secondHeader = (RowRewardsHistoryHeaderBinding) dataBinding.secondHeader;
                        if (secondHeader != null) {
                            secondHeader.containingBinding = dataBinding;
                        }
                        ((TextView) dataBinding.titleView).setTag(null);
                        dataBinding.setRootTag(view);
                        dataBinding.requestRebind();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for row_rewards_history_empty is invalid. Received: " + tag);
                }

                case 193: {
                    if ("layout/row_rewards_history_header_0".equals(tag)) {
                        return new RowRewardsHistoryHeaderBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_rewards_history_header is invalid. Received: " + tag);
                }

                case 194: {
                    if ("layout/row_rewards_store_offers_types_0".equals(tag)) {
                        final Object[] bindings = BindingHolder.mapBindings(view, 4, null, null);
                        final ImageView imageView = (ImageView) bindings[1];
                        final TextView textView = (TextView) bindings[3];
                        final TextView textView0 = (TextView) bindings[2];
                        // Slot 0, the root, is not handed to the constructor. The trailing 3
                        // selects the variant within CardItemBinding.
                        final CardItemBinding dataBinding = new CardItemBinding(null, view, imageView, textView, textView0, 3);
                        dataBinding.dirtyFlags = -1;
                        ((ImageView) dataBinding.rootView).setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        ((TextView) dataBinding.firstView).setTag(null);
                        ((TextView) dataBinding.secondView).setTag(null);
                        dataBinding.setRootTag(view);
                        dataBinding.requestRebind();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for row_rewards_store_offers_types is invalid. Received: " + tag);
                }

                case 195: {
                    if ("layout/row_spacing_0".equals(tag)) {
                        return new RowDietaryBadgeBinding(view, 4);
                    }
                    throw new IllegalArgumentException("The tag for row_spacing is invalid. Received: " + tag);
                }

                case 196: {
                    if ("layout/row_tip_pill_0".equals(tag)) {
                        final Object[] bindings = BindingHolder.mapBindings(view, 2, null, null);
                        final TextView textView = (TextView) bindings[1];
                        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
                        final ButtonBackgroundBinding dataBinding = new ButtonBackgroundBinding(null, view, textView, constraintLayout, 0);
                        // For this binding, buttonState acts as the dirty mask, and -1 marks
                        // everything pending.
                        dataBinding.buttonState = -1;
                        dataBinding.labelView.setTag(null);
                        dataBinding.container.setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.requestRebind();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for row_tip_pill is invalid. Received: " + tag);
                }

                case 197: {
                    if ("layout/row_tip_pill_custom_0".equals(tag)) {
                        // Slots 4 and 5 are Space views. They are cast, which checks their type at
                        // runtime, but are not passed to the binding.
                        final Object[] bindings = BindingHolder.mapBindings(view, 6, null, TipInputBinding.sViewIdToIndex);
                        final ImageButton imageButton = (ImageButton) bindings[3];
                        final CurrencyEditText currencyEditText = (CurrencyEditText) bindings[2];
                        final Space space = (Space) bindings[5];
                        final Space space0 = (Space) bindings[4];
                        final TextView textView = (TextView) bindings[1];
                        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
                        final TipInputBinding dataBinding = new TipInputBinding(null, view, imageButton, currencyEditText, textView, constraintLayout);
                        // Four views are kept and their tags cleared. The two Space slots keep
                        // whatever tags they had.
                        dataBinding.mDirtyFlags = -1;
                        ((ImageButton) dataBinding.removeButton).setTag(null);
                        ((CurrencyEditText) dataBinding.amountInput).setTag(null);
                        ((TextView) dataBinding.valueView).setTag(null);
                        ((ConstraintLayout) dataBinding.containerLayout).setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.requestRebind();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for row_tip_pill_custom is invalid. Received: " + tag);
                }

                case 198: {
                    if ("layout/row_tip_pill_with_cta_0".equals(tag)) {
                        final Object[] bindings = BindingHolder.mapBindings(view, 2, null, null);
                        final TextView textView = (TextView) bindings[1];
                        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
                        // This is the same binding class as row_tip_pill; only the trailing
                        // variant argument differs, 1 here instead of 0.
                        final ButtonBackgroundBinding dataBinding = new ButtonBackgroundBinding(null, view, textView, constraintLayout, 1);
                        dataBinding.buttonState = -1;
                        dataBinding.labelView.setTag(null);
                        dataBinding.container.setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.requestRebind();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for row_tip_pill_with_cta is invalid. Received: " + tag);
                }

                case 199: {
                    if ("layout/row_upsell_separator_0".equals(tag)) {
                        // Slot 1 is a View found through VIEWS_WITH_IDS by id, so only the
                        // container's tag is cleared below.
                        final Object[] bindings = BindingHolder.mapBindings(view, 2, null, RowUpsellSeparatorBinding.VIEWS_WITH_IDS);
                        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
                        final View view0 = (View) bindings[1];
                        final RowUpsellSeparatorBinding dataBinding = new RowUpsellSeparatorBinding(null, view, constraintLayout, view0);
                        dataBinding.dirtyFlags = -1;
                        ((ConstraintLayout) dataBinding.containerLayout).setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.requestRebind();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for row_upsell_separator is invalid. Received: " + tag);
                }

                case 200: {
                    if ("layout/row_vehicle_color_0".equals(tag)) {
                        return new RowMenuNestedGroupBinding(view, 0);
                    }
                    throw new IllegalArgumentException("The tag for row_vehicle_color is invalid. Received: " + tag);
                }

                // An id inside 151–200 without a case. Every id from 151 to 200 has a case above,
                // so this is reached only if the switch and the registered ids diverge.
                default: {
                    return null;
                }
                }
            }

            // Ids 201 through 250.
            case 4: {

                return bindLayout(id, view, tag);

            }

            // Ids 251 through 276. There is no group beyond this, so any larger mapped position
            // returns null.
            case 5: {

                switch (id) {
                case 251: {
                    if ("layout/view_password_helper_0".equals(tag)) {
                        // Layouts without inline mapping are wrapped as a one-element array
                        // holding only the root.
                        final View[] bindings = new View[] { view };
                        return new ViewPasswordHelperBinding(bindings);
                    }
                    throw new IllegalArgumentException("The tag for view_password_helper is invalid. Received: " + tag);
                }

                case 252: {
                    if ("layout/view_payment_cards_header_0".equals(tag)) {
                        final Object[] bindings = BindingHolder.mapBindings(view, 2, null, null);
                        final TextView textView = (TextView) bindings[1];
                        final StringHolderBinding dataBinding = new StringHolderBinding(null, view, textView);
                        dataBinding.dirtyFlags = -1;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        dataBinding.textView.setTag(null);
                        dataBinding.setRootTag(view);
                        dataBinding.requestRebind();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for view_payment_cards_header is invalid. Received: " + tag);
                }

                case 253: {
                    if ("layout/view_personal_preferences_update_footer_0".equals(tag)) {
                        final View[] bindings = new View[] { view };
                        return new PersonalPreferencesUpdateFooterBinding(bindings);
                    }
                    throw new IllegalArgumentException("The tag for view_personal_preferences_update_footer is invalid. Received: " + tag);
                }

                case 254: {
                    if ("layout/view_pickup_map_marker_0".equals(tag)) {
                        // Slot 5, the Guideline, is cast but not passed to the binding, and its
                        // tag is left as is.
                        final Object[] bindings = BindingHolder.mapBindings(view, 6, null, FavouriteMarkerBinding.VIEW_IDS);
                        final Guideline guideline = (Guideline) bindings[5];
                        final ImageView imageView = (ImageView) bindings[4];
                        final ImageView imageView0 = (ImageView) bindings[3];
                        final ImageView imageView2 = (ImageView) bindings[1];
                        final TextView textView = (TextView) bindings[2];
                        final FavouriteMarkerBinding dataBinding = new FavouriteMarkerBinding(null, view, imageView, imageView0, imageView2, textView);
                        dataBinding.dirtyFlags = -1;
                        dataBinding.firstView.setTag(null);
                        dataBinding.secondView.setTag(null);
                        dataBinding.thirdView.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        dataBinding.fourthView.setTag(null);
                        dataBinding.setRootTag(view);
                        dataBinding.requestRebind();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for view_pickup_map_marker is invalid. Received: " + tag);
                }

                case 255: {
                    if ("layout/view_pickup_order_status_bottom_sheet_0".equals(tag)) {
                        return new PickupSheetBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for view_pickup_order_status_bottom_sheet is invalid. Received: " + tag);
                }

                case 256: {
                    if ("layout/view_pickup_progress_bar_0".equals(tag)) {
                        // 12 slots. Only the title and subtitle tags are cleared. The remaining
                        // views come from sViewsWithIds, the id-based index table, and carry no
                        // binding tag.
                        final Object[] bindings = BindingHolder.mapBindings(view, 12, null, DeliveryProgressBinding2.sViewsWithIds);
                        final View view2 = (View) bindings[10];
                        final TextView textView = (TextView) bindings[5];
                        final TextView textView0 = (TextView) bindings[7];
                        final TextView textView2 = (TextView) bindings[9];
                        final MotionLayout motionLayout = (MotionLayout) bindings[0];
                        final DeliveryProgressIndicatorView deliveryProgressIndicatorView = (DeliveryProgressIndicatorView) bindings[11];
                        final LottieAnimationView lottieAnimationView = (LottieAnimationView) bindings[1];
                        final View view3 = (View) bindings[2];
                        final View view4 = (View) bindings[3];
                        final View view5 = (View) bindings[4];
                        final View view6 = (View) bindings[6];
                        final View view7 = (View) bindings[8];
                        // Argument order differs from slot order. For example, slot 10 is passed
                        // first and slot 0, the MotionLayout, comes fifth.
                        final DeliveryProgressBinding2 dataBinding = new DeliveryProgressBinding2(null, view, view2 , textView, textView0, textView2, motionLayout, deliveryProgressIndicatorView, lottieAnimationView, view3, view4, view5, view6, view7);
                        dataBinding.dirtyFlags = -1;
                        dataBinding.titleView.setTag(null);
                        dataBinding.subtitleView.setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.requestRebind();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for view_pickup_progress_bar is invalid. Received: " + tag);
                }

                case 257: {
                    if ("layout/view_points_medallion_0".equals(tag)) {
                        return new ViewPointsMedallionBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for view_points_medallion is invalid. Received: " + tag);
                }

                case 258: {
                    if ("layout/view_potential_delivery_card_0".equals(tag)) {
                        return new DeliveryCardBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for view_potential_delivery_card is invalid. Received: " + tag);
                }

                case 259: {
                    if ("layout/view_pricing_fields_0".equals(tag)) {
                        final Object[] bindings = BindingHolder.mapBindings(view, 6, null, null);
                        final RecyclerView recyclerView = (RecyclerView) bindings[1];
                        final HorizontalTitleSubTitleView horizontalTitleSubTitleView = (HorizontalTitleSubTitleView) bindings[4];
                        final HorizontalTitleSubTitleView horizontalTitleSubTitleView0 = (HorizontalTitleSubTitleView) bindings[3];
                        final HorizontalTitleSubTitleView horizontalTitleSubTitleView2 = (HorizontalTitleSubTitleView) bindings[2];
                        final OrderSubtotalTaxDeliveryView orderSubtotalTaxDeliveryView = (OrderSubtotalTaxDeliveryView) bindings[5];
                        final ViewPricingFieldsBinding dataBinding = new ViewPricingFieldsBinding(null, view, recyclerView, horizontalTitleSubTitleView, horizontalTitleSubTitleView0, horizontalTitleSubTitleView2, orderSubtotalTaxDeliveryView);
                        dataBinding.dirtyFlags = -1;
                        ((LinearLayout) bindings[0]).setTag(null);
                        dataBinding.recyclerView.setTag(null);
                        dataBinding.firstSubtitleView.setTag(null);
                        dataBinding.secondSubtitleView.setTag(null);
                        dataBinding.thirdSubtitleView.setTag(null);
                        dataBinding.summaryView.setTag(null);
                        dataBinding.setRootTag(view);
                        dataBinding.requestRebind();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for view_pricing_fields is invalid. Received: " + tag);
                }

                case 260: {
                    if ("layout/view_restaurant_card_address_us_ca_0".equals(tag)) {
                        return new RestaurantItemBinding2(view);
                    }
                    throw new IllegalArgumentException("The tag for view_restaurant_card_address_us_ca is invalid. Received: " + tag);
                }

                case 261: {
                    if ("layout/view_restaurant_pick_up_card_0".equals(tag)) {
                        return new RestaurantCardBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for view_restaurant_pick_up_card is invalid. Received: " + tag);
                }

                case 262: {
                    if ("layout/view_rewards_enrolled_success_0".equals(tag)) {
                        final View[] bindings = new View[] { view };
                        return new ViewRewardsEnrolledSuccessBinding(bindings);
                    }
                    throw new IllegalArgumentException("The tag for view_rewards_enrolled_success is invalid. Received: " + tag);
                }

                case 263: {
                    if ("layout/view_rewards_history_empty_or_unavailable_0".equals(tag)) {
                        return new ViewRewardsHistoryEmptyOrUnavailableBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for view_rewards_history_empty_or_unavailable is invalid. Received: " + tag);
                }

                case 264: {
                    if ("layout/view_rewards_history_points_expiration_0".equals(tag)) {
                        return new ViewRewardsHistoryPointsExpirationBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for view_rewards_history_points_expiration is invalid. Received: " + tag);
                }

                case 265: {
                    if ("layout/view_rewards_history_university_header_0".equals(tag)) {
                        // A single-slot layout whose root is itself the ComposeView, so clearing
                        // composeView's tag clears the root tag.
                        final Object[] bindings = BindingHolder.mapBindings(view, 1, null, null);
                        final ComposeView composeView = (ComposeView) bindings[0];
                        final ViewRewardsHistoryUniversityHeaderBinding dataBinding = new ViewRewardsHistoryUniversityHeaderBinding(null, view, composeView);
                        dataBinding.dirtyFlags = -1;
                        dataBinding.composeView.setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.requestRebind();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for view_rewards_history_university_header is invalid. Received: " + tag);
                }

                case 266: {
                    if ("layout/view_rewards_member_0".equals(tag)) {
                        final View[] bindings = new View[] { view };
                        return new ViewRewardsMemberBinding(bindings);
                    }
                    throw new IllegalArgumentException("The tag for view_rewards_member is invalid. Received: " + tag);
                }

                case 267: {
                    if ("layout/view_rewards_non_member_0".equals(tag)) {
                        final View[] bindings = new View[] { view };
                        return new OrderStatusBinding2(bindings);
                    }
                    throw new IllegalArgumentException("The tag for view_rewards_non_member is invalid. Received: " + tag);
                }

                case 268: {
                    if ("layout/view_scan_fab_0".equals(tag)) {
                        return new ScanButtonBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for view_scan_fab is invalid. Received: " + tag);
                }

                case 269: {
                    if ("layout/view_segment_control_0".equals(tag)) {
                        final Object[] bindings = BindingHolder.mapBindings(view, 3, null, null);
                        final ChipotleButton chipotleButton = (ChipotleButton) bindings[1];
                        final ChipotleButton chipotleButton0 = (ChipotleButton) bindings[2];
                        final SegmentToggleBinding dataBinding = new SegmentToggleBinding(null, view, chipotleButton, chipotleButton0);
                        dataBinding.dirtyFlags = -1;
                        dataBinding.leftButton.setTag(null);
                        dataBinding.rightButton.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        dataBinding.setRootTag(view);
                        dataBinding.requestRebind();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for view_segment_control is invalid. Received: " + tag);
                }

                case 270: {
                    if ("layout/view_sign_up_fields_0".equals(tag)) {
                        return new SignUpBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for view_sign_up_fields is invalid. Received: " + tag);
                }

                case 271: {
                    if ("layout/view_snack_bar_0".equals(tag)) {
                        final Object[] bindings = BindingHolder.mapBindings(view, 3, null, null);
                        final ImageView imageView = (ImageView) bindings[1];
                        final TextView textView = (TextView) bindings[2];
                        final BadgeImageBinding dataBinding = new BadgeImageBinding(null, view, imageView, textView);
                        dataBinding.dirtyFlags = -1;
                        dataBinding.imageView.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        dataBinding.textView.setTag(null);
                        dataBinding.setRootTag(view);
                        dataBinding.requestRebind();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for view_snack_bar is invalid. Received: " + tag);
                }

                case 272: {
                    if ("layout/view_sput_eta_0".equals(tag)) {
                        final View[] bindings = new View[] { view };
                        return new ViewSputEtaBinding(bindings);
                    }
                    throw new IllegalArgumentException("The tag for view_sput_eta is invalid. Received: " + tag);
                }

                case 273: {
                    if ("layout/view_subtotal_tax_delivery_price_summary_0".equals(tag)) {
                        final View[] bindings = new View[] { view };
                        return new ViewSubtotalTaxDeliveryPriceSummaryBinding(bindings);
                    }
                    throw new IllegalArgumentException("The tag for view_subtotal_tax_delivery_price_summary is invalid. Received: " + tag);
                }

                case 274: {
                    if ("layout/view_tab_item_0".equals(tag)) {
                        final Object[] bindings = BindingHolder.mapBindings(view, 4, null, null);
                        final View view8 = (View) bindings[3];
                        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
                        final TextView textView = (TextView) bindings[1];
                        final View view9 = (View) bindings[2];
                        final TabItemBinding dataBinding = new TabItemBinding(null, view, view8, constraintLayout, textView, view9);
                        dataBinding.dirtyFlags = -1;
                        dataBinding.tabIndicator.setTag(null);
                        dataBinding.tabLayout.setTag(null);
                        dataBinding.titleView.setTag(null);
                        dataBinding.selectedIndicator.setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.requestRebind();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for view_tab_item is invalid. Received: " + tag);
                }

                case 275: {
                    if ("layout/view_too_far_restaurant_dialog_0".equals(tag)) {
                        // Seven slots are mapped and six are cast. None of them are passed to the
                        // binding: the constructor gets 0, the root and null.
                        final Object[] bindings = BindingHolder.mapBindings(view, 7, null, DialogBinding.viewIdMap);
                        final ChipotleButton chipotleButton = (ChipotleButton) bindings[6];
                        final ChipotleButton chipotleButton0 = (ChipotleButton) bindings[5];
                        final FragmentContainerView fragmentContainerView = (FragmentContainerView) bindings[3];
                        final TextView textView = (TextView) bindings[2];
                        final TextView textView0 = (TextView) bindings[4];
                        final TextView textView2 = (TextView) bindings[1];

                        final DialogBinding dataBinding = new DialogBinding(0, view, null);
                        dataBinding.dirtyFlags = -1;
                        ((ScrollView) bindings[0]).setTag(null);
                        dataBinding.setRootTag(view);
                        dataBinding.requestRebind();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for view_too_far_restaurant_dialog is invalid. Received: " + tag);
                }

                case 276: {
                    if ("layout/view_toolbar_0".equals(tag)) {
                        // Only the title's tag is cleared. The toolbar and container are located
                        // through VIEWS_WITH_IDS by id.
                        final Object[] bindings = BindingHolder.mapBindings(view, 3, null, ViewToolbarBinding.VIEWS_WITH_IDS);
                        final Toolbar toolbar = (Toolbar) bindings[1];
                        final TextView textView = (TextView) bindings[2];
                        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
                        final ViewToolbarBinding dataBinding = new ViewToolbarBinding(null, view, toolbar, textView, constraintLayout);
                        dataBinding.dirtyFlags = -1;
                        dataBinding.titleView.setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.requestRebind();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for view_toolbar is invalid. Received: " + tag);
                }

                // An id inside 251–276 without a case falls through to the final null.
                default: {
                    break;
                }

                }
            }

            }
        }

        // Reached for unmapped ids, group 5 ids with no case, and any position beyond 276.
        return null;

    }

}
