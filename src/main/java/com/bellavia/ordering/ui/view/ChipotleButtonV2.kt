/*
 * A ConstraintLayout button that inflates a text view with optional start and end icons, styles
 * itself from a ButtonType plus error, disabled and loading flags, and draws a scaled spinner
 * drawable while loading. Construction reads XML attributes and sets the icons before the type,
 * because the type's side padding depends on which icons are present. setButtonType is the one
 * place that reapplies background, padding, icon margins and text style. setError and setDisabled
 * route back through it, then lay the disabled background over it when needed.
 */
package com.bellavia.ordering.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.bellavia.ButtonAttributes
import com.bellavia.ButtonClickWrapper
import com.bellavia.ordering.ui.view.ButtonType
import com.bellavia.ViewChipotleButtonBinding
import com.airbnb.lottie.LottieDrawable
import com.bellavia.ButtonLoadingUpdate
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import androidx.databinding.DataBindingUtil

class ChipotleButtonV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), ValueAnimator.AnimatorUpdateListener {
    /**
     * Read from attribute 6 before setButtonType runs, so the first styling already picks the
     * error background and text style.
     */
    private var error = false
    var disabled = false
        private set
    var isLoading = false
        private set
    val binding: ViewChipotleButtonBinding
    /**
     * Only 0 and 1 change layout: with 1 the icons lose their padding and get spacing margins, and
     * with 0 an icon trims its side's padding; see adjustPadding.
     */
    private val iconMode: Int
    /**
     * Set during init by setButtonType; setError and setDisabled read it, so they must not run
     * before that.
     */
    private lateinit var buttonType: ButtonType
    private var drawableStart: Drawable? = null
    private var drawableEnd: Drawable? = null
    var spinnerDrawable: LottieDrawable? = null

    init {
        val inflator = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate<ViewChipotleButtonBinding>(
            inflator, R.layout.view_chipotle_button, this, true, null
        )
        context.obtainStyledAttributes(attrs, ButtonAttributes.secondAttrGroup).apply {
            iconMode = getInt(3, 0)
            // Bounds are set to a square only when attribute 5 gives a positive size; otherwise
            // the drawable keeps the bounds it came with. A missing drawable passes null on, which
            // hides the icon.
            getDrawable(4)?.apply {
                getDimensionPixelSize(5, -1).takeIf { it > 0 }?.let { dimension ->
                    setBounds(0, 0, dimension, dimension)
                }
            }.also { drawableStart -> setDrawableStart(drawableStart) }

            getDrawable(1)?.apply {
                getDimensionPixelSize(2, -1).takeIf { it > 0 }?.let { dimension ->
                    setBounds(0, 0, dimension, dimension)
                }
            }.also { drawableEnd -> setDrawableEnd(drawableEnd) }

            setText(getString(8))

            error = getBoolean(6, error)
            // An index outside ButtonType's range falls back to PrimaryLarge; with no attribute,
            // index 0 picks the first entry.
            setButtonType(
                getInt(9, 0)
                    .let { ButtonType.values().getOrNull(it) ?: ButtonType.PrimaryLarge }
            )

            // Runs while disabled is still false, so the loading update is applied even when the
            // XML also disables the button.
            setLoading(getBoolean(7, isLoading))
            // disabled starts false, so passing false here changes nothing; passing true lays the
            // disabled background over the type's.
            setDisabled(getBoolean(0, disabled))

            recycle()
        }
    }

    fun setText(text: StringResourceHolder?) {
        binding.textView.text = text?.resolve(context)
    }

    fun setText(@StringRes text: Int) {
        binding.textView.setText(text)
    }

    fun setText(text: String?) {
        binding.textView.text = text
    }

    fun setError(isError: Boolean) {
        error = isError
        // Reapplies the full style so the error background and text style switch; the disabled
        // background is then put back, since setButtonType overwrites it.
        setButtonType(buttonType)
        if (disabled) setBackgroundResource(buttonType.backgroundDisabled)
    }

    private fun setButtonType(buttonType: ButtonType) {
        this.buttonType = buttonType
        ((if (error) buttonType.backgroundError else null)
            ?: buttonType.background).let { background -> setBackgroundResource(background) }
        // Each side is adjusted separately: the start side by whether a start icon exists, the end
        // side by the end icon.
        resources.getDimensionPixelSize(buttonType.horizontalPadding).let { horizontalPadding ->
            setPadding(
                adjustPadding(horizontalPadding, drawableStart != null),
                paddingTop,
                adjustPadding(horizontalPadding, drawableEnd != null),
                paddingBottom
            )
        }

        binding.startIcon.apply {
            if (iconMode == 1) {
                setPadding(0, 0, 0, 0)
                setViewMargins(
                    this, endInt = resources.getDimensionPixelSize(buttonType.imageAndTextSpacing)
                )
            }
        }
        binding.endIcon.apply {
            if (iconMode == 1) {
                setPadding(0, 0, 0, 0)
                setViewMargins(
                    this, startInt = resources.getDimensionPixelSize(buttonType.imageAndTextSpacing)
                )
            }
        }

        binding.textView.apply {
            (if (this@ChipotleButtonV2.error) buttonType.textStyleError else null).let { override ->
                override ?: buttonType.textStyle
            }.let { textStyle -> setTextAppearance(textStyle) }
            resources.getDimensionPixelSize(buttonType.textPadding).let { textPadding ->
                setPadding(0, textPadding, 0, textPadding)
            }
        }
    }

    fun setLoading(loading: Boolean) {
        isLoading = loading
        val update = ButtonLoadingUpdate(loading)
        // While disabled the flag is stored but the update is not applied; setDisabled(false)
        // calls setLoading again to apply it.
        if (!disabled) {
            update.invoke(this)
        }
    }

    fun setDrawableEnd(drawable: Drawable?) {
        drawableEnd = drawable
        // The end drawable is shown only by the endIcon view, like the start drawable, so the
        // text carries no compound drawable.
        binding.textView.setCompoundDrawables(null, null, null, null)
        binding.endIcon.let { endIcon -> endIcon.setImageDrawable(drawable) }
        // A null drawable collapses the icon with GONE so it takes no space in the layout.
        binding.endIcon.visibility = if (drawable == null) View.GONE else View.VISIBLE
    }

    fun setDrawableStart(drawable: Drawable?) {
        // Only the field and the icon view change here; side padding that depends on this drawable
        // is recalculated on the next setButtonType call.
        drawableStart = drawable
        binding.startIcon.let { startIcon -> startIcon.setImageDrawable(drawable) }
        binding.startIcon.visibility = if (drawable == null) View.GONE else View.VISIBLE
    }

    fun setDisabled(disabled: Boolean) {
        // Acts only on an actual change, so repeated calls do not restyle.
        if (this.disabled != disabled) {
            this.disabled = disabled
            binding.textView.isEnabled = !disabled
            if (this.disabled) {
                setBackgroundResource(buttonType.backgroundDisabled)
            } else {
                // Re-enabling replaces the disabled background with the type's normal or error
                // background, then applies any loading state held back while disabled.
                setButtonType(buttonType)
                setLoading(isLoading)
            }
        }
    }

    private fun adjustPadding(padding: Int, hasDrawable: Boolean) = when {
        // With iconMode 0 the side padding shrinks by a third of the image size, e.g. padding 48
        // px and image 24 px give 40 px; with iconMode 1 it becomes a fixed quarter spacing;
        // without an icon it is unchanged.
        hasDrawable && iconMode == 0 -> {
            padding - resources.getDimensionPixelSize(R.dimen.btn_image_size).let { imageSize ->
                imageSize / 3
            }
        }
        hasDrawable && iconMode == 1 -> {
            resources.getDimensionPixelSize(R.dimen.spacing_standard_one_fourth)
        }
        else -> padding
    }

    private fun setViewMargins(v: View, startInt: Int? = null, endInt: Int? = null) {
        // A null argument keeps the current margin; reassigning layoutParams makes the change take
        // effect. The view's params must be ConstraintLayout.LayoutParams or the cast throws.
        with(v.layoutParams as ConstraintLayout.LayoutParams) {
            setMargins(startInt ?: marginStart, topMargin, endInt ?: marginEnd, bottomMargin)
            v.layoutParams = this
        }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Every listener, including null, is wrapped with this view and 0 before the base class
        // stores it, so a non-null wrapper is always installed.
        super.setOnClickListener(
            ButtonClickWrapper(this, listener, 0)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val d = spinnerDrawable
        // Only while loading with a spinner set: the canvas is scaled to 30% about the view centre
        // and shifted by the centre less half the drawable's intrinsic size, and super.onDraw is
        // skipped for this pass.
        if (isLoading && d != null) {
            val x = measuredWidth / 2f
            val y = measuredHeight / 2f
            canvas.save()
            canvas.scale(0.3f, 0.3f, width / 2f, height / 2f)
            canvas.translate(
                x - d.intrinsicWidth / 2f, y - d.intrinsicHeight / 2f
            )
            spinnerDrawable?.draw(canvas)
            canvas.restore()
        } else {
            super.onDraw(canvas)
        }
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Each animator frame invalidates the view so onDraw repaints the spinner at its current
        // frame.
        invalidate()
    }

}
