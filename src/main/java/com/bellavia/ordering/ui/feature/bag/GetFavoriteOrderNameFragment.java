/*
 * Name prompt used both to name a newly saved favorite order and to rename an existing one, with
 * the mode carried in the fragment arguments. It builds on GetNameFragment's dialog and adds a
 * hint and a random suggested name. It reports the outcome on MenuBus: true with the typed text on
 * OK, or false with null when cancelled.
 */
package com.bellavia.ordering.ui.feature.bag;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.event.menu.MenuBus;

import java.util.Random;

public class GetFavoriteOrderNameFragment extends GetNameFragment {

    private static final String ARG_IS_RENAME = "is_rename";

    /**
     * Read once in onCreate. It stays false when no arguments were set, so a bare instance behaves
     * as the new-favorite case.
     */
    private boolean isRename = false;

    public static GetFavoriteOrderNameFragment newInstance(boolean isRename) {
        final GetFavoriteOrderNameFragment dialog = new GetFavoriteOrderNameFragment();
        final Bundle args = new Bundle();
        args.putBoolean(ARG_IS_RENAME, isRename);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            isRename = getArguments().getBoolean(ARG_IS_RENAME);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getInputFieldLayout().setHint(getString(R.string.proclaim_a_name));
    }

    @Override
    protected void onNegativeButtonClick() {
        // Cancelling rather than dismissing goes through onCancel, which posts the negative result
        // on MenuBus.
        getDialog().cancel();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (isRename) {
            MenuBus.favoriteOrderRenamed(false, null);
        } else {
            // new favorite is being saved
            MenuBus.favoriteOrderNamed(false, null);
        }
    }

    @Override
    protected void onPositiveButtonClick() {
        if (isRename) {
            MenuBus.favoriteOrderRenamed(true, getInputField().getText().toString());
        } else {
            // new favorite is being saved
            MenuBus.favoriteOrderNamed(true, getInputField().getText().toString());
        }
    }

    /**
     * Picks a random entry from the meal_names array. For example, with 5 names nextInt(5) yields
     * an index from 0 to 4. Returns null while no context is attached, and an empty array would
     * make nextInt throw.
     */
    @Override protected String getDefaultName() {
        String return_string = null;
        if (getContext() != null) {
            String[] names = getContext().getResources().getStringArray(R.array.meal_names);
            return_string = names[(new Random()).nextInt(names.length)];
        }
        return return_string;
    }
}
