/*
 * Holds the tip selection as an immutable value. Each update method returns a copy whose tipPills
 * are rebuilt by buildTipPills from quick tip amounts, optional percentages and the selected
 * amount. buildTipPills also reads the current tipPills, so the pills in the receiving state
 * affect which new pill is selected. The custom pill is kept apart in customTipPill and set
 * directly by the selection methods.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

/**
 * Data object representing the state of the tip selection.
 */
data class TipState(
    val selectedTip: Double? = null,
    val quickTips: List<Double> = emptyList(),
    val percentages: List<Int> = emptyList(),
    val supportedAppCountry: AppCountry = AddressFormatter.defaultCountry,
    val tipPills: List<TipPill> = emptyList(),
    val customTipPill: TipPill = TipPill(
        isCustom = true,
        selected = false,
        value = null,
        holder = null,
        appCountry = AddressFormatter.defaultCountry
    )
) {


    fun applyPercentages(
        percentages: List<Int>,
        subtotal: Double
    ): TipState {
        // Each amount is subtotal times the percentage, formatted to two decimals and parsed back;
        // subtotal 40.0 with [15, 20] gives about 6.0 and 8.0. selectedTip is kept, so a pill
        // stays selected only if its new amount equals it exactly.
        val newQuickTips = percentages.map { NumberFormatUtils.formatTwoDecimals(subtotal * (it / 100.0)).toDouble() }
        val currentSelected = selectedTip
        val newPills = buildTipPills(
            selectedTipValue = currentSelected,
            quickTips = newQuickTips,
            country = supportedAppCountry,
            percentages = percentages,
            isCustomOverride = false
        )
        return copy(
            quickTips = newQuickTips,
            percentages = percentages,
            tipPills = newPills
        )
    }

    /**
     * Percentages are cleared in the new state, so the pill labels below show only the amounts.
     */
    fun withQuickTips(quickTips: List<Double>): TipState {
        return copy(
            quickTips = quickTips,
            percentages = emptyList(),
            tipPills = buildTipPills(
                selectedTipValue = selectedTip,
                quickTips = quickTips,
                country = supportedAppCountry,
                percentages = emptyList(),
                isCustomOverride = false
            )
        )
    }

    fun withSelectedTip(tipValue: Double?): TipState {
        // Pills built by buildTipPills are never custom, so passing true here leaves every rebuilt
        // pill unselected unless the pill at that index in the current state is custom.
        val isCustom = true
        val newPills = buildTipPills(
            selectedTipValue = tipValue,
            quickTips = quickTips,
            country = supportedAppCountry,
            percentages = percentages,
            isCustomOverride = isCustom
        )
        // The custom pill takes the new value and is selected only when unwrapOrZero of it is
        // above 0.0.
        return copy(
            selectedTip = tipValue,
            tipPills = newPills,
            customTipPill = customTipPill.copy(
                value = tipValue,
                selected = (NumberFormatUtils.unwrapOrZero(tipValue)) > 0.0,
                holder = null
            )
        )
    }

    fun selectCustomTip(): TipState {
        // Passing null clears the selection on every quick tip pill while selectedTip itself is
        // kept; only the custom pill is marked selected.
        val newPills = buildTipPills(
            selectedTipValue = null,
            quickTips = quickTips,
            country = supportedAppCountry,
            percentages = percentages,
            isCustomOverride = false
        )
        return copy(
            tipPills = newPills,
            customTipPill = customTipPill.copy(selected = true)
        )
    }

    fun toggleSelectedTip(tipValue: Double?): TipState {
        // Choosing the selected amount again clears it: with selectedTip 5.0, passing 5.0 gives
        // null and passing 8.0 gives 8.0. The custom pill is deselected either way.
        val newValue = if (selectedTip == tipValue) null else tipValue
        val newPills = buildTipPills(
            selectedTipValue = newValue,
            quickTips = quickTips,
            country = supportedAppCountry,
            percentages = percentages,
            isCustomOverride = false
        )
        return copy(
            selectedTip = newValue,
            tipPills = newPills,
            customTipPill = customTipPill.copy(
                selected = false,
                value = newValue,
                holder = null
            )
        )
    }

    /**
     * This reads the current tipPills by index; an index with no existing pill counts as not
     * custom.
     */
    fun buildTipPills(
        selectedTipValue: Double?,
        quickTips: List<Double>,
        country: AppCountry,
        percentages: List<Int>,
        isCustomOverride: Boolean
    ): List<TipPill> {
        return quickTips.mapIndexed { index, value ->
            // A pill is selected only when its value matches and the current pill's custom flag matches
            val selected = selectedTipValue != null && value == selectedTipValue &&
                isCustomOverride == (tipPills.getOrNull(index)?.isCustom ?: false)
            // percentages may be shorter than quickTips or empty; an index with no percentage
            // falls back to the amount alone.
            val percentage = percentages.getOrNull(index)
            val textHolder = if (percentage != null) {
                StringResourceHolder(
                    id = R.string.delivery_tips_formatted,
                    args = listOf(
                        percentage,
                        NumberFormatUtils.formatFixedTwoDecimals(value, country)
                    )
                )
            } else {
                StringResourceHolder(NumberFormatUtils.formatFixedTwoDecimals(value, country))
            }

            // Every pill built here has isCustom false, whatever isCustomOverride is.
            TipPill(
                isCustom = false,
                selected = selected,
                value = value,
                holder = textHolder,
                appCountry = country
            )
        }
    }
}
