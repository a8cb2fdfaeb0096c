/*
 * Packs six composable bodies behind one Function3, chosen by kind. Kind 0 emits a Box whose child
 * follows a loading, loaded or failed ContentState, and kind 1 draws a progress bar or an
 * animation. Kind 2 lists reward cards wired to view-model callbacks, kind 3 shows a banner, kind
 * 4 places an opt-in toggle between spacers, and any other kind builds a scrollable Modifier. p1
 * is the item argument, p2 the Composer and p3 the changed mask, while target and callback are
 * cast differently per kind. Kinds 0 to 4 return Unit and the last returns the Modifier.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import com.bellavia.ordering.ui.fragment.quickrewards.QuickRewardsFragment
import kotlin.reflect.KFunction

/**
 * target and callback are untyped, and each branch casts them to what it expects, so a kind paired
 * with objects of other types throws ClassCastException inside invoke.
 */
class QuickRewardsLambda(
    val kind: Int,
    val target: Any?,
    val callback: Any?,
    val enabled: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the scroll variant. Kind 5 has no case of its own, so it falls to the else branch,
     * which reads target as the scroll state and callback as the interaction source.
     */
    constructor(
        target: ScrollOffsetState2,
        enabled: Boolean,
        interactionSource: InteractionTracker,
    ) : this(5, target, interactionSource, enabled)

    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val emptyModifier = Modifier
        // rememberedValue returns this sentinel for a slot never written, and every cache below
        // treats it as a miss and fills the slot.
        val EMPTY = Composer.Empty

        when (kind) {
            0 -> {
                val content = target as BoxContentLambda
                val fallback = callback as Function2<Any?, Any?, Any?>
                val targetState = p1 as ContentState
                var changed = p3 as Int
                // When the caller left the first parameter's bits unresolved, the state is
                // compared with the stored one: 4 marks it changed, 2 marks it unchanged.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(targetState)) 4 else 2)
                }
                // The body is skipped only when the masked bits equal 18 and the composer is
                // skipping. For example, p3 = 16 with an unchanged state becomes 18 and can skip,
                // while p3 = 0 becomes 2 and always runs.
                if (((changed and 0x13) != 18 || !composer.skipping)) {
                    // Box layout node emitted inline
                    val measurePolicy: MeasurePolicy =
                        BoxLayout.measurePolicy(AlignmentDefaults.DEFAULT_BOX_ALIGNMENT, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = composer.materialize(emptyModifier)
                    val constructor = ComposeUiNode.Constructor
                    // Nodes can only be emitted under an applier. Without one, invalidApplier is
                    // called and the NullPointerException stops before any node is started.
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    // A node is created only while inserting; on recomposition the existing node
                    // is reused, so the Box keeps its identity.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set writes a property only while inserting or when it differs from
                    // the stored value. All four are set before the child content is emitted.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                    // Each state has its own replace-group key, so switching between loading,
                    // loaded and failed replaces the old child instead of reusing its slots.
                    when (targetState) {
                        is ContentStateLoading -> {
                            composer.startReplaceGroup(2070202779)
                            // The loading view appears only when enabled. Otherwise an empty group
                            // is opened and closed so the group structure still has an entry.
                            if (enabled) {
                                composer.startReplaceGroup(2070251232)
                                LoadingViews.loading(composer, 0)
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(2070311775)
                                composer.endReplaceGroup()
                            }
                            composer.endReplaceGroup()
                        }
                        is ContentStateLoaded -> {
                            composer.startReplaceGroup(2070368846)
                            content.invoke(DefaultBoxScope.INSTANCE, composer, 6)
                            composer.endReplaceGroup()
                        }
                        is ContentStateFailed -> {
                            composer.startReplaceGroup(2070453321)
                            fallback.invoke(composer, 0)
                            composer.endReplaceGroup()
                        }
                        else -> {
                            // Any other ContentState subtype gets an empty group and then throws
                            // NoWhenBranchMatchedException.
                            composer.startReplaceGroup(343873668)
                            composer.endReplaceGroup()
                            throw NoWhenBranchMatchedException()
                        }
                    }
                    // The child emitted above becomes the Box's content because it ran between the
                    // node start and endNode.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val rewardsModel = target as QuickRewardsModel
                val animation = callback as AnimationSource
                val spec = p1 as ProgressSpec
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(spec)) 4 else 2)
                }
                if (((changed and 0x13) != 18 || !composer.skipping)) {
                    // Here enabled chooses the animation: false draws the progress bar sized to
                    // spec.height, and true renders AnimationView instead.
                    if (!enabled) {
                        composer.startReplaceGroup(1629722550)
                        val modifier = SizeModifiers.sized(emptyModifier, spec.height)
                        val progress = spec.progress
                        val modelChanged = composer.changed(rewardsModel)
                        var onClick = composer.rememberedValue()
                        // The click lambda is rebuilt only when rewardsModel changed or the slot
                        // is empty, so the bar receives the same instance across recompositions
                        // otherwise.
                        if (modelChanged || onClick === EMPTY) {
                            onClick = ActionLambda(rewardsModel, 5)
                            composer.updateRememberedValue(onClick)
                        }
                        RewardProgressBar.render(modifier, progress, onClick as Function0<*>, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1629999070)
                        AnimationView.render(
                            animation, null, null, ContentScales.DEFAULT_SCALE, null, 0, true,
                            composer, 12585984, 118,
                        )
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val section = target as RewardsSection
                val fragment = callback as QuickRewardsFragment
                val itemScope = p1 as ItemScope
                val changed = p3 as Int
                // These item bodies do not fill in parameter bits. For example, p3 = 16 can skip
                // when the composer is skipping, while p3 = 17 always runs.
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    if (!enabled) {
                        composer.startReplaceGroup(394002713)
                        val rewards = section.rewards
                        // fragment.viewModel() is queried before each of the four caches, and each
                        // method reference is rebuilt only when changedInstance sees a different
                        // view-model instance.
                        val scanViewModel = fragment.viewModel()
                        val scanChanged = composer.changedInstance(scanViewModel)
                        // rememberedValue reads slots by position. The scan, bag, terms and card
                        // caches must run in this order on every composition, or they would read
                        // each other's values.
                        var scanRef = composer.rememberedValue()
                        if (scanChanged || scanRef === EMPTY) {
                            val ref = scanViewModel::scanInRestaurantSelected
                            composer.updateRememberedValue(ref)
                            scanRef = ref
                        }
                        val onScan = scanRef as KFunction<*>
                        val bagViewModel = fragment.viewModel()
                        val bagChanged = composer.changedInstance(bagViewModel)
                        var bagRef = composer.rememberedValue()
                        if (bagChanged || bagRef === EMPTY) {
                            val ref = bagViewModel::addToBagToggle
                            composer.updateRememberedValue(ref)
                            bagRef = ref
                        }
                        val onAddToBag = bagRef as KFunction<*>
                        val termsViewModel = fragment.viewModel()
                        val termsChanged = composer.changedInstance(termsViewModel)
                        var termsRef = composer.rememberedValue()
                        if (termsChanged || termsRef === EMPTY) {
                            val ref = termsViewModel::rewardTermsSelected
                            composer.updateRememberedValue(ref)
                            termsRef = ref
                        }
                        val onTerms = termsRef as KFunction<*>
                        val cardViewModel = fragment.viewModel()
                        val cardChanged = composer.changedInstance(cardViewModel)
                        var cardRef = composer.rememberedValue()
                        if (cardChanged || cardRef === EMPTY) {
                            val ref = cardViewModel::rewardCardClicked
                            composer.updateRememberedValue(ref)
                            cardRef = ref
                        }
                        // The callbacks are passed in the order card click, scan, add to bag,
                        // terms, each cast from KFunction to a one-argument function.
                        RewardCardList.render(
                            rewards,
                            (cardRef as KFunction<*>) as Function1<Any?, Any?>,
                            onScan as Function1<Any?, Any?>,
                            onAddToBag as Function1<Any?, Any?>,
                            onTerms as Function1<Any?, Any?>,
                            false,
                            composer,
                            0,
                            32,
                        )
                        composer.endReplaceGroup()
                    } else {
                        // When enabled, this item renders nothing but an empty group.
                        composer.startReplaceGroup(394483182)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val bannerProvider = target as Function0<*>
                val fragment = callback as QuickRewardsFragment
                val itemScope = p1 as ItemScope
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    if (!enabled) {
                        composer.startReplaceGroup(1264785438)
                        // The banner is read from the provider on every composition of this item
                        // and is not cached.
                        val banner = bannerProvider.invoke() as BannerContent
                        val fragmentChanged = composer.changedInstance(fragment)
                        var onClick = composer.rememberedValue()
                        // The click handler depends only on the fragment instance, so a new
                        // fragment rebuilds it.
                        if (fragmentChanged || onClick === EMPTY) {
                            onClick = FragmentLambda(fragment, 6)
                            composer.updateRememberedValue(onClick)
                        }
                        Banners.show(banner, onClick as Function0<*>, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1265076621)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val fragment = target as QuickRewardsFragment
                val optInState = callback as OptInUiState
                val itemScope = p1 as ItemScope
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    val spacerModifier = Modifier
                    val topPadding = 28f
                    // The same 28 dp top padding is used for the spacers above and below the
                    // toggle.
                    Spacers.spacer(composer, spacerModifier.padding(top = topPadding.dp))
                    val modifier = SizeModifiers.wrapContent(spacerModifier.fillMaxWidth(1.0f), null, 3)
                    // Non-short-circuit or runs all three changed calls every time. Each call
                    // reads a slot, and skipping one would shift every slot read after it.
                    val toggleChanged = composer.changed(enabled) or composer.changedInstance(fragment) or composer.changed(optInState)
                    var onToggle = composer.rememberedValue()
                    if (toggleChanged || onToggle === EMPTY) {
                        onToggle = ToggleLambda(enabled, fragment, optInState)
                        composer.updateRememberedValue(onToggle)
                    }
                    OptInToggle.content(6, composer, modifier, onToggle as Function0<*>, enabled)
                    Spacers.spacer(composer, spacerModifier.padding(top = topPadding.dp))
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Kind 5 and any other kind outside 0 to 4 land here. Unlike the other branches,
                // this one wraps its work in a replace group and returns a Modifier.
                val scrollState = target as ScrollOffsetState2
                val orientationState = scrollState.orientation
                val interactionSource = callback as InteractionTracker
                val modifier = p1 as Modifier
                composer.startReplaceGroup(-2137546592)
                val isRtl = composer.consume(CompositionLocals.LAYOUT_DIRECTION) == LayoutDir.Rtl
                // Scrolling is reversed unless the axis is horizontal in a right-to-left layout.
                // Vertical gives true, horizontal left-to-right gives true, and horizontal
                // right-to-left gives false.
                val reverseScrolling = (orientationState.value as ScrollAxis) == ScrollAxis.Vertical || !isRtl

                val stateChanged = composer.changed(scrollState)
                var onDelta = composer.rememberedValue()
                // The delta callback is rebuilt whenever scrollState changes.
                if (stateChanged || onDelta === EMPTY) {
                    onDelta = ScrollDeltaLambda(scrollState, 12)
                    composer.updateRememberedValue(onDelta)
                }
                val deltaHandler = androidx.compose.runtime.d.k(onDelta as Function1<*, *>, composer)
                var deltaStateValue = composer.rememberedValue()
                // This slot has no key, so DeltaScrollState is created on the first composition
                // and never rebuilt; it keeps the deltaHandler from that first pass.
                if (deltaStateValue === EMPTY) {
                    val delta = StateLambda(deltaHandler, 12)
                    val state = DeltaScrollState(delta)
                    composer.updateRememberedValue(state)
                    deltaStateValue = state
                }
                val deltaState = deltaStateValue as ScrollDeltaState
                // Both changed calls always run, and the adapter is rebuilt when either the delta
                // state or the scroll state changed.
                val adapterChanged = composer.changed(deltaState) or composer.changed(scrollState)
                var adapterValue = composer.rememberedValue()
                if (adapterChanged || adapterValue === EMPTY) {
                    adapterValue = ScrollStateAdapter(deltaState, scrollState)
                    composer.updateRememberedValue(adapterValue)
                }
                val scrollAdapter = adapterValue as ScrollStateAdapter
                val orientation = orientationState.value as ScrollAxis
                // Delta tracking is enabled only when this lambda is enabled and the maximum
                // offset is nonzero, that is when the content overflows.
                val enableScrollDeltaTracking = enabled && scrollState.viewportSize.current() != 0.0f

                val result = ScrollModifiers.scrollable(
                    Modifier,
                    scrollAdapter,
                    orientation,
                    enableScrollDeltaTracking,
                    reverseScrolling,
                    interactionSource,
                    160,
                )
                // The replace group must close before the early return, or the composer's group
                // nesting would stay open.
                composer.endReplaceGroup()
                return result
            }
        }

        return Unit
    }
}
