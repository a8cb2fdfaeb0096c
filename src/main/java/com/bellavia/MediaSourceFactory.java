/*
 * A single-method interface that produces a Compose MeasureResult from a MeasureScope and a long
 * value.
 */
package com.bellavia;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;

public interface MediaSourceFactory {
    MeasureResult createSource(MeasureScope measureScope2, long value);
}
