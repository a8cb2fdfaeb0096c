package com.bellavia.ordering.extensions.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives the list a linear layout manager of [orientation] (0 = horizontal, as RecyclerView.HORIZONTAL)
 * that does not scroll a row into view when the row (or a field in it) takes the focus, so a
 * focused row does not make the list or its scrolling parent jump.
 */
fun RecyclerView.addNonFocusableLayoutManager(orientation: Int) {
    layoutManager = object : LinearLayoutManager(context, orientation, false) {
        override fun requestChildRectangleOnScreen(
            parent: RecyclerView,
            child: View,
            rect: Rect,
            immediate: Boolean,
            focusedChildVisible: Boolean
        ): Boolean = false
    }
}
