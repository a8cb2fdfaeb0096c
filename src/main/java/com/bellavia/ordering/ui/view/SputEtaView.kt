/*
 * Circular ETA badge that reads an optional size and rotation from XML, inflates its layout, pads
 * itself evenly and draws a red circle background. setEta binds only non-null estimates.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellavia.EtaInfo
import androidx.databinding.DataBindingUtil
import com.bellavia.ViewSputEtaBinding
import com.bellavia.ordering.R

class SputEtaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    private val binding: ViewSputEtaBinding
    private var styledSize = ViewGroup.LayoutParams.WRAP_CONTENT.toFloat()

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SputEtaView).run {
            for (i in 0 until indexCount) {
                // Index 0 holds the size, index 1 the rotation
                when (getIndex(i)) {
                    0 -> {
                        styledSize = getDimension(0, styledSize)
                    }
                    1 -> {
                        // Rotation defaults to 0 degrees when the attribute has no value.
                        rotation = getFloat(1, 0F)
                    }
                }
            }
            recycle()
        }
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.view_sput_eta,
            this,
            true
        )
        // Applies half the standard spacing to all four sides.
        resources.getDimension(R.dimen.spacing_standard_half).toInt().apply {
            (setPadding(this, this, this, this))
        }
        background = context.getDrawable(R.drawable.bg_red_circle)
    }

    fun setEta(eta: EtaInfo?) {
        if (eta != null) {
            // A null estimate is ignored, so the previously bound one stays on screen.
            binding.setEta(eta)
        }
    }
}
