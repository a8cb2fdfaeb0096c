package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.adapters.LPAppointmentWeekViewAdapter
import com.evdedex.lpappointmentscheduler.logger.LPAppointmentLog
import com.evdedex.lpappointmentscheduler.models.AppointmentSchedulerViewModel
import com.evdedex.lpappointmentscheduler.models.Day
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import com.evdedex.lpappointmentscheduler.models.Week
import com.evdedex.lpappointmentscheduler.utils.AppointmentUtils.getDateText

/**
 * LPAppointmentWeekView
 *
 * This class provides a swipe able view to pick a week or date out of many. It will also notify
 * the view model of changes to current week as app user swipes
 */
class LPAppointmentWeekView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), LPAppointmentWeekInterface {

    //Member variables
    private lateinit var weekDaysViewPager: ViewPager
    private var appointmentWeekViewAdapter: LPAppointmentWeekViewAdapter? = null
    private val isRightToLeft: Boolean = resources.getBoolean(R.bool.lp_appointment_is_right_to_left)
    private val TAG: String = "LPAppointmentWeekView"
    private var scrollState: Int = -1
    private lateinit var viewModel: AppointmentSchedulerViewModel
    private lateinit var lpAppointmentInfo: LPAppointmentInfo

    companion object {}

    /**
     * set Page Change Listeners
     */
    private fun setPageChangeListener() {
        weekDaysViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                scrollState = state
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Only reacts while settling after a fling or programmatic scroll, so the header
                // date tracks the target week before onPageSelected fires; -1 means no scroll
                // state has been seen yet.
                if (scrollState == ViewPager.SCROLL_STATE_SETTLING) {
                    // Indexing directly assumes the pager position is always within visibleWeeks,
                    // unlike onPageSelected which uses getOrNull.
                    val week = lpAppointmentInfo.visibleWeeks[position]
                    // Keeps the header on the selected day when it falls in this week, otherwise
                    // uses the week's first day. A null selection also falls back to the first
                    // day.
                    val calendarDay = viewModel.getCurrentSelectedDay()?.let {
                        if (week.days.contains(it)) {
                            it.calendarDay
                        } else {
                            // Assumes every visible week has at least one day; an empty week would
                            // throw here.
                            week.days[0].calendarDay
                        }
                    } ?: week.days[0].calendarDay
                    viewModel.setWeekDate(getDateText(calendarDay, resources.getString(R.string.lp_appointment_week_date_format), context))
                }
            }

            override fun onPageSelected(position: Int) {
                // Announces the first day of the newly selected week for screen readers; an
                // out-of-range position or empty week skips the announcement.
                lpAppointmentInfo.visibleWeeks.getOrNull(position)?.days?.firstOrNull()?.calendarDay?.let {
                    announceForAccessibility(context.getString(R.string.lp_accessibility_week_starting, getDateText(it, "MMM d, yyyy", context)))
                }
            }
        })
    }


    /**
     * Add onSelection change listener. The listener will be notified of page changes when app
     * user scrolls through
     *
     * @param [listener] Listener to add
     *
     */
    fun addOnPageSelectionChangeListener(listener: ViewPager.OnPageChangeListener) {
        // Must be called after initViews, because weekDaysViewPager is lateinit.
        weekDaysViewPager.addOnPageChangeListener(listener)
    }

    //Returns current position of view pager
    val currentPosition get() = weekDaysViewPager.currentItem

    //Returns week count
    val weeksCount get() = weekDaysViewPager.adapter?.count ?: 0

    /**
     * Method to init views
     *
     * @param [context] Context
     * @param [lpAppointmentInfo] POJO containing appointment data
     * @param [viewModel] viewModel for passing state change info
     *
     */
    fun initViews(context: Context, viewModel: AppointmentSchedulerViewModel, lpAppointmentInfo: LPAppointmentInfo?) {
        // If null is passed on the first call, lpAppointmentInfo stays uninitialized and the
        // adapter creation below throws; a later null call keeps the earlier info.
        lpAppointmentInfo?.let {
            this.lpAppointmentInfo = lpAppointmentInfo
        }
        this.viewModel = viewModel
        // Must run before findViewById, since the pager exists only in the inflated layout.
        // Calling initViews twice would inflate a second copy.
        LayoutInflater.from(context).inflate(R.layout.lp_appointment_week_days_container_layout, this, true)
        weekDaysViewPager = findViewById(R.id.weekDaysViewPager)
        if (isRightToLeft) {
            // Mirrors the pager for right-to-left layouts so swiping direction matches reading
            // order.
            weekDaysViewPager.rotationY = 180f
        }
        appointmentWeekViewAdapter = LPAppointmentWeekViewAdapter(context, this.lpAppointmentInfo, this)
        weekDaysViewPager.adapter = appointmentWeekViewAdapter
        // Added after the adapter is set so listeners see a populated pager.
        setPageChangeListener()
    }

    /**
     * Method will be invoked when date is clicked
     *
     * @param [day] Date clicked
     * @param [dateView] View of Date clicked
     *
     */
    override fun onDateSelected(day: Day, dateView: LPAppointmentDateView) {
        val selectedDate = getDateText(day.calendarDay, resources.getString(R.string.lp_appointment_header_date_format), context)
        val selectedMonth = getDateText(day.calendarDay, resources.getString(R.string.lp_appointment_week_date_format), context)
        val availableDate = getDateText(day.calendarDay, resources.getString(R.string.lp_appointment_available_date_format), context)
        // Passes the same day formatted three ways: the header date, the week label and the
        // available-date text.
        viewModel.onDateSelected(selectedDate, selectedMonth, availableDate, day)
        LPAppointmentLog.i(TAG, "onDateSelected: $selectedDate")
    }

    /**
     * Remove page selection change listener
     *
     * @param [listener] Listener to remove
     *
     */
    fun removeOnPageSelectionChangeListener(listener: ViewPager.OnPageChangeListener) {
        weekDaysViewPager.removeOnPageChangeListener(listener)
    }

    //This method will scroll to requested position
    fun scrollToPosition(position: Int){
        // Setting currentItem scrolls smoothly and fires the page change listeners.
        weekDaysViewPager.currentItem = position
    }

}
