package com.bellavia.ordering.ui.feature.account.location;

import com.bellavia.ordering.ui.feature.base.Contract;

/**
 * Presenter and view contract for the location preference screen opened from the preferences.
 * Preference codes: 0 closest restaurant, 1 most recent, 2 selected favorite.
 */
public class LocationPreferenceContract {

    public interface Presenter extends Contract.Presenter<View> {

        /**
         * Guests cannot choose the favorite-restaurant option.
         */
        boolean isGuestUser();

        void saveLocationPreference(int locationPreference);
    }

    public interface View extends Contract.View {

        void showLoadingIndicator(boolean toShow);

        void showLocationPreference(int locationPreference);

        void locationPreferenceSaved();
    }

}
