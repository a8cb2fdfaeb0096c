/*
 * A single Function1 whose behavior is picked by caseIndex. Each index casts the argument to a
 * fixed type and then does one of several things: sets semantics content descriptions or graphics
 * layer properties, returns a copied or queried state field, validates a phone string, or
 * delegates to DatabaseModuleBody. The secondary constructor fixes caseIndex at 17, which throws
 * unexpectedValue for any argument. An argument of the wrong type fails with ClassCastException.
 */
@file:OptIn(KoinInternalApi::class)

package com.bellavia

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import android.content.SharedPreferences
import android.view.View
import com.bellavia.data.database.ChipotleDatabase
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.fac.pickup.PickUpListFragment
import org.koin.core.annotation.KoinInternalApi
import com.bellavia.beanDefinition as DefinitionEntry
import org.koin.core.definition.Kind as ServiceLifetime
import org.koin.core.module.Module
import com.bellavia.PersonalAndPreferencesState as ProfileState
import com.bellavia.PointsRequestState as SearchResultsState
import androidx.compose.ui.graphics.GraphicsLayerScope as LayerPropertyScope

class UiSelectorFunction(val caseIndex: Int) : Function1<@ParameterName(name = "it") Any?, Any?> {
  /**
   * The argument is ignored, and the instance always takes case 17, so invoking it throws.
   */
  constructor(arityMismatch: Any) : this(17)

  override fun invoke(arg: Any?): Any? {
    val it = arg
    return when (caseIndex) {
      0 -> {
        (it as SemanticsScope).contentDescription = "Pepper Image"
        Unit
      }
      1 -> {
        (it as SemanticsScope).contentDescription = "Pepper Need Help"
        Unit
      }
      2 -> {
        (it as SemanticsScope).contentDescription = "Pepper Chat With Pepper"
        Unit
      }
      // Case 3 passes the raw argument to a new DatabaseModuleBody and returns its result.
      3 -> DatabaseModuleBody().invoke(arg)
      4 -> {
        val uiState = it as ProfileState
        uiState.copy(birthday = null)
      }
      5 -> {
        val uiState = it as ProfileState
        uiState.copy(progress = false)
      }
      6 -> {
        val uiState = it as ProfileState
        uiState.copy(isGuestAdaPickupEnabled = false)
      }
      // Cases 7 and 9 both call withProgress(true), and cases 8 and 10 both call
      // withProgress(false).
      7 -> (it as ProfileState).withProgress(true)
      8 -> (it as ProfileState).withProgress(false)
      9 -> (it as ProfileState).withProgress(true)
      10 -> (it as ProfileState).withProgress(false)
      11 -> {
        val cs = it as CharSequence
        // The input is converted to a String before validation, and the case returns a Boolean.
        cs.toString().isValidPhone()
      }
      12 -> {
        val state = it as FindRestaurantSearchState
        PickUpListFragment.DEFAULT_INDEX
        state.restaurantSearchResults
      }
      13 -> {
        val state = it as SearchState
        PickUpListFragment.DEFAULT_INDEX
        state.searchQuery
      }
      14 -> {
        val listState = it as ListState
        listState.items
      }
      15 -> {
        val uiState = it as PickUpOptionsState
        uiState.options
      }
      16 -> {
        val graphicsLayerScope = it as LayerPropertyScope
        graphicsLayerScope.alpha = defaultLayerValue()
        graphicsLayerScope.clip = true
        Unit
      }
      17 -> throw unexpectedValue(it)
      18 -> {
        // Cases 18 and 19 only check that the argument is a View and return Unit.
        it as View
        Unit
      }
      19 -> {
        it as View
        Unit
      }
      20 -> {
        (it as SemanticsScope).contentDescription = "Rewards Tab Header Image"
        Unit
      }
      21 -> {
        (it as SemanticsScope).contentDescription = describe(RewardsCopy.headerText)
        Unit
      }
      22 -> {
        (it as SemanticsScope).contentDescription = "Rewards Point Total"
        Unit
      }
      23 -> {
        val searchResultsState = it as SearchResultsState
        searchResultsState.withSelectedField(OrderStep.DATE)
      }
      24 -> (it as SearchResultsState).checkNumber
      25 -> (it as SearchResultsState).purchaseTotal
      26 -> {
        val searchResultsState = it as SearchResultsState
        // True when any of the three field errors is shown; for example, a check error alone still
        // gives true.
        searchResultsState.showPurchaseDateError || searchResultsState.showCheckError || searchResultsState.showPurchaseTotalError
      }
      27 -> {
        val searchResultsState = it as SearchResultsState
        if (searchResultsState.showPurchaseDateError) StringResourceHolder(R.string.purchase_date_error) else null
      }
      28 -> (it as SearchResultsState).currentPage
      else -> {
        val searchResultsState = it as SearchResultsState
        if (searchResultsState.showCheckError) StringResourceHolder(R.string.check_number_error) else null
      }
    }
  }
}
