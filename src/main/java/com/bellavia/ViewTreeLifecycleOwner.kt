/*
 * Gathers unrelated top-level helpers: JSON text and object parsing, readers for tagged data atoms
 * from a ByteReader, Compose building blocks, a lifecycle owner stored in a view tag, and small
 * numeric, string and URL checks. A few of them depend on each other. parseJsonString parses
 * through readLenient, parseUint8Attribute decodes through parseDataAtomAsInt, and
 * getJsonDescriptorKind unwraps map keys with unwrapInline. setViewTreeLifecycleOwner writes the
 * same view tag that findViewTreeLifecycleOwner reads. Each atom reader starts by reading a 4-byte
 * size, so the reader must sit at the start of an atom when it is called.
 */
@file:JvmName("StringResources")

package com.bellavia

import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.RadioButton
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalGraphicsContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.LocalScrollCaptureInProgress
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.ordering.R
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import com.urbanairship.UALog
import com.urbanairship.json.JsonValue
import java.io.File
import java.io.IOException
import java.io.StringReader
import java.net.MalformedURLException
import java.net.URL
import java.util.LinkedHashMap
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.google.gson.JsonObject
import androidx.compose.foundation.gestures.Orientation
import com.google.gson.JsonParseException

/**
 * Only a LEGACY_STRICT reader is switched to LENIENT; any other setting is used as it is. The
 * finally block puts the caller's setting back even when parsing throws.
 */
public fun JsonReader.readLenient(): JsonElement {
    val oldStrictness = strictness
    if (oldStrictness == Strictness.LEGACY_STRICT) {
        strictness = Strictness.LENIENT
    }
    return try {
        Streams.parse(this@readLenient)
    } catch (e: StackOverflowError) {
        // Very deep nesting can exhaust the stack and very large input the heap; both are rethrown
        // as JsonParseException.
        throw JsonParseException("Failed parsing JSON source: ${this@readLenient} to Json", e)
    } catch (e: OutOfMemoryError) {
        throw JsonParseException("Failed parsing JSON source: ${this@readLenient} to Json", e)
    } finally {
        strictness = oldStrictness
    }
}

public fun String.parseJsonString(): JsonElement {
    val stringReader = StringReader(this)
    try {
        val reader = JsonReader(stringReader)
        val result = reader.readLenient()

        // A JsonNull result is returned without checking for trailing input. Any other value must
        // be followed by END_DOCUMENT, so "{} {}" is rejected instead of quietly returning only
        // the first object.
        if (result !is JsonNull && reader.peek() != JsonToken.END_DOCUMENT) {
            throw ApiException("Did not consume the entire document.")
        }
        return result
    } catch (e: MalformedJsonException) {
        // Gson's MalformedJsonException is itself an IOException, so this catch must stay ahead of
        // the IOException one, or syntax errors would become ConfigException2 instead of
        // ApiException.
        throw ApiException(e)
    } catch (e: NumberFormatException) {
        throw ApiException(e)
    } catch (e: IOException) {
        throw ConfigException2(e)
    }
}

public fun parseTextAttribute(
    type: Int, data: ByteReader, name: String
): TextFrame? {
    // The size counts the whole atom, including this size field and the type read next.
    val atomSize = data.readInt()

    // 1684108385 is the "data" atom type
    return if (data.readInt() == 1684108385) {
        // Size, type and these 8 skipped bytes make 16 header bytes, hence atomSize - 16. For
        // example, a 30-byte atom yields a 14-character string.
        data.skip(8)
        val length = atomSize - 16
        val value = data.readString(length)
        TextFrame(name, null, ListFactory.ofOne(value))
    } else {
        // The tag type is logged so the failing attribute can be identified.
        Analytics.logWarning(
            "MetadataUtil",
            "Failed to parse text attribute: " + ByteCodec.intToTagString(type)
        )
        null
    }
}

@Composable
public fun rememberWithItems(vararg entries: RouteNavigator): NavController {
    val context = LocalContext.current
    // The controller survives recreation through its saved state, and the entries serve as keys,
    // so a different set of navigators builds a new controller.
    val navController = rememberSaveable(
        *entries,
        saver = Saver(
            save = { it.saveState() },
            restore = { createNavController(context).apply { restoreState(it) } },
        ),
    ) {
        createNavController(context)
    }

    // This runs on every composition, so a controller restored from saved state also gets the
    // navigators.
    for (entry in entries) {
        navController.impl.navigatorProvider.addNavigator(entry)
    }

    return navController
}

public fun View.setViewTreeLifecycleOwner(owner: LifecycleOwner?) {
    // Passing null clears the tag, and findViewTreeLifecycleOwner then keeps looking in parent
    // views.
    setTag(R.id.view_tree_lifecycle_owner, owner)
}

public fun applyOptions(
    type: Int,
    options: MetadataList?,
    request: FormatBuilder,
    defaultOptions: MetadataList?,
    vararg ignoreOptions: MetadataList
) {
    // The result starts from defaultOptions, or an empty list. Keyed entries from options are
    // appended to it, then every entry of each ignoreOptions list.
    var finalOptions = defaultOptions ?: MetadataList()

    // The capture-fps key survives only when type is 2; for any other type it is dropped.
    options?.let { metadata ->
        metadata.entries
            .filterIsInstance<KeyedMetadataEntry>()
            .filterNot { it.key == "com.android.capture.fps" && type != 2 }
            .forEach {
                // The copy is assigned back, so each append builds on the previous result.
                finalOptions = finalOptions.copyWithAppendedEntry(it)
            }
    }

    ignoreOptions.forEach {
        finalOptions = finalOptions.copyWithAppendedEntriesFrom(it)
    }

    // An empty merge leaves request.metadata as it was instead of replacing it with an empty list.
    if (finalOptions.entries.isNotEmpty()) {
        request.metadata = finalOptions
    }
}

public fun RadioButton.setRadioButtonBold(bold: Boolean) {
    // Bold selects the medium font, otherwise the book font.
    val font = if (bold) R.font.gothamhft_medium else R.font.gothamhft_book
    typeface = FontResources.getFont(context, font)
}

@Composable
public fun getStringFormatted(
    resId: Int,
    vararg args: Any
): String {
    // The args are spread as format arguments into the resource string.
    return LocalResources.current.getString(resId, *args)
}

@Composable
public fun stringResource(@StringRes id: Int): String {
    return LocalResources.current.getString(id)
}

public fun Json.getJsonDescriptorKind(
    desc: EnumDescriptor
): EnumKind {
    // A polymorphic kind is checked first and wins over every other case.
    val kind = desc.kind
    if (kind is PolymorphicKind) {
        return EnumKind.POLY_OBJ
    }

    // Any kind other than LIST or MAP, such as a class or object, is reported as OBJ.
    return when (kind) {
        StructureKind.LIST -> EnumKind.LIST
        StructureKind.MAP -> {
            // The key descriptor is element 0. It is unwrapped first, so an inline class around a
            // primitive still counts as a primitive key.
            val key = desc.getElementDescriptor(0).unwrapInline(serializersModule)
            // A key that is neither primitive nor enum is encoded as a flat list only if
            // allowStructuredMapKeys is on; otherwise the map is rejected with the explanatory
            // error.
            when (key.kind) {
                is PrimitiveKind, EnumKind2 -> EnumKind.MAP
                else -> if (configuration.allowStructuredMapKeys) EnumKind.LIST else throw JsonFormatException(
                    "Value of type '${key.serialName}' can't be used in JSON as a key in the map. " +
                            "It should have either primitive or enum kind, " +
                            "but its kind is '${key.kind}'.\n" +
                            "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.",
                    1
                )
            }
        }

        else -> EnumKind.OBJ
    }
}

/**
 * A null receiver and each UNKNOWN constant all map to "unknown".
 */
public val ResourceStatusInfo?.reasonName: String
    get() = when (this) {
        is ResourceStatusReason -> when (this) {
            ResourceStatusReason.NO_PREVIOUS_VIEW -> "no_previous_view"
            ResourceStatusReason.NO_ACTION -> "no_action"
            ResourceStatusReason.DISABLED -> "disabled"
            ResourceStatusReason.NO_ELIGIBLE_ACTION -> "no_eligible_action"
            ResourceStatusReason.UNKNOWN -> "unknown"
        }

        is ResourceStatus -> when (this) {
            ResourceStatus.NOT_SETTLED_YET -> "not_settled_yet"
            ResourceStatus.NO_RESOURCES -> "no_resources"
            ResourceStatus.NO_INITIAL_RESOURCES -> "no_initial_resources"
            ResourceStatus.UNKNOWN -> "unknown"
        }

        null -> "unknown"
    }

public fun configName(config: ScheduleMode): String =
    when (config) {
        ScheduleMode.DISABLED -> "disabled"
        ScheduleMode.TIME_BASED_DEFAULT -> "time_based_default"
        ScheduleMode.TIME_BASED_CUSTOM -> "time_based_custom"
        ScheduleMode.CUSTOM -> "custom"
    }

/**
 * Builds a lazy list layout. The item provider, semantics and measure policy are each remembered
 * against the inputs they depend on, then chained state modifiers and all three are handed to
 * LazyLayout.
 */
@Composable
public fun Slider(
    modifier: Modifier,
    state: ListState,
    contentPadding: ContentPadding,
    isVertical: Boolean,
    flingBehavior: FlingBehavior,
    userScrollEnabled: Boolean,
    overscrollEffect: OverscrollEffect,
    horizontalAlignment: HorizontalAlignment? = null,
    verticalArrangement: VerticalArrangement? = null,
    verticalAlignment: VerticalAlignment? = null,
    horizontalArrangement: HorizontalArrangement? = null,
    content: ListScope.() -> Unit,
) {
    // This lets the remembered provider read the newest content lambda without being rebuilt when
    // only the content changes.
    val latestContent = rememberUpdatedState(content)
    val itemProvider = remember(state) {
        val itemScope = ListItemScope()
        // Item width and height limits start unbounded.
        itemScope.maxWidthState = mutableIntStateOf(Int.MAX_VALUE)
        itemScope.maxHeightState = mutableIntStateOf(Int.MAX_VALUE)
        // Each recomputation builds a new object, and the referential policy treats every such
        // rebuild as a change.
        val intervalContentState = derivedStateOf(referentialEqualityPolicy()) {
            ListIntervalContent(latestContent.value)
        }
        val itemProviderState = derivedStateOf(referentialEqualityPolicy()) {
            ListItemProvider(state, intervalContentState.value, itemScope)
        }
        // A reference to the derived value is returned instead of a snapshot, so every call yields
        // the provider for the latest content.
        itemProviderState::value
    }

    val semanticState: LayoutSemanticState = remember(state, isVertical) {
        ListSemanticState(state, isVertical)
    }
    val scope = rememberCoroutineScope()
    val graphicsContext = LocalGraphicsContext.current
    // Sticky items are not placed while a scroll capture is in progress
    val stickyItemsPlacement = if (!LocalScrollCaptureInProgress.current) StickyPlacements.stickToTop else null

    // The literal false and 0 keys never change, so only the other keys can force a new policy.
    val measurePolicy: LayoutMeasurePolicy = remember(
        state,
        contentPadding,
        false,
        isVertical,
        0,
        horizontalAlignment,
        verticalAlignment,
        horizontalArrangement,
        verticalArrangement,
        graphicsContext,
        stickyItemsPlacement,
    ) {
        ListMeasurePolicy(
            state,
            isVertical,
            contentPadding,
            itemProvider,
            verticalArrangement,
            horizontalArrangement,
            scope,
            graphicsContext,
            stickyItemsPlacement,
            horizontalAlignment,
            verticalAlignment,
        )
    }

    val orientation = when {
        isVertical -> Orientation.Vertical
        else -> Orientation.Horizontal
    }

    val beyondBoundsModifier = when {
        userScrollEnabled -> {
            // The beyond-bounds state is remembered only while user scrolling is enabled;
            // otherwise the plain Modifier is used.
            val beyondBoundsState = remember(state, 0) { ListBeyondBoundsState(state) }
            lazyBeyondBoundsModifier(beyondBoundsState, state.beyondBoundsInfo, orientation)
        }

        else -> Modifier
    }

    // The modifiers apply in this order: the state's remeasurement and await-layout modifiers,
    // then semantics, beyond-bounds handling, item animation, and scrolling last.
    val mergedModifier = modifier
        .then(state.remeasurementModifier)
        .then(state.awaitLayoutModifier)
        .layoutSemantics(itemProvider, semanticState, orientation, userScrollEnabled)
        .then(beyondBoundsModifier)
        .then(state.itemAnimator.modifier)
        .scrollingContainer(
            state,
            orientation,
            overscrollEffect,
            userScrollEnabled,
            flingBehavior,
            state.interactionSource,
            null,
        )

    LazyLayout(
        itemProvider,
        mergedModifier,
        state.prefetchState,
        measurePolicy,
    )
}

@Composable
public fun SectionHeader(
    modifier: Modifier,
    title: String,
    content: @Composable () -> Unit,
) {
    // The title is shown uppercased above the caller's content, with 24dp horizontal and 20dp
    // vertical padding.
    Column(
        modifier = modifier.padding(horizontal = 24.dp, vertical = 20.dp),
    ) {
        Text(
            text = title.uppercase(),
            color = AppColors.headerText,
            style = TextStyles.sectionHeader,
        )
        content()
    }
}

@Composable
public fun AlertDialog(
    modifier: Modifier,
    title: Int,
    content: Int,
    onDismiss: () -> Unit,
    onButtonClick: () -> Unit,
) {
    // The density conversion is truncated to Int, so at density 3 this gives 135 px.
    val offsetY = with(LocalDensity.current) { 45.dp.toPx() }.toInt()

    // Passes top-center alignment, the vertical offset, and a lambda that forwards to onDismiss.
    AnchoredPopup(
        Alignment.TopCenter,
        IntOffset(0, offsetY),
        { onDismiss() },
        null,
    ) {
        AlertDialogContent(modifier, title, onDismiss, onButtonClick, content)
    }
}

/**
 * Binary search over an array sorted ascending. It returns the index of a match, or -(insertion
 * point + 1) when there is none, so a negative result always means not found. Finding 25 in [10,
 * 20, 30] moves low to 2 and returns -3. An empty array returns -1.
 */
public fun binarySearch(array: LongArray, toFind: Long): Int {
    var low = 0
    var high = array.size - 1

    while (low <= high) {
        // The unsigned shift keeps the midpoint correct even if low + high overflows Int.
        val mid = (low + high).ushr(1)
        val midVal = array[mid]
        when {
            toFind > midVal -> low = mid + 1
            toFind < midVal -> high = mid - 1
            else -> return mid
        }
    }
    return -(low + 1)
}

public fun EnumDescriptor.unwrapInline(module: EnumEntryInfo): EnumDescriptor {
    // A contextual descriptor whose class can be resolved is registered with module and returned
    // unchanged. An inline descriptor recurses into its single element until a non-inline
    // descriptor is reached.
    if (kind == ContextualKind) {
        val expectedKclass = serialKindOf()
        if (expectedKclass != null) {
            module.registerClass(expectedKclass)
            return this
        }
    } else if (isInline) {
        return getElementDescriptor(0).unwrapInline(module)
    }

    // A contextual kind with no resolvable class also ends up here, unchanged.
    return this
}

/**
 * With neverEqualPolicy, every write of Unit counts as a change and notifies readers; under the
 * default policy, writing the same Unit again would be ignored.
 */
public fun createEmptyState(): MutableState<Unit> = mutableStateOf(Unit, neverEqualPolicy())

public fun JsonValue.jsonToMapOfLists(): Map<String, Set<String>>? {
    // Each value is read as a list. Items without a string value are dropped and duplicates
    // collapse into a set.
    val map = map?.map { entry ->
        Pair(entry.key, entry.value.optList().mapNotNull { it.string }.toSet())
    }

    // A receiver that is not a map and an empty map both give null instead of an empty map.
    return if (!map.isNullOrEmpty()) {
        map.toMap()
    } else {
        null
    }
}

public fun deleteCacheDatabase(databaseName: String) {
    try {
        val cacheDir = ServiceProvider.instance.appContextService.getApplicationCacheDir()
        // Deletion happens only when a cache directory exists and the name is not blank.
        if (cacheDir != null && !HashUtils.isBlankOrNull(databaseName)) {
            SQLiteDatabase.deleteDatabase(File(cacheDir, databaseName))
        }
    } catch (e: Exception) {
        // Any Exception is logged with the database name and swallowed, so callers get no failure
        // signal.
        AnalyticsLogger.logError(
            "MobileCore",
            "SQLiteUtils",
            "Failed to delete (%s) in cache folder.",
            databaseName
        )
    }
}

public fun LinkedHashMap<String, ViewScopeInstrumentationType>.putAttribute(attribute: ViewScopeInstrumentationType) {
    // The attribute's key, as a string, is the map key, so an existing entry with the same key is
    // replaced.
    this.put(attribute.key.toString(), attribute)
}

public fun wrapEnum(value: Enum<*>): JsonValueEnum {
    // Only OrderStatus2 and DeliveryStatus are accepted; any other enum throws AssertionError.
    if (value is OrderStatus2) {
        return PickUp(value)
    } else if (value is DeliveryStatus) {
        return Delivery2(value)
    }
    throw AssertionError(
        "Given value is not of expected type.\n" +
                "Expected: ${OrderStatus2::class} or ${DeliveryStatus::class}"
    )
}

public fun JsonObject.parseOs(): OsInfo {
    try {
        // A missing required key gives null here, so .asString throws NullPointerException; a
        // value of the wrong shape throws IllegalStateException. Both are rewrapped below as
        // JsonParseException.
        val name = get("name").asString
        val version = get("version").asString
        // build is optional: a missing key gives null through the safe call.
        val build = get("build")?.asString
        val versionMajor = get("version_major").asString

        return OsInfo(
            name, version, build, versionMajor
        )
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Os", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type Os", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type Os", e)
    }
}

public fun JsonObject.parseAccount(): AccountInfo {
    try {
        val id = get("id").asString
        val name = get("name")?.asString
        val others = LinkedHashMap<String, Any?>()
        // Every member not listed in RESERVED_PROPERTIES is copied into others as its raw
        // JsonElement, in iteration order.
        for (entry in members.entries) {
            if (entry.key !in AccountInfo.RESERVED_PROPERTIES) {
                others[entry.key] = entry.value
            }
        }

        return AccountInfo(
            id, name, others
        )
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Account", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type Account", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type Account", e)
    }
}

public fun JsonObject.parseRedirect(): Redirect {
    try {
        // Both fields are required longs; a missing key or a non-numeric value ends in
        // JsonParseException.
        val duration = get("duration").asLong
        val start = get("start").asLong

        return Redirect(
            duration, start
        )
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Redirect", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type Redirect", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type Redirect", e)
    }
}

public fun JsonObject.parseInForegroundPeriod(): InForegroundPeriod {
    try {
        // The same rules as parseRedirect apply; only the read order of the two fields differs,
        // which does not affect the result.
        val start = get("start").asLong
        val duration = get("duration").asLong

        return InForegroundPeriod(
            start, duration
        )
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type InForegroundPeriod", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type InForegroundPeriod", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type InForegroundPeriod", e)
    }
}

public fun View.findViewTreeLifecycleOwner(): LifecycleOwner? {
    var current: View? = this
    // The walk goes up through getViewTreeParent and returns the first tag that is a
    // LifecycleOwner. A tag holding anything else is skipped and the walk continues.
    while (current != null) {
        val owner = current.getTag(R.id.view_tree_lifecycle_owner)
        if (owner is LifecycleOwner) return owner
        // A parent that is not a View ends the walk, and null is returned.
        current = current.getViewTreeParent() as? View
    }
    return null
}

public fun isIdentityMatrix(array: FloatArray): Boolean {
    // Only the first 16 entries are compared, exactly, against the 4x4 identity, whose ones sit at
    // indices 0, 5, 10 and 15. Longer arrays can pass, and 0.9999f in a diagonal slot fails.
    if (array.size < 16) return false
    return array[0] == 1f &&
            array[1] == 0f &&
            array[2] == 0f &&
            array[3] == 0f &&
            array[4] == 0f &&
            array[5] == 1f &&
            array[6] == 0f &&
            array[7] == 0f &&
            array[8] == 0f &&
            array[9] == 0f &&
            array[10] == 1f &&
            array[11] == 0f &&
            array[12] == 0f &&
            array[13] == 0f &&
            array[14] == 0f &&
            array[15] == 1f
}

public fun String?.isValidUrl(): Boolean {
    return if (HashUtils.isBlankOrNull(this)) {
        false
    } else {
        try {
            URL(this)
            true
        } catch (e: MalformedURLException) {
            false
        }
    }
}

// The iterator serves both as the block's receiver and as its completion
public fun createCoroutine(block: suspend GeneratorIterator.() -> Unit): GeneratorIterator {
    val iterator = GeneratorIterator()
    // The coroutine is created but not started; it runs only when nextStep is resumed.
    iterator.nextStep = block.createCoroutineUnintercepted(iterator, iterator)
    return iterator
}

/**
 * NaN, or an alpha of 1 or more, returns the color unchanged. Otherwise the existing alpha is
 * multiplied, so 0.5 applied to an alpha of 0.8 gives 0.4.
 */
public fun scaleSize(alpha: Float, color: Color): Color =
    if (alpha.isNaN() || alpha >= 1f) color else color.copy(alpha = color.alpha * alpha)

public fun normalizeTags(tags: Set<String>): Set<String> {
    // Trimming strips every character up to and including the space, control characters among
    // them, from both ends. Tags that trim to the same text collapse in the final set, so " a" and
    // "a" become one tag.
    return tags.map { tag ->
        tag.trim { c -> c <= ' ' }
    }.mapNotNull { tag ->
        if (tag.isEmpty() || tag.length > 127) {
            // Empty tags and tags longer than 127 characters are logged and left out of the
            // result.
            UALog.e("Tag with zero or greater than max length was removed from set: $tag")
            return@mapNotNull null
        }
        tag
    }.toSet()
}

public fun parseCommentAttribute(type: Int, data: ByteReader): CommentFrame? {
    val atomSize = data.readInt()

    // The layout matches parseTextAttribute: 16 header bytes, then the text. The text is passed
    // twice after "und".
    return if (data.readInt() == 1684108385) {
        data.skip(8)
        val length = atomSize - 16
        val value = data.readString(length)

        CommentFrame("und", value, value)
    } else {
        Analytics.logWarning(
            "MetadataUtil",
            "Failed to parse comment attribute: " + ByteCodec.intToTagString(type)
        )
        null
    }
}

public fun parseCoverArt(data: ByteReader): ApicFrame? {
    val atomSize = data.readInt()
    if (data.readInt() == 1684108385) {
        // Only the low 24 bits are compared, so a word of 0x0100000D still counts as 13.
        val flags = data.readInt() and 0xFFFFFF
        val mimeType: String? = when (flags) {
            13 -> "image/jpeg"
            14 -> "image/png"
            else -> null
        }
        if (mimeType == null) {
            Analytics.logWarning("MetadataUtil", "Unrecognized cover art flags: $flags")
            return null
        }
        // Size, type, flags and these 4 skipped bytes make 16 header bytes, which is why length is
        // atomSize - 16.
        data.skip(4)
        val length = atomSize - 16
        // An atom smaller than 16 bytes would give a negative array size, so it is rejected here.
        if (length < 0) {
            Analytics.logWarning("MetadataUtil", "Invalid cover art atom size: $atomSize")
            return null
        }
        val pictureData = ByteArray(length)
        data.readBytes(0, length, pictureData)

        return ApicFrame(3, mimeType, pictureData, null)
    }

    // This is reached only when the type check fails.
    Analytics.logWarning("MetadataUtil", "Failed to parse cover art attribute")
    return null
}

public fun parseTrackNumber(
    type: Int, data: ByteReader, name: String
): TextFrame? {
    val atomSize = data.readInt()

    // At least 22 bytes are needed: 8 for size and type, 10 skipped, and 4 for the two shorts.
    if (data.readInt() == 1684108385 && atomSize >= 22) {
        data.skip(10)
        val index = data.readUnsignedShort()
        // An index of 0 counts as absent and falls through to the warning.
        if (index > 0) {
            val value = index.toString()
            val count = data.readUnsignedShort()
            // A count of 0 is omitted, so index 3 with count 12 gives "3/12", and with count 0
            // just "3".
            val text = if (count > 0) "$value/$count" else value
            return TextFrame(
                name, null, ListFactory.ofOne(text)
            )
        }
    }
    Analytics.logWarning(
        "MetadataUtil", "Failed to parse index/count attribute: " + ByteCodec.intToTagString(type)
    )
    return null
}

public fun parseDataAtomAsInt(data: ByteReader): Int {
    val atomSize = data.readInt()

    if (data.readInt() == 1684108385) {
        data.skip(8)
        // Any length other than 1 to 4 falls through and returns -1, which callers treat as
        // failure.
        val length = atomSize - 16

        when (length) {
            // Widths of 1 to 3 bytes are read unsigned and always fit in a non-negative Int.
            1 -> return data.readUnsignedByte()
            2 -> return data.readUnsignedShort()
            3 -> return data.readUnsignedInt24()
            // A 4-byte value is accepted only if its top bit is clear, so the result fits a
            // non-negative Int and can never be confused with -1.
            4 -> if ((data.peekByte() and 0x80) == 0) return data.readUnsignedIntToInt()
        }
    }
    Analytics.logWarning("MetadataUtil", "Failed to parse data atom to int")
    return -1
}

public fun parseUint8Attribute(
    type: Int, name: String, data: ByteReader, isTextInformationFrame: Boolean, isBoolean: Boolean
): MetadataFrame? {
    var value = parseDataAtomAsInt(data)

    if (isBoolean) {
        // Booleans are clamped to at most 1, so 5 becomes 1; a failed parse stays -1 and is still
        // rejected below.
        value = value.coerceAtMost(1)
    }

    // Zero is a valid value; only the -1 failure result is rejected.
    return if (value >= 0) {
        if (isTextInformationFrame) {
            TextFrame(
                name, null, ListFactory.ofOne(value.toString())
            )
        } else {
            // Unlike parseCommentAttribute, the attribute name is passed after "und", with the
            // number as text.
            CommentFrame("und", name, value.toString())
        }
    } else {
        Analytics.logWarning(
            "MetadataUtil", "Failed to parse uint8 attribute: " + ByteCodec.intToTagString(type)
        )
        null
    }
}
