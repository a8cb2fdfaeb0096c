/*
 * Bundles many unrelated callbacks into one function object. The constructor stores a case number
 * and two captured values. invoke switches on that number, casts the captured values and its
 * single argument to the types that case expects, and runs the case. Each caseId from 0 to 23 has
 * its own branch, and every other value takes the last one. The cases cover scroll-delta dispatch,
 * a developer session list, text-link styling and clipping, Compose state and effect setup,
 * LiveData forwarding, a typeface cache update, and WorkManager database reads and writes. Some
 * cases build new instances of this class, as case 5 does with case 3, so one case can hand its
 * work to another.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.work.Constraints
import androidx.work.Data as AbstractMapBase
import androidx.compose.runtime.MutableState as LazyState
import androidx.compose.ui.text.TextLayoutResult as DrawState
import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import android.content.Context
import android.view.View
import androidx.collection.LruCache
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.AnnotatedString
import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.WorkName
import androidx.work.impl.model.WorkTag
import com.bellavia.domain.enums.PcmType
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.R
import com.urbanairship.Airship
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineStart
import androidx.sqlite.SQLiteConnection as DbConnection
import androidx.work.impl.model.WorkTypeConverters as CursorUtils
import kotlinx.coroutines.launch
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.flow.merge
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset as DurationMath
import androidx.compose.ui.geometry.Size as FontSizeSpec

/**
 * Single-argument function whose behaviour is selected by [caseId];
 * [first] and [second] are the values captured for that case.
 */
@Suppress("UNCHECKED_CAST")
class SessionStatusLambda(
    @JvmField val caseId: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function1<Any?, Any?> {

    // The leading argument is accepted but not stored.
    constructor(unused: Any?, first: Any?, second: Any?, caseId: Int) : this(caseId, first, second)

    /**
     * Every branch starts with unchecked casts, so a caseId whose expected types do not match
     * first, second or arg fails with ClassCastException at the first wrong cast. Most branches
     * return Unit. Cases 5, 6, 13 to 16, 19, 21 and 22 return a computed value instead.
     */
    override fun invoke(arg: Any?): Any? {
        return when (caseId) {
            0 -> {
                val scheduledAction = first as ScheduledAction
                val actionRunner = second as ActionRunner
                val pointerChange = arg as PointerChange
                // isReversed flips the whole vector. For example, delta (3, 5) on a horizontal
                // runner with isReversed true becomes (3, 0) once the cross axis is zeroed, then
                // (-3, 0) after the sign is applied.
                val sign = if (pointerChange.isReversed) -1.0f else 1.0f
                val delta = pointerChange.delta
                // Only the component along the runner's orientation survives, because the other
                // one is set to zero before scaling. dispatch receives the packed long of that
                // offset along with 1.
                scheduledAction.dispatch(
                    1,
                    ((if (actionRunner.orientation == Orientation.Horizontal) DurationMath(delta).copy(y = 0.0f)
                        else DurationMath(delta).copy(x = 0.0f)) * sign).packedValue,
                )
                Unit
            }
            // Fills the lazy list with one labelled row per session field, in a fixed order:
            // email, user id, Airship id, RUM URL, log URL, the bearer token when present, and
            // finally the whole ClientContent text.
            1 -> {
                val clientContent = first as ClientContent
                val context = second as Context
                val lazyRow = arg as LazyListScope
                val email = clientContent.email
                val emailText: ComposableLambda =
                    composableLambdaInstance(-1017716810, true, SessionText(context, 1, email))
                LazyListScope.item(
                    lazyRow, null,
                    composableLambdaInstance(2044705871, true, RewardsPointsContent(R.string.developer_session_email, emailText)), 3,
                )
                val userId = clientContent.userId
                val userIdText: ComposableLambda =
                    composableLambdaInstance(-1017716810, true, SessionText(context, 1, userId))
                LazyListScope.item(
                    lazyRow, null,
                    composableLambdaInstance(2044705871, true, RewardsPointsContent(R.string.developer_session_userid, userIdText)), 3,
                )
                val airshipId = Airship.c().i.i()
                // A null id still gets a row showing the literal Unavailable, so the Airship row
                // is always present, unlike the bearer token row.
                val airshipIdValue = airshipId ?: "Unavailable"
                val airshipIdText: ComposableLambda =
                    composableLambdaInstance(-1017716810, true, SessionText(context, 1, airshipIdValue))
                LazyListScope.item(
                    lazyRow, null,
                    composableLambdaInstance(2044705871, true, RewardsPointsContent(R.string.developer_session_airship_id, airshipIdText)), 3,
                )
                val rumUrl = clientContent.rumUrl
                val rumUrlText: ComposableLambda =
                    composableLambdaInstance(-516298117, true, SessionText(context, 0, rumUrl))
                LazyListScope.item(
                    lazyRow, null,
                    composableLambdaInstance(2044705871, true, RewardsPointsContent(R.string.developer_session_rum_url, rumUrlText)), 3,
                )
                val logUrl = clientContent.logUrl
                val logUrlText: ComposableLambda =
                    composableLambdaInstance(-516298117, true, SessionText(context, 0, logUrl))
                LazyListScope.item(
                    lazyRow, null,
                    composableLambdaInstance(2044705871, true, RewardsPointsContent(R.string.developer_session_log_url, logUrlText)), 3,
                )
                val bearerToken = clientContent.bearerToken
                // Without a token this row is left out entirely, so the list then has six items
                // instead of seven.
                if (bearerToken != null) {
                    val bearerTokenText: ComposableLambda =
                        composableLambdaInstance(-516298117, true, SessionText(context, 0, bearerToken))
                    LazyListScope.item(
                        lazyRow, null,
                        composableLambdaInstance(2044705871, true, RewardsPointsContent(R.string.developer_session_bearer_token, bearerTokenText)), 3,
                    )
                }
                // The last row shows clientContent.toString(). ObservedStatus renders it, not the
                // label-and-value layout used for the rows above.
                val string = clientContent.toString()
                LazyListScope.item(lazyRow, null, composableLambdaInstance(2020657808, true, ObservedStatus(string, 5)), 3)
                Unit
            }
            2 -> {
                val writer = first as SystemIdInfoWriter
                val systemIdInfo = second as SystemIdInfo
                val connection = arg as DbConnection
                // Inserts the SystemIdInfo row on the connection passed as arg. Conflict handling
                // is whatever the writer's insert adapter defines.
                writer.insertAdapter.insert(connection, systemIdInfo)
                Unit
            }
            3 -> {
                val outline = first as ExtrasUtils
                val sizeProvider = second as SizeProvider
                // sizeProvider.resolve() is called on each invocation, so every draw uses the
                // provider's current result with the captured outline.
                ObjectParsingUtils.drawOutline(arg as DrawScope, outline, sizeProvider.resolve())
                Unit
            }
            // Keeps sizeState equal to the incoming size multiplied by the current scale. Width
            // and height are unpacked from the high and low 32 bits of packedValue.
            4 -> {
                val scaleState = first as ComposeState<*>
                val sizeState = second as MutableValueState
                val size = arg as FontSizeSpec
                val scale = (scaleState.value as Number).toFloat()
                val width = Float.fromBits((size.packedValue shr 32).toInt()) * scale
                val height = Float.fromBits((size.packedValue and 0xffffffffL).toInt()) * scale
                // Writes only when the width or height differs. For example, size 100 x 40 with
                // scale 1.5 stores 150 x 60, and a second identical call writes nothing.
                if (Float.fromBits(((sizeState.value as FontSizeSpec).packedValue shr 32).toInt()) != width ||
                    Float.fromBits(((sizeState.value as FontSizeSpec).packedValue and 0xffffffffL).toInt()) != height
                ) {
                    // Packs both floats into one long: width in the high half, height in the low half
                    val packed = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
                    sizeState.value = FontSizeSpec(packed)
                }
                Unit
            }
            5 -> {
                val measureFactory = first as MeasureFactory
                val sizeProvider = second as SizeProvider
                val scope = arg as DrawCacheScope
                // The outline is built from the draw cache's size and layout direction, then
                // wrapped in a case 3 instance that draws it. This branch returns whatever
                // drawBehind returns.
                val outline = measureFactory.create(scope.cacheParams.size(), scope.cacheParams.layoutDirection, scope)
                val drawOutline = SessionStatusLambda(3, outline, sizeProvider)
                scope.drawBehind(MultiCaseLambda(drawOutline, 11))
            }
            6 -> {
                val mutableValueState = first as MutableValueState
                val interactionSource = second as InteractionSourceState
                // arg is cast only to check its type. The result pairs the same two captured
                // values in a ValueHolder with case 10.
                arg as EffectScope
                ValueHolder(10, mutableValueState, interactionSource)
            }
            7 -> {
                val onDismiss = first as Function0<*>
                val shouldClose = second as Function0<*>?
                val dismissible = arg as Dismissible
                onDismiss.invoke()
                // A null shouldClose means always close; otherwise its Boolean result decides.
                // onDismiss runs first in both cases, even when the dismissible stays open.
                if (if (shouldClose != null) shouldClose.invoke() as Boolean else true) {
                    dismissible.close()
                }
                Unit
            }
            8 -> {
                val range = first as IndexedRange
                // The interaction flags are read as bit 1 focused, bit 2 hovered and bit 4
                // pressed. A style is applied only when its bit is set.
                val interactionState = (second as LinkGestureState).interactionState
                val textLinkState = arg as TextLinkState
                val link = range.item as LinkAnnotationData
                val styles = link.styles()
                val baseStyle: SpanStyle? = styles?.style
                // Each interaction style that applies is merged on top of the ones before it
                var focusedStyle: SpanStyle? =
                    if ((interactionState.flags() and 1) != 0) link.styles()?.focusedStyle else null
                if (baseStyle != null) {
                    focusedStyle = baseStyle.merge(focusedStyle)
                }
                var hoveredStyle: SpanStyle? =
                    if ((interactionState.flags() and 2) != 0) link.styles()?.hoveredStyle else null
                if (focusedStyle != null) {
                    hoveredStyle = focusedStyle.merge(hoveredStyle)
                }
                val pressedStyle: SpanStyle? =
                    if ((interactionState.flags() and 4) != 0) link.styles()?.pressedStyle else null
                // For example, flags 5 give the base style merged with the focused style, hovered
                // skipped, then pressed merged last. With flags 0 and no base style, every step
                // stays null and mergedStyle is null.
                val mergedStyle = if (hoveredStyle != null) hoveredStyle.merge(pressedStyle) else pressedStyle
                val changed = Ref.BooleanRef()
                // mapStyles receives a StyleUpdateLambda holding a fresh flag, the range and the
                // merged style. Its result replaces styledText on every call.
                textLinkState.styledText = textLinkState.source.mapStyles(StyleUpdateLambda(changed, range, mergedStyle, 5))
                Unit
            }
            9 -> {
                val linkText = first as AnnotatedLinkText
                val range = second as IndexedRange
                val scope = arg as DrawScopeWrapper
                val text: AnnotatedString = linkText.text
                val layoutState = linkText.layoutState
                val current = (layoutState as LazyState<*>).value as DrawState?
                val currentText = current?.layoutInput?.text
                var path: PathBuilder? = null
                // The path is built only when the current layout came from this link's text. A
                // layout from other text yields no shape and no clipping.
                if (text == currentText) {
                    val layout = (layoutState as LazyState<*>).value as DrawState?
                    if (layout != null) {
                        val paragraphs = layout.paragraphs
                        val visibleRange = AnnotatedLinkText.visibleRange(range, layout)
                        // visibleRange returns null when the link has no visible part in this
                        // layout, which leaves path null.
                        if (visibleRange != null) {
                            val end = visibleRange.end
                            val start = visibleRange.start
                            val rangePath = layout.getPathForRange(start, end)
                            val startBox: Rect = layout.getBoundingBox(start)
                            // end is exclusive, so the last character's box is read at end - 1. A
                            // one-character link reads the same box twice.
                            val last = end - 1
                            val endBox: Rect = layout.getBoundingBox(last)
                            // A link on a single line starts at the smaller of its first and last
                            // character lefts. A link spanning lines starts at x 0.
                            val left = if (paragraphs.getLineForOffset(start) == paragraphs.getLineForOffset(last)) {
                                Math.min(endBox.left, startBox.left)
                            } else {
                                0.0f
                            }
                            val top = startBox.top
                            // Moves the path by the negated top-left corner of the link
                            rangePath.translate(
                                ((left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)) xor
                                    -0x7fffffff80000000L,
                            )
                            path = rangePath
                        }
                    }
                }
                // When no path was built, setShape and setClip are skipped, so scope keeps its
                // earlier shape and clip.
                val shape = if (path != null) SourceFactory(path) else null
                if (shape != null) {
                    scope.setShape(shape)
                    scope.setClip(true)
                }
                Unit
            }
            10 -> {
                val topLevelMenuItem = first as TopLevelMenuItem
                val pcmType = second as PcmType
                val navigationBuilder = arg as NavigationBuilder
                NavigationHelper.setAction(navigationBuilder, RouteLambda(20, topLevelMenuItem, pcmType))
                Unit
            }
            11 -> {
                (first as MediatorLiveData<Any?>).setValue((second as Function1<Any?, Any?>).invoke(arg))
                Unit
            }
            12 -> {
                val liveData: LiveData<Any?> = first as MediatorLiveData<Any?>
                val firstTime = second as Ref.BooleanRef
                val previous = liveData.getValue()
                // Sets the value on the first call no matter what, then only when arg differs from
                // the current value. For example: current null with arg null is skipped, current A
                // with arg A is skipped, and current A with arg B or null is set.
                if (firstTime.element || previous == null && arg != null || previous != null && !previous.equals(arg)) {
                    // The flag is cleared before setValue, so a later call with an equal value is
                    // filtered even when the first value was null.
                    firstTime.element = false
                    liveData.setValue(arg)
                }
                Unit
            }
            13 -> {
                val coroutineScope = first as CoroutineScope2
                val providerHost = second as ProviderHost
                arg as EffectScope
                // UNDISPATCHED runs TipUpdateCoroutine at once on the calling thread up to its
                // first suspension. The launched job is not kept, and ReturnValue(3) is returned
                // instead.
                coroutineScope.launch(start = CoroutineStart.UNDISPATCHED, block = TipUpdateCoroutine(providerHost, null))
                ReturnValue(3)
            }
            14 -> {
                val providerHost = first as ProviderHost
                val listener = second as ProviderHost
                arg as EffectScope
                // The listener joins the host's children before the holder is built, so
                // ValueHolder case 12 pairs the host with an entry already in that collection.
                providerHost.children.add(listener)
                ValueHolder(12, providerHost, listener)
            }
            15 -> {
                val providerHost = first as ProviderHost
                val lazyStateHolder = second as LazyStateHolder
                arg as EffectScope
                ValueHolder(13, providerHost, lazyStateHolder)
            }
            16 -> {
                val providerHost = first as ProviderHost
                val sheetData = second as SheetData
                arg as EffectScope
                // Like case 14, the sheet is added first and then paired with the host in
                // ValueHolder case 14.
                providerHost.sheets.add(sheetData)
                ValueHolder(14, providerHost, sheetData)
            }
            17 -> {
                val holder = first as StateHolder3
                val key = second as TypefaceRequest
                val result = arg as TypefaceResult
                // Every cache write in this branch goes through holder.lock, so a put and a remove
                // for the same request never interleave.
                synchronized(holder.lock as SdkAndUiHelper) {
                    // A result that is not cacheable removes any earlier entry for the key, so an
                    // older cached result is no longer returned for it.
                    if (result.isCacheable()) {
                        (holder.cache as LruCache<TypefaceRequest, TypefaceResult>).put(key, result)
                    } else {
                        (holder.cache as LruCache<TypefaceRequest, TypefaceResult>).remove(key)
                    }
                }
                Unit
            }
            18 -> {
                val accumulator = first as ScrollAccumulator
                val onDelta = second as Function1<Float, Any?>
                arg as Long
                // arg is ignored. The pending delta is read and zeroed before onDelta runs, so any
                // delta added during onDelta stays for the next call instead of being wiped.
                val delta = accumulator.pendingDelta
                accumulator.pendingDelta = 0.0f
                onDelta.invoke(delta)
                Unit
            }
            19 -> {
                val themeCache = first as ThemeCache
                val view = second as View
                arg as EffectScope
                // Attaches the view, then returns both in ValueHolder case 15.
                themeCache.attach(view)
                ValueHolder(15, themeCache, view)
            }
            20 -> {
                val remover = first as WorkNameRemover
                val workName = second as WorkName
                val connection = arg as DbConnection
                // Inserts the WorkName row on the connection passed as arg, through the remover's
                // insert adapter.
                remover.insertAdapter.insert(connection, workName)
                Unit
            }
            21 -> {
                val tag = first as String
                val tagLoader = second as TagLoader
                val connection = arg as DbConnection
                // Makes two passes over one statement. The first only gathers ids into both
                // relation maps with empty lists. reset then rewinds it, so the second pass can
                // build each row after tags and progress have been loaded in bulk.
                val statement = connection.prepare("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN\n            (SELECT work_spec_id FROM worktag WHERE tag=?)")
                try {
                    statement.bindText(1, tag)
                    val tagsById = RelationMap<String, ArrayList<Any?>>(0)
                    val progressById = RelationMap<String, ArrayList<Any?>>(0)
                    while (statement.step()) {
                        val tagKey = statement.getText(0)
                        // The containsKey guard keeps exactly one list per id, even if an id
                        // repeats.
                        if (!tagsById.containsKey(tagKey)) {
                            tagsById.put(tagKey, ArrayList())
                        }
                        val progressKey = statement.getText(0)
                        if (!progressById.containsKey(progressKey)) {
                            progressById.put(progressKey, ArrayList())
                        }
                    }
                    statement.reset()
                    // Both loaders receive maps prefilled with one list per id, and the second
                    // pass reads those same lists back.
                    tagLoader.loadTags(connection, tagsById)
                    tagLoader.loadProgress(connection, progressById)
                    val workInfos = ArrayList<WorkInfoPojo>()
                    while (statement.step()) {
                        val id = statement.getText(0)
                        // Column indexes follow the SELECT list: 0 is id, 1 state, 2 output, 3 run
                        // count, 4 generation, 5 to 13 the constraint fields, and 14 to 22 the
                        // timing, backoff, period and stop fields.
                        val state = CursorUtils.intToState(statement.getLong(1).toInt())
                        val output = AbstractMapBase.fromByteArray(statement.getBlob(2))
                        val runAttemptCount = statement.getLong(3).toInt()
                        val generation = statement.getLong(4).toInt()
                        val initialDelay = statement.getLong(14)
                        val intervalDuration = statement.getLong(15)
                        val flexDuration = statement.getLong(16)
                        val backoffPolicy = CursorUtils.intToBackoffPolicy(statement.getLong(17).toInt())
                        val backoffDelayDuration = statement.getLong(18)
                        val lastEnqueueTime = statement.getLong(19)
                        val periodCount = statement.getLong(20).toInt()
                        val nextScheduleTimeOverride = statement.getLong(21)
                        val stopReason = statement.getLong(22).toInt()
                        val networkType = CursorUtils.intToNetworkType(statement.getLong(5).toInt())
                        val networkRequest = CursorUtils.toNetworkRequest(statement.getBlob(6))
                        // Requirement flags are stored as integers, and any nonzero value reads as
                        // true.
                        val requiresCharging = statement.getLong(7).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(8).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(9).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(10).toInt() != 0
                        val contentUpdateDelay = statement.getLong(11)
                        val contentMaxDelay = statement.getLong(12)
                        val contentUriTriggers = CursorUtils.byteArrayToSetOfTriggers(statement.getBlob(13))
                        val constraints = Constraints(
                            networkRequest, networkType, requiresCharging, requiresDeviceIdle,
                            requiresBatteryNotLow, requiresStorageNotLow, contentUpdateDelay, contentMaxDelay, contentUriTriggers,
                        )
                        // Both lookups use the row's id column, the same key used in the first
                        // pass.
                        val tags: List<*> = tagsById.getValue(statement.getText(0))
                        val progress: List<*> = progressById.getValue(statement.getText(0))
                        workInfos.add(
                            WorkInfoPojo(
                                id, state, output, initialDelay, intervalDuration, flexDuration, constraints,
                                runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, periodCount,
                                generation, nextScheduleTimeOverride, stopReason, tags, progress,
                            ),
                        )
                    }
                    // No matching rows give an empty list. The finally block closes the statement
                    // whether the passes finish or throw.
                    workInfos
                } finally {
                    statement.close()
                }
            }
            22 -> {
                val state = first as WorkState
                val id = second as String
                val connection = arg as DbConnection
                val statement = connection.prepare("UPDATE workspec SET state=? WHERE id=?")
                try {
                    // The state is stored as its integer code from stateToInt.
                    statement.bindLong(1, CursorUtils.stateToInt(state).toLong())
                    statement.bindText(2, id)
                    statement.step()
                    // The branch's result is what getTotalChangedRows reports, read right after
                    // step and before the statement is closed.
                    ComposerSetters.getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
            }
            23 -> {
                val output = first as DataMap
                val id = second as String
                val connection = arg as DbConnection
                val statement = connection.prepare("UPDATE workspec SET output=? WHERE id=?")
                try {
                    // Output is serialized to a blob before binding. Unlike case 22, this branch
                    // returns Unit and reports no row count.
                    statement.bindBlob(1, AbstractMapBase.toByteArrayInternalV1(output))
                    statement.bindText(2, id)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            else -> {
                // Any caseId outside 0 to 23, negatives included, lands here and inserts a WorkTag
                // through the adder's insert adapter.
                val adder = first as WorkTagAdder
                val workTag = second as WorkTag
                val connection = arg as DbConnection
                adder.insertAdapter.insert(connection, workTag)
                Unit
            }
        }
    }
}
