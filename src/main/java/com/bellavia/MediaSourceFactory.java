package com.bellavia;

import androidx.compose.ui.layout.MeasureResult;

/**
 * Creates a MeasureResult from a measure scope and a long value.
 */
public interface MediaSourceFactory {
    MeasureResult createSource(MeasureScope2 measureScope2, long value);
}
