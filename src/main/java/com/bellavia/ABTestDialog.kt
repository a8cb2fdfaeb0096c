package com.bellavia

import androidx.appcompat.app.AlertDialog
import com.bellavia.ordering.ui.fragment.developer.abtests.ABTestsFragment

/**
 * The developer A/B tests screen's dialog for one test (LayoutState2 kind 0's body): the test's
 * treatments as Split knows them, the default marked; the checked one is the override, else
 * Split's treatment. A click hands the test and the chosen treatment to onSelected.
 */
class ABTestDialog(val config: AbTestItem, val fragment: ABTestsFragment, val onSelected: Function2<*, *, *>) {

    @Suppress("UNCHECKED_CAST")
    fun show() {
        val split = fragment.viewModel.settings.split(config.test.name)
        val treatments = split?.treatments ?: emptyList()
        val labels = ArrayList<String>(treatments.size)
        for (treatment in treatments) {
            // A non-default treatment keeps a trailing space: "A " for a plain one and "B
            // (default)" for the default.
            val suffix = if (treatment == split?.defaultTreatment) "(default)" else ""
            labels.add("$treatment $suffix")
        }
        val context = fragment.requireContext()
        val builder = AlertDialog.Builder(context)
        val titledBuilder = builder.setTitle(config.test.name)
        val items: Array<out CharSequence> = labels.toTypedArray<CharSequence>()
        // This is -1 when the selected treatment is not in the list, so no row starts
        // checked.
        val checkedIndex = treatments.indexOf(config.override ?: config.variant)
        // The click maps the row back to its treatment and hands it on with the test.
        titledBuilder.setSingleChoiceItems(items, checkedIndex) { dialog, which ->
            (onSelected as (ExperimentKey, String?) -> Unit).invoke(config.test, treatments[which])
            dialog.dismiss()
        }
        builder.create().show()
    }
}
