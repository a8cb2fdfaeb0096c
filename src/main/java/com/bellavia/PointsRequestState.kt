/*
 * Immutable state of a multi-page points request form, holding input, validation flags, paging and
 * any server error; every with, clear and next method returns a changed copy. Derived getters turn
 * the page number and error code into titles, button text and which controls and step indicators
 * show.
 */
package com.bellavia

import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.AppError
import com.bellavia.OrderStep

data class PointsRequestState(
    val appContext: AppContext,
    val progress: Boolean,
    val currentPage: Int,
    val searchZip: String,
    val restaurants: List<Restaurant>,
    val selectedRestaurant: Restaurant?,
    val showZipError: Boolean,
    val showRestaurantError: Boolean,
    val purchaseDate: String,
    val checkNumber: String,
    val purchaseTotal: String,
    val showPurchaseDateError: Boolean,
    val showCheckError: Boolean,
    val showPurchaseTotalError: Boolean,
    val selectedField: OrderStep,
    val errorCode: AppError?
) {
    /**
     * Recomputed from appContext.baseCountry on each construction, including every copy call, so
     * each new state reads the country afresh.
     */
    val contextSnapshot: CountrySpecificResources =
        ResourceProvider2.forCountry(appContext.baseCountry)

    /**
     * Changes only selectedField, and the page, inputs and errors all carry over.
     */
    fun withSelectedField(selectedField: OrderStep): PointsRequestState {
        return copy(
            selectedField = selectedField,
        )
    }

    /**
     * Has no upper bound: page 2 becomes 3, which turns on the third step indicator and hides the
     * back and continue buttons.
     */
    fun nextPage(): PointsRequestState = copy(
        currentPage = currentPage + 1
    )

    fun withProgress(progress: Boolean): PointsRequestState = copy(
        progress = progress
    )

    fun withShowZipError(showZipError: Boolean): PointsRequestState = copy(
        showZipError = showZipError
    )

    /**
     * With errorCode null, titleRes and subtitleRes fall back to the success title and approval
     * text, and errorMessage is null.
     */
    fun clearError(): PointsRequestState = copy(errorCode = null)

    fun clearTotalValidation(): PointsRequestState = copy(showPurchaseTotalError = false)

    fun clearCheckValidation(): PointsRequestState = copy(showCheckError = false)

    /** The result page's title, keyed on the retro-credit error code (null: success). */
    val titleRes: StringResourceHolder
        get() = StringResourceHolder(
            when (errorCode?.errorCode) {
                // These three limit codes share one title, while the enrollment and duplicate
                // codes below share another.
                ErrorCode.RETRO_CREDIT_LIMIT_WITHIN_1_WEEK, ErrorCode.RETRO_CREDIT_LIMIT_WITHIN_30_DAYS,
                ErrorCode.RETRO_CREDIT_OVER_2_REQUESTS_SAME_DATE -> R.string.retro_credit_result_error_title_shucks
                ErrorCode.RETRO_CREDIT_DATE_BEFORE_ENROLLMENT, ErrorCode.DUPLICATE_REQUEST -> R.string.retro_credit_result_error_title
                else -> R.string.retro_credit_result_success_title
            }
        )

    /** The result page's description, keyed on the same code. */
    val subtitleRes: StringResourceHolder
        get() = StringResourceHolder(
            when (errorCode?.errorCode) {
                ErrorCode.RETRO_CREDIT_LIMIT_WITHIN_1_WEEK -> R.string.retro_credit_result_error_limit_one_week_info
                ErrorCode.RETRO_CREDIT_LIMIT_WITHIN_30_DAYS -> R.string.retro_credit_result_error_limit_info
                ErrorCode.RETRO_CREDIT_OVER_2_REQUESTS_SAME_DATE -> R.string.retro_credit_daily_limit_error_title
                ErrorCode.RETRO_CREDIT_DATE_BEFORE_ENROLLMENT -> R.string.retro_credit_date_before_signup_error_title
                ErrorCode.DUPLICATE_REQUEST -> R.string.retro_credit_result_duplicate_request_desc
                else -> R.string.retro_credit_result_approval_info
            }
        )

    /** Page 2 is the last form page, so its button submits; the others go on. */
    val buttonTextRes: StringResourceHolder
        get() = StringResourceHolder(if (currentPage == 2) R.string.submit else R.string.next)

    /** Only the form pages (1 and 2) show the back and continue buttons. */
    val showBackButton: Boolean
        get() = currentPage == 1 || currentPage == 2

    /**
     * Mirrors showBackButton and is true only on pages 1 and 2.
     */
    val showContinueButton: Boolean
        get() = currentPage == 1 || currentPage == 2

    /**
     * Step indicators add up with the page: page 2 shows steps one and two, and page 0 shows none.
     */
    val showStepOneIndicator: Boolean
        get() = currentPage >= 1

    val showStepTwoIndicator: Boolean
        get() = currentPage >= 2

    val showStepThreeIndicator: Boolean
        get() = currentPage >= 3

    /**
     * Gives the error's own message, which is null when there is no error code.
     */
    val errorMessage: String?
        get() = errorCode?.message
}
