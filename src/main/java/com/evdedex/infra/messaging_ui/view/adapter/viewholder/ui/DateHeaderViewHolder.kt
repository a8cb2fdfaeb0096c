package com.evdedex.infra.messaging_ui.view.adapter.viewholder.ui

import android.view.View
import com.evdedex.infra.configuration.Configuration
import com.evdedex.infra.messaging_ui.R
import com.evdedex.infra.messaging_ui.uicomponents.list.header.getFormattedTimestamp
import com.evdedex.infra.messaging_ui.utils.markAsAccessibilityHeading
import com.evdedex.infra.ui.view.adapter.viewholder.MiddleViewHolder
import com.evdedex.infra.utils.DateUtils
import java.util.concurrent.TimeUnit

internal class DateHeaderViewHolder(view: View) : MiddleViewHolder(view) {

    /**
     * Example: a header stamped 23 hours ago gets 1 hour until the next update; a stamp 25 hours
     * old gets 23 hours.
     */
    override fun getUpdateDelay(): Long {
        // calculate the duration remaining until a day (or, for a stamp already a day old, two
        // days) has passed since the timestamp
        val delay = DAY_IN_MILLIS + mTimeStamp - System.currentTimeMillis()
        return if (delay > 0) delay else delay + DAY_IN_MILLIS
    }

    override fun onUpdateTimestampText() {
        updateContentDescription()
    }

    override fun setContentDescription(message: String?) {
        this.itemView.contentDescription = message
        itemView.markAsAccessibilityHeading(true)
    }

    override fun shouldUpdateTimestamps(): Boolean {

        val isConfiguredWithNumericTimeStampOnly =
            Configuration.getBoolean(R.bool.message_status_numeric_timestamp_only)

        // the text is only updated while the 'today', 'yesterday' or 'tomorrow' title is shown
        val isDateIsToday = DateUtils.isToday(mTimeStamp) || DateUtils.isTomorrow(mTimeStamp) ||
            DateUtils.isToday(mTimeStamp + DAY_IN_MILLIS)

        // Refreshing is needed only while a relative title can change; numeric-only timestamps or
        // other dates never change their text.
        return isTimestampEnabled && !isConfiguredWithNumericTimeStampOnly && isDateIsToday
    }

    override fun updateContentDescription() {

        val message = getFormattedTimestamp(itemView.context, mTimeStamp)
        // The shown text and the spoken description come from the same formatted value, so they
        // stay in step.
        setMessageTextView(message)

        setContentDescription(message)
    }

    companion object {
        // calculate the delay for the next refresh of timestamps
        private val DAY_IN_MILLIS = TimeUnit.DAYS.toMillis(1)
    }
}
