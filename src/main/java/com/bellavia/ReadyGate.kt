/*
 * Gathers unrelated static helpers behind one abstract base type. The Compose functions build an
 * about-extras panel, cards, a school rank table and numbered labels. Each one builds a
 * changed-bit mask from its arguments, skips its body when the composer allows, and stores a
 * restart lambda so it can be recomposed alone. The layout solver starts from verticalSolvingPass
 * or horizontalSolvingPass; these call the center and match-constraint solvers, which call back
 * into the passes one level deeper. The rest are GL/EGL error checks, JSON parsers, reflection and
 * view lookups, and the companion's mutable fields: a cached audio manager, a counter and a marker
 * string.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
package com.bellavia

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle as TextStyleSpec
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.text.style.TextAlign
import android.content.Context
import android.media.AudioManager
import android.opengl.EGL14
import android.opengl.GLES20
import android.opengl.GLU
import android.os.Looper
import android.os.PowerManager
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.TransformationMethod
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import com.bellavia.data.network.model.chipotleuhub.SchoolRank
import com.bellavia.ordering.R
import com.google.android.material.appbar.MaterialToolbar
import java.util.Arrays
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.ui.platform.testTag
import com.google.gson.JsonObject as JsonObjectNode
import androidx.compose.ui.unit.Dp as DpValue

/**
 * Subclasses supply the event, input-filter, transformation-method and state hooks. The only
 * concrete instance member is runInBackground.
 */
abstract class ReadyGate {
    abstract fun handleEvent(value: Any?, continuation: SuspendHandlerLambda): Any?

    abstract fun applyInputFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun wrapTransformationMethod(method: TransformationMethod?): TransformationMethod?

    abstract fun isInitialized(): Boolean

    abstract fun setEnabledState(enabled: Boolean)

    abstract fun setVisibleState(visible: Boolean)

    /**
     * Suspends the caller and runs a SuspendHandlerLambda, built from this gate and value, on
     * Dispatchers.IO. The block's result is returned after execution resumes in the caller's
     * context. As with any withContext call, cancelling the caller cancels the block.
     */
    suspend fun runInBackground(value: Any?): Any? {
        return withContext(Dispatchers.IO, SuspendHandlerLambda(4, this, value, null))
    }

    companion object {
        /**
         * Shared zero-length arrays that callers can return instead of allocating a new empty
         * array. Being empty, they cannot be changed through indexing.
         */
        @JvmField
        val EMPTY_LONGS: LongArray = LongArray(0)

        @JvmField
        val EMPTY_BOOLEANS: BooleanArray = BooleanArray(0)

        @JvmField
        val EMPTY_CONTINUATIONS: Array<Continuation<*>?> = arrayOfNulls<Continuation<*>>(0)

        @JvmField
        var pendingCount: Int = 0

        /**
         * Returns the audio system service. All work runs under the class lock, so concurrent
         * callers are serialized. Callers on the main thread, or on a thread with no Looper, look
         * the service up directly. Callers on any other Looper thread hand the lookup to the
         * shared background executor and block until the latch opens.
         */
        @JvmStatic
        fun getAudioManager(context: Context): AudioManager {
            synchronized(ReadyGate::class.java) {
                val applicationContext = context.applicationContext
                if (applicationContext != null) {
                    audioManager = null
                }
                // A manager already stored in the field is returned without another system lookup.
                val cached = audioManager
                if (cached != null) {
                    return cached
                }
                // myLooper is null on plain threads, so those fall through to the direct lookup
                // below, as the main thread does.
                val looper = Looper.myLooper()
                if (looper != null && looper != Looper.getMainLooper()) {
                    // Load the service on a background thread and wait for it to be stored.
                    val latch = ConditionLatch()
                    // The loader receives the application context and the latch. This thread stays
                    // blocked in blockUntilOpen until the latch is opened.
                    BackgroundExecutors.shared().execute(AudioManagerLoader(8, applicationContext, latch))
                    latch.blockUntilOpen()
                    val loaded = audioManager
                    // The !! requires the loader to have stored audioManager before opening the
                    // latch; otherwise a NullPointerException is thrown here.
                    return loaded!!
                }
                // "audio" is the value of Context.AUDIO_SERVICE. A null or non-AudioManager result
                // makes the non-null cast throw. A successful result is cached for later calls.
                val systemService = applicationContext.getSystemService("audio") as AudioManager
                audioManager = systemService
                return systemService
            }
        }

        /**
         * Nullable and publicly writable, so readers cannot assume the initial text is still
         * stored.
         */
        @JvmField
        var noValueMarker: String? = "bnc_no_value"

        /**
         * Emits a full-width column with these parts: a tagged image; an upper-cased title in the
         * display style; a centered summary in the body style; a divider; a bold "how it works"
         * heading; and three numbered items made by SectionLabel. Spacers of 24, 16 and 8 separate
         * them. The image, title and summary carry test tags so UI tests can find them. Because
         * the modifier field is forced to 6 on entry, only bit 0 of changedFlags and the
         * composer's skipping state decide whether the body runs.
         */
        @JvmStatic
        fun AboutExtrasSection(modifier: Modifier?, composer: Composer, changedFlags: Int) {
            // The integer is the group key that lets the composer match this call's slot data
            // across recompositions. It must stay distinct from the keys of other groups at the
            // same position.
            val restartComposer = composer.startRestartGroup(1718566950)
            // Or-ing 6 fills the modifier's field (bits 1 to 3), so the skip test reduces to bit
            // 0. Example: with changedFlags 0, flags is 6 and flags and 3 is 2, so the body is
            // skipped whenever the composer is skipping.
            val flags = changedFlags or 6
            val resultModifier: Modifier?
            if (((flags and 3) != 2 || !restartComposer.skipping)) {
                val large = 24f
                val root = Modifier
                // The chain is padding, then wrap-content height, then full width. Modifiers apply
                // outermost first, so the padding sits outside the measured content.
                val columnModifier = SizeModifiers.fillMaxWidth(
                    SizeModifiers.wrapContentHeight(PaddingModifiers.paddingSides(root, large, 0.0f, large, large, 2), null, 3),
                    1.0f
                )
                // Children are stacked from the top and centered across the column.
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(
                    Arrangements.VERTICAL_TOP,
                    AlignmentValues.CENTER_HORIZONTALLY,
                    restartComposer,
                    54
                )
                // Key hash, composition locals and the materialized modifier are captured before
                // the node is opened. The setters after it write them onto that node.
                val keyHash = restartComposer.compoundKeyHash
                val localMap = restartComposer.currentCompositionLocalMap
                val materialized = restartComposer.materialize(columnModifier)
                val constructor = ComposeUiNode.Constructor
                // invalidApplier reports a missing applier; the throw makes this branch end
                // without continuing to emit the node.
                if (restartComposer.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                // During first composition (inserting) a new layout node is created; on
                // recomposition the existing one is reused. Each startReusableNode in this file is
                // paired with one endNode, and removing either shifts every later node.
                restartComposer.startReusableNode()
                if (restartComposer.inserting) {
                    restartComposer.createNode(constructor)
                } else {
                    restartComposer.useNode()
                }
                // Measure policy, locals, key hash and modifier are written in this order before
                // any child is emitted.
                NodeUpdater.set(restartComposer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
                NodeUpdater.set(restartComposer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                NodeUpdater.setKeyHash(restartComposer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
                NodeUpdater.set(restartComposer, materialized, ComposeUiNode.SetModifier)
                // The image modifier starts from root, not from the column modifier, so it carries
                // only the test tag.
                val icon = Painters.painterResource(R.drawable.ic_about_extras, 6, restartComposer)
                val iconModifier = root.testTag(TagNames.of(AboutExtrasImageTag.INSTANCE))
                // On the composed path the restart lambda gets the bare Modifier; the caller's
                // modifier is kept only when the body is skipped.
                resultModifier = root
                ImageComposables.Image(icon, null, iconModifier, null, null, 0.0f, null, restartComposer, 56, 120)
                Spacers.spacer(restartComposer, SizeModifiers.height(resultModifier, large))
                val titleModifier = resultModifier.testTag(TagNames.of(AboutExtrasTitleTag.INSTANCE))
                // Locale.ROOT makes the upper-casing independent of the device language; for
                // example, a lowercase i always becomes I, whatever the device locale.
                val title = StringResources.stringResource(restartComposer, R.string.about_extras).uppercase(Locale.ROOT)
                // The app typography is read from this composition local three times. Each read
                // casts to AppTypography, which fails if a different type is provided.
                val typographyLocal = TypographyLocals.LOCAL_TYPOGRAPHY
                TextComposables.Text(
                    title,
                    titleModifier,
                    0L,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    (restartComposer.consume(typographyLocal) as AppTypography).displayStyle,
                    restartComposer,
                    0,
                    0,
                    131068
                )
                val medium = 16f
                Spacers.spacer(restartComposer, SizeModifiers.height(resultModifier, medium))
                // The summary is padded by 16 and centered with TextAlign.Center, unlike the
                // title, which uses the default alignment.
                val summaryModifier = PaddingModifiers.paddingSymmetricMasked(resultModifier, medium, 0.0f, 2).testTag(TagNames.of(AboutExtrasSummaryTag.INSTANCE))
                val summary = StringResources.stringResource(restartComposer, R.string.about_extras_summary)
                val bodyStyle = (restartComposer.consume(typographyLocal) as AppTypography).bodyStyle
                TextComposables.Text(
                    summary,
                    summaryModifier,
                    0L,
                    0L,
                    null,
                    0L,
                    TextAlign.Center,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    bodyStyle,
                    restartComposer,
                    0,
                    0,
                    130044
                )
                // A divider framed by two spacers of 24 separates the summary from the
                // instructions.
                Spacers.spacer(restartComposer, SizeModifiers.height(resultModifier, large))
                ComposeHelpers.DividerLine(0, 1, restartComposer, null)
                Spacers.spacer(restartComposer, SizeModifiers.height(resultModifier, large))
                val start = AlignmentValues.START
                // The heading gets the start alignment value instead of following the column's
                // centered alignment.
                val startAligned = HorizontalAlignModifier(start)
                // The subtitle style is copied with only the font weight replaced by bold.
                TextComposables.Text(
                    StringResources.stringResource(restartComposer, R.string.about_extras_how_it_works),
                    startAligned,
                    0L,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    TextStyleSpec.copyStyle(
                        (restartComposer.consume(typographyLocal) as AppTypography).subtitleStyle,
                        0L,
                        0L,
                        FontWeights.BOLD,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0L,
                        null,
                        null,
                        16777211
                    ),
                    restartComposer,
                    0,
                    0,
                    131068
                )
                // Each item is given the literal number label and the text returned by
                // spacedString. The spacing argument is 12 for the first item and 8 for the next
                // two.
                SectionLabel(
                    54,
                    restartComposer,
                    null,
                    "1",
                    LayoutShortcuts.spacedString(root, 12f, restartComposer, R.string.about_extras_item1, restartComposer)
                )
                val small = 8f
                SectionLabel(
                    54,
                    restartComposer,
                    null,
                    "2",
                    LayoutShortcuts.spacedString(root, small, restartComposer, R.string.about_extras_item2, restartComposer)
                )
                SectionLabel(
                    54,
                    restartComposer,
                    null,
                    "3",
                    LayoutShortcuts.spacedString(root, small, restartComposer, R.string.about_extras_item3, restartComposer)
                )
                // A final spacer of 16, then endNode closes the column opened above.
                Spacers.spacer(restartComposer, SizeModifiers.height(resultModifier, medium))
                restartComposer.endNode()
            } else {
                restartComposer.skipToGroupEnd()
                resultModifier = modifier
            }
            // endRestartGroup gives null when this group needs no restart. Otherwise the block
            // stored here is what the composer runs to recompose just this function with the same
            // arguments.
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.block = AboutExtrasRestart(resultModifier, changedFlags, 6)
            }
        }

        @JvmField
        var audioManager: AudioManager? = null

        @JvmField
        val SHARED_MEASURE: WidgetMeasure = WidgetMeasure()

        /**
         * Clickable card drawn by ClickableSurface. The container and content colors come from the
         * enabled or disabled pair in colors. The elevation is read from elevation's state for the
         * current enabled value and a remembered interaction source. colors and elevation must be
         * non-null, or the !! operators throw. The content is wrapped in a composable lambda
         * before it is handed to the surface.
         */
        @JvmStatic
        fun ExpandableCard(
            onClick: Function0<*>?,
            modifier: Modifier?,
            enabled: Boolean,
            shape: CardShape?,
            colors: CardColors?,
            elevation: CardElevation?,
            border: CardBorder?,
            content: CardContent?,
            composer: Composer,
            changedFlags: Int
        ) {
            val restartComposer = composer.startRestartGroup(2136075085)
            // Each argument owns a 3-bit field in flags: onClick bits 1-3, modifier 4-6, enabled
            // 7-9, shape 10-12, colors 13-15, elevation 16-18, border 19-21, content 22-24. A
            // field gets its low value (2, 16, 1024 …) when the composer reports no change, and
            // twice that value when it reports a change. onClick and border are compared only when
            // the caller left their field at 0. 0x180 and 0xc00000 fill the enabled and content
            // fields with 6 without any comparison.
            val baseFlags = (if ((changedFlags and 6) == 0) {
                changedFlags or (if (restartComposer.changedInstance(onClick)) 4 else 2)
            } else {
                changedFlags
            }) or (if (restartComposer.changed(modifier)) 32 else 16) or 0x180 or
                (if (restartComposer.changed(shape)) 2048 else 1024) or
                (if (restartComposer.changed(colors)) 16384 else 8192) or
                (if (restartComposer.changed(elevation)) 131072 else 65536)
            val flags = (if ((changedFlags and 0x180000) == 0) {
                baseFlags or (if (restartComposer.changed(border)) 1048576 else 524288)
            } else {
                baseFlags
            }) or 0xc00000
            var isEnabled = true
            // 0x2492493 selects bit 0 and the low bit of each field (bits 1, 4, 7 … 25). The body
            // is skipped only when the result equals 0x2492492, meaning every low bit is set and
            // bit 0 is clear, and the composer is skipping. Bit 25 can come only from
            // changedFlags.
            if (((0x2492493 and flags) != 38347922 || !restartComposer.skipping)) {
                // Inside the defaults group: when bit 0 of changedFlags is set and the stored
                // defaults are still valid, the group is skipped and the enabled argument is used.
                // On the other path isEnabled stays true.
                restartComposer.startDefaults()
                if ((changedFlags and 1) != 0 && !restartComposer.defaultsInvalid) {
                    restartComposer.skipToGroupEnd()
                    isEnabled = enabled
                }
                restartComposer.endDefaults()
                restartComposer.startReplaceGroup(1577885006)
                // If nothing is remembered in this slot yet, newInteractionSource supplies the
                // value; otherwise the stored one is reused. Either way the cast requires an
                // InteractionTracker.
                val remembered = restartComposer.rememberedValue()
                val interactionSource = (if (remembered === Composer.Empty) {
                    ComposeShortcuts.newInteractionSource(restartComposer)
                } else {
                    remembered
                }) as InteractionTracker
                restartComposer.endReplaceGroup()
                // Enabled and disabled colors are chosen from isEnabled. ((flags shr 9) and 0x380)
                // moves the elevation field from bits 16-18 to bits 7-9, the third-argument
                // position for elevationState. The last mask keeps the first four fields (0x1ffe)
                // and shifts the border field from bits 19-21 to 25-27 with shl 6 and 0xe000000.
                SurfaceComposables.ClickableSurface(
                    onClick,
                    modifier,
                    isEnabled,
                    shape,
                    if (isEnabled) colors!!.containerColor else colors!!.disabledContainerColor,
                    if (isEnabled) colors.contentColor else colors.disabledContentColor,
                    (elevation!!.elevationState(
                        isEnabled,
                        interactionSource,
                        restartComposer,
                        ((flags shr 9) and 0x380) or 6
                    ).value as DpValue).value,
                    border,
                    interactionSource,
                    composableLambda(restartComposer, -1347531112, true, ExpandableContentLambda(content, 0)),
                    restartComposer,
                    (flags and 0x1ffe) or ((flags shl 6) and 0xe000000)
                )
            } else {
                // When skipped, isEnabled takes the argument, so the restart lambda repeats the
                // caller's value.
                restartComposer.skipToGroupEnd()
                isEnabled = enabled
            }
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.block = ExpandableCardRestart(
                    onClick,
                    modifier,
                    isEnabled,
                    shape,
                    colors,
                    elevation,
                    border,
                    content,
                    changedFlags
                )
            }
        }

        /**
         * Shows a ContentCard whose content is the fixed PlaceholderContent lambda. The card has
         * corners of 12, colors copied from the card defaults with AppColors.SURFACE, and an
         * elevation built with 4. Bit 0 of defaultMask means no modifier was given; the body then
         * uses Modifier.
         */
        @JvmStatic
        fun LoadingPlaceholder(changedFlags: Int, defaultMask: Int, composer: Composer, modifier: Modifier?) {
            val restartComposer = composer.startRestartGroup(-1102600604)
            val modifierDefault = defaultMask and 1
            var resolvedModifier = modifier
            // Example: defaultMask 1 gives flags = changedFlags or 6. With defaultMask 0 and
            // changedFlags 0, the modifier field becomes 4 if the modifier changed and 2 if not.
            val flags = if (modifierDefault != 0) {
                changedFlags or 6
            } else if ((changedFlags and 6) == 0) {
                (if (restartComposer.changed(modifier)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            if (((flags and 3) != 2 || !restartComposer.skipping)) {
                if (modifierDefault != 0) {
                    resolvedModifier = Modifier
                }
                val elevation = CardDefaultValues.elevation(62, 4f)
                // Only the modifier field (flags and 0xe) is forwarded. 0x30000 fills
                // ContentCard's content field (bits 16-18) with 6. defaultMask 16 tells
                // ContentCard to default the border, which resolves to null.
                ContentCard(
                    resolvedModifier,
                    RoundedShapes.of(12),
                    CardColors.copyColors(CardDefaultValues.colors(restartComposer), AppColors.SURFACE, 0L, 14),
                    elevation,
                    null,
                    PlaceholderContent.LAMBDA,
                    restartComposer,
                    (flags and 0xe) or 0x30000,
                    16
                )
            } else {
                restartComposer.skipToGroupEnd()
            }
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.block = PlaceholderRestart(resolvedModifier, changedFlags, defaultMask, 0)
            }
        }

        @JvmField
        val sizeOneRetryPolicy: DelayBoundedRetryPolicy = DelayBoundedRetryPolicy(1)

        @JvmField
        val sizeOneBackoff: BackoffPolicy = BackoffPolicy(1)

        @JvmField
        val sizeThreeRetryPolicy: DelayBoundedRetryPolicy = DelayBoundedRetryPolicy(3)

        @JvmField
        val sizeTwoBackoff: BackoffPolicy = BackoffPolicy(2)

        @JvmField
        val sizeTwoRetryPolicy: DelayBoundedRetryPolicy = DelayBoundedRetryPolicy(2)

        /**
         * Non-clickable card. It resolves shape, colors, elevation and border from defaultMask,
         * where bits 2, 4, 8 and 16 mean "use the default". It then draws a Surface with the
         * container and content colors, the elevation's current value and the content lambda.
         * modifier has no default and is passed through as given.
         */
        @JvmStatic
        fun ContentCard(
            modifier: Modifier?,
            shape: CardShape?,
            colors: CardColors?,
            elevation: CardElevation?,
            border: CardBorder?,
            content: Function3<*, *, *, *>?,
            composer: Composer,
            changedFlags: Int,
            defaultMask: Int
        ) {
            val restartComposer = composer.startRestartGroup(1359693790)
            // Fields: modifier bits 1-3, shape 4-6, colors 7-9, elevation 10-12, border 13-15,
            // content 16-18. A defaulted argument is never compared, so its field gets the low
            // value; for example, defaultMask 2 sets the shape field to 16 without calling
            // changed(shape). A defaulted border gets 0x6000, which is 6 in its field.
            var flags = if ((changedFlags and 6) == 0) {
                (if (restartComposer.changed(modifier)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            var resolvedShape = shape
            if ((changedFlags and 0x30) == 0) {
                flags = flags or (if ((defaultMask and 2) == 0 && restartComposer.changed(shape)) 32 else 16)
            }
            var resolvedColors = colors
            if ((changedFlags and 0x180) == 0) {
                flags = flags or (if ((defaultMask and 4) == 0 && restartComposer.changed(colors)) 256 else 128)
            }
            var resolvedElevation = elevation
            if ((changedFlags and 0xc00) == 0) {
                flags = flags or (if ((defaultMask and 8) == 0 && restartComposer.changed(elevation)) 2048 else 1024)
            }
            val borderDefault = defaultMask and 0x10
            var resolvedBorder = border
            if (borderDefault != 0) {
                flags = flags or 0x6000
            } else if ((changedFlags and 0x6000) == 0) {
                flags = flags or (if (restartComposer.changed(border)) 16384 else 8192)
            }
            if ((0x30000 and changedFlags) == 0) {
                flags = flags or (if (restartComposer.changedInstance(content)) 131072 else 65536)
            }
            // 0x12493 selects bit 0 and bits 1, 4, 7, 10, 13 and 16. The body is skipped only if
            // the result is 74898 (0x12492), meaning every field's low bit is set and bit 0 is
            // clear, and the composer is skipping.
            if (((0x12493 and flags) != 74898 || !restartComposer.skipping)) {
                restartComposer.startDefaults()
                // When the caller marks defaults as already applied (bit 0) and they are still
                // valid, the arguments are used as they are and only the defaulted fields are
                // cleared to 0. Otherwise each defaulted argument is computed here and its field
                // is cleared too.
                if ((changedFlags and 1) != 0 && !restartComposer.defaultsInvalid) {
                    restartComposer.skipToGroupEnd()
                    if ((defaultMask and 2) != 0) {
                        flags = flags and 0x70.inv()
                    }
                    if ((defaultMask and 4) != 0) {
                        flags = flags and 0x380.inv()
                    }
                    if ((defaultMask and 8) != 0) {
                        flags = flags and 0x1c00.inv()
                    }
                } else {
                    if ((defaultMask and 2) != 0) {
                        resolvedShape = ShapeResolver.resolve(ShapeTokens.CARD, restartComposer)
                        flags = flags and 0x70.inv()
                    }
                    if ((defaultMask and 4) != 0) {
                        resolvedColors = CardDefaultValues.colors(restartComposer)
                        flags = flags and 0x380.inv()
                    }
                    if ((defaultMask and 8) != 0) {
                        resolvedElevation = CardDefaultValues.elevation(63, 0.0f)
                        flags = flags and 0x1c00.inv()
                    }
                    // A defaulted border resolves to null, so the surface draws no border.
                    if (borderDefault != 0) {
                        resolvedBorder = null
                    }
                }
                restartComposer.endDefaults()
                // resolvedColors and resolvedElevation must be non-null here. The modifier and
                // shape fields are forwarded unchanged. ((flags shl 6) and 0x380000) moves the
                // border field from bits 13-15 to 19-21, and 0xc00000 puts 6 in bits 22-24. For
                // elevationState, shr 3 moves the elevation field from bits 10-12 to 7-9.
                SurfaceComposables.Surface(
                    modifier,
                    resolvedShape,
                    resolvedColors!!.containerColor,
                    resolvedColors.contentColor,
                    0.0f,
                    (resolvedElevation!!.elevationState(
                        true,
                        null,
                        restartComposer,
                        ((flags shr 3) and 0x380) or 0x36
                    ).value as DpValue).value,
                    resolvedBorder,
                    composableLambda(restartComposer, -97109725, true, ContentLambda(1, content)),
                    restartComposer,
                    (flags and 0xe) or 0xc00000 or (flags and 0x70) or ((flags shl 6) and 0x380000),
                    16
                )
            } else {
                restartComposer.skipToGroupEnd()
            }
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                // The restart lambda keeps the resolved values and the original defaultMask, so a
                // rerun resolves the same arguments as defaults again.
                scope.block = ContentCardRestart(
                    modifier,
                    resolvedShape,
                    resolvedColors,
                    resolvedElevation,
                    resolvedBorder,
                    content,
                    changedFlags,
                    defaultMask
                )
            }
        }

        /**
         * Same card look as LoadingPlaceholder (corners 12, the same copied colors and elevation,
         * default border). Its content is a composable lambda built from title and onCardClick.
         * Fields: modifier bits 1-3, title 4-6, onCardClick 7-9. A defaulted modifier becomes
         * Modifier.
         */
        @JvmStatic
        fun ClickableCard(
            modifier: Modifier?,
            title: String?,
            onCardClick: Function0<*>,
            composer: Composer,
            changedFlags: Int,
            defaultMask: Int
        ) {
            val restartComposer = composer.startRestartGroup(-966920652)
            val modifierDefault = defaultMask and 1
            var resolvedModifier = modifier
            var flags = if (modifierDefault != 0) {
                changedFlags or 6
            } else if ((changedFlags and 6) == 0) {
                (if (restartComposer.changed(modifier)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                flags = flags or (if (restartComposer.changed(title)) 32 else 16)
            }
            if ((changedFlags and 0x180) == 0) {
                flags = flags or (if (restartComposer.changedInstance(onCardClick)) 256 else 128)
            }
            // 0x93 selects bit 0 and bits 1, 4 and 7. Example: changedFlags 0, defaulted modifier,
            // unchanged title and callback gives flags 6|16|128 = 150, and 150 and 0x93 = 146.
            // That matches, so the body can be skipped.
            if (((flags and 0x93) != 146 || !restartComposer.skipping)) {
                if (modifierDefault != 0) {
                    resolvedModifier = Modifier
                }
                val elevation = CardDefaultValues.elevation(62, 4f)
                ContentCard(
                    resolvedModifier,
                    RoundedShapes.of(12),
                    CardColors.copyColors(CardDefaultValues.colors(restartComposer), AppColors.SURFACE, 0L, 14),
                    elevation,
                    null,
                    composableLambda(restartComposer, 1488798374, true, ClickableCardContent(7, title, onCardClick)),
                    restartComposer,
                    (flags and 0xe) or 0x30000,
                    16
                )
            } else {
                restartComposer.skipToGroupEnd()
            }
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.block = ClickableCardRestart(changedFlags, defaultMask, resolvedModifier, title, onCardClick)
            }
        }

        /**
         * One row of the rank table with a 30/70 weighted split. On the left is a centered box
         * holding "#" and the rank number. On the right is a column with the city/state resource
         * text and the orders-per-student figure, both end-aligned. Highlighting changes the text
         * and background colors. rank must be non-null, since rank!! throws on null.
         */
        @JvmStatic
        fun SchoolRankRow(rank: SchoolRank?, highlighted: Boolean, composer: Composer, changedFlags: Int, defaultMask: Int) {
            var isHighlighted = highlighted
            val restartComposer = composer.startRestartGroup(9839682)
            // rank is always compared with changedInstance, even if the caller already set its
            // field. When bit 2 of defaultMask marks highlighted as not given, its field is preset
            // to 0x30 and the body uses false.
            val baseFlags = changedFlags or (if (restartComposer.changedInstance(rank)) 4 else 2)
            val highlightDefault = defaultMask and 2
            val flags = if (highlightDefault != 0) {
                baseFlags or 0x30
            } else {
                baseFlags or (if (restartComposer.changed(isHighlighted)) 32 else 16)
            }
            // 0x13 selects bit 0 and bits 1 and 4; 18 requires both field low bits set and bit 0
            // clear.
            if (((flags and 0x13) != 18 || !restartComposer.skipping)) {
                if (highlightDefault != 0) {
                    isHighlighted = false
                }
                // Highlighted rows use primary text on the primary container; others use
                // on-surface text on the surface color.
                val textColor = if (isHighlighted) AppColors.PRIMARY else AppColors.ON_SURFACE
                val backgroundColor = if (isHighlighted) AppColors.PRIMARY_CONTAINER else AppColors.SURFACE
                val rectangle = RectangleShape
                val root = Modifier
                // The background comes first in the chain, so the colored area includes the
                // padding added after it.
                val rowModifier = PaddingModifiers.paddingSymmetric(
                    SizeModifiers.fillMaxWidth(BackgroundModifiers.background(root, backgroundColor, rectangle), 1.0f),
                    16f,
                    24f
                )
                val centerVertically = AlignmentValues.CENTER_VERTICALLY
                val horizontalStart = Arrangements.HORIZONTAL_START
                val rowPolicy = RowPolicies.rowMeasurePolicy(horizontalStart, centerVertically, restartComposer, 48)
                val rowKeyHash = restartComposer.compoundKeyHash
                val rowLocalMap = restartComposer.currentCompositionLocalMap
                val rowMaterialized = restartComposer.materialize(rowModifier)
                val constructor = ComposeUiNode.Constructor
                if (restartComposer.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                restartComposer.startReusableNode()
                if (restartComposer.inserting) {
                    restartComposer.createNode(constructor)
                } else {
                    restartComposer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                NodeUpdater.set(restartComposer, rowPolicy, setMeasurePolicy)
                val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                NodeUpdater.set(restartComposer, rowLocalMap, setLocalMap)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                NodeUpdater.setKeyHash(restartComposer, rowKeyHash, setKeyHash)
                // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
                val setModifier = ComposeUiNode.SetModifier
                NodeUpdater.set(restartComposer, rowMaterialized, setModifier)
                // Weights must be positive; with the constant 0.3 the check passes and the
                // Float.MAX_VALUE cap is not reached. With weights 0.3 and 0.7 and no unweighted
                // children, the rank box gets 30% of the row width and the details column 70%.
                val rankWeight = 0.3f
                if (!(rankWeight > 0.0)) {
                    LayoutChecks.fail("invalid weight; must be greater than zero")
                }
                val rankWeightModifier = LayoutWeight(if (rankWeight > Float.MAX_VALUE) Float.MAX_VALUE else rankWeight, true)
                // The box centers its single child, the inner row holding "#" and the number.
                val boxPolicy = BoxPolicies.boxMeasurePolicy(AlignmentValues.BOX_CENTER, false)
                val boxKeyHash = restartComposer.compoundKeyHash
                val boxLocalMap = restartComposer.currentCompositionLocalMap
                val boxMaterialized = restartComposer.materialize(rankWeightModifier)
                if (restartComposer.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                restartComposer.startReusableNode()
                if (restartComposer.inserting) {
                    restartComposer.createNode(constructor)
                } else {
                    restartComposer.useNode()
                }
                NodeUpdater.set(restartComposer, boxPolicy, setMeasurePolicy)
                NodeUpdater.set(restartComposer, boxLocalMap, setLocalMap)
                NodeUpdater.setKeyHash(restartComposer, boxKeyHash, setKeyHash)
                NodeUpdater.set(restartComposer, boxMaterialized, setModifier)
                // Top-aligned inner row that holds the two rank labels side by side.
                val rankRowPolicy = RowPolicies.rowMeasurePolicy(horizontalStart, AlignmentValues.TOP, restartComposer, 0)
                val rankKeyHash = restartComposer.compoundKeyHash
                val rankLocalMap = restartComposer.currentCompositionLocalMap
                val rankMaterialized = restartComposer.materialize(root)
                if (restartComposer.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                restartComposer.startReusableNode()
                if (restartComposer.inserting) {
                    restartComposer.createNode(constructor)
                } else {
                    restartComposer.useNode()
                }
                NodeUpdater.set(restartComposer, rankRowPolicy, setMeasurePolicy)
                NodeUpdater.set(restartComposer, rankLocalMap, setLocalMap)
                NodeUpdater.setKeyHash(restartComposer, rankKeyHash, setKeyHash)
                NodeUpdater.set(restartComposer, rankMaterialized, setModifier)
                // A literal "#" label followed by the rank number as text; both use the row's text
                // color.
                RankTexts.RankLabel(null, "#", textColor, 16, 0.0f, 0.0f, restartComposer, 3120, 49)
                RankTexts.RankLabel(null, rank!!.rank.toString(), textColor, 32, 0.0f, 0.0f, restartComposer, 3072, 49)
                // These two calls close the inner row and then the box. The column below is the
                // box's sibling inside the outer row.
                restartComposer.endNode()
                restartComposer.endNode()
                val detailsWeight = 0.7f
                if (!(detailsWeight > 0.0)) {
                    LayoutChecks.fail("invalid weight; must be greater than zero")
                }
                val detailsWeightModifier = LayoutWeight(
                    if (detailsWeight > Float.MAX_VALUE) Float.MAX_VALUE else detailsWeight,
                    true
                )
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(
                    Arrangements.VERTICAL_TOP,
                    AlignmentValues.START,
                    restartComposer,
                    0
                )
                val columnKeyHash = restartComposer.compoundKeyHash
                val columnLocalMap = restartComposer.currentCompositionLocalMap
                val columnMaterialized = restartComposer.materialize(detailsWeightModifier)
                if (restartComposer.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                restartComposer.startReusableNode()
                if (restartComposer.inserting) {
                    restartComposer.createNode(constructor)
                } else {
                    restartComposer.useNode()
                }
                NodeUpdater.set(restartComposer, columnPolicy, setMeasurePolicy)
                NodeUpdater.set(restartComposer, columnLocalMap, setLocalMap)
                NodeUpdater.setKeyHash(restartComposer, columnKeyHash, setKeyHash)
                NodeUpdater.set(restartComposer, columnMaterialized, setModifier)
                val cityModifier = SizeModifiers.fillMaxWidth(root, 1.0f)
                // The city/state resource is formatted with rank.city and rank.state; the text is
                // end-aligned across the full width.
                val cityState = StringResources.formattedStringResource(
                    R.string.school_rank_bottom_sheet_row_city_state,
                    arrayOf<Any?>(rank.city, rank.state),
                    restartComposer
                )
                val titleStyle = TextStyles.ROW_TITLE
                TextComposables.Text(
                    cityState,
                    cityModifier,
                    0L,
                    0L,
                    null,
                    0L,
                    TextAlign.End,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    titleStyle,
                    restartComposer,
                    48,
                    12582912,
                    130044
                )
                val ordersModifier = LayoutShortcuts.spacedFillWidth(root, 2f, restartComposer, root, 1.0f)
                // The value is first formatted to two decimals in the device locale, then inserted
                // into the resource string. For example, 3.456 becomes "3.46", or "3,46" in a
                // locale with a decimal comma.
                val ordersPerStudent = StringResources.formattedStringResource(
                    R.string.orders_per_student_decimal,
                    arrayOf<Any?>(String.format(Locale.getDefault(), "%.2f", *arrayOf<Any?>(rank.ordersPerStudent))),
                    restartComposer
                )
                val detailStyle = TextStyles.ROW_DETAIL
                TextComposables.Text(
                    ordersPerStudent,
                    ordersModifier,
                    0L,
                    0L,
                    null,
                    0L,
                    TextAlign.End,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    detailStyle,
                    restartComposer,
                    48,
                    12582912,
                    130044
                )
                // Closes the details column and then the outer row.
                restartComposer.endNode()
                restartComposer.endNode()
            } else {
                restartComposer.skipToGroupEnd()
            }
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.block = SchoolRankRowRestart(rank, isHighlighted, changedFlags, defaultMask)
            }
        }

        /**
         * Bordered full-width column. A primary-colored header shows the upper-cased table title
         * in the surface color. Then each entry gets a SchoolRankRow followed by a thin divider. A
         * row is highlighted when its schoolId equals selectedSchoolId, so repeated IDs highlight
         * several rows and an absent ID highlights none. An empty list draws only the header.
         */
        @JvmStatic
        fun SchoolRankTable(selectedSchoolId: Int, schoolRanks: List<SchoolRank>, composer: Composer, changedFlags: Int) {
            val restartComposer = composer.startRestartGroup(-135520073)
            // Fields: selectedSchoolId bits 1-3, schoolRanks 4-6. changedInstance compares by
            // identity, so a new list with equal contents counts as changed.
            val flags = (if (restartComposer.changed(selectedSchoolId)) 4 else 2) or changedFlags or
                (if (restartComposer.changedInstance(schoolRanks)) 32 else 16)
            if (((flags and 0x13) != 18 || !restartComposer.skipping)) {
                val root = Modifier
                val fullWidth = SizeModifiers.fillMaxWidth(root, 1.0f)
                val dividerColor = BorderColors.DIVIDER
                val rectangle = RectangleShape
                val tableModifier = BorderModifiers.border(1f, dividerColor, fullWidth, rectangle)
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(
                    Arrangements.VERTICAL_TOP,
                    AlignmentValues.START,
                    restartComposer,
                    0
                )
                val columnKeyHash = restartComposer.compoundKeyHash
                val columnLocalMap = restartComposer.currentCompositionLocalMap
                val columnMaterialized = restartComposer.materialize(tableModifier)
                val constructor = ComposeUiNode.Constructor
                if (restartComposer.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                restartComposer.startReusableNode()
                if (restartComposer.inserting) {
                    restartComposer.createNode(constructor)
                } else {
                    restartComposer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                NodeUpdater.set(restartComposer, columnPolicy, setMeasurePolicy)
                val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                NodeUpdater.set(restartComposer, columnLocalMap, setLocalMap)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                NodeUpdater.setKeyHash(restartComposer, columnKeyHash, setKeyHash)
                // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
                val setModifier = ComposeUiNode.SetModifier
                NodeUpdater.set(restartComposer, columnMaterialized, setModifier)
                val headerModifier = SizeModifiers.fillMaxWidth(
                    BackgroundModifiers.background(root, AppColors.PRIMARY, rectangle),
                    1.0f
                )
                val boxPolicy = BoxPolicies.boxMeasurePolicy(AlignmentValues.BOX_TOP_START, false)
                val boxKeyHash = restartComposer.compoundKeyHash
                val boxLocalMap = restartComposer.currentCompositionLocalMap
                val boxMaterialized = restartComposer.materialize(headerModifier)
                if (restartComposer.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                restartComposer.startReusableNode()
                if (restartComposer.inserting) {
                    restartComposer.createNode(constructor)
                } else {
                    restartComposer.useNode()
                }
                NodeUpdater.set(restartComposer, boxPolicy, setMeasurePolicy)
                NodeUpdater.set(restartComposer, boxLocalMap, setLocalMap)
                NodeUpdater.setKeyHash(restartComposer, boxKeyHash, setKeyHash)
                NodeUpdater.set(restartComposer, boxMaterialized, setModifier)
                val titleModifier = PaddingModifiers.paddingSymmetricMasked(SizeModifiers.fillMaxWidth(root, 1.0f), 0.0f, 6f, 1)
                val title = StringResources.stringResource(restartComposer, R.string.school_rank_bottom_sheet_table_title)
                    .uppercase(Locale.ROOT)
                val titleColor = AppColors.SURFACE
                val titleStyle = TextStyles.ROW_TITLE
                TextComposables.Text(
                    title,
                    titleModifier,
                    titleColor,
                    0L,
                    null,
                    0L,
                    TextAlign.Center,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    titleStyle,
                    restartComposer,
                    432,
                    12582912,
                    130040
                )
                restartComposer.endNode()
                // The replace group wraps the loop so the number of rows can differ between
                // compositions. Rows are matched by position, not keyed. Each row receives
                // changedFlags 0, so it compares its own rank and highlight.
                restartComposer.startReplaceGroup(-2057841314)
                for (rank in schoolRanks) {
                    SchoolRankRow(rank, rank.schoolId == selectedSchoolId, restartComposer, 0, 0)
                    ComposeHelpers.ThinDivider(null, 0L, 0.0f, 0.0f, 0.0f, restartComposer, 0)
                }
                restartComposer.endReplaceGroup()
                restartComposer.endNode()
            } else {
                restartComposer.skipToGroupEnd()
            }
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.block = SchoolRankTableRestart(schoolRanks, selectedSchoolId, changedFlags, 1)
            }
        }

        /**
         * Picks the card by the view's runtime type: a ReadyCardView shows ClickableCard with its
         * title, and anything else shows LoadingPlaceholder. Each branch sits in its own replace
         * group with a distinct key, so switching type replaces the previous branch's slot content
         * instead of reusing it.
         */
        @JvmStatic
        fun ViewCardOrPlaceholder(modifier: Modifier, view: CardView, onCardClick: Function0<*>, composer: Composer, changedFlags: Int) {
            val restartComposer = composer.startRestartGroup(1180488501)
            // Fields: modifier bits 1-3, taken from changedFlags without comparison; view 4-6;
            // onCardClick 7-9.
            val flags = (if (restartComposer.changed(view)) 32 else 16) or changedFlags or
                (if (restartComposer.changedInstance(onCardClick)) 256 else 128)
            if (((flags and 0x93) != 146 || !restartComposer.skipping)) {
                if (view is ReadyCardView) {
                    restartComposer.startReplaceGroup(740878162)
                    // flags and 0x38e forwards the modifier field (0xe) and the onCardClick field
                    // (0x380) to the same positions in ClickableCard. The title field stays 0
                    // because the title is read from view.
                    ClickableCard(modifier, view.title, onCardClick, restartComposer, flags and 0x38e, 0)
                    restartComposer.endReplaceGroup()
                } else {
                    restartComposer.startReplaceGroup(741016484)
                    // 6 fills the placeholder's modifier field, the value that function also uses
                    // for a defaulted modifier. defaultMask 0 makes it use the given modifier.
                    LoadingPlaceholder(6, 0, restartComposer, modifier)
                    restartComposer.endReplaceGroup()
                }
            } else {
                restartComposer.skipToGroupEnd()
            }
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.block = CardRestart(modifier, view, onCardClick, changedFlags, 16)
            }
        }

        @JvmField
        val bitmaskTwentyFour: SizedBuffer = SizedBuffer(24)

        @JvmField
        val INVALID_PROFILE_ERROR: ProfileError = ProfileError("Invalid Profile", 400)

        @JvmField
        val NOT_AUTHENTICATED_ERROR: AuthError = AuthError("Not authenticated!", 400)

        /**
         * Both extensions delegate to isAnyOf: this one with a single state, the next with two.
         */
        @JvmStatic
        fun StateHolder.isScrollable(): Boolean {
            return isAnyOf(HolderState.SCROLLABLE)
        }

        @JvmStatic
        fun StateHolder.isScrollableOrSecondary(): Boolean {
            return isAnyOf(HolderState.SCROLLABLE, HolderState.SECONDARY)
        }

        @JvmField
        val KETCH_DATA_STORE: NamedDataStore = NamedDataStore("KetchDataStore")

        @JvmField
        val ADOBE_DATA_STORE: NamedDataStore = NamedDataStore("AdobeDataStore")

        @JvmField
        val APP_DATA_STORE: NamedDataStore = NamedDataStore("AppDataStore")

        @JvmField
        val ENABLED_FLAG_5: IndexedFlag = IndexedFlag(true, 5)

        @JvmField
        val ENABLED_FLAG_1: IndexedFlag = IndexedFlag(true, 1)

        @JvmField
        val DISABLED_FLAG_3: IndexedFlag = IndexedFlag(false, 3)

        @JvmField
        val ENABLED_FLAG_2: IndexedFlag = IndexedFlag(true, 2)

        @JvmField
        val ENABLED_FLAG_4: IndexedFlag = IndexedFlag(true, 4)

        @JvmField
        val ENABLED_FLAG_6: IndexedFlag = IndexedFlag(true, 6)

        @JvmField
        val DISABLED_FLAG_7: IndexedFlag = IndexedFlag(false, 7)

        @JvmField
        val SWITCH_2: IndexedSwitch = IndexedSwitch(true, 2)

        @JvmField
        val SWITCH_3: IndexedSwitch = IndexedSwitch(true, 3)

        @JvmField
        val SWITCH_0: IndexedSwitch = IndexedSwitch(true, 0)

        @JvmField
        val SWITCH_1: IndexedSwitch = IndexedSwitch(true, 1)

        @JvmStatic
        fun SectionLabel(changedFlags: Int, composer: Composer, modifier: Modifier?, number: String?, text: String) {
            val restartComposer = composer.startRestartGroup(793822496)
            val flags = changedFlags or (if (restartComposer.changed(text)) 256 else 128) or 0xc00
            val resultModifier: Modifier?
            if (((flags and 0x493) != 1170 || !restartComposer.skipping)) {
                val start = AlignmentValues.START
                val alignModifier = HorizontalAlignModifier(start)
                val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.HORIZONTAL_START, AlignmentValues.TOP, restartComposer, 0)
                val keyHash = restartComposer.compoundKeyHash
                val localMap = restartComposer.currentCompositionLocalMap
                val materialized = restartComposer.materialize(alignModifier)
                val constructor = ComposeUiNode.Constructor
                if (restartComposer.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                restartComposer.startReusableNode()
                if (restartComposer.inserting) {
                    restartComposer.createNode(constructor)
                } else {
                    restartComposer.useNode()
                }
                NodeUpdater.set(restartComposer, rowPolicy, ComposeUiNode.SetMeasurePolicy)
                NodeUpdater.set(restartComposer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                NodeUpdater.setKeyHash(restartComposer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
                NodeUpdater.set(restartComposer, materialized, ComposeUiNode.SetModifier)
                val root = Modifier
                val badgeModifier = PaddingModifiers.paddingAll(root, 6f)
                // The semantics lambda is created once and stored, so later compositions pass the
                // same instance to semantics.
                var semanticsBlock = restartComposer.rememberedValue()
                if (semanticsBlock === Composer.Empty) {
                    semanticsBlock = ComposeLambdas(23)
                    restartComposer.updateRememberedValue(semanticsBlock)
                }
                @Suppress("UNCHECKED_CAST")
                TextComposables.Text(
                    number,
                    badgeModifier.semantics(properties = semanticsBlock as SemanticsPropertyReceiver.() -> Unit),
                    ExtrasPalette.ACCENT,
                    TextUnits.sp(14),
                    FontWeights.BOLD,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    restartComposer,
                    1597830,
                    0,
                    262056
                )
                val textModifier = PaddingModifiers.paddingSides(root, 12f, 0.0f, 0.0f, 0.0f, 14)
                TextComposables.Text(
                    text,
                    RowAlign.align(AlignmentValues.CENTER_VERTICALLY, textModifier),
                    0L,
                    TextUnits.sp(16),
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    restartComposer,
                    ((flags shr 6) and 0xe) or 0x6000,
                    0,
                    262124
                )
                restartComposer.endNode()
                resultModifier = root
            } else {
                restartComposer.skipToGroupEnd()
                resultModifier = modifier
            }
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.block = SectionLabelRestart(number, text, resultModifier, changedFlags, 1)
            }
        }

        /**
         * Initializes the default EGL display and reports whether the extensions string contains
         * extension as a substring. A missing display, a failed eglInitialize or pending GL errors
         * throw GlError instead of returning. The version outputs of eglInitialize are discarded.
         */
        @JvmStatic
        fun hasEglExtension(extension: String): Boolean {
            val display = EGL14.eglGetDisplay(0)
            checkGlCondition("No EGL display.", !display.equals(EGL14.EGL_NO_DISPLAY))
            checkGlCondition("Error in eglInitialize.", EGL14.eglInitialize(display, IntArray(1), 0, IntArray(1), 0))
            // Drains any GL errors pending on this thread, throwing if there are any.
            checkGlError()
            // 12373 is EGL_EXTENSIONS.
            val extensions = EGL14.eglQueryString(display, 12373)
            // A null extensions string counts as unsupported.
            return extensions != null && extensions.contains(extension)
        }

        /** Returns [item] alone, or collects [existing] and [item] into a list. */
        @JvmStatic
        fun accumulate(existing: Any?, item: Any?): Any? {
            // Examples: accumulate(null, a) is a; accumulate(a, b) is a new list [a, b];
            // accumulate([a, b], c) appends c to that same list and returns it. Any existing
            // ArrayList is treated as the accumulator, even one first passed as a single item. A
            // null item is stored like any other once a list exists.
            if (existing == null) {
                return item
            }
            if (existing is ArrayList<*>) {
                @Suppress("UNCHECKED_CAST")
                (existing as ArrayList<Any?>).add(item)
                return existing
            }
            // Starts with capacity 4 and the two values in arrival order.
            val list = ArrayList<Any?>(4)
            list.add(existing)
            list.add(item)
            return list
        }

        /**
         * Positions a widget whose left and right both point at resolved anchors, then resolves
         * its own dependents.
         */
        @JvmStatic
        fun solveHorizontalCenterConstraints(level: Int, measurer: WidgetMeasurer, widget: LayoutWidget, isRtl: Boolean) {
            var bias = widget.horizontalBiasPercent
            val start = widget.left
            var startValue = start.target.getFinalValue()
            val end = widget.right
            var endValue = end.target.getFinalValue()
            val startWithMargin = start.getMargin() + startValue
            val endWithMargin = endValue - end.getMargin()
            // Equal raw targets force bias 0.5 and ignore margins, so the widget centers on that
            // point. Example: both targets at 100 and width 40 give distance -40, offset -20, and
            // a span of 80 to 120.
            if (startValue == endValue) {
                bias = 0.5f
            } else {
                startValue = startWithMargin
                endValue = endWithMargin
            }
            val width = widget.getWidth()
            var distance = endValue - startValue - width
            if (startValue > endValue) {
                distance = startValue - endValue - width
            }
            // Positive free space is rounded to nearest by adding 0.5 before truncation; negative
            // space truncates toward zero. Example: targets 0 and 100, margins 10, width 40, bias
            // 0.3. Start is 10, end 90, distance 40, and 0.3 × 40 + 0.5 = 12.5 truncates to 12, so
            // x1 = 22 and x2 = 62.
            val x1 = (if (distance > 0) bias * distance + 0.5f else bias * distance).toInt() + startValue
            // When start lies after end, the distance is measured the other way and the second
            // edge is x1 minus the width.
            widget.setFinalHorizontal(x1, if (startValue > endValue) x1 - width else x1 + width)
            horizontalSolvingPass(level + 1, measurer, widget, isRtl)
        }

        /**
         * Sizes and places a match-constraint widget between its left and right targets. Nothing
         * happens when the margin-adjusted end lies before the start. The current width is kept
         * for visibility 8. Mode 2 uses horizontalBiasPercent × 0.5 × a parent width; mode 0 fills
         * the space between the margins. The width is then clamped to the minimum and, when
         * positive, to the maximum.
         */
        @JvmStatic
        fun solveHorizontalMatchConstraint(
            level: Int,
            layout: LayoutWidget,
            measurer: WidgetMeasurer,
            widget: LayoutWidget,
            isRtl: Boolean
        ) {
            val bias = widget.horizontalBiasPercent
            val start = widget.left
            val startValue = start.target.getFinalValue()
            val startWithMargin = start.getMargin() + startValue
            val end = widget.right
            val endWithMargin = end.target.getFinalValue() - end.getMargin()
            if (endWithMargin >= startWithMargin) {
                var width = widget.getWidth()
                if (widget.visibility != 8) {
                    val defaultWidth = widget.matchConstraintDefaultWidth
                    if (defaultWidth == 2) {
                        // layout's own width is used when it is a container; otherwise its
                        // parent's. Example: bias 0.5 and width 400 give 0.5 × 0.5 × 400 = 100.
                        val parentWidth = if (layout is LayoutWidgetContainer) layout.getWidth() else layout.parent.getWidth()
                        width = (widget.horizontalBiasPercent * 0.5f * parentWidth).toInt()
                    } else if (defaultWidth == 0) {
                        width = endWithMargin - startWithMargin
                    }
                    width = Math.max(widget.matchConstraintMinWidth, width)
                    val maxWidth = widget.matchConstraintMaxWidth
                    if (maxWidth > 0) {
                        width = Math.min(maxWidth, width)
                    }
                }
                // Example: start 10, end 210, width 100, bias 0.5. 0.5 × 100 + 0.5 = 50.5
                // truncates to 50, so x1 = 60 and the widget spans 60 to 160.
                val x1 = startWithMargin + (bias * (endWithMargin - startWithMargin - width) + 0.5f).toInt()
                widget.setFinalHorizontal(x1, width + x1)
                horizontalSolvingPass(level + 1, measurer, widget, isRtl)
            }
        }

        /**
         * Vertical counterpart of solveHorizontalCenterConstraints. For reversed targets, the
         * offset is subtracted from the start and y2 lies height above y1.
         */
        @JvmStatic
        fun solveVerticalCenterConstraints(level: Int, measurer: WidgetMeasurer, widget: LayoutWidget) {
            var bias = widget.verticalBiasPercent
            val start = widget.top
            var startValue = start.target.getFinalValue()
            val end = widget.bottom
            var endValue = end.target.getFinalValue()
            val startWithMargin = start.getMargin() + startValue
            val endWithMargin = endValue - end.getMargin()
            if (startValue == endValue) {
                bias = 0.5f
            } else {
                startValue = startWithMargin
                endValue = endWithMargin
            }
            val height = widget.getHeight()
            var distance = endValue - startValue - height
            if (startValue > endValue) {
                distance = startValue - endValue - height
            }
            // Reversed example: start 200, end 100, height 40, bias 0.5, no margins. Distance is
            // 60 and the offset is 30 (from 30.5), so y1 = 170 and y2 = 130.
            val offset = (if (distance > 0) bias * distance + 0.5f else bias * distance).toInt()
            var y1 = startValue + offset
            var y2 = y1 + height
            if (startValue > endValue) {
                y1 = startValue - offset
                y2 = y1 - height
            }
            widget.setFinalVertical(y1, y2)
            verticalSolvingPass(level + 1, measurer, widget)
        }

        /**
         * Vertical counterpart of solveHorizontalMatchConstraint. For mode 2, bias 0.4 and height
         * 500 give 100. A maximum of 0 or less means no upper clamp.
         */
        @JvmStatic
        fun solveVerticalMatchConstraint(level: Int, layout: LayoutWidget, measurer: WidgetMeasurer, widget: LayoutWidget) {
            val bias = widget.verticalBiasPercent
            val start = widget.top
            val startValue = start.target.getFinalValue()
            val startWithMargin = start.getMargin() + startValue
            val end = widget.bottom
            val endWithMargin = end.target.getFinalValue() - end.getMargin()
            if (endWithMargin >= startWithMargin) {
                var height = widget.getHeight()
                if (widget.visibility != 8) {
                    val defaultHeight = widget.matchConstraintDefaultHeight
                    if (defaultHeight == 2) {
                        height = (bias * 0.5f * (if (layout is LayoutWidgetContainer) layout.getHeight() else layout.parent.getHeight())).toInt()
                    } else if (defaultHeight == 0) {
                        height = endWithMargin - startWithMargin
                    }
                    height = Math.max(widget.matchConstraintMinHeight, height)
                    val maxHeight = widget.matchConstraintMaxHeight
                    if (maxHeight > 0) {
                        height = Math.min(maxHeight, height)
                    }
                }
                // When the minimum exceeds the space, the offset goes negative. Example: space 30,
                // height 50, bias 0.5: -10 + 0.5 = -9.5 truncates to -9, so y1 = start - 9.
                val y1 = startWithMargin + (bias * (endWithMargin - startWithMargin - height) + 0.5f).toInt()
                widget.setFinalVertical(y1, height + y1)
                verticalSolvingPass(level + 1, measurer, widget)
            }
        }

        /**
         * Delegates to DestinationParser; a null value is passed through to it.
         */
        @JvmStatic
        fun parseDeepLinkDestination(value: String?): DeepLinkDestination = DestinationParser.parse(value)

        /** Resolves widgets anchored to [widget]'s top, bottom and baseline. */
        @JvmStatic
        fun verticalSolvingPass(level: Int, measurer: WidgetMeasurer, widget: LayoutWidget) {
            if (!widget.verticalSolvingPassDone) {
                // Containers are not measured here. A leaf flagged for measurement is measured
                // only when canMeasure says its size can be known now.
                if (widget !is LayoutWidgetContainer && widget.isMeasureRequested() && canMeasure(widget)) {
                    LayoutWidgetContainer.measure(widget, measurer, WidgetMeasure())
                }
                val top = widget.getAnchor(AnchorType.TOP)
                val bottom = widget.getAnchor(AnchorType.BOTTOM)
                val topValue = top.getFinalValue()
                val bottomValue = bottom.getFinalValue()
                val topDependents = top.dependents
                // Top dependents are visited only after the top anchor itself has a final value.
                if (topDependents != null && top.hasFinalValue) {
                    @Suppress("UNCHECKED_CAST")
                    for (first in topDependents as HashSet<LayoutAnchor>) {
                        val dependent = first.owner
                        val nextLevel = level + 1
                        val measurable = canMeasure(dependent)
                        val dependentTop = dependent.top
                        val dependentBottom = dependent.bottom
                        if (dependent.isMeasureRequested() && measurable) {
                            LayoutWidgetContainer.measure(dependent, measurer, WidgetMeasure())
                        }
                        val bottomTarget = dependentBottom.target
                        val topTarget = dependentTop.target
                        // bothConnected means the dependent is attached here by one side and its
                        // other side's target already has a final value, so it can be centered or
                        // stretched between the two.
                        val bothConnected = (first === dependentTop && bottomTarget != null && bottomTarget.hasFinalValue) ||
                            (first === dependentBottom && topTarget != null && topTarget.hasFinalValue)
                        // Index 1 is the vertical behavior; horizontalSolvingPass reads index 0.
                        val verticalBehavior = dependent.listDimensionBehaviors[1]
                        val matchConstraint = DimensionBehavior.MATCH_CONSTRAINT
                        // An unmeasurable match-constraint dependent is sized here only when: min
                        // and max are non-negative; it has visibility 8 or mode 0 without a ratio;
                        // it is outside chains and virtual layouts; and both sides are resolved.
                        // Otherwise it is left unplaced.
                        if (verticalBehavior == matchConstraint && !measurable) {
                            if (verticalBehavior == matchConstraint && dependent.matchConstraintMaxHeight >= 0 &&
                                dependent.matchConstraintMinHeight >= 0 &&
                                (dependent.visibility == 8 ||
                                    dependent.matchConstraintDefaultHeight == 0 && dependent.dimensionRatio == 0.0f) &&
                                !dependent.isInVerticalChain() && !dependent.inVirtualLayout && bothConnected &&
                                !dependent.isInVerticalChain()
                            ) {
                                // This widget is passed as the layout; it, or its parent when it
                                // is not a container, supplies the height for mode 2.
                                solveVerticalMatchConstraint(nextLevel, widget, measurer, dependent)
                            }
                            continue
                        }
                        // A dependent still waiting for measurement cannot be placed yet.
                        if (dependent.isMeasureRequested()) {
                            continue
                        }
                        // Attached by its top only: its top sits margin below topValue and its
                        // height is kept. Example: topValue 100, margin 8, height 40 give 108 to
                        // 148.
                        if (first === dependentTop && dependentBottom.target == null) {
                            val position = dependentTop.getMargin() + topValue
                            dependent.setFinalVertical(position, dependent.getHeight() + position)
                            verticalSolvingPass(nextLevel, measurer, dependent)
                            continue
                        }
                        // Attached by its bottom to this top, with no top target: its bottom sits
                        // margin above topValue. Example: 100, 8, height 40 give 52 to 92.
                        if (first === dependentBottom && dependentTop.target == null) {
                            val position = topValue - dependentBottom.getMargin()
                            dependent.setFinalVertical(position - dependent.getHeight(), position)
                            verticalSolvingPass(nextLevel, measurer, dependent)
                            continue
                        }
                        // Chained dependents are not centered here.
                        if (bothConnected && !dependent.isInVerticalChain()) {
                            solveVerticalCenterConstraints(nextLevel, measurer, dependent)
                        }
                    }
                }
                if (widget !is LayoutGuideline) {
                    val bottomDependents = bottom.dependents
                    if (bottomDependents != null && bottom.hasFinalValue) {
                        @Suppress("UNCHECKED_CAST")
                        for (first in bottomDependents as HashSet<LayoutAnchor>) {
                            val dependent = first.owner
                            val nextLevel = level + 1
                            val measurable = canMeasure(dependent)
                            val dependentTop = dependent.top
                            val dependentBottom = dependent.bottom
                            if (dependent.isMeasureRequested() && measurable) {
                                LayoutWidgetContainer.measure(dependent, measurer, WidgetMeasure())
                            }
                            val bottomTarget = dependentBottom.target
                            val topTarget = dependentTop.target
                            val bothConnected = (first === dependentTop && bottomTarget != null && bottomTarget.hasFinalValue) ||
                                (first === dependentBottom && topTarget != null && topTarget.hasFinalValue)
                            val verticalBehavior = dependent.listDimensionBehaviors[1]
                            val matchConstraint = DimensionBehavior.MATCH_CONSTRAINT
                            if (verticalBehavior == matchConstraint && !measurable) {
                                if (verticalBehavior == matchConstraint && dependent.matchConstraintMaxHeight >= 0 &&
                                    dependent.matchConstraintMinHeight >= 0 &&
                                    (dependent.visibility == 8 ||
                                        dependent.matchConstraintDefaultHeight == 0 && dependent.dimensionRatio == 0.0f) &&
                                    !dependent.isInVerticalChain() && !dependent.inVirtualLayout && bothConnected &&
                                    !dependent.isInVerticalChain()
                                ) {
                                    solveVerticalMatchConstraint(nextLevel, widget, measurer, dependent)
                                }
                                continue
                            }
                            if (dependent.isMeasureRequested()) {
                                continue
                            }
                            if (first === dependentTop && dependentBottom.target == null) {
                                // Same cases as for the top, measured from bottomValue. Example:
                                // bottomValue 300 and margin 10 put a top-attached dependent's top
                                // at 310.
                                val position = dependentTop.getMargin() + bottomValue
                                dependent.setFinalVertical(position, dependent.getHeight() + position)
                                verticalSolvingPass(nextLevel, measurer, dependent)
                                continue
                            }
                            if (first === dependentBottom && dependentTop.target == null) {
                                val position = bottomValue - dependentBottom.getMargin()
                                dependent.setFinalVertical(position - dependent.getHeight(), position)
                                verticalSolvingPass(nextLevel, measurer, dependent)
                                continue
                            }
                            if (bothConnected && !dependent.isInVerticalChain()) {
                                solveVerticalCenterConstraints(nextLevel, measurer, dependent)
                            }
                        }
                    }
                    // Baseline dependents are placed only when attached by their own baseline. The
                    // top is the baseline position minus the widget's baseline distance. Example:
                    // baseline 100, margin 0, distance 20, height 50 give top 80, bottom 130 and
                    // baseline 100.
                    val baseline = widget.getAnchor(AnchorType.BASELINE)
                    if (baseline.dependents != null && baseline.hasFinalValue) {
                        val baselineValue = baseline.getFinalValue()
                        @Suppress("UNCHECKED_CAST")
                        for (first in baseline.dependents as HashSet<LayoutAnchor>) {
                            val dependent = first.owner
                            val nextLevel = level + 1
                            val measurable = canMeasure(dependent)
                            val dependentBaseline = dependent.baseline
                            if (dependent.isMeasureRequested() && measurable) {
                                LayoutWidgetContainer.measure(dependent, measurer, WidgetMeasure())
                            }
                            // Skips dependents that are unmeasurable match-constraint in height,
                            // still waiting for measurement, or attached by an anchor other than
                            // their own baseline.
                            if (dependent.listDimensionBehaviors[1] == DimensionBehavior.MATCH_CONSTRAINT && !measurable ||
                                dependent.isMeasureRequested() || first !== dependentBaseline
                            ) {
                                continue
                            }
                            val position = first.getMargin() + baselineValue
                            if (dependent.hasBaseline) {
                                val topPosition = position - dependent.baselineDistance
                                val bottomPosition = dependent.currentHeight + topPosition
                                dependent.y = topPosition
                                dependent.top.setFinalValue(topPosition)
                                dependent.bottom.setFinalValue(bottomPosition)
                                dependentBaseline.setFinalValue(position)
                                dependent.resolvedBaseline = true
                            }
                            // The walk continues into the dependent even when it had no baseline
                            // to place.
                            verticalSolvingPass(nextLevel, measurer, dependent)
                        }
                    }
                    // Marks the widget so later calls return at once.
                    widget.verticalSolvingPassDone = true
                }
            }
        }

        /**
         * Reads the maximum screen brightness from PowerManager through reflection. It first looks
         * for a declared method named getMaximumScreenBrightnessSetting, then a declared field
         * named BRIGHTNESS_ON. It returns 255 when the service is missing or no member yields a
         * value.
         */
        @JvmStatic
        fun getMaxScreenBrightness(context: Context): Float {
            val logger = io.seon.androidsdk.service.b.m
            val powerManager = context.getSystemService("power") as PowerManager?
            if (powerManager != null) {
                // Only members declared on the runtime class itself are searched; inherited ones
                // are not.
                val declaredMethods = powerManager.javaClass.declaredMethods
                for (method in declaredMethods) {
                    if (method.name == "getMaximumScreenBrightnessSetting") {
                        method.isAccessible = true
                        // The cast requires an int result. An exception from invoke or the cast is
                        // passed to logger.log with 3, and the search moves to the next method.
                        val intValue: Int = try {
                            method.invoke(powerManager) as Int
                        } catch (e: Exception) {
                            logger.log(e, 3)
                            continue
                        }
                        return intValue.toFloat()
                    }
                }
                val declaredFields = powerManager.javaClass.declaredFields
                for (field in declaredFields) {
                    if (field.name == "BRIGHTNESS_ON") {
                        field.isAccessible = true
                        try {
                            // getFloat widens an int field to float. An IllegalAccessException is
                            // logged and the loop continues.
                            return field.getFloat(powerManager)
                        } catch (e: IllegalAccessException) {
                            logger.log(e, 3)
                        }
                    }
                }
            }
            return 255.0f
        }

        /**
         * Finds the node's layout node and returns the view held by its interop holder. It throws
         * IllegalStateException when there is no holder or the holder has no view.
         */
        @JvmStatic
        fun getInteropView(node: InteropNode): View {
            val holder = NodeLookup.requireLayoutNode(node.node).interopViewHolder
            val interopView: View? = if (holder != null) holder.getInteropView() else null
            if (interopView == null) {
                throw IllegalStateException("Could not fetch interop view")
            }
            return interopView
        }

        @JvmStatic
        fun hasSemanticsProperty(configuration: SemanticsConfiguration): Boolean {
            val properties = configuration.a
            return properties.containsKey(SemanticsProperties.q)
        }

        /** Registers [clazz] as an extra type of the definition and maps it in the module. */
        @JvmStatic
        fun bind(definition: DefinitionBinding, clazz: KClass<*>) {
            // The mapping key has the form name:qualifier:scope, where name is
            // ClassNames.fullName(clazz), qualifier is the qualifier's value or empty, and scope
            // is the scope qualifier's string form. A null scope qualifier appends the text null.
            // Example: name N, no qualifier and scope S give "N::S". put replaces any factory
            // already stored under that key.
            val factory = definition.factory
            val beanDefinition = factory.beanDefinition
            // secondaryTypes is reassigned to a new collection with clazz appended.
            beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + clazz
            val qualifier = beanDefinition.qualifier
            val scopeQualifier = beanDefinition.scopeQualifier
            val builder = StringBuilder().append(ClassNames.fullName(clazz)).append(':')
            val value = qualifier?.value ?: ""
            val mapping = builder.append(value).append(':').append(scopeQualifier).toString()
            val module = definition.module
            module.mappings.put(mapping, factory)
        }

        /**
         * Decides whether a widget's size can be known now. A dimension counts as settled when it
         * is FIXED, WRAP_CONTENT or already resolved. It also counts when it is MATCH_CONSTRAINT
         * in mode 0 with no ratio and a dangling dimension, or in mode 1 with resolved targets for
         * its current size. The result is true when both dimensions are settled, or when
         * dimensionRatio is positive and at least one is.
         */
        @JvmStatic
        fun canMeasure(widget: LayoutWidget): Boolean {
            val behaviors = widget.listDimensionBehaviors
            val horizontalBehavior = behaviors[0]
            val verticalBehavior = behaviors[1]
            val parentWidget = widget.parent
            val container: LayoutWidget? = if (parentWidget != null) {
                // A non-null parent must be a LayoutWidgetContainer; any other type throws
                // ClassCastException.
                parentWidget as LayoutWidgetContainer
            } else {
                null
            }
            if (container != null) {
                val parentHorizontal = container.listDimensionBehaviors[0]
                val fixedHorizontal = DimensionBehavior.FIXED
            }
            if (container != null) {
                val parentVertical = container.listDimensionBehaviors[1]
                val fixedVertical = DimensionBehavior.FIXED
            }
            val fixed = DimensionBehavior.FIXED
            val horizontalFixed: Boolean =
                if (horizontalBehavior != fixed && !widget.isResolvedHorizontally() && horizontalBehavior != DimensionBehavior.WRAP_CONTENT) {
                    val matchConstraint = DimensionBehavior.MATCH_CONSTRAINT
                    (horizontalBehavior == matchConstraint && widget.matchConstraintDefaultWidth == 0 &&
                        widget.dimensionRatio == 0.0f && widget.hasDanglingDimension(0)) ||
                        (horizontalBehavior == matchConstraint && widget.matchConstraintDefaultWidth == 1 &&
                            widget.hasResolvedTargets(0, widget.getWidth()))
                } else {
                    true
                }
            val verticalFixed: Boolean =
                if (verticalBehavior != fixed && !widget.isResolvedVertically() && verticalBehavior != DimensionBehavior.WRAP_CONTENT) {
                    val matchConstraint = DimensionBehavior.MATCH_CONSTRAINT
                    (verticalBehavior == matchConstraint && widget.matchConstraintDefaultHeight == 0 &&
                        widget.dimensionRatio == 0.0f && widget.hasDanglingDimension(1)) ||
                        (verticalBehavior == matchConstraint && widget.matchConstraintDefaultHeight == 1 &&
                            widget.hasResolvedTargets(1, widget.getHeight()))
                } else {
                    true
                }
            // Example: width FIXED, height MATCH_CONSTRAINT in mode 2, ratio 1.5. The horizontal
            // dimension is settled and the vertical is not, so the result is true through the
            // ratio. With ratio 0 the result would be false.
            return widget.dimensionRatio > 0.0f && (horizontalFixed || verticalFixed) || horizontalFixed && verticalFixed
        }

        /** Throws a [GlError] listing every pending GL error, if any. */
        @JvmStatic
        fun checkGlError() {
            // Reads glGetError until it returns 0 and appends one "glError: …" line per code,
            // separated by newlines. A code GLU cannot name is shown in hex, so 4660 becomes
            // "error code: 0x1234". The codes are collected in a growable array, and fromArray
            // receives count with it.
            val errorMessage = StringBuilder()
            // Checks the fixed initial capacity 4 before the array is allocated with it.
            SupportFunctions.checkNonnegative(4, "initialCapacity")
            var errorCodes = arrayOfNulls<Any>(4)
            var foundError = false
            var count = 0
            while (true) {
                val glError = GLES20.glGetError()
                if (glError == 0) {
                    break
                }
                if (foundError) {
                    errorMessage.append('\n')
                }
                var errorString = GLU.gluErrorString(glError)
                if (errorString == null) {
                    errorString = "error code: 0x" + Integer.toHexString(glError)
                }
                errorMessage.append("glError: ")
                errorMessage.append(errorString)
                val newCount = count + 1
                // expandedCapacity picks the new length when newCount would exceed the array;
                // slots past count stay null.
                val capacity = CollectionSizing.expandedCapacity(errorCodes.size, newCount)
                if (capacity > errorCodes.size) {
                    errorCodes = Arrays.copyOf(errorCodes, capacity)
                }
                errorCodes[count] = glError
                foundError = true
                count = newCount
            }
            if (foundError) {
                throw GlError(errorMessage.toString(), ImmutableLists.fromArray(count, errorCodes))
            }
        }

        @JvmStatic
        fun checkGlCondition(message: String, condition: Boolean) {
            if (!condition) {
                throw GlError(message, ArrayImmutableList.EMPTY)
            }
        }

        @JvmStatic
        @Throws(TokenParseException::class)
        fun readBoolean(reader: BooleanTokenReader): Boolean {
            if (reader.consumeTrue()) {
                return true
            }
            if (!reader.consumeFalse()) {
                throw reader.syntaxError(0, "Found invalid boolean value")
            }
            return false
        }

        @JvmStatic
        fun parseDdSession(json: JsonObjectNode): DdSessionData {
            try {
                val planElement = json.get("plan")
                var precondition: SessionPrecondition? = null
                val planText: String? = planElement?.asText()
                val plan: SessionPlan? = if (planText != null) SessionPlan.fromJson(planText) else null
                val preconditionElement = json.get("session_precondition")
                if (preconditionElement != null) {
                    val preconditionText = preconditionElement.asText()
                    // A null text leaves the precondition null, just as a missing key does.
                    if (preconditionText != null) {
                        precondition = SessionPrecondition.fromJson(preconditionText)
                    }
                }
                return DdSessionData(plan, precondition)
            } catch (e: IllegalStateException) {
                throw JsonParseError("Unable to parse json into type DdSession", e)
            } catch (e: NumberFormatException) {
                throw JsonParseError("Unable to parse json into type DdSession", e)
            } catch (e: NullPointerException) {
                throw JsonParseError("Unable to parse json into type DdSession", e)
            }
        }

        @JvmStatic
        fun parseDisplay(json: JsonObjectNode): DisplayInfo {
            try {
                val viewportElement = json.get("viewport")
                val viewport = if (viewportElement != null) SupportFunctions.parseViewport(viewportElement.asObject()) else null
                return DisplayInfo(viewport)
            } catch (e: IllegalStateException) {
                throw JsonParseError("Unable to parse json into type Display", e)
            } catch (e: NumberFormatException) {
                throw JsonParseError("Unable to parse json into type Display", e)
            } catch (e: NullPointerException) {
                throw JsonParseError("Unable to parse json into type Display", e)
            }
        }

        @JvmStatic
        fun newCompletedHandle(): CompletionHandle {
            val handle = CompletionHandle(true)
            handle.complete(null)
            return handle
        }

        @JvmStatic
        fun FillingPortion.labelRes(): Int {
            return when (this) {
                FillingPortion.HALF -> R.string.split_filling
                FillingPortion.EXTRA_FILLING -> R.string.single_extra_filling
                FillingPortion.DOUBLE_FILLING -> R.string.double_filling
                FillingPortion.NONE -> R.string.none
            }
        }

        @JvmStatic
        fun findTitleViews(toolbar: MaterialToolbar, text: CharSequence?): ArrayList<TextView> {
            val views = ArrayList<TextView>()
            var i = 0
            while (i < toolbar.childCount) {
                val child = toolbar.getChildAt(i)
                if (child is TextView) {
                    if (TextUtils.equals(child.text, text)) {
                        views.add(child)
                    }
                }
                i++
            }
            return views
        }

        /** Resolves widgets anchored to [widget]'s left and right edges. */
        @JvmStatic
        fun horizontalSolvingPass(level: Int, measurer: WidgetMeasurer, widget: LayoutWidget, isRtl: Boolean) {
            if (!widget.horizontalSolvingPassDone) {
                if (widget !is LayoutWidgetContainer && widget.isMeasureRequested() && canMeasure(widget)) {
                    LayoutWidgetContainer.measure(widget, measurer, WidgetMeasure())
                }
                val left = widget.getAnchor(AnchorType.LEFT)
                val right = widget.getAnchor(AnchorType.RIGHT)
                val leftValue = left.getFinalValue()
                val rightValue = right.getFinalValue()
                val leftDependents = left.dependents
                if (leftDependents != null && left.hasFinalValue) {
                    @Suppress("UNCHECKED_CAST")
                    for (first in leftDependents as HashSet<LayoutAnchor>) {
                        val dependent = first.owner
                        val nextLevel = level + 1
                        val measurable = canMeasure(dependent)
                        val dependentLeft = dependent.left
                        val dependentRight = dependent.right
                        if (dependent.isMeasureRequested() && measurable) {
                            LayoutWidgetContainer.measure(dependent, measurer, WidgetMeasure())
                        }
                        val rightTarget = dependentRight.target
                        val leftTarget = dependentLeft.target
                        val bothConnected = (first === dependentLeft && rightTarget != null && rightTarget.hasFinalValue) ||
                            (first === dependentRight && leftTarget != null && leftTarget.hasFinalValue)
                        val horizontalBehavior = dependent.listDimensionBehaviors[0]
                        val matchConstraint = DimensionBehavior.MATCH_CONSTRAINT
                        if (horizontalBehavior == matchConstraint && !measurable) {
                            if (horizontalBehavior == matchConstraint && dependent.matchConstraintMaxWidth >= 0 &&
                                dependent.matchConstraintMinWidth >= 0 &&
                                (dependent.visibility == 8 ||
                                    dependent.matchConstraintDefaultWidth == 0 && dependent.dimensionRatio == 0.0f) &&
                                !dependent.isInHorizontalChain() && !dependent.inVirtualLayout && bothConnected &&
                                !dependent.isInHorizontalChain()
                            ) {
                                // This widget is passed as the layout; it, or its parent when it
                                // is not a container, supplies the width for mode 2.
                                solveHorizontalMatchConstraint(nextLevel, widget, measurer, dependent, isRtl)
                            }
                            continue
                        }
                        if (dependent.isMeasureRequested()) {
                            continue
                        }
                        // Attached by its left only: it starts margin after leftValue and keeps
                        // its width. Example: leftValue 0, margin 16, width 120 give 16 to 136.
                        if (first === dependentLeft && dependentRight.target == null) {
                            val position = dependentLeft.getMargin() + leftValue
                            dependent.setFinalHorizontal(position, dependent.getWidth() + position)
                            horizontalSolvingPass(nextLevel, measurer, dependent, isRtl)
                            continue
                        }
                        // Attached by its right to this left, with no left target: it ends margin
                        // before leftValue. Example: 200, 8, width 50 give 142 to 192.
                        if (first === dependentRight && dependentLeft.target == null) {
                            val position = leftValue - dependentRight.getMargin()
                            dependent.setFinalHorizontal(position - dependent.getWidth(), position)
                            horizontalSolvingPass(nextLevel, measurer, dependent, isRtl)
                            continue
                        }
                        if (bothConnected && !dependent.isInHorizontalChain()) {
                            solveHorizontalCenterConstraints(nextLevel, measurer, dependent, isRtl)
                        }
                    }
                }
                if (widget !is LayoutGuideline) {
                    val rightDependents = right.dependents
                    if (rightDependents != null && right.hasFinalValue) {
                        @Suppress("UNCHECKED_CAST")
                        for (first in rightDependents as HashSet<LayoutAnchor>) {
                            val dependent = first.owner
                            val nextLevel = level + 1
                            val measurable = canMeasure(dependent)
                            val dependentLeft = dependent.left
                            val dependentRight = dependent.right
                            if (dependent.isMeasureRequested() && measurable) {
                                LayoutWidgetContainer.measure(dependent, measurer, WidgetMeasure())
                            }
                            val rightTarget = dependentRight.target
                            val leftTarget = dependentLeft.target
                            val bothConnected = (first === dependentLeft && rightTarget != null && rightTarget.hasFinalValue) ||
                                (first === dependentRight && leftTarget != null && leftTarget.hasFinalValue)
                            val horizontalBehavior = dependent.listDimensionBehaviors[0]
                            val matchConstraint = DimensionBehavior.MATCH_CONSTRAINT
                            if (horizontalBehavior == matchConstraint && !measurable) {
                                if (horizontalBehavior == matchConstraint && dependent.matchConstraintMaxWidth >= 0 &&
                                    dependent.matchConstraintMinWidth >= 0 &&
                                    ((dependent.visibility == 8 ||
                                        dependent.matchConstraintDefaultWidth == 0 && dependent.dimensionRatio == 0.0f) &&
                                        !dependent.isInHorizontalChain() && !dependent.inVirtualLayout && bothConnected &&
                                        !dependent.isInHorizontalChain())
                                ) {
                                    solveHorizontalMatchConstraint(nextLevel, widget, measurer, dependent, isRtl)
                                }
                                continue
                            }
                            if (dependent.isMeasureRequested()) {
                                continue
                            }
                            if (first === dependentLeft && dependentRight.target == null) {
                                // Same placements measured from rightValue. Example: rightValue
                                // 300 and margin 12 put a left-attached dependent's left edge at
                                // 312.
                                val position = dependentLeft.getMargin() + rightValue
                                dependent.setFinalHorizontal(position, dependent.getWidth() + position)
                                horizontalSolvingPass(nextLevel, measurer, dependent, isRtl)
                                continue
                            }
                            if (first === dependentRight && dependentLeft.target == null) {
                                val position = rightValue - dependentRight.getMargin()
                                dependent.setFinalHorizontal(position - dependent.getWidth(), position)
                                horizontalSolvingPass(nextLevel, measurer, dependent, isRtl)
                                continue
                            }
                            if (bothConnected && !dependent.isInHorizontalChain()) {
                                solveHorizontalCenterConstraints(nextLevel, measurer, dependent, isRtl)
                            }
                        }
                    }
                    // Marks the widget so later horizontal passes return at once.
                    widget.horizontalSolvingPassDone = true
                }
            }
        }
    }
}
