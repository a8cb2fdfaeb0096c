package com.bellavia

import com.bellavia.data.network.model.menu.metadata.DietaryTagsGroup

/**
 * @property group the dietary tags group
 * @property selectedTags the tags selected within the group
 */
data class DietaryTagsSelection(
    val group: DietaryTagsGroup,
    val selectedTags: List<String>
) {
    /**
     * The printed name is Holder, not the class name, so logs and test output show "Holder(...)".
     */
    override fun toString(): String = "Holder(group=$group, selectedTags=$selectedTags)"
}
