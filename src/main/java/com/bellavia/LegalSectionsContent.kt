/*
 * Supplies composable content for a privacy and legal area in two variants, chosen by which
 * constructor was used. Variant 1 resolves the section title from resources and places a titled
 * section. The body of that section is a new variant-0 instance with the same items and fragment.
 * Variant 0 emits one privacy row per item, using its resolved title, url and icon and a click
 * handler remembered against the fragment. Both variants skip their body when the caller reports
 * no change and the composer is skipping.
 */
package com.bellavia

import androidx.compose.runtime.Composer
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.personal.PersonalAndPreferencesFragment

class LegalSectionsContent : Function2<Any?, Any?, Any?> {
    // 0 renders the privacy items, 1 renders the titled legal section around them
    @JvmField
    val variant: Int

    @JvmField
    val fragment: PersonalAndPreferencesFragment

    @JvmField
    val items: List<*>

    /**
     * Argument order picks the variant: fragment first gives the outer section (1), and items
     * first gives the inner rows (0).
     */
    constructor(fragment: PersonalAndPreferencesFragment, items: List<*>) {
        variant = 1
        this.fragment = fragment
        this.items = items
    }

    constructor(items: List<*>, fragment: PersonalAndPreferencesFragment) {
        variant = 0
        this.items = items
        this.fragment = fragment
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // The low two bits of changed equal 2 when the inputs are reported unchanged, and
                // only then can the composer skip to the group end.
                if (((changed and 3) != 2 || !composer.skipping)) {
                    for (element in items) {
                        val item = element as PrivacyItemData
                        val title = item.title
                        val fragment = this.fragment
                        val context = fragment.requireContext()
                        val text = title.resolve(context)
                        val url = item.url
                        val iconRes = item.icon
                        // The click handler is rebuilt only when the fragment instance changes or
                        // nothing is stored yet, so recompositions reuse the same lambda.
                        val fragmentChanged = composer.changedInstance(fragment)
                        var onClick = composer.rememberedValue()
                        if (fragmentChanged || onClick === Composer.Empty) {
                            onClick = FragmentActionLambda(fragment, 21)
                            composer.updateRememberedValue(onClick)
                        }
                        // Each row receives the resolved text, the item's url and icon, and the
                        // remembered click handler.
                        PrivacyComponentsKt.privacyItemRow(null, text, url, iconRes, onClick as Function1<*, *>, composer, 0)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if (((changed and 3) != 2 || !composer.skipping)) {
                    val holder = StringResourceHolder(R.string.privacy_and_legal_title)
                    val fragment = this.fragment
                    val context = fragment.requireContext()
                    // The body is wrapped as a composable lambda under a fixed key, with a
                    // variant-0 instance that shares these items and this fragment.
                    SectionComponents.titledSection(
                        null,
                        holder.resolve(context),
                        androidx.compose.runtime.internal.composableLambda(composer, -451617970, true, LegalSectionsContent(items, fragment)),
                        composer,
                        384
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
