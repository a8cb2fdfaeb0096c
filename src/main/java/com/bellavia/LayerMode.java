/*
 * Enumerates four layer modes: direct, save layer, bitmap, render node.
 */
package com.bellavia;

public enum LayerMode {
    DIRECT,
    SAVE_LAYER,
    BITMAP,
    RENDER_NODE
}
