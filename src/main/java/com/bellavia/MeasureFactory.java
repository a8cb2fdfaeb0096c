/*
 * Builds a Compose Outline from a size passed as a long, a layout direction and a density.
 */
package com.bellavia;

import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public interface MeasureFactory {
    Outline create(long size, LayoutDirection layoutDir, Density density);
}
