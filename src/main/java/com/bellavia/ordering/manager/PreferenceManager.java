package com.bellavia.ordering.manager;

import android.content.Context;

import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.user.CommunicationChannel;
import com.bellavia.ordering.network.model.customer.CustomerUpdateResponse;

/**
 * Exposes user preferences. Local settings go through persistence, and channel subscriptions go
 * through the service.
 */
public class PreferenceManager extends Manager {

    /**
     * Service Manager
     */
    private ServiceManager serviceManager;

    /**
     * Persistence Manager
     */
    private PersistenceManager persistenceManager;

    /**
     * Default constructor
     */
    public PreferenceManager(Context context, ServiceManager serviceManager, PersistenceManager persistenceManager) {
        super(context);
        this.serviceManager = serviceManager;
        this.persistenceManager = persistenceManager;
    }

    /**
     * Gets whether haptic feedback is enabled
     *
     * @return whether haptic feedback is enabled
     */
    public boolean isHapticFeedbackEnabled() {
        return persistenceManager.getHapticFeedbackPreference();
    }

    /**
     * Set the haptic feedback preference
     *
     * @param selected
     *         true if haptic feedback should be enabled.  false, otherwise
     */
    public void setHapticFeedbackPreference(boolean selected) {
        persistenceManager.setHapticFeedbackPreference(selected);
    }

    /**
     * Set the user's location permission preference
     *
     * @param selected
     *         location access preference value
     */
    public void setLocationPreference(int selected) {
        // The value is stored as a raw int without checking its range. Callers must use the same
        // encoding when reading it back.
        persistenceManager.setLocationPreference(selected);
    }

    /**
     * Gets the location access preference
     *
     * @return the location access preference value
     */
    public int getLocationPreference() {
        return persistenceManager.getLocationPreference();
    }

    /**
     * Subscribe to a communications channel (Email, SMS).
     *
     * @param channel
     *         Channel to subscribe to
     * @param destination
     *         Destination email / phone
     * @return The Customer Update result
     */
    public DataResult<CustomerUpdateResponse> subscribeToChannel(CommunicationChannel channel,
                                                                 String destination) {
        // No local state is changed here. The caller must inspect the DataResult for errors.
        return serviceManager.subscribeToChannel(channel, destination);
    }

    /**
     * Unsubscribe from a communications channel (Email, SMS).
     *
     * @param channel
     *         Channel to unsubscribe from
     * @param destination
     *         Destination email / phone
     * @return The Customer Update result
     */
    public DataResult<CustomerUpdateResponse> unsubscribeFromChannel(CommunicationChannel channel, String destination) {
        // Like subscribe, this only calls the service and stores nothing locally.
        return serviceManager.unsubscribeFromChannel(channel, destination);
    }

    /**
     * Check to see if the user has handled text chat notifications
     *
     * @return true if the user has handled the text chat notifications. false, otherwise
     */
    public boolean getHandledTextSubscriptionSetting() { return persistenceManager.getHandledTextSubscriptionSetting(); }

    /**
     * Set the state of whether the user has handled the text chat notifications
     *
     * @param handled true if the user has handled the text chat notifications. false, otherwise
     */
    public void setHandledTextSubscriptionSetting(boolean handled) { persistenceManager.setHandledTextSubscriptionSetting(handled); }

    /**
     * Get the user's saved menu tab id
     *
     * @return The id of the user's selected menu tab
     */
    public int getSelectedMenuTabId() { return persistenceManager.getSelectedMenuTabId(); }

    /**
     * Save the user's selected menu tab
     *
     * @param menuTabId the selected menu tab id
     */
    public void saveSelectedMenuTabId(int menuTabId) { persistenceManager.saveSelectedMenuTabId(menuTabId); }

}
