/*
 * Shows an alert built from the fragment_error_total_mismatch layout, with its correctTotal text
 * view bound through ButterKnife, and reports every dismissal to CheckoutBus. The OK button has an
 * empty handler, so the dialog's own dismissal on click is what triggers the bus call.
 */
package com.bellavia.ordering.ui.feature.checkout;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.event.checkout.CheckoutBus;

/**
 * This shows the dialog when the order total does not match the total shown in checkout
 */
public class ErrorTotalMismatchFragment extends DialogFragment {
    public static final String TAG = ErrorTotalMismatchFragment.class.getSimpleName();

    @BindView(R.id.error_total_mismatch_correct_total)
    TextView correctTotal;

    private Unbinder unbinder;

    @NonNull @Override public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_error_total_mismatch, null);

        // The unbinder is kept for onDestroyView; onCreateDialog must have run first, or unbind is
        // called on a null field.
        unbinder = ButterKnife.bind(this, view);

        return createDialog(view);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    private Dialog createDialog(View view) {
        // The dialog uses the AlertDialogTheme style, and its only button is the OK one, whose
        // handler does nothing.
        return new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(R.string.checkout_error_ok, (dialog, which) -> {
                })
                .create();
    }

    @Override public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on any dismissal, including the one that follows a tap on OK.
        super.onDismiss(dialog);
        CheckoutBus.checkoutErrorTotalMismatchDismisssed();
    }
}
