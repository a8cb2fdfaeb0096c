/*
 * Pairs the location-preference dialog with a presenter whose only added query is whether the
 * current user is a guest. The view adds nothing to the base contract.
 */
package com.bellavia.ordering.ui.feature.bag.location;

import com.bellavia.ordering.ui.feature.base.Contract;

public class GetLocationPreferenceContract {

    public interface Presenter extends Contract.Presenter<View> {

        boolean isGuestUser();
    }

    public interface View extends Contract.View {

    }

}
