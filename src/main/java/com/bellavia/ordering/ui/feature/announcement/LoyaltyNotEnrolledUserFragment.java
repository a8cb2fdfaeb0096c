/*
 * Shows a loyalty prompt with join now and how it works actions, and a footer whose privacy policy
 * and terms texts become links. Both actions are only posted to AnnouncementBus, and the screen
 * uses no presenter. onCreateView inflates and binds the layout. onViewCreated then fills the
 * footer from the bound view and strings. onDestroyView releases the binding.
 */
package com.bellavia.ordering.ui.feature.announcement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindString;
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
import com.bellavia.ordering.ui.view.LinkTextView;

public class LoyaltyNotEnrolledUserFragment
        extends BaseFragment {
    public static final String TAG = LoyaltyNotEnrolledUserFragment.class.getSimpleName();

    @BindView(R.id.burrito_icon)
    ImageView burritoIcon;
    @BindView(R.id.join_now)
    TextView joinNow;
    @BindView(R.id.how_it_works)
    TextView howItWorks;
    @BindView(R.id.loyalty_signup_footer)
    LinkTextView loyaltySignupFooter;
    /**
     * These strings are resolved at bind time, so they are only set once onCreateView has run.
     * showLoyaltyFooter reads them as link labels.
     */
    @BindString(R.string.privacy_policy)
    String strPrivacyPolicy;
    @BindString(R.string.terms_and_conditions)
    String strTermsAndConditions;

    /**
     * Set in onCreateView and unbound in onDestroyView. After unbind, the view fields are null,
     * but the bound strings stay set.
     */
    private Unbinder unbinder;



    public static Fragment newInstance() {
        return new LoyaltyNotEnrolledUserFragment();
    }

    /*
        Lifecycle Methods
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_loyalty_not_enrolled_user, container, false);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        checkScreenHeight();

        // Runs after onCreateView, so the footer view and the label strings bound there are
        // already set. Calling it any earlier would find them null.
        showLoyaltyFooter();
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
        // NoPresenter fills the presenter slot that BaseFragment asks for; both click actions go
        // straight to AnnouncementBus.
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
    @OnClick(R.id.join_now)
    void onJoinNowClicked() {
        AnnouncementBus.loyaltyJoinNowClicked();
    }

    @OnClick(R.id.how_it_works)
    void onHowItWorksClicked() {
        AnnouncementBus.loyaltyHowItWorksClicked();
    }

    private void showLoyaltyFooter() {
        // The labels come from the bound fields, while the URLs are read here with getString,
        // which needs the fragment to be attached to a context.
        loyaltySignupFooter.setLinks(
                new LinkTextView.LinkText(strPrivacyPolicy, getString(R.string.url_privacy_policy)),
                new LinkTextView.LinkText(strTermsAndConditions, getString(R.string.url_terms_conditions))
        );
    }
}
