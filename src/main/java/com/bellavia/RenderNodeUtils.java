/*
 * Static helper that drops a RenderNode's recorded display list.
 */
package com.bellavia;

import android.graphics.RenderNode;

public abstract class RenderNodeUtils {
    public static void discardDisplayList(RenderNode renderNode) {
        renderNode.discardDisplayList();
    }
}
