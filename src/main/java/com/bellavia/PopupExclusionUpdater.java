/*
 * Marks a popup's whole width-by-height area as excluded from system gestures by passing one
 * rectangle anchored at the origin; the constructor just forwards status to the superclass.
 */
package com.bellavia;

import android.graphics.Rect;

import androidx.compose.ui.window.PopupLayout;
import kotlin.collections.CollectionsKt;

public final class PopupExclusionUpdater
	extends SettingsRequest
{
	@Override
	public final void applyExclusionRects(PopupLayout popupLayout, int width, int height) {
		Rect[] rects = new Rect[]{new Rect(0, 0, width, height)};
		popupLayout.setSystemGestureExclusionRects(CollectionsKt.listOf(rects));
	}

	public PopupExclusionUpdater(int status) {
		super(status);
	}

}
