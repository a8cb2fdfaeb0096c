package com.bellavia.ordering.manager;

import android.content.Context;

import com.bellavia.ordering.model.marketing.Announcement;
import com.bellavia.ordering.model.result.DataResult;

import java.util.List;

/**
 * Announcement access that reads from local persistence. Only updateAnnouncementsFromService talks
 * to the service.
 */
public class AnnouncementManager extends Manager {

    /**
     * Service Manager
     */
    private ServiceManager serviceManager;

    /**
     * Persistence manager dependency
     */
    private PersistenceManager persistenceManager;

    /**
     * Default constructor
     */
    public AnnouncementManager(Context context, ServiceManager serviceManager, PersistenceManager persistenceManager) {
        super(context);
        this.serviceManager = serviceManager;
        this.persistenceManager = persistenceManager;
    }

    /**
     * Refresh Announcement
     */
    public void refreshAnnouncement() { persistenceManager.refreshActiveAnnouncement(); }

    /**
     * Updates local announcements from service data.
     */
    public DataResult<List<Announcement>> updateAnnouncementsFromService() {
        DataResult<List<Announcement>> result = serviceManager.getAnnouncements();

        // The local store is overwritten only when the call reports no errors and returns data. An
        // error or empty response keeps the previous announcements.
        if (result.getErrors() == null && result.getData() != null) {
            persistenceManager.saveAnnouncements(result.getData());
        }

        // The returned data always comes from local storage, not the service response. Callers can
        // therefore see cached announcements alongside any service errors kept in the result.
        result.setData(persistenceManager.getAnnouncements());

        return result;
    }

    /**
     * Get one announcement from local data
     */
    public DataResult<Announcement> getAnnouncement(String id) {
        // The result never carries errors. A missing id yields whatever the persistence lookup
        // returns as data.
        DataResult<Announcement> result = new DataResult<>();
        result.setData(persistenceManager.getAnnouncement(id));
        return result;
    }

    /**
     * Get the latest active announcement ID
     */
    public String getAnnouncementToShow() {
        return persistenceManager.getActiveAnnouncement();
    }

    /**
     * Set that the specified announcement id has been shown
     */
    public void setAnnouncementShown(String announcementId) {
        persistenceManager.setAnnouncementShown(announcementId);
    }

    /**
     * Get whether the specified announcement id has been shown
     */
    public boolean getAnnouncementShown(String announcementId) {
        return persistenceManager.getAnnouncementShown(announcementId);
    }

    /**
     * Get the stored announcement theme
     */
    public Announcement.Theme getActiveAnnouncementTheme() {
        return persistenceManager.getActiveAnnouncementTheme();
    }

    /**
     * Set Announcement refresh from startup
     */
    public void setAnnouncementRefreshingFromStartup() {
        persistenceManager.setAnnouncementRefreshingFromStartup();
    }

    /**
     * Get whether the announcement is refreshing from startup
     */
    public boolean getAnnouncementRefreshingFromStartup() {
        return persistenceManager.getAnnouncementRefreshingFromStartup();
    }
}
