/*
 * Runs one of three callbacks for the find-restaurant screen, chosen by caseIndex. Cases 0 and 1
 * take a drawer offset and write it into the view model's tab state. Any other index handles
 * window insets: it pads the view and places the search field, the search container and the search
 * button below the top inset. The offset cases return Unit, and the insets case returns the insets
 * it was given.
 */
package com.bellavia

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.fac.FindRestaurantFragment
import kotlin.Unit

class FindRestaurantInsetsLambda(
    private val fragment: FindRestaurantFragment,
    private val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(a: Any?, b: Any?): Any? {
        when (caseIndex) {
            // Case 0 stores the tabs drawer's new offset in the tab state; the location button
            // follows it, but no lower than the collapsed drawer (offset 0).
            0 -> {
                a as View
                b as Float
                // This reads the state and then writes it, unlike case 1's update. The copy's
                // first two arguments get the clamped offset and the raw one, so an offset of -0.3
                // stores 0 and -0.3.
                val menuState = fragment.viewModel.state.value

                fragment.viewModel.state.value =
                    menuState.copy(tabState =
                        menuState.tabState.copy(
                            maxOf(b, 0f),
                            b
                        )
                    )
            }
            // Case 1 is the search drawer's offset, which moves the location button the same way.
            1 -> {
                b as Float
                fragment.viewModel.state.update { it.copy(tabState = it.tabState.copy(floatingActionButtonPosition = maxOf(b, 0f))) }
            }
            else -> {
                a as View
                b as WindowInsetsCompat
                val visibleInsets = b.getInsets(519)
                val topInset = visibleInsets.top
                // The elevation dimension is added only when a status bar area exists, which is
                // counted even while the bar is hidden.
                val extraPadding = if (b.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars()).top > 0
                    ) {
                        fragment.resources.getDimensionPixelSize(R.dimen.xxx_large_elevation)
                    } else {
                        0
                    }
                // Only the bottom padding changes, set to the visible bottom inset, and the other
                // sides keep their current padding.
                a.setPadding(a.paddingLeft, a.paddingTop, a.paddingRight, visibleInsets.bottom)

                // Status bar height is the computed top inset, which already contains the status
                // bar inset.
                fragment.statusBarHeight = topInset
                val binding = fragment.binding as BaseSearchBinding
                binding.etSearch.y = topInset.toFloat()
                val binding2 = fragment.binding as BaseSearchBinding
                val searchContainer = binding2.viewSearchContainer
                val layoutParams = searchContainer.layoutParams as ViewGroup.MarginLayoutParams

                val margin = fragment.resources.getDimensionPixelSize(R.dimen.spacing_standard)

                // The container's top margin is the top inset plus a fixed spacing, so a 24 px
                // inset and 48 px spacing give 72. Assigning layoutParams back applies the new
                // margins.
                layoutParams.topMargin = topInset + fragment.resources.getDimensionPixelSize(R.dimen.spacing_xx_large)
                layoutParams.leftMargin = margin
                layoutParams.rightMargin = margin
                searchContainer.layoutParams = layoutParams

                val binding3 = fragment.binding as BaseSearchBinding
                // The y value is set directly to the top inset plus the extra padding, for example
                // 24 + 0 when no status bar area exists.
                binding3.viewSearchContainer.y = topInset + extraPadding.toFloat()
                val binding4 = fragment.binding as BaseSearchBinding
                val btnSearch = binding4.btnSearch

                val mlp = btnSearch.layoutParams as ViewGroup.MarginLayoutParams
                // The button's top margin uses the same sum as the container's y.
                mlp.topMargin = topInset + extraPadding
                btnSearch.layoutParams = mlp

                return b
            }
        }

        return Unit
    }
}
