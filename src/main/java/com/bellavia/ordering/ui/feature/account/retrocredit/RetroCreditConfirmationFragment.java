/*
 * Shows the result of a retro credit submission. The success factory creates a fragment with no
 * arguments. The error factory stores string resource ids for a title, an optional second title
 * and a description, plus a flag for the new request button. onCreateView switches to error
 * content only when a nonzero title id is present; otherwise the layout stays as inflated. Tapping
 * start new request posts AccountBus.startNewRetroCredit.
 */
package com.bellavia.ordering.ui.feature.account.retrocredit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.bellavia.ordering.util.ViewUtility;

/**
 * Displays the confirmation screen after submitting a retro credit request and whether it was successful or not
 */
public class RetroCreditConfirmationFragment extends BaseFragment {
    /**
     * The presenter uses this tag when it navigates to either form of this screen.
     */
    public static final String TAG = "RETRO_CREDIT_CONFIRMATION_FRAGMENT";
    private static final String ERROR_TITLE_ARG = "error_title";
    private static final String ERROR_TITLE_2_ARG = "error_title_2";
    private static final String ERROR_DESCRIPTION_ARG = "error_description";
    private static final String SHOULD_SHOW_NEW_REQUEST_BUTTON_ARG = "should_show_new_request_button";

    @BindView(R.id.title) TextView title;
    @BindView(R.id.title2) TextView title2;
    @BindView(R.id.description) TextView description;
    @BindView(R.id.start_new_request) TextView startNewRequest;

    private Unbinder unbinder;

    public static RetroCreditConfirmationFragment newSuccessfulInstance() {
        return new RetroCreditConfirmationFragment();
    }

    /**
     * Each Integer is stored as a plain int resource id, and 0 marks an absent string. The
     * presenter passes 0 for a missing second title.
     */
    public static RetroCreditConfirmationFragment newErrorInstance(Integer title, Integer title2,
                                                                   Integer description, boolean shouldShowNewRequestButton) {
        Bundle args = new Bundle();

        args.putInt(ERROR_TITLE_ARG, title);
        args.putInt(ERROR_TITLE_2_ARG, title2);
        args.putInt(ERROR_DESCRIPTION_ARG, description);
        args.putBoolean(SHOULD_SHOW_NEW_REQUEST_BUTTON_ARG, shouldShowNewRequestButton);

        RetroCreditConfirmationFragment fragment = new RetroCreditConfirmationFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Contract.Presenter injectPresenter(ManagerComponent managerComponent) {
        // no presenter for this Fragment
        return new NoPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_retro_credit_confirmation, container, false);
        unbinder = ButterKnife.bind(this, view);

        Bundle args = getArguments();
        if(args != null) {
            // Success instances have no arguments, so args is null and the inflated layout is used
            // unchanged. A stored title of 0 has the same effect.
            if(args.getInt(ERROR_TITLE_ARG, 0) != 0) {
                title.setText(getContext().getString(args.getInt(ERROR_TITLE_ARG)));

                // A second title of 0 becomes null, which is passed to
                // ViewUtility.setTextAndVisibility along with title2.
                String title2String = args.getInt(ERROR_TITLE_2_ARG, 0) != 0 ?
                        getString(args.getInt(ERROR_TITLE_2_ARG)) : null;
                ViewUtility.setTextAndVisibility(title2String, title2);

                description.setText(getContext().getString(args.getInt(ERROR_DESCRIPTION_ARG)));
                // A missing flag defaults to false, which hides the button.
                startNewRequest.setVisibility(args.getBoolean(SHOULD_SHOW_NEW_REQUEST_BUTTON_ARG, false) ? View.VISIBLE : View.GONE);
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views after the base class's view teardown.
        unbinder.unbind();
    }

    @OnClick(R.id.start_new_request)
    public void onStartNewRequestClick() {
        AccountBus.startNewRetroCredit();
    }
}
