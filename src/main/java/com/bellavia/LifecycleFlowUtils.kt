/*
 * Gathers unrelated static helpers in one companion object: Gson parsers that turn JsonObject
 * fields into model values and rethrow Gson failures as JsonParseException, JSON lexer error
 * builders that attach a shortened view of the input through minify, float pairs packed into a
 * Long, a lifecycle-bound coroutine launcher, SQLite and argument checks, a run-time calculation
 * for scheduled work, and Jetpack Compose UI functions driven directly through Composer. Each
 * Compose function opens a restart group and builds a dirty bitmask of changed arguments. It skips
 * its body when the mask and the composer allow, and when the runtime hands back a restart scope
 * it registers a block that replays the call. Most also keep click and effect lambdas in
 * remembered slots. orderHistoryCard passes slices of its own mask to orderTitle and favoriteIcon.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.runtime.MutableState as MutableValue

import com.bellavia.TextComposables as Texts
import androidx.compose.ui.Modifier.Node as ModifierNode
import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Updater
import android.content.Context
import android.database.SQLException
import android.graphics.Typeface
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bellavia.data.network.model.common.SortItem
import com.bellavia.data.network.model.menu.metadata.MetadataGroup
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import androidx.sqlite.SQLiteConnection
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelStore
import kotlinx.coroutines.coroutineScope
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

/**
 * Subclasses supply the two typeface callbacks. Every other member lives in the companion and
 * needs no instance, so the class body holds no state.
 */
abstract class LifecycleFlowUtils {

    /**
     * Failure counterpart of onTypefaceLoaded; nothing in this class reads or interprets the
     * integer reason.
     */
    abstract fun onTypefaceFailed(reason: Int)

    abstract fun onTypefaceLoaded(typeface: Typeface, synchronous: Boolean)

    companion object {

        // Builds a FlutterBuildTime from min, max and average, which are required, plus an
        // optional metric_max. Gson's JsonObject.get returns null for an absent key, so a missing
        // required field surfaces as a NullPointerException from getAsNumber. That exception, an
        // IllegalStateException or a NumberFormatException is rethrown as JsonParseException with
        // the original as its cause, so callers handle one exception type.
        @JvmStatic
        fun parseFlutterBuildTime(jsonObject: JsonObject): FlutterBuildTime {
            try {
                val min = jsonObject.get("min").getAsNumber()
                val max = jsonObject.get("max").getAsNumber()
                val average = jsonObject.get("average").getAsNumber()
                // metric_max is optional: an absent key leaves metricMax null, and the safe call
                // passes null into the result instead of failing.
                val metricMax = jsonObject.get("metric_max")
                val metricMaxValue = metricMax?.getAsNumber()
                return FlutterBuildTime(min, max, average, metricMaxValue)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type FlutterBuildTime", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type FlutterBuildTime", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type FlutterBuildTime", e)
            }
        }

        // Wraps a JSON primitive's value in a LongValue and accepts only primitives that already
        // hold a Number. A primitive holding a string or boolean is rejected by the explicit
        // check. That JsonParseException is not one of the caught types, so it propagates
        // unchanged. IllegalStateException, NumberFormatException and
        // UnsupportedOperationException from getAsLong are each wrapped in a JsonParseException
        // that keeps the cause.
        @JvmStatic
        fun parseLong(primitive: JsonPrimitive): LongValue {
            try {
                if (primitive.value !is Number) {
                    throw JsonParseException("Can't convert jsonPrimitive to Long")
                }
                return LongValue(primitive.getAsLong())
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Long", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Long", e)
            } catch (e: UnsupportedOperationException) {
                throw JsonParseException("Unable to parse json into type Long", e)
            }
        }

        // Halves both floats packed into the high and low 32 bits.
        @JvmStatic
        fun halve(packed: Long): Long {
            // Unpacks x from the high 32 bits and y from the low 32 bits, halves each as a Float,
            // and repacks them in the layout packFloats uses. For example, the value of
            // packFloats(4f, 10f) comes back as the value of packFloats(2f, 5f).
            val x = Float.fromBits((packed shr 32).toInt()) / 2.0f
            val y = Float.fromBits((packed and 0xffffffffL).toInt()) / 2.0f
            val xBits = x.toRawBits().toLong()
            // y's bits are masked to 32 bits because toLong sign-extends. A negative y has its
            // sign bit set, and without the mask the extension would overwrite x in the high half.
            return (y.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32)
        }

        // Fetches the StoreViewModel held in the given store, creating it through
        // StoreViewModels.factory with empty creation extras. The lookup key is the fixed prefix
        // plus the class's qualified name, so every call against the same store asks for the same
        // entry. This prefix matches the default key format that ViewModelProvider itself uses for
        // get(Class).
        @JvmStatic
        fun obtainViewModel(viewModelStore: ViewModelStore): StoreViewModel {
            val factory = StoreViewModels.factory
            val extras = CreationExtras.Empty
            val provider = ViewModelProviderImpl(viewModelStore, factory, extras)
            val modelClass: KClass<StoreViewModel> = StoreViewModel::class
            // qualifiedName is null only for local and anonymous classes, which cannot give a
            // stable key, so that case throws instead of building a key from null.
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            return provider.getViewModel("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass) as StoreViewModel
        }

        // Returns the keys of the group's sort items, ordered by SortComparator(2). Kotlin's toSet
        // keeps first-occurrence order, so the set iterates in sorted order. A key shared by
        // several items appears once, at the position of its first item. An empty sortItems list
        // yields an empty set.
        @JvmStatic
        fun sortedKeys(group: MetadataGroup): Set<*> {
            val sorted = group.sortItems.sortedWith(SortComparator(2))
            // Presized to the item count, because each sorted item adds exactly one entry before
            // toSet removes duplicates.
            val keys = ArrayList<Any?>(sorted.size)
            for (item: SortItem in sorted) {
                keys.add(item.key)
            }
            return keys.toSet()
        }

        // Reports a trailing comma through the lexer and names in the message the JSON entity
        // being closed. The Nothing return type means lexer.fail never returns normally, so
        // callers can use this where a value is expected.
        @JvmStatic
        fun throwTrailingComma(lexer: JsonLexer, entity: String): Nothing {
            val message = "Trailing comma before the end of JSON " + entity
            // The reported position is one character before the lexer's cursor, so it points back
            // at an already consumed character rather than at whatever follows.
            lexer.fail(
                lexer.currentPosition - 1,
                message,
                "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingComma = true' in 'Json {}' builder to support them."
            )
        }

        // Shortens long input to a window around the offset, or to its tail when no offset is given.
        @JvmStatic
        fun minify(offset: Int, input: CharSequence): CharSequence {
            // Inputs shorter than 200 characters come back unchanged. With an offset, 30
            // characters are kept on each side, clamped to the input, and five dots mark each side
            // that was cut. For a 500-character input and offset 100 the result is dots,
            // characters 70 to 129, dots. For offset 10 the window starts at 0, so no leading dots
            // appear. An offset of -1 selects the last 60 characters instead.
            if (input.length >= 200) {
                val ellipsis = "....."
                if (offset != -1) {
                    val start = offset - 30
                    val end = offset + 30
                    // A window starting exactly at 0 cuts nothing on the left, so both a zero and
                    // a negative start omit the leading marker; only a negative start needs
                    // clamping in from.
                    val prefix = if (start <= 0) "" else "....."
                    val suffix = if (end >= input.length) "" else ellipsis
                    val from = if (start < 0) 0 else start
                    val length = input.length
                    return prefix + input.subSequence(from, if (end > length) length else end).toString() + suffix
                }
                // This branch needs a length of at least 200, so start is at least 140 and the
                // tail is always returned here; the final return of input is reached only by short
                // inputs.
                val start = input.length - 60
                if (start > 0) {
                    return "....." + input.subSequence(start, input.length).toString()
                }
            }
            return input
        }

        // Runs the suspend block through RepeatOnLifecycleBlock inside coroutineScope, so the
        // caller stays suspended until that scope and every coroutine it starts have completed or
        // been cancelled. INITIALIZED is rejected up front with IllegalArgumentException. A
        // lifecycle that is already DESTROYED returns at once without invoking the block.
        @JvmStatic
        suspend fun repeatOnLifecycle(lifecycle: Lifecycle, state: LifecycleState, block: Function2<*, *, *>) {
            if (state == LifecycleState.INITIALIZED) {
                throw IllegalArgumentException("repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state.")
            }
            if (lifecycle.currentState == LifecycleState.DESTROYED) {
                return
            }
            coroutineScope(RepeatOnLifecycleBlock(lifecycle, state, block, null))
        }

        // Delegates to repeatOnLifecycle with the owner's lifecycle, so the same INITIALIZED and
        // DESTROYED rules apply.
        @JvmStatic
        suspend fun repeatOnOwnerLifecycle(owner: LifecycleOwner, state: LifecycleState, block: Function2<*, *, *>) {
            repeatOnLifecycle(owner.lifecycle, state, block)
        }

        // Fails the lexer for a non-finite number and quotes the value in the message. Unlike
        // throwTrailingComma it passes no position, so the lexer's default position is used. The
        // hint names the builder flag that lets such values through.
        @JvmStatic
        fun throwInvalidFloatingPoint(lexer: JsonLexer, number: Number): Nothing {
            lexer.fail(
                message = "Unexpected special floating-point value " + number +
                    ". By default, non-finite floating point values are prohibited because they do not conform JSON specification",
                hint = "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'"
            )
        }

        // Converts a SQLite result code and an optional message into
        // android.database.SQLException. Code 5 with message "locked" gives the text "Error code:
        // 5, message: locked". A null message leaves just "Error code: 5". The Nothing return type
        // lets callers use it where a value is expected.
        @JvmStatic
        fun throwSQLiteException(code: Int, message: String?): Nothing {
            val builder = StringBuilder()
            builder.append("Error code: " + code)
            if (message != null) {
                builder.append(", message: " + message)
            }
            val text = builder.toString()
            throw SQLException(text)
        }

        // Draws a button with a 1-unit border in AppColors.buttonBorder and rounded(8) corners,
        // colored from the LocalColors scheme, whose label lambda renders text. The dirty mask
        // gives each parameter a slot of bits. A value such as 2 or 16 marks the argument as
        // unchanged since the last composition, and 4 or 32 marks it as changed. The modifier slot
        // is filled with 0x180 without asking the composer.
        @JvmStatic
        fun borderedButton(text: String, onClick: Function0<*>, modifier: Modifier?, composer: Composer, changed: Int) {
            val composer1 = composer.startRestartGroup(-2070535354)
            // The body is skipped only when (dirty and 0x93) equals 146 and the composer reports
            // that it may skip. 146 means bit 0 is clear and the unchanged bits 2, 16 and 128 are
            // all set. With changed 0 and text and onClick unchanged, dirty is 2 or 16 or 0x180,
            // which masks to 146, so recomposition stops here.
            val dirty = changed or (if (composer1.changed(text)) 4 else 2) or (if (composer1.changedInstance(onClick)) 32 else 16) or 0x180
            val modifier1: Modifier?
            if (((dirty and 0x93) != 146 || !composer1.skipping)) {
                val borderColor = AppColors.buttonBorder
                val shape = CornerShapes.rounded(8)
                val emptyModifier = Modifier
                val borderedModifier = BorderModifiers.border(1, borderColor, emptyModifier, shape)
                val colorsLocal = ColorSchemeLocals.LocalColors
                // Buttons.button takes onClick first, so (dirty shr 3) and 0xe moves onClick's
                // slot down to the first slot. A changed onClick, 32, becomes 4, the changed value
                // for that slot. Both colors are read from the current LocalColors scheme, so a
                // change of that local recomposes this call.
                Buttons.button(
                    onClick, borderedModifier, false, null,
                    ButtonColorDefaults.buttonColors(
                        (composer1.consume(colorsLocal) as ColorScheme).surfaceColor,
                        (composer1.consume(colorsLocal) as ColorScheme).primaryColor, 0L, composer1, 12
                    ),
                    null, null, null,
                    composableLambda(composer1, 291600182, true, ButtonLabelContent(text, 4)), composer1,
                    ((dirty shr 3) and 0xe) or 0x30000000,
                    492
                )
                // After a full run the restart block receives the plain Modifier; after a skip it
                // receives the caller's modifier, so a replay passes along what the last pass
                // held.
                modifier1 = emptyModifier
            } else {
                composer1.skipToGroupEnd()
                modifier1 = modifier
            }
            // endRestartGroup returns a scope only when this group can be recomposed on its own.
            // The block stored in it replays the call with the same arguments and the original
            // changed value, so a restart goes through the same skip test.
            val scope = composer1.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ButtonRestarter(changed, 0, modifier1, text, onClick)
            }
        }

        // Shows a filled or outlined heart image. Clicking it runs a FavoriteToggle built from the
        // favorite flag, the id, the name and both callbacks. Unlike borderedButton, it asks the
        // composer about a parameter only when the caller left that slot at 0. A caller such as
        // orderHistoryCard that already knows whether an argument changed passes those bits in,
        // and the composer check for that slot is skipped.
        @JvmStatic
        fun favoriteIcon(
            modifier: Modifier,
            isFavorite: Boolean,
            orderId: String,
            favoriteName: String?,
            onFavoriteClicked: Function1<*, *>,
            onUnFavoriteClicked: Function2<*, *, *>,
            composer: Composer,
            changed: Int
        ) {
            val composer1 = composer.startRestartGroup(-2058954863)
            var dirty: Int
            // The six parameters take the slots 0x6, 0x30, 0x180, 0xc00, 0x6000 and 0x30000 in
            // order; each test reads the caller's slot and fills it only when it is empty.
            if ((changed and 6) == 0) {
                dirty = (if (composer1.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer1.changed(isFavorite)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer1.changed(orderId)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer1.changed(favoriteName)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer1.changedInstance(onFavoriteClicked)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer1.changedInstance(onUnFavoriteClicked)) 131072 else 65536)
            }
            // 0x12493 picks bit 0 plus the unchanged bit of all six slots. The body is skipped
            // only when the result equals 74898, meaning every argument is marked unchanged.
            if (((0x12493 and dirty) != 74898 || !composer1.skipping)) {
                // The toggle is rebuilt when any slot it captures reports changed: isFavorite 32,
                // orderId 256, favoriteName 2048, onFavoriteClicked 16384 or onUnFavoriteClicked
                // 131072. The modifier slot is left out because the toggle does not capture the
                // modifier.
                val invalid = (if ((dirty and 0x70) == 32) 1 else 0) or (if ((0x70000 and dirty) == 131072) 1 else 0) or
                    (if ((dirty and 0x380) == 256) 1 else 0) or (if ((dirty and 0x1c00) == 2048) 1 else 0) or
                    (if ((dirty and 0xe000) != 16384) 0 else 1)
                // Composer.Empty in the remembered slot means first composition, so the toggle is
                // created even when no input changed. Otherwise the cached instance is reused,
                // which keeps the clickable's lambda stable across recompositions.
                var onClick = composer1.rememberedValue()
                if (invalid != 0 || onClick === Composer.Empty) {
                    val toggle = FavoriteToggle(isFavorite, onUnFavoriteClicked, orderId, favoriteName, onFavoriteClicked, 0)
                    composer1.updateRememberedValue(toggle)
                    onClick = toggle
                }
                val clickableModifier = modifier.clickable(onClick = (onClick as () -> Unit))
                // Each drawable is read inside its own replace group. Flipping isFavorite
                // therefore replaces the group's slots instead of matching one image's state
                // against the other's.
                val painter = if (isFavorite) {
                    composer1.startReplaceGroup(-1895885762)
                    val filled = PainterResources.painter(R.drawable.ic_heart_small_rusty_red_filled, 6, composer1)
                    composer1.endReplaceGroup()
                    filled
                } else {
                    composer1.startReplaceGroup(-1895796482)
                    val outlined = PainterResources.painter(R.drawable.ic_heart_small_greyish_brown, 6, composer1)
                    composer1.endReplaceGroup()
                    outlined
                }
                // The image gets a null content description. Any further semantics come from the
                // modifier the caller passed in; orderHistoryCard passes one that carries an
                // OrderSemantics block.
                Images.image(painter, null, clickableModifier, null, null, 0.0f, null, composer1, 56, 120)
            } else {
                composer1.skipToGroupEnd()
            }
            val scope = composer1.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = FavoriteIconRestarter(
                    modifier, isFavorite, orderId, favoriteName, onFavoriteClicked, onUnFavoriteClicked, changed, 4
                )
            }
        }

        // Builds the exception for writing a non-finite number, without throwing it, and appends
        // the output produced so far. minify is called with -1, so output of 200 characters or
        // more is cut to its last 60, preceded by five dots, which shows where encoding stopped.
        @JvmStatic
        fun invalidFloatingPointEncoded(number: Number, output: String): JsonCodingException {
            return JsonCodingException(
                "Unexpected special floating-point value " + number +
                    ". By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\nCurrent output: " +
                    minify(-1, output),
                1
            )
        }

        // Builds a decoding exception whose message holds the given text and a minified view of
        // the input around offset. A non-negative offset also adds a location prefix. Offset 12
        // with message "Expected ':'" yields "Unexpected JSON token at offset 12: Expected ':'",
        // then a newline and the input excerpt. A negative offset drops the prefix, and -1 makes
        // the excerpt the input's tail.
        @JvmStatic
        fun jsonDecodingException(offset: Int, input: CharSequence, message: String): JsonCodingException {
            val fullMessage = message + "\nJSON input: " + minify(offset, input)
            return JsonCodingException(
                if (offset >= 0) "Unexpected JSON token at offset " + offset + ": " + fullMessage else fullMessage,
                0
            )
        }

        // Renders panel content inside SharedBuilders.themed. The content lambda captures state,
        // modifier, config and the value derived from onDismiss. All four parameters are checked
        // against the composer on every call, and the caller's changed bits are ORed in.
        @JvmStatic
        fun themedPanel(
            onDismiss: Function0<*>,
            modifier: Modifier,
            state: PanelState,
            config: PanelConfig,
            composer: Composer,
            changed: Int
        ) {
            val composer1 = composer.startRestartGroup(1055276397)
            val dirty = (if (composer1.changedInstance(onDismiss)) 4 else 2) or changed or (if (composer1.changed(modifier)) 32 else 16) or
                (if (composer1.changed(state)) 256 else 128) or (if (composer1.changed(config)) 2048 else 1024)
            // 0x493 covers bit 0 and the unchanged bits of four slots. Equality with 1170 means
            // every argument is marked unchanged, and together with a skipping composer that skips
            // the body.
            if (((dirty and 0x493) != 1170 || !composer1.skipping)) {
                val currentOnDismiss = androidx.compose.runtime.d.k(onDismiss, composer1)
                SharedBuilders.themed(
                    composableLambda(composer1, -933153643, true, PanelContent(state, modifier, config, currentOnDismiss, 1)),
                    composer1,
                    6
                )
            } else {
                composer1.skipToGroupEnd()
            }
            val scope = composer1.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ComposableRestartLambda(onDismiss, modifier, state, config, changed)
            }
        }

        // Lays out one order card. It is a bordered, rounded column whose click opens details,
        // holding a header row split between orderTitle and favoriteIcon, the main item name, a
        // subtitle, an optional ingredients line, a View details link and an Add to bag button.
        // Layout nodes are emitted by hand: each node is started, created or reused, given its
        // measure policy, locals, key hash and modifier, and closed with endNode in strict nesting
        // order. Click lambdas are remembered and rebuilt only when the callbacks or order they
        // capture change.
        @JvmStatic
        fun orderHistoryCard(
            modifier: Modifier,
            cardType: OrderHistoryCardType,
            order: HistoryOrder,
            onAddToBagClicked: Function1<*, *>,
            onFavoriteClicked: Function1<*, *>,
            onUnFavoriteClicked: Function2<*, *, *>,
            onRenameFavoriteClicked: Function2<*, *, *>,
            onViewDetailsClicked: Function3<*, *, *, *>,
            composer: Composer,
            changed: Int
        ) {
            // subtitle starts as the favorite name and keeps it only for a RECENT card whose
            // favorite name is non-blank. In every other case it is overwritten below with the
            // main item's description.
            var subtitle = order.favoriteName
            val items = order.items
            val composer1 = composer.startRestartGroup(1197416131)
            // All eight parameters are checked on every call, whatever slots the caller supplied.
            // cardType is compared by ordinal; order and the callbacks are compared by instance.
            val dirty = changed or (if (composer1.changed(modifier)) 4 else 2) or (if (composer1.changed(cardType.ordinal)) 32 else 16) or
                (if (composer1.changedInstance(order)) 256 else 128) or (if (composer1.changedInstance(onAddToBagClicked)) 2048 else 1024) or
                (if (composer1.changedInstance(onFavoriteClicked)) 16384 else 8192) or (if (composer1.changedInstance(onUnFavoriteClicked)) 131072 else 65536) or
                (if (composer1.changedInstance(onRenameFavoriteClicked)) 1048576 else 524288) or
                (if (composer1.changedInstance(onViewDetailsClicked)) 8388608 else 4194304)
            // 0x492493 selects bit 0 plus the unchanged bit of all eight slots; a result of
            // 4793490 means nothing changed.
            if (((0x492493 and dirty) != 4793490 || !composer1.skipping)) {
                // The first item that is not skipped, falling back to the first item of the order.
                val iterator = items.iterator()
                // The loop stops at the first item for which shouldSkip returns false. Items [A,
                // B] with A skipped give B. If every item is skipped the candidate ends null and
                // the fallback picks A; an empty list gives null.
                var candidate: OrderedItem?
                do {
                    if (!iterator.hasNext()) {
                        candidate = null
                        break
                    }
                    candidate = iterator.next()
                } while (OrderedItemFormatter.shouldSkip(candidate))
                val found = candidate
                val mainItem = found ?: items.firstOrNull()
                val ingredients = mainItem?.ingredients
                // hasIngredients needs a main item with a non-empty ingredient list. It gates the
                // ingredients text and chooses the 24 or 48 spacer before the button. It also
                // guarantees that mainItem is non-null wherever mainItem!! is used.
                val hasIngredients = ingredients != null && !ingredients.isEmpty()
                val centerHorizontally = Alignment.CenterHorizontally
                val cardBackground = BaseColors.cardBackground
                val radius = 12f
                val corner = DpCorner(radius)
                // The caller's modifier gets the background with radius-12 corners first, then
                // clickable, then a 1-unit border with the same radius, in that order.
                val cardModifier = BackgroundModifiers.background(modifier, cardBackground, RoundedShape(corner, corner, corner, corner))
                // viewDetailsChanged isolates the onViewDetailsClicked slot, which reads 8388608
                // when changed, and cardTypeChanged isolates the cardType slot, which reads 32.
                // The card click is rebuilt when either reports changed or the order instance
                // differs, because ViewDetailsClick captures all three.
                val viewDetailsChanged = dirty and 0x1c00000
                val invalidCard = (viewDetailsChanged == 8388608) or composer1.changedInstance(order)
                val cardTypeChanged = dirty and 0x70
                val invalidCardClick = invalidCard or (cardTypeChanged == 32)
                var cardClick = composer1.rememberedValue()
                val empty = Composer.Empty
                if (invalidCardClick || cardClick === empty) {
                    cardClick = ViewDetailsClick(onViewDetailsClicked, order, cardType, 0)
                    composer1.updateRememberedValue(cardClick)
                }
                val clickableCard = cardModifier.clickable(onClick = (cardClick as () -> Unit))
                val borderColor = AppColors.cardBorder
                val borderCorner = DpCorner(radius)
                val borderedCard = BorderModifiers.border(
                    1, borderColor, clickableCard, RoundedShape(borderCorner, borderCorner, borderCorner, borderCorner)
                )
                val top = Arrangement.Top
                val outerPolicy = ColumnPolicies.columnPolicy(top, centerHorizontally, composer1, 48)
                val outerHash = composer1.compoundKeyHash
                val outerLocals = composer1.currentCompositionLocalMap
                val outerModifier = composer1.materialize(borderedCard)
                val nodeFactory = ComposeUiNode.Constructor
                // Every layout node below follows the same sequence: call invalidApplier when the
                // composer has no applier, start a reusable node, create a node while inserting or
                // reuse the existing one otherwise, then set measure policy, composition locals,
                // compound key hash and materialized modifier.
                if (composer1.applier == null) {
                    invalidApplier()
                }
                composer1.startReusableNode()
                if (composer1.inserting) {
                    composer1.createNode(nodeFactory)
                } else {
                    composer1.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                // Updater.set writes a property only while the node is being inserted or when the
                // value differs from the one last written, so unchanged properties cost no node
                // update on recomposition.
                Updater<ComposeUiNode>(composer1).set(outerPolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer1).set(outerLocals, setLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                Updater<ComposeUiNode>(composer1).set(outerHash, setKeyHash)
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer1).set(outerModifier, setModifier)
                val spacingSmall = 8f
                val spacingLarge = 16f
                val emptyModifier = Modifier
                // Content padding is 16 at the start, 8 at top and bottom and 4 at the end, at
                // full width.
                val contentModifier = emptyModifier.padding(start = spacingLarge.dp, top = spacingSmall.dp, end = 4f.dp, bottom = spacingSmall.dp).fillMaxWidth(1.0f)
                val start = Alignment.Start
                val contentPolicy = ColumnPolicies.columnPolicy(top, start, composer1, 0)
                val contentHash = composer1.compoundKeyHash
                val contentLocals = composer1.currentCompositionLocalMap
                val contentNodeModifier = composer1.materialize(contentModifier)
                if (composer1.applier == null) {
                    invalidApplier()
                }
                composer1.startReusableNode()
                if (composer1.inserting) {
                    composer1.createNode(nodeFactory)
                } else {
                    composer1.useNode()
                }
                Updater<ComposeUiNode>(composer1).set(contentPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer1).set(contentLocals, setLocals)
                LayoutHelpers.updateKeyHashAndInit(contentHash, composer1, setKeyHash, composer1, initNode)
                Updater<ComposeUiNode>(composer1).set(contentNodeModifier, setModifier)
                val headerModifier = emptyModifier.fillMaxWidth(1.0f).wrapContentHeight()
                val rowPolicy = RowPolicies.rowPolicy(Arrangement.Start, Alignment.CenterVertically, composer1, 0)
                val rowHash = composer1.compoundKeyHash
                val rowLocals = composer1.currentCompositionLocalMap
                val rowNodeModifier = composer1.materialize(headerModifier)
                if (composer1.applier == null) {
                    invalidApplier()
                }
                composer1.startReusableNode()
                if (composer1.inserting) {
                    composer1.createNode(nodeFactory)
                } else {
                    composer1.useNode()
                }
                Updater<ComposeUiNode>(composer1).set(rowPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer1).set(rowLocals, setLocals)
                LayoutHelpers.updateKeyHashAndInit(rowHash, composer1, setKeyHash, composer1, initNode)
                Updater<ComposeUiNode>(composer1).set(rowNodeModifier, setModifier)
                val titleWidthModifier = emptyModifier.fillMaxWidth(1.0f)
                val rowScope = RowScopeImpl
                // The title and favorite columns each take weight 0.5 with fill, which splits the
                // header row in half; the title also aligns by baseline.
                val titleModifier = rowScope.alignByBaseline(rowScope.weight(titleWidthModifier, 0.5f, true))
                val titlePolicy = ColumnPolicies.columnPolicy(top, start, composer1, 0)
                val titleHash = composer1.compoundKeyHash
                val titleLocals = composer1.currentCompositionLocalMap
                val titleNodeModifier = composer1.materialize(titleModifier)
                if (composer1.applier == null) {
                    invalidApplier()
                }
                composer1.startReusableNode()
                if (composer1.inserting) {
                    composer1.createNode(nodeFactory)
                } else {
                    composer1.useNode()
                }
                Updater<ComposeUiNode>(composer1).set(titlePolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer1).set(titleLocals, setLocals)
                LayoutHelpers.updateKeyHashAndInit(titleHash, composer1, setKeyHash, composer1, initNode)
                Updater<ComposeUiNode>(composer1).set(titleNodeModifier, setModifier)
                // The shifts repack this card's slots into orderTitle's order. (dirty shr 3) and
                // 0x7e moves cardType from bits 4 to 6 into the first slot and order from bits 7
                // to 9 into the second. (dirty shr 12) and 0x380 moves onRenameFavoriteClicked
                // from bits 19 to 21 into the third. A changed cardType, 32, arrives as 4.
                orderTitle(
                    cardType, order, onRenameFavoriteClicked, composer1,
                    ((dirty shr 3) and 0x7e) or ((dirty shr 12) and 0x380)
                )
                // Closes the title column. The endNode calls must mirror the starts: the next two
                // close the favorite column and then the header row.
                composer1.endNode()
                val favoriteModifier = rowScope.weight(emptyModifier.fillMaxWidth(1.0f), 0.5f, true)
                val favoritePolicy = ColumnPolicies.columnPolicy(top, start, composer1, 0)
                val favoriteHash = composer1.compoundKeyHash
                val favoriteLocals = composer1.currentCompositionLocalMap
                val favoriteNodeModifier = composer1.materialize(favoriteModifier)
                if (composer1.applier == null) {
                    invalidApplier()
                }
                composer1.startReusableNode()
                if (composer1.inserting) {
                    composer1.createNode(nodeFactory)
                } else {
                    composer1.useNode()
                }
                Updater<ComposeUiNode>(composer1).set(favoritePolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer1).set(favoriteLocals, setLocals)
                LayoutHelpers.updateKeyHashAndInit(favoriteHash, composer1, setKeyHash, composer1, initNode)
                Updater<ComposeUiNode>(composer1).set(favoriteNodeModifier, setModifier)
                // The favorite column's semantics block captures order, so it is rebuilt whenever
                // the order instance changes.
                val orderChanged = composer1.changedInstance(order)
                var favoriteSemantics = composer1.rememberedValue()
                if (orderChanged || favoriteSemantics === empty) {
                    favoriteSemantics = OrderSemantics(order, 1)
                    composer1.updateRememberedValue(favoriteSemantics)
                }
                val semanticsModifier = SemanticsModifiers.semantics(emptyModifier, false, favoriteSemantics as Function1<*, *>)
                val alignedModifier = LayoutHelpers.align(Alignment.End, semanticsModifier)
                val isFavorite = ComposeExtensions.isFavorite(order)
                val orderId = order.orderId
                val favoriteName = order.favoriteName
                // dirty and 0x7e000 passes only the onFavoriteClicked and onUnFavoriteClicked
                // slots. These sit at the same bit positions in favoriteIcon because they are its
                // fifth and sixth parameters too. The other slots arrive as 0, so favoriteIcon
                // asks the composer about them itself.
                favoriteIcon(
                    alignedModifier, isFavorite, orderId, favoriteName, onFavoriteClicked, onUnFavoriteClicked, composer1,
                    dirty and 0x7e000
                )
                composer1.endNode()
                // Closes the header row; the content column stays open for the text lines below.
                composer1.endNode()
                var itemName = mainItem?.name
                if (itemName == null) {
                    itemName = ""
                }
                // Remembered with no key, so this semantics block is created on first composition
                // and reused afterwards.
                var nameSemantics = composer1.rememberedValue()
                if (nameSemantics === empty) {
                    nameSemantics = SemanticsLambdas(26)
                    composer1.updateRememberedValue(nameSemantics)
                }
                val nameModifier = LayoutHelpers.align(start, SemanticsModifiers.semantics(emptyModifier, false, nameSemantics as Function1<*, *>))
                val typographyLocal = ThemeLocals.LocalTypography
                val darkText = Palette.darkText
                Texts.text(
                    itemName, nameModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    (composer1.consume(typographyLocal) as Typography).titleStyle.merge(
                        TextStyle(darkText, 0L, null, null, 0L, 0, 0L, 16777214)
                    ),
                    composer1, 0, 0, 131068
                )
                Spacers.spacer(composer1, emptyModifier.padding(top = spacingSmall.dp))
                // The empty replace group gives this branch the same group structure as the other
                // one. Switching branches then replaces one group instead of shifting later slots.
                if (cardType == OrderHistoryCardType.RECENT && subtitle != null && !subtitle.isBlank()) {
                    composer1.startReplaceGroup(1687846929)
                    composer1.endReplaceGroup()
                } else {
                    composer1.startReplaceGroup(1687911564)
                    val description: String?
                    if (mainItem == null) {
                        composer1.startReplaceGroup(1687942377)
                        composer1.endReplaceGroup()
                        description = null
                    } else {
                        composer1.startReplaceGroup(2132659736)
                        // The description needs an Android Context, read from LocalContext at this
                        // point in composition.
                        description = OrderedItemFormatter.describe(mainItem, composer1.consume(AndroidLocals.LocalContext) as Context)
                        composer1.endReplaceGroup()
                    }
                    subtitle = description.toString()
                    composer1.endReplaceGroup()
                }
                val subtitleAlign = AlignModifier(start)
                var subtitleSemantics = composer1.rememberedValue()
                if (subtitleSemantics === empty) {
                    subtitleSemantics = SemanticsLambdas(27)
                    composer1.updateRememberedValue(subtitleSemantics)
                }
                Texts.text(
                    subtitle, SemanticsModifiers.semantics(subtitleAlign, false, subtitleSemantics as Function1<*, *>), 0L, 0L,
                    FontWeights.medium, 0L, null, 0L, 2, false, 1, 0, null,
                    (composer1.consume(typographyLocal) as Typography).bodyStyle.merge(
                        TextStyle(AppColors.mutedText, 0L, null, null, 0L, 0, 0L, 16777214)
                    ),
                    composer1, 1572864, 24960, 110524
                )
                // mainItem!! holds here because hasIngredients is true only when mainItem is
                // non-null.
                if (hasIngredients) {
                    composer1.startReplaceGroup(1688588294)
                    Spacers.spacer(composer1, emptyModifier.padding(top = spacingSmall.dp))
                    val ingredientsAlign = AlignModifier(start)
                    val context = composer1.consume(AndroidLocals.LocalContext) as Context
                    Texts.text(
                        OrderedItemFormatter.ingredientsSummary(mainItem!!, context, false, true), ingredientsAlign, 0L, 0L,
                        null, 0L, null, 0L, 2, false, 1, 0, null,
                        (composer1.consume(typographyLocal) as Typography).captionStyle.merge(
                            TextStyle(darkText, 0L, null, null, 0L, 0, 0L, 16777214)
                        ),
                        composer1, 0, 24960, 110588
                    )
                    composer1.endReplaceGroup()
                } else {
                    composer1.startReplaceGroup(1689208139)
                    composer1.endReplaceGroup()
                }
                // Closes the content column; the details link, the spacers and the button below
                // are children of the outer card column.
                composer1.endNode()
                Spacers.spacer(composer1, emptyModifier.padding(top = 14f.dp))
                val detailsModifier = AlignModifier(start).padding(start = spacingLarge.dp)
                // Uses the same keys as the card click but a separate remembered slot with its own
                // ViewDetailsClick, so the link and the whole card each hold their own lambda.
                val invalidDetails = (viewDetailsChanged == 8388608) or composer1.changedInstance(order) or (cardTypeChanged == 32)
                var detailsClick = composer1.rememberedValue()
                if (invalidDetails || detailsClick === empty) {
                    detailsClick = ViewDetailsClick(onViewDetailsClicked, order, cardType, 1)
                    composer1.updateRememberedValue(detailsClick)
                }
                val clickableDetails = detailsModifier.clickable(onClick = (detailsClick as () -> Unit))
                // Uppercased with Locale.ROOT so the label does not follow the device language's
                // casing rules, such as the Turkish dotted i.
                val viewDetails = StringResources.get(composer1, R.string.view_details).uppercase(Locale.ROOT)
                Texts.text(
                    viewDetails, clickableDetails, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    TextStyles.button.merge(TextStyle(Palette.actionText, 0L, null, null, 0L, 0, 0L, 16777214)),
                    composer1, 0, 12582912, 131068
                )
                // The gap before the button is 24 when an ingredients line is shown and 48
                // otherwise.
                Spacers.spacer(
                    composer1,
                    emptyModifier.padding(top = (if (hasIngredients) 24 else 48).toFloat().dp)
                )
                // The button gets 85 of horizontal padding, is centered, and fills the remaining
                // width.
                val buttonModifier = emptyModifier.padding(horizontal = 85f.dp).then(AlignModifier(centerHorizontally)).fillMaxWidth(1.0f)
                val addToBag = StringResources.get(composer1, R.string.add_to_bag)
                val style = ButtonStyle.PRIMARY
                val size = ButtonSize.MEDIUM
                // The onAddToBagClicked slot reads 2048 when that callback changed; either that or
                // a new order instance forces a new AddToBagClick.
                val addToBagChanged = (dirty and 0x1c00) == 2048
                val invalidAddToBag = composer1.changedInstance(order) or addToBagChanged
                var addToBagClick = composer1.rememberedValue()
                if (invalidAddToBag || addToBagClick === empty) {
                    addToBagClick = AddToBagClick(onAddToBagClicked, order, 1)
                    composer1.updateRememberedValue(addToBagClick)
                }
                UiHelpers.actionButton(
                    addToBag, addToBagClick as Function0<*>, buttonModifier, style, size, false, false, null, null, null,
                    null, 0.0f, null, null, null, composer1, 27648, 0, 32736
                )
                Spacers.spacer(composer1, emptyModifier.padding(top = spacingLarge.dp))
                // Closes the outer card column opened at the start of the body.
                composer1.endNode()
            } else {
                composer1.skipToGroupEnd()
            }
            val scope = composer1.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = OrderCardRestarter(
                    modifier, cardType, order, onAddToBagClicked, onFavoriteClicked, onUnFavoriteClicked,
                    onRenameFavoriteClicked, onViewDetailsClicked, changed
                )
            }
        }

        // Draws a button with 50 percent corners on every side, colors derived from the
        // LocalColors defaults using the accent and transparent values, and content from
        // RoundedButtonContent. Although changed and composer come first in the signature, the
        // mask gives modifier the first slot and onClick the second.
        @JvmStatic
        fun roundedButton(changed: Int, composer: Composer, modifier: Modifier, onClick: Function0<*>) {
            val composer1 = composer.startRestartGroup(-2116858269)
            val dirty = (if (composer1.changed(modifier)) 4 else 2) or changed or (if (composer1.changedInstance(onClick)) 32 else 16)
            if (((dirty and 0x13) != 18 || !composer1.skipping)) {
                val corner = PercentCorner(50)
                val shape = RoundedShape(corner, corner, corner, corner)
                val accent = AppColors.accent
                val transparent = BaseColors.transparent
                // The flag argument swaps the two slots for Buttons.button, which takes onClick
                // first and the modifier second. (dirty shr 3) and 0xe moves onClick down to bits
                // 1 to 3, and (dirty shl 3) and 0x70 moves modifier up to bits 4 to 6, so a
                // changed modifier, 4, arrives as 32.
                Buttons.button(
                    onClick, modifier, false, shape,
                    ButtonColorDefaults.defaultColors(composer1.consume(ColorSchemeLocals.LocalColors) as ColorScheme)
                        .copy(accent, transparent, transparent, transparent),
                    null, null, null,
                    composableLambda(composer1, 1798709843, true, RoundedButtonContent(modifier, 5)), composer1,
                    ((dirty shr 3) and 0xe) or 0x30000000 or ((dirty shl 3) and 0x70),
                    484
                )
            } else {
                composer1.skipToGroupEnd()
            }
            val scope = composer1.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = RoundedButtonRestarter(changed, 4, modifier, onClick)
            }
        }

        // Connects onBack to a back dispatcher found in composition locals. It prefers a
        // navigation event dispatcher owner and falls back to an OnBackPressedDispatcher owner. A
        // remembered BackHandlerCallback, keyed by the dispatchers and the compound key hash, is
        // kept current through a recorded side effect. Its enabled flag is updated through
        // onChange when enabled changes, and a disposable effect keyed by the dispatchers and the
        // callback runs DispatcherRegistration.
        @JvmStatic
        fun backHandler(enabled: Boolean, onBack: Function2<*, *, *>, composer: Composer, changed: Int) {
            val composer1 = composer.startRestartGroup(-642000585)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer1.changed(enabled)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer1.changedInstance(onBack)) 32 else 16)
            }
            if (((dirty and 0x13) != 18 || !composer1.skipping)) {
                val navigationOwner = NavigationEventOwnerLocal.current(composer1)
                val backPressedOwner = BackPressedOwnerLocal.current(composer1)
                val owner: Any? = navigationOwner ?: backPressedOwner
                // Either owner is enough. The call fails only when both locals are empty, with a
                // message that names both.
                if (owner == null) {
                    throw IllegalArgumentException("No NavigationEventDispatcherOwner was provided via LocalNavigationEventDispatcherOwner and no OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner. Please provide one of the two.")
                }
                // The dispatchers are remembered without keys, so they come from the owners found
                // on first composition and are kept afterwards.
                var dispatchers = composer1.rememberedValue()
                val empty = Composer.Empty
                if (dispatchers === empty) {
                    dispatchers = BackEventDispatchers(
                        navigationOwner?.navigationEventDispatcher,
                        backPressedOwner?.onBackPressedDispatcher
                    )
                    composer1.updateRememberedValue(dispatchers)
                }
                val dispatcherPair = dispatchers as BackEventDispatchers
                var scope = composer1.rememberedValue()
                if (scope === empty) {
                    scope = Effects.coroutineScope(EmptyCoroutineContext, composer1)
                    composer1.updateRememberedValue(scope)
                }
                val coroutineScope = scope as CompositionScope
                val keyHash = composer1.compoundKeyHash
                // The callback is rebuilt when the dispatcher pair or this call's compound key
                // hash differs. A call that moves to another position in the tree therefore gets a
                // new callback whose key uses the new hash and the current owner.
                val callbackChanged = composer1.changed(dispatcherPair) or composer1.changed(keyHash)
                var callback = composer1.rememberedValue()
                if (callbackChanged || callback === empty) {
                    callback = BackHandlerCallback(coroutineScope, BackHandlerKey(keyHash, owner))
                    composer1.updateRememberedValue(callback)
                }
                val handler = callback as BackHandlerCallback
                composer1.startReplaceGroup(-348495408)
                val effectChanged = composer1.changedInstance(handler) or composer1.changedInstance(onBack)
                var sideEffect = composer1.rememberedValue()
                if (effectChanged || sideEffect === empty) {
                    sideEffect = BackEffects(3, handler, onBack)
                    composer1.updateRememberedValue(sideEffect)
                }
                // recordSideEffect runs the block after the current composition is applied, on
                // every composition that reaches this line. The block is rebuilt when the handler
                // or onBack instance changes, so it always carries the latest onBack.
                composer1.recordSideEffect(sideEffect as Function0<*>)
                val handlerChanged = composer1.changedInstance(handler)
                // The enabled slot reads 4 when enabled changed; that or a new handler rebuilds
                // the EnabledUpdate passed to onChange.
                val enabledChanged = dirty and 0xe
                val enabledInvalid = handlerChanged or (enabledChanged == 4)
                var onEnabledChanged = composer1.rememberedValue()
                if (enabledInvalid || onEnabledChanged === empty) {
                    onEnabledChanged = EnabledUpdate(handler, enabled, 2)
                    composer1.updateRememberedValue(onEnabledChanged)
                }
                KeyedEffects.onChange(enabled, handler, null, onEnabledChanged as Function1<*, *>, composer1, enabledChanged)
                val disposeChanged = composer1.changedInstance(dispatcherPair) or composer1.changedInstance(handler)
                var onDispose = composer1.rememberedValue()
                if (disposeChanged || onDispose === empty) {
                    onDispose = DispatcherRegistration(17, dispatcherPair, handler)
                    composer1.updateRememberedValue(onDispose)
                }
                // Both the dispatcher pair and the handler are passed as keys to
                // Effects.disposable, alongside the remembered DispatcherRegistration built from
                // the same two values.
                Effects.disposable(dispatcherPair, handler, onDispose as Function1<*, *>, composer1)
                composer1.endReplaceGroup()
            } else {
                composer1.skipToGroupEnd()
            }
            val restartScope = composer1.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = BackHandlerRestarter(changed, enabled, 2, onBack)
            }
        }

        // Shows the rewards header for the enrollment state: an enrollment box for
        // RewardsNotEnrolled, a menu list with points content for RewardsEnrolled, and nothing for
        // RewardsHidden. The modifier slot is set to 6 without asking the composer, so it never
        // blocks skipping; the other three slots are checked on each call.
        @JvmStatic
        fun rewardsHeader(
            modifier: Modifier?,
            listState: ListState,
            rewardsEnrollmentState: RewardsEnrollmentState,
            onMenuEvent: Function1<*, *>,
            composer: Composer,
            changed: Int
        ) {
            val composer1 = composer.startRestartGroup(-1652369067)
            val dirty = changed or 6 or (if (composer1.changed(listState)) 32 else 16) or
                (if (composer1.changed(rewardsEnrollmentState)) 256 else 128) or (if (composer1.changedInstance(onMenuEvent)) 2048 else 1024)
            val modifier1: Modifier?
            if (((dirty and 0x493) != 1170 || !composer1.skipping)) {
                if (rewardsEnrollmentState is RewardsNotEnrolled) {
                    composer1.startReplaceGroup(1211237178)
                    Containers.box(
                        HeaderSpec.DEFAULT, null,
                        composableLambda(composer1, 4360397, true, EnrollContent(26, rewardsEnrollmentState, onMenuEvent)),
                        0.0f, null, null, composer1, 3126, 244
                    )
                    composer1.endReplaceGroup()
                } else if (rewardsEnrollmentState is RewardsEnrolled) {
                    composer1.startReplaceGroup(1211255510)
                    // (dirty shr 3) and 0xe moves the listState slot into the first slot, matching
                    // listState's position as the first argument of MenuLists.list.
                    MenuLists.list(
                        listState, null, null,
                        composableLambda(composer1, -1825082011, true, RewardsPointsContent(rewardsEnrollmentState, 3)),
                        composableLambda(composer1, 771374286, true, MenuEventContent(15, onMenuEvent)), 0, true, composer1,
                        ((dirty shr 3) and 0xe) or 0xc06c00, 102
                    )
                    composer1.endReplaceGroup()
                } else {
                    // Any state other than the three handled ones throws
                    // NoWhenBranchMatchedException, but only after closing its replace group, so
                    // the composer's group nesting is balanced when the exception leaves.
                    if (rewardsEnrollmentState != RewardsHidden) {
                        composer1.startReplaceGroup(1211234438)
                        composer1.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                    composer1.startReplaceGroup(-1105371560)
                    composer1.endReplaceGroup()
                }
                modifier1 = Modifier
            } else {
                composer1.skipToGroupEnd()
                modifier1 = modifier
            }
            val scope = composer1.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ComposableRestartLambda(modifier1, listState, rewardsEnrollmentState, onMenuEvent, changed, 21)
            }
        }

        // Renders the item list for one index through ItemListViews.itemList, handing it a
        // remembered ItemListEventHandler that captures list, context, viewModel, index and
        // onEvent. The handler is rebuilt when list, context or viewModel is a new instance or the
        // index slot reads 4.
        @JvmStatic
        fun itemDetailsList(
            index: Int,
            modifier: Modifier,
            list: ItemDetailsList,
            viewModel: ItemDetailsViewModel,
            context: Context,
            onEvent: Function1<*, *>,
            composer: Composer,
            changed: Int
        ) {
            val composer1 = composer.startRestartGroup(-2078281226)
            val dirty = changed or (if (composer1.changed(index)) 4 else 2) or (if (composer1.changed(modifier)) 32 else 16) or
                (if (composer1.changedInstance(list)) 256 else 128) or (if (composer1.changedInstance(viewModel)) 2048 else 1024) or
                (if (composer1.changedInstance(context)) 16384 else 8192)
            if (((0x12493 and dirty) != 74898 || !composer1.skipping)) {
                val invalid = composer1.changedInstance(list) or composer1.changedInstance(context) or composer1.changedInstance(viewModel) or ((dirty and 0xe) == 4)
                var onItemEvent = composer1.rememberedValue()
                if (invalid || onItemEvent === Composer.Empty) {
                    val handler = ItemListEventHandler(list, context, viewModel, index, onEvent)
                    composer1.updateRememberedValue(handler)
                    onItemEvent = handler
                }
                // dirty and 0x3fe forwards the index, modifier and list slots, which hold the same
                // positions as itemList's first three parameters.
                ItemListViews.itemList(index, modifier, list, onItemEvent as Function1<*, *>, composer1, dirty and 0x3fe)
            } else {
                composer1.skipToGroupEnd()
            }
            val scope = composer1.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ItemDetailsLambda(index, modifier, list, viewModel, context, onEvent, changed)
            }
        }

        // Renders one item header through ItemHeaderViews.itemHeader with a remembered
        // HeaderEventHandler over viewModel, header, context and index. The handler is rebuilt
        // when viewModel, header or context is a new instance or the index slot reads 131072.
        // offset is not one of its keys because the handler does not capture it. dirty and 0x3fe
        // forwards the modifier, header and offset slots, which match itemHeader's first three
        // parameters.
        @JvmStatic
        fun itemDetailsHeader(
            modifier: Modifier,
            header: ItemDetailsHeader,
            offset: Float,
            viewModel: ItemDetailsViewModel,
            context: Context,
            index: Int,
            composer: Composer,
            changed: Int
        ) {
            val composer1 = composer.startRestartGroup(-1267128647)
            val dirty = changed or (if (composer1.changed(modifier)) 4 else 2) or (if (composer1.changedInstance(header)) 32 else 16) or
                (if (composer1.changed(offset)) 256 else 128) or (if (composer1.changedInstance(viewModel)) 2048 else 1024) or
                (if (composer1.changedInstance(context)) 16384 else 8192) or (if (composer1.changed(index)) 131072 else 65536)
            if (((0x12493 and dirty) != 74898 || !composer1.skipping)) {
                val invalid = composer1.changedInstance(viewModel) or composer1.changedInstance(header) or composer1.changedInstance(context) or
                    ((0x70000 and dirty) == 131072)
                var onHeaderEvent = composer1.rememberedValue()
                if (invalid || onHeaderEvent === Composer.Empty) {
                    val handler = HeaderEventHandler(viewModel, header, context, index, 3)
                    composer1.updateRememberedValue(handler)
                    onHeaderEvent = handler
                }
                ItemHeaderViews.itemHeader(modifier, header, offset, onHeaderEvent as Function1<*, *>, composer1, dirty and 0x3fe, 0)
            } else {
                composer1.skipToGroupEnd()
            }
            val scope = composer1.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = HeaderRestarter(modifier, header, offset, viewModel, context, index, changed)
            }
        }

        // Shows a test-tagged three-dot icon button in a TopStart box, padded by the theme's
        // medium spacing, that drives a dropdown of MenuItemsContent. The value 2 in defaults
        // makes expanded default to false, and the value 4 replaces the callback with a remembered
        // no-op. The expanded state is remembered and seeded from expanded on first composition
        // only, so later values of that argument do not change it. Two remembered MenuStateLambda
        // instances over that state serve as the icon click and as the menu's dismiss callback.
        @JvmStatic
        fun overflowMenu(
            modifier: Modifier?,
            expanded: Boolean,
            onOptionSelected: Function1<*, *>,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            val composer1 = composer.startRestartGroup(-1495866934)
            var expandedValue = expanded
            var dirty = changed or 6
            val expandedDefault = defaults and 2
            if (expandedDefault != 0) {
                // When expanded is omitted, its slot gets both bits (0x30) instead of a composer
                // check. The modifier slot is always 6, so neither slot blocks skipping.
                dirty = changed or 0x36
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer1.changed(expandedValue)) 32 else 16)
            }
            val callbackDefault = defaults and 4
            val dirty2: Int
            var onSelected: Function1<*, *>
            if (callbackDefault != 0) {
                dirty2 = dirty or 0x180
                onSelected = onOptionSelected
            } else {
                onSelected = onOptionSelected
                dirty2 = dirty or (if (composer1.changedInstance(onOptionSelected)) 256 else 128)
            }
            val modifier1: Modifier?
            if (((dirty2 and 0x93) != 146 || !composer1.skipping)) {
                if (expandedDefault != 0) {
                    expandedValue = false
                }
                val empty = Composer.Empty
                if (callbackDefault != 0) {
                    var defaultCallback = composer1.rememberedValue()
                    if (defaultCallback === empty) {
                        defaultCallback = NoOpOptionCallback(4)
                        composer1.updateRememberedValue(defaultCallback)
                    }
                    onSelected = defaultCallback as Function1<*, *>
                }
                var state = composer1.rememberedValue()
                if (state === empty) {
                    state = androidx.compose.runtime.mutableStateOf(expandedValue)
                    composer1.updateRememberedValue(state)
                }
                val expandedState = state as MutableValue
                val dimensionsLocal = ThemeLocals.LocalDimensions
                val padding = (composer1.consume(dimensionsLocal) as Dimensions).spacing.medium
                val emptyModifier = Modifier
                val menuModifier = TagModifiers.tagged(
                    emptyModifier.padding(padding.dp), MenuTestTags.moreOptions, composer1, 48
                )
                val policy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val hashCode = composer1.compoundKeyHash
                val locals = composer1.currentCompositionLocalMap
                val nodeModifier = composer1.materialize(menuModifier)
                val nodeFactory = ComposeUiNode.Constructor
                if (composer1.applier == null) {
                    invalidApplier()
                }
                composer1.startReusableNode()
                if (composer1.inserting) {
                    composer1.createNode(nodeFactory)
                } else {
                    composer1.useNode()
                }
                Updater<ComposeUiNode>(composer1).set(policy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer1).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer1).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer1).set(nodeModifier, ComposeUiNode.SetModifier)
                var openMenu = composer1.rememberedValue()
                if (openMenu === empty) {
                    openMenu = MenuStateLambda(expandedState, 8)
                    composer1.updateRememberedValue(openMenu)
                }
                WidgetHelpers.iconButton(R.drawable.ic_three_dot_menu, 54, 4, composer1, null, openMenu as Function0<*>)
                val isExpanded = expandedState.value as Boolean
                val shape = CornerShapes.rounded((composer1.consume(dimensionsLocal) as Dimensions).spacing.cornerRadius)
                val offsetX = (composer1.consume(dimensionsLocal) as Dimensions).spacing.small
                val offsetY = (composer1.consume(dimensionsLocal) as Dimensions).spacing.medium
                // Packs small spacing into the high 32 bits and medium spacing into the low 32,
                // the same layout as packFloats, and passes the result as the dropdown's offset.
                val offset = (offsetX.toRawBits().toLong() shl 32) or (offsetY.toRawBits().toLong() and 0xffffffffL)
                val background = Palette.menuBackground
                var closeMenu = composer1.rememberedValue()
                if (closeMenu === empty) {
                    closeMenu = MenuStateLambda(expandedState, 9)
                    composer1.updateRememberedValue(closeMenu)
                }
                Menus.dropdownMenu(
                    isExpanded, closeMenu as Function0<*>, null, offset, null, null, shape, background, 0.0f, 0.0f,
                    composableLambda(composer1, -1154678219, true, MenuItemsContent(emptyModifier, onSelected)), composer1,
                    12582960
                )
                composer1.endNode()
                modifier1 = emptyModifier
            } else {
                composer1.skipToGroupEnd()
                modifier1 = modifier
            }
            val scope = composer1.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = OverflowMenuRestarter(modifier1, expandedValue, onSelected, changed, defaults, 1)
            }
        }

        // Resolves or reuses an ItemDetailsViewModel, collects its UI state and event stream, and
        // launches effects that handle events and sync with sharedViewModel. It then shows a
        // loading box at 60 percent height whose content lambda receives the state, index,
        // modifier, view model, context and a remembered size state. Default arguments are settled
        // between startDefaults and endDefaults. When bit 0 of changed is set and the composer
        // does not report its defaults invalid, the passed modifier and viewModel are kept.
        // Otherwise the modifier becomes the plain Modifier and the view model is resolved through
        // ViewModelResolver.
        @JvmStatic
        fun itemDetailsScreen(
            itemId: String,
            modifier: Modifier?,
            viewModel: ItemDetailsViewModel?,
            sharedViewModel: SharedViewModel,
            onEvent: Function1<*, *>,
            index: Int,
            composer: Composer,
            changed: Int
        ) {
            val composer1 = composer.startRestartGroup(1308252109)
            val dirty = changed or (if (composer1.changed(itemId)) 4 else 2) or 0xb0 or
                (if (composer1.changedInstance(sharedViewModel)) 2048 else 1024) or (if (composer1.changedInstance(onEvent)) 16384 else 8192) or
                (if (composer1.changed(index)) 131072 else 65536)
            // 0xb0 fills the modifier slot with both bits and the viewModel slot with the
            // unchanged bit 128, so neither argument is compared.
            val modifier1: Modifier?
            val viewModel1: ItemDetailsViewModel?
            if (((0x12493 and dirty) != 74898 || !composer1.skipping)) {
                composer1.startDefaults()
                val empty = Composer.Empty
                val dirty1: Int
                val modifier2: Modifier?
                val activeViewModel: ItemDetailsViewModel?
                if ((changed and 1) != 0 && !composer1.defaultsInvalid) {
                    composer1.skipToGroupEnd()
                    activeViewModel = viewModel
                    dirty1 = dirty and 0x380.inv()
                    modifier2 = modifier
                } else {
                    val itemChanged = (dirty and 0xe) == 4
                    var params = composer1.rememberedValue()
                    if (itemChanged || params === empty) {
                        // The parameters lambda captures itemId and is rebuilt when the itemId
                        // slot reads 4, so a new id reaches the resolver.
                        params = ParametersLambda(itemId, 12)
                        composer1.updateRememberedValue(params)
                    }
                    val parameters = params as Function0<*>
                    composer1.startReplaceGroup(-1614864554)
                    // Resolution needs a ViewModelStoreOwner from composition locals and throws
                    // IllegalStateException without one. The resolved instance replaces any
                    // viewModel argument that was passed.
                    val storeOwner = ViewModelStoreOwnerLocal.current(composer1)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val extras = ExpiringToken.creationExtras(storeOwner)
                    val resolverScope = ScopeLocals.current(composer1)
                    val resolved = ViewModelResolver.resolve(
                        ItemDetailsViewModel::class, storeOwner.viewModelStore, null, extras, resolverScope, parameters
                    )
                    composer1.endReplaceGroup()
                    activeViewModel = resolved as ItemDetailsViewModel
                    // The viewModel slot is cleared because its value now comes from the defaults
                    // logic rather than from a comparison.
                    dirty1 = dirty and 0x380.inv()
                    modifier2 = Modifier
                }
                composer1.endDefaults()
                val uiState = WidgetHelpers.collectState(activeViewModel!!.uiState, composer1)
                val context = composer1.consume(AndroidLocals.LocalContext) as Context
                val eventState = ComposeExtensions.collectWithLifecycle(activeViewModel.events, composer1)
                val event = eventState.value as EventState
                // The event handler is rebuilt when the collected event state changes, when the
                // onEvent slot reads 16384, or when the view model instance changes. The launched
                // effect receives the current event value as its key.
                val eventChanged = composer1.changed(eventState) or ((dirty1 and 0xe000) == 16384) or composer1.changedInstance(activeViewModel)
                var handleEvent = composer1.rememberedValue()
                if (eventChanged || handleEvent === empty) {
                    val effect = EventEffect(eventState, onEvent, activeViewModel, null, 7)
                    composer1.updateRememberedValue(effect)
                    handleEvent = effect
                }
                Effects.launched(composer1, event, handleEvent as Function2<*, *, *>)
                val unit = Unit
                val syncChanged = composer1.changedInstance(activeViewModel) or composer1.changedInstance(sharedViewModel)
                var sync = composer1.rememberedValue()
                if (syncChanged || sync === empty) {
                    sync = SharedStateSync(20, activeViewModel, sharedViewModel, null)
                    composer1.updateRememberedValue(sync)
                }
                // This effect's key is the constant Unit, so unlike the event effect's key it
                // never differs between compositions. The SharedStateSync block itself is rebuilt
                // when either view model instance changes.
                Effects.launched(composer1, unit, sync as Function2<*, *, *>)
                // Remembered once with Measurement(0) and handed to the content lambda, so the
                // same state object is shared across recompositions.
                var sizeState = composer1.rememberedValue()
                if (sizeState === empty) {
                    sizeState = androidx.compose.runtime.mutableStateOf(Measurement(0))
                    composer1.updateRememberedValue(sizeState)
                }
                val measuredSize = sizeState as MutableValue
                modifier1 = modifier2
                viewModel1 = activeViewModel
                ComposeSupport.loadingBox(
                    modifier2.fillMaxHeight(0.6f), (uiState.value as ItemDetailsUiState).isLoading,
                    composableLambda(
                        composer1,
                        -934204052,
                        true,
                        ItemDetailsLambda(uiState, index, modifier2, activeViewModel, context, measuredSize),
                    ),
                    composer1, 384, 0
                )
            } else {
                composer1.skipToGroupEnd()
                modifier1 = modifier
                viewModel1 = viewModel
            }
            val scope = composer1.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ItemDetailsLambda(itemId, modifier1, viewModel1, sharedViewModel, onEvent, index, changed)
            }
        }

        // Shows a centered column with the uppercased rewards title in the label style and the
        // formatted points in the caption style, each with its own test tag. There is one slot,
        // state, compared by instance. (dirty and 3) equal to 2 means state is unchanged and bit 0
        // is clear.
        @JvmStatic
        fun rewardsPoints(state: RewardsEnrolled, composer: Composer, changed: Int) {
            val composer1 = composer.startRestartGroup(-1164180415)
            val dirty = changed or (if (composer1.changedInstance(state)) 4 else 2)
            if (((dirty and 3) != 2 || !composer1.skipping)) {
                val centerHorizontally = Alignment.CenterHorizontally
                val policy = ColumnPolicies.columnPolicy(Arrangement.Top, centerHorizontally, composer1, 48)
                val hashCode = composer1.compoundKeyHash
                val locals = composer1.currentCompositionLocalMap
                val emptyModifier = Modifier
                val nodeModifier = composer1.materialize(emptyModifier)
                val nodeFactory = ComposeUiNode.Constructor
                if (composer1.applier == null) {
                    invalidApplier()
                }
                composer1.startReusableNode()
                if (composer1.inserting) {
                    composer1.createNode(nodeFactory)
                } else {
                    composer1.useNode()
                }
                Updater<ComposeUiNode>(composer1).set(policy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer1).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer1).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer1).set(nodeModifier, ComposeUiNode.SetModifier)
                val title = StringResources.get(composer1, R.string.rewards).uppercase(Locale.ROOT)
                val typographyLocal = ThemeLocals.LocalTypography
                val labelStyle = (composer1.consume(typographyLocal) as Typography).labelStyle
                Texts.text(
                    title, TagModifiers.tagged(emptyModifier, RewardsHeaderTags.title, composer1, 54), 0L, 0L, null, 0L,
                    null, 0L, 0, false, 0, 0, null, labelStyle, composer1, 0, 0, 131068
                )
                // state.points is formatted by NumberFormats.formatPoints first and then
                // substituted into the consolidated_rewards_points string.
                val points = StringResources.format(
                    R.string.consolidated_rewards_points, arrayOf<Any?>(NumberFormats.formatPoints(state.points)), composer1
                )
                val captionStyle = (composer1.consume(typographyLocal) as Typography).captionStyle
                Texts.text(
                    points, TagModifiers.tagged(emptyModifier, RewardsPointsTags.points, composer1, 54), 0L, 0L, null, 0L,
                    null, 0L, 0, false, 0, 0, null, captionStyle, composer1, 0, 0, 131068
                )
                composer1.endNode()
            } else {
                composer1.skipToGroupEnd()
            }
            val scope = composer1.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = RewardsPointsContent(state, changed, 4)
            }
        }

        // Finds the first semantics modifier node of the layout node and wraps it into a semantics tree node.
        @JvmStatic
        fun createSemanticsNode(node: LayoutNode, mergingEnabled: Boolean): SemanticsTreeNode {
            // Bit 8 in kindSet marks nodes of the semantics kind. aggregateChildKindSet says
            // whether a node or any node after it in the chain has that bit. The walk therefore
            // starts only if the head reports one, and it stops as soon as the rest of the chain
            // has none.
            val head = node.b0.head
            var found: ModifierNode? = null
            if ((head.aggregateChildKindSet and 8) != 0) {
                var current: ModifierNode? = head
                outer@ while (current != null) {
                    if ((current.kindSet and 8) != 0) {
                        var candidate: ModifierNode? = current
                        var stack: NodeVector? = null
                        while (candidate != null) {
                            if (candidate is SemanticsNodeModifier) {
                                found = candidate
                                break@outer
                            }
                            // A delegating node is searched through its delegates. A single
                            // semantics-kind delegate becomes the next candidate directly. When
                            // there are several, they are pushed onto a NodeVector created on
                            // demand with capacity 16, together with the candidate already picked,
                            // for a depth-first search.
                            if ((candidate.kindSet and 8) != 0 && candidate is DelegatingModifierNode) {
                                var delegate = candidate.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 8) != 0) {
                                        if (++count == 1) {
                                            candidate = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate)
                                                candidate = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            // Continues with the next stacked node once the current candidate is
                            // used up; the inner loop ends when this yields null.
                            candidate = NodeVectors.pop(stack)
                        }
                    }
                    if ((current.aggregateChildKindSet and 8) == 0) {
                        break
                    }
                    current = current.child
                }
            }
            // The layout node must carry a semantics modifier, because found!! throws when the
            // walk found none. A missing semantics configuration is replaced with a new empty one.
            val semanticsNode = (found!! as SemanticsNodeModifier as ModifierNode).node
            val semanticsConfiguration = node.semanticsConfiguration
            val configuration = semanticsConfiguration ?: SemanticsConfiguration()
            return SemanticsTreeNode(semanticsNode, mergingEnabled, node, configuration)
        }

        // Packs two floats into the high and low 32 bits of a long.
        @JvmStatic
        fun packFloats(x: Float, y: Float): Long {
            // x's bit pattern fills the high 32 bits and y's the low 32. y is masked because
            // toLong sign-extends, and a negative y would otherwise set every high bit. halve and
            // the dropdown offset in overflowMenu use this layout.
            val xBits = x.toRawBits().toLong()
            return (y.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32)
        }

        // Renders the card title by cardType ordinal. Ordinal 0 shows the favorite name in bold
        // link color, clickable through a remembered RenameFavoriteClick. Ordinal 1 shows the
        // order date in semibold dark text. A null name or date shows an empty string. Slots are
        // checked against the composer only when the caller left them at 0, so the bits
        // orderHistoryCard forwards are taken as given.
        @JvmStatic
        fun orderTitle(cardType: OrderHistoryCardType, order: HistoryOrder, onRenameFavoriteClicked: Function2<*, *, *>, composer: Composer, changed: Int) {
            val composer1 = composer.startRestartGroup(504956839)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer1.changed(cardType.ordinal)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer1.changedInstance(order)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer1.changedInstance(onRenameFavoriteClicked)) 256 else 128)
            }
            if (((dirty and 0x93) != 146 || !composer1.skipping)) {
                val ordinal = cardType.ordinal
                val emptyModifier = Modifier
                when (ordinal) {
                    0 -> {
                        composer1.startReplaceGroup(-2101010459)
                        // renameChanged reads the onRenameFavoriteClicked slot. The click is
                        // rebuilt on that or on a new order instance, the two values
                        // RenameFavoriteClick captures.
                        val renameChanged = (dirty and 0x380) == 256
                        val invalid = composer1.changedInstance(order) or renameChanged
                        var onClick = composer1.rememberedValue()
                        val empty = Composer.Empty
                        if (invalid || onClick === empty) {
                            onClick = RenameFavoriteClick(onRenameFavoriteClicked, order, 1)
                            composer1.updateRememberedValue(onClick)
                        }
                        val clickableModifier = emptyModifier.clickable(onClick = (onClick as () -> Unit))
                        var titleSemantics = composer1.rememberedValue()
                        if (titleSemantics === empty) {
                            titleSemantics = SemanticsLambdas(28)
                            composer1.updateRememberedValue(titleSemantics)
                        }
                        val titleModifier = SemanticsModifiers.semantics(clickableModifier, false, titleSemantics as Function1<*, *>)
                        val favoriteName = order.favoriteName
                        val title = favoriteName ?: ""
                        Texts.text(
                            title, titleModifier, 0L, 0L, FontWeights.bold, 0L, null, 0L, 0, false, 0, 0, null,
                            (composer1.consume(ThemeLocals.LocalTypography) as Typography).titleStyle.merge(
                                TextStyle(Palette.linkText, 0L, null, null, 0L, 0, 0L, 16773118)
                            ),
                            composer1, 1572864, 0, 131004
                        )
                        composer1.endReplaceGroup()
                    }
                    1 -> {
                        composer1.startReplaceGroup(-2100329389)
                        val orderDate = order.orderDate
                        val title = orderDate ?: ""
                        Texts.text(
                            title, emptyModifier, 0L, 0L, FontWeights.semiBold, 0L, null, 0L, 0, false, 0, 0, null,
                            (composer1.consume(ThemeLocals.LocalTypography) as Typography).titleStyle.merge(
                                TextStyle(Palette.darkText, 0L, null, null, 0L, 0, 0L, 16777214)
                            ),
                            composer1, 1572912, 0, 131004
                        )
                        composer1.endReplaceGroup()
                    }
                    else -> {
                        // Any other ordinal closes an empty replace group before throwing, which
                        // keeps the group nesting balanced.
                        composer1.startReplaceGroup(-67776353)
                        composer1.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                }
            } else {
                composer1.skipToGroupEnd()
            }
            val scope = composer1.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = OrderTitleRestarter(cardType, order, onRenameFavoriteClicked, changed, 20)
            }
        }

        // Computes the next run time from the last enqueue time by checking four cases in order: a
        // schedule override for periodic work, backoff, periodic scheduling, and one-time work.
        // The first case that applies returns.
        @JvmStatic
        fun calculateNextRunTime(
            isBackedOff: Boolean,
            runAttemptCount: Int,
            backoffPolicy: BackoffPolicy,
            backoffDelay: Long,
            lastEnqueueTime: Long,
            periodCount: Int,
            isPeriodic: Boolean,
            initialDelay: Long,
            flexDuration: Long,
            intervalDuration: Long,
            nextScheduleTimeOverride: Long
        ): Long {
            // The override counts only for periodic work and only when it is not Long.MAX_VALUE.
            // After the first period it is raised to at least lastEnqueueTime + 900000: with
            // lastEnqueueTime 1000000, an override of 1200000 becomes 1900000. In the first period
            // the override is used as given.
            if (nextScheduleTimeOverride != Long.MAX_VALUE && isPeriodic) {
                if (periodCount != 0) {
                    val earliest = lastEnqueueTime + 900000L
                    if (nextScheduleTimeOverride < earliest) {
                        return earliest
                    }
                }
                return nextScheduleTimeOverride
            }
            if (isBackedOff) {
                val delay: Long
                // Linear backoff multiplies the delay by the attempt count. Exponential backoff
                // uses scalb, which gives backoffDelay times 2 to the power runAttemptCount - 1.
                // With backoffDelay 30000 and attempt 3, linear gives 90000 and exponential
                // 120000. Either result is capped at 18000000 before it is added to
                // lastEnqueueTime.
                if (backoffPolicy == BackoffPolicy.LINEAR) {
                    delay = backoffDelay * runAttemptCount
                } else {
                    delay = Math.scalb(backoffDelay.toFloat(), runAttemptCount - 1).toLong()
                }
                return lastEnqueueTime + (if (delay > 18000000L) 18000000L else delay)
            }
            if (isPeriodic) {
                val next: Long
                // The first period waits initialDelay and later ones wait intervalDuration. A flex
                // that differs from the interval shifts only the first period, by intervalDuration
                // - flexDuration. With interval 3600000, flex 900000 and initialDelay 0, the first
                // run lands at lastEnqueueTime + 2700000.
                if (periodCount == 0) {
                    next = lastEnqueueTime + initialDelay
                } else {
                    next = lastEnqueueTime + intervalDuration
                }
                if (flexDuration != intervalDuration && periodCount == 0) {
                    return intervalDuration - flexDuration + next
                }
                return next
            }
            // For one-time work, a lastEnqueueTime of -1 yields Long.MAX_VALUE, the same value the
            // override check treats as no time set. Otherwise the run is due initialDelay after
            // the enqueue time.
            if (lastEnqueueTime == -1L) {
                return Long.MAX_VALUE
            }
            return lastEnqueueTime + initialDelay
        }

        // Zero passes. A negative value throws IllegalArgumentException naming the argument and
        // the value: name "delay" with -5 gives "delay (-5) must be >= 0".
        @JvmStatic
        fun checkNonNegative(value: Long, name: String) {
            if (value < 0L) {
                throw IllegalArgumentException(name + " (" + value + ") must be >= 0")
            }
        }

        // Throws ArithmeticException when condition is false. As the message states, the condition
        // is expected to hold whenever no rounding was needed.
        @JvmStatic
        fun checkNoRounding(condition: Boolean) {
            if (!condition) {
                throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
            }
        }

        // Reads the clock once and treats the token's expiration time as milliseconds. It returns
        // now, expiry and remaining time in nanoseconds, plus remaining time in milliseconds.
        // Remaining is negative once the token has expired. An expiry 5000 after now gives 5000 ms
        // and 5000000000 ns.
        @JvmStatic
        fun toExpiryTimes(token: ExpiringToken): ExpiryTimes {
            val currentTimeMillis = System.currentTimeMillis()
            val expiresAt = token.getExpirationTime()
            val remaining = expiresAt - currentTimeMillis
            val unit = TimeUnit.MILLISECONDS
            return ExpiryTimes(unit.toNanos(currentTimeMillis), unit.toNanos(expiresAt), unit.toNanos(remaining), remaining)
        }

        // Attaches the adapter and also the page callback, unless the value 4 is set in defaults.
        // It then finds the first RecyclerView among the pager's direct children, applies
        // RecyclerViewHelpers.configure, and turns off its nested scrolling, its overscroll effect
        // and both scroll bars.
        @JvmStatic
        fun setupPager(pager: ViewPager2, adapter: PagerAdapter, callback: PageChangeCallback?, defaults: Int) {
            var pageCallback = callback
            var view: View? = null
            if ((defaults and 4) != 0) {
                pageCallback = null
            }
            pager.setAdapter(adapter)
            if (pageCallback != null) {
                pager.a(pageCallback)
            }
            var index = 0
            while (index < pager.getChildCount()) {
                val next = index + 1
                // A null child at an index inside the child count is turned into
                // IndexOutOfBoundsException.
                val childAt = pager.getChildAt(index) ?: throw IndexOutOfBoundsException()
                if (childAt is RecyclerView) {
                    view = childAt
                    break
                }
                index = next
            }
            // The pager must contain a RecyclerView child; when the loop finds none, view is still
            // null and this cast throws.
            val recyclerView = view as RecyclerView
            RecyclerViewHelpers.configure(recyclerView)
            recyclerView.setNestedScrollingEnabled(false)
            // 2 is View.OVER_SCROLL_NEVER, which removes the overscroll effect at the list edges.
            recyclerView.setOverScrollMode(2)
            recyclerView.setVerticalScrollBarEnabled(false)
            recyclerView.setHorizontalScrollBarEnabled(false)
        }

        // Prepares the statement, steps it once and closes it through use, even when step throws.
        // Any result rows are ignored, so it suits statements run for their effect.
        @JvmStatic
        fun execSQL(connection: SQLiteConnection, sql: String) {
            connection.prepare(sql).use { statement ->
                statement.step()
            }
        }

        // Returns the index of the first newline at or after start, or the text length when none
        // follows. For "ab\ncd", start 0 gives 2, start 3 gives 5, and a start at or past the
        // length gives the length.
        @JvmStatic
        fun lineEndIndex(start: Int, text: String): Int {
            var index = start
            val length = text.length
            while (index < length) {
                if (text[index] == '\n') {
                    return index
                }
                index++
            }
            return text.length
        }

        // Returns the index just after the nearest newline before end, or 0 when there is none.
        // For "ab\ncd", end 4 gives 3, end 3 also gives 3 because the newline sits at 2, and end 2
        // gives 0.
        @JvmStatic
        fun lineStartIndex(end: Int, text: String): Int {
            var index = end
            while (index > 0) {
                if (text[index - 1] == '\n') {
                    return index
                }
                index--
            }
            return 0
        }

        // Builds a LongTask in which duration is the only required field. A missing duration makes
        // get return null and getAsLong throw NullPointerException. That exception is rethrown as
        // JsonParseException, as are IllegalStateException and NumberFormatException. Every other
        // key may be absent, and its value then becomes null.
        @JvmStatic
        fun parseLongTask(jsonObject: JsonObject): LongTask {
            try {
                val idJson = jsonObject.get("id")
                var scripts: ArrayList<LongTaskScript>? = null
                val id = idJson?.getAsString()
                val startTimeJson = jsonObject.get("start_time")
                val startTime = startTimeJson?.getAsNumber()
                val entryTypeJson = jsonObject.get("entry_type")
                val entryTypeValue = entryTypeJson?.getAsString()
                // entry_type is mapped through LongTaskEntryType.fromJson only when present;
                // otherwise entryType stays null.
                val entryType: LongTaskEntryType?
                if (entryTypeValue != null) {
                    entryType = LongTaskEntryType.fromJson(entryTypeValue)
                } else {
                    entryType = null
                }
                val duration = jsonObject.get("duration").getAsLong()
                val blockingDurationJson = jsonObject.get("blocking_duration")
                val blockingDuration = blockingDurationJson?.getAsLong()
                val renderStartJson = jsonObject.get("render_start")
                val renderStart = renderStartJson?.getAsNumber()
                val styleAndLayoutStartJson = jsonObject.get("style_and_layout_start")
                val styleAndLayoutStart = styleAndLayoutStartJson?.getAsNumber()
                val firstUiEventJson = jsonObject.get("first_ui_event_timestamp")
                val firstUiEventTimestamp = firstUiEventJson?.getAsNumber()
                val frozenFrameJson = jsonObject.get("is_frozen_frame")
                val isFrozenFrame = frozenFrameJson?.getAsBoolean()
                val scriptsJson = jsonObject.get("scripts")
                // scripts stays null when the key is absent, while a present empty array gives an
                // empty list. Each element must be a JSON object and is parsed by
                // SharedBuilders.parseScript into a list presized to the array length.
                if (scriptsJson != null) {
                    val elements = scriptsJson.getAsJsonArray().elements
                    scripts = ArrayList(elements.size)
                    for (element in elements) {
                        scripts.add(SharedBuilders.parseScript(element.getAsJsonObject()))
                    }
                }
                return LongTask(
                    id, startTime, entryType, duration, blockingDuration, renderStart, styleAndLayoutStart,
                    firstUiEventTimestamp, isFrozenFrame, scripts
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type LongTask", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type LongTask", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type LongTask", e)
            }
        }
    }
}
