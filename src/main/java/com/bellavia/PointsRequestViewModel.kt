/*
 * Keeps a multi-page retro-credit points request form in one FormStateHolder and derives one
 * mapped, distinct-until-changed view per screen element from it: field texts, hints, errors,
 * button visibility, step indicators, dialogs and the finish page's outcome. Clicks, focus changes
 * and restaurant picks write new copies of that state. The validators set the matching error flags
 * and report whether a field passes. PointsRequestCoroutine does the asynchronous work in
 * viewModelScope: branch 0 at creation, branch 1 from search, and branch 2 once page 2 validates.
 * onContinueClick gates each page before calling nextPage.
 */
package com.bellavia

import android.view.View
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.bellavia.OrderStep
import com.bellavia.RestaurantSelection

/** The retro-credit codes of a reached request limit (the finish page's way back home). */
val RETRO_CREDIT_LIMIT_CODES = listOf(
    ErrorCode.RETRO_CREDIT_LIMIT_WITHIN_1_WEEK,
    ErrorCode.RETRO_CREDIT_LIMIT_WITHIN_30_DAYS,
    ErrorCode.RETRO_CREDIT_OVER_2_REQUESTS_SAME_DATE
)

class PointsRequestViewModel(
    apiService: AppContext,
    val router: CardRepository,
    val repository: RestaurantSearchUseCase,
    val analytics: AnalyticsTracker,
    val loyaltyApi: LoyaltyApi
) : BaseViewModel(), AccountActions, FocusChangedListener {
    // Every view below maps from this holder. Each change reaches an observer only if its mapped
    // value differs from the previous one.
    val stateHolder: FormStateHolder<PointsRequestState> = FormStateHolder(
        initialState = PointsRequestState(
            apiService, false, 0, "", emptyList(), null, false, false, "", "", "", false, false, false,
            OrderStep.DATE, null
        )
    )
    val dateErrorFlow = stateHolder.map {

        it.showPurchaseDateError
    }.distinctUntilChanged()
    val totalErrorFlow = stateHolder.map {

        it.showPurchaseTotalError
    }.distinctUntilChanged()
    val checkNumberErrorFlow = stateHolder.map {

        it.showCheckError
    }.distinctUntilChanged()
    val zipErrorFlow = stateHolder.map {

        it.showZipError
    }.distinctUntilChanged()
    // The intro is shown only when the app's base country equals PickupType.
    val introFlow = stateHolder.map { state ->
        val appContext = state.appContext
        appContext.baseCountry == PickupType
    }.distinctUntilChanged()
    val introText1 = StringResourceHolder(R.string.retro_credit_intro_text1)
    val introText2 = StringResourceHolder(R.string.retro_credit_intro_text2)
    val introText3 = StringResourceHolder(R.string.retro_credit_intro_text3)
    /** The intro page's country disclaimer and the clicks of its annotated links (terms, customer service). */
    val introDisclaimer = stateHolder.map { it.contextSnapshot.retroCredit.introDisclaimer }.distinctUntilChanged()
    // This view has no distinctUntilChanged, so every state change emits a new list. Each list
    // pairs an annotation name with a click action that opens the matching URL from the current
    // snapshot.
    val introDisclaimerLinks = stateHolder.map { state ->
        val urls = state.contextSnapshot.urls
        listOf<Pair<String, () -> Unit>>(
            "retroCreditTermsAndConditions" to { openUrl(urls.rewardsTermsUrl) },
            "retroCreditCustomerService" to { openUrl(urls.contactUrl) }
        )
    }
    val checkNumberFlow = stateHolder.map {

        it.checkNumber
    }.distinctUntilChanged()
    val dateFieldFlow = stateHolder.map {

        it.purchaseDate
    }.distinctUntilChanged()
    val totalFlow = stateHolder.map {

        it.purchaseTotal
    }.distinctUntilChanged()
    val zipFlow = stateHolder.map {

        it.searchZip
    }.distinctUntilChanged()
    // Submit is enabled as soon as the zip field has any text. The zip's format is checked only
    // when searching or continuing.
    val submitEnabledFlow = stateHolder.map {

        it.searchZip.isNotEmpty()
    }.distinctUntilChanged()
    val loadingFlow = stateHolder.map {

        it.progress
    }.distinctUntilChanged()
    // This mapping also writes back the date-format check as showPurchaseDateError. That write
    // produces a new state with the same date, which distinctUntilChanged holds back from
    // observers.
    val purchaseDateFlow = stateHolder.map { state ->
        val purchaseDate = state.purchaseDate
        val shouldUpdate = isValidDate(purchaseDate, "MM/dd/yyyy")
        stateHolder.update { currentState ->
            currentState.copy(showPurchaseDateError = !shouldUpdate)
        }
        purchaseDate
    }.distinctUntilChanged()
    val titleFlow = stateHolder.map {

        it.titleRes
    }.distinctUntilChanged()
    val subtitleFlow = stateHolder.map {

        it.subtitleRes
    }.distinctUntilChanged()
    val totalFieldFlow = stateHolder.map {

        it.purchaseTotal
    }.distinctUntilChanged()
    val buttonTextFlow = stateHolder.map {

        it.buttonTextRes
    }.distinctUntilChanged()
    val backVisibleFlow = stateHolder.map {

        it.showBackButton
    }.distinctUntilChanged()
    val nextVisibleFlow = stateHolder.map {

        it.showContinueButton
    }.distinctUntilChanged()
    val progressFlow = stateHolder.map {

        it.progress
    }.distinctUntilChanged()
    val stepFlow = stateHolder.map {

        it.currentPage
    }.distinctUntilChanged()
    val errorFlow = stateHolder.map {

        it.errorCode
    }.distinctUntilChanged()
    // The hint views emit the same fixed string resource whatever the state.
    val dateHintFlow = stateHolder.map {
        StringResourceHolder(R.string.date_hint)
    }.distinctUntilChanged()
    val totalHintFlow = stateHolder.map {
        StringResourceHolder(R.string.purchase_total_hint_text)
    }.distinctUntilChanged()
    val zipHintFlow = stateHolder.map {
        StringResourceHolder(R.string.zip_hint)
    }.distinctUntilChanged()
    val checkHintFlow = stateHolder.map {
        StringResourceHolder(R.string.check_hint)
    }.distinctUntilChanged()
    // The three step flags are mapped to statuses in step order, one, two, three.
    val stepIndicatorFlow = stateHolder.map { state ->
        val statuses = listOf(
            StepIndicatorStatusMapper.map(state.showStepOneIndicator),
            StepIndicatorStatusMapper.map(state.showStepTwoIndicator),
            StepIndicatorStatusMapper.map(state.showStepThreeIndicator)
        )
        statuses
    }.distinctUntilChanged()
    // Each non-null error message is sent to analytics while mapping, before distinctUntilChanged,
    // so a state change that keeps the same message reports it again.
    val dialogFlow = stateHolder.map { state ->
        state.errorMessage?.let { analytics.onScreenError(it) }
        if (state.errorMessage == null) null else {
            state.errorMessage
        }
    }.distinctUntilChanged()
    // The search page's fields (fragment_points_request_search, SelectRestaurantBindingImpl).
    val zipLabel = stateHolder.map { it.contextSnapshot.retroCredit.codeLabel }.distinctUntilChanged()
    val illustration = stateHolder.map { it.contextSnapshot.retroCredit.codeBanner }.distinctUntilChanged()
    // Null until showZipError is set. After that it gives the empty-field message if the zip is
    // "", or the invalid-code message otherwise.
    val zipError = stateHolder.map {
        if (!it.showZipError) null
        else if (it.searchZip.isEmpty()) it.contextSnapshot.retroCredit.codeEmptyError
        else it.contextSnapshot.retroCredit.codeInvalidError
    }.distinctUntilChanged()
    val restaurants = stateHolder.map { it.restaurants }.distinctUntilChanged()
    /** The search's restaurants as the list's rows, the chosen one marked. */
    val restaurantItems = stateHolder.map { state ->
        state.restaurants.map { RestaurantSelectionItem(RestaurantSelection(it, it == state.selectedRestaurant)) }
    }.distinctUntilChanged()
    val restaurantsError = stateHolder.map { it.showRestaurantError }.distinctUntilChanged()
    val snackbarFlow = stateHolder.map {

        it.errorCode
    }.distinctUntilChanged()
    /** The finish page's button: shown unless the request failed for a reason it names no next step for. */
    val finishButtonVisibleFlow = stateHolder.map {
        // For example: no error code shows the button, DUPLICATE_REQUEST shows it, any limit code
        // shows it, and any other code hides it.
        val code = it.errorCode?.errorCode
        it.errorCode == null || code == ErrorCode.DUPLICATE_REQUEST || code in RETRO_CREDIT_LIMIT_CODES
    }.distinctUntilChanged()
    /** The request-limit codes lead back home; any other outcome offers a new request. */
    val finishButtonTextFlow = stateHolder.map {
        // A null error code is not in the list, so a successful request shows start-new-request.
        StringResourceHolder(if (it.errorCode?.errorCode in RETRO_CREDIT_LIMIT_CODES) R.string.return_to_home else R.string.start_new_request)
    }.distinctUntilChanged()
    /** The finish page's extra line, shown only for a duplicate request. */
    val duplicateInfoFlow = stateHolder.map {
        if (it.errorCode?.errorCode == ErrorCode.DUPLICATE_REQUEST) StringResourceHolder(R.string.retro_credit_result_approval_info) else null
    }.distinctUntilChanged()
    /** The receipt banner above the details form: the part of the receipt the focused field asks for. */
    val bannerFlow = stateHolder.map { state ->
        val labels = state.contextSnapshot.retroCredit
        when (state.selectedField) {
            OrderStep.DATE -> labels.dateBanner
            OrderStep.CHECK -> labels.codeBanner
            OrderStep.TOTAL -> labels.priceBanner
        }
    }.distinctUntilChanged()
    /** True when any of the date, check or total errors is shown (the details header turns to its error style). */
    val anyErrorFlow = stateHolder.map {
        it.showPurchaseDateError || it.showCheckError || it.showPurchaseTotalError
    }.distinctUntilChanged()
    val dateErrorTextFlow = stateHolder.map {
        if (it.showPurchaseDateError) StringResourceHolder(R.string.purchase_date_error) else null
    }.distinctUntilChanged()
    val checkErrorTextFlow = stateHolder.map {
        if (it.showCheckError) StringResourceHolder(R.string.check_number_error) else null
    }.distinctUntilChanged()
    /** The invalid-total message, naming the formatted zero amount the total must exceed. */
    val totalErrorTextFlow = stateHolder.map {
        if (it.showPurchaseTotalError) {
            // The zero amount is formatted for the app's base country, so the message shows the
            // local currency form of 0.
            StringResourceHolder(R.string.total_invalid, listOf(NumberFormatUtils.formatNumber(0.0, it.appContext.baseCountry)))
        } else null
    }.distinctUntilChanged()

    init {
        // Runs branch 0 of the request coroutine once, when the view model is created.
        viewModelScope.launch(block = PointsRequestCoroutine(this, null, 0))
    }

    fun onContinueClick() {
        // Page 1 advances only with a valid zip and a chosen restaurant. Page 2 never advances
        // here; it launches the submit branch only when all three fields pass. Any other page
        // advances directly.
        when (stateHolder.value.currentPage) {
            1 -> {
                if (!this.isStepOneValid()) {
                    stateHolder.value = stateHolder.value.withShowZipError(true)
                    return
                }
                if (this.stateHolder.value.selectedRestaurant == null) {
                    stateHolder.value = stateHolder.value.copy(showRestaurantError = true)
                    return
                }
            }

            2 -> {
                // All three validators run, rather than stopping at the first failure, so every
                // invalid field shows its error at once. Passing false makes empty fields count as
                // invalid.
                val validateDate = validateDate(false)
                val validateZip = validateZip(false)
                val validateTotal = validateTotal(false)
                if (validateDate && validateZip && validateTotal) {
                    viewModelScope.launch(block = PointsRequestCoroutine(this, null, 2))
                }
                return
            }
        }
        stateHolder.value = stateHolder.value.nextPage()
    }

    /** Back on a form page: asks before leaving the request being filled in; yes leaves it. */
    fun confirmCancel() {
        // Choosing yes navigates back. Cancel only closes the dialog.
        dialogEvents.send(
            DialogState(
                title = StringResourceHolder(R.string.are_you_sure),
                message = StringResourceHolder(R.string.points_request_cancel_message),
                positiveButton = StringResourceHolder(R.string.yes),
                negativeButton = StringResourceHolder(R.string.cancel),
                positiveAction = { navigateBack() }
            )
        )
    }

    fun navigateBack() {
        TabNavigation.navigateBack(this)
    }

    fun search() {
        // A search requires a valid zip; with one, branch 1 of the coroutine searches its restaurants.
        if (!this.isStepOneValid()) {
            stateHolder.value = stateHolder.value.withShowZipError(true)
        } else {
            viewModelScope.launch(block = PointsRequestCoroutine(this, null, 1))
        }
    }

    // No-op; only the single-argument onItemClick reacts to a pick.
    override fun onItemClick(position: Int, item: Any?) {
    }

    override fun onItemClick(item: Any?, viewId: Int) {
    }

    // data must be a RestaurantSelection; any other type throws a ClassCastException. A pick also
    // clears the restaurant error.
    override fun onItemClick(data: Any?) {
        stateHolder.value = stateHolder.value.copy(
            selectedRestaurant = (data as RestaurantSelection).restaurant,
            showRestaurantError = false
        )
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // The end icon shows only while the field has focus. It is skipped unless the grandparent
        // view is a TextInputLayout.
        val parent = view.parent.parent as? TextInputLayout

        parent?.let {
            it.isEndIconVisible = view.hasFocus()
        }


        when (view.id) {
            // Gaining focus clears the field's error and points the receipt banner at it. Losing
            // focus re-validates the field with empty input allowed.
            R.id.et_purchase_date -> {
                if (hasFocus) {
                    stateHolder.update {
                        it.copy(showPurchaseDateError = false).withSelectedField(OrderStep.DATE)
                    }
                } else {
                    val purchaseDate = stateHolder.value.purchaseDate
                    // A well-formed date first clears the error. validateDate then applies the
                    // range check, which can set the error again.
                    if (isValidDate(purchaseDate, "MM/dd/yyyy")) {
                        stateHolder.update {
                            it.clearError()
                        }
                    }
                    validateDate(true)
                }
            }

            R.id.et_total -> {
                if (hasFocus) {
                    stateHolder.update {
                        it.clearTotalValidation().withSelectedField(OrderStep.TOTAL)
                    }
                } else {
                    validateTotal(true)
                }
            }

            // The check-number field's blur calls validateZip, which checks the check number.
            R.id.et_check_number -> {
                if (hasFocus) {
                    stateHolder.update {
                        it.clearCheckValidation().withSelectedField(OrderStep.CHECK)
                    }
                } else {
                    validateZip(true)
                }
            }
        }
    }

    // Despite its name, this validates the check number. With the flag true, an empty field passes
    // without touching the error. Otherwise only exactly 5 characters pass, so "1234" shows the
    // error.
    fun validateZip(checkNumberOrZip: Boolean): Boolean {
        val checkNumber = stateHolder.value.checkNumber
        if (checkNumberOrZip && checkNumber.length == 0) {
            return true
        }
        val valid = checkNumber.length == 5

        stateHolder.value = stateHolder.value.copy(showCheckError = !valid)
        return valid
    }

    fun validateDate(date: Boolean): Boolean {
        val purchaseDate = stateHolder.value.purchaseDate
        if (date && purchaseDate.length == 0) {
            return true
        }
        // Null means the date could not be read, which counts as invalid. Day counts 0 through -29
        // pass; -30 and 1 fail.
        val formattedDate = daysBetween(purchaseDate, "MM/dd/yyyy")
        // The purchase must fall within the last 30 days and not in the future
        val valid = if (formattedDate != null) {
            val daysBetween = formattedDate.toInt()
            daysBetween > -30 && daysBetween < 1
        } else false
        stateHolder.value = stateHolder.value.copy(showPurchaseDateError = !valid)
        return valid
    }

    fun validateTotal(total: Boolean): Boolean {
        val totalField = stateHolder.value.purchaseTotal
        if (total && totalField.length == 0) {
            return true
        }
        // Everything except digits and dots is stripped, and unparsable text counts as 0. "$12.50"
        // gives 12.5 and passes. "$0.00" gives 0.0 and fails. "1.2.3" fails to parse and fails.
        val valid: Boolean = if (totalField.isEmpty() || (totalField.replace(Regex("[^0-9.]"), "").toDoubleOrNull() ?: 0.0) <= 0.0) {
            false
        } else {
            true
        }

        stateHolder.value = stateHolder.value.copy(showPurchaseTotalError = !valid)
        return valid
    }

    fun isStepOneValid(): Boolean {
        // PickupType and any country other than CanadaRegionSettings use isValidZipCode. Canada
        // needs a non-blank code that matches postalCodeRegex and is exactly 7 characters, such as
        // a postal code with its space.
        val appCountry = stateHolder.value.appContext.baseCountry
        if (appCountry == PickupType) {
            return stateHolder.value.searchZip.isValidZipCode()
        } else if (appCountry == CanadaRegionSettings) {
            val searchZip = stateHolder.value.searchZip
            return searchZip.isNotBlank() && postalCodeRegex.matches(searchZip) && stateHolder.value.searchZip.length == 7
        }
        return stateHolder.value.searchZip.isValidZipCode()

    }
}
