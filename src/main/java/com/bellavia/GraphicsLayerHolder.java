/*
 * Lets an object expose and replace the Compose GraphicsLayer it holds.
 */
package com.bellavia;

import androidx.compose.ui.graphics.layer.GraphicsLayer;

public interface GraphicsLayerHolder {
    GraphicsLayer getLayer();

    void setLayer(GraphicsLayer layer);
}
