/*
 * Draws dividers between RecyclerView rows, or acts only in onDraw when built with a
 * MaterialCalendar. Each constructor sets kind and target once. Both draw callbacks branch on kind
 * and cast target back to the type that constructor received. Kind 0 works in onDrawOver, so its
 * dividers paint on top of the rows, and it leaves onDraw to the base class; kind 1 does the
 * reverse.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialCalendar
import com.google.android.material.datepicker.YearGridAdapter
import java.util.Calendar as CalendarFactory
import java.util.TimeZone
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State as RecyclerState
import androidx.recyclerview.widget.RecyclerView.LayoutParams as RecyclerLayoutParams

class DividerDecoration : ItemDecoration {

    // 0: draws the drawable below every child but the last; 1: decoration for a MaterialCalendar
    val kind: Int
    /**
     * The Drawable when kind is 0 and the MaterialCalendar when kind is 1; either may be null.
     */
    val target: Any?

    constructor(ownerFragment: Drawable?) : super() {
        kind = 0
        target = ownerFragment
    }

    constructor(viewModelKClass: MaterialCalendar<*>?) : super() {
        kind = 1
        target = viewModelKClass
        CalendarFactory.getInstance(TimeZone.getTimeZone("UTC"))
        CalendarFactory.getInstance(TimeZone.getTimeZone("UTC"))
    }

    override fun onDrawOver(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerState) {
        when (kind) {
            0 -> {
                val divider = target as Drawable?
                val left = recyclerView.paddingLeft
                val right = recyclerView.width - recyclerView.paddingRight
                // Stops one short of the last child. With 3 children, i runs over 0 and 1, so no
                // divider follows the last row. With 0 or 1 children the range is empty and
                // nothing is drawn.
                val lastIndex = recyclerView.childCount - 2
                for (i in 0..lastIndex) {
                    val child = recyclerView.getChildAt(i)
                    val params = child.layoutParams as RecyclerLayoutParams
                    // Adds translationY rounded by adding 0.5 and truncating, so a row shifted
                    // down by 2.6px moves its divider by 3px.
                    val top: Int = child.bottom + params.bottomMargin +
                            child.translationY.plus(0.5f).toInt()
                    // With a null divider nothing is drawn, because the safe calls skip both
                    // setBounds and draw.
                    val bottom: Int = divider?.intrinsicHeight.orZero() + top
                    divider?.setBounds(left, top, right, bottom)
                    divider?.draw(canvas)
                }
            }
            else -> super.onDrawOver(canvas, recyclerView, state)
        }
    }

    override fun onDraw(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerState) {
        when (kind) {
            1 -> {
                // Only a YearGridAdapter with a grid layout manager takes this branch; any other setup
                // draws nothing.
                if (recyclerView.adapter is YearGridAdapter && recyclerView.layoutManager is GridLayoutManager) {
                    val adapter = recyclerView.adapter as YearGridAdapter
                    val layoutManager = recyclerView.layoutManager as GridLayoutManager
                    target as MaterialCalendar<*>
                    throw NullPointerException()
                }
            }
            else -> super.onDraw(canvas, recyclerView, state)
        }
    }

}
