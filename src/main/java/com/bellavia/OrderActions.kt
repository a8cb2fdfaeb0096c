/*
 * Groups static helpers that route navigation, decode binary mesh boxes, page SQL queries, merge
 * cue styles, convert rectangles, test pointer changes, emit Compose cards and backgrounds, and
 * turn JSON objects into model types. Navigation helpers either post a NumberedNavigation or
 * NavigateAction2 event through EventBus with the given view model, or pass the call unchanged to
 * TabNavigation. The companion keeps no fields, so each helper works only on its arguments and the
 * objects it calls, and the helpers need no call order. The composable helpers share one pattern:
 * open a restart group, run or skip the body, then store a block that re-invokes the same helper
 * with the captured arguments when that scope is invalidated. Subclasses supply the saved state,
 * step, label and typeface members, and postOnMainThread is the only instance method with a body.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
package com.bellavia

import androidx.paging.PagingSource.LoadParams as PageRequest
import com.bellavia.FeatureFlagManager as ErrorReporter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import com.bellavia.BackgroundModifiers as Backgrounds
import com.bellavia.TextComposables as Texts
import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.media3.exoplayer.ExoPlayer
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.FulfilmentType
import com.bellavia.ordering.enums.UserType
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import kotlin.collections.builders.SetBuilder
import org.koin.androidx.scope.ScopeFragment
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.zip.Inflater
import androidx.compose.ui.geometry.Rect as ComposeRect
import com.google.gson.JsonObject as JsonObjectNode

/**
 * Subclasses must implement one abstract property and three abstract methods; none of the
 * companion helpers touch an instance of this class.
 */
abstract class OrderActions {
    abstract val savedState: kotlin.Any?

    abstract fun setCurrentStep(currentStep: kotlin.Int)

    abstract fun withLabel(label: kotlin.String?, block: kotlin.Function1<kotlin.Any?, kotlin.Any?>): OrderActions

    abstract fun setTypeface(tf: android.graphics.Typeface?)

    fun postOnMainThread(stepNumber: Int) {
        // Builds a new Handler on the main looper on every call and posts an IndexedRunnable
        // holding this instance, the step and the constant 4. The call returns at once and the
        // runnable runs later on the main thread's queue, even when the caller is already on the
        // main thread.
        Handler(Looper.getMainLooper()).post(IndexedRunnable(this, stepNumber, 4))
    }

    companion object {
        @JvmStatic
        fun navigateTo17(td: BaseViewModel) {
            // The numbered helpers differ only in the number wrapped in NumberedNavigation; they
            // post it through EventBus together with the view model instead of navigating
            // directly, so the receiver of that event decides where to go.
            EventBus.post(td, NumberedNavigation(17))
        }

        @JvmStatic
        fun navigateTo11(td: BaseViewModel) {
            EventBus.post(td, NumberedNavigation(11))
        }

        @JvmStatic
        fun navigateTo10(td: BaseViewModel) {
            EventBus.post(td, NumberedNavigation(10))
        }

        @JvmStatic
        fun navigateTo12(td: BaseViewModel) {
            EventBus.post(td, NumberedNavigation(12))
        }

        @JvmStatic
        fun navigateTo13(td: BaseViewModel) {
            EventBus.post(td, NumberedNavigation(13))
        }

        @JvmStatic
        fun navigateTo7(td: BaseViewModel) {
            EventBus.post(td, NumberedNavigation(7))
        }

        @JvmStatic
        fun navigateTo18(td: BaseViewModel) {
            EventBus.post(td, NumberedNavigation(18))
        }

        @JvmStatic
        fun navigateToFulfilment(td: BaseViewModel, fulfilmentMode: FulfilmentType) {
            // From here the helpers forward their arguments unchanged to the TabNavigation
            // function of the same name, so any rule about when those destinations can be reached
            // is kept there, not here.
            TabNavigation.navigateToFulfilment(td, fulfilmentMode)
        }

        @JvmStatic
        fun navigateToPickup(td: BaseViewModel) {
            TabNavigation.navigateToPickup(td)
        }

        @JvmStatic
        fun navigateToAccount(td: BaseViewModel) {
            TabNavigation.navigateToAccount(td)
        }

        @JvmStatic
        fun navigateToLegacyRewards(td: BaseViewModel) {
            TabNavigation.navigateToLegacyRewards(td)
        }

        @JvmStatic
        fun navigateToOffers(td: BaseViewModel) {
            TabNavigation.navigateToOffers(td)
        }

        @JvmStatic
        fun navigateToSignIn(td: BaseViewModel) {
            TabNavigation.navigateToSignIn(td)
        }

        @JvmStatic
        fun navigateBack(td: BaseViewModel) {
            TabNavigation.navigateBack(td)
        }

        @JvmStatic
        fun navigateToBottomTab(td: BaseViewModel, tab: BottomNavTab) {
            TabNavigation.navigateToBottomTab(td, tab)
        }

        @JvmStatic
        fun navigateToHome(td: BaseViewModel) {
            TabNavigation.navigateToHome(td)
        }

        @JvmStatic
        fun navigateTo6(td: BaseViewModel) {
            EventBus.post(td, NumberedNavigation(6))
        }

        @JvmStatic
        fun navigateTo20(td: BaseViewModel) {
            EventBus.post(td, NumberedNavigation(20))
        }

        @JvmStatic
        fun navigateByRewardsFeature(td: BaseViewModel, featureEnablement: ErrorReporter) {
            TabNavigation.navigateByRewardsFeature(td, featureEnablement)
        }

        @JvmStatic
        fun navigateByRewardsAndUserType(td: BaseViewModel, featureEnablement: ErrorReporter, userType: UserType) {
            TabNavigation.navigateByRewardsAndUserType(td, featureEnablement, userType)
        }

        @JvmStatic
        fun navigateWithMessage(td: BaseViewModel, isWebRegistrationNeeded: Boolean, appFlow: String?) {
            // Posts a NavigateAction2 built from appFlow first, then the registration flag, then
            // the constant 1; this argument order differs from the order of this method's own
            // parameters.
            EventBus.post(td, NavigateAction2(appFlow, isWebRegistrationNeeded, 1))
        }

        @JvmStatic
        fun navigateWithMessage(td: NavigatingViewModel, flags: Int) {
            // Only bit 0 of flags is read: flags 1 or 3 give a true registration flag, 0 or 2 give
            // false, and appFlow is always null on this path. This overload accepts a
            // NavigatingViewModel and passes it where the other overload expects a BaseViewModel.
            navigateWithMessage(td, (flags and 1) != 0, null)
        }

        @JvmStatic
        fun logWarning(msg: kotlin.String?) {
            // Writes straight to standard error with an "SLF4J: " prefix and does not go through
            // any logger; a null message prints as "null".
            System.err.println("SLF4J: $msg")
        }

        // Reads the projection meshes of a spherical video box; returns null when the data is malformed.
        @JvmStatic
        fun parseMeshes(input: ByteArrayReader): ArrayList<Mesh>? {
            // reader starts as the input and is replaced by a fresh buffer only when the payload
            // is compressed, so the box walk below always reads from whichever reader holds the
            // plain bytes. The result is null if the first byte is non-zero, the encoding is
            // unknown, inflation fails, or any one mesh box is bad; a stream with no mesh boxes
            // yields an empty list.
            var reader = input
            if (input.readUnsignedByte() == 0) {
                input.skipBytes(7)
                // The seven bytes after the first byte are skipped, and this int decides whether
                // the payload is inflated into a new buffer, read in place, or rejected.
                val encoding = input.readInt()
                // 0x64666C38 marks deflate-compressed mesh data, 0x72617720 uncompressed data
                if (encoding == 1684433976) {
                    reader = ByteArrayReader()
                    // The Inflater is built in nowrap mode, so it expects raw deflate data with no
                    // zlib header. end() is called on the throw, failure and success paths, so its
                    // native memory is released on each of them.
                    val inflater = Inflater(true)
                    val inflated: Boolean
                    try {
                        inflated = Inflation.inflate(input, reader, inflater)
                    } catch (e: Throwable) {
                        inflater.end()
                        throw e
                    }
                    if (!inflated) {
                        inflater.end()
                        return null
                    }
                    inflater.end()
                } else if (encoding != 1918990112) {
                    return null
                }
                val list = ArrayList<Mesh>()
                var position = reader.offset
                val limit = reader.limit
                // Boxes are walked by offset. Each box starts with a size counted from its own
                // start, so a box at 0 with size 40 ends at 40. A size that does not move forward,
                // or that runs past limit, rejects the whole stream.
                while (position < limit) {
                    val next = reader.readInt() + position
                    if (next <= position || next > limit) {
                        return null
                    }
                    // 0x6D657368 marks a mesh box
                    if (reader.readInt() == 1835365224) {
                        // Only boxes of the mesh type are decoded here; any other box is passed
                        // over by moveTo(next) at the end of the loop. A mesh with more than 10000
                        // vertices leaves mesh null, and that fails the whole parse.
                        val vertexCount = reader.readInt()
                        var mesh: Mesh? = null
                        if (vertexCount <= 10000) {
                            val vertices = FloatArray(vertexCount)
                            for (j in 0 until vertexCount) {
                                vertices[j] = java.lang.Float.intBitsToFloat(reader.readInt())
                            }
                            val coordinateCount = reader.readInt()
                            if (coordinateCount <= 32000) {
                                val log2 = Math.log(2.0)
                                // Each index is stored as a zig-zag delta, so it needs one bit
                                // more than the index range: ceil(log2(2 × vertexCount)) bits. For
                                // example, 100 vertices give ceil(log2 200) = 8 bits.
                                val vertexBits = Math.ceil(Math.log(vertexCount * 2.0) / log2).toInt()
                                val bytes = reader.data
                                // The bit reader wraps the reader's whole backing array and starts
                                // at the current byte offset times 8. Bit reads do not move the
                                // byte reader's own offset.
                                val bits = BitReader(bytes.size, bytes)
                                bits.seekTo(reader.offset * 8)
                                // Each coordinate holds five vertex values; the part loop below
                                // uses the first three as a position and the last two as texture
                                // coordinates.
                                val coordinates = FloatArray(coordinateCount * 5)
                                val indices = IntArray(5)
                                var coordinateIndex = 0
                                var valid = true
                                decode@ for (j in 0 until coordinateCount) {
                                    for (k in 0 until 5) {
                                        // Component k is coded against the same component of the
                                        // previous coordinate, starting from 0. Zig-zag turns
                                        // delta 4 into +2 and delta 5 into −3, so with previous
                                        // 10, delta 5 gives index 7. An index outside the vertex
                                        // array stops all decoding and fails the mesh.
                                        val previous = indices[k]
                                        val delta = bits.readBits(vertexBits)
                                        // zig-zag decoded delta to the previous index
                                        val index = ((delta shr 1) xor -(delta and 1)) + previous
                                        if (index >= vertexCount || index < 0) {
                                            valid = false
                                            break@decode
                                        }
                                        coordinates[coordinateIndex] = vertices[index]
                                        indices[k] = index
                                        coordinateIndex++
                                    }
                                }
                                // Only a coordinate table that decoded fully reaches the part
                                // table; an invalid one leaves mesh null.
                                if (valid) {
                                    // Moves to the next whole byte before the part table. Bit
                                    // offset 13 becomes 13 + 7 = 20 with its low three bits
                                    // cleared, which is 16; an offset that is already aligned
                                    // stays where it is.
                                    bits.seekTo((bits.bitOffset() + 7) and 7.inv())
                                    val partCount = bits.readBits(32)
                                    val parts = arrayOfNulls<MeshPart>(partCount)
                                    var complete = true
                                    parts@ for (p in 0 until partCount) {
                                        val textureId = bits.readBits(8)
                                        val mode = bits.readBits(8)
                                        val indexCount = bits.readBits(32)
                                        // Any part with more than 128000 indices marks the mesh
                                        // incomplete, which throws away the mesh and the whole
                                        // parse.
                                        if (indexCount > 128000) {
                                            complete = false
                                            break
                                        }
                                        // Part indices point into the coordinate table, so each
                                        // takes ceil(log2(2 × coordinateCount)) bits. The running
                                        // coordinate restarts at 0 for each part and adds up the
                                        // zig-zag deltas across that part's indices.
                                        val indexBits = Math.ceil(Math.log(coordinateCount * 2.0) / log2).toInt()
                                        val positions = FloatArray(indexCount * 3)
                                        val uvs = FloatArray(indexCount * 2)
                                        var coordinate = 0
                                        for (q in 0 until indexCount) {
                                            val delta = bits.readBits(indexBits)
                                            coordinate = ((delta shr 1) xor -(delta and 1)) + coordinate
                                            if (coordinate < 0 || coordinate >= coordinateCount) {
                                                complete = false
                                                break@parts
                                            }
                                            // Index q of the part fills three position floats at
                                            // q*3 and two uv floats at q*2, copied from the
                                            // coordinate's five values at coordinate*5.
                                            val positionIndex = q * 3
                                            val source = coordinate * 5
                                            positions[positionIndex] = coordinates[source]
                                            positions[positionIndex + 1] = coordinates[source + 1]
                                            positions[positionIndex + 2] = coordinates[source + 2]
                                            val uvIndex = q * 2
                                            uvs[uvIndex] = coordinates[source + 3]
                                            uvs[uvIndex + 1] = coordinates[source + 4]
                                        }
                                        // The texture id and mode are kept as read from their 8
                                        // bits; they are not range-checked.
                                        parts[p] = MeshPart(textureId, mode, positions, uvs)
                                    }
                                    if (complete) {
                                        mesh = Mesh(parts)
                                    }
                                }
                            }
                        }
                        if (mesh == null) {
                            return null
                        }
                        list.add(mesh)
                    }
                    // Jumps the byte reader to the end of this box. For mesh boxes this is the
                    // step that moves past the data read through the bit reader.
                    reader.moveTo(next)
                    position = next
                }
                return list
            }
            return null
        }

        @JvmStatic
        fun positionChange(change: PointerChange, ignoreConsumed: Boolean): Long {
            // The delta is worked out first but is returned only when the change is unconsumed or
            // ignoreConsumed is true. Otherwise the method returns 0L, which holds zero in both
            // packed halves.
            val previous = change.previousPosition
            val delta = OffsetMath.minus(change.position, previous)
            if (!ignoreConsumed && change.isConsumed()) {
                return 0L
            }
            return delta
        }

        // Loads one page of the wrapped query using LIMIT/OFFSET derived from the request key.
        @JvmStatic
        suspend fun queryPage(params: PageRequest<Int>, query: SqlQuery, itemCount: Int, loader: PageLoader): PageResult {
            // A null key starts at offset 0. Prepend caps limit at the offset so it never reads
            // past the rows before the key, then moves offset back by loadSize, clamped at 0. Key
            // 30 with loadSize 20 gives offset 10 and limit 20; key 5 gives offset 0 and limit 5.
            // Append reads loadSize rows starting at the key.
            val key = params.key() as Int?
            var offset = key ?: 0
            val isPrepend = params is PrependRequest
            var limit: Int
            if (isPrepend) {
                limit = (params as PrependRequest).loadSize
                if (offset < limit) {
                    limit = offset
                }
            } else {
                limit = params.loadSize
            }
            if (isPrepend) {
                val size = (params as PrependRequest).loadSize
                offset = if (offset < size) 0 else offset - size
            } else if (params !is AppendRequest) {
                if (params !is RefreshRequest) {
                    throw NoWhenBranchMatchedException()
                }
                val start = itemCount - params.loadSize
                if (offset >= start) {
                    offset = Math.max(0, start)
                }
            }
            // loadSize is the row count the loader is told to expect. It is trimmed so that offset
            // plus loadSize never exceeds itemCount: offset 90, limit 20 and itemCount 100 give
            // 10. The SQL itself still uses limit.
            val loadSize = if (limit + offset > itemCount) itemCount - offset else limit
            // The caller's SQL becomes a subquery and its args pass through unchanged; limit and
            // offset are appended as integer text.
            val limitedQuery = SqlQuery("SELECT * FROM ( " + query.sql + " ) LIMIT " + limit + " OFFSET " + offset, query.args)
            val list = loader.invoke(limitedQuery, loadSize) as List<*>
            val nextPosition = list.size + offset
            // nextKey is offered only when the page came back full and rows remain after it.
            // Offset 80 with 20 rows and itemCount 100 reaches 100, so nextKey is null. prevKey is
            // the page's own offset whenever that offset is above 0 and the page is non-empty. The
            // last argument counts the rows after the page, clamped at 0.
            val nextKey = if (!list.isEmpty() && list.size >= limit && nextPosition < itemCount) nextPosition else null
            val prevKey = if (offset > 0 && !list.isEmpty()) offset else null
            return PageResult(list, prevKey, nextKey, offset, Math.max(0, itemCount - nextPosition))
        }

        @JvmStatic
        fun resolveStyle(style: CueStyle?, ids: Array<String>?, styles: Map<String?, CueStyle?>): CueStyle? {
            // With no style: a null id array gives null, one id returns that map entry as it is,
            // several ids are merged into a new CueStyle in array order, and an empty array falls
            // through to return null. With a style: each listed entry is inherited into it in
            // array order and the same object is returned. A missing id passes null to inherit.
            var i = 0
            if (style == null) {
                if (ids == null) {
                    return null
                }
                if (ids.size == 1) {
                    return styles[ids[0]]
                }
                if (ids.size > 1) {
                    val merged = CueStyle()
                    val length = ids.size
                    while (i < length) {
                        merged.inherit(styles[ids[i]])
                        i++
                    }
                    return merged
                }
            } else {
                if (ids != null && ids.size == 1) {
                    style.inherit(styles[ids[0]])
                    return style
                }
                if (ids != null && ids.size > 1) {
                    val length = ids.size
                    while (i < length) {
                        style.inherit(styles[ids[i]])
                        i++
                    }
                }
            }
            return style
        }

        @JvmStatic
        fun scaleModifier(scaleX: Float, scaleY: Float): Modifier {
            val base = Modifier
            // Only when both scales are exactly 1 is the bare Modifier returned, so an identity
            // scale adds no graphics layer; any other pair, such as 1 and 1.5, adds one.
            if (scaleX == 1.0f && scaleY == 1.0f) {
                return base
            }
            return GraphicsLayers.graphicsLayer(base, scaleX, scaleY, 0.0f, 0.0f, null, 524284)
        }

        @JvmStatic
        fun <T> singletonSet(o: T): Set<T> {
            // Collections.singleton gives an immutable one-element set, so adding to it or
            // removing from it throws UnsupportedOperationException.
            val set: Set<T> = Collections.singleton(o)
            return set
        }

        @JvmStatic
        fun toAndroidRect(bounds: IntBounds): Rect {
            // Copies the four edges in order; nothing here checks that left ≤ right or top ≤
            // bottom.
            return Rect(bounds.left, bounds.top, bounds.right, bounds.bottom)
        }

        @JvmStatic
        fun TryAgainCard(flags: Int, composer: Composer, modifier: Modifier, onTryAgain: () -> Unit) {
            // Only onTryAgain is checked for change. When the dirty bits report nothing changed
            // and the composer is skipping, skipToGroupEnd reuses the earlier output. Otherwise
            // the card is drawn: it fills the width, uses a rounded shape of radius 12, and copies
            // the default card colours with AppColors.cardBackground.
            val composer1 = composer.startRestartGroup(-85900181)
            val dirty = (if (composer1.changedInstance(onTryAgain)) 32 else 16) or flags
            if (((dirty and 0x13) != 18 || !composer1.skipping)) {
                val modifier1 = SizeModifiers.fillMaxWidth(modifier, 1.0f)
                val colors = CardColorSet.copy(CardStyleDefaults.colors(composer1), AppColors.cardBackground, 0L, 14)
                val elevation = CardStyleDefaults.elevation(62, 4)
                CardLayout.card(modifier1, RoundedShapes.rounded(12f), colors, elevation, null,
                    composableLambda(composer1, -1268021703, true, TryAgainContent(0, onTryAgain)), composer1, 196608, 16)
            } else {
                composer1.skipToGroupEnd()
            }
            // endRestartGroup returns null when there is nothing to restart. When it returns a
            // scope, the block stored there runs this helper again with the original flags,
            // modifier and callback.
            val restartScope = composer1.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = TryAgainRestart(flags, 3, modifier, onTryAgain)
            }
        }

        @JvmStatic
        fun toRectF(rect: ComposeRect): RectF {
            return RectF(rect.left, rect.top, rect.right, rect.bottom)
        }

        @JvmStatic
        fun SimpleBackground(modifier: Modifier, composer: Composer, flags: Int) {
            // The modifier, and then the raw animation resource, are checked for change only when
            // the caller's flags leave their bits unset; otherwise the caller's bits are used as
            // given.
            val composer1 = composer.startRestartGroup(702906458)
            var dirty: Int
            if ((flags and 6) == 0) {
                dirty = (if (composer1.changed(modifier)) 4 else 2) or flags
            } else {
                dirty = flags
            }
            if ((flags and 0x30) == 0) {
                dirty = dirty or (if (composer1.changed(R.raw.happycado_simple_background)) 32 else 16)
            }
            if (((dirty and 0x13) != 18 || !composer1.skipping)) {
                val compositionResult = AnimationLoaders.rememberComposition(RawAnimationSpec(R.raw.happycado_simple_background), composer1, 0)
                val progress = AnimationStates.animateComposition(compositionResult.getValue(), false, Int.MAX_VALUE, composer1, 954)
                // rememberedValue hands out slots in call order, so the click action here and the
                // progress provider further down must keep this order. Moving one, or skipping one
                // under a condition, would give each the other's stored value. The click action is
                // created once and then reused, so clickable gets the same lambda on every
                // recomposition.
                var clickAction = composer1.rememberedValue()
                val empty = Composer.Empty
                if (clickAction === empty) {
                    clickAction = BackgroundClickAction(13)
                    composer1.updateRememberedValue(clickAction)
                }
                val clickableModifier = modifier.clickable(onClick = clickAction as () -> Unit)
                val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.boxAlignment, false)
                val hashCode = composer1.compoundKeyHash
                val localMap = composer1.currentCompositionLocalMap
                val materialized = composer1.materialize(clickableModifier)
                val constructor = ComposeUiNode.Constructor
                // Emitting a node needs an applier. Without one, invalidApplier is called and a
                // NullPointerException is thrown before any node is started.
                if (composer1.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer1.startReusableNode()
                // On the first composition at this spot, a new layout node is built from the
                // constructor; on later passes the existing node is used again.
                if (composer1.inserting) {
                    composer1.createNode(constructor)
                } else {
                    composer1.useNode()
                }
                // Each update pushes one property onto the node, in this order: measure policy,
                // composition locals, key hash, then the materialized modifier.
                NodeUpdater.update(composer1, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                NodeUpdater.update(composer1, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                NodeUpdater.updateHash(composer1, hashCode, ComposeUiNode.SetCompositeKeyHash)
                // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
                NodeUpdater.update(composer1, materialized, ComposeUiNode.SetModifier)
                // Height 270 is set first and width 189 is applied to that result; the box scope
                // then aligns it with childAlignment.
                val sized = SizeModifiers.width(SizeModifiers.height(Modifier, 270f), 189f)
                val alignment = Alignments.childAlignment
                val aligned = BoxScopeHolder.instance.align(sized, alignment)
                val composition = compositionResult.getValue()
                val progressChanged = composer1.changed(progress)
                var progressProvider = composer1.rememberedValue()
                // A new progress provider is stored whenever the progress object differs from the
                // last composition, so the animation always reads from the current one.
                if (progressChanged || progressProvider === empty) {
                    progressProvider = ProgressProvider(progress, 6)
                    composer1.updateRememberedValue(progressProvider)
                }
                AnimationViews.animation(composition, progressProvider as () -> Any?, aligned, composer1, 0)
                composer1.endNode()
            } else {
                composer1.skipToGroupEnd()
            }
            val restartScope = composer1.endRestartGroup()
            if (restartScope != null) {
                // The restart block captures the original modifier and flags.
                restartScope.block = ModifierRestart(modifier, flags, 7, 0.toByte())
            }
        }

        @JvmStatic
        fun toComposeRect(rect: Rect): ComposeRect {
            return ComposeRect(rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.bottom.toFloat())
        }

        @JvmStatic
        fun ChallengeCard(
            modifier: Modifier,
            title: String?,
            monthChallenge: String,
            subtitle: String?,
            daysLeftToCompleteChallengeTitle: String,
            goToExtras: () -> Unit,
            composer: Composer,
            flags: Int
        ) {
            // The four values passed into the card content are each checked for change and
            // captured in the content lambda. The card uses the same width, shape, colours and
            // elevation as the try-again card.
            val composer1 = composer.startRestartGroup(-1556132047)
            val dirty = flags or (if (composer1.changed(monthChallenge)) 256 else 128) or
                (if (composer1.changed(subtitle)) 2048 else 1024) or
                (if (composer1.changed(daysLeftToCompleteChallengeTitle)) 16384 else 8192) or
                (if (composer1.changedInstance(goToExtras)) 131072 else 65536)
            if (((0x12483 and dirty) != 74882 || !composer1.skipping)) {
                val modifier1 = SizeModifiers.fillMaxWidth(modifier, 1.0f)
                val colors = CardColorSet.copy(CardStyleDefaults.colors(composer1), AppColors.cardBackground, 0L, 14)
                val elevation = CardStyleDefaults.elevation(62, 4)
                CardLayout.card(modifier1, RoundedShapes.rounded(12f), colors, elevation, null,
                    composableLambda(composer1, -1088497409, true,
                        ChallengeCardContent(monthChallenge, subtitle, daysLeftToCompleteChallengeTitle, goToExtras, 6)),
                    composer1, 196608, 16)
            } else {
                composer1.skipToGroupEnd()
            }
            val restartScope = composer1.endRestartGroup()
            if (restartScope != null) {
                // The restart block runs the helper again with every original argument, title
                // included.
                restartScope.block = ChallengeCardRestart(modifier, title, monthChallenge, subtitle,
                    daysLeftToCompleteChallengeTitle, goToExtras, flags, 3)
            }
        }

        @JvmStatic
        fun toComposeRect(rect: RectF): ComposeRect {
            return ComposeRect(rect.left, rect.top, rect.right, rect.bottom)
        }

        @JvmStatic
        fun PlayerOverlay(onSkip: () -> Unit, onContinue: () -> Unit, composer: Composer, flags: Int) {
            // Both callbacks are checked for change. skipChanged records whether onSkip was
            // reported changed, and it decides whether the back action and the end listener are
            // rebuilt.
            val composer1 = composer.startRestartGroup(269766979)
            val dirty = (if (composer1.changedInstance(onSkip)) 4 else 2) or flags or
                (if (composer1.changedInstance(onContinue)) 32 else 16)
            if (((dirty and 0x13) != 18 || !composer1.skipping)) {
                val skipChanged = (dirty and 0xe) == 4
                var backAction = composer1.rememberedValue()
                val empty = Composer.Empty
                if (skipChanged || backAction === empty) {
                    backAction = SkipAction(10, onSkip)
                    composer1.updateRememberedValue(backAction)
                }
                // The back handler is always enabled, so a back press runs the skip action for as
                // long as this overlay is in composition.
                BackHandlers.backHandler(true, backAction as () -> Unit, composer1, 6)
                // Three remembered slots follow in fixed order: back action, end listener, then
                // dispose effect, with rememberPlayer called between the first two. This order
                // must be kept.
                val player: ExoPlayer = VideoPlayers.rememberPlayer("onboarding_intro.mp4", true, composer1)
                var listener = composer1.rememberedValue()
                val listeners = (player as PlayerImpl).listeners
                // When onSkip changes, the old listener is removed from the player's listener list
                // before the new one is made, so a listener holding the old onSkip is dropped. The
                // contains check below stops the same listener from being added twice across
                // recompositions.
                if (skipChanged || listener === empty) {
                    if (listener is SkipOnEndListener) {
                        listeners.remove(listener)
                    }
                    listener = SkipOnEndListener(onSkip)
                    composer1.updateRememberedValue(listener)
                }
                if (!listeners.contains(listener)) {
                    listeners.add(listener as SkipOnEndListener)
                }
                val playerChanged = composer1.changedInstance(player)
                var disposeEffect = composer1.rememberedValue()
                // The disposer is rebuilt only for a new player instance, and disposableEffect
                // gets the player as its key.
                if (playerChanged || disposeEffect === empty) {
                    disposeEffect = PlayerDisposer(player, 1)
                    composer1.updateRememberedValue(disposeEffect)
                }
                Effects.disposableEffect(player, disposeEffect as kotlin.Function1<kotlin.Any?, kotlin.Any?>, composer1)
                // The player view hosts the overlay content, and that content receives both
                // onContinue and onSkip.
                VideoPlayers.playerView(player,
                    composableLambda(composer1, -161887539, true, IntroOverlayContent(2, onContinue, onSkip)),
                    composer1, 48, 0)
            } else {
                composer1.skipToGroupEnd()
            }
            val restartScope = composer1.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = IntroRestart(flags, 8, onSkip, onContinue)
            }
        }

        @JvmStatic
        fun EnrollmentConfirmation(
            message: String?,
            onLeaveChipotleU: () -> Unit,
            modifier: Modifier,
            composer: Composer,
            flags: Int
        ) {
            // message and the leave callback are checked for change. The body lays out a column
            // with horizontal padding of 32, clipped to a rounded shape of radius 8, with the
            // section background.
            val composer1 = composer.startRestartGroup(-391527507)
            val dirty = flags or (if (composer1.changed(message)) 4 else 2) or
                (if (composer1.changedInstance(onLeaveChipotleU)) 32 else 16) or 0x180
            val modifier1: Modifier
            if (((dirty and 0x93) != 146 || !composer1.skipping)) {
                val horizontal = Alignments.horizontal
                val root = Modifier
                val padded = Paddings.paddingHorizontal(SizeModifiers.fillMaxWidth(root, 1.0f), 32f, 0.0f, 2)
                val spacing = 8f
                val background = Backgrounds.background(Clips.clip(padded, RoundedShapes.rounded(spacing)),
                    AppColors.sectionBackground, UiHelpers.sectionShape)
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.vertical, horizontal, composer1, 48)
                val hashCode = composer1.compoundKeyHash
                val localMap = composer1.currentCompositionLocalMap
                val materialized = composer1.materialize(background)
                val constructor = ComposeUiNode.Constructor
                if (composer1.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer1.startReusableNode()
                if (composer1.inserting) {
                    composer1.createNode(constructor)
                } else {
                    composer1.useNode()
                }
                NodeUpdater.update(composer1, columnPolicy, ComposeUiNode.SetMeasurePolicy)
                NodeUpdater.update(composer1, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                NodeUpdater.updateHash(composer1, hashCode, ComposeUiNode.SetCompositeKeyHash)
                // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
                NodeUpdater.update(composer1, materialized, ComposeUiNode.SetModifier)
                // The content runs top to bottom: the title in the heading style, an 8 spacer, the
                // expected-date line formatted with message in the body style, a 12 spacer, a
                // hyperlink-style button that calls the leave callback, and a final 8 spacer.
                val enrolledText = StringSpacers.spacedString(root, 16f, composer1, R.string.chipotle_u_enrolled, composer1)
                val typographyLocal = TypographyLocals.local
                Texts.text(enrolledText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    (composer1.consume(typographyLocal) as AppTypography).headingStyle, composer1, 0, 0, 131070)
                Spacers.spacer(composer1, SizeModifiers.height(root, spacing))
                Texts.text(UiUtils.stringResource(R.string.chipotle_u_expected_grad_date, arrayOf<Any?>(message), composer1),
                    null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    (composer1.consume(typographyLocal) as AppTypography).bodyStyle, composer1, 0, 0, 131070)
                Spacers.spacer(composer1, SizeModifiers.height(root, 12f))
                val buttonStyle = ButtonStyle.HYPERLINK
                UiHelpers.button(UiUtils.string(composer1, R.string.chipotle_u_leave), onLeaveChipotleU, null, buttonStyle,
                    null, false, false, null, null, null, null, 0.0f, null, null, null, composer1,
                    (dirty and 0x70) or 0xc00, 0, 32756)
                Spacers.spacer(composer1, SizeModifiers.height(root, spacing))
                composer1.endNode()
                modifier1 = root
            } else {
                composer1.skipToGroupEnd()
                modifier1 = modifier
            }
            val restartScope = composer1.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = EnrollmentRestart(flags, 1, modifier1, message, onLeaveChipotleU)
            }
        }

        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        @JvmStatic
        fun finishSet(builder: SetBuilder<*>): Set<*> {
            return builder.build()
        }

        @JvmStatic
        fun changedToDown(change: PointerChange): Boolean {
            // These four predicates compare the previous and current pressed state. The plain
            // forms also require the change to be unconsumed, and the IgnoreConsumed forms do not.
            // A consumed press start counts as a down only for changedToDownIgnoreConsumed.
            return !change.isConsumed() && !change.previousPressed && change.pressed
        }

        @JvmStatic
        fun changedToDownIgnoreConsumed(change: PointerChange): Boolean {
            return !change.previousPressed && change.pressed
        }

        @JvmStatic
        fun changedToUp(change: PointerChange): Boolean {
            return !change.isConsumed() && change.previousPressed && !change.pressed
        }

        @JvmStatic
        fun changedToUpIgnoreConsumed(change: PointerChange): Boolean {
            return change.previousPressed && !change.pressed
        }

        @JvmStatic
        fun describeValue(value: Any, label: String?): String {
            // A null label prints as "null value: …".
            return label + " value: " + value
        }

        // True when the default display reports Dolby Vision (HDR type 1) support.
        @JvmStatic
        fun supportsDolbyVision(context: Context): Boolean {
            // Asks the display service for display 0. A missing service or display, a display that
            // is not HDR, or null HDR capabilities all give false; otherwise the result is true
            // only when type value 1 is in the supported list.
            val systemService = context.getSystemService("display") as DisplayManager?
            val display = if (systemService != null) systemService.getDisplay(0) else null
            if (display != null && display.isHdr) {
                val hdrCapabilities = display.hdrCapabilities ?: return false
                val supportedHdrTypes = hdrCapabilities.supportedHdrTypes
                for (i in supportedHdrTypes) {
                    if (i == 1) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun drawTextLayout(scope: DrawScope, layout: TextLayout, color: Long, offset: Long) {
            // The offset packs x into the high 32 bits and y into the low 32 bits as float bits.
            // The canvas is translated by it after save, and DrawRestorer.restore with the saved
            // size runs in finally, so it runs even if painting throws.
            val spanStyle = layout.input.style.spanStyle
            val shadow = spanStyle.shadow
            val decoration = spanStyle.decoration
            val drawStyle = spanStyle.drawStyle
            val drawContext = scope.drawContext
            val previousSize = drawContext.size
            drawContext.canvas.save()
            try {
                val transform = drawContext.transform
                transform.translate(java.lang.Float.intBitsToFloat((offset shr 32).toInt()),
                    java.lang.Float.intBitsToFloat((offset and 0xffffffffL).toInt()))
                val overflow = layout.hasVisualOverflow()
                val renderer = layout.renderer
                val input = layout.input
                // With visual overflow, the text is clipped to the layout size, unless
                // input.overflow is 3, in which case the overflowing text is drawn as it is.
                if (overflow && input.overflow != 3) {
                    val size = layout.size
                    (transform.drawContext as CanvasDrawContext).canvas.clipRect(0.0f, 0.0f,
                        (size shr 32).toInt().toFloat(), (size and 0xffffffffL).toInt().toFloat(), androidx.compose.ui.graphics.ClipOp.Intersect)
                }
                val style = input.style
                val brush = style.spanStyle.foreground.brush()
                // alpha is fixed at NaN, so the brush path always uses the foreground's own alpha.
                val alpha = Float.NaN
                // 16L is the unspecified color, in which case the style's brush or color is used
                if (brush != null && color == 16L) {
                    renderer.paintBrush(scope.drawContext.canvas, brush,
                        if (alpha.isNaN()) style.spanStyle.foreground.alpha() else alpha, shadow, decoration, drawStyle)
                } else {
                    // Any specified color takes precedence over the style; with the unspecified
                    // color and no brush, the style's color is used.
                    renderer.paintColor(scope.drawContext.canvas,
                        UiUtils.modulateAlpha(Float.NaN, if (color != 16L) color else style.color()), shadow, decoration, drawStyle)
                }
            } finally {
                DrawRestorer.restore(drawContext, previousSize)
            }
        }

        @JvmStatic
        fun parseAction(json: JsonObjectNode): Action {
            try {
                // Each id element is read as a string, in order. Here and in the parse helpers
                // below, an IllegalStateException, NumberFormatException or NullPointerException
                // raised while reading is rethrown as JsonParseError naming the target type, with
                // the original exception as its cause; other exceptions pass through unwrapped.
                val ids = json.get("id").asArray().elements
                val list = ArrayList<String?>(ids.size)
                for (element in ids as ArrayList<JsonNode>) {
                    list.add(element.asString())
                }
                return Action(list)
            } catch (e: IllegalStateException) {
                throw JsonParseError("Unable to parse json into type Action", e)
            } catch (e: NumberFormatException) {
                throw JsonParseError("Unable to parse json into type Action", e)
            } catch (e: NullPointerException) {
                throw JsonParseError("Unable to parse json into type Action", e)
            }
        }

        @JvmStatic
        fun parseContainerView(json: JsonObjectNode): ContainerView {
            try {
                val id: String = json.get("id").asString()
                return ContainerView(id)
            } catch (e: IllegalStateException) {
                throw JsonParseError("Unable to parse json into type ContainerView", e)
            } catch (e: NumberFormatException) {
                throw JsonParseError("Unable to parse json into type ContainerView", e)
            } catch (e: NullPointerException) {
                throw JsonParseError("Unable to parse json into type ContainerView", e)
            }
        }

        @JvmStatic
        fun parseSession(json: JsonObjectNode): Session {
            try {
                val id: String = json.get("id").asString()
                return Session(id)
            } catch (e: IllegalStateException) {
                throw JsonParseError("Unable to parse json into type Session", e)
            } catch (e: NumberFormatException) {
                throw JsonParseError("Unable to parse json into type Session", e)
            } catch (e: NullPointerException) {
                throw JsonParseError("Unable to parse json into type Session", e)
            }
        }

        @JvmStatic
        fun parseContainer(json: JsonObjectNode): Container {
            try {
                // view is read as an object through ContainerViews, and source is read as a string
                // mapped by ContainerSource.fromJson; unlike parseProfiling, neither field has a
                // null fallback here.
                val view = ContainerViews.fromJson(json.get("view").asObject())
                val source: String = json.get("source").asString()
                val containerSource = ContainerSource.fromJson(source)
                return Container(view, containerSource)
            } catch (e: IllegalStateException) {
                throw JsonParseError("Unable to parse json into type Container", e)
            } catch (e: NumberFormatException) {
                throw JsonParseError("Unable to parse json into type Container", e)
            } catch (e: NullPointerException) {
                throw JsonParseError("Unable to parse json into type Container", e)
            }
        }

        @JvmStatic
        fun parseProfiling(json: JsonObjectNode): Profiling {
            try {
                // Both fields are optional: an absent status or error_reason node, or a null
                // string read from one, leaves that field null instead of failing the parse.
                val statusNode = json.get("status")
                var errorReason: ProfilingErrorReason? = null
                val statusText: String? = statusNode?.asString()
                val status: ProfilingStatus? = if (statusText != null) ProfilingStatus.fromJson(statusText) else null
                val errorReasonNode = json.get("error_reason")
                if (errorReasonNode != null) {
                    val errorReasonText: String? = errorReasonNode.asString()
                    if (errorReasonText != null) {
                        errorReason = ProfilingErrorReason.fromJson(errorReasonText)
                    }
                }
                return Profiling(status, errorReason)
            } catch (e: IllegalStateException) {
                throw JsonParseError("Unable to parse json into type Profiling", e)
            } catch (e: NumberFormatException) {
                throw JsonParseError("Unable to parse json into type Profiling", e)
            } catch (e: NullPointerException) {
                throw JsonParseError("Unable to parse json into type Profiling", e)
            }
        }

        // The viewport size is packed as width in the high and height in the low 32 bits.
        @JvmStatic
        fun mainAxisViewportSize(layoutInfo: ScrollLayoutInfo): Int {
            // Vertical layouts take the low half and all others the high half, so a 1080 by 1920
            // viewport gives 1920 when vertical and 1080 when horizontal.
            return (if (layoutInfo.orientation == LayoutOrientation.Vertical) layoutInfo.viewportSize() and 0xffffffffL
            else layoutInfo.viewportSize() shr 32).toInt()
        }

        @JvmStatic
        fun scopeIdOf(fragment: ScopeFragment): String {
            // The id joins the class's full name, "@", and the fragment's hashCode, so two
            // fragments of the same class get different ids only as far as their hash codes
            // differ.
            return KClassNames.fullName(fragment.javaClass.kotlin) + "@" + fragment.hashCode()
        }

        @JvmStatic
        fun isFeatureSupported(name: String): Boolean {
            val initialFeature = WebViewFeatureList.first
            // Collects every known feature whose name equals name exactly. A name that matches
            // none throws RuntimeException("Unknown feature <name>"). For a known name, the method
            // returns true as soon as one match is supported by the framework or by the WebView,
            // and false otherwise.
            val collection: Collection<*> = Collections.unmodifiableSet(ApiFeature.allFeatures)
            val set = HashSet<FeatureSpec>()
            for (feature in collection as Collection<FeatureSpec>) {
                if ((feature as ApiFeature).featureName.equals(name)) {
                    set.add(feature)
                }
            }
            if (set.isEmpty()) {
                throw RuntimeException("Unknown feature ".plus(name))
            }
            for (feature in set) {
                val apiFeature = feature as ApiFeature
                if (!apiFeature.isSupportedByFramework() && !apiFeature.isSupportedByWebView()) {
                    continue
                }
                return true
            }
            return false
        }

        // Touch pointers get the extended padding; other pointer types use the plain bounds.
        @JvmStatic
        fun isOutOfBounds(change: PointerChange, size: Long, extendedPadding: Long): Boolean {
            // The edges are inclusive. With size 100 by 50 and padding 10 by 10, a touch at x 105
            // counts as inside, since 105 is not above 110, while a non-touch pointer at x 105
            // counts as outside because its padding is multiplied by 0. The size halves are read
            // as ints, and the position and padding halves as float bits.
            val isTouch = if (change.type == 1) 1 else 0
            val position = change.position
            val x = java.lang.Float.intBitsToFloat((position shr 32).toInt())
            val y = java.lang.Float.intBitsToFloat((position and 0xffffffffL).toInt())
            val paddingX = java.lang.Float.intBitsToFloat((extendedPadding shr 32).toInt())
            val factor = isTouch.toFloat()
            val horizontal = paddingX * factor
            val vertical = java.lang.Float.intBitsToFloat((extendedPadding and 0xffffffffL).toInt()) * factor
            return (x > (size shr 32).toInt() + horizontal) or (x < -horizontal) or (y < -vertical) or
                (y > (size and 0xffffffffL).toInt() + vertical)
        }
    }
}
