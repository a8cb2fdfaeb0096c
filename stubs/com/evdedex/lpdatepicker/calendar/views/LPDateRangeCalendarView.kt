// Stand-in for the date picker SDK's calendar view (com.evdedex.lpdatepicker.calendar.views; no
// registry here serves the SDK, and the tree holds its date picker screen without the calendar
// views): a plain view that fragment_date_picker inflates. Nothing in the build calls its members.
package com.evdedex.lpdatepicker.calendar.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class LPDateRangeCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
