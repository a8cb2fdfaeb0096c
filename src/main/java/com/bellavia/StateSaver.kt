/*
 * Adapts several kinds of state owner to StateProvider, with kind choosing how source is cast and
 * turned into a Bundle. Kinds 0, 2 and 3 delegate to the owner's own save routine. Kind 1 copies a
 * map of Parcelable lists, and kinds 4 and 5 save navigation state. Any other kind flattens an
 * AppConfig2 handle. A source of the wrong type for its kind throws ClassCastException.
 */
package com.bellavia

import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment

class StateSaver(
    val source: Any,
    val kind: Int
) : StateProvider {
    override fun saveState(): Bundle {
        return when (kind) {
            0 -> ComponentActivity.i(source as ComponentActivity)
            1 -> {
                val map = (source as StateMapProvider).getStateMap()
                val bundle = Bundle()
                for ((key, value) in map) {
                    val list = value as List<Parcelable>
                    bundle.putParcelableArrayList(
                        key as String,
                        if (list is ArrayList) list else ArrayList(list)
                    )
                }
                bundle
            }
            2 -> FragmentActivity.q(source as FragmentActivity)
            3 -> FragmentManager.b(source as FragmentManager)
            // A null state from the holder becomes the shared empty Bundle.
            4 -> (source as NavigationStateHolder).saveState() ?: Bundle.EMPTY
            5 -> {
                val graphId = (source as NavHostFragment).c
                // A graph id of zero is skipped and gives an empty bundle; an id of 7 gives a
                // bundle with that key set to 7.
                if (graphId != 0) {
                    BundleHelpers.bundleOf(Pair("android-support-nav:fragment:graphId", graphId))
                } else {
                    Bundle.EMPTY
                }
            }
            else -> {
                val handle = source as AppConfig2
                // toMap snapshots each map before iterating, so putValue can write during the
                // loops. Flow values are stored first, then the nested providers' saved bundles.
                for ((key, value) in handle.flows.toMap()) {
                    handle.putValue((value as ValueFlowImpl).value, key as String)
                }
                for ((key, value) in handle.savedStateProviders.toMap()) {
                    handle.putValue((value as StateProvider).saveState(), key as String)
                }
                val regular = handle.regular
                // An empty regular map gives an empty bundle.
                val pairs: Array<Pair<String, Any?>> = if (regular.isEmpty()) {
                    emptyArray()
                } else {
                    regular.map { (key, value) -> Pair(key as String, value) }.toTypedArray()
                }
                BundleHelpers.bundleOf(*pairs)
            }
        }
    }
}
