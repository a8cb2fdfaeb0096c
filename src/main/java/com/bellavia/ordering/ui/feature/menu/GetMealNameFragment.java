/*
 * Shows a dialog asking for a meal name, pre-filled from the arguments, and reports the outcome
 * through MenuBus. The presenter's isValidName gates the positive button when the dialog appears
 * and on each text change. It is checked again in saveName before the name is published with the
 * meal id from the arguments. Cancelling removes the meal through MenuBus instead. Views are bound
 * with ButterKnife in onCreateDialog and unbound in onDestroyView, and the input listeners use
 * mNameInput while it is bound.
 */
package com.bellavia.ordering.ui.feature.menu;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.model.event.menu.MenuBus;
import com.bellavia.ordering.ui.feature.base.BaseDialogFragment;
import com.bellavia.ordering.util.ErrorUtil;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import javax.inject.Inject;

public class GetMealNameFragment extends BaseDialogFragment<GetMealNameContract.Presenter> 
    implements GetMealNameContract.View {
    
  /**
   * Bundle key under which onSaveInstanceState stores the text typed so far.
   */
  private static final String KEY_NAME_INPUT = "key_name_input";
  private static final String ARG_MEAL_ID = "ARG_MEAL_ID";
  private static final String ARG_MEAL_NAME = "ARG_MEAL_NAME";
  /**
   * Simple class name, available to callers as a fragment tag.
   */
  public static final String TAG = GetMealNameFragment.class.getSimpleName();

  /**
   * Set in onCreateDialog and released in onDestroyView, so onDestroyView depends on
   * onCreateDialog having run first.
   */
  private Unbinder unbinder;

  @BindView(R.id.meal_builder_input_name) TextInputEditText mNameInput;
  @BindView(R.id.meal_builder_name_layout) TextInputLayout mNameLayout;

  @Inject GetMealNameContract.Presenter presenter;
  @Inject AnalyticsManager analyticsManager;

  /**
   * The meal id is stored even when it is null. The name is stored only when it is non-empty, so
   * an empty name leaves the input blank.
   */
  public static GetMealNameFragment newInstance(String mealId, String mealName) {
    GetMealNameFragment getMealNameFragment = new GetMealNameFragment();
    Bundle bundle = new Bundle();
    bundle.putString(ARG_MEAL_ID, mealId);
    if (mealName != null && !mealName.isEmpty()) {
      bundle.putString(ARG_MEAL_NAME, mealName);
    }
    getMealNameFragment.setArguments(bundle);
    return getMealNameFragment;
  }

  /**
   * Stores no meal id, so getMealId returns null and both saving and cancelling pass a null id to
   * MenuBus.
   */
  public static GetMealNameFragment newInstance(String mealName) {
    GetMealNameFragment getMealNameFragment = new GetMealNameFragment();
    Bundle bundle = new Bundle();
    if (mealName != null && !mealName.isEmpty()) {
      bundle.putString(ARG_MEAL_NAME, mealName);
    }
    getMealNameFragment.setArguments(bundle);
    return getMealNameFragment;
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The root parent is null because the view is placed into the AlertDialog through setView
    // rather than into a container.
    View dialogView = View.inflate(getContext(), R.layout.fragment_meal_builder_get_name, null);
    // Binding must happen before any use of mNameInput or mNameLayout below.
    unbinder = ButterKnife.bind(this, dialogView);
    if (savedInstanceState != null) {
      savedInstanceState.getString(KEY_NAME_INPUT, null);
    }

    Dialog dialog = createDialog(dialogView);

    String currentMealName = null;
    if (getArguments() != null) {
      currentMealName = getArguments().getString(ARG_MEAL_NAME);
    }

    if (currentMealName != null && !currentMealName.isEmpty()) {
      // The cursor moves to the end of the text. For example, a prefilled "Lunch" of length 5 puts
      // the cursor at 5, after the last letter.
      mNameInput.setText(currentMealName);
      mNameInput.setSelection(currentMealName.length());
    }

    // Sets the positive button state once the dialog is shown, so a valid prefilled name starts
    // enabled and a blank one starts disabled.
    addOnShowListener(dialog);
    initNameInputListeners();
    // The 20-character input filter and the counter maximum below use the same limit, so they need
    // to change together.
    mNameInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
    mNameLayout.setCounterEnabled(true);
    mNameLayout.setCounterMaxLength(20);

    return dialog;
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    outState.putString(KEY_NAME_INPUT, mNameInput.getText().toString());
    super.onSaveInstanceState(outState);
  }


  @Override public void onDestroyView() {
    super.onDestroyView();
    // Sets mNameInput and mNameLayout back to null, as the binding's unbind shows.
    unbinder.unbind();
  }

  @Override public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    // Reached when the dialog is cancelled, for example by the back key. The negative button
    // removes the meal in its own listener, so both paths end in MenuBus.removeMeal, here only
    // while the fragment is attached.
    if (isAdded()) {
      MenuBus.removeMeal(getMealId());
    }
  }

  @Override public GetMealNameContract.Presenter injectPresenter(ManagerComponent appComponent) {
    // inject has to run before the return so that the presenter field has been filled.
    appComponent.inject(this);
    return presenter;
  }

  @Override public void showErrors(List<com.bellavia.ordering.network.model.Error> errors) {
    // Skips showing errors when there is no Context, since ErrorUtil needs one.
    if (getContext() != null) {
      ErrorUtil.showErrors(getContext(), getLayoutInflater(), errors);
    }
  }

  private Dialog createDialog(View dialogView) {
    AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
        .setView(dialogView)
        .setPositiveButton(R.string.ok_continue, (d, which) -> {
          // saveName re-checks validity, so this click never publishes an invalid name. The
          // analytics event is recorded whether or not the name passed that check.
          saveName(mNameInput.getText().toString());
          analyticsManager.record(AnalyticsManager.Event.MENU_MEAL_NAMED_CLICK);
        })
        .setNegativeButton(R.string.cancel, (d, which) -> {
          // Same outcome as onCancel: the meal identified by the arguments is removed through
          // MenuBus.
          MenuBus.removeMeal(getMealId());
          analyticsManager.record(AnalyticsManager.Event.MENU_MEAL_NAME_CANCEL_CLICK);
        })
        .create();
    if (alertDialog.getWindow() != null) {
      // Asks for the soft keyboard to open with the dialog so typing can start immediately.
      alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
    return alertDialog;
  }

  private void addOnShowListener(final Dialog dialog) {
    dialog.setOnShowListener(d -> {
      // The cast holds because createDialog always builds an AlertDialog.
      AlertDialog alertDialog = (AlertDialog) getDialog();
      Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
      // For example, a prefilled name made only of spaces trims to length 0, so the button starts
      // disabled.
      if (getPresenter().isValidName(mNameInput.getText().toString())) {
        button.setEnabled(true);
      } else {
        button.setEnabled(false);
      }

    });
  }

  private void initNameInputListeners() {
    mNameInput.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The listener is added after the prefill in onCreateDialog, so the prefill does not
        // trigger it; the show listener covers that initial state.
        AlertDialog dialog = (AlertDialog) getDialog();
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Null text is treated as invalid and disables the button.
        if (s != null && getPresenter().isValidName(s.toString())) {
          button.setEnabled(true);
        } else {
          button.setEnabled(false);
        }
      }

      @Override public void afterTextChanged(Editable s) { }
    });

    // The keyboard's Done action saves the name like the positive button but records no analytics
    // event. Returning true consumes Done, and any other action is left to default handling.
    mNameInput.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        saveName(mNameInput.getText().toString());
        return true;
      }
      return false;
    });
  }

  /**
   * Returns null when no id was supplied, as with the one-argument newInstance.
   */
  private String getMealId() {
    if (getArguments() != null && getArguments().containsKey(ARG_MEAL_ID)) {
      return getArguments().getString(ARG_MEAL_ID);
    }
    return null;
  }

  private void saveName(String name) {
    // Validity is judged on the input's current text, so only non-blank text is published to
    // MenuBus.
    if (getPresenter().isValidName(mNameInput.getText().toString())) {
      MenuBus.saveMealName(getMealId(), name);
    }
  }
}
