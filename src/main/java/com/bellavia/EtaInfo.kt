package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/**
 * What the ready-time badge (SputEtaView) shows: the time on top, a label, and the period or unit
 * below it. A part left null is hidden.
 */
data class EtaInfo(
    @JvmField val time: StringResourceHolder?,
    @JvmField val label: StringResourceHolder?,
    @JvmField val period: StringResourceHolder?
) {
    /**
     * Each set bit of [defaults] leaves a part empty (bit 1 the time, 2 the label, 4 the period);
     * [first] and [second] fill the other parts in order. So (2, range, unit) shows a range over a
     * unit with no label, and (6, text, null) shows one text.
     */
    constructor(defaults: Int, first: StringResourceHolder?, second: StringResourceHolder?) : this(
        part(defaults, 0, first, second),
        part(defaults, 1, first, second),
        part(defaults, 2, first, second)
    )

    private companion object {
        fun part(defaults: Int, index: Int, first: StringResourceHolder?, second: StringResourceHolder?): StringResourceHolder? {
            if (defaults and (1 shl index) != 0) return null
            // The given parts fill the parts not left empty, in order.
            val filledBefore = (0 until index).count { defaults and (1 shl it) == 0 }
            return if (filledBefore == 0) first else if (filledBefore == 1) second else null
        }
    }
}
