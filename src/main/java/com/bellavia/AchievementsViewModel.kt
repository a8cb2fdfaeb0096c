package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.Achievement

class AchievementsViewModel(
    initialAchievements: List<Achievement>,
    loader: AchievementsLoader,
) : BaseViewModel() {

    /**
     * The first achievement, or null when the list is empty, is the initial selection.
     */
    val store = MutableStateHolder(AchievementsState(initialAchievements, 0, false, initialAchievements.getOrNull(0)))

    /**
     * Each selector flow drops repeated values, so collectors only see real changes to that field.
     */
    val achievementsFlow = store.map(StateSelector(20)).distinctUntilChanged()

    val titleFlow = store.map(StateSelector(21)).distinctUntilChanged()

    val subtitleFlow = store.map(StateSelector(22)).distinctUntilChanged()

    val pointsFlow = store.map(StateSelector(23)).distinctUntilChanged()

    val statusFlow = store.map(StateSelector(24)).distinctUntilChanged()

    val iconFlow = store.map(StateSelector(25)).distinctUntilChanged()

    val dateFlow = store.map(StateSelector(26)).distinctUntilChanged()

    val progressFlow = store.map(StateSelector(27)).distinctUntilChanged()

    val ariaFlow = store.map(StateSelector(28)).distinctUntilChanged()

    val refreshTrigger = LiveValue(1)

    /**
     * Loading starts as soon as the view model is created, using the initial achievements passed
     * in.
     */
    init {
        scopeFor(this).launch(
            block = SuspendTaskLambda5(5, loader, initialAchievements, null)
        )
    }
}
