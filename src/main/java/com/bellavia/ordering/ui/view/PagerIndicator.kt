/*
 * Draws one dot per page of an attached ViewPager2 and highlights the current page with a larger,
 * differently colored dot. Sizes, colors and spacing start from dp defaults, and styled attributes
 * can override them. The paints are built after those overrides. attachViewPager registers a page
 * callback and records the current page. onDraw reads currentPosition and the adapter's item
 * count, while onMeasure sizes the view from dotCount. setBackgroundForIndicator adds or removes a
 * background depending on how far the given position is from either end.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.bellavia.ordering.R
import com.bellavia.BindingAdapters2

class PagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs, 0) {
    var dotCount = 5
    private var visibleDotsPerSide = 1

    private var selectedDotRadius = 5.5f.dpToPx()

    private var dotRadius = 4f.dpToPx()
    private var dotSpacing = 12f.dpToPx()

    private var edgeDotRadius = 2f.dpToPx()
    private var horizontalPadding = 8f.dpToPx()
    private var verticalPadding = 8f.dpToPx()
    private var defaultDotColor = context.getColor(R.color.default_dot_color)
    private var selectedDotColor = context.getColor(R.color.default_selected_dot_color)

    internal var currentPosition = 0
    private val distanceBetweenTheCenterOfTwoDots: Int
        get() = dotRadius * 2 + dotSpacing
    private val calculatedWidth: Int
        get() {
            val totalDots = dotCount
            // With the defaults at density 2, the dot radius is 8 px and the spacing is 24 px, so
            // the center distance is 40. With 5 dots and 1 visible dot per side there are 6
            // spaces, giving 240 + 16 = 256 px.
            val numberOfSpaces = visibleDotsPerSide * 2 + totalDots - 1

            val spaceBetweenDots = distanceBetweenTheCenterOfTwoDots
            val totalWidthOfSpaces = spaceBetweenDots * numberOfSpaces
            val dotsWidth = dotRadius * 2
            val totalWidth = totalWidthOfSpaces + dotsWidth

            return totalWidth
        }
    private val dotYCoordinate: Int
        get() {
            return selectedDotRadius
        }
    private val itemCount: Int
        get() = viewPager?.adapter?.itemCount ?: 0
    private var viewPager: ViewPager2? = null
    private var pageChangeCallback: PagerIndicatorPageCallback? = null

    init {
        // Without attrs the dp defaults above are kept as they are.
        if (attrs != null) {
            // Indices into the pager indicator styleable
            context.theme.obtainStyledAttributes(
                attrs, R.styleable.pager_indicator, 0, 0
            ).apply {
                dotCount = getInteger(1, 5)
                visibleDotsPerSide = getInt(4, 1)
                dotRadius = getDimensionPixelSize(2, dotRadius)
                selectedDotRadius =
                    getDimensionPixelSize(8, selectedDotRadius)
                defaultDotColor = getColor(0, defaultDotColor)

                selectedDotColor = getColor(7, selectedDotColor)
                dotSpacing = getDimensionPixelSize(3, dotSpacing)
                horizontalPadding = getDimensionPixelSize(
                    5, dotSpacing
                )
                verticalPadding = getDimensionPixelSize(
                    6, dotSpacing
                )
                recycle()
            }
        }
    }

    /**
     * Both paints are declared after the init block, so they take any colors that the attributes
     * override.
     */
    private val selectedPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
        color = selectedDotColor
    }
    private val defaultPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
        color = defaultDotColor
    }

    private fun setBackground(isScrollable: Boolean) {
        if (isScrollable) {
            setBackgroundResource(R.drawable.bg_indicator)
        } else {
            setBackgroundResource(0)
        }
    }

    fun attachViewPager(viewPager: ViewPager2) {
        // The old callback is removed from the previously attached pager before the new pager
        // replaces it.
        pageChangeCallback?.run { this@PagerIndicator.viewPager?.unregisterOnPageChangeCallback(this) }
        this.viewPager = viewPager
        pageChangeCallback = PagerIndicatorPageCallback(this)
        pageChangeCallback?.run { viewPager.registerOnPageChangeCallback(this) }

        // The indicator starts on the pager's current page, so it does not wait for the first
        // page-change event.
        currentPosition = viewPager.currentItem
    }

    /**
     * Density is the display's scale factor, so fractional densities are kept; e.g.
     * 420 dpi gives 2.625, and 4dp becomes 10 px.
     */
    fun Float.dpToPx(): Int {
        val displayMetrics = resources.displayMetrics
        val dpi = displayMetrics.density

        return (this * dpi).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        (0 until itemCount).map {
            ((it * distanceBetweenTheCenterOfTwoDots).toFloat())
        }.forEachIndexed { position, x ->
            val xCoord = x + (width * .415f)
            // The y position is the selected radius plus 8 dp plus half the dot radius, using
            // integer division.
            val yCoord = dotYCoordinate.toFloat() + 8f.dpToPx() + (dotRadius / 2)

            // The current dot is enlarged. When the first page is selected, the last dot shrinks
            // to edgeDotRadius, and when the last page is selected, the first dot does. With four
            // items and page 0 current, the radii are selected, normal, normal, edge.
            val radius = when (currentPosition) {
                position -> selectedDotRadius
                0 -> when (position) {
                    itemCount - 1 -> edgeDotRadius
                    else -> dotRadius
                }

                itemCount - 1 -> when (position) {
                    0 -> edgeDotRadius
                    else -> dotRadius
                }

                else -> dotRadius
            }

            canvas.drawCircle(
                xCoord,
                yCoord,
                radius.toFloat(),
                when (currentPosition) {
                    position -> selectedPaint
                    else -> defaultPaint
                }
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // At density 2 with the defaults, the height is 11 × 2 = 22 and the measured height is 22
        // + 2 × 16 = 54 px. Any measure specs passed in are ignored.
        val height = selectedDotRadius * 2
        val width = calculatedWidth
        // Width adds the horizontal padding and height the vertical padding on each side.
        setMeasuredDimension(width + 2 * horizontalPadding, height + 2 * verticalPadding)
    }

    fun setBackgroundForIndicator(position: Int) {
        viewPager?.let { pager ->
            BindingAdapters2.runOnLayout(pager) {
                // Nothing happens without an attached pager. With dotCount above 5 and 8 items,
                // the background shows only for positions 2 through 5.
                setBackground(dotCount > 5 && position > 1 && position < itemCount - 2)
            }
        }
    }
}
