package com.bellavia

import com.bellavia.OrderManager

import kotlinx.coroutines.flow.asStateFlow
import com.bellavia.data.network.model.minimumversions.VersionUpgradeInfo
import androidx.lifecycle.LifecycleOwner
import com.bellavia.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.map
import com.bellavia.EventBus
import com.bellavia.ordering.util.StringUtils

class MinVersionObserver(
    isConnected: Boolean,
    val resources: Prefs,
    val flags: ProfileCheckAction,
    val dataSource: OrderRepository6,
    val versionInfoSource: MinimumVersionsUseCase,
    val analytics: Network3,
    val dispatcher: SessionManager,
    val timestampStore: PreferencesStore,
    val navigator: OrderManager
) : BaseViewModel() {

    val state = MainState(
        false,
        isConnected
    ).run(::MutableStateFlow)

    val stateHolder = state.asStateFlow()

    // Whether a network is available (MainActivityLambda tag 0 follows it).
    val collectorA = state.map { it.isConnected }

    // Whether the progress view shows (MainActivityLambda tag 1).
    val collectorB = state.map { it.isLoading }

    val throttle = EventChannel<Unit>(1)

    /**
     * Result events for the activity (ViewModelRefreshCoroutine sends them); each is delivered to
     * one collector.
     */
    val eventQueue = Channel<UiResultEvent<*>>()

    override fun onDestroy(owner: LifecycleOwner) {

        // Writes -1 under this key when the owner is destroyed.
        timestampStore.putLong("too_far_popup_timestamp", -1L)
    }

    override fun onStart(owner: LifecycleOwner) {

        // Orders sync, with the progress shown, each time the owner starts (the decompiled
        // MinVersionCoroutine(this, null, 1) is ViewModelRefreshCoroutine kind 1; the version
        // check runs when a network comes, NetworkStatusCoroutine).
        viewModelScope.launch { ViewModelRefreshCoroutine(this@MinVersionObserver, 1).invoke(this) }
    }

    override fun onPause(owner: LifecycleOwner) {

        viewModelScope.launch { PauseCoroutine(this@MinVersionObserver).invoke(this) }
    }

    // Posts the upgrade event when the required minimum version is newer than "11.16.0".
    suspend fun checkMinVersion() {

        // Only a ApiSuccess result is handled; any other result posts nothing.
        val result = versionInfoSource.invoke(Unit)

        when (result) {

            is ApiSuccess<*> -> {
                val info = result.value as VersionUpgradeInfo
                // A null minVersion posts nothing.
                val min = info.minVersion

                if (min != null) {
                    // Negative compare means the required minimum is newer; e.g. min "11.17.0"
                    // posts the event, "11.16.0" does not.
                    val needsUpgrade =
                        StringUtils.getVersionNumberComparator().compare("11.16.0", min) < 0

                    if (needsUpgrade) {
                        EventBus.post(this, MultiLambda3(info, 21))
                    }
                }
            }
            else -> Unit
        }
    }
}
