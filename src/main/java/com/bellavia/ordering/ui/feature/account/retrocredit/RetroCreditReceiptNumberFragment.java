/*
 * Shown as step 3, this fragment takes a five-character receipt number, restores it from the
 * activity's slot 4 and, when asked, validates it and writes it back through AccountBus.
 * setRetroCreditData has three outcomes. Empty or placeholder text puts the placeholder back in
 * red under a wider length filter. Any other length shows the invalid hint. Exactly five
 * characters are accepted. onFocusChange undoes the error state when the field regains focus, so
 * the two methods share the length filter, hint, text colour and placeholder text.
 */
package com.bellavia.ordering.ui.feature.account.retrocredit;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.bellavia.ordering.util.UIUtil;
import com.bellavia.ordering.util.ViewUtility;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public class RetroCreditReceiptNumberFragment extends RetroCreditDataBaseFragment {

    public static final String TAG = "RETRO_CREDIT_RECEIPT_NUMBER_FRAGMENT";

    private Unbinder unbinder;

    @BindView(R.id.step_number)
    TextView stepNumber;
    @BindView(R.id.step_heading)
    TextView stepHeading;

    @BindView(R.id.receipt_number)
    EditText editTextReceiptNumber;

    @BindView(R.id.receipt_number_layout)
    TextInputLayout txtLayoutReceiptNumber;
    @BindView(R.id.cross)
    ImageView cross;

    @BindString(R.string.receipt_number_invalid)
    String strReceiptNumberInvalid;

    /**
     * Used both as the hint label and as the placeholder text written into the field on error;
     * comparing against it tells the placeholder apart from real input.
     */
    @BindString(R.string.receipt_number)
    String strReceiptNumber;

    // Required empty public constructor
    public RetroCreditReceiptNumberFragment() {

    }

    public static RetroCreditReceiptNumberFragment newInstance() {
        return new RetroCreditReceiptNumberFragment();
    }

    @Override
    public Contract.Presenter injectPresenter(ManagerComponent managerComponent) {

        return new NoPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_retro_credit_receipt_number, container, false);
        // Binding in onCreateView makes every field ready before onViewCreated uses them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initHeaderView();
        // Pairs the field with the cross image before initData writes the stored value in.
        ViewUtility.setEditTextWithActionButton(editTextReceiptNumber, cross);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showErrors(List<com.bellavia.ordering.network.model.Error> errors) {
    }

    @Override
    protected void initData() {

        if (getActivity() != null) {
            // key 4 holds the receipt number
            String receiptNumber = (String) ((RetroCreditActivity) getActivity()).getRetroCreditDataValue(4);
            editTextReceiptNumber.setText(receiptNumber);
        }
    }

    @Override
    protected boolean setRetroCreditData(boolean validate) {

        // Stays false when the fragment is not attached, so nothing is saved in that case.
        boolean result = false;
        if (getActivity() != null && isAdded()) {

            // hide keyboard if visible
            hideSoftInput();

            // The keyboard is hidden on every call, validated or not, before the text is read.
            String receiptNumberValue = editTextReceiptNumber.getText().toString();

            if (validate) {
                // default prepopulated view receipt number and empty is invalid
                if (receiptNumberValue.length() == 0 || receiptNumberValue.equals(strReceiptNumber)) {
                    editTextReceiptNumber.clearFocus();
                    // A five-character limit would cut the placeholder, so a longer limit is set
                    // before writing it; onFocusChange later puts the limit back to 5.
                    InputFilter[] filterArray = new InputFilter[1];
                    filterArray[0] = new InputFilter.LengthFilter(strReceiptNumber.length() + 1); // room for the placeholder text
                    editTextReceiptNumber.setFilters(filterArray);
                    // The error is shown by the red placeholder itself: the cross is hidden and
                    // the hint is set to an empty string.
                    editTextReceiptNumber.setTextColor(ContextCompat.getColor(getActivity(), R.color.errorRed));
                    editTextReceiptNumber.setText(strReceiptNumber);
                    cross.setVisibility(View.GONE);
                    UIUtil.decorateHintText(getActivity(), false, "", txtLayoutReceiptNumber);
                } else if (receiptNumberValue.length() != 5) {
                    // receipt number must have 5 characters
                    UIUtil.decorateHintText(getActivity(), true, strReceiptNumberInvalid, txtLayoutReceiptNumber);
                } else {
                    // Only exactly five characters, such as "12345", reach here; "1234" or
                    // "123456" instead get the invalid hint above and result stays false.
                    result = true;
                    // set receipt number hint in EditText
                    UIUtil.decorateHintText(getActivity(), false, strReceiptNumber, txtLayoutReceiptNumber);
                    editTextReceiptNumber.setText(receiptNumberValue);
                }

            } else{
                // Without validation any text is accepted, including an empty string.
                result = true;
            }

            // set receipt number value if it is not equal to default placeholder text
            if (result) {
                // The placeholder is saved as null; anything else, even an empty string, is saved
                // as typed.
                AccountBus.setRetroCreditDataValue(4, !receiptNumberValue.equals(strReceiptNumber) ? receiptNumberValue : null);
            }
        }

        return result;
    }

    @OnClick(R.id.cross)
    void clearText() {
        // Clears the field only; slot 4 changes on the next setRetroCreditData.
        editTextReceiptNumber.setText("");
    }

    @OnClick(R.id.main_layout_parent)
    void onMainLayoutClicked() {
        // Tapping the outer layout drops focus, which makes onFocusChange hide the keyboard.
        if (editTextReceiptNumber.hasFocus()) {
            editTextReceiptNumber.clearFocus();
        }
    }

    @OnFocusChange(R.id.receipt_number)
    void onFocusChange(boolean hasFocus) {

        // Losing focus always hides the keyboard; gaining focus resets only when the hint shows
        // the invalid message or the text is the placeholder.
        if (!hasFocus) {
            hideSoftInput();
        } else {
            String hint = editTextReceiptNumber.getHint().toString();
            if (strReceiptNumberInvalid.equals(hint) || strReceiptNumber.equals(editTextReceiptNumber.getText().toString())) {
                // on autoclear if hint is same as strReceiptNumberInvalid
                InputFilter[] filterArray = new InputFilter[1];
                // Restores the limit that the empty-input branch widened for the placeholder, then
                // resets the hint and appearance and shows the keyboard.
                filterArray[0] = new InputFilter.LengthFilter(5); // Max of 5 characters
                editTextReceiptNumber.setFilters(filterArray);
                UIUtil.decorateHintText(getActivity(), false, strReceiptNumber, txtLayoutReceiptNumber);
                UIUtil.clearResetAppearance(editTextReceiptNumber);
                UIUtil.showKeyboard(editTextReceiptNumber);
            }
        }
    }

    private void initHeaderView() {

        // Fills the step_number format string with 3.
        stepNumber.setText(String.format(getString(R.string.step_number), 3));
        stepHeading.setText(getString(R.string.receipt_number_subtitle));
    }

}
