/*
 * Static facade for home-screen events: each method builds one event from its arguments and hands
 * it to the inherited Bus, without checking them. Most methods post a new event, but the two
 * remove methods instead pass an event the caller already holds to removeStickyEvent.
 */
package com.bellavia.ordering.model.event.home;

import android.view.MotionEvent;

import com.bellavia.ordering.model.event.Bus;
import com.bellavia.ordering.model.event.account.CheckGuacModeEnrollmentEvent;
import com.bellavia.ordering.model.event.account.loyalty.LoyaltyEnrollmentSuccessfulEvent;
import com.bellavia.ordering.model.menu.metadata.MetaDataGroup;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.reward.Reward;
import com.bellavia.ordering.network.model.loyalty.LoyaltyPoints;

import java.util.List;

/**
 * Event bus for posting to and from the home fragment.
 */
public class HomeBus extends Bus {

    public static void navigateHomeScreen() {
        post(new NavigateHomeScreenEvent());
    }

    public static void updateRewardAndPoints(DataResult<List<Reward>> rewardsDataResult,
            DataResult<LoyaltyPoints> loyaltyPointsDataResult) {
        post(new RewardAndPointsUpdatedEvent(rewardsDataResult, loyaltyPointsDataResult));
    }

    /**
     * identifier is stored as ViewPagerTransferControlEvent.activePointerId, and the MotionEvent
     * reference is posted as given rather than copied.
     */
    public static void viewPagerTransformation(int identifier, MotionEvent ev) {
        post(new ViewPagerTransferControlEvent(identifier, ev));
    }

    /**
     * There are two overloads: this one takes an int source, while the MetaDataGroup one below
     * gets source 11 from the event constructor.
     */
    public static void checkOnlineOrderingStatus(int source) {
        post(new CheckOnlineOrderingStatusEvent(source));
    }

    public static void checkOnlineOrderingStatus(MetaDataGroup metaDataGroup) {
        post(new CheckOnlineOrderingStatusEvent(metaDataGroup));
    }

    /**
     * Success and failure are posted only with the int source, so the metaDataGroup on their
     * events stays null.
     */
    public static void onlineOrderingStatusSuccess(int source) {
        post(new OnlineOrderingStatusSuccessEvent(source));
    }

    public static void onlineOrderingStatusFailed(int source) {
        post(new OnlineOrderingStatusFailEvent(source));
    }

    public static void showPointsNotification(LoyaltyPoints loyaltyPoints) {
        post(new ShowPointsNotificationEvent(loyaltyPoints));
    }

    /**
     * title is stored in ShowTooltipEvent.menuId, because that event has no title field.
     */
    public static void showToolTip(String title, String message, boolean isAnimatedTooltip) {
        post(new ShowTooltipEvent(title, message, isAnimatedTooltip));
    }

    public static void addRewardFromLink(String rewardCode) {
        post(new AddRewardFromLinkEvent(rewardCode));
    }

    /**
     * Both remove methods take an instance that a subscriber already holds; neither event type is
     * posted by this class.
     */
    public static void removeLoyaltyEnrollmentSuccess(LoyaltyEnrollmentSuccessfulEvent event) {
        removeStickyEvent(event);
    }

    public static void removeGuacModeEnrollmentEvent(CheckGuacModeEnrollmentEvent event) {
        removeStickyEvent(event);
    }

    public static void mainFragmentBackClicked(MainFragmentBackClickEvent.MainFragment mainFragment) {
        post(new MainFragmentBackClickEvent(mainFragment));
    }

    public static void mainMenuFragmentVisibility() {
        post(new MainMenuFragmentVisibleEvent());
    }

    public static void mainMenuBackClicked() {
        post(new MainMenuBackClickedEvent());
    }
}
