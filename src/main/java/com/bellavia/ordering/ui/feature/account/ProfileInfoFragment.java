/*
 * Renders the user's profile fields and turns a tap on each field into an edit request sent
 * through AccountBus, leaving navigation to the hosting activity. Its presenter is injected
 * through ManagerComponent and started on every resume. The presenter fills the screen through
 * showLoadingIndicator, showProfileInfo and showErrors. ButterKnife binds the views in
 * onViewCreated and unbinds them in onDestroyView, so the view methods are usable only between
 * those two points.
 */
package com.bellavia.ordering.ui.feature.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.model.event.account.AccountBus;
import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.network.model.Error;
import com.bellavia.ordering.ui.feature.base.BaseFragment;
import com.bellavia.ordering.util.AddressUtil;
import com.bellavia.ordering.util.DateUtil;
import com.bellavia.ordering.util.ErrorUtil;

import java.util.List;

import javax.inject.Inject;

public class ProfileInfoFragment extends BaseFragment<ProfileInfoContract.Presenter> implements ProfileInfoContract.View {

    /**
     * The activity looks the summary up by this tag to decide between popping back to it and
     * creating a new one.
     */
    public static final String TAG = ProfileInfoFragment.class.getSimpleName();

    @Inject
    ProfileInfoContract.Presenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.profile_name)
    TextView profileName;
    @BindView(R.id.profile_email)
    TextView profileEmail;
    @BindView(R.id.profile_phone)
    TextView profilePhone;
    @BindView(R.id.profile_birthday)
    TextView profileBirthday;
    @BindView(R.id.profile_zipcode)
    TextView profileZipcode;
    @BindView(R.id.profile_info_container)
    LinearLayout profileInfoContainer;
    @BindView(R.id.loading_indicator)
    View loadingIndicator;

    private Unbinder unbinder;

    public static ProfileInfoFragment newInstance() {
        ProfileInfoFragment fragment = new ProfileInfoFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onOptionsItemSelected to receive the toolbar's home button.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        setupToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so returning from an edit screen starts the
        // presenter again.
        getPresenter().start();
    }

    @Override
    public void onDestroyView() {
        // Bound views are released here because the view can be destroyed and recreated while the
        // fragment instance lives on.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public ProfileInfoContract.Presenter injectPresenter(ManagerComponent managerComponent) {
        // inject fills the presenter field, which is then handed to BaseFragment as this screen's
        // presenter.
        managerComponent.inject(this);
        return presenter;
    }

    @Override
    public void showErrors(final List<Error> errors) {
        ErrorUtil.showErrors(getContext(), getLayoutInflater(), errors);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes the whole activity instead of popping a fragment.
                getActivity().finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoadingIndicator(boolean show) {
        if (show) {
            loadingIndicator.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
            loadingIndicator.setVisibility(View.GONE);
        }
    }

    private void setupToolbar() {
        // The cast requires the host to be an AppCompatActivity; this fragment's toolbar becomes
        // that activity's action bar.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);

        final ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            // The built-in title is hidden and the custom toolbarTitle view shows the text
            // instead.
            supportActionBar.setDisplayShowTitleEnabled(false);
            toolbarTitle.setText(getString(R.string.personal));
        }
    }

    @Override
    public void showProfileInfo(ProfileInfo profileInfo) {
        // The container stays hidden until profile data arrives.
        profileInfoContainer.setVisibility(View.VISIBLE);
        String fullName = profileInfo.realmGet$firstName() + " " + profileInfo.realmGet$lastName();
        profileName.setText(fullName);
        profileEmail.setText(profileInfo.realmGet$email());
        profilePhone.setText(AddressUtil.getFormattedPhoneNumber(profileInfo.realmGet$phone()));
        if (profileInfo.realmGet$birthDate() != null) {
            // Reformats a stored date such as 1990-07-04 into a month-and-day label such as July
            // 04; if null comes back, the field keeps its previous text.
            String formattedDate = DateUtil.formatDate("yyyy-MM-dd",
                    profileInfo.realmGet$birthDate(), "MMMM dd");
            if (formattedDate != null) {
                profileBirthday.setText(formattedDate);
            }
        }
        // A missing zip code shows the localized optional hint instead of an empty field.
        if (profileInfo.realmGet$zipCode() != null) {
            profileZipcode.setText(profileInfo.realmGet$zipCode());
        } else {
            profileZipcode.setText(getString(R.string.optional));
        }
    }

    @OnClick(R.id.profile_name_container)
    public void updateName() {
        // Each tap handler only posts a request through AccountBus and does no navigation itself.
        AccountBus.editProfileNameClicked();
    }

    @OnClick(R.id.profile_email_container)
    public void updateEmail() {
        AccountBus.editProfileEmailClicked();
    }

    @OnClick(R.id.profile_password_container)
    public void updatePassword() {
        AccountBus.editProfilePasswordClicked();
    }

    @OnClick(R.id.profile_phone_container)
    public void updatePhone() {
        AccountBus.editProfilePhoneNumberClicked();
    }

    @OnClick(R.id.profile_birthday_container)
    public void updateBirthday() {
        AccountBus.editProfileBirthdayClicked();
    }

    @OnClick(R.id.profile_zipcode_container)
    public void updateZipCode() {
        AccountBus.editProfileZipClicked();
    }
}
