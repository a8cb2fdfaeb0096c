/*
 * Runs one of two callbacks inside a PointsRequestSearchFragment, chosen by kind. Kind 0 sets up
 * the postal code input for an AppCountry. Any other kind passes a list to the fragment's
 * searchAdapter.
 */
package com.bellavia

import android.text.InputFilter
import android.text.InputType
import com.bellavia.ordering.ui.fragment.pointsrequest.adapter.views.PointsRequestSearchFragment

class PointsSearchLambda(
    private val fragment: PointsRequestSearchFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(any: Any?): Unit = with(fragment) {
        when (kind) {
            0 -> {
                val country: AppCountry = any as AppCountry;
                // binding!! throws if the fragment's binding is null when this runs.
                val input = (binding!! as PointsRequestSearchBinding).postalCodeInput;
                // The CanadaRegionSettings case uses the fragment's own postal code setup instead
                // of the numeric limit below.
                if (country == CanadaRegionSettings) {
                    setupPostalCodeInput(input);
                } else {
                    // Five-digit numeric code for every other country
                    input.inputType = InputType.TYPE_CLASS_NUMBER;
                    input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(5));
                };
            };

            else -> {
                val items = any as List<Any?>?;
                // A null list throws here instead of clearing the adapter.
                searchAdapter.setItems(items!!);
            };
        };
    }
}
