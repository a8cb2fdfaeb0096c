/*
 * Inflates the row of weekday titles and fills its first seven children with narrow day names. The
 * names are rotated by AppointmentUtils.weekOffset so the row can start on a day other than
 * Sunday. The titles are hidden from accessibility services, and any child that is not an
 * AppCompatTextView is skipped with an error log.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.logger.LPAppointmentLog
import com.evdedex.lpappointmentscheduler.utils.AppointmentUtils

internal class LPAppointmentWeekDayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val isRightToLeft = resources.getBoolean(R.bool.lp_appointment_is_right_to_left)

    init {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        val selfView = LayoutInflater.from(context).inflate(R.layout.lp_appointment_calendar_week_days_layout, this, true) as LinearLayout

        // set day of the week titles
        val layout = selfView.findViewById<LinearLayout>(R.id.llTitleWeekContainer)

        var dayOfTitlesList = AppointmentUtils.getDayOfTitlesList(context, "EEEEE")
        LPAppointmentLog.d("LPAppointmentWeekDayView", "Setting week day titles (S, M, T....")
        for (i in 0 until 7) {
            // An index past the container's children yields null, which fails the type check below
            // and is logged.
            var child = layout.getChildAt(i)
            // calculate offset
            val offsetIndex = (i + AppointmentUtils.weekOffset) % 7
            if (child is AppCompatTextView) {
                child.text = dayOfTitlesList[offsetIndex]
                child.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            } else LPAppointmentLog.e("LPAppointmentWeekDayView", "Failed to set week day title.Child element is not of type AppCompatTextView")
        }
    }
}
