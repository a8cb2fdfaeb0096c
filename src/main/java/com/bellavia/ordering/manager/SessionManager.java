/*
 * Holds in-memory session flags for order history, PCMs refresh, points refresh and the loyalty
 * banner, plus a wallet-refresh flag kept by the persistence manager instead of a field. The two
 * service-refresh setters also push each new value into a BehaviorSubject, so subscribers hear
 * changes and a late subscriber gets the latest value at once. The other in-memory flags have no
 * stream and must be polled through their getters.
 */
package com.bellavia.ordering.manager;

import android.content.Context;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * The Session Manager.
 * <p>
 * This manager class handles the logic for changing and saving session
 * data
 */
public class SessionManager extends Manager {

    /**
     * Emits each value passed to setRefreshingPcmsFromService; the subject starts empty, so a
     * subscriber before the first set receives nothing.
     */
    public Subject<Boolean> refreshingPcmsFromServiceObservable;
    public Subject<Boolean> refreshingPointsFromServiceObservable;

    // Member Variables
    private PersistenceManager persistenceManager;
    /**
     * These fields start false and live only as long as this instance.
     */
    private boolean refreshOrderHistory;
    private boolean refreshingOrderHistory;
    private boolean refreshingPcmsFromService;
    private boolean refreshingPointsFromService;
    private boolean showEnrolledInLoyaltyPointsBanner;

    public SessionManager(Context context, PersistenceManager persistenceManager) {
        super(context);
        this.persistenceManager = persistenceManager;
        this.refreshingPcmsFromServiceObservable = BehaviorSubject.create();
        this.refreshingPointsFromServiceObservable = BehaviorSubject.create();
    }

    public boolean isRefreshOrderHistory() {
        return refreshOrderHistory;
    }

    public void setRefreshOrderHistory(boolean refreshOrderHistory) {
        this.refreshOrderHistory = refreshOrderHistory;
    }

    public boolean isRefreshingOrderHistory() {
        return refreshingOrderHistory;
    }

    public void setRefreshingOrderHistory(boolean refreshingOrderHistory) {
        this.refreshingOrderHistory = refreshingOrderHistory;
    }

    public boolean isRefreshingPcmsFromService() {
        return refreshingPcmsFromService;
    }

    public void setRefreshingPcmsFromService(boolean refreshingPcmsFromService) {
        this.refreshingPcmsFromService = refreshingPcmsFromService;
        // Emitted after the field update, so a subscriber calling isRefreshingPcmsFromService sees
        // the new value.
        refreshingPcmsFromServiceObservable.onNext(refreshingPcmsFromService);
    }

    public boolean isRefreshingPointsFromService() {
        return refreshingPointsFromService;
    }

    public void setRefreshingPointsFromService(boolean refreshingPointsFromService) {
        this.refreshingPointsFromService = refreshingPointsFromService;
        refreshingPointsFromServiceObservable.onNext(refreshingPointsFromService);
    }

    public boolean isEnrolledInLoyaltyPointsBanner() {
        return showEnrolledInLoyaltyPointsBanner;
    }

    public void setEnrolledInLoyaltyPointsBanner(boolean showEnrolledInLoyaltyPointsBanner) {
        this.showEnrolledInLoyaltyPointsBanner = showEnrolledInLoyaltyPointsBanner;
    }

    /**
     * Delegated, so how long the value lasts depends on the persistence manager, not this object.
     */
    public void setShouldRefreshWallet(boolean shouldRefreshWallet) {
        persistenceManager.setShouldRefreshWallet(shouldRefreshWallet);
    }

    public boolean getShouldRefreshWallet() {
        return persistenceManager.getShouldRefreshWallet();
    }
}
