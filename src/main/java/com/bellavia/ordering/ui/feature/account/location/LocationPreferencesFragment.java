/*
 * Links the radio group to the presenter. On view creation it binds the views, hides the
 * selected-favorite option for guests, sets the check listener and then starts the presenter. The
 * presenter calls back through showLoadingIndicator, showLocationPreference,
 * locationPreferenceSaved and showErrors, and each of them does nothing once the fragment is no
 * longer added. A check made by the user is turned into code 0, 1 or 2 and saved. A check made by
 * showLocationPreference is ignored through the showingStoredPreference flag.
 */
package com.bellavia.ordering.ui.feature.account.location;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.ui.feature.base.BaseFragment;
import com.bellavia.ordering.util.ErrorUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * The three location preference options (closest restaurant, most recent, selected favorite);
 * checking one saves it through the presenter, and the screen closes once it is saved.
 */
public class LocationPreferencesFragment extends BaseFragment<LocationPreferenceContract.Presenter>
        implements LocationPreferenceContract.View {

    public static final String TAG = LocationPreferencesFragment.class.getSimpleName();

    @Inject LocationPreferenceContract.Presenter presenter;

    private RadioGroup options;
    private View progress;
    /**
     * Set while the stored preference is shown, so that checking it does not save it again.
     */
    private boolean showingStoredPreference;

    public static LocationPreferencesFragment newInstance() {
        return new LocationPreferencesFragment();
    }

    @Override
    public LocationPreferenceContract.Presenter injectPresenter(ManagerComponent component) {
        // Fills the presenter field first, so the value returned is the injected instance.
        component.inject(this);
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_location_preferences, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        options = view.findViewById(R.id.location_preference_options);
        progress = view.findViewById(R.id.progress);
        // Guests cannot pick code 2 from this screen, because its button is gone.
        view.findViewById(R.id.rb_selected_favorite)
                .setVisibility(presenter.isGuestUser() ? View.GONE : View.VISIBLE);
        // A checkedId that matches none of the three buttons, such as -1 after the group is
        // cleared, saves nothing.
        options.setOnCheckedChangeListener((group, checkedId) -> {
            if (showingStoredPreference) {
                return;
            }
            if (checkedId == R.id.rb_closest_restaurant) {
                presenter.saveLocationPreference(0);
            } else if (checkedId == R.id.rb_most_recent) {
                presenter.saveLocationPreference(1);
            } else if (checkedId == R.id.rb_selected_favorite) {
                presenter.saveLocationPreference(2);
            }
        });
        // Called last, once options and progress are bound: for a guest, start calls
        // showLocationPreference right away, and that call would return early while options is
        // still null.
        presenter.start();
    }

    @Override
    public void showLoadingIndicator(boolean toShow) {
        if (isAdded() && progress != null) {
            progress.setVisibility(toShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showLocationPreference(int locationPreference) {
        // A code outside 0 to 2 returns before the group is touched, so its current check stays as
        // it is.
        if (!isAdded() || options == null) {
            return;
        }
        int id;
        switch (locationPreference) {
            case 0:
                id = R.id.rb_closest_restaurant;
                break;
            case 1:
                id = R.id.rb_most_recent;
                break;
            case 2:
                id = R.id.rb_selected_favorite;
                break;
            default:
                return;
        }
        // setChecked makes the group call its listener at once, inside this call. Without the flag
        // around it, opening the screen with a stored code of 1 would save 1 straight back.
        showingStoredPreference = true;
        ((RadioButton) options.findViewById(id)).setChecked(true);
        showingStoredPreference = false;
    }

    @Override
    public void locationPreferenceSaved() {
        if (isAdded()) {
            // Finishes the hosting activity rather than only removing this fragment.
            requireActivity().finish();
        }
    }

    @Override
    public void showErrors(List<com.bellavia.ordering.network.model.Error> errors) {
        // errors is null when the presenter's request failed outright; ErrorUtil decides what to
        // show in that case.
        if (isAdded()) {
            ErrorUtil.showErrors(requireContext(), getLayoutInflater(), errors);
        }
    }
}
