/*
 * Compose node hooks for measured size and placement, both no-ops unless overridden.
 */
package com.bellavia;

import androidx.compose.ui.node.DelegatableNode;

import androidx.compose.ui.layout.LayoutCoordinates;

public interface PlacementListener extends DelegatableNode {
    default void onMeasured(long size) {
    }

    default void onPlaced(LayoutCoordinates placement) {
    }
}
