package com.evdedex.lpdatepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.fragment.app.Fragment
import com.evdedex.lpdatepicker.R
import com.evdedex.lpdatepicker.calendar.models.LPICalendarStyleAttributes
import com.evdedex.lpdatepicker.calendar.views.LPDateRangeCalendarView
import com.evdedex.lpdatepicker.callbacks.LPICalendarListenerImpl
import com.evdedex.lpdatepicker.callbacks.LPICalendarPageChangedListener
import com.evdedex.lpdatepicker.databinding.FragmentDatePickerBinding
import com.evdedex.lpdatepicker.model.DatePickerParams
import com.evdedex.lpdatepicker.model.DatePickerResult
import com.evdedex.lpdatepicker.utils.BundleUtils
import com.evdedex.lpdatepicker.utils.getCalendarDate
import com.evdedex.lpdatepicker.utils.getMonthNameList
import com.evdedex.lpdatepicker.utils.getMonthRange
import com.evdedex.lpdatepicker.utils.getMonthText
import com.evdedex.lpdatepicker.utils.getYearRange
import com.evdedex.lpdatepicker.utils.markAsAccessibilityHeading
import java.util.Calendar

/**
 * This fragment shows a date picker to select a single date or date range
 * To be launched use "DatePickerFragment.newInstance()"
 *
 * The result of this fragment will be returned as a bundle
 * set using the request key "DatePickerKey"
 */
class DatePickerFragment: Fragment() {
    /** The UI component for the DatePickerFragment. */
    private var binding: FragmentDatePickerBinding? = null

    /** Get the information from the bundle and bind it to the datepicker
     */
    private fun bind(binding: FragmentDatePickerBinding, pickerInfo: DatePickerParams) {
        binding.tvHeader.markAsAccessibilityHeading(true)
        binding.tvHeader.text = pickerInfo.title
        bindSelectionRange(binding, pickerInfo)
        binding.imgClose.setOnClickListener { onCloseClick(this@DatePickerFragment, it) }
        binding.btnConfirm.setOnClickListener { onConfirmClick(binding, this@DatePickerFragment, it) }
    }

    /** Initialize the different component
     */
    private fun bindSelectionRange(binding: FragmentDatePickerBinding, pickerInfo: DatePickerParams) {
        // Get the current date and convert all the dates from long timestamps to Calendar objects
        var currentDate = Calendar.getInstance()
        val minDate = pickerInfo.minDate
        val maxDate = pickerInfo.maxDate

        // Convert the given timestamp into Calendar so it can be handled by the calendar view & manipulated later
        val minCalendar = getCalendarDate(minDate)
        val maxCalendar = getCalendarDate(maxDate)

        // Adjust the current date to match the defined ranges, and if out of range,set it to match the closest date inside that range.
        // The current date (month & year) should be always showing in the calendar
        if (!(currentDate.after(minCalendar) && currentDate.before(maxCalendar))) {
            // The in-range test is strict, so a current date equal to either bound also lands
            // here; comparing to minDate picks the nearer edge.
            if (currentDate.timeInMillis < minDate) {
                // Clone so later month/year edits on currentDate never change the shared min or
                // max Calendar.
                currentDate = minCalendar.clone() as Calendar
            } else {
                currentDate = maxCalendar.clone() as Calendar
            }
        }

        // Setup the "month" spinner (Range of months shown depends on "Min/Max dates" and "currentDate" month)
        setupMonthSpinner(binding, currentDate, minCalendar, maxCalendar)

        // Set up the "Year" spinner (Range of years shown depends on Min/Max dates)
        setupYearSelection(binding, currentDate, minCalendar, maxCalendar)

        // Set up the calendar
        binding.calendar.setup(
            current = currentDate,
            minDate = minCalendar,
            maxDate = maxCalendar
        )

        // Set the "DateSelectionMode" (according to the type)
        val type = pickerInfo.type
        // Any type other than SINGLE or RANGE falls back to a fixed range.
        val dateSelectionMode = when(type) {
            DatePickerParams.Type.SINGLE -> LPICalendarStyleAttributes.DateSelectionMode.SINGLE
            DatePickerParams.Type.RANGE -> LPICalendarStyleAttributes.DateSelectionMode.FREE_RANGE
            else -> LPICalendarStyleAttributes.DateSelectionMode.FIXED_RANGE
        }
        binding.calendar.selectMode = dateSelectionMode

        // Add listeners to handle the calendar changes
        val listener = LPICalendarListenerImpl(binding, pickerInfo.type)
        binding.calendar.setCalendarListener(listener)
        // The page listener shares currentDate with the spinners so swiping the calendar and
        // choosing from the spinners stay in step.
        val pageChangedListener = LPICalendarPageChangedListener(
            currentDate = currentDate,
            minCalendar = minCalendar,
            maxCalendar = maxCalendar,
            binding = binding
        )
        binding.calendar.addOnPageChangeListener(pageChangedListener)
    }

    /** Clear all the components and release all the listeners and references to avoid memory leaks
     */
    private fun release(binding: FragmentDatePickerBinding) {
        // Every listener set in bind holds the binding or the fragment; clearing them lets the
        // views be freed once the view is destroyed.
        binding.spMonth.onItemSelectedListener = null
        binding.spYear.onItemSelectedListener = null
        binding.calendar.setCalendarListener(null)
        binding.calendar.clearPageChangeListeners()
        binding.imgClose.setOnClickListener(null)
        binding.btnConfirm.setOnClickListener(null)
    }

    /** Allows the given view to be set up with the given date range and current date.
     */
    private fun LPDateRangeCalendarView.setup(current: Calendar, minDate: Calendar, maxDate: Calendar) {
        // Set up the calendar (custom label and custom month)
        setVisibleMonthRange(minDate, maxDate)
        // The visible months and the selectable dates share the same limits, so every shown month
        // can be picked.
        setSelectableDateRange(minDate, maxDate)
        setCurrentMonth(current)
    }

    /** Populate the "Month spinner" with all the available months (shown months depend on the current Calendar object
     * The "spinner" has an "OnItemSelectedListener" to listen to month changes and update the calendar accordingly
     */
    private fun setupMonthSpinner(binding: FragmentDatePickerBinding, current: Calendar, minDate: Calendar, maxDate: Calendar) {
        val monthSpinner = binding.spMonth
        val context = binding.root.context
        val months = context.getMonthNameList()
        val adjustedMonths = getMonthRange(minDate, maxDate, current, context)
        val currentMonthText = months[current.get(Calendar.MONTH)]
        monthSpinner.apply {
            isSelected = false
            adapter = ArrayAdapter(context, R.layout.lp_spinner_item, adjustedMonths)
            // If the current month is not in the adjusted list, indexOf returns -1.
            setSelection(adjustedMonths.indexOf(currentMonthText), true)
            contentDescription = getString(R.string.lp_datepicker_month_spinner_description, currentMonthText)
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The spinner holds a subset of month names, so the position is mapped back to
                    // the full list to get the Calendar month index (0 = January).
                    months.indexOf(adjustedMonths[position]).let { index ->
                        val day = current.get(Calendar.DAY_OF_MONTH)
                        current.set(Calendar.DAY_OF_MONTH, 1)
                        current.set(Calendar.MONTH, index)
                        current.set(Calendar.DAY_OF_MONTH, minOf(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)))
                        binding.calendar.setCurrentMonth(current)
                    }
                    monthSpinner.contentDescription = getString(R.string.lp_datepicker_month_spinner_description, adjustedMonths[position])
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    /** Populate the "year spinner" with all the available years (shown years depend on the min & max dates
     * The "spinner" has an "OnItemSelectedListener" to listen to year changes and update the calendar accordingly
     */
    @Suppress("UNCHECKED_CAST")
    private fun setupYearSelection(binding: FragmentDatePickerBinding, current: Calendar, minDate: Calendar, maxDate: Calendar) {
        val context = binding.root.context
        val years = getYearRange(minDate, maxDate)
        val adapter = ArrayAdapter(context, R.layout.lp_spinner_item, years)
        val yearSpinner: Spinner = binding.spYear
        yearSpinner.adapter = adapter
        yearSpinner.isSelected = false
        // If the current year is missing from the range, indexOf returns -1.
        yearSpinner.setSelection(years.indexOf(current.get(Calendar.YEAR)), true)
        yearSpinner.contentDescription = getString(R.string.lp_datepicker_year_spinner_description, years[yearSpinner.selectedItemPosition])
        yearSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // This function shall handle the following:
                // 1) set the new selected year
                current.set(Calendar.YEAR, years[position])
                yearSpinner.contentDescription = getString(R.string.lp_datepicker_year_spinner_description, years[position])

                // 2) Get the new date (after the year change), so if it is out of range, adjust it to match the start/end of the current range
                var monthCode = 0
                // Changing only the year can push the date outside the limits, e.g. a max of March
                // 2025 with current October 2024 moved to 2025 gives October 2025, which is
                // clamped to the max.
                if (current.time.before(minDate.time)) {
                    monthCode = 1 // "Current date is before the minimum date"
                    current.time = minDate.time
                } else if (current.time.after(maxDate.time)) {
                    monthCode = 2 // "Current date is after the maximum date"
                    current.time = maxDate.time
                }
                // 3) Update the months list according to the new selected year
                val newMonthRange = getMonthRange(minDate, maxDate, current, context)
                (binding.spMonth.adapter as? ArrayAdapter<String>)?.apply {
                    // The month adapter is refilled in place so the month spinner shows only the
                    // months valid for the new year.
                    clear()
                    addAll(newMonthRange)
                }
                // 4) Adjust the calendar
                binding.calendar.setCurrentMonth(current)

                // 5) Adjust the spMonth
                val selectedMonth = when(monthCode) {
                    // When clamped to the minimum, the first month in the new list is the minimum
                    // month, so index 0 is chosen; clamping to the maximum picks the last index.
                    1 -> 0
                    2 -> newMonthRange.lastIndex
                    else -> newMonthRange.indexOf(current.getMonthText(context))
                }
                binding.spMonth.setSelection(selectedMonth)

                (binding.spMonth.adapter as? ArrayAdapter<String>)?.notifyDataSetChanged()
                // At this stage only the selected Date and values are well set, everything else should be adjusted from within these adjusted data
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
                // NA
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_date_picker, container, false)

    override fun onDestroyView() {
        // Release runs before the binding is dropped, since it needs the binding to reach the
        // views.
        binding?.let { release(it) }
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bind the view and bindings
        binding = FragmentDatePickerBinding.bind(view)
        // Setup the pickerview
        binding?.apply {
            arguments?.let {
                // If there are no arguments or no params in them, nothing is bound and the buttons
                // do nothing.
                BundleUtils.getDatePickerParams(it)?.let { pickerInfo ->
                    bind(this, pickerInfo)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(args: DatePickerParams): Fragment = DatePickerFragment().apply {
            arguments = Bundle().also {
                BundleUtils.setDatePickerParams(it, args)
            }
        }

        @JvmStatic
        private fun onCloseClick(fragment: DatePickerFragment, view: View) {
            // Return an empty result
            val fragmentManager = fragment.parentFragmentManager
            // Closing sends an empty bundle, which has no picker result.
            fragmentManager.setFragmentResult("DatePickerKey", Bundle())
        }

        @JvmStatic
        private fun onConfirmClick(binding: FragmentDatePickerBinding, fragment: DatePickerFragment, view: View) {
            val startDate = binding.calendar.getStartDate()?.timeInMillis
            val endDate = binding.calendar.getEndDate()?.timeInMillis
            var result: DatePickerResult? = null
            fragment.arguments?.let {
                // A result is built only when both a start and an end date exist; otherwise a null
                // result is written to the bundle.
                if (startDate != null && endDate != null) {
                    val pickerInfo = BundleUtils.getDatePickerParams(it)
                    if (pickerInfo != null) {
                        result = DatePickerResult(
                            datePickerInfo = pickerInfo,
                            startDate = startDate / 1000L,
                            endDate = endDate / 1000L
                        )
                    }
                }
            }
            val bundle = Bundle()
            BundleUtils.setDatePickerResult(bundle, result)
            // Confirm and close both answer under the same request key, so the listener must tell
            // them apart by the bundle content (close sends an empty bundle).
            fragment.parentFragmentManager.setFragmentResult("DatePickerKey", bundle)
        }
    }
}
