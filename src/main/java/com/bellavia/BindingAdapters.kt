@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package com.bellavia

import androidx.compose.material3.LocalColorScheme
import com.bellavia.StringUtils as StringConcat
import androidx.compose.runtime.invalidApplier
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.layoutId
import android.content.Context
import android.graphics.Region
import android.location.Address
import android.os.Trace
import android.text.InputFilter
import android.util.Base64
import android.view.ViewParent
import android.widget.EditText
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.domain.model.order.OrderState
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.nio.charset.Charset
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import org.json.JSONObject
import kotlinx.coroutines.flow.FlowCollector as FlowCollector4

/**
 * This is set by HomeScreen and read by HomeContent; reading it before the first HomeScreen
 * composition throws.
 */
lateinit var viewModel: OffersViewModel2

val notAvailableError: ErrorDetail = ErrorDetail("Not Available", 404)

val invalidGroupOrderIdError: ValidationErrorBody = ValidationErrorBody("Invalid Group Order Id", 400)

val noCampaignsFoundError: ValidationErrorBody = ValidationErrorBody("No Campaigns Found", 400)

val defaultSettingsRequest: SettingsRequest = SettingsRequest(10)

val emptyDescriptors: Array<EnumDescriptor> = arrayOf()

/**
 * These bounds are used for fake nodes whose parent is missing or fails D().
 */
val fallbackBounds: Rect = Rect(0.0f, 0.0f, 10.0f, 10.0f)

fun collectUncoveredSemanticsNodes(
    notifier: AutofillNotifier,
    isHidden: (SemanticsNodeHandle) -> Boolean
): IntValueMapBuilder {
    Trace.beginSection("getAllUncoveredSemanticsNodesToIntObjectMap")
    try {
        val root = notifier.rootNode()
        val layoutNode = root.layoutNode
        if (layoutNode.D() && layoutNode.isAttached) {
            val result = IntValueMapBuilder(48)
            // payload is used as a Region. It starts as the root's bounds and shrinks as nodes
            // claim area.
            val uncoveredRegion = CallbackOne(25)
            val rootBounds = RectConversions.toIntRect(root.boundsInRoot())
            (uncoveredRegion.payload as Region).set(rootBounds.left, rootBounds.top, rootBounds.right, rootBounds.bottom)
            // A second CallbackOne serves as scratch space for each node's own region.
            collectUncoveredNodesRecursive(uncoveredRegion, root, result, isHidden, root, CallbackOne(25))
            return result
        }
        // An unplaced or detached root yields the shared empty map, not a new builder.
        return EmptyIntObjectMaps.EMPTY
    } finally {
        // The trace section is closed even when the traversal throws.
        Trace.endSection()
    }
}

fun collectUncoveredNodesRecursive(
    uncoveredRegion: CallbackOne,
    root: SemanticsNodeHandle,
    result: IntValueMapBuilder,
    isHidden: (SemanticsNodeHandle) -> Boolean,
    node: SemanticsNodeHandle,
    scratch: CallbackOne
) {
    val rootId = root.id
    // This Region object is shared by the whole recursion, and each child call overwrites it. Code
    // after the child loop must therefore use intBounds, not nodeRegion.
    val nodeRegion = scratch.payload as Region
    val layoutNode = node.layoutNode
    var nodeId = node.id
    val isPlaced = layoutNode.D() && layoutNode.isAttached
    val region = uncoveredRegion.payload as Region
    // A node is handled only if some uncovered area remains (the root is always handled) and it is
    // either placed and attached or fake.
    if ((!region.isEmpty || nodeId == rootId) && (isPlaced || node.isFake)) {
        val semanticsNode = node.outerSemanticsNode()
        val bounds: Rect
        if (semanticsNode == null) {
            bounds = layoutNode.b0.c.s1()
        } else {
            val modifierNode = (semanticsNode as ModifierNodeRef).node
            val config = node.config
            val hasClickAction = config.getOrNull(SemanticsActions.OnClick) != null
            if (!modifierNode.node.isAttached) {
                // A detached modifier node contributes an empty rectangle, so the intersection
                // below always fails for it.
                bounds = Rect.Zero
            } else if (!hasClickAction) {
                val coordinator = NodeCoordinatorFinder.requireCoordinator(modifierNode, 8)
                // Nodes without a click action are measured as a bounding box in root coordinates,
                // clipped by their ancestors.
                bounds = coordinator.findRootCoordinates().localBoundingBoxOf(coordinator, true)
            } else {
                bounds = NodeCoordinatorFinder.requireCoordinator(modifierNode, 8).s1()
            }
        }
        val intBounds = RectConversions.toIntRect(bounds)
        nodeRegion.set(intBounds.left, intBounds.top, intBounds.right, intBounds.bottom)
        // The root is stored under -1 rather than its own id.
        if (nodeId == rootId) {
            nodeId = -1
        }
        // op() keeps only the overlap with the uncovered area and returns false when that overlap
        // is empty. For example, node bounds 0,0,100,100 against an uncovered region 50,0,100,100
        // leave a visible rectangle of 50,0,100,100.
        if (nodeRegion.op(region, Region.Op.INTERSECT)) {
            val visible = nodeRegion.bounds
            val visibleBounds = MutableRange(visible.left, visible.top, visible.right, visible.bottom)
            result.put(nodeId, SemanticsNodeWithBounds(node, visibleBounds))
            val children: List<SemanticsNodeHandle> = SemanticsNodeHandle.childrenOf(4, node)
            // Children are visited last-to-first so that nodes drawn on top claim their area first.
            for (index in children.size - 1 downTo 0) {
                if (!isHidden(children[index])) {
                    collectUncoveredNodesRecursive(uncoveredRegion, root, result, isHidden, children[index], scratch)
                }
            }
            if (shouldClearRegion(node)) {
                // The node's full bounds are removed from the uncovered region once its children
                // are done. Nodes visited later, which lie underneath, can then only claim area
                // this node leaves open.
                region.op(intBounds.left, intBounds.top, intBounds.right, intBounds.bottom, Region.Op.DIFFERENCE)
                return
            }
        } else {
            // Fake nodes with no overlap take their parent's root bounds, or fallbackBounds when
            // the parent is missing or fails D().
            if (node.isFake) {
                val parent = node.parentNode()
                val parentLayoutNode = parent?.layoutNode
                val parentBounds: Rect = if (parent != null && parentLayoutNode != null && parentLayoutNode.D()) {
                    parent.boundsInRoot()
                } else {
                    fallbackBounds
                }
                val fakeBounds = RectConversions.toIntRect(parentBounds)
                result.put(nodeId, SemanticsNodeWithBounds(node, fakeBounds))
                return
            }
            // Only the root gets an entry when it has no overlap. Its bounds are the empty
            // rectangle left by the failed intersection.
            if (nodeId == -1) {
                val visible = nodeRegion.bounds
                val visibleBounds = MutableRange(visible.left, visible.top, visible.right, visible.bottom)
                result.put(nodeId, SemanticsNodeWithBounds(node, visibleBounds))
            }
        }
    }
}

fun getDebugEventData(event: EventResolver): Map<*, *>? {
    // Only system events from the debug source are checked. A missing "debug" map yields null.
    if (event.type == "com.adobe.eventType.system" && event.source == "com.adobe.eventSource.debug") {
        val eventData = event.eventData
        if (eventData != null) {
            val debugData = TypedMaps.optMap(Any::class.java, eventData, "debug", null)
            if (debugData != null) {
                return debugData
            }
        }
    }
    return null
}

fun acquireCancellableContinuation(continuation: Continuation<*>): CancellableContinuation2 {
    if (continuation !is DispatchedContinuation2) {
        // A continuation that is not a DispatchedContinuation2 always gets a new instance with
        // mode 1.
        return CancellableContinuation2(1, continuation)
    }
    val claimed = ReusableMarkers.CLAIMED
    val updater = DispatchedContinuation2.reusableUpdater
    var reusable: CancellableContinuation2? = null
    // This loop takes ownership of the continuation's reusable slot. A null slot is claimed with
    // no instance to reuse. A cached instance is taken only through a successful compare-and-set.
    outer@ while (true) {
        val state = updater.get(continuation)
        if (state == null) {
            updater.set(continuation, claimed)
            reusable = null
            break
        }
        if (state is CancellableContinuation2) {
            do {
                if (updater.compareAndSet(continuation, state, claimed)) {
                    reusable = state
                    break@outer
                }
            } while (updater.get(continuation) === state)
            continue
        }
        // A slot already holding CLAIMED or a Throwable makes the loop retry until it changes. Any
        // other value is a broken state.
        if (state !== claimed && state !is Throwable) {
            throw IllegalStateException("Inconsistent state $state")
        }
    }
    if (reusable != null) {
        var result: CancellableContinuation2? = null
        val stateUpdater = CancellableContinuation2.stateUpdater
        val state = stateUpdater.get(reusable)
        // An instance that finished with an idempotent resume cannot be reused. It is detached and
        // a fresh instance is created.
        if (state is CompletedContinuationState && state.idempotentResume != null) {
            reusable.detachChild()
        } else {
            // The decision field is reset and the state is set back to active, so the cached
            // instance can be resumed again.
            CancellableContinuation2.decisionUpdater.set(reusable, 536870911)
            stateUpdater.set(reusable, ActiveMarker.INSTANCE)
            result = reusable
        }
        if (result != null) {
            return result
        }
    }
    // A dispatched continuation with nothing reusable gets a new instance with mode 2.
    return CancellableContinuation2(2, continuation)
}

fun handleCoroutineException(exception: Throwable, context: CoroutineContext) {
    // Every handler is tried, even after an earlier one throws.
    for (handler in ExceptionHandlerServices.handlers as List<CoroutineExceptionHandlerService>) {
        try {
            handler.handleException(exception, context)
        } catch (handlerError: Throwable) {
            val reported: Throwable
            // A handler that rethrows the same exception reports it unchanged. Any other failure
            // is wrapped, with the original attached as suppressed.
            if (exception === handlerError) {
                reported = exception
            } else {
                reported = RuntimeException("Exception while trying to handle coroutine exception", handlerError)
                reported.addSuppressed(exception)
            }
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, reported)
        }
    }
    try {
        // Context details are attached as a suppressed exception. Failures while attaching are
        // ignored, so the original is still reported.
        exception.addSuppressed(DiagnosticContextException(context))
    } catch (ignored: Throwable) {
    }
    val thread = Thread.currentThread()
    // The original exception always reaches the current thread's uncaught handler once, after all
    // handlers.
    thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
}

fun isNodeInteractive(node: SemanticsNodeHandle): Boolean {
    val coordinator = node.findCoordinator()
    val config = node.config
    // A node counts as interactive if it has a transparent coordinator, or if its config holds
    // property p or o.
    if (coordinator == null || !coordinator.isTransparent()) {
        if (!config.contains(SemanticsProperties.p)) {
            if (!config.contains(SemanticsProperties.o)) {
                return false
            }
        }
    }
    return true
}

fun shouldClearRegion(node: SemanticsNodeHandle): Boolean {
    // Interactive nodes never clear the region, so nodes underneath them stay reachable.
    if (!isNodeInteractive(node)) {
        val config = node.config
        // When the config's c flag is set, the region is cleared without scanning keys. Otherwise
        // a key whose c flag is set decides.
        if (!config.c) {
            val properties = config.a
            val keys = properties.keys
            val values = properties.values
            val metadata = properties.metadata
            val lastGroup = metadata.size - 2
            // A negative lastGroup means the property map has no groups, and the node does not
            // clear the region.
            if (lastGroup >= 0) {
                // Scans the hash map's control bytes eight slots at a time for occupied entries.
                var group = 0
                while (true) {
                    var word = metadata[group]
                    // The test fails only when every control byte in the 8-byte group is a
                    // non-occupied marker, so such groups are skipped whole.
                    if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // For the last group this gives 7 slots, since (0).inv() ushr 31 is 1; for
                        // earlier groups it gives 8.
                        val slots = 8 - ((group - lastGroup).inv() ushr 31)
                        for (slot in 0 until slots) {
                            // A control byte with its high bit clear marks an occupied slot.
                            if ((word and 0xffL) < 128L) {
                                // The slot index is group * 8 + slot; for example, group 2 slot 3
                                // is entry 19.
                                val index = (group shl 3) + slot
                                val key = keys[index]
                                val value = values[index]
                                if ((key as SemanticsPropertyKey<*>).c) {
                                    return true
                                }
                            }
                            word = word shr 8
                        }
                        // Only the last group scans fewer than 8 slots, so this ends the scan.
                        if (slots != 8) {
                            return false
                        }
                    }
                    if (group == lastGroup) {
                        return false
                    }
                    group++
                }
            }
            return false
        }
        return true
    }
    return false
}

fun requireKClass(type: KType): KClass<*> {
    val classifier = type.classifier
    if (classifier is KClass<*>) {
        return classifier
    }
    // A type parameter from a non-reified generic has no class at runtime, so it is rejected with
    // guidance.
    if (classifier is KTypeParameter) {
        throw IllegalArgumentException(
            "Captured type parameter " + classifier +
                " from generic non-reified function. Such functionality cannot be supported because " + classifier +
                " is erased, either specify serializer explicitly or make calling function inline with reified " +
                classifier + "."
        )
    }
    throw IllegalArgumentException("Only KClass supported as classifier, got $classifier")
}

fun throwSerializerNotFound(kc: KClass<*>) {
    throw SerializationError(
        StringConcat.concat(
            "Serializer for class '",
            kc.u() ?: "<local class name not available>",
            "' is not found.\nPlease ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.\n"
        )
    )
}

fun setPhoneFormatter(text: EditText, country: Country) {
    val formattingFilter = FormattingInputFilter(0)
    // Filters run in array order, so formatting happens before the 17-character cap. The cap
    // counts formatting characters.
    text.filters = arrayOf<InputFilter>(formattingFilter, InputFilter.LengthFilter(17))
    text.addTextChangedListener(PhoneNumberWatcher(country, text, formattingFilter))
}

fun setNumericInputFormatter(text: ChipotleTextInputEditText) {
    // 4097 is TYPE_CLASS_TEXT (1) combined with TYPE_TEXT_FLAG_CAP_CHARACTERS (4096).
    text.setRawInputType(4097)
    val formattingFilter = FormattingInputFilter(1)
    text.addTextChangedListener(SimpleTextWatcher(1))
    text.addTextChangedListener(NumericInputWatcher(text, formattingFilter))
}

fun thenModifier(
    modifier: Modifier,
    events: EventChannel2,
    connector: Connector,
    layoutState: LayoutState2,
    boundsProvider: BoundsProvider
): Modifier {
    // The combined element is appended after the incoming modifier.
    return modifier.then(CompositeModifierElement(events, connector, layoutState, boundsProvider))
}

fun throwPolymorphicSerializerError(s: String?, baseClass: KClass<*>) {
    val scope = "in the polymorphic scope of '" + baseClass.u() + "'"
    val message: String
    if (s == null) {
        message = StringFormatHelpers.joinWithSuffix(
            '.',
            "Class discriminator was missing and no default serializers were registered ",
            scope
        )
    } else {
        val builder = StringConcat.builderOf(
            "Serializer for subclass '",
            s,
            "' is not found ",
            scope,
            ".\nCheck if class with serial name '"
        )
        StringConcat.concatFour(
            builder,
            s,
            "' exists and serializer is registered in a corresponding SerializersModule.\nTo be registered automatically, class '",
            s,
            "' has to be '@Serializable', and the base class '"
        )
        message = builder.append(baseClass.u()).append("' has to be sealed and '@Serializable'.").toString()
    }
    throw SerializationError(message)
}

fun OrderDetailsSection(
    modifier: Modifier,
    headerRes: Int,
    title: String?,
    subtitle: String?,
    onOrderDetailsClick: () -> Unit,
    onActionButtonClick: () -> Unit,
    actionTextRes: Int,
    showActionButton: Boolean,
    composer: Composer,
    changed: Int
) {
    val restarted = composer.startRestartGroup(-1517188480)
    // The slot values run from modifier (4/2) through showActionButton (8388608/4194304), which is
    // 4 or 2 shifted left by 21.
    val dirty = changed or (if (restarted.changed(modifier)) 4 else 2) or (if (restarted.changed(headerRes)) 32 else 16) or
        (if (restarted.changed(title)) 256 else 128) or (if (restarted.changed(subtitle)) 2048 else 1024) or
        (if (restarted.changedInstance(onOrderDetailsClick)) 16384 else 8192) or
        (if (restarted.changedInstance(onActionButtonClick)) 131072 else 65536) or
        (if (restarted.changed(actionTextRes)) 1048576 else 524288) or
        (if (restarted.changed(showActionButton)) 8388608 else 4194304)
    // Each parameter owns a 3-bit slot in dirty: 4 means changed and 2 means same, shifted by 3
    // per parameter. The body is skipped only when every slot reads "same" and bit 0 is clear.
    // 4793490 is 0x492492, which is all "same" bits.
    if ((dirty and 0x492493) != 4793490 || !restarted.skipping) {
        val spacing = 24f
        val paddedModifier = CommonUtils.padding(modifier, 0.0f, spacing, 0.0f, 0.0f, 13)
        val horizontal = Alignment.CenterHorizontally
        val columnPolicy = ColumnPolicies.measurePolicy(Arrangement.Top, horizontal, restarted, 54)
        val keyHash = restarted.compoundKeyHash.hashCode()
        val localMap = restarted.currentCompositionLocalMap
        val materialized = restarted.materialize(paddedModifier)
        val factory = ComposeUiNode.Constructor
        if (restarted.applier == null) {
            invalidApplier()
        }
        restarted.startReusableNode()
        if (restarted.inserting) {
            restarted.createNode(factory)
        } else {
            restarted.useNode()
        }
        Updater<ComposeUiNode>(restarted).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(restarted).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(restarted).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
        // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
        Updater<ComposeUiNode>(restarted).set(materialized, ComposeUiNode.SetModifier)
        var headerSemantics = restarted.rememberedValue()
        val empty = Composer.Empty
        // An EMPTY slot means first composition. The semantics lambda is created once and reused
        // on every recomposition after that.
        if (headerSemantics === empty) {
            headerSemantics = SemanticsSetter(23)
            restarted.updateRememberedValue(headerSemantics)
        }
        val base = Modifier
        val headerModifier = (SemanticsModifiers.semantics(base, false, headerSemantics as Function1<Any?, Unit>)).fillMaxWidth(1.0f)
        val shiftedDirty = dirty shr 3
        val header = StringResources.get(restarted, headerRes).uppercase()
        val headerStyle = AppTypography.headline
        TextComposables.text(
            header, headerModifier, 0L, 0L, null, 0L, TextAlignValue(3), 0L, 0, false, 0, 0, null, headerStyle,
            restarted, 0, 12582912, 130044
        )
        // The title and subtitle slots are shifted down to the positions TitleWithSubtitle
        // expects. The 6 marks its modifier as static.
        TitleWithSubtitle((shiftedDirty and 0x380) or ((shiftedDirty and 0x70) or 6), restarted, base, title, subtitle)
        val buttonBase = SpacingHelpers.spacerThen(base, spacing, restarted, base, 0.6f)
        var buttonSemantics = restarted.rememberedValue()
        if (buttonSemantics === empty) {
            buttonSemantics = SemanticsSetter(24)
            restarted.updateRememberedValue(buttonSemantics)
        }
        val detailsButtonModifier = SemanticsModifiers.semantics(buttonBase, false, buttonSemantics as Function1<Any?, Unit>)
        val detailsText = StringResources.get(restarted, R.string.order_details)
        val buttonSize = ButtonSize.SMALL
        ComposeHelpers.button(
            detailsText, onOrderDetailsClick, detailsButtonModifier, null, buttonSize, false, false, null, null, null,
            null, 0.0f, null, null, null, restarted, ((dirty shr 9) and 0x70) or 0x6000, 0, 32744
        )
        Spacers.spacer(restarted, base.height(Dp(spacing)))
        if (showActionButton) {
            restarted.startReplaceGroup(-931017092)
            val actionBase = base.fillMaxWidth(1.0f)
            var actionSemantics = restarted.rememberedValue()
            if (actionSemantics === empty) {
                actionSemantics = SemanticsSetter(25)
                restarted.updateRememberedValue(actionSemantics)
            }
            val actionModifier = SemanticsModifiers.semantics(actionBase, false, actionSemantics as Function1<Any?, Unit>)
            ComposeHelpers.button(
                StringResources.get(restarted, actionTextRes), onActionButtonClick, actionModifier,
                ButtonStyle.HYPERLINK, buttonSize, false, false, null, null, null, null, 0.0f, null, null,
                composableLambda(restarted, 95244499, true, ActionButtonLabel(actionTextRes, 0)),
                restarted, ((dirty shr 12) and 0x70) or 0x6c00, 24576, 16352
            )
            restarted.endReplaceGroup()
        } else {
            restarted.startReplaceGroup(-930211464)
            restarted.endReplaceGroup()
        }
        restarted.endNode()
    } else {
        restarted.skipToGroupEnd()
    }
    // The restart scope keeps the original arguments and changed bits, so this function can be
    // re-invoked by itself on recomposition.
    val scope = restarted.endRestartGroup()
    if (scope != null) {
        scope.updateScope(OrderDetailsSectionRestart(
            modifier, headerRes, title, subtitle, onOrderDetailsClick, onActionButtonClick, actionTextRes,
            showActionButton, changed
        ))
    }
}

fun StatusChip(
    modifier: Modifier,
    iconRes: Int,
    color: Long,
    label: String?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var chipColor = color
    val restarted = composer.startRestartGroup(2040655783)
    var dirty = (if (restarted.changed(modifier)) 4 else 2) or changed or (if (restarted.changed(iconRes)) 32 else 16)
    // Bit 4 of defaults means color was omitted. Its slot is then marked static (0x180) and the
    // default color is read inside the body.
    val colorDefaulted = defaults and 4
    if (colorDefaulted != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restarted.changed(chipColor)) 256 else 128)
    }
    val fullDirty = dirty or (if (restarted.changed(label)) 2048 else 1024)
    if ((fullDirty and 0x493) != 1170 || !restarted.skipping) {
        if (colorDefaulted != 0) {
            chipColor = AppColors.statusChipDefault
        }
        Surfaces.card(
            Backgrounds.background(4, chipColor, modifier, CornerShapes.rounded(16f)),
            null,
            CardColorDefaults.colors(restarted.consume(LocalColorScheme), AppColors.surface, 0L, 14),
            null,
            null,
            composableLambda(restarted, 1778065141, true, StatusChipContent(label, iconRes, chipColor)),
            restarted,
            196608,
            26
        )
    } else {
        restarted.skipToGroupEnd()
    }
    val scope = restarted.endRestartGroup()
    if (scope != null) {
        scope.updateScope(StatusChipRestart(modifier, iconRes, chipColor, label, changed, defaults))
    }
}

fun AboutButtonBar(
    modifier: Modifier,
    content: AboutSectionState,
    onClick: () -> Unit,
    aboutClick: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val restarted = composer.startRestartGroup(-482487580)
    // The modifier slot is forced to 6, and the body always builds from BaseModifier rather than
    // the modifier argument.
    val dirty = changed or 6 or (if (restarted.changedInstance(content)) 32 else 16) or (if (restarted.changedInstance(onClick)) 256 else 128) or
        (if (restarted.changedInstance(aboutClick)) 2048 else 1024)
    val resolvedModifier: Modifier
    if ((dirty and 0x493) != 1170 || !restarted.skipping) {
        val details = content.details
        val base = Modifier
        val cardModifier = SizeModifiers.wrapContentHeight(
            (CommonUtils.padding(base, 40f, 0.0f, 36f, 62f, 2)).fillMaxWidth(1.0f),
            null,
            3
        )
        val elevation = ComposeSupport.cardElevation(62, 4)
        Surfaces.card(
            cardModifier,
            CornerShapes.rounded(12f),
            CardColorDefaults.colors(restarted.consume(LocalColorScheme), AppColors.surface, 0L, 14),
            elevation,
            null,
            composableLambda(restarted, -1334228010, true, AboutCardContent(content, details, onClick, aboutClick, 3)),
            restarted,
            196608,
            16
        )
        resolvedModifier = base
    } else {
        restarted.skipToGroupEnd()
        resolvedModifier = modifier
    }
    val scope = restarted.endRestartGroup()
    if (scope != null) {
        scope.updateScope(AboutButtonBarRestart(resolvedModifier, content, onClick, aboutClick, changed, 8))
    }
}

fun StyledText(
    modifier: Modifier,
    text: String,
    color: Long,
    fontSize: Int,
    strokeWidth: Float,
    shadowBlur: Float,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var resolvedModifier = modifier
    var resolvedColor = color
    var resolvedStroke = strokeWidth
    var resolvedBlur = shadowBlur
    val restarted = composer.startRestartGroup(-262100843)
    // Bits in defaults mark omitted arguments: 1 for modifier, 4 for color, 0x10 for strokeWidth
    // and 0x20 for shadowBlur. Their slots are marked static and their defaults are filled in
    // below.
    val modifierDefaulted = defaults and 1
    var dirty: Int
    if (modifierDefaulted != 0) {
        dirty = changed or 6
    } else {
        dirty = (if (restarted.changed(modifier)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restarted.changed(text)) 32 else 16)
    }
    val colorDefaulted = defaults and 4
    if (colorDefaulted != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restarted.changed(resolvedColor)) 256 else 128)
    }
    val strokeDefaulted = defaults and 0x10
    if (strokeDefaulted != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restarted.changed(resolvedStroke)) 16384 else 8192)
    }
    val blurDefaulted = defaults and 0x20
    if (blurDefaulted != 0) {
        dirty = dirty or 0x30000
    } else if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (restarted.changed(resolvedBlur)) 131072 else 65536)
    }
    if ((0x12493 and dirty) != 74898 || !restarted.skipping) {
        if (modifierDefaulted != 0) {
            resolvedModifier = Modifier
        }
        if (colorDefaulted != 0) {
            resolvedColor = AppColors.textDefault
        }
        if (strokeDefaulted != 0) {
            // The defaults are a 2f stroke and a 3f shadow blur.
            resolvedStroke = 2.0f
        }
        if (blurDefaulted != 0) {
            resolvedBlur = 3.0f
        }
        val policy: MeasurePolicy = BoxPolicies.measurePolicy(Alignment.TopStart, false)
        val keyHash = restarted.compoundKeyHash.hashCode()
        val localMap = restarted.currentCompositionLocalMap
        val materialized = restarted.materialize(resolvedModifier)
        val factory = ComposeUiNode.Constructor
        if (restarted.applier == null) {
            invalidApplier()
        }
        restarted.startReusableNode()
        if (restarted.inserting) {
            restarted.createNode(factory)
        } else {
            restarted.useNode()
        }
        Updater<ComposeUiNode>(restarted).set(policy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(restarted).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(restarted).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
        // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
        Updater<ComposeUiNode>(restarted).set(materialized, ComposeUiNode.SetModifier)
        val weight = FontWeights.bold
        val baseStyle = BaseTextStyles.regular
        // The shadow offset packs x and y (3f each) into one long.
        val shadowOffset = (3.0f.toRawBits().toLong() shl 32) or (3.0f.toRawBits().toLong() and 0xffffffffL)
        val shadowTextStyle = TextStyleRef.copyWith(
            baseStyle, 0L, TextUnits.sp(fontSize), null, null, 0L, null,
            ShadowStyle(resolvedBlur, AppColors.outline, shadowOffset), null, 0,
            0L, null, null, 16769021
        )
        val textChanged = ((dirty shr 3) and 0xe) or 0x180000
        // The box stacks both texts at the same place. This first one carries the color and the
        // shadow, and the outlined copy below is drawn over it.
        TextComposables.text(
            text, null, resolvedColor, 0L, weight, 0L, null, 0L, 0, false, 0, 0, null, shadowTextStyle, restarted,
            textChanged or (dirty and 0x380), 0, 131002
        )
        val size = TextUnits.sp(fontSize)
        val medium = FontWeights.medium
        TextComposables.text(
            text, null, 0L, 0L, weight, 0L, null, 0L, 0, false, 0, 0, null,
            TextStyleRef.copyWith(
                baseStyle, AppColors.surface, size, medium, null, 0L, null, null,
                StrokeStyle(resolvedStroke, resolvedStroke, 0, 0, null, 16), 0, 0L, null, null, 16760824
            ),
            restarted, textChanged, 0, 131006
        )
        restarted.endNode()
    } else {
        restarted.skipToGroupEnd()
    }
    val scope = restarted.endRestartGroup()
    if (scope != null) {
        scope.updateScope(StyledTextRestart(
            resolvedModifier, text, resolvedColor, fontSize, resolvedStroke, resolvedBlur, changed, defaults
        ))
    }
}

fun OrderStateContent(
    modifier: Modifier,
    orderState: OrderState,
    restaurantViewModel: RestaurantViewModel2?,
    composer: Composer,
    changed: Int
) {
    var currentModifier = modifier
    var currentViewModel = restaurantViewModel
    val restarted = composer.startRestartGroup(-490929939)
    val dirty = changed or 6 or (if (restarted.changedInstance(orderState)) 32 else 16) or 0x80
    val resolvedViewModel: RestaurantViewModel2?
    if ((dirty and 0x93) != 146 || !restarted.skipping) {
        restarted.startDefaults()
        val empty = Composer.Empty
        // When the caller supplied all defaults and the composer does not need them recomputed,
        // the viewModel argument is kept as passed.
        if ((changed and 1) != 0 && !restarted.defaultsInvalid) {
            restarted.skipToGroupEnd()
        } else {
            // The ViewModel is keyed by orderId, so each order gets its own instance in the
            // current ViewModelStore.
            val viewModelKey = orderState.orderId
            val stateChanged = restarted.changedInstance(orderState)
            var parameters = restarted.rememberedValue()
            // The parameter factory is rebuilt only when orderState changes, and is passed to the
            // ViewModel when it is created.
            if (stateChanged || parameters === empty) {
                parameters = OrderStateParameters(orderState, 11)
                restarted.updateRememberedValue(parameters)
            }
            val parametersFactory = parameters as Function0<*>
            restarted.startReplaceGroup(-1614864554)
            // Composing this without a ViewModelStoreOwner in scope throws.
            val storeOwner = ViewModelOwners.current(restarted)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val extras = CreationExtrasProvider.defaultExtras(storeOwner)
            val koinScope = KoinScopes.current(restarted)
            val created = ComposeSupport.resolveViewModel(
                RestaurantViewModel2::class, storeOwner.getViewModelStore(), viewModelKey, extras, koinScope,
                parametersFactory
            )
            restarted.endReplaceGroup()
            currentViewModel = created as RestaurantViewModel2
            currentModifier = Modifier
        }
        val activeViewModel = currentViewModel!!
        resolvedViewModel = activeViewModel
        restarted.endDefaults()
        val uiState = FlowStates.collectState(activeViewModel.uiState, restarted)
        val restaurantState = FlowStates.collectValue(activeViewModel.restaurantEvents, null, restarted)
        val messageState = FlowStates.collectValue(activeViewModel.messageEvents, null, restarted)
        val context = restarted.consume(AndroidCompositionLocals.context) as Context
        val restaurant = restaurantState.getValue() as Restaurant?
        val restaurantChanged = restarted.changed(restaurantState) or restarted.changedInstance(context) or restarted.changedInstance(activeViewModel)
        var restaurantEffect = restarted.rememberedValue()
        if (restaurantChanged || restaurantEffect === empty) {
            val effect = ViewModelEffect(restaurantState, context, activeViewModel, null, 0)
            restarted.updateRememberedValue(effect)
            restaurantEffect = effect
        }
        // The effect restarts whenever the collected restaurant value changes.
        Effects.launchedEffect(restarted, restaurant, restaurantEffect as Function2<Any?, Any?, Any?>)
        val message = messageState.getValue() as String?
        val messageChanged = restarted.changed(messageState) or restarted.changedInstance(context) or restarted.changedInstance(activeViewModel)
        var messageEffect = restarted.rememberedValue()
        if (messageChanged || messageEffect === empty) {
            val effect = ViewModelEffect(messageState, context, activeViewModel, null, 1)
            restarted.updateRememberedValue(effect)
            messageEffect = effect
        }
        // The effect restarts whenever the collected message changes.
        Effects.launchedEffect(restarted, message, messageEffect as Function2<Any?, Any?, Any?>)
        val dialog = (uiState.getValue() as RestaurantUiState).dialog
        // The dialog host is composed only while the UI state holds a dialog. The empty group
        // keeps the slot structure stable.
        if (dialog == null) {
            restarted.startReplaceGroup(-928839193)
            restarted.endReplaceGroup()
        } else {
            restarted.startReplaceGroup(-928839192)
            ComposeRuntimeHelpers.visibilityHost(
                null,
                (uiState.getValue() as RestaurantUiState).isVisible,
                composableLambda(restarted, -287778164, true, ComposableArgs(currentModifier, dialog, activeViewModel, 25)),
                restarted,
                384,
                1
            )
            restarted.endReplaceGroup()
        }
    } else {
        restarted.skipToGroupEnd()
        resolvedViewModel = currentViewModel
    }
    val finalModifier = currentModifier
    val scope = restarted.endRestartGroup()
    if (scope != null) {
        scope.updateScope(ComposableArgs(finalModifier, orderState, resolvedViewModel, changed, 26))
    }
}

fun HomeScreen(homeViewModel: OffersViewModel2, composer: Composer, changed: Int) {
    val restarted = composer.startRestartGroup(-1590325539)
    val dirty = (if (restarted.changedInstance(homeViewModel)) 4 else 2) or changed
    if ((dirty and 3) != 2 || !restarted.skipping) {
        // The global must be assigned before HomeContent runs. HomeContent reads the lateinit and
        // would throw if it had never been set.
        viewModel = homeViewModel
        HomeContent(restarted, 0)
    } else {
        restarted.skipToGroupEnd()
    }
    val scope = restarted.endRestartGroup()
    if (scope != null) {
        scope.updateScope(HomeScreenRestart(homeViewModel, changed, 21))
    }
}

fun HomeContent(composer: Composer, changed: Int) {
    val restarted = composer.startRestartGroup(-965763776)
    if (changed != 0 || !restarted.skipping) {
        val currentViewModel = viewModel
        // Offers start as an empty list until the flow emits.
        val offers = StateFlows.collectAsState(currentViewModel.offers, emptyList<Any>(), restarted, 48)
        val fillMaxSize = SizeModifiers.FILL_MAX_SIZE
        val offersChanged = restarted.changed(offers)
        var listContent = restarted.rememberedValue()
        if (offersChanged || listContent === Composer.Empty) {
            listContent = OffersListContent(offers, 2)
            restarted.updateRememberedValue(listContent)
        }
        LazyLists.lazyColumn(
            fillMaxSize, null, null, null, null, null, false, null, listContent as Function1<Any?, Unit>,
            restarted, 6, 510
        )
    } else {
        restarted.skipToGroupEnd()
    }
    val scope = restarted.endRestartGroup()
    if (scope != null) {
        scope.updateScope(HomeContentRestart(changed, 17))
    }
}

fun TitleWithSubtitle(changed: Int, composer: Composer, modifier: Modifier, title: String?, subtitle: String?) {
    val restarted = composer.startRestartGroup(1143008053)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (restarted.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restarted.changed(title)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restarted.changed(subtitle)) 256 else 128)
    }
    if ((dirty and 0x93) != 146 || !restarted.skipping) {
        val rowPolicy = RowPolicies.measurePolicy(Arrangement.Start, Alignment.Top, restarted, 6)
        val keyHash = restarted.compoundKeyHash.hashCode()
        val localMap = restarted.currentCompositionLocalMap
        val materialized = restarted.materialize(modifier)
        val factory = ComposeUiNode.Constructor
        if (restarted.applier == null) {
            invalidApplier()
        }
        restarted.startReusableNode()
        if (restarted.inserting) {
            restarted.createNode(factory)
        } else {
            restarted.useNode()
        }
        Updater<ComposeUiNode>(restarted).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(restarted).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(restarted).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
        // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
        Updater<ComposeUiNode>(restarted).set(materialized, ComposeUiNode.SetModifier)
        var titleSemantics = restarted.rememberedValue()
        val empty = Composer.Empty
        if (titleSemantics === empty) {
            titleSemantics = SemanticsSetter(21)
            restarted.updateRememberedValue(titleSemantics)
        }
        val base = Modifier
        val titleModifier = SemanticsModifiers.semantics(base, false, titleSemantics as Function1<Any?, Unit>)
        val titleStyle = AppTypography.body
        TextComposables.text(
            title, titleModifier, 0L, 0L, null, 0L, TextAlignValue(3), 0L, 0, false, 0, 0, null, titleStyle,
            restarted, (dirty shr 3) and 0xe, 12582912, 130044
        )
        Spacers.spacer(restarted, base.width(Dp(5f)))
        var subtitleSemantics = restarted.rememberedValue()
        if (subtitleSemantics === empty) {
            subtitleSemantics = SemanticsSetter(22)
            restarted.updateRememberedValue(subtitleSemantics)
        }
        val subtitleModifier = CommonUtils.padding(
            SemanticsModifiers.semantics(base, false, subtitleSemantics as Function1<Any?, Unit>),
            0.0f, 8f, 0.0f, 0.0f, 13
        )
        val subtitleStyle = AppTypography.caption
        TextComposables.text(
            subtitle, subtitleModifier, 0L, 0L, null, 0L, TextAlignValue(3), 0L, 0, false, 0, 0, null, subtitleStyle,
            restarted, (dirty shr 6) and 0xe, 12582912, 130044
        )
        restarted.endNode()
    } else {
        restarted.skipToGroupEnd()
    }
    val scope = restarted.endRestartGroup()
    if (scope != null) {
        scope.updateScope(TitleWithSubtitleRestart(modifier, title, subtitle, changed, 1))
    }
}

fun getSuccessData(index: Int, results: Array<Any?>): Any {
    val result = results[index]
    // This throws if the index is out of range or the entry is not an ApiSuccess.
    return (result as ApiSuccess<*>).data as Any
}

fun addTextItem(builder: AnnotatedStringBuilder, url: String, start: Int, end: Int) {
    val weight = FontWeights.semiBold
    val color = AppColors.linkText
    val decoration = Decorations.underline
    val spanStyle = SpanStyleRef(color, 0L, weight, null, null, null, null, 0L, null, null, null, 0L, decoration, null, 61434)
    val linkStyles = LinkStyleSet(spanStyle, null, null, null)
    val link = UrlAnnotation(url, linkStyles, null)
    // The link covers start until end, with end exclusive.
    builder.annotations.add(AnnotationRange(link, start, end, 8))
}

fun createNotAcceptingOrdersDialog(restaurant: Restaurant, onAction: ActionHandler2): DialogState {
    val message = StringResourceHolder(
        R.string.sorry_not_accepting_digital_orders,
        CommonUtils.listOfArgs(
            arrayOf(RestaurantFormatters.displayName(restaurant), RestaurantFormatters.addressLine(restaurant))
        ),
        null,
        28
    )
    val instruction = StringResourceHolder(R.string.please_select_new_location, null, null, 30)
    val confirm = StringResourceHolder(R.string.okay, null, null, 30)
    return DialogState(
        null, message, null, instruction, null, null, null, confirm, null, null, null, false, onAction, null, 0,
        495477
    )
}

fun parseConditionFromJson(json: JSONObject, extensionHost: ExtensionHost): JsonDefinition {
    val logicValue = json.opt("logic")
    val logic: String? = logicValue as? String
    val conditionsArray = json.optJSONArray("conditions")
    val conditions = if (conditionsArray != null) JsonLists.mapArray(RuleParser(extensionHost, 0), conditionsArray) else null
    val keyValue = json.opt("key")
    val key: String? = keyValue as? String
    val matcherValue = json.opt("matcher")
    val matcher: String? = matcherValue as? String
    val valuesArray = json.optJSONArray("values")
    val values = if (valuesArray != null) JsonLists.mapArray(JsonMappers.valueMapper, valuesArray) else null
    val eventsArray = json.optJSONArray("events")
    val events = if (eventsArray != null) JsonLists.mapArray(JsonMappers.eventMapper, eventsArray) else null
    val value = json.opt("value")
    val fromValue = json.opt("from")
    // Each field is optional. Values of the wrong type, including non-Long numbers for from and
    // to, become null.
    val from: Long? = fromValue as? Long
    val toValue = json.opt("to")
    val to: Long? = toValue as? Long
    val searchTypeValue = json.opt("searchType")
    val searchType: String? = searchTypeValue as? String
    return JsonDefinition(logic, conditions, key, matcher, values, events, value, from, to, searchType)
}

fun attachLayoutNodes(state: ConstraintLayoutState2, measurables: List<*>) {
    val size = measurables.size
    for (index in 0 until size) {
        val measurable = measurables[index] as LayoutMeasurable
        var layoutId: Any? = measurable.layoutId
        // Measurables without a layout id are looked up under FallbackLayoutId's string form.
        if (layoutId == null) {
            measurable.parentData()
            layoutId = FallbackLayoutId(22)
        }
        val widget = state.findWidget(layoutId.toString())
        // Widgets missing from the state are skipped. A widget's helper gets the same measurable.
        if (widget != null) {
            widget.companionMeasurable = measurable
            val helper = widget.helper
            if (helper != null) {
                helper.companionMeasurable = measurable
            }
        }
        measurable.parentData()
    }
}

fun appendObjectIdentity(value: Any?, builder: StringBuilder) {
    if (value == null) {
        builder.append("null")
        return
    }
    var simpleName = value.javaClass.simpleName
    // Anonymous classes have an empty simpleName. In that case the part of the full name after the
    // last dot is used, so "a.b.Foo$1" gives "Foo$1".
    if (simpleName.length <= 0) {
        simpleName = value.javaClass.name
        var lastDot = simpleName.lastIndexOf('.')
        if (lastDot > 0) {
            lastDot++
            simpleName = simpleName.substring(lastDot)
        }
    }
    builder.append(simpleName)
    builder.append('{')
    // This appends the identity hash in hex, giving output like "Foo{1b6d3586".
    builder.append(Integer.toHexString(System.identityHashCode(value)))
}

fun decodeBase64(encoded: String?): ByteArray? {
    try {
        // Flag 0 is Base64.DEFAULT. Any exception is logged and turned into null.
        return Base64.decode(encoded, 0)
    } catch (e: IllegalArgumentException) {
        Logs.warning("Received bytes didn't correspond to a valid Base64 encoded string." + e.localizedMessage)
    } catch (e: Exception) {
        StringFormatHelpers.logUnknownError(e, StringBuilder("An unknown error has occurred "))
    }
    return null
}

fun toSet(descriptor: EnumDescriptor): Set<*> {
    // CachedSerialNames already holds the name set. Otherwise names are collected, and duplicates
    // collapse.
    if (descriptor is CachedSerialNames) {
        return descriptor.serialNames()
    }
    val names = HashSet<Any?>(descriptor.elementCount())
    val count = descriptor.elementCount()
    for (index in 0 until count) {
        names.add(descriptor.elementName(index))
    }
    return names
}

@Throws(SplitInstantiationException::class)
fun validateSplitFactoryArgs(apiKey: String?, key: SplitKey?, config: SplitClientConfig?, context: Context?) {
    // Only config and context are checked; apiKey and key may be null here.
    if (config == null) {
        throw SplitInstantiationException("Could not instantiate SplitFactory. Config cannot be null")
    }
    if (context == null) {
        throw SplitInstantiationException("Could not instantiate SplitFactory. Context cannot be null")
    }
}

fun clampPercentage(value: Int, allowNegative: Boolean): Int {
    // Without allowNegative, anything at or below 0 becomes 0. Otherwise values are clamped to
    // -100..100, so -150 gives -100 and 250 gives 100.
    if (!allowNegative && value <= 0) {
        return 0
    }
    if (value <= -100) {
        return -100
    }
    if (value >= 100) {
        return 100
    }
    return value
}

fun collectAllFlows(
    collector: FlowCollector4,
    continuation: Continuation<*>,
    arrayFactory: Function0<*>,
    transform: Function3<*, *, *, *>,
    flows: Array<FlowSource>
): Any? {
    val block = CombineBlock(collector, null, arrayFactory, transform, flows)
    val scopeCoroutine = FlowScopeCoroutine(continuation.context, continuation, 0)
    val result = CoroutineStarts.startUndispatched(scopeCoroutine, true, scopeCoroutine, block)
    // Suspension is passed through to the caller; a run that completes without suspending returns
    // Unit.
    if (result === COROUTINE_SUSPENDED) {
        return result
    }
    return Unit
}

fun combineFlows(flow: FlowSource, other: FlowSource): ZippedFlow {
    val combiner = PairCombiner(3, 1, null)
    return ZippedFlow(flow, other, combiner, 0)
}

fun toDescriptorArray(list: List<EnumDescriptor>?): Array<EnumDescriptor> {
    // A null or empty list maps to the one shared empty array.
    return list?.takeIf { it.isNotEmpty() }?.toTypedArray() ?: emptyDescriptors
}

/** Multiplies a 16-byte block by x in GF(2^128). */
fun gfDoubleBlock(block: ByteArray): ByteArray {
    if (block.size != 16) {
        throw IllegalArgumentException("value must be a block.")
    }
    val doubled = ByteArray(16)
    for (index in 0 until 16) {
        // This shifts the 16-byte block left by one bit, treating byte 0 as most significant.
        val shifted = ((block[index].toInt() shl 1) and 0xfe).toByte()
        doubled[index] = shifted
        if (index < 15) {
            // Each byte takes the top bit of the next byte as its low bit. Byte 15 has no next
            // byte, so its low bit stays 0.
            doubled[index] = (((block[index + 1].toInt() shr 7) and 1) or shifted.toInt()).toByte()
        }
    }
    val last = doubled[15]
    // When block[0] has its top bit set, shr 7 gives -1 through sign extension, so 0x87 is folded
    // into the last byte; otherwise 0 is folded in. For example, 0x80 followed by zeros doubles to
    // zeros ending in 0x87.
    doubled[15] = (((block[0].toInt() shr 7) and 0x87) xor last.toInt()).toByte()
    return doubled
}

fun encodeBase64(value: String?): String? {
    try {
        // UTF-8 is preferred, falling back to the platform default charset when it cannot be
        // loaded.
        var charset = Charset.defaultCharset()
        try {
            charset = Charset.forName("UTF-8")
        } catch (e: Exception) {
            Logs.warning("UTF-8 charset not available")
        }
        // A null value fails the !! check with a NullPointerException, which the general handler
        // turns into null. Flag 0 (DEFAULT) wraps output lines at 76 characters.
        val encoded = Base64.encode(value!!.toByteArray(charset), 0)
        val length = encoded.size
        var outputCharset = Charset.defaultCharset()
        try {
            outputCharset = Charset.forName("UTF-8")
        } catch (e: Exception) {
            Logs.warning("UTF-8 charset not available")
        }
        return String(encoded, 0, length, outputCharset)
    } catch (e: IllegalArgumentException) {
        Logs.warning("Received bytes didn't correspond to a valid Base64 encoded string." + e.localizedMessage)
        return null
    } catch (e: Exception) {
        StringFormatHelpers.logUnknownError(e, StringBuilder("An unknown error has occurred "))
        return null
    }
}

fun parseContainerView(json: JsonTree): ContainerView4 {
    try {
        val id: String = json.get("id").asText()
        return ContainerView4(id)
    } catch (e: IllegalStateException) {
        throw JsonParsingError("Unable to parse json into type ContainerView", e)
    } catch (e: NumberFormatException) {
        throw JsonParsingError("Unable to parse json into type ContainerView", e)
    } catch (e: NullPointerException) {
        throw JsonParsingError("Unable to parse json into type ContainerView", e)
    }
}

fun parseContainerRef(json: JsonTree): ContainerViewKey {
    try {
        val id: String = json.get("id").asText()
        return ContainerViewKey(id)
    } catch (e: IllegalStateException) {
        throw JsonParsingError("Unable to parse json into type ContainerView", e)
    } catch (e: NumberFormatException) {
        throw JsonParsingError("Unable to parse json into type ContainerView", e)
    } catch (e: NullPointerException) {
        throw JsonParsingError("Unable to parse json into type ContainerView", e)
    }
}
