/*
 * Dialog offering three radio options for a location preference; the choice is posted on BagBus as
 * a numeric code when Save is pressed. The presenter comes from injectPresenter and is asked once,
 * while the dialog is built, whether to hide the favorite option for guest users. Save starts
 * disabled each time the dialog is shown. Each radio check stores its code and enables Save, so a
 * Save click after showing sends a code chosen by a check event.
 */
package com.bellavia.ordering.ui.feature.bag.location;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.Unbinder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.model.event.bag.BagBus;
import com.bellavia.ordering.ui.feature.base.BaseDialogFragment;
import com.bellavia.ordering.util.StringUtils;
import com.bellavia.ordering.util.UIUtil;

import java.util.List;

import javax.inject.Inject;

public class GetLocationPreferenceFragment
        extends BaseDialogFragment<GetLocationPreferenceContract.Presenter>
        implements GetLocationPreferenceContract.View {

    public static final String TAG = GetLocationPreferenceFragment.class.getSimpleName();

    @BindView(R.id.rb_closest_restaurant) RadioButton optionClosestRestaurant;
    @BindView(R.id.rb_most_recent) RadioButton optionMostRecent;
    @BindView(R.id.rb_selected_favorite) RadioButton optionSelectedFavorite;
    /**
     * Filled by component.inject inside injectPresenter, which then hands it to the base class.
     */
    @Inject GetLocationPreferenceContract.Presenter presenter;

    private Unbinder unbinder;
    /**
     * Holds -1 until a radio button is checked, then 0 for closest restaurant, 1 for most recent
     * or 2 for selected favorite. This is the value posted to BagBus.
     */
    private int locationPreference = -1;

    public static GetLocationPreferenceFragment newInstance() {
        return new GetLocationPreferenceFragment();
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final View root = View.inflate(getContext(), R.layout.fragment_get_location_preference, null);

        // Binding also attaches the checked-change listeners, so the radio fields are usable by
        // initRadioButtons right after this call.
        unbinder = ButterKnife.bind(this, root);
        initRadioButtons();

        Dialog dialog = createDialog(root);
        dialog.setOnShowListener(getOnShowListener());

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public GetLocationPreferenceContract.Presenter injectPresenter(ManagerComponent component) {
        component.inject(this);
        return presenter;
    }

    /**
     * Unchecking also calls this, with isSelected false, and is ignored, so only a newly checked
     * option changes the stored code.
     */
    @OnCheckedChanged({R.id.rb_closest_restaurant, R.id.rb_most_recent, R.id.rb_selected_favorite })
    void onLocationPreferenceSelected(CompoundButton button, boolean isSelected) {
        if(isSelected) {
            switch (button.getId()) {
                case R.id.rb_closest_restaurant:
                    saveSelection(0);
                    break;
                case R.id.rb_most_recent:
                    saveSelection(1);
                    break;
                case R.id.rb_selected_favorite:
                    saveSelection(2);
                    break;
            }
        }
    }

    private DialogInterface.OnShowListener getOnShowListener() {
        // Save starts disabled and dimmed on every show; only a later check event re-enables it.
        return dialogInterface -> setSaveButtonEnabled(false);
    }

    private AlertDialog createDialog(@NonNull View root) {
        // Only a positive button is configured, so the dialog offers no Cancel button.
        return new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                .setView(root)
                .setPositiveButton(R.string.save, (dialogInterface, id) ->
                        saveSelectionAndDismiss())
                .create();
    }

    private void saveSelection(int preference) {
        locationPreference = preference;
        setSaveButtonEnabled(true);
    }

    private void setSaveButtonEnabled(boolean enabled) {
        // The button is looked up from getDialog() at call time, so this works only after the
        // dialog has been shown.
        Button saveButton = ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        // Half alpha makes the disabled state visible, in addition to setEnabled.
        saveButton.setAlpha(enabled ? 1.0f : 0.5f);
        saveButton.setEnabled(enabled);
    }

    private void saveSelectionAndDismiss() {
        BagBus.updateLocationPreference(locationPreference);
        dismiss();
    }

    private void initRadioButtons() {
        // Guests see only the first two options.
        if (getPresenter().isGuestUser()) {
            optionSelectedFavorite.setVisibility(View.GONE);
        } else {
            optionSelectedFavorite.setVisibility(View.VISIBLE);
        }
        setRadioText(getString(R.string.closest_restaurant), getString(R.string.closest_restaurant_description), optionClosestRestaurant);
        setRadioText(getString(R.string.most_recent), getString(R.string.most_recent_description), optionMostRecent);
        setRadioText(getString(R.string.selected_favorite), getString(R.string.selected_favorite_description), optionSelectedFavorite);
    }

    private void setRadioText(String title, String description, RadioButton rb) {
        // Skipped when no activity is attached, when either string is empty, or when the button is
        // null; the button then keeps its existing text.
        if (getActivity() != null && !StringUtils.isEmpty(title) && !StringUtils.isEmpty(description) && rb != null) {
            // The title is followed by a newline and the description. Both spans cover only the
            // title, for example indices 0 to 14 for a 14-character title, so the description
            // keeps the default styling.
            Spannable spannable = new SpannableString(title + "\n" + description);
            spannable.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.chocolate_brown)),
                    0,
                    title.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
            );
            // A second span over the same range adds the bold typeface from UIUtil on top of the
            // colour.
            spannable.setSpan(
                    UIUtil.getNunitoBoldTypefaceSpan(getActivity()),
                    0,
                    title.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
            );
            rb.setText(spannable);
        }
    }

    /**
     * Errors are not shown by this dialog.
     */
    @Override
    public void showErrors(List<com.bellavia.ordering.network.model.Error> errors) {

    }
}
