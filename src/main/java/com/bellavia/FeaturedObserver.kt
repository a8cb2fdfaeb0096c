/*
 * Fragment observer that uses one class for several observed values. The type set at construction
 * picks the branch, and each branch casts the value to the type it expects. Branches that read the
 * binding use !!, so they must run only while the fragment's binding is set.
 */
package com.bellavia

import android.view.View
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import com.bellavia.ordering.ui.fragment.preconfigured.FeaturedFragment

class FeaturedObserver(val fragment: FeaturedFragment, val type: Int) : Function1<Any?, Unit> {
    override operator fun invoke(value: Any?) {
        when (type) {
            0 -> {
                (fragment.binding!! as FragmentFeaturedBinding).motionLayout.x(R.id.transition_lifestyle)?.a(!(value as Boolean))
            }
            1 -> {
                fragment.onCollapsedChanged(value as Boolean)
            }
            2 ->
                (fragment.adapterLazy.value as FeaturedAdapter).setItems(value as List<*>)

            3 -> {
                val valueComp = value as Boolean
                val view: View = (fragment.binding!! as FragmentFeaturedBinding).viewSeparator
                // A true value fades the separator in fully, and false fades it out, over the
                // platform's short animation time.
                ViewAnimations.animateAlpha(
                    view,
                    if (valueComp) 1f else 0f,
                    fragment.getResources().getInteger(android.R.integer.config_shortAnimTime),
                    null,
                    12
                )
            }
            4 -> {
                // The home tab is selected before the home refresh is requested.
                fragment.navViewModel().let { TabNavigation.navigateToBottomTab(it, BottomNavTab.HOME) }
                OrderActions.refreshHome(fragment.navViewModel())
            }
            5 ->
                fragment.navViewModel().openScreen((value as ScreenSummary).screen, (value as ScreenSummary).title, (value as ScreenSummary).data)
            else -> {
                // Every type not matched above, including negatives, closes the featured screen.
                OrderActions.closeFeatured(fragment.navViewModel())
            }
        }
    }
}
