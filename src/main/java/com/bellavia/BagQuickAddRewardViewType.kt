/*
 * Wraps a ChipotleItemData as a list row bound to the reward quick-add layout; equality, hashing
 * and the payload all come from the wrapped model alone.
 */
package com.bellavia

import com.bellavia.ordering.R

class BagQuickAddRewardViewType(val model: ChipotleItemData) : ViewType {

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BagQuickAddRewardViewType) return false
        if (this.model != other.model) return false
        return true
    }

    public override fun hashCode(): Int {
        return model.hashCode()
    }

    public override fun toString(): String {
        return "BagQuickAddRewardViewType(model=${model})"
    }

    public override fun getViewType(): Int = R.layout.row_reward_quick_add
    public override fun getPayload(): Any = model
    /**
     * The row id is the model's hash widened to Long, so equal models share one id.
     */
    public override fun getId(): Long = model.hashCode().toLong()
}
