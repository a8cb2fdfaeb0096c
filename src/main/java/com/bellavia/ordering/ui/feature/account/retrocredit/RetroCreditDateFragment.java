/*
 * Shown as step 2 of the retro credit flow, this fragment collects a purchase date in a custom
 * date field. It fills the field from the activity's stored value and, when asked, checks the date
 * and writes it to slot 3 through AccountBus. onCreateView binds the views. onViewCreated wires
 * touch, focus and the clear button into the field, then fills the header and the data. The
 * overridden setRetroCreditData is where the date is checked and saved; no presenter is used, so
 * all logic works directly on the bound views.
 */
package com.bellavia.ordering.ui.feature.account.retrocredit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bellavia.ordering.BaseApplication;
import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.model.event.account.AccountBus;
import com.bellavia.ordering.ui.feature.base.Contract;
import com.bellavia.ordering.ui.feature.base.NoPresenter;
import com.bellavia.ordering.ui.view.CustomRetroCreditDateEditText;
import com.bellavia.ordering.util.DateUtil;
import com.bellavia.ordering.util.StringUtils;
import com.bellavia.ordering.util.ViewUtility;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public class RetroCreditDateFragment extends RetroCreditDataBaseFragment {

    public static final String TAG = "RETRO_CREDIT_DATE_FRAGMENT";

    /**
     * Set in onCreateView and released in onDestroyView; every view bound through it is null after
     * unbind.
     */
    private Unbinder unbinder;

    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.step_number)
    TextView stepNumber;
    @BindView(R.id.step_heading)
    TextView stepHeading;
    @BindView(R.id.date_layout)
    TextInputLayout dateLayout;
    @BindView(R.id.date)
    CustomRetroCreditDateEditText dateEditText;
    @BindView(R.id.cross)
    View cross;

    /**
     * Fetched from the application's manager component in onViewCreated, so it is null until the
     * view exists; it is only used when the 30-day check fails.
     */
    AnalyticsManager analyticsManager;

    // Required empty public constructor
    public RetroCreditDateFragment() {

    }

    public static RetroCreditDateFragment newInstance() {
        return new RetroCreditDateFragment();
    }

    @Override
    public Contract.Presenter injectPresenter(ManagerComponent managerComponent) {
        return new NoPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_retro_credit_date, container, false);
        // Binding here, before onViewCreated runs, means every bound field is ready when
        // onViewCreated wires listeners onto them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getContext() is only non-null while the fragment is attached, which holds during
        // onViewCreated.
        analyticsManager = ((BaseApplication) getContext().getApplicationContext()).getManagerComponent()
                .getAnalyticsManager();

        // Touches on the main layout, the input layout and the field itself all go through
        // ViewUtility with dateEditText as the target; the outer layout uses a different flag pair
        // from the other two.
        ViewUtility.setFocusChangeTouchListener(mainLayout, dateEditText, false, false);
        ViewUtility.setFocusChangeTouchListener(dateLayout, dateEditText, true, true);
        ViewUtility.setFocusChangeTouchListener(dateEditText, dateEditText, true, true);

        // Gives the field the fragment, the clear button and its layout to drive itself; this runs
        // before initData writes the stored date into it.
        dateEditText.initSetup(this, cross, dateLayout);

        initHeaderView();
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops focus from the date field whenever the fragment is paused.
        dateEditText.clearFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showErrors(List<com.bellavia.ordering.network.model.Error> errors) {
    }

    private void initHeaderView() {

        // Fills the step_number format string with 2.
        stepNumber.setText(String.format(getString(R.string.step_number), 2));
        stepHeading.setText(getString(R.string.purchase_date));
    }

    @Override
    protected void initData() {

        // Without an activity there is no stored data to read, so the field keeps its current
        // text.
        if (getActivity() != null) {

            // key 3 holds the purchase date
            String date = (String) ((RetroCreditActivity) getActivity()).getRetroCreditDataValue(3);
            dateEditText.setText(date);
        }
    }

    @Override
    protected boolean setRetroCreditData(boolean validate) {

        // Checks run only when validate is true and the fragment is attached; otherwise control
        // falls through to clearing errors and saving whatever the field holds.
        if (getActivity() != null && isAdded() && validate) {
            // check if date is valid i.e. within last 30 days
            if (StringUtils.isEmpty(dateEditText.getText().toString()) || dateEditText.getText().toString().equals(getString(R.string.enter_date))) {
                // Empty text and the enter_date placeholder both count as no date: the field
                // switches to its empty-error mode, is refilled with the placeholder, and false
                // stops the save.
                dateEditText.setEmptyErrorLimitFilterEnabled(true);
                dateEditText.setText(R.string.enter_date);
                return false;
            }
            // The text must parse with the pattern "MM / dd / yyyy", with spaces around the
            // slashes, and fall within the last 30 days by DateUtil; otherwise the field shows its
            // invalid error, an analytics error event is recorded and nothing is saved.
            if (!DateUtil.withinLast30Days(dateEditText.getText().toString(), "MM / dd / yyyy")) {
                dateEditText.setInvalidError();
                analyticsManager.recordEventWithParam(AnalyticsManager.Event.RETRO_CREDIT_ERROR, AnalyticsManager.Param.ERROR_TYPE, "date_not_within_30_days");
                return false;
            }
        }

        // reset errors
        dateEditText.clearErrors();

        // set date value
        String dateValue = dateEditText.dateInProgress() ? dateEditText.getText().toString() : null;
        // Only text the field reports as a date in progress is stored, otherwise slot 3 gets null;
        // writes go through AccountBus while initData reads from RetroCreditActivity.
        AccountBus.setRetroCreditDataValue(3, dateValue);

        return true;
    }

    @OnClick(R.id.cross)
    void crossClicked() {

        // Empties the field only; slot 3 keeps its value until setRetroCreditData runs again.
        dateEditText.setText(null);
    }

}
