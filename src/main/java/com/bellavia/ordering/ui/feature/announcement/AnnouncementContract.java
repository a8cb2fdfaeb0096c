package com.bellavia.ordering.ui.feature.announcement;

import androidx.annotation.NonNull;

import com.bellavia.ordering.model.marketing.Announcement;
import com.bellavia.ordering.ui.feature.base.Contract;

/**
 * Defines the MVP contract between the announcement screen and its presenter.
 */
public class AnnouncementContract {

    /**
     * Screen-side callbacks that the presenter drives once an announcement has been loaded.
     */
    public interface View extends Contract.PresenterView {

        /**
         * Display the loading indicator
         * @param show true to show it, false to hide it.
         */
        void showLoadingIndicator(boolean show);

        /**
         * Called when an announcement is to be displayed
         * @param announcement to display
         */
        void viewAnnouncement(Announcement announcement);
    }

    /**
     * The presenter works with an announcement by its id, both to load it and to report that it
     * was viewed.
     */
    public interface Presenter extends Contract.Presenter<View> {

        /**
         * Called to get an announcement and populate our view
         * @param announcementId of the announcement to get
         */
        void getAnnouncement(@NonNull String announcementId);

       /**
         * Called to indicate that the announcement has been viewed
         * @param announcementId of the announcement that has been viewed
         */
        void announcementViewed(@NonNull String announcementId);
    }
}
