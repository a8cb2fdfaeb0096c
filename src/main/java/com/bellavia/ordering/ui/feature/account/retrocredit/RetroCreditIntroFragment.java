/*
 * Opening screen of the retro credit flow: it shows a footer with terms and customer-service links
 * and starts the flow when the start button is clicked. The view and two strings are bound in
 * onViewCreated, and the footer is filled right after. The start click only posts to AccountBus;
 * no presenter or form data is involved.
 */
package com.bellavia.ordering.ui.feature.account.retrocredit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.model.event.account.AccountBus;
import com.bellavia.ordering.ui.feature.base.BaseFragment;
import com.bellavia.ordering.ui.feature.base.Contract;
import com.bellavia.ordering.ui.feature.base.NoPresenter;
import com.bellavia.ordering.ui.view.LinkTextView;

public class RetroCreditIntroFragment extends BaseFragment {

    public static final String TAG = "RETRO_CREDIT_INTRO_FRAGMENT";

    private Unbinder unbinder;

    @BindView(R.id.intro_footer)
    LinkTextView introFooter;

    /**
     * Both strings are filled from string resources by the binding, so they are valid only after
     * ButterKnife.bind in onViewCreated.
     */
    @BindString(R.string.signup_terms)
    String strTermsAndConditions;
    @BindString(R.string.contact_customer_service)
    String strContactCustomerService;

    // Required empty public constructor
    public RetroCreditIntroFragment() {

    }

    public static RetroCreditIntroFragment newInstance() {
        return new RetroCreditIntroFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_retro_credit_intro, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first because showRetroCreditIntroFooter reads introFooter and both
        // bound strings.
        unbinder = ButterKnife.bind(this, view);
        showRetroCreditIntroFooter();
    }

    @Override
    public void onDestroyView() {
        // Unbinds before calling super, the reverse order of the other retro credit fragments;
        // introFooter is null afterwards.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public Contract.Presenter injectPresenter(ManagerComponent managerComponent) {
        return new NoPresenter();
    }

    @OnClick(R.id.btn_start)
    void startRetroCredit() {

        // The click only notifies AccountBus; this fragment keeps no state of its own.
        AccountBus.startRetroCredit();
    }

    private void showRetroCreditIntroFooter() {
        // Each LinkText pairs a visible phrase with its URL resource: the terms phrase with the
        // terms URL, the customer-service phrase with the email-us URL.
        introFooter.setLinks(
                new LinkTextView.LinkText(strTermsAndConditions, getString(R.string.url_terms_conditions)),
                new LinkTextView.LinkText(strContactCustomerService, getString(R.string.url_email_us))
        );
    }
}
