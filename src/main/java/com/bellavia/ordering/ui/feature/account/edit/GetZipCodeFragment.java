package com.bellavia.ordering.ui.feature.account.edit;

import android.text.InputType;
import android.widget.Button;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.event.account.AccountBus;
import com.bellavia.ordering.ui.feature.bag.GetNameFragment;

/**
 * Asks for the profile's ZIP code before a subscription goes on; the answer goes out as
 * ZipCodeSetEvent (AccountBus.setZipCode), a cancel as ZipCodeSetCancelledEvent.
 */
public class GetZipCodeFragment extends GetNameFragment {
  public static final String TAG = GetZipCodeFragment.class.getSimpleName();

  @Override
  public void onResume() {
    super.onResume();
    getInputFieldLayout().setHint(getString(R.string.zipcode));
    getInputField().setInputType(InputType.TYPE_CLASS_NUMBER);
    Button positiveButton = getPositiveButton();
    if (positiveButton != null) {
      positiveButton.setText(getString(R.string.save));
    }
  }

  @Override protected void onNegativeButtonClick() {
    AccountBus.cancelZipCode();
    getDialog().cancel();
  }

  @Override protected void onPositiveButtonClick() {
    AccountBus.setZipCode(getInputField().getText().toString());
  }
}
