// Stand-in for the date picker SDK's day view (com.evdedex.lpdatepicker.calendar.views; no registry
// here serves the SDK): a plain view; the picker's utils set its selected/enabled flags.
package com.evdedex.lpdatepicker.calendar.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class LPCustomDateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), LPIDateView
