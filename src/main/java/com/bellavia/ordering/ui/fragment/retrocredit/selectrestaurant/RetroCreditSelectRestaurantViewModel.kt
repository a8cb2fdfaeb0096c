package com.bellavia.ordering.ui.fragment.retrocredit.selectrestaurant

import android.view.View
import androidx.lifecycle.LiveData
import com.bellavia.ClearSelection
import com.bellavia.EventChannel
import com.bellavia.FocusChangedListener
import com.bellavia.RestaurantOption
import com.bellavia.RestaurantOptionItem
import com.bellavia.RestaurantSearchUseCase
import com.bellavia.RestaurantSelected
import com.bellavia.RestaurantSelectionListener
import com.bellavia.RetroCreditSelectRestaurantState
import com.bellavia.ObservableState
import com.bellavia.UiUtils
import com.bellavia.ZipCodeValidator
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.BaseViewModel
import androidx.lifecycle.map

/**
 * RetroCreditSelectRestaurantViewModel
 *
 * Holds the UI state of the Retro Credit restaurant selection in a single [ObservableState];
 * the LiveData properties are derived from it.
 *
 * @param restaurantRetroCreditUseCase RestaurantSearchUseCase for restaurant data handling
 */
class RetroCreditSelectRestaurantViewModel(
  private val restaurantRetroCreditUseCase: RestaurantSearchUseCase
) : BaseViewModel(), RestaurantSelectionListener<RestaurantOption>, FocusChangedListener {

  // 💡 Single source of truth for all UI state
  private val state = ObservableState(initialState = RetroCreditSelectRestaurantState())

  // 🛎️ public LiveData properties - all derived from state
  val isLoading: LiveData<Boolean> =
    state.map(LoadingSelector)
  val isRefreshing: LiveData<Boolean> =
    state.map(RefreshingSelector)
  val isZipValid: LiveData<Boolean> =
    state.map(ZipValidSelector)
  val continueEnabled: LiveData<Boolean> =
    state.map(ContinueEnabledSelector)
  val errorMessage: LiveData<StringResourceHolder?> =
    state.map(ErrorSelector)
  val selectedRestaurant: LiveData<Restaurant?> =
    state.map(RestaurantSelector)
  val restaurantList: LiveData<List<RestaurantOptionItem>> =
    state.map { current -> current.restaurants.map { option -> RestaurantOptionItem(option) } }

  /**
   * Starts at false so an observer attaching before any selection sees a defined value.
   */
  val isSelectionInProgress: EventChannel<Boolean> = EventChannel<Boolean>().apply { emit(false) }

  /**
   * Left empty; page changes do not alter selection state.
   */
  override fun onPageChanged(position: Int) {
  }

  // Override from RestaurantSelectionListener
  override fun onItemClick(position: Int, data: RestaurantOption, flags: Int) {
  }

  /**
   * Left empty; selection is handled through onRestaurantSelected instead.
   */
  override fun onItemSelected(position: Int, data: RestaurantOption) {
  }

  /**
   * Called when the user selects a restaurant.
   * A previous selection is cleared before the new one is stored.
   */
  override fun onRestaurantSelected(data: RestaurantOption) {
    // Clearing only when a selection exists avoids dispatching a redundant ClearSelection on the
    // first pick.
    if (state.value.hasSelection) {
      state.update(ClearSelection)
    }
    // Runs after any clear, so the new restaurant replaces the old one rather than merging with
    // it.
    state.update(RestaurantSelected(data))
  }

  /**
   * Called when an edit text receives or loses focus.
   * @param view The view that changed focus.
   * @param hasFocus True if it gained focus, false if lost.
   */
  override fun onFocusChange(view: View, hasFocus: Boolean) {
    // Focus handling is delegated so this screen behaves like other edit texts using the same
    // helper.
    UiUtils.Common.Helpers.handleFocusChange(view, hasFocus)
  }

  /**
   * Validates the entered ZIP code and updates the state accordingly.
   * @return true if the ZIP code is valid.
   */
  fun refreshZipValidity(): Boolean {
    // Reads the ZIP code already held in state, so it reflects the last value written there, not
    // any unsaved field text.
    val isZipValid = ZipCodeValidator.isValid(state.value.zipCode)
    // The error flag is the inverse of validity, so a valid ZIP clears any earlier error and an
    // invalid one sets it.
    state.update { s -> s.withZipCodeError(!isZipValid) }
    return isZipValid
  }

}
