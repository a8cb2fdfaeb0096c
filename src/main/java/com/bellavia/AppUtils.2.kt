@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import android.content.Context
import android.content.SharedPreferences
import android.text.Spanned
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ElevationOverlay
import androidx.compose.material.LocalAbsoluteElevation
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.changelist.Operations
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.MutableRect
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.bellavia.data.network.model.menu.ContentItem
import com.bellavia.data.network.model.menu.VariationMenuItem
import com.bellavia.data.network.model.menu.metadata.Metadata
import com.bellavia.data.network.model.restaurant.StoreHours
import com.bellavia.ordering.R
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.security.ProviderInstaller
import com.google.common.net.UrlEscapers
import com.bellavia.JsonObject
import com.google.gson.JsonParseException
import java.io.Serializable
import java.net.URI
import java.net.URISyntaxException
import kotlin.math.ln
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.internal.throwSubtypeNotRegistered

object AppUtils {
    @JvmField
    var providerAvailable: Boolean? = null

    @JvmField
    var strings: Array<String>? = null

    // Passes the entries to the block in chunks of at most 999
    @JvmStatic
    fun <K, V> chunkedForEach(map: ArrayMap<K, V>, block: (ArrayMap<K, V>) -> Unit) {
        // The chunk is reused for every call, so the block must not keep a reference to it. After
        // the block returns, the chunk is cleared and its contents are gone.
        val chunk = ArrayMap<K, V>(999)
        val size = map.size
        var currentIndex = 0
        var itemsInSegment = 0

        while (currentIndex < size) {
            chunk[map.keyAt(currentIndex)] = map.valueAt(currentIndex)
            currentIndex++
            itemsInSegment++

            if (itemsInSegment == 999) {
                block(chunk)
                chunk.clear()
                itemsInSegment = 0
            }
        }

        // This flushes the remainder. An empty map never calls the block, and an exact multiple of
        // 999 produces no extra empty call.
        if (itemsInSegment > 0) {
            block(chunk)
        }
    }

    @JvmStatic
    fun setTextIfChanged(view: TextView, text: CharSequence?) {
        val existing = view.text
        // A null text counts as unchanged when the view is already empty, so nothing is set in
        // that case.
        if (text === existing || (text == null && existing.isEmpty())) {
            return
        }

        // Spanned text is compared with equals, so differing spans still trigger a set. Plain text
        // is compared character by character only when lengths match, so markup-free text that is
        // content-equal skips setText.
        if (text is Spanned) {
            if (text == existing) {
                return
            }
        } else if (text != null && existing != null && text.length == existing.length) {
            var i = 0
            val len = text.length
            while (i < len && text[i] == existing[i]) {
                i = i + 1
            }
            if (i >= len) {
                return
            }
        }

        view.setText(text)
    }

    @JvmStatic
    fun <T> toFlow(block: suspend ProducerScope<T>.() -> Unit): Flow<T> =
        callbackFlow { block() }.buffer(Channel.BUFFERED)

    @JvmStatic
    fun applyBorder(width: Dp, color: Color, modifier: Modifier, shape: Shape): Modifier {
        // The width is used as the shadow elevation. The background and clip share the same shape,
        // so content is cut to the drawn outline.
        return modifier
            .shadow(elevation = width, shape = shape)
            .then(Modifier)
            .background(color = color, shape = shape)
            .clip(shape)
    }

    @Composable
    @JvmStatic
    fun surfaceColorAtElevation(color: Color, elevationOverlay: ElevationOverlay?, absoluteElevation: Dp): Color {
        // Only the theme's surface color gets the overlay, and only when an overlay is provided.
        // Every other color passes through unchanged.
        if (color == MaterialTheme.colors.surface && elevationOverlay != null) {
            val colors = MaterialTheme.colors
            // Dark surfaces get a content-colored overlay that grows with the elevation
            if (absoluteElevation > 0.dp && !colors.isLight) {
                // The overlay alpha grows logarithmically with elevation. Example: 1dp gives (ln 2
                // × 4.5 + 2) / 100 ≈ 0.051, and 8dp gives (ln 9 × 4.5 + 2) / 100 ≈ 0.119.
                val alpha = (ln(absoluteElevation.value + 1) * 4.5f + 2.0f) / 100.0f
                return contentColorFor(color).copy(alpha = alpha).compositeOver(color)
            }
            return color
        }
        return color
    }

    @JvmStatic
    fun toMenuItemUiModel(
        item: VariationMenuItem,
        dietaryFilters: List<*>,
        metadata: Metadata,
        portionOptions: List<ContentItem>,
        quantity: Int
    ): MenuItemUiModel {
        val id = item.id
        // Only the first option of each portion type whose parentId matches this item is used.
        // Options for other items, or of other portion types, are ignored.
        val optionsByType = portionOptions.groupBy { it.portionType }
        val halfPortion = optionsByType["HalfPortion"]
            ?.map { MenuMappers.toCustomizationOption(it, dietaryFilters, metadata) }
            ?.firstOrNull { it.parentId == id }
        val extraPortion = optionsByType["ExtraPortion"]
            ?.map { MenuMappers.toCustomizationOption(it, dietaryFilters, metadata) }
            ?.firstOrNull { it.parentId == id }
        // Portion choices exist only when an extra portion is found. The base item is SINGLE and
        // the extra is DOUBLE, and a missing price or calorie count on the extra counts as 0.0. A
        // half portion alone yields no portion list.
        val portions = extraPortion?.let {
            listOf(
                PortionOption(id = item.id, selection = SelectionType.SINGLE),
                PortionOption(
                    id = it.id,
                    selection = SelectionType.DOUBLE,
                    price = it.price ?: 0.0,
                    calories = it.calories ?: 0.0
                )
            )
        } ?: emptyList()
        val itemMetadata = metadata.itemMetadata[id]
        return MenuItemUiModel(
            item.id,
            item.name,
            item.displayName,
            item.price,
            item.calories,
            item.maxQuantity,
            item.isDefault ?: false,
            item.isCustomizable,
            quantity,
            itemMetadata?.imageUrl,
            itemMetadata?.altText,
            portions,
            emptyList<Any>(),
            itemMetadata?.allergens ?: emptyList<Any>(),
            itemMetadata?.ingredients ?: emptyList<Any>(),
            itemMetadata?.nutritionUrl,
            DietaryLabels.forItem(metadata.dietaryInfo, dietaryFilters, itemMetadata),
            "${item.displayName} imgGrabber",
            item.shortDescription ?: item.description,
            item.tags,
            item.contents.map { MenuMappers.toCustomizationOption(it, dietaryFilters, metadata) },
            extraPortion,
            halfPortion,
            item.originalPrice,
            item.category,
            SelectionType.UNSELECTED,
            (item.surcharge ?: 0.0) > 0.0,
            itemMetadata?.disclaimer
        )
    }

    @JvmStatic
    fun toRect(rect: MutableRect): Rect = Rect(rect.left, rect.top, rect.right, rect.bottom)

    @JvmStatic
    fun setSlotPair(operations: Operations, i: Int, first: Any?, j: Int, second: Any?) {
        // The last recorded op code owns the final block of objectArgs. Subtracting its object
        // count from the total size gives where that block starts, and i and j are offsets inside
        // it. Both indices must be below that op's object count, or the write lands in another
        // op's slots.
        val dataOffset = operations.objectArgsSize - operations.opCodes[operations.opCodesSize - 1]!!.objects
        val data = operations.objectArgs
        data[dataOffset + i] = first
        data[dataOffset + j] = second
    }

    @Composable
    @JvmStatic
    fun ImageRow(modifier: Modifier, sources: List<BadgeUiItem>, onClick: (BadgeUiItem) -> Unit) {
        Row {
            sources.forEach { source ->
                Box(
                    modifier = Modifier
                        .weight(0.25f, fill = false)
                        .padding(LocalSpacing.current.bannerInner.small)
                        .styled(BadgeImageStyle.Default)
                        .clickable { onClick(source) }
                ) {
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(source.imageUrl)
                            .crossfade(true)
                            .placeholder(R.drawable.ic_pepper_fallback)
                            .error(R.drawable.ic_pepper_fallback)
                            .fallback(R.drawable.ic_pepper_fallback)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier,
                        contentScale = ContentScale.FillWidth
                    )
                }
            }
        }
    }

    @JvmStatic
    fun setSlot(operations: Operations, i: Int, data: Any?) {
        // Same offset rule as setSlotPair: i is relative to the objects of the most recently
        // pushed op code.
        val dataOffset = operations.objectArgsSize - operations.opCodes[operations.opCodesSize - 1]!!.objects
        operations.objectArgs[dataOffset + i] = data
    }

    @Composable
    @JvmStatic
    fun badgeRow(
        modifier: Modifier,
        badges: List<BadgeUiItem>,
        onAction: (String) -> Unit
    ) {
        val screenPadding = LocalSpacing.current.bannerInner
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = screenPadding.large)
        ) {
            BadgeFlow(badges = badges) { badge ->
                BadgeChip(badge = badge, onAction = onAction)
            }
        }
    }

    @Composable
    @JvmStatic
    fun inAppMessageContainer(
        modifier: Modifier,
        inAppMessageSettings: MenuItemSettings,
        t: ResultCallback?,
        onCreated: (InAppMessageView) -> Unit
    ) {
        AndroidView(
            factory = { context ->
                InAppMessageView(context, inAppMessageSettings, t).also { onCreated(it) }
            },
            modifier = modifier
                .clip(RoundedCornerShape(inAppMessageSettings.cornerRadius))
                .testTag("messageContent")
        )
    }

    @Composable
    @JvmStatic
    fun rewardCard(
        reward: RewardItemList,
        rewardCardClicked: () -> Unit,
        scanInRestaurantClicked: () -> Unit,
        addToBagSwitch: () -> Unit,
        termsAndConditionsClicked: () -> Unit,
        modifier: Modifier = Modifier,
        border: BorderStroke?,
        elevation: Dp = 4.dp
    ) {
        Box {
            Card(
                modifier = modifier
                    .fillMaxWidth()
                    .clickable { rewardCardClicked() }
                    .semantics(mergeDescendants = false) { role = Role.Button },
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors().copy(containerColor = ExtrasColors.rewardsCardBackground),
                elevation = CardDefaults.cardElevation(defaultElevation = elevation),
                border = border
            ) {
                RewardCardContent(
                    reward = reward,
                    termsAndConditionsClicked = termsAndConditionsClicked,
                    addToBagSwitch = addToBagSwitch,
                    scanInRestaurantClicked = scanInRestaurantClicked
                )
            }

            // The tape image is drawn only for University users, raised 32dp above the card's top
            // edge.
            if (LocalUserType.current == UserType.University) {
                Image(
                    painter = painterResource(R.drawable.tape_1),
                    contentDescription = stringResource(R.string.rewards),
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .offset(x = 0.dp, y = (-32).dp)
                        .styled(TapeStyle.Default)
                )
            }
        }
    }

    @Composable
    @JvmStatic
    fun gradientBackdrop(
        modifier: Modifier,
        shape: Shape = RectangleShape,
        color: Color,
        contentColor: Color,
        elevation: Dp = 0.dp,
        content: @Composable () -> Unit
    ) {
        // Elevations add up through nesting, so children see the sum of all enclosing surfaces.
        // That sum drives the overlay color.
        val absoluteElevation = LocalAbsoluteElevation.current + elevation
        CompositionLocalProvider(
            LocalContentColor provides contentColor,
            LocalAbsoluteElevation provides absoluteElevation
        ) {
            Box(
                modifier = applyBorder(
                    elevation,
                    surfaceColorAtElevation(color, LocalElevationOverlay.current, absoluteElevation),
                    modifier,
                    shape
                ),
                propagateMinConstraints = true
            ) {
                content()
            }
        }
    }

    @Composable
    @JvmStatic
    fun actionSurface(
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean = true,
        shape: Shape,
        color: Color,
        contentColor: Color,
        elevation: Dp,
        interactionSource: MutableInteractionSource,
        content: @Composable () -> Unit
    ) {
        // Same accumulation as gradientBackdrop. The clickable is applied after the clip, so its
        // indication is drawn inside the shape.
        val absoluteElevation = LocalAbsoluteElevation.current + elevation
        CompositionLocalProvider(
            LocalContentColor provides contentColor,
            LocalAbsoluteElevation provides absoluteElevation
        ) {
            Box(
                modifier = applyBorder(
                    elevation,
                    surfaceColorAtElevation(color, LocalElevationOverlay.current, absoluteElevation),
                    modifier,
                    shape
                ).clickable(
                    interactionSource = interactionSource,
                    indication = LocalIndication.current,
                    enabled = enabled,
                    onClick = onClick
                ),
                propagateMinConstraints = true
            ) {
                content()
            }
        }
    }

    @JvmStatic
    fun computeMaskPenalty(matrix: com.google.zxing.qrcode.encoder.ByteMatrix, isHorizontal: Boolean): Int {
        var linePenalty = 0
        val lineCount = if (isHorizontal) matrix.height else matrix.width
        val lineSize = if (isHorizontal) matrix.width else matrix.height
        val cells = matrix.array

        // Evaluate each line in the matrix
        for (lineIndex in 0 until lineCount) {
            var runLength = 0
            // -1 starts no run, so the first module of every line always opens a new run of length
            // 1.
            var lastValue: Byte = -1

            // Count consecutive modules of the same color
            for (cellIndex in 0 until lineSize) {
                // Vertical lines read the array column-wise: cells is indexed [row][column], so
                // for vertical scans the line index becomes the column.
                val currentValue = if (isHorizontal) cells[lineIndex][cellIndex] else cells[cellIndex][lineIndex]

                if (currentValue == lastValue) {
                    runLength++
                } else {
                    // Penalty is (run length - 2) for runs of 5 or more modules
                    if (runLength >= 5) linePenalty += runLength - 2
                    lastValue = currentValue
                    runLength = 1
                }
            }

            // Check if last run of line is >= 5 modules
            if (runLength >= 5) linePenalty += runLength - 2
        }
        return linePenalty
    }

    @JvmStatic
    @Throws(URISyntaxException::class)
    fun buildUri(baseUrl: String?, path: String?, query: String?): URI {
        var str = baseUrl
        // Exactly one trailing slash is dropped so a path starting with "/" doesn't double it. A
        // null baseUrl becomes the text "null" when concatenated.
        if (str != null && str.endsWith("/") && str.isNotEmpty()) {
            str = str.substring(0, str.length - 1)
        }
        var str2 = str + path
        if (!StringUtils.isEmpty(query)) {
            str2 = "$str2?$query"
        }
        return URI(str2)
    }

    @JvmStatic
    fun throwUnregisteredSubtype(
        serializer: AbstractPolymorphicSerializer<*>,
        decoder: CompositeDecoder,
        klassName: String?
    ): Nothing {
        decoder.serializersModule
        val baseClass = serializer.baseClass
        throwSubtypeNotRegistered(klassName, baseClass)
    }

    @JvmStatic
    fun throwSerializationError(serializer: AbstractPolymorphicSerializer<*>, encoder: Encoder, value: Any): Nothing {
        encoder.serializersModule
        val baseClass = serializer.baseClass
        baseClass.isInstance(value)
        val kClass = value::class
        throwSubtypeNotRegistered(kClass.simpleName ?: kClass.toString(), baseClass)
    }

    @JvmStatic
    fun parseContainer(jsonObject: JsonObject): Container {
        // Missing keys, wrong JSON types and bad numbers are all reported as JsonParseException,
        // with the original exception as the cause.
        try {
            val view = ContainerView.fromJsonObject(jsonObject.get("view").asJsonObject)
            val source = ViewEventSource.fromJson(jsonObject.get("source").asString)
            return Container(view, source)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Container", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Container", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Container", e)
        }
    }

    @JvmStatic
    fun parseDownload(jsonObject: JsonObject): Download {
        try {
            val duration = jsonObject.get("duration").asLong
            val start = jsonObject.get("start").asLong
            return Download(duration, start)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Download", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Download", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Download", e)
        }
    }

    @JvmStatic
    fun parseError(jsonObject: JsonObject): ErrorInfo {
        try {
            // Absent keys yield null instead of failing, because get returns null and the safe
            // call stops there.
            val stack = jsonObject.get("stack")?.asString
            val kind = jsonObject.get("kind")?.asString
            return ErrorInfo(stack, kind)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Error", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Error", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Error", e)
        }
    }

    @JvmStatic
    fun parseDdSession(jsonObject: JsonObject): DdSession {
        try {
            val plan = jsonObject.get("plan")?.asString?.let { Plan.fromJson(it) }
            val sessionPrecondition = jsonObject.get("session_precondition")?.asString?.let {
                SessionPrecondition.fromJson(it)
            }
            return DdSession(plan, sessionPrecondition)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type DdSession", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type DdSession", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type DdSession", e)
        }
    }

    @JvmStatic
    fun parseViewEventSession(jsonObject: JsonObject): ViewEventSession {
        try {
            // id and type are required. If either is missing, it ends in NullPointerException,
            // which is rethrown as JsonParseException.
            val id = jsonObject.get("id").asString
            val type = ViewEventSessionType.fromJson(jsonObject.get("type").asString)
            val hasReplay: Boolean? = jsonObject.get("has_replay")?.asBoolean
            val isActive: Boolean? = jsonObject.get("is_active")?.asBoolean
            val sampledForReplay: Boolean? = jsonObject.get("sampled_for_replay")?.asBoolean
            return ViewEventSession(id, type, hasReplay, isActive, sampledForReplay)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type ViewEventSession", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type ViewEventSession", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type ViewEventSession", e)
        }
    }

    @JvmStatic
    fun mapOrEmpty(scope: AttributeScope): Map<*, *> {
        val parent = scope.parent()
        if (parent != null) {
            val attributes = parent.attributes()
            if (attributes != null) {
                return attributes
            }
        }
        return emptyMap<Any?, Any?>()
    }

    @JvmStatic
    fun formatHours(hours: StoreHours?): String {
        return if (hours == null) {
            ""
        } else {
            val openTime = hours.openDateTime
            val closeTime = hours.closeDateTime
            // Both times must be non-empty, otherwise the result is an empty string rather than a
            // half range.
            if (closeTime != null && closeTime.isNotEmpty() && openTime != null && openTime.isNotEmpty()) {
                val d = PhoneUtils.formatTime(openTime)
                "${d}-${PhoneUtils.formatTime(closeTime)}"
            } else {
                ""
            }
        }
    }

    @JvmStatic
    fun asLifecycleFlow(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycle.coroutineScope

    @JvmStatic
    fun getOrDefaultValue(source: StringSource, key: NameHolder, defaultValue: Serializable?): Any? {
        val str = source.get(key)
        // The default is returned only when the source has no value for the key.
        return str ?: defaultValue
    }

    @JvmStatic
    fun getMessagingPrefs(context: Context): SharedPreferences {
        val applicationContext = context.applicationContext
        // The application context is preferred so the preferences are not tied to a short-lived
        // context. The mode 0 is private.
        return (applicationContext ?: context).getSharedPreferences("com.google.firebase.messaging", 0)
    }

    @JvmStatic
    fun checkProviderStatus(context: Context): ProviderStatus {
        // The result is cached in providerAvailable, so class lookups happen at most once per
        // process unless the field is reset. Only installIfNeeded runs on every call.
        var available = providerAvailable
        if (available == null) {
            // The availability of the Play services classes is looked up once and cached
            var playServicesAvailable = AirshipBootstrap.playServicesAvailable
            if (playServicesAvailable == null) {
                playServicesAvailable = try {
                    // Touching a constant from the Play services class makes a missing class
                    // surface as ClassNotFoundException instead of failing later.
                    GooglePlayServicesUtil.GMS_ERROR_DIALOG
                    true
                } catch (e: ClassNotFoundException) {
                    false
                }
                AirshipBootstrap.playServicesAvailable = playServicesAvailable
            }
            // Without Play services the provider check is skipped and cached as unavailable.
            if (playServicesAvailable != true) {
                available = false
                providerAvailable = available
            } else {
                providerAvailable = try {
                    ProviderInstaller.PROVIDER_NAME
                    true
                } catch (e: ClassNotFoundException) {
                    false
                }
                available = providerAvailable
            }
        }
        if (available != true) {
            return ProviderStatus.PROVIDER_ERROR
        }
        try {
            ProviderInstaller.installIfNeeded(context)
            return ProviderStatus.PROVIDER_INSTALLED
        } catch (e: GooglePlayServicesRepairableException) {
            return ProviderStatus.PROVIDER_RECOVERABLE_ERROR
        } catch (e2: GooglePlayServicesNotAvailableException) {
            return ProviderStatus.PROVIDER_ERROR
        }
    }

    @JvmStatic
    fun isMeasurementRoot(node: LayoutNode): Boolean {
        // A node is a measurement root when it is in a lookahead scope whose parent is not, or
        // when it has been detached from its parent's lookahead pass.
        if (node.lookaheadRoot != null) {
            val parent = node.parent
            if (parent?.lookaheadRoot == null || node.layoutDelegate.detachedFromParentLookaheadPass) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    @Throws(URISyntaxException::class)
    fun buildMembershipUri(baseUrl: String?, membershipId: String?): URI {
        val sb = StringBuilder("/memberships/")
        // The id is percent-escaped as a single path segment
        sb.append(if (membershipId == null) null else UrlEscapers.urlPathSegmentEscaper().escape(membershipId))
        return buildUri(baseUrl, sb.toString(), null)
    }
}
