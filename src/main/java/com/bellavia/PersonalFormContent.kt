/*
 * Composes the birthday part of the personal and preferences screen, with the part chosen by
 * constructor argument order. Variant 1 emits a column layout node. It holds a section titled from
 * the birthday string resource, whose content is a variant 0 instance sharing the same pair and
 * fragment, followed by a divider. Variant 0 shows the birthday privacy notice for the list in
 * itemsPair.second. Its callback is remembered in composition and rebuilt only when the fragment
 * instance changes.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import android.content.Context

import androidx.compose.runtime.Composer
import com.bellavia.ColumnPolicies
import androidx.compose.runtime.internal.composableLambda

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.personal.PersonalAndPreferencesFragment

import kotlin.Pair
import androidx.compose.ui.Modifier
import androidx.compose.runtime.invalidApplier

class PersonalFormContent : Function2<Composer, Int, Unit> {
    /**
     * 1 for the (fragment, itemsPair) constructor, 0 for the (itemsPair, fragment) one.
     */
    val variant: Int
    val fragment: PersonalAndPreferencesFragment
    val itemsPair: Pair<*, *>

    constructor(fragment: PersonalAndPreferencesFragment, itemsPair: Pair<*, *>) {
        this.variant = 1
        this.fragment = fragment
        this.itemsPair = itemsPair
    }

    constructor(itemsPair: Pair<*, *>, fragment: PersonalAndPreferencesFragment) {
        this.variant = 0
        this.itemsPair = itemsPair
        this.fragment = fragment
    }

    override fun invoke(composer: Composer, i: Int) {
        when (variant) {
            0 -> {
                // Low two bits equal to 2 with a skipping composer means nothing changed, so the
                // group is skipped and its earlier output kept.
                if (((i and 3) != 2 || !composer.skipping)) {
                    // This cast throws ClassCastException unless the pair's second value is a
                    // List.
                    val items = this.itemsPair.second as List<*>
                    val fragment = this.fragment
                    val changed = composer.changedInstance(fragment)
                    // Composer.Empty means nothing has been remembered yet at this slot, as on
                    // first composition.
                    var callback = composer.rememberedValue()
                    if (changed || callback === Composer.Empty) {
                        callback = PersonalAndPreferencesFragmentLambda(fragment, 0)
                        composer.updateRememberedValue(callback)
                    }

                    SectionComponents.birthdayPrivacyNotice(null, items, callback as () -> Unit, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                if (((i and 3) != 2 || !composer.skipping)) {
                    // Column layout holding the birthday section.
                    val measurePolicy = ColumnPolicies.column(Arrangements.top, Alignments.start, composer, 0)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = composer.materialize(Modifier)
                    val factory = ComposeUiNode.Constructor
                    // A missing applier is reported through invalidApplier before any node work
                    // begins.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // startReusableNode must pair with the endNode below. Between them the node is
                    // created when inserting and reused on recomposition.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Measure policy, locals, key hash and modifier are applied before any
                    // children are composed into the node.
                    NodeUpdater.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    NodeUpdater.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    NodeUpdater.setKeyHash(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
                    NodeUpdater.set(composer, modifier, ComposeUiNode.SetModifier)
                    val birthdayLabel = StringResourceHolder(R.string.birthday_label)
                    val fragment = this.fragment
                    // requireContext throws IllegalStateException if the fragment is not attached.
                    val context: Context = fragment.requireContext()
                    // The section's content is a variant 0 instance, so the privacy notice
                    // composes inside it.
                    SectionComponents.titledSection(
                        null,
                        birthdayLabel.resolve(context),
                        composableLambda(composer, -2095413195, true, PersonalFormContent(this.itemsPair, fragment)),
                        composer,
                        384
                    )
                    SectionComponents.sectionDivider(null, composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
