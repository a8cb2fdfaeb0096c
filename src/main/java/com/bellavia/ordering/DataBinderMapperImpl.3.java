package com.bellavia.ordering;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.FragmentSampleDialogBinding;
import com.bellavia.PagerBinding;
import com.bellavia.StringUtils;
import com.bellavia.OrderInfoBinding;
import com.bellavia.SubscriptionPreferencesBinding;
import com.bellavia.PersonalUpdateBinding;
import com.bellavia.FragmentScanFabBinding;
import com.bellavia.FragmentParticipantBagBinding;
import com.bellavia.FragmentRewardsExchangeConfirmationBinding;
import com.bellavia.PersonalUpdateBinding2;
import com.bellavia.GoogleWalletScanCardBinding;
import com.bellavia.HomeLayoutBinding;
import com.bellavia.RewardAnimationBinding;
import com.bellavia.RewardsExchangeDetailBinding;
import com.bellavia.ProfileHeaderBinding;
import com.bellavia.MenuTabsFragmentBinding;
import com.bellavia.ViewJoinGroupOrderBinding;
import com.bellavia.FragmentRewardsExchangeFoodConfirmationBinding;
import com.bellavia.FragmentSelectBagRewardFragmentBinding;
import com.bellavia.ReorderEntreeBinding;
import com.bellavia.AvocadoDudeBinding;
import com.bellavia.FragmentPaymentCardsBinding;
import com.bellavia.RewardsExchangeBinding2;
import com.bellavia.FragmentRewardsExchangeTermsBinding;
import com.bellavia.LoginFormBinding;
import com.bellavia.RewardDetailBindingImpl;
import com.bellavia.PersonalInfoBinding;
import com.bellavia.FragmentRewardsExplainerBinding;
import com.bellavia.FragmentPickUpListBinding;
import com.bellavia.ViewTransitionStrategy;
import com.bellavia.RewardsFaqBinding;
import com.bellavia.FragmentPickUpOptionsInfoDialogBinding;
import com.bellavia.FragmentPointsRequestBinding;
import com.bellavia.FragmentRewardsExplainerWelcomeBinding;
import com.bellavia.BindingHolder;
import com.bellavia.FragmentNestedGroupMealSelectorBinding;
import com.bellavia.CheckoutFormBindingImpl;
import com.bellavia.FragmentRewardsHistoryBinding;
import com.bellavia.OrderSummaryBinding2;
import com.bellavia.FragmentNoNetworkBinding;
import com.bellavia.FragmentPointsRequestIntroBinding;
import com.bellavia.FragmentRewardsOnboardingBinding;
import com.bellavia.BirthdayFormBindingImpl;
import com.bellavia.FragmentNutritionBinding;
import com.bellavia.SelectRestaurantBindingImpl;
import com.bellavia.SignUpBindingImpl;
import com.bellavia.FragmentRewardsStoreOnboardingBinding;
import com.bellavia.FragmentContainerBinding;
import com.bellavia.RewardsExplainerBinding;
import com.bellavia.PersonalUpdateFragmentBinding;
import com.bellavia.FragmentRewardsStoreOnboardingPagerBinding;
import com.bellavia.OrderStatusFragmentBinding;
import com.bellavia.FragmentUpdateEmailBinding2;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import com.bellavia.ordering.ui.view.PagerIndicator;
import com.bellavia.ordering.ui.view.ScanFabView;

public class DataBinderMapperImpl extends ViewTransitionStrategy {

    /**
     * Maps a layout id from the range 51 to 100 to the binding for that layout. The tag must be
     * exactly "layout/<layout name>_0", where the name belongs to that id; a mismatch throws
     * IllegalArgumentException and an id outside the range returns null. A null tag never matches,
     * because equals is called on the string literal, so it throws instead of raising a
     * NullPointerException.
     */
    public static BindingHolder createLayoutBinding(int layoutLayoutResId, View view, Object tag) {
        // Each case checks the tag before it touches the view, so a view from the wrong layout is
        // rejected before any cast below can fail with a ClassCastException.
        switch (layoutLayoutResId) {
            case  51:
                if ("layout/fragment_log_in_0".equals(tag)) {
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
                // The count of 6 is the size of the returned array. Indexes 0 through 5 are read
                // below, so the count must be at least one more than the highest index used.
                Object[] noNetworkViews = BindingHolder.mapBindings(view, 6, null, FragmentNoNetworkBinding.viewsWithIds);
                // These locals are only read from the array and are not passed to the binding.
                // Changing an index or a cast here still fails at runtime if the view at that slot
                // has another type.
                TextView noNetworkText4 = (TextView) noNetworkViews[4];
                TextView noNetworkText3 = (TextView) noNetworkViews[3];
                LottieAnimationView noNetworkAnimation5 = (LottieAnimationView) noNetworkViews[5];
                LottieAnimationView noNetworkAnimation2 = (LottieAnimationView) noNetworkViews[2];
                // The constructor takes only the ScanFabView at index 1. Index 0 is the root
                // ConstraintLayout, and its tag is cleared separately below.
                FragmentNoNetworkBinding fragmentNoNetworkBinding = new FragmentNoNetworkBinding(null, view, (ScanFabView) noNetworkViews[1]);
                // Setting dirtyFlags to -1L turns on every bit. The first rebind then treats every
                // binding expression as changed and evaluates all of them.
                fragmentNoNetworkBinding.dirtyFlags = -1L;
                // The tags are cleared after the binding is built, because the lookup in
                // mapBindings reads these tags. They are left on the root view only through
                // setRootTag.
                fragmentNoNetworkBinding.scanFab.setTag(null);
                ((ConstraintLayout) noNetworkViews[0]).setTag(null);
                // setRootTag is called before requestRebind so that the root view is tied to this
                // binding before the first rebind is scheduled.
                fragmentNoNetworkBinding.setRootTag(view);
                // The rebind comes last, after the fields are set and the tags cleared, so that
                // the full update forced by dirtyFlags sees a complete binding.
                fragmentNoNetworkBinding.requestRebind();
                return fragmentNoNetworkBinding;
            case  56:
                if (!"layout/fragment_nutrition_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_nutrition is invalid. Received: "));
                }
                // 34 slots are requested. Indexes 0 through 33 are all read below or passed to the
                // constructor, so a smaller count would throw ArrayIndexOutOfBoundsException.
                Object[] nutritionViews = BindingHolder.mapBindings(view, 34, null, FragmentNutritionBinding.viewsWithIds);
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
                // The constructor arguments go by position, not by index order. For example, slot
                // 25 is the RecyclerView, slots 2 and 1 are the two text views, and slot 0 is the
                // ChipotleMotionLayout root. Reordering them breaks the casts or the field
                // assignments.
                FragmentNutritionBinding fragmentNutritionBinding = new FragmentNutritionBinding(null, view, (RecyclerView) nutritionViews[25], (TextView) nutritionViews[2], (TextView) nutritionViews[1], (ChipotleMotionLayout) nutritionViews[0], (View) nutritionViews[13], (View) nutritionViews[5], (View) nutritionViews[28], (View) nutritionViews[15], (View) nutritionViews[19], (View) nutritionViews[23], (View) nutritionViews[21], (View) nutritionViews[17]);
                fragmentNutritionBinding.dirtyFlags = -1L;
                // Only the views whose tags came from binding expressions are cleared. Here those
                // are the title, the subtitle and the motion layout root.
                fragmentNutritionBinding.titleText.setTag(null);
                fragmentNutritionBinding.subtitleText.setTag(null);
                fragmentNutritionBinding.motionLayout.setTag(null);
                fragmentNutritionBinding.setRootTag(view);
                fragmentNutritionBinding.requestRebind();
                return fragmentNutritionBinding;
            case  57:
                if ("layout/fragment_order_status_0".equals(tag)) {
                    return new OrderStatusFragmentBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_order_status is invalid. Received: "));
            case  58:
                if (!"layout/fragment_our_commitment_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_our_commitment is invalid. Received: "));
                }
                // This layout is bound with PagerBinding and its viewsWithIds. The array has 7
                // slots, and slot 6 holds the PagerIndicator.
                Object[] commitmentViews = BindingHolder.mapBindings(view, 7, null, PagerBinding.viewsWithIds);
                TextView commitmentText4 = (TextView) commitmentViews[4];
                TextView commitmentText3 = (TextView) commitmentViews[3];
                TextView commitmentText2 = (TextView) commitmentViews[2];
                // The argument order is the indicator at slot 6, the title at slot 1 and the
                // ViewPager2 at slot 5.
                PagerBinding pagerBinding = new PagerBinding(null, view, (PagerIndicator) commitmentViews[6], (TextView) commitmentViews[1], (ViewPager2) commitmentViews[5]);
                pagerBinding.dirtyFlags = -1L;
                ((ConstraintLayout) commitmentViews[0]).setTag(null);
                pagerBinding.titleText.setTag(null);
                pagerBinding.setRootTag(view);
                pagerBinding.requestRebind();
                return pagerBinding;
            case  59:
                if ("layout/fragment_participant_bag_0".equals(tag)) {
                    return new FragmentParticipantBagBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_participant_bag is invalid. Received: "));
            case  60:
                if ("layout/fragment_participant_order_status_0".equals(tag)) {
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
                    return new PersonalInfoBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_personal_and_preferences is invalid. Received: "));
            case  64:
                if (!"layout/fragment_pick_up_list_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_pick_up_list is invalid. Received: "));
                }
                // This array has two slots. Slot 0 is the root ConstraintLayout, kept as
                // rootLayout, and slot 1 is the RecyclerView.
                Object[] pickUpListViews = BindingHolder.mapBindings(view, 2, null, FragmentPickUpListBinding.viewsWithIds);
                FragmentPickUpListBinding fragmentPickUpListBinding = new FragmentPickUpListBinding(null, view, (RecyclerView) pickUpListViews[1], (ConstraintLayout) pickUpListViews[0]);
                fragmentPickUpListBinding.dirtyFlags = -1L;
                fragmentPickUpListBinding.rootLayout.setTag(null);
                fragmentPickUpListBinding.setRootTag(view);
                fragmentPickUpListBinding.requestRebind();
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
                    return new CheckoutFormBindingImpl(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_points_request_details is invalid. Received: "));
            case  68:
                if ("layout/fragment_points_request_finish_0".equals(tag)) {
                    // This binding also takes an int argument, which is passed as 0 for this
                    // layout.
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
                    return new SelectRestaurantBindingImpl(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_points_request_search is invalid. Received: "));
            case  71:
                if (!"layout/fragment_quick_rewards_host_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_quick_rewards_host is invalid. Received: "));
                }
                // viewsWithIds is null here and the count is 1. The only slot is index 0, which is
                // cast to a FragmentContainerView.
                FragmentContainerBinding fragmentContainerBinding = new FragmentContainerBinding(null, view, (FragmentContainerView) BindingHolder.mapBindings(view, 1, null, null)[0]);
                fragmentContainerBinding.dirtyFlags = -1L;
                fragmentContainerBinding.fragmentContainer.setTag(null);
                fragmentContainerBinding.setRootTag(view);
                fragmentContainerBinding.requestRebind();
                return fragmentContainerBinding;
            case  72:
                if (!"layout/fragment_reward_quick_add_bottom_sheet_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_reward_quick_add_bottom_sheet is invalid. Received: "));
                }
                // 7 slots are requested. Slots 5 and 2 are passed as plain Views, and slot 0 is
                // the root ConstraintLayout.
                Object[] quickAddViews = BindingHolder.mapBindings(view, 7, null, OrderInfoBinding.viewsWithIds);
                TextView quickAddText4 = (TextView) quickAddViews[4];
                TextView quickAddText3 = (TextView) quickAddViews[3];
                // The argument order is slot 5, slot 6 as the RecyclerView, slot 1 as the title,
                // slot 2, and then slot 0 as the root.
                OrderInfoBinding orderInfoBinding = new OrderInfoBinding(null, view, (View) quickAddViews[5], (RecyclerView) quickAddViews[6], (TextView) quickAddViews[1], (View) quickAddViews[2], (ConstraintLayout) quickAddViews[0]);
                orderInfoBinding.dirtyFlags = -1L;
                orderInfoBinding.titleText.setTag(null);
                orderInfoBinding.rootLayout.setTag(null);
                orderInfoBinding.setRootTag(view);
                orderInfoBinding.requestRebind();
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
                // 13 slots are requested, and the constructor uses index 12 as the
                // NestedScrollView. Slot 0 is the ChipotleMotionLayout root.
                Object[] explainerViews = BindingHolder.mapBindings(view, 13, null, FragmentRewardsExplainerBinding.viewsWithIds);
                Guideline explainerGuideline10 = (Guideline) explainerViews[10];
                // The ten views whose tags are cleared below are the same ones passed into this
                // constructor, except for the scroll view and the slot 11 view.
                FragmentRewardsExplainerBinding fragmentRewardsExplainerBinding = new FragmentRewardsExplainerBinding(null, view, (ImageView) explainerViews[1], (NestedScrollView) explainerViews[12], (TextView) explainerViews[2], (TextView) explainerViews[9], (TextView) explainerViews[3], (TextView) explainerViews[8], (TextView) explainerViews[6], (TextView) explainerViews[4], (ChipotleMotionLayout) explainerViews[0], (View) explainerViews[11], (View) explainerViews[5], (View) explainerViews[7]);
                fragmentRewardsExplainerBinding.dirtyFlags = -1L;
                // Every cleared view here is reached through a field of the binding. A field
                // removed from the binding class must also be removed from this list.
                fragmentRewardsExplainerBinding.headerImage.setTag(null);
                fragmentRewardsExplainerBinding.titleText.setTag(null);
                fragmentRewardsExplainerBinding.subtitleText.setTag(null);
                fragmentRewardsExplainerBinding.firstBodyText.setTag(null);
                fragmentRewardsExplainerBinding.secondBodyText.setTag(null);
                fragmentRewardsExplainerBinding.thirdBodyText.setTag(null);
                fragmentRewardsExplainerBinding.fourthBodyText.setTag(null);
                fragmentRewardsExplainerBinding.motionLayout.setTag(null);
                fragmentRewardsExplainerBinding.firstDivider.setTag(null);
                fragmentRewardsExplainerBinding.secondDivider.setTag(null);
                fragmentRewardsExplainerBinding.setRootTag(view);
                fragmentRewardsExplainerBinding.requestRebind();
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
                // 16 slots are requested. Indexes 1 through 15 are read, and index 0 is the motion
                // layout root.
                Object[] welcomeViews = BindingHolder.mapBindings(view, 16, null, FragmentRewardsExplainerWelcomeBinding.viewsWithIds);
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
                // Only four views are kept as fields: the scroll view at slot 6, the title at slot
                // 1, the root at slot 0 and the view at slot 3.
                FragmentRewardsExplainerWelcomeBinding fragmentRewardsExplainerWelcomeBinding = new FragmentRewardsExplainerWelcomeBinding(null, view, (NestedScrollView) welcomeViews[6], (TextView) welcomeViews[1], (ChipotleMotionLayout) welcomeViews[0], (View) welcomeViews[3]);
                fragmentRewardsExplainerWelcomeBinding.dirtyFlags = -1L;
                fragmentRewardsExplainerWelcomeBinding.titleText.setTag(null);
                fragmentRewardsExplainerWelcomeBinding.motionLayout.setTag(null);
                fragmentRewardsExplainerWelcomeBinding.setRootTag(view);
                fragmentRewardsExplainerWelcomeBinding.requestRebind();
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
                // viewsWithIds is null and there are two slots: the root ConstraintLayout at 0 and
                // the ViewPager2 at 1. Both have their tags cleared below.
                Object[] onboardingPagerViews = BindingHolder.mapBindings(view, 2, null, null);
                FragmentRewardsStoreOnboardingPagerBinding fragmentRewardsStoreOnboardingPagerBinding = new FragmentRewardsStoreOnboardingPagerBinding(null, view, (ConstraintLayout) onboardingPagerViews[0], (ViewPager2) onboardingPagerViews[1]);
                fragmentRewardsStoreOnboardingPagerBinding.dirtyFlags = -1L;
                fragmentRewardsStoreOnboardingPagerBinding.rootLayout.setTag(null);
                fragmentRewardsStoreOnboardingPagerBinding.pager.setTag(null);
                fragmentRewardsStoreOnboardingPagerBinding.setRootTag(view);
                fragmentRewardsStoreOnboardingPagerBinding.requestRebind();
                return fragmentRewardsStoreOnboardingPagerBinding;
            case  86:
                if (!"layout/fragment_sample_dialog_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_sample_dialog is invalid. Received: "));
                }
                // Four slots are requested. Only slot 0, the root, becomes a field; slots 1
                // through 3 are read only locally.
                Object[] sampleDialogViews = BindingHolder.mapBindings(view, 4, null, FragmentSampleDialogBinding.viewsWithIds);
                ImageView sampleDialogImage1 = (ImageView) sampleDialogViews[1];
                TextView sampleDialogText2 = (TextView) sampleDialogViews[2];
                TextView sampleDialogText3 = (TextView) sampleDialogViews[3];
                FragmentSampleDialogBinding fragmentSampleDialogBinding = new FragmentSampleDialogBinding(null, view, (ConstraintLayout) sampleDialogViews[0]);
                fragmentSampleDialogBinding.dirtyFlags = -1L;
                fragmentSampleDialogBinding.rootLayout.setTag(null);
                fragmentSampleDialogBinding.setRootTag(view);
                fragmentSampleDialogBinding.requestRebind();
                return fragmentSampleDialogBinding;
            case  87:
                if (!"layout/fragment_scan_fab_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_scan_fab is invalid. Received: "));
                }
                // Slot 0 is the FrameLayout root and slot 3 is the ComposeView. Slots 1 and 2 are
                // only cast locally.
                Object[] scanFabViews = BindingHolder.mapBindings(view, 4, null, FragmentScanFabBinding.viewsWithIds);
                Guideline scanFabGuideline2 = (Guideline) scanFabViews[2];
                ConstraintLayout scanFabLayout1 = (ConstraintLayout) scanFabViews[1];
                FragmentScanFabBinding fragmentScanFabBinding = new FragmentScanFabBinding(null, view, (FrameLayout) scanFabViews[0], (ComposeView) scanFabViews[3]);
                fragmentScanFabBinding.dirtyFlags = -1L;
                fragmentScanFabBinding.rootLayout.setTag(null);
                fragmentScanFabBinding.setRootTag(view);
                fragmentScanFabBinding.requestRebind();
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
                // Five slots are requested. The constructor takes the RecyclerView at 4, the
                // motion layout root at 0 and the view at 2.
                Object[] bagRewardViews = BindingHolder.mapBindings(view, 5, null, FragmentSelectBagRewardFragmentBinding.viewsWithIds);
                Guideline bagRewardGuideline1 = (Guideline) bagRewardViews[1];
                TextView bagRewardText3 = (TextView) bagRewardViews[3];
                FragmentSelectBagRewardFragmentBinding fragmentSelectBagRewardFragmentBinding = new FragmentSelectBagRewardFragmentBinding(null, view, (RecyclerView) bagRewardViews[4], (ChipotleMotionLayout) bagRewardViews[0], (View) bagRewardViews[2]);
                fragmentSelectBagRewardFragmentBinding.dirtyFlags = -1L;
                fragmentSelectBagRewardFragmentBinding.motionLayout.setTag(null);
                fragmentSelectBagRewardFragmentBinding.setRootTag(view);
                fragmentSelectBagRewardFragmentBinding.requestRebind();
                return fragmentSelectBagRewardFragmentBinding;
            case  91:
                if ("layout/fragment_session_expired_0".equals(tag)) {
                    return new AvocadoDudeBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_session_expired is invalid. Received: "));
            case  92:
                if ("layout/fragment_sign_up_0".equals(tag)) {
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
                Object homeViewsWithIds = HomeLayoutBinding.viewsWithIds;
                // Three slots are requested. The ComposeView at slot 2 and the root at slot 0 go
                // to the binding, and the FragmentContainerView at slot 1 is only read locally.
                Object[] topLevelHomeViews = BindingHolder.mapBindings(view, 3, null, HomeLayoutBinding.viewsWithIds);
                FragmentContainerView topLevelHomeContainer1 = (FragmentContainerView) topLevelHomeViews[1];
                HomeLayoutBinding homeLayoutBinding = new HomeLayoutBinding(null, view, (ComposeView) topLevelHomeViews[2], (ConstraintLayout) topLevelHomeViews[0]);
                homeLayoutBinding.dirtyFlags = -1L;
                homeLayoutBinding.rootLayout.setTag(null);
                homeLayoutBinding.setRootTag(view);
                homeLayoutBinding.requestRebind();
                return homeLayoutBinding;
            case  95:
                if ("layout/fragment_top_level_menu_0".equals(tag)) {
                    return new MenuTabsFragmentBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_top_level_menu is invalid. Received: "));
            case  96:
                if ("layout/fragment_update_birthday_0".equals(tag)) {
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
            // An id outside 51 to 100 is not an error at this point. The method returns null and
            // leaves the choice of what to do to the caller.
            default:
                return null;
        }
    }
}
