package com.bellavia.ordering;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.bellavia.ActivityDeveloperBinding;
import com.bellavia.ActivityIntroBinding;
import com.bellavia.ActivityMainBinding2;
import com.bellavia.ActionListBinding;
import com.bellavia.ActionsBinding;
import com.bellavia.AchievementBadgeBinding;
import com.bellavia.ArrivalDetailsBinding;
import com.bellavia.BagOrderBinding;
import com.bellavia.BindingHolder;
import com.bellavia.CardItemBinding;
import com.bellavia.CheckoutButtonsBinding;
import com.bellavia.CheckoutDeliveryFragmentBinding;
import com.bellavia.DeliveryProgressBinding;
import com.bellavia.DietaryFragmentBinding;
import com.bellavia.EmailConfirmationBinding;
import com.bellavia.ExampleTextInputBinding;
import com.bellavia.FeedbackReminderBinding;
import com.bellavia.FragmentAchievementCelebrationDialogBinding;
import com.bellavia.FragmentCheckoutBinding2;
import com.bellavia.FragmentCheckoutPickupBinding;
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
import com.bellavia.GuideBinding;
import com.bellavia.HealthStatusBinding;
import com.bellavia.IncludeLayoutBinding;
import com.bellavia.MessageListBinding;
import com.bellavia.OptionDialogBinding;
import com.bellavia.OrderSearchBinding;
import com.bellavia.OrderingItemBinding;
import com.bellavia.RewardCodeInputBinding;
import com.bellavia.RewardsAchievementBinding;
import com.bellavia.RewardsBinding;
import com.bellavia.SignInFragmentBinding;
import com.bellavia.StringUtils;
import com.bellavia.TextInputFormBinding;
import com.bellavia.ViewBindingImpl;
import com.bellavia.ViewTransitionStrategy;
import com.bellavia.WebViewBinding;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.PagerIndicator;
import com.bellavia.ordering.ui.view.ProgressView;
import com.bellavia.ordering.ui.view.RewardsCelebrationView;
import com.bellavia.ordering.ui.view.RewardsTrackerView;
import com.bellavia.ordering.ui.view.SegmentControl;

/**
 * Maps a layout id to a freshly built binding for an inflated root view. Each case first checks
 * that the root's tag names the expected layout, so a view inflated from some other layout fails
 * loudly instead of being cast to the wrong view types.
 */
public class DataBinderMapperImpl extends ViewTransitionStrategy {
    /**
     * Public and static, so it is shared by every caller. 276 is only the starting capacity of the
     * sparse array; it does not limit how many entries can be stored.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(276);

    /**
     * These ids are the switch keys in getBindingForLayout and run from 1 to 50 with no gaps. Each
     * one must stay unique, because two layouts sharing an id would make one case unreachable.
     * Renumbering one also changes which layout any stored id refers to.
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
    private static final int LAYOUT_FRAGMENTLIFESTYLE = 50;

    // Builds the binding for a layout id after checking the root view's layout tag.
    public static BindingHolder getBindingForLayout(int layoutId, View view, Object tag) {
        // An id with no case falls through to the default and returns null rather than throwing.
        // Callers must handle a null binding.
        switch (layoutId) {
            case LAYOUT_ACTIVITYDEVELOPER: {
                // The literal is on the left of equals, so a null tag is rejected with the
                // exception instead of causing a NullPointerException. The "_0" suffix is part of
                // the expected tag, so it must match exactly.
                if (!"layout/activity_developer_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for activity_developer is invalid. Received: "));
                }
                // The count passed here sets the size of the returned array: 3 slots, 0 to 2.
                // Index 0 is the root container and index 1 is the include. Each index below must
                // agree with this count and with VIEWS_WITH_IDS, or the casts fail with
                // ClassCastException or ArrayIndexOutOfBoundsException.
                Object[] views = BindingHolder.mapBindings(view, 3, ActivityDeveloperBinding.INCLUDES, ActivityDeveloperBinding.VIEWS_WITH_IDS);
                ConstraintLayout layout = (ConstraintLayout) views[0];
                ProgressView progressView = (ProgressView) views[2];
                // The include comes back from the same array as a binding object, not as a View,
                // so it is cast to IncludeLayoutBinding.
                IncludeLayoutBinding includedLayout = (IncludeLayoutBinding) views[1];
                ActivityDeveloperBinding binding = new ActivityDeveloperBinding(null, view, layout, progressView, includedLayout);
                // -1L sets every bit in the 64-bit flag word. Every bound expression therefore
                // counts as changed, and the first pass refreshes all of them.
                binding.dirtyFlags = -1L;
                // The tag on the container was only needed to locate it during mapping. Clearing
                // it leaves the view's tag free for other use.
                binding.container.setTag(null);
                BindingHolder included = binding.includedBinding;
                // The included binding can be absent, so the back-link is set only when it exists.
                // The link ties the nested binding to this outer binding.
                if (included != null) {
                    included.containingBinding = binding;
                }
                // The root is tagged before invalidateAll. Code that later looks up the binding
                // from the root view can then find it, even while the first rebind is pending.
                binding.setRootTag(view);
                // This must come after the views and the include link are in place, because it
                // schedules a pass that touches all of them.
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ACTIVITYINTRO: {
                if (!"layout/activity_intro_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for activity_intro is invalid. Received: "));
                }
                // This has the same layout shape as activity_developer: 3 slots, with the root at
                // 0, the include at 1 and the progress view at 2. The two cases are kept separate
                // because the tag check and the binding type differ.
                Object[] views = BindingHolder.mapBindings(view, 3, ActivityIntroBinding.INCLUDES, ActivityIntroBinding.VIEWS_WITH_IDS);
                ConstraintLayout layout = (ConstraintLayout) views[0];
                ProgressView progressView = (ProgressView) views[2];
                IncludeLayoutBinding includedLayout = (IncludeLayoutBinding) views[1];
                ActivityIntroBinding binding = new ActivityIntroBinding(null, view, layout, progressView, includedLayout);
                // All bits are set so that the first pass binds every expression.
                binding.dirtyFlags = -1L;
                binding.container.setTag(null);
                BindingHolder included = binding.includedBinding;
                // The back-link is set only when an included binding was produced.
                if (included != null) {
                    included.containingBinding = binding;
                }
                // The root tag is set before invalidateAll, as in the other full cases.
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_ACTIVITYMAIN: {
                if (!"layout/activity_main_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for activity_main is invalid. Received: "));
                }
                // Five slots here, 0 to 4. The indices below follow the layout's mapping order,
                // not the order of the constructor arguments. For example, the first ComposeView
                // passed to the constructor sits at index 3, and the second sits at index 2.
                Object[] views = BindingHolder.mapBindings(view, 5, ActivityMainBinding2.INCLUDES, ActivityMainBinding2.VIEWS_WITH_IDS);
                ComposeView firstComposeView = (ComposeView) views[3];
                ComposeView secondComposeView = (ComposeView) views[2];
                ConstraintLayout layout = (ConstraintLayout) views[0];
                ProgressView progressView = (ProgressView) views[4];
                IncludeLayoutBinding includedLayout = (IncludeLayoutBinding) views[1];
                // The argument order must match the constructor: the two compose views, then the
                // container, the progress view and the include.
                ActivityMainBinding2 binding = new ActivityMainBinding2(null, view, firstComposeView, secondComposeView, layout, progressView, includedLayout);
                // All dirty bits are set so the first pass covers every expression.
                binding.dirtyFlags = -1L;
                binding.container.setTag(null);
                BindingHolder included = binding.includedBinding;
                // The back-link is set only when an included binding exists.
                if (included != null) {
                    included.containingBinding = binding;
                }
                // The root is tagged before the first pass is requested.
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTACHIEVEMENTCELEBRATIONDIALOG: {
                // Everything beyond the tag check is done by this constructor; no views are mapped
                // here. A wrong tag still falls through to the exception below.
                if ("layout/fragment_achievement_celebration_dialog_0".equals(tag)) {
                    return new FragmentAchievementCelebrationDialogBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_achievement_celebration_dialog is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTACHIEVEMENTDETAILS: {
                if (!"layout/fragment_achievement_details_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_achievement_details is invalid. Received: "));
                }
                // Ten slots, 0 to 9. There are no includes, so null is passed for them. Index 0 is
                // the ScrollView root, which is reached only through the array, never through a
                // binding field.
                Object[] views = BindingHolder.mapBindings(view, 10, null, RewardsAchievementBinding.VIEWS_WITH_IDS);
                ChipotleButtonV2 button = (ChipotleButtonV2) views[5];
                Guideline firstGuideline = (Guideline) views[8];
                Guideline secondGuideline = (Guideline) views[7];
                Guideline thirdGuideline = (Guideline) views[6];
                ImageView image = (ImageView) views[2];
                TextView bodyText = (TextView) views[4];
                TextView subtitleText = (TextView) views[3];
                TextView titleText = (TextView) views[1];
                TextView footerText = (TextView) views[9];
                // Only the button, image and three texts from indices 1 to 5 go into the binding.
                // The guidelines at 6 to 8 and the text at 9 are cast but not kept.
                RewardsAchievementBinding binding = new RewardsAchievementBinding(null, view, button, image, bodyText, subtitleText, titleText);
                // All bits are set so that every expression is refreshed on the first pass.
                binding.dirtyFlags = -1L;
                ((ChipotleButtonV2) binding.button).setTag(null);
                ((ImageView) binding.image).setTag(null);
                ((ScrollView) views[0]).setTag(null);
                ((TextView) binding.bodyText).setTag(null);
                ((TextView) binding.subtitleText).setTag(null);
                ((TextView) binding.titleText).setTag(null);
                // The tags on the bound views and the root ScrollView are cleared above before the
                // root tag is set.
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTADDGIFTCARD: {
                // This constructor does the whole setup on its own. Only a matching tag reaches
                // it.
                if ("layout/fragment_add_gift_card_0".equals(tag)) {
                    return new TextInputFormBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_add_gift_card is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTADDPAYMENT: {
                if (!"layout/fragment_add_payment_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_add_payment is invalid. Received: "));
                }
                // Two slots: index 0 is the ConstraintLayout root and index 1 is the WebView.
                Object[] views = BindingHolder.mapBindings(view, 2, null, WebViewBinding.VIEWS_WITH_IDS);
                WebView webView = (WebView) views[1];
                WebViewBinding binding = new WebViewBinding(null, view, webView);
                // All bits are set for a full first bind.
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) views[0]).setTag(null);
                // The root is tagged after the mapping tags are cleared and before the first pass.
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTADDREWARDS: {
                // Setup is left entirely to this constructor once the tag matches.
                if ("layout/fragment_add_rewards_0".equals(tag)) {
                    return new RewardCodeInputBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_add_rewards is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTARRIVALDETAILS: {
                // Setup is left entirely to this constructor once the tag matches.
                if ("layout/fragment_arrival_details_0".equals(tag)) {
                    return new ArrivalDetailsBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_arrival_details is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTBAG: {
                // Setup is left entirely to this constructor once the tag matches.
                if ("layout/fragment_bag_0".equals(tag)) {
                    return new BagOrderBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_bag is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTCHECKOUT: {
                // Setup is left entirely to this constructor once the tag matches.
                if ("layout/fragment_checkout_0".equals(tag)) {
                    return new FragmentCheckoutBinding2(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_checkout is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTCHECKOUTDELIVERY: {
                // Setup is left entirely to this constructor once the tag matches.
                if ("layout/fragment_checkout_delivery_0".equals(tag)) {
                    return new CheckoutDeliveryFragmentBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_checkout_delivery is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTCHECKOUTPICKUP: {
                // Setup is left entirely to this constructor once the tag matches.
                if ("layout/fragment_checkout_pickup_0".equals(tag)) {
                    return new FragmentCheckoutPickupBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_checkout_pickup is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTCOMMITMENT: {
                if (!"layout/fragment_commitment_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_commitment is invalid. Received: "));
                }
                // Both the includes and the id table are null here. This layout is mapped only by
                // its tagged views, 4 slots in all.
                Object[] views = BindingHolder.mapBindings(view, 4, null, null);
                ImageView image = (ImageView) views[1];
                // The primary text is at index 3 and the secondary text at 2. The array order is
                // not the order in which the texts are passed.
                TextView primaryText = (TextView) views[3];
                TextView secondaryText = (TextView) views[2];
                CardItemBinding binding = new CardItemBinding(null, view, image, primaryText, secondaryText, 0);
                // All bits are set for a full first bind.
                binding.dirtyFlags = -1L;
                ((ImageView) binding.image).setTag(null);
                ((ConstraintLayout) views[0]).setTag(null);
                ((TextView) binding.primaryText).setTag(null);
                ((TextView) binding.secondaryText).setTag(null);
                // The root is tagged only after the tags on the image, the texts and the root
                // layout have been cleared.
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTDELIVERYFORM: {
                // Setup is left entirely to this constructor once the tag matches.
                if ("layout/fragment_delivery_form_0".equals(tag)) {
                    return new FragmentDeliveryFormBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_delivery_form is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTDELIVERYLIST: {
                // Setup is left entirely to this constructor once the tag matches.
                if ("layout/fragment_delivery_list_0".equals(tag)) {
                    return new DeliveryProgressBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_delivery_list is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTDEVBUTTONS: {
                // Setup is left entirely to this constructor once the tag matches.
                if ("layout/fragment_dev_buttons_0".equals(tag)) {
                    return new FragmentDevButtonsBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_dev_buttons is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTDEVBUTTONSV2: {
                // Setup is left entirely to this constructor once the tag matches.
                if ("layout/fragment_dev_buttons_v2_0".equals(tag)) {
                    return new CheckoutButtonsBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_dev_buttons_v2 is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTDEVCOMPONENTS: {
                if (!"layout/fragment_dev_components_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_dev_components is invalid. Received: "));
                }
                // Two slots: the root at 0 and the RecyclerView at 1. This shape repeats in
                // several of the dev-screen cases below.
                Object[] views = BindingHolder.mapBindings(view, 2, null, FragmentDevComponentsBinding.VIEWS_WITH_IDS);
                RecyclerView recyclerView = (RecyclerView) views[1];
                FragmentDevComponentsBinding binding = new FragmentDevComponentsBinding(null, view, recyclerView);
                // All bits are set for a full first bind.
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) views[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTDEVERROR: {
                if (!"layout/fragment_dev_error_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_dev_error is invalid. Received: "));
                }
                // The same two-slot shape, but here the root is a FrameLayout, and the cast below
                // depends on that.
                Object[] views = BindingHolder.mapBindings(view, 2, null, FragmentDevErrorBinding.VIEWS_WITH_IDS);
                RecyclerView recyclerView = (RecyclerView) views[1];
                FragmentDevErrorBinding binding = new FragmentDevErrorBinding(null, view, recyclerView);
                // All bits are set for a full first bind.
                binding.dirtyFlags = -1L;
                ((FrameLayout) views[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTDEVHEALTH: {
                if (!"layout/fragment_dev_health_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_dev_health is invalid. Received: "));
                }
                // Two slots, with a FrameLayout root at index 0.
                Object[] views = BindingHolder.mapBindings(view, 2, null, HealthStatusBinding.VIEWS_WITH_IDS);
                RecyclerView recyclerView = (RecyclerView) views[1];
                HealthStatusBinding binding = new HealthStatusBinding(null, view, recyclerView);
                // All bits are set for a full first bind.
                binding.dirtyFlags = -1L;
                ((FrameLayout) views[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTDEVHOME: {
                if (!"layout/fragment_dev_home_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_dev_home is invalid. Received: "));
                }
                // Two slots, with a ConstraintLayout root at index 0.
                Object[] views = BindingHolder.mapBindings(view, 2, null, ActionsBinding.VIEWS_WITH_IDS);
                RecyclerView recyclerView = (RecyclerView) views[1];
                ActionsBinding binding = new ActionsBinding(null, view, recyclerView);
                // All bits are set for a full first bind.
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) views[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTDEVLOTTIE: {
                if (!"layout/fragment_dev_lottie_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_dev_lottie is invalid. Received: "));
                }
                // Two slots, with a ConstraintLayout root at index 0.
                Object[] views = BindingHolder.mapBindings(view, 2, null, FragmentDevLottieBinding2.VIEWS_WITH_IDS);
                RecyclerView recyclerView = (RecyclerView) views[1];
                FragmentDevLottieBinding2 binding = new FragmentDevLottieBinding2(null, view, recyclerView);
                // All bits are set for a full first bind.
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) views[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTDEVMEALBUILDERWIDGETS: {
                if ("layout/fragment_dev_meal_builder_widgets_0".equals(tag)) {
                    // Setup is left entirely to this constructor once the tag matches.
                    return new OrderingItemBinding(view, 0);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_dev_meal_builder_widgets is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTDEVRADIOGROUPS: {
                if (!"layout/fragment_dev_radio_groups_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_dev_radio_groups is invalid. Received: "));
                }
                // Four slots. The three radio groups sit at 1, 3 and 2, so the array order differs
                // from the order the locals are declared in.
                Object[] views = BindingHolder.mapBindings(view, 4, null, FragmentDevRadioGroupsBinding.VIEWS_WITH_IDS);
                RadioGroup firstGroup = (RadioGroup) views[1];
                RadioGroup secondGroup = (RadioGroup) views[3];
                RadioGroup thirdGroup = (RadioGroup) views[2];
                FragmentDevRadioGroupsBinding binding = new FragmentDevRadioGroupsBinding(0, view, null);
                // All bits are set for a full first bind.
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) views[0]).setTag(null);
                // The root is tagged after its mapping tag is cleared.
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTDEVTEXTINPUTS: {
                if ("layout/fragment_dev_text_inputs_0".equals(tag)) {
                    // Setup is left entirely to this constructor once the tag matches.
                    return new ExampleTextInputBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_dev_text_inputs is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTDEVTEXTLABELS: {
                if ("layout/fragment_dev_text_labels_0".equals(tag)) {
                    // Setup is left entirely to this constructor once the tag matches.
                    return new FragmentDevTextLabelsBinding(view, 0);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_dev_text_labels is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTDEVTOOLBAR: {
                if (!"layout/fragment_dev_toolbar_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_dev_toolbar is invalid. Received: "));
                }
                // Two slots, with a FrameLayout root at index 0.
                Object[] views = BindingHolder.mapBindings(view, 2, null, ActionListBinding.VIEWS_WITH_IDS);
                RecyclerView recyclerView = (RecyclerView) views[1];
                ActionListBinding binding = new ActionListBinding(null, view, recyclerView);
                // All bits are set for a full first bind.
                binding.dirtyFlags = -1L;
                ((FrameLayout) views[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTDIETARY: {
                if ("layout/fragment_dietary_0".equals(tag)) {
                    // Setup is left entirely to this constructor once the tag matches.
                    return new DietaryFragmentBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_dietary is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTEMAILMARKETING: {
                if ("layout/fragment_email_marketing_0".equals(tag)) {
                    // Setup is left entirely to this constructor once the tag matches.
                    return new FragmentEmailMarketingBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_email_marketing is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTEPOP: {
                if ("layout/fragment_epop_0".equals(tag)) {
                    // Setup is left entirely to this constructor once the tag matches.
                    return new MessageListBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_epop is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTEXTRADETAILS: {
                if ("layout/fragment_extra_details_0".equals(tag)) {
                    // Setup is left entirely to this constructor once the tag matches.
                    return new AchievementBadgeBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_extra_details is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTEXTRAS: {
                if ("layout/fragment_extras_0".equals(tag)) {
                    // Setup is left entirely to this constructor once the tag matches.
                    return new FragmentExtrasBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_extras is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTEXTRASONBOARDING: {
                if (!"layout/fragment_extras_on_boarding_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_extras_on_boarding is invalid. Received: "));
                }
                // Four slots. The pager is at 2 and the indicator at 3, but the constructor takes
                // the indicator first.
                Object[] views = BindingHolder.mapBindings(view, 4, null, GuideBinding.VIEWS_WITH_IDS);
                Guideline guideline = (Guideline) views[1];
                PagerIndicator indicator = (PagerIndicator) views[3];
                ViewPager2 pager = (ViewPager2) views[2];
                GuideBinding binding = new GuideBinding(null, view, indicator, pager);
                // All bits are set for a full first bind.
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) views[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTEXTRASTERMSANDCONDITIONS: {
                if (!"layout/fragment_extras_terms_and_conditions_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_extras_terms_and_conditions is invalid. Received: "));
                }
                // Five slots. The title is at 1 and the body at 2, but the constructor takes the
                // body first.
                Object[] views = BindingHolder.mapBindings(view, 5, null, FragmentExtrasTermsAndConditionsBinding.VIEWS_WITH_IDS);
                Guideline guideline = (Guideline) views[3];
                TextView bodyText = (TextView) views[2];
                TextView titleText = (TextView) views[1];
                TextView footerText = (TextView) views[4];
                FragmentExtrasTermsAndConditionsBinding binding = new FragmentExtrasTermsAndConditionsBinding(null, view, bodyText, titleText);
                // All bits are set for a full first bind.
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) views[0]).setTag(null);
                ((TextView) binding.bodyText).setTag(null);
                ((TextView) binding.titleText).setTag(null);
                // The root is tagged after the texts and the root layout have had their tags
                // cleared.
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTFEATUREFLAGS: {
                if (!"layout/fragment_feature_flags_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_feature_flags is invalid. Received: "));
                }
                // Two slots, with a ConstraintLayout root at index 0.
                Object[] views = BindingHolder.mapBindings(view, 2, null, FragmentFeatureFlagsBinding2.VIEWS_WITH_IDS);
                RecyclerView recyclerView = (RecyclerView) views[1];
                FragmentFeatureFlagsBinding2 binding = new FragmentFeatureFlagsBinding2(null, view, recyclerView);
                // All bits are set for a full first bind.
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) views[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTFEATURED: {
                // Setup is left entirely to this constructor once the tag matches.
                if ("layout/fragment_featured_0".equals(tag)) {
                    return new ViewBindingImpl(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_featured is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTFEEDBACK: {
                // Setup is left entirely to this constructor once the tag matches.
                if ("layout/fragment_feedback_0".equals(tag)) {
                    return new FragmentFeedbackBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_feedback is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTFEEDBACKCONFIRMATION: {
                // Setup is left entirely to this constructor once the tag matches.
                if ("layout/fragment_feedback_confirmation_0".equals(tag)) {
                    return new FeedbackReminderBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_feedback_confirmation is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTFINDRESTAURANT: {
                // Setup is left entirely to this constructor once the tag matches.
                if ("layout/fragment_find_restaurant_0".equals(tag)) {
                    return new OrderSearchBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_find_restaurant is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTFINDRESTAURANTTABS: {
                if (!"layout/fragment_find_restaurant_tabs_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_find_restaurant_tabs is invalid. Received: "));
                }
                // Five slots. Index 0 is the root, which is also passed in as the container. The
                // control is at 3 and the pager at 4.
                Object[] views = BindingHolder.mapBindings(view, 5, null, FragmentFindRestaurantTabsBinding.VIEWS_WITH_IDS);
                SegmentControl control = (SegmentControl) views[3];
                ConstraintLayout layout = (ConstraintLayout) views[0];
                View firstView = (View) views[1];
                View secondView = (View) views[2];
                ViewPager2 pager = (ViewPager2) views[4];
                FragmentFindRestaurantTabsBinding binding = new FragmentFindRestaurantTabsBinding(null, view, control, layout, firstView, secondView, pager);
                // All bits are set for a full first bind.
                binding.dirtyFlags = -1L;
                // Only the container's tag is cleared here, because the root reaches the binding
                // as its container field.
                binding.container.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTFOODPRINT: {
                // Setup is left entirely to this constructor once the tag matches.
                if ("layout/fragment_foodprint_0".equals(tag)) {
                    return new FragmentFoodprintBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_foodprint is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTFORGOTPASSWORD: {
                // Setup is left entirely to this constructor once the tag matches.
                if ("layout/fragment_forgot_password_0".equals(tag)) {
                    return new FragmentForgotPasswordBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_forgot_password is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTFORGOTPASSWORDCONFIRMATION: {
                // Setup is left entirely to this constructor once the tag matches.
                if ("layout/fragment_forgot_password_confirmation_0".equals(tag)) {
                    return new EmailConfirmationBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_forgot_password_confirmation is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTFORGOTPASSWORDSETNEWPASSWORD: {
                // Setup is left entirely to this constructor once the tag matches.
                if ("layout/fragment_forgot_password_set_new_password_0".equals(tag)) {
                    return new FragmentForgotPasswordSetNewPasswordBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_forgot_password_set_new_password is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTFULLSCREENERROR: {
                // Setup is left entirely to this constructor once the tag matches.
                if ("layout/fragment_full_screen_error_0".equals(tag)) {
                    return new SignInFragmentBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_full_screen_error is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTHOME: {
                if (!"layout/fragment_home_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_home is invalid. Received: "));
                }
                // Seven slots, 0 to 6. The compose views sit at 4 and 2, and the tracker at 3.
                // Each constructor argument is taken from its array index rather than in order.
                Object[] views = BindingHolder.mapBindings(view, 7, null, RewardsBinding.VIEWS_WITH_IDS);
                ConstraintLayout layout = (ConstraintLayout) views[0];
                ComposeView firstComposeView = (ComposeView) views[4];
                Guideline guideline = (Guideline) views[1];
                ComposeView secondComposeView = (ComposeView) views[2];
                ProgressView progressView = (ProgressView) views[5];
                RewardsCelebrationView celebrationView = (RewardsCelebrationView) views[6];
                RewardsTrackerView trackerView = (RewardsTrackerView) views[3];
                RewardsBinding binding = new RewardsBinding(null, view, layout, firstComposeView, secondComposeView, progressView, celebrationView, trackerView);
                // All bits are set for a full first bind.
                binding.dirtyFlags = -1L;
                binding.container.setTag(null);
                // The root is tagged after the container's tag is cleared.
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTLEADERBOARDLANDINGPAGE: {
                if (!"layout/fragment_leaderboard_landing_page_0".equals(tag)) {
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_leaderboard_landing_page is invalid. Received: "));
                }
                // Two slots: the ConstraintLayout root at 0 and the ComposeView at 1.
                Object[] views = BindingHolder.mapBindings(view, 2, null, FragmentLeaderboardLandingPageBinding.VIEWS_WITH_IDS);
                ComposeView composeView = (ComposeView) views[1];
                FragmentLeaderboardLandingPageBinding binding = new FragmentLeaderboardLandingPageBinding(0, view, null);
                // All bits are set for a full first bind.
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) views[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case LAYOUT_FRAGMENTLEAVEREWARDS: {
                if ("layout/fragment_leave_rewards_0".equals(tag)) {
                    // Setup is left entirely to this constructor once the tag matches.
                    return new OptionDialogBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_leave_rewards is invalid. Received: "));
            }
            case LAYOUT_FRAGMENTLIFESTYLE: {
                if ("layout/fragment_lifestyle_0".equals(tag)) {
                    // Setup is left entirely to this constructor once the tag matches.
                    return new FragmentLifestyleBinding(view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment_lifestyle is invalid. Received: "));
            }
            default:
                // An unknown layout id yields null instead of an exception.
                return null;
        }
    }

}
