/*
 * Collects the purchase total as step 4 of the retro-credit flow and reads and writes value slot
 * 5. onViewCreated fills the header, preloads the total from the hosting RetroCreditActivity,
 * links the clear icon to the field through ViewUtility and sets the footer links.
 * setRetroCreditData strips currency formatting, checks the value only when Next was pressed, and
 * stores the result on AccountBus. Focus changes swap the field's hint and the keyboard. Views are
 * bound in onCreateView and released in onDestroyView, so they can only be used between those two
 * calls.
 */
package com.bellavia.ordering.ui.feature.account.retrocredit;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.model.event.account.AccountBus;
import com.bellavia.ordering.ui.feature.base.Contract;
import com.bellavia.ordering.ui.feature.base.NoPresenter;
import com.bellavia.ordering.ui.view.DollarCurrencyEditText;
import com.bellavia.ordering.ui.view.LinkTextView;
import com.bellavia.ordering.util.UIUtil;
import com.bellavia.ordering.util.ViewUtility;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public class RetroCreditTotalFragment extends RetroCreditDataBaseFragment {

    public final static String TAG = "RETRO_CREDIT_TOTAL_FRAGMENT";

    /**
     * Kept from onCreateView so onDestroyView can release the bound views; unbinding a second time
     * throws.
     */
    private Unbinder unbinder;

    @BindView(R.id.step_number) TextView stepNumber;

    @BindView(R.id.step_heading) TextView stepHeading;

    @BindView(R.id.total) DollarCurrencyEditText editTextTotal;

    @BindView(R.id.total_layout) TextInputLayout txtLayoutTotal;

    @BindView(R.id.legal_footer) LinkTextView legalFooter;

    @BindView(R.id.cross) ImageView cross;

    @BindString(R.string.contact_customer_service) String strContactCustomerService;

    @BindString(R.string.signup_terms) String strTermsAndConditions;

    /**
     * Prompt text that also serves as a marker: a field holding exactly this text counts as empty.
     */
    @BindString(R.string.tax_total) String strEnterTotal;


    public static RetroCreditTotalFragment newInstance() {
        return new RetroCreditTotalFragment();
    }

    @Override
    public Contract.Presenter injectPresenter(ManagerComponent managerComponent) {
        // This step needs no presenter; it reads and writes its value through the activity and
        // AccountBus.
        return new NoPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_retro_credit_total, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initHeaderView();

        initData();

        ViewUtility.setEditTextWithActionButton(editTextTotal, cross);

        showRetroCreditLegalFooter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void initData() {

        if(getActivity() != null) {
            // Assumes the host is RetroCreditActivity; any other host makes this cast fail.
            RetroCreditActivity activity = (RetroCreditActivity) getActivity();

            // Slot 5 holds the total, the same index setRetroCreditData writes on AccountBus.
            final String strTotal = (String) activity.getRetroCreditDataValue(5);

            editTextTotal.setText(strTotal);
        }
    }

    @Override
    protected boolean setRetroCreditData(boolean isNextClicked) {

        // Returns false without saving when the fragment is detached, so the flow stays on this
        // step.
        if (getActivity() == null || !isAdded()) {
            return false;
        }

        hideSoftInput();

        // Removes dollar signs, spaces and commas, so "$1,234.50" becomes "1234.50" before
        // parsing.
        String strTotal = editTextTotal.getText().toString().replaceAll("[$ ,]", "");

        // When the call is not a Next press, the text is stored as typed, even if empty, without
        // checks.
        if (isNextClicked) {

            if(strTotal.length() == 0 || strTotal.equals(strEnterTotal)) {

                editTextTotal.clearFocus();

                // Limits input to one character more than the prompt's length.
                editTextTotal.setFilters(new InputFilter[] { new InputFilter.LengthFilter(strEnterTotal.length() + 1) });

                editTextTotal.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.errorRed));

                editTextTotal.setHint(strEnterTotal);

                cross.setVisibility(View.GONE);

                // Clears the layout's error decoration, so only the red in-field hint marks the
                // missing value.
                UIUtil.decorateHintText(getActivity(), false, "", txtLayoutTotal);

                return false;

            } else {

                // For example, "1234.50" parses to 1234.5 and passes, while "0.00" parses to 0 and
                // fails the check below.
                float flTotal = Float.valueOf(strTotal);

                if (flTotal <= 0) {
                    UIUtil.decorateHintText(getActivity(), true, getString(R.string.total_invalid), txtLayoutTotal);
                    return false;
                } else {
                    UIUtil.decorateHintText(getActivity(), false, strEnterTotal, txtLayoutTotal);

                    editTextTotal.setText(strTotal);
                }
            }
        }

        // Reached after a valid Next press or on any call that is not a Next press; the value goes
        // into the slot that initData reads back.
        AccountBus.setRetroCreditDataValue(5, strTotal);

        return true;
    }

    @Override
    public void showErrors(List<com.bellavia.ordering.network.model.Error> errors) {

    }

    /**
     * Tapping the background removes focus, which runs onFocusChange(false) to hide the keyboard
     * and blank the hint.
     */
    @OnClick(R.id.main_layout_parent) void onMainLayoutClicked() {

        if(editTextTotal.hasFocus()) {
            editTextTotal.clearFocus();
        }
    }

    @OnClick(R.id.cross) void clearText() {

        editTextTotal.setText("");
    }

    @OnFocusChange(R.id.total) void onFocusChange(boolean hasFocus) {

        // Gaining focus undoes the styling left by a failed Next press: it restores the normal
        // hint text and colour, clears the layout decoration and shows the keyboard.
        if(hasFocus) {

            editTextTotal.setHint(R.string.order_total_hint);

            if(getActivity() != null) {
                editTextTotal.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.hint_color));
            }

            UIUtil.decorateHintText(getActivity(), false, strEnterTotal, txtLayoutTotal);

            UIUtil.showKeyboard(editTextTotal);

        } else {

            hideSoftInput();

            editTextTotal.setHint("");
        }
    }

    private void initHeaderView() {

        // Fills the step label's format string with the number 4.
        stepNumber.setText(String.format(getString(R.string.step_number), 4));

        stepHeading.setText(getString(R.string.purchase_total));
    }

    private void showRetroCreditLegalFooter() {

        // The footer shows the terms text and the customer-service text as links to their URL
        // strings.
        LinkTextView.LinkText linkTextTermsAndConditions = new LinkTextView.LinkText(

                strTermsAndConditions,
                getString(R.string.url_terms_conditions));

        LinkTextView.LinkText linkTextCustomerService = new LinkTextView.LinkText(

                strContactCustomerService,
                getString(R.string.url_email_us));


        legalFooter.setLinks(linkTextTermsAndConditions, linkTextCustomerService);
    }
}
