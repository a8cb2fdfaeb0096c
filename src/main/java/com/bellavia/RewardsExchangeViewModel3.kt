package com.bellavia

import kotlinx.coroutines.flow.StateFlow as StateFlowHolder2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.collectLatest
import com.bellavia.FragmentRegistry
import com.bellavia.GuestDietaryTagsSaver
import com.bellavia.data.network.model.menu.metadata.DietaryTagsGroup

class RewardsExchangeViewModel3(
    isEnabled: Boolean,
    val api: LoadMetadataSuspend,
    val repository: DietaryTagsLoader,
    val analytics: GuestDietaryTagsSaver,
    val analyticsTracker: AnalyticsTracker4,
    val configProvider: FragmentRegistry,
    val sessionProvider: CardRepository,
    appContext: AppContext,
) : BaseViewModel() {
    /**
     * Starts with only isEnabled and appContext set; the other fields start false or empty.
     */
    val store = EventChannel2 (
        FlagState(isEnabled, false, false, false, emptyList(), emptyList(), appContext)
    )
    private val stateFlow = store.state as StateFlowHolder2<FlagState>
    /**
     * Each flow selects one slice of state by index and drops repeats, so observers fire only on
     * real changes.
     */
    val offersFlow = stateFlow.map { it.isEnabled }.distinctUntilChanged().asLiveData()
    val pointsFlow = stateFlow.map { it.enabled }.distinctUntilChanged()
    val loadingFlow = stateFlow.map { it.visible }.distinctUntilChanged().asLiveData()
    val submitStateFlow = stateFlow.map { it.label }.distinctUntilChanged().asLiveData()
    val errorFlow = stateFlow.map { it.groupRows }.distinctUntilChanged()
    val refreshListener = DietaryTagListener(this)

    /** The dietary screen's binding (fragment_dietary): whether some tag is selected. */
    val selectionFlow = pointsFlow.asLiveData()

    /** The link button: the country's allergen page (inferred from the screen). */
    fun openDietaryLink() {
        openUrl(ResourceProvider2.forCountry(store.state.value.appContext.currentRestaurantCountry).urls.allergensUrl)
    }

    /** Apply/save (DietarySuspendAction 1): the selected tags are saved, then the screen closes. */
    fun applyTags() {
        this.viewModelScope.launch { if (saveTags()) TabNavigation.navigateBack(this@RewardsExchangeViewModel3) }
    }

    /** Reset (SuspendAction 16): the selection is cleared and the empty selection saved. */
    fun resetTags() {
        store.update { it.copy(selectedTags = emptyList()) }
        this.viewModelScope.launch { saveTags() }
    }

    /** Saves the selected tags (profile or guest store); true on success. */
    suspend fun saveTags(): Boolean {
        store.update { it.copy(isLoading = true) }
        val result = analytics.execute(store.state.value.selectedTags)
        if (result is ApiSuccess<*>) {
            store.update { it.copy(isLoading = false, isSaved = true) }
            return true
        }
        store.update { it.copy(isLoading = false, hasError = result is Failure && result.error !is UnknownError) }
        return false
    }

    init {
        // Both loaders start together on the view-model scope and are cancelled with it.
        this.viewModelScope.launch { loadTagGroups() }
        this.viewModelScope.launch { observeAppContext() }
    }

    /** OrderRepositoryCoroutine 0: the tag groups from the menu metadata, then the selection. */
    suspend fun loadTagGroups() {
        store.update { it.copy(isLoading = true) }
        val result = api.execute(Unit)
        if (result is ApiSuccess<*>) {
            submitOffers(result.data as List<*>)
        }
        if (result is Failure) {
            store.update { it.copy(isLoading = false, hasError = result.error !is UnknownError) }
        }
    }

    /** OrderRepositoryRefresh 16: each app context the repository gives goes into the state. */
    suspend fun observeAppContext() {
        sessionProvider.observe(Unit).collectLatest {
            if (it is ApiSuccess<*>) {
                val appContext = it.data as AppContext
                store.update { state -> state.copy(appContext = appContext) }
            }
        }
    }

    suspend fun submitOffers(offers: List<*>) {
        val result = repository.execute(Unit)
        // Items are cast to List without checking element type; only a ApiSuccess updates the
        // offers.
        if (result is ApiSuccess<*>) {
            val items = result.value as List<*>
            store.update { it.copy(isLoading = false, dietaryTagGroups = offers.filterIsInstance<DietaryTagsGroup>(), selectedTags = items.filterIsInstance<String>()) }
        }

        // Every failure ends the loading; only errors other than unknown ones are shown.
        if (result is Failure) {
            store.update { it.copy(isLoading = false, hasError = result.error !is UnknownError) }
        }
    }

    /**
     * The screen-view event is sent each time the screen resumes, using the configured screen name.
     */
    override fun onResume(owner: LifecycleOwner) {
        val event = ScreenViewEvent(configProvider.currentScreen())
        analyticsTracker.track(event)
    }
}
