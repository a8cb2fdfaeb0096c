/*
 * Observer for a pickup list fragment whose mode decides how each change is read. In mode 0 the
 * value is a SearchResult, and the fragment's view model state flow is updated with it. In any
 * other mode the value is a Location, which updates the same state flow only when it is not null.
 */
package com.bellavia;

import android.location.Location;

import com.bellavia.ordering.ui.fragment.fac.pickup.PickUpListFragment;

public final class PickUpObserver
        implements ChangeListener {
    public final PickUpListFragment fragment;
    public final int mode;

    public PickUpObserver(PickUpListFragment pickUpListFragment, int mode) {
        this.mode = mode;
        this.fragment = pickUpListFragment;
    }

    @Override
    public final void onChanged(Object object) {
        // Case 0 falls out of the switch to the search-result code after it; every other mode
        // takes the default location path.
        switch (this.mode) {
            default: {
                Location location = (Location) object;
                PickUpListFragment pickUpListFragment = this.fragment;
                int stability = PickUpListFragment.stability;
                // A null location is ignored and the state flow is left untouched.
                if (location != null) {
                    FavoritesViewModel viewModel = pickUpListFragment.getViewModel();
                    viewModel.getClass();
                    viewModel.stateFlow.update(new LocationUpdater(location, 1));
                }
                return;
            }
            case 0:
        }
        SearchResult result = (SearchResult) object;
        PickUpListFragment pickUpListFragment = this.fragment;
        int stability = PickUpListFragment.stability;
        pickUpListFragment.getViewModel().stateFlow.update(new SwitchLambda2(result, 14));
    }
}
