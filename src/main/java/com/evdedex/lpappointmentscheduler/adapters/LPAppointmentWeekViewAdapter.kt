/*
 * Supplies ViewPager pages, one for each entry of lpAppointmentInfo.visibleWeeks. Each page's date
 * views are filled with that week's days in order. Active days get a click handler that moves the
 * single highlighted date and reports the day to lpAppointmentWeekInterface. The first active day
 * of page 0 is selected automatically the first time that page is built.
 */
package com.evdedex.lpappointmentscheduler.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.databinding.LpAppointmentCalendarWeekLayoutBinding
import com.evdedex.lpappointmentscheduler.models.Day
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import com.evdedex.lpappointmentscheduler.views.LPAppointmentDateView
import com.evdedex.lpappointmentscheduler.views.LPAppointmentWeekInterface

/**
 * This class is responsible for holding each week in the calendar.
 * For each week we hold the dates that will be shown and handles the click listener when clicking a date.
 */
class LPAppointmentWeekViewAdapter(
    private val context: Context, private val lpAppointmentInfo: LPAppointmentInfo?,
    private val lpAppointmentWeekInterface: LPAppointmentWeekInterface,
) : PagerAdapter() {

    /**
     * Cleared after the first automatic selection, so rebuilding page 0 later does not reselect
     * its first day.
     */
    private var isFirstActiveDayOfFirstWeek = true
    private var currentSelectedDay: LPAppointmentDateView? = null
    private val isRightToLeft =
        context.resources.getBoolean(R.bool.lp_appointment_is_right_to_left)

    /**
     * The previous view is deactivated before the new one is activated, so clicking the selected
     * date again leaves it active. The interface is notified every time, repeats included.
     */
    private fun onDateClicked(day: Day, dateView: LPAppointmentDateView) {
        currentSelectedDay?.setActive(false)
        dateView.setActive(true)
        currentSelectedDay = dateView

        lpAppointmentWeekInterface.onDateSelected(day, dateView)
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        // Zero when lpAppointmentInfo or its visibleWeeks is null.
        return lpAppointmentInfo?.visibleWeeks?.size ?: 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding =
            LpAppointmentCalendarWeekLayoutBinding.inflate(LayoutInflater.from(context))

        val weekDays = binding.weekDaysLayout
        
        // Mirrors the day row for right-to-left layouts. The flag is read once from a resource at
        // construction.
        if (isRightToLeft) {
            weekDays.rotationY = 180f
        }

        val week = lpAppointmentInfo?.visibleWeeks?.get(position)
        if (week != null) {
            week.days?.forEachIndexed { i, day ->
                val dateView = weekDays.getChildAt(i) as LPAppointmentDateView
                dateView.setDate(day)

                if (!day.isActiveDay) {
                    dateView.disableDate()
                } else {

                    dateView.setClickListener {
                        onDateClicked(day, dateView)
                    }

                    if (position == 0 && isFirstActiveDayOfFirstWeek) {
                        isFirstActiveDayOfFirstWeek = false
                        onDateClicked(day, dateView)
                    } else if (dateView == currentSelectedDay) {
                        onDateClicked(day, dateView)
                    }
                }
            }
        }

        // The root is inflated without a parent and attached here. That same root is the key that
        // isViewFromObject compares by identity and that destroyItem removes.
        container.addView(binding.root)
        return binding.root
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }
}
