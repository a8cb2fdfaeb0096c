package com.bellavia.ordering.ui.activity.main

import com.bellavia.OrderRepository6
import com.bellavia.EventChannel
import com.bellavia.OrderManager
import com.bellavia.Prefs
import androidx.lifecycle.LifecycleOwner
import com.bellavia.ordering.ui.activity.main.MainState
import com.bellavia.ordering.ui.activity.main.MainStateMapper
import com.bellavia.MinimumVersionsUseCase
import com.bellavia.ActionToUpgrade
import com.bellavia.PreferencesStore
import com.bellavia.SessionManager
import com.bellavia.CheckoutInput
import com.bellavia.ApiSuccess
import androidx.lifecycle.MutableLiveData
import com.bellavia.ordering.util.StringUtils
import com.bellavia.data.network.model.minimumversions.VersionUpgradeInfo
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.base.BaseViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import kotlinx.coroutines.launch

class MainViewModel(
  isGroupOrderIdMissing: Boolean,
  private val chipotleFlyBuy: OrderRepository6,
  private val getOrderByIdUseCase: OrderManager,
  private val resetFulfilmentUseCase: SessionManager,
  private val minimumVersionsUseCase: MinimumVersionsUseCase,
  private val currentOrderUtil: OrderManager,
  private val isGroupOrderParticipantFlowUseCase: Prefs,
  private val preferenceManager: PreferencesStore
) : BaseViewModel() {

  val state = MutableLiveData(
    MainState(
      isGroupOrderIdMissing = isGroupOrderIdMissing
    )
  )
  val viewState = state.map(MainStateMapper).distinctUntilChanged()

  val events = EventChannel<Any>()

  private var participantColorJob: Job? = null

  override fun onCreate(owner: LifecycleOwner) {
    this.viewModelScope.launch {
      // Forces a fresh fetch of the current order each time the owner is created, rather than
      // reusing a held copy (the current order refetched: a participant's by its group order id).
      getOrderByIdUseCase.refreshOrderDetails()

      // Configures the FlyBuy client only when it is not configured yet, so repeated creates do
      // not configure it again.
      if (!chipotleFlyBuy.isConfigured) {
        chipotleFlyBuy.reset()
      }

      // The participant flow is collected in its own coroutine, replacing any earlier collector,
      // so the fulfilment reset below runs without waiting for the flow to complete.
      participantColorJob?.cancel()
      participantColorJob = launch {
        isGroupOrderParticipantFlowUseCase.get().collectLatest { isParticipant ->
          if (isParticipant) {
            chipotleFlyBuy.setPrimaryColor(R.color.color01A0DF)
          } else {
            chipotleFlyBuy.setPrimaryColor(R.color.color93C110)
          }
        }
      }

      resetFulfilmentUseCase(CheckoutInput.RESET_FULFILMENT)
    }
  }

  override fun onDestroy(owner: LifecycleOwner) {
    // Overwrites the stored popup timestamp with -1 each time the owner is destroyed.
    preferenceManager.putLong("too_far_popup_timestamp", -1L)
  }

  override fun onStart(owner: LifecycleOwner) {
    // onStart runs on every start, so the minimum version check repeats each time the screen comes
    // back to the foreground.
    this.viewModelScope.launch {
      checkMinimumVersion()
    }
  }

  private suspend fun checkMinimumVersion() {
    val result = minimumVersionsUseCase(Unit)
    if (result is ApiSuccess<*>) {
      val info = result.data as VersionUpgradeInfo
      val minVersion = info.minVersion
      // Sends the user to the upgrade screen when this build is older than the required minimum
      if (minVersion != null && StringUtils.getVersionNumberComparator().compare("10.35.0", minVersion) < 0) {
        // Removes the pager and everything above it first, so going back from the upgrade screen
        // does not return to it.
        navController.popBackStack(R.id.horizontalPagerFragment, inclusive = true)
        navController.navigate(ActionToUpgrade(info, ToolbarType.NONE))
      }
    }
  }
}
