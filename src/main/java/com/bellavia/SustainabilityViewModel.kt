/*
 * Holds the foodprint screen's state in one ObservableState. Each field and each visibility flag
 * is derived from it as a distinct-until-changed stream, so observers are notified only on real
 * changes. On creation it starts the sustainability load and, separately, copies the preferences
 * stream into varAmount. A load sets status to LOADING and then to READY or ERROR_RETRY; retry
 * repeats the same load, and toggleDetails flips expanded.
 */
package com.bellavia

import com.bellavia.data.network.model.sustainability.Sustainability
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import java.util.Calendar
import kotlinx.coroutines.launch
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.distinctUntilChanged
import com.bellavia.SustainabilityScreenState

class SustainabilityViewModel(
  private val settingsRepository: SettingsRepository,
  private val preferences: CardRepository,
  private val sustainabilityUseCase: SustainabilityLoader,
) : BaseViewModel() {

  private val state = ObservableState(
    SustainabilityScreenState(
      orderId = null,
      status = LoadStatus.INITIAL,
      isDeliveryOrder = false,
      calorieSetting = null,
      earnSummary = null,
      sustainability = null,
      varAmount = null,
      page = FoodprintPage.ORDER,
      isLoggedIn = false,
      isCrossPackOrder = false,
    ),
  )

  val headerTitle = state.map { it.headerTitle }.distinctUntilChanged()
  val headerSubtitle = state.map { it.headerSubtitle }.distinctUntilChanged()
  val headerBadge = state.map { it.headerBadge }.distinctUntilChanged()
  val isLoading = state.map { it.isLoading }.distinctUntilChanged()
  val isError = state.map { it.isError }.distinctUntilChanged()
  val emissionsText = state.map { it.emissionsText }.distinctUntilChanged()
  val carsTakenText = state.map { it.carsTakenText }.distinctUntilChanged()
  val pineTreesSavedText = state.map { it.pineTreesSavedText }.distinctUntilChanged()
  val gallonsWaterSavedText = state.map { it.gallonsWaterSavedText }.distinctUntilChanged()
  val recyclableAmountText = state.map { it.recyclableAmountText }.distinctUntilChanged()
  val pctFootprintSavedText = state.map { it.pctFootprintSavedText }.distinctUntilChanged()
  val actionButtonData = state.map { it.actionButtonData }.distinctUntilChanged()
  val isLoggedIn = state.map { it.isLoggedIn }.distinctUntilChanged()
  /**
   * The year is read once from the device calendar when the ViewModel is built, so it stays fixed
   * for the ViewModel's lifetime.
   */
  val thisYearSegmentText = StringResourceHolder(
    id = R.string.foodprint_segment_this_year,
    args = listOf(Calendar.getInstance().get(Calendar.YEAR)),
  )
  val whatIsCardText = state.map { it.varValueNoText }.distinctUntilChanged()
  val metricsProvidedByText = StringResourceHolder(
    id = R.string.foodprint_metrics_provided_by,
  )
  /**
   * Each link list pairs a name with an OpenUrlAction2 for this ViewModel, using index 0 here and
   * 1 for realFoodPrintLinks.
   */
  val howGoodLinks = listOf("howGoodLink" to OpenUrlAction2(this, 0))
  val howGoodText = state.map { it.howGoodText }.distinctUntilChanged()
  val learnMoreText = StringResourceHolder(
    id = R.string.foodprint_learn_more_at,
  )
  val realFoodPrintLinks = listOf("realFoodPrint" to OpenUrlAction2(this, 1))
  // The foodprint view's (view_foodprint) visibility states, derived from the one state.
  val status = state.map { it.status }.distinctUntilChanged()
  val headerSubtitleShown = state.map { it.headerSubtitle != null }.distinctUntilChanged()
  val detailsExpanded = state.map { it.expanded }.distinctUntilChanged()
  val contentShown = state.map { !it.isLoading }.distinctUntilChanged()
  /**
   * The year segment shows only on the HISTORY page.
   */
  val segmentShown = state.map { it.page == FoodprintPage.HISTORY }.distinctUntilChanged()
  val infoShown = state.map { !it.isLoggedIn }.distinctUntilChanged()
  val metricsShown = state.map { it.sustainability != null }.distinctUntilChanged()

  /** The view-more link: expands or collapses the details. */
  fun toggleDetails() {
    state.update { it.copy(expanded = !it.expanded) }
  }

  /** The error view's retry: loads the sustainability data again. */
  fun retry() {
    // Each call launches a separate load, so repeated retries run concurrently and the last one to
    // finish sets the final state.
    viewModelScope.launch { loadSustainability() }
  }

  private val linkClickListener: ((OpenUrlAction2) -> Unit, OpenUrlAction2) -> Unit =
    { handler, action -> handler(action) }

  init {
    viewModelScope.launch { loadSustainability() }
    viewModelScope.launch {
      // varAmount is set only by an ApiSuccess whose data is an AppContext. Any other emission,
      // including a failure, resets it to null.
      preferences.observe(Unit).collect { varTier ->
        state.update { it.copy(varAmount = (varTier as? ApiSuccess<*>)?.data as? AppContext) }
      }
    }
  }

  private suspend fun loadSustainability() {
    // LOADING is set before the request, so the first load and every retry both pass through the
    // loading state.
    state.update { it.copy(status = LoadStatus.LOADING) }

    // orderId starts as null and this class never changes it, so orEmpty() sends an empty string.
    val result = sustainabilityUseCase.loadSustainability(state.value.orderId.orEmpty())
    if (result is ApiSuccess<*>) {
      // A successful result may carry null data. The status is still READY, but metricsShown then
      // stays false.
      state.update { it.copy(status = LoadStatus.READY, sustainability = result.data as Sustainability?) }
    }
    // Any failure, an UnknownError included, shows the retry state.
    if (result is Failure) {
      state.update { it.copy(status = LoadStatus.ERROR_RETRY) }
    }
  }
}
