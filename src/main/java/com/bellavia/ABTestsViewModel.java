/*
 * Exposes one row per ExperimentKey entry as a StateFlow for the UI. Each row combines the
 * CatalogRepository's enabled flag and variant with the CatalogCache's developer override. The
 * snapshot MutableStateFlow holds the current row list. state is derived from snapshot through
 * ContentBase.loaded and shared eagerly in the view-model scope. setOverride writes to the cache
 * and then rebuilds every row, so each override change republishes the whole list.
 */
package com.bellavia;

import kotlinx.coroutines.flow.StateFlow;
import java.util.ArrayList;
import java.util.List;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.SharingStarted;

public final class ABTestsViewModel extends BaseViewModel {
    /**
     * Source of each experiment's enabled flag and variant, looked up by the experiment's name.
     */
    public final CatalogRepository settings;
    /**
     * Holds developer overrides keyed by experiment name; buildItems reads it and setOverride
     * writes it.
     */
    public final CatalogCache repository;
    public final MutableStateFlow snapshot;
    public final StateFlow state;

    public ABTestsViewModel(CatalogRepository catalogRepository, CatalogCache catalogCache) {
        this.settings = catalogRepository;
        this.repository = catalogCache;
        // Items are read once, at construction. state starts as ABTestsLoading and then
        // follows the mapped snapshot.
        MutableStateFlow stateFlowHolder = StateFlowKt.MutableStateFlow(buildItems());
        this.snapshot = stateFlowHolder;
        this.state = FlowKt.stateIn(ContentBase.loaded(stateFlowHolder), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), ABTestsLoading.INSTANCE);
    }

    /**
     * Builds rows in ExperimentKey.getEntries() order, using the constant's name() as the key in
     * both stores, so renaming a constant changes which stored values it reads.
     */
    public final List buildItems() {
        Iterable<ExperimentKey> entries = ExperimentKey.getEntries();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (ExperimentKey abTest : entries) {
            CatalogRepository catalogRepository = this.settings;
            arrayList.add(new AbTestItem(abTest, catalogRepository.isEnabled(abTest.name()), catalogRepository.getVariant(abTest.name()), this.repository.getOverride(abTest.name())));
        }
        return CollectionsKt.toList(arrayList);
    }

    /** Sets (null: removes) the test's developer override and publishes the rebuilt rows. */
    public final void setOverride(ExperimentKey test, String treatment) {
        // The cache must be written before the rebuild, because buildItems reads the override back
        // from it.
        this.repository.setOverride(test.name(), treatment);
        this.snapshot.setValue(buildItems());
    }
}
