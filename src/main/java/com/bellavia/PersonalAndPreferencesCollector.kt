package com.bellavia

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.LifecycleOwner
import com.bellavia.ordering.ui.fragment.personal.PersonalAndPreferencesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

// variant selects which of the fragment's collectors runs while the view lifecycle is in the given state
class PersonalAndPreferencesCollector(private val fragment: PersonalAndPreferencesFragment, private val state: LifecycleState, private val flow: Flow<*>, private val targetFragment: PersonalAndPreferencesFragment, private val variant: Int) : suspend (CoroutineScope) -> Unit {
   /** The fragment launches this as its coroutine's block. */
   override suspend fun invoke(scope: CoroutineScope) = collect()

   suspend fun collect() {
      val viewLifecycleOwner: LifecycleOwner = this.fragment.viewLifecycleOwner
      // Collection restarts each time the view lifecycle re-enters the given state and stops when
      // it drops below it.
      viewLifecycleOwner.repeatOnLifecycle(this.state) { PersonalPreferencesCollector(flow, targetFragment, variant)() }
   }
}
