/*
 * A one-choice dialog for leaving the loyalty program. The user's pick is stored in
 * selectedReason, and the leave button stays disabled until a reason is picked. The button's own
 * click listener, set once the dialog shows, records analytics and asks the injected presenter to
 * unenroll. The presenter reports back through showLoadingIndicator, showErrors and
 * unEnrollSuccess, and unEnrollSuccess notifies AccountBus and closes the dialog. The presenter is
 * attached in onCreate and detached in onDestroy, so it can reach this dialog only between those
 * two calls.
 */
package com.bellavia.ordering.ui.feature.account.loyaltyunenrollment;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bellavia.ordering.BaseApplication;
import com.bellavia.ordering.R;
import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.model.event.account.AccountBus;
import com.bellavia.ordering.network.model.Error;
import com.bellavia.ordering.util.ErrorUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * The "leave rewards" dialog of the subscription preferences: the user picks a reason
 * (leave_rewards_options) and confirms; the presenter then leaves the loyalty program, and
 * AccountBus.updateLoyaltyEnrollment tells the preferences screen to show the not-enrolled state.
 */
public class LoyaltyUnEnrollmentFragment extends DialogFragment
        implements LoyaltyUnEnrollmentContract.View {

    public static final String TAG = LoyaltyUnEnrollmentFragment.class.getSimpleName();

    @Inject
    LoyaltyUnEnrollmentContract.Presenter presenter;
    @Inject
    AnalyticsManager analyticsManager;

    /**
     * Index into leave_rewards_options, or -1 while nothing is picked. The -1 is also passed as
     * the checked item, so the list opens with no row selected. The leave button stays disabled
     * until the index is 0 or more.
     */
    private int selectedReason = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseApplication) requireActivity().getApplicationContext()).getManagerComponent().inject(this);
        presenter.attachView(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
                .setSingleChoiceItems(R.array.leave_rewards_options, selectedReason,
                        (dialogInterface, which) -> {
                            selectedReason = which;
                            updateLeaveButton();
                        })
                .setPositiveButton(R.string.verify_leave, null)
                .setNegativeButton(R.string.cancel, (dialogInterface, which) -> dismiss())
                .create();
        dialog.setOnShowListener(d -> {
            // Set here so a tap does not close the dialog before the unenrollment has finished.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                analyticsManager.record(AnalyticsManager.Event.ACCOUNT_LOYALTY_OPTOUT_CONFIRM);
                presenter.unEnroll();
            });
            // The buttons exist only once the dialog is shown, so the first enabled state is
            // applied here rather than at creation.
            updateLeaveButton();
        });
        return dialog;
    }

    @Override
    public void onDestroy() {
        // Detaching clears the presenter's subscriptions, so an unenroll still in flight no longer
        // reports to this dialog.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showLoadingIndicator(boolean show) {
        Button leave = getLeaveButton();
        if (leave != null) {
            // Disabled while a request runs; afterwards enabled only if a reason is picked. For
            // example, selectedReason 2 with show false enables the button, while -1 keeps it
            // disabled.
            leave.setEnabled(!show && selectedReason >= 0);
        }
    }

    @Override
    public void unEnrollSuccess() {
        AccountBus.updateLoyaltyEnrollment();
        // A result can arrive after the host has saved its state, and dismiss would throw then;
        // this variant closes the dialog anyway.
        dismissAllowingStateLoss();
    }

    @Override
    public void showErrors(List<Error> errors) {
        // requireContext throws once the fragment is detached, so errors that arrive then are
        // dropped.
        if (isAdded()) {
            ErrorUtil.showErrors(requireContext(), getLayoutInflater(), errors);
        }
    }

    private void updateLeaveButton() {
        Button leave = getLeaveButton();
        if (leave != null) {
            leave.setEnabled(selectedReason >= 0);
        }
    }

    @Nullable
    private Button getLeaveButton() {
        AlertDialog dialog = (AlertDialog) getDialog();
        return dialog != null ? dialog.getButton(AlertDialog.BUTTON_POSITIVE) : null;
    }
}
