package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/**
 * The developer feature flags screen's state: each known flag with its current value, in the
 * store's order.
 */
data class FeatureFlagsState(val flags: List<Pair<Named, Boolean>>) : AchievementState {
    /** One switch row per flag, keyed and titled by the flag's name. */
    fun rows(): List<FeatureFlagViewType> = flags.map { (key, enabled) ->
        FeatureFlagViewType(
            SwitchItem(
                id = key,
                title = StringResourceHolder(key.name),
                isEnabled = enabled
            )
        )
    }
}

/** A switch row: the flag it stands for, its title, and whether it is on. */
data class SwitchItem(
    val id: Named,
    val title: StringResourceHolder,
    val isEnabled: Boolean,
) {
    val key: Named get() = id

    val isOn: Boolean get() = isEnabled
}
