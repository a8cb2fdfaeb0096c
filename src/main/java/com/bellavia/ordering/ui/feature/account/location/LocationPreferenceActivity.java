/*
 * Uses the layout's toolbar as the action bar, with an up arrow, the default title hidden and the
 * screen's own title text. On first creation it places LocationPreferencesFragment in the
 * container. Up closes the screen. The activity has no presenter of its own; the fragment holds
 * the logic.
 */
package com.bellavia.ordering.ui.feature.account.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.ui.feature.base.BaseActivity;
import com.bellavia.ordering.ui.feature.base.Contract;
import com.bellavia.ordering.ui.feature.base.NoPresenter;

/**
 * Opened from the preferences' location preference row: hosts LocationPreferencesFragment.
 */
public class LocationPreferenceActivity extends BaseActivity {

    /**
     * Takes no extras: the fragment loads everything it shows.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, LocationPreferenceActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_preference);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The default title is hidden because toolbarTitle, set just below, carries the title
            // text.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        ((TextView) findViewById(R.id.toolbarTitle)).setText(R.string.location_preference_title);

        // After recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            // replace with the fragment's TAG, so the instance in the container can be looked up
            // by that tag.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, LocationPreferencesFragment.newInstance(),
                            LocationPreferencesFragment.TAG).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this activity instead of navigating to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Contract.Presenter injectPresenter(ManagerComponent component) {
        // NoPresenter only satisfies BaseActivity's contract; the fragment injects and starts its
        // own presenter.
        return new NoPresenter();
    }
}
