/*
 * Static helpers that turn announcement and marketing UI actions into events posted through the
 * inherited Bus methods, so callers never build the events themselves. Most methods post one
 * event; ctaClicked maps a call-to-action to one or two events, and refreshMainFragments uses
 * postSticky, paired with removeRefreshMainFragmentsEvent to take that event back.
 */
package com.bellavia.ordering.model.event.announcement;

import com.bellavia.ordering.model.event.Bus;
import com.bellavia.ordering.model.event.bonuses.DisplayBonusesEvent;
import com.bellavia.ordering.model.event.menu.MenuNavigationEvent;
import com.bellavia.ordering.model.event.menu.StartNewOrderEvent;
import com.bellavia.ordering.model.event.menu.ViewFavoriteOrdersEvent;
import com.bellavia.ordering.model.event.menu.ViewRecentOrdersEvent;
import com.bellavia.ordering.model.event.menu.WhatsNewEvent;
import com.bellavia.ordering.model.marketing.Announcement;

public final class AnnouncementBus extends Bus {
    public static void announcementOrderClicked() {
        post(new AnnouncementOrderClickedEvent());
    }

    public static void loyaltyHowItWorksClicked() {
        post(new LoyaltyHowItWorksClickedEvent());
    }

    public static void loyaltyJoinNowClicked() {
        post(new LoyaltyJoinNowClickedEvent());
    }

    public static void refreshMainFragments() {
        postSticky(new RefreshMainFragmentsEvent());
    }

    public static void removeRefreshMainFragmentsEvent(RefreshMainFragmentsEvent stickyEvent) {
        removeStickyEvent(stickyEvent);
    }

    public static void refreshAnnouncement(String url, Announcement.Theme theme) {
        post(new RefreshAnnouncementEvent(url, theme));
    }

    /**
     * A null cta throws NullPointerException at the switch, since a Java switch on an enum
     * dereferences the value.
     */
    public static void ctaClicked(Announcement.CTA cta) {
        switch (cta) {
            // Each of the four order CTAs posts StartNewOrderEvent(false) first and then its own
            // navigation event, in that order.
            case ORDER_NOW:
                post(new StartNewOrderEvent(false));
                post(new MenuNavigationEvent());
                break;
            case ORDER_RECENT:
                post(new StartNewOrderEvent(false));
                post(new ViewRecentOrdersEvent());
                break;
            case ORDER_FAVORITE:
                post(new StartNewOrderEvent(false));
                post(new ViewFavoriteOrdersEvent());
                break;
            case WHATS_NEW:
                post(new StartNewOrderEvent(false));
                post(new WhatsNewEvent());
                break;
            // All three map CTAs share one MapEvent that carries the CTA itself, so the receiver
            // must tell them apart from it.
            case START_DELIVERY:
            case OPEN_MAPS:
            case START_PICKUP:
                post(new MapEvent(cta));
                break;
            case OPEN_BONUSES:
                post(new DisplayBonusesEvent());
                break;
            // Any other CTA posts nothing.
            default:
                break;
        }
    }

    public static void verticalViewPagerPopulated() {
        post(new VerticalViewPagerPopulatedEvent());
    }
}
