/*
 * Loads loyalty point activity page by page from LoyaltyRepository and flattens it into one list
 * of rows for the points history screen. getPointsActivity sends the cursor stored from the
 * previous response, and on success processActivitiesResponse appends section, points and reward
 * rows to pointActivityItemList before pushing the whole list to the view. setPointsHeader puts a
 * header row first, and getSectionMonthName keeps previousDate across pages to decide where a new
 * month section begins. The toShowLoading flag separates the first or retried load from later
 * pages: it drives the loading indicator, the error path and the empty-page handling.
 */
package com.bellavia.ordering.ui.feature.account.pointshistory

import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.network.model.loyalty.PointActivity
import com.bellavia.ordering.network.model.loyalty.PointActivityItem
import com.bellavia.ordering.network.model.loyalty.PointActivityResponse
import com.bellavia.ordering.repository.LoyaltyRepository
import com.bellavia.ordering.ui.adapter.PointsHistoryAdapter.PointsType
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.util.DateUtil

import io.reactivex.subscribers.DisposableSubscriber

import java.util.ArrayList
import java.util.Date
import java.util.TimeZone

import javax.inject.Inject

class PointsHistoryViewModel @Inject constructor(
    private val loyaltyRepository: LoyaltyRepository
) : BaseViewModel<PointsHistoryView>() {

    /**
     * This list accumulates rows across every page and retry, and no shown code clears it. The
     * view receives this same list on each update.
     */
    private val pointActivityItemList: MutableList<PointActivityItem> = ArrayList()

    /**
     * This is the paging cursor. It is 0 and null for the first request and is overwritten from
     * the response's query after each successful page, so the next call continues after it.
     */
    private var lastProcessDate: Long = 0
    private var lastEventId: String? = null

    /**
     * The activity's scroll listener reads this flag, and processActivitiesResponse sets it true
     * when a page returns no activities.
     */
    var isLastPage: Boolean = false
        private set

    /**
     * This holds the month of the last section header, truncated to its first day, and is kept
     * across pages so a month split over two pages gets only one header.
     */
    private var previousDate: Date? = null

    /**
     * Gets responses from points activity endpoint
     * @param toShowLoading flag used to show/hide loading indicator
     */
    fun getPointsActivity(toShowLoading: Boolean) {
        compositeDisposable.add(
            loyaltyRepository.getPointsActivities(lastProcessDate, lastEventId, PAGE_COUNT)
                .subscribeWith(
                    object : DisposableSubscriber<DataResult<PointActivityResponse>>() {
                        override fun onStart() {
                            super.onStart()
                            // onStart shows the full-screen indicator only when toShowLoading is
                            // true; pagination calls pass false.
                            view?.showLoadingIndicator(toShowLoading)
                        }

                        override fun onNext(
                            dataResult: DataResult<PointActivityResponse>
                        ) {
                            view?.let { activityView ->
                                activityView.showLoadingIndicator(false)
                                val pointActivityResponse = dataResult.data
                                val errors = dataResult.errors
                                // The branches run in order. A failed pagination request only
                                // drops the footer. Data with no errors updates the cursor and is
                                // processed. Anything else, including a first load with errors or
                                // a result with neither data nor errors, goes to showErrors.
                                if (!errors.isNullOrEmpty() && !toShowLoading) {
                                    activityView.hideLoadingFooter()
                                } else if (pointActivityResponse != null && (errors.isNullOrEmpty())) {
                                    val pointActivityQuery = pointActivityResponse.query
                                    if (pointActivityQuery != null) {
                                        // The cursor changes only when the response carries a
                                        // query; otherwise the previous cursor is sent again for
                                        // the next page.
                                        lastProcessDate = pointActivityQuery.lastProcessDate
                                        lastEventId = pointActivityQuery.lastEventId
                                    }
                                    processActivitiesResponse(
                                        pointActivityResponse,
                                        toShowLoading
                                    )
                                } else {
                                    activityView.showErrors(errors)
                                }
                            }
                        }

                        override fun onError(t: Throwable) {
                            view?.let {
                                // A stream failure passes null errors, so the activity shows its
                                // generic error layout.
                                it.showErrors(null)
                                it.showLoadingIndicator(false)
                            }
                        }

                        override fun onComplete() {}
                    })
        )

    }

    /**
     * Sets header with current points and threshold values
     * @param currentPoints number of current points
     * @param threshold threshold value
     */
    fun setPointsHeader(currentPoints: Int, threshold: Int) {
        val headerPointActivity = PointActivityItem()
        headerPointActivity.pointsTypeId = PointsType.ITEM_TYPE_HEADER.type
        headerPointActivity.currentPoints = currentPoints
        headerPointActivity.threshold = threshold
        // Index 0 keeps the header first even if rows were already added, and each call adds one
        // more header row.
        pointActivityItemList.add(0, headerPointActivity)
    }

    /**
     * Gets month name for each point activity object
     * @param pointActivity point activity object
     * @return String type sectional name
     */
    private fun getSectionMonthName(pointActivity: PointActivity): String? {
        var sectionMonthName: String? = null
        // Formatting the timestamp to "yyyy-MM" and parsing it back truncates it to the month, so
        // two activities in the same month compare equal.
        val activityDate: Date = DateUtil.parseDateFromString(
            DateUtil.formatDate(
                "yyyy-MM-dd'T'HH:mm:ss", pointActivity.activityDate,
                "yyyy-MM"
            ), "yyyy-MM"
        )
        // A section starts only when the month is earlier than the last header's month, which
        // assumes activities arrive newest first. For the months M, M, then M-1, the calls return
        // M's name, null, then M-1's name, with the full month name formatted in UTC.
        if (previousDate == null || activityDate.before(previousDate)) {
            sectionMonthName =
                DateUtil.formatDate(
                    "yyyy-MM-dd'T'HH:mm:ss",
                    pointActivity.activityDate,
                    "MMMM",
                    TimeZone.getTimeZone("UTC")
                )
            previousDate = activityDate
        }
        return sectionMonthName
    }

    /**
     * Process point activities response
     *
     * @param pointActivityResponse [PointActivityResponse]
     * @param toShowLoading         flag used to show/hide loading indicator
     */
    private fun processActivitiesResponse(
        pointActivityResponse: PointActivityResponse,
        toShowLoading: Boolean
    ) {
        val activities = pointActivityResponse.activities
        // For a later page, an empty result only marks the end. For the first or retried load, it
        // also appends an empty-state row. In both cases the list is still sent to the view below.
        if (activities.isNullOrEmpty()) {
            if (!toShowLoading) {
                isLastPage = true
            } else if (toShowLoading) {
                val headerPointActivity2 = PointActivityItem()
                headerPointActivity2.pointsTypeId = PointsType.ITEM_TYPE_EMPTY.type
                pointActivityItemList.add(headerPointActivity2)
                isLastPage = true
            }
        } else {
            // Activities whose type id is not one of ActivityTypeId's values (2, 3, 16, 40) get no
            // row and cannot open a new month section.
            activities.filter {
                ActivityTypeId.isActivityTypeId(it.activityTypeId)
            }.forEach {
                    val monthName = getSectionMonthName(it)
                    if (monthName != null) {
                        val headerPointActivity3 = PointActivityItem()
                        headerPointActivity3.sectionTitle = monthName
                        headerPointActivity3.pointsTypeId = PointsType.ITEM_TYPE_SECTION.type
                        pointActivityItemList.add(headerPointActivity3)
                    }

                    val pointsItemObj = PointActivityItem()
                    pointsItemObj.pointsTypeId =
                        when (it.activityTypeId) {
                            // Types 3 and 16 (REWARD and HAPPY_BIRTHDAY) become reward rows, and 2
                            // and 40 become points rows.
                            3, 16 -> {
                                PointsType.ITEM_TYPE_REWARD.type
                            }
                            else -> {
                                PointsType.ITEM_TYPE_POINTS.type
                            }
                        }
                    // This overwrites activityDate in place with a short UTC form. It must run
                    // after getSectionMonthName, which parses the full timestamp.
                    it.activityDate =
                        DateUtil.formatDate(
                            "yyyy-MM-dd'T'HH:mm:ss", it.activityDate,
                            "M/d/yy", TimeZone.getTimeZone("UTC")
                        )
                    pointsItemObj.pointActivity = it
                    pointActivityItemList.add(pointsItemObj)
                }
        }
        // The view receives the entire accumulated list, not just this page's rows.
        if (view != null) {
            view!!.showPointsActivity(pointActivityItemList)
        }
    }

    enum class ActivityTypeId(val activityTypeId: Int) {
        POINTS_EARNED(2),
        REWARD(3),
        HAPPY_BIRTHDAY(16),
        POINTS_EXPIRED(40);

        companion object {
            fun isActivityTypeId(activityTypeId: Int): Boolean {
                return values().any { it.activityTypeId == activityTypeId }
            }
        }

    }

    companion object {

        /**
         * This value is sent with every request as the third argument, next to the cursor.
         */
        private const val PAGE_COUNT = 75
    }

}
