/*
 * Row with a left and a right label, styled and filled from XML attributes in init. The setters
 * change the texts after inflation and put an optional drawable at the end of the left label.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.bellavia.ButtonAttributes
import com.bellavia.ViewHorizontalTitleSubtitleBinding as HorizontalTitleSubTitleBinding
import com.bellavia.ordering.R
import androidx.databinding.DataBindingUtil

class HorizontalTitleSubTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    private val binding: HorizontalTitleSubTitleBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.view_horizontal_title_subtitle,
        this, true, null
    )

    init {
        // With no attrs, as when built in code, this block is skipped and the labels stay as
        // inflated.
        attrs?.also { attributeSet ->
            context.obtainStyledAttributes(attributeSet, ButtonAttributes.HorizontalTitleSubTitleView)
                .apply {
                    // Attribute indices: 0 right drawable, 1/2 left style/text, 3/4 right style/text
                    binding.leftLabel.setTextAppearance(
                        getResourceId(1, R.style.TextRowDescription)
                    )
                    binding.rightLabel.setTextAppearance(
                        getResourceId(3, R.style.TextRowDescription)
                    )
                    // A missing text attribute gives null, which leaves the label empty.
                    binding.leftLabel.text = getString(2)
                    binding.rightLabel.text = getString(4)
                    // An unset or zero drawable id becomes null and adds no drawable.
                    getResourceId(0, DEFAULT)
                        .let { if (it > 0) it else null }
                        ?.also { imageSrc -> setLeftLabelDrawableRight(imageSrc) }
                    recycle()
                }
        }
    }

    private companion object {

        const val DEFAULT = 0
    }

    fun setLeftLabelText(text: String?) {
        binding.leftLabel.text = text
    }

    fun setRightLabelText(text: String?) {
        binding.rightLabel.text = text
    }

    fun setLeftLabelDrawableRight(@DrawableRes drawable: Int?) {
        drawable?.also { imageSrc ->
            with(binding.leftLabel) {
                // The slots are left, top, right, bottom, and 0 means none. Only the right slot is
                // set, and any other compound drawables are removed. A null argument changes
                // nothing.
                setCompoundDrawablesWithIntrinsicBounds(DEFAULT, DEFAULT, imageSrc, DEFAULT)
            }
        }
    }
}
