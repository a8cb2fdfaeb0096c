/*
 * Resolves an inflated layout's root view to the data binding object built for it. A caller's
 * layout resource id is first turned into an internal index from 1 to 278 through layoutIds, and
 * getDataBinder then splits that index into groups of fifty. Groups 0, 1, 2 and 4 go to the static
 * helpers getBindingForLayout, createLayoutBinding, createBinding and bindLayout, while groups 3
 * and 5 are handled inline. Every branch checks that the root's tag reads "layout/<name>_0" for
 * the expected layout and throws otherwise. getLayoutId runs the other way, from such a tag back
 * to a resource id through InnerLayoutIdLookup.
 */
package com.bellavia.ordering;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ContainedBindings;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.AchievementBadgeBinding;
import com.bellavia.ActionListBinding;
import com.bellavia.ActionsBinding;
import com.bellavia.ActivityDeveloperBinding;
import com.bellavia.ActivityIntroBinding;
import com.bellavia.ActivityMainBinding2;
import com.bellavia.AllergenDividerBinding;
import com.bellavia.ArrivalDetailsBinding;
import com.bellavia.AskPepperBottomSheetBinding;
import com.bellavia.AvocadoDudeBinding;
import com.bellavia.BadgeImageBinding;
import com.bellavia.BagOrderBinding;
import com.bellavia.BirthdayFormBindingImpl;
import com.bellavia.BottomSheetBinding;
import com.bellavia.ButtonBackgroundBinding;
import com.bellavia.ButtonGuidelineBinding;
import com.bellavia.CardBinding;
import com.bellavia.CardItemBinding;
import com.bellavia.CartSummaryBinding;
import com.bellavia.CharitableCampaignBinding;
import com.bellavia.CheckoutButtonsBinding;
import com.bellavia.CheckoutDeliveryFragmentBinding;
import com.bellavia.CheckoutFormBindingImpl;
import com.bellavia.CheckoutPaymentBindingImpl;
import com.bellavia.ChipotleItemBinding;
import com.bellavia.ComposeViewBinding;
import com.bellavia.DeliveryAddressItemBinding;
import com.bellavia.DeliveryCardBinding;
import com.bellavia.DeliveryProgressBinding2;
import com.bellavia.DeliveryProgressBinding;
import com.bellavia.ViewCheckoutDeliveryAddressMissingBinding;
import com.bellavia.DescriptionBinding;
import com.bellavia.DetailedSnackbarBinding;
import com.bellavia.DialogBinding;
import com.bellavia.DietaryFragmentBinding;
import com.bellavia.EmailConfirmationBinding;
import com.bellavia.ExampleTextInputBinding;
import com.bellavia.ExpandedDetailedSnackbarBinding;
import com.bellavia.FavouriteMarkerBinding;
import com.bellavia.FeedbackReminderBinding;
import com.bellavia.FoodprintBinding;
import com.bellavia.FooterProgressBinding;
import com.bellavia.FragmentAchievementCelebrationDialogBinding;
import com.bellavia.FragmentBinding2;
import com.bellavia.FragmentPepperBinding;
import com.bellavia.FragmentHomeVerticalPagerBindingImpl;
import com.bellavia.FragmentCheckoutBinding2;
import com.bellavia.FragmentCheckoutPickupBinding;
import com.bellavia.FragmentContainerBinding;
import com.bellavia.FragmentDeliveryEstimatesBinding;
import com.bellavia.FragmentDeliveryFormBinding;
import com.bellavia.FragmentDevButtonsBinding;
import com.bellavia.FragmentDevComponentsBinding;
import com.bellavia.FragmentDevErrorBinding;
import com.bellavia.FragmentDevLottieBinding2;
import com.bellavia.FragmentDevRadioGroupsBinding;
import com.bellavia.FragmentDevTextLabelsBinding;
import com.bellavia.FragmentEmailMarketingBinding;
import com.bellavia.FragmentExtrasBinding;
import com.bellavia.FragmentExtrasTermsAndConditionsBinding;
import com.bellavia.FragmentFeatureFlagsBinding2;
import com.bellavia.FragmentFeedbackBinding;
import com.bellavia.FragmentFindRestaurantTabsBinding;
import com.bellavia.FragmentFoodprintBinding;
import com.bellavia.FragmentForgotPasswordBinding;
import com.bellavia.FragmentForgotPasswordSetNewPasswordBinding;
import com.bellavia.FragmentLeaderboardLandingPageBinding;
import com.bellavia.FragmentLifestyleBinding;
import com.bellavia.FragmentNestedGroupMealSelectorBinding;
import com.bellavia.FragmentNoNetworkBinding;
import com.bellavia.FragmentNutritionBinding;
import com.bellavia.FragmentParticipantBagBinding;
import com.bellavia.FragmentPaymentCardsBinding;
import com.bellavia.FragmentPickUpListBinding;
import com.bellavia.FragmentPickUpOptionsInfoDialogBinding;
import com.bellavia.FragmentPointsRequestBinding;
import com.bellavia.FragmentPointsRequestIntroBinding;
import com.bellavia.FragmentRewardsExchangeConfirmationBinding;
import com.bellavia.FragmentRewardsExchangeFoodConfirmationBinding;
import com.bellavia.FragmentRewardsExchangeTermsBinding;
import com.bellavia.FragmentRewardsExplainerBinding;
import com.bellavia.FragmentRewardsExplainerWelcomeBinding;
import com.bellavia.FragmentRewardsHistoryBinding;
import com.bellavia.FragmentRewardsOnboardingBinding;
import com.bellavia.FragmentRewardsStoreOnboardingBinding;
import com.bellavia.FragmentRewardsStoreOnboardingPagerBinding;
import com.bellavia.FragmentSampleDialogBinding;
import com.bellavia.FragmentScanFabBinding;
import com.bellavia.FragmentSelectBagRewardFragmentBinding;
import com.bellavia.FragmentUpdateEmailBinding2;
import com.bellavia.FragmentVerifyPasswordBinding;
import com.bellavia.FragmentWalletBinding;
import com.bellavia.GoogleWalletScanCardBinding;
import com.bellavia.GroupOrderBottomSheetBinding;
import com.bellavia.GuideBinding;
import com.bellavia.HealthStatusBinding;
import com.bellavia.HomeLayoutBinding;
import com.bellavia.IncludeLayoutBinding;
import com.bellavia.LoginFormBinding;
import com.bellavia.MealHeaderBinding;
import com.bellavia.MenuItemBinding;
import com.bellavia.MenuTabsFragmentBinding;
import com.bellavia.MessageListBinding;
import com.bellavia.MultipleLineSnackbarBinding;
import com.bellavia.NoOrdersBinding;
import com.bellavia.OptionDialogBinding;
import com.bellavia.OrderEmptyStateBinding;
import com.bellavia.OrderInfoBinding;
import com.bellavia.OrderSearchBinding;
import com.bellavia.OrderStatusBinding2;
import com.bellavia.OrderStatusBinding;
import com.bellavia.OrderStatusBindingImpl;
import com.bellavia.OrderStatusFragmentBinding;
import com.bellavia.OrderSummaryBinding2;
import com.bellavia.OrderSummaryBinding;
import com.bellavia.OrderSummaryRowBinding;
import com.bellavia.OrderingItemBinding;
import com.bellavia.PagerBinding;
import com.bellavia.PaymentOptionsBinding;
import com.bellavia.PaymentUnavailableBinding;
import com.bellavia.PersonalInfoBinding;
import com.bellavia.PersonalPreferencesUpdateFooterBinding;
import com.bellavia.PersonalUpdateBinding2;
import com.bellavia.PersonalUpdateBinding;
import com.bellavia.PersonalUpdateFragmentBinding;
import com.bellavia.PhoneNumberFormBinding;
import com.bellavia.PickUpStatusBinding;
import com.bellavia.PickupGuestInfoBinding;
import com.bellavia.PickupSheetBinding;
import com.bellavia.ProfileHeaderBinding;
import com.bellavia.BagOrderPriceSummaryBinding;
import com.bellavia.QuantityControlBinding;
import com.bellavia.RatePromptBinding;
import com.bellavia.ReorderEntreeBinding;
import com.bellavia.RestaurantCardBinding;
import com.bellavia.RestaurantItemBinding2;
import com.bellavia.RestaurantItemBinding3;
import com.bellavia.RestaurantItemBinding;
import com.bellavia.RewardAnimationBinding;
import com.bellavia.RewardCodeInputBinding;
import com.bellavia.RewardDetailBindingImpl;
import com.bellavia.RewardsAchievementBinding;
import com.bellavia.RewardsBinding;
import com.bellavia.RewardsExchangeBinding2;
import com.bellavia.RewardsExchangeDetailBinding;
import com.bellavia.RewardsExchangeOfferBinding;
import com.bellavia.RewardsExplainerBinding;
import com.bellavia.RewardsFaqBinding;
import com.bellavia.RewardsHistoryBinding;
import com.bellavia.RewardsHistoryHeaderBinding;
import com.bellavia.RewardsOfferBinding;
import com.bellavia.RewardsOfferCardBinding;
import com.bellavia.RowAutocompleteSearchBinding;
import com.bellavia.RowBagMealOwnerNameBinding;
import com.bellavia.RowCardContentBinding;
import com.bellavia.RowCardContentGiftCardBinding;
import com.bellavia.RowCardCreditCardMasterBinding;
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
import com.bellavia.RowMealBuilderNoneMenuItemBinding;
import com.bellavia.RowMenuNestedGroupBinding;
import com.bellavia.RowOneTapReorderCardBinding;
import com.bellavia.RowOrderStatusCancelledBinding;
import com.bellavia.RowOrderStatusCurbsideBinding;
import com.bellavia.RowOrderStatusDeliveryBinding;
import com.bellavia.RowPersonalInfoBinding;
import com.bellavia.RowPickUpOptionsNoDineInBinding;
import com.bellavia.RowRewardsHistoryHeaderBinding;
import com.bellavia.RowUpsellSeparatorBinding;
import com.bellavia.ScanButtonBinding;
import com.bellavia.SegmentToggleBinding;
import com.bellavia.SelectRestaurantBindingImpl;
import com.bellavia.SignInFragmentBinding;
import com.bellavia.SignUpBinding;
import com.bellavia.SignUpBindingImpl;
import com.bellavia.StringHolderBinding;
import com.bellavia.StringUtils;
import com.bellavia.SubscriptionPreferencesBinding;
import com.bellavia.TabItemBinding;
import com.bellavia.TextInputFormBinding;
import com.bellavia.TipInputBinding;
import com.bellavia.TitleItemBinding;
import com.bellavia.TopLevelMenuItemBinding;
import com.bellavia.TwoStepVerificationBinding;
import com.bellavia.UpsellBannerBinding;
import com.bellavia.VerifyContactBinding;
import com.bellavia.ViewAskPepperBinding;
import com.bellavia.ViewBindingImpl;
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
import com.bellavia.ViewDataBindingImpl;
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
import com.bellavia.ViewJoinGroupOrderBinding;
import com.bellavia.ViewMakeCharitableDonationBinding;
import com.bellavia.ViewMenuTabControlBinding;
import com.bellavia.ViewOrderHistoryListItemBinding;
import com.bellavia.ViewOrderStatusErrorBottomSheetBinding;
import com.bellavia.ViewPasswordHelperBinding;
import com.bellavia.ViewPointsMedallionBinding;
import com.bellavia.ViewPricingFieldsBinding;
import com.bellavia.ViewRewardsEnrolledSuccessBinding;
import com.bellavia.ViewRewardsHistoryEmptyOrUnavailableBinding;
import com.bellavia.ViewRewardsHistoryPointsExpirationBinding;
import com.bellavia.ViewRewardsHistoryUniversityHeaderBinding;
import com.bellavia.ViewRewardsMemberBinding;
import com.bellavia.ViewSputEtaBinding;
import com.bellavia.ViewSubtotalTaxDeliveryPriceSummaryBinding;
import com.bellavia.ViewToolbarBinding;
import com.bellavia.WebViewBinding;
import com.bellavia.ordering.ui.fragment.orderstatus.bottomsheet.view.DeliveryProgressIndicatorView;
import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import com.bellavia.ordering.ui.view.CurrencyEditText;
import com.bellavia.ordering.ui.view.FoodprintDescription;
import com.bellavia.ordering.ui.view.HorizontalTitleSubTitleView;
import com.bellavia.ordering.ui.view.LottieImageLoaderView;
import com.bellavia.ordering.ui.view.OrderSubtotalTaxDeliveryView;
import com.bellavia.ordering.ui.view.PagerIndicator;
import com.bellavia.ordering.ui.view.ProgressView;
import com.bellavia.ordering.ui.view.RewardsCelebrationView;
import com.bellavia.ordering.ui.view.RewardsTrackerView;
import com.bellavia.ordering.ui.view.ScanFabView;
import com.bellavia.ordering.ui.view.SegmentControl;
import com.bellavia.ordering.ui.view.SputEtaView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. Every table is static and filled once in a static initializer, so any
 * number of instances behave the same. Each override works from those tables and from the tag of
 * the view it is given.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps each bound layout resource id to its internal binding index.
    public static final SparseIntArray layoutIds;

    static {
        // Keys are R.layout resource ids and values are the internal indexes that drive routing.
        // For example, fragment_bag is put with 10, and (10 - 1) / 50 = 0 sends it to
        // getBindingForLayout, where case LAYOUT_FRAGMENTBAG, also 10, builds BagOrderBinding. The
        // values run from 1 to 278 with no gap and no repeat. A key that is absent reads back as
        // 0, which getDataBinder treats as a layout this module does not own.
        SparseIntArray sparseIntArray = new SparseIntArray(276);
        // The final field is bound to this instance before any put, so the entries below fill the
        // same array that every lookup later reads.
        layoutIds = sparseIntArray;
        // Indexes 1 to 50 must equal the LAYOUT_ constants used as case labels in
        // getBindingForLayout. If a number changes on one side only, a valid layout is sent to the
        // wrong case, and that case's tag check then throws.
        sparseIntArray.put(R.layout.activity_developer, 1);
        sparseIntArray.put(R.layout.activity_intro, 2);
        sparseIntArray.put(R.layout.activity_main, 3);
        sparseIntArray.put(R.layout.fragment_achievement_celebration_dialog, 4);
        sparseIntArray.put(R.layout.fragment_achievement_details, 5);
        sparseIntArray.put(R.layout.fragment_add_gift_card, 6);
        sparseIntArray.put(R.layout.fragment_add_payment, 7);
        sparseIntArray.put(R.layout.fragment_add_rewards, 8);
        sparseIntArray.put(R.layout.fragment_arrival_details, 9);
        sparseIntArray.put(R.layout.fragment_bag, 10);
        sparseIntArray.put(R.layout.fragment_checkout, 11);
        sparseIntArray.put(R.layout.fragment_checkout_delivery, 12);
        sparseIntArray.put(R.layout.fragment_checkout_pickup, 13);
        sparseIntArray.put(R.layout.fragment_commitment, 14);
        sparseIntArray.put(R.layout.fragment_delivery_form, 15);
        sparseIntArray.put(R.layout.fragment_delivery_list, 16);
        sparseIntArray.put(R.layout.fragment_dev_buttons, 17);
        sparseIntArray.put(R.layout.fragment_dev_buttons_v2, 18);
        sparseIntArray.put(R.layout.fragment_dev_components, 19);
        sparseIntArray.put(R.layout.fragment_dev_error, 20);
        sparseIntArray.put(R.layout.fragment_dev_health, 21);
        sparseIntArray.put(R.layout.fragment_dev_home, 22);
        sparseIntArray.put(R.layout.fragment_dev_lottie, 23);
        sparseIntArray.put(R.layout.fragment_dev_meal_builder_widgets, 24);
        sparseIntArray.put(R.layout.fragment_dev_radio_groups, 25);
        sparseIntArray.put(R.layout.fragment_dev_text_inputs, 26);
        sparseIntArray.put(R.layout.fragment_dev_text_labels, 27);
        sparseIntArray.put(R.layout.fragment_dev_toolbar, 28);
        sparseIntArray.put(R.layout.fragment_dietary, 29);
        sparseIntArray.put(R.layout.fragment_email_marketing, 30);
        sparseIntArray.put(R.layout.fragment_epop, 31);
        sparseIntArray.put(R.layout.fragment_extra_details, 32);
        sparseIntArray.put(R.layout.fragment_extras, 33);
        sparseIntArray.put(R.layout.fragment_extras_on_boarding, 34);
        sparseIntArray.put(R.layout.fragment_extras_terms_and_conditions, 35);
        sparseIntArray.put(R.layout.fragment_feature_flags, 36);
        sparseIntArray.put(R.layout.fragment_featured, 37);
        sparseIntArray.put(R.layout.fragment_feedback, 38);
        sparseIntArray.put(R.layout.fragment_feedback_confirmation, 39);
        sparseIntArray.put(R.layout.fragment_find_restaurant, 40);
        sparseIntArray.put(R.layout.fragment_find_restaurant_tabs, 41);
        sparseIntArray.put(R.layout.fragment_foodprint, 42);
        sparseIntArray.put(R.layout.fragment_forgot_password, 43);
        sparseIntArray.put(R.layout.fragment_forgot_password_confirmation, 44);
        sparseIntArray.put(R.layout.fragment_forgot_password_set_new_password, 45);
        sparseIntArray.put(R.layout.fragment_full_screen_error, 46);
        sparseIntArray.put(R.layout.fragment_home, 47);
        sparseIntArray.put(R.layout.fragment_leaderboard_landing_page, 48);
        sparseIntArray.put(R.layout.fragment_leave_rewards, 49);
        sparseIntArray.put(R.layout.fragment_lifestyle, 50);
        // Index 51 opens the second group, because (51 - 1) / 50 = 1. Ids 51 to 100 reach
        // createLayoutBinding, whose cases use these literal numbers rather than named constants.
        sparseIntArray.put(R.layout.fragment_log_in, 51);
        sparseIntArray.put(R.layout.fragment_meal_builder, 52);
        sparseIntArray.put(R.layout.fragment_my_reward_details, 53);
        sparseIntArray.put(R.layout.fragment_nested_group_meal_selector, 54);
        sparseIntArray.put(R.layout.fragment_no_network, 55);
        sparseIntArray.put(R.layout.fragment_nutrition, 56);
        sparseIntArray.put(R.layout.fragment_order_status, 57);
        sparseIntArray.put(R.layout.fragment_our_commitment, 58);
        sparseIntArray.put(R.layout.fragment_participant_bag, 59);
        sparseIntArray.put(R.layout.fragment_participant_order_status, 60);
        sparseIntArray.put(R.layout.fragment_participant_welcome, 61);
        sparseIntArray.put(R.layout.fragment_payment_cards, 62);
        sparseIntArray.put(R.layout.fragment_personal_and_preferences, 63);
        sparseIntArray.put(R.layout.fragment_pick_up_list, 64);
        sparseIntArray.put(R.layout.fragment_pick_up_options_info_dialog, 65);
        sparseIntArray.put(R.layout.fragment_points_request, 66);
        sparseIntArray.put(R.layout.fragment_points_request_details, 67);
        sparseIntArray.put(R.layout.fragment_points_request_finish, 68);
        sparseIntArray.put(R.layout.fragment_points_request_intro, 69);
        sparseIntArray.put(R.layout.fragment_points_request_search, 70);
        sparseIntArray.put(R.layout.fragment_quick_rewards_host, 71);
        sparseIntArray.put(R.layout.fragment_reward_quick_add_bottom_sheet, 72);
        sparseIntArray.put(R.layout.fragment_rewards_exchange_confirmation, 73);
        sparseIntArray.put(R.layout.fragment_rewards_exchange_details, 74);
        sparseIntArray.put(R.layout.fragment_rewards_exchange_food_confirmation, 75);
        sparseIntArray.put(R.layout.fragment_rewards_exchange_home, 76);
        sparseIntArray.put(R.layout.fragment_rewards_exchange_terms, 77);
        sparseIntArray.put(R.layout.fragment_rewards_explainer, 78);
        sparseIntArray.put(R.layout.fragment_rewards_explainer_faq, 79);
        sparseIntArray.put(R.layout.fragment_rewards_explainer_welcome, 80);
        sparseIntArray.put(R.layout.fragment_rewards_history, 81);
        sparseIntArray.put(R.layout.fragment_rewards_onboarding, 82);
        sparseIntArray.put(R.layout.fragment_rewards_store_onboarding, 83);
        sparseIntArray.put(R.layout.fragment_rewards_store_onboarding_explainer, 84);
        sparseIntArray.put(R.layout.fragment_rewards_store_onboarding_pager, 85);
        sparseIntArray.put(R.layout.fragment_sample_dialog, 86);
        sparseIntArray.put(R.layout.fragment_scan_fab, 87);
        sparseIntArray.put(R.layout.fragment_scan_fab_card, 88);
        sparseIntArray.put(R.layout.fragment_scan_fab_gift_card, 89);
        sparseIntArray.put(R.layout.fragment_select_bag_reward_fragment, 90);
        sparseIntArray.put(R.layout.fragment_session_expired, 91);
        sparseIntArray.put(R.layout.fragment_sign_up, 92);
        sparseIntArray.put(R.layout.fragment_subscriptions, 93);
        sparseIntArray.put(R.layout.fragment_top_level_home, 94);
        sparseIntArray.put(R.layout.fragment_top_level_menu, 95);
        sparseIntArray.put(R.layout.fragment_update_birthday, 96);
        sparseIntArray.put(R.layout.fragment_update_country, 97);
        sparseIntArray.put(R.layout.fragment_update_email, 98);
        sparseIntArray.put(R.layout.fragment_update_name, 99);
        sparseIntArray.put(R.layout.fragment_update_password, 100);
        // Index 101 opens group 2, because (101 - 1) / 50 = 2. Ids 101 to 150 are built by
        // createBinding.
        sparseIntArray.put(R.layout.fragment_update_phone_number, 101);
        sparseIntArray.put(R.layout.fragment_upgrade, 102);
        sparseIntArray.put(R.layout.fragment_verify_password, 103);
        sparseIntArray.put(R.layout.fragment_verify_phone_number, 104);
        sparseIntArray.put(R.layout.fragment_verify_update_phone_number, 105);
        sparseIntArray.put(R.layout.fragment_wallet, 106);
        sparseIntArray.put(R.layout.group_order_bottom_sheet, 107);
        sparseIntArray.put(R.layout.rewards_history_header, 108);
        sparseIntArray.put(R.layout.row_action_item, 109);
        sparseIntArray.put(R.layout.row_autocomplete_search, 110);
        sparseIntArray.put(R.layout.row_bag_meal, 111);
        sparseIntArray.put(R.layout.row_bag_meal_owner_name, 112);
        sparseIntArray.put(R.layout.row_bag_non_food_item, 113);
        sparseIntArray.put(R.layout.row_bag_reward_offer, 114);
        sparseIntArray.put(R.layout.row_bag_upsell, 115);
        sparseIntArray.put(R.layout.row_button_gpay, 116);
        sparseIntArray.put(R.layout.row_card_add_payment, 117);
        sparseIntArray.put(R.layout.row_card_card_failure, 118);
        // Indexes 119 and 120 are two of the eleven layouts that the View[] overload of
        // getDataBinder also serves. The others are 220, 243, 251, 253, 262, 266, 267, 272 and
        // 273.
        sparseIntArray.put(R.layout.row_card_content, 119);
        sparseIntArray.put(R.layout.row_card_content_gift_card, 120);
        sparseIntArray.put(R.layout.row_card_credit_card_amex, 121);
        sparseIntArray.put(R.layout.row_card_credit_card_default, 122);
        sparseIntArray.put(R.layout.row_card_credit_card_discover, 123);
        sparseIntArray.put(R.layout.row_card_credit_card_master, 124);
        sparseIntArray.put(R.layout.row_card_credit_card_visa, 125);
        sparseIntArray.put(R.layout.row_card_gift_card, 126);
        sparseIntArray.put(R.layout.row_card_google_pay, 127);
        sparseIntArray.put(R.layout.row_card_paypal, 128);
        sparseIntArray.put(R.layout.row_card_venmo, 129);
        sparseIntArray.put(R.layout.row_delivery_address, 130);
        sparseIntArray.put(R.layout.row_delivery_empty_item, 131);
        sparseIntArray.put(R.layout.row_delivery_list_empty_item, 132);
        sparseIntArray.put(R.layout.row_dietary_badge, 133);
        sparseIntArray.put(R.layout.row_dietary_group, 134);
        sparseIntArray.put(R.layout.row_dietary_tag_pill, 135);
        sparseIntArray.put(R.layout.row_entree_promo, 136);
        sparseIntArray.put(R.layout.row_epop, 137);
        sparseIntArray.put(R.layout.row_extras, 138);
        sparseIntArray.put(R.layout.row_extras_empty, 139);
        sparseIntArray.put(R.layout.row_feature_flag, 140);
        sparseIntArray.put(R.layout.row_featured, 141);
        sparseIntArray.put(R.layout.row_feedback_pill, 142);
        sparseIntArray.put(R.layout.row_foodprint, 143);
        sparseIntArray.put(R.layout.row_foodprint_description, 144);
        sparseIntArray.put(R.layout.row_foodprint_drawer, 145);
        sparseIntArray.put(R.layout.row_footer_loading, 146);
        sparseIntArray.put(R.layout.row_footer_text, 147);
        sparseIntArray.put(R.layout.row_group_order_host_upsell_meal, 148);
        sparseIntArray.put(R.layout.row_header, 149);
        sparseIntArray.put(R.layout.row_health_status_item, 150);
        // Indexes 151 to 200 form group 3, which getDataBinder builds inline in its own switch
        // instead of in a helper.
        sparseIntArray.put(R.layout.row_location_cre_prompt, 151);
        sparseIntArray.put(R.layout.row_lottie, 152);
        sparseIntArray.put(R.layout.row_meal_builder_customizations, 153);
        sparseIntArray.put(R.layout.row_meal_builder_header, 154);
        sparseIntArray.put(R.layout.row_meal_builder_header_error, 155);
        sparseIntArray.put(R.layout.row_meal_builder_main, 156);
        sparseIntArray.put(R.layout.row_meal_builder_menu_item, 157);
        sparseIntArray.put(R.layout.row_meal_builder_none_menu_item, 158);
        sparseIntArray.put(R.layout.row_meal_builder_quantity, 159);
        sparseIntArray.put(R.layout.row_menu_group, 160);
        sparseIntArray.put(R.layout.row_menu_nested_group, 161);
        sparseIntArray.put(R.layout.row_non_food_item_bag, 162);
        sparseIntArray.put(R.layout.row_nutrition, 163);
        sparseIntArray.put(R.layout.row_offer_types_filter, 164);
        sparseIntArray.put(R.layout.row_one_tap_reorder_card, 165);
        sparseIntArray.put(R.layout.row_one_tap_reorder_ingredients_list, 166);
        sparseIntArray.put(R.layout.row_order_status_bottom_sheet_cancelled, 167);
        sparseIntArray.put(R.layout.row_order_status_bottom_sheet_completed, 168);
        sparseIntArray.put(R.layout.row_order_status_bottom_sheet_curbside, 169);
        sparseIntArray.put(R.layout.row_order_status_bottom_sheet_delivery, 170);
        sparseIntArray.put(R.layout.row_order_status_bottom_sheet_error, 171);
        sparseIntArray.put(R.layout.row_order_status_bottom_sheet_pickup, 172);
        sparseIntArray.put(R.layout.row_order_status_bottom_sheet_pickup_with_timeline, 173);
        sparseIntArray.put(R.layout.row_order_status_meal, 174);
        sparseIntArray.put(R.layout.row_order_status_meal_owner_name, 175);
        sparseIntArray.put(R.layout.row_payment_methods_gift_cards_footer, 176);
        sparseIntArray.put(R.layout.row_payment_methods_legal, 177);
        sparseIntArray.put(R.layout.row_personal_info, 178);
        sparseIntArray.put(R.layout.row_pick_up_options_info, 179);
        sparseIntArray.put(R.layout.row_pick_up_options_no_dine_in, 180);
        sparseIntArray.put(R.layout.row_pickup_pill, 181);
        sparseIntArray.put(R.layout.row_pickup_pill_more, 182);
        sparseIntArray.put(R.layout.row_preferences_selection_state, 183);
        sparseIntArray.put(R.layout.row_previous_rewards_history_unavailable, 184);
        sparseIntArray.put(R.layout.row_restaurant_pickup, 185);
        sparseIntArray.put(R.layout.row_restaurant_result, 186);
        sparseIntArray.put(R.layout.row_restaurants_empty_list, 187);
        sparseIntArray.put(R.layout.row_reward_quick_add, 188);
        sparseIntArray.put(R.layout.row_rewards_exchange_eligible_offer, 189);
        sparseIntArray.put(R.layout.row_rewards_exchange_offers, 190);
        sparseIntArray.put(R.layout.row_rewards_history, 191);
        sparseIntArray.put(R.layout.row_rewards_history_empty, 192);
        sparseIntArray.put(R.layout.row_rewards_history_header, 193);
        sparseIntArray.put(R.layout.row_rewards_store_offers_types, 194);
        sparseIntArray.put(R.layout.row_spacing, 195);
        sparseIntArray.put(R.layout.row_tip_pill, 196);
        sparseIntArray.put(R.layout.row_tip_pill_custom, 197);
        sparseIntArray.put(R.layout.row_tip_pill_with_cta, 198);
        sparseIntArray.put(R.layout.row_upsell_separator, 199);
        sparseIntArray.put(R.layout.row_vehicle_color, 200);
        // Indexes 201 to 250 form group 4, which is handled by bindLayout.
        sparseIntArray.put(R.layout.row_vehicle_make, 201);
        sparseIntArray.put(R.layout.row_vehicle_type, 202);
        sparseIntArray.put(R.layout.view_achievement_single, 203);
        sparseIntArray.put(R.layout.view_address_us_ca, 204);
        sparseIntArray.put(R.layout.view_ask_pepper, 205);
        sparseIntArray.put(R.layout.view_bag_order_price_summary, 206);
        sparseIntArray.put(R.layout.view_celebration_modal_detail, 207);
        sparseIntArray.put(R.layout.view_checkout_delivery_address, 208);
        sparseIntArray.put(R.layout.view_checkout_delivery_address_missing, 209);
        sparseIntArray.put(R.layout.view_checkout_delivery_fountain_drinks_undeliverable, 210);
        sparseIntArray.put(R.layout.view_checkout_delivery_times, 211);
        sparseIntArray.put(R.layout.view_checkout_delivery_total_not_met, 212);
        sparseIntArray.put(R.layout.view_checkout_delivery_unavailable, 213);
        sparseIntArray.put(R.layout.view_checkout_free_order, 214);
        sparseIntArray.put(R.layout.view_checkout_guest_info, 215);
        sparseIntArray.put(R.layout.view_checkout_payment, 216);
        sparseIntArray.put(R.layout.view_checkout_pickup_address, 217);
        sparseIntArray.put(R.layout.view_checkout_pickup_info, 218);
        sparseIntArray.put(R.layout.view_checkout_pickup_times, 219);
        sparseIntArray.put(R.layout.view_chipotle_button, 220);
        sparseIntArray.put(R.layout.view_collapsed_order_info, 221);
        sparseIntArray.put(R.layout.view_delivery_address_detail_card, 222);
        sparseIntArray.put(R.layout.view_delivery_progress_bar, 223);
        sparseIntArray.put(R.layout.view_delivery_progress_indicator, 224);
        sparseIntArray.put(R.layout.view_detailed_snack_bar, 225);
        sparseIntArray.put(R.layout.view_error_with_retry, 226);
        sparseIntArray.put(R.layout.view_expanded_detailed_snack_bar, 227);
        sparseIntArray.put(R.layout.view_expanded_order_info, 228);
        sparseIntArray.put(R.layout.view_extras_achievements_empty, 229);
        sparseIntArray.put(R.layout.view_extras_error_with_retry, 230);
        sparseIntArray.put(R.layout.view_feedback_rating, 231);
        sparseIntArray.put(R.layout.view_filter_unavailable, 232);
        sparseIntArray.put(R.layout.view_foodprint, 233);
        sparseIntArray.put(R.layout.view_foodprint_description, 234);
        sparseIntArray.put(R.layout.view_hold_to_pay, 235);
        sparseIntArray.put(R.layout.view_home_empty_card, 236);
        sparseIntArray.put(R.layout.view_home_guest_card, 237);
        sparseIntArray.put(R.layout.view_home_reorder_card, 238);
        sparseIntArray.put(R.layout.view_home_rewards_celebration_modal, 239);
        sparseIntArray.put(R.layout.view_home_rewards_tracker, 240);
        sparseIntArray.put(R.layout.view_horizontal_title_subtitle, 241);
        sparseIntArray.put(R.layout.view_make_charitable_donation, 242);
        sparseIntArray.put(R.layout.view_menu_builder_selection, 243);
        sparseIntArray.put(R.layout.view_menu_tab_control, 244);
        sparseIntArray.put(R.layout.view_multiple_line_snack_bar, 245);
        sparseIntArray.put(R.layout.view_opted_charitable_campaign_details, 246);
        sparseIntArray.put(R.layout.view_order_history_list_item, 247);
        sparseIntArray.put(R.layout.view_order_status_error_bottom_sheet, 248);
        sparseIntArray.put(R.layout.view_order_status_payment_summary, 249);
        sparseIntArray.put(R.layout.view_participant_home_empty_card, 250);
        // Indexes from 251 form group 5, which is built inline like group 3.
        sparseIntArray.put(R.layout.view_password_helper, 251);
        sparseIntArray.put(R.layout.view_payment_cards_header, 252);
        sparseIntArray.put(R.layout.view_personal_preferences_update_footer, 253);
        sparseIntArray.put(R.layout.view_pickup_map_marker, 254);
        sparseIntArray.put(R.layout.view_pickup_order_status_bottom_sheet, 255);
        sparseIntArray.put(R.layout.view_pickup_progress_bar, 256);
        sparseIntArray.put(R.layout.view_points_medallion, 257);
        sparseIntArray.put(R.layout.view_potential_delivery_card, 258);
        sparseIntArray.put(R.layout.view_pricing_fields, 259);
        sparseIntArray.put(R.layout.view_restaurant_card_address_us_ca, 260);
        sparseIntArray.put(R.layout.view_restaurant_pick_up_card, 261);
        sparseIntArray.put(R.layout.view_rewards_enrolled_success, 262);
        sparseIntArray.put(R.layout.view_rewards_history_empty_or_unavailable, 263);
        sparseIntArray.put(R.layout.view_rewards_history_points_expiration, 264);
        sparseIntArray.put(R.layout.view_rewards_history_university_header, 265);
        sparseIntArray.put(R.layout.view_rewards_member, 266);
        sparseIntArray.put(R.layout.view_rewards_non_member, 267);
        sparseIntArray.put(R.layout.view_scan_fab, 268);
        sparseIntArray.put(R.layout.view_segment_control, 269);
        sparseIntArray.put(R.layout.view_sign_up_fields, 270);
        sparseIntArray.put(R.layout.view_snack_bar, 271);
        sparseIntArray.put(R.layout.view_sput_eta, 272);
        sparseIntArray.put(R.layout.view_subtotal_tax_delivery_price_summary, 273);
        sparseIntArray.put(R.layout.view_tab_item, 274);
        sparseIntArray.put(R.layout.view_too_far_restaurant_dialog, 275);
        sparseIntArray.put(R.layout.view_toolbar, 276);
        // The pepper screen's layout.
        sparseIntArray.put(R.layout.fragment_pepper, 277);
        // The vertical home pager's layout.
        sparseIntArray.put(R.layout.fragment_home_vertical_pager, 278);
    }

    /**
     * Despite its name, internalId is looked up in layoutIds, which is keyed by R.layout resource
     * ids, so callers pass a resource id and the internal index is derived here. The component
     * argument is never read. The result is null when the id belongs to no layout of this module.
     * A tag naming a different layout throws IllegalArgumentException from the matching case.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int internalId) {
        // SparseIntArray.get returns 0 for a missing key, and no layout has index 0, so 0 doubles
        // as "not mapped".
        int id = layoutIds.get(internalId);

        // An unmapped id skips the tag check entirely and falls to the final return, so the result
        // is null rather than an exception.
        if (id > 0) {
            // The root's tag is set during inflation. Every case compares it with its own
            // "layout/<name>_0" literal, and it is read once here and handed to whichever helper
            // runs.
            Object tag = view.getTag();

            // A root with no tag cannot be matched to any layout. Failing here, before routing,
            // keeps every case from casting views out of an unknown hierarchy.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            // Layouts are handled in groups of 50, one group per method or block.
            switch ((id - 1) / 50) {

            // For example, fragment_checkout maps to 11, and (11 - 1) / 50 = 0 in integer
            // division, so it is handed to getBindingForLayout. Subtracting 1 first keeps 50 in
            // group 0, since (50 - 1) / 50 = 0 while 50 / 50 would give 1.
            case 0: {

                return getBindingForLayout(id, view, tag);

            }

            // Indexes 51 to 100 land here. For example, fragment_nutrition is 56, and (56 - 1) /
            // 50 = 1.
            case 1: {

                return createLayoutBinding(id, view, tag);

            }

            // Indexes 101 to 150 land here. For example, row_delivery_address is 130, and (130 -
            // 1) / 50 = 2.
            case 2: {

                return createBinding(id, view, tag);

            }

            // Indexes 151 to 200 are built directly in this block. Each inner case either returns
            // a new binding or throws, so none falls through into the next.
            case 3: {

                // The switch is on the full index, not on an offset within the group, so the case
                // labels match the values in layoutIds exactly.
                switch (id) {

                // row_location_cre_prompt is built entirely by the OrderStatusBinding constructor
                // from the root view. This mapper only checks the tag. The class name does not
                // follow the layout name.
                case 151: {
                    // equals is called on the string literal, so a tag that is not a String simply
                    // fails the test and reaches the throw below, with no ClassCastException.
                    if ("layout/row_location_cre_prompt_0".equals(tag)) {
                        return new OrderStatusBinding(view);
                    }
                    // The message ends with the tag that was actually received, so the log shows
                    // which layout was inflated in place of the expected one.
                    throw new IllegalArgumentException("The tag for row_location_cre_prompt is invalid. Received: " + tag);
                }

                case 152: {
                    if ("layout/row_lottie_0".equals(tag)) {
                        // row_lottie reuses FragmentDevTextLabelsBinding. That class is also built
                        // for fragment_dev_text_labels with 0, and for
                        // row_preferences_selection_state with 2 through its longer constructor.
                        // The trailing number is the only argument that differs between these
                        // calls.
                        return new FragmentDevTextLabelsBinding(view, 1);
                    }
                    throw new IllegalArgumentException("The tag for row_lottie is invalid. Received: " + tag);
                }

                case 153: {
                    if ("layout/row_meal_builder_customizations_0".equals(tag)) {
                        // ViewDataBindingImpl is built for eight layouts in this mapper, each with
                        // its own trailing number from 0 to 7. This row passes 4.
                        return new ViewDataBindingImpl(view, 4);
                    }
                    throw new IllegalArgumentException("The tag for row_meal_builder_customizations is invalid. Received: " + tag);
                }

                case 154: {
                    if ("layout/row_meal_builder_header_0".equals(tag)) {
                        // The map has two slots: slot 0 is the ConstraintLayout root and slot 1 is
                        // a TextView. No include table or id table is given, so only tagged views
                        // fill the array.
                        final Object[] bindings = ViewLookup.mapBindings(view, 2, null, null);
                        final TextView textView = (TextView) bindings[1];
                        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
                        // UpsellBannerBinding also serves row_group_order_host_upsell_meal with 0
                        // and row_header with 1. Those two use the same two slots in the same
                        // argument order, and this layout passes 2.
                        final UpsellBannerBinding dataBinding = new UpsellBannerBinding(null, view, textView, constraintLayout, 2);
                        // Assigning -1 sets every bit of the mask, so the first binding pass
                        // treats every expression as changed and writes every bound value once.
                        dataBinding.dirtyFlags = -1;
                        // mapBindings found these views through their binding tags, and those tags
                        // are cleared once the binding holds direct references. The
                        // R.id.dataBinding store below is a separate keyed tag, which setTag(null)
                        // does not touch.
                        dataBinding.textView.setTag(null);
                        dataBinding.layout.setTag(null);
                        // The binding is stored under R.id.dataBinding on the root so it can be
                        // found from that view later. Every manual case here keeps the same order:
                        // mask, tag clearing, this store, then invalidateAll.
                        view.setTag(R.id.dataBinding, dataBinding);
                        // invalidateAll requests a rebind. Because every flag is set, that first
                        // pass sets all fields from the still-empty variables.
                        dataBinding.invalidateAll();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for row_meal_builder_header is invalid. Received: " + tag);
                }

                case 155: {
                    if ("layout/row_meal_builder_header_error_0".equals(tag)) {
                        // Two slots are mapped, and TitleItemBinding.VIEW_IDS lets slots be filled
                        // for views found by id as well as by tag. Slot 1 is read into a local,
                        // but only the root from slot 0 is passed to the constructor.
                        final Object[] bindings = ViewLookup.mapBindings(view, 2, null, TitleItemBinding.VIEW_IDS);
                        final TextView textView = (TextView) bindings[1];
                        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
                        final TitleItemBinding dataBinding = new TitleItemBinding(null, view, constraintLayout);
                        dataBinding.dirtyFlags = -1;
                        // Only the root slot has its tag cleared, because it is the only view the
                        // binding keeps.
                        dataBinding.rootLayout.setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.invalidateAll();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for row_meal_builder_header_error is invalid. Received: " + tag);
                }

                case 156: {
                    if ("layout/row_meal_builder_main_0".equals(tag)) {
                        // OrderingItemBinding serves eight layouts, each passing its own number:
                        // fragment_dev_meal_builder_widgets 0, row_bag_non_food_item 1,
                        // row_foodprint_drawer 2, this row 3,
                        // row_payment_methods_gift_cards_footer 4, row_restaurant_result 5,
                        // row_vehicle_type 6 and view_achievement_single 7.
                        return new OrderingItemBinding(view, 3);
                    }
                    throw new IllegalArgumentException("The tag for row_meal_builder_main is invalid. Received: " + tag);
                }

                case 157: {
                    if ("layout/row_meal_builder_menu_item_0".equals(tag)) {
                        // FragmentBinding2 is built from the root alone and maps its own children.
                        return new FragmentBinding2(view);
                    }
                    throw new IllegalArgumentException("The tag for row_meal_builder_menu_item is invalid. Received: " + tag);
                }

                case 158: {
                    if ("layout/row_meal_builder_none_menu_item_0".equals(tag)) {
                        // The constructor takes only the root, and the binding class does its own
                        // view lookup.
                        return new RowMealBuilderNoneMenuItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_meal_builder_none_menu_item is invalid. Received: " + tag);
                }

                case 159: {
                    if ("layout/row_meal_builder_quantity_0".equals(tag)) {
                        // RowDietaryBadgeBinding serves five layouts: row_dietary_badge with 0,
                        // row_foodprint_description with 1 through the longer constructor, this
                        // row with 2, row_non_food_item_bag with 3, and row_spacing with 4.
                        return new RowDietaryBadgeBinding(view, 2);
                    }
                    throw new IllegalArgumentException("The tag for row_meal_builder_quantity is invalid. Received: " + tag);
                }

                case 160: {
                    if ("layout/row_menu_group_0".equals(tag)) {
                        // TopLevelMenuItemBinding is built from the root alone. Only the tag
                        // literal and this case number tie it to row_menu_group.
                        return new TopLevelMenuItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_menu_group is invalid. Received: " + tag);
                }

                case 161: {
                    if ("layout/row_menu_nested_group_0".equals(tag)) {
                        // RowMenuNestedGroupBinding also serves row_vehicle_color with 0 and
                        // row_vehicle_make with 1. This nested group row passes 2.
                        return new RowMenuNestedGroupBinding(view, 2);
                    }
                    throw new IllegalArgumentException("The tag for row_menu_nested_group is invalid. Received: " + tag);
                }

                case 162: {
                    if ("layout/row_non_food_item_bag_0".equals(tag)) {
                        // This uses the same class as row_meal_builder_quantity above, with 3 as
                        // the only argument that differs.
                        return new RowDietaryBadgeBinding(view, 3);
                    }
                    throw new IllegalArgumentException("The tag for row_non_food_item_bag is invalid. Received: " + tag);
                }

                case 163: {
                    if ("layout/row_nutrition_0".equals(tag)) {
                        // Fifteen slots are mapped. The id table lets mapBindings fill slots for
                        // views found by id, so the array can hold views that carry no binding
                        // tag. Slots 1 and 2 are TextViews, and slots 3 to 14 are read as plain
                        // Views.
                        final Object[] bindings = ViewLookup.mapBindings(view, 15, null, AllergenDividerBinding.VIEWS_WITH_IDS);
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
                        // Arguments follow the constructor's parameter order, not slot order. The
                        // TextViews from slots 2 and 1 come first, then the Views from slots 8,
                        // 14, 7, 12, 5, 9, 10, 3, 11, 4, 13 and 6. Because the last twelve are all
                        // typed View, reordering them would compile and silently bind fields to
                        // the wrong views.
                        final AllergenDividerBinding dataBinding = new AllergenDividerBinding(null, view, textView, textView0, view2, view3, view4, view5, view6, view7, view8, view9, view10, view11, view12, view13);
                        // This class names its mask mDirtyFlags rather than dirtyFlags. The value
                        // stored is the same -1.
                        dataBinding.mDirtyFlags = -1;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        // Eight fields and the root from slot 0 have their tags cleared here.
                        // iconView is cast to View below only to reach setTag.
                        dataBinding.titleView.setTag(null);
                        dataBinding.subtitleView.setTag(null);
                        dataBinding.groupView.setTag(null);
                        dataBinding.tipView.setTag(null);
                        dataBinding.rootLayout.setTag(null);
                        dataBinding.headerView.setTag(null);
                        dataBinding.footerView.setTag(null);
                        ((View) dataBinding.iconView).setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.invalidateAll();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for row_nutrition is invalid. Received: " + tag);
                }

                case 164: {
                    if ("layout/row_offer_types_filter_0".equals(tag)) {
                        // OrderSummaryBinding2 is built from the root with row_action_item 1,
                        // row_feature_flag 2, fragment_points_request_finish 0, row_pickup_pill 5
                        // and this row 3. row_order_status_meal and view_collapsed_order_info use
                        // its longer constructor instead.
                        return new OrderSummaryBinding2(view, 3);
                    }
                    throw new IllegalArgumentException("The tag for row_offer_types_filter is invalid. Received: " + tag);
                }

                case 165: {
                    if ("layout/row_one_tap_reorder_card_0".equals(tag)) {
                        // RowOneTapReorderCardBinding's constructor receives the root and does its
                        // own view mapping.
                        return new RowOneTapReorderCardBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_one_tap_reorder_card is invalid. Received: " + tag);
                }

                case 166: {
                    if ("layout/row_one_tap_reorder_ingredients_list_0".equals(tag)) {
                        // The ingredients list row is built as CartSummaryBinding. The class name
                        // does not follow the layout, so only this case ties the two together.
                        return new CartSummaryBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_one_tap_reorder_ingredients_list is invalid. Received: " + tag);
                }

                case 167: {
                    if ("layout/row_order_status_bottom_sheet_cancelled_0".equals(tag)) {
                        // The cancelled, curbside and delivery rows of the order status sheet each
                        // have a dedicated class built from the root.
                        return new RowOrderStatusCancelledBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_order_status_bottom_sheet_cancelled is invalid. Received: " + tag);
                }

                case 168: {
                    if ("layout/row_order_status_bottom_sheet_completed_0".equals(tag)) {
                        // Three similarly named classes serve unrelated layouts:
                        // OrderStatusBinding for row_location_cre_prompt, this Impl for the
                        // completed row, and OrderStatusBinding2 for view_rewards_non_member.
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
                        // The error row of the order status sheet is built as BottomSheetBinding
                        // from the root alone.
                        return new BottomSheetBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_order_status_bottom_sheet_error is invalid. Received: " + tag);
                }

                case 172: {
                    if ("layout/row_order_status_bottom_sheet_pickup_0".equals(tag)) {
                        // This pickup row's binding class is named after a different feature. Only
                        // the tag string and this case number connect it to the layout.
                        return new AskPepperBottomSheetBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_order_status_bottom_sheet_pickup is invalid. Received: " + tag);
                }

                case 173: {
                    if ("layout/row_order_status_bottom_sheet_pickup_with_timeline_0".equals(tag)) {
                        // The pickup row with a timeline is a separate layout from the plain
                        // pickup row above, and it has its own class and tag.
                        return new PickUpStatusBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_order_status_bottom_sheet_pickup_with_timeline is invalid. Received: " + tag);
                }

                case 174: {
                    if ("layout/row_order_status_meal_0".equals(tag)) {
                        // Five slots are mapped with no id table: the ConstraintLayout root in
                        // slot 0 and TextViews in slots 1 to 4, all found by their binding tags.
                        final Object[] bindings = ViewLookup.mapBindings(view, 5, null, null);
                        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
                        final TextView textView = (TextView) bindings[3];
                        final TextView textView0 = (TextView) bindings[4];
                        final TextView textView2 = (TextView) bindings[1];
                        final TextView textView3 = (TextView) bindings[2];
                        // The slots are passed in the order 0, 3, 4, 1, 2.
                        // view_collapsed_order_info builds the same class with a CardView and an
                        // ImageView in the first two positions, so these fields' runtime types
                        // depend on which layout built the instance, and the casts below must
                        // match this variant.
                        final OrderSummaryBinding2 dataBinding = new OrderSummaryBinding2(null, view, constraintLayout, textView, textView0, textView2, textView3);
                        dataBinding.dirtyFlags = -1;
                        ((ConstraintLayout) dataBinding.primaryView).setTag(null);
                        ((TextView) dataBinding.secondaryView).setTag(null);
                        ((TextView) dataBinding.extraSlot).setTag(null);
                        ((TextView) dataBinding.auxSlot).setTag(null);
                        ((TextView) dataBinding.modelSlot).setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.invalidateAll();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for row_order_status_meal is invalid. Received: " + tag);
                }

                case 175: {
                    if ("layout/row_order_status_meal_owner_name_0".equals(tag)) {
                        // Three slots are mapped through MealHeaderBinding.sViewsWithIds: the root
                        // in slot 0 and TextViews in slots 1 and 2. Slot 2 is read into a local
                        // but not passed to the constructor.
                        final Object[] bindings = ViewLookup.mapBindings(view, 3, null, MealHeaderBinding.sViewsWithIds);
                        final TextView textView = (TextView) bindings[1];
                        final TextView textView0 = (TextView) bindings[2];
                        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
                        final MealHeaderBinding dataBinding = new MealHeaderBinding(null, view, textView, constraintLayout);
                        // This binding uses mDirtyFlags as its dirty mask; -1 forces a full first
                        // bind.
                        dataBinding.mDirtyFlags = -1;
                        ((TextView) dataBinding.primaryView).setTag(null);
                        ((ConstraintLayout) dataBinding.secondaryView).setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.invalidateAll();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for row_order_status_meal_owner_name is invalid. Received: " + tag);
                }

                case 176: {
                    if ("layout/row_payment_methods_gift_cards_footer_0".equals(tag)) {
                        // OrderingItemBinding is built with 4 for the gift cards footer.
                        return new OrderingItemBinding(view, 4);
                    }
                    throw new IllegalArgumentException("The tag for row_payment_methods_gift_cards_footer is invalid. Received: " + tag);
                }

                case 177: {
                    if ("layout/row_payment_methods_legal_0".equals(tag)) {
                        // StringHolderBinding serves row_payment_methods_legal with 0 and
                        // row_restaurants_empty_list with 1 from the root, and
                        // view_payment_cards_header through its longer constructor.
                        return new StringHolderBinding(view, 0);
                    }
                    throw new IllegalArgumentException("The tag for row_payment_methods_legal is invalid. Received: " + tag);
                }

                case 178: {
                    if ("layout/row_personal_info_0".equals(tag)) {
                        // RowPersonalInfoBinding is built from the root and maps its own children.
                        return new RowPersonalInfoBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_personal_info is invalid. Received: " + tag);
                }

                case 179: {
                    if ("layout/row_pick_up_options_info_0".equals(tag)) {
                        // Four slots are mapped with no id table: an ImageView in slot 3,
                        // TextViews in slots 2 and 1, and the ConstraintLayout root in slot 0.
                        final Object[] bindings = ViewLookup.mapBindings(view, 4, null, null);
                        final ImageView imageView = (ImageView) bindings[3];
                        final TextView textView = (TextView) bindings[2];
                        final TextView textView0 = (TextView) bindings[1];
                        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
                        // The longer ViewDataBindingImpl constructor is used with 5.
                        // row_health_status_item uses it with 3 and passes the root first instead
                        // of last, so the same four fields hold different types: here root is the
                        // ImageView and callbackHolder the ConstraintLayout, and the casts below
                        // follow this variant.
                        final ViewDataBindingImpl dataBinding = new ViewDataBindingImpl(null, view, imageView, textView, textView0, constraintLayout, 5);
                        dataBinding.dirtyFlags = -1;
                        ((ImageView) dataBinding.root).setTag(null);
                        ((TextView) dataBinding.extra).setTag(null);
                        ((TextView) dataBinding.item).setTag(null);
                        ((ConstraintLayout) dataBinding.callbackHolder).setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.invalidateAll();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for row_pick_up_options_info is invalid. Received: " + tag);
                }

                case 180: {
                    if ("layout/row_pick_up_options_no_dine_in_0".equals(tag)) {
                        // There is one slot, the root TextView. The binding is built without any
                        // mapped view (first argument 0, third null). The mapped array is used
                        // afterwards only to clear slot 0's tag.
                        final Object[] bindings = ViewLookup.mapBindings(view, 1, null, null);
                        final RowPickUpOptionsNoDineInBinding dataBinding = new RowPickUpOptionsNoDineInBinding(0, view, null);
                        dataBinding.dirtyFlags = -1;
                        ((TextView) bindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.invalidateAll();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for row_pick_up_options_no_dine_in is invalid. Received: " + tag);
                }

                case 181: {
                    if ("layout/row_pickup_pill_0".equals(tag)) {
                        // OrderSummaryBinding2 is built from the root with 5 for the pickup pill.
                        return new OrderSummaryBinding2(view, 5);
                    }
                    throw new IllegalArgumentException("The tag for row_pickup_pill is invalid. Received: " + tag);
                }

                case 182: {
                    if ("layout/row_pickup_pill_more_0".equals(tag)) {
                        // ViewDataBindingImpl is built from the root with 6 for the "more" pill.
                        return new ViewDataBindingImpl(view, 6);
                    }
                    throw new IllegalArgumentException("The tag for row_pickup_pill_more is invalid. Received: " + tag);
                }

                case 183: {
                    if ("layout/row_preferences_selection_state_0".equals(tag)) {
                        // Three slots are mapped with no id table: the ConstraintLayout root in
                        // slot 0 and TextViews in slots 1 and 2. Both TextViews go to the
                        // constructor in slot order, followed by the variant number 2.
                        final Object[] bindings = ViewLookup.mapBindings(view, 3, null, null);
                        final TextView textView = (TextView) bindings[1];
                        final TextView textView0 = (TextView) bindings[2];
                        final FragmentDevTextLabelsBinding dataBinding = new FragmentDevTextLabelsBinding(null, view, textView, textView0, 2);
                        dataBinding.dirtyFlags = -1;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        ((TextView) dataBinding.content).setTag(null);
                        ((TextView) dataBinding.primaryView).setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.invalidateAll();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for row_preferences_selection_state is invalid. Received: " + tag);
                }

                case 184: {
                    if ("layout/row_previous_rewards_history_unavailable_0".equals(tag)) {
                        // CardItemBinding has three constructors in use here. This one takes the
                        // root only. A second takes an image, two texts and a number
                        // (fragment_commitment 0, row_rewards_store_offers_types 3). A third takes
                        // two texts and the root, for row_epop.
                        return new CardItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_previous_rewards_history_unavailable is invalid. Received: " + tag);
                }

                case 185: {
                    if ("layout/row_restaurant_pickup_0".equals(tag)) {
                        // RestaurantItemBinding serves this pickup row. The address views at
                        // indexes 204 and 260 use RestaurantItemBinding3 and
                        // RestaurantItemBinding2.
                        return new RestaurantItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_restaurant_pickup is invalid. Received: " + tag);
                }

                case 186: {
                    if ("layout/row_restaurant_result_0".equals(tag)) {
                        // OrderingItemBinding is built with 5 for the restaurant search result
                        // row.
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
                        // The item binding class also serves row_bag_upsell with 0 and
                        // row_dietary_group with 1. The quick-add reward row passes 2.
                        return new ChipotleItemBinding(view, 2);
                    }
                    throw new IllegalArgumentException("The tag for row_reward_quick_add is invalid. Received: " + tag);
                }

                case 189: {
                    if ("layout/row_rewards_exchange_eligible_offer_0".equals(tag)) {
                        // The eligible offer and offers rows use two different binding classes,
                        // each built from the root alone.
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
                        // ViewDataBindingImpl is built with 7, the highest of its variant numbers
                        // in this mapper.
                        return new ViewDataBindingImpl(view, 7);
                    }
                    throw new IllegalArgumentException("The tag for row_rewards_history is invalid. Received: " + tag);
                }

                case 192: {
                    if ("layout/row_rewards_history_empty_0".equals(tag)) {
                        // Five slots are mapped, with RewardsHistoryHeaderBinding.SOURCE_INFO as
                        // the include table. Slots 3 and 4 therefore come back as the bindings of
                        // two included header layouts rather than as views, which is why they are
                        // cast to RowRewardsHistoryHeaderBinding.
                        final Object[] bindings = ViewLookup.mapBindings(view, 5, RewardsHistoryHeaderBinding.SOURCE_INFO, null);
                        final View view2 = (View) bindings[2];
                        final RowRewardsHistoryHeaderBinding rowRewardsHistoryHeaderBinding = (RowRewardsHistoryHeaderBinding) bindings[3];
                        final RowRewardsHistoryHeaderBinding rowRewardsHistoryHeaderBinding0 = (RowRewardsHistoryHeaderBinding) bindings[4];
                        final TextView textView = (TextView) bindings[1];
                        // The constructor takes slot 2 as a plain View, then the two included
                        // header bindings in slot order 3 and 4, and the TextView from slot 1
                        // last.
                        final RewardsHistoryHeaderBinding dataBinding = new RewardsHistoryHeaderBinding(null, view, view2, rowRewardsHistoryHeaderBinding, rowRewardsHistoryHeaderBinding0, textView);
                        dataBinding.dirtyFlags = -1;
                        // container holds slot 2. The ConstraintLayout root in slot 0 is cleared
                        // on the next line, even though it is not passed to the constructor.
                        dataBinding.container.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        // The header is read back from the binding's field and not from the local,
                        // so the link uses whatever the constructor kept. A missing include leaves
                        // the field null, and the link is then skipped.
                        final ViewDataBinding firstHeader = (RowRewardsHistoryHeaderBinding) dataBinding.rangeHeader;
                        if (firstHeader != null) {
                            ContainedBindings.link(dataBinding, firstHeader);
                        }
                        // The second header is linked on its own test, so a null first header does
                        // not stop the second one from being linked.
                        final ViewDataBinding secondHeader = (RowRewardsHistoryHeaderBinding) dataBinding.trailingRangeHeader;
                        if (secondHeader != null) {
                            ContainedBindings.link(dataBinding, secondHeader);
                        }
                        ((TextView) dataBinding.emptyText).setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.invalidateAll();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for row_rewards_history_empty is invalid. Received: " + tag);
                }

                case 193: {
                    if ("layout/row_rewards_history_header_0".equals(tag)) {
                        // This is the same header class that row_rewards_history_empty includes
                        // twice. Here it is inflated as a standalone row and built from the root.
                        return new RowRewardsHistoryHeaderBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for row_rewards_history_header is invalid. Received: " + tag);
                }

                case 194: {
                    if ("layout/row_rewards_store_offers_types_0".equals(tag)) {
                        // Four slots are mapped with no id table: an ImageView in slot 1,
                        // TextViews in slots 3 and 2, and the ConstraintLayout root in slot 0.
                        final Object[] bindings = ViewLookup.mapBindings(view, 4, null, null);
                        final ImageView imageView = (ImageView) bindings[1];
                        final TextView textView = (TextView) bindings[3];
                        final TextView textView0 = (TextView) bindings[2];
                        // CardItemBinding's image-and-texts constructor is used with 3.
                        // fragment_commitment uses the same form with 0 and passes the same slot
                        // positions, 1, 3, 2.
                        final CardItemBinding dataBinding = new CardItemBinding(null, view, imageView, textView, textView0, 3);
                        // The mask is set through setMDirtyFlags, and the views are read back
                        // through getters below. The value is still -1, so every flag is set.
                        dataBinding.setMDirtyFlags(-1);
                        ((ImageView) dataBinding.getViewFirstVM()).setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        ((TextView) dataBinding.getViewSecondVM()).setTag(null);
                        ((TextView) dataBinding.getViewThirdVM()).setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.invalidateAll();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for row_rewards_store_offers_types is invalid. Received: " + tag);
                }

                case 195: {
                    if ("layout/row_spacing_0".equals(tag)) {
                        // RowDietaryBadgeBinding is built with 4 for the spacing row.
                        return new RowDietaryBadgeBinding(view, 4);
                    }
                    throw new IllegalArgumentException("The tag for row_spacing is invalid. Received: " + tag);
                }

                case 196: {
                    if ("layout/row_tip_pill_0".equals(tag)) {
                        // Two slots are mapped: a TextView in slot 1 and the ConstraintLayout root
                        // in slot 0.
                        final Object[] bindings = ViewLookup.mapBindings(view, 2, null, null);
                        final TextView textView = (TextView) bindings[1];
                        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
                        // ButtonBackgroundBinding is used with 0. row_tip_pill_with_cta maps the
                        // same two slots, passes them in the same order, and differs only by 1.
                        final ButtonBackgroundBinding dataBinding = new ButtonBackgroundBinding(null, view, textView, constraintLayout, 0);
                        // -1 in the dirty mask marks everything pending.
                        dataBinding.dirtyFlags = -1;
                        dataBinding.labelView.setTag(null);
                        dataBinding.container.setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.invalidateAll();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for row_tip_pill is invalid. Received: " + tag);
                }

                case 197: {
                    if ("layout/row_tip_pill_custom_0".equals(tag)) {
                        // Six slots are mapped through TipInputBinding.sViewIdToIndex: an
                        // ImageButton in slot 3, the currency edit text in slot 2, Spaces in slots
                        // 5 and 4, a TextView in slot 1, and the root in slot 0. Only the button,
                        // edit text, TextView and root reach the constructor.
                        final Object[] bindings = ViewLookup.mapBindings(view, 6, null, TipInputBinding.sViewIdToIndex);
                        final ImageButton imageButton = (ImageButton) bindings[3];
                        final CurrencyEditText currencyEditText = (CurrencyEditText) bindings[2];
                        final Space space = (Space) bindings[5];
                        final Space space0 = (Space) bindings[4];
                        final TextView textView = (TextView) bindings[1];
                        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
                        final TipInputBinding dataBinding = new TipInputBinding(null, view, imageButton, currencyEditText, textView, constraintLayout);
                        // The four views passed in are the four whose tags are cleared next, each
                        // cast to its declared type.
                        dataBinding.dirtyFlags = -1;
                        ((ImageButton) dataBinding.tipButton).setTag(null);
                        ((CurrencyEditText) dataBinding.tipInput).setTag(null);
                        ((TextView) dataBinding.hintText).setTag(null);
                        ((ConstraintLayout) dataBinding.container).setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.invalidateAll();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for row_tip_pill_custom is invalid. Received: " + tag);
                }

                case 198: {
                    if ("layout/row_tip_pill_with_cta_0".equals(tag)) {
                        final Object[] bindings = ViewLookup.mapBindings(view, 2, null, null);
                        final TextView textView = (TextView) bindings[1];
                        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
                        // This is identical to row_tip_pill except for the trailing 1.
                        final ButtonBackgroundBinding dataBinding = new ButtonBackgroundBinding(null, view, textView, constraintLayout, 1);
                        dataBinding.dirtyFlags = -1;
                        dataBinding.labelView.setTag(null);
                        dataBinding.container.setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.invalidateAll();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for row_tip_pill_with_cta is invalid. Received: " + tag);
                }

                case 199: {
                    if ("layout/row_upsell_separator_0".equals(tag)) {
                        // Two slots are mapped through sViewsWithIds: the ConstraintLayout root in
                        // slot 0 and a plain View in slot 1, both passed to the constructor.
                        final Object[] bindings = ViewLookup.mapBindings(view, 2, null, RowUpsellSeparatorBinding.sViewsWithIds);
                        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
                        final View view0 = (View) bindings[1];
                        final RowUpsellSeparatorBinding dataBinding = new RowUpsellSeparatorBinding(null, view, constraintLayout, view0);
                        // This binding also uses mDirtyFlags. Only the root's tag is cleared
                        // afterwards.
                        dataBinding.mDirtyFlags = -1;
                        ((ConstraintLayout) dataBinding.primaryView).setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.invalidateAll();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for row_upsell_separator is invalid. Received: " + tag);
                }

                case 200: {
                    if ("layout/row_vehicle_color_0".equals(tag)) {
                        // RowMenuNestedGroupBinding is built with 0 for vehicle colour. Vehicle
                        // make at 201 passes 1 and the nested group row passes 2.
                        return new RowMenuNestedGroupBinding(view, 0);
                    }
                    throw new IllegalArgumentException("The tag for row_vehicle_color is invalid. Received: " + tag);
                }

                // Every index from 151 to 200 has a case above. A layout added to this group
                // without a case here would get null back instead of an exception.
                default: {
                    return null;
                }
                }
            }

            // Indexes 201 to 250 land here, since (201 - 1) / 50 and (250 - 1) / 50 are both 4.
            case 4: {

                return bindLayout(id, view, tag);

            }

            // Ids 251 through 278. There is no group beyond this, so any larger mapped position
            // returns null.
            case 5: {

                // This switch, like the one in group 3, uses full indexes as labels. 277 and 278
                // are the highest in use.
                switch (id) {
                case 251: {
                    if ("layout/view_password_helper_0".equals(tag)) {
                        // view_password_helper's binding is built from an array of root views. On
                        // the single-root path that array holds just this view, while the View[]
                        // overload passes its whole array through.
                        final View[] bindings = new View[] { view };
                        return new ViewPasswordHelperBinding(bindings);
                    }
                    throw new IllegalArgumentException("The tag for view_password_helper is invalid. Received: " + tag);
                }

                case 252: {
                    if ("layout/view_payment_cards_header_0".equals(tag)) {
                        // Two slots are mapped: the ConstraintLayout root in slot 0 and a TextView
                        // in slot 1, which is the only view StringHolderBinding's longer
                        // constructor takes.
                        final Object[] bindings = ViewLookup.mapBindings(view, 2, null, null);
                        final TextView textView = (TextView) bindings[1];
                        final StringHolderBinding dataBinding = new StringHolderBinding(null, view, textView);
                        dataBinding.dirtyFlags = -1;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        dataBinding.textView.setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.invalidateAll();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for view_payment_cards_header is invalid. Received: " + tag);
                }

                case 253: {
                    if ("layout/view_personal_preferences_update_footer_0".equals(tag)) {
                        // A one-element root array is built here as well. Index 253 also has a
                        // case in the View[] overload.
                        final View[] bindings = new View[] { view };
                        return new PersonalPreferencesUpdateFooterBinding(bindings);
                    }
                    throw new IllegalArgumentException("The tag for view_personal_preferences_update_footer is invalid. Received: " + tag);
                }

                case 254: {
                    if ("layout/view_pickup_map_marker_0".equals(tag)) {
                        // Six slots are mapped through FavouriteMarkerBinding.VIEW_IDS: a
                        // Guideline in slot 5, ImageViews in slots 4, 3 and 1, a TextView in slot
                        // 2, and the root in slot 0.
                        final Object[] bindings = ViewLookup.mapBindings(view, 6, null, FavouriteMarkerBinding.VIEW_IDS);
                        final Guideline guideline = (Guideline) bindings[5];
                        final ImageView imageView = (ImageView) bindings[4];
                        final ImageView imageView0 = (ImageView) bindings[3];
                        final ImageView imageView2 = (ImageView) bindings[1];
                        final TextView textView = (TextView) bindings[2];
                        // The ImageViews are passed in slot order 4, 3, 1, then the TextView. The
                        // Guideline in slot 5 is not among the arguments.
                        final FavouriteMarkerBinding dataBinding = new FavouriteMarkerBinding(null, view, imageView, imageView0, imageView2, textView);
                        dataBinding.dirtyFlags = -1;
                        dataBinding.startIcon.setTag(null);
                        dataBinding.centerIcon.setTag(null);
                        dataBinding.endIcon.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        dataBinding.titleText.setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.invalidateAll();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for view_pickup_map_marker is invalid. Received: " + tag);
                }

                case 255: {
                    if ("layout/view_pickup_order_status_bottom_sheet_0".equals(tag)) {
                        // PickupSheetBinding is built from the root alone for the pickup order
                        // status sheet.
                        return new PickupSheetBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for view_pickup_order_status_bottom_sheet is invalid. Received: " + tag);
                }

                case 256: {
                    if ("layout/view_pickup_progress_bar_0".equals(tag)) {
                        // Twelve slots are mapped. Plain Views are in slots 10, 2, 3, 4, 6 and 8,
                        // TextViews in 5, 7 and 9, the MotionLayout root in 0, the progress
                        // indicator view in 11, and a Lottie animation view in 1.
                        final Object[] bindings = ViewLookup.mapBindings(view, 12, null, DeliveryProgressBinding2.sViewsWithIds);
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
                        // Arguments go in the order 10, 5, 7, 9, 0, 11, 1, 2, 3, 4, 6, 8. Most are
                        // typed View, so a layout whose slots changed would only fail at the casts
                        // above, at runtime.
                        final DeliveryProgressBinding2 dataBinding = new DeliveryProgressBinding2(null, view, view2 , textView, textView0, textView2, motionLayout, deliveryProgressIndicatorView, lottieAnimationView, view3, view4, view5, view6, view7);
                        dataBinding.mDirtyFlags = -1;
                        // Only the two text fields have their tags cleared here.
                        dataBinding.titleView.setTag(null);
                        dataBinding.subtitleView.setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.invalidateAll();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for view_pickup_progress_bar is invalid. Received: " + tag);
                }

                case 257: {
                    if ("layout/view_points_medallion_0".equals(tag)) {
                        // ViewPointsMedallionBinding is built from the root and does its own
                        // lookup.
                        return new ViewPointsMedallionBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for view_points_medallion is invalid. Received: " + tag);
                }

                case 258: {
                    if ("layout/view_potential_delivery_card_0".equals(tag)) {
                        // The potential delivery card is built as DeliveryCardBinding from the
                        // root.
                        return new DeliveryCardBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for view_potential_delivery_card is invalid. Received: " + tag);
                }

                case 259: {
                    if ("layout/view_pricing_fields_0".equals(tag)) {
                        // Six slots are mapped with no id table: the LinearLayout root in slot 0,
                        // a RecyclerView in slot 1, three title-subtitle views in slots 4, 3 and
                        // 2, and the subtotal view in slot 5.
                        final Object[] bindings = ViewLookup.mapBindings(view, 6, null, null);
                        final RecyclerView recyclerView = (RecyclerView) bindings[1];
                        final HorizontalTitleSubTitleView horizontalTitleSubTitleView = (HorizontalTitleSubTitleView) bindings[4];
                        final HorizontalTitleSubTitleView horizontalTitleSubTitleView0 = (HorizontalTitleSubTitleView) bindings[3];
                        final HorizontalTitleSubTitleView horizontalTitleSubTitleView2 = (HorizontalTitleSubTitleView) bindings[2];
                        final OrderSubtotalTaxDeliveryView orderSubtotalTaxDeliveryView = (OrderSubtotalTaxDeliveryView) bindings[5];
                        // The title-subtitle views are passed in the order 4, 3, 2. All six slots
                        // are cleared below: the root through its cast, and the other five through
                        // the binding's fields.
                        final ViewPricingFieldsBinding dataBinding = new ViewPricingFieldsBinding(null, view, recyclerView, horizontalTitleSubTitleView, horizontalTitleSubTitleView0, horizontalTitleSubTitleView2, orderSubtotalTaxDeliveryView);
                        dataBinding.dirtyFlags = -1;
                        ((LinearLayout) bindings[0]).setTag(null);
                        dataBinding.recyclerView.setTag(null);
                        dataBinding.discountView.setTag(null);
                        dataBinding.deliveryView.setTag(null);
                        dataBinding.taxView.setTag(null);
                        dataBinding.summaryView.setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.invalidateAll();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for view_pricing_fields is invalid. Received: " + tag);
                }

                case 260: {
                    if ("layout/view_restaurant_card_address_us_ca_0".equals(tag)) {
                        // The card address layout uses RestaurantItemBinding2, separate from the
                        // plain address view at 204.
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
                        // The array form again, as for 251 and 253. Indexes 266, 267, 272 and 273
                        // below follow the same shape.
                        return new ViewRewardsEnrolledSuccessBinding(bindings);
                    }
                    throw new IllegalArgumentException("The tag for view_rewards_enrolled_success is invalid. Received: " + tag);
                }

                case 263: {
                    if ("layout/view_rewards_history_empty_or_unavailable_0".equals(tag)) {
                        // The empty-or-unavailable and points-expiration views are also included
                        // inside rewards_history_header. Here they are built standalone from the
                        // root.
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
                        // There is one slot, the root itself, which is typed as a ComposeView and
                        // passed straight to the constructor.
                        final Object[] bindings = ViewLookup.mapBindings(view, 1, null, null);
                        final ComposeView composeView = (ComposeView) bindings[0];
                        final ViewRewardsHistoryUniversityHeaderBinding dataBinding = new ViewRewardsHistoryUniversityHeaderBinding(null, view, composeView);
                        dataBinding.dirtyFlags = -1;
                        dataBinding.composeView.setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.invalidateAll();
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
                        // The rewards non-member view is built as OrderStatusBinding2 from the
                        // one-element array. The class name does not follow the layout.
                        return new OrderStatusBinding2(bindings);
                    }
                    throw new IllegalArgumentException("The tag for view_rewards_non_member is invalid. Received: " + tag);
                }

                case 268: {
                    if ("layout/view_scan_fab_0".equals(tag)) {
                        // ScanButtonBinding is built from the root for the scan button view.
                        return new ScanButtonBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for view_scan_fab is invalid. Received: " + tag);
                }

                case 269: {
                    if ("layout/view_segment_control_0".equals(tag)) {
                        // Three slots are mapped with no id table: the ConstraintLayout root in
                        // slot 0 and buttons in slots 1 and 2, which are passed in slot order.
                        final Object[] bindings = ViewLookup.mapBindings(view, 3, null, null);
                        final ChipotleButton chipotleButton = (ChipotleButton) bindings[1];
                        final ChipotleButton chipotleButton0 = (ChipotleButton) bindings[2];
                        final SegmentToggleBinding dataBinding = new SegmentToggleBinding(null, view, chipotleButton, chipotleButton0);
                        dataBinding.dirtyFlags = -1;
                        dataBinding.leftButton.setTag(null);
                        dataBinding.rightButton.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.invalidateAll();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for view_segment_control is invalid. Received: " + tag);
                }

                case 270: {
                    if ("layout/view_sign_up_fields_0".equals(tag)) {
                        // SignUpBinding covers only the fields view. fragment_sign_up at 92 is
                        // built with SignUpBindingImpl.
                        return new SignUpBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for view_sign_up_fields is invalid. Received: " + tag);
                }

                case 271: {
                    if ("layout/view_snack_bar_0".equals(tag)) {
                        // Three slots are mapped with no id table: the root in slot 0, an
                        // ImageView in slot 1 and a TextView in slot 2. All three tags are
                        // cleared.
                        final Object[] bindings = ViewLookup.mapBindings(view, 3, null, null);
                        final ImageView imageView = (ImageView) bindings[1];
                        final TextView textView = (TextView) bindings[2];
                        final BadgeImageBinding dataBinding = new BadgeImageBinding(null, view, imageView, textView);
                        dataBinding.dirtyFlags = -1;
                        dataBinding.imageView.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        dataBinding.textView.setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.invalidateAll();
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
                        // Four slots are mapped: the ConstraintLayout root in slot 0, a TextView
                        // in slot 1, and plain Views in slots 2 and 3.
                        final Object[] bindings = ViewLookup.mapBindings(view, 4, null, null);
                        final View view8 = (View) bindings[3];
                        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
                        final TextView textView = (TextView) bindings[1];
                        final View view9 = (View) bindings[2];
                        // The constructor order is 3, 0, 1, 2, and all four tags are cleared
                        // below.
                        final TabItemBinding dataBinding = new TabItemBinding(null, view, view8, constraintLayout, textView, view9);
                        dataBinding.dirtyFlags = -1;
                        dataBinding.tabIndicator.setTag(null);
                        dataBinding.tabLayout.setTag(null);
                        dataBinding.titleView.setTag(null);
                        dataBinding.selectedIndicator.setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.invalidateAll();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for view_tab_item is invalid. Received: " + tag);
                }

                case 275: {
                    if ("layout/view_too_far_restaurant_dialog_0".equals(tag)) {
                        // Seven slots are mapped through DialogBinding.viewIdMap: buttons in slots
                        // 6 and 5, a FragmentContainerView in slot 3, TextViews in slots 2, 4 and
                        // 1, and the ScrollView root in slot 0.
                        final Object[] bindings = ViewLookup.mapBindings(view, 7, null, DialogBinding.viewIdMap);
                        final ChipotleButton chipotleButton = (ChipotleButton) bindings[6];
                        final ChipotleButton chipotleButton0 = (ChipotleButton) bindings[5];
                        final FragmentContainerView fragmentContainerView = (FragmentContainerView) bindings[3];
                        final TextView textView = (TextView) bindings[2];
                        final TextView textView0 = (TextView) bindings[4];
                        final TextView textView2 = (TextView) bindings[1];

                        // DialogBinding receives none of these views (0 and a null third
                        // argument). The ScrollView's tag is the only one cleared.
                        final DialogBinding dataBinding = new DialogBinding(0, view, null);
                        dataBinding.dirtyFlags = -1;
                        ((ScrollView) bindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.invalidateAll();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for view_too_far_restaurant_dialog is invalid. Received: " + tag);
                }

                case 276: {
                    if ("layout/view_toolbar_0".equals(tag)) {
                        // Three slots are mapped, and VIEW_ID_INDICES lets the Toolbar in slot 1
                        // be found by id. Only titleView's tag is cleared, so the root keeps its
                        // plain tag.
                        final Object[] bindings = ViewLookup.mapBindings(view, 3, null, ViewToolbarBinding.VIEW_ID_INDICES);
                        final Toolbar toolbar = (Toolbar) bindings[1];
                        final TextView textView = (TextView) bindings[2];
                        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
                        final ViewToolbarBinding dataBinding = new ViewToolbarBinding(null, view, toolbar, textView, constraintLayout);
                        dataBinding.dirtyFlags = -1;
                        dataBinding.titleView.setTag(null);
                        view.setTag(R.id.dataBinding, dataBinding);
                        dataBinding.invalidateAll();
                        return dataBinding;
                    }
                    throw new IllegalArgumentException("The tag for view_toolbar is invalid. Received: " + tag);
                }

                // The pepper screen (PepperFragment).
                case 277: {
                    if ("layout/fragment_pepper_0".equals(tag)) {
                        // FragmentPepperBinding is built from the root, which must carry the
                        // fragment_pepper tag.
                        return new FragmentPepperBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pepper is invalid. Received: " + tag);
                }

                // The vertical home pager (VerticalPagerFragment).
                case 278: {
                    if ("layout/fragment_home_vertical_pager_0".equals(tag)) {
                        // The Impl class is built from the root once the tag names
                        // fragment_home_vertical_pager.
                        return new FragmentHomeVerticalPagerBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home_vertical_pager is invalid. Received: " + tag);
                }

                // This breaks to the final return, which gives the same null as an unmapped id.
                default: {
                    break;
                }

                }
            }

            }
        }

        // This is reached when the id is unmapped, or when its group has no case for it. A tag
        // mismatch never reaches it, because every mismatch throws.
        return null;

    }

    /**
     * These named indexes cover group 0 only. Each one must equal the value put for the same
     * layout in layoutIds. The later helpers use bare numbers for the same purpose.
     */
    private static final int LAYOUT_ACTIVITYDEVELOPER = 1;
    private static final int LAYOUT_ACTIVITYINTRO = 2;
    private static final int LAYOUT_ACTIVITYMAIN = 3;
    private static final int LAYOUT_FRAGMENTACHIEVEMENTCELEBRATIONDIALOG = 4;
    private static final int LAYOUT_FRAGMENTACHIEVEMENTDETAILS = 5;
    private static final int LAYOUT_FRAGMENTADDGIFTCARD = 6;
    private static final int LAYOUT_FRAGMENTADDPAYMENT = 7;
    private static final int LAYOUT_FRAGMENTADDREWARDS = 8;
    private static final int LAYOUT_FRAGMENTARRIVALDETAILS = 9;
    private static final int LAYOUT_FRAGMENTBAG = 10;
    private static final int LAYOUT_FRAGMENTCHECKOUT = 11;
    private static final int LAYOUT_FRAGMENTCHECKOUTDELIVERY = 12;
    private static final int LAYOUT_FRAGMENTCHECKOUTPICKUP = 13;
    private static final int LAYOUT_FRAGMENTCOMMITMENT = 14;
    private static final int LAYOUT_FRAGMENTDELIVERYFORM = 15;
    private static final int LAYOUT_FRAGMENTDELIVERYLIST = 16;
    private static final int LAYOUT_FRAGMENTDEVBUTTONS = 17;
    private static final int LAYOUT_FRAGMENTDEVBUTTONSV2 = 18;
    private static final int LAYOUT_FRAGMENTDEVCOMPONENTS = 19;
    private static final int LAYOUT_FRAGMENTDEVERROR = 20;
    private static final int LAYOUT_FRAGMENTDEVHEALTH = 21;
    private static final int LAYOUT_FRAGMENTDEVHOME = 22;
    private static final int LAYOUT_FRAGMENTDEVLOTTIE = 23;
    private static final int LAYOUT_FRAGMENTDEVMEALBUILDERWIDGETS = 24;
    private static final int LAYOUT_FRAGMENTDEVRADIOGROUPS = 25;
    private static final int LAYOUT_FRAGMENTDEVTEXTINPUTS = 26;
    private static final int LAYOUT_FRAGMENTDEVTEXTLABELS = 27;
    private static final int LAYOUT_FRAGMENTDEVTOOLBAR = 28;
    private static final int LAYOUT_FRAGMENTDIETARY = 29;
    private static final int LAYOUT_FRAGMENTEMAILMARKETING = 30;
    private static final int LAYOUT_FRAGMENTEPOP = 31;
    private static final int LAYOUT_FRAGMENTEXTRADETAILS = 32;
    private static final int LAYOUT_FRAGMENTEXTRAS = 33;
    private static final int LAYOUT_FRAGMENTEXTRASONBOARDING = 34;
    private static final int LAYOUT_FRAGMENTEXTRASTERMSANDCONDITIONS = 35;
    private static final int LAYOUT_FRAGMENTFEATUREFLAGS = 36;
    private static final int LAYOUT_FRAGMENTFEATURED = 37;
    private static final int LAYOUT_FRAGMENTFEEDBACK = 38;
    private static final int LAYOUT_FRAGMENTFEEDBACKCONFIRMATION = 39;
    private static final int LAYOUT_FRAGMENTFINDRESTAURANT = 40;
    private static final int LAYOUT_FRAGMENTFINDRESTAURANTTABS = 41;
    private static final int LAYOUT_FRAGMENTFOODPRINT = 42;
    private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 43;
    private static final int LAYOUT_FRAGMENTFORGOTPASSWORDCONFIRMATION = 44;
    private static final int LAYOUT_FRAGMENTFORGOTPASSWORDSETNEWPASSWORD = 45;
    private static final int LAYOUT_FRAGMENTFULLSCREENERROR = 46;
    private static final int LAYOUT_FRAGMENTHOME = 47;
    private static final int LAYOUT_FRAGMENTLEADERBOARDLANDINGPAGE = 48;
    private static final int LAYOUT_FRAGMENTLEAVEREWARDS = 49;
    /**
     * 50 is the last index of group 0, and 51 belongs to createLayoutBinding.
     */
    private static final int LAYOUT_FRAGMENTLIFESTYLE = 50;

    /**
     * Maps a layout id to a freshly built binding for an inflated root view. Each case first checks
     * that the root's tag names the expected layout, so a view inflated from some other layout fails
     * loudly instead of being cast to the wrong view types.
     */
    // Builds the binding for a layout id after checking the root view's layout tag.
    public static ViewDataBinding getBindingForLayout(int layoutId, View view, Object tag) {
        // Each case either returns a binding or throws. Only an index outside 1 to 50 reaches
        // default and gets null.
        switch (layoutId) {
            case LAYOUT_ACTIVITYDEVELOPER: {
                // The guard throws first, so the build below stays unindented. It behaves the same
                // as the positive check used in other cases.
                if (!"layout/activity_developer_0".equals(tag)) {
                    // StringUtils.concat receives the tag first and the fixed prefix second, and
                    // its result becomes the exception message.
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for activity_developer is invalid. Received: "));
                }
                // Three slots are mapped with ActivityDeveloperBinding.INCLUDES, so slot 1 comes
                // back as an included layout's binding rather than a View, hence the
                // IncludeLayoutBinding cast. Slot 0 is the root and slot 2 a ProgressView.
                Object[] views = ViewLookup.mapBindings(view, 3, ActivityDeveloperBinding.INCLUDES, ActivityDeveloperBinding.VIEWS_WITH_IDS);
                ConstraintLayout layout = (ConstraintLayout) views[0];
                ProgressView progressView = (ProgressView) views[2];
                IncludeLayoutBinding includedLayout = (IncludeLayoutBinding) views[1];
                ActivityDeveloperBinding binding = new ActivityDeveloperBinding(null, view, layout, progressView, includedLayout);
                // -1L sets all 64 bits of the long mask.
                binding.dirtyFlags = -1L;
                binding.container.setTag(null);
                // The included binding is read back from the field, so the link uses what the
                // constructor stored. When it is null, no link is made.
                ViewDataBinding included = binding.includedBinding;
                if (included != null) {
                    ContainedBindings.link(binding, included);
                }
                view.setTag(R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ACTIVITYINTRO: {
                if (!"layout/activity_intro_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for activity_intro is invalid. Received: "));
                }
                // This has the same three-slot shape as activity_developer, with
                // ActivityIntroBinding's own include and id tables.
                Object[] views = ViewLookup.mapBindings(view, 3, ActivityIntroBinding.INCLUDES, ActivityIntroBinding.VIEWS_WITH_IDS);
                ConstraintLayout layout = (ConstraintLayout) views[0];
                ProgressView progressView = (ProgressView) views[2];
                IncludeLayoutBinding includedLayout = (IncludeLayoutBinding) views[1];
                ActivityIntroBinding binding = new ActivityIntroBinding(null, view, layout, progressView, includedLayout);
                binding.dirtyFlags = -1L;
                binding.container.setTag(null);
                ViewDataBinding included = binding.includedBinding;
                if (included != null) {
                    ContainedBindings.link(binding, included);
                }
                view.setTag(R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ACTIVITYMAIN: {
                if (!"layout/activity_main_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for activity_main is invalid. Received: "));
                }
                // Five slots are mapped: the root in slot 0, the include's binding in slot 1,
                // ComposeViews in slots 3 and 2, and a ProgressView in slot 4. The ComposeViews go
                // to the constructor as 3 then 2.
                Object[] views = ViewLookup.mapBindings(view, 5, ActivityMainBinding2.INCLUDES, ActivityMainBinding2.VIEWS_WITH_IDS);
                ComposeView firstComposeView = (ComposeView) views[3];
                ComposeView secondComposeView = (ComposeView) views[2];
                ConstraintLayout layout = (ConstraintLayout) views[0];
                ProgressView progressView = (ProgressView) views[4];
                IncludeLayoutBinding includedLayout = (IncludeLayoutBinding) views[1];
                ActivityMainBinding2 binding = new ActivityMainBinding2(null, view, firstComposeView, secondComposeView, layout, progressView, includedLayout);
                binding.dirtyFlags = -1L;
                binding.container.setTag(null);
                ViewDataBinding included = binding.includedBinding;
                if (included != null) {
                    ContainedBindings.link(binding, included);
                }
                view.setTag(R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTACHIEVEMENTCELEBRATIONDIALOG: {
                if ("layout/fragment_achievement_celebration_dialog_0".equals(tag)) {
                    // FragmentAchievementCelebrationDialogBinding is built from the root alone,
                    // with the positive form of the tag check.
                    return new FragmentAchievementCelebrationDialogBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_achievement_celebration_dialog is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTACHIEVEMENTDETAILS: {
                if (!"layout/fragment_achievement_details_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_achievement_details is invalid. Received: "));
                }
                // Ten slots are mapped: the ScrollView root in slot 0, TextViews in slots 1, 3, 4
                // and 9, an ImageView in slot 2, a button in slot 5 and Guidelines in slots 6 to
                // 8. The constructor takes the button, the image and the texts from slots 4, 3 and
                // 1.
                Object[] views = ViewLookup.mapBindings(view, 10, null, RewardsAchievementBinding.viewIndexById);
                ChipotleButtonV2 button = (ChipotleButtonV2) views[5];
                Guideline firstGuideline = (Guideline) views[8];
                Guideline secondGuideline = (Guideline) views[7];
                Guideline thirdGuideline = (Guideline) views[6];
                ImageView image = (ImageView) views[2];
                TextView bodyText = (TextView) views[4];
                TextView subtitleText = (TextView) views[3];
                TextView titleText = (TextView) views[1];
                TextView footerText = (TextView) views[9];
                RewardsAchievementBinding binding = new RewardsAchievementBinding(null, view, button, image, bodyText, subtitleText, titleText);
                // This binding's mask is mDirtyFlags, and six views are cleared below through
                // casts on its fields.
                binding.mDirtyFlags = -1L;
                ((ChipotleButtonV2) binding.button).setTag(null);
                ((ImageView) binding.badgeImage).setTag(null);
                ((ScrollView) views[0]).setTag(null);
                ((TextView) binding.descriptionText).setTag(null);
                ((TextView) binding.dateTextView).setTag(null);
                ((TextView) binding.titleText).setTag(null);
                view.setTag(R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTADDGIFTCARD: {
                if ("layout/fragment_add_gift_card_0".equals(tag)) {
                    // The gift card form is built as TextInputFormBinding from the root.
                    return new TextInputFormBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_add_gift_card is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTADDPAYMENT: {
                if (!"layout/fragment_add_payment_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_add_payment is invalid. Received: "));
                }
                // Two slots are mapped: the ConstraintLayout root in slot 0 and a WebView in slot
                // 1, found through sViewsWithIds.
                Object[] views = ViewLookup.mapBindings(view, 2, null, WebViewBinding.sViewsWithIds);
                WebView webView = (WebView) views[1];
                WebViewBinding binding = new WebViewBinding(null, view, webView);
                binding.mDirtyFlags = -1L;
                ((ConstraintLayout) views[0]).setTag(null);
                view.setTag(R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTADDREWARDS: {
                if ("layout/fragment_add_rewards_0".equals(tag)) {
                    return new RewardCodeInputBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_add_rewards is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTARRIVALDETAILS: {
                if ("layout/fragment_arrival_details_0".equals(tag)) {
                    // ArrivalDetailsBinding, BagOrderBinding and the checkout bindings that follow
                    // are each built from the root and map their own views.
                    return new ArrivalDetailsBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_arrival_details is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTBAG: {
                if ("layout/fragment_bag_0".equals(tag)) {
                    return new BagOrderBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_bag is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTCHECKOUT: {
                if ("layout/fragment_checkout_0".equals(tag)) {
                    return new FragmentCheckoutBinding2(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_checkout is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTCHECKOUTDELIVERY: {
                if ("layout/fragment_checkout_delivery_0".equals(tag)) {
                    return new CheckoutDeliveryFragmentBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_checkout_delivery is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTCHECKOUTPICKUP: {
                if ("layout/fragment_checkout_pickup_0".equals(tag)) {
                    return new FragmentCheckoutPickupBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_checkout_pickup is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTCOMMITMENT: {
                if (!"layout/fragment_commitment_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_commitment is invalid. Received: "));
                }
                // Four slots are mapped: an ImageView in slot 1, TextViews in slots 3 and 2, and
                // the root in slot 0. These are the same positions row_rewards_store_offers_types
                // uses with variant 3.
                Object[] views = ViewLookup.mapBindings(view, 4, null, null);
                ImageView image = (ImageView) views[1];
                TextView primaryText = (TextView) views[3];
                TextView secondaryText = (TextView) views[2];
                // CardItemBinding is built here with 0.
                CardItemBinding binding = new CardItemBinding(null, view, image, primaryText, secondaryText, 0);
                binding.setMDirtyFlags(-1L);
                ((ImageView) binding.getViewFirstVM()).setTag(null);
                ((ConstraintLayout) views[0]).setTag(null);
                ((TextView) binding.getViewSecondVM()).setTag(null);
                ((TextView) binding.getViewThirdVM()).setTag(null);
                view.setTag(R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTDELIVERYFORM: {
                if ("layout/fragment_delivery_form_0".equals(tag)) {
                    return new FragmentDeliveryFormBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_delivery_form is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTDELIVERYLIST: {
                if ("layout/fragment_delivery_list_0".equals(tag)) {
                    // fragment_delivery_list is built as DeliveryProgressBinding, so the class
                    // name does not follow the layout.
                    return new DeliveryProgressBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_delivery_list is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTDEVBUTTONS: {
                if ("layout/fragment_dev_buttons_0".equals(tag)) {
                    return new FragmentDevButtonsBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_dev_buttons is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTDEVBUTTONSV2: {
                if ("layout/fragment_dev_buttons_v2_0".equals(tag)) {
                    // The second dev buttons screen uses CheckoutButtonsBinding rather than
                    // FragmentDevButtonsBinding.
                    return new CheckoutButtonsBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_dev_buttons_v2 is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTDEVCOMPONENTS: {
                if (!"layout/fragment_dev_components_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_dev_components is invalid. Received: "));
                }
                // Two slots are mapped: the root in slot 0 and a RecyclerView in slot 1 found by
                // id. The root is a ConstraintLayout here, but a FrameLayout for
                // fragment_dev_error, fragment_dev_health and fragment_dev_toolbar, so the root
                // cast differs between these otherwise matching cases.
                Object[] views = ViewLookup.mapBindings(view, 2, null, FragmentDevComponentsBinding.VIEWS_WITH_IDS);
                RecyclerView recyclerView = (RecyclerView) views[1];
                FragmentDevComponentsBinding binding = new FragmentDevComponentsBinding(null, view, recyclerView);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) views[0]).setTag(null);
                view.setTag(R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTDEVERROR: {
                if (!"layout/fragment_dev_error_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_dev_error is invalid. Received: "));
                }
                // This matches fragment_dev_components except that its root is a FrameLayout.
                Object[] views = ViewLookup.mapBindings(view, 2, null, FragmentDevErrorBinding.VIEWS_WITH_IDS);
                RecyclerView recyclerView = (RecyclerView) views[1];
                FragmentDevErrorBinding binding = new FragmentDevErrorBinding(null, view, recyclerView);
                binding.dirtyFlags = -1L;
                ((FrameLayout) views[0]).setTag(null);
                view.setTag(R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTDEVHEALTH: {
                if (!"layout/fragment_dev_health_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_dev_health is invalid. Received: "));
                }
                // This is the same two-slot RecyclerView shape, built into HealthStatusBinding
                // with a FrameLayout root.
                Object[] views = ViewLookup.mapBindings(view, 2, null, HealthStatusBinding.indexByViewId);
                RecyclerView recyclerView = (RecyclerView) views[1];
                HealthStatusBinding binding = new HealthStatusBinding(null, view, recyclerView);
                binding.dirtyFlags = -1L;
                ((FrameLayout) views[0]).setTag(null);
                view.setTag(R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTDEVHOME: {
                if (!"layout/fragment_dev_home_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_dev_home is invalid. Received: "));
                }
                // This is the same two-slot shape with a ConstraintLayout root, built into
                // ActionsBinding.
                Object[] views = ViewLookup.mapBindings(view, 2, null, ActionsBinding.VIEWS_WITH_IDS);
                RecyclerView recyclerView = (RecyclerView) views[1];
                ActionsBinding binding = new ActionsBinding(null, view, recyclerView);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) views[0]).setTag(null);
                view.setTag(R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTDEVLOTTIE: {
                if (!"layout/fragment_dev_lottie_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_dev_lottie is invalid. Received: "));
                }
                // This is again a RecyclerView in slot 1 under a ConstraintLayout root, built into
                // FragmentDevLottieBinding2.
                Object[] views = ViewLookup.mapBindings(view, 2, null, FragmentDevLottieBinding2.ID_MAP);
                RecyclerView recyclerView = (RecyclerView) views[1];
                FragmentDevLottieBinding2 binding = new FragmentDevLottieBinding2(null, view, recyclerView);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) views[0]).setTag(null);
                view.setTag(R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTDEVMEALBUILDERWIDGETS: {
                if ("layout/fragment_dev_meal_builder_widgets_0".equals(tag)) {
                    // OrderingItemBinding is built with 0, the lowest of its eight variant
                    // numbers.
                    return new OrderingItemBinding(view, 0);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_dev_meal_builder_widgets is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTDEVRADIOGROUPS: {
                if (!"layout/fragment_dev_radio_groups_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_dev_radio_groups is invalid. Received: "));
                }
                // Four slots are mapped: the root in slot 0 and RadioGroups in slots 1, 3 and 2.
                // The binding is built from the root alone (0, view, null), and only the root's
                // tag is cleared.
                Object[] views = ViewLookup.mapBindings(view, 4, null, FragmentDevRadioGroupsBinding.VIEWS_WITH_IDS);
                RadioGroup firstGroup = (RadioGroup) views[1];
                RadioGroup secondGroup = (RadioGroup) views[3];
                RadioGroup thirdGroup = (RadioGroup) views[2];
                FragmentDevRadioGroupsBinding binding = new FragmentDevRadioGroupsBinding(0, view, null);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) views[0]).setTag(null);
                view.setTag(R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTDEVTEXTINPUTS: {
                if ("layout/fragment_dev_text_inputs_0".equals(tag)) {
                    return new ExampleTextInputBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_dev_text_inputs is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTDEVTEXTLABELS: {
                if ("layout/fragment_dev_text_labels_0".equals(tag)) {
                    // FragmentDevTextLabelsBinding is built with 0. row_lottie uses 1 and
                    // row_preferences_selection_state uses 2.
                    return new FragmentDevTextLabelsBinding(view, 0);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_dev_text_labels is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTDEVTOOLBAR: {
                if (!"layout/fragment_dev_toolbar_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_dev_toolbar is invalid. Received: "));
                }
                // This is the RecyclerView shape under a FrameLayout root. ActionListBinding names
                // its mask mDirtyFlags.
                Object[] views = ViewLookup.mapBindings(view, 2, null, ActionListBinding.sViewsWithIds);
                RecyclerView recyclerView = (RecyclerView) views[1];
                ActionListBinding binding = new ActionListBinding(null, view, recyclerView);
                binding.mDirtyFlags = -1L;
                ((FrameLayout) views[0]).setTag(null);
                view.setTag(R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTDIETARY: {
                if ("layout/fragment_dietary_0".equals(tag)) {
                    return new DietaryFragmentBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_dietary is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTEMAILMARKETING: {
                if ("layout/fragment_email_marketing_0".equals(tag)) {
                    return new FragmentEmailMarketingBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_email_marketing is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTEPOP: {
                if ("layout/fragment_epop_0".equals(tag)) {
                    // fragment_epop is built as MessageListBinding, and row_epop at 137 uses
                    // CardItemBinding.
                    return new MessageListBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_epop is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTEXTRADETAILS: {
                if ("layout/fragment_extra_details_0".equals(tag)) {
                    return new AchievementBadgeBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_extra_details is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTEXTRAS: {
                if ("layout/fragment_extras_0".equals(tag)) {
                    return new FragmentExtrasBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_extras is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTEXTRASONBOARDING: {
                if (!"layout/fragment_extras_on_boarding_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_extras_on_boarding is invalid. Received: "));
                }
                // Four slots are mapped: a Guideline in slot 1, a ViewPager2 in slot 2, a
                // PagerIndicator in slot 3 and the root in slot 0. Only the indicator and the
                // pager reach GuideBinding.
                Object[] views = ViewLookup.mapBindings(view, 4, null, GuideBinding.VIEW_IDS);
                Guideline guideline = (Guideline) views[1];
                PagerIndicator indicator = (PagerIndicator) views[3];
                ViewPager2 pager = (ViewPager2) views[2];
                GuideBinding binding = new GuideBinding(null, view, indicator, pager);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) views[0]).setTag(null);
                view.setTag(R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTEXTRASTERMSANDCONDITIONS: {
                if (!"layout/fragment_extras_terms_and_conditions_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_extras_terms_and_conditions is invalid. Received: "));
                }
                // Five slots are mapped: TextViews in slots 1, 2 and 4, a Guideline in slot 3, and
                // the root in slot 0. Only the body text from slot 2 and the title from slot 1 are
                // passed.
                Object[] views = ViewLookup.mapBindings(view, 5, null, FragmentExtrasTermsAndConditionsBinding.VIEWS_WITH_IDS);
                Guideline guideline = (Guideline) views[3];
                TextView bodyText = (TextView) views[2];
                TextView titleText = (TextView) views[1];
                TextView footerText = (TextView) views[4];
                FragmentExtrasTermsAndConditionsBinding binding = new FragmentExtrasTermsAndConditionsBinding(null, view, bodyText, titleText);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) views[0]).setTag(null);
                ((TextView) binding.bodyText).setTag(null);
                ((TextView) binding.titleText).setTag(null);
                view.setTag(R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTFEATUREFLAGS: {
                if (!"layout/fragment_feature_flags_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_feature_flags is invalid. Received: "));
                }
                Object[] views = ViewLookup.mapBindings(view, 2, null, FragmentFeatureFlagsBinding2.VIEWS_WITH_IDS);
                RecyclerView recyclerView = (RecyclerView) views[1];
                FragmentFeatureFlagsBinding2 binding = new FragmentFeatureFlagsBinding2(null, view, recyclerView);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) views[0]).setTag(null);
                view.setTag(R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTFEATURED: {
                if ("layout/fragment_featured_0".equals(tag)) {
                    // fragment_featured is built as ViewBindingImpl from the root.
                    return new ViewBindingImpl(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_featured is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTFEEDBACK: {
                if ("layout/fragment_feedback_0".equals(tag)) {
                    return new FragmentFeedbackBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_feedback is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTFEEDBACKCONFIRMATION: {
                if ("layout/fragment_feedback_confirmation_0".equals(tag)) {
                    return new FeedbackReminderBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_feedback_confirmation is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTFINDRESTAURANT: {
                if ("layout/fragment_find_restaurant_0".equals(tag)) {
                    return new OrderSearchBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_find_restaurant is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTFINDRESTAURANTTABS: {
                if (!"layout/fragment_find_restaurant_tabs_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_find_restaurant_tabs is invalid. Received: "));
                }
                // Five slots are mapped: the root in slot 0, Views in slots 1 and 2, a
                // SegmentControl in slot 3 and a ViewPager2 in slot 4. The constructor order is 3,
                // 0, 1, 2, 4.
                Object[] views = ViewLookup.mapBindings(view, 5, null, FragmentFindRestaurantTabsBinding.VIEWS_WITH_IDS);
                SegmentControl control = (SegmentControl) views[3];
                ConstraintLayout layout = (ConstraintLayout) views[0];
                View firstView = (View) views[1];
                View secondView = (View) views[2];
                ViewPager2 pager = (ViewPager2) views[4];
                FragmentFindRestaurantTabsBinding binding = new FragmentFindRestaurantTabsBinding(null, view, control, layout, firstView, secondView, pager);
                binding.dirtyFlags = -1L;
                // container holds the slot 0 root here, and it is the only tag cleared.
                binding.container.setTag(null);
                view.setTag(R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTFOODPRINT: {
                if ("layout/fragment_foodprint_0".equals(tag)) {
                    return new FragmentFoodprintBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_foodprint is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTFORGOTPASSWORD: {
                if ("layout/fragment_forgot_password_0".equals(tag)) {
                    return new FragmentForgotPasswordBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_forgot_password is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTFORGOTPASSWORDCONFIRMATION: {
                if ("layout/fragment_forgot_password_confirmation_0".equals(tag)) {
                    return new EmailConfirmationBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_forgot_password_confirmation is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTFORGOTPASSWORDSETNEWPASSWORD: {
                if ("layout/fragment_forgot_password_set_new_password_0".equals(tag)) {
                    return new FragmentForgotPasswordSetNewPasswordBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_forgot_password_set_new_password is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTFULLSCREENERROR: {
                if ("layout/fragment_full_screen_error_0".equals(tag)) {
                    // The full-screen error layout is built as SignInFragmentBinding. Only this
                    // case links them.
                    return new SignInFragmentBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_full_screen_error is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTHOME: {
                if (!"layout/fragment_home_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_home is invalid. Received: "));
                }
                // Seven slots are mapped through RewardsBinding.VIEW_IDS: the root in slot 0, a
                // Guideline in slot 1, ComposeViews in slots 4 and 2, a ProgressView in slot 5, a
                // celebration view in slot 6 and a tracker view in slot 3. Everything except the
                // Guideline is passed.
                Object[] views = ViewLookup.mapBindings(view, 7, null, RewardsBinding.VIEW_IDS);
                ConstraintLayout layout = (ConstraintLayout) views[0];
                ComposeView firstComposeView = (ComposeView) views[4];
                Guideline guideline = (Guideline) views[1];
                ComposeView secondComposeView = (ComposeView) views[2];
                ProgressView progressView = (ProgressView) views[5];
                RewardsCelebrationView celebrationView = (RewardsCelebrationView) views[6];
                RewardsTrackerView trackerView = (RewardsTrackerView) views[3];
                RewardsBinding binding = new RewardsBinding(null, view, layout, firstComposeView, secondComposeView, progressView, celebrationView, trackerView);
                binding.dirtyFlags = -1L;
                // Only the root, held in layout, has its tag cleared.
                binding.layout.setTag(null);
                view.setTag(R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTLEADERBOARDLANDINGPAGE: {
                if (!"layout/fragment_leaderboard_landing_page_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_leaderboard_landing_page is invalid. Received: "));
                }
                // Two slots are mapped: the root in slot 0 and a ComposeView in slot 1. The
                // binding is built from the root alone, and only slot 0's tag is cleared.
                Object[] views = ViewLookup.mapBindings(view, 2, null, FragmentLeaderboardLandingPageBinding.VIEWS_WITH_IDS);
                ComposeView composeView = (ComposeView) views[1];
                FragmentLeaderboardLandingPageBinding binding = new FragmentLeaderboardLandingPageBinding(0, view, null);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) views[0]).setTag(null);
                view.setTag(R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTLEAVEREWARDS: {
                if ("layout/fragment_leave_rewards_0".equals(tag)) {
                    // fragment_leave_rewards is built as OptionDialogBinding from the root.
                    return new OptionDialogBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_leave_rewards is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTLIFESTYLE: {
                if ("layout/fragment_lifestyle_0".equals(tag)) {
                    return new FragmentLifestyleBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_lifestyle is invalid. Received: "));
            }
            // Any index outside 1 to 50 gets null. getDataBinder calls this method only for that
            // range.
            default:
                return null;
        }
    }

    /**
     * This builds bindings for indexes 51 to 100, with the same check-then-build shape as
     * getBindingForLayout but bare numbers as labels. The parameter is an internal index, not a
     * resource id, despite its name. Any other value returns null.
     */
    public static ViewDataBinding createLayoutBinding(int layoutLayoutResId, View view, Object tag) {
        // The cases have no braces, so every case shares one scope. Locals declared after a guard
        // therefore carry a per-case prefix such as noNetworkViews or nutritionViews, and reusing
        // a name would not compile. Each case ends in a return or a throw, so none falls through.
        switch (layoutLayoutResId) {
            case  51:
                if ("layout/fragment_log_in_0".equals(tag)) {
                    // LoginFormBinding is built from the root for fragment_log_in.
                    return new LoginFormBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_log_in is invalid. Received: "));
            case  52:
                if ("layout/fragment_meal_builder_0".equals(tag)) {
                    return new ReorderEntreeBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_meal_builder is invalid. Received: "));
            case  53:
                if ("layout/fragment_my_reward_details_0".equals(tag)) {
                    // RewardDetailBindingImpl is built from the root for the reward details
                    // screen.
                    return new RewardDetailBindingImpl(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_my_reward_details is invalid. Received: "));
            case  54:
                if ("layout/fragment_nested_group_meal_selector_0".equals(tag)) {
                    return new FragmentNestedGroupMealSelectorBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_nested_group_meal_selector is invalid. Received: "));
            case  55:
                if (!"layout/fragment_no_network_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_no_network is invalid. Received: "));
                }
                // Six slots are mapped: the root in slot 0, a scan button view in slot 1, Lottie
                // views in slots 2 and 5, and TextViews in slots 3 and 4. Only the view in slot 1
                // goes to the constructor.
                Object[] noNetworkViews = ViewLookup.mapBindings(view, 6, null, FragmentNoNetworkBinding.viewsWithIds);
                TextView noNetworkText4 = (TextView) noNetworkViews[4];
                TextView noNetworkText3 = (TextView) noNetworkViews[3];
                LottieAnimationView noNetworkAnimation5 = (LottieAnimationView) noNetworkViews[5];
                LottieAnimationView noNetworkAnimation2 = (LottieAnimationView) noNetworkViews[2];
                FragmentNoNetworkBinding fragmentNoNetworkBinding = new FragmentNoNetworkBinding(null, view, (ScanFabView) noNetworkViews[1]);
                fragmentNoNetworkBinding.dirtyFlags = -1L;
                // noNetworkView is the slot 1 view. Its tag and the root's tag are the only two
                // cleared.
                fragmentNoNetworkBinding.noNetworkView.setTag(null);
                ((ConstraintLayout) noNetworkViews[0]).setTag(null);
                view.setTag(R.id.dataBinding, fragmentNoNetworkBinding);
                fragmentNoNetworkBinding.invalidateAll();
                return fragmentNoNetworkBinding;
            case  56:
                if (!"layout/fragment_nutrition_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_nutrition is invalid. Received: "));
                }
                // Thirty-four slots are mapped, the largest map in this mapper. They cover the
                // motion layout root in slot 0, a ConstraintLayout in slot 7, Guidelines, a
                // NestedScrollView in slot 6, a RecyclerView in slot 25 and many TextViews.
                Object[] nutritionViews = ViewLookup.mapBindings(view, 34, null, FragmentNutritionBinding.viewsWithIds);
                ConstraintLayout nutritionLayout7 = (ConstraintLayout) nutritionViews[7];
                Guideline nutritionGuideline10 = (Guideline) nutritionViews[10];
                Guideline nutritionGuideline9 = (Guideline) nutritionViews[9];
                Guideline nutritionGuideline8 = (Guideline) nutritionViews[8];
                Guideline nutritionGuideline3 = (Guideline) nutritionViews[3];
                NestedScrollView nutritionScroll6 = (NestedScrollView) nutritionViews[6];
                TextView nutritionText33 = (TextView) nutritionViews[33];
                TextView nutritionText12 = (TextView) nutritionViews[12];
                TextView nutritionText32 = (TextView) nutritionViews[32];
                TextView nutritionText26 = (TextView) nutritionViews[26];
                TextView nutritionText27 = (TextView) nutritionViews[27];
                TextView nutritionText30 = (TextView) nutritionViews[30];
                TextView nutritionText29 = (TextView) nutritionViews[29];
                TextView nutritionText4 = (TextView) nutritionViews[4];
                TextView nutritionText14 = (TextView) nutritionViews[14];
                TextView nutritionText11 = (TextView) nutritionViews[11];
                TextView nutritionText16 = (TextView) nutritionViews[16];
                TextView nutritionText20 = (TextView) nutritionViews[20];
                TextView nutritionText24 = (TextView) nutritionViews[24];
                TextView nutritionText31 = (TextView) nutritionViews[31];
                TextView nutritionText22 = (TextView) nutritionViews[22];
                TextView nutritionText18 = (TextView) nutritionViews[18];
                // The constructor takes slot 25, then TextViews 2 and 1, the motion root from slot
                // 0, then eight plain Views in the order 13, 5, 28, 15, 19, 23, 21, 17. The slots
                // read above go into locals only.
                FragmentNutritionBinding fragmentNutritionBinding = new FragmentNutritionBinding(null, view, (RecyclerView) nutritionViews[25], (TextView) nutritionViews[2], (TextView) nutritionViews[1], (ChipotleMotionLayout) nutritionViews[0], (View) nutritionViews[13], (View) nutritionViews[5], (View) nutritionViews[28], (View) nutritionViews[15], (View) nutritionViews[19], (View) nutritionViews[23], (View) nutritionViews[21], (View) nutritionViews[17]);
                fragmentNutritionBinding.dirtyFlags = -1L;
                // Only the two texts and the motion root have their tags cleared.
                fragmentNutritionBinding.titleText.setTag(null);
                fragmentNutritionBinding.subtitleText.setTag(null);
                fragmentNutritionBinding.motionLayout.setTag(null);
                view.setTag(R.id.dataBinding, fragmentNutritionBinding);
                fragmentNutritionBinding.invalidateAll();
                return fragmentNutritionBinding;
            case  57:
                if ("layout/fragment_order_status_0".equals(tag)) {
                    // OrderStatusFragmentBinding is built from the root for the order status
                    // screen.
                    return new OrderStatusFragmentBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_order_status is invalid. Received: "));
            case  58:
                if (!"layout/fragment_our_commitment_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_our_commitment is invalid. Received: "));
                }
                // Seven slots are mapped through PagerBinding.VIEW_INDEX_MAP: the root in slot 0,
                // TextViews in slots 1 to 4, a ViewPager2 in slot 5 and a PagerIndicator in slot
                // 6. The constructor takes 6, 1 and 5.
                Object[] commitmentViews = ViewLookup.mapBindings(view, 7, null, PagerBinding.VIEW_INDEX_MAP);
                TextView commitmentText4 = (TextView) commitmentViews[4];
                TextView commitmentText3 = (TextView) commitmentViews[3];
                TextView commitmentText2 = (TextView) commitmentViews[2];
                PagerBinding pagerBinding = new PagerBinding(null, view, (PagerIndicator) commitmentViews[6], (TextView) commitmentViews[1], (ViewPager2) commitmentViews[5]);
                pagerBinding.dirtyFlags = -1L;
                ((ConstraintLayout) commitmentViews[0]).setTag(null);
                pagerBinding.textView.setTag(null);
                view.setTag(R.id.dataBinding, pagerBinding);
                pagerBinding.invalidateAll();
                return pagerBinding;
            case  59:
                if ("layout/fragment_participant_bag_0".equals(tag)) {
                    return new FragmentParticipantBagBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_participant_bag is invalid. Received: "));
            case  60:
                if ("layout/fragment_participant_order_status_0".equals(tag)) {
                    // The participant order status screen is built as RewardAnimationBinding.
                    return new RewardAnimationBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_participant_order_status is invalid. Received: "));
            case  61:
                if ("layout/fragment_participant_welcome_0".equals(tag)) {
                    return new ViewJoinGroupOrderBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_participant_welcome is invalid. Received: "));
            case  62:
                if ("layout/fragment_payment_cards_0".equals(tag)) {
                    return new FragmentPaymentCardsBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_payment_cards is invalid. Received: "));
            case  63:
                if ("layout/fragment_personal_and_preferences_0".equals(tag)) {
                    // The personal details and preferences screen is built as PersonalInfoBinding.
                    return new PersonalInfoBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_personal_and_preferences is invalid. Received: "));
            case  64:
                if (!"layout/fragment_pick_up_list_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_pick_up_list is invalid. Received: "));
                }
                // Two slots are mapped: the root in slot 0 and a RecyclerView in slot 1, which is
                // passed first.
                Object[] pickUpListViews = ViewLookup.mapBindings(view, 2, null, FragmentPickUpListBinding.viewsWithIds);
                FragmentPickUpListBinding fragmentPickUpListBinding = new FragmentPickUpListBinding(null, view, (RecyclerView) pickUpListViews[1], (ConstraintLayout) pickUpListViews[0]);
                fragmentPickUpListBinding.dirtyFlags = -1L;
                fragmentPickUpListBinding.rootLayout.setTag(null);
                view.setTag(R.id.dataBinding, fragmentPickUpListBinding);
                fragmentPickUpListBinding.invalidateAll();
                return fragmentPickUpListBinding;
            case  65:
                if ("layout/fragment_pick_up_options_info_dialog_0".equals(tag)) {
                    return new FragmentPickUpOptionsInfoDialogBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_pick_up_options_info_dialog is invalid. Received: "));
            case  66:
                if ("layout/fragment_points_request_0".equals(tag)) {
                    return new FragmentPointsRequestBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_points_request is invalid. Received: "));
            case  67:
                if ("layout/fragment_points_request_details_0".equals(tag)) {
                    // The points request details screen uses CheckoutFormBindingImpl.
                    return new CheckoutFormBindingImpl(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_points_request_details is invalid. Received: "));
            case  68:
                if ("layout/fragment_points_request_finish_0".equals(tag)) {
                    // OrderSummaryBinding2 is built with 0 for the points request finish screen.
                    return new OrderSummaryBinding2(view, 0);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_points_request_finish is invalid. Received: "));
            case  69:
                if ("layout/fragment_points_request_intro_0".equals(tag)) {
                    return new FragmentPointsRequestIntroBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_points_request_intro is invalid. Received: "));
            case  70:
                if ("layout/fragment_points_request_search_0".equals(tag)) {
                    // The points request search screen uses SelectRestaurantBindingImpl.
                    return new SelectRestaurantBindingImpl(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_points_request_search is invalid. Received: "));
            case  71:
                if (!"layout/fragment_quick_rewards_host_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_quick_rewards_host is invalid. Received: "));
                }
                // There is one slot: the root, a FragmentContainerView, taken straight from the
                // mapped array without a local.
                FragmentContainerBinding fragmentContainerBinding = new FragmentContainerBinding(null, view, (FragmentContainerView) ViewLookup.mapBindings(view, 1, null, null)[0]);
                fragmentContainerBinding.dirtyFlags = -1L;
                fragmentContainerBinding.fragmentContainer.setTag(null);
                view.setTag(R.id.dataBinding, fragmentContainerBinding);
                fragmentContainerBinding.invalidateAll();
                return fragmentContainerBinding;
            case  72:
                if (!"layout/fragment_reward_quick_add_bottom_sheet_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_reward_quick_add_bottom_sheet is invalid. Received: "));
                }
                // Seven slots are mapped: the root in slot 0, a TextView in slot 1, Views in slots
                // 2 and 5, TextViews in slots 3 and 4, and a RecyclerView in slot 6. The
                // constructor order is 5, 6, 1, 2, 0.
                Object[] quickAddViews = ViewLookup.mapBindings(view, 7, null, OrderInfoBinding.VIEW_INDEX_MAP);
                TextView quickAddText4 = (TextView) quickAddViews[4];
                TextView quickAddText3 = (TextView) quickAddViews[3];
                OrderInfoBinding orderInfoBinding = new OrderInfoBinding(null, view, (View) quickAddViews[5], (RecyclerView) quickAddViews[6], (TextView) quickAddViews[1], (View) quickAddViews[2], (ConstraintLayout) quickAddViews[0]);
                orderInfoBinding.dirtyFlags = -1L;
                // The TextView and the root are the two views whose tags are cleared.
                orderInfoBinding.textView.setTag(null);
                orderInfoBinding.layout.setTag(null);
                view.setTag(R.id.dataBinding, orderInfoBinding);
                orderInfoBinding.invalidateAll();
                return orderInfoBinding;
            case  73:
                if ("layout/fragment_rewards_exchange_confirmation_0".equals(tag)) {
                    return new FragmentRewardsExchangeConfirmationBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_rewards_exchange_confirmation is invalid. Received: "));
            case  74:
                if ("layout/fragment_rewards_exchange_details_0".equals(tag)) {
                    return new RewardsExchangeDetailBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_rewards_exchange_details is invalid. Received: "));
            case  75:
                if ("layout/fragment_rewards_exchange_food_confirmation_0".equals(tag)) {
                    return new FragmentRewardsExchangeFoodConfirmationBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_rewards_exchange_food_confirmation is invalid. Received: "));
            case  76:
                if ("layout/fragment_rewards_exchange_home_0".equals(tag)) {
                    return new RewardsExchangeBinding2(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_rewards_exchange_home is invalid. Received: "));
            case  77:
                if ("layout/fragment_rewards_exchange_terms_0".equals(tag)) {
                    return new FragmentRewardsExchangeTermsBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_rewards_exchange_terms is invalid. Received: "));
            case  78:
                if (!"layout/fragment_rewards_explainer_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_rewards_explainer is invalid. Received: "));
                }
                // Thirteen slots are mapped: the motion root in slot 0, an ImageView in slot 1,
                // TextViews in slots 2, 3, 4, 6, 8 and 9, Views in slots 5, 7 and 11, a Guideline
                // in slot 10, and a NestedScrollView in slot 12. All but the Guideline go to the
                // constructor.
                Object[] explainerViews = ViewLookup.mapBindings(view, 13, null, FragmentRewardsExplainerBinding.viewsWithIds);
                Guideline explainerGuideline10 = (Guideline) explainerViews[10];
                FragmentRewardsExplainerBinding fragmentRewardsExplainerBinding = new FragmentRewardsExplainerBinding(null, view, (ImageView) explainerViews[1], (NestedScrollView) explainerViews[12], (TextView) explainerViews[2], (TextView) explainerViews[9], (TextView) explainerViews[3], (TextView) explainerViews[8], (TextView) explainerViews[6], (TextView) explainerViews[4], (ChipotleMotionLayout) explainerViews[0], (View) explainerViews[11], (View) explainerViews[5], (View) explainerViews[7]);
                fragmentRewardsExplainerBinding.dirtyFlags = -1L;
                // Ten fields are cleared here: the image, six texts, the motion root and two
                // Views. The NestedScrollView and the View from slot 11 keep their tags.
                fragmentRewardsExplainerBinding.guideImageIv.setTag(null);
                fragmentRewardsExplainerBinding.rewardsExplainersTitle.setTag(null);
                fragmentRewardsExplainerBinding.rewardsExplainersDetail.setTag(null);
                fragmentRewardsExplainerBinding.rewardsExplainersBody.setTag(null);
                fragmentRewardsExplainerBinding.rewardsExplainersCta.setTag(null);
                fragmentRewardsExplainerBinding.rewardsExplainersFooter.setTag(null);
                fragmentRewardsExplainerBinding.tvDisclosures.setTag(null);
                fragmentRewardsExplainerBinding.chipotleMotionLayout.setTag(null);
                fragmentRewardsExplainerBinding.viewFooter.setTag(null);
                fragmentRewardsExplainerBinding.viewUnderImageSpace.setTag(null);
                view.setTag(R.id.dataBinding, fragmentRewardsExplainerBinding);
                fragmentRewardsExplainerBinding.invalidateAll();
                return fragmentRewardsExplainerBinding;
            case  79:
                if ("layout/fragment_rewards_explainer_faq_0".equals(tag)) {
                    return new RewardsFaqBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_rewards_explainer_faq is invalid. Received: "));
            case  80:
                if (!"layout/fragment_rewards_explainer_welcome_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_rewards_explainer_welcome is invalid. Received: "));
                }
                // Sixteen slots are mapped. The constructor takes only the NestedScrollView from
                // slot 6, the TextView from slot 1, the motion root from slot 0 and the View from
                // slot 3.
                Object[] welcomeViews = ViewLookup.mapBindings(view, 16, null, FragmentRewardsExplainerWelcomeBinding.viewsWithIds);
                Guideline welcomeGuideline2 = (Guideline) welcomeViews[2];
                ImageView welcomeImage4 = (ImageView) welcomeViews[4];
                ImageView welcomeImage13 = (ImageView) welcomeViews[13];
                ImageView welcomeImage11 = (ImageView) welcomeViews[11];
                ImageView welcomeImage7 = (ImageView) welcomeViews[7];
                ImageView welcomeImage9 = (ImageView) welcomeViews[9];
                TextView welcomeText5 = (TextView) welcomeViews[5];
                TextView welcomeText14 = (TextView) welcomeViews[14];
                TextView welcomeText12 = (TextView) welcomeViews[12];
                TextView welcomeText8 = (TextView) welcomeViews[8];
                TextView welcomeText10 = (TextView) welcomeViews[10];
                Guideline welcomeGuideline15 = (Guideline) welcomeViews[15];
                FragmentRewardsExplainerWelcomeBinding fragmentRewardsExplainerWelcomeBinding = new FragmentRewardsExplainerWelcomeBinding(null, view, (NestedScrollView) welcomeViews[6], (TextView) welcomeViews[1], (ChipotleMotionLayout) welcomeViews[0], (View) welcomeViews[3]);
                fragmentRewardsExplainerWelcomeBinding.dirtyFlags = -1L;
                // Only the title and the motion root are cleared.
                fragmentRewardsExplainerWelcomeBinding.titleText.setTag(null);
                fragmentRewardsExplainerWelcomeBinding.motionLayout.setTag(null);
                view.setTag(R.id.dataBinding, fragmentRewardsExplainerWelcomeBinding);
                fragmentRewardsExplainerWelcomeBinding.invalidateAll();
                return fragmentRewardsExplainerWelcomeBinding;
            case  81:
                if ("layout/fragment_rewards_history_0".equals(tag)) {
                    return new FragmentRewardsHistoryBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_rewards_history is invalid. Received: "));
            case  82:
                if ("layout/fragment_rewards_onboarding_0".equals(tag)) {
                    return new FragmentRewardsOnboardingBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_rewards_onboarding is invalid. Received: "));
            case  83:
                if ("layout/fragment_rewards_store_onboarding_0".equals(tag)) {
                    return new FragmentRewardsStoreOnboardingBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_rewards_store_onboarding is invalid. Received: "));
            case  84:
                if ("layout/fragment_rewards_store_onboarding_explainer_0".equals(tag)) {
                    return new RewardsExplainerBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_rewards_store_onboarding_explainer is invalid. Received: "));
            case  85:
                if (!"layout/fragment_rewards_store_onboarding_pager_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_rewards_store_onboarding_pager is invalid. Received: "));
                }
                // Two slots are mapped with no id table: the root in slot 0 and a ViewPager2 in
                // slot 1. Both were found by tag, so both are cleared below.
                Object[] onboardingPagerViews = ViewLookup.mapBindings(view, 2, null, null);
                FragmentRewardsStoreOnboardingPagerBinding fragmentRewardsStoreOnboardingPagerBinding = new FragmentRewardsStoreOnboardingPagerBinding(null, view, (ConstraintLayout) onboardingPagerViews[0], (ViewPager2) onboardingPagerViews[1]);
                fragmentRewardsStoreOnboardingPagerBinding.dirtyFlags = -1L;
                fragmentRewardsStoreOnboardingPagerBinding.rootLayout.setTag(null);
                fragmentRewardsStoreOnboardingPagerBinding.vpPager.setTag(null);
                view.setTag(R.id.dataBinding, fragmentRewardsStoreOnboardingPagerBinding);
                fragmentRewardsStoreOnboardingPagerBinding.invalidateAll();
                return fragmentRewardsStoreOnboardingPagerBinding;
            case  86:
                if (!"layout/fragment_sample_dialog_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_sample_dialog is invalid. Received: "));
                }
                // Four slots are mapped: the root in slot 0, an ImageView in slot 1, and TextViews
                // in slots 2 and 3. Only the root reaches the constructor.
                Object[] sampleDialogViews = ViewLookup.mapBindings(view, 4, null, FragmentSampleDialogBinding.viewsWithIds);
                ImageView sampleDialogImage1 = (ImageView) sampleDialogViews[1];
                TextView sampleDialogText2 = (TextView) sampleDialogViews[2];
                TextView sampleDialogText3 = (TextView) sampleDialogViews[3];
                FragmentSampleDialogBinding fragmentSampleDialogBinding = new FragmentSampleDialogBinding(null, view, (ConstraintLayout) sampleDialogViews[0]);
                fragmentSampleDialogBinding.dirtyFlags = -1L;
                fragmentSampleDialogBinding.rootLayout.setTag(null);
                view.setTag(R.id.dataBinding, fragmentSampleDialogBinding);
                fragmentSampleDialogBinding.invalidateAll();
                return fragmentSampleDialogBinding;
            case  87:
                if (!"layout/fragment_scan_fab_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_scan_fab is invalid. Received: "));
                }
                // Four slots are mapped: a FrameLayout root in slot 0, a ConstraintLayout in slot
                // 1, a Guideline in slot 2 and a ComposeView in slot 3. The constructor takes
                // slots 0 and 3.
                Object[] scanFabViews = ViewLookup.mapBindings(view, 4, null, FragmentScanFabBinding.viewsWithIds);
                Guideline scanFabGuideline2 = (Guideline) scanFabViews[2];
                ConstraintLayout scanFabLayout1 = (ConstraintLayout) scanFabViews[1];
                FragmentScanFabBinding fragmentScanFabBinding = new FragmentScanFabBinding(null, view, (FrameLayout) scanFabViews[0], (ComposeView) scanFabViews[3]);
                fragmentScanFabBinding.dirtyFlags = -1L;
                fragmentScanFabBinding.rootLayout.setTag(null);
                view.setTag(R.id.dataBinding, fragmentScanFabBinding);
                fragmentScanFabBinding.invalidateAll();
                return fragmentScanFabBinding;
            case  88:
                if ("layout/fragment_scan_fab_card_0".equals(tag)) {
                    return new GoogleWalletScanCardBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_scan_fab_card is invalid. Received: "));
            case  89:
                if ("layout/fragment_scan_fab_gift_card_0".equals(tag)) {
                    return new ProfileHeaderBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_scan_fab_gift_card is invalid. Received: "));
            case  90:
                if (!"layout/fragment_select_bag_reward_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_select_bag_reward_fragment is invalid. Received: "));
                }
                // Five slots are mapped: the motion root in slot 0, a Guideline in slot 1, a View
                // in slot 2, a TextView in slot 3 and a RecyclerView in slot 4. The constructor
                // order is 4, 0, 2.
                Object[] bagRewardViews = ViewLookup.mapBindings(view, 5, null, FragmentSelectBagRewardFragmentBinding.viewsWithIds);
                Guideline bagRewardGuideline1 = (Guideline) bagRewardViews[1];
                TextView bagRewardText3 = (TextView) bagRewardViews[3];
                FragmentSelectBagRewardFragmentBinding fragmentSelectBagRewardFragmentBinding = new FragmentSelectBagRewardFragmentBinding(null, view, (RecyclerView) bagRewardViews[4], (ChipotleMotionLayout) bagRewardViews[0], (View) bagRewardViews[2]);
                fragmentSelectBagRewardFragmentBinding.dirtyFlags = -1L;
                fragmentSelectBagRewardFragmentBinding.motionLayout.setTag(null);
                view.setTag(R.id.dataBinding, fragmentSelectBagRewardFragmentBinding);
                fragmentSelectBagRewardFragmentBinding.invalidateAll();
                return fragmentSelectBagRewardFragmentBinding;
            case  91:
                if ("layout/fragment_session_expired_0".equals(tag)) {
                    // The session expired screen is built as AvocadoDudeBinding from the root.
                    return new AvocadoDudeBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_session_expired is invalid. Received: "));
            case  92:
                if ("layout/fragment_sign_up_0".equals(tag)) {
                    // SignUpBindingImpl serves the sign-up screen. The fields view at 270 uses
                    // SignUpBinding.
                    return new SignUpBindingImpl(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_sign_up is invalid. Received: "));
            case  93:
                if ("layout/fragment_subscriptions_0".equals(tag)) {
                    return new SubscriptionPreferencesBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_subscriptions is invalid. Received: "));
            case  94:
                if (!"layout/fragment_top_level_home_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_top_level_home is invalid. Received: "));
                }
                Object homeViewsWithIds = HomeLayoutBinding.viewIdToIndex;
                // Three slots are mapped: the root in slot 0, a FragmentContainerView in slot 1
                // and a ComposeView in slot 2. The constructor takes slot 2, then slot 0.
                Object[] topLevelHomeViews = ViewLookup.mapBindings(view, 3, null, HomeLayoutBinding.viewIdToIndex);
                FragmentContainerView topLevelHomeContainer1 = (FragmentContainerView) topLevelHomeViews[1];
                HomeLayoutBinding homeLayoutBinding = new HomeLayoutBinding(null, view, (ComposeView) topLevelHomeViews[2], (ConstraintLayout) topLevelHomeViews[0]);
                homeLayoutBinding.dirtyFlags = -1L;
                homeLayoutBinding.rootLayout.setTag(null);
                view.setTag(R.id.dataBinding, homeLayoutBinding);
                homeLayoutBinding.invalidateAll();
                return homeLayoutBinding;
            case  95:
                if ("layout/fragment_top_level_menu_0".equals(tag)) {
                    return new MenuTabsFragmentBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_top_level_menu is invalid. Received: "));
            case  96:
                if ("layout/fragment_update_birthday_0".equals(tag)) {
                    // The update birthday, country, email, name and password screens each get
                    // their own class, built from the root.
                    return new BirthdayFormBindingImpl(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_update_birthday is invalid. Received: "));
            case  97:
                if ("layout/fragment_update_country_0".equals(tag)) {
                    return new PersonalUpdateFragmentBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_update_country is invalid. Received: "));
            case  98:
                if ("layout/fragment_update_email_0".equals(tag)) {
                    return new FragmentUpdateEmailBinding2(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_update_email is invalid. Received: "));
            case  99:
                if ("layout/fragment_update_name_0".equals(tag)) {
                    return new PersonalUpdateBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_update_name is invalid. Received: "));
            case  100:
                if ("layout/fragment_update_password_0".equals(tag)) {
                    return new PersonalUpdateBinding2(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_update_password is invalid. Received: "));
            // Any index outside 51 to 100 gets null.
            default:
                return null;
        }
    }

    /**
     * layoutId selects the layout, view is the inflated root, and tag is the tag read from that root;
     * returns null for any id outside 101..150 so a caller can fall through to another mapper.
     */
    public static ViewDataBinding createBinding(int layoutId, View view, Object tag) {
        // Here each build sits inside an if block, so the locals are scoped to that block, and a
        // name such as unboundText can recur across cases. Messages go through
        // StringUtils.appendTag, with the tag first.
        switch (layoutId) {
            case 101:
                if ("layout/fragment_update_phone_number_0".equals(tag)) {
                    return new PhoneNumberFormBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for fragment_update_phone_number is invalid. Received: "));
            case 102:
                if ("layout/fragment_upgrade_0".equals(tag)) {
                    return new RatePromptBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for fragment_upgrade is invalid. Received: "));
            case 103:
                if ("layout/fragment_verify_password_0".equals(tag)) {
                    return new FragmentVerifyPasswordBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for fragment_verify_password is invalid. Received: "));
            case 104:
                if ("layout/fragment_verify_phone_number_0".equals(tag)) {
                    return new VerifyContactBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for fragment_verify_phone_number is invalid. Received: "));
            case 105:
                if ("layout/fragment_verify_update_phone_number_0".equals(tag)) {
                    return new TwoStepVerificationBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for fragment_verify_update_phone_number is invalid. Received: "));
            case 106:
                if ("layout/fragment_wallet_0".equals(tag)) {
                    return new FragmentWalletBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for fragment_wallet is invalid. Received: "));
            case 107:
                if ("layout/group_order_bottom_sheet_0".equals(tag)) {
                    // There is one slot, the root RecyclerView.
                    Object[] mapBindings = ViewLookup.mapBindings(view, 1, null, null);
                    GroupOrderBottomSheetBinding groupOrderBottomSheetBinding = new GroupOrderBottomSheetBinding(null, view, (RecyclerView) mapBindings[0]);
                    // This binding's mask is named pending, and -1 sets all of its bits.
                    groupOrderBottomSheetBinding.pending = -1;
                    groupOrderBottomSheetBinding.recyclerView.setTag(null);
                    view.setTag(R.id.dataBinding, groupOrderBottomSheetBinding);
                    groupOrderBottomSheetBinding.invalidateAll();
                    return groupOrderBottomSheetBinding;
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for group_order_bottom_sheet is invalid. Received: "));
            case 108:
                if ("layout/rewards_history_header_0".equals(tag)) {
                    // Six slots are mapped with RewardsHistoryBinding.INCLUDES. Slots 2 and 3 are
                    // included bindings of the same types that indexes 264 and 263 build
                    // standalone. The TextView in slot 1 is passed, but the TextView in slot 4 and
                    // the Barrier in slot 5 are not.
                    Object[] mapBindings2 = ViewLookup.mapBindings(view, 6, RewardsHistoryBinding.INCLUDES, RewardsHistoryBinding.sViewIdMap);
                    Barrier barrier = (Barrier) mapBindings2[5];
                    TextView unboundText = (TextView) mapBindings2[4];
                    RewardsHistoryBinding rewardsHistoryBinding = new RewardsHistoryBinding(null, view, (ViewRewardsHistoryPointsExpirationBinding) mapBindings2[2], (ViewRewardsHistoryEmptyOrUnavailableBinding) mapBindings2[3], (TextView) mapBindings2[1]);
                    rewardsHistoryBinding.dirtyFlags = -1;
                    ((ConstraintLayout) mapBindings2[0]).setTag(null);
                    // Each include is linked only when its field is non-null, independently of the
                    // other.
                    ViewRewardsHistoryPointsExpirationBinding viewRewardsHistoryPointsExpirationBinding = (ViewRewardsHistoryPointsExpirationBinding) rewardsHistoryBinding.pointsExpiration;
                    if (viewRewardsHistoryPointsExpirationBinding != null) {
                        ContainedBindings.link(rewardsHistoryBinding, viewRewardsHistoryPointsExpirationBinding);
                    }
                    ViewRewardsHistoryEmptyOrUnavailableBinding viewRewardsHistoryDetailsBinding = (ViewRewardsHistoryEmptyOrUnavailableBinding) rewardsHistoryBinding.emptyOrUnavailable;
                    if (viewRewardsHistoryDetailsBinding != null) {
                        ContainedBindings.link(rewardsHistoryBinding, viewRewardsHistoryDetailsBinding);
                    }
                    ((TextView) rewardsHistoryBinding.tvPoints).setTag(null);
                    view.setTag(R.id.dataBinding, rewardsHistoryBinding);
                    rewardsHistoryBinding.invalidateAll();
                    return rewardsHistoryBinding;
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for rewards_history_header is invalid. Received: "));
            case 109:
                if ("layout/row_action_item_0".equals(tag)) {
                    // OrderSummaryBinding2 is built with 1 for the action item row.
                    return new OrderSummaryBinding2(view, 1);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_action_item is invalid. Received: "));
            case 110:
                if ("layout/row_autocomplete_search_0".equals(tag)) {
                    return new RowAutocompleteSearchBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_autocomplete_search is invalid. Received: "));
            case 111:
                if ("layout/row_bag_meal_0".equals(tag)) {
                    // The class names are crossed: row_bag_meal is built as RowFeaturedBinding,
                    // while row_featured at 141 is built as MenuItemBinding.
                    return new RowFeaturedBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_bag_meal is invalid. Received: "));
            case 112:
                if ("layout/row_bag_meal_owner_name_0".equals(tag)) {
                    return new RowBagMealOwnerNameBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_bag_meal_owner_name is invalid. Received: "));
            case 113:
                if ("layout/row_bag_non_food_item_0".equals(tag)) {
                    // OrderingItemBinding is built with 1 for the non-food bag item.
                    return new OrderingItemBinding(view, 1);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_bag_non_food_item is invalid. Received: "));
            case 114:
                if ("layout/row_bag_reward_offer_0".equals(tag)) {
                    return new RewardsExchangeOfferBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_bag_reward_offer is invalid. Received: "));
            case 115:
                if ("layout/row_bag_upsell_0".equals(tag)) {
                    return new ChipotleItemBinding(view, 0);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_bag_upsell is invalid. Received: "));
            case 116:
                if ("layout/row_button_gpay_0".equals(tag)) {
                    // ViewDataBindingImpl is built with 0 for this button row.
                    return new ViewDataBindingImpl(view, 0);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_button_gpay is invalid. Received: "));
            case 117:
                if ("layout/row_card_add_payment_0".equals(tag)) {
                    // The add payment row is built as PaymentOptionsBinding from the root.
                    return new PaymentOptionsBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_card_add_payment is invalid. Received: "));
            case 118:
                if ("layout/row_card_card_failure_0".equals(tag)) {
                    // Three slots are mapped: the root in slot 0, a TextView in slot 1 passed as
                    // the message, and a TextView in slot 2 that is not passed.
                    Object[] mapBindings3 = ViewLookup.mapBindings(view, 3, null, PaymentUnavailableBinding.VIEW_ID_MAP);
                    TextView unboundText = (TextView) mapBindings3[2];
                    PaymentUnavailableBinding paymentUnavailableBinding = new PaymentUnavailableBinding(null, view, (TextView) mapBindings3[1], (ConstraintLayout) mapBindings3[0]);
                    // This binding takes its mask through setDirtyFlags.
                    paymentUnavailableBinding.setDirtyFlags(-1);
                    ((TextView) paymentUnavailableBinding.messageTextView).setTag(null);
                    ((ConstraintLayout) paymentUnavailableBinding.layout).setTag(null);
                    view.setTag(R.id.dataBinding, paymentUnavailableBinding);
                    paymentUnavailableBinding.invalidateAll();
                    return paymentUnavailableBinding;
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_card_card_failure is invalid. Received: "));
            case 119:
                if ("layout/row_card_content_0".equals(tag)) {
                    // RowCardContentBinding takes an array of roots. On this path the array holds
                    // just this view.
                    View[] views = {view};
                    return new RowCardContentBinding(views);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_card_content is invalid. Received: "));
            case 120:
                if ("layout/row_card_content_gift_card_0".equals(tag)) {
                    // The gift card content row has the same array form, and index 120 also has a
                    // case in the View[] overload.
                    View[] views = {view};
                    return new RowCardContentGiftCardBinding(views);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_card_content_gift_card is invalid. Received: "));
            case 121:
                if ("layout/row_card_credit_card_amex_0".equals(tag)) {
                    // Every card brand's row has the same views and bindings.
                    return new RowCardCreditCardMasterBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_card_credit_card_amex is invalid. Received: "));
            case 122:
                if ("layout/row_card_credit_card_default_0".equals(tag)) {
                    // Every card brand's row has the same views and bindings.
                    return new RowCardCreditCardMasterBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_card_credit_card_default is invalid. Received: "));
            case 123:
                if ("layout/row_card_credit_card_discover_0".equals(tag)) {
                    // Every card brand's row has the same views and bindings.
                    return new RowCardCreditCardMasterBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_card_credit_card_discover is invalid. Received: "));
            case 124:
                if ("layout/row_card_credit_card_master_0".equals(tag)) {
                    // Index 124 is the layout this class is named for. The neighbouring card cases
                    // check their own tags but build the same class.
                    return new RowCardCreditCardMasterBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_card_credit_card_master is invalid. Received: "));
            case 125:
                if ("layout/row_card_credit_card_visa_0".equals(tag)) {
                    // Every card brand's row has the same views and bindings.
                    return new RowCardCreditCardMasterBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_card_credit_card_visa is invalid. Received: "));
            case 126:
                if ("layout/row_card_gift_card_0".equals(tag)) {
                    // The gift card row has its own class, separate from the shared credit card
                    // binding.
                    return new RowCardGiftCardBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_card_gift_card is invalid. Received: "));
            case 127:
                if ("layout/row_card_google_pay_0".equals(tag)) {
                    // Three slots are mapped: the CardView root in slot 0, a Guideline in slot 1
                    // and a TextView in slot 2. Only the CardView is passed.
                    Object[] mapBindings4 = ViewLookup.mapBindings(view, 3, null, CardBinding.sViewsWithIds);
                    Guideline guideline = (Guideline) mapBindings4[1];
                    TextView unboundText = (TextView) mapBindings4[2];
                    CardBinding cardBinding = new CardBinding(null, view, (CardView) mapBindings4[0]);
                    cardBinding.dirtyFlags = -1;
                    cardBinding.cardView.setTag(null);
                    view.setTag(R.id.dataBinding, cardBinding);
                    cardBinding.invalidateAll();
                    return cardBinding;
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_card_google_pay is invalid. Received: "));
            case 128:
                if ("layout/row_card_paypal_0".equals(tag)) {
                    return new RowCardPaypalBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_card_paypal is invalid. Received: "));
            case 129:
                if ("layout/row_card_venmo_0".equals(tag)) {
                    return new RowCardVenmoBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_card_venmo is invalid. Received: "));
            case 130:
                if ("layout/row_delivery_address_0".equals(tag)) {
                    // DeliveryAddressItemBinding is built from the root for a saved delivery
                    // address row.
                    return new DeliveryAddressItemBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_delivery_address is invalid. Received: "));
            case 131:
                if ("layout/row_delivery_empty_item_0".equals(tag)) {
                    // Three slots are mapped. RowDeliveryEmptyItemBinding is built from the root
                    // alone, and only slot 0's tag is cleared.
                    Object[] mapBindings5 = ViewLookup.mapBindings(view, 3, null, RowDeliveryEmptyItemBinding.VIEW_ID_MAP);
                    TextView messageText = (TextView) mapBindings5[2];
                    TextView titleText = (TextView) mapBindings5[1];
                    RowDeliveryEmptyItemBinding rowDeliveryEmptyItemBinding = new RowDeliveryEmptyItemBinding(0, view, null);
                    rowDeliveryEmptyItemBinding.dirtyFlags = -1;
                    ((ConstraintLayout) mapBindings5[0]).setTag(null);
                    view.setTag(R.id.dataBinding, rowDeliveryEmptyItemBinding);
                    rowDeliveryEmptyItemBinding.invalidateAll();
                    return rowDeliveryEmptyItemBinding;
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_delivery_empty_item is invalid. Received: "));
            case 132:
                if ("layout/row_delivery_list_empty_item_0".equals(tag)) {
                    // Three slots are mapped: the root in slot 0, a TextView in slot 1 passed as
                    // inputView, and a TextView in slot 2 that is not passed. row_footer_text at
                    // 147 has exactly this shape.
                    Object[] mapBindings6 = ViewLookup.mapBindings(view, 3, null, RowDeliveryListEmptyItemBinding.idToFlag);
                    TextView unboundText = (TextView) mapBindings6[2];
                    RowDeliveryListEmptyItemBinding rowDeliveryListEmptyItemBinding = new RowDeliveryListEmptyItemBinding(null, view, (TextView) mapBindings6[1]);
                    rowDeliveryListEmptyItemBinding.dirtyFlags = -1;
                    ((ConstraintLayout) mapBindings6[0]).setTag(null);
                    ((TextView) rowDeliveryListEmptyItemBinding.inputView).setTag(null);
                    view.setTag(R.id.dataBinding, rowDeliveryListEmptyItemBinding);
                    rowDeliveryListEmptyItemBinding.invalidateAll();
                    return rowDeliveryListEmptyItemBinding;
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_delivery_list_empty_item is invalid. Received: "));
            case 133:
                if ("layout/row_dietary_badge_0".equals(tag)) {
                    // RowDietaryBadgeBinding is built with 0 for the dietary badge row.
                    return new RowDietaryBadgeBinding(view, 0);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_dietary_badge is invalid. Received: "));
            case 134:
                if ("layout/row_dietary_group_0".equals(tag)) {
                    // The item binding class is built with 1 for the dietary group. Index 115 uses
                    // 0 and index 188 uses 2.
                    return new ChipotleItemBinding(view, 1);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_dietary_group is invalid. Received: "));
            case 135:
                if ("layout/row_dietary_tag_pill_0".equals(tag)) {
                    // ViewDataBindingImpl is built with 1 for the dietary tag pill.
                    return new ViewDataBindingImpl(view, 1);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_dietary_tag_pill is invalid. Received: "));
            case 136:
                if ("layout/row_entree_promo_0".equals(tag)) {
                    // There is one slot, the ComposeView root, which is passed and cleared.
                    Object[] mapBindings7 = ViewLookup.mapBindings(view, 1, null, null);
                    ComposeViewBinding composeViewBinding = new ComposeViewBinding(null, view, (ComposeView) mapBindings7[0]);
                    composeViewBinding.dirtyFlags = -1;
                    composeViewBinding.composeView.setTag(null);
                    view.setTag(R.id.dataBinding, composeViewBinding);
                    composeViewBinding.invalidateAll();
                    return composeViewBinding;
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_entree_promo is invalid. Received: "));
            case 137:
                if ("layout/row_epop_0".equals(tag)) {
                    // Three slots are mapped with no id table: the root in slot 0 and TextViews in
                    // slots 1 and 2. This constructor takes the texts 2 then 1 and the root last,
                    // so getViewFirstVM returns the ConstraintLayout here but the ImageView in the
                    // image variants, and the casts must follow the constructor used.
                    Object[] mapBindings8 = ViewLookup.mapBindings(view, 3, null, null);
                    CardItemBinding cardItemBinding = new CardItemBinding(null, view, (TextView) mapBindings8[2], (TextView) mapBindings8[1], (ConstraintLayout) mapBindings8[0]);
                    cardItemBinding.setMDirtyFlags(-1);
                    ((TextView) cardItemBinding.getViewSecondVM()).setTag(null);
                    ((TextView) cardItemBinding.getViewThirdVM()).setTag(null);
                    ((ConstraintLayout) cardItemBinding.getViewFirstVM()).setTag(null);
                    view.setTag(R.id.dataBinding, cardItemBinding);
                    cardItemBinding.invalidateAll();
                    return cardItemBinding;
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_epop is invalid. Received: "));
            case 138:
                if ("layout/row_extras_0".equals(tag)) {
                    return new RowExtrasBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_extras is invalid. Received: "));
            case 139:
                if ("layout/row_extras_empty_0".equals(tag)) {
                    return new RowExtrasEmptyBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_extras_empty is invalid. Received: "));
            case 140:
                if ("layout/row_feature_flag_0".equals(tag)) {
                    // OrderSummaryBinding2 is built with 2 for the feature flag row.
                    return new OrderSummaryBinding2(view, 2);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_feature_flag is invalid. Received: "));
            case 141:
                if ("layout/row_featured_0".equals(tag)) {
                    return new MenuItemBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_featured is invalid. Received: "));
            case 142:
                if ("layout/row_feedback_pill_0".equals(tag)) {
                    // ViewDataBindingImpl is built with 2 for the feedback pill.
                    return new ViewDataBindingImpl(view, 2);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_feedback_pill is invalid. Received: "));
            case 143:
                if ("layout/row_foodprint_0".equals(tag)) {
                    // The foodprint row is built as OrderSummaryRowBinding.
                    return new OrderSummaryRowBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_foodprint is invalid. Received: "));
            case 144:
                if ("layout/row_foodprint_description_0".equals(tag)) {
                    // There is one slot, the FoodprintDescription root. It is passed with variant
                    // 1 into RowDietaryBadgeBinding's longer constructor and held in firstSlot.
                    Object[] mapBindings9 = ViewLookup.mapBindings(view, 1, null, null);
                    RowDietaryBadgeBinding rowDietaryBadgeBinding = new RowDietaryBadgeBinding(null, view, (FoodprintDescription) mapBindings9[0], 1);
                    rowDietaryBadgeBinding.dirtyFlags = -1;
                    ((FoodprintDescription) rowDietaryBadgeBinding.firstSlot).setTag(null);
                    view.setTag(R.id.dataBinding, rowDietaryBadgeBinding);
                    rowDietaryBadgeBinding.invalidateAll();
                    return rowDietaryBadgeBinding;
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_foodprint_description is invalid. Received: "));
            case 145:
                if ("layout/row_foodprint_drawer_0".equals(tag)) {
                    // OrderingItemBinding is built with 2 for the foodprint drawer.
                    return new OrderingItemBinding(view, 2);
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_foodprint_drawer is invalid. Received: "));
            case 146:
                if ("layout/row_footer_loading_0".equals(tag)) {
                    // Two slots are mapped: the root in slot 0 and a ProgressBar in slot 1.
                    // FooterProgressBinding is built from the root alone.
                    Object[] mapBindings10 = ViewLookup.mapBindings(view, 2, null, FooterProgressBinding.VIEW_IDS);
                    ProgressBar progressBar = (ProgressBar) mapBindings10[1];
                    FooterProgressBinding footerProgressBinding = new FooterProgressBinding(0, view, null);
                    footerProgressBinding.dirtyFlags = -1;
                    ((ConstraintLayout) mapBindings10[0]).setTag(null);
                    view.setTag(R.id.dataBinding, footerProgressBinding);
                    footerProgressBinding.invalidateAll();
                    return footerProgressBinding;
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_footer_loading is invalid. Received: "));
            case 147:
                if ("layout/row_footer_text_0".equals(tag)) {
                    // This has the same three-slot shape as row_delivery_list_empty_item, built
                    // into RowFooterTextBinding.
                    Object[] mapBindings11 = ViewLookup.mapBindings(view, 3, null, RowFooterTextBinding.VIEW_ID_MAP);
                    TextView unboundText = (TextView) mapBindings11[2];
                    RowFooterTextBinding rowFooterTextBinding = new RowFooterTextBinding(null, view, (TextView) mapBindings11[1]);
                    rowFooterTextBinding.dirtyFlags = -1;
                    ((ConstraintLayout) mapBindings11[0]).setTag(null);
                    ((TextView) rowFooterTextBinding.inputView).setTag(null);
                    view.setTag(R.id.dataBinding, rowFooterTextBinding);
                    rowFooterTextBinding.invalidateAll();
                    return rowFooterTextBinding;
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_footer_text is invalid. Received: "));
            case 148:
                if ("layout/row_group_order_host_upsell_meal_0".equals(tag)) {
                    // Two slots are mapped: a TextView in slot 1 and the root in slot 0, with
                    // UpsellBannerBinding variant 0. row_header is identical apart from variant 1,
                    // and row_meal_builder_header uses 2.
                    Object[] mapBindings12 = ViewLookup.mapBindings(view, 2, null, null);
                    UpsellBannerBinding upsellBannerBinding = new UpsellBannerBinding(null, view, (TextView) mapBindings12[1], (ConstraintLayout) mapBindings12[0], 0);
                    upsellBannerBinding.dirtyFlags = -1;
                    upsellBannerBinding.textView.setTag(null);
                    upsellBannerBinding.layout.setTag(null);
                    view.setTag(R.id.dataBinding, upsellBannerBinding);
                    upsellBannerBinding.invalidateAll();
                    return upsellBannerBinding;
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_group_order_host_upsell_meal is invalid. Received: "));
            case 149:
                if ("layout/row_header_0".equals(tag)) {
                    Object[] mapBindings13 = ViewLookup.mapBindings(view, 2, null, null);
                    UpsellBannerBinding upsellBannerBinding2 = new UpsellBannerBinding(null, view, (TextView) mapBindings13[1], (ConstraintLayout) mapBindings13[0], 1);
                    upsellBannerBinding2.dirtyFlags = -1;
                    upsellBannerBinding2.textView.setTag(null);
                    upsellBannerBinding2.layout.setTag(null);
                    view.setTag(R.id.dataBinding, upsellBannerBinding2);
                    upsellBannerBinding2.invalidateAll();
                    return upsellBannerBinding2;
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_header is invalid. Received: "));
            case 150:
                if ("layout/row_health_status_item_0".equals(tag)) {
                    // Four slots are mapped: the root in slot 0, TextViews in slots 1 and 2, and
                    // an ImageView in slot 3. row_pick_up_options_info at 179 fills the same four
                    // fields with different types in each.
                    Object[] mapBindings14 = ViewLookup.mapBindings(view, 4, null, null);
                    ViewDataBindingImpl viewDataBindingImpl = new ViewDataBindingImpl(null, view, (ConstraintLayout) mapBindings14[0], (ImageView) mapBindings14[3], (TextView) mapBindings14[2], (TextView) mapBindings14[1], 3);
                    viewDataBindingImpl.dirtyFlags = -1;
                    ((ConstraintLayout) viewDataBindingImpl.root).setTag(null);
                    ((ImageView) viewDataBindingImpl.extra).setTag(null);
                    ((TextView) viewDataBindingImpl.item).setTag(null);
                    ((TextView) viewDataBindingImpl.callbackHolder).setTag(null);
                    view.setTag(R.id.dataBinding, viewDataBindingImpl);
                    viewDataBindingImpl.invalidateAll();
                    return viewDataBindingImpl;
                }
                throw new IllegalArgumentException(StringUtils.appendTag(tag, "The tag for row_health_status_item is invalid. Received: "));
            // Any index outside 101 to 150 gets null.
            default:
                return null;
        }
    }

    /**
     * This builds bindings for indexes 201 to 250. Unlike the other helpers, it writes the failure
     * message back into the tag parameter before throwing. The cast to String there requires
     * StringUtils.messageWithValue to return a String.
     */
    public static ViewDataBinding bindLayout(int layoutId, View view, Object tag) {
        switch (layoutId) {
            case 201:
                if ("layout/row_vehicle_make_0".equals(tag)) {
                    // RowMenuNestedGroupBinding is built with 1 for vehicle make.
                    return new RowMenuNestedGroupBinding(view, 1);
                }
                // After this assignment, tag holds the message rather than the view's tag. Nothing
                // reads it again, because the next step throws.
                tag = StringUtils.messageWithValue(tag, "The tag for row_vehicle_make is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 202:
                if ("layout/row_vehicle_type_0".equals(tag)) {
                    // OrderingItemBinding is built with 6 for vehicle type.
                    return new OrderingItemBinding(view, 6);
                }
                tag = StringUtils.messageWithValue(tag, "The tag for row_vehicle_type is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 203:
                if ("layout/view_achievement_single_0".equals(tag)) {
                    // OrderingItemBinding is built with 7 for a single achievement view.
                    return new OrderingItemBinding(view, 7);
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_achievement_single is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 204:
                if ("layout/view_address_us_ca_0".equals(tag)) {
                    // The US/CA address view uses RestaurantItemBinding3.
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
                    return new BagOrderPriceSummaryBinding(view);
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_bag_order_price_summary is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 207:
                if ("layout/view_celebration_modal_detail_0".equals(tag)) {
                    // Eight slots are mapped: the root in slot 0, ImageViews in slots 1 and 6,
                    // TextViews in slots 2 and 3, Guidelines in slots 4 and 5, and a Space in slot
                    // 7. The constructor takes the ImageView from slot 1 and the texts from slots
                    // 3 then 2.
                    Object[] bindings = ViewLookup.mapBindings(view, 8, null, ViewCelebrationModalDetailBinding.sViewsWithIds);
                    Guideline guideline5 = (Guideline) bindings[5];
                    Guideline guideline4 = (Guideline) bindings[4];
                    ImageView imageView1 = (ImageView) bindings[1];
                    ImageView imageView6 = (ImageView) bindings[6];
                    TextView textView3 = (TextView) bindings[3];
                    TextView textView2 = (TextView) bindings[2];
                    Space space7 = (Space) bindings[7];
                    ViewCelebrationModalDetailBinding bindingData = new ViewCelebrationModalDetailBinding(null, view, imageView1, textView3, textView2);
                    bindingData.dirtyFlags = -1L;
                    bindingData.badgeImage.setTag(null);
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    bindingData.messageText.setTag(null);
                    bindingData.titleText.setTag(null);
                    view.setTag(R.id.dataBinding, bindingData);
                    bindingData.invalidateAll();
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
                    return new ViewCheckoutDeliveryAddressMissingBinding(view);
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
                    // The delivery times view is built as FragmentDeliveryEstimatesBinding.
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
                    // Two slots are mapped: the root in slot 0 and a TextView in slot 1. Only the
                    // root is passed and cleared.
                    Object[] bindings = ViewLookup.mapBindings(view, 2, null, ViewCheckoutDeliveryUnavailableBinding.sViewsWithIds);
                    TextView textView1 = (TextView) bindings[1];
                    ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
                    ViewCheckoutDeliveryUnavailableBinding bindingData = new ViewCheckoutDeliveryUnavailableBinding(null, view, layout0);
                    bindingData.mDirtyFlags = -1L;
                    bindingData.deliveryUnavailableLayout.setTag(null);
                    view.setTag(R.id.dataBinding, bindingData);
                    bindingData.invalidateAll();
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
                    // The guest info view is built as PickupGuestInfoBinding, and the payment view
                    // uses CheckoutPaymentBindingImpl.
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
                    // Twelve slots are mapped: the root in slot 0, TextViews in slots 1 and 2, a
                    // RadioGroup in slot 3, RadioButtons in slots 4 to 7, an ImageView in slot 8,
                    // a Lottie view in slot 9, and Guidelines in slots 10 and 11. All but the
                    // Guidelines are passed.
                    Object[] bindings = ViewLookup.mapBindings(view, 12, null, ViewCheckoutPickupInfoBinding.sViewsWithIds);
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
                    // The RadioButtons go in as 4, 6, 7, 5, not in slot order. All four share one
                    // type, so a wrong order would swap buttons without any error.
                    ViewCheckoutPickupInfoBinding bindingData = new ViewCheckoutPickupInfoBinding(null, view, radioButton4, radioButton6, radioButton7, radioButton5, imageView8, animationView9, radioGroup3, textView2, textView1,
                            layout0);
                    bindingData.dirtyFlags = -1L;
                    // Ten views have their tags cleared: the four buttons, the image, the
                    // animation, the group, two texts and the root.
                    bindingData.chipotlaneButton.setTag(null);
                    bindingData.curbsideButton.setTag(null);
                    bindingData.shelfButton.setTag(null);
                    bindingData.walkupWindowButton.setTag(null);
                    bindingData.detailView.setTag(null);
                    bindingData.animationView.setTag(null);
                    bindingData.optionsView.setTag(null);
                    bindingData.messageView.setTag(null);
                    bindingData.unavailableView.setTag(null);
                    bindingData.footerView.setTag(null);
                    view.setTag(R.id.dataBinding, bindingData);
                    bindingData.invalidateAll();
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
                    // This is the array form again. Index 220 also has a case in the View[]
                    // overload.
                    return new ViewChipotleButtonBinding(new View[]{view});
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_chipotle_button is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 221:
                if ("layout/view_collapsed_order_info_0".equals(tag)) {
                    // Five slots are mapped with no id table: the CardView root in slot 0, an
                    // ImageView in slot 1, and TextViews in slots 2 to 4.
                    Object[] bindings = ViewLookup.mapBindings(view, 5, null, null);
                    // The field names do not follow slot order. primaryView is slot 0, modelSlot is
                    // slot 1, and secondaryView, extraSlot and auxSlot are slots 3, 4 and 2. The
                    // casts below restore each declared type.
                    OrderSummaryBinding2 bindingData = new OrderSummaryBinding2(null, view, (CardView) bindings[0], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
                    bindingData.dirtyFlags = -1L;
                    ((CardView) bindingData.primaryView).setTag(null);
                    ((ImageView) bindingData.modelSlot).setTag(null);
                    ((TextView) bindingData.secondaryView).setTag(null);
                    ((TextView) bindingData.extraSlot).setTag(null);
                    ((TextView) bindingData.auxSlot).setTag(null);
                    view.setTag(R.id.dataBinding, bindingData);
                    bindingData.invalidateAll();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_collapsed_order_info is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 222:
                if ("layout/view_delivery_address_detail_card_0".equals(tag)) {
                    // The delivery address detail card is built from the root.
                    return new ViewDeliveryAddressDetailCardBinding(view);
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_delivery_address_detail_card is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 223:
                if ("layout/view_delivery_progress_bar_0".equals(tag)) {
                    // Fifteen slots are mapped: a Lottie view in slot 1, the MotionLayout root in
                    // slot 0, the progress indicator in slot 14, TextViews in slots 6, 8, 10 and
                    // 12, and plain Views in the rest. The constructor order starts 13, 4, 3, 2.
                    // view_pickup_progress_bar maps a similar stepper in twelve slots.
                    Object[] bindings = ViewLookup.mapBindings(view, 15, null, ViewDeliveryProgressBarBinding.sViewsWithIds);
                    ViewDeliveryProgressBarBinding bindingData = new ViewDeliveryProgressBarBinding(null, view, (View) bindings[13], (View) bindings[4], (View) bindings[3], (View) bindings[2], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[12], (MotionLayout) bindings[0], (View) bindings[5], (View) bindings[7], (View) bindings[9], (View) bindings[11], (DeliveryProgressIndicatorView) bindings[14], (LottieAnimationView) bindings[1]);
                    bindingData.dirtyFlags = -1L;
                    // Only the motion root and the Lottie stepper are cleared.
                    bindingData.motion.setTag(null);
                    bindingData.lottieStepper.setTag(null);
                    view.setTag(R.id.dataBinding, bindingData);
                    bindingData.invalidateAll();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_delivery_progress_bar is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 224:
                if ("layout/view_delivery_progress_indicator_0".equals(tag)) {
                    // Three slots are mapped: the MotionLayout root in slot 0 and Views in slots 2
                    // and 1, passed in that order.
                    Object[] bindings = ViewLookup.mapBindings(view, 3, null, ViewDeliveryProgressIndicatorBinding.viewsWithIds);
                    ViewDeliveryProgressIndicatorBinding bindingData = new ViewDeliveryProgressIndicatorBinding(null, view, (MotionLayout) bindings[0], (View) bindings[2], (View) bindings[1]);
                    bindingData.dirtyFlags = -1L;
                    bindingData.boundView0.setTag(null);
                    view.setTag(R.id.dataBinding, bindingData);
                    bindingData.invalidateAll();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_delivery_progress_indicator is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 225:
                if ("layout/view_detailed_snack_bar_0".equals(tag)) {
                    // Four slots are mapped: the root in slot 0, TextViews in slots 1 and 2, and
                    // an ImageView in slot 3. The constructor takes 3, 2, 1, and the expanded
                    // variant at 227 adds one more TextView.
                    Object[] bindings = ViewLookup.mapBindings(view, 4, null, null);
                    DetailedSnackbarBinding bindingData = new DetailedSnackbarBinding(null, view, (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
                    bindingData.dirtyFlags = -1L;
                    bindingData.boundView0.setTag(null);
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    bindingData.boundView1.setTag(null);
                    bindingData.boundView2.setTag(null);
                    view.setTag(R.id.dataBinding, bindingData);
                    bindingData.invalidateAll();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_detailed_snack_bar is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 226:
                if ("layout/view_error_with_retry_0".equals(tag)) {
                    // The error-with-retry view is built from the root. The extras variant at 230
                    // uses ButtonGuidelineBinding.
                    return new ViewErrorWithRetryBinding(view);
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_error_with_retry is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 227:
                if ("layout/view_expanded_detailed_snack_bar_0".equals(tag)) {
                    // Five slots are mapped: the root in slot 0, TextViews in slots 1 to 3 and an
                    // ImageView in slot 4. They are passed in the order 4, 3, 2, 1, and all five
                    // tags are cleared.
                    Object[] bindings = ViewLookup.mapBindings(view, 5, null, null);
                    ExpandedDetailedSnackbarBinding bindingData = new ExpandedDetailedSnackbarBinding(null, view, (ImageView) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
                    bindingData.dirtyFlags = -1L;
                    bindingData.boundView0.setTag(null);
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    bindingData.boundView1.setTag(null);
                    bindingData.boundView2.setTag(null);
                    bindingData.boundView3.setTag(null);
                    view.setTag(R.id.dataBinding, bindingData);
                    bindingData.invalidateAll();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_expanded_detailed_snack_bar is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 228:
                if ("layout/view_expanded_order_info_0".equals(tag)) {
                    // Twelve slots are mapped with no id table, so every one is a tagged view: the
                    // CardView root in slot 0, an ImageView in slot 1, TextViews in slots 2 to 6
                    // and 11, and buttons in slots 7 to 10. All twelve are passed and cleared.
                    Object[] bindings = ViewLookup.mapBindings(view, 12, null, null);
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
                    // After the four buttons, the CardView and the ImageView, the texts go in as
                    // 6, 4, 3, 2, 11, 5.
                    ViewExpandedOrderInfoBinding bindingData = new ViewExpandedOrderInfoBinding(null, view, button7, button8, button9, button10, cardView0, imageView1, textView6, textView4, textView3,
                            textView2, textView11, textView5);
                    bindingData.dirtyFlags = -1L;
                    bindingData.btnImHere.setTag(null);
                    bindingData.btnOrderDetails.setTag(null);
                    bindingData.btnOrderDetails2.setTag(null);
                    bindingData.btnRateOrder.setTag(null);
                    bindingData.cardView.setTag(null);
                    bindingData.iconView.setTag(null);
                    bindingData.statusText.setTag(null);
                    bindingData.addressText.setTag(null);
                    bindingData.etaText.setTag(null);
                    bindingData.headerText.setTag(null);
                    bindingData.helpText.setTag(null);
                    bindingData.estimateText.setTag(null);
                    view.setTag(R.id.dataBinding, bindingData);
                    bindingData.invalidateAll();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_expanded_order_info is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 229:
                if ("layout/view_extras_achievements_empty_0".equals(tag)) {
                    // Six slots are mapped through iconIdMap: the root in slot 0, ImageViews in
                    // slots 1 to 4 and a TextView in slot 5. Only the root reaches the
                    // constructor.
                    Object[] bindings = ViewLookup.mapBindings(view, 6, null, ViewExtrasAchievementsEmptyBinding.iconIdMap);
                    ImageView imageView1 = (ImageView) bindings[1];
                    ImageView imageView2 = (ImageView) bindings[2];
                    ImageView imageView3 = (ImageView) bindings[3];
                    ImageView imageView4 = (ImageView) bindings[4];
                    TextView textView5 = (TextView) bindings[5];
                    ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
                    ViewExtrasAchievementsEmptyBinding bindingData = new ViewExtrasAchievementsEmptyBinding(null, view, layout0);
                    bindingData.dirtyFlags = -1L;
                    bindingData.rootLayout.setTag(null);
                    view.setTag(R.id.dataBinding, bindingData);
                    bindingData.invalidateAll();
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
                    // Six slots are mapped through RATING_IDS: the LinearLayout root in slot 0 and
                    // five Views in slots 1 to 5, passed as 2, 1, 5, 3, 4.
                    Object[] bindings = ViewLookup.mapBindings(view, 6, null, ViewFeedbackRatingBinding.RATING_IDS);
                    ViewFeedbackRatingBinding bindingData = new ViewFeedbackRatingBinding(null, view, (LinearLayout) bindings[0], (View) bindings[2], (View) bindings[1], (View) bindings[5], (View) bindings[3], (View) bindings[4]);
                    bindingData.dirtyFlags = -1L;
                    bindingData.linearLayout.setTag(null);
                    view.setTag(R.id.dataBinding, bindingData);
                    bindingData.invalidateAll();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_feedback_rating is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 232:
                if ("layout/view_filter_unavailable_0".equals(tag)) {
                    // Three slots are mapped. ViewFilterUnavailableBinding is built from the root
                    // alone, and only slot 0's tag is cleared.
                    Object[] bindings = ViewLookup.mapBindings(view, 3, null, ViewFilterUnavailableBinding.viewIds);
                    TextView textView2 = (TextView) bindings[2];
                    TextView textView1 = (TextView) bindings[1];
                    ViewFilterUnavailableBinding bindingData = new ViewFilterUnavailableBinding(0, view, null);
                    bindingData.dirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    view.setTag(R.id.dataBinding, bindingData);
                    bindingData.invalidateAll();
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
                    // Two slots are mapped: the root in slot 0 and a TextView in slot 1, held as
                    // descriptionView. row_foodprint_description wraps a custom description view
                    // instead.
                    Object[] bindings = ViewLookup.mapBindings(view, 2, null, null);
                    DescriptionBinding bindingData = new DescriptionBinding(null, view, (TextView) bindings[1]);
                    bindingData.dirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    bindingData.descriptionView.setTag(null);
                    view.setTag(R.id.dataBinding, bindingData);
                    bindingData.invalidateAll();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_foodprint_description is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 235:
                if ("layout/view_hold_to_pay_0".equals(tag)) {
                    // Three slots are mapped: the root in slot 0, a Lottie view in slot 1 and a
                    // View in slot 2. Both children are passed, and only the root is cleared.
                    Object[] bindings = ViewLookup.mapBindings(view, 3, null, ViewHoldToPayBinding.VIEW_INDEXES);
                    ViewHoldToPayBinding bindingData = new ViewHoldToPayBinding(null, view, (LottieAnimationView) bindings[1], (View) bindings[2]);
                    bindingData.dirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    view.setTag(R.id.dataBinding, bindingData);
                    bindingData.invalidateAll();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_hold_to_pay is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 236:
                if ("layout/view_home_empty_card_0".equals(tag)) {
                    // Four slots: the CardView root, the two texts and the button, all passed on.
                    Object[] bindings = ViewLookup.mapBindings(view, 4, null, OrderEmptyStateBinding.ID_TO_INDEX);
                    // The constructor order is 0, 3, 1, 2. The participant card at 250 has the
                    // same shape but passes 0, 3, 2, 1.
                    ChipotleButton orderButton = (ChipotleButton) bindings[3];
                    CardView cardView0 = (CardView) bindings[0];
                    TextView textView1 = (TextView) bindings[1];
                    TextView textView2 = (TextView) bindings[2];
                    OrderEmptyStateBinding bindingData = new OrderEmptyStateBinding(null, view, cardView0, orderButton, textView1, textView2);
                    bindingData.dirtyFlags = -1L;
                    bindingData.cardView.setTag(null);
                    view.setTag(R.id.dataBinding, bindingData);
                    bindingData.invalidateAll();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_home_empty_card is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 237:
                if ("layout/view_home_guest_card_0".equals(tag)) {
                    Object[] bindings = ViewLookup.mapBindings(view, 5, null, ViewHomeGuestCardBinding.viewsWithIds);
                    // The constructor receives slot 4 before slot 3, so the locals are named for
                    // their argument position, not their slot.
                    ChipotleButton secondaryButton = (ChipotleButton) bindings[3];
                    ChipotleButton button = (ChipotleButton) bindings[4];
                    // The ChipotleButtons in slots 3 (login) and 4 (create account) are found by
                    // their ids; the card and the two texts are tagged, and their tags are cleared.
                    ViewHomeGuestCardBinding bindingData = new ViewHomeGuestCardBinding(null, view, button, secondaryButton, (CardView) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
                    bindingData.dirtyFlags = -1L;
                    ((CardView) bindingData.cardView).setTag(null);
                    ((TextView) bindingData.titleView).setTag(null);
                    ((TextView) bindingData.subtitleView).setTag(null);
                    view.setTag(R.id.dataBinding, bindingData);
                    bindingData.invalidateAll();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_home_guest_card is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 238:
                if ("layout/view_home_reorder_card_0".equals(tag)) {
                    // Eight slots are mapped: the root in slot 0, TextViews in slots 1 to 3, a
                    // SputEtaView in slot 4, a CardView in slot 5 and buttons in slots 6 and 7.
                    // Only the SputEtaView and the texts from slots 2, 3 and 1 are passed.
                    Object[] bindings = ViewLookup.mapBindings(view, 8, null, ViewHomeReorderCardBinding.sViewsWithIds);
                    ChipotleButton menuButton = (ChipotleButton) bindings[6];
                    ChipotleButton reorderButton = (ChipotleButton) bindings[7];
                    CardView cardView5 = (CardView) bindings[5];
                    ViewHomeReorderCardBinding bindingData = new ViewHomeReorderCardBinding(null, view, (SputEtaView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
                    // mDirtyFlags is set here. The cleared tags cover the root, the SputEtaView
                    // and slots 1 to 3, read straight from the array.
                    bindingData.mDirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    ((SputEtaView) bindingData.etaView).setTag(null);
                    ((View) bindings[1]).setTag(null);
                    ((View) bindings[2]).setTag(null);
                    ((View) bindings[3]).setTag(null);
                    view.setTag(R.id.dataBinding, bindingData);
                    bindingData.invalidateAll();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_home_reorder_card is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 239:
                if ("layout/view_home_rewards_celebration_modal_0".equals(tag)) {
                    // Eleven slots are mapped and all are passed: buttons in slots 9 and 8, a
                    // CardView in slot 5, a Group in slot 10, a Lottie image loader in slot 7, a
                    // ProgressBar in slot 6, TextViews in slots 2 and 3, a View in slot 4, the
                    // root in slot 0 and a Lottie view in slot 1.
                    Object[] bindings = ViewLookup.mapBindings(view, 11, null, ViewHomeRewardsCelebrationModalBinding.viewsWithIds);
                    ViewHomeRewardsCelebrationModalBinding bindingData = new ViewHomeRewardsCelebrationModalBinding(null, view, (ChipotleButtonV2) bindings[9], (ChipotleButtonV2) bindings[8], (CardView) bindings[5], (Group) bindings[10], (LottieImageLoaderView) bindings[7], (ProgressBar) bindings[6], (TextView) bindings[2], (TextView) bindings[3], (View) bindings[4], (ConstraintLayout) bindings[0], (LottieAnimationView) bindings[1]);
                    bindingData.dirtyFlags = -1L;
                    // Four tags are cleared: the container, the two buttons and
                    // celebrationContent.
                    bindingData.container.setTag(null);
                    bindingData.btnRedeemReward.setTag(null);
                    bindingData.btnLater.setTag(null);
                    bindingData.celebrationContent.setTag(null);
                    view.setTag(R.id.dataBinding, bindingData);
                    bindingData.invalidateAll();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_home_rewards_celebration_modal is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 240:
                if ("layout/view_home_rewards_tracker_0".equals(tag)) {
                    // Eleven slots are mapped: the root in slot 0, TextViews in slots 1, 2, 7 and
                    // 8, a Lottie view in slot 3, a CardView in slot 4, a Barrier in slot 5, a
                    // ProgressBar in slot 6 and Groups in slots 9 and 10. The Barrier and
                    // TextViews 7 and 8 are not passed.
                    Object[] bindings = ViewLookup.mapBindings(view, 11, null, ViewHomeRewardsTrackerBinding.viewsWithIds);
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
                    // Three tags are cleared: the root, the rewards icon animation and the card.
                    bindingData.rootLayout.setTag(null);
                    bindingData.viewRewardsIcon.setTag(null);
                    bindingData.cardView.setTag(null);
                    view.setTag(R.id.dataBinding, bindingData);
                    bindingData.invalidateAll();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_home_rewards_tracker is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 241:
                if ("layout/view_horizontal_title_subtitle_0".equals(tag)) {
                    // Three slots are mapped. The TextViews from slots 1 and 2 are passed, and
                    // only the root's tag is cleared.
                    Object[] bindings = ViewLookup.mapBindings(view, 3, null, ViewHorizontalTitleSubtitleBinding.viewsWithIds);
                    ViewHorizontalTitleSubtitleBinding bindingData = new ViewHorizontalTitleSubtitleBinding(null, view, (TextView) bindings[1], (TextView) bindings[2]);
                    bindingData.dirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    view.setTag(R.id.dataBinding, bindingData);
                    bindingData.invalidateAll();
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
                    // The menu builder selection is built in array form. Index 243 also appears in
                    // the View[] overload.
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
                    // Three slots are mapped with no id table: the root in slot 0 and TextViews in
                    // slots 1 and 2. The constructor takes slot 2 then slot 1.
                    Object[] bindings = ViewLookup.mapBindings(view, 3, null, null);
                    MultipleLineSnackbarBinding bindingData = new MultipleLineSnackbarBinding(null, view, (TextView) bindings[2], (TextView) bindings[1]);
                    bindingData.dirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    bindingData.subtitleView.setTag(null);
                    bindingData.titleView.setTag(null);
                    view.setTag(R.id.dataBinding, bindingData);
                    bindingData.invalidateAll();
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
                    // Two slots are mapped: the root in slot 0 and a RecyclerView in slot 1. Only
                    // the root is passed.
                    Object[] bindings = ViewLookup.mapBindings(view, 2, null, ViewOrderHistoryListItemBinding.viewsWithIds);
                    ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
                    RecyclerView recyclerView1 = (RecyclerView) bindings[1];
                    ViewOrderHistoryListItemBinding bindingData = new ViewOrderHistoryListItemBinding(null, view, layout0);
                    bindingData.dirtyFlags = -1L;
                    bindingData.boundView0.setTag(null);
                    view.setTag(R.id.dataBinding, bindingData);
                    bindingData.invalidateAll();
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
                    // Five slots are mapped with no id table: the root in slot 0 and TextViews in
                    // slots 1 to 4, passed in slot order. All five tags are cleared.
                    Object[] bindings = ViewLookup.mapBindings(view, 5, null, null);
                    OrderSummaryBinding bindingData = new OrderSummaryBinding(null, view, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
                    bindingData.dirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    bindingData.labelView.setTag(null);
                    bindingData.valueView.setTag(null);
                    bindingData.titleView.setTag(null);
                    bindingData.footerView.setTag(null);
                    view.setTag(R.id.dataBinding, bindingData);
                    bindingData.invalidateAll();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_order_status_payment_summary is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            case 250:
                if ("layout/view_participant_home_empty_card_0".equals(tag)) {
                    // This has the same layout shape as case 236: a CardView root, two texts and
                    // one button, all passed on.
                    Object[] bindings = ViewLookup.mapBindings(view, 4, null, NoOrdersBinding.sViewsWithIds);
                    // NoOrdersBinding gets the texts as 2 then 1, the reverse of
                    // view_home_empty_card's 1 then 2.
                    ChipotleButton rewardsButton = (ChipotleButton) bindings[3];
                    TextView textView2 = (TextView) bindings[2];
                    TextView textView1 = (TextView) bindings[1];
                    CardView cardView0 = (CardView) bindings[0];
                    NoOrdersBinding bindingData = new NoOrdersBinding(null, view, cardView0, rewardsButton, textView2, textView1);
                    // This binding uses mDirtyFlags, and only the card's tag is cleared.
                    bindingData.mDirtyFlags = -1L;
                    bindingData.cardView.setTag(null);
                    view.setTag(R.id.dataBinding, bindingData);
                    bindingData.invalidateAll();
                    return bindingData;
                }
                tag = StringUtils.messageWithValue(tag, "The tag for view_participant_home_empty_card is invalid. Received: ");
                throw new IllegalArgumentException((String) tag);
            // Any index outside 201 to 250 gets null.
            default:
                return null;
        }
    }

    /**
     * This is the overload for bindings built from several root views. Only eleven layouts are
     * handled here, and any other mapped id, like an unmapped one, returns null.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                         int layoutId) {
        // An empty array has no first view to read a tag from, so null is returned before any
        // lookup.
        if (views.length == 0) {
            return null;
        }
        // layoutId is a resource id here too, and it is translated through layoutIds as in the
        // single-view overload.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first root's tag is checked, and the remaining roots go to the binding
            // unchecked.
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The index is switched on directly, with no grouping, since only eleven values
            // appear.
            switch (localizedLayoutId) {
                case 119 : {
                    if ("layout/row_card_content_0".equals(tag)){
                        return new com.bellavia.RowCardContentBinding(views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag,"The tag for row_card_content is invalid. Received: "));
                }
                case 120 : {
                    if ("layout/row_card_content_gift_card_0".equals(tag)){
                        return new com.bellavia.RowCardContentGiftCardBinding(views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag,"The tag for row_card_content_gift_card is invalid. Received: "));
                }
                case 220 : {
                    if ("layout/view_chipotle_button_0".equals(tag)){
                        return new com.bellavia.ViewChipotleButtonBinding(views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag,"The tag for view_chipotle_button is invalid. Received: "));
                }
                case 243 : {
                    if ("layout/view_menu_builder_selection_0".equals(tag)){
                        return new com.bellavia.QuantityControlBinding(views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag,"The tag for view_menu_builder_selection is invalid. Received: "));
                }
                case 251 : {
                    if ("layout/view_password_helper_0".equals(tag)){
                        return new com.bellavia.ViewPasswordHelperBinding(views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag,"The tag for view_password_helper is invalid. Received: "));
                }
                case 253 : {
                    if ("layout/view_personal_preferences_update_footer_0".equals(tag)){
                        return new com.bellavia.PersonalPreferencesUpdateFooterBinding(views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag,"The tag for view_personal_preferences_update_footer is invalid. Received: "));
                }
                case 262 : {
                    if ("layout/view_rewards_enrolled_success_0".equals(tag)){
                        return new com.bellavia.ViewRewardsEnrolledSuccessBinding(views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag,"The tag for view_rewards_enrolled_success is invalid. Received: "));
                }
                case 266 : {
                    if ("layout/view_rewards_member_0".equals(tag)){
                        return new com.bellavia.ViewRewardsMemberBinding(views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag,"The tag for view_rewards_member is invalid. Received: "));
                }
                case 267 : {
                    if ("layout/view_rewards_non_member_0".equals(tag)){
                        return new com.bellavia.OrderStatusBinding2(views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag,"The tag for view_rewards_non_member is invalid. Received: "));
                }
                case 272 : {
                    if ("layout/view_sput_eta_0".equals(tag)){
                        return new com.bellavia.ViewSputEtaBinding(views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag,"The tag for view_sput_eta is invalid. Received: "));
                }
                case 273 : {
                    if ("layout/view_subtotal_tax_delivery_price_summary_0".equals(tag)){
                        return new com.bellavia.ViewSubtotalTaxDeliveryPriceSummaryBinding(views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag,"The tag for view_subtotal_tax_delivery_price_summary is invalid. Received: "));
                }
            }
        }
        // This is reached for unmapped ids and for mapped ids outside the eleven cases.
        return null;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The list is fresh on every call and holds one entry: the library's base adapters mapper,
        // named as this mapper's only dependency.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public int getLayoutId(String tag) {
        // Turns an inflated root's tag, such as "layout/view_toolbar_0", back into its layout id;
        // 0 means the tag names no layout of this module.
        if (tag == null) {
            return 0;
        }
        // The map returns R.layout ids, which getDataBinder then turns into internal indexes via
        // layoutIds. For example, "layout/view_toolbar_0" gives R.layout.view_toolbar, which
        // layoutIds maps to 276, in group 5.
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        // A missing key gives null, which is turned into 0 here instead of being unboxed into a
        // NullPointerException.
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only key 0 is present, so any other id gets null from SparseArray.get.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Opens ViewDataBinding's protected view lookup to the bindings that this mapper builds in
     * place; no binding reaches the mapper with a component, so none is passed on.
     */
    private abstract static class ViewLookup extends ViewDataBinding {
        /**
         * This is declared to satisfy the ViewDataBinding super constructor. It is private in an
         * abstract class with no subclass in this file, so it is never invoked.
         */
        private ViewLookup() {
            super((Object) null, null, 0);
        }

        /**
         * numBindings sizes the returned array. includes lets chosen slots hold bindings of
         * included layouts, and viewsWithIds maps view ids to slots for views found by id. Every
         * caller in this mapper passes one of these tables or null for each.
         */
        static Object[] mapBindings(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
            return ViewDataBinding.mapBindings(null, root, numBindings, includes, viewsWithIds);
        }
    }

    /**
     * Names of the BR ids. The bindings of this module set their variables by number only, and no
     * caller names a BR field, so only the id that every module shares is known here.
     */
    private static class InnerBrLookup {
        /**
         * The capacity of 1 matches the single entry put below.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    // The tag that inflation gives each bound layout's root, mapped back to the layout's id.
    private static class InnerLayoutIdLookup {
        /**
         * Keys are the exact tags the cases compare against, and values are resource ids, not
         * internal indexes. A layout missing here could still be built by id, but getLayoutId
         * would return 0 for its tag.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(276);

        static {
            // These entries must mirror layoutIds: 278 tags here for 278 keys there, with the same
            // two layouts placed last in both.
            sKeys.put("layout/activity_developer_0", R.layout.activity_developer);
            sKeys.put("layout/activity_intro_0", R.layout.activity_intro);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/fragment_achievement_celebration_dialog_0", R.layout.fragment_achievement_celebration_dialog);
            sKeys.put("layout/fragment_achievement_details_0", R.layout.fragment_achievement_details);
            sKeys.put("layout/fragment_add_gift_card_0", R.layout.fragment_add_gift_card);
            sKeys.put("layout/fragment_add_payment_0", R.layout.fragment_add_payment);
            sKeys.put("layout/fragment_add_rewards_0", R.layout.fragment_add_rewards);
            sKeys.put("layout/fragment_arrival_details_0", R.layout.fragment_arrival_details);
            sKeys.put("layout/fragment_bag_0", R.layout.fragment_bag);
            sKeys.put("layout/fragment_checkout_0", R.layout.fragment_checkout);
            sKeys.put("layout/fragment_checkout_delivery_0", R.layout.fragment_checkout_delivery);
            sKeys.put("layout/fragment_checkout_pickup_0", R.layout.fragment_checkout_pickup);
            sKeys.put("layout/fragment_commitment_0", R.layout.fragment_commitment);
            sKeys.put("layout/fragment_delivery_form_0", R.layout.fragment_delivery_form);
            sKeys.put("layout/fragment_delivery_list_0", R.layout.fragment_delivery_list);
            sKeys.put("layout/fragment_dev_buttons_0", R.layout.fragment_dev_buttons);
            sKeys.put("layout/fragment_dev_buttons_v2_0", R.layout.fragment_dev_buttons_v2);
            sKeys.put("layout/fragment_dev_components_0", R.layout.fragment_dev_components);
            sKeys.put("layout/fragment_dev_error_0", R.layout.fragment_dev_error);
            sKeys.put("layout/fragment_dev_health_0", R.layout.fragment_dev_health);
            sKeys.put("layout/fragment_dev_home_0", R.layout.fragment_dev_home);
            sKeys.put("layout/fragment_dev_lottie_0", R.layout.fragment_dev_lottie);
            sKeys.put("layout/fragment_dev_meal_builder_widgets_0", R.layout.fragment_dev_meal_builder_widgets);
            sKeys.put("layout/fragment_dev_radio_groups_0", R.layout.fragment_dev_radio_groups);
            sKeys.put("layout/fragment_dev_text_inputs_0", R.layout.fragment_dev_text_inputs);
            sKeys.put("layout/fragment_dev_text_labels_0", R.layout.fragment_dev_text_labels);
            sKeys.put("layout/fragment_dev_toolbar_0", R.layout.fragment_dev_toolbar);
            sKeys.put("layout/fragment_dietary_0", R.layout.fragment_dietary);
            sKeys.put("layout/fragment_email_marketing_0", R.layout.fragment_email_marketing);
            sKeys.put("layout/fragment_epop_0", R.layout.fragment_epop);
            sKeys.put("layout/fragment_extra_details_0", R.layout.fragment_extra_details);
            sKeys.put("layout/fragment_extras_0", R.layout.fragment_extras);
            sKeys.put("layout/fragment_extras_on_boarding_0", R.layout.fragment_extras_on_boarding);
            sKeys.put("layout/fragment_extras_terms_and_conditions_0", R.layout.fragment_extras_terms_and_conditions);
            sKeys.put("layout/fragment_feature_flags_0", R.layout.fragment_feature_flags);
            sKeys.put("layout/fragment_featured_0", R.layout.fragment_featured);
            sKeys.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
            sKeys.put("layout/fragment_feedback_confirmation_0", R.layout.fragment_feedback_confirmation);
            sKeys.put("layout/fragment_find_restaurant_0", R.layout.fragment_find_restaurant);
            sKeys.put("layout/fragment_find_restaurant_tabs_0", R.layout.fragment_find_restaurant_tabs);
            sKeys.put("layout/fragment_foodprint_0", R.layout.fragment_foodprint);
            sKeys.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
            sKeys.put("layout/fragment_forgot_password_confirmation_0", R.layout.fragment_forgot_password_confirmation);
            sKeys.put("layout/fragment_forgot_password_set_new_password_0", R.layout.fragment_forgot_password_set_new_password);
            sKeys.put("layout/fragment_full_screen_error_0", R.layout.fragment_full_screen_error);
            sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/fragment_leaderboard_landing_page_0", R.layout.fragment_leaderboard_landing_page);
            sKeys.put("layout/fragment_leave_rewards_0", R.layout.fragment_leave_rewards);
            sKeys.put("layout/fragment_lifestyle_0", R.layout.fragment_lifestyle);
            sKeys.put("layout/fragment_log_in_0", R.layout.fragment_log_in);
            sKeys.put("layout/fragment_meal_builder_0", R.layout.fragment_meal_builder);
            sKeys.put("layout/fragment_my_reward_details_0", R.layout.fragment_my_reward_details);
            sKeys.put("layout/fragment_nested_group_meal_selector_0", R.layout.fragment_nested_group_meal_selector);
            sKeys.put("layout/fragment_no_network_0", R.layout.fragment_no_network);
            sKeys.put("layout/fragment_nutrition_0", R.layout.fragment_nutrition);
            sKeys.put("layout/fragment_order_status_0", R.layout.fragment_order_status);
            sKeys.put("layout/fragment_our_commitment_0", R.layout.fragment_our_commitment);
            sKeys.put("layout/fragment_participant_bag_0", R.layout.fragment_participant_bag);
            sKeys.put("layout/fragment_participant_order_status_0", R.layout.fragment_participant_order_status);
            sKeys.put("layout/fragment_participant_welcome_0", R.layout.fragment_participant_welcome);
            sKeys.put("layout/fragment_payment_cards_0", R.layout.fragment_payment_cards);
            sKeys.put("layout/fragment_personal_and_preferences_0", R.layout.fragment_personal_and_preferences);
            sKeys.put("layout/fragment_pick_up_list_0", R.layout.fragment_pick_up_list);
            sKeys.put("layout/fragment_pick_up_options_info_dialog_0", R.layout.fragment_pick_up_options_info_dialog);
            sKeys.put("layout/fragment_points_request_0", R.layout.fragment_points_request);
            sKeys.put("layout/fragment_points_request_details_0", R.layout.fragment_points_request_details);
            sKeys.put("layout/fragment_points_request_finish_0", R.layout.fragment_points_request_finish);
            sKeys.put("layout/fragment_points_request_intro_0", R.layout.fragment_points_request_intro);
            sKeys.put("layout/fragment_points_request_search_0", R.layout.fragment_points_request_search);
            sKeys.put("layout/fragment_quick_rewards_host_0", R.layout.fragment_quick_rewards_host);
            sKeys.put("layout/fragment_reward_quick_add_bottom_sheet_0", R.layout.fragment_reward_quick_add_bottom_sheet);
            sKeys.put("layout/fragment_rewards_exchange_confirmation_0", R.layout.fragment_rewards_exchange_confirmation);
            sKeys.put("layout/fragment_rewards_exchange_details_0", R.layout.fragment_rewards_exchange_details);
            sKeys.put("layout/fragment_rewards_exchange_food_confirmation_0", R.layout.fragment_rewards_exchange_food_confirmation);
            sKeys.put("layout/fragment_rewards_exchange_home_0", R.layout.fragment_rewards_exchange_home);
            sKeys.put("layout/fragment_rewards_exchange_terms_0", R.layout.fragment_rewards_exchange_terms);
            sKeys.put("layout/fragment_rewards_explainer_0", R.layout.fragment_rewards_explainer);
            sKeys.put("layout/fragment_rewards_explainer_faq_0", R.layout.fragment_rewards_explainer_faq);
            sKeys.put("layout/fragment_rewards_explainer_welcome_0", R.layout.fragment_rewards_explainer_welcome);
            sKeys.put("layout/fragment_rewards_history_0", R.layout.fragment_rewards_history);
            sKeys.put("layout/fragment_rewards_onboarding_0", R.layout.fragment_rewards_onboarding);
            sKeys.put("layout/fragment_rewards_store_onboarding_0", R.layout.fragment_rewards_store_onboarding);
            sKeys.put("layout/fragment_rewards_store_onboarding_explainer_0", R.layout.fragment_rewards_store_onboarding_explainer);
            sKeys.put("layout/fragment_rewards_store_onboarding_pager_0", R.layout.fragment_rewards_store_onboarding_pager);
            sKeys.put("layout/fragment_sample_dialog_0", R.layout.fragment_sample_dialog);
            sKeys.put("layout/fragment_scan_fab_0", R.layout.fragment_scan_fab);
            sKeys.put("layout/fragment_scan_fab_card_0", R.layout.fragment_scan_fab_card);
            sKeys.put("layout/fragment_scan_fab_gift_card_0", R.layout.fragment_scan_fab_gift_card);
            sKeys.put("layout/fragment_select_bag_reward_fragment_0", R.layout.fragment_select_bag_reward_fragment);
            sKeys.put("layout/fragment_session_expired_0", R.layout.fragment_session_expired);
            sKeys.put("layout/fragment_sign_up_0", R.layout.fragment_sign_up);
            sKeys.put("layout/fragment_subscriptions_0", R.layout.fragment_subscriptions);
            sKeys.put("layout/fragment_top_level_home_0", R.layout.fragment_top_level_home);
            sKeys.put("layout/fragment_top_level_menu_0", R.layout.fragment_top_level_menu);
            sKeys.put("layout/fragment_update_birthday_0", R.layout.fragment_update_birthday);
            sKeys.put("layout/fragment_update_country_0", R.layout.fragment_update_country);
            sKeys.put("layout/fragment_update_email_0", R.layout.fragment_update_email);
            sKeys.put("layout/fragment_update_name_0", R.layout.fragment_update_name);
            sKeys.put("layout/fragment_update_password_0", R.layout.fragment_update_password);
            sKeys.put("layout/fragment_update_phone_number_0", R.layout.fragment_update_phone_number);
            sKeys.put("layout/fragment_upgrade_0", R.layout.fragment_upgrade);
            sKeys.put("layout/fragment_verify_password_0", R.layout.fragment_verify_password);
            sKeys.put("layout/fragment_verify_phone_number_0", R.layout.fragment_verify_phone_number);
            sKeys.put("layout/fragment_verify_update_phone_number_0", R.layout.fragment_verify_update_phone_number);
            sKeys.put("layout/fragment_wallet_0", R.layout.fragment_wallet);
            sKeys.put("layout/group_order_bottom_sheet_0", R.layout.group_order_bottom_sheet);
            sKeys.put("layout/rewards_history_header_0", R.layout.rewards_history_header);
            sKeys.put("layout/row_action_item_0", R.layout.row_action_item);
            sKeys.put("layout/row_autocomplete_search_0", R.layout.row_autocomplete_search);
            sKeys.put("layout/row_bag_meal_0", R.layout.row_bag_meal);
            sKeys.put("layout/row_bag_meal_owner_name_0", R.layout.row_bag_meal_owner_name);
            sKeys.put("layout/row_bag_non_food_item_0", R.layout.row_bag_non_food_item);
            sKeys.put("layout/row_bag_reward_offer_0", R.layout.row_bag_reward_offer);
            sKeys.put("layout/row_bag_upsell_0", R.layout.row_bag_upsell);
            sKeys.put("layout/row_button_gpay_0", R.layout.row_button_gpay);
            sKeys.put("layout/row_card_add_payment_0", R.layout.row_card_add_payment);
            sKeys.put("layout/row_card_card_failure_0", R.layout.row_card_card_failure);
            sKeys.put("layout/row_card_content_0", R.layout.row_card_content);
            sKeys.put("layout/row_card_content_gift_card_0", R.layout.row_card_content_gift_card);
            sKeys.put("layout/row_card_credit_card_amex_0", R.layout.row_card_credit_card_amex);
            sKeys.put("layout/row_card_credit_card_default_0", R.layout.row_card_credit_card_default);
            sKeys.put("layout/row_card_credit_card_discover_0", R.layout.row_card_credit_card_discover);
            sKeys.put("layout/row_card_credit_card_master_0", R.layout.row_card_credit_card_master);
            sKeys.put("layout/row_card_credit_card_visa_0", R.layout.row_card_credit_card_visa);
            sKeys.put("layout/row_card_gift_card_0", R.layout.row_card_gift_card);
            sKeys.put("layout/row_card_google_pay_0", R.layout.row_card_google_pay);
            sKeys.put("layout/row_card_paypal_0", R.layout.row_card_paypal);
            sKeys.put("layout/row_card_venmo_0", R.layout.row_card_venmo);
            sKeys.put("layout/row_delivery_address_0", R.layout.row_delivery_address);
            sKeys.put("layout/row_delivery_empty_item_0", R.layout.row_delivery_empty_item);
            sKeys.put("layout/row_delivery_list_empty_item_0", R.layout.row_delivery_list_empty_item);
            sKeys.put("layout/row_dietary_badge_0", R.layout.row_dietary_badge);
            sKeys.put("layout/row_dietary_group_0", R.layout.row_dietary_group);
            sKeys.put("layout/row_dietary_tag_pill_0", R.layout.row_dietary_tag_pill);
            sKeys.put("layout/row_entree_promo_0", R.layout.row_entree_promo);
            sKeys.put("layout/row_epop_0", R.layout.row_epop);
            sKeys.put("layout/row_extras_0", R.layout.row_extras);
            sKeys.put("layout/row_extras_empty_0", R.layout.row_extras_empty);
            sKeys.put("layout/row_feature_flag_0", R.layout.row_feature_flag);
            sKeys.put("layout/row_featured_0", R.layout.row_featured);
            sKeys.put("layout/row_feedback_pill_0", R.layout.row_feedback_pill);
            sKeys.put("layout/row_foodprint_0", R.layout.row_foodprint);
            sKeys.put("layout/row_foodprint_description_0", R.layout.row_foodprint_description);
            sKeys.put("layout/row_foodprint_drawer_0", R.layout.row_foodprint_drawer);
            sKeys.put("layout/row_footer_loading_0", R.layout.row_footer_loading);
            sKeys.put("layout/row_footer_text_0", R.layout.row_footer_text);
            sKeys.put("layout/row_group_order_host_upsell_meal_0", R.layout.row_group_order_host_upsell_meal);
            sKeys.put("layout/row_header_0", R.layout.row_header);
            sKeys.put("layout/row_health_status_item_0", R.layout.row_health_status_item);
            sKeys.put("layout/row_location_cre_prompt_0", R.layout.row_location_cre_prompt);
            sKeys.put("layout/row_lottie_0", R.layout.row_lottie);
            sKeys.put("layout/row_meal_builder_customizations_0", R.layout.row_meal_builder_customizations);
            sKeys.put("layout/row_meal_builder_header_0", R.layout.row_meal_builder_header);
            sKeys.put("layout/row_meal_builder_header_error_0", R.layout.row_meal_builder_header_error);
            sKeys.put("layout/row_meal_builder_main_0", R.layout.row_meal_builder_main);
            sKeys.put("layout/row_meal_builder_menu_item_0", R.layout.row_meal_builder_menu_item);
            sKeys.put("layout/row_meal_builder_none_menu_item_0", R.layout.row_meal_builder_none_menu_item);
            sKeys.put("layout/row_meal_builder_quantity_0", R.layout.row_meal_builder_quantity);
            sKeys.put("layout/row_menu_group_0", R.layout.row_menu_group);
            sKeys.put("layout/row_menu_nested_group_0", R.layout.row_menu_nested_group);
            sKeys.put("layout/row_non_food_item_bag_0", R.layout.row_non_food_item_bag);
            sKeys.put("layout/row_nutrition_0", R.layout.row_nutrition);
            sKeys.put("layout/row_offer_types_filter_0", R.layout.row_offer_types_filter);
            sKeys.put("layout/row_one_tap_reorder_card_0", R.layout.row_one_tap_reorder_card);
            sKeys.put("layout/row_one_tap_reorder_ingredients_list_0", R.layout.row_one_tap_reorder_ingredients_list);
            sKeys.put("layout/row_order_status_bottom_sheet_cancelled_0", R.layout.row_order_status_bottom_sheet_cancelled);
            sKeys.put("layout/row_order_status_bottom_sheet_completed_0", R.layout.row_order_status_bottom_sheet_completed);
            sKeys.put("layout/row_order_status_bottom_sheet_curbside_0", R.layout.row_order_status_bottom_sheet_curbside);
            sKeys.put("layout/row_order_status_bottom_sheet_delivery_0", R.layout.row_order_status_bottom_sheet_delivery);
            sKeys.put("layout/row_order_status_bottom_sheet_error_0", R.layout.row_order_status_bottom_sheet_error);
            sKeys.put("layout/row_order_status_bottom_sheet_pickup_0", R.layout.row_order_status_bottom_sheet_pickup);
            sKeys.put("layout/row_order_status_bottom_sheet_pickup_with_timeline_0", R.layout.row_order_status_bottom_sheet_pickup_with_timeline);
            sKeys.put("layout/row_order_status_meal_0", R.layout.row_order_status_meal);
            sKeys.put("layout/row_order_status_meal_owner_name_0", R.layout.row_order_status_meal_owner_name);
            sKeys.put("layout/row_payment_methods_gift_cards_footer_0", R.layout.row_payment_methods_gift_cards_footer);
            sKeys.put("layout/row_payment_methods_legal_0", R.layout.row_payment_methods_legal);
            sKeys.put("layout/row_personal_info_0", R.layout.row_personal_info);
            sKeys.put("layout/row_pick_up_options_info_0", R.layout.row_pick_up_options_info);
            sKeys.put("layout/row_pick_up_options_no_dine_in_0", R.layout.row_pick_up_options_no_dine_in);
            sKeys.put("layout/row_pickup_pill_0", R.layout.row_pickup_pill);
            sKeys.put("layout/row_pickup_pill_more_0", R.layout.row_pickup_pill_more);
            sKeys.put("layout/row_preferences_selection_state_0", R.layout.row_preferences_selection_state);
            sKeys.put("layout/row_previous_rewards_history_unavailable_0", R.layout.row_previous_rewards_history_unavailable);
            sKeys.put("layout/row_restaurant_pickup_0", R.layout.row_restaurant_pickup);
            sKeys.put("layout/row_restaurant_result_0", R.layout.row_restaurant_result);
            sKeys.put("layout/row_restaurants_empty_list_0", R.layout.row_restaurants_empty_list);
            sKeys.put("layout/row_reward_quick_add_0", R.layout.row_reward_quick_add);
            sKeys.put("layout/row_rewards_exchange_eligible_offer_0", R.layout.row_rewards_exchange_eligible_offer);
            sKeys.put("layout/row_rewards_exchange_offers_0", R.layout.row_rewards_exchange_offers);
            sKeys.put("layout/row_rewards_history_0", R.layout.row_rewards_history);
            sKeys.put("layout/row_rewards_history_empty_0", R.layout.row_rewards_history_empty);
            sKeys.put("layout/row_rewards_history_header_0", R.layout.row_rewards_history_header);
            sKeys.put("layout/row_rewards_store_offers_types_0", R.layout.row_rewards_store_offers_types);
            sKeys.put("layout/row_spacing_0", R.layout.row_spacing);
            sKeys.put("layout/row_tip_pill_0", R.layout.row_tip_pill);
            sKeys.put("layout/row_tip_pill_custom_0", R.layout.row_tip_pill_custom);
            sKeys.put("layout/row_tip_pill_with_cta_0", R.layout.row_tip_pill_with_cta);
            sKeys.put("layout/row_upsell_separator_0", R.layout.row_upsell_separator);
            sKeys.put("layout/row_vehicle_color_0", R.layout.row_vehicle_color);
            sKeys.put("layout/row_vehicle_make_0", R.layout.row_vehicle_make);
            sKeys.put("layout/row_vehicle_type_0", R.layout.row_vehicle_type);
            sKeys.put("layout/view_achievement_single_0", R.layout.view_achievement_single);
            sKeys.put("layout/view_address_us_ca_0", R.layout.view_address_us_ca);
            sKeys.put("layout/view_ask_pepper_0", R.layout.view_ask_pepper);
            sKeys.put("layout/view_bag_order_price_summary_0", R.layout.view_bag_order_price_summary);
            sKeys.put("layout/view_celebration_modal_detail_0", R.layout.view_celebration_modal_detail);
            sKeys.put("layout/view_checkout_delivery_address_0", R.layout.view_checkout_delivery_address);
            sKeys.put("layout/view_checkout_delivery_address_missing_0", R.layout.view_checkout_delivery_address_missing);
            sKeys.put("layout/view_checkout_delivery_fountain_drinks_undeliverable_0", R.layout.view_checkout_delivery_fountain_drinks_undeliverable);
            sKeys.put("layout/view_checkout_delivery_times_0", R.layout.view_checkout_delivery_times);
            sKeys.put("layout/view_checkout_delivery_total_not_met_0", R.layout.view_checkout_delivery_total_not_met);
            sKeys.put("layout/view_checkout_delivery_unavailable_0", R.layout.view_checkout_delivery_unavailable);
            sKeys.put("layout/view_checkout_free_order_0", R.layout.view_checkout_free_order);
            sKeys.put("layout/view_checkout_guest_info_0", R.layout.view_checkout_guest_info);
            sKeys.put("layout/view_checkout_payment_0", R.layout.view_checkout_payment);
            sKeys.put("layout/view_checkout_pickup_address_0", R.layout.view_checkout_pickup_address);
            sKeys.put("layout/view_checkout_pickup_info_0", R.layout.view_checkout_pickup_info);
            sKeys.put("layout/view_checkout_pickup_times_0", R.layout.view_checkout_pickup_times);
            sKeys.put("layout/view_chipotle_button_0", R.layout.view_chipotle_button);
            sKeys.put("layout/view_collapsed_order_info_0", R.layout.view_collapsed_order_info);
            sKeys.put("layout/view_delivery_address_detail_card_0", R.layout.view_delivery_address_detail_card);
            sKeys.put("layout/view_delivery_progress_bar_0", R.layout.view_delivery_progress_bar);
            sKeys.put("layout/view_delivery_progress_indicator_0", R.layout.view_delivery_progress_indicator);
            sKeys.put("layout/view_detailed_snack_bar_0", R.layout.view_detailed_snack_bar);
            sKeys.put("layout/view_error_with_retry_0", R.layout.view_error_with_retry);
            sKeys.put("layout/view_expanded_detailed_snack_bar_0", R.layout.view_expanded_detailed_snack_bar);
            sKeys.put("layout/view_expanded_order_info_0", R.layout.view_expanded_order_info);
            sKeys.put("layout/view_extras_achievements_empty_0", R.layout.view_extras_achievements_empty);
            sKeys.put("layout/view_extras_error_with_retry_0", R.layout.view_extras_error_with_retry);
            sKeys.put("layout/view_feedback_rating_0", R.layout.view_feedback_rating);
            sKeys.put("layout/view_filter_unavailable_0", R.layout.view_filter_unavailable);
            sKeys.put("layout/view_foodprint_0", R.layout.view_foodprint);
            sKeys.put("layout/view_foodprint_description_0", R.layout.view_foodprint_description);
            sKeys.put("layout/view_hold_to_pay_0", R.layout.view_hold_to_pay);
            sKeys.put("layout/view_home_empty_card_0", R.layout.view_home_empty_card);
            sKeys.put("layout/view_home_guest_card_0", R.layout.view_home_guest_card);
            sKeys.put("layout/view_home_reorder_card_0", R.layout.view_home_reorder_card);
            sKeys.put("layout/view_home_rewards_celebration_modal_0", R.layout.view_home_rewards_celebration_modal);
            sKeys.put("layout/view_home_rewards_tracker_0", R.layout.view_home_rewards_tracker);
            sKeys.put("layout/view_horizontal_title_subtitle_0", R.layout.view_horizontal_title_subtitle);
            sKeys.put("layout/view_make_charitable_donation_0", R.layout.view_make_charitable_donation);
            sKeys.put("layout/view_menu_builder_selection_0", R.layout.view_menu_builder_selection);
            sKeys.put("layout/view_menu_tab_control_0", R.layout.view_menu_tab_control);
            sKeys.put("layout/view_multiple_line_snack_bar_0", R.layout.view_multiple_line_snack_bar);
            sKeys.put("layout/view_opted_charitable_campaign_details_0", R.layout.view_opted_charitable_campaign_details);
            sKeys.put("layout/view_order_history_list_item_0", R.layout.view_order_history_list_item);
            sKeys.put("layout/view_order_status_error_bottom_sheet_0", R.layout.view_order_status_error_bottom_sheet);
            sKeys.put("layout/view_order_status_payment_summary_0", R.layout.view_order_status_payment_summary);
            sKeys.put("layout/view_participant_home_empty_card_0", R.layout.view_participant_home_empty_card);
            sKeys.put("layout/view_password_helper_0", R.layout.view_password_helper);
            sKeys.put("layout/view_payment_cards_header_0", R.layout.view_payment_cards_header);
            sKeys.put("layout/view_personal_preferences_update_footer_0", R.layout.view_personal_preferences_update_footer);
            sKeys.put("layout/view_pickup_map_marker_0", R.layout.view_pickup_map_marker);
            sKeys.put("layout/view_pickup_order_status_bottom_sheet_0", R.layout.view_pickup_order_status_bottom_sheet);
            sKeys.put("layout/view_pickup_progress_bar_0", R.layout.view_pickup_progress_bar);
            sKeys.put("layout/view_points_medallion_0", R.layout.view_points_medallion);
            sKeys.put("layout/view_potential_delivery_card_0", R.layout.view_potential_delivery_card);
            sKeys.put("layout/view_pricing_fields_0", R.layout.view_pricing_fields);
            sKeys.put("layout/view_restaurant_card_address_us_ca_0", R.layout.view_restaurant_card_address_us_ca);
            sKeys.put("layout/view_restaurant_pick_up_card_0", R.layout.view_restaurant_pick_up_card);
            sKeys.put("layout/view_rewards_enrolled_success_0", R.layout.view_rewards_enrolled_success);
            sKeys.put("layout/view_rewards_history_empty_or_unavailable_0", R.layout.view_rewards_history_empty_or_unavailable);
            sKeys.put("layout/view_rewards_history_points_expiration_0", R.layout.view_rewards_history_points_expiration);
            sKeys.put("layout/view_rewards_history_university_header_0", R.layout.view_rewards_history_university_header);
            sKeys.put("layout/view_rewards_member_0", R.layout.view_rewards_member);
            sKeys.put("layout/view_rewards_non_member_0", R.layout.view_rewards_non_member);
            sKeys.put("layout/view_scan_fab_0", R.layout.view_scan_fab);
            sKeys.put("layout/view_segment_control_0", R.layout.view_segment_control);
            sKeys.put("layout/view_sign_up_fields_0", R.layout.view_sign_up_fields);
            sKeys.put("layout/view_snack_bar_0", R.layout.view_snack_bar);
            sKeys.put("layout/view_sput_eta_0", R.layout.view_sput_eta);
            sKeys.put("layout/view_subtotal_tax_delivery_price_summary_0", R.layout.view_subtotal_tax_delivery_price_summary);
            sKeys.put("layout/view_tab_item_0", R.layout.view_tab_item);
            sKeys.put("layout/view_too_far_restaurant_dialog_0", R.layout.view_too_far_restaurant_dialog);
            sKeys.put("layout/view_toolbar_0", R.layout.view_toolbar);
            sKeys.put("layout/fragment_pepper_0", R.layout.fragment_pepper);
            sKeys.put("layout/fragment_home_vertical_pager_0", R.layout.fragment_home_vertical_pager);
        }
    }
}
