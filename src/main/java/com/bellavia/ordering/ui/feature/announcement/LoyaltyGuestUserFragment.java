/*
 * Shows a loyalty prompt with two actions. Sign up opens SignUpActivity, and how it works is only
 * posted to AnnouncementBus for a listener elsewhere to handle. onCreateView inflates the layout
 * and binds its fields and click handlers, and onDestroyView releases that binding. The screen
 * uses no presenter.
 */
package com.bellavia.ordering.ui.feature.announcement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.model.event.announcement.AnnouncementBus;
import com.bellavia.ordering.ui.feature.base.BaseFragment;
import com.bellavia.ordering.ui.feature.base.Contract;
import com.bellavia.ordering.ui.feature.base.NoPresenter;
import com.bellavia.ordering.ui.feature.home.MainActivity;
import com.bellavia.ordering.ui.feature.signup.SignUpActivity;

public class LoyaltyGuestUserFragment
        extends BaseFragment {


    public static final String TAG = LoyaltyGuestUserFragment.class.getSimpleName();

    

    @BindView(R.id.burrito_icon)
    ImageView burritoIcon;
    

    /**
     * Holds the ButterKnife binding made in onCreateView. onDestroyView calls unbind on it, so it
     * relies on onCreateView having run. After unbind, the bound view fields are null.
     */
    private Unbinder unbinder;



    public static Fragment newInstance() {

        return new LoyaltyGuestUserFragment();
    }

    /*
        Lifecycle Methods
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_loyalty_guest_user, container, false);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        checkScreenHeight();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    /*
        Starting Presenter-View Contracts
     */
    @Override
    public Contract.Presenter injectPresenter(ManagerComponent managerComponent) {

        // NoPresenter fills the presenter slot that BaseFragment asks for, because every action
        // here goes straight to an activity or to the bus.
        return new NoPresenter();
    }

    /*
        Private
     */
    private void checkScreenHeight() {
    }

    /*
        Listeners
     */


    @OnClick(R.id.signup)
    void onSignUpClicked() {

        // Builds a MainActivity intent with false and hands it, with the context, to
        // SignUpActivity's intent factory. getContext is called twice, so the fragment must be
        // attached when the click arrives.
        startActivity(SignUpActivity.Companion.createIntent(getContext(), MainActivity.createIntent(getContext(), false)));
    }
    

    @OnClick(R.id.how_it_works)
    void onHowItWorksClicked() {

        // No navigation happens here; the click is only posted on AnnouncementBus.
        AnnouncementBus.loyaltyHowItWorksClicked();
    }
    
    
}
