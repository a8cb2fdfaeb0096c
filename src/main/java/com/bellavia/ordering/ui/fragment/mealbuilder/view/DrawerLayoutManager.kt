package com.bellavia.ordering.ui.fragment.mealbuilder.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.bellavia.ordering.ui.view.FoodprintDescription
import com.bellavia.ordering.ui.view.MealBuilderCustomizations

class DrawerLayoutManager(context: Context) : LinearLayoutManager(context) {
    val snapHelper = PagerSnapHelper()

    var scrollEnabled = true

    init {
        orientation = RecyclerView.HORIZONTAL
        reverseLayout = false
        // Stacking from the end lays rows out against the trailing edge of the horizontal drawer.
        stackFromEnd = true
    }

    /**
     * Measures customizations and footprint descriptions at a fixed share of the layout manager's width.
     */
    override fun measureChildWithMargins(view: View, widthUsed: Int, heightUsed: Int) {
        // Customizations take 75% and the footprint description 93% of the available width.
        val parentWidth = width
        val parentHeight = height
        val parentWidthMode = widthMode
        val parentHeightMode = heightMode

        // Padding plus the child's margins is deducted from the available space.
        val forWidth = canScrollHorizontally()
        val forHeight = canScrollVertically()
        var horizontalPadding = paddingLeft + paddingRight + widthUsed
        var verticalPadding = paddingTop + paddingBottom + heightUsed
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        if(view is MealBuilderCustomizations) {
            val customizedLayoutWidthPercentage = 0.75
            // A fixed share of the parent width, e.g. 0.75 of 1080 px gives 810 px before padding
            // and margins are deducted.
            val dims: Int = (customizedLayoutWidthPercentage * parentWidth).toInt()
            // Margins are folded into the padding so the child spec excludes them, as the default
            // measure path does.
            horizontalPadding += layoutParams.leftMargin + layoutParams.rightMargin
            verticalPadding += layoutParams.topMargin + layoutParams.bottomMargin
            val widthSpec = getChildMeasureSpec(dims, parentWidthMode, horizontalPadding, layoutParams.width, forWidth)
            val heightSpec = getChildMeasureSpec(parentHeight, parentHeightMode, verticalPadding, layoutParams.height, forHeight)
            // Measure only when the cached size no longer fits the new specs, so an unchanged
            // child skips a measure pass.
            if (view.isLayoutRequested || !isMeasurementCacheEnabled
                || !isMeasureSpecCompatible(view.width, widthSpec, layoutParams.width)
                || !isMeasureSpecCompatible(view.height, heightSpec, layoutParams.height)
            ) {
                view.measure(widthSpec, heightSpec)
            }
        } else if (view is FoodprintDescription) {
            val footprintLayoutWidthPercentage = 0.93
            // With a 1080 px parent this is 1004 px (0.93 * 1080, truncated), so part of the
            // neighbouring row stays visible.
            val footPrintDims = (footprintLayoutWidthPercentage * parentWidth).toInt()
            horizontalPadding += layoutParams.leftMargin + layoutParams.rightMargin
            verticalPadding += layoutParams.topMargin + layoutParams.bottomMargin
            val widthSpec = getChildMeasureSpec(footPrintDims, parentWidthMode, horizontalPadding, layoutParams.width, forWidth)
            val heightSpec =  getChildMeasureSpec(parentHeight, parentHeightMode, verticalPadding, layoutParams.height, forHeight)
            if (view.isLayoutRequested || !isMeasurementCacheEnabled
                || !isMeasureSpecCompatible(view.width, widthSpec, layoutParams.width)
                || !isMeasureSpecCompatible(view.height, heightSpec, layoutParams.height)
            ) {
                view.measure(widthSpec, heightSpec)
            }
        } else {
            // Any other child keeps the standard measurement.
            super.measureChildWithMargins(view, widthUsed, heightUsed)
        }
    }

    companion object {
        /**
         * Checks whether a view's current size still satisfies a measure spec.
         * @param curSize current size in pixels of the view.
         * @param newSpec the measurement spec in question.
         * @param layoutParamSize the properties of the layout; one of [RecyclerView.LayoutParams.MATCH_PARENT] or [RecyclerView.LayoutParams.WRAP_CONTENT], or a fixed size (only to be trusted if > 0)
         */
        @JvmStatic
        fun isMeasureSpecCompatible(curSize: Int, newSpec: Int, layoutParamSize: Int): Boolean {
            val specMode = View.MeasureSpec.getMode(newSpec)
            val specSize = View.MeasureSpec.getSize(newSpec)

            // A fixed layout size must match the current size.
            if(layoutParamSize > 0 && curSize != layoutParamSize) return false

            if (specMode != View.MeasureSpec.AT_MOST) {
                // Unspecified accepts any size; an exact spec must match the current size.
                return (
                    specMode == View.MeasureSpec.UNSPECIFIED
                        || (specMode == View.MeasureSpec.EXACTLY && specSize == curSize)
                    )
            } else {
                // An upper bound only needs to hold the current size.
                return specSize >= curSize
            }
        }
    }

    /**
     * Scrolling needs both the flag and the base orientation check; with scrollEnabled false
     * horizontal specs are also built as non-scrolling.
     */
    override fun canScrollHorizontally() = scrollEnabled && super.canScrollHorizontally()
}
