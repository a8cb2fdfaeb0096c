/*
 * Gathers unrelated static helpers in one companion so Java callers reach them through @JvmStatic
 * and @JvmField. The helpers cover typed map reads and hex-long parsing (delegated to
 * MapDataReader and HexLongCodec), byte and hex conversion, decimal parsing, okio and okhttp
 * helpers, a FLAC seek-table reader, bitmap decoding with EXIF rotation, a dialog custom-view
 * setter and JSON readers for cellular data. The functions that emit UI drive the Composer API
 * directly. Each opens a restart group, folds argument-change results into an int of flag bits,
 * and then runs its body or skips to the group end. Each then registers itself through
 * endRestartGroup, so recomposition calls it again with bit 1 added to the flags. Layout nodes are
 * always emitted in one order: start a reusable node, create or reuse it, set the measure policy,
 * locals, key hash and modifier, emit the children, then call endNode.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package com.bellavia

import androidx.compose.ui.platform.LocalDensity
import androidx.compose.runtime.invalidApplier
import com.bellavia.BackgroundModifiers as Backgrounds
import com.bellavia.TextComposables as Texts
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Updater
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import com.afollestad.materialdialogs.internal.message.DialogContentLayout
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType
import com.bellavia.ordering.ui.fragment.quickrewards.consolidated.extras.ConsolidatedExtrasDestination
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.Serializable
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Collections
import java.util.Comparator
import java.util.Locale
import java.util.TreeSet
import okhttp3.Headers
import okhttp3.HttpUrl
import okio.Buffer
import androidx.compose.ui.graphics.painter.Painter as PainterSource
import androidx.compose.ui.Alignment as AlignmentSpec
import androidx.compose.ui.layout.ContentScale as ScaleMode
import androidx.compose.ui.graphics.ColorFilter as ColorFilterHolder
import coil.compose.ContentPainterElement as ImagePaintElement
import okio.BufferedSource as BufferedSourceHolder
import androidx.compose.ui.unit.Constraints
import androidx.media3.common.util.ParsableByteArray as ByteReader
import androidx.media3.extractor.FlacStreamMetadata.SeekTable as MetadataBlock
import okio.ByteString.Companion.encodeUtf8
import okio.internal.HEX_DIGIT_CHARS
import androidx.compose.ui.input.key.Key
import androidx.compose.foundation.text.selection.TextFieldSelectionManager as ClipboardViewModel

/**
 * Every helper sits in the companion and is static. (Its abstract describe() is
 * MealCategoryOption's.)
 */
abstract class AddMethod {
    companion object {
        @JvmField
        val hexDigits = HexLongCodec.hexDigits

        /**
         * The strict map getters here and below forward to MapDataReader and declare
         * MapValueException. The OrDefault variants further down declare no checked exception.
         */
        @JvmStatic
        @Throws(MapValueException::class)
        fun getDouble(key: String?, map: Map<*, *>?): Double = MapDataReader.getDouble(key, map)

        @JvmStatic
        @Throws(MapValueException::class)
        fun getInt(key: String?, map: Map<*, *>?): Int = MapDataReader.getInt(key, map)

        @JvmStatic
        fun keyEventToLong(keyEvent: KeyEvent): Long {
            // Key(Int) maps the Android key code to a Compose Key, and keyCode returns that key's
            // Long code, so equal Android codes always give equal results.
            return Key(keyEvent.getKeyCode()).keyCode
        }

        @JvmStatic
        @Throws(MapValueException::class)
        fun getString(key: String?, map: Map<*, *>?): String? = MapDataReader.getString(key, map)

        @JvmStatic
        fun keyActionType(keyEvent: KeyEvent): Int {
            // Action 0 is KeyEvent.ACTION_DOWN and maps to 2. Action 1 is ACTION_UP and maps to 1.
            // Any other action, such as ACTION_MULTIPLE, maps to 0.
            if (keyEvent.getAction() == 0) {
                return 2
            }
            return if (keyEvent.getAction() == 1) 1 else 0
        }

        /**
         * These typed getters take the class first and the key last, unlike getDouble and getInt,
         * which take the key first. The map and key arguments are positional, so a swapped order
         * still compiles.
         */
        @JvmStatic
        @Throws(MapValueException::class)
        fun getTypedList(cls: Class<*>, map: Map<*, *>?, key: String?): List<*>? = MapDataReader.getTypedList(cls, map, key)

        @JvmStatic
        @Throws(MapValueException::class)
        fun getListOfMaps(key: String?, map: Map<*, *>?): List<*>? = MapDataReader.getListOfMaps(key, map)

        @JvmStatic
        @Throws(MapValueException::class)
        fun getTypedMap(cls: Class<*>, map: Map<*, *>?, key: String?): Map<*, *>? = MapDataReader.getTypedMap(cls, map, key)

        @JvmStatic
        @Throws(MapValueException::class)
        fun getTypedValue(cls: Class<*>, map: Map<*, *>?, key: String?): Any? = MapDataReader.getTypedValue(cls, map, key)

        /**
         * Shared instances created once when the companion is initialised and exposed to Java as
         * plain static fields.
         */
        @JvmField
        val converterPair: SdkRegistryLock = SdkRegistryLock(ClipboardHolder(29), ActionDispatcher2Holder(29))
        @JvmField
        val bufferPool: IndexedFunction1 = IndexedFunction1(3)

        @JvmField
        val defaultInstance: ViewTreeLifecycleOwnerHolder = ViewTreeLifecycleOwnerHolder()

        /**
         * Reads the colorTokens composition local, so it only works while a composition is running
         * on this composer. The cast fails if the provided value is not a ColorTokensHolder.
         */
        @JvmStatic
        fun currentAppTheme(composer: Composer): ColorTokensHolder =
            composer.consume(AppThemeLocals.colorTokens) as ColorTokensHolder

        /**
         * Unpacks the Constraints from j and accepts only when i lies in [minWidth, maxWidth] and
         * i2 lies in [minHeight, maxHeight], both ends inclusive. For example, with widths 0..100
         * and heights 50..50, (100, 50) passes and (100, 49) fails.
         */
        @JvmStatic
        fun fitsConstraints(i: Int, i2: Int, j: Long): Boolean {
            val minWidth = Constraints(j).minWidth
            if (i <= Constraints(j).maxWidth && minWidth <= i) {
                val minHeight = Constraints(j).minHeight
                if (i2 <= Constraints(j).maxHeight && minHeight <= i2) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun md5OfUrl(httpUrl: HttpUrl): String {
            // Hashes the UTF-8 bytes of the full URL string, query included, and returns okio's
            // hex form: 32 lowercase characters for the 16-byte MD5.
            return httpUrl.toString().encodeUtf8().md5().hex()
        }

        /**
         * Builds and returns the exception without throwing it; the caller has to throw the
         * result.
         */
        @JvmStatic
        fun unsignedOverflowException(str: CharSequence): NumberFormatException = HexLongCodec.unsignedOverflowException(str)

        @JvmStatic
        fun getBooleanOrDefault(key: String?, map: Map<*, *>?, boolean0: Boolean): Boolean = MapDataReader.getBooleanOrDefault(key, map, boolean0)

        /**
         * Unlike its neighbours, this getter takes the default value first, then the map, then the
         * key.
         */
        @JvmStatic
        fun getIntOrDefault(i: Int, map: Map<*, *>?, str: String?): Int = MapDataReader.getIntOrDefault(i, map, str)

        @JvmStatic
        fun getLongOrDefault(key: String?, default: Long, map: Map<*, *>?): Long = MapDataReader.getLongOrDefault(key, default, map)

        @JvmStatic
        fun getStringOrDefault(key: String?, str2: String?, map: Map<*, *>?): String? = MapDataReader.getStringOrDefault(key, str2, map)

        @JvmStatic
        fun getListOrDefault(map: Map<*, *>?, key: String?, default: List<*>?): List<*>? = MapDataReader.getListOrDefault(map, key, default)

        @JvmStatic
        fun getMapOrDefault(cls: Class<*>, map: Map<*, *>?, key: String?, default: Map<*, *>?): Map<*, *>? = MapDataReader.getMapOrDefault(cls, map, key, default)

        @JvmStatic
        fun getValueOrDefault(cls: Class<*>, map: Map<*, *>?, key: String?, default: Any?): Any? = MapDataReader.getValueOrDefault(cls, map, key, default)

        /**
         * Bits in i switch parameters to fixed values: 4 replaces the alignment with Center, 16
         * forces alpha 1, and 32 drops the color filter. ContentDescribedBox passes 2, which sets
         * none of these bits, so its resolved values are used unchanged. The painter element is
         * appended after everything already in the modifier chain.
         */
        @JvmStatic
        fun modifierWithStyle(modifier: Modifier, painter: PainterSource, alignment: AlignmentSpec?, contentScale: ScaleMode?, f: Float, color: ColorFilterHolder?, i: Int): Modifier {
            val qx2 = if ((i and 4) != 0) Alignment.Center else alignment
            val f2 = if ((i and 16) != 0) 1.0f else f
            val color2 = if ((i and 32) != 0) null else color
            return modifier.then(ImagePaintElement(painter, qx2, contentScale, f2, color2))
        }

        @JvmStatic
        fun parseUnsignedLong(s: String?): Long = HexLongCodec.parseUnsignedLong(s)

        @JvmStatic
        fun parseHexLongRange(sequence: CharSequence?, start: Int, end: Int, upperHex: Boolean): Long = HexLongCodec.parseHexLongRange(sequence, start, end, upperHex)

        @JvmStatic
        fun parseHexLong(str: String?): Long = HexLongCodec.parseHexLong(str)

        /**
         * Reads one non-negative int that must fill the rest of a line. It scans ahead for the
         * digit prefix, parses it with Buffer.readDecimalLong, and then requires the remainder of
         * the line to be empty. Parse failures come out as IOException.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readDecimalInt(c2: BufferedSourceHolder): Int {
            try {
                val b: Buffer = c2.buffer
                // require throws if the source is exhausted, so an empty source fails before any
                // scanning.
                c2.require(1L)
                var i = 0L
                // The loop only peeks: request pulls bytes into the buffer, and b[i] reads them
                // without consuming. i ends as the length of the digit run, with a '-' allowed at
                // index 0.
                while (true) {
                    val i2 = i + 1L
                    if (!c2.request(i2)) {
                        break
                    }
                    val value = b[i]
                    if ((value >= '0'.code.toByte() && value <= '9'.code.toByte()) || (i == 0L && value == '-'.code.toByte())) {
                        i = i2
                        continue
                    }
                    // A first byte that is neither a digit nor '-' fails at once. A later
                    // non-digit just ends the scan and is left for the line check below.
                    if (i == 0L) {
                        throw NumberFormatException("Expected a digit or '-' but was 0x" + value.toString(16))
                    }
                    break
                }
                val number = b.readDecimalLong()
                // For "42x\n" the scan stops at 'x', number is 42 and rest is "x", so an
                // IOException reports "42x". For "42\n" rest is empty and 42 is returned.
                val rest = c2.readUtf8LineStrict(Long.MAX_VALUE)
                // A leading '-' is accepted while scanning, but any negative result is rejected
                // here, as is any value above Int.MAX_VALUE.
                if (number < 0L || number > 2147483647L || rest.length > 0) {
                    throw IOException("expected an int but was \"$number$rest\"")
                }
                return number.toInt()
            } catch (e: NumberFormatException) {
                // Wraps NumberFormatException from the scan or from readDecimalLong, so callers
                // only need to handle IOException.
                throw IOException(e.message)
            }
        }

        /**
         * Shows a centred, padded column with the title upper-cased, a 12 dp gap, and the
         * description, both centre-aligned.
         */
        @JvmStatic
        fun TitleDescriptionSection(i: Int, composer: Composer, modifier: Modifier, title: String, description: String) {
            val composer1 = composer.startRestartGroup(-1155618090)
            // Bit 32 or 16 records whether title changed, and bit 256 or 128 whether description
            // changed. Bits in i for the modifier slot come from the caller as they are.
            val i1 = i or (if (composer1.changed(title)) 32 else 16) or (if (composer1.changed(description)) 256 else 128)
            // The body is skipped only when the masked bits equal 146, that is 128 plus 16 plus 2:
            // both strings unchanged and the caller's low bits equal to 2. A restart with bit 1
            // set always re-runs the body.
            if ((i1 and 0x93) != 146 || !composer1.skipping) {
                val modifier1 = LayoutUtils.paddingSymmetric(modifier, 6f, 0.0f, 2)
                val x = Alignment.CenterHorizontally
                val ml = ColumnLayout.measurePolicy(Arrangement.Top, x, composer1, 48)
                val hashCode = composer1.compositeKeyHashCode.hashCode()
                val localMap = composer1.currentCompositionLocalMap
                val modifier2 = composer1.materialize(modifier1)
                val b = ComposeUiNode.Constructor
                // A composition always has an applier, so a null one is treated as a broken
                // composer and invalidApplier throws.
                if (composer1.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer1.startReusableNode()
                // On first composition (inserting) a new layout node is created. On later passes
                // the existing node at this slot is reused and only changed properties are
                // written.
                if (composer1.inserting) {
                    composer1.createNode(b)
                } else {
                    composer1.useNode()
                }
                // Updater.set applies each property only when inserting or when the value differs
                // from the one stored for this node.
                Updater<ComposeUiNode>(composer1).set(ml, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer1).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer1).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
                Updater<ComposeUiNode>(composer1).set(modifier2, ComposeUiNode.SetModifier)
                val empty = Modifier
                val modifier3 = empty.fillMaxWidth(1.0f)
                // Locale.ROOT keeps upper-casing independent of the device language, so a title
                // such as "title" becomes "TITLE" in every locale.
                val s = title.uppercase(Locale.ROOT)
                val style = TextStyleValue.copy(TextStyles.label, Fonts.heading, 0L, null, null, 0L, null, null, null, 0, 0L, null, null, 16777214)
                Texts.text(s, modifier3, 0L, 0L, null, TextUnits.pack(1.0f, 4294967296L), TextAlign.Center, 0L, 0, false, 0, 0, null, style,
                    composer1, 48, 0, 129788)
                Spacers.spacer(composer1, empty.height(Dp(12f)))
                // Shifting right by 6 moves description's change bits (256 or 128) into the
                // first-argument slot (4 or 2) that Texts.text expects.
                Texts.text(description, null, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, TextStyles.body, composer1,
                    i1 shr 6 and 0xe, 12582912, 130046)
                // Closes the column node opened above. Every startReusableNode needs exactly one
                // endNode before the group ends.
                composer1.endNode()
            } else {
                composer1.skipToGroupEnd()
            }
            // endRestartGroup returns null when nothing in the body can invalidate it. Otherwise
            // the lambda re-invokes the function with bit 1 set, which stops it from skipping.
            composer1.endRestartGroup()?.updateScope { c, _ ->
                TitleDescriptionSection(i or 1, c, modifier, title, description)
            }
        }

        /**
         * Parses a FLAC SEEKTABLE block into two parallel arrays, sample numbers and stream
         * offsets. It leaves the reader positioned just past the block.
         */
        @JvmStatic
        fun readLongPairs(c02: ByteReader): MetadataBlock {
            // Skips the block-type byte, then reads the 24-bit block length.
            c02.skipBytes(1)
            val size = c02.readUnsignedInt24()
            // end is the absolute position where the block's payload ends. It is measured after
            // the length field, so padding or unread entries can be skipped to it later.
            val end = c02.position.toLong() + size
            // each seek point takes 18 bytes: two longs and a short
            val length = size / 18
            // Example: a 54-byte block holds 54 / 18 = 3 points. Any remainder bytes are never
            // parsed as points and are skipped at the end.
            var longArray2 = LongArray(length)
            var longArray3 = LongArray(length)
            for (i2 in 0 until length) {
                val t = c02.readLong()
                // A sample number of -1 is the FLAC placeholder seek point. Parsing stops there,
                // and both arrays are cut to the points read so far, so if the second of three is
                // a placeholder each array has length 1.
                if (t == -1L) {
                    longArray2 = longArray2.copyOf(i2)
                    longArray3 = longArray3.copyOf(i2)
                    break
                }
                longArray2[i2] = t
                longArray3[i2] = c02.readLong()
                // The 2 bytes skipped are the point's sample count, which is not kept.
                c02.skipBytes(2)
            }
            // Moves to end regardless of how many points were read, covering placeholders and
            // leftover bytes alike.
            c02.skipBytes((end - c02.position).toInt())
            return MetadataBlock(longArray2, longArray3)
        }

        /**
         * Full-screen rewards exchange layout. A box holds the exchange list, a fading overlay,
         * and a status-bar-padded header whose title appears only once the derived scroll flag is
         * true.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun RewardsExchangeScreen(viewModel: ConsolidatedRewardsExchangeViewModel, composer: Composer, i: Int) {
            val composer1 = composer.startRestartGroup(1740798636)
            // Only viewModel is compared. With i = 0 and an unchanged view model, i1 is 2, so (i1
            // and 3) == 2 allows skipping; a restart with i = 1 gives 3 and forces the body to
            // run.
            val i1 = i or (if (composer1.changedInstance(viewModel)) 4 else 2)
            if ((i1 and 3) != 2 || !composer1.skipping) {
                val uiState = StateCollectors.collectAsState(viewModel.uiState.stateFlow as StateFlowSource, composer1)
                val lg = ListStates.remember(composer1)
                val density = composer1.consume(LocalDensity) as DensityScope
                // The derived state is created on first composition only and kept in the slot
                // table afterwards. It therefore stays bound to the lg list state remembered just
                // before it.
                var o = composer1.rememberedValue()
                val emptyValue = Composer.Empty
                if (o === emptyValue) {
                    o = androidx.compose.runtime.derivedStateOf(ListStateDerivation(lg, 2))
                    composer1.updateRememberedValue(o)
                }
                val scrolledState = o as ObservedState
                val views = InsetsRegistry.viewMap
                // Top padding is the status-bar inset, converted to dp through the current
                // density, plus 36, plus the theme's standard spacing. For a 72 px inset at
                // density 3 with standard spacing of 16 dp, this gives 24 + 36 + 16 = 76 dp.
                val f = density.toDp(InsetsHolder.current(composer1).statusBars.insets().top) + 36
                val spacing = AppThemeLocals.spacing
                val f1 = f + (composer1.consume(spacing) as Spacing).dimensions.standard
                val fillMaxSize = SizeModifiers.fillMaxSize
                val policy = BoxLayout.measurePolicy(Alignment.TopStart, false)
                val hashCode = composer1.compositeKeyHashCode.hashCode()
                val localMap = composer1.currentCompositionLocalMap
                val modifier = composer1.materialize(fillMaxSize)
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
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer1).set(policy, setMeasurePolicy)
                val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer1).set(localMap, setLocalMap)
                val integer: Int = hashCode
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                Updater<ComposeUiNode>(composer1).set(integer, setKeyHash)
                // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer1).set(modifier, setModifier)
                val value = uiState.value as RewardsExchangeState
                val d2 = (composer1.consume(spacing) as Spacing).dimensions.standard
                val d3 = (composer1.consume(spacing) as Spacing).dimensions.standard
                val d4 = (composer1.consume(spacing) as Spacing).dimensions.standard
                // The list keeps standard spacing on the start, end and bottom, and uses the
                // larger f1 on top so items start below the floating header.
                val paddingValues = PaddingSpec(d2, f1, d3, d4)
                val z = composer1.changedInstance(viewModel)
                var o1 = composer1.rememberedValue()
                // Each item callback is rebuilt only when the view model instance changes.
                // Otherwise the remembered lambda is reused, so the list sees stable callbacks
                // across recompositions.
                if (z || o1 === emptyValue) {
                    o1 = ExchangeItemAction(viewModel, 0)
                    composer1.updateRememberedValue(o1)
                }
                val function = o1 as Function1<Any?, Unit>
                val z1 = composer1.changedInstance(viewModel)
                var o2 = composer1.rememberedValue()
                if (z1 || o2 === emptyValue) {
                    o2 = ExchangeItemAction(viewModel, 1)
                    composer1.updateRememberedValue(o2)
                }
                LayoutUtils.rewardsExchangeList(value, lg, function, o2 as Function1<Any?, Unit>, fillMaxSize, paddingValues, composer1, 24576)
                // The same scroll flag drives both this fading overlay and the header title below,
                // so they always appear and disappear together.
                AnimatedHelpers.animatedVisibility(scrolledState.value as Boolean, null, Transitions.fadeIn(null, 3), Transitions.fadeOut(null, 3), null,
                    composableLambda(composer1, 1352709770, true, OverlayContent(1)), composer1, 200064, 18)
                // The header column is padded by the status-bar insets and aligned to the top
                // centre of the outer box, and it is drawn over the list.
                val modifier1 = InsetsModifiers.windowInsetsPadding(Modifier.fillMaxWidth(1.0f), InsetsHolder.current(composer1).statusBars)
                val topCenter = Alignment.TopCenter
                val modifier2 = BoxScopeImpl.INSTANCE.align(modifier1, topCenter)
                val ml = ColumnLayout.measurePolicy(Arrangement.Top, Alignment.Start, composer1, 0)
                val hashCode1 = composer1.compositeKeyHashCode.hashCode()
                val localMap2 = composer1.currentCompositionLocalMap
                val modifier3 = composer1.materialize(modifier2)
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
                Updater<ComposeUiNode>(composer1).set(ml, setMeasurePolicy)
                Updater<ComposeUiNode>(composer1).set(localMap2, setLocalMap)
                Updater<ComposeUiNode>(composer1).set(hashCode1, setKeyHash)
                Updater<ComposeUiNode>(composer1).set(modifier3, setModifier)
                val z2 = composer1.changedInstance(viewModel)
                var o3 = composer1.rememberedValue()
                if (z2 || o3 === emptyValue) {
                    o3 = ViewModelCallback(viewModel, 12)
                    composer1.updateRememberedValue(o3)
                }
                // The header gets a remembered back action, the scroll flag for title visibility,
                // the localized title and the count taken from the current UI state.
                SwitchRow(
                    o3 as () -> Unit,
                    scrolledState.value as Boolean,
                    StringResources.get(composer1, R.string.rewards_exchange_title),
                    (uiState.value as RewardsExchangeState).count,
                    composer1,
                    0
                )
                // The first endNode closes the header column and the second closes the outer box,
                // matching the two startReusableNode calls.
                composer1.endNode()
                composer1.endNode()
            } else {
                composer1.skipToGroupEnd()
            }
            composer1.endRestartGroup()?.updateScope { c, _ ->
                RewardsExchangeScreen(viewModel, c, i or 1)
            }
        }

        /**
         * Returns a LocalStateHolder kept by rememberSaveable with a Saver built from the save and
         * restore objects. With no input keys it lives as long as this call site, and it is
         * restored from saved instance state after recreation.
         */
        @JvmStatic
        fun rememberLocalState(composer: Composer): LocalStateHolder {
            composer.startReplaceableGroup(-496803845)
            val state = SaveableStates.rememberSaveable(
                arrayOf<Any?>(),
                androidx.compose.runtime.saveable.Saver(LocalStateSaver.INSTANCE, LocalStateRestorer.INSTANCE),
                StateInitializers.localState,
                composer,
                3072,
                4
            ) as LocalStateHolder
            composer.endReplaceableGroup()
            return state
        }

        /**
         * Wrapper that works out change bits for its two arguments and hands the rendering to
         * StatusBlocks.content.
         */
        @JvmStatic
        fun StatusBlock(clipboardViewModel: ClipboardViewModel, appLifecycleCallbacks: AppLifecycleCallbacks, composer: Composer, i: Int) {
            val composer1 = composer.startRestartGroup(2080741862)
            var i1: Int
            // Arguments are only compared when the caller left their slot bits at 0. If the caller
            // already reported the state, those bits are kept as given.
            if ((i and 6) == 0) {
                i1 = (if (composer1.changedInstance(clipboardViewModel)) 4 else 2) or i
            } else {
                i1 = i
            }
            if ((i and 0x30) == 0) {
                i1 = i1 or (if (composer1.changedInstance(appLifecycleCallbacks)) 32 else 16)
            }
            // Skips only when both slots report unchanged (2 and 16) and the force bit is clear,
            // which gives 18 under the mask.
            if ((i1 and 0x13) != 18 || !composer1.skipping) {
                // The mask 0x7e forwards both argument slots but drops bit 1, so the child decides
                // on skipping by its own flags.
                StatusBlocks.content(clipboardViewModel, appLifecycleCallbacks, composer1, i1 and 0x7e)
            } else {
                composer1.skipToGroupEnd()
            }
            composer1.endRestartGroup()?.updateScope { c, _ ->
                StatusBlock(clipboardViewModel, appLifecycleCallbacks, c, i or 1)
            }
        }

        /**
         * Swaps byte order. For example, 0x12345678 becomes 0x78563412: the low byte moves to the
         * top, the top byte moves down with an unsigned shift so no sign bits spread, and the
         * middle two trade places.
         */
        @JvmStatic
        fun reverseBytes(i: Int): Int {
            return ((i and 0xff) shl 24)
                .or(((0xffffff.inv() and i) ushr 24) or ((0xff0000 and i) ushr 8) or ((0xff00 and i) shl 8))
        }

        /**
         * Saturates instead of wrapping. For example, 3_000_000_000 gives Int.MAX_VALUE, while a
         * plain toInt would give -1_294_967_296.
         */
        @JvmStatic
        fun clampToInt(j: Long): Int {
            return if (j > 2147483647L) {
                Int.MAX_VALUE
            } else if (j < -2147483648L) {
                Int.MIN_VALUE
            } else {
                j.toInt()
            }
        }

        /**
         * Shows the generic error text that matches the card type, centred and styled with the
         * theme's body style in the palette's text color.
         */
        @JvmStatic
        fun OrderHistoryErrorMessage(elemType: PaintElement, type: OrderHistoryCardType, composer: Composer, i: Int) {
            val composer1 = composer.startRestartGroup(1275517258)
            var i1 = i or (if (composer1.changed(elemType)) 4 else 2)
            // The type is compared by ordinal, and only when the caller has not supplied bits 16
            // or 32. OrderHistoryErrorState always supplies them.
            if ((i and 0x30) == 0) {
                i1 = i1 or (if (composer1.changed(type.ordinal)) 32 else 16)
            }
            if ((i1 and 0x13) != 18 || !composer1.skipping) {
                val s: String
                // Each branch runs in its own replace group, so switching the type swaps the
                // text's slot contents cleanly instead of mismatching them.
                when (type) {
                    OrderHistoryCardType.RECENT -> {
                        composer1.startReplaceGroup(1706412195)
                        s = StringResources.get(composer1, R.string.error_recent_orders_generic)
                        composer1.endReplaceGroup()
                    }
                    OrderHistoryCardType.FAVORITE -> {
                        composer1.startReplaceGroup(1706416037)
                        s = StringResources.get(composer1, R.string.error_favorite_orders_generic)
                        composer1.endReplaceGroup()
                    }
                    else -> {
                        // Any card type besides RECENT and FAVORITE throws. The group is ended
                        // first so the composer's group stack stays balanced.
                        composer1.startReplaceGroup(1706409940)
                        composer1.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                }
                val style = (composer1.consume(AppThemeLocals.colorTokens) as ColorTokensHolder).bodyStyle.merge(
                    TextStyleValue(
                        Palette.textColor,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        0L,
                        16777214
                    )
                )
                // Shifting left by 3 moves elemType's bits (4 or 2) into the second-argument slot
                // (32 or 16), where the text takes its modifier.
                Texts.text(s, elemType, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, style, composer1, i1 shl 3 and 0x70, 0,
                    130044)
            } else {
                composer1.skipToGroupEnd()
            }
            composer1.endRestartGroup()?.updateScope { c, _ ->
                OrderHistoryErrorMessage(elemType, type, c, i or 1)
            }
        }

        /**
         * Error panel with a heading, the type-specific message, and a "try again" button that
         * calls onRetry. Everything sits in a centred column over the surface background, padded
         * 24 horizontally and 8 vertically.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun OrderHistoryErrorState(modifier: Modifier, cardType: OrderHistoryCardType, onRetry: () -> Unit, composer: Composer, i: Int) {
            val composer1 = composer.startRestartGroup(-1474604375)
            // The modifier slot is compared like the other arguments.
            val i1 = i or (if (composer1.changed(modifier)) 4 else 2) or (if (composer1.changed(cardType.ordinal)) 32 else 16) or (if (composer1.changedInstance(onRetry)) 256 else 128)
            val modifier1: Modifier
            // As with the title section, 146 under the 0x93 mask means modifier unchanged (2),
            // card type unchanged (16) and onRetry unchanged (128), with no force bit.
            if ((i1 and 0x93) != 146 || !composer1.skipping) {
                val x = Alignment.CenterHorizontally
                val background = SurfaceColors.background
                val shape = UiCommon.rectangleShape
                val empty = Modifier
                val boxModifier = Backgrounds.background(modifier, background, shape)
                val f = 8f
                val modifier2 = LayoutUtils.padding(boxModifier, 24f, f)
                val contentAlign = Arrangement.Top
                val ml = ColumnLayout.measurePolicy(contentAlign, x, composer1, 48)
                val hashCode = composer1.compositeKeyHashCode.hashCode()
                val localMap = composer1.currentCompositionLocalMap
                val modifier4 = composer1.materialize(modifier2)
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
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer1).set(ml, setMeasurePolicy)
                val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer1).set(localMap, setLocalMap)
                val integer: Int = hashCode
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                Updater<ComposeUiNode>(composer1).set(integer, setKeyHash)
                // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer1).set(modifier4, setModifier)
                val modifier5 = empty.fillMaxWidth(1.0f)
                val ml1 = ColumnLayout.measurePolicy(contentAlign, Alignment.Start, composer1, 0)
                val hashCode1 = composer1.compositeKeyHashCode.hashCode()
                val localMap2 = composer1.currentCompositionLocalMap
                val modifier6 = composer1.materialize(modifier5)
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
                Updater<ComposeUiNode>(composer1).set(ml1, setMeasurePolicy)
                Updater<ComposeUiNode>(composer1).set(localMap2, setLocalMap)
                Updater<ComposeUiNode>(composer1).set(hashCode1, setKeyHash)
                Updater<ComposeUiNode>(composer1).set(modifier6, setModifier)
                // Fixed-height spacers are made from padding on an empty modifier, which is why
                // the vertical values sit in the second argument.
                Spacers.spacer(composer1, LayoutUtils.paddingEdges(empty, 0.0f, 47.5f, 0.0f, 0.0f, 13))
                val e = PaintElement(x)
                val s = StringResources.get(composer1, R.string.hmmm)
                val weight = FontWeights.heavy
                val style = (composer1.consume(AppThemeLocals.colorTokens) as ColorTokensHolder).titleStyle.merge(
                    TextStyleValue(
                        Palette.textColor,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        0L,
                        16777214
                    )
                )
                Texts.text(s, e, 0L, 0L, weight, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, style, composer1, 1572864, 0, 129980)
                Spacers.spacer(composer1, LayoutUtils.paddingEdges(empty, 0.0f, f, 0.0f, 0.0f, 13))
                // The mask 0x70 hands on only the card type's bits (16 or 32), which the callee
                // reads for its second parameter. It then never compares the type itself.
                OrderHistoryErrorMessage(PaintElement(x), cardType, composer1, i1 and 0x70)
                Spacers.spacer(composer1, LayoutUtils.paddingEdges(empty, 0.0f, 25f, 0.0f, 0.0f, 13))
                val e1 = PaintElement(x)
                val s1 = StringResources.get(composer1, R.string.try_again)
                val style2 = ButtonStyle.SECONDARY
                val size = ButtonSize.MEDIUM
                // i3 is 1 only when onRetry's slot reads 256, meaning changed. The remembered
                // callback is then rebuilt so the button never calls a stale onRetry.
                val i3 = if ((i1 and 0x380) == 256) 1 else 0
                var o = composer1.rememberedValue()
                if (i3 != 0 || o === Composer.Empty) {
                    o = CallbackAdapter(17, onRetry)
                    composer1.updateRememberedValue(o)
                }
                UiCommon.button(s1, o as () -> Unit, e1, style2, size, false, false, R.drawable.ic_refresh, null, null, null, 0.0f, null,
                    null, null, composer1, 12610560, 0, 32608)
                Spacers.spacer(composer1, LayoutUtils.paddingEdges(empty, 0.0f, 16f, 0.0f, 0.0f, 13))
                // These close the inner full-width column and then the outer centred column.
                composer1.endNode()
                composer1.endNode()
                // Both branches keep the caller's modifier, so the restart lambda reuses the same
                // value whether or not the body ran.
                modifier1 = modifier
            } else {
                composer1.skipToGroupEnd()
                modifier1 = modifier
            }
            composer1.endRestartGroup()?.updateScope { c, _ ->
                OrderHistoryErrorState(modifier1, cardType, onRetry, c, i or 1)
            }
        }

        /**
         * Converts to a primitive int array. An IntArrayView is copied straight from its backing
         * range; any other collection is unboxed element by element.
         */
        @JvmStatic
        fun toIntArray(collection: Collection<*>): IntArray {
            if (collection is IntArrayView) {
                return Arrays.copyOfRange(collection.array, collection.start, collection.end)
            }
            val array = collection.toTypedArray()
            val length = array.size
            val intArray = IntArray(length)
            for (i in 0 until length) {
                val o = array[i]
                // A null element throws NullPointerException at !!, and a non-Number element
                // throws ClassCastException. A Long or Double is truncated by toInt.
                intArray[i] = (o!! as Number).toInt()
            }
            return intArray
        }

        /**
         * Composes only the static health page title. The view model is used just to decide
         * whether the call can be skipped.
         */
        @JvmStatic
        fun HealthScreen(healthViewModel: RewardsHistoryViewModel, composer: Composer, i: Int) {
            val composer1 = composer.startRestartGroup(1740870723)
            val i1 = (if (composer1.changedInstance(healthViewModel)) 4 else 2) or i
            if ((i1 and 3) != 2 || !composer1.skipping) {
                HealthPageTitle(composer1, 0)
            } else {
                composer1.skipToGroupEnd()
            }
            composer1.endRestartGroup()?.updateScope { c, _ ->
                HealthScreen(healthViewModel, c, i or 1)
            }
        }

        /**
         * Looks up the high nibble and then the low nibble in okio's lowercase digit table. For
         * example, byte 0xAF (-81) gives "af": masking with 15 after the shift drops the
         * sign-extended bits.
         */
        @JvmStatic
        fun byteToHex(b: Byte): String {
            val cArr = HEX_DIGIT_CHARS
            return String(charArrayOf(cArr[(b.toInt() shr 4) and 15], cArr[b.toInt() and 15]))
        }

        /**
         * Draws a painter in a clipped layout node. When str is not null, that text is attached as
         * semantics content description. Bits in i1 mark parameters the caller left out: 4 for
         * modifier, 8 for alignment, 16 for content scale, 32 for alpha and 64 for the color
         * filter.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun ContentDescribedBox(
            painter: PainterSource,
            str: String?,
            modifier: Modifier,
            alignment: AlignmentSpec?,
            contentScale: ScaleMode?,
            alpha: Float,
            colorFilter: ColorFilterHolder?,
            composer: Composer,
            i: Int,
            i1: Int
        ) {
            val composer1 = composer.startRestartGroup(1142754848)
            var f = alpha
            var i2: Int
            if ((i and 6) == 0) {
                // The painter is compared by equality, or by instance when bit 8 of i is set.
                // Either result is only computed if the caller left the painter slot at 0.
                i2 = (if (if ((i and 8) == 0) composer1.changed(painter) else composer1.changedInstance(painter)) 4 else 2) or i
            } else {
                i2 = i
            }
            if ((i and 0x30) == 0) {
                i2 = i2 or (if (composer1.changed(str)) 32 else 16)
            }
            val i3 = i1 and 4
            var modifier1: Modifier
            // A defaulted parameter is marked as static (all slot bits set) so it never blocks
            // skipping. Its default value is filled in inside the body below.
            if (i3 != 0) {
                i2 = i2 or 0x180
                modifier1 = modifier
            } else if ((i and 0x180) == 0) {
                modifier1 = modifier
                i2 = i2 or (if (composer1.changed(modifier)) 256 else 128)
            } else {
                modifier1 = modifier
            }
            val i4 = i1 and 8
            var alignment2: AlignmentSpec?
            if (i4 != 0) {
                i2 = i2 or 0xc00
                alignment2 = alignment
            } else if ((i and 0xc00) == 0) {
                alignment2 = alignment
                i2 = i2 or (if (composer1.changed(alignment)) 2048 else 1024)
            } else {
                alignment2 = alignment
            }
            val i5 = i1 and 0x10
            var contentScale2: ScaleMode?
            if (i5 != 0) {
                i2 = i2 or 0x6000
                contentScale2 = contentScale
            } else if ((i and 0x6000) == 0) {
                contentScale2 = contentScale
                i2 = i2 or (if (composer1.changed(contentScale)) 16384 else 8192)
            } else {
                contentScale2 = contentScale
            }
            val i6 = i1 and 0x20
            if (i6 != 0) {
                i2 = i2 or 0x30000
            } else if ((0x30000 and i) == 0) {
                i2 = i2 or (if (composer1.changed(f)) 131072 else 65536)
            }
            val i7 = i1 and 0x40
            var colorFilter2: ColorFilterHolder?
            if (i7 != 0) {
                i2 = i2 or 0x180000
                colorFilter2 = colorFilter
            } else if ((0x180000 and i) == 0) {
                colorFilter2 = colorFilter
                i2 = i2 or (if (composer1.changed(colorFilter)) 1048576 else 524288)
            } else {
                colorFilter2 = colorFilter
            }
            val i8 = 1
            // 599186 is 2 plus the unchanged marks of the six compared slots (16, 128, 1024, 8192,
            // 65536 and 524288). Skipping therefore needs every argument unchanged and no force
            // bit.
            if ((i2 and 0x92493) != 599186 || !composer1.skipping) {
                // The semantics variable starts as the empty Modifier, which also serves as the
                // default for modifier1 when bit 4 of i1 is set.
                var semantics: Modifier = Modifier
                if (i3 != 0) {
                    modifier1 = semantics
                }
                if (i4 != 0) {
                    alignment2 = Alignment.Center
                }
                if (i5 != 0) {
                    contentScale2 = ScaleMode.Fit
                }
                if (i6 != 0) {
                    f = 1.0f
                }
                if (i7 != 0) {
                    colorFilter2 = null
                }
                val emptyValue = Composer.Empty
                // The two branches use different replace-group keys, so switching between having
                // and lacking a description replaces the semantics slot instead of misreading it.
                if (str != null) {
                    composer1.startReplaceGroup(1899222916)
                    // The semantics lambda is rebuilt only when str's slot reads 32 (changed).
                    // Otherwise the remembered one keeps the earlier description.
                    val i9 = if ((i2 and 0x70) != 32) 0 else i8
                    var o = composer1.rememberedValue()
                    if (i9 != 0 || o === emptyValue) {
                        o = ContentDescriptionSemantics(str, 9)
                        composer1.updateRememberedValue(o)
                    }
                    semantics = SemanticsModifiers.semantics(semantics, false, o as Function1<Any?, Unit>)
                    composer1.endReplaceGroup()
                } else {
                    composer1.startReplaceGroup(1899381698)
                    composer1.endReplaceGroup()
                }
                // Order matters: the caller's modifier comes first, then the semantics, then the
                // clip, and the painter element is appended last so it draws inside the clipped
                // bounds.
                val modifier2 = modifierWithStyle(
                    DrawModifiers.clipToBounds(modifier1.then(semantics)),
                    painter,
                    alignment2,
                    contentScale2,
                    f,
                    colorFilter2,
                    2
                )
                // The measure policy never depends on arguments, so it is remembered once on first
                // composition and reused on every later pass.
                var o = composer1.rememberedValue()
                if (o === emptyValue) {
                    o = ImageLayout.measurePolicy
                    composer1.updateRememberedValue(o)
                }
                val policy = o as MeasurePolicy
                val hashCode = composer1.compositeKeyHashCode.hashCode()
                val modifier3 = composer1.materialize(modifier2)
                val localMap = composer1.currentCompositionLocalMap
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
                Updater<ComposeUiNode>(composer1).set(policy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer1).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
                Updater<ComposeUiNode>(composer1).set(modifier3, ComposeUiNode.SetModifier)
                Updater<ComposeUiNode>(composer1).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                composer1.endNode()
            } else {
                composer1.skipToGroupEnd()
            }
            // The restart lambda captures the resolved values but still passes the original i1, so
            // defaulted parameters are resolved the same way on every restart.
            val finalModifier = modifier1
            val finalAlignment = alignment2
            val finalContentScale = contentScale2
            val finalAlpha = f
            val finalColorFilter = colorFilter2
            composer1.endRestartGroup()?.updateScope { c, _ ->
                ContentDescribedBox(painter, str, finalModifier, finalAlignment, finalContentScale, finalAlpha, finalColorFilter, c, i or 1, i1)
            }
        }

        /**
         * Builds all 8 nibbles from the top down and then drops the leading '0' characters. For
         * example, 0x1F gives "1f" and -1 gives "ffffffff".
         */
        @JvmStatic
        fun intToHex(i: Int): String {
            // Zero is handled first because stripping every leading zero would otherwise leave an
            // empty string.
            if (i == 0) {
                return "0"
            }
            val cArr = HEX_DIGIT_CHARS
            val charArray = CharArray(8)
            charArray[0] = cArr[(i shr 28) and 15]
            charArray[1] = cArr[(i shr 24) and 15]
            charArray[2] = cArr[(i shr 20) and 15]
            charArray[3] = cArr[(i shr 16) and 15]
            charArray[4] = cArr[(i shr 12) and 15]
            charArray[5] = cArr[(i shr 8) and 15]
            charArray[6] = cArr[(i shr 4) and 15]
            charArray[7] = cArr[i and 15]
            // With i nonzero, at least one character is not '0', so index stays below 8 and the
            // result is never empty.
            var index: Int = 0
            while (true) {
                if (index >= 8) {
                    break
                }
                if (charArray[index] != '0') {
                    break
                }
                index += 1
            }
            return charArray.concatToString(index)
        }

        /**
         * Shows the fixed text "Health Page" at 24 sp, filling the available size.
         */
        @JvmStatic
        fun HealthPageTitle(composer: Composer, i: Int) {
            val composer1 = composer.startRestartGroup(1347856582)
            // With no parameters, any nonzero flag forces the body to run, including bit 1 passed
            // on restart. Only i == 0 with a skipping composer skips.
            if (i != 0 || !composer1.skipping) {
                val size = TextUnits.sp(24)
                Texts.text("Health Page", SizeModifiers.fillMaxSize, 0L, size, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer1, 24630, 0,
                    262124)
            } else {
                composer1.skipToGroupEnd()
            }
            composer1.endRestartGroup()?.updateScope { c, _ ->
                HealthPageTitle(c, i or 1)
            }
        }

        @JvmStatic
        fun longToHex(i: Int, j: Long): String = HexLongCodec.longToHex(i, j)

        /**
         * Header row. A full-width padded box holds a back button at the centre start that calls
         * function0, and a centred title that fades in only while z is true.
         */
        @JvmStatic
        fun SwitchRow(function0: () -> Unit, z: Boolean, title: String, i: Int, composer: Composer, i1: Int) {
            val composer1 = composer.startRestartGroup(-1244101452)
            val i2 = i1 or (if (composer1.changedInstance(function0)) 4 else 2) or (if (composer1.changed(z)) 32 else 16) or
                (if (composer1.changed(title)) 256 else 128) or (if (composer1.changed(i)) 2048 else 1024)
            // 1170 is 2 plus the unchanged marks 16, 128 and 1024 of z, title and i, and it
            // requires function0's slot to read 2. Any change or the force bit re-runs the body.
            if ((i2 and 0x493) != 1170 || !composer1.skipping) {
                val empty = Modifier
                val modifier = empty.fillMaxWidth(1.0f)
                val spacing = AppThemeLocals.spacing
                val modifier1 = LayoutUtils.padding(
                    modifier,
                    (composer1.consume(spacing) as Spacing).dimensions.standard,
                    (composer1.consume(spacing) as Spacing).dimensions.standard
                )
                val topStart = Alignment.TopStart
                val policy = BoxLayout.measurePolicy(topStart, false)
                val hashCode = composer1.compositeKeyHashCode.hashCode()
                val localMap = composer1.currentCompositionLocalMap
                val modifier2 = composer1.materialize(modifier1)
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
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer1).set(policy, setMeasurePolicy)
                val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer1).set(localMap, setLocalMap)
                val integer: Int = hashCode
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                Updater<ComposeUiNode>(composer1).set(integer, setKeyHash)
                // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer1).set(modifier2, setModifier)
                val centerStart = Alignment.CenterStart
                val boxScope = BoxScopeImpl.INSTANCE
                // Masking with 0xe keeps only function0's slot bits, which are also the back
                // button's first slot.
                AnimatedHelpers.backButton(function0, boxScope.align(empty, centerStart), 0L, 0L, 0L, 0.0f, 0.0f, 0.0f, 0.0f, composer1, i2 and 0xe)
                val modifier3 = boxScope.align(empty, Alignment.Center)
                val policy1 = BoxLayout.measurePolicy(topStart, false)
                val hashCode1 = composer1.compositeKeyHashCode.hashCode()
                val localMap2 = composer1.currentCompositionLocalMap
                val modifier4 = composer1.materialize(modifier3)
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
                Updater<ComposeUiNode>(composer1).set(policy1, setMeasurePolicy)
                Updater<ComposeUiNode>(composer1).set(localMap2, setLocalMap)
                Updater<ComposeUiNode>(composer1).set(hashCode1, setKeyHash)
                Updater<ComposeUiNode>(composer1).set(modifier4, setModifier)
                // Shifting right by 3 moves z's bits (32 or 16) into the first slot (4 or 2) for
                // the visibility flag, and the fixed bits are ORed on top.
                AnimatedHelpers.animatedVisibility(z, null, Transitions.fadeIn(null, 3), Transitions.fadeOut(null, 3), null,
                    composableLambda(composer1, 1609346840, true, ToolbarTitleContent(title, i, 0)), composer1, i2 shr 3 and 0xe or 0x30d80,
                    18)
                composer1.endNode()
                composer1.endNode()
            } else {
                composer1.skipToGroupEnd()
            }
            composer1.endRestartGroup()?.updateScope { c, _ ->
                SwitchRow(function0, z, title, i, c, i1 or 1)
            }
        }

        /**
         * Accepts only values that survive a round trip through Int. For example, "2147483648"
         * parses as a Long but gives null, while "-2147483648" is kept.
         */
        @JvmStatic
        fun parseIntOrNull(s: String): Int? {
            val u = parseLongOrNull(s)
            return if (u != null && u == u.toInt().toLong()) u.toInt() else null
        }

        // accumulates negatively so that Long.MIN_VALUE can be represented
        private fun parseLongOrNull(str: String): Long? {
            // An empty string, or a lone "-", has no digits and gives null.
            if (str.isEmpty()) {
                return null
            }
            var i = 0
            if (str[0] == '-') {
                i = 1
            }
            if (i == str.length) {
                return null
            }
            var index = i + 1
            val first = str[i]
            // Character.digit with radix 36 also accepts letters and returns 10 to 35 for them.
            // Those values are rejected below, just like non-ASCII characters, which are mapped to
            // -1 before the lookup.
            val b: Byte = if (first < '\u0080') Character.digit(first, 36).toByte() else -1
            if (b < 0 || b >= 10) {
                return null
            }
            // Accumulating as a negative value lets Long.MIN_VALUE be reached, since its magnitude
            // is one more than Long.MAX_VALUE. For example, "-42" runs -4, then -40 - 2 = -42.
            var j = -b.toLong()
            val radix = 10L
            val limit = Long.MIN_VALUE / radix
            while (index < str.length) {
                val next = index + 1
                val it = str[index]
                val value: Byte = if (it < '\u0080') Character.digit(it, 36).toByte() else -1
                // If j is already below MIN_VALUE / 10, multiplying by 10 would overflow, so the
                // parse stops with null before multiplying.
                if (value < 0 || value >= 10 || j < limit) {
                    return null
                }
                val j3 = j * radix
                val digit = value.toLong()
                // Checks that subtracting the digit stays at or above Long.MIN_VALUE. This is
                // written as j3 < digit + MIN_VALUE so the check itself cannot overflow.
                if (j3 < digit + Long.MIN_VALUE) {
                    return null
                }
                j = j3 - digit
                index = next
            }
            if (i != 0) {
                return j
            }
            // Positive input is negated at the end. A magnitude of exactly MIN_VALUE, as in
            // "9223372036854775808", has no positive Long and gives null.
            return if (j == Long.MIN_VALUE) null else -j
        }

        /**
         * Returns a remembered AnimationProgress and keeps it moving from a launched
         * AnimationLoop. The loop restarts whenever its keys change: the holder o, the fixed true
         * flag, the speed derived from system settings, or the iteration count d.
         */
        @JvmStatic
        fun rememberRepeatableAnimation(o: ComposeStateHolder?, z: Boolean, d: Int, composer: Composer, i: Int): AnimationProgress {
            composer.startReplaceableGroup(683659508)
            val valueOf: Boolean = true
            val n = CancellationBehavior.Immediately
            // A count of zero or less fails before any group is opened, so the composer's group
            // stack is never left unbalanced.
            if (d <= 0) {
                throw IllegalArgumentException("Iterations must be a positive number ($d).")
            }
            if (1.0f.isInfinite() || 1.0f.isNaN()) {
                val s = StringBuilder("Speed must be a finite number. It is ").append(1.0f).append(".").toString()
                throw IllegalArgumentException(s)
            }
            composer.startReplaceableGroup(2024497114)
            composer.startReplaceableGroup(-610207850)
            // Created on first composition only, so the same progress object is returned on every
            // recomposition.
            var o1 = composer.rememberedValue()
            val emptyValue = Composer.Empty
            if (o1 === emptyValue) {
                o1 = AnimationProgress()
                composer.updateRememberedValue(o1)
            }
            val progress = o1 as AnimationProgress
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-180606964)
            // A mutable state starting as true, kept between compositions and passed into the
            // animation loop.
            var o2 = composer.rememberedValue()
            if (o2 === emptyValue) {
                o2 = androidx.compose.runtime.mutableStateOf(valueOf)
                composer.updateRememberedValue(o2)
            }
            val state = o2 as MutableFlag
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-180606834)
            // These keys decide when the launched effect restarts. Index 2 is always null, so only
            // o, f and d can change between compositions.
            val keys = arrayOfNulls<Any>(5)
            keys[0] = o
            keys[1] = valueOf
            keys[2] = null
            val context = composer.consume(AndroidLocals.context) as Context
            val identity: Matrix = MatrixCache.identity
            // The speed factor is the reciprocal of the system animator duration scale, which
            // defaults to 1 when the setting is absent. A scale of 0.5 gives 2, and a scale of 0
            // gives Float Infinity.
            val f = 1.0f / Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f)
            composer.endReplaceableGroup()
            keys[3] = f
            keys[4] = d
            // The effect is keyed on the array, so an unchanged set of keys keeps the running loop
            // and any changed key cancels it and starts a new one.
            Effects.launchedEffect(keys, AnimationLoop(true, z, progress, o, d, f, n, state, null), composer)
            composer.endReplaceableGroup()
            return progress
        }

        /**
         * Collects the field names listed in every Vary header into one set. Names are compared
         * case-insensitively, so "Accept-Encoding" and "accept-encoding" count once.
         */
        @JvmStatic
        fun parseVaryHeaders(headers: Headers): Set<String> {
            val size = headers.size
            // The set is created lazily. A response without Vary headers returns the shared empty
            // set and allocates nothing.
            var set: MutableSet<String>? = null
            var size2 = 0
            while (size2 < size) {
                val next = size2 + 1
                if ("Vary".equals(headers.name(size2), ignoreCase = true)) {
                    val value = headers.value(size2)
                    if (set == null) {
                        val comparator: Comparator<String> = String.CASE_INSENSITIVE_ORDER
                        set = TreeSet(comparator)
                    }
                    // Each header value may list several fields. "Accept, Cookie" adds "Accept"
                    // and "Cookie" after trimming the spaces.
                    for (varyField in value.split(',')) {
                        set.add(varyField.trim())
                    }
                }
                size2 = next
            }
            return set ?: emptySet()
        }

        /**
         * Compares i3 bytes starting at i in bArr and at i2 in bArr2. A count of zero or less
         * returns true, and indices past either array's end throw ArrayIndexOutOfBoundsException.
         */
        @JvmStatic
        fun rangeEquals(bArr: ByteArray, i: Int, bArr2: ByteArray, i2: Int, i3: Int): Boolean {
            for (i4 in 0 until i3) {
                if (bArr.get(i + i4) != bArr2.get(i2 + i4)) {
                    return false
                }
            }
            return true
        }

        /**
         * Returns the shared immutable empty list when there are no values. Otherwise it returns
         * an IntArrayView spanning the whole array, which toIntArray can later copy directly.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun asIntList(vararg integerArr: Int): List<Int> {
            return if (integerArr.size == 0) {
                Collections.EMPTY_LIST as List<Int>
            } else IntArrayView(0, integerArr.size, integerArr)
        }

        @JvmStatic
        fun withOffset(modifier: Modifier, f: Float): Modifier {
            return modifier.then(FloatModifierElement(f))
        }

        /**
         * Throws unless the range [offset, offset + byteCount) lies within size.
         */
        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // ORing the two values has the sign bit set if either is negative. Writing size -
            // offset < byteCount avoids overflowing offset + byteCount. For example, size 10,
            // offset 4 and byteCount 7 fails because 6 < 7.
            if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException(
                    TextConcat.builder("size=", " offset=", size).append(offset).append(" byteCount=").append(byteCount).toString()
                )
            }
        }

        @JvmStatic
        fun isOutOfRange(cls: Class<*>, number: Number): Boolean = MapDataReader.isOutOfRange(cls, number)

        /**
         * i keeps only the low 32 bits of j, so the round trip i.toLong() == j is true exactly
         * when j fits in an Int. That result is what goes to Checks.checkArgument.
         */
        @JvmStatic
        fun toIntChecked(j: Long): Int {
            val i = j.toInt()
            Checks.checkArgument("Out of range: %s", j, i.toLong() == j)
            return i
        }

        /**
         * Installs a custom view in the dialog's content layout, either from a layout resource or
         * from a given view.
         */
        @JvmStatic
        fun setCustomView(dialog: CustomDialog, num: Int?, view: View?, i: Int) {
            // Bit 1 of i drops num and bit 2 drops view. At least one must remain, or the call
            // fails at once.
            val resourceId = if ((i and 1) != 0) null else num
            var literal = if ((i and 2) != 0) null else view
            // z is true unless bit 8 is set, and it is stored as the no-vertical-padding flag in
            // the dialog config.
            val z = (i and 8) == 0
            if (resourceId == null && literal == null) {
                throw IllegalArgumentException("customView: You must specify a resource ID or literal value")
            }
            dialog.config.put("md.custom_view_no_vertical_padding", z)
            val contentLayout: DialogContentLayout = dialog.view.contentLayout
            // Only one custom view per dialog is allowed, so a second call throws
            // IllegalStateException.
            if (contentLayout.customView != null) {
                throw IllegalStateException("Custom view already set.")
            }
            // A view that is still attached elsewhere is detached first, because a View can have
            // only one parent and addView would otherwise throw.
            if (literal != null && literal.parent != null) {
                val parent: ViewParent? = literal.parent
                val layout = parent as? ViewGroup
                layout?.removeView(literal)
            }
            if (literal == null) {
                // attachToRoot is false so the parent's layout params apply while the view is
                // added by the explicit addView below.
                literal = LayoutInflater.from(contentLayout.context).inflate(resourceId!!, contentLayout, false)
            }
            contentLayout.customView = literal
            contentLayout.addView(literal)
            contentLayout.customView!!
        }

        /**
         * Decodes the first i bytes of bArr, optionally downsampled so the larger side stays at or
         * below i2 (-1 means no limit). The bitmap is then rotated to match the EXIF orientation.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun decodeBitmapWithOrientation(i: Int, i2: Int, bArr: ByteArray): Bitmap {
            var i3 = 0
            val r1: BitmapFactory.Options?
            if (i2 != -1) {
                // The first pass decodes only the bounds, which fills outWidth and outHeight
                // without allocating pixels.
                r1 = BitmapFactory.Options()
                r1.inJustDecodeBounds = true
                BitmapFactory.decodeByteArray(bArr, 0, i, r1)
                var max = Math.max(r1.outWidth, r1.outHeight)
                r1.inJustDecodeBounds = false
                r1.inSampleSize = 1
                // Doubles the sample size until the halved side fits. For example, 4000 x 3000
                // with a limit of 1000 goes 4000, 2000, 1000, so the sample size is 4 and the
                // decode comes out near 1000 x 750.
                while (max > i2) {
                    r1.inSampleSize *= 2
                    max /= 2
                }
            } else {
                r1 = null
            }
            val decodeByteArray = BitmapFactory.decodeByteArray(bArr, 0, i, r1)
            if (r1 != null) {
                // The sample size is reset after decoding so the options object does not carry the
                // downsampling any further.
                r1.inSampleSize = 1
            }
            // BitmapFactory returns null for data it cannot decode, and that null becomes an
            // IllegalStateException here.
            if (decodeByteArray == null) {
                throw ExceptionFactory.withMessage(IllegalStateException(), "Could not decode image data")
            }
            // EXIF is read from a fresh stream over the same bytes, and that stream is closed by
            // use.
            val exif = ByteArrayInputStream(bArr).use { inputStream -> ExifData(inputStream) }
            // Orientation values pair by rotation: 3 and 4 give 180 degrees, 5 and 8 give 270, and
            // 6 and 7 give 90. The matrix holds only a rotation.
            when (exif.orientation()) {
                3, 4 -> i3 = 180
                5, 8 -> i3 = 270
                6, 7 -> i3 = 90
                else -> {
                }
            }
            // Unrotated images return the decoded bitmap itself, without creating a second bitmap.
            if (i3 != 0) {
                val matrix = Matrix()
                matrix.postRotate(i3.toFloat())
                return Bitmap.createBitmap(decodeByteArray, 0, 0, decodeByteArray.width, decodeByteArray.height, matrix, false)
            }
            return decodeByteArray
        }

        /**
         * Parses pairs of hex digits, in either case, into bytes. For example, "0aFF" gives [10,
         * -1], and an empty string gives an empty array.
         */
        @JvmStatic
        fun hexToBytes(str: String): ByteArray {
            // An odd length can't form whole bytes, so it is rejected before any parsing.
            if (str.length % 2 != 0) {
                throw IllegalArgumentException("Expected a string of even length")
            }
            val bArr = ByteArray(str.length / 2)
            for (i in bArr.indices) {
                val i2 = i * 2
                val digit = Character.digit(str.get(i2), 16)
                val digit1 = Character.digit(str.get(i2 + 1), 16)
                if (digit == -1 || digit1 == -1) {
                    throw IllegalArgumentException("input is not hexadecimal")
                }
                // The high digit is multiplied by 16, so "ff" gives 255, which toByte turns into
                // -1.
                bArr[i] = (digit * 16 + digit1).toByte()
            }
            return bArr
        }

        /**
         * A BitmapDrawable returns its own bitmap. Any other drawable is drawn once into a new
         * ARGB_8888 bitmap at its intrinsic size.
         */
        @JvmStatic
        fun drawableToBitmap(drawable: Drawable): Bitmap {
            if (drawable is BitmapDrawable) {
                return drawable.getBitmap()
            }
            // A drawable with no intrinsic size reports -1, and createBitmap throws
            // IllegalArgumentException for sizes of zero or less.
            val createBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(createBitmap)
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight())
            drawable.draw(canvas)
            return createBitmap
        }

        /**
         * Lowercase hex, two characters per byte. Masking with 255 treats bytes as unsigned, so
         * [0x0A, -1] gives "0aff".
         */
        @JvmStatic
        fun bytesToHex(bArr: ByteArray): String {
            val sb = StringBuilder(bArr.size * 2)
            for (b in bArr) {
                val i = b.toInt() and 255
                sb.append("0123456789abcdef"[i / 16])
                sb.append("0123456789abcdef"[i % 16])
            }
            return sb.toString()
        }

        @JvmStatic
        fun writeHexLong(j: Long, bArr: ByteArray, i: Int, i2: Int) = HexLongCodec.writeHexLong(j, bArr, i, i2)

        /**
         * Big-endian assembly: (0x12, 0x34, 0x56, 0x78) gives 0x12345678. The lower three bytes
         * are masked so their sign extension cannot set higher bits. The first byte needs no mask
         * because shifting it by 24 pushes the extension out.
         */
        @JvmStatic
        fun bytesToInt(b: Byte, b2: Byte, b3: Byte, b4: Byte): Int {
            return (b.toInt() shl 24)
                .or(((b2.toInt() and 255) shl 16))
                .or(((b3.toInt() and 255) shl 8))
                .or((b4.toInt() and 255))
        }

        /**
         * Builds CellularDetails from the "technology" and "carrier_name" members. A null returned
         * by get passes through as a null field.
         */
        @JvmStatic
        fun readCellularDetails(b: JsonTree): CellularDetails {
            try {
                val u = b.get("technology")
                val str: String? = u?.asString()
                val u2 = b.get("carrier_name")
                val str2: String? = u2?.asString()
                return CellularDetails(str, str2)
            } catch (e: IllegalStateException) {
                throw JsonFormatException("Unable to parse json into type Cellular", e)
            } catch (e: NumberFormatException) {
                throw JsonFormatException("Unable to parse json into type Cellular", e)
            } catch (e: NullPointerException) {
                throw JsonFormatException("Unable to parse json into type Cellular", e)
            }
        }

        /**
         * Reads the same two members as readCellularDetails, with the same error wrapping, but
         * returns a CellularInfo instead.
         */
        @JvmStatic
        fun fromJson(b: JsonTree): CellularInfo {
            try {
                val u = b.get("technology")
                val str: String? = u?.asString()
                val u2 = b.get("carrier_name")
                val str2: String? = u2?.asString()
                return CellularInfo(str, str2)
            } catch (e: IllegalStateException) {
                throw JsonFormatException("Unable to parse json into type Cellular", e)
            } catch (e: NumberFormatException) {
                throw JsonFormatException(
                    "Unable to parse json into type Cellular",
                    e
                )
            } catch (e: NullPointerException) {
                throw JsonFormatException(
                    "Unable to parse json into type Cellular",
                    e
                )
            }
        }
    }
}
