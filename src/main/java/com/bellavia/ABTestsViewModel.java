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
    public final CatalogRepository settings;
    public final CatalogCache repository;
    public final MutableStateFlow snapshot;
    public final StateFlow state;

    public ABTestsViewModel(CatalogRepository catalogRepository, CatalogCache catalogCache) {
        this.settings = catalogRepository;
        this.repository = catalogCache;
        // Items are read once, at construction. state starts as AbTestsState.EMPTY and then
        // follows the mapped snapshot.
        MutableStateFlow stateFlowHolder = StateFlowKt.MutableStateFlow(buildItems());
        this.snapshot = stateFlowHolder;
        this.state = FlowKt.stateIn(new MappedFlow(stateFlowHolder, 0), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), AbTestsState.EMPTY);
    }

    public final List buildItems() {
        Iterable<AbTest> entries = AbTest.getEntries();
        // Presized from entries, with 10 as the fallback.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (AbTest abTest : entries) {
            CatalogRepository catalogRepository = this.settings;
            // Each item takes enabled, variant and override from the repository for that test.
            arrayList.add(new AbTestItem(abTest, catalogRepository.isEnabled(abTest), catalogRepository.getVariant(abTest), catalogRepository.getOverride(abTest)));
        }
        return CollectionsKt.toList(arrayList);
    }
}
