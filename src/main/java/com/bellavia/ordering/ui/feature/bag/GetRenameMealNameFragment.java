/*
 * Rename dialog for a meal in the bag. The current name arrives as the default-name argument and
 * prefills the field. On OK, the old name and the typed replacement are sent to BagBus in that
 * order, while cancelling posts nothing.
 */
package com.bellavia.ordering.ui.feature.bag;

import android.os.Bundle;

import com.bellavia.ordering.model.event.bag.BagBus;

public class GetRenameMealNameFragment extends GetNameFragment {

    public static final String TAG = GetRenameMealNameFragment.class.getSimpleName();

    public static GetRenameMealNameFragment newInstance(String defaultName) {
        final GetRenameMealNameFragment dialog = new GetRenameMealNameFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_DEFAULT_NAME, defaultName);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts the cursor after the prefilled text: a 7-character name places it at index 7, so
        // typing appends rather than inserting at the start.
        getInputField().setSelection(getInputField().getText().length());
    }

    @Override
    protected void onNegativeButtonClick() {
        getDialog().cancel();
    }

    @Override
    protected void onPositiveButtonClick() {
        BagBus.renameBagMealName(getDefaultName(), getInputField().getText().toString());
    }

    /**
     * Stricter than the base version: arguments lacking ARG_DEFAULT_NAME throw, while absent
     * arguments still yield null. newInstance puts the key every time, so instances created
     * through it never throw here.
     */
    @Override
    String getDefaultName() {
        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_DEFAULT_NAME)) {
                return getArguments().getString(ARG_DEFAULT_NAME);
            } else {
                throw new IllegalStateException(ARG_DEFAULT_NAME + " argument not present.");
            }
        } else {
            return null;
        }
    }
}
