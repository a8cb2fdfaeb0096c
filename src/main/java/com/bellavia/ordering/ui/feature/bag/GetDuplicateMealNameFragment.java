/*
 * Asks the user for the name of a duplicated meal. newInstance stores the meal id, preconfigured
 * meal id and default name in the fragment arguments, and a positive click posts the typed name
 * with both ids on BagBus. The input field and buttons come from GetNameFragment, and this class
 * supplies getDefaultName and the button callbacks.
 */
package com.bellavia.ordering.ui.feature.bag;

import android.os.Bundle;

import com.bellavia.ordering.model.event.bag.BagBus;

public class GetDuplicateMealNameFragment extends GetNameFragment {

    public static final String TAG = GetDuplicateMealNameFragment.class.getSimpleName();
    private static final String ARG_MEAL_ID = "ARG_MEAL_ID";
    private static final String ARG_PCM_ID = "ARG_PCM_ID";

    public static GetDuplicateMealNameFragment newInstance(final String mealId, final String pcmId, final String defaultName) {
        GetDuplicateMealNameFragment fragment = new GetDuplicateMealNameFragment();

        Bundle args = new Bundle();
        args.putString(ARG_MEAL_ID, mealId);
        args.putString(ARG_PCM_ID, pcmId);
        // The default-name key is written as a literal and must match the literal read back in
        // getDefaultName.
        args.putString("ARG_DEFAULT_NAME", defaultName);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Moves the cursor to the end of the prefilled text each time the dialog resumes.
        getInputField().setSelection(getInputField().getText().length());
    }

    @Override
    protected void onNegativeButtonClick() {
        // Cancelling closes the dialog without posting anything on BagBus.
        getDialog().cancel();
    }

    @Override
    protected void onPositiveButtonClick() {
        // Nothing is posted when the input field is absent.
        if (getInputField() != null) {
            BagBus.duplicateBagMealNameSet(getMealId(), getPreconfiguredMealId(), getInputField().getText().toString());
        }
    }

    @Override
    protected String getDefaultName() {
        // Throws if arguments exist without the key, and returns null when there are no arguments
        // at all.
        if (getArguments() != null) {
            if (!getArguments().containsKey("ARG_DEFAULT_NAME")) {
                throw new IllegalStateException("ARG_DEFAULT_NAME argument not present.");
            }

            return getArguments().getString("ARG_DEFAULT_NAME");
        }

        return null;
    }

    private String getMealId() {
        if (getArguments() != null) {
            if (!getArguments().containsKey(ARG_MEAL_ID)) {
                throw new IllegalStateException("ARG_MEAL_ID argument not present.");
            }

            return getArguments().getString(ARG_MEAL_ID);
        }

        return null;
    }

    private String getPreconfiguredMealId() {
        // Unlike the meal id, a missing preconfigured meal id is allowed and simply yields null.
        return getArguments() != null ? getArguments().getString(ARG_PCM_ID) : null;
    }

}
