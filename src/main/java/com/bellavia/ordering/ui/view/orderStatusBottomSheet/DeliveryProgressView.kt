/*
 * Draws delivery progress as four checkpoints and four labels inside a MotionLayout that init
 * inflates through data binding. setupStatus drives everything: it stores the status and maps its
 * enum ordinal to a progress index from 0 to 3 and to a matching MotionLayout state. It then marks
 * the checkpoints up to that index, moves the layout to that state and styles the labels.
 */
package com.bellavia.ordering.ui.view.orderStatusBottomSheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.bellavia.DeliveryProgressBarBinding as DeliveryProgressViewBinding
import com.bellavia.DeliveryStatus
import com.bellavia.ordering.R
import com.fullstory.instrumentation.InstrumentInjector

class DeliveryProgressView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    /**
     * Set only by setupStatus here; writing it directly redraws nothing.
     */
    var status: DeliveryStatus? = null

    // The views of view_delivery_progress_bar (formerly reached through kotlinx.android.synthetic)
    private val view_delivery_progress_bar_container: MotionLayout get() = findViewById(R.id.view_delivery_progress_bar_container)
    /**
     * Each getter calls findViewById on every read, so these work only after init has attached the
     * inflated layout to this view.
     */
    private val view_progress_1: View get() = findViewById(R.id.view_progress_1)
    private val view_progress_2: View get() = findViewById(R.id.view_progress_2)
    private val view_progress_3: View get() = findViewById(R.id.view_progress_3)
    private val view_progress_4: View get() = findViewById(R.id.view_progress_4)
    private val tv_progress_1: TextView get() = findViewById(R.id.tv_progress_1)
    private val tv_progress_2: TextView get() = findViewById(R.id.tv_progress_2)
    private val tv_progress_3: TextView get() = findViewById(R.id.tv_progress_3)
    private val tv_progress_4: TextView get() = findViewById(R.id.tv_progress_4)

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding: DeliveryProgressViewBinding = DataBindingUtil.inflate(
            inflater, R.layout.view_delivery_progress_bar, this, true
        )
    }

    private fun setInitialCheckPoints(status: DeliveryStatus?) {
        // getProgressIndex never returns below 0, so the first checkpoint is always marked;
        // ordinal 5, for example, gives index 2 and marks checkpoints 0, 1 and 2.
        val index = getProgressIndex(status)
        if (index >= 0) {
            for (i in 0..index) {
                getProgressView(i).background = InstrumentInjector.Resources_getDrawable(
                    context,
                    R.drawable.bg_delivery_point_selected
                )
            }
        }
    }

    private fun setInitialProgressPosition(status: DeliveryStatus?) {
        val stepViewId = getStepViewId(status)
        // Both ends of the transition are set to the target constraint set before
        // transitionToState, so the layout ends on this status's step.
        view_delivery_progress_bar_container.setTransition(stepViewId, stepViewId)
        view_delivery_progress_bar_container.transitionToState(stepViewId)
    }

    private fun setStatusTextViewStyles(selectedIndex: Int) {
        // The first label is always complete; each later label is complete once selectedIndex
        // passes its position, so index 2 completes labels 1 to 3 and leaves label 4 plain.
        tv_progress_1.setTextAppearance(R.style.OrderStatusDeliveryProgressComplete)
        tv_progress_2.setTextAppearance(
            if (selectedIndex > 0)
                R.style.OrderStatusDeliveryProgressComplete else R.style.OrderStatusDeliveryProgress
        )
        tv_progress_3.setTextAppearance(
            if (selectedIndex > 1)
                R.style.OrderStatusDeliveryProgressComplete else R.style.OrderStatusDeliveryProgress
        )
        tv_progress_4.setTextAppearance(
            if (selectedIndex > 2)
                R.style.OrderStatusDeliveryProgressComplete else R.style.OrderStatusDeliveryProgress
        )
    }

    fun getProgressView(position: Int): View {
        // Positions outside 0 to 3 fall back to the first view; indexes from getProgressIndex stay
        // in that range.
        return when (position) {
            0 -> view_progress_1
            1 -> view_progress_2
            2 -> view_progress_3
            3 -> view_progress_4
            else -> view_progress_1
        }
    }

    // Statuses are matched by their ordinal
    fun getStepViewId(status: DeliveryStatus?): Int {
        // A null status falls to base; since matching is by declaration order, reordering
        // DeliveryStatus shifts these steps, and the groups must stay aligned with
        // getProgressIndex.
        return when (status?.ordinal) {
            3 -> R.id.step_2
            4, 5, 6 -> R.id.step_3
            7, 8 -> R.id.step_4
            else -> R.id.base
        }
    }

    // Statuses are matched by their ordinal
    fun getProgressIndex(status: DeliveryStatus?): Int {
        return when (status?.ordinal) {
            3 -> 1
            4, 5, 6 -> 2
            7, 8 -> 3
            else -> 0
        }
    }

    fun setupStatus(status: DeliveryStatus?) {
        this.status = status

        setInitialCheckPoints(status)

        setInitialProgressPosition(status)

        setStatusTextViewStyles(getProgressIndex(status))
    }

    companion object {
        const val DEFAULT_PROGRESS_INDEX = 0
    }
}
