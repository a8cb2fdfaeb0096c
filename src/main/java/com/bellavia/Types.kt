/*
 * Holds top-level helpers for menu items and for several supporting libraries. The menu helpers
 * never change their argument: each builds a new MenuItem through copy, setting option selection,
 * quantity or selectionType. Many of them go through hasQuantity and quantityOf, where drinks and
 * sides use a numeric quantity while fillings and content items count as quantity one whenever
 * their selectionType is not UNSELECTED. The label helpers turn items into StringResourceHolder
 * text for prices, calories, portions and option rows. The other functions cover Gson parsers that
 * rethrow field errors as JsonParseException, binary searches over layout items, reflection type
 * utilities, a Poly1305 tag, HTTP status-line parsing and RecyclerView scrollbar math. The Compose
 * functions drive the Composer directly: each opens a restart group, builds dirty bits, emits
 * nodes or skips, and then stores a restarter on the returned scope.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.runtime.ProvidedValue as LocalValueBinding
import androidx.compose.ui.text.TextStyle as TextStyleSpec
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalTextInputService
import com.datadog.android.api.InternalLogger
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.MutableLiveData as ObservableValue
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.Updater
import android.content.Context
import android.content.res.Resources
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.util.Xml
import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.fullstory.FS
import java.lang.ref.WeakReference
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.net.ProtocolException
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.Executor
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import org.json.JSONArray
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException
import kotlinx.coroutines.flow.merge
import com.datadog.android.api.InternalLogger.Target as LogTarget
import com.datadog.android.api.InternalLogger.Level as LogLevel3
import androidx.compose.ui.graphics.Color as ColorValue
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

// --- extractIndex ---
fun extractIndex(index: Int, paragraphs: List<DrawableItem>): Int {
    // Binary search for the paragraph whose half-open range [startIndex, endIndex) contains index.
    // Paragraphs must be sorted, non-overlapping and non-empty as a list, because last() is read
    // before anything else. For example, ranges [0,5), [5,9) and [9,14) with index 7 return 1.
    val lastEnd = paragraphs.last().endIndex
    // An index past the final paragraph's end is reported through ErrorLogger.fail before the
    // search runs.
    if (index > paragraphs.last().endIndex) {
        ErrorLogger.fail("Index $index should be less or equal than last line's end $lastEnd")
    }
    var low = 0
    var high = paragraphs.size - 1
    var result: Int
    // low and high bound the positions that are still possible. When they cross, result holds the
    // insertion encoding -(low + 1), the same form the standard binary search helpers use.
    while (true) {
        if (low > high) {
            result = -(low + 1)
            break
        }
        // ushr(1) halves the sum as an unsigned value, so the midpoint stays non-negative even if
        // low + high overflows Int.
        result = (low + high).ushr(1)
        val item = paragraphs[result]
        // cmp is 1 when the paragraph starts after index, so the search moves left. It is -1 when
        // the paragraph ends at or before index, so the search moves right. It is 0 when the
        // paragraph contains index.
        val cmp = if (item.startIndex > index) 1 else if (item.endIndex <= index) -1 else 0
        if (cmp < 0) {
            low = result + 1
            continue
        }
        // Reached only for cmp of 0 or 1: 0 ends the loop with result on the hit, and 1 narrows
        // the search to the left half.
        if (cmp <= 0) {
            break
        }
        high = result - 1
    }
    // A negative insertion value fails this test. An index that lies in no paragraph's range
    // therefore reaches the fail call below, and its debug text lists every range.
    if (result >= 0 && result < paragraphs.size) {
        return result
    }
    ErrorLogger.fail(
        "Found paragraph index $result should be in range [0, ${paragraphs.size}).\nDebug info: index=$index, paragraphs=[" +
            paragraphs.joinToString { "[${it.startIndex}, ${it.endIndex})" } + "]"
    )
    return result
}

// --- toActionType ---
fun toActionType(value: InteractionKind): ActionType {
    // Maps each InteractionKind one-to-one onto the ActionType of the same name. The when is
    // exhaustive, so a new kind will not compile until it is mapped here.
    return when (value) {
        InteractionKind.TAP -> ActionType.TAP
        InteractionKind.SCROLL -> ActionType.SCROLL
        InteractionKind.SWIPE -> ActionType.SWIPE
        InteractionKind.CLICK -> ActionType.CLICK
        InteractionKind.BACK -> ActionType.BACK
        InteractionKind.CUSTOM -> ActionType.CUSTOM
    }
}

// --- findRangeIndex ---
fun findRangeIndex(position: Int, ranges: List<DrawableItem>): Int {
    // Same binary search as extractIndex, keyed on line indices: finds the item whose
    // [startLineIndex, endLineIndex) contains position. With no match it returns -(insertion point
    // + 1); for example, ranges [0,3) and [3,6) with position 7 give -3. It reports nothing on a
    // miss, so callers must handle negative results.
    var low = 0
    var high = ranges.size - 1
    while (low <= high) {
        val mid = (low + high).ushr(1)
        val range = ranges[mid]
        // Mirrors extractIndex: 1 means the range lies entirely after position, and -1 means it
        // ends at or before it.
        val cmp = if (range.startLineIndex > position) 1 else if (range.endLineIndex <= position) -1 else 0
        if (cmp < 0) {
            low = mid + 1
        } else if (cmp <= 0) {
            return mid
        } else {
            high = mid - 1
        }
    }
    return -(low + 1)
}

// --- buildOptionRows ---
fun buildOptionRows(options: List<MenuItemOption>, isPaid: Boolean, appCountry: Country): ArrayList<OptionRow> {
    // 1. Filter out hidden options
    val visibleOptions = options.filter { !it.isHidden }

    // 2. Map to option rows
    return visibleOptions.mapTo(ArrayList(visibleOptions.size)) { option ->
        val optionId = option.id
        // Builds one OptionRow per visible option, keeping their order; only the label is
        // computed. For example, a SINGLE option titled "Rice" priced 1.5 gets a two-line holder
        // of "RICE" and the formatted price. An untitled DOUBLE option priced 0 gets the no-price
        // double resource.
        val optionType = option.selectionType
        // isPaid switches every option to its deliveryPrice. The same chosen value drives both the
        // formatting and the has-price checks below.
        val priceValue = if (isPaid) option.deliveryPrice else option.price
        var formattedPrice: String? = NumberFormatUtils.formatPrice(priceValue, appCountry)
        // The negated comparison clears the text for zero, negative and NaN prices alike, so only
        // a strictly positive price is shown.
        if (!(priceValue > 0.0)) {
            formattedPrice = null
        }

        // Title is upper-cased unless the option is a paid one
        val rawTitle = option.label
        // Locale.ROOT keeps upper-casing independent of the device locale. A null label stays null
        // and sends the option to the type-based labels further down.
        val title = if (optionType != SelectionType.PAID && rawTitle != null) {
            rawTitle.uppercase(Locale.ROOT)
        } else {
            rawTitle
        }

        // 3. Selection type label holder
        val labelHolder: StringResourceHolder? = if (title != null) {
            // Repeats the strictly-positive test above, so formattedPrice is set whenever the
            // two-line resource is chosen.
            val hasPrice = priceValue > 0.0
            if (hasPrice) {
                // two lines: title + price
                StringResourceHolder(R.string.customization_two_lines, listOf(title, formattedPrice))
            } else {
                StringResourceHolder(title)
            }
        } else {
            // Title is null -- derive label from selection type
            val args = listOfNotNull(formattedPrice)
            when (optionType) {
                SelectionType.SINGLE -> StringResourceHolder(R.string.menu_builder_selection_normal)
                SelectionType.DOUBLE -> {
                    if (args.isNotEmpty()) {
                        StringResourceHolder(R.string.menu_builder_selection_double, args)
                    } else {
                        StringResourceHolder(R.string.menu_builder_selection_double_no_price)
                    }
                }
                SelectionType.EXTRA, SelectionType.PAID -> StringResourceHolder(R.string.menu_builder_selection_extra)
                SelectionType.SIDE -> StringResourceHolder(R.string.menu_builder_selection_side)
                SelectionType.LIGHT -> StringResourceHolder(R.string.menu_builder_selection_light)
                // These selection types have no label of their own and yield null, which becomes
                // an empty text holder below.
                SelectionType.SPLIT, SelectionType.SINGLE_1X, SelectionType.QUANTITY, SelectionType.UNSELECTED -> null
            }
        }

        // Selection types without a label fall back to an empty string
        val finalLabel = labelHolder ?: StringResourceHolder("")

        // The option id and its selected and enabled flags pass through unchanged.
        OptionRow(optionId, finalLabel, option.isSelected, option.isEnabled)
    }
}

// --- findIndexByOffset ---
fun findIndexByOffset(paragraphs: ArrayList<DrawableItem>, position: Float): Int {
    // Finds the item whose vertical band [top, bottom) contains position. Positions at or below 0
    // clamp to index 0, and positions at or past the last bottom clamp to the last index. A
    // position that falls in a gap between bands returns -(insertion point + 1). The list must be
    // non-empty and sorted by top.
    if (position <= 0.0f) return 0
    if (position >= paragraphs.last().bottom) return paragraphs.lastIndex

    var low = 0
    var high = paragraphs.size - 1
    while (low <= high) {
        val mid = (low + high).ushr(1)
        val item = paragraphs[mid]
        // For bands [0,20) and [20,45) with position 30, the first band gives -1 (search right)
        // and the second gives 0, so the result is 1.
        val cmp = if (item.top > position) 1 else if (item.bottom <= position) -1 else 0
        if (cmp < 0) {
            low = mid + 1
        } else if (cmp <= 0) {
            return mid
        } else {
            high = mid - 1
        }
    }
    return -(low + 1)
}

// --- resetItems ---
fun resetItems(options: List<MenuItemOption>, clearSelection: Boolean): List<MenuItemOption> {
    // With clearSelection set, returns new copies with isSelected false for every option; for
    // example, three options with one selected come back with none selected. With false, the same
    // list instance is returned as is.
    if (clearSelection) {
        return options.map { it.copy(isSelected = false) }
    }
    return options
}

// --- forEachLineInRange ---
fun forEachLineInRange(paragraphs: ArrayList<DrawableItem>, range: Long, action: (DrawableItem) -> Unit) {
    // Runs action on each non-empty paragraph overlapping the packed range, from the paragraph
    // that contains its start up to the first paragraph starting at or after its end. For example,
    // paragraphs [0,4), [4,4) and [4,10) with range 2..6 call action on the first and third; the
    // empty one in the middle is skipped. The start lookup goes through extractIndex, so a start
    // beyond the last paragraph is reported there.
    var i = extractIndex(PackedRange.start(range), paragraphs)
    val size = paragraphs.size
    while (i < size) {
        val item = paragraphs[i]
        // The end is exclusive: a paragraph starting exactly at the range end is not visited.
        if (item.startIndex >= PackedRange.end(range)) break
        if (item.startIndex != item.endIndex) {
            action(item)
        }
        i++
    }
}

// --- normalizeSelection ---
fun normalizeSelection(item: MenuItem): MenuItem {
    // Toggles an item between chosen and not chosen, depending on its kind. Drinks and sides are
    // only raised from quantity 0 through maxQuantity. A drink with no quantity but a
    // defaultSelection also gets the option with its own id selected. Fillings and content items
    // flip between UNSELECTED and SINGLE. Kinds are tested in this order, so an item matching
    // several checks takes the first branch.
    if (item is DrinkMenuItem) {
        // hasQuantity is read on the original item, before maxQuantity raises the quantity.
        if (!hasQuantity(item) && item.defaultSelection != null) {
            return selectTarget(maxQuantity(item), item.id)
        }
        return maxQuantity(item)
    }
    if (item is OrderSide) return maxQuantity(item)
    if (item is FillingItem) {
        // A FillingItem loses every option selection in both toggle directions.
        val newType = if (item.selectionType == SelectionType.UNSELECTED) SelectionType.SINGLE else SelectionType.UNSELECTED
        val resetOptions = resetItems(item.options, true)
        return item.copy(options = resetOptions, selectionType = newType)
    }
    var result = item
    if (item is ContentMenuItem) {
        val newType = if (item.selectionType == SelectionType.UNSELECTED) SelectionType.SINGLE else SelectionType.UNSELECTED
        // A ContentMenuItem clears its options only when it becomes UNSELECTED. Turning it on
        // keeps the existing option choices.
        val resetOptions = resetItems(item.options, newType == SelectionType.UNSELECTED)
        result = item.copy(options = resetOptions, selectionType = newType)
    }
    return result
}

// --- buildRegistration ---
fun buildRegistration(callback: String, engine: ConfigCallbackDispatcher): ComponentDescriptor {
    // Builds a component descriptor keyed on the logger class that declares a required Context
    // dependency. Instances come from a ClickHandler2 factory that carries the callback name and
    // the dispatcher. kind and factory are set on the builder before build() reads them.
    val builder = ComponentDescriptor.builder(AdobeLogger::class.java)
    builder.kind = 1
    builder.add(ComponentDependency.required(Context::class.java))
    builder.factory = ClickHandler2(12, callback, engine)
    return builder.build()
}

// --- parseSourceOrNull ---
fun ReadableSource.Companion.parseSourceOrNull(
    source: String,
    internalLogger: InternalLogger
): ReadableSource? {
    // Parses a ReadableSource from JSON text and returns null instead of throwing when fromJson
    // raises NoSuchElementException. That failure is logged at ERROR level to the USER target,
    // together with the raw source. Any other exception reaches the caller.
    return try {
        ReadableSource.fromJson(source)
    } catch (e: NoSuchElementException) {
        internalLogger.log(LogLevel3.ERROR, LogTarget.USER, LogMessageProvider(source, 2), e)
        null
    }
}

// --- parseConfiguration ---
fun parseConfiguration(jsonObject: JsonObject): Configuration {
    // session_sample_rate is required: when it is absent, the !! raises NullPointerException,
    // which is rethrown below. The replay and profiling rates are optional and become null when
    // missing. For example, {"session_sample_rate": 100} gives Configuration(100, null, null).
    return try {
        val session_sample_rate = jsonObject["session_sample_rate"]!!.asNumber
        val session_replay_sample_rate = jsonObject["session_replay_sample_rate"]?.asNumber
        val profiling_sample_rate = jsonObject["profiling_sample_rate"]?.asNumber
        Configuration(session_sample_rate, session_replay_sample_rate, profiling_sample_rate)
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Configuration", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type Configuration", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type Configuration", e)
    }
}

// --- cloneWithoutFlags ---
fun cloneWithoutFlags(item: MenuItem): MenuItem {
    // Fully resets an item: every option is deselected. Drinks and sides also get quantity 0.0,
    // and fillings and content items get UNSELECTED. quantityOf reads exactly these fields, so
    // hasQuantity is false for every result of the four handled kinds. Other kinds come back
    // unchanged.
    if (item is DrinkMenuItem) {
        val cleaned = item.options.map { it.copy(isSelected = false) }
        return item.copy(options = cleaned, quantity = 0.0)
    }
    if (item is OrderSide) {
        val cleaned = item.options.map { it.copy(isSelected = false) }
        return item.copy(options = cleaned, quantity = 0.0)
    }
    if (item is FillingItem) {
        val cleaned = item.options.map { it.copy(isSelected = false) }
        return item.copy(options = cleaned, selectionType = SelectionType.UNSELECTED)
    }
    if (item is ContentMenuItem) {
        val cleaned = item.options.map { it.copy(isSelected = false) }
        return item.copy(options = cleaned, selectionType = SelectionType.UNSELECTED)
    }
    return item
}

// --- copyItemsWithoutFlags ---
fun copyItemsWithoutFlags(item: MenuItem): MenuItem {
    // Deselects every option but keeps quantity and selectionType. This differs from
    // cloneWithoutFlags, which also resets those. The deselected copies are built for any item but
    // are used only for the four known kinds; any other item is returned as given.
    val rawItems = item.options
    val itemCopies = rawItems.map { it.copy(isSelected = false) }

    return if (item is FillingItem) {
        item.copy(options = itemCopies)
    } else if (item is ContentMenuItem) {
        item.copy(options = itemCopies)
    } else if (item is DrinkMenuItem) {
        item.copy(options = itemCopies)
    } else if (item is OrderSide) {
        item.copy(options = itemCopies)
    } else {
        item
    }
}

// --- parseDisplay ---
fun parseDisplay(jsonObject: JsonObject): Display {
    // The viewport is parsed only when its key is present, so a missing one gives Display(null). A
    // viewport that is not an object, or that DisplayParsers rejects with one of the three caught
    // exceptions, ends as JsonParseException.
    return try {
        val viewport = jsonObject["viewport"]?.let {
            DisplayParsers.parseViewport(it.asJsonObject)
        }
        Display(viewport)
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Display", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type Display", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type Display", e)
    }
}

// --- parseFormatVersion ---
fun parseFormatVersion(jsonObject: JsonObject): Dd {
    // Requires format_version to be present and equal to 2, then returns an empty Dd marker. A
    // missing key fails through !! with NullPointerException, and any other value fails check()
    // with IllegalStateException; both are rethrown as JsonParseException. For example,
    // {"format_version": 3} is rejected.
    return try {
        val version = jsonObject["format_version"]!!.asLong
        check(version == 2L)
        Dd()
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Dd", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type Dd", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type Dd", e)
    }
}

// --- runTracedTask ---
fun runTracedTask(tracedBlock: () -> Boolean, errorMessage: String): Boolean {
    // Runs a reflection-based block and reports failure as false rather than as an exception. A
    // block that returns false is logged with errorMessage. A missing class, method or field is
    // logged with a prefix naming the case, such as "NoSuchMethod: " followed by the message. Any
    // other exception is not caught and reaches the caller.
    return try {
        val result = tracedBlock()
        if (!result) {
            FS.log_e("ReflectionGuard", errorMessage)
        }
        result
    } catch (e: ClassNotFoundException) {
        FS.log_e("ReflectionGuard", "ClassNotFound: $errorMessage")
        false
    } catch (e: NoSuchMethodException) {
        FS.log_e("ReflectionGuard", "NoSuchMethod: $errorMessage")
        false
    } catch (e: NoSuchFieldException) {
        FS.log_e("ReflectionGuard", "NoSuchField: $errorMessage")
        false
    }
}

// --- parseSession ---
fun parseSession(jsonObject: JsonObject): ViewEventDd {
    // Parses the nested object field by field, sending each sub-object to its own parser.
    // format_version and document_version are required through !!, and every other field becomes
    // null when absent. The version is checked only after everything is parsed, so an error in a
    // nested object surfaces before a wrong format_version. format_version is validated but not
    // passed to ViewEventDd.
    return try {
        val format_version = jsonObject["format_version"]!!.asLong
        val session_session = jsonObject["session"]?.let { SessionParsers.parseSession(it.asJsonObject) }
        val session_configuration = jsonObject["configuration"]?.let { ConfigurationParsers.parseConfiguration(it.asJsonObject) }
        val session_browser_sdk_version = jsonObject["browser_sdk_version"]?.asString
        val session_sdk_name = jsonObject["sdk_name"]?.asString
        val session_document_version = jsonObject["document_version"]!!.asLong
        // page_states must be a JSON array. Each element is parsed as an object into a list
        // presized to the array.
        val session_page_states = jsonObject["page_states"]?.let { element ->
            val jsonArray = element.asJsonArray
            jsonArray.mapTo(ArrayList(jsonArray.size())) { UiHelpers.parsePageState(it.asJsonObject) }
        }
        val session_replay_stats = jsonObject["replay_stats"]?.let { ReplayStatsParsers.parseReplayStats(it.asJsonObject) }
        val session_cls = jsonObject["cls"]?.let { ClsParsers.parseCls(it.asJsonObject) }
        val session_profiling = jsonObject["profiling"]?.let { ProfilingParsers.parseProfiling(it.asJsonObject) }
        // Must equal 2. check() throws IllegalStateException, which the catch below turns into
        // JsonParseException.
        check(format_version == 2L)
        ViewEventDd(
            session_session,
            session_configuration,
            session_browser_sdk_version,
            session_sdk_name,
            session_document_version,
            session_page_states,
            session_replay_stats,
            session_cls,
            session_profiling
        )
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Dd", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type Dd", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type Dd", e)
    }
}

// --- parsePriceRange ---
fun parsePriceRange(priceRange: String): Pair<Double, Double> {
    // Splits a "low-high" text on '-' and parses the first and last pieces; each unparseable piece
    // becomes 0.0. For example, "120 - 340" gives (120.0, 340.0). "200" has a single piece, so
    // both sides read it and give (200.0, 200.0). "" and "abc" give (0.0, 0.0).
    val parts = priceRange.split("-").map { it.trim().toString() }
    // Only the first two pieces are kept, so "1-2-3" gives (1.0, 2.0).
    val normalizedParts = parts.take(2)

    val first = normalizedParts.first().toDoubleOrNull()
    val second = normalizedParts.last().toDoubleOrNull()

    return Pair(first ?: 0.0, second ?: 0.0)
}

// --- parseSynthetics ---
fun parseSynthetics(jsonObject: JsonObject): Synthetics {
    // test_id and result_id are required strings and fail through !! when absent. injected is an
    // optional boolean, left null when its key is missing. Failures of the three caught types are
    // rethrown as JsonParseException naming Synthetics.
    return try {
        val test_id = jsonObject["test_id"]!!.asString
        val result_id = jsonObject["result_id"]!!.asString
        val injectedElem = jsonObject["injected"]
        val injected = injectedElem?.asBoolean
        Synthetics(test_id, result_id, injected)
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Synthetics", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type Synthetics", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type Synthetics", e)
    }
}

// --- caloriesLabel ---
fun caloriesLabel(item: MenuItem?): StringResourceHolder? {
    // Picks a calories label by item kind and state. A chosen drink shows the calories of its
    // selected option, and an unchosen drink shows the span over all its options. Anything else,
    // including a drink with an empty options list, falls back to a nutrition entry named exactly
    // "Calories". With no match at all, the result is null.
    val labelRes = R.string.meal_builder_calories

    // Drink item with a quantity: calories of the chosen option
    if (item is DrinkMenuItem && hasQuantity(item)) {
        val drinkOptions = item.options
        if (drinkOptions.isNotEmpty()) {
            // With nothing selected, the option whose id equals the item's id is used. If that is
            // missing too, the label receives a null argument.
            val selected = drinkOptions.firstOrNull { it.isSelected } ?: drinkOptions.firstOrNull { it.id == item.id }
            return StringResourceHolder(labelRes, listOf(selected?.calories))
        }
    }

    // Drink item without a quantity: calorie range over all options
    if (item is DrinkMenuItem && !hasQuantity(item)) {
        val drinkOptions = item.options
        if (drinkOptions.isNotEmpty()) {
            // Each option's calories text is read as a range. The minimum option is chosen by its
            // lower bound and the maximum option by its upper bound; null calories read as 0.
            val minOption = drinkOptions.minByOrNull { option ->
                parsePriceRange(option.calories ?: "").first
            }
            val maxOption = drinkOptions.maxByOrNull { option ->
                parsePriceRange(option.calories ?: "").second
            }
            // toInt truncates, so a lower bound of 95.7 shows as 95.
            val minCalories = parsePriceRange(minOption?.calories ?: "").first.toInt()

            // Compares the raw calories text of the two chosen options, not their numbers. Options
            // "100-200" and "150-300" give the range resource with 100 and 300. A single option
            // "120" gives 120 alone.
            if (minOption?.calories != maxOption?.calories) {
                val maxCalories = parsePriceRange(maxOption?.calories ?: "").second.toInt()
                // If min != max, show range
                return StringResourceHolder(R.string.meal_builder_calories_range, listOf(minCalories, maxCalories))
            }
            return StringResourceHolder(labelRes, listOf(minCalories))
        }
    }

    // Fallback: use nutrition list
    val nutritionList = item?.nutrition ?: emptyList()
    // The name match is exact and case-sensitive. Value and unit are joined by one space, so 450
    // and kcal give "450 kcal".
    val calorieEntry = nutritionList.firstOrNull { it.name == "Calories" }
    if (calorieEntry != null) {
        return StringResourceHolder("${calorieEntry.value} ${calorieEntry.unit}")
    }
    return null
}

// --- portionLabel ---
fun portionLabel(item: MenuItem?): StringResourceHolder? {
    // Uses the first selected option's label, upper-cased with Locale.ROOT. If no option is
    // selected, or its label is null, falls back to a nutrition entry named "Portion" as "value
    // unit". A null item, or no source at all, gives null.
    val portionId = item?.options?.firstOrNull { it.isSelected }?.label?.uppercase(Locale.ROOT)
        ?: item?.nutrition?.firstOrNull { it.name == "Portion" }?.let { "${it.value} ${it.unit}" }
    return portionId?.let {
        StringResourceHolder(it)
    }
}

// --- priceLabel ---
fun priceLabel(item: MenuItem?, useMinPrice: Boolean, appCountry: Country): StringResourceHolder? {
    // Paid side sub-selection
    if (item is ContentMenuItem && hasQuantity(item)) {
        // Chooses the price text by item kind, in this order: a content item whose selected option
        // is PAID, a chosen drink, an unchosen drink with a price span, then the item's own price.
        // For a ContentMenuItem, hasQuantity is true whenever its selectionType is not UNSELECTED.
        // Option prices come from itemPrice, so the delivery price is used only when hasPriceMeta
        // holds.
        val contentOptions = item.options
        val selected = contentOptions.firstOrNull { it.isSelected }
        if (selected?.selectionType == SelectionType.PAID) {
            val chosen = contentOptions.firstOrNull { it.isSelected }
                ?: contentOptions.firstOrNull { it.id == item.id }
            val price = itemPrice(item, useMinPrice, chosen)
            val formatted = NumberFormatUtils.formatPrice(price, appCountry)
            return StringResourceHolder(formatted)
        }
    }

    // Drink option with quantity
    if (item is DrinkMenuItem && hasQuantity(item)) {
        val drinkOptions = item.options
        if (drinkOptions.isNotEmpty()) {
            // Falls back to the option whose id equals the item's id. If that is missing too,
            // itemPrice returns 0.0 and the formatted zero is shown.
            val chosen = drinkOptions.firstOrNull { it.isSelected }
                ?: drinkOptions.firstOrNull { it.id == item.id }
            val price = itemPrice(item, useMinPrice, chosen)
            return StringResourceHolder(NumberFormatUtils.formatPrice(price, appCountry))
        }
    }

    // Drink with price range (no quantity)
    if (item is DrinkMenuItem && !hasQuantity(item)) {
        val drinkOptions = item.options
        if (drinkOptions.isNotEmpty()) {
            // For example, option prices 5.0, 6.5 and 5.0 give a min of 5.0 and a max of 6.5. The
            // label is the formatted minimum, a dash, and the maximum passed through formatAmount;
            // equal prices show one formatted value instead.
            val prices = drinkOptions.map { itemPrice(item, useMinPrice, it) }
            val minPrice = prices.minOrNull()
            val maxPrice = prices.maxOrNull()
            if (minPrice == maxPrice) {
                return StringResourceHolder(NumberFormatUtils.formatPrice(minPrice, appCountry))
            }
            val minFormatted = NumberFormatUtils.formatPrice(minPrice, appCountry)
            val maxFormatted = maxPrice?.let { NumberFormatUtils.formatAmount(it) }
            return StringResourceHolder("$minFormatted-$maxFormatted")
        }
    }

    // Fallback: use item price
    if (hasPriceOf(item, useMinPrice)) {
        // With useMinPrice set, hasPriceOf tests deliveryPrice. The value shown is deliveryPrice
        // only when the item is also available and deliverable; otherwise the regular price is
        // formatted.
        val price = if (hasPriceMeta(item, useMinPrice)) item?.deliveryPrice else item?.price
        return StringResourceHolder(NumberFormatUtils.formatPrice(price, appCountry))
    }
    return null
}

// --- itemPrice ---
fun itemPrice(item: MenuItem?, useMinPrice: Boolean, option: MenuItemOption?): Double {
    // Returns the option's deliveryPrice when hasPriceMeta holds (item available and deliverable,
    // flag set), and its regular price otherwise. A null option gives 0.0 in both cases; the
    // item's own prices are never read here.
    if (hasPriceMeta(item, useMinPrice)) {
        if (option != null) {
            return option.deliveryPrice
        }
    } else if (option != null) {
        return option.price
    }
    return 0.0
}

// --- halfLabel ---
fun halfLabel(item: MenuItem?): StringResourceHolder {
    // Every non-null item gets the half-selection resource, except a FillingItem whose extra
    // option is selected and whose selection is not empty, which gets the 1x resource. A null item
    // yields an empty text holder rather than null.
    val halfRes = R.string.menu_builder_selection_half

    if (item != null) {
        // Empty selection is tested first, so an item with both its own-id option and its extra
        // option selected still gets the half resource.
        if (isEmptySelection(item)) {
            return StringResourceHolder(halfRes)
        } else if (hasExtraSelection(item)) {
            if (item is FillingItem) {
                return StringResourceHolder(R.string.menu_builder_selection_1x)
            } else {
                return StringResourceHolder(halfRes)
            }
        } else {
            return StringResourceHolder(halfRes)
        }
    }

    return StringResourceHolder("")
}

// --- quantityOf ---
fun quantityOf(item: MenuItem): Double {
    // Gives a numeric quantity for any MenuItem. Drinks and sides report their stored quantity,
    // and AddUpsellData2 always reports 0.0. Fillings and content items report 1.0 when their
    // selectionType is anything other than UNSELECTED. Other kinds give 0.0. The checks run in
    // this order, so an item matching several of them takes the first.
    return if (item is DrinkMenuItem) item.quantity
    else if (item is OrderSide) item.quantity
    else if (item is AddUpsellData2) 0.0
    else if (item is FillingItem) {
        if (item.selectionType != SelectionType.UNSELECTED) 1.0 else 0.0
    } else if (item is ContentMenuItem && item.selectionType != SelectionType.UNSELECTED) 1.0 else 0.0
}

// --- getCollectionElementType ---
fun getCollectionElementType(type: Type?): Class<*> {
    // Reduces a reflected Type to a raw Class. A Class is returned as is, List<String> gives List,
    // a type variable gives Object, and a wildcard uses its first upper bound, so ? extends Number
    // gives Number. For a generic array such as List<String>[], it builds a zero-length array of
    // the component's raw class just to obtain the List[] class. Any other Type, or null, throws
    // IllegalArgumentException naming its class.
    return when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as Class<*>
        is GenericArrayType -> java.lang.reflect.Array.newInstance(getCollectionElementType(type.genericComponentType), 0).javaClass
        is TypeVariable<*> -> Any::class.java
        is WildcardType -> getCollectionElementType(type.upperBounds[0])
        else -> {
            val typeName = if (type == null) "null" else type.javaClass.name
            throw IllegalArgumentException("Expected a Class, ParameterizedType, or GenericArrayType, but <$type> is of type $typeName")
        }
    }
}

// --- findLatestEntry ---
fun findLatestEntry(item: MenuItem): MenuItemOption? {
    // Returns the first option with isSelected set, in list order, or null when none is selected.
    return item.options.firstOrNull { it.isSelected }
}

// --- selectionState ---
fun selectionState(item: MenuItem): SelectionType {
    // Drinks and sides always report QUANTITY, since their choice is a count. Fillings and content
    // items report their stored selectionType, and any other kind reports UNSELECTED.
    return when (item) {
        is DrinkMenuItem -> SelectionType.QUANTITY
        is OrderSide -> SelectionType.QUANTITY
        is FillingItem -> item.selectionType
        is ContentMenuItem -> item.selectionType
        else -> SelectionType.UNSELECTED
    }
}

// --- hasExtraSelection ---
fun hasExtraSelection(item: MenuItem): Boolean {
    // For a FillingItem, true when the option whose id equals extraItem's id is selected. For a
    // ContentMenuItem, true when any selected option has type EXTRA. Every other kind gives false.
    if (item is FillingItem) {
        val options = item.options
        return options.any { it.id == item.extraItem?.id && it.isSelected }
    }
    if (item is ContentMenuItem) {
        val options = item.options
        return options.any { it.selectionType == SelectionType.EXTRA && it.isSelected }
    }
    return false
}

// --- isEmptySelection ---
fun isEmptySelection(item: MenuItem): Boolean {
    // Only fillings and content items can have an empty selection; every other kind returns false.
    // The selection counts as empty when there are no options, when no option is selected, or when
    // the option carrying the item's own id is selected. For example, options {own id selected, X
    // unselected} count as empty.
    if (item !is FillingItem && item !is ContentMenuItem) return false
    val options = item.options
    if (options.isNotEmpty() && options.any { it.id == item.id && it.isSelected }) return true
    if (options.isNotEmpty()) return !options.any { it.isSelected }
    return true
}

// --- hasPriceOf ---
fun hasPriceOf(item: MenuItem?, preferRegularPrice: Boolean): Boolean {
    // With the flag set, tests deliveryPrice; otherwise, the regular price. A null item, or a zero
    // or negative price, gives false.
    if (preferRegularPrice) return (item?.deliveryPrice ?: 0.0) > 0.0
    return (item?.price ?: 0.0) > 0.0
}

// --- maxQuantity ---
fun maxQuantity(item: MenuItem): MenuItem {
    // Only raises a drink or side from quantity 0.0, through incrementQuantity, which caps at
    // maxQuantityValue. Any non-zero quantity, and every other kind, passes through unchanged. For
    // example, quantity 0 with limit 5 gives 1, and quantity 3 stays 3.
    if (item is DrinkMenuItem) {
        return if (item.quantity == 0.0) incrementQuantity(item) else item
    }
    if (item is OrderSide && item.quantity == 0.0) {
        return incrementQuantity(item)
    }
    return item
}

// --- incrementQuantity ---
fun incrementQuantity(item: MenuItem): MenuItem {
    // Adds one to a drink or side's quantity, never going past maxQuantityValue: quantity 2 with
    // limit 3 gives 3, and quantity 3 stays 3. Other kinds are returned unchanged.
    if (item is DrinkMenuItem) {
        val newQty = Math.min(item.quantity + 1.0, maxQuantityValue(item))
        return item.copy(quantity = newQty)
    }
    if (item is OrderSide) {
        val newQty = Math.min(item.quantity + 1.0, maxQuantityValue(item))
        return item.copy(quantity = newQty)
    }
    return item
}

// --- extractBits ---
fun extractBits(value: Int, numBits: Int): Int {
    // Shifts value right by numBits and keeps the low five bits, so the result lies in 0..31. For
    // example, value 116 (binary 1110100) with numBits 2 gives binary 11101, which is 29.
    return (value shr numBits) and 31
}

// --- TypographyPreview ---
fun TypographyPreview(composer: Composer, changed: Int) {
    // Emits a preview that stacks sample text in each theme typography style inside a vertically
    // scrolling column within a row, with spacers between the headline and body groups. Each node
    // is opened with startReusableNode, then created when inserting or reused otherwise. Before
    // its children, each node receives its measure policy, composition locals, key hash and
    // modifier, in that order. The body is skipped only when changed is 0 and the composer is
    // skipping.
    val restartComposer = composer.startRestartGroup(1540038242)
    if ((changed != 0 || !restartComposer.skipping)) {
        val rowPolicy = RowLayout.measurePolicy(Arrangement.Start, Alignment.Top, restartComposer, 0)
        val keyHash = restartComposer.compoundKeyHash
        val localMap = restartComposer.currentCompositionLocalMap
        val root = Modifier
        val rowModifier = restartComposer.materialize(root)
        val factory = ComposeUiNode.Constructor
        // A missing applier is an invalid state. invalidApplier reports it, and the throw keeps a
        // node from being created without one.
        if (restartComposer.applier == null) {
            invalidApplier()
            throw NullPointerException()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(factory)
        } else {
            restartComposer.useNode()
        }
        val setPolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(restartComposer).set(rowPolicy, setPolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(restartComposer).set(localMap, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        Updater<ComposeUiNode>(restartComposer).set(keyHash, setKeyHash)
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(restartComposer).set(rowModifier, setModifier)
        // The scroll state is remembered through the composer, so the scroll position survives
        // recomposition.
        val scrollModifier = ScrollHelpers.verticalScroll(root, ScrollHelpers.rememberScrollState(restartComposer), true)
        val columnPolicy = ColumnLayout.measurePolicy(Arrangement.spacedBy(16f.dp), Alignment.Start, restartComposer, 6)
        val columnKeyHash = restartComposer.compoundKeyHash
        val columnLocals = restartComposer.currentCompositionLocalMap
        val columnModifier = restartComposer.materialize(scrollModifier)
        if (restartComposer.applier == null) {
            invalidApplier()
            throw NullPointerException()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(factory)
        } else {
            restartComposer.useNode()
        }
        Updater<ComposeUiNode>(restartComposer).set(columnPolicy, setPolicy)
        Updater<ComposeUiNode>(restartComposer).set(columnLocals, setLocals)
        NodeHelpers.setKeyAndApply(columnKeyHash, restartComposer, setKeyHash, restartComposer, keyFallback)
        Updater<ComposeUiNode>(restartComposer).set(columnModifier, setModifier)
        TextComposables.text("HEADLINE 1 / LARGE", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
            ThemeWidgets.typography(restartComposer).headline1Large, restartComposer, 6, 0, 131070)
        TextComposables.text("HEADLINE 1 / MEDIUM", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
            ThemeWidgets.typography(restartComposer).headline1Medium, restartComposer, 6, 0, 131070)
        TextComposables.text("HEADLINE 1 / SMALL", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
            ThemeWidgets.typography(restartComposer).headline1Small, restartComposer, 6, 0, 131070)
        SpacerBlock(restartComposer, 0)
        TextComposables.text("HEADLINE 2 / LARGE", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
            ThemeWidgets.typography(restartComposer).headline2Large, restartComposer, 6, 0, 131070)
        TextComposables.text("HEADLINE 2 / SMALL", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
            ThemeWidgets.typography(restartComposer).headline2Small, restartComposer, 6, 0, 131070)
        SpacerBlock(restartComposer, 0)
        TextComposables.text("Body / Large\nCreate an account so you can order your favorites even faster.", null,
            0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
            ThemeWidgets.typography(restartComposer).bodyLarge, restartComposer, 6, 0, 131070)
        TextComposables.text("Body / Medium\nCreate an account so you can order your favorites even faster.", null,
            0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
            ThemeWidgets.typography(restartComposer).bodyMedium, restartComposer, 6, 0, 131070)
        TextComposables.text("Body / Default\nCreate an account so you can order your favorites even faster.", null,
            0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
            ThemeWidgets.typography(restartComposer).bodyDefault, restartComposer, 6, 0, 131070)
        TextComposables.text("Body / Small\nBy joining Sunfield Rewards you are confirming that you are 13 years of age or older, will receive email updates, promotions and offers from Sunfield, and agree to Sunfield’s Privacy Policy and Terms & Conditions of the program.",
            null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
            ThemeWidgets.typography(restartComposer).bodySmall, restartComposer, 6, 0, 131070)
        // The last sample reuses the small body style and passes a light font weight as an
        // override.
        val smallStyle = ThemeWidgets.typography(restartComposer).bodySmall
        TextComposables.text("Body / Small Light\nBy joining Sunfield Rewards you are confirming that you are 13 years of age or older, will receive email updates, promotions and offers from Sunfield, and agree to Sunfield’s Privacy Policy and Terms & Conditions of the program.",
            null, 0L, 0L, FontWeights.light, 0L, null, 0L, 0, false, 0, 0, null,
            smallStyle, restartComposer, 1572870, 0, 131006)
        // The two endNode calls close the column and then the row, matching the two
        // startReusableNode calls.
        restartComposer.endNode()
        restartComposer.endNode()
    } else {
        restartComposer.skipToGroupEnd()
    }
    // When endRestartGroup returns a scope, the restarter stored in it lets the runtime call this
    // function again with the same changed value.
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.block = PreviewRestarter(changed, 8)
    }
}

// --- isPositiveOrAvailable ---
fun isPositiveOrAvailable(item: MenuItem?, preferRegularPrice: Boolean): Boolean {
    // Always requires isAvailable. With the flag set, an available item must also be deliverable
    // or have a positive quantity per quantityOf. Without the flag, availability alone decides. A
    // null item gives false.
    return if (item != null && item.isAvailable && preferRegularPrice) {
        item.isDeliverable || quantityOf(item) > 0.0
    } else {
        item?.isAvailable == true
    }
}

// --- ProvideContentColor ---
fun ProvideContentColor(color: Long, textStyle: TextStyleSpec, content: (Composer, Int) -> Unit, composer: Composer, changed: Int) {
    // Merges textStyle onto the current LocalTextStyle, so fields it leaves unset keep the
    // surrounding values. It provides that merged style and the content color together, then runs
    // content. The dirty bits record whether each of color, textStyle and content changed. When
    // the masked bits show none changed and the composer is skipping, the body is skipped.
    val restartComposer = composer.startRestartGroup(-684938728)
    // When changed carries no bits for color, the composer compares color with the last value it
    // saw and records the result.
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.changed(color)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(textStyle)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        // changedInstance compares the lambda by identity, so passing a new lambda instance forces
        // the body to run.
        dirty = dirty or (if (restartComposer.changedInstance(content)) 256 else 128)
    }
    if (((dirty and 0x93) != 146 || !restartComposer.skipping)) {
        val values = arrayOfNulls<LocalValueBinding<*>>(2)
        val localTextStyle = TextComposables.localTextStyle
        val mergedStyle = (restartComposer.consume(localTextStyle) as TextStyleSpec).merge(textStyle)
        values[0] = ContentColorLocals.contentColor.provides(ColorValue(color))
        values[1] = localTextStyle.provides(mergedStyle)
        LocalProviders.provide(values, content, restartComposer, ((dirty shr 3) and 0x70) or 8)
    } else {
        restartComposer.skipToGroupEnd()
    }
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.block = ContentColorRestarter(color, textStyle, content, changed, 0)
    }
}

// --- isNetworkConnected ---
fun isNetworkConnected(flavor: NetworkInfo2): Boolean = flavor.connectivity != ConnectivityType.NETWORK_NOT_CONNECTED

// --- RewardsHeader ---
fun RewardsHeader(modifier: Modifier, header: RewardsHeaderData, composer: Composer, changed: Int) {
    // Lays out a centered column on the header background with these children in order: a handle,
    // a 40 dp gap, the icon, a 20 dp gap, the title, the subtitle and an optional footer. The
    // texts are padded by 18 horizontally and drawn in the header text color. All texts are
    // resolved from header's holders against the Context read from the composition.
    // resolvedModifier is Modifier when the body runs and the caller's modifier when it is
    // skipped, and that value goes to the restarter.
    val restartComposer = composer.startRestartGroup(-912677)
    // Only header is compared, by instance identity, when the dirty bits are built.
    val dirty = changed or 6 or (if (restartComposer.changedInstance(header)) 32 else 16)
    val resolvedModifier: Modifier
    if (((dirty and 0x13) != 18 || !restartComposer.skipping)) {
        val context = restartComposer.consume(CompositionLocals.context) as Context
        val backgroundColor = Palette.headerBackground
        val shape = RectangleShape
        val root = Modifier
        val backgroundModifier = UiUtils.background(root, backgroundColor, shape)
        val horizontalAlignment = Alignment.CenterHorizontally
        val columnPolicy = ColumnLayout.measurePolicy(Arrangement.Top, horizontalAlignment, restartComposer, 48)
        val keyHash = restartComposer.compoundKeyHash
        val localMap = restartComposer.currentCompositionLocalMap
        val columnModifier = restartComposer.materialize(backgroundModifier)
        val factory = ComposeUiNode.Constructor
        if (restartComposer.applier == null) {
            invalidApplier()
            throw NullPointerException()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(factory)
        } else {
            restartComposer.useNode()
        }
        Updater<ComposeUiNode>(restartComposer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(restartComposer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(restartComposer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(restartComposer).set(columnModifier, ComposeUiNode.SetModifier)
        ScreenElements.handle(null, 0.0f, 0L, restartComposer, 0, 7)
        Spacers.spacer(restartComposer, root.size(40f.dp))
        // The icon size resource is in pixels; convert it to dp for the size modifier.
        val iconSize = context.resources.getDimension(R.dimen.rewards_history_icon_size) /
            context.resources.displayMetrics.density
        val iconModifier = root.size(iconSize.dp)
        ThemeWidgets.image(rememberVectorResource(R.drawable.ic_rewards_pepper, 6, restartComposer), "Sunfield U Logo",
            iconModifier, null, null, 0.0f, null, restartComposer, 440, 120)
        Spacers.spacer(restartComposer, root.size(20f.dp))
        val horizontalPadding = 18f
        val titleModifier = CollectionUtils3.paddingSymmetric(root, horizontalPadding, 0.0f, 2)
        // asString resolves the holder's resource or literal text with this Context.
        val title = header.title.asString(context)
        val displayStyle = TextStyles.display
        val textColor = Palette.onHeader
        val titleStyle = TextStyleSpec.copyOf(displayStyle, textColor, 0L, null, null, 0L, null, null, null, 0, 0L,
            null, null, 16777214)
        val centerAlign = TextAlign.Center
        resolvedModifier = root
        TextComposables.text(title, titleModifier, 0L, 0L, null, 0L, centerAlign, 0L, 0, false, 0, 0, null, titleStyle,
            restartComposer, 48, 0, 130044)
        Spacers.spacer(restartComposer, resolvedModifier.size(8f.dp))
        val subtitleModifier = CollectionUtils3.paddingSymmetric(resolvedModifier, horizontalPadding, 0.0f, 2)
        val subtitle = header.subtitle.asString(context)
        val subtitleStyle = TextStyleSpec.copyOf(TextStyles.body, textColor, 0L, null, null, 0L, null, null, null, 0,
            0L, null, null, 16777214)
        TextComposables.text(subtitle, subtitleModifier, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null,
            subtitleStyle, restartComposer, 48, 0, 130044)
        val sectionSpacing = 16f
        Spacers.spacer(restartComposer, resolvedModifier.size(sectionSpacing.dp))
        // Each branch opens a replace group with its own key, so showing or hiding the footer
        // swaps whole groups. The empty group in the else branch keeps the group structure
        // parallel.
        if (!header.hideFooter) {
            restartComposer.startReplaceGroup(-473625166)
            val footerModifier = CollectionUtils3.paddingSymmetric(resolvedModifier, horizontalPadding, 0.0f, 2)
            val footer = header.footer.asString(context)
            val footerStyle = TextStyleSpec.copyOf(TextStyles.caption, textColor, 0L, null, null, 0L, null, null, null,
                0, 0L, null, null, 16777214)
            TextComposables.text(footer, footerModifier, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null,
                footerStyle, restartComposer, 48, 0, 130044)
            Spacers.spacer(restartComposer, resolvedModifier.size(sectionSpacing.dp))
            restartComposer.endReplaceGroup()
        } else {
            restartComposer.startReplaceGroup(-473287855)
            restartComposer.endReplaceGroup()
        }
        restartComposer.endNode()
    } else {
        restartComposer.skipToGroupEnd()
        resolvedModifier = modifier
    }
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.block = HeaderRestarter(resolvedModifier, header, changed, 26)
    }
}

// --- hasPriceMeta ---
fun hasPriceMeta(item: MenuItem?, preferRegularPrice: Boolean): Boolean {
    // True only for a non-null item that is available and deliverable while the flag is set.
    // itemPrice and priceLabel use it to choose delivery prices.
    return item != null && item.isAvailable && item.isDeliverable && preferRegularPrice
}

// --- PointsSummary ---
fun PointsSummary(pointsInfo: String, pointsExplainer: String, composer: Composer, changed: Int) {
    // Draws a full-width card holding the points line in headline style and the explainer in
    // caption style, both centered and separated by spacers. Both strings are compared by value
    // when the dirty bits are built. Each string's own bits are passed on to its text call, so
    // unchanged text can skip.
    val restartComposer = composer.startRestartGroup(-427475713)
    val dirty = changed or (if (restartComposer.changed(pointsInfo)) 4 else 2) or
        (if (restartComposer.changed(pointsExplainer)) 32 else 16)
    if (((dirty and 0x13) != 18 || !restartComposer.skipping)) {
        val root = Modifier
        val fullWidth = root.fillMaxWidth(1.0f)
        val spacing = 16f
        // Padding is applied before clipping and background, so the rounded 20-radius card itself
        // is inset 16 from the edges.
        val cardModifier = UiUtils.background(
            ClipModifiers.clip(CollectionUtils3.paddingSymmetric(fullWidth, spacing, 0.0f, 2), CornerShapes.rounded(20f)),
            Palette.card,
            RectangleShape
        )
        val horizontalAlignment = Alignment.CenterHorizontally
        val columnPolicy = ColumnLayout.measurePolicy(Arrangement.Top, horizontalAlignment, restartComposer, 48)
        val keyHash = restartComposer.compoundKeyHash
        val localMap = restartComposer.currentCompositionLocalMap
        val columnModifier = restartComposer.materialize(cardModifier)
        val factory = ComposeUiNode.Constructor
        if (restartComposer.applier == null) {
            invalidApplier()
            throw NullPointerException()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(factory)
        } else {
            restartComposer.useNode()
        }
        Updater<ComposeUiNode>(restartComposer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(restartComposer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(restartComposer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(restartComposer).set(columnModifier, ComposeUiNode.SetModifier)
        Spacers.spacer(restartComposer, root.height(spacing.dp))
        val headlineStyle = TextStyles.headline
        val textColor = Palette.onHeader
        val infoStyle = TextStyleSpec.copyOf(headlineStyle, textColor, 0L, null, null, 0L, null, null, null, 0, 0L,
            null, null, 16777214)
        TextComposables.text(pointsInfo, null, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, infoStyle,
            restartComposer, dirty and 0xe, 0, 130046)
        Spacers.spacer(restartComposer, root.height(8f.dp))
        val explainerStyle = TextStyleSpec.copyOf(TextStyles.caption, textColor, 0L, null, null, 0L, null, null, null,
            0, 0L, null, null, 16777214)
        TextComposables.text(pointsExplainer, null, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null,
            explainerStyle, restartComposer, (dirty shr 3) and 0xe, 0, 130046)
        Spacers.spacer(restartComposer, root.height(spacing.dp))
        restartComposer.endNode()
    } else {
        restartComposer.skipToGroupEnd()
    }
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.block = PointsRestarter(pointsInfo, pointsExplainer, changed)
    }
}

// --- unavailableLabel ---
fun unavailableLabel(item: MenuItem?, isOnNetwork: Boolean): StringResourceHolder? {
    // When isOnNetwork is false or the item is deliverable, the item is shown as temporarily
    // unavailable. Only a non-deliverable item with isOnNetwork set gets the can't-be-delivered
    // text. A null item gives null.
    if (item != null) {
        if (!isOnNetwork || item.isDeliverable) {
            return StringResourceHolder(R.string.temporarily_unavailable)
        }
        return StringResourceHolder(R.string.meal_builder_cant_be_delivered)
    }
    return null
}

// --- RewardsHistoryBody ---
fun RewardsHistoryBody(points: Int, changed: Int, composer: Composer, modifier: Modifier) {
    // Builds a column of logo, title, subtitle, formatted points count and body text. Each element
    // is wrapped by ScreenElements.tagged with its own RewardsHistoryTag. Only points is compared
    // when the dirty bits are built. As in RewardsHeader, the restarter receives Modifier when the
    // body ran and the caller's modifier when it was skipped.
    val restartComposer = composer.startRestartGroup(147591882)
    val dirty = changed or 6 or (if (restartComposer.changed(points)) 32 else 16)
    val resolvedModifier: Modifier
    if (((dirty and 0x13) != 18 || !restartComposer.skipping)) {
        val containerTag = RewardsHistoryTag.CONTAINER
        val root = Modifier
        val containerModifier = ScreenElements.tagged(root, containerTag, restartComposer, 54)
        val horizontalAlignment = Alignment.CenterHorizontally
        val columnPolicy = ColumnLayout.measurePolicy(Arrangement.Top, horizontalAlignment, restartComposer, 48)
        val keyHash = restartComposer.compoundKeyHash
        val localMap = restartComposer.currentCompositionLocalMap
        val columnModifier = restartComposer.materialize(containerModifier)
        val factory = ComposeUiNode.Constructor
        if (restartComposer.applier == null) {
            invalidApplier()
            throw NullPointerException()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(factory)
        } else {
            restartComposer.useNode()
        }
        Updater<ComposeUiNode>(restartComposer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(restartComposer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(restartComposer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(restartComposer).set(columnModifier, ComposeUiNode.SetModifier)
        val logoModifier = ScreenElements.tagged(root, RewardsHistoryTag.LOGO, restartComposer, 54)
        ThemeWidgets.image(rememberVectorResource(R.drawable.chipotle_u_logo, 6, restartComposer), "Sunfield U Logo",
            logoModifier, null, null, 0.0f, null, restartComposer, 56, 120)
        Spacers.spacer(restartComposer, root.height(12f.dp))
        val titleModifier = ScreenElements.tagged(CollectionUtils3.paddingEach(root, 0.0f, 0.0f, 0.0f, 7f, 7),
            RewardsHistoryTag.TITLE, restartComposer, 54)
        val title = StringResources.get(restartComposer, R.string.my_rewards_history)
        val displayStyle = TextStyles.display
        // This copy overrides only the font family. The accent color is passed to the text call
        // itself rather than set in the style.
        val titleStyle = TextStyleSpec.copyOf(displayStyle, 0L, 0L, null,
            FontFamily(Font(R.font.beaus_varsity)), 0L, null, null, null, 0,
            0L, null, null, 16777183)
        val titleColor = Palette.accent
        resolvedModifier = root
        TextComposables.text(title, titleModifier, titleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle,
            restartComposer, 384, 0, 131064)
        Spacers.spacer(restartComposer, resolvedModifier.height(8f.dp))
        val subtitleTagModifier = ScreenElements.tagged(resolvedModifier, RewardsHistoryTag.SUBTITLE, restartComposer, 54)
        val horizontalPadding = 18f
        val subtitleModifier = CollectionUtils3.paddingSymmetric(subtitleTagModifier, horizontalPadding, 0.0f, 2)
        val subtitle = StringResources.get(restartComposer, R.string.you_have_got)
        val subheadStyle = TextStyles.subhead
        val textColor = Palette.onHeader
        val subtitleStyle = TextStyleSpec.copyOf(subheadStyle, textColor, 0L, null, null, 0L, null, null, null, 0, 0L,
            null, null, 16777214)
        TextComposables.text(subtitle, subtitleModifier, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null,
            subtitleStyle, restartComposer, 0, 0, 130044)
        val pointsModifier = ScreenElements.tagged(
            CollectionUtils3.paddingSymmetric(resolvedModifier, horizontalPadding, 0.0f, 2),
            RewardsHistoryTag.POINTS, restartComposer, 54
        )
        // PointsFormat formats the integer first, and that text becomes the single argument of the
        // points resource.
        val pointsText = StringResources.format(R.string.points, arrayOf<Any?>(PointsFormat.format(points)), restartComposer)
        val pointsStyle = TextStyleSpec.copyOf(displayStyle, textColor, 0L, null, null, 0L, null, null, null, 0, 0L,
            null, null, 16777214)
        TextComposables.text(pointsText, pointsModifier, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null,
            pointsStyle, restartComposer, 0, 0, 130044)
        Spacers.spacer(restartComposer, resolvedModifier.height(10f.dp))
        val bodyModifier = CollectionUtils3.paddingSymmetric(
            ScreenElements.tagged(resolvedModifier, RewardsHistoryTag.BODY, restartComposer, 54),
            horizontalPadding, 0.0f, 2
        )
        val body = StringResources.get(restartComposer, R.string.rewards_history_university_body_text)
        val bodyStyle = TextStyleSpec.copyOf(TextStyles.caption, textColor, 0L, null, null, 0L, null, null, null, 0,
            0L, null, null, 16777214)
        TextComposables.text(body, bodyModifier, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null,
            bodyStyle, restartComposer, 0, 0, 130044)
        Spacers.spacer(restartComposer, resolvedModifier.height(36f.dp))
        restartComposer.endNode()
    } else {
        restartComposer.skipToGroupEnd()
        resolvedModifier = modifier
    }
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.block = HistoryRestarter(resolvedModifier, points, changed, 9)
    }
}

// --- hasQuantity ---
fun hasQuantity(item: MenuItem): Boolean = quantityOf(item) > 0.0

// --- emptyResultHolder ---
fun emptyResultHolder(): ResultHolder {
    // Returns a new ResultHolder around null on every call.
    return ResultHolder(null)
}

// --- launchTraced ---
fun launchTraced(tracer: Tracer, label: String, executor: Executor, block: (() -> Any?)?): TaskHandle {
    // Creates an observable state set to PENDING and posts a TracedExecutionTask that receives the
    // executor, tracer, label, block and that same state object. It then returns a TaskHandle over
    // the state. Because the task and the handle share the state object, whatever the task writes
    // there can be seen through the handle. The task is only posted here, not run directly, and
    // block may be null.
    val state = ObservableValue(TaskHandle.PENDING)
    UiUtils.post(TracedExecutionTask(executor, tracer, label, block, state))
    return TaskHandle(state)
}

// --- SpacerBlock ---
fun SpacerBlock(composer: Composer, changed: Int) {
    // Emits one 50 dp high spacer inside a restart group. As in TypographyPreview, a nonzero
    // changed forces the body to run.
    val restartComposer = composer.startRestartGroup(1179919026)
    if ((changed != 0 || !restartComposer.skipping)) {
        Spacers.spacer(restartComposer, Modifier.height(50f.dp))
    } else {
        restartComposer.skipToGroupEnd()
    }
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.block = PreviewRestarter(changed, 9)
    }
}

// --- readUnsignedInt32LE ---
fun readUnsignedInt32LE(offset: Int, buffer: ByteArray): Long {
    // Reads the four bytes at offset through offset + 3 as a little-endian unsigned 32-bit value.
    // Masking each byte with 0xff undoes sign extension, and the final mask keeps the Long
    // non-negative when the top byte is 0x80 or more. For example, bytes 01 02 03 04 give
    // 0x04030201, and ff ff ff ff gives 4294967295.
    val low = (buffer[offset].toInt() and 0xff) or
        ((buffer[offset + 1].toInt() and 0xff) shl 8) or
        ((buffer[offset + 2].toInt() and 0xff) shl 16)
    return (((buffer[offset + 3].toInt() and 0xff) shl 24) or low).toLong() and 0xffffffffL
}

// --- TextStylesPreview ---
fun TextStylesPreview(
    textStylesViewModel: TextStylesViewModel,
    someRequiredParam: String,
    someOptionalParam: String?,
    composer: Composer,
    changed: Int
) {
    // Prints both string parameters to standard output, then renders TypographyPreview with
    // changed 0, so that preview can still skip on its own. The view model is compared by instance
    // and the strings by value. When none changed and the composer is skipping, neither the
    // printing nor the preview runs.
    val restartComposer = composer.startRestartGroup(1460231199)
    val dirty = (if (restartComposer.changedInstance(textStylesViewModel)) 4 else 2) or changed or
        (if (restartComposer.changed(someRequiredParam)) 32 else 16) or
        (if (restartComposer.changed(someOptionalParam)) 256 else 128)
    if (((dirty and 0x93) != 146 || !restartComposer.skipping)) {
        println("Testing = someRequiredParam: " + someRequiredParam)
        println("Testing = someOptionalParam: $someOptionalParam")
        TypographyPreview(restartComposer, 0)
    } else {
        restartComposer.skipToGroupEnd()
    }
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        scope.block = TextStylesRestarter(textStylesViewModel, someRequiredParam, someOptionalParam, changed, 13)
    }
}

// --- newParameterizedType ---
fun newParameterizedType(rawType: Class<*>, vararg typeArguments: Type): ParameterizedTypeImpl {
    // Needs at least one type argument, so newParameterizedType(List::class.java) throws
    // IllegalArgumentException. The result has no owner type.
    if (typeArguments.isEmpty()) {
        throw IllegalArgumentException("Missing type arguments for $rawType")
    }
    return ParameterizedTypeImpl(null, rawType, typeArguments)
}

// --- getAlignmentLine ---
fun getAlignmentLine(node: androidx.compose.ui.node.f, alignmentLine: AlignmentLineKey): Int {
    // Returns the alignment line's position for node, or Integer.MIN_VALUE when there is none. If
    // the map reached through C0().c() has the key, its value is returned, and a null value gives
    // Integer.MIN_VALUE. Otherwise the child's raw position from U is used; Integer.MIN_VALUE from
    // the child passes straight through. A real position has one 32-bit half of the child's G0()
    // value added: the low half for a HorizontalLineKey, and the high half for any other line.
    val child = node.x0()
    if (child == null) {
        StateErrors.fail("Child of $node cannot be null when calculating alignment line")
    }
    if (node.C0().c().containsKey(alignmentLine)) {
        val value = node.C0().c()[alignmentLine] as Int?
        if (value != null) {
            return value
        }
    } else {
        val rawPosition = child!!.U(alignmentLine)
        if (rawPosition != Integer.MIN_VALUE) {
            // j and k are set only around the K0() call and cleared right after it, so both are
            // false again by the time the position is returned.
            child.j = true
            node.k = true
            node.K0()
            child.j = false
            node.k = false
            return rawPosition + if (alignmentLine is HorizontalLineKey) {
                (child.G0() and 0xffffffffL).toInt()
            } else {
                (child.G0() shr 32).toInt()
            }
        }
    }
    return Integer.MIN_VALUE
}

// --- rememberVectorResource ---
fun rememberVectorResource(id: Int, changed: Int, composer: Composer): PainterHandle {
    // Loads a drawable resource as a painter. If the resource's string ends in ".xml", it is
    // parsed as a vector, cached weakly per theme and id, and wrapped in a VectorPainterImpl that
    // is remembered per density. Any other resource is loaded as a BitmapDrawable and remembered
    // as a bitmap. The two paths run in replace groups with distinct keys, so switching between
    // them swaps whole groups.
    val context = composer.consume(CompositionLocals.context) as Context
    val resources = composer.consume(CompositionLocals.resources) as Resources
    val idCache = composer.consume(CompositionLocals.resourceIdCache) as ResourceIdCache
    // The ResourceIdCache is shared, so lookup and insertion happen inside one synchronized block.
    // A miss resolves the value with resources.getValue, following references, and stores it at
    // the index findInsertIndex returns.
    val value: TypedValue = synchronized(idCache) {
        var cached = idCache.cache.get(id) as TypedValue?
        if (cached == null) {
            cached = TypedValue()
            resources.getValue(id, cached, true)
            val map = idCache.cache
            val index = map.findInsertIndex(id)
            val values = map.values
            val previous = values[index]
            map.keys[index] = id
            values[index] = cached
        }
        cached
    }
    val string = value.string
    if (string != null && string.endsWith(".xml")) {
        composer.startReplaceGroup(-1771798434)
        val theme = context.theme
        val changingConfigurations = value.changingConfigurations
        val vectorCache = composer.consume(CompositionLocals.vectorCache) as VectorCache
        val cacheKey = VectorCacheKey(theme, id)
        // The cache holds WeakReferences, so the garbage collector can clear an entry, after which
        // the XML is parsed again.
        val reference = vectorCache.map.get(cacheKey) as WeakReference<*>?
        var cachedVector: CachedVector? = if (reference != null) reference.get() as CachedVector? else null
        if (cachedVector == null) {
            val parser = resources.getXml(id)
            // Skips events until a start tag or the end of the document; reaching the end without
            // a start tag throws.
            var type = parser.next()
            while (type != 2 && type != 1) {
                type = parser.next()
            }
            if (type != 2) {
                throw XmlPullParserException("No start tag found")
            }
            // Only a root <vector> element is accepted; any other XML drawable is rejected.
            if (parser.name != "vector") {
                throw IllegalArgumentException("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP")
            }
            val attributeSet = Xml.asAttributeSet(parser)
            val vectorScope = VectorAttributeParser(parser)
            val typedArray = TypedArrays.obtainAttributes(resources, theme, attributeSet, ComposeSupport.VECTOR_ATTRS)
            // updateConfig runs after each typed-attribute read and collects the configuration
            // changes that the cached image depends on.
            vectorScope.updateConfig(typedArray.changingConfigurations)
            val autoMirror = if (!TypedArrays.hasAttribute(parser, "autoMirrored")) {
                false
            } else {
                typedArray.getBoolean(5, false)
            }
            vectorScope.updateConfig(typedArray.changingConfigurations)
            val viewportWidth = vectorScope.namedFloat(typedArray, "viewportWidth", 7, 0.0f)
            val viewportHeight = vectorScope.namedFloat(typedArray, "viewportHeight", 8, 0.0f)
            // Both viewport sizes must be strictly positive. A missing attribute defaults to 0 and
            // is rejected too.
            if (viewportWidth <= 0.0f) {
                throw XmlPullParserException("${typedArray.positionDescription}<VectorGraphic> tag requires viewportWidth > 0")
            }
            if (viewportHeight <= 0.0f) {
                throw XmlPullParserException("${typedArray.positionDescription}<VectorGraphic> tag requires viewportHeight > 0")
            }
            // width and height are read in pixels and divided by density below to give dp
            // defaults; for example, 48 px at density 2.0 gives 24.
            val width = typedArray.getDimension(3, 0.0f)
            vectorScope.updateConfig(typedArray.changingConfigurations)
            val height = typedArray.getDimension(2, 0.0f)
            vectorScope.updateConfig(typedArray.changingConfigurations)
            // A tint is taken only when attribute 1 has a value whose type is not 2. Otherwise, or
            // when no tint list resolves, the tint stays unspecified.
            val tintColor = if (typedArray.hasValue(1)) {
                val typedValue = TypedValue()
                typedArray.getValue(1, typedValue)
                if (typedValue.type == 2) {
                    ColorValue.UNSPECIFIED
                } else {
                    val tintList = TypedArrays.tintList(typedArray, parser, theme)
                    vectorScope.updateConfig(typedArray.changingConfigurations)
                    if (tintList != null) ColorConversions.toColorLong(tintList.defaultColor) else ColorValue.UNSPECIFIED
                }
            } else {
                ColorValue.UNSPECIFIED
            }
            val tintModeValue = typedArray.getInt(6, -1)
            vectorScope.updateConfig(typedArray.changingConfigurations)
            // Attribute values are translated into the codes stored in VectorImage. Unknown or
            // missing values, which read as -1, map to 5.
            val tintMode = when (tintModeValue) {
                3 -> 3
                5 -> 5
                9 -> 9
                14 -> 13
                15 -> 14
                16 -> 12
                else -> 5
            }
            val defaultWidth = width / resources.displayMetrics.density
            val defaultHeight = height / resources.displayMetrics.density
            // typedArray is recycled once all the root attributes have been read.
            typedArray.recycle()
            // groups is a stack whose bottom entry is the root. Group and clip-path start tags
            // push new builders, and each builder collects the nodes parsed until it is closed.
            val groups = ArrayList<GroupBuilder>()
            val rootGroup = GroupBuilder()
            groups.add(rootGroup)
            var clipDepth = 0
            // Walks events until the end of the document, or until an end tag is reached at a
            // depth below 1.
            while (parser.eventType != 1 && (parser.depth >= 1 || parser.eventType != 3)) {
                val xmlPullParser = vectorScope.xmlParser
                val pathParser = vectorScope.pathParser
                val eventType = xmlPullParser.eventType
                // Only start tags and the end tags of groups do any work. Other events are passed
                // over by the next() call at the bottom of the loop.
                if (eventType != 2) {
                    if (eventType == 3 && "group" == xmlPullParser.name) {
                        // A closing group tag also closes the clip paths opened inside it
                        val count = clipDepth + 1
                        // For example, a group holding two clip-paths has clipDepth 2 when it
                        // ends, so three builders are popped: both clip groups and then the group
                        // itself. Each is added to the children of the builder beneath it.
                        for (n in 0 until count) {
                            val finished = groups.removeAt(groups.size - 1)
                            val children = (NodeHelpers.fromEnd(1, groups) as GroupBuilder).children
                            children.add(VectorGroupNode(finished.name, finished.rotate, finished.pivotX,
                                finished.pivotY, finished.scaleX, finished.scaleY, finished.translateX,
                                finished.translateY, finished.clipPathData, finished.children))
                        }
                        // Reset for the enclosing level, so clip-paths counted here are not closed
                        // twice.
                        clipDepth = 0
                    }
                } else {
                    val tagName = xmlPullParser.name
                    if (tagName != null) {
                        when (tagName) {
                            "group" -> {
                                val attrs = TypedArrays.obtainAttributes(resources, theme, attributeSet, ComposeSupport.GROUP_ATTRS)
                                vectorScope.updateConfig(attrs.changingConfigurations)
                                val rotateAngle = vectorScope.namedFloat(attrs, "rotation", 5, 0.0f)
                                val pivotX = attrs.getFloat(1, 0.0f)
                                vectorScope.updateConfig(attrs.changingConfigurations)
                                val pivotY = attrs.getFloat(2, 0.0f)
                                vectorScope.updateConfig(attrs.changingConfigurations)
                                val scaleX = vectorScope.namedFloat(attrs, "scaleX", 3, 1.0f)
                                val scaleY = vectorScope.namedFloat(attrs, "scaleY", 4, 1.0f)
                                val translateX = vectorScope.namedFloat(attrs, "translateX", 6, 0.0f)
                                val translateY = vectorScope.namedFloat(attrs, "translateY", 7, 0.0f)
                                val name = attrs.getString(0)
                                vectorScope.updateConfig(attrs.changingConfigurations)
                                val groupName = name ?: ""
                                attrs.recycle()
                                val emptyPath = VectorDefaults.EMPTY_PATH
                                // A group's transform defaults to identity, with rotation and
                                // translation 0 and scale 1, and the group starts with an empty
                                // clip path.
                                groups.add(GroupBuilder(groupName, rotateAngle, pivotX, pivotY, scaleX, scaleY,
                                    translateX, translateY, emptyPath))
                            }
                            "path" -> {
                                val attrs = TypedArrays.obtainAttributes(resources, theme, attributeSet, ComposeSupport.PATH_ATTRS)
                                vectorScope.updateConfig(attrs.changingConfigurations)
                                // A <path> without an android:pathData attribute is rejected.
                                if (xmlPullParser.getAttributeValue(
                                        "http://schemas.android.com/apk/res/android", "pathData") == null) {
                                    throw IllegalArgumentException("No path data available")
                                }
                                val name = attrs.getString(0)
                                vectorScope.updateConfig(attrs.changingConfigurations)
                                val pathName = name ?: ""
                                val pathString = attrs.getString(2)
                                vectorScope.updateConfig(attrs.changingConfigurations)
                                val pathData = if (pathString == null) VectorDefaults.EMPTY_PATH else PathDataParser.parse(pathParser, pathString)
                                val fillColor = TypedArrays.complexColor(attrs, vectorScope.xmlParser, theme, "fillColor", 1)
                                vectorScope.updateConfig(attrs.changingConfigurations)
                                val fillAlpha = vectorScope.namedFloat(attrs, "fillAlpha", 12, 1.0f)
                                val capValue = if (!TypedArrays.hasAttribute(vectorScope.xmlParser, "strokeLineCap")) -1 else attrs.getInt(8, -1)
                                vectorScope.updateConfig(attrs.changingConfigurations)
                                // Cap and join values 0, 1 and 2 are kept; missing or other values
                                // map to 0.
                                val strokeCap = when (capValue) {
                                    0 -> 0
                                    1 -> 1
                                    2 -> 2
                                    else -> 0
                                }
                                val joinValue = if (!TypedArrays.hasAttribute(vectorScope.xmlParser, "strokeLineJoin")) -1 else attrs.getInt(9, -1)
                                vectorScope.updateConfig(attrs.changingConfigurations)
                                val strokeJoin = when (joinValue) {
                                    0 -> 0
                                    1 -> 1
                                    2 -> 2
                                    else -> 0
                                }
                                // Absent stroke and trim attributes take the defaults written
                                // here: miter limit 4, stroke width 1, and trim from 0 to 1 with
                                // offset 0.
                                val miterLimit = vectorScope.namedFloat(attrs, "strokeMiterLimit", 10, 4.0f)
                                val strokeColor = TypedArrays.complexColor(attrs, vectorScope.xmlParser, theme, "strokeColor", 3)
                                vectorScope.updateConfig(attrs.changingConfigurations)
                                val strokeAlpha = vectorScope.namedFloat(attrs, "strokeAlpha", 11, 1.0f)
                                val strokeWidth = vectorScope.namedFloat(attrs, "strokeWidth", 4, 1.0f)
                                val trimPathEnd = vectorScope.namedFloat(attrs, "trimPathEnd", 6, 1.0f)
                                val trimPathOffset = vectorScope.namedFloat(attrs, "trimPathOffset", 7, 0.0f)
                                val trimPathStart = vectorScope.namedFloat(attrs, "trimPathStart", 5, 0.0f)
                                val fillTypeValue = if (!TypedArrays.hasAttribute(vectorScope.xmlParser, "fillType")) 0 else attrs.getInt(13, 0)
                                vectorScope.updateConfig(attrs.changingConfigurations)
                                attrs.recycle()
                                val fillShader = fillColor.payload as Shader?
                                val fill: BrushSpec? = if (fillShader != null || fillColor.intValue != 0) {
                                    if (fillShader != null) ShaderBrushSpec(fillShader) else SolidColorSpec(ColorConversions.toColorLong(fillColor.intValue))
                                } else {
                                    null
                                }
                                val strokeShader = strokeColor.payload as Shader?
                                val stroke: BrushSpec? = if (strokeShader != null || strokeColor.intValue != 0) {
                                    if (strokeShader != null) ShaderBrushSpec(strokeShader) else SolidColorSpec(ColorConversions.toColorLong(strokeColor.intValue))
                                } else {
                                    null
                                }
                                // Any fillType value other than 0 maps to 1.
                                val fillType = if (fillTypeValue == 0) 0 else 1
                                (NodeHelpers.fromEnd(1, groups) as GroupBuilder).children.add(
                                    VectorPathNode(pathName, pathData, fillType, fill, fillAlpha, stroke, strokeAlpha,
                                        strokeWidth, strokeCap, strokeJoin, miterLimit, trimPathStart, trimPathEnd,
                                        trimPathOffset)
                                )
                            }
                            "clip-path" -> {
                                val attrs = TypedArrays.obtainAttributes(resources, theme, attributeSet, ComposeSupport.CLIP_PATH_ATTRS)
                                vectorScope.updateConfig(attrs.changingConfigurations)
                                val name = attrs.getString(0)
                                vectorScope.updateConfig(attrs.changingConfigurations)
                                val clipName = name ?: ""
                                val pathString = attrs.getString(1)
                                vectorScope.updateConfig(attrs.changingConfigurations)
                                val pathData = if (pathString == null) VectorDefaults.EMPTY_PATH else PathDataParser.parse(pathParser, pathString)
                                attrs.recycle()
                                // A clip-path is stored as an identity-transform group that holds
                                // the clip path data. The paths that follow become its children
                                // until the enclosing group closes.
                                groups.add(GroupBuilder(clipName, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, pathData))
                                clipDepth++
                            }
                        }
                    }
                }
                parser.next()
            }
            // The resource's own configuration mask is combined with everything updateConfig
            // collected and stored with the image in the cache entry.
            val configurations = changingConfigurations or vectorScope.config
            // Groups still open when parsing ends, such as clip-paths at the root level, are
            // folded into their parents until only the root remains.
            while (groups.size > 1) {
                val finished = groups.removeAt(groups.size - 1)
                val children = (NodeHelpers.fromEnd(1, groups) as GroupBuilder).children
                children.add(VectorGroupNode(finished.name, finished.rotate, finished.pivotX, finished.pivotY,
                    finished.scaleX, finished.scaleY, finished.translateX, finished.translateY,
                    finished.clipPathData, finished.children))
            }
            val nextId = VectorImage.nextId
            val rootNode = VectorGroupNode(rootGroup.name, rootGroup.rotate, rootGroup.pivotX, rootGroup.pivotY,
                rootGroup.scaleX, rootGroup.scaleY, rootGroup.translateX, rootGroup.translateY,
                rootGroup.clipPathData, rootGroup.children)
            val image = VectorImage("", defaultWidth, defaultHeight, viewportWidth, viewportHeight, rootNode,
                tintColor, tintMode, autoMirror)
            cachedVector = CachedVector(image, configurations)
            vectorCache.map.put(cacheKey, WeakReference(cachedVector))
        }
        val image = cachedVector.image
        val densityInfo = composer.consume(LocalDensity) as DensityInfo
        val genId = image.genId
        val density = densityInfo.density
        // Density and the image's genId are packed into one Long key, with density in the low 32
        // bits and genId in the high, so a change in either rebuilds the painter.
        val densityKey = (density.toRawBits().toLong() and 0xffffffffL) or (genId.toRawBits().toLong() shl 32)
        val invalid = composer.changed(densityKey)
        var remembered = composer.rememberedValue()
        // The painter is rebuilt when the key changed or nothing is remembered yet. It is stored
        // with updateRememberedValue so that later compositions reuse it.
        if (invalid || remembered === Composer.Empty) {
            val group = GroupRenderNode()
            VectorTree.populate(group, image.root)
            val widthPx = densityInfo.dpToPx(image.defaultWidth)
            val heightPx = densityInfo.dpToPx(image.defaultHeight)
            // The intrinsic size is packed with width bits high and height bits low. A NaN
            // viewport dimension falls back to the matching pixel size.
            val size = (widthPx.toRawBits().toLong() shl 32) or (heightPx.toRawBits().toLong() and 0xffffffffL)
            val viewportWidth = image.viewportWidth
            val viewportHeight = image.viewportHeight
            val resolvedWidth = if (viewportWidth.isNaN()) Float.fromBits((size shr 32).toInt()) else viewportWidth
            val resolvedHeight = if (viewportHeight.isNaN()) Float.fromBits((size and 0xffffffffL).toInt()) else viewportHeight
            val viewport = (resolvedWidth.toRawBits().toLong() shl 32) or (resolvedHeight.toRawBits().toLong() and 0xffffffffL)
            val painter = VectorPainterImpl(group)
            val imageName = image.name
            val tint = image.tintColor
            val mode = image.tintMode
            // 16 is the packed value of an unspecified color
            val filter = if (tint != 16L) TintFilter(tint, mode) else null
            val mirror = image.autoMirror
            (painter.sizeState as SnapshotState).setValue(SizeValue(size))
            (painter.mirrorState as SnapshotState).setValue(mirror)
            val vector = painter.vector
            (vector.filterState as SnapshotState).setValue(filter)
            (vector.viewportState as SnapshotState).setValue(SizeValue(viewport))
            vector.name = imageName
            composer.updateRememberedValue(painter)
            remembered = painter
        }
        val vectorPainter = remembered as VectorPainterImpl
        composer.endReplaceGroup()
        return vectorPainter
    }
    composer.startReplaceGroup(-1771643000)
    val theme = context.theme
    // keyChanged covers the resource string, and also the id unless the changed bits already
    // report it. Together with the theme check, any change here forces the bitmap to reload.
    val keyChanged = composer.changed(string) or
        ((((changed and 0xe) xor 6) > 4 && composer.changed(id)) || (changed and 6) == 4)
    val invalid = composer.changed(theme) or keyChanged
    var remembered = composer.rememberedValue()
    if (invalid || remembered === Composer.Empty) {
        try {
            // Any failure here, including a drawable that is not a BitmapDrawable, is wrapped in
            // ResourceLoadException naming the resource string.
            val drawable = resources.getDrawable(id, null)
            val bitmap = (drawable as BitmapDrawable).bitmap
            remembered = BitmapImage(bitmap)
        } catch (e: Exception) {
            throw ResourceLoadException("Error attempting to load resource: $string", e)
        }
        composer.updateRememberedValue(remembered)
    }
    val bitmapImage = remembered as BitmapImage
    val width = bitmapImage.bitmap.width
    // Packs width into the high 32 bits and height into the low 32 bits, so a 64 × 32 bitmap gives
    // (64 shl 32) or 32.
    val size = (bitmapImage.bitmap.height.toLong() and 0xffffffffL) or (width.toLong() shl 32)
    val bitmapPainter = BitmapPainterImpl(bitmapImage, size)
    composer.endReplaceGroup()
    return bitmapPainter
}

// --- countHalfAxes ---
fun countHalfAxes(size: Long): Int {
    // Unpacks two floats from size, x from the high 32 bits and y from the low, and returns a bit
    // set: 1 when |x| is at least 0.5, and 2 when |y| is. For example, x 0.7 with y -0.6 gives 3,
    // and x 0.2 with y 0.4 gives 0. A NaN component never sets its bit, since comparisons with NaN
    // are false.
    var n = 0
    if (Math.abs(java.lang.Float.intBitsToFloat((size shr 32).toInt())) >= 0.5f) {
        n = 1
    }
    if (Math.abs(java.lang.Float.intBitsToFloat(size.toInt())) >= 0.5f) {
        return n or 2
    }
    return n
}

// --- parseStatusLine ---
fun parseStatusLine(statusLine: String): ParsedValue {
    // Parses a status line into protocol, code and message. "HTTP/1.1 200 OK" gives HTTP_1_1, 200
    // and "OK", while "HTTP/1.0 404" gives an empty message. A line starting with "ICY " is read
    // as HTTP/1.0 with the code at index 4. Every malformed form throws ProtocolException quoting
    // the whole line.
    val protocol: HttpProtocol
    val codeStart: Int
    if (statusLine.startsWith("HTTP/1.")) {
        codeStart = 9
        // The code starts at index 9, right after "HTTP/1.x ". A line shorter than 9 characters,
        // or without a space at index 8, is rejected.
        if (statusLine.length < 9 || statusLine[8] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        // Subtracting 48, the code of '0', gives the minor version digit. Only 0 and 1 are
        // accepted, so "HTTP/1.2" throws.
        val minorVersion = statusLine[7].code - 48
        if (minorVersion == 0) {
            protocol = HttpProtocol.HTTP_1_0
        } else if (minorVersion == 1) {
            protocol = HttpProtocol.HTTP_1_1
        } else {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
    } else if (statusLine.startsWith("ICY ")) {
        protocol = HttpProtocol.HTTP_1_0
        codeStart = 4
    } else {
        throw ProtocolException("Unexpected status line: $statusLine")
    }
    // Three characters must follow codeStart to hold the code.
    if (statusLine.length < codeStart + 3) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }
    val parsedCode = try {
        Integer.parseInt(statusLine.substring(codeStart, codeStart + 3))
    } catch (e: NumberFormatException) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }
    val startIndex = codeStart + 3
    val message = if (statusLine.length > startIndex) {
        // After the code, either the line ends or a single space must follow; the message is
        // everything after that space.
        if (statusLine[startIndex] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        statusLine.substring(codeStart + 4)
    } else {
        ""
    }
    return ParsedValue(protocol, parsedCode, message)
}

// --- clampOffset ---
fun clampOffset(size: Int, size2: Int, limit: IntArray, length: Long): Long {
    // Works on two floats packed in length, x in the high 32 bits and y in the low. For each axis,
    // a zero limit entry gives a base of 0, and any other limit gives the component plus the
    // matching size; the limit is then subtracted. The result is bounded by the original
    // component: not above it when the component is non-negative, and not below it when negative.
    // For example, x 10, size 4 and limit 6 give 14 − 6 = 8, which stays 8; with limit 0, the
    // result is 0.
    val x = if (Math.abs(limit[0]) == 0) 0.0f else java.lang.Float.intBitsToFloat((length shr 32).toInt()) - size * -1.0f
    val y = if (Math.abs(limit[1]) == 0) 0.0f else java.lang.Float.intBitsToFloat((length and 0xffffffffL).toInt()) - size2 * -1.0f
    val xBits = (length shr 32).toInt()
    var x2: Float
    if (java.lang.Float.intBitsToFloat(xBits) >= 0.0f) {
        x2 = limit[0] * -1.0f + x
        val x3 = java.lang.Float.intBitsToFloat(xBits)
        if (x2 > x3) {
            x2 = x3
        }
    } else {
        x2 = limit[0] * -1.0f + x
        val x4 = java.lang.Float.intBitsToFloat(xBits)
        if (x2 < x4) {
            x2 = x4
        }
    }
    val yBits = (length and 0xffffffffL).toInt()
    var y2: Float
    if (java.lang.Float.intBitsToFloat(yBits) >= 0.0f) {
        y2 = limit[1] * -1.0f + y
        val y3 = java.lang.Float.intBitsToFloat(yBits)
        if (y2 > y3) {
            y2 = y3
        }
    } else {
        y2 = limit[1] * -1.0f + y
        val y4 = java.lang.Float.intBitsToFloat(yBits)
        if (y2 < y4) {
            y2 = y4
        }
    }
    // The two results are packed back in the same layout, x high and y low, using their exact
    // float bits.
    return (java.lang.Float.floatToRawIntBits(x2).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y2).toLong() and 0xffffffffL)
}

// --- rememberViewHolder ---
fun rememberViewHolder(composer: Composer): ViewNestedScrollHandler {
    // Remembers a ViewNestedScrollHandler for the current View and text input service and makes a
    // new one whenever either changes. prepare() is called on the input service each time a
    // handler is created, before the handler is stored.
    val view = composer.consume(CompositionLocals.view) as View
    val inputService = composer.consume(LocalTextInputService) as InputServiceHandle
    val invalid = composer.changed(view) or composer.changed(inputService)
    var remembered = composer.rememberedValue()
    if (invalid || remembered === Composer.Empty) {
        inputService.prepare()
        remembered = ViewNestedScrollHandler(view)
        composer.updateRememberedValue(remembered)
    }
    return remembered as ViewNestedScrollHandler
}

// --- hashMapCapacity ---
fun hashMapCapacity(expectedSize: Int): Int {
    // Returns an initial map capacity for expectedSize entries at a 0.75 load factor. Sizes 0 to 2
    // get size + 1, and larger sizes get ceil(size / 0.75), so 6 gives 8 and 7 gives 10. From 2^30
    // on, the result saturates at Integer.MAX_VALUE. A negative size fails the require with
    // IllegalArgumentException.
    if (expectedSize < 3) {
        require(expectedSize >= 0) { "expectedSize cannot be negative but was: $expectedSize" }
        return expectedSize + 1
    }
    return if (expectedSize < 1073741824) {
        Math.ceil(expectedSize / 0.75).toInt()
    } else {
        Integer.MAX_VALUE
    }
}

// --- resetSelection ---
fun resetSelection(item: MenuItem): MenuItem {
    // Puts an item into its chosen default state and, unlike normalizeSelection, never toggles it
    // off. A drink with no quantity and a defaultSelection is raised through maxQuantity and gets
    // its own-id option selected; any other drink is unchanged. Sides are raised through
    // maxQuantity. Fillings and content items lose every option selection and become SINGLE.
    if (item is DrinkMenuItem) {
        if (!hasQuantity(item) && item.defaultSelection != null) {
            return selectTarget(maxQuantity(item), item.id)
        }
        return item
    }
    if (item is OrderSide) return maxQuantity(item)
    if (item is FillingItem) {
        val resetOptions = resetItems(item.options, true)
        return item.copy(options = resetOptions, selectionType = SelectionType.SINGLE)
    }
    if (item is ContentMenuItem) {
        val resetOptions = resetItems(item.options, true)
        return item.copy(options = resetOptions, selectionType = SelectionType.SINGLE)
    }
    return item
}

// --- getCollectionElementTypeOf ---
fun getCollectionElementTypeOf(collectionType: Type): Type {
    if (!Collection::class.java.isAssignableFrom(Collection::class.java)) {
        throw IllegalArgumentException()
    }
    // Resolves collectionType's Collection supertype through TypeResolution and unwraps a wildcard
    // to its first upper bound. When the result is parameterized, its first type argument is
    // returned. Otherwise, for example when it resolves to a raw Class, the element type is
    // Object.
    val supertype = TypeResolution.resolve(collectionType, Collection::class.java,
        TypeResolution.genericSupertype(collectionType, Collection::class.java, Collection::class.java),
        LinkedHashSet())
    val elementType = if (supertype is WildcardType) supertype.upperBounds[0] else supertype
    return if (elementType is ParameterizedType) {
        elementType.actualTypeArguments[0]
    } else {
        Any::class.java
    }
}

// --- markTarget ---
fun markTarget(targetId: String, options: List<MenuItemOption>): ArrayList<MenuItemOption> {
    // Returns new copies of every option, with isSelected set on each option whose id equals
    // targetId and cleared on all others. Duplicate ids are all selected, and with no match, none
    // is.
    return options.mapTo(ArrayList(options.size)) { option ->
        option.copy(isSelected = option.id == targetId)
    }
}

// --- negativeRound ---
fun negativeRound(value: Float): Int {
    // Rounds to the nearest Int, with halves going up, then negates: 1.6 gives -2, 2.5 gives -3,
    // and -2.5 gives 2. NaN makes roundToInt throw.
    return value.roundToInt() * -1
}

// --- selectTarget ---
fun selectTarget(item: MenuItem, targetId: String): MenuItem {
    // Selects the option whose id equals targetId, clears all others, then sets the quantity or
    // selection type by kind. The original options are still read below, so a drink can compare
    // its previous choice with the new one.
    val markedOptions = markTarget(targetId, item.options)

    if (item is DrinkMenuItem) {
        val selectedOptionId = item.options.firstOrNull { it.isSelected }?.id ?: item.id
        val chosenOption = markedOptions.firstOrNull { it.isSelected }
        // For example, a drink with quantity 3 and option A selected keeps 3 when A is chosen
        // again, but drops to 1 when B is chosen. With nothing selected before, the option
        // carrying the item's own id stands in for the previous choice.
        val quantity = if (chosenOption?.id == selectedOptionId) Math.max(item.quantity, 1.0) else 1.0
        return item.copy(options = markedOptions, quantity = quantity)
    }
    if (item is OrderSide) {
        // Sides keep their quantity but are raised to at least 1.
        val newQty = Math.max(item.quantity, 1.0)
        return item.copy(options = markedOptions, quantity = newQty)
    }
    if (item is FillingItem) {
        val wasSplit = item.selectionType == SelectionType.SPLIT
        val hasTarget = markedOptions.any { it.id == item.id && it.isSelected }
        val hasExtraOption = markedOptions.any { it.id == item.extraItem?.id && it.isSelected }
        // Selecting the option with the item's own id always gives SINGLE. A SPLIT item keeps
        // SPLIT unless its extra option is selected, which turns it into SINGLE_1X.
        val newType = when {
            hasTarget -> SelectionType.SINGLE
            wasSplit && hasExtraOption -> SelectionType.SINGLE_1X
            hasExtraOption -> SelectionType.DOUBLE
            wasSplit -> SelectionType.SPLIT
            else -> SelectionType.SINGLE
        }
        return item.copy(options = markedOptions, selectionType = newType)
    }
    if (item is ContentMenuItem) {
        val chosenOption = markedOptions.firstOrNull { it.isSelected }
        // A content item takes the selection type of the chosen option, or SINGLE if no option
        // matched targetId.
        val newType = chosenOption?.selectionType ?: SelectionType.SINGLE
        return item.copy(options = markedOptions, selectionType = newType)
    }
    return item
}

// --- computePoly1305Tag ---
fun computePoly1305Tag(secretKey: ByteArray, data: ByteArray): ByteArray {
    // Computes a 16-byte Poly1305 authentication tag over data with a 32-byte one-time key. The
    // first 16 key bytes give the multiplier r, and the last 16 give the value s added at the end.
    // Arithmetic runs modulo 2^130 − 5 in five 26-bit limbs held in Longs, so every product fits
    // without overflow. Each 16-byte block is read as a little-endian number with an extra high
    // bit, added to the accumulator h, and multiplied by r. Empty data leaves h at 0, so the tag
    // equals s.
    if (secretKey.size != 32) {
        throw IllegalArgumentException("The key length in bytes must be 32.")
    }
    // r is read as five overlapping 32-bit windows, each shifted to a 26-bit limb boundary and
    // masked. The masks also clear the bits that Poly1305 requires to be zero in r.
    val r0 = readUnsignedInt32LE(0, secretKey) and 0x3ffffffL
    val r1 = (readUnsignedInt32LE(3, secretKey) shr 2) and 0x3ffff03L
    val r2 = (readUnsignedInt32LE(6, secretKey) shr 4) and 0x3ffc0ffL
    val r3 = (readUnsignedInt32LE(9, secretKey) shr 6) and 0x3f03fffL
    val r4 = (readUnsignedInt32LE(12, secretKey) shr 8) and 0xfffffL
    // Multiples of 5 fold the part of a product at or above 2^130 back into the low limbs, because
    // 2^130 is congruent to 5 modulo the prime.
    val s1 = r1 * 5L
    val s2 = r2 * 5L
    val s3 = r3 * 5L
    val s4 = r4 * 5L
    val block = ByteArray(17)
    var h1 = 0L
    var h2 = 0L
    var h3 = 0L
    var h4 = 0L
    var h0 = 0L
    var offset = 0
    while (offset < data.size) {
        var chunkLen = Math.min(16, data.size - offset)
        System.arraycopy(data, offset, block, 0, chunkLen)
        // A 1 byte is written right after the data. In a full block it lands in block[16], giving
        // bit 128. In a short final block it lands within the first 16 bytes, and the bytes after
        // it are zeroed, so a 5-byte tail becomes its five bytes, then 1, then eleven zeros.
        block[chunkLen] = 1
        if (chunkLen != 16) {
            chunkLen++
            Arrays.fill(block, chunkLen, 17, 0.toByte())
        }
        val b0 = h0 + (readUnsignedInt32LE(0, block) and 0x3ffffffL)
        val b1 = h1 + ((readUnsignedInt32LE(3, block) shr 2) and 0x3ffffffL)
        val b2 = h2 + ((readUnsignedInt32LE(6, block) shr 4) and 0x3ffffffL)
        val b3 = h3 + ((readUnsignedInt32LE(9, block) shr 6) and 0x3ffffffL)
        // The fifth limb takes block[16] shifted into bit 24, which is bit 128 of the block value.
        val b4 = h4 + (((readUnsignedInt32LE(12, block) shr 8) and 0x3ffffffL) or (block[16].toInt() shl 24).toLong())
        // Schoolbook multiplication of h by r, limb by limb. Each d carries the bits above 26 from
        // the one before it.
        val d0 = b4 * s1 + (b3 * s2 + (b2 * s3 + (b1 * s4 + b0 * r0)))
        val d1 = b4 * s2 + (b3 * s3 + (b2 * s4 + (b1 * r0 + b0 * r1))) + (d0 shr 26)
        val d2 = b4 * s3 + (b3 * s4 + (b2 * r0 + (b1 * r1 + b0 * r2))) + (d1 shr 26)
        val d3 = b4 * s4 + (b3 * r0 + (b2 * r1 + (b1 * r2 + b0 * r3))) + (d2 shr 26)
        val d4 = b4 * r0 + (b3 * r1 + (b2 * r2 + (b1 * r3 + b0 * r4))) + (d3 shr 26)
        h4 = d4 and 0x3ffffffL
        // The carry out of the top limb is multiplied by 5 and added to the lowest limb. This
        // reduces modulo 2^130 − 5 but leaves the accumulator only partly reduced between blocks.
        val carry = (d4 shr 26) * 5L + (d0 and 0x3ffffffL)
        offset += 16
        h2 = d2 and 0x3ffffffL
        h3 = d3 and 0x3ffffffL
        h0 = carry and 0x3ffffffL
        h1 = (d1 and 0x3ffffffL) + (carry shr 26)
    }
    // After the last block, carries are propagated fully so that every limb fits in 26 bits.
    val c2 = h2 + (h1 shr 26)
    val g2 = c2 and 0x3ffffffL
    val c3 = h3 + (c2 shr 26)
    val g3 = c3 and 0x3ffffffL
    val c4 = h4 + (c3 shr 26)
    val g4 = c4 and 0x3ffffffL
    val c0 = (c4 shr 26) * 5L + h0
    val g0 = c0 and 0x3ffffffL
    val g1 = (h1 and 0x3ffffffL) + (c0 shr 26)
    // t is g + 5 − 2^130, computed limb by limb. It is non-negative exactly when g is at least the
    // modulus, and in that case t is the fully reduced value.
    val t0 = g0 + 5L
    val t1 = g1 + (t0 shr 26)
    val t2 = g2 + (t1 shr 26)
    val t3 = g3 + (t2 shr 26)
    val t4 = g4 + (t3 shr 26) - 67108864L
    // All ones when the reduced value is below the modulus, zero otherwise
    val sign = t4 shr 63
    val undo = sign.inv()
    // The masks choose either g or t without branching on the value.
    val m1 = (g1 and sign) or (t1 and 0x3ffffffL and undo)
    val m2 = (g2 and sign) or (t2 and 0x3ffffffL and undo)
    val m3 = (g3 and sign) or (t3 and 0x3ffffffL and undo)
    // The chosen 130-bit value is regrouped into four 32-bit words, and s is added word by word
    // with carry. The top carry is dropped, so the tag is the sum modulo 2^128.
    val o0 = readUnsignedInt32LE(16, secretKey) + (((g0 and sign) or (t0 and 0x3ffffffL and undo) or (m1 shl 26)) and 0xffffffffL)
    val o1 = readUnsignedInt32LE(20, secretKey) + (((m1 shr 6) or (m2 shl 20)) and 0xffffffffL) + (o0 shr 32)
    val o2 = readUnsignedInt32LE(24, secretKey) + (((m2 shr 12) or (m3 shl 14)) and 0xffffffffL) + (o1 shr 32)
    val o3 = (readUnsignedInt32LE(28, secretKey) +
        (((m3 shr 18) or (((g4 and sign) or (t4 and undo)) shl 8)) and 0xffffffffL) + (o2 shr 32)) and 0xffffffffL
    val out = ByteArray(16)
    // The four words are written little-endian, least significant word first.
    writeUnsignedInt32LE(0, o0 and 0xffffffffL, out)
    writeUnsignedInt32LE(4, o1 and 0xffffffffL, out)
    writeUnsignedInt32LE(8, o2 and 0xffffffffL, out)
    writeUnsignedInt32LE(12, o3, out)
    return out
}

// --- computeScrollExtent ---
fun computeScrollExtent(
    state: RecyclerState,
    orientation: OrientationMetrics,
    startChild: View?,
    endChild: View?,
    layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager,
    smoothScrollbarEnabled: Boolean
): Int {
    // Returns the scrollbar thumb extent, or 0 when there are no children, no items, or either
    // edge view is missing. With smooth scrolling off, it counts the items between the two edge
    // views inclusive, so positions 10 and 14 give 5. With it on, it is the pixel span from the
    // start view's decorated start to the end view's decorated end, capped at the orientation's
    // total space.
    if (layoutManager.childCount != 0 && state.itemCount() != 0 && startChild != null && endChild != null) {
        if (!smoothScrollbarEnabled) {
            return Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
        }
        val extent = orientation.decoratedEnd(endChild) - orientation.decoratedStart(startChild)
        return Math.min(orientation.totalSpace(), extent)
    }
    return 0
}

// --- computeScrollOffset ---
fun computeScrollOffset(
    state: RecyclerState,
    orientation: OrientationMetrics,
    startChild: View?,
    endChild: View?,
    layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager,
    smoothScrollbarEnabled: Boolean,
    reverseLayout: Boolean
): Int {
    // Returns the scrollbar offset. itemsBefore counts the items ahead of the visible ones: the
    // lower position normally, or the items after the higher position when reverseLayout is set.
    // Without smooth scrolling, that count is the offset. Otherwise it is scaled by the average
    // pixels per visible item and corrected by how far the first view starts before the padded
    // start. For example, positions 10 to 14 spanning 500 px give 100 px per item, so 10 items
    // before give 1000 plus the correction.
    if (layoutManager.childCount != 0 && state.itemCount() != 0 && startChild != null && endChild != null) {
        val minPosition = Math.min(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild))
        val maxPosition = Math.max(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild))
        val itemsBefore = if (reverseLayout) {
            // For example, 100 items with maxPosition 14 in reverse layout give 85 items before;
            // max(0, ...) keeps stale positions from producing a negative count.
            Math.max(0, state.itemCount() - maxPosition - 1)
        } else {
            Math.max(0, minPosition)
        }
        if (!smoothScrollbarEnabled) {
            return itemsBefore
        }
        val laidOutArea = Math.abs(orientation.decoratedEnd(endChild) - orientation.decoratedStart(startChild))
        val itemRange = Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
        return Math.round(itemsBefore * (laidOutArea.toFloat() / itemRange) +
            (orientation.startAfterPadding() - orientation.decoratedStart(startChild)))
    }
    return 0
}

// --- computeScrollRange ---
fun computeScrollRange(
    state: RecyclerState,
    orientation: OrientationMetrics,
    startChild: View?,
    endChild: View?,
    layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager,
    smoothScrollbarEnabled: Boolean
): Int {
    // Returns the total scroll range: the item count without smooth scrolling, or otherwise the
    // average pixels per visible item times the item count, truncated. For example, 5 visible
    // items spanning 500 px in a list of 100 give 10000.
    if (layoutManager.childCount != 0 && state.itemCount() != 0 && startChild != null && endChild != null) {
        if (!smoothScrollbarEnabled) {
            return state.itemCount()
        }
        val laidOutArea = orientation.decoratedEnd(endChild) - orientation.decoratedStart(startChild)
        val itemRange = Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
        return (laidOutArea.toFloat() / itemRange * state.itemCount()).toInt()
    }
    return 0
}

// --- withQuantity ---
fun withQuantity(value: Int, item: MenuItem): MenuItem {
    // Sets a drink or side's quantity to value clamped to 0..99, so 120 gives 99 and -3 gives 0.
    // Other kinds are returned unchanged.
    return when (item) {
        is DrinkMenuItem -> item.copy(quantity = value.toDouble().coerceIn(0.0, 99.0))
        is OrderSide -> item.copy(quantity = value.toDouble().coerceIn(0.0, 99.0))
        else -> item
    }
}

// --- toggleSplitSelection ---
fun toggleSplitSelection(item: MenuItem): MenuItem {
    // For a FillingItem, first checks whether its extra option is selected. If it is, SINGLE
    // options are cleared, DOUBLE options selected and the type becomes DOUBLE; if not, the
    // reverse happens and the type becomes SINGLE. Options of other types keep their state. A
    // ContentMenuItem instead gets every SINGLE option selected, every other option cleared, and
    // type SINGLE. Other kinds are returned unchanged.
    if (item is FillingItem) {
        val hasExtra = hasExtraSelection(item)
        val resetSelections = item.options.map { option ->
            when (option.selectionType) {
                SelectionType.SINGLE -> option.copy(isSelected = !hasExtra)
                SelectionType.DOUBLE -> option.copy(isSelected = hasExtra)
                else -> option
            }
        }
        return item.copy(
            options = resetSelections,
            selectionType = if (hasExtra) SelectionType.DOUBLE else SelectionType.SINGLE
        )
    }
    if (item is ContentMenuItem) {
        val resetMods = item.options.map { option ->
            when (option.selectionType) {
                SelectionType.SINGLE -> option.copy(isSelected = true)
                else -> option.copy(isSelected = false)
            }
        }
        return item.copy(options = resetMods, selectionType = SelectionType.SINGLE)
    }
    return item
}

// --- jsonToMap ---
fun jsonToMap(jsonObject: JSONObject): HashMap<String, Any?> {
    // Converts an org.json object into a HashMap key by key. Nested objects become nested maps
    // through recursion, arrays are skipped with a log line, and other values are stored as get
    // returns them. A key whose value can't be read is logged with the exception and skipped, so
    // one bad entry does not stop the rest. For example, {"a":1,"b":{"c":true},"d":[1]} gives
    // {a=1, b={c=true}}.
    val map = HashMap<String, Any?>()
    val iterator = jsonObject.keys()
    while (iterator.hasNext()) {
        val key = iterator.next()
        try {
            val value = jsonObject.get(key)
            if (value is JSONObject) {
                map[key] = jsonToMap(value)
                continue
            }
            if (value is JSONArray) {
                SdkLog.log("UserProfile", "JSONUtils", "Profile Data doesn't support Array value.")
                continue
            }
            map[key] = value
        } catch (e: Exception) {
            SdkLog.log("UserProfile", "JSONUtils", "The value of [%s] is not supported: %s", key, e)
        }
    }
    return map
}

// --- createKeyframes ---
fun createKeyframes(start: Int, duration: Int, easing: FloatInterpolator): KeyframeList {
    // Builds keyframes that start at 0.0 at time 0 with the given easing, reach 1.0 at start
    // milliseconds, and hold 1.0 until start + duration. For example, start 200 and duration 300
    // give frames at 0, 200 and 500 and a total of 500 ms. A duration of 0 or less adds no hold
    // frame, but the total is still start + duration.
    val keyframesBuilder = KeyframesBuilder()
    keyframesBuilder.at(0, 0.0f).easing = easing
    keyframesBuilder.at(start, 1.0f)
    if (duration > 0) {
        keyframesBuilder.at(start + duration, 1.0f)
    }
    keyframesBuilder.durationMillis = start + duration
    return KeyframeList(keyframesBuilder)
}

// --- buildPairComponent ---
fun buildPairComponent(category: String, lens: String): ComponentDescriptor {
    // Creates one logger instance from category and lens. It registers a descriptor whose
    // ConstantFactory returns that same instance on every request. As in buildRegistration, kind
    // is set before build().
    val delegate = AdobeLogger(category, lens)
    val builder = ComponentDescriptor.builder(AdobeLogger::class.java)
    builder.kind = 1
    builder.factory = ConstantFactory(delegate)
    return builder.build()
}

// --- isCompleteSelection ---
fun isCompleteSelection(item: MenuItem?): Boolean {
    // True only when the item is non-null, has a priceOverride, is available, and either has at
    // least one selected option or has no options at all. For example, an available item with a
    // priceOverride and three unselected options gives false, and selecting one of them makes it
    // true. A null item gives false.
    val hasPriceOverride = item?.priceOverride != null
    val hasChosenOption = item?.options?.let { items ->
        if (items.isNotEmpty()) items.any { it.isSelected } else false
    }
    val optionsMissing = item?.options?.isEmpty()
    val hasValidChoice = hasChosenOption == true || optionsMissing == true

    return hasPriceOverride && hasValidChoice && item?.isAvailable == true
}

// --- decrementQuantity ---
fun decrementQuantity(item: MenuItem): MenuItem {
    // Lowers a drink or side's quantity by one, never below 0.0. When the result is 0.0,
    // copyItemsWithoutFlags also deselects all options, so an item at zero never keeps a chosen
    // option. For example, quantity 2 gives 1 with its options kept, while quantity 1 or 0 gives 0
    // with none selected.
    if (item is DrinkMenuItem) {
        val v = Math.max(item.quantity + -1.0, 0.0)
        return if (v == 0.0) {
            copyItemsWithoutFlags(item.copy(quantity = v))
        } else {
            item.copy(quantity = v)
        }
    }
    if (item is OrderSide) {
        val v = Math.max(item.quantity + -1.0, 0.0)
        return if (v == 0.0) {
            copyItemsWithoutFlags(item.copy(quantity = v))
        } else {
            item.copy(quantity = v)
        }
    }
    return item
}

// --- singleHolderList ---
fun singleHolderList(resId: Int, vararg resources: Any?): List<OptionRow> {
    // Wraps the resource id and its format arguments in one StringResourceHolder and returns a
    // one-element list holding an OptionRow with that label; every other OptionRow field keeps its
    // default.
    val subtitle = StringResourceHolder(resId, resources.toList())
    val item = OptionRow(label = subtitle)
    return listOf(item)
}

// --- returnsType ---
fun returnsType(clazz: Class<*>, method: Method): Boolean {
    // Compares the method's declared return type with clazz by exact equality, so a subtype, or a
    // boxed type against a primitive one, does not match.
    return method.returnType == clazz
}

// --- writeUnsignedInt32LE ---
fun writeUnsignedInt32LE(pos: Int, value: Long, buffer: ByteArray) {
    // Writes the low 32 bits of value at pos through pos + 3, lowest byte first, and discards
    // higher bits. For example, 0x04030201 writes 01 02 03 04, the inverse of readUnsignedInt32LE.
    var v = value
    var i = 0
    while (i < 4) {
        buffer[pos + i] = (v and 255).toByte()
        i++
        v = v shr 8
    }
}

// --- returnsKotlinType ---
fun returnsKotlinType(method: Method, kClass: KClass<*>): Boolean {
    // Converts the KClass to its Java class and delegates to returnsType, so the same exact-match
    // rule applies.
    return returnsType(kClass.java, method)
}

// --- toNetworkState ---
fun toNetworkState(networkInfo: NetworkInfo2): ConnectivityInfo {
    // Takes the status from isNetworkConnected and maps each connection kind to one interface.
    // Every mobile generation maps to CELLULAR, and not being connected gives an empty list.
    // Cellular details are attached only when technology or carrierName is present, and the third
    // field is always null.
    val carrierName = networkInfo.carrierName
    val connectivity = if (isNetworkConnected(networkInfo)) {
        ConnectionStatus.CONNECTED
    } else {
        ConnectionStatus.NOT_CONNECTED
    }
    val interfaces = when (networkInfo.connectivity) {
        ConnectivityType.NETWORK_ETHERNET -> listOf(InterfaceType.ETHERNET)
        ConnectivityType.NETWORK_WIFI -> listOf(InterfaceType.WIFI)
        ConnectivityType.NETWORK_WIMAX -> listOf(InterfaceType.WIMAX)
        ConnectivityType.NETWORK_BLUETOOTH -> listOf(InterfaceType.BLUETOOTH)
        ConnectivityType.NETWORK_2G,
        ConnectivityType.NETWORK_3G,
        ConnectivityType.NETWORK_4G,
        ConnectivityType.NETWORK_5G,
        ConnectivityType.NETWORK_MOBILE_OTHER,
        ConnectivityType.NETWORK_CELLULAR -> listOf(InterfaceType.CELLULAR)
        ConnectivityType.NETWORK_OTHER -> listOf(InterfaceType.OTHER)
        ConnectivityType.NETWORK_NOT_CONNECTED -> emptyList()
    }
    val technology = networkInfo.technology
    val cellular = if (technology == null && carrierName == null) {
        null
    } else {
        CellularInfo(technology, carrierName)
    }
    return ConnectivityInfo(connectivity, interfaces, null, cellular)
}

// --- isTypeEqual ---
fun isTypeEqual(type1: Type?, type2: Type?): Boolean {
    // Structural equality for reflected types, so separately built types can match, such as a
    // ParameterizedTypeImpl for List<String> and the JVM's own List<String>. Identical references
    // are equal at once. A Class and a GenericArrayType match when their component types match.
    // Parameterized types need equal owners, raw types and arguments, wildcards need equal bounds,
    // and type variables need the same declaration and name.
    if (type1 === type2) {
        return true
    }
    if (type1 is Class<*>) {
        if (type2 is GenericArrayType) {
            return isTypeEqual(type1.componentType, type2.genericComponentType)
        }
        return type1 == type2
    }
    if (type1 is ParameterizedType) {
        if (type2 !is ParameterizedType) {
            return false
        }
        // For ParameterizedTypeImpl, the stored typeArguments are read directly; other
        // implementations go through actualTypeArguments.
        val actualTypeArguments = if (type1 is ParameterizedTypeImpl) {
            type1.typeArguments
        } else {
            type1.actualTypeArguments
        }
        val actualTypeArguments2 = if (type2 is ParameterizedTypeImpl) {
            type2.typeArguments
        } else {
            type2.actualTypeArguments
        }
        // Owner types are compared recursively, but Arrays.equals compares the argument arrays
        // element by element with equals rather than with isTypeEqual.
        return isTypeEqual(type1.ownerType, type2.ownerType) &&
            type1.rawType == type2.rawType &&
            Arrays.equals(actualTypeArguments, actualTypeArguments2)
    }
    if (type1 is GenericArrayType) {
        if (type2 is Class<*>) {
            return isTypeEqual(type2.componentType, type1.genericComponentType)
        }
        if (type2 !is GenericArrayType) {
            return false
        }
        return isTypeEqual(type1.genericComponentType, type2.genericComponentType)
    }
    if (type1 is WildcardType) {
        if (type2 !is WildcardType) {
            return false
        }
        return Arrays.equals(type1.upperBounds, type2.upperBounds) &&
            Arrays.equals(type1.lowerBounds, type2.lowerBounds)
    }
    if (type1 is TypeVariable<*>) {
        if (type2 !is TypeVariable<*>) {
            return false
        }
        if (type1.genericDeclaration === type2.genericDeclaration && type1.name == type2.name) {
            return true
        }
    }
    return false
}

// --- toDeviceType ---
fun toDeviceType(deviceKind: DeviceKind): DeviceCategory {
    // Maps each DeviceKind to the DeviceCategory of the same name. The when is exhaustive, so a
    // new kind must be mapped here before the code compiles.
    return when (deviceKind) {
        DeviceKind.MOBILE -> DeviceCategory.MOBILE
        DeviceKind.TABLET -> DeviceCategory.TABLET
        DeviceKind.TV -> DeviceCategory.TV
        DeviceKind.DESKTOP -> DeviceCategory.DESKTOP
        DeviceKind.GAMING_CONSOLE -> DeviceCategory.GAMING_CONSOLE
        DeviceKind.BOT -> DeviceCategory.BOT
        DeviceKind.OTHER -> DeviceCategory.OTHER
    }
}

// --- mapEquals ---
fun mapEquals(other: Any?, map: Map<*, *>): Boolean {
    // Compares maps by their entry sets, whatever the concrete map classes. The same instance is
    // equal at once, and anything that is not a Map is not equal.
    if (map === other) {
        return true
    }
    if (other is Map<*, *>) {
        return map.entries == other.entries
    }
    return false
}

// --- toSessionStartReason ---
fun toSessionStartReason(reason: SessionStartCause): SessionStartReason {
    // Maps each SessionStartCause one-to-one onto the SessionStartReason of the same name. The
    // when is exhaustive, so a new cause must be added here.
    return when (reason) {
        SessionStartCause.USER_APP_LAUNCH -> SessionStartReason.USER_APP_LAUNCH
        SessionStartCause.INACTIVITY_TIMEOUT -> SessionStartReason.INACTIVITY_TIMEOUT
        SessionStartCause.MAX_DURATION -> SessionStartReason.MAX_DURATION
        SessionStartCause.EXPLICIT_STOP -> SessionStartReason.EXPLICIT_STOP
        SessionStartCause.BACKGROUND_LAUNCH -> SessionStartReason.BACKGROUND_LAUNCH
        SessionStartCause.PREWARM -> SessionStartReason.PREWARM
        SessionStartCause.FROM_NON_INTERACTIVE_SESSION -> SessionStartReason.FROM_NON_INTERACTIVE_SESSION
    }
}

// --- maxQuantityValue ---
fun maxQuantityValue(item: MenuItem): Double {
    // A drink or side uses its quantityLimit, or 99 when the limit is null; every other kind
    // allows 1. For example, a limit of 5 gives 5, while null and -1 both give 99.
    val specificMax: Double = when (item) {
        is DrinkMenuItem -> item.quantityLimit ?: 99.0
        is OrderSide -> item.quantityLimit ?: 99.0
        else -> 1.0
    }
    // -1 marks an unlimited quantity
    return if (specificMax == -1.0) 99.0 else specificMax
}

// --- toSourceType ---
fun toSourceType(sourceType: ErrorOrigin): ErrorSourceType {
    // Maps each ErrorOrigin onto the ErrorSourceType of the same name. The when is exhaustive, so
    // a new origin must be added here.
    return when (sourceType) {
        ErrorOrigin.NETWORK -> ErrorSourceType.NETWORK
        ErrorOrigin.SOURCE -> ErrorSourceType.SOURCE
        ErrorOrigin.CONSOLE -> ErrorSourceType.CONSOLE
        ErrorOrigin.LOGGER -> ErrorSourceType.LOGGER
        ErrorOrigin.AGENT -> ErrorSourceType.AGENT
        ErrorOrigin.WEBVIEW -> ErrorSourceType.WEBVIEW
        ErrorOrigin.CUSTOM -> ErrorSourceType.CUSTOM
        ErrorOrigin.REPORT -> ErrorSourceType.REPORT
    }
}

/**
 * Abstract base declaring an active flag with a getter and a setter, plus a setter for pending
 * that has no getter. Subclasses decide how these values are stored and what they affect.
 */
abstract class Types {
    abstract fun isActive(): Boolean

    abstract fun setActive(value: Boolean)

    abstract fun setPending(value: Boolean)
}
