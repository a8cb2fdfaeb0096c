/*
 * Supplies one landing page section as a three-argument lambda taking an item, a Composer and
 * change flags, with type picking the section. Types 0, 2 and the fallback keep a
 * LandingPageAction click callback in the composer's remembered slot and pass it to their content.
 * Type 1 instead hands the view model and the fragment's landingViewModel() to ShowRankView. Each
 * branch skips its content when the flags and composer allow it.
 */
package com.bellavia

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.bellavia.ordering.ui.fragment.chipotleu.landing.ChipotleULandingPageFragment

class LandingPageItemComposable(val viewModel: Spacing, val fragment: ChipotleULandingPageFragment, val type: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(item: Any?, composer: Any?, changed: Any?): Any? {
        item as EdgePair
        composer as Composer
        changed as Int
        when (type) {
            0 -> {
                val i: Int = ChipotleULandingPageFragment.DEFAULT_INDEX
                // The body runs unless bit 4 of changed is set, bit 0 is clear and the composer is
                // skipping. For example, 16 skips during a skipping pass, while 17 or 0 always
                // runs. A skipped branch calls skipToGroupEnd instead.
                if (((changed and 17) != 16 || !composer.skipping)) {
                    val fragmentChanged = composer.changedInstance(fragment)
                    var onClick = composer.rememberedValue()
                    // The callback is rebuilt only when a different fragment instance arrives or
                    // the slot is still empty, so recompositions keep reusing one lambda tied to
                    // the current fragment.
                    if (fragmentChanged || onClick === Composer.Empty) {
                        onClick = LandingPageAction(fragment, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    AddressFormatter2.Content(viewModel, onClick as () -> Unit, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val i: Int = ChipotleULandingPageFragment.DEFAULT_INDEX
                if (((changed and 17) != 16 || !composer.skipping)) {
                    ShowRankView(viewModel, fragment.landingViewModel(), composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val i: Int = ChipotleULandingPageFragment.DEFAULT_INDEX
                if (((changed and 17) != 16 || !composer.skipping)) {
                    val fragmentChanged = composer.changedInstance(fragment)
                    var onClick = composer.rememberedValue()
                    if (fragmentChanged || onClick === Composer.Empty) {
                        onClick = LandingPageAction(fragment, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    Campus.Content(viewModel, onClick as () -> Unit, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val i: Int = ChipotleULandingPageFragment.DEFAULT_INDEX
                if (((changed and 17) != 16 || !composer.skipping)) {
                    // Only the fallback builds a padded Modifier, and its callback uses
                    // LandingPageAction code 6 where types 0 and 2 use 0 and 1.
                    val modifier: Modifier = ListUtils.withPadding(Modifier, 40, 16)
                    val fragmentChanged = composer.changedInstance(fragment)
                    var onClick = composer.rememberedValue()
                    if (fragmentChanged || onClick === Composer.Empty) {
                        onClick = LandingPageAction(fragment, 6)
                        composer.updateRememberedValue(onClick)
                    }
                    Errors.Content(modifier, viewModel, onClick as () -> Unit, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
