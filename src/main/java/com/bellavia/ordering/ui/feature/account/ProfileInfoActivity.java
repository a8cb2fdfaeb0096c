/*
 * Hosts the profile screen and switches its single fragment container between the profile summary
 * and the individual edit screens in response to bus events. The summary is placed once without a
 * back-stack entry, while each edit screen replaces it with a back-stack entry, so both the back
 * button and ShowProfileInfoEvent lead back to the summary. The activity listens to the bus only
 * between onStart and onStop and has no presenter of its own.
 */
package com.bellavia.ordering.ui.feature.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.model.event.Bus;
import com.bellavia.ordering.model.event.account.ShowEditProfileBirthdayEvent;
import com.bellavia.ordering.model.event.account.ShowEditProfileEmailEvent;
import com.bellavia.ordering.model.event.account.ShowEditProfileNameEvent;
import com.bellavia.ordering.model.event.account.ShowEditProfilePasswordEvent;
import com.bellavia.ordering.model.event.account.ShowEditProfilePhoneEvent;
import com.bellavia.ordering.model.event.account.ShowEditProfileZipCodeEvent;
import com.bellavia.ordering.model.event.account.edit.ShowProfileInfoEvent;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileBirthdayFragment;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileEmailFragment;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileNameFragment;
import com.bellavia.ordering.ui.feature.account.edit.EditProfilePasswordFragment;
import com.bellavia.ordering.ui.feature.account.edit.EditProfilePhoneFragment;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileZipCodeFragment;
import com.bellavia.ordering.ui.feature.base.BaseActivity;
import com.bellavia.ordering.ui.feature.base.Contract;
import com.bellavia.ordering.ui.feature.base.NoPresenter;

import org.greenrobot.eventbus.Subscribe;

public class ProfileInfoActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ProfileInfoActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_info);

        // On recreation the fragment manager restores the existing fragment, so adding one only on
        // a fresh start avoids stacking two summaries.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, ProfileInfoFragment.newInstance(),
                            ProfileInfoFragment.TAG).commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is tied to onStart and onStop, so navigation events posted while the
        // activity is stopped are not handled here.
        Bus.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Bus.unregister(this);
    }

    @Override
    public Contract.Presenter injectPresenter(ManagerComponent component) {
        // No screen logic lives in the activity; the fragments carry their own presenters.
        return new NoPresenter();
    }

    @Override
    public void onBackPressed() {
        // With entries on the back stack, back pops one instead of leaving; with none, the default
        // behaviour closes the activity.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe
    public void showProfileInfo(final ShowProfileInfoEvent event) {
        // If the summary is found by its tag, one back-stack entry is popped synchronously to
        // reveal it; otherwise a new summary is placed with no back-stack entry, as in onCreate.
        if (getSupportFragmentManager().findFragmentByTag(ProfileInfoFragment.TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, ProfileInfoFragment.newInstance(),
                            ProfileInfoFragment.TAG).commit();
        } else {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Subscribe
    public void showEditProfileName(final ShowEditProfileNameEvent event) {
        // The back-stack entry is named with the editor's TAG, but the fragment itself is added
        // without a tag, so findFragmentByTag in showProfileInfo only looks for the summary.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, EditProfileNameFragment.newInstance())
                .addToBackStack(EditProfileNameFragment.TAG).commit();
    }

    @Subscribe
    public void showEditProfileEmail(final ShowEditProfileEmailEvent event) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, EditProfileEmailFragment.newInstance())
                .addToBackStack(EditProfileEmailFragment.TAG).commit();
    }

    @Subscribe
    public void showEditProfilePassword(final ShowEditProfilePasswordEvent event) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, EditProfilePasswordFragment.newInstance())
                .addToBackStack(EditProfilePasswordFragment.TAG).commit();
    }

    @Subscribe
    public void showEditProfilePhone(final ShowEditProfilePhoneEvent event) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, EditProfilePhoneFragment.newInstance())
                .addToBackStack(EditProfilePhoneFragment.TAG).commit();
    }

    @Subscribe
    public void ShowEditProfileBirthday(final ShowEditProfileBirthdayEvent event) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, EditProfileBirthdayFragment.newInstance())
                .addToBackStack(EditProfileBirthdayFragment.TAG).commit();
    }

    @Subscribe
    public void ShowEditProfileZipCode(final ShowEditProfileZipCodeEvent event) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, EditProfileZipCodeFragment.newInstance())
                .addToBackStack(EditProfileZipCodeFragment.TAG).commit();
    }

}
