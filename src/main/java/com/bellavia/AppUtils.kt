@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.width
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.font.FontFamily
import androidx.core.graphics.drawable.toBitmap
import com.airbnb.lottie.compose.LottieCompositionSpec
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequest.Builder as OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.impl.utils.NetworkRequestCompat
import com.adobe.marketing.mobile.services.Log
import com.datadog.android.api.InternalLogger
import com.datadog.android.api.InternalLogger.Level as LogLevel
import com.datadog.android.api.InternalLogger.Target as LogTarget
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.bellavia.ButtonStyle
import com.bellavia.ButtonSize
import com.bellavia.AppTypography
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import com.bellavia.AppUserType as UserType
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.work.impl.model.WorkSpec
import com.bellavia.data.network.model.menu.metadata.Metadata
import com.bellavia.data.network.model.order.order.Meal
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.payments.PaymentCard
import com.bellavia.toPaymentSelection as paymentSelectionOf
import com.bellavia.domain.enums.CardType
import com.bellavia.ordering.R
import com.datadog.android.core.UploadWorker
import com.fullstory.FS
import java.math.BigDecimal
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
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
import com.bellavia.data.network.model.restaurant.StoreHours
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.security.ProviderInstaller
import com.google.common.net.UrlEscapers
import com.google.gson.JsonObject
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

abstract class AppUtils : hy7 {
    companion object {
        /**
         * Encodes `input` into a SHA-256 hash.
         *
         * @param input The input to be encoded into a SHA-256 hash
         * @return      The hex representation of the SHA-256 hash as a string.
         *              If the input is null or the input is an empty string
         *              get NoSuchAlgorithmException when created the digest.
         *              We return null if any of these situations occur.
         */
        @JvmStatic
        fun sha256Hex(input: String?): String? {
            // return null if input is null or empty
            if (input == null || input.isEmpty()) {
                return null
            }
            return try {
                // Get a SHA-256 MessageDigest instance
                val digest = MessageDigest.getInstance(SHA_256)

                // Encode the input bytes using UTF-8 and compute the SHA-256 hash
                val hashBytes = digest.digest(input.toByteArray(StandardCharsets.UTF_8))

                // Convert the hash bytes to a hexadecimal string representation
                val hexString = StringBuilder()
                // Each byte is masked with 0xff before formatting so negative bytes print as two
                // hex digits, for example -1 becomes ff; the 32 digest bytes give a 64-character
                // lowercase string.
                for (hashByte in hashBytes) {
                    // Convert each byte to hexadecimal representation
                    val hex = String.format("%02x", hashByte.toInt() and 0xff)
                    hexString.append(hex)
                }
                hexString.toString()
            } catch (e: NoSuchAlgorithmException) {
                // Log and return null if SHA-256 algorithm is not available
                Log.debug(
                    "MobileCore",
                    STRING_ENCODING,
                    "Failed to create SHA-256 hash for input: '$input', Error: $e"
                )
                null
            }
        }

        /**
         * Algorithm name passed to MessageDigest.getInstance; STRING_ENCODING below is only the
         * source tag of the failure log message.
         */
        private const val SHA_256 = "SHA-256"
        private const val STRING_ENCODING = "StringEncoder"

        /**
         * Process-wide switch read by setClipChildren below API 29; it starts true and is set to
         * false for good after the first NoSuchMethodError, so later calls skip the attempt.
         */
        @JvmField
        var debugEnabled = true

        @JvmStatic
        fun ViewGroup.setClipChildren(clipChildren: Boolean) {
            // On API 29 (Q) and later the call goes straight to suppressLayout, with the
            // clipChildren argument passed as its flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                suppressLayout(clipChildren)
            } else if (debugEnabled) {
                // Below API 29 each call tries the method only while debugEnabled holds; the flag
                // is shared by every ViewGroup, so one failure stops the attempt for all of them.
                try {
                    // This is essentially a backport of the function for API < 29.
                    suppressLayout(clipChildren)
                } catch (e: NoSuchMethodError) {
                    // If the method is NOT available, then stop calling it going forward.
                    debugEnabled = false
                }
            }
        }

        @JvmStatic
        fun Context.initUploadWorker(instanceName: String, internalLogger: InternalLogger) {
            // Every Exception thrown while building or enqueueing the request, including from
            // WorkManager.getInstance, is caught, logged at ERROR to both the maintainer and
            // telemetry targets with lrf.v, and not rethrown; the caller gets no result either
            // way.
            try {
                val workManager = WorkManager.getInstance(this)
                // Only the network is restricted: NOT_ROAMING keeps the worker waiting for a
                // non-roaming connection, and the four boolean flags are all false.
                val constraints = Constraints(NetworkRequestCompat(null), NetworkType.NOT_ROAMING, false, false, false, false, -1L, -1L, emptySet())
                // The tag embeds instanceName, and the first run is held back 5000 ms after
                // enqueueing.
                val syncWorkRequestBuilder: OneTimeWorkRequestBuilder =
                    OneTimeWorkRequestBuilder(UploadWorker::class.java)
                        .setConstraints(constraints)
                        .addTag("DatadogBackgroundUpload/$instanceName")
                        .setInitialDelay(5000L, TimeUnit.MILLISECONDS)

                // UploadWorker receives the instance name through its input Data under the key
                // _dd.sdk.instanceName.
                val inputValues = LinkedHashMap<String, Any?>()
                inputValues["_dd.sdk.instanceName"] = instanceName
                val inputData = Data(inputValues)
                Data.toByteArrayInternalV1(inputData)
                syncWorkRequestBuilder.setInputData(inputData)

                val request = syncWorkRequestBuilder.build() as OneTimeWorkRequest

                // The unique work name does not include instanceName, so with REPLACE a later call
                // from any instance cancels a still-pending request and queues its own; at most
                // one request of this name waits at a time.
                workManager.enqueueUniqueWork(
                    "DatadogUploadWorker",
                    ExistingWorkPolicy.REPLACE,
                    request
                )
                // Success is logged once per call at INFO to the maintainer target only, with
                // lrf.t as the message.
                internalLogger.log(LogLevel.INFO, LogTarget.MAINTAINER, lrf.t)
            } catch (e: Exception) {
                internalLogger.log(
                    LogLevel.ERROR,
                    listOf(
                        LogTarget.MAINTAINER,
                        LogTarget.TELEMETRY
                    ),
                    lrf.v,
                    e
                )
            }
        }

        /**
         * Linear interpolation without clamping: t = 0 gives a, t = 1 gives b, and a = 10, b = 20,
         * t = 0.25 gives 7.5 + 5 = 12.5; t outside [0, 1] extrapolates.
         */
        @JvmStatic
        fun lerpFloat(a: Float, b: Float, t: Float): Float = a * (1 - t) + b * t

        /**
         * The difference is scaled in double precision and rounded with Math.round, which rounds
         * halves upward: a = 0, b = 5, t = 0.5 gives round(2.5) = 3, while a = 10, b = 0, t = 0.25
         * gives 10 + round(-2.5) = 10 - 2 = 8.
         */
        @JvmStatic
        fun lerpInt(a: Int, b: Int, t: Float): Int = a + Math.round((b - a).toDouble() * t).toInt()

        @JvmStatic
        fun Order?.hasDonations(): Boolean {
            // A null order gives false; otherwise the result is true only when its d property is
            // non-null, whatever value it holds.
            return this?.d != null
        }

        @JvmStatic
        fun Int.checkPositive() {
            // Zero passes; only negative values throw, and the IllegalArgumentException carries no
            // message.
            if (this < 0) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Forwards to ArgumentChecks.checkArgument with message first and condition second, the
         * same order as its own parameters.
         */
        @JvmStatic
        fun checkArgument(message: String, condition: Boolean) = ArgumentChecks.checkArgument(message, condition)

        @JvmStatic
        fun checkNotNullValue(value: Any?, message: String) {
            // Throws a NullPointerException carrying message for null; any non-null value passes.
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Shared limit of 10000 applied to two different things: the character count in
         * checkNumberLength and the absolute BigDecimal scale in parseBigDecimal.
         */
        private const val THOUSAND_DIGITS = 10000

        /**
         * Merges maps left to right into one ConcurrentHashMap: later non-null values replace
         * earlier ones, nested maps found under the same key on both sides are merged recursively,
         * and null values never overwrite. For [{a:1, b:{x:1}}, {b:{y:2}, c:3, a:null}] the result
         * is {a:1, b:{x:1, y:2}, c:3}. Keys whose every value is null are absent, since
         * ConcurrentHashMap cannot hold null values, and an empty list gives an empty map.
         */
        @JvmStatic
        fun mergeMaps(maps: List<Map<String, Any?>>): ConcurrentHashMap<String, Any?> {
            // The union of all keys is built once, so every map is asked about every key,
            // including keys it lacks.
            val keys = maps.flatMap { it.keys }.toSet()
            return ConcurrentHashMap<String, Any?>().apply {
                for (map in maps) {
                    keys.forEach { key ->
                        val value1 = this[key]
                        val value2 = map[key]
                        // value1 is what the result already holds for the key from earlier maps;
                        // value2 is the current map's value.
                        when {
                            value2 != null -> {
                                // Both sides must be maps for a deep merge; a map followed by a
                                // scalar, or a scalar followed by a map, simply takes the later
                                // value. The merged nested map is itself a ConcurrentHashMap.
                                if (value1 is Map<*, *> && value2 is Map<*, *>) {
                                    val mergedMap = mergeMaps(
                                        listOf(
                                            value1 as Map<String, Any?>,
                                            value2 as Map<String, Any?>
                                        )
                                    )
                                    put(key, mergedMap)
                                } else {
                                    put(key, value2)
                                }
                            }
                            // When the current map has no value the existing entry is put back
                            // unchanged; when neither side has one nothing is stored.
                            value1 != null -> put(key, value1)
                        }
                    }
                }
            }
        }

        /**
         * Two guards make oversized input fail early with NumberFormatException: strings longer
         * than 10000 characters are refused before BigDecimal parses them, and parsed values whose
         * absolute scale is 10000 or more are refused afterwards.
         */
        @JvmStatic
        fun parseBigDecimal(str: String): BigDecimal {
            checkNumberLength(str)
            val number = BigDecimal(str)
            // Scale counts digits after the point and is negative for large positive exponents:
            // "1E-9999" has scale 9999 and passes, "1E-10000" has scale 10000 and fails, and
            // "1E+10000" has scale -10000 and fails as well.
            if (Math.abs(number.scale().toLong()) >= THOUSAND_DIGITS) {
                throw NumberFormatException("Number has unsupported scale: $str")
            }
            return number
        }

        @JvmStatic
        @Throws(NumberFormatException::class)
        fun checkNumberLength(str: String) {
            // Exactly 10000 characters still pass; the message quotes only the first 30, which
            // always exist once the length exceeds the limit.
            if (str.length > THOUSAND_DIGITS) {
                throw NumberFormatException("Number string too large: " + str.substring(0, 30) + "...")
            }
        }

        /**
         * Reads the columns, foreign keys and indices of a table through PRAGMA queries.
         * The indices are null when they cannot be read.
         */
        @JvmStatic
        fun readTableInfo(connection: o2d, tableName: String): loe {
            val columns: Map<String, ioe> = connection.v0("PRAGMA table_info(`$tableName`)").use { statement ->
                if (!statement.r0()) {
                    emptyMap()
                } else {
                    val nameIndex = h08.O(statement, "name")
                    val typeIndex = h08.O(statement, "type")
                    val notNullIndex = h08.O(statement, "notnull")
                    val primaryKeyIndex = h08.O(statement, "pk")
                    val defaultValueIndex = h08.O(statement, "dflt_value")
                    buildMap {
                        do {
                            val name = statement.j0(nameIndex)
                            val type = statement.j0(typeIndex)
                            // notnull counts as true for any non-zero value, pk is the column's
                            // position within the primary key (0 when it is not part of it) kept
                            // as Int, and a SQL NULL default becomes Kotlin null instead of text.
                            val notNull = statement.getLong(notNullIndex) != 0L
                            val primaryKeyPosition = statement.getLong(primaryKeyIndex).toInt()
                            val defaultValue = if (statement.isNull(defaultValueIndex)) null else statement.j0(defaultValueIndex)
                            put(name, ioe(primaryKeyPosition, name, type, 2, notNull, defaultValue))
                        } while (statement.r0())
                    }
                }
            }

            val foreignKeys: Set<joe> = connection.v0("PRAGMA foreign_key_list(`$tableName`)").use { statement ->
                val idIndex = h08.O(statement, "id")
                val seqIndex = h08.O(statement, "seq")
                val tableIndex = h08.O(statement, "table")
                val onDeleteIndex = h08.O(statement, "on_delete")
                val onUpdateIndex = h08.O(statement, "on_update")
                // rbd.a(statement) is evaluated once, before the row loop, and its result is
                // filtered per key below; reset() is called between it and the while loop that
                // steps through the rows with r0().
                val mappings: Iterable<j66> = rbd.a(statement)
                statement.reset()
                buildSet {
                    while (statement.r0()) {
                        // Only the first row of each foreign key carries its table and actions.
                        if (statement.getLong(seqIndex) != 0L) {
                            continue
                        }
                        // For the key's id, the mappings whose a matches are taken in their listed
                        // order, their c values forming fromColumns and their d values toColumns,
                        // so the k-th entries of both lists belong together.
                        val id = statement.getLong(idIndex).toInt()
                        val fromColumns = ArrayList<String>()
                        val toColumns = ArrayList<String>()
                        for (mapping in mappings.filter { it.a == id }) {
                            fromColumns.add(mapping.c)
                            toColumns.add(mapping.d)
                        }
                        add(
                            joe(
                                statement.j0(tableIndex),
                                statement.j0(onDeleteIndex),
                                statement.j0(onUpdateIndex),
                                fromColumns,
                                toColumns
                            )
                        )
                    }
                }
            }

            val indices: Set<koe>? = connection.v0("PRAGMA index_list(`$tableName`)").use { statement ->
                val nameIndex = h08.O(statement, "name")
                val originIndex = h08.O(statement, "origin")
                val uniqueIndex = h08.O(statement, "unique")
                if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                    return@use null
                }
                buildSet<koe> {
                    while (statement.r0()) {
                        // Only indices created by CREATE INDEX statements are read.
                        if ("c" != statement.j0(originIndex)) {
                            continue
                        }
                        // unique counts as true only for the value 1. If rbd.b returns null for
                        // any single index, return@use makes the entire set null, discarding
                        // indices already read.
                        val index = rbd.b(connection, statement.j0(nameIndex), statement.getLong(uniqueIndex) == 1L)
                            ?: return@use null
                        add(index)
                    }
                }
            }
            // indices may be null, while columns and foreignKeys are never null, only possibly
            // empty.
            return loe(tableName, columns, foreignKeys, indices)
        }

        /**
         * Approximates the cube root from the float's bit pattern and then applies two Newton
         * steps, each computing y - (y - value / y²) / 3, which equals (2y + value / y²) / 3. For
         * value = 8 a guess of 2 stays at 2, since 8 / 4 = 2, and a guess of 2.1 moves to (4.2 + 8
         * / 4.41) / 3 ≈ 2.005.
         */
        @JvmStatic
        fun cubeRootApprox(value: Float): Float {
            val bits = value.toRawBits().toLong()
            // This magic constant is used to approximate the cube root by dividing the bits.
            val magicConst = 0x1FFFFFFFFL
            val approx = ((bits and magicConst) / 3).toInt() + 709952852
            val y = java.lang.Float.intBitsToFloat(approx)

            // Newton-Raphson refinement step, which makes the first approximation of the cube root
            // to be much more accurate.
            val firstNRIterationApprox = y - (y - (value / (y * y))) * (1f / 3f)
            // The second step applies the same formula to the first result, roughly squaring the
            // relative error again; no third step follows.
            return firstNRIterationApprox - (firstNRIterationApprox - (value / (firstNRIterationApprox * firstNRIterationApprox))) * (1f / 3f)
        }

        /**
         * Joins the list with ", " using e3a(24, country, this) as the per-item transform; an
         * empty list gives an empty string and null items reach the transform as they are.
         */
        @JvmStatic
        fun Context.joinItems(items: ArrayList<Any?>, country: rke): String {
            return items.joinToString(", ", transform = e3a(24, country, this))
        }

        // The body is in PaymentSelections.kt.
        @JvmStatic
        fun PaymentCard.toPaymentSelection(discount: Double?): PaymentSelection = paymentSelectionOf(discount)

        @JvmStatic
        fun hasMealWithNote(order: Order?): Boolean {
            // True when the order and its C list are non-null and at least one entry satisfies
            // g58.H; a null order, a null C or an empty list gives false.
            return order?.C?.find { g58.H(it) } != null
        }

        @JvmStatic
        fun hasEntityAnnotation(string: AnnotatedString): Boolean {
            val length = string.text.length
            // AnnotatedString's own check: a LinkAnnotation range that intersects [0, length); with
            // no annotation list there is nothing to match, so the result is false.
            return string.hasLinkAnnotations(0, length)
        }

        /**
         * Returns the throwable followed by its causes, outermost first. The set ends the walk
         * when a cause repeats: for e → c1 → c2 → c1 the list is [e, c1, c2].
         */
        @JvmStatic
        fun Throwable.causeChain(): List<Throwable> = buildSet {
            var cause: Throwable? = this@causeChain
            // add returns false for an element already present, which stops the loop before it
            // follows the cycle again.
            while (cause != null && add(cause)) {
                cause = cause.cause
            }
        }.toList()

        /**
         * Returns nothing; its only effect is invalidateSemantics on this node, so Compose reads
         * the node's semantics again.
         */
        @JvmStatic
        fun SemanticsModifierNode.semanticParent() {
            invalidateSemantics()
        }

        /**
         * Returns true when at least one of b, a, c, d is non-null or e is not empty; it is false
         * only when all four are null and e is empty.
         */
        @JvmStatic
        fun vsf.isBlankCheck(): Boolean {
            return b != null || a != null || c != null || d != null || !e.isEmpty()
        }

        /**
         * Finds the first meal that has an entree matching a sort item of one of the
         * metadata groups listed in zh9.
         */
        @JvmStatic
        fun Order.findMealWithGroupItem(data: Metadata): Meal? {
            // The group filter on data.c is evaluated again for every meal in C, and within each
            // meal every entry of b is compared by H against every h item's b; the first meal in C
            // order that matches wins, and null is returned when none does.
            return C.find { order ->
                data.c.filter {
                    it.a in zh9.a
                }.any { group ->
                    order.b.any { entree ->
                        group.h.any {
                            it.b == entree.H
                        }
                    }
                }
            }
        }

        @JvmStatic
        @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
        fun findIndexByKey(index: Int, keys: LazyLayoutItemProvider, key: Any?): Int {
            // The given index is kept when key is null, the provider is empty, or the item at
            // index still has this key. Otherwise the key's current position is used: an item
            // remembered at 3 that moved to 5 after an insertion yields 5. If the key is gone
            // (-1), the old index comes back unchanged, even when it is past the end.
            if (key != null && keys.itemCount != 0 && (index >= keys.itemCount || key != keys.getKey(index))) {
                val keyIndex = keys.getIndex(key)
                if (keyIndex != -1) {
                    return keyIndex
                }
            }
            return index
        }

        /**
         * Tries the element first as hgc and then as ggc, each attempt only for a JsonPrimitive;
         * every JsonParseException is collected instead of thrown.
         */
        @JvmStatic
        fun parseJsonToItem(jsonElement: JsonElement): igc {
            val errors = ArrayList<JsonParseException>()
            val asString: hgc? = try {
                if (jsonElement !is JsonPrimitive) {
                    throw JsonParseException("Unable to parse json into type kotlin.String")
                }
                hgc.fromJsonElement(jsonElement)
            } catch (e: JsonParseException) {
                errors.add(e)
                null
            }
            val asLong: ggc? = try {
                if (jsonElement !is JsonPrimitive) {
                    throw JsonParseException("Unable to parse json into type kotlin.Long")
                }
                ggc.fromJsonElement(jsonElement)
            } catch (e: JsonParseException) {
                errors.add(e)
                null
            }
            // asString is checked first, so when both attempts succeed the hgc result wins. Only
            // when both fail is a JsonParseException thrown, listing each collected error on its
            // own line through c9c.c.
            val results = arrayOf<igc?>(asString, asLong)
            return results.firstOrNull { it != null }
                ?: throw JsonParseException(
                    "Unable to parse json into one of type \nPath\n" +
                        errors.joinToString(separator = "\n", transform = c9c.c)
                )
        }

        /**
         * A missing viewport gives h09(null); a present one goes through h68.m(viewport.j()).
         * IllegalStateException, NumberFormatException and NullPointerException become a
         * JsonParseException with the cause kept, and any other exception passes through
         * unchanged.
         */
        @JvmStatic
        fun parseDisplay(obj: JsonObject): h09 {
            return try {
                val viewport = obj.get("viewport")
                val jsonElement: k19? = if (viewport != null) h68.m(viewport.j()) else null
                h09(jsonElement)
            } catch (e: Exception) {
                when (e) {
                    is IllegalStateException,
                    is NumberFormatException,
                    is NullPointerException -> throw JsonParseException("Unable to parse json into type Display", e)

                    else -> throw e
                }
            }
        }

        @JvmStatic
        fun parseFid(obj: JsonObject): i4g {
            return try {
                // duration and timestamp are required: a missing key makes get return null and the
                // access throws NullPointerException, and a non-numeric value throws
                // NumberFormatException, both rewrapped below. A missing target_selector just
                // gives null.
                val duration = obj.get("duration").asLong
                val timestamp = obj.get("timestamp").asLong
                val targetSelector = obj.get("target_selector")?.asString
                i4g(targetSelector, duration, timestamp)
            } catch (e: Exception) {
                when (e) {
                    is IllegalStateException,
                    is NumberFormatException,
                    is NullPointerException -> throw JsonParseException("Unable to parse json into type Fid", e)

                    else -> throw e
                }
            }
        }

        /**
         * Returns normally only for a JsonEncoder; any other Encoder throws IllegalStateException
         * naming its runtime class.
         */
        @JvmStatic
        fun Encoder.checkJsonEncoder() {
            if ((this as? JsonEncoder) == null) {
                throw IllegalStateException(
                    "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got " + this::class
                )
            }
        }

        /**
         * Casts and returns the decoder when it is a JsonDecoder; any other Decoder throws
         * IllegalStateException naming its runtime class.
         */
        @JvmStatic
        fun Decoder.requireJsonDecoder(): JsonDecoder {
            return this as? JsonDecoder
                ?: throw IllegalStateException(
                    "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got " + this::class
                )
        }

        /**
         * Copies items into a new list and appends one i2e(h2e(start, end)); the input list is
         * left untouched and start and end are passed on without checks.
         */
        @JvmStatic
        fun appendRangeItem(items: ArrayList<*>, start: Int, end: Int): ArrayList<Any?> {
            val result = ArrayList<Any?>(items)
            result.add(i2e(h2e(start, end)))
            return result
        }

        /**
         * Runs the swb block inside coroutineScope, started directly on the caller's pwb
         * continuation without dispatching. If it suspends, COROUTINE_SUSPENDED is returned and
         * pwb is resumed later; if it completes at once, Unit is returned whatever the block
         * produced. The last swb argument is null.
         */
        @JvmStatic
        fun animateProgress(
            progressAnimatable: Animatable<Float, AnimationVector1D>,
            progressColor: Animatable<Color, AnimationVector4D>,
            trackColor: Animatable<Color, AnimationVector4D>,
            target: Float,
            reachedTarget: Boolean,
            animateTrack: Boolean,
            continuation: pwb
        ): Any {
            val block = swb(progressAnimatable, target, animateTrack, progressColor, reachedTarget, trackColor, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?
            val result = suspend { kotlinx.coroutines.coroutineScope(block) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
            if (result === COROUTINE_SUSPENDED) {
                return result
            }
            return Unit
        }

        /**
         * Composable wrapper that forwards visible and content to wx7.h inside its own restart
         * group.
         */
        @JvmStatic
        fun conditionalContent(visible: Boolean, content: Function2<Any?, Any?, Unit>, composer: Composer, changed: Int) {
            val restartComposer = composer.startRestartGroup(1818896922)
            // Each parameter has a slot in dirty: 4 when the composer reports it changed, 2 when
            // it does not, with the caller's changed bits OR-ed in.
            val dirty = (if (restartComposer.changed(visible)) 4 else 2) or changed or (if (restartComposer.changedInstance(content)) 32 else 16)
            // wx7.h is skipped only when both slots read unchanged, bit 0 is clear and the
            // composer is skipping; otherwise it receives dirty masked to the two parameter slots.
            if ((dirty and 0x13) == 18 && restartComposer.skipping) {
                restartComposer.skipToGroupEnd()
            } else {
                wx7.h(visible, content, restartComposer, dirty and 0x7e)
            }
            // endRestartGroup returns null when nothing read in the group can trigger
            // recomposition; otherwise the scope re-runs this function with the same arguments and
            // changed with bit 0 set, passed through updateChangedFlags.
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> conditionalContent(visible, content, c, updateChangedFlags(changed or 1)) }
            }
        }

        /**
         * Lays out a full-width Box with the standard horizontal margin, draws the bar in a 26 dp
         * Canvas through the remembered mwb block and, when showStars is true, adds sparkleStars
         * on top. It receives only plain values; measuring, animation and colors are prepared by
         * progressBar.
         */
        @JvmStatic
        fun progressBarContent(
            startX: Float,
            trackWidth: Float,
            startY: Float,
            cornerRadius: Float,
            barHeight: Float,
            isComplete: Boolean,
            progressWidth: Float,
            startLabel: TextLayoutResult,
            progressColor: Long,
            startLabelX: Float,
            startLabelY: Float,
            endLabel: TextLayoutResult,
            trackColor: Long,
            endLabelX: Float,
            endLabelY: Float,
            starImage: ImageBitmap?,
            showStars: Boolean,
            composer: Composer,
            changed: Int,
            changed1: Int
        ) {
            val restartComposer = composer.startRestartGroup(1782907488)
            // dirty holds one slot per argument from startX through startLabelX, each set from the
            // composer's changed check; dirty1 covers the remaining arguments, and each of those
            // is checked only when the caller's changed1 left its slot empty.
            val dirty = changed or (if (restartComposer.changed(startX)) 4 else 2) or (if (restartComposer.changed(trackWidth)) 32 else 16) or
                (if (restartComposer.changed(startY)) 256 else 128) or (if (restartComposer.changed(cornerRadius)) 2048 else 1024) or
                (if (restartComposer.changed(barHeight)) 16384 else 8192) or (if (restartComposer.changed(isComplete)) 131072 else 65536) or
                (if (restartComposer.changed(progressWidth)) 1048576 else 524288) or
                (if (restartComposer.changedInstance(startLabel)) 8388608 else 4194304) or
                (if (restartComposer.changed(progressColor)) 67108864 else 33554432) or
                (if (restartComposer.changed(startLabelX)) 536870912 else 268435456)
            var dirty1 = if ((changed1 and 6) == 0) {
                changed1 or (if (restartComposer.changed(startLabelY)) 4 else 2)
            } else {
                changed1
            }
            if ((changed1 and 0x30) == 0) {
                // For endLabel the comparison depends on another changed1 bit: when it is clear,
                // changed compares by equality, and when it is set, changedInstance compares by
                // identity.
                val endLabelChanged = if ((changed1 and 0x40) == 0) restartComposer.changed(endLabel) else restartComposer.changedInstance(endLabel)
                dirty1 = dirty1 or (if (endLabelChanged) 32 else 16)
            }
            if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (restartComposer.changed(trackColor)) 256 else 128)
            }
            if ((changed1 and 0xc00) == 0) {
                dirty1 = dirty1 or (if (restartComposer.changed(endLabelX)) 2048 else 1024)
            }
            if ((changed1 and 0x6000) == 0) {
                dirty1 = dirty1 or (if (restartComposer.changed(endLabelY)) 16384 else 8192)
            }
            if ((changed1 and 0x30000) == 0) {
                dirty1 = dirty1 or (if (restartComposer.changedInstance(starImage)) 131072 else 65536)
            }
            if ((changed1 and 0x180000) == 0) {
                dirty1 = dirty1 or (if (restartComposer.changed(showStars)) 1048576 else 524288)
            }
            val modifierCompanion = Modifier
            if ((changed1 and 0xc00000) == 0) {
                dirty1 = dirty1 or (if (restartComposer.changed(modifierCompanion)) 8388608 else 4194304)
            }
            // The node is rebuilt when some slot in either mask reports a change, bit 0 is set, or
            // the composer is not skipping; otherwise the whole group is skipped and the previous
            // drawing stays.
            if ((((dirty and 0x12492493) != 306783378 || (0x492493 and dirty1) != 4793490) || !restartComposer.skipping)) {
                // margins.standard from LocalDimensions is applied on both sides.
                val modifier = modifierCompanion.fillMaxWidth(1.0f).padding(horizontal = (restartComposer.consume(LocalDimensions) as Dimensions).margins.standard.dp)
                val policy = BoxPolicies.boxMeasurePolicy(Alignment.Center, false)
                val hashCode = restartComposer.compoundKeyHash.hashCode()
                val localMap = restartComposer.currentCompositionLocalMap
                val materializedModifier = restartComposer.materialize(modifier)
                val factory = ComposeUiNode.Constructor
                // The node is emitted by hand: invalidApplier is reached only when the composer
                // has no applier, createNode builds a new ComposeUiNode while inserting and
                // useNode reuses the existing one on recomposition. The four setters must follow
                // in this order before children are emitted, and endNode closes the node.
                if (restartComposer.applier == null) {
                    invalidApplier()
                }
                restartComposer.startReusableNode()
                if (restartComposer.inserting) {
                    restartComposer.createNode(factory)
                } else {
                    restartComposer.useNode()
                }
                NodeUpdater.set(restartComposer, policy, ComposeUiNode.SetMeasurePolicy)
                NodeUpdater.set(restartComposer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                NodeUpdater.setKeyHash(restartComposer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                NodeUpdater.set(restartComposer, materializedModifier, ComposeUiNode.SetModifier)
                // The canvas is 26 dp tall, the same 26 dp that progressBar uses for barHeight.
                val canvasModifier = modifierCompanion.fillMaxWidth(1.0f).height(26f.dp)
                // invalid is true when any value captured by the draw block reports a change;
                // showStars is left out because it does not affect the drawing, and startLabel,
                // endLabel and starImage are also compared by identity.
                val invalid = ((dirty and 0xe) == 4) or ((dirty and 0x1c00) == 2048) or ((dirty and 0x70) == 32) or
                    ((dirty and 0xe000) == 16384) or ((0x70000 and dirty) == 131072) or ((dirty and 0x380) == 256) or
                    ((0x380000 and dirty) == 1048576) or
                    ((0x1c00000 and dirty) == 8388608 || restartComposer.changedInstance(startLabel)) or
                    ((0xe000000 and dirty) == 67108864) or ((dirty and 0x70000000) == 536870912) or
                    ((dirty1 and 0xe) == 4) or
                    ((dirty1 and 0x70) == 32 || (dirty1 and 0x40) != 0 && restartComposer.changedInstance(endLabel)) or
                    ((dirty1 and 0x380) == 256) or ((dirty1 and 0x1c00) == 2048) or ((dirty1 and 0xe000) == 16384) or
                    restartComposer.changedInstance(starImage)
                // The draw lambda lives in a remembered slot and is replaced only when invalid is
                // true or the slot is still empty, so unchanged compositions pass the Canvas the
                // same block.
                var drawBlock = restartComposer.rememberedValue()
                if (invalid || drawBlock === Composer.Empty) {
                    val block = mwb(
                        startX, cornerRadius, trackWidth, barHeight, isComplete, startY, progressWidth, startLabel,
                        progressColor, startLabelX, startLabelY, endLabel, trackColor, endLabelX, endLabelY, starImage
                    )
                    restartComposer.updateRememberedValue(block)
                    drawBlock = block
                }
                ComposeBridges.canvas(6, restartComposer, canvasModifier, drawBlock as Function1<androidx.compose.ui.graphics.drawscope.DrawScope, Unit>)
                // The two replace groups keep the slot table the same shape whether or not the
                // stars are shown: one holds sparkleStars and the other stays empty.
                if (showStars) {
                    restartComposer.startReplaceGroup(125938386)
                    sparkleStars(restartComposer, 6)
                    restartComposer.endReplaceGroup()
                } else {
                    restartComposer.startReplaceGroup(125978748)
                    restartComposer.endReplaceGroup()
                }
                restartComposer.endNode()
            } else {
                restartComposer.skipToGroupEnd()
            }
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                // nwb receives every argument and both changed masks for the restart of this
                // scope.
                scope.updateScope(nwb(
                    startX, trackWidth, startY, cornerRadius, barHeight, isComplete, progressWidth, startLabel,
                    progressColor, startLabelX, startLabelY, endLabel, trackColor, endLabelX, endLabelY, starImage,
                    showStars, changed, changed1
                ))
            }
        }

        /**
         * Builds the progress bar: measures the four labels, derives the geometry from the screen
         * width, sets up three animatables and, when animating, launches the pwb effect, then
         * passes the current values to progressBarContent. Values read from state are kept under
         * the local names below.
         */
        @JvmStatic
        fun progressBar(
            state: twb,
            onProgressBarAnimationShown: Function0<Unit>,
            modifier: Modifier?,
            composer: Composer,
            changed: Int
        ) {
            val levelReached = state.h
            val labelsChanged = state.e
            val targetValue = state.b
            val animate = state.k
            val restartComposer = composer.startRestartGroup(-1387645771)
            // state is compared with changed and the callback with changedInstance.
            val dirty = changed or (if (restartComposer.changed(state)) 4 else 2) or
                (if (restartComposer.changedInstance(onProgressBarAnimationShown)) 32 else 16) or 0x180
            val resolvedModifier: Modifier?
            if ((dirty and 0x93) != 146 || !restartComposer.skipping) {
                val fontFamilyResolver = restartComposer.consume(LocalFontFamilyResolver) as FontFamily.Resolver
                val densityLocal = LocalDensity
                val density = restartComposer.consume(densityLocal) as Density
                val layoutDirection = restartComposer.consume(LocalLayoutDirection) as LayoutDirection
                // The TextMeasurer is rebuilt when the font resolver, density or layout direction
                // changes and kept in a remembered slot otherwise; 8 is passed both to the changed
                // check and to the constructor.
                val measurerChanged = restartComposer.changed(fontFamilyResolver) or restartComposer.changed(density) or
                    restartComposer.changed(layoutDirection.ordinal)
                val measurerInvalid = restartComposer.changed(8) or measurerChanged
                var measurerSlot = restartComposer.rememberedValue()
                val empty = Composer.Empty
                if (measurerInvalid || measurerSlot === empty) {
                    measurerSlot = TextMeasurer(fontFamilyResolver, density, layoutDirection, 8)
                    restartComposer.updateRememberedValue(measurerSlot)
                }
                val textMeasurer = measurerSlot as TextMeasurer
                val localDensity = restartComposer.consume(densityLocal) as Density
                val context = restartComposer.consume(LocalContext) as Context
                restartComposer.startReplaceGroup(-2087710555)
                val horizontalPadding = with(localDensity) { (restartComposer.consume(LocalDimensions) as Dimensions).margins.standard.dp.toPx() }
                restartComposer.endReplaceGroup()
                // barHeight and starSize are fixed at 26 dp and 20 dp and converted to pixels with
                // the current density; every position below is in pixels.
                val barHeight = with(localDensity) { 26f.dp.toPx() }
                val starSize = with(localDensity) { 20f.dp.toPx() }
                val windowInfo = restartComposer.consume(androidx.compose.ui.platform.LocalWindowInfo) as ah8
                // The ah8 value from LocalWindowInfo builds its size state lazily on first read:
                // the stored a initializer, or aj4.c when it yields null, seeds b, and a is
                // cleared so it runs only once.
                if (windowInfo.b == null) {
                    val initializer = windowInfo.a
                    val size = (initializer?.invoke() as aj4?) ?: aj4.c
                    windowInfo.b = androidx.compose.runtime.mutableStateOf(size)
                    windowInfo.a = null
                }
                val sizeState = windowInfo.b!!
                // The screen width is ts4.b of the aj4 size's b field, taken as dp and converted
                // to pixels.
                val screenWidth = with(localDensity) { ts4.b(((sizeState as x0e).value as aj4).b).dp.toPx() }
                val divisor = 2f
                val halfHeight = barHeight / divisor
                // trackLength leaves the margin on both sides and half a bar height at the end. At
                // density 3 with a 1080 px width and a 16 dp (48 px) margin: barHeight 78,
                // halfHeight 39, trackLength = 1080 - 96 - 39 = 945.
                val trackLength = screenWidth - horizontalPadding * divisor - halfHeight
                val progressRatio = state.j
                var progressEnd: Float
                // progressEnd is where the filled part stops. A ratio of 0 keeps it at halfHeight;
                // otherwise trackLength is divided by the ratio, so 945 / 2.0 gives 472.5, and a
                // result below halfHeight, such as 945 / 30 = 31.5, is shifted by halfHeight to
                // 70.5.
                if (progressRatio == 0.0f) {
                    progressEnd = halfHeight
                } else {
                    progressEnd = trackLength / progressRatio
                    if (progressEnd < halfHeight) {
                        progressEnd = halfHeight + progressEnd
                    }
                }
                // reachedTarget compares d with the b value read above; it goes to the effect and
                // to progressBarContent as isComplete.
                val reachedTarget = state.d == targetValue
                val labelStyle = (restartComposer.consume(LocalAppTypography) as AppTypography).body
                // Each label is measured with the body style only while its slot is empty; later
                // compositions reuse the stored layout even when state carries new numbers. a and
                // b feed the current labels, f and g the next ones.
                var startLabelSlot = restartComposer.rememberedValue()
                if (startLabelSlot === empty) {
                    startLabelSlot = textMeasurer.measure(state.a.toString(), labelStyle)
                    restartComposer.updateRememberedValue(startLabelSlot)
                }
                val startLabel = startLabelSlot as TextLayoutResult
                var targetLabelSlot = restartComposer.rememberedValue()
                if (targetLabelSlot === empty) {
                    targetLabelSlot = textMeasurer.measure(targetValue.toString(), labelStyle)
                    restartComposer.updateRememberedValue(targetLabelSlot)
                }
                val targetLabel = targetLabelSlot as TextLayoutResult
                var nextStartLabelSlot = restartComposer.rememberedValue()
                if (nextStartLabelSlot === empty) {
                    nextStartLabelSlot = textMeasurer.measure(state.f.toString(), labelStyle)
                    restartComposer.updateRememberedValue(nextStartLabelSlot)
                }
                val nextStartLabel = nextStartLabelSlot as TextLayoutResult
                var nextTargetLabelSlot = restartComposer.rememberedValue()
                if (nextTargetLabelSlot === empty) {
                    nextTargetLabelSlot = textMeasurer.measure(state.g.toString(), labelStyle)
                    restartComposer.updateRememberedValue(nextTargetLabelSlot)
                }
                var endLabel = nextTargetLabelSlot as TextLayoutResult
                var starSlot = restartComposer.rememberedValue()
                if (starSlot === empty) {
                    // The star bitmap is loaded once through FS.Resources_getDrawable, scaled
                    // without filtering to a starSize square, and stored as null when no drawable
                    // comes back; progressBarContent accepts a null image.
                    val drawable = FS.Resources_getDrawable(context, R.drawable.ic_leaderboards_star)
                    val bitmap: Bitmap? = if (drawable != null) drawable.toBitmap() else null
                    val star: ImageBitmap? = if (bitmap != null) {
                        val size = starSize.toInt()
                        Bitmap.createScaledBitmap(bitmap, size, size, false).asImageBitmap()
                    } else {
                        null
                    }
                    restartComposer.updateRememberedValue(star)
                    starSlot = star
                }
                val starImage = starSlot as ImageBitmap?
                var showNextLabelsSlot = restartComposer.rememberedValue()
                // showNextLabels and showStars both start false and are handed to the pwb effect
                // as MutableState.
                if (showNextLabelsSlot === empty) {
                    showNextLabelsSlot = androidx.compose.runtime.mutableStateOf(false)
                    restartComposer.updateRememberedValue(showNextLabelsSlot)
                }
                val showNextLabels = showNextLabelsSlot as MutableState<Boolean>
                var showStarsSlot = restartComposer.rememberedValue()
                if (showStarsSlot === empty) {
                    showStarsSlot = androidx.compose.runtime.mutableStateOf(false)
                    restartComposer.updateRememberedValue(showStarsSlot)
                }
                val showStars = showStarsSlot as MutableState<Boolean>
                // When animating, only showNextLabels decides: the current labels show while it is
                // false. Without animation the current pair also needs labelsChanged and
                // levelReached to be false, so animate false with labelsChanged true shows the
                // next labels at once.
                val displayedStartLabel =
                    if (!(showNextLabels.value as Boolean) && (!labelsChanged || animate) && (!levelReached || animate)) {
                        startLabel
                    } else {
                        nextStartLabel
                    }
                // Same condition, repeated for the end label; when it fails, endLabel keeps the
                // next target layout assigned above.
                if (!(showNextLabels.value as Boolean) && (!labelsChanged || animate) && (!levelReached || animate)) {
                    endLabel = targetLabel
                }
                // Labels sit a quarter bar height inside each end and are centered vertically.
                // With barHeight 78, startLabelX = 39 - 19.5 = 19.5, and an end label 60 px wide
                // on a 945 px track gives endLabelX = 945 - 60 + 19.5 = 904.5; startLabelY uses
                // the current start label's height even when the next one is drawn.
                val quarterHeight = barHeight / 4
                val startLabelX = halfHeight - quarterHeight
                val startLabelY = (barHeight - startLabel.size.height) / divisor
                val endSize = endLabel.size
                val endLabelX = trackLength - endSize.width + quarterHeight
                val endLabelY = (barHeight - endSize.height) / divisor
                var progressSlot = restartComposer.rememberedValue()
                if (progressSlot === empty) {
                    val completedWidth = startLabelX + startLabel.size.width
                    // Without animation the bar starts at its final progressEnd; with animation it
                    // starts at the right edge of the start label, startLabelX plus its width.
                    progressSlot = Animatable(if (!animate) progressEnd else completedWidth)
                    restartComposer.updateRememberedValue(progressSlot)
                }
                val progressAnimatable = progressSlot as Animatable<Float, AnimationVector1D>
                var progressColorSlot = restartComposer.rememberedValue()
                if (progressColorSlot === empty) {
                    // The initial fill color is hl2.b when c is 0 and hl2.f otherwise; the
                    // animatable is created on first composition only.
                    progressColorSlot = androidx.compose.animation.Animatable(if (state.c == 0) hl2.b else hl2.f)
                    restartComposer.updateRememberedValue(progressColorSlot)
                }
                val progressColor = progressColorSlot as Animatable<Color, AnimationVector4D>
                var trackColorSlot = restartComposer.rememberedValue()
                if (trackColorSlot === empty) {
                    // The track starts as hl2.f only when not animating and the filled end,
                    // progressEnd + halfHeight, has reached endLabelX; otherwise it starts as
                    // hl2.b.
                    trackColorSlot = androidx.compose.animation.Animatable(if (!animate && !(progressEnd + halfHeight < endLabelX)) hl2.f else hl2.b)
                    restartComposer.updateRememberedValue(trackColorSlot)
                }
                val trackColor = trackColorSlot as Animatable<Color, AnimationVector4D>
                // The effect lambda is rebuilt when state, the callback or any captured geometry
                // or animatable changes, and it is handed to Effects.launchedEffect with Unit as
                // the key.
                if (animate) {
                    restartComposer.startReplaceGroup(-290849223)
                    val invalid = ((dirty and 0xe) == 4) or restartComposer.changed(progressEnd) or restartComposer.changed(barHeight) or
                        restartComposer.changed(endLabelX) or restartComposer.changedInstance(progressAnimatable) or
                        restartComposer.changedInstance(progressColor) or restartComposer.changedInstance(trackColor) or
                        restartComposer.changed(reachedTarget) or restartComposer.changed(trackLength) or
                        restartComposer.changed(startLabelX) or restartComposer.changedInstance(nextStartLabel) or ((dirty and 0x70) == 32)
                    var effectSlot = restartComposer.rememberedValue()
                    if (invalid || effectSlot === empty) {
                        effectSlot = pwb(
                            state, progressEnd, barHeight, endLabelX, progressAnimatable, progressColor, trackColor,
                            reachedTarget, trackLength, startLabelX, nextStartLabel, onProgressBarAnimationShown,
                            showStars, showNextLabels, null
                        )
                        restartComposer.updateRememberedValue(effectSlot)
                    }
                    Effects.launchedEffect(restartComposer, Unit, effectSlot as Function2<Any?, Any?, Any?>)
                    restartComposer.endReplaceGroup()
                } else {
                    restartComposer.startReplaceGroup(-288308339)
                    restartComposer.endReplaceGroup()
                }
                // halfHeight serves as startX, startY and cornerRadius, giving ends rounded by
                // half the bar height. The animatable values are read here during composition, so
                // this function recomposes on every animation frame.
                progressBarContent(
                    halfHeight, trackLength, halfHeight, halfHeight, barHeight, reachedTarget,
                    (progressAnimatable.value as Number).toFloat(), displayedStartLabel, (progressColor.value as Color).value.toLong(),
                    startLabelX, startLabelY, endLabel, (trackColor.value as Color).value.toLong(), endLabelX, endLabelY, starImage,
                    showStars.value as Boolean, restartComposer, 16777216, 12582976
                )
                resolvedModifier = Modifier
            } else {
                restartComposer.skipToGroupEnd()
                resolvedModifier = modifier
            }
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> progressBar(state, onProgressBarAnimationShown, resolvedModifier, c, updateChangedFlags(changed or 1)) }
            }
        }

        /**
         * Shows a looping Lottie sparkle animation behind the reward details in a Box sized size ×
         * size dp. In defaults, the 1 bit marks an omitted modifier and the 4 bit an omitted size.
         */
        @JvmStatic
        fun milestoneRewardScreen(
            modifier: Modifier?,
            uiState: ync,
            size: Float,
            onEvent: Function1<Any?, Unit>,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            val restartComposer = composer.startRestartGroup(633266906)
            val modifierDefault = defaults and 1
            var resolvedModifier: Modifier? = modifier
            var dirty: Int
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (restartComposer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (restartComposer.changedInstance(uiState)) 32 else 16)
            }
            val sizeDefault = defaults and 4
            if (sizeDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (restartComposer.changed(size)) 256 else 128)
            }
            // onEvent is always compared with changedInstance, whatever bits the caller passed for
            // it.
            val dirty1 = dirty or (if (restartComposer.changedInstance(onEvent)) 2048 else 1024)
            var resolvedSize = size
            if ((dirty1 and 0x493) != 1170 || !restartComposer.skipping) {
                val modifierCompanion = Modifier
                if (modifierDefault != 0) {
                    resolvedModifier = modifierCompanion
                }
                if (sizeDefault != 0) {
                    // An omitted size becomes NaN, the value of Dp.Unspecified, which
                    // Modifier.size treats as no fixed size, so the box then follows the incoming
                    // constraints.
                    resolvedSize = Float.NaN
                }
                val context = restartComposer.consume(LocalContext) as Context
                val boxModifier = resolvedModifier!!.size(resolvedSize.dp, resolvedSize.dp)
                val policy = BoxPolicies.boxMeasurePolicy(Alignment.TopStart, false)
                val hashCode = restartComposer.compoundKeyHash.hashCode()
                val localMap = restartComposer.currentCompositionLocalMap
                val materializedModifier = restartComposer.materialize(boxModifier)
                val factory = ComposeUiNode.Constructor
                if (restartComposer.applier == null) {
                    invalidApplier()
                }
                restartComposer.startReusableNode()
                if (restartComposer.inserting) {
                    restartComposer.createNode(factory)
                } else {
                    restartComposer.useNode()
                }
                NodeUpdater.set(restartComposer, policy, ComposeUiNode.SetMeasurePolicy)
                NodeUpdater.set(restartComposer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                NodeUpdater.setKeyHash(restartComposer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                NodeUpdater.set(restartComposer, materializedModifier, ComposeUiNode.SetModifier)
                // The composition comes from the raw sparkle resource and plays with
                // Integer.MAX_VALUE iterations, so it keeps looping.
                val composition = ComposeBridges.rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.milestones_celebration_sparkle_step_2_loop), restartComposer, 6)
                val progress = ComposeBridges.animateLottieComposition(composition.value, false, Integer.MAX_VALUE, restartComposer, 954)
                // The animation fills the width and 70 percent of the box height, placed at the
                // top-start corner by the box's measure policy.
                val animationModifier = modifierCompanion.fillMaxWidth(1.0f).fillMaxHeight(0.7f)
                val value = composition.value
                val progressChanged = restartComposer.changed(progress)
                // The progress provider lambda is remembered and rebuilt only when the progress
                // state object itself changes.
                var progressSlot = restartComposer.rememberedValue()
                if (progressChanged || progressSlot === Composer.Empty) {
                    progressSlot = { progress.value }
                    restartComposer.updateRememberedValue(progressSlot)
                }
                ComposeBridges.lottieAnimation(value, progressSlot as Function0<Float>, animationModifier, restartComposer, 384)
                // rewardDetails receives the same resolvedModifier as the Box and is emitted after
                // the animation, so it is drawn on top of it.
                rewardDetails(resolvedModifier, uiState, context, onEvent, restartComposer, dirty1 and 0x1c7e)
                restartComposer.endNode()
            } else {
                restartComposer.skipToGroupEnd()
            }
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(inc(resolvedModifier, uiState, resolvedSize, onEvent, changed, defaults))
            }
        }

        /**
         * Centered column with the uppercase title, the subtitle, rv7.b for d, the description, a
         * terms link and the two action buttons, separated by fixed 4, 16 and 24 dp spacers; the
         * texts come from a, c and e resolved with context.
         */
        @JvmStatic
        fun rewardDetails(
            modifier: Modifier,
            uiState: ync,
            context: Context,
            onEvent: Function1<Any?, Unit>,
            composer: Composer,
            changed: Int
        ) {
            val restartComposer = composer.startRestartGroup(1843605524)
            val dirty0 = if ((changed and 6) == 0) {
                (if (restartComposer.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            // context is compared with changedInstance, so only a different Context object counts
            // as a change.
            val dirty1 = (if ((changed and 0x30) == 0) dirty0 or (if (restartComposer.changedInstance(uiState)) 32 else 16) else dirty0) or
                (if (restartComposer.changedInstance(context)) 256 else 128)
            val dirty = if ((changed and 0xc00) == 0) {
                dirty1 or (if (restartComposer.changedInstance(onEvent)) 2048 else 1024)
            } else {
                dirty1
            }
            if ((dirty and 0x493) != 1170 || !restartComposer.skipping) {
                val horizontalPadding = 32f
                val columnModifier = modifier.padding(start = horizontalPadding.dp, end = horizontalPadding.dp).fillMaxWidth(1.0f).wrapContentHeight()
                val arrangement = Arrangement.Center
                val alignment = Alignment.CenterHorizontally
                val measurePolicy = ColumnPolicies.columnMeasurePolicy(arrangement, alignment, restartComposer, 54)
                val hashCode = restartComposer.compoundKeyHash.hashCode()
                val localMap = restartComposer.currentCompositionLocalMap
                val materializedModifier = restartComposer.materialize(columnModifier)
                val factory = ComposeUiNode.Constructor
                if (restartComposer.applier == null) {
                    invalidApplier()
                }
                restartComposer.startReusableNode()
                if (restartComposer.inserting) {
                    restartComposer.createNode(factory)
                } else {
                    restartComposer.useNode()
                }
                NodeUpdater.set(restartComposer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                NodeUpdater.set(restartComposer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                NodeUpdater.setKeyHash(restartComposer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                NodeUpdater.set(restartComposer, materializedModifier, ComposeUiNode.SetModifier)
                // Locale.ROOT keeps the uppercasing the same whatever the device language.
                val title = uiState.a.d(context).uppercase(Locale.ROOT)
                val typographyLocal = LocalAppTypography
                val titleStyle = (restartComposer.consume(typographyLocal) as AppTypography).headline
                val modifierCompanion = Modifier
                TextComposables.text(
                    title, dn1.k0(modifierCompanion, cw2.n, restartComposer, 54), 0L, 0L, null, 0L, TextAlign.Center, 0L, 0,
                    false, 0, 0, null, titleStyle, restartComposer, 0, 0, 130044
                )
                val smallSpacing = 4f
                Spacers.spacer(restartComposer, modifierCompanion.size(smallSpacing.dp))
                val subtitle = uiState.c.d(context)
                val subtitleStyle = (restartComposer.consume(typographyLocal) as AppTypography).body
                TextComposables.text(
                    subtitle, dn1.k0(modifierCompanion, rv2.n, restartComposer, 54), 0L, 0L, null, 0L, TextAlign.Center, 0L, 0,
                    false, 0, 0, null, subtitleStyle, restartComposer, 0, 0, 130044
                )
                Spacers.spacer(restartComposer, modifierCompanion.size(smallSpacing.dp))
                rv7.b(dn1.k0(modifierCompanion, fv2.n, restartComposer, 54), uiState.d, restartComposer, 0)
                val description = uiState.e.d(context)
                val descriptionStyle = (restartComposer.consume(typographyLocal) as AppTypography).bodySmall
                TextComposables.text(
                    description, dn1.k0(modifierCompanion, vv2.n, restartComposer, 54), 0L, 0L, null, 0L, TextAlign.Center, 0L,
                    0, false, 0, 0, null, descriptionStyle, restartComposer, 0, 0, 130044
                )
                Spacers.spacer(restartComposer, modifierCompanion.size(16f.dp))
                // e97 gets CenterHorizontally here, as it does for the scan button in
                // rewardActions.
                val termsModifier = dn1.k0(e97(alignment), qv2.n, restartComposer, 48)
                val buttonType = ButtonStyle.HYPERLINK
                val buttonSize = ButtonSize.MEDIUM
                val termsText = StringResources.stringResource(restartComposer, R.string.terms_and_conditions)
                // The terms lambda zkc(13, onEvent) is rebuilt only when the onEvent slot reads
                // changed.
                val onEventChanged = (dirty and 0x1c00) == 2048
                var termsSlot = restartComposer.rememberedValue()
                if (onEventChanged || termsSlot === Composer.Empty) {
                    termsSlot = zkc(13, onEvent)
                    restartComposer.updateRememberedValue(termsSlot)
                }
                r43.b(
                    termsText, termsSlot as Function0<Unit>, termsModifier, buttonType, buttonSize, false, false, null,
                    null, null, null, 0.0f, null, null, null, restartComposer, 27648, 0, 32736
                )
                val largeSpacing = 24f
                Spacers.spacer(restartComposer, modifierCompanion.size(largeSpacing.dp))
                // The onEvent slot is shifted from its position here to the second slot that
                // rewardActions reads, and the modifier slot stays first; rewardActions also
                // receives this column's own modifier.
                rewardActions(((dirty shr 6) and 0x70) or (dirty and 0xe), restartComposer, modifier, onEvent)
                Spacers.spacer(restartComposer, modifierCompanion.size(largeSpacing.dp))
                restartComposer.endNode()
            } else {
                restartComposer.skipToGroupEnd()
            }
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(z9(modifier, uiState, context, onEvent, changed, 15))
            }
        }

        /**
         * Column with the use-reward and scan-in-restaurant buttons, both labels uppercased with
         * Locale.ROOT and both click lambdas built by zkc with onEvent.
         */
        @JvmStatic
        fun rewardActions(changed: Int, composer: Composer, modifier: Modifier, onEvent: Function1<Any?, Unit>) {
            val restartComposer = composer.startRestartGroup(-1287198453)
            var dirty = if ((changed and 6) == 0) {
                changed or (if (restartComposer.changed(modifier)) 4 else 2)
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (restartComposer.changedInstance(onEvent)) 32 else 16)
            }
            if ((dirty and 0x13) != 18 || !restartComposer.skipping) {
                // IntrinsicSize.Max sizes the column to its widest child, so the use button, which
                // fills the width, is at least as wide as the scan button.
                val columnModifier = modifier.width(IntrinsicSize.Max)
                val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.Top, Alignment.Start, restartComposer, 0)
                val hashCode = restartComposer.compoundKeyHash.hashCode()
                val localMap = restartComposer.currentCompositionLocalMap
                val materializedModifier = restartComposer.materialize(columnModifier)
                val factory = ComposeUiNode.Constructor
                if (restartComposer.applier == null) {
                    invalidApplier()
                }
                restartComposer.startReusableNode()
                if (restartComposer.inserting) {
                    restartComposer.createNode(factory)
                } else {
                    restartComposer.useNode()
                }
                NodeUpdater.set(restartComposer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                NodeUpdater.set(restartComposer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                NodeUpdater.setKeyHash(restartComposer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                NodeUpdater.set(restartComposer, materializedModifier, ComposeUiNode.SetModifier)
                val modifierCompanion = Modifier
                val useModifier = dn1.k0(modifierCompanion.fillMaxWidth(1.0f), mv2.n, restartComposer, 54)
                val buttonSize = ButtonSize.MEDIUM
                val useText = StringResources.stringResource(restartComposer, R.string.rewards_exchange_button_use_reward)
                val locale = Locale.ROOT
                val useLabel = useText.uppercase(locale)
                val onEventBits = dirty and 0x70
                // useChanged and scanChanged test the same onEvent bits, so both remembered
                // lambdas are rebuilt together.
                val useChanged = onEventBits == 32
                var useSlot = restartComposer.rememberedValue()
                val empty = Composer.Empty
                if (useChanged || useSlot === empty) {
                    useSlot = zkc(14, onEvent)
                    restartComposer.updateRememberedValue(useSlot)
                }
                r43.b(
                    useLabel, useSlot as Function0<Unit>, useModifier, null, buttonSize, false, false, null, null,
                    null, null, 0.0f, null, null, null, restartComposer, 24576, 0, 32744
                )
                Spacers.spacer(restartComposer, modifierCompanion.size(16f.dp))
                val alignment = Alignment.CenterHorizontally
                val scanModifier = dn1.k0(e97(alignment), sv2.n, restartComposer, 48)
                val buttonType = ButtonStyle.SECONDARY
                val scanLabel = StringResources.stringResource(restartComposer, R.string.rewards_exchange_button_scan_in_resturant).uppercase(locale)
                val scanChanged = onEventBits == 32
                var scanSlot = restartComposer.rememberedValue()
                if (scanChanged || scanSlot === empty) {
                    scanSlot = zkc(15, onEvent)
                    restartComposer.updateRememberedValue(scanSlot)
                }
                r43.b(
                    scanLabel, scanSlot as Function0<Unit>, scanModifier, buttonType, buttonSize, false, false, null,
                    null, null, null, 0.0f, null, null, null, restartComposer, 27648, 0, 32736
                )
                restartComposer.endNode()
            } else {
                restartComposer.skipToGroupEnd()
            }
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> rewardActions(updateChangedFlags(changed or 1), c, modifier, onEvent) }
            }
        }

        /**
         * Two star images at the top-end corner pulse in opposite phase: one shrinks from 10 dp to
         * 0 while the other grows from 0 to 10, each over 500 ms with linear easing, reversing
         * without end.
         */
        @JvmStatic
        fun sparkleStars(composer: Composer, changed: Int) {
            val restartComposer = composer.startRestartGroup(-1586362656)
            // The body is skipped only when changed reports neither a change nor bit 0 and the
            // composer is skipping.
            if ((changed and 3) != 2 || !restartComposer.skipping) {
                val transition = ComposeBridges.rememberInfiniteTransition(restartComposer, 0, "infinite")
                val maxSize = 10f
                val minSize = 0f
                val easing = LinearEasing
                val tween = tween<Float>(500, easing = easing)
                val repeatMode = RepeatMode.Reverse
                val firstStarSize = ComposeBridges.animateFloat(transition, maxSize, minSize, infiniteRepeatable(tween, repeatMode), restartComposer, 4104, 8)
                val secondStarSize = ComposeBridges.animateFloat(
                    transition, minSize, maxSize, infiniteRepeatable(tween<Float>(500, easing = easing), repeatMode), restartComposer,
                    4104, 8
                )
                val firstSize = (firstStarSize.value as Number).toFloat()
                val modifierCompanion = Modifier
                val firstSizeModifier = modifierCompanion.size(firstSize.dp)
                val center = Alignment.TopEnd
                val boxScope: BoxScope = BoxScopeImpl.INSTANCE
                val alignedModifier = with(boxScope) { firstSizeModifier.align(center) }
                val offsetX = -20f
                // The first star is offset 20 dp left and 15 dp up; the second uses 10 dp left and
                // 20 dp up, reusing maxSize and offsetX as distances.
                val firstStarModifier = alignedModifier.offset(offsetX.dp, (-15f).dp)
                val starPainter = Painters.painterResource(R.drawable.ic_leaderboards_star, 6, restartComposer)
                val starColor = hl2.M
                // BlendMode.SrcIn tints the drawable with hl2.M while keeping its shape.
                Images.image(starPainter, null, firstStarModifier, null, null, 0.0f, BlendModeColorFilter(starColor, BlendMode.SrcIn), restartComposer, 1572920, 56)
                val secondStarModifier = with(boxScope) { modifierCompanion.size(((secondStarSize.value as Number).toFloat()).dp).align(center) }.offset(
                    (-maxSize).dp,
                    offsetX.dp
                )
                Images.image(
                    Painters.painterResource(R.drawable.ic_leaderboards_star, 6, restartComposer), null, secondStarModifier, null, null,
                    0.0f, BlendModeColorFilter(starColor, BlendMode.SrcIn), restartComposer, 1572920, 56
                )
            } else {
                restartComposer.skipToGroupEnd()
            }
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(o8b(changed))
            }
        }

        @JvmStatic
        fun asyncImage(
            state: Any?,
            modifier: Modifier,
            content: Function3<Any?, Any?, Any?, Unit>,
            composer: Composer,
            changed: Int
        ) {
            // coil's SubcomposeAsyncImage of the model with its defaults (Alignment.Center,
            // ContentScale.Fit, the default model equality and the current image loader), which
            // opens its own groups.
            ComposeBridges.subcomposeAsyncImage(state, modifier, content, composer, changed)
        }

        /**
         * null means not yet checked; checkProviderStatus stores true or false here on its first
         * call and reuses it afterwards.
         */
        @JvmField
        var providerAvailable: Boolean? = null

        @JvmField
        var strings: Array<String>? = null

        // Passes the entries to the block in chunks of at most 999
        @JvmStatic
        fun <K, V> chunkedForEach(map: ArrayMap<K, V>, block: (ArrayMap<K, V>) -> Unit) {
            // One chunk map is reused and cleared after each block call, so the block must not
            // keep a reference to it. 2000 entries give calls with 999, 999 and 2 entries; an
            // empty map gives no call.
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

            // The final partial chunk is passed only when it holds entries, so a size that is a
            // multiple of 999 ends on a full chunk with no empty call.
            if (itemsInSegment > 0) {
                block(chunk)
            }
        }

        /**
         * Calls setText only when the content differs, so an unchanged view keeps its current text
         * object.
         */
        @JvmStatic
        fun setTextIfChanged(view: TextView, text: CharSequence?) {
            val existing = view.text
            // The same instance, or null against existing empty text, counts as unchanged.
            if (text === existing || (text == null && existing.isEmpty())) {
                return
            }

            // Spanned text is compared as a whole with equals; other text of equal length is
            // compared character by character, so spans already on the view are kept when a plain
            // string with the same characters arrives.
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
                // i reaches len only when every character matched; "abc" against "abd" stops at 2
                // and falls through to setText.
                if (i >= len) {
                    return
                }
            }

            view.setText(text)
        }

        /**
         * callbackFlow fails with IllegalStateException if block returns while the channel is
         * still open, so block has to wait in awaitClose or close the channel; BUFFERED lets sends
         * run ahead of a slow collector up to the default capacity.
         */
        @JvmStatic
        fun <T> toFlow(block: suspend ProducerScope<T>.() -> Unit): Flow<T> =
            callbackFlow { block() }.buffer(Channel.BUFFERED)

        /**
         * The shadow is drawn first with width as its elevation, then the background fills shape
         * and clip confines later content to it; then(Modifier) adds nothing. Putting clip before
         * shadow would cut the shadow off.
         */
        @JvmStatic
        fun applyBorder(width: Dp, color: Color, modifier: Modifier, shape: Shape): Modifier {
            return modifier
                .shadow(elevation = width, shape = shape)
                .then(Modifier)
                .background(color = color, shape = shape)
                .clip(shape)
        }

        /**
         * Returns color unchanged unless it equals the theme's surface color, an overlay is given,
         * the theme is dark and the elevation is above 0 dp.
         */
        @Composable
        @JvmStatic
        fun surfaceColorAtElevation(color: Color, elevationOverlay: ElevationOverlay?, absoluteElevation: Dp): Color {
            if (color == MaterialTheme.colors.surface && elevationOverlay != null) {
                val colors = MaterialTheme.colors
                // Dark surfaces get a content-colored overlay that grows with the elevation
                if (absoluteElevation > 0.dp && !colors.isLight) {
                    // At 4 dp the alpha is (ln 5 × 4.5 + 2) / 100 ≈ 0.092; at 24 dp it is (ln 25 ×
                    // 4.5 + 2) / 100 ≈ 0.165.
                    val alpha = (ln(absoluteElevation.value + 1) * 4.5f + 2.0f) / 100.0f
                    return contentColorFor(color).copy(alpha = alpha).compositeOver(color)
                }
                return color
            }
            return color
        }

        /**
         * Builds the UI model from the item and its metadata entry; when itemMetadata has no entry
         * for the id, the image, text, disclaimer and nutrition fields are null and the lists
         * empty. The constructor arguments are positional, so their order has to match
         * MenuItemUiModel.
         */
        @JvmStatic
        fun toMenuItemUiModel(
            item: VariationMenuItem,
            dietaryFilters: List<*>,
            metadata: Metadata,
            portionOptions: List<ContentItem>,
            quantity: Int
        ): MenuItemUiModel {
            val id = item.id
            // Options are grouped by portionType, every option of a group is mapped, and the first
            // mapped option whose parentId equals the item id is kept; a missing group or no match
            // gives null.
            val optionsByType = portionOptions.groupBy { it.portionType }
            val halfPortion = optionsByType["HalfPortion"]
                ?.map { MenuMappers.toCustomizationOption(it, dietaryFilters, metadata) }
                ?.firstOrNull { it.parentId == id }
            val extraPortion = optionsByType["ExtraPortion"]
                ?.map { MenuMappers.toCustomizationOption(it, dietaryFilters, metadata) }
                ?.firstOrNull { it.parentId == id }
            // Only an extra portion produces portion choices: the item itself as SINGLE and the
            // extra option as DOUBLE, with a missing price or calorie count taken as 0.0. Without
            // one the list is empty, even when a half portion exists.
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
            // description is used only when shortDescription is null, isDefault falls back to
            // false, and the surcharge flag is true only for a surcharge above 0.0.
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

        /**
         * Copies the four edges into an immutable Rect, so later changes to the MutableRect do not
         * reach it.
         */
        @JvmStatic
        fun toRect(rect: MutableRect): Rect = Rect(rect.left, rect.top, rect.right, rect.bottom)

        /**
         * Writes two object arguments of the operation on top of the stack. The offset is
         * objectArgsSize minus that operation's object count, so i and j index its own arguments;
         * at least one operation must have been pushed and both indices must be below its object
         * count, which is not checked here.
         */
        @JvmStatic
        fun setSlotPair(operations: Operations, i: Int, first: Any?, j: Int, second: Any?) {
            val dataOffset = operations.objectArgsSize - operations.opCodes[operations.opCodesSize - 1]!!.objects
            val data = operations.objectArgs
            data[dataOffset + i] = first
            data[dataOffset + j] = second
        }

        /**
         * One clickable box per badge in a Row; equal weights without fill give each box at most
         * an equal share of the row width, and a box whose image needs less stays smaller.
         */
        @Composable
        @JvmStatic
        fun ImageRow(modifier: Modifier, sources: List<BadgeUiItem>, onClick: (BadgeUiItem) -> Unit) {
            Row(modifier = modifier) {
                sources.forEach { source ->
                    Box(
                        modifier = Modifier
                            .weight(0.25f, fill = false)
                            .padding(LocalSpacing.current.bannerInner.small)
                            .styled(BadgeImageStyle.Default)
                            .clickable { onClick(source) }
                    ) {
                        // The same fallback drawable is shown while loading, on error and for a
                        // null imageUrl, and FillWidth scales the image to the box width.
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

        /**
         * Single-slot form of setSlotPair with the same offset rule and preconditions.
         */
        @JvmStatic
        fun setSlot(operations: Operations, i: Int, data: Any?) {
            val dataOffset = operations.objectArgsSize - operations.opCodes[operations.opCodesSize - 1]!!.objects
            operations.objectArgs[dataOffset + i] = data
        }

        /**
         * Lays out the badges with BadgeFlow in a full-width box with the large bannerInner
         * spacing below it; each badge becomes a BadgeChip that reports actions through onAction.
         */
        @Composable
        @JvmStatic
        fun badgeRow(
            modifier: Modifier,
            badges: List<BadgeUiItem>,
            onAction: (String) -> Unit
        ) {
            val screenPadding = LocalSpacing.current.bannerInner
            Box(
                modifier = modifier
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
            // The factory runs once when the view is created, and onCreated receives that new
            // InAppMessageView immediately; recompositions do not call it again. The clip uses
            // inAppMessageSettings.cornerRadius.
            AndroidView(
                factory = { context ->
                    InAppMessageView(context, inAppMessageSettings, t).also { onCreated(it) }
                },
                modifier = modifier
                    .clip(RoundedCornerShape(inAppMessageSettings.cornerRadius))
                    .testTag("messageContent")
            )
        }

        /**
         * The card and the optional tape image share a Box so the image can overlap the card's top
         * edge.
         */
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
                // The whole card is clickable and exposed with the Button role; mergeDescendants
                // false keeps the inner content's semantics separate.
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

                // The tape is drawn only for AppUserType University, centered at the top and moved
                // 32 dp up so it overlaps the card edge.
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

        /**
         * Surface-like container: adds its elevation to the inherited absolute elevation, provides
         * contentColor to descendants and draws shadow, background and clip through applyBorder.
         */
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
            // Elevations accumulate: inside a parent at 2 dp an elevation of 4 dp gives 6 dp,
            // which both the overlay tint and nested surfaces use.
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

        /**
         * Same container as gradientBackdrop with a click handler; enabled false keeps the layout
         * but ignores clicks.
         */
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
            val absoluteElevation = LocalAbsoluteElevation.current + elevation
            CompositionLocalProvider(
                LocalContentColor provides contentColor,
                LocalAbsoluteElevation provides absoluteElevation
            ) {
                // clickable comes after the clip, so the indication from LocalIndication stays
                // inside the shape; the interactionSource is supplied by the caller.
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
                // lastValue starts at -1 with runLength 0, so the first module leaves runLength at
                // 1 whichever branch it takes.
                var lastValue: Byte = -1

                // Count consecutive modules of the same color
                for (cellIndex in 0 until lineSize) {
                    val currentValue = if (isHorizontal) cells[lineIndex][cellIndex] else cells[cellIndex][lineIndex]

                    // Runs never continue across lines, since runLength and lastValue are reset
                    // for every line.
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

        /**
         * Drops one trailing slash from baseUrl, appends path, then adds the query after ? when
         * StringUtils.isEmpty reports it as not empty: "api/", "/v1" and "a=1" give api/v1?a=1.
         * The string is parsed by URI, which throws URISyntaxException for invalid input.
         */
        @JvmStatic
        @Throws(URISyntaxException::class)
        fun buildUri(baseUrl: String?, path: String?, query: String?): URI {
            var str = baseUrl
            if (str != null && str.endsWith("/") && str.isNotEmpty()) {
                str = str.substring(0, str.length - 1)
            }
            // Only one slash is removed, so "api//" with "/v1" still gives api//v1.
            var str2 = str + path
            if (!StringUtils.isEmpty(query)) {
                str2 = "$str2?$query"
            }
            return URI(str2)
        }

        /**
         * Always throws through throwSubtypeNotRegistered with the given class name and the
         * serializer's base class; the Nothing return type tells callers that no value comes back.
         */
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

        /**
         * Reports the runtime class of value by simpleName, falling back to toString for classes
         * without one, such as anonymous classes.
         */
        @JvmStatic
        fun throwSerializationError(serializer: AbstractPolymorphicSerializer<*>, encoder: Encoder, value: Any): Nothing {
            encoder.serializersModule
            val baseClass = serializer.baseClass
            baseClass.isInstance(value)
            val kClass = value::class
            throwSubtypeNotRegistered(kClass.simpleName ?: kClass.toString(), baseClass)
        }

        /**
         * view and source are both required; a missing key (NullPointerException) and Gson's
         * IllegalStateException or NumberFormatException all become a JsonParseException with the
         * cause kept.
         */
        @JvmStatic
        fun parseContainer(jsonObject: JsonObject): Container {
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

        /**
         * Both fields are required longs; a missing or non-numeric duration or start fails with
         * JsonParseException.
         */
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

        /**
         * Both fields are optional: an absent key gives null, so {} parses to ErrorInfo(null,
         * null).
         */
        @JvmStatic
        fun parseError(jsonObject: JsonObject): ErrorInfo {
            try {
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

        /**
         * Each optional string goes through its type's fromJson only when present; absent keys
         * give null fields.
         */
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

        /**
         * id and type are required; the three flags are optional and null when absent.
         */
        @JvmStatic
        fun parseViewEventSession(jsonObject: JsonObject): ViewEventSession {
            try {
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

        /**
         * Returns the parent's attributes when both the parent and its attributes are non-null,
         * and an empty map otherwise.
         */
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

        /**
         * Both times must be non-null and non-empty to produce "open-close" from two
         * PhoneUtils.formatTime calls; a null hours object or a missing time gives an empty
         * string.
         */
        @JvmStatic
        fun formatHours(hours: StoreHours?): String {
            return if (hours == null) {
                ""
            } else {
                val openTime = hours.openDateTime
                val closeTime = hours.closeDateTime
                if (closeTime != null && closeTime.isNotEmpty() && openTime != null && openTime.isNotEmpty()) {
                    val d = PhoneUtils.formatTime(openTime)
                    "${d}-${PhoneUtils.formatTime(closeTime)}"
                } else {
                    ""
                }
            }
        }

        /**
         * Returns the scope bound to the owner's lifecycle, which is cancelled when that lifecycle
         * is destroyed; no Flow is created.
         */
        @JvmStatic
        fun asLifecycleFlow(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycle.coroutineScope

        /**
         * Falls back to defaultValue only when source.get returns null.
         */
        @JvmStatic
        fun getOrDefaultValue(source: StringSource, key: NameHolder, defaultValue: Serializable?): Any? {
            val str = source.get(key)
            return str ?: defaultValue
        }

        /**
         * Falls back to the given context when applicationContext is null; mode 0 is
         * Context.MODE_PRIVATE.
         */
        @JvmStatic
        fun getMessagingPrefs(context: Context): SharedPreferences {
            val applicationContext = context.applicationContext
            return (applicationContext ?: context).getSharedPreferences("com.google.firebase.messaging", 0)
        }

        /**
         * Availability is settled once per process and cached; installIfNeeded then runs on every
         * call where the provider is available, and its two Play services exceptions map to the
         * recoverable and the plain error status.
         */
        @JvmStatic
        fun checkProviderStatus(context: Context): ProviderStatus {
            var available = providerAvailable
            if (available == null) {
                // The availability of the Play services classes is looked up once and cached
                var playServicesAvailable = AirshipBootstrap.playServicesAvailable
                if (playServicesAvailable == null) {
                    playServicesAvailable = try {
                        GooglePlayServicesUtil.GMS_ERROR_DIALOG
                        true
                    } catch (e: ClassNotFoundException) {
                        false
                    }
                    AirshipBootstrap.playServicesAvailable = playServicesAvailable
                }
                // When the Play services classes are missing, the provider is cached as
                // unavailable without checking ProviderInstaller.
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

        /**
         * True for a node with a lookaheadRoot whose parent is missing or has no lookaheadRoot, or
         * that is detached from its parent's lookahead pass; a node without a lookaheadRoot gives
         * false.
         */
        @JvmStatic
        fun isMeasurementRoot(node: LayoutNode): Boolean {
            if (node.lookaheadRoot != null) {
                val parent = node.parent
                if (parent?.lookaheadRoot == null || node.layoutDelegate.detachedFromParentLookaheadPass) {
                    return true
                }
            }
            return false
        }

        /**
         * membershipId is escaped as one path segment, so a slash cannot add segments: "a b/c"
         * becomes a%20b%2Fc, and /memberships/a%20b%2Fc is appended to baseUrl by buildUri with no
         * query.
         */
        @JvmStatic
        @Throws(URISyntaxException::class)
        fun buildMembershipUri(baseUrl: String?, membershipId: String?): URI {
            val sb = StringBuilder("/memberships/")
            // The id is percent-escaped as a single path segment
            sb.append(if (membershipId == null) null else UrlEscapers.urlPathSegmentEscaper().escape(membershipId))
            return buildUri(baseUrl, sb.toString(), null)
        }
    }
}
