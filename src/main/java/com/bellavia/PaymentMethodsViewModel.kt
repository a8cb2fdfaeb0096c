/*
 * Exposes feature-flag state as a flow of view rows and, through a companion helper, pairs each
 * stored flag value with the provider entry of the same name. Item clicks cast their data to
 * SwitchItem, and one overload launches work in the view-model scope.
 */
package com.bellavia

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlin.collections.toList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PaymentMethodsViewModel(
  val languageProvider: LanguageProvider
) : BaseViewModel(), AccountActions {

  val stateHolder = StateHolder3(FeatureFlagsState(emptyList()))
  val lazyItems: Flow<List<FeatureFlagViewType>>
  
  init {
    val source = stateHolder.stateFlow
    // Each state the holder emits is mapped to its rows only while a collector runs, so no rows
    // are built until the flow is collected.
    lazyItems = source.map { it.rows() }
    viewModelScope.launch(block = ProvideLanguageSuspendLambda(this, null, 0))
  }

  override fun onItemClick(position: Int, data: Any?) {
    val item = data as SwitchItem
    viewModelScope.launch(block = ItemSuspendLambda(2, this, item, null))
  }

  override fun onItemClick(data: Any?, position: Int) {
    val item = data as SwitchItem
  }

  override fun onItemClick(data: Any?) {
    val item = data as SwitchItem
  }

  companion object {
    @JvmStatic
    fun buildPairs(viewModel: PaymentMethodsViewModel): List<*> {
      val provider = viewModel.languageProvider
      val value = (provider.repository as FeatureFlagStore).flags.value as Map<*, *>
      val list = ArrayList<Pair<*, *>?>(value.size)
      // A key with no matching entry, or an entry that is not Named, makes the search throw. The
      // catch turns that into a null pair, which filterNotNull later drops.
      for (entry in value.entries) {
        var pair: Pair<*, *>? = null
        try {
          val iterator = provider.entries.iterator()
          while (true) {
            if (!iterator.hasNext()) {
              throw NoSuchElementException("Collection contains no element matching the predicate.")
            }
            val o = iterator.next()
            val named = o as Named
            if (named.name == entry.key) {
              pair = Pair(o, entry.value)
              break
            }
          }
        } catch (e: Exception) {
          // Ignored
        }
        list.add(pair)
      }
      // toMap keeps the last value for a repeated entry. For example, flags {a=true, b=false} with
      // only entry a produce [(a, true)].
      return list.filterNotNull().toMap().entries.map { Pair(it.key, it.value) }.let { it.toList() }
    }
  }
}
