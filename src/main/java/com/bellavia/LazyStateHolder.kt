package com.bellavia

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** [LazyStateHolder] lazily creates a [StoreLambda] for [owner] and keeps it in compose state */
class LazyStateHolder(
    val owner: StateOwner,
    val default: VectorConverter,
    label: String
) {

  val stateHolder: MutableState<StoreLambda?> = mutableStateOf(null)

  /** return the cached [StoreLambda], creating and registering it on first use */
  fun getOrCreate(
    transform: (Any?) -> Any?,
    selector: (Any?) -> Any?
  ): StoreLambda {
      var const = stateHolder.value
      // The StoreLambda and its SheetData are built and added to owner.children only once; later
      // calls reuse the cached instance.
      if (const == null) {
          val initial = selector(owner.source.current())
          val target  = selector(owner.source.current())
          // The probe vector is reset right after conversion, so the sheet starts from a cleared
          // vector.
          val probe   = default.convert(target) as ValueVector
          probe.reset()
          val data = SheetData(owner, initial, probe, default)
          const = StoreLambda(this, data, transform, selector)
          stateHolder.value = const
          owner.children.add(data)
      }
      // The selector and transform are replaced on every call, so the newest lambdas win even when
      // the instance is cached.
      const.selector = selector
      const.transform = transform
      const.update(owner.latest())
      return const
  }

}
