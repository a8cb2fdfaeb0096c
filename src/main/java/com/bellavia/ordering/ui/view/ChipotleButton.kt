/*
 * A button that shows a looping Lottie animation while loading, and otherwise draws its text with
 * an optional icon placed just left of the centered text. Its attributes (icon padding, icon size,
 * image, animation resource and animation scale) are read once, when the button is built. The
 * first setIsLoading call creates the LottieDrawable and loads its composition from iconResId;
 * later calls only start or stop it. Each animation frame calls onAnimationUpdate, which
 * invalidates the view so onDraw paints the new frame.
 */
package com.bellavia.ordering.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieFeatureFlag
import com.airbnb.lottie.utils.Utils
import com.bellavia.ordering.R

class ChipotleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatButton(context, attrs, androidx.appcompat.R.attr.buttonStyle), ValueAnimator.AnimatorUpdateListener {

    private var loading = false
    private var loadingDrawable: LottieDrawable? = null
    /**
     * Applies only to the loading animation, scaled around the canvas center.
     */
    private var scale = 1f
    private var image: Drawable? = null
    /**
     * The raw resource the Lottie composition comes from; it is 0 when the attribute is missing.
     */
    private var iconResId: Int = 0
    private var imagePadding: Int = 0
    private var imageSize: Int = 0


    init {
        scale = 1f

        val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ChipotleButton)
        val attrCount = typedArray.indexCount

        // Only attributes set in XML are visited; getIndex gives the styleable index, and any
        // index outside 0 to 4 is ignored.
        for (i in 0 until attrCount) {
            val attr = typedArray.getIndex(i)
            when (attr) {
                0 -> {
                    imagePadding = typedArray.getDimensionPixelSize(attr, 0)
                }

                1 -> {
                    imageSize = typedArray.getDimensionPixelSize(attr, 0)
                }

                2 -> {
                    image = typedArray.getDrawable(attr)
                }

                3 -> {
                    iconResId = typedArray.getResourceId(attr, 0)
                }

                4 -> {
                    scale = typedArray.getFloat(attr, 1f)
                }
            }
        }

        // Bounds are set only here, so a drawable passed to setImage keeps whatever bounds it
        // already has.
        image?.setBounds(0, 0, imageSize, imageSize)
        typedArray.recycle()
    }

    override fun onAnimationUpdate(animator: ValueAnimator) {
        this.invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The animation stays stopped after reattaching until setIsLoading(true) is called again.
        loadingDrawable?.stop()
    }

    override fun onDraw(canvas: Canvas) {
        if (loading) {
            val driver = loadingDrawable
            if (driver != null) {
                canvas.save()

                val viewWidth = measuredWidth
                val viewHeight = measuredHeight
                val centerX = viewWidth / 2f
                val centerY = viewHeight / 2f

                val drawableWidth = driver.intrinsicWidth
                val drawableHeight = driver.intrinsicHeight
                val canvasWidth = canvas.width
                val canvasHeight = canvas.height

                // For example, a 200x50 view with a 40x40 drawable gets a translation of (80, 5),
                // which centers the drawable; the scale then grows it around the canvas center.
                canvas.scale(scale, scale, canvasWidth / 2f, canvasHeight / 2f)
                canvas.translate(
                    centerX - (drawableWidth / 2f),
                    centerY - (drawableHeight / 2f)
                )

                driver.draw(canvas)
                canvas.restore()
            } else {
                super.onDraw(canvas)
            }
            return
        }

        val drawable = image
        if (drawable != null) {
            // For example, size 24 with padding 4 gives 28, and the whole content is shifted 8 px
            // to the right.
            val iconSize = imageSize + imagePadding
            val saveCount = canvas.save()
            canvas.translate(iconSize / 3.5f, 0f)

            try {
                super.onDraw(canvas)

                // The text is measured as plain characters, so span styling is not taken into account.
                val textWidth = paint.measureText(text.toString())
                val viewHeight = measuredHeight
                val centerY = (viewHeight / 2) - (imageSize / 2)

                // For example, width 300, text width 100 and iconSize 28 give 150 - 50 - 28 = 72;
                // with no text the icon starts at 150 - 28 = 122.
                val centerX = if (textWidth == 0f) {
                    (measuredWidth / 2) - iconSize
                } else {
                    ((measuredWidth / 2) - (textWidth / 2f) - iconSize).toInt()
                }

                val bounds = drawable.bounds
                // offsetTo moves the drawable's own bounds, so the new position stays after
                // drawing.
                bounds.offsetTo(centerX, centerY)
                drawable.draw(canvas)
            } finally {
                // Restoring here undoes the shift, even if drawing throws.
                canvas.restoreToCount(saveCount)
            }
        } else {
            super.onDraw(canvas)
        }
    }

    fun setImage(newImage: Drawable?) {
        image = newImage
        invalidate()
    }

    fun setIsLoading(isLoading: Boolean) {
        loading = isLoading
        // Taps are ignored while loading.
        isClickable = !isLoading

        // Created on the first call, even if that call is setIsLoading(false), and reused
        // afterwards.
        if (loadingDrawable == null) {
            val driver = LottieDrawable()
            loadingDrawable = driver

            // When the system animation scale is 0, the drawable is told that system animations
            // are disabled.
            driver.setSystemAnimationsAreEnabled(Utils.getAnimationScale(context) != 0f)
            driver.enableFeatureFlag(LottieFeatureFlag.MergePathsApi19, true)

            // The callback lets the drawable's invalidations redraw this view.
            driver.setCallback(this)
            driver.addAnimatorUpdateListener(this)
            // The animation repeats forever until it is stopped.
            driver.repeatCount = LottieDrawable.INFINITE

            val appContext = context.applicationContext
            // The composition loads asynchronously and is set on the drawable once the listener
            // fires.
            LottieCompositionFactory.fromRawRes(appContext, iconResId).addListener {
                driver.setComposition(it)
            }
        }

        if (isLoading) {
            loadingDrawable?.start()
        } else {
            loadingDrawable?.stop()
        }
    }
}
