/*
 * Builds a fixed set of customization options and exposes them as one observable FilterState plus
 * three derived LiveData streams. The constructor creates a one-entry mandatory list and two
 * choice lists of two and three entries, wraps them together in ObservableState, and maps that
 * state through three FilterState projections.
 */
package com.bellavia;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.bellavia.ordering.model.StringResourceHolder;

import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class MealBuilderWidgetViewModel extends BaseViewModel {
    public final ObservableState options;
    public final LiveData firstOptions;
    public final LiveData secondOptions;
    public final LiveData thirdOptions;

    public MealBuilderWidgetViewModel() {
        // This single mandatory entry shares its key with the second entry of the first choice
        // list.
        CustomizationOption customizationOption = new CustomizationOption(
                "option1-key2", 12, new StringResourceHolder("Only", null, null, 30)
        );

        List<CustomizationOption> mandatoryOptions = CollectionsKt.listOf(customizationOption);

        // ArraysKt.asList returns a fixed-size list backed by the array, so entries can be
        // replaced but not added or removed.
        List<CustomizationOption> firstOptionList = ArraysKt.asList(new CustomizationOption[]{new CustomizationOption(
                "option1-key1", 12, new StringResourceHolder("Single", null, null, 30)
        ), new CustomizationOption(
                "option1-key2", 12, new StringResourceHolder("Double", null, null, 30)
        )});

        List<CustomizationOption> secondOptionList = ArraysKt.asList(new CustomizationOption[]{new CustomizationOption(
                "option2-key1", 12, new StringResourceHolder("Single", null, null, 30)
        ), new CustomizationOption(
                "option2-key2", 12, new StringResourceHolder("Double", null, null, 30)
        ), new CustomizationOption(
                "option2-key3", 12, new StringResourceHolder("Triple", null, null, 30)
        )});

        options = new ObservableState(new FilterState(mandatoryOptions, firstOptionList, secondOptionList));
        // Each derived state maps the same options state to one of its three groups, with a
        // different projection. All three follow every change to options.
        firstOptions = Transformations.distinctUntilChanged(Transformations.map(options, FilterState.FIRST));
        secondOptions = Transformations.distinctUntilChanged(Transformations.map(options, FilterState.SECOND));
        thirdOptions = Transformations.distinctUntilChanged(Transformations.map(options, FilterState.THIRD));
    }
}
