/*
 * Acts as one function object whose id picks a selector or transform over arrival, tracking,
 * navigation or local-scope values, so one class stands in for many small lambdas. invoke casts
 * its argument to the type that id expects and throws ClassCastException on a mismatch.
 */
package com.bellavia

import com.bellavia.LoadStatus as ContentState

import android.content.Context

class StateSelector(val id: Int) : Function1<Any?, Any?> {

  // The view model is not read; this form always selects the entry rows.
  constructor(viewModel: ArrivalViewModel) : this(6)

  override fun invoke(o: Any?): Any? =
    when (id) {
      0 -> (o as ArrivalState).firstSection
      1 -> (o as ArrivalState).secondSection
      2 -> (o as ArrivalState).thirdSection
      3 -> {
        // Configures the builder in place and yields Unit rather than a selected value.
        NavigationDefaults.configure(o as NavigationBuilder)
        Unit
      }
      4 -> Selections.wrap((o as ArrivalState).selection)
      5 -> (o as ArrivalState).headline
      6 -> {
        val state = o as ArrivalState
        // Builds display rows: grouped entries come first, sorted and bucketed by groupKey with a
        // header row per key, then a divider, then standalone entries in their original order.
        // Example: if sorting yields A(k1), B(k2), C(k1), the rows are k1, A, C, k2, B, because
        // groupBy keeps first-seen key order.
        val rows = ArrayList<Any>()
        val groupedEntries = ArrayList<ArrivalEntry>()
        val standaloneEntries = ArrayList<ArrivalEntry>()
        for (entry in state.entries) {
          if (!EntryRules.isStandalone(entry)) {
            groupedEntries.add(entry)
            continue
          }
          standaloneEntries.add(entry)
        }
        val byGroup = groupedEntries.sortedWith(EntryComparator(6)).groupBy { it.groupKey }
        for ((key, entries) in byGroup) {
          rows.add(EntryRow(key))
          rows.addAll(entries.map { EntryRow(it) })
        }
        // A divider separates the grouped entries from the standalone ones.
        if (groupedEntries.isNotEmpty() && standaloneEntries.isNotEmpty()) {
          rows.add(RowDivider.DEFAULT)
        }
        for (entry in standaloneEntries) {
          rows.add(EntryRow(entry))
        }
        rows
      }
      7 -> (o as ArrivalState).footer
      8 -> (o as ArrivalState).selection
      9 -> (o as ArrivalState).withToggle(ToggleState.ENABLED)
      10 -> (o as ArrivalState).withToggle(ToggleState.DISABLED)
      11 -> {
        val scope = o as LocalScope
        val moduleVersion = ArrivalModule.version
        val context: Context = Locals.current(scope, AndroidLocals.LocalContext)
        val screenInfo: ScreenInfo = Locals.current(scope, DisplayLocals.LocalScreenInfo)
        val config: ArrivalConfig? = Locals.current(scope, ArrivalConfigLocals.LocalArrivalConfig)
        // Without an arrival config in scope no renderer is made and null is returned.
        if (config == null) null else ArrivalRenderer(context, screenInfo, config.primary, config.secondary)
      }
      12 -> (o as TrackingState).contentState
      13 -> (o as TrackingState).header
      14 -> {
        val state = o as TrackingState
        var showsPlaceholder = false
        // The placeholder shows only for an active state whose content is ERROR_RETRY, EMPTY or
        // ERROR_ACTION.
        if (state.isActive) {
          val contentState = state.contentState
          if (contentState == ContentState.ERROR_RETRY ||
            contentState == ContentState.EMPTY ||
            contentState == ContentState.ERROR_ACTION
          ) {
            showsPlaceholder = true
          }
        }
        showsPlaceholder
      }
      15 -> {
        val state = o as TrackingState
        FooterState(state.footerTitle, state.footerButton, state.footerEnabled)
      }
      16 -> (o as TrackingState).dialog
      17 -> (o as TrackingState).banner
      18 -> (o as TrackingState).title
      19 -> (o as TrackingState).subtitle
      20 -> (o as TrackingState).isActive
      21 -> (o as TrackingState).primaryAction
      22 -> (o as TrackingState).secondaryAction
      23 -> (o as TrackingState).tertiaryAction
      24 -> {
        val state = o as TrackingState
        // Clears isSelected on every option and returns a copied state, leaving the given one as
        // it was.
        val options = state.options.map { it.copy(isSelected = false) }
        state.copy(options = options)
      }
      // Ids 25 to 28 and every id not listed above all reset the tracking state.
      25 -> (o as TrackingState).reset()
      26 -> (o as TrackingState).reset()
      27 -> (o as TrackingState).reset()
      28 -> (o as TrackingState).reset()
      else -> (o as TrackingState).reset()
    }
}
