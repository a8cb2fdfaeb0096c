/*
 * Builds a LayoutRun for one item index, measuring that item's measurables only when the cache has
 * no list for the index and storing the new placeables under it.
 */
package com.bellavia;

import java.util.ArrayList;
import java.util.List;

public abstract class FrameBuilder {
    public static final LayoutRun buildFrame(MeasureScope2 measureScope2, int index, long constraints, LazyItemProvider itemProvider, long offset, IndicationFactory indicationFactory, ItemAlignment alignment, TextDirection textDirection, int laneIndex, SemanticsHandlerFactory placeableCache) {
        Object key = itemProvider.getKey(index);
        // A cached list is reused as it is, so constraints passed on later calls do not remeasure
        // an item that is already cached.
        List list = (List) placeableCache.get(index);
        if (list == null) {
            List measurables = measureScope2.getMeasurables(index);
            int size = measurables.size();
            ArrayList placeables = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                placeables.add(((Measurable) measurables.get(i)).measure(constraints));
            }
            placeableCache.put(index, placeables);
            list = placeables;
        }
        return new LayoutRun(index, laneIndex, list, offset, key, indicationFactory, alignment, textDirection);
    }
}
