/*
 * Bundles many small two-argument callbacks into one Function2 class and picks the behaviour from
 * the kind number set at construction, with the captured object as context. Most kinds are
 * composable bodies that take a Composer and changed flags. They either draw UI or skip, and they
 * keep callbacks in remembered slots. Other kinds handle snapshot change sets, fold coroutine
 * context elements, search a char sequence for delimiters, or pack alignment offsets into a Long.
 * Each call casts captured, p1 and p2 to the types its kind expects, so a caller must pair every
 * kind with matching arguments or the cast fails. The file-level opt-in and suppression let the
 * code reach internal Compose runtime members directly.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.invalidApplier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Updater
import android.app.RemoteAction
import android.content.Context
import android.os.Bundle
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composeRuntimeError
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.developer.session.SessionDebugFragment
import com.bellavia.ordering.ui.fragment.developer.ui.UiDevFragment
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment
import com.bellavia.ordering.ui.fragment.orderstatus.OrderStatusFragment
import com.bellavia.ordering.ui.fragment.participant.bag.ParticipantBagFragment
import com.bellavia.ordering.ui.fragment.university.NotificationEnablementDialogFragment
import kotlin.KotlinNothingValueException
import kotlin.Lazy
import kotlin.Pair
import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlin.ranges.IntProgression
import kotlin.ranges.IntRange
import kotlinx.coroutines.launch
import androidx.compose.ui.input.pointer.PointerInputChange as SizeHolder
import kotlinx.coroutines.CancellableContinuationImpl as ResumableContinuation
import androidx.compose.ui.unit.IntSize as PackedIntSize

/**
 * Holds one captured object and a kind code, so a single instance acts as whichever callback its
 * kind selects and one class can serve many two-argument lambdas.
 */
class RecomposeBlock(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes an extra Int and discards it, so a three-value call builds the same block as the
     * two-argument constructor. For example, (x, 5, 12) behaves like (x, 12).
     */
    constructor(captured: Any?, ignored: Int, kind: Int) : this(captured, kind)

    /**
     * The return type varies by kind. Composable and change-set kinds return Unit, kind 7 returns
     * an Int count and kind 8 returns true. Kinds 15 and 16 return a String, kinds 13 and 14
     * return a Pair or null, and kind 23 and above return a PackedOffset.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any kind outside 0..24, including negatives, falls to the else branch and is treated as
        // a two-axis alignment.
        when (kind) {
            0 -> {
                val fragment = captured as NotificationEnablementDialogFragment
                val composer = p1 as Composer
                val changed = p2 as Int
                // Composer.Empty is read once and compared by identity against both remembered
                // slots.
                val empty = Composer.Empty
                // The body runs unless the low two bits of changed equal 2 and the composer is
                // skipping; in that case skipToGroupEnd keeps what the last pass emitted. E.g.
                // changed = 6 gives 6 and 3 = 2, so a skipping composer skips, while changed = 1
                // always runs the body.
                if (((changed and 3) != 2 || !composer.skipping)) {
                    // Each callback lives in its own remembered slot and is rebuilt only when the
                    // fragment instance changes or the slot still holds Composer.Empty, so the
                    // same objects are reused across recompositions.
                    val firstChanged = composer.changedInstance(fragment)
                    var first = composer.rememberedValue()
                    if (firstChanged || first === empty) {
                        first = DialogCallback(fragment, 0)
                        composer.updateRememberedValue(first)
                    }
                    val function0Arg = first as Function0<Unit>
                    // The second rememberedValue call reads the next slot, so these two remember
                    // steps must stay in this order. Swapping them would hand each callback the
                    // other's stored value on the next pass.
                    val secondChanged = composer.changedInstance(fragment)
                    var second = composer.rememberedValue()
                    if (secondChanged || second === empty) {
                        second = DialogCallback(fragment, 1)
                        composer.updateRememberedValue(second)
                    }
                    // DialogCallback kinds 0 and 1 become the two callbacks of ConfirmDialog, in
                    // that argument order.
                    OrderExtensions.ConfirmDialog(function0Arg, second as Function0<Unit>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val fragment = captured as OrderStatusFragment
                val composer = p1 as Composer
                val changed = p2 as Int
                if (((changed and 3) != 2 || !composer.skipping)) {
                    val fragmentChanged = composer.changedInstance(fragment)
                    var onClick = composer.rememberedValue()
                    // The click handler is OrderStatusCallback kind 2, recreated only when the
                    // fragment instance differs from the one last remembered.
                    if (fragmentChanged || onClick === Composer.Empty) {
                        onClick = OrderStatusCallback(fragment, 2)
                        composer.updateRememberedValue(onClick)
                    }
                    ScalarSerializer.Content(onClick as Function0<Unit>, composer, 438)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                // The participant bag's "Leave group" link; its click is ParticipantBagFragmentLambda case 0.
                LeaveGroupButton.Content(captured as ParticipantBagFragment, p1 as Composer, p2 as Int)
                return Unit
            }
            3 -> {
                val state = captured as RewardsState
                val composer = p1 as Composer
                val changed = p2 as Int
                if (((changed and 3) != 2 || !composer.skipping)) {
                    // Unlike kind 4, this kind applies the skip check before drawing the header
                    // and passes flags 0.
                    LoyaltyHeader.Content(state as EnrollmentState, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val state = captured as EnrollmentState
                val composer = p1 as Composer
                // p2 is not read here. The header is re-run with flags from updateChangedFlags(1),
                // the same pattern kinds 17 and 19 use.
                LoyaltyHeader.Content(state, composer, updateChangedFlags(1))
                return Unit
            }
            5 -> {
                val recomposer = captured as Recomposer
                val changes = p1 as Set<*>
                var continuation: Any? = null
                // All reads and updates of the recomposer's fields happen while holding the lock
                // on c. The value from x() is resumed only after the lock is released, so resumed
                // code never runs inside this synchronized block.
                synchronized(recomposer.c) {
                    // Changes are recorded only when the state held in u compares at or above
                    // Recomposer.State.Idle. In earlier states the set is dropped and nothing is
                    // resumed.
                    if ((recomposer.u.value as Recomposer.State).compareTo(Recomposer.State.Idle) >= 0) {
                        val invalidations = recomposer.h
                        // A GroupHolder exposes its packed backing arrays, so its elements are
                        // read straight from them instead of through an iterator. Any other Set is
                        // iterated normally below.
                        if (changes is GroupHolder) {
                            val packed = changes.packed
                            val elements = packed.elements
                            val metadata = packed.metadata
                            // metadata has one trailing word past the last one scanned, so
                            // lastIndex is size minus 2; with fewer than two words there is
                            // nothing to scan.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                // Walk the metadata words; a byte below 0x80 marks a filled slot.
                                while (true) {
                                    var slot = metadata[i]
                                    // The mask test skips a word whose eight bytes hold no filled
                                    // slot, so only words with at least one element are checked
                                    // byte by byte.
                                    if ((slot.inv() shl 7 and slot and -0x7F7F7F7F7F7F7F80L) != -0x7F7F7F7F7F7F7F80L) {
                                        // count is 8 for every word before lastIndex and 7 for the
                                        // word at lastIndex, because (i - lastIndex).inv() is
                                        // negative only when i equals lastIndex. E.g. with
                                        // lastIndex = 2, words 0 and 1 scan 8 bytes and word 2
                                        // scans 7.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            if ((slot and 0xffL) < 128L) {
                                                // Slot j of word i maps to element i*8 + j; for
                                                // example, i = 1 and j = 3 read elements[11].
                                                val item = elements[(i shl 3) + j]
                                                // A FlagBitset is added only when flag 1 is set, and
                                                // any other item is added unconditionally. The
                                                // iterator branch below applies the same rule.
                                                if (item !is FlagBitset || item.hasFlag(1)) {
                                                    invalidations.add(item)
                                                }
                                            }
                                            // Shifting by 8 brings the next slot's byte into the
                                            // low bits for the check above.
                                            slot = slot shr 8
                                        }
                                        // A short count means the last word was just scanned, so
                                        // the walk ends here.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            for (item in changes) {
                                if (item is FlagBitset && !item.hasFlag(1)) {
                                    continue
                                }
                                invalidations.add(item)
                            }
                        }
                        // x() is called after all changes are added, and its result is kept so it
                        // can be resumed once the lock is gone.
                        continuation = recomposer.x()
                    }
                }
                if (continuation != null) {
                    (continuation as ResumableContinuation).resumeWith(Result.success(Unit))
                }
                return Unit
            }
            6 -> {
                val points = captured as PointsResponse?
                val composer = p1 as Composer
                val changed = p2 as Int
                if (((changed and 3) != 2 || !composer.skipping)) {
                    val balance = points?.currentPointsBalance
                    val text = if (balance != null) {
                        CommonExtensions.formatNumber(balance)
                    } else {
                        "0"
                    }
                    BindingAdapters.Text(
                        0, composer, null,
                        StringResources.formattedStringResource(R.string.points, arrayOf<Any>(text), composer)
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val collector = captured as CheckedCollector
                var count = p1 as Int
                val element = p2 as CoroutineContext.Element
                // Acts as one step of a fold over the emission context: p1 is the running count
                // and p2 one element. The count grows for each element that matches the
                // collector's context and becomes Int.MIN_VALUE when a non-job element differs.
                val key = element.key
                val collectElement = collector.collectContext.findElement(key)
                // Job elements are compared by ancestry rather than identity, so the emitting job
                // must be the collect job or descend from it.
                if (key === JobKey.instance) {
                    val collectJob = collectElement as JobElement?
                    var emissionParent = element as JobElement?
                    var found: JobElement? = null
                    // Walks up from the emitting job through its parentHandle parents. The walk
                    // stops at the collect job or at the first job that is not a CoroutineBase. If
                    // a job has no parent handle, found stays null.
                    while (emissionParent != null) {
                        if (emissionParent === collectJob || emissionParent !is CoroutineBase) {
                            found = emissionParent
                            break
                        }
                        val handle = JobSupportFields.parentHandle.get(emissionParent) as CoroutineJob?
                        if (handle != null) {
                            emissionParent = handle.parent
                            continue
                        }
                        emissionParent = null
                    }
                    // Any other outcome, such as an emission from an unrelated coroutine, throws
                    // IllegalStateException, and the message names both found and collectJob.
                    if (found !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                found + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A matching job counts only when the collector's context has a job; if both
                    // are null the count is unchanged.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // Once the count is Int.MIN_VALUE, later increments keep it far below any real
                    // count, so the mismatch survives the rest of the fold.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                return count
            }
            8 -> {
                val wrapper = captured as ComposeWrapperBase
                val width = p1 as Float
                val height = p2 as Float
                // The new width and height are applied in a coroutine launched from the wrapper's
                // launchScope. This call returns true at once, before SizeUpdate runs.
                wrapper.launchScope().launch(block = SizeUpdate(wrapper, width, height, null))
                return true
            }
            9 -> {
                val target = captured as Ref.LongRef
                val change = p1 as SizeHolder
                val offset = p2 as MathUtils
                // The pointer change is consumed, and the offset's packed Long is written into the
                // shared LongRef, so the holder of that ref reads the latest offset after this
                // call.
                change.consume()
                target.element = offset.packedValue
                return Unit
            }
            10 -> {
                val fragment = captured as SessionDebugFragment
                val composer = p1 as Composer
                val changed = p2 as Int
                if (((changed and 3) != 2 || !composer.skipping)) {
                    // The view model comes from the fragment's Lazy, so the first read here may
                    // create it. Its stateFlow goes with the composer to d.b, and the result is
                    // handed to ComposableBlock kind 29 together with the fragment.
                    val state = androidx.compose.runtime.d.b(
                        ((fragment.viewModel as Lazy<*>).value as SessionDebugViewModel).stateFlow, composer
                    )
                    // composableLambda with a fixed key wraps that block so ComposeScreen.Root can
                    // compose it as its content.
                    ComposeScreen.Root(
                        null, composableLambda(composer, 178111036, true, ComposableBlock(29, fragment, state)),
                        composer, 48, 1
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val manager = captured as UiConfigManager
                val changes = p1 as Set<*>
                // Uses the same slot walk as kind 5, but it stops at the first item that is not a
                // FlagBitset or that has flag 4. It then calls onStateChanged once with the whole
                // change set, not just the matching item.
                if (changes is GroupHolder) {
                    val packed = changes.packed
                    val elements = packed.elements
                    val metadata = packed.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        // Walk the metadata words; a byte below 0x80 marks a filled slot.
                        while (true) {
                            var slot = metadata[i]
                            if ((slot.inv() shl 7 and slot and -0x7F7F7F7F7F7F7F80L) != -0x7F7F7F7F7F7F7F80L) {
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        val item = elements[(i shl 3) + j]
                                        if (item !is FlagBitset || item.hasFlag(4)) {
                                            manager.onStateChanged(changes)
                                            return Unit
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    // Reaching this point means no item qualified, so the manager is not notified;
                    // an empty set also ends here.
                    return Unit
                }
                // For ordinary sets, any stops at the first qualifying item and gives the same
                // single call.
                if (changes.any { it !is FlagBitset || it.hasFlag(4) }) {
                    manager.onStateChanged(changes)
                }
                return Unit
            }
            12 -> {
                val observer = captured as SnapshotStateObserver
                val changes = p1 as Set<*>
                // Pending notifications are merged into the atomic reference b by compare-and-set,
                // so concurrent callers each add their set without losing another caller's set.
                val pending = observer.b
                while (true) {
                    val old = pending.get()
                    val merged: Collection<*>
                    // When nothing is pending, the set itself is stored. A single pending set
                    // becomes a list of both sets, and an existing list gets the new set appended.
                    // Any other value is rejected through composeRuntimeError.
                    if (old == null) {
                        merged = changes
                    } else if (old is Set<*>) {
                        merged = ListBuilders.listOfAll(arrayOf<Set<*>>(old, changes))
                    } else {
                        if (old !is List<*>) {
                            composeRuntimeError("Unexpected notification")
                            throw KotlinNothingValueException()
                        }
                        merged = CollectionOps.concat(old, ListBuilders.listOfOne(changes))
                    }
                    do {
                        // Only the caller whose compareAndSet succeeds checks c() and may pass
                        // DispatchingAction kind 27 to a. If the reference changed meanwhile, the
                        // outer loop re-reads it and merges again.
                        if (pending.compareAndSet(old, merged)) {
                            if (observer.c()) {
                                observer.a.invoke(DispatchingAction(observer, 27))
                            }
                            return Unit
                        }
                    } while (pending.get() === old)
                }
            }
            13 -> {
                val delimiters = captured as CharArray
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                // Searches case-sensitively for any delimiter char from startIndex. A hit returns
                // its position with length 1, since each delimiter is one char. E.g. delimiters
                // [',', ';'] in "a;b" from 0 give (1, 1).
                val index = StringSearch.indexOfAny(sequence, delimiters, startIndex, false)
                if (index >= 0) {
                    return Pair(index, 1)
                }
                return null
            }
            14 -> {
                val delimiters = captured as List<*>
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                var match: Pair<Int, String>? = null
                // With exactly one delimiter, a plain indexOf search is used; otherwise each
                // position is tried in turn.
                if (delimiters.size == 1) {
                    val delimiter = CollectionOps.single(delimiters) as String
                    val index = StringSearch.indexOf(sequence, delimiter, startIndex, false, 4)
                    if (index >= 0) {
                        match = Pair(index, delimiter)
                    }
                } else {
                    // A negative startIndex is clamped to 0, and the range runs up to
                    // sequence.length inclusive. A startIndex past the end makes the range empty,
                    // and the result is null.
                    var index = if (startIndex >= 0) startIndex else 0
                    val range: IntProgression = IntRange(index, sequence.length)
                    val step = range.step
                    val last = range.last
                    // Strings and other CharSequences get the same scan through different
                    // regionMatches helpers. At each position the delimiters are tried in list
                    // order, and the first match wins even if a longer one also matches there.
                    // E.g. ["a", "ab"] on "xab" from 0 gives (1, "a").
                    if (sequence is String) {
                        if (step > 0 && index <= last || step < 0 && last <= index) {
                            while (true) {
                                var found: String? = null
                                for (candidate in delimiters) {
                                    val delimiter = candidate as String
                                    if (StringRegions.regionMatches(0, index, delimiter.length, delimiter, sequence, false)) {
                                        found = delimiter
                                        break
                                    }
                                }
                                if (found != null) {
                                    match = Pair(index, found)
                                    break
                                }
                                if (index == last) {
                                    break
                                }
                                index += step
                            }
                        }
                    } else if (step > 0 && index <= last || step < 0 && last <= index) {
                        while (true) {
                            var found: String? = null
                            for (candidate in delimiters) {
                                val delimiter = candidate as String
                                if (StringSearch.regionMatches(delimiter, 0, sequence, index, delimiter.length, false)) {
                                    found = delimiter
                                    break
                                }
                            }
                            if (found != null) {
                                match = Pair(index, found)
                                break
                            }
                            if (index == last) {
                                break
                            }
                            index += step
                        }
                    }
                }
                if (match != null) {
                    // The matched delimiter is reduced to its length, so the caller gets (start,
                    // length), such as (1, 1) for the example above.
                    return Pair(match.first, match.second.length)
                }
                return null
            }
            15 -> {
                val info = captured as TextClassification
                val compose = p1 as Composer
                // Reading the label is wrapped in its own replace group and closed by composer.endReplaceGroup()
                // before returning the string.
                compose.startReplaceGroup(950061013)
                val tag = info.label.toString()
                compose.endReplaceGroup()
                return tag
            }
            16 -> {
                val action = captured as RemoteAction
                val compose2 = p1 as Composer
                // Follows the same pattern as kind 15, reading the action's title inside its own
                // replace group so the caller's group structure stays balanced.
                compose2.startReplaceGroup(-1376593684)
                val title2 = action.title.toString()
                compose2.endReplaceGroup()
                return title2
            }
            17 -> {
                val textLinkText = captured as TextLinkText
                val composer = p1 as Composer
                // p2 is ignored here, and the content re-runs with updateChangedFlags(1).
                textLinkText.Content(composer, updateChangedFlags(1))
                return Unit
            }
            18 -> {
                val state = captured as LayoutState
                val composer = p1 as Composer
                val changed = p2 as Int
                if (((changed and 3) != 2 || !composer.skipping)) {
                    // The painter is loaded from state.resId on each pass that is not skipped and
                    // is handed to ButtonComposable.Icon.
                    ButtonComposable.Icon(StringUtils2.loadPainter(state.resId, 0, composer), null, null, 0L, composer, 56, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                val state = captured as ScreenState
                val composer = p1 as Composer
                ScreenComposables.Screen(state, composer, updateChangedFlags(1))
                return Unit
            }
            20 -> {
                val fragment = captured as TopLevelHomeFragment
                // p1 is the request key. Only the Bundle in p2 is handed to the launched task.
                val bundle = p2 as Bundle
                // A fresh listener with kind 20 is built on every call and invoked at once with
                // the key and the bundle.
                TopLevelHomeResultListener(fragment, 20)(p1 as String, bundle)
                return Unit
            }
            21 -> {
                val uiDevFragment = captured as UiDevFragment
                // The screen's body stands in uiDevScreen (the theme around the view model's list).
                @Suppress("UNCHECKED_CAST")
                return (uiDevScreen(uiDevFragment) as (Composer, Int) -> Any?).invoke(p1 as Composer, p2 as Int)
            }
            22 -> {
                val rewardsAdapter = captured as LoadStateAdapter
                val composer = p1 as Composer
                val changed = p2 as Int
                if (((changed and 3) != 2 || !composer.skipping)) {
                    // A null header still opens and closes an empty replace group with its own
                    // key. Each branch therefore has a distinct group, and Compose does not
                    // confuse one branch's slots with the other's.
                    val header = rewardsAdapter.header as RewardsHeader?
                    if (header == null) {
                        composer.startReplaceGroup(-2146405285)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-2146405284)
                        // The Context comes from LocalContext because primaryText and
                        // secondaryText need it to resolve.
                        val context = composer.consume(LocalContext) as Context
                        val alignment = ExtrasColors.defaultAlignment
                        val modifier = Modifier
                        val measurePolicy = ColumnPolicies.columnPolicy(Arrangement.Top, alignment, composer, 48)
                        val keyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalMap
                        val materialized = composer.materialize(modifier)
                        val factory = ComposeUiNode.Constructor
                        // A node cannot be emitted without an applier, so a null applier ends
                        // composition here through invalidApplier.
                        if (composer.applier == null) {
                            invalidApplier()
                            throw NullPointerException()
                        }
                        composer.startReusableNode()
                        // While inserting, a new ComposeUiNode is created from the factory;
                        // otherwise the existing node at this position is reused. The Updater
                        // calls below then refresh its measure policy, locals, key hash and
                        // modifier.
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                        // Children are emitted between startReusableNode and endNode, so the
                        // column policy lays out the title, details and actions in that order.
                        StringUtils2.Title(header.title, 0, composer, null)
                        // Each optional part has distinct group keys for its shown and hidden
                        // branches, which keeps the later actions group in a stable position
                        // whether or not details appear.
                        if (header.showDetails) {
                            composer.startReplaceGroup(1875502549)
                            StringUtils2.Details(
                                header.primaryText.resolve(context), header.secondaryText.resolve(context), composer, 0
                            )
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(1875653426)
                            composer.endReplaceGroup()
                        }
                        if (header.showActions) {
                            composer.startReplaceGroup(1875698965)
                            StringUtils2.Actions(null, header, composer, 0)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(1875788338)
                            composer.endReplaceGroup()
                        }
                        // endNode closes the column node, and endReplaceGroup then closes the
                        // non-null header group opened above.
                        composer.endNode()
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                val alignment = captured as HorizontalAlignmentVertical
                val size = p1 as PackedIntSize
                val direction = p2 as DirectionMode
                // The width is the high 32 bits of the packed size, and x is aligned within it and
                // placed in the high half with y fixed at 0. E.g. width 100, height 40 and an
                // align result of 50 give 50 shl 32.
                val x = alignment.align(0, (size.packedValue shr 32).toInt(), direction)
                val packedValue = (x.toLong() shl 32) or (0L and 0xffffffffL)
                return PackedOffset(packedValue)
            }
            24 -> {
                val alignment = captured as BoxMeasurePolicy2
                val size = p1 as PackedIntSize
                // The height is the low 32 bits, and the aligned y is masked to 32 bits before
                // packing so a negative value cannot spill sign bits into the x half. E.g. y = -3
                // packs as 0xFFFFFFFD with x = 0.
                val y = alignment.align(0, (size.packedValue and 0xffffffffL).toInt())
                val packedValue = (0L shl 32) or (y.toLong() and 0xffffffffL)
                return PackedOffset(packedValue)
            }
            else -> {
                val alignment = captured as TwoAxisAlignment
                val size = p1 as PackedIntSize
                val direction = p2 as DirectionMode
                // Both axes are aligned in one call on the whole packed size, and the resulting
                // Long is wrapped without change.
                val packedValue = alignment.align(0L, size.packedValue, direction)
                return PackedOffset(packedValue)
            }
        }
    }
}
