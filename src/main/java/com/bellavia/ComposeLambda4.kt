/*
 * Implements one three-argument function object whose integer kind picks the body that runs. Most
 * bodies are composable content for rewards, university, landing, order and leaderboard screens;
 * the rest are plain callbacks for errors, locks, route building, text selection and order events.
 * Composable bodies take the composer as the second argument and the change bits as the third.
 * They skip when Compose reports nothing changed; otherwise they build layout nodes through the
 * composer or call shared composables. Kind 27 fills a remembered size cache and wraps it in a new
 * instance of this class, which then runs the measuring body for every kind above 27.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package com.bellavia

import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.foundation.layout.LayoutWeightElement as WeightModifier
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString

import com.bellavia.data.network.model.leaderboards.Milestone
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryFragment
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryViewModel
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType
import com.bellavia.ordering.ui.fragment.rewardswallet.MyRewardsFragment
import com.bellavia.ordering.ui.fragment.university.BenefitsStaticFragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import androidx.compose.ui.platform.testTag

/**
 * Shared three-argument lambda. [kind] selects the body that [invoke] runs and
 * [captured] is the value that body closes over.
 */
@Suppress("UNCHECKED_CAST")
class ComposeLambda4 : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Chooses the branch of invoke; every value above 27 lands in the final else branch, which
     * measures against a MinSizeCache.
     */
    @JvmField
    val kind: Int

    /**
     * Object the chosen body closes over. Each branch casts it to the one type it expects, so
     * pairing a kind with the wrong captured type fails with a ClassCastException when invoked.
     */
    @JvmField
    val captured: Any?

    constructor(kind: Int, captured: Any?, @Suppress("UNUSED_PARAMETER") marker: Any?) {
        // The third constructor argument is accepted and dropped; only kind and captured are
        // stored.
        this.kind = kind
        this.captured = captured
    }

    /**
     * Same result as the other constructor with the argument order swapped; textFieldMinSize uses
     * this form to build the kind-28 measurer.
     */
    constructor(captured: Any?, kind: Int) {
        this.kind = kind
        this.captured = captured
    }

    // "Add promo code" action in the rewards top app bar.
    private fun rewardsTopBarAction(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val fragment = captured as MyRewardsFragment
        val composer = composerArg as Composer
        val changed = changedArg as Int
        // Skips only when the masked bits equal 16 (bit 0 clear, bit 4 set) and the composer says
        // it may skip; any other bit pattern recomposes the button.
        if ((changed and 0x11) != 16 || !composer.skipping) {
            val label = StringResources.string(composer, com.bellavia.ordering.R.string.add_promo_code).uppercase()
            // The click lambda lives in a remembered slot and is rebuilt only when a different
            // fragment instance arrives. A new lambda on each recomposition would hand clickable a
            // changed argument every time.
            val invalid = composer.changedInstance(fragment)
            var remembered = composer.rememberedValue()
            if (invalid || remembered === Composer.Empty) {
                remembered = RewardsAction(fragment, 2)
                composer.updateRememberedValue(remembered)
            }
            val onClick = remembered as Function0<Unit>
            // The label is tapped through the clickable modifier, padded by 8 and tagged for
            // tests; its style is the shared button style copied with a 13sp size.
            TextComposables.text(
                label,
                PaddingModifiers.paddingDefault(Modifier.clickable(onClick = onClick as () -> Unit), 8f, 0.0f, 2).testTag(TestTags.tagOf(AddPromoCodeTag.instance)),
                0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                TextStyleData.copyOf(
                    TextStyles.button, 0L, TextUnits.sp(13), null, null, 0L, null, null, null, 0, 0L, null, null,
                    16773117
                ),
                composer, 0, 0, 131068
            )
        } else {
            // Leaves the previously composed text and click handler in place untouched.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    // Screen content laid out inside the scaffold's padding.
    private fun paddedScreenContent(paddingArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val host = captured as ScreenHost
        val padding = paddingArg as InsetValues
        val composer = composerArg as Composer
        var changed = changedArg as Int
        // When bits 1 and 2 are both clear, the caller did not report the padding's state, so this
        // call compares it itself: 4 marks it changed, 2 unchanged.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(padding)) 4 else 2)
        }
        // Mask 0x13 keeps the force bit, the padding bit and bit 4; only the pattern 18 (padding
        // unchanged, bit 4 set, no force) allows skipping.
        if ((changed and 0x13) != 18 || !composer.skipping) {
            // The scaffold's inset values become padding on the content, so content never sits
            // under bars the scaffold reserved.
            val modifier = PaddingModifiers.paddingValues(Modifier, padding)
            val invalid = composer.changedInstance(host)
            var remembered = composer.rememberedValue()
            // The screen action is keyed on the host instance, so a new host gets a new lambda and
            // an unchanged host keeps the remembered one.
            if (invalid || remembered === Composer.Empty) {
                remembered = ScreenAction(host, 1)
                composer.updateRememberedValue(remembered)
            }
            ScreenComposables.content(0, composer, modifier, remembered as Function0<Unit>)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    // Required arguments become path segments, optional and collection ones query parameters.
    private fun appendRouteArgument(indexArg: Any?, nameArg: Any?, typeArg: Any?): Any {
        // Mutates the captured builder in place; calls for successive arguments accumulate into
        // its path and query parameters in call order.
        val builder = captured as RouteBuilder
        val index = indexArg as Int
        val argName = nameArg as String
        val navType = typeArg as NavType
        // Collection types always go to the query, whatever the descriptor says. Other types go to
        // the path only when the serializer descriptor marks the element at this index as not
        // optional.
        val paramKind = if (navType !is CollectionNavType &&
            !(builder.serializer as RouteSerializer).descriptor().isElementOptional(index)
        ) ParamKind.PATH else ParamKind.QUERY
        when (paramKind) {
            ParamKind.PATH -> {
                // For a required argument named id on a path of "/home", the path becomes
                // "/home/{id}".
                val segment = TextWrapping.surround('}', "{", argName)
                builder.path = (builder.path as String) + "/" + segment
            }
            // The query value is the same braced placeholder, so an optional "sort" adds the
            // parameter sort={sort}.
            ParamKind.QUERY -> builder.addQueryParam(argName, "{$argName}")
        }
        return Unit
    }

    /**
     * Builds the magnifier modifier for a text field. It keeps three remembered slots inside one
     * replace group: a size state, a centre lambda and a size callback, each reused until its key
     * changes.
     */
    private fun textFieldMagnifier(modifierArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val manager = captured as SelectionManager
        val modifier = modifierArg as Modifier
        val composer = composerArg as Composer
        composer.startReplaceGroup(1980580247)
        val density = composer.consume(LocalDensity)
        var rememberedSize = composer.rememberedValue()
        val empty = Composer.Empty
        // The size state starts at packed size 0 and is created once; no key is checked, so it
        // survives manager and density changes.
        if (rememberedSize === empty) {
            rememberedSize = androidx.compose.runtime.mutableStateOf(PackedSize(0L))
            composer.updateRememberedValue(rememberedSize)
        }
        val sizeState = rememberedSize as MutableStateValue
        val managerChanged = composer.changedInstance(manager)
        var rememberedCenter = composer.rememberedValue()
        // The centre lambda reads the selection manager and the shared size state, so it is
        // rebuilt whenever a different manager instance arrives.
        if (managerChanged || rememberedCenter === empty) {
            rememberedCenter = CapturedPairLambda(15, manager, sizeState)
            composer.updateRememberedValue(rememberedCenter)
        }
        val sourceCenter = rememberedCenter as Function0<Any?>
        val densityChanged = composer.changed(density)
        var rememberedCallback = composer.rememberedValue()
        // Density is the key here because the callback converts the reported size with it into the
        // shared size state.
        if (densityChanged || rememberedCallback === empty) {
            rememberedCallback = MagnifierSizeCallback(density, sizeState, 0)
            composer.updateRememberedValue(rememberedCallback)
        }
        val onSizeChanged = rememberedCallback as Function1<Any?, Unit>
        val magnifierSpec = MagnifierDefaults.spec
        // Appends the magnifier element to the incoming modifier; the centre lambda and size
        // callback both work through the same sizeState created above.
        val result = ModifierOps.chain(modifier, MagnifierElement(1, sourceCenter, onSizeChanged))
        // Closes the group opened at the top; every path through this method must reach it, or the
        // slot table stays unbalanced.
        composer.endReplaceGroup()
        return result
    }

    // Keeps the field at least as large as one line of default text in the given style.
    private fun textFieldMinSize(modifierArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val style = captured as TextStyleData
        val composer = composerArg as Composer
        composer.startReplaceGroup(1582736677)
        val density = composer.consume(LocalDensity)
        val fontResolver = composer.consume(LocalFontFamilyResolver)
        val direction = composer.consume(LocalLayoutDirection)
        // Layout direction is compared by ordinal, so flipping between left-to-right and
        // right-to-left triggers a fresh resolution of the style's defaults.
        val styleChanged = composer.changed(style) or composer.changed(direction.ordinal)
        var rememberedStyle = composer.rememberedValue()
        val empty = Composer.Empty
        if (styleChanged || rememberedStyle === empty) {
            rememberedStyle = TextStyleResolver.resolveDefaults(style, direction)
            composer.updateRememberedValue(rememberedStyle)
        }
        val resolvedStyle = rememberedStyle as TextStyleData
        // The typeface is resolved again when the font resolver or the resolved style changes; the
        // result is a state holder whose value can change later without another resolve call.
        val typefaceChanged = composer.changed(fontResolver) or composer.changed(resolvedStyle)
        var rememberedTypeface = composer.rememberedValue()
        if (typefaceChanged || rememberedTypeface === empty) {
            val spanStyle = resolvedStyle.spanStyle
            val fontFamily = spanStyle.fontFamily
            val fontWeight = spanStyle.fontWeight ?: FontWeightValue.normal
            val fontStyle = spanStyle.fontStyle?.value ?: 0
            // Missing style, weight and synthesis fall back to fixed defaults, so resolve always
            // receives non-null arguments.
            val fontSynthesis = spanStyle.fontSynthesis?.value ?: 65535
            rememberedTypeface = (fontResolver as FontResolverImpl).resolve(fontFamily, fontWeight, fontStyle, fontSynthesis)
            composer.updateRememberedValue(rememberedTypeface)
        }
        val typeface = rememberedTypeface as StateValue
        var rememberedCache = composer.rememberedValue()
        // Created only on the first composition: the cache records the inputs it was computed from
        // and the minimum size measured for one line of default text.
        if (rememberedCache === empty) {
            val initialTypeface = typeface.value
            val cache = MinSizeCache()
            rememberedCache = cache
            cache.direction = direction
            cache.density = density
            cache.fontResolver = fontResolver
            cache.style = style
            cache.typeface = initialTypeface
            cache.minSize = TextMeasureHelpers.defaultTextSize(style, density, fontResolver)
            composer.updateRememberedValue(rememberedCache)
        }
        val sizeCache = rememberedCache as MinSizeCache
        // Reading typeface.value during composition ties this refresh to the current value of the
        // resolved typeface state.
        val currentTypeface = typeface.value
        // Refreshes the cache in place whenever any recorded input differs, recomputing minSize
        // from the resolved style. Because the cache object keeps its identity, the measure lambda
        // below keeps seeing current values.
        if (direction != sizeCache.direction || density != sizeCache.density ||
            fontResolver != sizeCache.fontResolver || resolvedStyle != sizeCache.style ||
            currentTypeface != sizeCache.typeface
        ) {
            sizeCache.direction = direction
            sizeCache.density = density
            sizeCache.fontResolver = fontResolver
            sizeCache.style = resolvedStyle
            sizeCache.typeface = currentTypeface
            sizeCache.minSize = TextMeasureHelpers.defaultTextSize(resolvedStyle, density, fontResolver)
        }
        // The cache instance never changes after creation, so in practice the measurer is built
        // once and reads the cache's fields on each measure.
        val cacheChanged = composer.changedInstance(sizeCache)
        var rememberedMeasure = composer.rememberedValue()
        if (cacheChanged || rememberedMeasure === empty) {
            rememberedMeasure = ComposeLambda4(sizeCache, 28)
            composer.updateRememberedValue(rememberedMeasure)
        }
        val measure = rememberedMeasure as Function3<Any?, Any?, Any?, Any?>
        // The layout modifier runs the kind-28 body from this class, which clamps the cached
        // minimum size into the incoming constraints.
        val result = LayoutModifiers.layout(Modifier, measure)
        composer.endReplaceGroup()
        return result
    }

    /**
     * Arguments are untyped. Composable kinds read the composer from p2 and change bits from p3;
     * kinds 3, 9, 10, 20, 22, 24, 25 and 28 use the arguments as plain data.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val empty = Composer.Empty
        val root = Modifier
        return when (kind) {
            // University rewards card.
            0 -> {
                // Builds a box with a cropped card background holding a column tilted by -2
                // degrees. The column holds a three-cell row, a spacer, then the headline and
                // subheadline.
                val info = captured as UniversityCardInfo
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    val cardBackground = PainterResources.painter(com.bellavia.ordering.R.drawable.card_bg, 6, composer)
                    val cardRoot = Modifier
                    val backgroundModifier =
                        ImageComposables.paint(cardRoot, cardBackground, null, ContentScales.crop, 0.0f, null, 54)
                    val boxPolicy = BoxLayouts.measurePolicy(Alignment.TopStart, false)
                    val boxKeyHash = composer.compositeKeyHashCode.hashCode()
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxModifier = composer.materialize(backgroundModifier)
                    val factory = ComposeUiNode.Constructor
                    // Node creation needs an applier. With none, invalidApplier is called and a
                    // NullPointerException ends the composition before any node is touched.
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    // A new node is created on first insertion; on recomposition the existing node
                    // at this position is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // Each Updater.set writes only when inserting or when the value differs from
                    // the remembered one, so an unchanged policy, local map, key or modifier costs
                    // no node update.
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocalMap)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(boxKeyHash, setKeyHash)
                    // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(boxModifier, setModifier)
                    // matchParent makes the column take the box's size, and the rotation tilts the
                    // entire column, text included.
                    val columnModifier = MiscComposables.rotate(BoxScopeImpl.instance.matchParent(), -2.0f)
                    val centerHorizontally = Alignment.CenterHorizontally
                    val columnPolicy = ColumnLayouts.measurePolicy(Arrangement.Center, centerHorizontally, composer, 54)
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(columnKeyHash, setKeyHash)
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    val rowModifier =
                        PaddingModifiers.paddingDefault(SizeModifiers.wrapContent(cardRoot, null, 3), 24f, 0.0f, 2)
                    val centerVertically = Alignment.CenterVertically
                    val rowPolicy = RowLayouts.measurePolicy(Arrangement.Start, centerVertically, composer, 48)
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(rowModifier)
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(rowKeyHash, setKeyHash)
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                    // Outer group around building the styled string; it closes after build, before
                    // the text is emitted.
                    composer.startReplaceGroup(-901091480)
                    val builder = StyledTextBuilder()
                    composer.startReplaceGroup(-901090265)
                    val typography = ThemeLocals.typography
                    val labelStyleIndex = builder.pushStyle(composer.consume(typography).overline.spanStyle)
                    // pushStyle and pop are paired in try/finally, so the style stack stays
                    // balanced even if the string lookup throws.
                    try {
                        val label = StringResources.string(composer, com.bellavia.ordering.R.string.class_of_year)
                            .uppercase()
                        builder.appendText(label)
                    } finally {
                        builder.pop(labelStyleIndex)
                    }
                    composer.endReplaceGroup()
                    // The newline puts the class-year label and the year itself on separate lines
                    // in one text.
                    builder.append('\n')
                    val yearStyleIndex = builder.pushStyle(composer.consume(typography).title.spanStyle)
                    try {
                        builder.appendText(info.classYear)
                    } finally {
                        builder.pop(yearStyleIndex)
                    }
                    val classYearText = builder.build()
                    composer.endReplaceGroup()
                    val classYearStyle = composer.consume(typography).overline
                    val rowScope = RowScopeImpl.instance
                    // The year text, logo and badge each get weight 1 with fill, so the row splits
                    // its width into three equal cells.
                    TextComposables.annotatedText(
                        classYearText,
                        TestTags.tagged(
                            (rowScope.weight(cardRoot, 1.0f, true)).fillMaxWidth(1.0f),
                            ClassYearTag.instance, composer, 48
                        ),
                        0L, 0L, 0L, TextAlignValue(3), 0L, 0, false, 0, 0, null, null, classYearStyle,
                        composer, 0, 0, 261116
                    )
                    // The logo is 85dp square and rotated 3 degrees inside its weighted cell.
                    ImageComposables.image(
                        PainterResources.painter(
                            com.bellavia.ordering.R.drawable.university_rewards_exchange_home_logo, 6, composer
                        ),
                        null,
                        TestTags.tagged(
                            MiscComposables.rotate(rowScope.weight(cardRoot.size(Dp(85f)), 1.0f, true), 3.0f),
                            UniversityLogoTag.instance, composer, 48
                        ),
                        null, null, 0.0f, null, composer, 56, 120
                    )
                    ImageComposables.image(
                        PainterResources.painter(com.bellavia.ordering.R.drawable.chipotle_verified_bug, 6, composer),
                        null,
                        TestTags.tagged(
                            (rowScope.weight(cardRoot, 1.0f, true)).fillMaxWidth(1.0f),
                            VerifiedBadgeTag.instance, composer, 48
                        ),
                        null, null, 0.0f, null, composer, 56, 120
                    )
                    // Closes the row; the next two endNode calls close the column and then the
                    // box, in reverse order of opening.
                    composer.endNode()
                    Spacers.spacer(composer, cardRoot.height(Dp(10f)))
                    val headline = info.headline
                    val headlineStyle = composer.consume(typography).body
                    val textColor = AppColors.cardText
                    var headlineSemantics = composer.rememberedValue()
                    // The semantics lambda is remembered with no key, so it is created once and
                    // reused for every recomposition.
                    if (headlineSemantics === empty) {
                        headlineSemantics = SemanticsLambda(7)
                        composer.updateRememberedValue(headlineSemantics)
                    }
                    // Semantics are applied before the horizontal padding of 16 in the modifier
                    // chain.
                    val headlineModifier =
                        SemanticsModifiers.semantics(cardRoot, false, headlineSemantics as Function1<Any?, Unit>)
                    val horizontalPadding = 16f
                    TextComposables.text(
                        headline, PaddingModifiers.paddingDefault(headlineModifier, horizontalPadding, 0.0f, 2),
                        textColor, 0L, null, 0L, TextAlignValue(3), 0L, 0, false, 0, 0, null, headlineStyle,
                        composer, 0, 0, 130040
                    )
                    val subheadline = info.subheadline
                    val subheadlineStyle = composer.consume(typography).body
                    var subheadlineSemantics = composer.rememberedValue()
                    // Separate slot from the headline's lambda; the two rememberedValue calls must
                    // stay in this order to read back their own values.
                    if (subheadlineSemantics === empty) {
                        subheadlineSemantics = SemanticsLambda(9)
                        composer.updateRememberedValue(subheadlineSemantics)
                    }
                    TextComposables.text(
                        subheadline,
                        PaddingModifiers.paddingDefault(
                            SemanticsModifiers.semantics(cardRoot, false, subheadlineSemantics as Function1<Any?, Unit>),
                            horizontalPadding, 0.0f, 2
                        ),
                        textColor, 0L, null, 0L, TextAlignValue(3), 0L, 0, false, 0, 0, null, subheadlineStyle,
                        composer, 0, 0, 130040
                    )
                    composer.endNode()
                    // Final close of the box opened at the top of this branch.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val holder = captured as ContentHolder
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    // Forwards the holder's content to the shared item composable; no node is
                    // built here.
                    TagModifiers.itemContent(null, holder.content, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val fragment = captured as BenefitsStaticFragment
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    // Both actions are keyed on the same fragment, yet each reads its own
                    // remembered slot, so the first and second remembers must keep this order.
                    val firstChanged = composer.changedInstance(fragment)
                    var firstAction = composer.rememberedValue()
                    if (firstChanged || firstAction === empty) {
                        firstAction = BenefitsAction(fragment, 0)
                        composer.updateRememberedValue(firstAction)
                    }
                    val onFirst = firstAction as Function0<Unit>
                    val secondChanged = composer.changedInstance(fragment)
                    var secondAction = composer.rememberedValue()
                    if (secondChanged || secondAction === empty) {
                        secondAction = BenefitsAction(fragment, 1)
                        composer.updateRememberedValue(secondAction)
                    }
                    // The two actions become the content's two callbacks, in the same order as
                    // they were remembered.
                    SharedComposables.benefitsContent(onFirst, secondAction as Function0<Unit>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                // Plain callback: p1 must be a Throwable and is handed unchanged to the captured
                // callback; p2 and p3 are ignored.
                val callback = captured as ExceptionCallback
                val error = p1 as Throwable
                callback.invoke(error)
                Unit
            }
            4 -> {
                // Reads the landing state's value during composition, so a new value recomposes
                // this section with its new items.
                val landingState = captured as MutableStateValue
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    LandingComposables.section(
                        6, composer, SpacerHelpers.spacedFullWidth(root, 20f, composer, root, 1.0f),
                        (landingState.value as LandingUiState).items
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                val section = captured as LandingSectionData
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    // Passes the captured section's content straight to the shared landing
                    // section.
                    SharedComposables.landingSection(0, composer, null, section.content)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val header = captured as HeaderItem
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    // Renders the header item's value with the shared section header.
                    PaddingModifiers.sectionHeader(header.value, 0, composer, null)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                val expanded = captured as StateValue
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    val gap: Float
                    // Each branch opens a replace group with its own key, so when the expanded
                    // flag flips, the composer swaps the group rather than matching slots across
                    // branches.
                    if (expanded.value as Boolean) {
                        composer.startReplaceGroup(-2119574046)
                        // Spacing comes from the theme, so the gap follows theme values rather
                        // than a fixed dp.
                        gap = composer.consume(ThemeLocals.spacing).values.large
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-2119505691)
                        gap = composer.consume(ThemeLocals.spacing).values.small
                        composer.endReplaceGroup()
                    }
                    Spacers.spacer(composer, root.height(Dp(gap)))
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                // Unlike most kinds, this body has no skip check and recomposes the message every
                // time it is invoked.
                val message = captured as AnnotatedString
                val composer = p2 as Composer
                val padding = 12f
                // 12 of padding on three sides and a test tag identify the animated message.
                val modifier = PaddingModifiers.paddingEachDefault(Modifier, padding, 0.0f, padding, padding, 2).testTag(TestTags.tagOf(AnimatedMessageTag.instance))
                // The caption style passes through the emphasis helper before the text is drawn.
                val style = StyleHelpers.emphasized(composer.consume(ThemeLocals.typography).caption)
                TextComposables.annotatedText(
                    message, modifier, 0L, 0L, 0L, TextAlignValue(5), 0L, 0, false, 0, 0, null, null, style,
                    composer, 0, 0, 261116
                )
                Unit
            }
            // Selection request from accessibility; returns whether the selection was applied.
            9 -> {
                // p1 and p2 are the requested start and end, p3 whether they are already in
                // original-text coordinates; the result is a Boolean rather than Unit.
                val node = captured as TextFieldSemanticsNode
                var start = p1 as Int
                var end = p2 as Int
                val relativeToOriginal = p3 as Boolean
                // Offsets in transformed text, such as with visual formatting, are mapped back to
                // the underlying text before comparison.
                if (!relativeToOriginal) {
                    start = node.offsetMapping.transformedToOriginal(start)
                }
                if (!relativeToOriginal) {
                    end = node.offsetMapping.transformedToOriginal(end)
                }
                val applied: Boolean
                if (node.enabled) {
                    val selection = node.value.selection
                    // The current selection is packed with start in the high 32 bits and end in
                    // the low 32. A request that equals it returns false and changes nothing:
                    // selection (3 shl 32) or 7 against a request of 3, 7.
                    if (start != (selection shr 32).toInt() || end != (selection and 0xffffffffL).toInt()) {
                        // Both ends must lie from 0 up to the text length inclusive; with text
                        // "abc", a request of 1 to 3 passes and 2 to 4 fails.
                        if (Math.min(start, end) >= 0 &&
                            Math.max(start, end) <= node.value.annotatedString.text.length
                        ) {
                            // A non-empty range given in transformed coordinates enters selection
                            // mode. Otherwise the toolbar is hidden and handles cleared before the
                            // new range is applied.
                            if (!relativeToOriginal && start != end) {
                                node.selectionManager.enterSelectionMode(true)
                            } else {
                                val manager = node.selectionManager
                                manager.setToolbarVisible(false)
                                manager.setHandleState(SelectionHandleState.None)
                            }
                            // The range is applied only by sending a new value through
                            // onValueChange; the text is kept and the range set to start..end.
                            node.callbacks.onValueChange.invoke(
                                FieldValue(node.value.annotatedString, MiscComposables.textRange(start, end), null)
                            )
                            applied = true
                        } else {
                            // An out-of-range request also hides the toolbar and clears the
                            // handles, then reports that nothing was applied.
                            val manager = node.selectionManager
                            manager.setToolbarVisible(false)
                            manager.setHandleState(SelectionHandleState.None)
                            applied = false
                        }
                    } else {
                        applied = false
                    }
                } else {
                    // A disabled field refuses every selection request.
                    applied = false
                }
                applied
            }
            10 -> {
                val handler = captured as TextChangeHandler
                // Only the Int in p2 is used; it is forwarded to the handler's counter, and p1 and
                // p3 are ignored.
                val value = p2 as Int
                handler.counter.update(value)
                Unit
            }
            11 -> {
                val content = captured as ComposableContent
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    // Runs the captured composable with no extra change bits, so it decides its
                    // own skipping.
                    content.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                val composer = p2 as Composer
                // Not a skipping body: it returns the remembered instance instead of Unit, inside
                // its own replace group.
                composer.startReplaceGroup(-353972293)
                composer.startReplaceGroup(1257603829)
                composer.endReplaceGroup()
                // A new instance replaces the remembered one whenever the current key changes; the
                // same key keeps the same instance across recompositions.
                val keyChanged = composer.changed(InstanceKeys.current)
                var remembered = composer.rememberedValue()
                if (keyChanged || remembered === empty) {
                    remembered = ComposedInstance()
                    composer.updateRememberedValue(remembered)
                }
                val instance = remembered as ComposedInstance
                composer.endReplaceGroup()
                instance
            }
            13 -> {
                val item = captured as LeaderboardHeaderItem
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    // The header gets padding of 20 and 10 and shows the item's three values in
                    // order.
                    LeaderboardComposables.header(
                        PaddingModifiers.padding(root, 20f, 10f), item.primary, item.secondary, item.tertiary,
                        composer, 6
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            14 -> {
                val item = captured as LeaderboardNoticeItem
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    val horizontal = 20f
                    // Padding of 20 on both sides, 10 above and 26 below sets the notice apart
                    // from the next item.
                    MiscComposables.notice(
                        PaddingModifiers.paddingEach(root, horizontal, 10f, horizontal, 26f), item.message, composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            15 -> {
                val item = captured as LeaderboardPanelsItem
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    val modifier = PaddingModifiers.padding(root, 20f, 10f)
                    // SpaceBetween with top alignment puts the two panels at the row's ends.
                    val rowPolicy = RowLayouts.measurePolicy(Arrangement.SpaceBetween, Alignment.Top, composer, 6)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    if (!(1.0f > 0.0)) {
                        Preconditions.illegalArgument("invalid weight; must be greater than zero")
                    }
                    // Each panel gets weight 1 with fill, so the left and right panels split
                    // equally the width left after the 16dp spacer between them.
                    SharedComposables.leaderboardPanel(
                        0, composer, WeightModifier(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                        item.leftPanel
                    )
                    Spacers.spacer(composer, root.width(Dp(16f)))
                    if (!(1.0f > 0.0)) {
                        Preconditions.illegalArgument("invalid weight; must be greater than zero")
                    }
                    StatComposables.statPanel(
                        0, composer, WeightModifier(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                        item.rightPanel
                    )
                    // Closes the row node opened above; the panels and spacer are its children.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            16 -> {
                val item = captured as LeaderboardSummaryItem
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    val horizontal = 20f
                    val modifier = PaddingModifiers.paddingEach(root, horizontal, 6f, horizontal, 16f)
                    LeaderboardComposables.summary(item.primary, 0, composer, modifier, item.secondary, item.tertiary)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Milestone row: star tinted by achievement, then title, description and detail.
            17 -> {
                val milestone = captured as Milestone
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    // Row node holding the star and a text column; no modifier is added beyond the
                    // root.
                    val rowPolicy = RowLayouts.measurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(root)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocalMap)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(rowKeyHash, setKeyHash)
                    // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                    val starPadding = PaddingModifiers.padding(root, 16f, 18f)
                    val starTag = TestTags.tagOf(MilestoneStarTag.instance)
                    val title = milestone.title
                    val achieved = milestone.achieved
                    // Appending the milestone title to each test tag makes the tags distinct per
                    // milestone in a list.
                    val starModifier = starPadding.testTag(starTag + title)
                    val star = PainterResources.painter(com.bellavia.ordering.R.drawable.ic_leaderboards_star, 6, composer)
                    val tint: TintFilter
                    // Achieved milestones tint the star with the highlight color, others with the
                    // muted color; the title color follows the same flag.
                    if (achieved) {
                        val highlight = AppColors.highlight
                        tint = TintFilter(highlight, 5)
                    } else {
                        val muted = AppColors.muted
                        tint = TintFilter(muted, 5)
                    }
                    ImageComposables.image(star, "star", starModifier, null, null, 0.0f, tint, composer, 56, 56)
                    val textPadding = PaddingModifiers.paddingDefault(root, 0.0f, 8f, 1)
                    // The text column is centred vertically against the star, with 8 of vertical
                    // padding.
                    val columnModifier = RowAlignHelpers.alignVertically(Alignment.CenterVertically, textPadding)
                    val columnPolicy = ColumnLayouts.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(columnKeyHash, setKeyHash)
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    val titleText = milestone.title
                    val titleStyle = TextStyleData.copyOf(
                        TextStyles.titleSmall, if (achieved) AppColors.highlight else AppColors.primaryText, 0L, null,
                        null, 0L, null, null, null, 0, 0L, null, null, 16777214
                    )
                    TextComposables.text(
                        titleText, root.testTag(TestTags.tagOf(MilestoneTitleTag.instance) + title),
                        0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 131068
                    )
                    val lineGap = 2f
                    // 2dp spacers separate title, description and detail.
                    Spacers.spacer(composer, root.size(Dp(lineGap)))
                    val description = milestone.description
                    val smallStyle = TextStyles.bodySmall
                    val secondaryColor = AppColors.secondaryText
                    // Description and detail share the small body style at 13sp in the secondary
                    // color.
                    val descriptionStyle = TextStyleData.copyOf(
                        smallStyle, secondaryColor, TextUnits.sp(13), null, null, 0L, null, null, null, 0, 0L, null,
                        null, 16777212
                    )
                    TextComposables.text(
                        description,
                        root.testTag(TestTags.tagOf(MilestoneDescriptionTag.instance) + title),
                        0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, descriptionStyle, composer, 0, 0, 131068
                    )
                    Spacers.spacer(composer, root.size(Dp(lineGap)))
                    val detail = milestone.detail
                    val detailStyle = TextStyleData.copyOf(
                        smallStyle, secondaryColor, TextUnits.sp(13), null, null, 0L, null, null, null, 0, 0L, null,
                        null, 16777212
                    )
                    TextComposables.text(
                        detail, root.testTag(TestTags.tagOf(MilestoneDetailTag.instance) + title),
                        0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, detailStyle, composer, 0, 0, 131068
                    )
                    // Closes the text column; the following call closes the row.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Team result card with the team images offset to either side.
            18 -> {
                val team = captured as LeaderboardTeam
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    val isGuac: Int
                    // Only GUAC counts as the guac team; every other team value takes the queso
                    // look and wording.
                    if (team == LeaderboardTeam.GUAC) {
                        isGuac = 1
                    } else {
                        isGuac = 0
                    }
                    val boxModifier = root.fillMaxWidth(1.0f)
                    val topStart = Alignment.TopStart
                    val boxPolicy = BoxLayouts.measurePolicy(topStart, false)
                    val boxKeyHash = composer.compositeKeyHashCode.hashCode()
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxMaterialized = composer.materialize(boxModifier)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocalMap)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(boxKeyHash, setKeyHash)
                    // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
                    // Background branches sit in groups with distinct keys, so switching teams
                    // replaces the background rather than reusing its slots.
                    if (isGuac != 0) {
                        composer.startReplaceGroup(1862362333)
                        MiscComposables.guacBackground(null, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1862419900)
                        MiscComposables.quesoBackground(null, composer, 0)
                        composer.endReplaceGroup()
                    }
                    val columnModifier = (root.fillMaxWidth(1.0f)).fillMaxHeight(1.0f)
                    val centerHorizontally = Alignment.CenterHorizontally
                    val columnPolicy = ColumnLayouts.measurePolicy(Arrangement.Center, centerHorizontally, composer, 54)
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(columnKeyHash, setKeyHash)
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    // Column content: an uppercased heading, a 4dp spacer and a result line
                    // formatted with the team name.
                    val heading = StringResources.string(composer, com.bellavia.ordering.R.string.leaderboard_team)
                        .uppercase()
                    val centered = TextAlignValue(3)
                    val typography = ThemeLocals.typography
                    TextComposables.text(
                        heading, null, 0L, 0L, null, 0L, centered, 0L, 0, false, 0, 0, null,
                        composer.consume(typography).label, composer, 0, 0, 130046
                    )
                    Spacers.spacer(composer, root.height(Dp(4f)))
                    TextComposables.text(
                        StringResources.formatted(
                            com.bellavia.ordering.R.string.leaderboard_team_result,
                            arrayOf<Any?>(if (isGuac != 0) "GUAC" else "QUESO"), composer
                        ),
                        null, 0L, 0L, null, 0L, TextAlignValue(3), 0L, 0, false, 0, 0, null,
                        composer.consume(typography).body, composer, 0, 0, 130046
                    )
                    // Closes the column. The two team images are added afterwards as box children,
                    // so they are drawn above the text.
                    composer.endNode()
                    val imageWidth = 102f
                    // Each image is 102dp wide and full height. The queso image sits at the
                    // top-left shifted 30 outward to the left; the guac image sits at the
                    // top-right shifted 30 outward to the right.
                    val quesoSize = (root.width(Dp(imageWidth))).fillMaxHeight(1.0f)
                    val boxScope = BoxScopeImpl.instance
                    val quesoAligned = boxScope.align(quesoSize, topStart)
                    val shift = 30f
                    val quesoModifier = OffsetModifiers.offset(quesoAligned, -shift, 0.0f, 2)
                    ImageComposables.image(
                        PainterResources.painter(
                            if (isGuac != 0) com.bellavia.ordering.R.drawable.ic_team_queso
                            else com.bellavia.ordering.R.drawable.ic_team_queso_stars,
                            0, composer
                        ),
                        null, quesoModifier, null, null, 0.0f, null, composer, 56, 120
                    )
                    val guacModifier = OffsetModifiers.offset(
                        boxScope.align(
                            (root.width(Dp(imageWidth))).fillMaxHeight(1.0f),
                            Alignment.TopEnd
                        ),
                        shift, 0.0f, 2
                    )
                    ImageComposables.image(
                        PainterResources.painter(
                            if (isGuac != 0) com.bellavia.ordering.R.drawable.ic_team_guac_stars
                            else com.bellavia.ordering.R.drawable.ic_team_guac,
                            0, composer
                        ),
                        null, guacModifier, null, null, 0.0f, null, composer, 56, 120
                    )
                    // Closes the box opened at the top of this branch.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            19 -> {
                val overlay = captured as OverlayContent
                // p1 is the overlay state; its change bits are filled in the same way as the
                // scaffold padding in paddedScreenContent.
                val state = p1 as OverlayState
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(state)) 4 else 2)
                }
                if ((changed and 0x13) != 18 || !composer.skipping) {
                    // Only composable overlays emit content. Any other overlay opens and closes an
                    // empty group, so both cases keep a group at this position.
                    if (overlay is ComposableOverlay) {
                        composer.startReplaceGroup(1944198324)
                        // changed and 0xe passes along only the state's own change bits to the
                        // overlay content.
                        overlay.content.invoke(state, composer, changed and 0xe)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1944281931)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Cancellation: drop the owner and release the lock.
            20 -> {
                val mutex = captured as MutexLock
                // The owner is cleared through its atomic updater before unlock runs, in that
                // order.
                MutexLock.ownerUpdater.set(mutex, null)
                mutex.unlock(null)
                Unit
            }
            // Delegates to the promo code action, which uses p2 and p3 as composer and change
            // bits.
            21 -> rewardsTopBarAction(p1, p2, p3)
            22 -> {
                // p1 is the order text, p2 an optional detail and p3 the card type. All three are
                // wrapped in one action and sent to the fragment's view model.
                val fragment = captured as OrderHistoryFragment
                val order = p1 as String
                val detail = p2 as String?
                val cardType = p3 as OrderHistoryCardType
                val viewModel: OrderHistoryViewModel = fragment.viewModel()
                ViewModelEvents.send(viewModel, OrderCardAction(order, detail, cardType, 26))
                Unit
            }
            // Scaffold content: p1 is the inset padding, p2 the composer and p3 the change bits.
            23 -> paddedScreenContent(p1, p2, p3)
            // Route building: p1 is the argument index, p2 its name and p3 its navigation type.
            24 -> appendRouteArgument(p1, p2, p3)
            25 -> {
                val task = captured as SuspendedTask
                // Releases the captured task; no argument is used.
                task.release()
                Unit
            }
            // Returns a modifier rather than Unit: p1 is the modifier to extend.
            26 -> textFieldMagnifier(p1, p2, p3)
            // Also returns a modifier; p1 is not read, and the layout starts from a fresh
            // Modifier.
            27 -> textFieldMinSize(p1, p2, p3)
            // Measures with the minimum size clamped into the incoming constraints.
            else -> {
                // Measuring body built by textFieldMinSize: p1 is the measure scope, p2 the child
                // and p3 the incoming constraints.
                val sizeCache = captured as MinSizeCache
                val scope = p1 as MeasureScopeRef
                val measurable = p2 as MeasurableRef
                val constraints = p3 as ConstraintsValue
                // minSize packs width in the high 32 bits and height in the low 32. Each axis is
                // clamped into the constraint's own min and max before the child is measured.
                val minSize = sizeCache.minSize
                val packed = constraints.packed
                val minWidth = ConstraintsValue.minWidth(packed)
                val bounds = constraints.packed
                // With minSize width 40 and height 20, and constraints of width 0 to 100 and
                // height 30 to 60, the clamped width is 40 and the clamped height 30.
                val placeable = measurable.measure(
                    ConstraintsValue.copy(
                        packed,
                        (minSize shr 32).toInt().coerceIn(minWidth, ConstraintsValue.maxWidth(bounds)),
                        0,
                        (minSize and 0xffffffffL).toInt()
                            .coerceIn(ConstraintsValue.minHeight(bounds), ConstraintsValue.maxHeight(bounds)),
                        0,
                        10
                    )
                )
                val width = placeable.width
                val height = placeable.height
                // The layout takes exactly the measured child's size with no alignment lines, and
                // the placement lambda places that child.
                val placement = PlacementLambda(placeable, 11)
                scope.layout(width, height, EmptyMaps.empty, placement)
            }
        }
    }
}
