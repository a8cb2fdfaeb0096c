package com.bellavia

import com.bellavia.data.network.model.menu.metadata.DietaryTagsGroup
import com.bellavia.ordering.model.StringResourceHolder

/**
 * The dietary preferences screen's state: save mode (isEnabled: the choice is saved; otherwise it
 * is applied to the menu), the load and save flags, the tag groups and the codes selected.
 */
data class FlagState(
    val isEnabled: Boolean,
    val isLoading: Boolean,
    val hasError: Boolean,
    val isSaved: Boolean,
    val dietaryTagGroups: List<DietaryTagsGroup>,
    val selectedTags: List<String>,
    val appContext: AppContext,
) {
    /** Some tag is selected: the reset button and the message show. */
    val enabled: Boolean get() = selectedTags.isNotEmpty()

    /** The progress shows while the tags load. */
    val visible: Boolean get() = isLoading

    /** The message under the reset button: the names of the selected tags. */
    val label: StringResourceHolder?
        get() {
            val names = dietaryTagGroups.flatMap { it.tags }.filter { it.tagCode in selectedTags }.map { it.tagName }
            return if (names.isEmpty()) null else StringResourceHolder(names.joinToString(", "))
        }

    /** One row per group, with the group's selected codes. */
    val groupRows: List<DietaryGroupViewType>
        get() = dietaryTagGroups.map { DietaryGroupViewType(DietaryTagsSelection(it, selectedTags)) }

    /**
     * DispatchLambda 21: a tapped tag code. A selected code is removed; in a multi-select group the
     * code is added beside the others; otherwise the group's other codes are dropped first.
     */
    fun toggleTag(value: String): FlagState {
        // When value is already selected, the first branch removes it, so a second toggle of the
        // same code undoes the first, whatever the group's selection type.
        val selected = selectedTags
        val group = dietaryTagGroups.firstOrNull { candidate ->
            candidate.tags.any { tag -> tag.tagCode == value }
        }
        val updated = selected.toMutableList()
        when {
            selected.contains(value) -> updated.remove(value)
            // In a multi-select group, other selected tags from the same group stay selected.
            group?.selectType.equals(MULTI_SELECT, ignoreCase = true) -> updated.add(value)
            // This branch also runs when no group holds the code (group is null): nothing is
            // removed and value is simply added.
            else -> {
                // single-selection group: drop the group's other tags before adding this one
                group?.tags.orEmpty().forEach { tag -> updated.remove(tag.tagCode) }
                updated.add(value)
            }
        }
        return copy(selectedTags = updated)
    }

    companion object {
        /** A group's selectType when several of its tags may be chosen (inferred value). */
        const val MULTI_SELECT = "multi"
    }
}
