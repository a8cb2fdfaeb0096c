/*
 * Turns paged loyalty activities into reward history rows: once the source has finished loading,
 * monthRangeLabel chooses a separator for every pair of neighbours and for both ends of the list,
 * from the month gap between their dates and the value flag, with month names in the device
 * locale.
 */
package com.bellavia

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import androidx.paging.map
import com.bellavia.RewardHistoryHeaderViewType
import com.bellavia.data.database.entity.LoyaltyActivityEntity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun monthRangeLabel(
    value: Boolean,
    viewType: RewardHistoryViewType?,
    viewType2: RewardHistoryViewType?
): Any? = when {
    // After the last item (nothing follows it), a PreviousHistoryUnavailableViewType is added, but
    // only when value is true.
    viewType != null && viewType2 == null && value -> PreviousHistoryUnavailableViewType(Unit)
    // Before the first item, the header shows that item's month name, or an empty string when its
    // date is null.
    viewType == null && viewType2 != null -> {
        RewardHistoryHeaderViewType(
            viewType2.model.activityDate?.formatPattern(
                "MMMM",
                null
            ).orEmpty()
        )
    }

    viewType == null && viewType2 == null -> null
    else -> {
        // A null neighbour reaches this point only after the last item when value is false, so no
        // end row is added.
        if (viewType == null || viewType2 == null) {
            null
        } else {
            val olderDate = viewType2.model.activityDate
            val latestDate = viewType.model.activityDate
            val monthHeader = if (olderDate == null || latestDate == null) {
                null
            } else {
                // Month following the older entry.
                val olderDateCal = Calendar.getInstance().apply { time = olderDate }
                olderDateCal.add(Calendar.MONTH, 1)
                val olderDateCalBottom =
                    Calendar.getInstance().apply { time = olderDate }
                // Months are compared as year * 12 + month.
                val olderDateMonth =
                    olderDateCalBottom[Calendar.YEAR] * 12 + olderDateCalBottom[Calendar.MONTH]
                // The same calendar is reused for the newer date, so olderDateMonth must be
                // computed before this line.
                olderDateCalBottom.time = latestDate
                val latestDateMonth =
                    olderDateCalBottom[Calendar.YEAR] * 12 + olderDateCalBottom[Calendar.MONTH]
                // abs makes the gap independent of order; a gap of 0, such as two activities in
                // the same month, gives no separator.
                val monthDiff = abs(latestDateMonth - olderDateMonth)
                when {
                    // Example: older entry in March, newer in July gives gap 4, so range is "April
                    // - June", covering the empty months between them, and rangeTrailing is
                    // "March".
                    monthDiff > 2 -> {
                        val latestDateCal =
                            Calendar.getInstance().apply { time = latestDate }
                        latestDateCal.add(Calendar.MONTH, -1)
                        val monthRange = "${olderDateCal.time.formatPattern(
                            "MMMM",
                            null
                        )} - ${latestDateCal.time.formatPattern("MMMM", null)}"
                        MonthHeader(
                            range = monthRange,
                            rangeTrailing = olderDate.formatPattern("MMMM", null),
                            isEmpty = true
                        )
                    }

                    // Exactly one empty month lies between them; for example, March and May give
                    // range "April".
                    monthDiff == 2 -> {
                        MonthHeader(
                            range = olderDateCal.time.formatPattern("MMMM", null),
                            rangeTrailing = olderDate.formatPattern("MMMM", null),
                            isEmpty = true
                        )
                    }

                    // Adjacent months: there is no empty month, so the header only names the older
                    // entry's month and isEmpty is false.
                    monthDiff == 1 -> MonthHeader(
                        range = olderDate.formatPattern("MMMM", null),
                        rangeTrailing = null,
                        isEmpty = false
                    )

                    else -> null
                }
            }
            // Any header is wrapped as a list row; a null date on either side gives no separator.
            monthHeader?.let { monthRange ->
                RewardHistoryEmptyViewType(monthRange)
            }
        }
    }
}

// Maps the page items and inserts month headers between them.
@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun insertMonthHeaders(
    value: Boolean,
    items: PagingData<LoyaltyActivityEntity>
): PagingData<Any> {
    val mapped: PagingData<RewardHistoryViewType> = items.map { RewardHistoryViewType(it.activity) }
    val separatorPolicy = TerminalSeparatorType.SOURCE_COMPLETE
    val generator: suspend (RewardHistoryViewType?, RewardHistoryViewType?) -> Any? =
        { before, after -> monthRangeLabel(value, before, after) }
    // Headers are inserted only once the source has finished loading.
    // The paging data keeps its receivers, so paging and UI events still reach the source.
    return mapped.insertSeparators(separatorPolicy, generator)
}

/** The date in the given pattern, in [locale] or the device's locale. */
internal fun Date.formatPattern(pattern: String, locale: Locale?): String =
    SimpleDateFormat(pattern, locale ?: Locale.getDefault()).format(this)
