/*
 * Two-button toggle whose titles and four icons come from XML attributes read once at
 * construction, with the left segment selected first. Clicks go through SegmentClickListener with
 * index 0 or 1. selectLeft and selectRight update the binding's selected flag and the icons. They
 * notify SegmentControlListener only when told the change came from a click. Titles can be
 * replaced later from a StringResourceHolder.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bellavia.BindingAdapters2
import com.bellavia.SegmentClickListener
import com.bellavia.SegmentControlListener
import com.bellavia.SegmentToggleBinding
import com.bellavia.ButtonAttributes
import androidx.databinding.DataBindingUtil
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

class SegmentControl @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private val binding: SegmentToggleBinding
    /**
     * Icons stay null when their attribute is absent, and setImage then receives null.
     */
    private var leftActiveIcon: Drawable? = null
    private var leftInactiveIcon: Drawable? = null
    private var rightActiveIcon: Drawable? = null
    private var rightInactiveIcon: Drawable? = null

    /**
     * Stays empty unless the styled attributes supply a title.
     */
    private var leftTitle: String = ""
    private var rightTitle: String = ""

    /**
     * Optional; with no listener set, selection changes only update the view.
     */
    private var listener: SegmentControlListener? = null

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_segment_control, this, true
        )
        context.obtainStyledAttributes(
            attrs,
            ButtonAttributes.segmentControl,
            0, 0
        ).run {
            // Only attributes actually present are iterated, so absent ones keep their defaults.
            for (i in 0 until indexCount) {
                val attr = getIndex(i)
                // Attribute positions within the segment control styleable
                when (getIndex(i)) {
                    0 -> leftInactiveIcon =
                        getDrawable(attr)
                    1 -> leftActiveIcon =
                        getDrawable(attr)
                    2 -> rightActiveIcon = getDrawable(
                        attr
                    )
                    3 -> rightInactiveIcon = getDrawable(attr)
                    // Title attributes must reference string resources: otherwise getResourceId
                    // returns 0 and getString(0) throws.
                    4 -> leftTitle =
                        resources.getString(getResourceId(attr, 0))
                    5 -> rightTitle =
                        resources.getString(getResourceId(attr, 0))
                }
            }
            // Returns the TypedArray to its pool; it must not be read after this call.
            recycle()
        }
        binding.apply {
            leftButton.text = leftTitle
            rightButton.text = rightTitle
            // The initial state matches selectLeft without notifying any listener.
            setSelected(true)
            leftButton.setImage(leftActiveIcon)
            rightButton.setImage(rightActiveIcon)

            BindingAdapters2.setClickListener(leftButton, SegmentClickListener(this@SegmentControl, 0))
            BindingAdapters2.setClickListener(rightButton, SegmentClickListener(this@SegmentControl, 1))
        }

    }
    fun selectLeft(isClick: Boolean) {
        // The listener is called before the visual state changes, and only for clicks, so
        // programmatic selection stays silent.
        if (isClick) {
            listener?.onLeftSegmentSelected()
        }
        binding.setSelected(true)
        binding.leftButton.setImage(leftActiveIcon)
        binding.rightButton.setImage(rightActiveIcon)
    }

    fun selectRight(isClick: Boolean) {
        if (isClick) {
            listener?.onRightSegmentSelected()
        }
        // false marks the right segment as selected in the binding.
        binding.setSelected(false)
        binding.leftButton.setImage(leftInactiveIcon)
        binding.rightButton.setImage(rightInactiveIcon)
    }

    fun setLeftSegmentTitle(value: StringResourceHolder?) {
        // A null holder clears the title text.
        binding.leftButton.text = value?.resolve(context)
    }

    fun setRightSegmentTitle(value: StringResourceHolder?) {
        binding.rightButton.text = value?.resolve(context)
    }

    fun setSegmentControlListener(listener: SegmentControlListener) {
        this.listener = listener
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
