/*
 * Fills the date picker's bottom summary once a selection is complete. A range shows the start and
 * end dates with an arrow between them. Any other type shows only the start date, centered across
 * the row. Each branch writes formatted date and weekday text into the bound views, then builds
 * accessibility descriptions by reading that text back, so the text must be set first.
 */
package com.evdedex.lpdatepicker.callbacks

import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.evdedex.lpdatepicker.R
import com.evdedex.lpdatepicker.calendar.views.LPICalendarListener
import com.evdedex.lpdatepicker.databinding.FragmentDatePickerBinding
import com.evdedex.lpdatepicker.model.DatePickerParams
import com.evdedex.lpdatepicker.utils.getDateText
import com.evdedex.lpdatepicker.utils.getDayOfWeek
import java.util.Calendar

/**
 * The type alone decides which branch onDateRangeSelected takes.
 */
class LPICalendarListenerImpl(
    private val binding: FragmentDatePickerBinding,
    private val type: DatePickerParams.Type,
) : LPICalendarListener {

    /**
     * Nothing changes until both ends are known, so the summary keeps whatever it last showed.
     */
    override fun onFirstDateSelected(startDate: Calendar) {}

    override fun onDateRangeSelected(startDate: Calendar, endDate: Calendar) {
        binding.run {
            val context = root.context
            val dateTextFormat = context.getString(R.string.lp_datepicker_date_text_format)
            // The wrapper becomes visible on every completed selection, whatever the type.
            bottomWrapper.visibility = View.VISIBLE
            // The end views are made visible only here; the other branch never changes their
            // visibility.
            if (type == DatePickerParams.Type.RANGE) {
                tvEndDate.visibility = View.VISIBLE
                tvEndDayOfWeek.visibility = View.VISIBLE
                imgArrow.visibility = View.VISIBLE

                tvStartDate.text = startDate.getDateText(dateTextFormat, context)
                tvStartDayOfWeek.text = startDate.getDayOfWeek(context)
                startDateLayout.contentDescription = context.getString(
                    R.string.lp_datepicker_from,
                    tvStartDate.text,
                    tvStartDayOfWeek.text
                )

                tvEndDate.text = endDate.getDateText(dateTextFormat, context)
                tvEndDayOfWeek.text = endDate.getDayOfWeek(context)
                endDateLayout.contentDescription = context.getString(
                    R.string.lp_datepicker_to,
                    tvEndDate.text,
                    tvEndDayOfWeek.text
                )

                // Joins the "from" and "to" descriptions with a space so the wrapper is announced
                // as a single phrase.
                bottomWrapper.contentDescription =
                    startDateLayout.contentDescription.toString() + " " + endDateLayout.contentDescription.toString()
            } else {
                // In this branch endDate is ignored and only startDate is displayed.
                tvStartDate.gravity = Gravity.CENTER_HORIZONTAL
                tvStartDayOfWeek.gravity = Gravity.CENTER_HORIZONTAL
                tvStartDate.text = startDate.getDateText(dateTextFormat, context)
                tvStartDayOfWeek.text = startDate.getDayOfWeek(context)

                // Stretch the start date layout to the parent's end so that the text is centered
                val constraintSet = ConstraintSet()
                // Cloning copies the current constraints first, so the connect call below changes
                // only the start layout's end edge.
                constraintSet.clone(datesWrapper)
                constraintSet.connect(startDateLayout.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraintSet.applyTo(datesWrapper)

                // The start layout is left out of accessibility; its description is copied to the
                // wrapper on the last line, and the wrapper carries the announcement.
                startDateLayout.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
                startDateLayout.contentDescription = context.getString(
                    R.string.lp_datepicker_selected_date,
                    tvStartDate.text,
                    tvStartDayOfWeek.text
                )
                bottomWrapper.contentDescription = startDateLayout.contentDescription.toString()
            }
        }
    }
}
