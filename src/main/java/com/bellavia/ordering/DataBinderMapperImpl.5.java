package com.bellavia.ordering;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.BindingHolder;
import com.bellavia.CheckoutPaymentBindingImpl;
import com.bellavia.ButtonGuidelineBinding;
import com.bellavia.CharitableCampaignBinding;
import com.bellavia.DescriptionBinding;
import com.bellavia.DetailedSnackbarBinding;
import com.bellavia.DeliveryUnavailableBinding;
import com.bellavia.ExpandedDetailedSnackbarBinding;
import com.bellavia.FoodprintBinding;
import com.bellavia.FragmentDeliveryEstimatesBinding;
import com.bellavia.MultipleLineSnackbarBinding;
import com.bellavia.NoOrdersBinding;
import com.bellavia.OrderEmptyStateBinding;
import com.bellavia.OrderSummaryBinding;
import com.bellavia.OrderSummaryBinding2;
import com.bellavia.OrderingItemBinding;
import com.bellavia.PickupGuestInfoBinding;
import com.bellavia.PromoCodeSummaryBinding;
import com.bellavia.QuantityControlBinding;
import com.bellavia.RestaurantItemBinding3;
import com.bellavia.RowMenuNestedGroupBinding;
import com.bellavia.StringUtils;
import com.bellavia.ViewAskPepperBinding;
import com.bellavia.ViewCelebrationModalDetailBinding;
import com.bellavia.ViewCheckoutDeliveryAddressBinding;
import com.bellavia.ViewCheckoutDeliveryFountainDrinksUndeliverableBinding;
import com.bellavia.ViewCheckoutDeliveryTotalNotMetBinding;
import com.bellavia.ViewCheckoutDeliveryUnavailableBinding;
import com.bellavia.ViewCheckoutFreeOrderBinding;
import com.bellavia.ViewCheckoutPickupAddressBinding;
import com.bellavia.ViewCheckoutPickupInfoBinding;
import com.bellavia.ViewCheckoutPickupTimesBinding;
import com.bellavia.ViewChipotleButtonBinding;
import com.bellavia.ViewDeliveryAddressDetailCardBinding;
import com.bellavia.ViewDeliveryProgressBarBinding;
import com.bellavia.ViewDeliveryProgressIndicatorBinding;
import com.bellavia.ViewErrorWithRetryBinding;
import com.bellavia.ViewExpandedOrderInfoBinding;
import com.bellavia.ViewExtrasAchievementsEmptyBinding;
import com.bellavia.ViewFeedbackRatingBinding;
import com.bellavia.ViewFilterUnavailableBinding;
import com.bellavia.ViewHoldToPayBinding;
import com.bellavia.ViewHomeGuestCardBinding;
import com.bellavia.ViewHomeReorderCardBinding;
import com.bellavia.ViewHomeRewardsCelebrationModalBinding;
import com.bellavia.ViewHomeRewardsTrackerBinding;
import com.bellavia.ViewHorizontalTitleSubtitleBinding;
import com.bellavia.ViewMakeCharitableDonationBinding;
import com.bellavia.ViewMenuTabControlBinding;
import com.bellavia.ViewOrderHistoryListItemBinding;
import com.bellavia.ViewOrderStatusErrorBottomSheetBinding;
import com.bellavia.ViewTransitionStrategy;
import com.bellavia.ordering.ui.fragment.orderstatus.bottomsheet.view.DeliveryProgressIndicatorView;
import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.LottieImageLoaderView;
import com.bellavia.ordering.ui.view.SputEtaView;

public class DataBinderMapperImpl extends ViewTransitionStrategy {

    /**
     * Maps an inflated view to its binding object by layout id, for ids 201 through 250. The root
     * view's tag must be the exact string "layout/<name>_0" for that id. A matching tag returns a
     * ready binding. A tag that does not match throws IllegalArgumentException, with the received
     * tag appended to a fixed message. Any id outside 201–250 returns null instead of throwing, so
     * callers must treat null as "not handled here" and not as an error.
     */
    public static BindingHolder bindLayout(int layoutId, View view, Object tag) {
        // Each case checks the tag with a string literal's equals, so a null tag never throws a
        // NullPointerException here. It simply fails the match and reaches the
        // IllegalArgumentException path. Every case except default either returns or throws, so no
        // case falls through into the next.
        switch (layoutId) {
            case 201:
                if ("layout/row_vehicle_make_0".equals(tag)) {
                    // The second constructor argument picks which layout this shared binding class
                    // serves. Case 201 passes 1, and cases 202 and 203 pass 6 and 7 to a different
                    // shared class. A new layout that reuses one of these classes needs its own
                    // unused selector value.
                    return new RowMenuNestedGroupBinding(view, 1);
                }
                // The tag variable is reused to hold the error message, and the cast on the next
                // line depends on messageWithValue returning a String. The same pattern repeats in
                // every case below.
                tag = StringUtils.messageWithValue(tag, "The tag for row_vehicle_make is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 202:
                if ("layout/row_vehicle_type_0".equals(tag)) {
                    // OrderingItemBinding serves both row_vehicle_type (selector 6) and
                    // view_achievement_single (selector 7). Keep these two values distinct.
                    return new OrderingItemBinding(view, 6);
                }
                tag = StringUtils.messageWithValue(tag, "The tag for row_vehicle_type is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 203:
                if ("layout/view_achievement_single_0".equals(tag)) {
                    return new OrderingItemBinding(view, 7);
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_achievement_single is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 204:
                if ("layout/view_address_us_ca_0".equals(tag)) {
                    return new RestaurantItemBinding3(view);
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_address_us_ca is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 205:
                if ("layout/view_ask_pepper_0".equals(tag)) {
                    return new ViewAskPepperBinding(view);
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_ask_pepper is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 206:
                if ("layout/view_bag_order_price_summary_0".equals(tag)) {
                    return new PromoCodeSummaryBinding(view);
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_bag_order_price_summary is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 207:
                if ("layout/view_celebration_modal_detail_0".equals(tag)) {
                    // Here the binding is built inline instead of through a one-argument
                    // constructor. mapBindings fills an array of 8 slots, where slot 0 is the root
                    // and slots 1–7 are child views. Both viewsWithIds and the layout's id order
                    // decide which slot holds which view, so each cast below has to match that
                    // order. A wrong index shows up as a ClassCastException here.
                    Object[] bindings = BindingHolder.mapBindings(view, 8, null, ViewCelebrationModalDetailBinding.viewsWithIds);
                    // Only slots 1, 2 and 3 are passed to the constructor. The other locals are
                    // cast but never used, so they serve only as type checks on their slots.
                    Guideline guideline5 = (Guideline) bindings[5];
                    Guideline guideline4 = (Guideline) bindings[4];
                    ImageView imageView1 = (ImageView) bindings[1];
                    ImageView imageView6 = (ImageView) bindings[6];
                    TextView textView3 = (TextView) bindings[3];
                    TextView textView2 = (TextView) bindings[2];
                    Space space7 = (Space) bindings[7];
                    ViewCelebrationModalDetailBinding bindingData = new ViewCelebrationModalDetailBinding(null, view, imageView1, textView3, textView2);
                    // Setting all bits of the dirty mask, where -1L has all 64 bits set, marks
                    // every binding expression as pending. This makes the first executeBindings
                    // pass evaluate all of them. It must come before requestRebind, or the first
                    // pass can skip expressions.
                    bindingData.dirtyFlags = -1L;
                    // The "binding_N" tags that mapBindings relied on are cleared from each bound
                    // view. This keeps them from being read back as layout tags later. The root is
                    // cleared through bindings[0] because the constructor does not receive it.
                    bindingData.iconView.setTag(null);
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    bindingData.subtitleView.setTag(null);
                    bindingData.titleView.setTag(null);
                    // setRootTag attaches this binding to the root view. Later lookups of the
                    // binding for that view then resolve to this object rather than inflating it
                    // again.
                    bindingData.setRootTag(view);
                    // Schedules the first evaluation of bindings. It runs after all tags are
                    // cleared and the dirty mask is full, so the first pass sees a consistent
                    // state.
                    bindingData.requestRebind();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_celebration_modal_detail is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 208:
                if ("layout/view_checkout_delivery_address_0".equals(tag)) {
                    return new ViewCheckoutDeliveryAddressBinding(view);
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_checkout_delivery_address is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 209:
                if ("layout/view_checkout_delivery_address_missing_0".equals(tag)) {
                    return new DeliveryUnavailableBinding(view);
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_checkout_delivery_address_missing is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 210:
                if ("layout/view_checkout_delivery_fountain_drinks_undeliverable_0".equals(tag)) {
                    return new ViewCheckoutDeliveryFountainDrinksUndeliverableBinding(view);
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_checkout_delivery_fountain_drinks_undeliverable is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 211:
                if ("layout/view_checkout_delivery_times_0".equals(tag)) {
                    return new FragmentDeliveryEstimatesBinding(view);
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_checkout_delivery_times is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 212:
                if ("layout/view_checkout_delivery_total_not_met_0".equals(tag)) {
                    return new ViewCheckoutDeliveryTotalNotMetBinding(view);
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_checkout_delivery_total_not_met is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 213:
                if ("layout/view_checkout_delivery_unavailable_0".equals(tag)) {
                    // Two slots: slot 0 is the ConstraintLayout root, which becomes boundView0,
                    // and slot 1 is a TextView that is cast but not passed on.
                    Object[] bindings = BindingHolder.mapBindings(view, 2, null, ViewCheckoutDeliveryUnavailableBinding.viewsWithIds);
                    TextView textView1 = (TextView) bindings[1];
                    ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
                    ViewCheckoutDeliveryUnavailableBinding bindingData = new ViewCheckoutDeliveryUnavailableBinding(null, view, layout0);
                    bindingData.dirtyFlags = -1L;
                    bindingData.boundView0.setTag(null);
                    bindingData.setRootTag(view);
                    bindingData.requestRebind();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_checkout_delivery_unavailable is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 214:
                if ("layout/view_checkout_free_order_0".equals(tag)) {
                    return new ViewCheckoutFreeOrderBinding(view);
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_checkout_free_order is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 215:
                if ("layout/view_checkout_guest_info_0".equals(tag)) {
                    return new PickupGuestInfoBinding(view);
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_checkout_guest_info is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 216:
                if ("layout/view_checkout_payment_0".equals(tag)) {
                    return new CheckoutPaymentBindingImpl(view);
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_checkout_payment is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 217:
                if ("layout/view_checkout_pickup_address_0".equals(tag)) {
                    return new ViewCheckoutPickupAddressBinding(view);
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_checkout_pickup_address is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 218:
                if ("layout/view_checkout_pickup_info_0".equals(tag)) {
                    // Twelve slots, 0 through 11. The constructor argument order does not follow
                    // the slot order. For example, slot 6 comes before slot 5, and the title (slot
                    // 1) comes after the subtitle (slot 2). Any change to the layout must keep
                    // both the casts and the argument positions in step.
                    Object[] bindings = BindingHolder.mapBindings(view, 12, null, ViewCheckoutPickupInfoBinding.viewsWithIds);
                    RadioButton radioButton4 = (RadioButton) bindings[4];
                    RadioButton radioButton6 = (RadioButton) bindings[6];
                    RadioButton radioButton7 = (RadioButton) bindings[7];
                    RadioButton radioButton5 = (RadioButton) bindings[5];
                    Guideline guideline11 = (Guideline) bindings[11];
                    Guideline guideline10 = (Guideline) bindings[10];
                    ImageView imageView8 = (ImageView) bindings[8];
                    LottieAnimationView animationView9 = (LottieAnimationView) bindings[9];
                    RadioGroup radioGroup3 = (RadioGroup) bindings[3];
                    TextView textView2 = (TextView) bindings[2];
                    TextView textView1 = (TextView) bindings[1];
                    ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
                    // Keep the constructor arguments in this order when editing. The argument list
                    // is the only place that ties each slot number to its field.
                    ViewCheckoutPickupInfoBinding bindingData = new ViewCheckoutPickupInfoBinding(null, view, radioButton4, radioButton6, radioButton7, radioButton5, imageView8, animationView9, radioGroup3, textView2, textView1,
                            layout0);
                    // All ten bound views are cleared one by one, including the root through
                    // rootLayout. The two Guidelines are left tagged because they are not passed
                    // to the constructor.
                    bindingData.dirtyFlags = -1L;
                    bindingData.firstRadioButton.setTag(null);
                    bindingData.secondRadioButton.setTag(null);
                    bindingData.thirdRadioButton.setTag(null);
                    bindingData.fourthRadioButton.setTag(null);
                    bindingData.iconView.setTag(null);
                    bindingData.animationView.setTag(null);
                    bindingData.radioGroup.setTag(null);
                    bindingData.subtitleView.setTag(null);
                    bindingData.titleView.setTag(null);
                    bindingData.rootLayout.setTag(null);
                    bindingData.setRootTag(view);
                    bindingData.requestRebind();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_checkout_pickup_info is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 219:
                if ("layout/view_checkout_pickup_times_0".equals(tag)) {
                    return new ViewCheckoutPickupTimesBinding(view);
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_checkout_pickup_times is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 220:
                if ("layout/view_chipotle_button_0".equals(tag)) {
                    // Built from a one-element View array rather than a single view. Case 243 does
                    // the same, which suggests these binding classes take a list of roots. Here
                    // the list holds exactly the one inflated view.
                    return new ViewChipotleButtonBinding(new View[]{view});
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_chipotle_button is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 221:
                if ("layout/view_collapsed_order_info_0".equals(tag)) {
                    // No viewsWithIds table is passed (null), so only views that carry binding
                    // tags fill the five slots. If a slot is unfilled, it stays null and the
                    // setTag call on it below would throw.
                    Object[] bindings = BindingHolder.mapBindings(view, 5, null, null);
                    // The field names do not follow slot order. firstView is slot 0, fourthView is
                    // slot 1, and secondView, thirdView and fifthView are slots 3, 4 and 2. The
                    // casts below restore each declared type.
                    OrderSummaryBinding2 bindingData = new OrderSummaryBinding2(null, view, (CardView) bindings[0], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
                    bindingData.dirtyFlags = -1L;
                    ((CardView) bindingData.firstView).setTag(null);
                    ((ImageView) bindingData.fourthView).setTag(null);
                    ((TextView) bindingData.secondView).setTag(null);
                    ((TextView) bindingData.thirdView).setTag(null);
                    ((TextView) bindingData.fifthView).setTag(null);
                    bindingData.setRootTag(view);
                    bindingData.requestRebind();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_collapsed_order_info is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 222:
                if ("layout/view_delivery_address_detail_card_0".equals(tag)) {
                    return new ViewDeliveryAddressDetailCardBinding(view);
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_delivery_address_detail_card is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 223:
                if ("layout/view_delivery_progress_bar_0".equals(tag)) {
                    // Fifteen slots. Slot 0 is a MotionLayout root, slot 1 is a
                    // LottieAnimationView and slot 14 is a DeliveryProgressIndicatorView. The
                    // slots in between are passed out of numeric order, with 13, 4, 3, 2 coming
                    // first.
                    Object[] bindings = BindingHolder.mapBindings(view, 15, null, ViewDeliveryProgressBarBinding.viewsWithIds);
                    ViewDeliveryProgressBarBinding bindingData = new ViewDeliveryProgressBarBinding(null, view, (View) bindings[13], (View) bindings[4], (View) bindings[3], (View) bindings[2], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[12], (MotionLayout) bindings[0], (View) bindings[5], (View) bindings[7], (View) bindings[9], (View) bindings[11], (DeliveryProgressIndicatorView) bindings[14], (LottieAnimationView) bindings[1]);
                    bindingData.dirtyFlags = -1L;
                    // Only boundView0 and boundView1 have their tags cleared. The other views come
                    // from viewsWithIds lookups rather than binding tags.
                    bindingData.boundView0.setTag(null);
                    bindingData.boundView1.setTag(null);
                    bindingData.setRootTag(view);
                    bindingData.requestRebind();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_delivery_progress_bar is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 224:
                if ("layout/view_delivery_progress_indicator_0".equals(tag)) {
                    // Three slots: a MotionLayout root and two plain views. The constructor takes
                    // slot 2 before slot 1.
                    Object[] bindings = BindingHolder.mapBindings(view, 3, null, ViewDeliveryProgressIndicatorBinding.viewsWithIds);
                    ViewDeliveryProgressIndicatorBinding bindingData = new ViewDeliveryProgressIndicatorBinding(null, view, (MotionLayout) bindings[0], (View) bindings[2], (View) bindings[1]);
                    bindingData.dirtyFlags = -1L;
                    bindingData.boundView0.setTag(null);
                    bindingData.setRootTag(view);
                    bindingData.requestRebind();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_delivery_progress_indicator is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 225:
                if ("layout/view_detailed_snack_bar_0".equals(tag)) {
                    // Four slots with no id table. Slot 0 is cleared directly below, while slots
                    // 1–3 are reached through the binding's fields.
                    Object[] bindings = BindingHolder.mapBindings(view, 4, null, null);
                    DetailedSnackbarBinding bindingData = new DetailedSnackbarBinding(null, view, (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
                    bindingData.dirtyFlags = -1L;
                    // The root is cleared twice, once through boundView0 and once through
                    // bindings[0]. The second call has no further effect, but it is harmless.
                    bindingData.boundView0.setTag(null);
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    bindingData.boundView1.setTag(null);
                    bindingData.boundView2.setTag(null);
                    bindingData.setRootTag(view);
                    bindingData.requestRebind();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_detailed_snack_bar is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 226:
                if ("layout/view_error_with_retry_0".equals(tag)) {
                    return new ViewErrorWithRetryBinding(view);
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_error_with_retry is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 227:
                if ("layout/view_expanded_detailed_snack_bar_0".equals(tag)) {
                    // This follows the same scheme as the detailed snack bar with one more
                    // TextView. It has five slots, and the image sits in the last slot, slot 4.
                    Object[] bindings = BindingHolder.mapBindings(view, 5, null, null);
                    ExpandedDetailedSnackbarBinding bindingData = new ExpandedDetailedSnackbarBinding(null, view, (ImageView) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
                    bindingData.dirtyFlags = -1L;
                    bindingData.boundView0.setTag(null);
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    bindingData.boundView1.setTag(null);
                    bindingData.boundView2.setTag(null);
                    bindingData.boundView3.setTag(null);
                    bindingData.setRootTag(view);
                    bindingData.requestRebind();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_expanded_detailed_snack_bar is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 228:
                if ("layout/view_expanded_order_info_0".equals(tag)) {
                    // Twelve slots with no id table, so every one of these views must carry a
                    // binding tag in the layout. Each field below is cleared, including the four
                    // buttons and the root CardView.
                    Object[] bindings = BindingHolder.mapBindings(view, 12, null, null);
                    ChipotleButton button7 = (ChipotleButton) bindings[7];
                    ChipotleButton button8 = (ChipotleButton) bindings[8];
                    ChipotleButton button9 = (ChipotleButton) bindings[9];
                    ChipotleButton button10 = (ChipotleButton) bindings[10];
                    CardView cardView0 = (CardView) bindings[0];
                    ImageView imageView1 = (ImageView) bindings[1];
                    TextView textView6 = (TextView) bindings[6];
                    TextView textView4 = (TextView) bindings[4];
                    TextView textView3 = (TextView) bindings[3];
                    TextView textView2 = (TextView) bindings[2];
                    TextView textView11 = (TextView) bindings[11];
                    TextView textView5 = (TextView) bindings[5];
                    ViewExpandedOrderInfoBinding bindingData = new ViewExpandedOrderInfoBinding(null, view, button7, button8, button9, button10, cardView0, imageView1, textView6, textView4, textView3,
                            textView2, textView11, textView5);
                    bindingData.dirtyFlags = -1L;
                    bindingData.primaryButton.setTag(null);
                    bindingData.secondaryButton.setTag(null);
                    bindingData.cancelButton.setTag(null);
                    bindingData.directionsButton.setTag(null);
                    bindingData.cardView.setTag(null);
                    bindingData.iconView.setTag(null);
                    bindingData.statusText.setTag(null);
                    bindingData.addressText.setTag(null);
                    bindingData.etaText.setTag(null);
                    bindingData.headerText.setTag(null);
                    bindingData.helpText.setTag(null);
                    bindingData.estimateText.setTag(null);
                    bindingData.setRootTag(view);
                    bindingData.requestRebind();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_expanded_order_info is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 229:
                if ("layout/view_extras_achievements_empty_0".equals(tag)) {
                    // Six slots are mapped, but only the root is passed to the constructor. Slots
                    // 1–5 are cast only as type checks.
                    Object[] bindings = BindingHolder.mapBindings(view, 6, null, ViewExtrasAchievementsEmptyBinding.viewsWithIds);
                    ImageView imageView1 = (ImageView) bindings[1];
                    ImageView imageView2 = (ImageView) bindings[2];
                    ImageView imageView3 = (ImageView) bindings[3];
                    ImageView imageView4 = (ImageView) bindings[4];
                    TextView textView5 = (TextView) bindings[5];
                    ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
                    ViewExtrasAchievementsEmptyBinding bindingData = new ViewExtrasAchievementsEmptyBinding(null, view, layout0);
                    bindingData.dirtyFlags = -1L;
                    bindingData.boundView0.setTag(null);
                    bindingData.setRootTag(view);
                    bindingData.requestRebind();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_extras_achievements_empty is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 230:
                if ("layout/view_extras_error_with_retry_0".equals(tag)) {
                    return new ButtonGuidelineBinding(view);
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_extras_error_with_retry is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 231:
                if ("layout/view_feedback_rating_0".equals(tag)) {
                    Object[] bindings = BindingHolder.mapBindings(view, 6, null, ViewFeedbackRatingBinding.viewsWithIds);
                    // The five plain views are passed in the order 2, 1, 5, 3, 4. Keep that order
                    // tied to the constructor's parameters.
                    ViewFeedbackRatingBinding bindingData = new ViewFeedbackRatingBinding(null, view, (LinearLayout) bindings[0], (View) bindings[2], (View) bindings[1], (View) bindings[5], (View) bindings[3], (View) bindings[4]);
                    bindingData.dirtyFlags = -1L;
                    bindingData.boundView0.setTag(null);
                    bindingData.setRootTag(view);
                    bindingData.requestRebind();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_feedback_rating is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 232:
                if ("layout/view_filter_unavailable_0".equals(tag)) {
                    Object[] bindings = BindingHolder.mapBindings(view, 3, null, ViewFilterUnavailableBinding.viewsWithIds);
                    TextView textView2 = (TextView) bindings[2];
                    TextView textView1 = (TextView) bindings[1];
                    // This binding has a different constructor shape from the others: an int 0,
                    // the root, and null. The two TextViews are cast only as checks. The root tag
                    // is cleared through bindings[0] because the binding holds no reference to it.
                    ViewFilterUnavailableBinding bindingData = new ViewFilterUnavailableBinding(0, view, null);
                    bindingData.dirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    bindingData.setRootTag(view);
                    bindingData.requestRebind();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_filter_unavailable is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 233:
                if ("layout/view_foodprint_0".equals(tag)) {
                    return new FoodprintBinding(view);
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_foodprint is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 234:
                if ("layout/view_foodprint_description_0".equals(tag)) {
                    Object[] bindings = BindingHolder.mapBindings(view, 2, null, null);
                    DescriptionBinding bindingData = new DescriptionBinding(null, view, (TextView) bindings[1]);
                    bindingData.dirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    bindingData.descriptionView.setTag(null);
                    bindingData.setRootTag(view);
                    bindingData.requestRebind();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_foodprint_description is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 235:
                if ("layout/view_hold_to_pay_0".equals(tag)) {
                    Object[] bindings = BindingHolder.mapBindings(view, 3, null, ViewHoldToPayBinding.viewsWithIds);
                    // Three slots: the root, a LottieAnimationView in slot 1 and a plain view in
                    // slot 2.
                    ViewHoldToPayBinding bindingData = new ViewHoldToPayBinding(null, view, (LottieAnimationView) bindings[1], (View) bindings[2]);
                    bindingData.dirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    bindingData.setRootTag(view);
                    bindingData.requestRebind();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_hold_to_pay is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 236:
                if ("layout/view_home_empty_card_0".equals(tag)) {
                    // Four slots. The button in slot 3 and the texts in slots 1 and 2 are cast
                    // only, and just the CardView root is passed on.
                    Object[] bindings = BindingHolder.mapBindings(view, 4, null, OrderEmptyStateBinding.viewsWithIds);
                    ChipotleButton orderButton = (ChipotleButton) bindings[3];
                    CardView cardView0 = (CardView) bindings[0];
                    TextView textView1 = (TextView) bindings[1];
                    TextView textView2 = (TextView) bindings[2];
                    OrderEmptyStateBinding bindingData = new OrderEmptyStateBinding(null, view, cardView0);
                    bindingData.dirtyFlags = -1L;
                    bindingData.boundView0.setTag(null);
                    bindingData.setRootTag(view);
                    bindingData.requestRebind();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_home_empty_card is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 237:
                if ("layout/view_home_guest_card_0".equals(tag)) {
                    Object[] bindings = BindingHolder.mapBindings(view, 5, null, ViewHomeGuestCardBinding.viewsWithIds);
                    ChipotleButton secondaryButton = (ChipotleButton) bindings[3];
                    ChipotleButton button = (ChipotleButton) bindings[4];
                    // The two ChipotleButtons in slots 3 and 4 are cast only. The card and the two
                    // texts are passed on, and their tags are cleared through casts because their
                    // fields are not typed as views.
                    ViewHomeGuestCardBinding bindingData = new ViewHomeGuestCardBinding(null, view, (CardView) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
                    bindingData.dirtyFlags = -1L;
                    ((CardView) bindingData.cardView).setTag(null);
                    ((TextView) bindingData.titleView).setTag(null);
                    ((TextView) bindingData.subtitleView).setTag(null);
                    bindingData.setRootTag(view);
                    bindingData.requestRebind();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_home_guest_card is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 238:
                if ("layout/view_home_reorder_card_0".equals(tag)) {
                    Object[] bindings = BindingHolder.mapBindings(view, 8, null, ViewHomeReorderCardBinding.viewsWithIds);
                    ChipotleButton menuButton = (ChipotleButton) bindings[6];
                    ChipotleButton reorderButton = (ChipotleButton) bindings[7];
                    CardView cardView5 = (CardView) bindings[5];
                    // Slots 5–7 are cast only. The root in slot 0 is not passed in, so its tag is
                    // cleared through the array.
                    ViewHomeReorderCardBinding bindingData = new ViewHomeReorderCardBinding(null, view, (SputEtaView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
                    bindingData.dirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    ((SputEtaView) bindingData.etaView).setTag(null);
                    bindingData.boundView1.setTag(null);
                    bindingData.boundView2.setTag(null);
                    bindingData.boundView3.setTag(null);
                    bindingData.setRootTag(view);
                    bindingData.requestRebind();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_home_reorder_card is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 239:
                if ("layout/view_home_rewards_celebration_modal_0".equals(tag)) {
                    Object[] bindings = BindingHolder.mapBindings(view, 11, null, ViewHomeRewardsCelebrationModalBinding.viewsWithIds);
                    // Eleven slots passed out of order, ending with the root in slot 0 and an
                    // animation in slot 1. Only four views have their tags cleared, because the
                    // rest come from the id table.
                    ViewHomeRewardsCelebrationModalBinding bindingData = new ViewHomeRewardsCelebrationModalBinding(null, view, (ChipotleButtonV2) bindings[9], (ChipotleButtonV2) bindings[8], (CardView) bindings[5], (Group) bindings[10], (LottieImageLoaderView) bindings[7], (ProgressBar) bindings[6], (TextView) bindings[2], (TextView) bindings[3], (View) bindings[4], (ConstraintLayout) bindings[0], (LottieAnimationView) bindings[1]);
                    bindingData.dirtyFlags = -1L;
                    bindingData.boundView0.setTag(null);
                    bindingData.ctaPrimary.setTag(null);
                    bindingData.ctaSecondary.setTag(null);
                    bindingData.modal.setTag(null);
                    bindingData.setRootTag(view);
                    bindingData.requestRebind();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_home_rewards_celebration_modal is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 240:
                if ("layout/view_home_rewards_tracker_0".equals(tag)) {
                    // Eleven slots. The Barrier in slot 5 and the TextViews in slots 7 and 8 are
                    // cast but not passed on.
                    Object[] bindings = BindingHolder.mapBindings(view, 11, null, ViewHomeRewardsTrackerBinding.viewsWithIds);
                    Barrier barrier5 = (Barrier) bindings[5];
                    CardView cardView4 = (CardView) bindings[4];
                    Group group9 = (Group) bindings[9];
                    Group group10 = (Group) bindings[10];
                    ProgressBar progressBar6 = (ProgressBar) bindings[6];
                    TextView textView8 = (TextView) bindings[8];
                    TextView textView7 = (TextView) bindings[7];
                    TextView textView1 = (TextView) bindings[1];
                    TextView textView2 = (TextView) bindings[2];
                    ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
                    LottieAnimationView animationView3 = (LottieAnimationView) bindings[3];
                    ViewHomeRewardsTrackerBinding bindingData = new ViewHomeRewardsTrackerBinding(null, view, cardView4, group9, group10, progressBar6, textView1, textView2, layout0, animationView3);
                    bindingData.dirtyFlags = -1L;
                    bindingData.boundView0.setTag(null);
                    bindingData.imageRewards.setTag(null);
                    bindingData.statusIcon.setTag(null);
                    bindingData.setRootTag(view);
                    bindingData.requestRebind();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_home_rewards_tracker is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 241:
                if ("layout/view_horizontal_title_subtitle_0".equals(tag)) {
                    // Three slots: the root and two TextViews. Only the root carries a tag to
                    // clear.
                    Object[] bindings = BindingHolder.mapBindings(view, 3, null, ViewHorizontalTitleSubtitleBinding.viewsWithIds);
                    ViewHorizontalTitleSubtitleBinding bindingData = new ViewHorizontalTitleSubtitleBinding(null, view, (TextView) bindings[1], (TextView) bindings[2]);
                    bindingData.dirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    bindingData.setRootTag(view);
                    bindingData.requestRebind();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_horizontal_title_subtitle is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 242:
                if ("layout/view_make_charitable_donation_0".equals(tag)) {
                    return new ViewMakeCharitableDonationBinding(view);
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_make_charitable_donation is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 243:
                if ("layout/view_menu_builder_selection_0".equals(tag)) {
                    return new QuantityControlBinding(new View[]{view});
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_menu_builder_selection is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 244:
                if ("layout/view_menu_tab_control_0".equals(tag)) {
                    return new ViewMenuTabControlBinding(view);
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_menu_tab_control is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 245:
                if ("layout/view_multiple_line_snack_bar_0".equals(tag)) {
                    // Three slots with no id table. The message is in slot 2 and the call to
                    // action is in slot 1, which is reversed from their argument position.
                    Object[] bindings = BindingHolder.mapBindings(view, 3, null, null);
                    MultipleLineSnackbarBinding bindingData = new MultipleLineSnackbarBinding(null, view, (TextView) bindings[2], (TextView) bindings[1]);
                    bindingData.dirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    bindingData.messageView.setTag(null);
                    bindingData.ctaView.setTag(null);
                    bindingData.setRootTag(view);
                    bindingData.requestRebind();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_multiple_line_snack_bar is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 246:
                if ("layout/view_opted_charitable_campaign_details_0".equals(tag)) {
                    return new CharitableCampaignBinding(view);
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_opted_charitable_campaign_details is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 247:
                if ("layout/view_order_history_list_item_0".equals(tag)) {
                    // The RecyclerView in slot 1 is cast only. The binding keeps just the root.
                    Object[] bindings = BindingHolder.mapBindings(view, 2, null, ViewOrderHistoryListItemBinding.viewsWithIds);
                    ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
                    RecyclerView recyclerView1 = (RecyclerView) bindings[1];
                    ViewOrderHistoryListItemBinding bindingData = new ViewOrderHistoryListItemBinding(null, view, layout0);
                    bindingData.dirtyFlags = -1L;
                    bindingData.boundView0.setTag(null);
                    bindingData.setRootTag(view);
                    bindingData.requestRebind();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_order_history_list_item is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 248:
                if ("layout/view_order_status_error_bottom_sheet_0".equals(tag)) {
                    return new ViewOrderStatusErrorBottomSheetBinding(view);
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_order_status_error_bottom_sheet is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 249:
                if ("layout/view_order_status_payment_summary_0".equals(tag)) {
                    // Five slots with no id table. The four TextViews map in order to labelView,
                    // valueView, titleView and footerView.
                    Object[] bindings = BindingHolder.mapBindings(view, 5, null, null);
                    OrderSummaryBinding bindingData = new OrderSummaryBinding(null, view, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
                    bindingData.dirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    bindingData.labelView.setTag(null);
                    bindingData.valueView.setTag(null);
                    bindingData.titleView.setTag(null);
                    bindingData.footerView.setTag(null);
                    bindingData.setRootTag(view);
                    bindingData.requestRebind();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_order_status_payment_summary is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 250:
                if ("layout/view_participant_home_empty_card_0".equals(tag)) {
                    // This has the same layout shape as case 236: a CardView root, two texts and
                    // one button. Only the root is passed on.
                    Object[] bindings = BindingHolder.mapBindings(view, 4, null, NoOrdersBinding.viewsWithIds);
                    ChipotleButton rewardsButton = (ChipotleButton) bindings[3];
                    TextView textView2 = (TextView) bindings[2];
                    TextView textView1 = (TextView) bindings[1];
                    CardView cardView0 = (CardView) bindings[0];
                    NoOrdersBinding bindingData = new NoOrdersBinding(null, view, cardView0);
                    bindingData.dirtyFlags = -1L;
                    bindingData.boundView0.setTag(null);
                    bindingData.setRootTag(view);
                    bindingData.requestRebind();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_participant_home_empty_card is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            // Any unknown layout id gives null and not an exception, unlike a known id with a
            // wrong tag.
            default:
                return null;
        }
    }
}
