/*
 * Opens a date picker set to today. When a date is chosen, it records an analytics event and sends
 * the date, reformatted to the ISO pattern, to the activity's view model as the profile birthday.
 */
package com.bellavia.ordering.ui.feature.orderstatus

import android.app.DatePickerDialog
import android.view.View

import com.bellavia.ordering.manager.AnalyticsManager
import com.bellavia.ordering.util.DateUtil

private const val DATE_FORMAT_ISO = "yyyy-MM-dd"

internal class BirthdayClickListener(private val activity: OrderStatusActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val dateListener: DatePickerDialog.OnDateSetListener =
            DatePickerDialog.OnDateSetListener { dialog, year, month, day ->
                activity.analyticsManager?.record(AnalyticsManager.Event.ORDER_STATUS_ADDBIRTHDAY_SAVE)
                // The picker's month is zero-based, so March arrives as 2 and is written as 3
                // before reformatting.
                val isoDate: String = DateUtil.formatDate(DATE_FORMAT_ISO, "$year-${month + 1}-$day", DATE_FORMAT_ISO)
                if (isoDate != null) {
                    activity.viewModel.updateProfileBirthday(isoDate)
                }
            }
        // Today's ISO date is split into year, month and day by reformatting it with single-field
        // patterns.
        val now: String? = DateUtil.formatCurrentDate(DATE_FORMAT_ISO)
        val year: Int = DateUtil.formatDate(DATE_FORMAT_ISO, now, "yyyy")!!.toInt()
        val month: Int = DateUtil.formatDate(DATE_FORMAT_ISO, now, "MM")!!.toInt()
        val day: Int = DateUtil.formatDate(DATE_FORMAT_ISO, now, "dd")!!.toInt()
        // DatePickerDialog months are zero-based
        val datePicker = DatePickerDialog(activity, dateListener, year, month - 1, day)
        datePicker.show()
    }

}
