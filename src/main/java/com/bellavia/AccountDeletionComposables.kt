/*
 * Draws the account-deletion section of the personal and preferences screen as a Compose function
 * object whose switchId picks what it draws. Any switchId other than 0 draws a titled section with
 * the resolved section title, and builds a nested instance with switchId 0 as the body. switchId 0
 * resolves the body text and button label from string resources, then draws the deletion card with
 * a click action tied to the fragment.
 */
package com.bellavia

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.personal.PersonalAndPreferencesFragment
import com.bellavia.PersonalAndPreferencesFragmentLambda

class AccountDeletionComposables(
    @JvmField val fragment: PersonalAndPreferencesFragment,
    @JvmField val switchId: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        when (switchId) {
            0 -> {
                // Bits 0-1 of changed equal 2 only when the caller reports no changed parameters;
                // if the composer is also skipping, the group is skipped instead of recomposed.
                if ((changed and 3) != 2 || !composer.skipping) {
                    val contentHolder = StringResourceHolder(R.string.account_deletion_content_text, null, null, 30)
                    val contentText = contentHolder.resolve(fragment.requireContext())
                    val labelHolder = StringResourceHolder(R.string.account_deletion_content_cta_label, null, null, 30)
                    val ctaLabel = labelHolder.resolve(fragment.requireContext())
                    // Compares the fragment with the one seen in the last composition; a new
                    // fragment instance forces a fresh click action below.
                    val fragmentChanged = composer.changedInstance(fragment)
                    var onClick = composer.rememberedValue()
                    // Reuses the remembered click action unless the fragment changed or nothing is remembered yet.
                    if (fragmentChanged || onClick === Composer.Empty) {
                        onClick = PersonalAndPreferencesFragmentLambda(fragment, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    AccountDeletionCard.content(null, contentText, ctaLabel, onClick as Function0<Unit>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if ((changed and 3) != 2 || !composer.skipping) {
                    val titleHolder = StringResourceHolder(R.string.account_deletion_section_title, null, null, 30)
                    SectionComponents.titledSection(
                        null,
                        titleHolder.resolve(fragment.requireContext()),
                        composableLambda(composer, -848564717, true, AccountDeletionComposables(fragment, 0)),
                        composer,
                        384
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
