package com.bellavia;

public interface MeasureFactory {
    /**
     * Builds the result for a long value in a given layout direction and density.
     */
    ExtrasUtils create(long j, LayoutDir layoutDir, DensityInfo density);
}
