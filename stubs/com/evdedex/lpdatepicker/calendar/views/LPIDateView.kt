// Stand-in for the date picker SDK's day-view interface (com.evdedex.lpdatepicker.calendar.views; no
// registry here serves the SDK): only the day states that the picker's utils switch over.
package com.evdedex.lpdatepicker.calendar.views

interface LPIDateView {
    enum class DateState {
        START,
        START_END_SAME,
        END,
        MIDDLE,
        SELECTABLE,
        DISABLE,
        HIDDEN,
    }
}
