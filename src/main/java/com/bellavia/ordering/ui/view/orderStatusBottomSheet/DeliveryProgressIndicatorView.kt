/*
 * A ConstraintLayout whose only content is the delivery progress indicator layout, which it
 * inflates into itself when constructed.
 */
package com.bellavia.ordering.ui.view.orderStatusBottomSheet

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellavia.ordering.R

class DeliveryProgressIndicatorView(context: Context, set: AttributeSet?) : ConstraintLayout(context, set, 0) {

    init {
        inflate(context, R.layout.view_delivery_progress_indicator, this)
    }
}
