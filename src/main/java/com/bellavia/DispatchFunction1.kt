/*
 * Packs many small callbacks into one function type chosen by kind, and casts its argument to the
 * type that case expects. Some kinds set a semantics test tag, others apply navigation options,
 * others read one field of a ValueSet. Any leftover kind copies an achievement history state.
 */
package com.bellavia

import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope

/** Function whose behaviour is selected by [kind]. */
class DispatchFunction1 constructor(val kind: Int) : (Any?) -> Any? {
  override fun invoke(value: Any?): Any? {
    return when (kind) {
      // Kinds 0 and 1 only cast the receiver and return Unit, so they change nothing but throw
      // ClassCastException for a non-semantics argument.
      0 -> {
        value as SemanticsScope
        Unit
      }
      1 -> {
        value as SemanticsScope
        Unit
      }
      // Kinds 2 through 11 each tag the node with the tag that SemanticsTags.tagOf gives for a
      // different source. Kind order does not follow group order, so kind 3 uses second and kind 6
      // uses third.
      2 -> {
        (value as SemanticsScope).testTag = SemanticsTags.tagOf(SemanticsTagSource.INSTANCE)
        Unit
      }
      3 -> {
        (value as SemanticsScope).testTag = SemanticsTags.tagOf(SemanticsTagGroup.second)
        Unit
      }
      4 -> {
        (value as SemanticsScope).testTag = SemanticsTags.tagOf(SemanticsTagGroup.fourth)
        Unit
      }
      5 -> {
        (value as SemanticsScope).testTag = SemanticsTags.tagOf(SemanticsTagGroup.fifth)
        Unit
      }
      6 -> {
        (value as SemanticsScope).testTag = SemanticsTags.tagOf(SemanticsTagGroup.third)
        Unit
      }
      7 -> {
        (value as SemanticsScope).testTag = SemanticsTags.tagOf(SemanticsTagOption.INSTANCE)
        Unit
      }
      8 -> {
        (value as SemanticsScope).testTag = SemanticsTags.tagOf(SemanticsTagGroup.first)
        Unit
      }
      9 -> {
        (value as SemanticsScope).testTag = SemanticsTags.tagOf(SemanticsTagVariant.INSTANCE)
        Unit
      }
      10 -> {
        (value as SemanticsScope).testTag = SemanticsTags.tagOf(SemanticsTagEntry.INSTANCE)
        Unit
      }
      11 -> {
        (value as SemanticsScope).testTag = SemanticsTags.tagOf(SemanticsTagItem.INSTANCE)
        Unit
      }
      // Kinds 12 through 19 differ only in the SwitchSupplier2 number passed, and the mapping is
      // not sequential: kind 12 passes 1 and kind 13 passes 6.
      12 -> {
        NavigationHelper.applyOptions(value as NavigationBuilder, SwitchSupplier2(1))
        Unit
      }
      13 -> {
        NavigationHelper.applyOptions(value as NavigationBuilder, SwitchSupplier2(6))
        Unit
      }
      14 -> {
        NavigationHelper.applyOptions(value as NavigationBuilder, SwitchSupplier2(8))
        Unit
      }
      15 -> {
        NavigationHelper.applyOptions(value as NavigationBuilder, SwitchSupplier2(2))
        Unit
      }
      16 -> {
        NavigationHelper.applyOptions(value as NavigationBuilder, SwitchSupplier2(5))
        Unit
      }
      17 -> {
        NavigationHelper.applyOptions(value as NavigationBuilder, SwitchSupplier2(7))
        Unit
      }
      18 -> {
        NavigationHelper.applyOptions(value as NavigationBuilder, SwitchSupplier2(3))
        Unit
      }
      19 -> {
        NavigationHelper.applyOptions(value as NavigationBuilder, SwitchSupplier2(4))
        Unit
      }
      // Kinds 20 through 28 return one ValueSet field each, again out of order: kind 21 returns
      // eighth and kind 28 returns second.
      20 -> (value as ValueSet).first
      21 -> (value as ValueSet).eighth
      22 -> (value as ValueSet).seventh
      23 -> (value as ValueSet).fifth
      24 -> (value as ValueSet).sixth
      25 -> (value as ValueSet).third
      26 -> (value as ValueSet).ninth
      27 -> (value as ValueSet).fourth
      28 -> (value as ValueSet).second
      else -> (value as AchievementHistoryState).copy(true)
    }
  }
}
