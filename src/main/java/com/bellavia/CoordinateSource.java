package com.bellavia;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;

/**
 * Maps Compose layout coordinates to root-relative bounds and a packed long position, and exposes
 * its PopupData owner.
 */
public interface CoordinateSource {
    PopupData getLayoutOwner();

    Rect getBoundsInRoot(LayoutCoordinates coordinates);

    long getPositionInRoot(LayoutCoordinates coordinates);
}
