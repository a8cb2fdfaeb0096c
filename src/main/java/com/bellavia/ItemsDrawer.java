/*
 * Draws every item of an ItemGroup in list order onto one canvas, using the same color style,
 * float value, params, style and host for each. After each draw it calls canvas.i with zero and
 * that item's height. An empty group draws nothing.
 */
package com.bellavia;

import androidx.compose.ui.graphics.Canvas;

import java.util.ArrayList;

public abstract class ItemsDrawer {
    public static final void drawItems(ItemGroup itemGroup, Canvas canvas, ColorStyle colorStyle, float f, DrawParams drawParams, DrawStyle drawStyle, DrawHost drawHost) {
        ArrayList arrayList = itemGroup.items;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            DrawableItem drawableItem = (DrawableItem) arrayList.get(i);
            drawableItem.drawable.draw(canvas, colorStyle, f, drawParams, drawStyle, drawHost);
            canvas.i(0.0f, drawableItem.drawable.getHeight());
        }
    }
}
