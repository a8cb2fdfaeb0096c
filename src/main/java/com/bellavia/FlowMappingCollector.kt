package com.bellavia

import com.bellavia.data.database.entity.ProfileEntity
import kotlinx.coroutines.flow.FlowCollector

// DESCRIPTION: FlowCollector that, depending on `mode`, forwards either the negated stored flag (mode 0)
// or the emitted entity's `profile` field to a target collector.
class FlowMappingCollector(
    val downstream: FlowCollector<Any?>,
    val mode: Int,
) : FlowCollector<Any?> {
    /**
     * Values are cast, not checked: mode 0 expects a SettingsSnapshot and any other mode a
     * nullable ProfileEntity, so a mismatched emission throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            // A missing setting reads as false, so downstream receives true.
            0 -> downstream.emit(!(SettingsReader.readOrDefault(value as SettingsSnapshot, false) as Boolean))
            else -> downstream.emit(OrderHistoryFlow.map(7, value))
        }
    }
}
