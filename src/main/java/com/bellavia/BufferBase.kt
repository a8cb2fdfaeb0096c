/*
 * Gathers static helpers on an abstract base class whose kind value changes how instances print
 * and hash. The helpers parse JSON records into event models, shorten long strings inside nested
 * maps and lists, swap layout constraints between axes, walk a view tree for a
 * ViewModelStoreOwner, and yield a coroutine. Most of the code builds Compose UI by hand with
 * restart groups, change bits and remembered slots: tags, meal-builder rows, a rewards onboarding
 * screen and a navigation host. The truncation helpers call each other recursively, the tag
 * helpers pass content down into tagContainer, and both nav-host entry points finish in
 * navHostContent.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package com.bellavia

import androidx.compose.ui.text.TextStyle as TextStyleSpec
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.runtime.MutableState as SnapshotValue
import androidx.navigation.NavHostController as NavigationController
import androidx.compose.runtime.MutableState as MutableValue
import androidx.constraintlayout.compose.ConstraintLayoutScope as ConstraintScope

import com.bellavia.BackgroundModifiers as Backgrounds
import com.bellavia.TextComposables as Texts
import kotlin.collections.collectionSizeOrDefault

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
import android.content.Context
import android.content.res.Resources
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.MeasurePolicy
import com.bellavia.data.network.model.common.SortItem
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.extras.readytoactivate.ReadyToActivateDestination
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import java.io.Serializable
import java.util.EnumMap
import java.util.Hashtable
import java.util.LinkedList
import java.util.Locale
import java.util.TreeMap
import java.util.Vector
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import androidx.navigation.NavBackStackEntry
import androidx.lifecycle.ViewModelStoreOwner
import com.google.gson.JsonObject as JsonObjectNode
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.graphics.RectangleShape

/**
 * Holds only the kind value. Every helper sits in the companion object and needs no instance. Kind
 * 16 switches toString and hashCode to the class-name forms below, and any other kind keeps
 * Object's identity-based versions.
 */
abstract class BufferBase(val kind: Int) {

    /**
     * For kind 16 the hash is the hash of the simple class name, so every kind-16 instance of one
     * subclass hashes alike. The inherited identity equals still tells them apart, so they collide
     * in hashed collections but are never merged.
     */
    override fun hashCode(): Int {
        return when (kind) {
            16 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (kind) {
            // KClass.simpleName is null for anonymous classes, so the !! makes toString, and
            // hashCode with it, throw NullPointerException for an anonymous kind-16 subclass.
            16 -> {
                val type = this::class.java
                type.kotlin.simpleName!!
            }
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun parseResourceEventSession(json: JsonObjectNode): ResourceEventSession {
            try {
                val id = json.get("id").asText()
                val typeText = json.get("type").asText()
                val sessionType = ResourceEventType.fromString(typeText)
                val hasReplay = json.get("has_replay")
                // A missing has_replay key gives null rather than false, so callers can tell "not
                // reported" apart from "no replay".
                val replay = if (hasReplay != null) hasReplay.asBoolean() else null
                return ResourceEventSession(id, sessionType, replay)
            } catch (e: IllegalStateException) {
                throw JsonParsingException("Unable to parse json into type ResourceEventSession", e)
            } catch (e: NumberFormatException) {
                throw JsonParsingException("Unable to parse json into type ResourceEventSession", e)
            } catch (e: NullPointerException) {
                throw JsonParsingException("Unable to parse json into type ResourceEventSession", e)
            }
        }

        @JvmStatic
        fun parseAccount(json: JsonObjectNode): Account2 {
            try {
                val id = json.get("id").asText()
                val nameElement = json.get("name")
                val name = if (nameElement != null) nameElement.asText() else null
                // A LinkedHashMap keeps the extra properties in the order the JSON object yields
                // its members. The values are stored as the raw JSON elements and are not
                // converted to Kotlin types.
                val map = LinkedHashMap<String, Any?>()
                for (entry in json.members.entries) {
                    // Known keys are skipped, so "id" and "name" appear only as typed fields and
                    // never again in the map, as long as Account2.keys lists them.
                    if (!Account2.keys.contains(entry.key)) {
                        map.put(entry.key, entry.value)
                    }
                }
                return Account2(id, name, map)
            } catch (e: IllegalStateException) {
                throw JsonParsingException("Unable to parse json into type Account", e)
            } catch (e: NumberFormatException) {
                throw JsonParsingException("Unable to parse json into type Account", e)
            } catch (e: NullPointerException) {
                throw JsonParsingException("Unable to parse json into type Account", e)
            }
        }

        @JvmStatic
        fun parseLcp(json: JsonObjectNode): LcpEvent {
            try {
                // The timestamp is required and read as a long. An absent or non-numeric value
                // ends in one of the caught exceptions, while the selector and URL are optional
                // and become null when missing.
                val timestamp = json.get("timestamp").asLong()
                val selectorElement = json.get("target_selector")
                val targetSelector = if (selectorElement != null) selectorElement.asText() else null
                val urlElement = json.get("resource_url")
                val resourceUrl = if (urlElement != null) urlElement.asText() else null
                // The constructor takes selector, URL and timestamp in that order, which differs
                // from the order the fields are read above.
                return LcpEvent(targetSelector, resourceUrl, timestamp)
            } catch (e: IllegalStateException) {
                throw JsonParsingException("Unable to parse json into type Lcp", e)
            } catch (e: NumberFormatException) {
                throw JsonParsingException("Unable to parse json into type Lcp", e)
            } catch (e: NullPointerException) {
                throw JsonParsingException("Unable to parse json into type Lcp", e)
            }
        }

        @JvmStatic
        fun findViewModelStoreOwner(view: View): ViewModelStoreOwner? {
            var v: View? = view
            var owner: ViewModelStoreOwner? = null
            // The loop stops as soon as a tag holds an owner, or when the next parent is not a
            // View, for example the root's ViewRootImpl. In that case the result is null.
            while (v != null && owner == null) {
                val tag = v.getTag(R.id.view_tree_view_model_store_owner)
                owner = (tag as? ViewModelStoreOwner)
                // ViewParents.getParentOrDisjointParent supplies the next step up. A tag that
                // holds some other type is treated the same as no tag.
                val parent = ViewParents.getParentOrDisjointParent(v)
                v = parent as? View
            }
            return owner
        }

        @JvmStatic
        fun newConfigHolderState(): ConfigHolderState {
            return ConfigHolderState(SubStateA(), SubStateA(), SubStateA(), SubStateA())
        }

        @JvmStatic
        fun isSupportedMutableMap(obj: Any?): Boolean {
            return when (obj) {
                is HashMap<*, *> -> true
                is TreeMap<*, *> -> true
                is ConcurrentMap<*, *> -> true
                is EnumMap<*, *> -> true
                is Hashtable<*, *> -> true
                is WeakHashMap<*, *> -> true
                else -> false
            }
        }

        @JvmStatic
        fun isIndexAllowed(filter: IndexFilter, index: Int, limit: Int): Boolean {
            if (index <= limit || !filter.restrictForward) {
                if (filter.enabled) {
                    val excluded = filter.excluded
                    // A null excluded set means nothing is excluded, so every index that got this
                    // far passes.
                    return excluded == null || !excluded.contains(index)
                }
            }
            return false
        }

        // UTF-8 continuation bytes lie in 0x80..0xBF, i.e. -128..-65 as signed bytes.
        @JvmStatic
        fun isNotContinuationByte(b: Byte): Boolean {
            // Examples: 0x41 is 65 and passes; 0x80 is -128 and 0xBF is -65, and both fail; 0xC3
            // is -61 and passes as a lead byte.
            return b > -65
        }

        @JvmStatic
        fun rememberStateHolder(composer: Composer): StateHolder {
            composer.startReplaceGroup(1967007413)
            val keys = arrayOf<Any?>()
            var factory = composer.rememberedValue()
            if (factory === Composer.Empty) {
                factory = StateHolderFactory(16)
                composer.updateRememberedValue(factory)
            }
            val holder = RuntimeHelpers.rememberSaved(keys, StateHolder.SAVER, factory as Function0<*>, composer, 384) as StateHolder
            // The parent registry is reassigned on every composition from the current
            // SaveableLocals.REGISTRY, so the holder always points at the registry in scope now,
            // even when the holder itself was restored.
            holder.parentRegistry = composer.consume(SaveableLocals.REGISTRY) as SaveableRegistry?
            composer.endReplaceGroup()
            return holder
        }

        @JvmStatic
        fun setViewModelStoreOwner(view: View, owner: ViewModelStoreOwner?) {
            view.setTag(R.id.view_tree_view_model_store_owner, owner)
        }

        @JvmStatic
        fun identityString(o: Any): String {
            val s = if (o::class.java.isAnonymousClass) o::class.java.name else o::class.java.simpleName
            val hashCode = System.identityHashCode(o)
            // %07x pads the identity hash to at least seven hex digits. A hash of 255 gives
            // "Foo@00000ff". The identity hash does not depend on an overridden hashCode.
            return s + "@" + String.format("%07x", hashCode)
        }

        @JvmStatic
        fun truncateString(maxLength: Int, s: String): String {
            val excess = s.length - maxLength
            // Example: maxLength 10 with a 30-character string gives an excess of 20, so the
            // string is returned as is. With a 40-character string the excess is 30 and truncation
            // goes ahead.
            if (excess < 25) return s
            val kept = s.substring(0, maxLength)
            // The kept prefix is handed to HashUtils.appendTruncationMarker in a StringBuilder,
            // together with the excess count and the two marker pieces that are meant to surround
            // it.
            return HashUtils.appendTruncationMarker(excess, "***<", "> CHARS TRUNCATED***", java.lang.StringBuilder().append(kept))
        }

        @JvmStatic
        fun orientedConstraints(constraints: Long, orientation: Orientation): Long {
            if (orientation == Orientation.Horizontal) {
                return Constraints2.of(
                    ConstraintBits.minWidth(constraints),
                    ConstraintBits.maxWidth(constraints),
                    ConstraintBits.minHeight(constraints),
                    ConstraintBits.maxHeight(constraints)
                )
            }
            return Constraints2.of(
                ConstraintBits.minHeight(constraints),
                ConstraintBits.maxHeight(constraints),
                ConstraintBits.minWidth(constraints),
                ConstraintBits.maxWidth(constraints)
            )
        }

        @JvmStatic
        fun truncateList(maxLength: Int, list: MutableList<Any?>): TruncationResult {
            val size = list.size
            var truncatedCount = 0
            var removedChars = 0
            for (index in 0 until size) {
                var element = list[index]
                val removed: Int
                // Strings are replaced in place in the list. The removed count is taken as
                // element.length - maxLength for every string longer than maxLength.
                if (element is String && element.length > maxLength) {
                    val shortened = truncateString(maxLength, element)
                    removed = element.length - maxLength
                    list[index] = shortened
                    truncatedCount++
                } else {
                    val nested: TruncationResult
                    // Mutable map types that isSupportedMutableMap accepts are edited in place,
                    // and their nested totals are added to this level's totals.
                    if (isSupportedMutableMap(element)) {
                        nested = truncateMap(maxLength, element as MutableMap<String, Any?>)
                    } else if (element !is ArrayList<*> && element !is LinkedList<*>
                        && element !is CopyOnWriteArrayList<*> && element !is Vector<*>) {
                        // Any other Map is copied into a mutable map, because it may be read-only.
                        // The copy is shortened and then written back over the original element,
                        // so the list ends up holding a different map object.
                        if (element is Map<*, *>) {
                            val copy = element.toMutableMap() as MutableMap<String, Any?>
                            element = copy
                            nested = truncateMap(maxLength, copy)
                        } else {
                            // Values that are neither strings, maps nor collections, such as
                            // numbers, are skipped entirely and add nothing to the totals.
                            if (element !is Collection<*>) {
                                continue
                            }
                            // Other collections, including sets, are copied with toMutableList. A
                            // Set element is therefore replaced by a List after this call.
                            val copy = element.toMutableList()
                            element = copy
                            nested = truncateList(maxLength, copy)
                        }
                    } else {
                        // The four recognised list types are shortened in place without copying.
                        nested = truncateList(maxLength, element as MutableList<Any?>)
                    }
                    // Writes the element back even when it was edited in place. This is a no-op
                    // then, but it is needed for the copied map or list.
                    list[index] = element
                    truncatedCount += nested.truncatedCount
                    removed = nested.removedChars
                }
                removedChars += removed
            }
            return TruncationResult(truncatedCount, removedChars)
        }

        @JvmStatic
        fun truncateMap(maxLength: Int, map: MutableMap<String, Any?>): TruncationResult {
            var truncatedCount = 0
            var removedChars = 0
            for (entry in map.entries) {
                var value = entry.value
                val removed: Int
                if (value is String && value.length > maxLength) {
                    val shortened = truncateString(maxLength, value)
                    removed = value.length - maxLength
                    entry.setValue(shortened)
                    truncatedCount++
                } else {
                    val nested: TruncationResult
                    if (isSupportedMutableMap(value)) {
                        nested = truncateMap(maxLength, value as MutableMap<String, Any?>)
                    } else if (value !is ArrayList<*> && value !is LinkedList<*>
                        && value !is CopyOnWriteArrayList<*> && value !is Vector<*>) {
                        // A read-only nested map is copied, shortened and stored back into this
                        // entry, so only the outer map has to be mutable.
                        if (value is Map<*, *>) {
                            val copy = value.toMutableMap() as MutableMap<String, Any?>
                            value = copy
                            nested = truncateMap(maxLength, copy)
                        } else {
                            if (value !is Collection<*>) {
                                // Values that are not strings, maps or collections are left as
                                // they are and contribute zero to both counts.
                                continue
                            }
                            val copy = value.toMutableList()
                            value = copy
                            nested = truncateList(maxLength, copy)
                        }
                    } else {
                        nested = truncateList(maxLength, value as MutableList<Any?>)
                    }
                    entry.setValue(value)
                    truncatedCount += nested.truncatedCount
                    removed = nested.removedChars
                }
                removedChars += removed
            }
            return TruncationResult(truncatedCount, removedChars)
        }

        @JvmStatic
        suspend fun yieldNow(): Unit = suspendCoroutineUninterceptedOrReturn { continuation ->
            val context = continuation.context
            RuntimeHelpers.ensureActive(context)
            val intercepted = continuation.intercepted()
            // A continuation that is not an InterceptedContinuation has no dispatcher to yield to,
            // so the call returns Unit at once without suspending.
            val dispatched: InterceptedContinuation? = if (intercepted is InterceptedContinuation) intercepted else null
            val result: Any
            if (dispatched == null) {
                result = Unit
            } else {
                val dispatcher = dispatched.dispatcher
                // When the dispatcher says dispatch is needed, the continuation is queued through
                // dispatchYield and the call suspends. Setting state to Unit and resumeMode to 1
                // beforehand tells the resumed continuation what value and mode to resume with.
                if (DispatcherChecks.safeIsDispatchNeeded(dispatcher, context)) {
                    dispatched.state = Unit
                    dispatched.resumeMode = 1
                    dispatcher.dispatchYield(context, dispatched)
                    result = COROUTINE_SUSPENDED
                } else {
                    // Otherwise the dispatch goes out with a YieldContext added. Its
                    // dispatcherWasUnconfined flag reveals whether the dispatcher behaved as
                    // unconfined and so ran nothing.
                    val yieldContext = YieldContext(YieldContext.KEY)
                    val yieldingContext = context + yieldContext
                    dispatched.state = Unit
                    dispatched.resumeMode = 1
                    dispatcher.dispatchYield(yieldingContext, dispatched)
                    // If the dispatcher was not unconfined, the yield was really queued, so the
                    // call suspends.
                    if (yieldContext.dispatcherWasUnconfined) {
                        val eventLoop = ThreadEventLoops.current()
                        val queue = eventLoop.unconfinedQueue
                        // For an unconfined dispatcher, an empty or missing unconfined queue on
                        // this thread means nothing else is waiting, so the call returns Unit
                        // without suspending.
                        if (if (queue != null) !queue.isEmpty() else false) {
                            // A use count of at least 4294967296 (2^32) on the thread's event loop
                            // makes the continuation join that loop's queue and suspend, rather
                            // than be run here.
                            if (eventLoop.useCount >= 4294967296L) {
                                dispatched.state = Unit
                                dispatched.resumeMode = 1
                                eventLoop.dispatchUnconfined(dispatched)
                                result = COROUTINE_SUSPENDED
                            } else {
                                // In the other case the use count is raised, the continuation is
                                // run inline, and queued unconfined events are drained until
                                // processUnconfinedEvent returns false. Only then is the count
                                // lowered again.
                                eventLoop.incrementUseCount(true)
                                try {
                                    dispatched.run()
                                    while (eventLoop.processUnconfinedEvent()) {
                                    }
                                } catch (e: Throwable) {
                                    // A failure during the inline run goes to
                                    // handleFatalException. If that also throws, the use count is
                                    // lowered before the new exception propagates, so the loop's
                                    // count stays balanced on every path out.
                                    try {
                                        dispatched.handleFatalException(e)
                                    } catch (fatal: Throwable) {
                                        eventLoop.decrementUseCount(true)
                                        throw fatal
                                    }
                                }
                                eventLoop.decrementUseCount(true)
                                result = Unit
                            }
                        } else {
                            result = Unit
                        }
                    } else {
                        result = COROUTINE_SUSPENDED
                    }
                }
            }
            result
        }

        @JvmStatic
        fun surfaceTag(changed: Int, composer: Composer, modifier: Modifier, text: String?) {
            val composer1 = composer.startRestartGroup(-377787811)
            // Each parameter owns a three-bit slot in dirty. changed() puts the "different" value
            // there when the argument differs from last composition and the "same" value
            // otherwise, and the caller's changed bits are or-ed in.
            val dirty = (if (composer1.changed(modifier)) 4 else 2) or changed or (if (composer1.changed(text)) 32 else 16) or 0xd80
            // The body is skipped only when every masked slot reads "same", the low force bit is
            // clear and the composer allows skipping. Otherwise the tag is recomposed.
            if ((dirty and 0x493) != 1170 || !composer1.skipping) {
                val color = Palette.TAG_NEUTRAL
                styledTag(modifier, color, color, Palette.TAG_TEXT, text, false, composer1,
                    ((dirty shl 9) and 0xe000) or ((dirty and 0xe) or 0x30) or 0x30000)
            } else {
                composer1.skipToGroupEnd()
            }
            // endRestartGroup returns a scope only if this call read state that can change. The
            // registered lambda re-invokes the function with the same arguments when that state
            // changes.
            val restartScope = composer1.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(ModifierTextRestart(modifier, text, changed, 5))
            }
        }

        @JvmStatic
        fun explainerRow(iconRes: Int, changed: Int, composer: Composer, modifier: Modifier?, title: String?, body: String?) {
            val composer1 = composer.startRestartGroup(-360761414)
            val dirty = changed or (if (composer1.changed(title)) 32 else 16) or (if (composer1.changed(body)) 256 else 128) or 0xc00
            val modifier1: Modifier?
            if ((dirty and 0x493) != 1170 || !composer1.skipping) {
                val root = Modifier
                val rowModifier = root.fillMaxWidth(1.0f)
                val rowPolicy = RowPolicies.rowPolicy(Arrangement.Start, Alignment.CenterVertically, composer1, 0)
                val keyHash = composer1.compoundKeyHash.hashCode()
                val locals = composer1.currentCompositionLocalMap
                val materialized = composer1.materialize(rowModifier)
                val constructor = ComposeUiNode.Constructor
                // Creating or reusing a UI node needs an applier. invalidApplier is called when
                // none is present.
                if (composer1.applier == null) {
                    invalidApplier()
                }
                // On first composition (inserting) a fresh layout node is created. On
                // recomposition the node already in the slot table is reused, so the updates below
                // only change what differs.
                composer1.startReusableNode()
                if (composer1.inserting) {
                    composer1.createNode(constructor)
                } else {
                    composer1.useNode()
                }
                val setPolicy = ComposeUiNode.SetMeasurePolicy
                // Updater.set applies each value to the node on insertion or when it differs from
                // the stored one. The measure policy, composition locals, key hash and
                // materialised modifier are all kept in sync this way.
                Updater<ComposeUiNode>(composer1).set(rowPolicy, setPolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer1).set(locals, setLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                Updater<ComposeUiNode>(composer1).set(keyHash, setKeyHash)
                val applyKeyHash = NodeOps.APPLY_KEY_HASH
                NodeUpdates.updateIfNeeded(composer1, applyKeyHash)
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer1).set(materialized, setModifier)
                val painter = UiHelpers.loadPainter(iconRes, 6, composer1)
                val iconModifier = root.size(Dp(60f))
                Images.image(painter, null, AlignModifiers.align(Alignment.Center, iconModifier), null, null, 0.0f, null,
                    composer1, 56, 120)
                val dimensions = ThemeLocals.DIMENSIONS
                Spacers.spacer(composer1, root.width(Dp((composer1.consume(dimensions) as ThemeDimensions).spacing.large)))
                // The column takes the remaining width with large end spacing. Both the spacer and
                // this padding read the dimensions local separately on each composition.
                val columnModifier = PaddingModifiers.padding(root.fillMaxWidth(1.0f), 0.0f, 0.0f,
                    (composer1.consume(dimensions) as ThemeDimensions).spacing.large, 0.0f, 11)
                val columnPolicy = ColumnPolicies.columnPolicy(Arrangement.Top, Alignment.Start, composer1, 0)
                val columnKeyHash = composer1.compoundKeyHash.hashCode()
                val columnLocals = composer1.currentCompositionLocalMap
                val columnMaterialized = composer1.materialize(columnModifier)
                if (composer1.applier == null) {
                    invalidApplier()
                }
                composer1.startReusableNode()
                if (composer1.inserting) {
                    composer1.createNode(constructor)
                } else {
                    composer1.useNode()
                }
                Updater<ComposeUiNode>(composer1).set(columnPolicy, setPolicy)
                Updater<ComposeUiNode>(composer1).set(columnLocals, setLocals)
                NodeKeys.applyKeyHash(columnKeyHash, composer1, setKeyHash, composer1, applyKeyHash)
                Updater<ComposeUiNode>(composer1).set(columnMaterialized, setModifier)
                val bodyRole = SemanticRole.BODY
                val titleModifier = SemanticModifiers.withRole(root, bodyRole, composer1, 54)
                val typography = ThemeLocals.TYPOGRAPHY
                // The title is passed the title's slot from dirty, shifted down to bit 0, so the
                // Text call can skip when the title has not changed.
                Texts.text(title, titleModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    (composer1.consume(typography) as ThemeTypography).bodyBold, composer1, (dirty shr 3) and 0xe, 0, 131068)
                Spacers.spacer(composer1, root.height(Dp((composer1.consume(dimensions) as ThemeDimensions).spacing.xSmall)))
                Texts.text(body, SemanticModifiers.withRole(root, bodyRole, composer1, 54), 0L, 0L, null, 0L, null, 0L, 0,
                    false, 0, 0, null, (composer1.consume(typography) as ThemeTypography).body, composer1,
                    (dirty shr 6) and 0xe, 0, 131068)
                // The first endNode closes the column and the second closes the row. The medium
                // spacer that follows is therefore added to the caller's layout, below the row.
                composer1.endNode()
                composer1.endNode()
                Spacers.spacer(composer1, root.height(Dp((composer1.consume(dimensions) as ThemeDimensions).spacing.medium)))
                modifier1 = root
            } else {
                composer1.skipToGroupEnd()
                modifier1 = modifier
            }
            val restartScope = composer1.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(ExplainerRowRestart(iconRes, title, body, modifier1, changed, 4))
            }
        }

        @JvmStatic
        fun saveableStateProvider(content: ComposableContent?, composer: Composer, changed: Int) {
            val composer1 = composer.startRestartGroup(-709502251)
            if ((changed and 3) != 2 || !composer1.skipping) {
                // The parent registry is the only remember key, so a new registry is created
                // whenever the enclosing registry changes.
                val keys = arrayOfNulls<Any>(1)
                val registryLocal = SaveableLocals.REGISTRY
                val parentRegistry = composer1.consume(registryLocal) as SaveableRegistry?
                keys[0] = parentRegistry
                val holder = rememberStateHolder(composer1)
                val saveLambda = RegistrySaveLambda(19)
                val restoreLambda = RegistryRestoreLambda(18, parentRegistry, holder)
                val saver = ListSaver(saveLambda, restoreLambda)
                // The factory is rebuilt when the parent registry or holder instance changes. This
                // keeps the lambda it captures pointing at the current pair.
                val changedKeys = composer1.changedInstance(parentRegistry) or composer1.changedInstance(holder)
                var factory = composer1.rememberedValue()
                if (changedKeys || factory === Composer.Empty) {
                    factory = RegistryFactory(17, parentRegistry, holder)
                    composer1.updateRememberedValue(factory)
                }
                val registry = RuntimeHelpers.rememberSaved(keys, saver, factory as Function0<*>, composer1, 0) as RestorableRegistry
                // composableLambda with a fixed key keeps the content wrapper stable across
                // recompositions, so provide does not see a new lambda each time.
                CompositionLocalProviders.provide(registryLocal.provides(registry),
                    composableLambda(composer1, -412824043, true, ProvidedContentLambda(15, content, registry)), composer1, 56)
            } else {
                composer1.skipToGroupEnd()
            }
            val restartScope = composer1.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(ContentRestart(content, changed, 1))
            }
        }

        @JvmStatic
        fun mealBuilderItem(model: MenuItem2, index: Int, coordinatedState: MealBuilderCoordinatedState?,
                            mealBuilderUIState: MealBuilderUIState, mealBuilderActions: (Any?) -> Unit, modifier: Modifier?,
                            composer: Composer, changed: Int) {
            val composer1 = composer.startRestartGroup(1897098822)
            // A slot is checked only when the caller left it undecided, meaning its bits in
            // changed are zero. Slots the caller already marked are trusted, which saves a
            // comparison per parameter.
            var dirty = if ((changed and 6) == 0) (if (composer1.changedInstance(model)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer1.changed(index)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer1.changedInstance(coordinatedState)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer1.changedInstance(mealBuilderUIState)) 2048 else 1024)
            }
            val dirty1 = (if ((changed and 0x6000) == 0) dirty or (if (composer1.changedInstance(mealBuilderActions)) 16384 else 8192) else dirty) or 0x30000
            val modifier1: Modifier?
            if ((0x12493 and dirty1) != 74898 || !composer1.skipping) {
                val root = Modifier
                val fullWidth = root.fillMaxWidth(1.0f)
                // The click lambda is rebuilt when the index slot or the actions slot reads
                // "different", or when the model instance changed, so the action never carries a
                // stale index or model.
                val changedClick = ((dirty1 and 0x70) == 32) or (((0xe000 and dirty1) == 16384) or composer1.changedInstance(model))
                var onClick = composer1.rememberedValue()
                val empty = Composer.Empty
                if (changedClick || onClick === empty) {
                    onClick = MealBuilderActionLambda(mealBuilderActions, model, index)
                    composer1.updateRememberedValue(onClick)
                }
                val rowModifier = PaddingModifiers.paddingSymmetric(
                    Backgrounds.background(fullWidth.clickable(onClick = (onClick as () -> Unit)),
                        (composer1.consume(ColorLocals.COLORS) as ThemeColors).background, RectangleShape),
                    0.0f, 8f, 1)
                composer1.startReplaceGroup(-1003410150)
                composer1.startReplaceGroup(212064437)
                composer1.endReplaceGroup()
                val density = composer1.consume(LocalDensity) as DensityInfo
                var measurerValue = composer1.rememberedValue()
                // The measurer, constraint scope, remeasure flag and setup are each remembered
                // once per row. They live as long as the row stays in the composition and do not
                // depend on its arguments.
                if (measurerValue === empty) {
                    measurerValue = ConstraintMeasurer(density)
                    composer1.updateRememberedValue(measurerValue)
                }
                val measurer = measurerValue as ConstraintMeasurer
                var scopeValue = composer1.rememberedValue()
                if (scopeValue === empty) {
                    scopeValue = ConstraintScope()
                    composer1.updateRememberedValue(scopeValue)
                }
                val constraintScope = scopeValue as ConstraintScope
                var remeasureValue = composer1.rememberedValue()
                if (remeasureValue === empty) {
                    remeasureValue = androidx.compose.runtime.mutableStateOf(false)
                    composer1.updateRememberedValue(remeasureValue)
                }
                val remeasureState = remeasureValue as MutableValue
                var setupValue = composer1.rememberedValue()
                if (setupValue === empty) {
                    setupValue = ConstraintSetup(constraintScope)
                    composer1.updateRememberedValue(setupValue)
                }
                val setup = setupValue as ConstraintSetup
                var trackerValue = composer1.rememberedValue()
                if (trackerValue === empty) {
                    // The tracker uses a never-equal policy, so every write counts as a change and
                    // invalidates readers, even though its value is always Unit.
                    trackerValue = androidx.compose.runtime.mutableStateOf(Unit, EqualityPolicies.NEVER_EQUAL)
                    composer1.updateRememberedValue(trackerValue)
                }
                val contentTracker = trackerValue as MutableValue
                val changedPolicy = composer1.changedInstance(measurer) or composer1.changed(257)
                var policyValue = composer1.rememberedValue()
                // The measure policy is rebuilt when the measurer instance changes. It ties
                // together the tracker, measurer, setup and remeasure flag remembered above.
                if (changedPolicy || policyValue === empty) {
                    policyValue = ConstraintPolicyLambda(contentTracker, measurer, setup, remeasureState, 4)
                    composer1.updateRememberedValue(policyValue)
                }
                val policy = policyValue as MeasurePolicy
                var invalidateValue = composer1.rememberedValue()
                if (invalidateValue === empty) {
                    invalidateValue = ConstraintInvalidateLambda(remeasureState, setup, 4)
                    composer1.updateRememberedValue(invalidateValue)
                }
                val invalidate = invalidateValue as Function0<*>
                val changedSemantics = composer1.changedInstance(measurer)
                var semanticsValue = composer1.rememberedValue()
                if (changedSemantics || semanticsValue === empty) {
                    semanticsValue = ConstraintSemanticsLambda(measurer, 4)
                    composer1.updateRememberedValue(semanticsValue)
                }
                // The semantics lambda, content lambda and policy all share the same remembered
                // objects. This is how changes in the content reach measurement through the
                // tracker and the remeasure flag.
                Layouts.layout(SemanticsModifier.withSemantics(rowModifier, false, semanticsValue as Function1<*, *>),
                    composableLambda(composer1, 1200550679, true, MealBuilderContentLambda(contentTracker, constraintScope, invalidate,
                        model, coordinatedState, index, mealBuilderActions, mealBuilderUIState)),
                    policy, composer1, 48)
                composer1.endReplaceGroup()
                modifier1 = root
            } else {
                composer1.skipToGroupEnd()
                modifier1 = modifier
            }
            val restartScope = composer1.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(MealBuilderItemRestart(model, index, coordinatedState, mealBuilderUIState,
                    mealBuilderActions, modifier1, changed))
            }
        }

        @JvmStatic
        fun selectionBadge(coordinatedState: MealBuilderCoordinatedState, item: MenuItem2, index: Int,
                           actions: (Any?) -> Unit, modifier: Modifier?, composer: Composer, changed: Int) {
            val composer1 = composer.startRestartGroup(1707867110)
            val dirty = changed or (if (composer1.changedInstance(coordinatedState)) 4 else 2) or (if (composer1.changedInstance(item)) 32 else 16) or
                (if (composer1.changed(index)) 256 else 128) or (if (composer1.changedInstance(actions)) 2048 else 1024) or
                (if (composer1.changed(modifier)) 16384 else 8192)
            if ((dirty and 0x2493) != 9362 || !composer1.skipping) {
                // The visibility state is recreated when the item or coordinated state differs by
                // equals. Its initial value is selected and available under the current
                // availability mode.
                val changedVisible = composer1.changed(item) or composer1.changed(coordinatedState)
                var visibleValue = composer1.rememberedValue()
                val empty = Composer.Empty
                if (changedVisible || visibleValue === empty) {
                    visibleValue = androidx.compose.runtime.mutableStateOf(UiHelpers.isSelected(item)
                        && UiHelpers.isAvailable(item, coordinatedState.availabilityMode))
                    composer1.updateRememberedValue(visibleValue)
                }
                // Alpha 0 hides the badge without removing the box, so it keeps its place and can
                // reappear without a new node being inserted.
                val modifier1 = AlphaModifiers.alpha(modifier,
                    if ((visibleValue as MutableValue).value as Boolean) 1.0f else 0.0f)
                val boxPolicy = BoxPolicies.measurePolicy(Alignment.TopStart, false)
                val keyHash = composer1.compoundKeyHash.hashCode()
                val locals = composer1.currentCompositionLocalMap
                val materialized = composer1.materialize(modifier1)
                val constructor = ComposeUiNode.Constructor
                if (composer1.applier == null) {
                    invalidApplier()
                }
                composer1.startReusableNode()
                if (composer1.inserting) {
                    composer1.createNode(constructor)
                } else {
                    composer1.useNode()
                }
                Updater<ComposeUiNode>(composer1).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer1).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer1).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                NodeUpdates.updateIfNeeded(composer1, NodeOps.APPLY_KEY_HASH)
                Updater<ComposeUiNode>(composer1).set(materialized, ComposeUiNode.SetModifier)
                // Quantity-capable items show a stepper. UNSELECTED and QUANTITY show the numeric
                // quantity truncated to an Int, for example 2.0 shows "2", and EXTRA and PAID
                // share the same extra string.
                if (UiHelpers.maxQuantity(item) > 1.0) {
                    composer1.startReplaceGroup(662366408)
                    val extra = R.string.menu_builder_selection_extra
                    val holder = when (UiHelpers.selectionState(item)) {
                        SelectionState.DOUBLE -> StringResourceHolder(R.string.menu_builder_selection_2x)
                        SelectionState.UNSELECTED -> StringResourceHolder(UiHelpers.quantity(item).toInt().toString())
                        SelectionState.SPLIT -> StringResourceHolder(R.string.menu_builder_selection_half)
                        SelectionState.SINGLE_1X -> StringResourceHolder(R.string.menu_builder_selection_1x)
                        SelectionState.LIGHT -> StringResourceHolder(R.string.menu_builder_selection_light)
                        SelectionState.EXTRA -> StringResourceHolder(extra)
                        SelectionState.PAID -> StringResourceHolder(extra)
                        SelectionState.SIDE -> StringResourceHolder(R.string.menu_builder_selection_side)
                        SelectionState.QUANTITY -> StringResourceHolder(UiHelpers.quantity(item).toInt().toString())
                        else -> StringResourceHolder("")
                    }
                    val text = holder.resolve(composer1.consume(AndroidLocals.CONTEXT) as Context)
                    val actionsBits = dirty and 0x1c00
                    val indexBits = dirty and 0x380
                    // The increment and decrement lambdas are rebuilt when the actions or index
                    // slot reads "different" or the item instance changed. Both are built from the
                    // same inputs and differ only in their last argument.
                    val changedIncrement = (actionsBits == 2048) or (indexBits == 256) or composer1.changedInstance(item)
                    var increment = composer1.rememberedValue()
                    if (changedIncrement || increment === empty) {
                        increment = MealBuilderActionLambda(actions, index, item, 1)
                        composer1.updateRememberedValue(increment)
                    }
                    val onIncrement = increment as Function0<*>
                    val changedDecrement = (actionsBits == 2048) or (indexBits == 256) or composer1.changedInstance(item)
                    var decrement = composer1.rememberedValue()
                    if (changedDecrement || decrement === empty) {
                        decrement = MealBuilderActionLambda(actions, index, item, 2)
                        composer1.updateRememberedValue(decrement)
                    }
                    MenuBadges.quantityStepper(text, onIncrement, decrement as Function0<*>, null, composer1, 0)
                    composer1.endReplaceGroup()
                } else if (UiHelpers.isSelected(item)) {
                    composer1.startReplaceGroup(662792069)
                    MenuBadges.selectedCheck(null, composer1, 0)
                    composer1.endReplaceGroup()
                } else {
                    composer1.startReplaceGroup(662850690)
                    composer1.endReplaceGroup()
                }
                composer1.endNode()
            } else {
                composer1.skipToGroupEnd()
            }
            val restartScope = composer1.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(SelectionBadgeRestart(coordinatedState, item, index, actions, modifier, changed))
            }
        }

        @JvmStatic
        fun menuItemDetails(modifier: Modifier?, item: MenuItem2, uiState: MealBuilderUIState, composer: Composer, changed: Int) {
            val composer1 = composer.startRestartGroup(919005024)
            val dirty = changed or (if (composer1.changed(modifier)) 4 else 2) or (if (composer1.changedInstance(item)) 32 else 16) or
                (if (composer1.changedInstance(uiState)) 256 else 128)
            if ((dirty and 0x93) != 146 || !composer1.skipping) {
                val context = composer1.consume(AndroidLocals.CONTEXT) as Context
                val columnModifier = PaddingModifiers.padding(modifier, 4f, 0.0f, 0.0f, 0.0f, 14)
                val columnPolicy = ColumnPolicies.columnPolicy(Arrangement.Top, Alignment.Start, composer1, 0)
                val keyHash = composer1.compoundKeyHash.hashCode()
                val locals = composer1.currentCompositionLocalMap
                val materialized = composer1.materialize(columnModifier)
                val constructor = ComposeUiNode.Constructor
                if (composer1.applier == null) {
                    invalidApplier()
                }
                composer1.startReusableNode()
                if (composer1.inserting) {
                    composer1.createNode(constructor)
                } else {
                    composer1.useNode()
                }
                val setPolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer1).set(columnPolicy, setPolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer1).set(locals, setLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                Updater<ComposeUiNode>(composer1).set(keyHash, setKeyHash)
                val applyKeyHash = NodeOps.APPLY_KEY_HASH
                NodeUpdates.updateIfNeeded(composer1, applyKeyHash)
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer1).set(materialized, setModifier)
                val mode = uiState.availabilityMode
                val available = UiHelpers.isAvailable(item, mode)
                val fallback = ""
                if (available) {
                    composer1.startReplaceGroup(-1860088575)
                    var rewardsValue = composer1.rememberedValue()
                    val empty = Composer.Empty
                    // The rewards and promo labels are worked out only the first time this slot is
                    // composed. Later changes to the item's tags do not refresh them while the
                    // group stays.
                    if (rewardsValue === empty) {
                        val label = NodeUpdates.findLabel("rewards", item.tags)
                        rewardsValue = androidx.compose.runtime.mutableStateOf(label ?: "")
                        composer1.updateRememberedValue(rewardsValue)
                    }
                    val rewardsLabel: StateValue = rewardsValue as MutableValue
                    var promoValue = composer1.rememberedValue()
                    if (promoValue === empty) {
                        val label = NodeUpdates.findLabel("promo", item.tags)
                        promoValue = androidx.compose.runtime.mutableStateOf(label ?: "")
                        composer1.updateRememberedValue(promoValue)
                    }
                    val promoLabel: StateValue = promoValue as MutableValue
                    // Only one badge shows: rewards wins over promo, and an empty string for both
                    // shows none.
                    if ((rewardsLabel.value as String).length > 0) {
                        composer1.startReplaceGroup(-1859887819)
                        MenuBadges.rewardsBadge(0, composer1, null, rewardsLabel.value as String)
                        composer1.endReplaceGroup()
                    } else if ((promoLabel.value as String).length > 0) {
                        composer1.startReplaceGroup(-1859788898)
                        MenuBadges.promoBadge(0, composer1, null, promoLabel.value as String)
                        composer1.endReplaceGroup()
                    } else {
                        composer1.startReplaceGroup(-1859733160)
                        composer1.endReplaceGroup()
                    }
                    val description = item.description
                    // A null or empty description draws nothing. Otherwise it is shown in upper
                    // case with Locale.ROOT, so the result does not vary with the device language.
                    if (description != null && description.length != 0) {
                        composer1.startReplaceGroup(-1859632410)
                        val upperDescription = description.uppercase(Locale.ROOT)
                        Texts.text(upperDescription, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            (composer1.consume(ThemeLocals.TYPOGRAPHY) as ThemeTypography).labelSmall, composer1, 0, 0, 131070)
                        composer1.endReplaceGroup()
                    } else {
                        composer1.startReplaceGroup(-1859461352)
                        composer1.endReplaceGroup()
                    }
                    composer1.endReplaceGroup()
                } else {
                    composer1.startReplaceGroup(-1859424958)
                    val subtitleHolder = UiHelpers.subtitle(item, mode)
                    val resolved: String?
                    if (subtitleHolder != null) {
                        resolved = subtitleHolder.resolve(context)
                    } else {
                        resolved = null
                    }
                    // A null subtitle from UiHelpers.subtitle, or a holder that resolves to null,
                    // shows as an empty line and does not remove the text.
                    val subtitle = resolved ?: ""
                    val subtitleStyle = (composer1.consume(ThemeLocals.TYPOGRAPHY) as ThemeTypography).label
                    Texts.text(subtitle, null, 0L, TextUnits.sp(13), null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle,
                        composer1, 24576, 0, 131054)
                    composer1.endReplaceGroup()
                }
                var name: String?
                if (item is ComboMenuItem) {
                    name = item.displayName
                } else {
                    name = item.name
                    if (name == null) {
                        name = ""
                    }
                }
                val upperName = (name ?: "").uppercase(Locale.ROOT)
                val typography = ThemeLocals.TYPOGRAPHY
                Texts.text(upperName, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    (composer1.consume(typography) as ThemeTypography).label, composer1, 0, 0, 131070)
                val root = Modifier
                Spacers.spacer(composer1, root.size(Dp(2f)))
                val rowPolicy = RowPolicies.rowPolicy(Arrangement.Start, Alignment.CenterVertically, composer1, 0)
                val rowKeyHash = composer1.compoundKeyHash.hashCode()
                val rowLocals = composer1.currentCompositionLocalMap
                val rowMaterialized = composer1.materialize(root)
                if (composer1.applier == null) {
                    invalidApplier()
                }
                composer1.startReusableNode()
                if (composer1.inserting) {
                    composer1.createNode(constructor)
                } else {
                    composer1.useNode()
                }
                Updater<ComposeUiNode>(composer1).set(rowPolicy, setPolicy)
                Updater<ComposeUiNode>(composer1).set(rowLocals, setLocals)
                NodeKeys.applyKeyHash(rowKeyHash, composer1, setKeyHash, composer1, applyKeyHash)
                Updater<ComposeUiNode>(composer1).set(rowMaterialized, setModifier)
                // A missing price holder or a null result becomes an empty string, and the check
                // below then hides the price.
                val priceHolder = UiHelpers.priceLabel(item, mode, uiState.priceContext)
                var price: String?
                if (priceHolder != null) {
                    price = priceHolder.resolve(context)
                } else {
                    price = null
                }
                if (price == null) {
                    price = ""
                }
                val groupId = uiState.menuGroup.groupId
                // The price is hidden when the item does not show prices, is unavailable, belongs
                // to the menu group with the fixed id shown, or has an empty price. Otherwise it
                // is drawn in the secondary colour, followed by a 10 dp spacer.
                if (!UiHelpers.showsPrice(item, mode) || !UiHelpers.isAvailable(item, mode)
                    || groupId.equals("380e95c2-346a-4827-a632-0eaebe0738ec") || price.length <= 0) {
                    composer1.startReplaceGroup(-57228676)
                    composer1.endReplaceGroup()
                } else {
                    composer1.startReplaceGroup(-57496795)
                    val priceStyle = (composer1.consume(typography) as ThemeTypography).caption
                    Texts.text(price, null, BaseColors.SECONDARY, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, priceStyle,
                        composer1, 384, 0, 131066)
                    Spacers.spacer(composer1, root.size(Dp(10f)))
                    composer1.endReplaceGroup()
                }
                val calorieHolder = UiHelpers.calorieLabel(item)
                // Calories appear only when the item allows it and a label exists, again followed
                // by a 10 dp spacer.
                if (UiHelpers.showsCalories(item) && calorieHolder != null) {
                    composer1.startReplaceGroup(-57062547)
                    val calories = calorieHolder.resolve(context)
                    val noteStyle = (composer1.consume(typography) as ThemeTypography).note
                    Texts.text(calories, null, BaseColors.SECONDARY, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, noteStyle,
                        composer1, 384, 0, 131066)
                    Spacers.spacer(composer1, root.size(Dp(10f)))
                    composer1.endReplaceGroup()
                } else {
                    composer1.startReplaceGroup(-56771364)
                    composer1.endReplaceGroup()
                }
                // The extra note needs both a label and an available item. A null resolved text
                // falls back to the empty string.
                if (UiHelpers.extraLabel(item) != null && UiHelpers.isAvailable(item, mode)) {
                    composer1.startReplaceGroup(-56685091)
                    val extraHolder = UiHelpers.extraLabel(item)
                    val extra: String?
                    if (extraHolder != null) {
                        extra = extraHolder.resolve(context)
                    } else {
                        extra = null
                    }
                    val extraText = if (extra != null) extra else fallback
                    val noteStyle = (composer1.consume(typography) as ThemeTypography).note
                    Texts.text(extraText, null, BaseColors.SECONDARY, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, noteStyle,
                        composer1, 384, 0, 131066)
                    composer1.endReplaceGroup()
                } else {
                    composer1.startReplaceGroup(-56456900)
                    composer1.endReplaceGroup()
                }
                // The first endNode closes the inner row and the second closes the outer column,
                // in the reverse of the order they were opened.
                composer1.endNode()
                composer1.endNode()
            } else {
                composer1.skipToGroupEnd()
            }
            val restartScope = composer1.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(MenuItemDetailsRestart(modifier, item, uiState, changed, 29))
            }
        }

        @JvmStatic
        fun homeNavHost(navController: NavigationController, modifier: Modifier?, contentAlignment: BoxAlignment?,
                        enter: Function1<*, *>?, exit: Function1<*, *>?, popEnter: Function1<*, *>?, popExit: Function1<*, *>?,
                        builder: (NavigationGraphBuilder) -> Unit, composer: Composer, changed: Int) {
            val composer1 = composer.startRestartGroup(1840250294)
            val dirty = changed or (if (composer1.changedInstance(navController)) 4 else 2) or
                (if (composer1.changed("home/{toolbarType}")) 32 else 16) or 0x325b6d80
            val dirty1: Int
            if (composer1.changedInstance(builder)) {
                dirty1 = 4
            } else {
                dirty1 = 2
            }
            val modifier1: Modifier?
            val alignment1: BoxAlignment?
            val enter1: Function1<*, *>?
            val exit1: Function1<*, *>?
            val popEnter1: Function1<*, *>?
            val popExit1: Function1<*, *>?
            if ((0x12492493 and dirty) == 306783378 && (dirty1 and 3) == 2 && composer1.skipping) {
                composer1.skipToGroupEnd()
                modifier1 = modifier
                alignment1 = contentAlignment
                enter1 = enter
                exit1 = exit
                popEnter1 = popEnter
                popExit1 = popExit
            } else {
                composer1.startDefaults()
                val empty = Composer.Empty
                val maskedDirty: Int
                // Bit 0 of changed with valid defaults means the defaults were computed in an
                // earlier pass and can be reused, so that part of the defaults group is skipped.
                if ((changed and 1) != 0 && !composer1.defaultsInvalid) {
                    composer1.skipToGroupEnd()
                    modifier1 = modifier
                    exit1 = exit
                    popEnter1 = popEnter
                    popExit1 = popExit
                    maskedDirty = dirty and 0xf03fffff.toInt()
                    alignment1 = contentAlignment
                    enter1 = enter
                } else {
                    // Otherwise the branch sets alignment to TopStart and the modifier to the bare
                    // Modifier. Enter and exit become remembered transition lambdas, and popEnter
                    // and popExit reuse those same lambdas.
                    val topStart = Alignment.TopStart
                    var enterValue = composer1.rememberedValue()
                    if (enterValue === empty) {
                        enterValue = NavTransitionLambda(0)
                        composer1.updateRememberedValue(enterValue)
                    }
                    enter1 = enterValue as Function1<*, *>
                    var exitValue = composer1.rememberedValue()
                    if (exitValue === empty) {
                        exitValue = NavTransitionLambda(1)
                        composer1.updateRememberedValue(exitValue)
                    }
                    exit1 = exitValue as Function1<*, *>
                    val root = Modifier
                    maskedDirty = dirty and 0xf03fffff.toInt()
                    alignment1 = topStart
                    modifier1 = root
                    popEnter1 = enter1
                    popExit1 = exit1
                }
                composer1.endDefaults()
                // The graph is rebuilt when the route slot reads "different" or the builder
                // instance changed. Otherwise the remembered graph is reused, so the builder does
                // not run on every recomposition.
                val rebuild = ((maskedDirty and 0x70) == 32) or ((dirty1 and 0xe) == 4)
                var graph = composer1.rememberedValue()
                if (rebuild || graph === empty) {
                    val provider = navController.delegate.navigatorProvider
                    val graphBuilder = NavigationGraphBuilder(provider)
                    builder.invoke(graphBuilder)
                    graph = graphBuilder.build()
                    composer1.updateRememberedValue(graph)
                }
                // Setting 0x6036000 marks the enter, exit and sizeTransform slots as already
                // decided, so navHostContent does not compare them again.
                navHostContent(navController, graph as NavigationGraph, modifier1, alignment1, enter1, exit1, popEnter1,
                    popExit1, null, composer1, (maskedDirty and 0x1f8e) or 0x6036000)
            }
            val restartScope = composer1.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(HomeNavHostRestart(navController, modifier1, alignment1, enter1, exit1, popEnter1,
                    popExit1, builder, changed))
            }
        }

        @JvmStatic
        fun navHostContent(navController: NavigationController, graph: NavigationGraph, modifier: Modifier?,
                           contentAlignment: BoxAlignment?, enter: Function1<*, *>?, exit: Function1<*, *>?,
                           popEnter: Function1<*, *>?, popExit: Function1<*, *>?, sizeTransform: Function1<*, *>?,
                           composer: Composer, changed: Int) {
            val composer1 = composer.startRestartGroup(-1964664536)
            var dirty = if ((changed and 6) == 0) (if (composer1.changedInstance(navController)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer1.changedInstance(graph)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer1.changed(modifier)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer1.changed(contentAlignment)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer1.changedInstance(enter)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer1.changedInstance(exit)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer1.changedInstance(popEnter)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer1.changedInstance(popExit)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer1.changedInstance(sizeTransform)) 67108864 else 33554432)
            }
            // Skipped only when every checked slot reads "same" and the composer allows skipping.
            // A caller passing sizeTransform as null with its slot preset still counts as "same"
            // here.
            if ((dirty and 0x2492493) == 38347922 && composer1.skipping) {
                composer1.skipToGroupEnd()
            } else {
                composer1.startDefaults()
                if ((changed and 1) != 0 && !composer1.defaultsInvalid) {
                    composer1.skipToGroupEnd()
                }
                composer1.endDefaults()
                val lifecycleOwner = composer1.consume(LifecycleLocals.OWNER) as LifecycleOwnerRef
                val storeOwner = ViewModelOwnerLocals.current(composer1)
                    ?: throw IllegalStateException("NavHost requires a ViewModelStoreOwner to be provided via LocalViewModelStoreOwner")
                // The ViewModelStore is set before the graph, so entries created by setGraph can
                // find their store. setGraph runs on every composition that is not skipped.
                navController.setViewModelStore(storeOwner.viewModelStore)
                val controller = navController.delegate
                val provider = controller.navigatorProvider
                controller.setGraph(graph, null)
                val composeNavigator = provider.getNavigator("composable") as? ComposeNavigator
                // Without a "composable" navigator nothing is drawn. The restart group is closed
                // before returning so the composer stays balanced, and a restart is registered so
                // a later recomposition can try again.
                if (composeNavigator == null) {
                    val restartScope = composer1.endRestartGroup()
                    if (restartScope != null) {
                        restartScope.updateScope(NavHostContentRestart(navController, graph, modifier, contentAlignment, enter,
                            exit, popEnter, popExit, sizeTransform, changed, 2))
                        return
                    }
                    return
                }
                val transitionsInProgress = androidx.compose.runtime.d.b(composeNavigator.navigatorState().transitionsInProgress, composer1)
                var progressValue = composer1.rememberedValue()
                val empty = Composer.Empty
                if (progressValue === empty) {
                    progressValue = androidx.compose.runtime.mutableFloatStateOf(0.0f)
                    composer1.updateRememberedValue(progressValue)
                }
                val progress = progressValue as MutableFloatValue
                var backValue = composer1.rememberedValue()
                if (backValue === empty) {
                    backValue = androidx.compose.runtime.mutableStateOf(false)
                    composer1.updateRememberedValue(backValue)
                }
                val inPredictiveBack = backValue as MutableValue
                // Predictive back is enabled only while more than one entry is in
                // transitionsInProgress, that is, while there is an entry to go back to.
                val canGoBack = (transitionsInProgress.value as List<*>).size > 1
                val changedBack = composer1.changed(transitionsInProgress) or composer1.changedInstance(composeNavigator)
                var backHandler = composer1.rememberedValue()
                // The back handler is rebuilt when the transitions state or navigator changes. It
                // writes gesture progress into the float state and sets the in-predictive-back
                // flag that the branches below read.
                if (changedBack || backHandler === empty) {
                    backHandler = PredictiveBackLambda(composeNavigator, transitionsInProgress, progress, inPredictiveBack, null, 5)
                    composer1.updateRememberedValue(backHandler)
                }
                BackHandlers.predictiveBack(canGoBack, backHandler as Function2<*, *, *>, composer1, 0)
                val changedLifecycle = composer1.changedInstance(navController) or composer1.changedInstance(lifecycleOwner)
                var lifecycleEffect = composer1.rememberedValue()
                // The lifecycle effect is keyed on the lifecycle owner, so it is disposed and
                // restarted when the owner changes. Its lambda captures the current controller.
                if (changedLifecycle || lifecycleEffect === empty) {
                    lifecycleEffect = NavEffectLambda(1, navController, lifecycleOwner)
                    composer1.updateRememberedValue(lifecycleEffect)
                }
                Effects.disposable(lifecycleOwner, lifecycleEffect as Function1<*, *>, composer1)
                val stateHolder = rememberStateHolder(composer1)
                val visibleEntriesState = androidx.compose.runtime.d.b(controller.visibleEntries, composer1)
                var visibleValue = composer1.rememberedValue()
                if (visibleValue === empty) {
                    // derivedStateOf recomputes the visible entries only when the entries it reads
                    // change, so unrelated recompositions keep the same list.
                    visibleValue = androidx.compose.runtime.derivedStateOf(DerivedEntriesLambda(visibleEntriesState, 2))
                    composer1.updateRememberedValue(visibleValue)
                }
                val visibleEntries = visibleValue as StateValue
                // The last visible entry is the one shown. With none there is nothing to animate,
                // and only the empty group below is emitted.
                val backStackEntry = (visibleEntries.value as List<*>).lastOrNull() as NavBackStackEntry?
                var zIndexValue = composer1.rememberedValue()
                if (zIndexValue === empty) {
                    zIndexValue = ZIndexMap(6)
                    composer1.updateRememberedValue(zIndexValue)
                }
                val zIndices = zIndexValue as ZIndexMap
                if (backStackEntry != null) {
                    composer1.startReplaceGroup(-1797250687)
                    // The enter factory is rebuilt when the navigator changes or when the enter or
                    // popEnter slot reports a change. popEnter is compared directly only when the
                    // caller left its slot undecided.
                    val changedEnter = composer1.changedInstance(composeNavigator) or
                        ((((0x380000 and dirty) xor 0x180000) > 1048576 && composer1.changed(popEnter)) || (dirty and 0x180000) == 1048576) or
                        ((0xe000 and dirty) == 16384)
                    var enterValue = composer1.rememberedValue()
                    if (changedEnter || enterValue === empty) {
                        val factory = TransitionFactoryLambda(composeNavigator, popEnter, enter, inPredictiveBack, 1)
                        composer1.updateRememberedValue(factory)
                        enterValue = factory
                    }
                    val finalEnter = enterValue as Function1<*, *>
                    val changedExit = composer1.changedInstance(composeNavigator) or
                        ((((0x1c00000 and dirty) xor 0xc00000) > 8388608 && composer1.changed(popExit)) || (dirty and 0xc00000) == 8388608) or
                        ((0x70000 and dirty) == 131072)
                    var exitValue = composer1.rememberedValue()
                    if (changedExit || exitValue === empty) {
                        val factory = TransitionFactoryLambda(composeNavigator, popExit, exit, inPredictiveBack, 0)
                        composer1.updateRememberedValue(factory)
                        exitValue = factory
                    }
                    val finalExit = exitValue as Function1<*, *>
                    // The size factory is rebuilt only when the sizeTransform slot reads
                    // "different".
                    val changedSize = (0xe000000 and dirty) == 67108864
                    var sizeValue = composer1.rememberedValue()
                    if (changedSize || sizeValue === empty) {
                        sizeValue = SizeTransformLambda(4, sizeTransform)
                        composer1.updateRememberedValue(sizeValue)
                    }
                    val finalSize = sizeValue as Function1<*, *>
                    val always = true
                    val changedEntries = composer1.changedInstance(composeNavigator)
                    var entriesEffect = composer1.rememberedValue()
                    if (changedEntries || entriesEffect === empty) {
                        entriesEffect = NavEffectLambda(0, visibleEntries, composeNavigator)
                        composer1.updateRememberedValue(entriesEffect)
                    }
                    // Keyed on the constant true, this effect starts once and is disposed only
                    // when the group leaves the composition. A rebuilt lambda does not restart it.
                    Effects.disposable(always, entriesEffect as Function1<*, *>, composer1)
                    var holderValue = composer1.rememberedValue()
                    if (holderValue === empty) {
                        // The transition holder starts at the first entry seen and is kept. Later
                        // entries arrive through the effects below and not through recreation.
                        holderValue = TransitionStateHolder(backStackEntry)
                        composer1.updateRememberedValue(holderValue)
                    }
                    val transitionHolder = holderValue as TransitionStateHolder
                    val transition = Transitions.update(transitionHolder, "entry", composer1, 56)
                    // During a back gesture the seek effect is relaunched for each new progress
                    // value. Otherwise the animate effect is relaunched for each new top entry, so
                    // only one of the two drives the transition at a time.
                    if (inPredictiveBack.value as Boolean) {
                        composer1.startReplaceGroup(-1795016672)
                        val progressKey: Float = progress.floatValue
                        val changedSeek = composer1.changed(transitionsInProgress) or composer1.changedInstance(transitionHolder)
                        var seekEffect = composer1.rememberedValue()
                        if (changedSeek || seekEffect === empty) {
                            seekEffect = SeekTransitionLambda(transitionHolder, transitionsInProgress, progress, null, 25)
                            composer1.updateRememberedValue(seekEffect)
                        }
                        Effects.launched(composer1, progressKey, seekEffect as Function2<*, *, *>)
                        composer1.endReplaceGroup()
                    } else {
                        composer1.startReplaceGroup(-1794598265)
                        val changedAnimate = composer1.changedInstance(transitionHolder) or composer1.changedInstance(backStackEntry) or composer1.changed(transition)
                        var animateEffect = composer1.rememberedValue()
                        if (changedAnimate || animateEffect === empty) {
                            animateEffect = AnimateTransitionLambda(transitionHolder, backStackEntry, transition, null, 0)
                            composer1.updateRememberedValue(animateEffect)
                        }
                        Effects.launched(composer1, backStackEntry, animateEffect as Function2<*, *, *>)
                        composer1.endReplaceGroup()
                    }
                    // The content transform is rebuilt when the z-index map, navigator or any of
                    // the three resolved factories change. It also reads visibleEntries and the
                    // back flag.
                    val changedTransform = composer1.changedInstance(zIndices) or composer1.changedInstance(composeNavigator) or composer1.changed(finalEnter) or
                        composer1.changed(finalExit) or composer1.changed(finalSize)
                    var transformValue = composer1.rememberedValue()
                    if (changedTransform || transformValue === empty) {
                        transformValue = ContentTransformLambda(zIndices, composeNavigator, finalEnter, finalExit, finalSize,
                            visibleEntries, inPredictiveBack)
                        composer1.updateRememberedValue(transformValue)
                    }
                    val contentTransform = transformValue as Function1<*, *>
                    var labelValue = composer1.rememberedValue()
                    if (labelValue === empty) {
                        labelValue = NavTransitionLambda(3)
                        composer1.updateRememberedValue(labelValue)
                    }
                    AnimatedContents.animated(transition, modifier, contentTransform, contentAlignment, labelValue as Function1<*, *>,
                        composableLambda(composer1, 820763100, true, EntryContentLambda(transitionHolder, backStackEntry, stateHolder,
                            inPredictiveBack, visibleEntries)),
                        composer1, ((dirty shr 3) and 0x70) or 0x36000 or (dirty and 0x1c00))
                    val currentState = transition.transitionState.currentState()
                    val targetState = (transition.targetValueState as SnapshotValue<Any?>).value
                    val changedEnd = composer1.changed(transition) or composer1.changedInstance(navController) or composer1.changedInstance(backStackEntry) or
                        composer1.changedInstance(composeNavigator) or composer1.changedInstance(zIndices)
                    var endEffect = composer1.rememberedValue()
                    if (changedEnd || endEffect === empty) {
                        val effect = TransitionEndLambda(transition, navController, backStackEntry, zIndices, visibleEntries,
                            composeNavigator, null)
                        composer1.updateRememberedValue(effect)
                        endEffect = effect
                    }
                    // Keyed on both current and target state, the end effect runs again whenever
                    // either changes, including when the transition settles on its target.
                    Effects.launched2(currentState, targetState, endEffect as Function2<*, *, *>, composer1)
                    composer1.endReplaceGroup()
                } else {
                    composer1.startReplaceGroup(-1789446406)
                    composer1.endReplaceGroup()
                }
                // Dialog hosting uses the same early-return pattern as the composable navigator:
                // the group is closed and a restart registered when no "dialog" navigator exists.
                val dialogNavigator = provider.getNavigator("dialog") as? DialogNavigator
                if (dialogNavigator == null) {
                    val restartScope = composer1.endRestartGroup()
                    if (restartScope != null) {
                        restartScope.updateScope(NavHostContentRestart(navController, graph, modifier, contentAlignment, enter,
                            exit, popEnter, popExit, sizeTransform, changed, 0))
                        return
                    }
                    return
                }
                DialogHosts.host(dialogNavigator, composer1, 0)
            }
            val restartScope = composer1.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(NavHostContentRestart(navController, graph, modifier, contentAlignment, enter, exit,
                    popEnter, popExit, sizeTransform, changed, 1))
            }
        }

        @JvmStatic
        fun navHostWithArguments(navController: NavigationController, startDestination: Any?, modifier: Modifier?,
                                 contentAlignment: BoxAlignment?, typeMap: Map<*, *>?, enter: Function1<*, *>?,
                                 exit: Function1<*, *>?, popEnter: Function1<*, *>?, popExit: Function1<*, *>?,
                                 builder: (NavigationGraphBuilder) -> Unit, composer: Composer, changed: Int, changed1: Int,
                                 defaults: Int) {
            val composer1 = composer.startRestartGroup(-1476019057)
            var dirty = if ((changed and 6) == 0) (if (composer1.changedInstance(navController)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer1.changedInstance(startDestination)) 32 else 16)
            }
            val modifierDefault = defaults and 4
            var modifier1: Modifier?
            if (modifierDefault != 0) {
                // An omitted argument gets its slot marked as decided, so no change check runs on
                // the placeholder value the caller passed.
                dirty = dirty or 0x180
                modifier1 = modifier
            } else if ((changed and 0x180) == 0) {
                modifier1 = modifier
                dirty = dirty or (if (composer1.changed(modifier)) 256 else 128)
            } else {
                modifier1 = modifier
            }
            var dirty2 = 0x36c00 or dirty
            val enterDefault = defaults and 0x40
            if (enterDefault != 0) {
                dirty2 = 0x1b6c00 or dirty
            } else if ((0x180000 and changed) == 0) {
                dirty2 = dirty2 or (if (composer1.changedInstance(enter)) 1048576 else 524288)
            }
            val exitDefault = defaults and 0x80
            var exit1: Function1<*, *>?
            if (exitDefault != 0) {
                dirty2 = dirty2 or 0xc00000
                exit1 = exit
            } else if ((0xc00000 and changed) == 0) {
                exit1 = exit
                dirty2 = dirty2 or (if (composer1.changedInstance(exit)) 8388608 else 4194304)
            } else {
                exit1 = exit
            }
            var popEnter1: Function1<*, *>?
            if ((changed and 0x6000000) == 0) {
                val bits: Int
                // An omitted popEnter or popExit gets the "same" value for its slot here. Its bits
                // are cleared later, once it has taken the enter or exit value.
                if ((defaults and 0x100) == 0) {
                    popEnter1 = popEnter
                    bits = if (composer1.changedInstance(popEnter)) 67108864 else 33554432
                } else {
                    popEnter1 = popEnter
                    bits = 33554432
                }
                dirty2 = dirty2 or bits
            } else {
                popEnter1 = popEnter
            }
            var popExit1: Function1<*, *>?
            if ((changed and 0x30000000) == 0) {
                val bits: Int
                if ((defaults and 0x200) == 0) {
                    popExit1 = popExit
                    bits = if (composer1.changedInstance(popExit)) 536870912 else 268435456
                } else {
                    popExit1 = popExit
                    bits = 268435456
                }
                dirty2 = dirty2 or bits
            } else {
                popExit1 = popExit
            }
            var dirty3 = changed1 or 6
            if ((changed1 and 0x30) == 0) {
                dirty3 = dirty3 or (if (composer1.changedInstance(builder)) 32 else 16)
            }
            val alignment1: BoxAlignment?
            val enter1: Function1<*, *>?
            val typeMap1: Map<*, *>?
            if ((dirty2 and 0x12492493) == 306783378 && (dirty3 and 0x13) == 18 && composer1.skipping) {
                composer1.skipToGroupEnd()
                alignment1 = contentAlignment
                enter1 = enter
                typeMap1 = typeMap
            } else {
                composer1.startDefaults()
                val empty = Composer.Empty
                // Valid earlier defaults are reused. The popEnter and popExit slot bits are still
                // cleared when those were omitted, because their values follow enter and exit.
                if ((changed and 1) != 0 && !composer1.defaultsInvalid) {
                    composer1.skipToGroupEnd()
                    if ((defaults and 0x100) != 0) {
                        dirty2 = dirty2 and 0xf1ffffff.toInt()
                    }
                    enter1 = enter
                    dirty2 = if ((defaults and 0x200) != 0) dirty2 and 0x8fffffff.toInt() else dirty2
                    typeMap1 = typeMap
                    alignment1 = contentAlignment
                } else {
                    if (modifierDefault != 0) {
                        modifier1 = Modifier
                    }
                    val topStart = Alignment.TopStart
                    if (enterDefault != 0) {
                        var enterValue = composer1.rememberedValue()
                        if (enterValue === empty) {
                            enterValue = DefaultTransitionLambda(29)
                            composer1.updateRememberedValue(enterValue)
                        }
                        enter1 = enterValue as Function1<*, *>
                    } else {
                        enter1 = enter
                    }
                    if (exitDefault != 0) {
                        var exitValue = composer1.rememberedValue()
                        if (exitValue === empty) {
                            exitValue = NavTransitionLambda(2)
                            composer1.updateRememberedValue(exitValue)
                        }
                        exit1 = exitValue as Function1<*, *>
                    }
                    // An omitted popEnter falls back to the resolved enter, and an omitted popExit
                    // to the resolved exit, so a pop uses the same animation as forward
                    // navigation.
                    if ((defaults and 0x100) != 0) {
                        dirty2 = dirty2 and 0xf1ffffff.toInt()
                        popEnter1 = enter1
                    }
                    if ((defaults and 0x200) != 0) {
                        dirty2 = dirty2 and 0x8fffffff.toInt()
                        popExit1 = exit1
                    }
                    val noTypes = EmptyTypeMap.INSTANCE
                    alignment1 = topStart
                    typeMap1 = noTypes
                }
                composer1.endDefaults()
                // The graph is rebuilt when the builder slot reads "different" or the start
                // destination changed. Otherwise the remembered graph is reused.
                val rebuild = ((dirty3 and 0x70) == 32) or (composer1.changed(null) or composer1.changed(startDestination))
                var graphValue = composer1.rememberedValue()
                if (rebuild || graphValue === empty) {
                    val provider = navController.delegate.navigatorProvider
                    val graphBuilder = NavigationGraphBuilder(provider, startDestination, typeMap1)
                    builder.invoke(graphBuilder)
                    graphValue = graphBuilder.build()
                    composer1.updateRememberedValue(graphValue)
                }
                val graph = graphValue as NavigationGraph
                // Shifting by six bits moves each transition parameter's slot to its position in
                // navHostContent's signature. 0x6000000 presets the sizeTransform slot because
                // null is always passed for it.
                val shifted = dirty2 shr 6
                navHostContent(navController, graph, modifier1, alignment1, enter1, exit1, popEnter1, popExit1, null, composer1,
                    (dirty2 and 0x1f8e) or (0xe000 and shifted) or (0x70000 and shifted) or (0x380000 and shifted) or
                        (shifted and 0x1c00000) or 0x6000000)
            }
            val restartScope = composer1.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(NavHostArgsRestart(navController, startDestination, modifier1, alignment1, typeMap1,
                    enter1, exit1, popEnter1, popExit1, builder, changed, changed1, defaults))
            }
        }

        @JvmStatic
        fun styledTag(modifier: Modifier?, borderColor: Long, backgroundColor: Long, textColor: Long, text: String?,
                      keepCase: Boolean, composer: Composer, changed: Int) {
            val composer1 = composer.startRestartGroup(703063390)
            var dirty = if ((changed and 6) == 0) (if (composer1.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer1.changed(borderColor)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer1.changed(backgroundColor)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer1.changed(textColor)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer1.changed(text)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer1.changed(keepCase)) 131072 else 65536)
            }
            // The tag is skipped only when all six slots read "same" and the composer allows
            // skipping.
            if ((0x12493 and dirty) != 74898 || !composer1.skipping) {
                tagContainer(modifier, backgroundColor, borderColor,
                    composableLambda(composer1, 18910184, true, TagTextLambda(text, textColor, keepCase)), composer1,
                    (dirty and 0xe) or 0xc00 or ((dirty shr 3) and 0x70) or ((dirty shl 3) and 0x380))
            } else {
                composer1.skipToGroupEnd()
            }
            val restartScope = composer1.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(StyledTagRestart(modifier, borderColor, backgroundColor, textColor, text, keepCase, changed))
            }
        }

        @JvmStatic
        fun tagContainer(modifier: Modifier?, backgroundColor: Long, borderColor: Long, content: ComposableContent,
                         composer: Composer, changed: Int) {
            val composer1 = composer.startRestartGroup(2114756600)
            var dirty = if ((changed and 6) == 0) (if (composer1.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer1.changed(backgroundColor)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer1.changed(borderColor)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer1.changedInstance(content)) 2048 else 1024)
            }
            if ((dirty and 0x493) != 1170 || !composer1.skipping) {
                val bordered = ModifierExt.border(1f, borderColor, modifier, newConfigHolderState())
                var semanticsValue = composer1.rememberedValue()
                if (semanticsValue === Composer.Empty) {
                    semanticsValue = ClearSemanticsLambda(16)
                    composer1.updateRememberedValue(semanticsValue)
                }
                val boxModifier = Backgrounds.background(SemanticsExt.semantics(bordered, semanticsValue as Function1<*, *>),
                    backgroundColor, RectangleShape)
                val boxPolicy = BoxPolicies.measurePolicy(Alignment.TopStart, false)
                val keyHash = composer1.compoundKeyHash.hashCode()
                val locals = composer1.currentCompositionLocalMap
                val materialized = composer1.materialize(boxModifier)
                val constructor = ComposeUiNode.Constructor
                if (composer1.applier == null) {
                    invalidApplier()
                }
                composer1.startReusableNode()
                if (composer1.inserting) {
                    composer1.createNode(constructor)
                } else {
                    composer1.useNode()
                }
                Updater<ComposeUiNode>(composer1).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer1).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer1).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                NodeUpdates.updateIfNeeded(composer1, NodeOps.APPLY_KEY_HASH)
                Updater<ComposeUiNode>(composer1).set(materialized, ComposeUiNode.SetModifier)
                // The content lambda receives its own slot bits from dirty, shifted down to the
                // lowest slot, so it can skip when unchanged.
                content.invoke(composer1, (dirty shr 9) and 0xe)
                composer1.endNode()
            } else {
                composer1.skipToGroupEnd()
            }
            val restartScope = composer1.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(TagContainerRestart(modifier, backgroundColor, borderColor, content, changed))
            }
        }

        @JvmStatic
        fun tagText(color: Long, text: String, keepCase: Boolean, composer: Composer, changed: Int) {
            var shown = text
            val composer1 = composer.startRestartGroup(-980602480)
            val dirty = changed or (if (composer1.changed(color)) 4 else 2) or (if (composer1.changed(text)) 32 else 16) or
                (if (composer1.changed(keepCase)) 256 else 128)
            if ((dirty and 0x93) != 146 || !composer1.skipping) {
                val textModifier = PaddingModifiers.paddingHorizontalVertical(SizeModifiers.wrapWidth(Modifier), 10f, 3f)
                if (!keepCase) {
                    shown = text.uppercase(Locale.ROOT)
                }
                Texts.text(shown, textModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    TextStyleDefaults.DEFAULT.merge(TextStyleSpec(color, 0L, null, null, 0L, 3, 0L, 16744446)),
                    composer1, 48, 0, 131068)
            } else {
                composer1.skipToGroupEnd()
            }
            val restartScope = composer1.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(TagTextLambda(text, changed, color, keepCase))
            }
        }

        @JvmStatic
        fun primaryTag(modifier: ScopedModifier?, text: String, keepCase: Boolean, composer: Composer, changed: Int) {
            val composer1 = composer.startRestartGroup(2004406099)
            val dirty = (if (composer1.changed(modifier)) 4 else 2) or changed or (if (composer1.changed(text)) 32 else 16)
            if ((dirty and 0x93) != 146 || !composer1.skipping) {
                val color = Palette.TAG_PRIMARY
                styledTag(modifier, color, color, Palette.TAG_TEXT, text, keepCase, composer1,
                    ((dirty shl 9) and 0xe000) or ((dirty and 0xe) or 0xdb0) or 0x30000)
            } else {
                composer1.skipToGroupEnd()
            }
            val restartScope = composer1.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(PrimaryTagRestart(modifier, text, keepCase, changed, 4))
            }
        }

        @JvmStatic
        fun rewardsOnboarding(changed: Int, composer: Composer, modifier: Modifier?, onContinue: Function0<*>?) {
            val composer1 = composer.startRestartGroup(-1384676323)
            val dirty = changed or (if (composer1.changed(modifier)) 4 else 2) or (if (composer1.changedInstance(onContinue)) 32 else 16)
            if ((dirty and 0x13) != 18 || !composer1.skipping) {
                val boxPolicy = BoxPolicies.measurePolicy(Alignment.TopStart, false)
                val keyHash = composer1.compoundKeyHash.hashCode()
                val locals = composer1.currentCompositionLocalMap
                val materialized = composer1.materialize(modifier)
                val constructor = ComposeUiNode.Constructor
                if (composer1.applier == null) {
                    invalidApplier()
                }
                composer1.startReusableNode()
                if (composer1.inserting) {
                    composer1.createNode(constructor)
                } else {
                    composer1.useNode()
                }
                val setPolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer1).set(boxPolicy, setPolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer1).set(locals, setLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                Updater<ComposeUiNode>(composer1).set(keyHash, setKeyHash)
                val applyKeyHash = NodeOps.APPLY_KEY_HASH
                NodeUpdates.updateIfNeeded(composer1, applyKeyHash)
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer1).set(materialized, setModifier)
                val root = Modifier
                val fullSize = (root.fillMaxWidth(1.0f)).fillMaxHeight(1.0f)
                val dimensions = ThemeLocals.DIMENSIONS
                // The column fills the box, is padded by the large spacing, and scrolls with its
                // own remembered scroll state.
                val columnModifier = ModifierExt.verticalScroll(
                    PaddingModifiers.padding(PaddingModifiers.paddingAll(fullSize,
                        (composer1.consume(dimensions) as ThemeDimensions).spacing.large), 0.0f, 0.0f, 0.0f, 54f, 7),
                    ModifierExt.rememberScroll(composer1), true)
                val columnPolicy = ColumnPolicies.columnPolicy(Arrangement.Top, Alignment.Start, composer1, 0)
                val columnKeyHash = composer1.compoundKeyHash.hashCode()
                val columnLocals = composer1.currentCompositionLocalMap
                val columnMaterialized = composer1.materialize(columnModifier)
                if (composer1.applier == null) {
                    invalidApplier()
                }
                composer1.startReusableNode()
                if (composer1.inserting) {
                    composer1.createNode(constructor)
                } else {
                    composer1.useNode()
                }
                Updater<ComposeUiNode>(composer1).set(columnPolicy, setPolicy)
                Updater<ComposeUiNode>(composer1).set(columnLocals, setLocals)
                NodeKeys.applyKeyHash(columnKeyHash, composer1, setKeyHash, composer1, applyKeyHash)
                Updater<ComposeUiNode>(composer1).set(columnMaterialized, setModifier)
                val headingModifier = SemanticModifiers.withRole(root, SemanticRole.HEADING, composer1, 54)
                val title = StringResources.string(composer1, R.string.rewards_onboarding_title_consolidated).uppercase(Locale.ROOT)
                val typography = ThemeLocals.TYPOGRAPHY
                Texts.text(title, headingModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    (composer1.consume(typography) as ThemeTypography).headline, composer1, 0, 0, 131068)
                Spacers.spacer(composer1, root.height(Dp((composer1.consume(dimensions) as ThemeDimensions).spacing.medium)))
                val headerModifier = SemanticModifiers.withRole(root, SemanticRole.BODY, composer1, 54)
                Texts.text(StringResources.string(composer1, R.string.rewards_onboarding_header), headerModifier, 0L, 0L, null,
                    0L, null, 0L, 0, false, 0, 0, null,
                    TextStyleSpec.copyWith((composer1.consume(typography) as ThemeTypography).subheadline, 0L, 0L, FontWeights.BOLD,
                        null, 0L, null, null, null, 0, 0L, null, null, 16777211), composer1, 0, 0, 131068)
                explainerRow(R.drawable.ic_consolidated_rewards_promo_order_to_earn, 6, composer1, null,
                    MiscUtils.spacedString(root, (composer1.consume(dimensions) as ThemeDimensions).spacing.xLarge, composer1,
                        R.string.rewards_onboarding_explainer_1_title, composer1),
                    StringResources.string(composer1, R.string.rewards_onboarding_explainer_1_body))
                explainerRow(R.drawable.ic_consolidated_rewards_promo_get_rewards, 6, composer1, null,
                    MiscUtils.spacedString(root, (composer1.consume(dimensions) as ThemeDimensions).spacing.large, composer1,
                        R.string.rewards_onboarding_explainer_2_title, composer1),
                    StringResources.string(composer1, R.string.rewards_onboarding_explainer_2_body))
                explainerRow(R.drawable.ic_consolidated_rewards_promo_unlock_exclusive_perks, 6, composer1, null,
                    MiscUtils.spacedString(root, (composer1.consume(dimensions) as ThemeDimensions).spacing.large, composer1,
                        R.string.rewards_onboarding_explainer_3_title, composer1),
                    StringResources.string(composer1, R.string.rewards_onboarding_explainer_3_body))
                // The column is closed before the button is added, so the button belongs to the
                // outer box and stays fixed while the column scrolls.
                composer1.endNode()
                val continueText = StringResources.string(composer1, R.string.rewards_onboarding_continue)
                val buttonModifier = root.fillMaxWidth(1.0f)
                val bottomCenter = Alignment.BottomCenter
                // onContinue reaches the button unchanged. Its slot bits from dirty are passed on,
                // so the button can skip when the callback is the same instance.
                ComposeSupport.primaryButton(continueText, onContinue,
                    PaddingModifiers.paddingAll(BoxScopeImpl.INSTANCE.align(buttonModifier, bottomCenter),
                        (composer1.consume(dimensions) as ThemeDimensions).spacing.medium),
                    null, null, false, false, null, null, null, null, 0.0f, null, null, null, composer1, dirty and 0x70, 0, 32760)
                composer1.endNode()
            } else {
                composer1.skipToGroupEnd()
            }
            val restartScope = composer1.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(RewardsOnboardingRestart(changed, 5, modifier, onContinue))
            }
        }

        @JvmStatic
        fun cursorRect(scope: LayoutDensityScope, offset: Int, layoutState: TextFieldLayoutState, layoutHolder: TextLayoutHolder?,
                       rtl: Boolean, width: Int): Rect {
            val rect: Rect
            if (layoutHolder != null) {
                rect = layoutHolder.cursorRectAt(layoutState.mapping.mapOffset(offset))
            } else {
                rect = Rect.Zero
            }
            val cursorWidth = scope.toPixels(CursorDefaults.WIDTH)
            // In RTL the rectangle is mirrored against the width. With width 100, rect.left 30 and
            // cursor width 2, RTL gives left 68 and right 70, while LTR gives left 30 and right
            // 32.
            val left = if (rtl) width - rect.left - cursorWidth else rect.left
            val right = if (rtl) width - rect.left else cursorWidth + rect.left
            val top = rect.top
            val bottom = rect.bottom
            return Rect(left, top, right, bottom)
        }

        @JvmStatic
        fun setSelectedTab(callback: ClickCallback2, function: () -> BottomNavTab) {
            // The supplier is called immediately, and its tab is stored on the callback.
            callback.selectedTab = function()
        }

        @JvmStatic
        fun bottomNavTabs(home: TopLevelHome): ArrayList<Any?> {
            val screens = home.screens
            val tabs = java.util.ArrayList<Any?>(screens.collectionSizeOrDefault(10))
            for (screen in screens) tabs.add(screen.bottomNavTab)
            return tabs
        }

        @JvmStatic
        fun distanceTo(location: Location, latitude: Double?, longitude: Double?): Int =
            LocationUtils.distanceInMeters(location, latitude, longitude)

        @JvmStatic
        fun orientConstraints(constraints: Long, orientation: Orientation): Long {
            return Constraints2.of(
                if (orientation == Orientation.Horizontal) ConstraintBits.minWidth(constraints) else ConstraintBits.minHeight(constraints),
                if (orientation == Orientation.Horizontal) ConstraintBits.maxWidth(constraints) else ConstraintBits.maxHeight(constraints),
                if (orientation == Orientation.Horizontal) ConstraintBits.minHeight(constraints) else ConstraintBits.minWidth(constraints),
                if (orientation == Orientation.Horizontal) ConstraintBits.maxHeight(constraints) else ConstraintBits.maxWidth(constraints)
            )
        }

        @JvmStatic
        fun constraintsWithoutMinWidth(mask: Int, constraints: Long): Long {
            val minHeight = if ((mask and 4) != 0) ConstraintBits.minHeight(constraints) else 0
            return Constraints2.of(
                0,
                ConstraintBits.maxWidth(constraints),
                minHeight,
                ConstraintBits.maxHeight(constraints)
            )
        }

        @JvmStatic
        fun dimensionInDp(composer: Composer, id: Int): Float {
            val density = composer.consume(LocalDensity) as DensityInfo
            return (composer.consume(AndroidLocals.RESOURCES) as Resources).getDimension(id) / density.density
        }

        @JvmStatic
        fun findPath(holder: LinkedHashMapHolder, start: Int, end: Int): List<Any>? {
            val paths = holder.pathsByStart
            if (start == end) return emptyList()
            val forward = end > start
            val result = ArrayList<Any>()
            var current = start
            while (if (forward) current < end else current > end) {
                val candidates: Pair<Map<Int, Any>, Iterable<Int>>?
                if (forward) {
                    val map = paths[current] as TreeMap<Int, Any>?
                    candidates = if (map != null) Pair(map, map.descendingKeySet()) else null
                } else {
                    val map = paths[current] as TreeMap<Int, Any>?
                    candidates = if (map != null) Pair(map, map.keys) else null
                }
                // No map for the current index means no step exists, and the whole search returns
                // null.
                if (candidates == null) {
                    return null
                }
                val targets = candidates.first
                var found = false
                // Example: start 1, end 5, where index 1 has keys {2, 4, 7} and index 4 has {5}.
                // Forward takes 4, because 7 overshoots, and then 5, returning two steps.
                for (key in candidates.second) {
                    if (if (forward) current + 1 > key || key > end else end > key || key >= current) {
                        continue
                    }
                    result.add(targets[key]!!)
                    found = true
                    current = key
                    break
                }
                // There is no backtracking. If the farthest jump leads to an index with no usable
                // key, null is returned even when a shorter jump would have reached the end.
                if (!found) {
                    return null
                }
            }
            return result
        }

        @JvmStatic
        fun findSortOrder(targetId: String, listItems: List<SortItem>): Int {
            val item = listItems.find { it.id == targetId }
            return if (item != null) item.order else Int.MAX_VALUE
        }

        @JvmStatic
        fun readyToActivateArgs(bundle: Bundle): ReadyToActivateBottomSheetArgs {
            val toolbarType: ToolbarType
            if (MiscUtils.containsArgument(bundle, "bundle", ReadyToActivateBottomSheetArgs::class.java, "toolbarType")) {
                // Bundle values must be Parcelable or Serializable. Enums are Serializable, so
                // this check passes for enum types and would only fail for other classes.
                if (!Parcelable::class.java.isAssignableFrom(ToolbarType::class.java)
                    && !Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                    throw UnsupportedOperationException(ToolbarType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key present with a null value throws IllegalArgumentException and does not
                // fall back to NONE.
                toolbarType = bundle.get("toolbarType") as ToolbarType?
                    ?: throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
            } else {
                toolbarType = ToolbarType.NONE
            }
            // destination has no default, so its absence throws before any type or null check.
            if (!bundle.containsKey("destination")) throw IllegalArgumentException("Required argument \"destination\" is missing and does not have an android:defaultValue")
            if (!Parcelable::class.java.isAssignableFrom(ReadyToActivateDestination::class.java)
                && !Serializable::class.java.isAssignableFrom(ReadyToActivateDestination::class.java)) {
                throw UnsupportedOperationException(ReadyToActivateDestination::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            val destination = bundle.get("destination") as ReadyToActivateDestination?
                ?: throw IllegalArgumentException("Argument \"destination\" is marked as non-null but was passed a null value.")
            return ReadyToActivateBottomSheetArgs(destination, toolbarType)
        }

        @JvmStatic
        fun parseScript(json: JsonObjectNode): ScriptEvent {
            try {
                val durationElement = json.get("duration")
                val duration = if (durationElement != null) durationElement.asLong() else null
                val pauseElement = json.get("pause_duration")
                val pauseDuration = if (pauseElement != null) pauseElement.asLong() else null
                val forcedElement = json.get("forced_style_and_layout_duration")
                val forcedDuration = if (forcedElement != null) forcedElement.asLong() else null
                val startElement = json.get("start_time")
                val startTime = if (startElement != null) startElement.asNumber() else null
                val executionElement = json.get("execution_start")
                val executionStart = if (executionElement != null) executionElement.asNumber() else null
                val urlElement = json.get("source_url")
                val sourceUrl = if (urlElement != null) urlElement.asText() else null
                val functionElement = json.get("source_function_name")
                val sourceFunctionName = if (functionElement != null) functionElement.asText() else null
                val positionElement = json.get("source_char_position")
                val sourceCharPosition = if (positionElement != null) positionElement.asLong() else null
                val invokerElement = json.get("invoker")
                val invoker = if (invokerElement != null) invokerElement.asText() else null
                val invokerTypeElement = json.get("invoker_type")
                val invokerTypeText = invokerTypeElement?.asText()
                // invoker_type text is mapped by JsonValueEnumResolver only when present. Errors
                // from an unmatched value surface through the catch blocks below if they are of
                // the caught types.
                val invokerType = if (invokerTypeText != null) JsonValueEnumResolver.fromJsonValue(invokerTypeText) else null
                val windowElement = json.get("window_attribution")
                val windowAttribution = if (windowElement != null) windowElement.asText() else null
                return ScriptEvent(duration, pauseDuration, forcedDuration, startTime, executionStart, sourceUrl,
                    sourceFunctionName, sourceCharPosition, invoker, invokerType, windowAttribution)
            } catch (e: IllegalStateException) {
                throw JsonParsingException("Unable to parse json into type Script", e)
            } catch (e: NumberFormatException) {
                throw JsonParsingException("Unable to parse json into type Script", e)
            } catch (e: NullPointerException) {
                throw JsonParsingException("Unable to parse json into type Script", e)
            }
        }

        @JvmStatic
        fun parseApplication(json: JsonObjectNode): ApplicationInfo2 {
            try {
                val id = json.get("id").asText()
                val localeElement = json.get("current_locale")
                val currentLocale = if (localeElement != null) localeElement.asText() else null
                return ApplicationInfo2(id, currentLocale)
            } catch (e: IllegalStateException) {
                throw JsonParsingException("Unable to parse json into type Application", e)
            } catch (e: NumberFormatException) {
                throw JsonParsingException("Unable to parse json into type Application", e)
            } catch (e: NullPointerException) {
                throw JsonParsingException("Unable to parse json into type Application", e)
            }
        }
    }
}
