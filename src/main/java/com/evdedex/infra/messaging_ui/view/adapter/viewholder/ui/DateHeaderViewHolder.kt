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
     * Example: a header stamped 23 hours ago gets 1 hour until the next update; a stamp older than
     * a day gives a negative delay.
     */
    override fun getUpdateDelay(): Long {
        // calculate the duration remaining until a day has passed since the timestamp
        return DAY_IN_MILLIS + mTimeStamp - System.currentTimeMillis()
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

        // the text is only updated while the 'today' or 'tomorrow' title is shown
        val isDateIsToday = DateUtils.isToday(mTimeStamp) || DateUtils.isTomorrow(mTimeStamp)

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
