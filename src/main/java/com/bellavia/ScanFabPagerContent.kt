/*
 * Draws one page of the scan pager and is called with the pager scope, the page index, the
 * composer and a changed-flags value. The page's item decides which of three optional sections
 * appear: a join-rewards card, a scan fragment in a box node with a member-card logo on top for
 * University users, and a redeem-reward fragment. More than one section can appear on the same
 * page. Each branch, including the empty ones, opens and closes its own keyed replace group so
 * that the slot table stays aligned when a section comes or goes.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.domain.model.scanfab.ScanFabData
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.scanfab.RedeemRewardFragment
import com.bellavia.ordering.ui.fragment.scanfab.ScanFabFragment
import kotlin.Pair
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4
import com.bellavia.ScanCardInfo as ScanResultItem
import androidx.compose.foundation.pager.PagerScope as PagerContentScope
import com.bellavia.CardType2 as ScanCardType
import androidx.core.os.bundleOf
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

class ScanFabPagerContent(
    val pages: List<ScanResultItem>,
    val onScanClick: Function0<Unit>,
    val onRedeemClick: Function0<Unit>,
    val onDismiss: Function0<Unit>,
    val scanViewCount: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * p4 is the changed-flags value and is only cast, never read.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val pagerScope = p1 as PagerContentScope
        val intValue = p2 as Int
        val composer = p3 as Composer
        p4 as Int
        // The index must be a valid position in pages, or the lookup throws.
        val item = pages[intValue]
        val showJoinRewardCard = item.showJoinRewardCard
        val redeemOffer: RewardsExchangeOffers? = item.rewardInfo
        val scanData: ScanFabData? = item.scanInfo
        if (showJoinRewardCard) {
            composer.startReplaceGroup(1631208968)
            JoinRewardCards.joinRewardCard(null, onScanClick, onRedeemClick, onDismiss, composer, 0)
            composer.endReplaceGroup()
        } else {
            // An empty group with a different key keeps the group structure the same whether or
            // not the card is shown.
            composer.startReplaceGroup(1631420388)
            composer.endReplaceGroup()
        }
        val emptyValue = Composer.Empty
        if (scanData != null) {
            composer.startReplaceGroup(1631498570)
            val policy: MeasurePolicy = BoxPolicies.measurePolicy(Alignments.topStart, false)
            val hashCode = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val baseModifier = Modifier
            val modifier: Modifier = composer.materialize(baseModifier)
            val factory = ComposeUiNode.Constructor
            // Composition cannot go on without an applier, so this path always ends in an
            // exception.
            if (composer.applier == null) {
                invalidApplier()
                throw NullPointerException()
            }
            // A new node is created only while inserting; on recomposition the existing node is
            // reused and updated below.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // Sets the measure policy, composition locals, key hash and modifier on the node so
            // that the box lays out its children.
            NodeUpdater.set(composer, policy, ComposeUiNode.SetMeasurePolicy)
            NodeUpdater.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            NodeUpdater.setHash(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
            NodeUpdater.set(composer, modifier, ComposeUiNode.SetModifier)
            val pairs = arrayOf<Pair<String, Any?>>(
                Pair("qr_code_data", scanData),
                Pair("number_of_scan_views", scanViewCount),
                Pair("dont_hide_toolbar", true)
            )
            // Arguments for ScanFabFragment: the scan data, the view count and a flag telling it
            // to keep the toolbar.
            val bundle: Bundle = bundleOf(*pairs)
            val fragmentModifier = PaddingModifiers.padding(SizeModifiers.FILL_MAX_SIZE, 0.0f, 0.0f, 0.0f, 20f, 7)
            // The update function is rebuilt when composer.changed reports the bundle differs from
            // the stored one, or on first composition.
            val changed = composer.changed(bundle)
            var remembered = composer.rememberedValue()
            if (changed || remembered === emptyValue) {
                // Tag 0 selects the scan behaviour; the redeem section below uses 1.
                remembered = ScanPagerFragmentUpdate(0, bundle)
                composer.updateRememberedValue(remembered)
            }
            val onUpdate = remembered as Function1<Any?, Unit>
            composer.startReplaceableGroup(1765406104)
            ComposeInterop.fragmentContainer(
                ScanFabFragment::class.java,
                fragmentModifier,
                ComposeWidgets.rememberFragmentState(composer),
                bundle,
                onUpdate,
                composer,
                48
            )
            composer.endReplaceableGroup()
            // The logo is drawn only for a University user on a member card, and over the
            // fragment, since both sit in the same box.
            if (composer.consume(LocalUserType) == AppUserType.University &&
                scanData.scanFabCardType == ScanCardType.MEMBER_CARD
            ) {
                composer.startReplaceGroup(409562629)
                val logo = PainterResources.load(R.drawable.chipotle_u_logo, 6, composer)
                val description = StringResources.get(composer, R.string.member_card)
                val alignment = Alignment.BottomCenter
                // The logo is placed at the bottom centre of the box, raised by 24dp, with size
                // 80.
                Images.image(
                    logo,
                    description,
                    SizeModifiers.size(
                        with(BoxScopeImpl.SHARED) { baseModifier.align(alignment) }.offset(0.dp, (-24).dp),
                        80f
                    ),
                    null,
                    ContentScales.fit,
                    0.0f,
                    null,
                    composer,
                    24584,
                    104
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(409984508)
                composer.endReplaceGroup()
            }
            // Closes the box node opened by startReusableNode; the two must be paired before the
            // group ends.
            composer.endNode()
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(1632569124)
            composer.endReplaceGroup()
        }
        // Independent of the scan section, so a page can show both fragments.
        if (redeemOffer != null) {
            composer.startReplaceGroup(1632627931)
            val pairs = arrayOf<Pair<String, Any?>>(
                Pair("reward_exchange_offer", redeemOffer),
                Pair("dont_hide_toolbar", true)
            )
            val bundle: Bundle = bundleOf(*pairs)
            val fragmentModifier = PaddingModifiers.padding(SizeModifiers.FILL_MAX_SIZE, 0.0f, 0.0f, 0.0f, 20f, 7)
            val changed = composer.changed(bundle)
            var remembered = composer.rememberedValue()
            if (changed || remembered === emptyValue) {
                remembered = ScanPagerFragmentUpdate(1, bundle)
                composer.updateRememberedValue(remembered)
            }
            val onUpdate = remembered as Function1<Any?, Unit>
            composer.startReplaceableGroup(1765406104)
            ComposeInterop.fragmentContainer(
                RedeemRewardFragment::class.java,
                fragmentModifier,
                ComposeWidgets.rememberFragmentState(composer),
                bundle,
                onUpdate,
                composer,
                48
            )
            composer.endReplaceableGroup()
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(1633036356)
            composer.endReplaceGroup()
        }
        return Unit
    }
}
