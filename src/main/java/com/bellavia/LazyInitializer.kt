package com.bellavia

import androidx.compose.runtime.State as ObservableValue
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import androidx.collection.LruCache
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.AnnotatedString
import com.bellavia.data.network.model.order.order.Discount
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.base.BaseActivity
import com.bellavia.ordering.ui.fragment.addpayment.AddPaymentFragment
import com.bellavia.ordering.ui.fragment.chasepayment.ChasePaymentFragment
import com.bellavia.ordering.ui.fragment.checkout.CheckoutFragment
import com.bellavia.ordering.ui.fragment.extras.details.achievement.AchievementDetailsFragment
import com.bellavia.ordering.ui.fragment.rewardswallet.addreward.AddRewardsFragment
import com.fullstory.FS
import com.urbanairship.analytics.data.AnalyticsDatabase_Impl
import com.urbanairship.cache.CacheDatabase_Impl
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import okio.buffer
import org.koin.core.parameter.ParametersHolder as DefinitionParams
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest

/** Deferred value factory; [caseIndex] selects what is built from [target]. */
public class LazyInitializer(
    public val target: Any?,
    public val caseIndex: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> Permission.timed((target as RewardOfferItem).offerId, null, false, 126)
            1 -> DefinitionParams(
                arrayListOf(((target as AchievementDetailsFragment).navArgs.value as AchievementDetailsArgs).achievement),
            )
            2 -> ActionToOrderStatus(ToolbarType.TRANSPARENT_CLOSE, (target as OrderUiState).orderId, "")
            3 -> {
                val cause = target as ErrorCause
                if (cause is DeliveryUnavailableError && cause.reason == ErrorReason.EMPTY_FULFILMENT) {
                    Permission.empty(null, null, false, 7)
                } else {
                    Permission.compose(null, null, 63)
                }
            }
            4 -> DefinitionParams(
                arrayListOf(((target as AddPaymentFragment).viewModel.value as AddPaymentFragmentArgs).isOneTimePayment),
            )
            5 -> ParameterUtils.parametersOf(((target as AddRewardsFragment).navArgs.value as AddRewardsFragmentArgs).values)
            6 -> {
                val config = target as AdobeFeatureConfig
                val keys = config.featureKeys
                val map = config.featureMap
                // Each feature key with no entry in the map gets an OffDefaultSource; existing
                // entries are kept unchanged.
                val missingKeys = keys.filterNot { map.containsKey(it) }
                map + missingKeys.associateWith { OffDefaultSource() }
            }
            7 -> (target as ItemFeedDelegate).provider.provide()
            8 -> Strings.concat("New session: ", (target as SessionInfo).session)
            9 -> AnalyticsEventDao(target as AnalyticsDatabase_Impl)
            10 -> (target as CoordinateSource).resolve()
            11 -> {
                (target as RequestScope).start()
                Unit
            }
            12 -> (target as Array<*>).iterator()
            13 -> ((target as RequestPainter).requestState as ObservableValue<*>).value as LoadRequest
            14 -> {
                val inputFlow = target as RewardsOfferFlowInput
                // Holder shared with OfferFlowTransform so the last emitted value carries over
                // between switched inner flows.
                val lastValue = Ref.ObjectRef<Any?>()
                (
                    CombinedFlow(inputFlow.sourceFlow, inputFlow.triggerFlow, CombineStep(3, 1, null), 0).transformLatest(
                        OfferFlowTransform(0, inputFlow, lastValue, null),
                    )
                ).shareIn(
                    inputFlow.scope,
                    SharingStarted.WhileSubscribed(100L),
                    1,
                )
            }
            // Throws if the discount has no code.
            15 -> ParameterUtils.parametersOf(arrayOf<Any?>((target as Discount).discountCode!!))
            16 -> {
                val activity: BaseActivity = target as BaseActivity
                // Lookup throws if the activity has no view with this id.
                val view = activity.requireViewById<View>(R.id.fg_nav_host_fragment)
                // Walk up from the host view and take the first controller found.
                SequenceBuilders.generate(view, ViewLookupFunction(4))
                    .mapNotNull(ViewLookupFunction(5))
                    .firstOrNull() as HostNavController?
                    ?: throw IllegalStateException(
                        "Activity $activity does not have a NavController set on 2131428175"
                    )
            }
            17 -> ToolbarContent(target as ToolBar)
            18 -> ComposableContent(target as Function3<*, *, *, *>)
            19 -> {
                target as CacheOwner
                // The cache holds at most 8 entries, counted one per entry with default sizing.
                LruCache<Any, Any>(8)
            }
            20 -> ViewIntentAction(Intent(Intent.ACTION_VIEW, Uri.parse((target as CountryState).urls.url)))
            21 -> target as AnnotatedString
            22 -> {
                GiftCardNavigation.open(target as GiftCardViewModel)
                Unit
            }
            23 -> {
                val request = target as DecodeRequest
                val options = BitmapFactory.Options()
                val config = request.config
                val source = request.source
                val exceptionCatchingSource = ErrorTrackingSource(source.openSource())
                val bufferedSource = exceptionCatchingSource.buffer()

                // Decode the bounds.
                options.inJustDecodeBounds = true
                // This pass only fills outWidth, outHeight and outMimeType; peek() leaves the
                // buffer unread so the real decode still starts at the first byte.
                BitmapFactory.decodeStream(SourceInputStream(bufferedSource.peek(), 2), null, options)
                // A read error is only recorded by the wrapping source, so it is rethrown here
                // instead of trusting a bounds pass that saw truncated data.
                exceptionCatchingSource.exception?.let { throw it }
                options.inJustDecodeBounds = false

                // Read the EXIF orientation if the policy allows it for this mime type.
                val mimeType = options.outMimeType
                val readExif = when (request.exifPolicy) {
                    ExifPolicy.RESPECT_PERFORMANCE -> mimeType != null && ExifMimeTypes.supported.contains(mimeType)
                    ExifPolicy.IGNORE -> false
                    ExifPolicy.RESPECT_ALL -> true
                }
                val exif = if (readExif) {
                    // Reading EXIF from another peek keeps the main stream positioned at the start
                    // for the final decode.
                    val reader = ExifReader(ExifSourceStream(SourceInputStream(bufferedSource.peek(), 2)))
                    val orientation = reader.orientation()
                    // Orientations 2, 4, 5 and 7 are the mirrored variants; each is then paired
                    // with a rotation below.
                    val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    // Rotation is clockwise degrees: 3 or 4 give 180, 5 or 8 give 270, 6 or 7 give
                    // 90, and anything else, including 1 or unreadable, gives 0.
                    val degrees = when (reader.orientation()) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    ExifInfo(flipped, degrees)
                } else {
                    ExifInfo.NONE
                }
                val rotation = exif.rotation
                val isFlipped = exif.isFlipped
                exceptionCatchingSource.exception?.let { throw it }

                // Set bitmap config.
                options.inMutable = false
                val colorSpace = config.colorSpace
                val context = config.context
                val size = config.size
                if (colorSpace != null) {
                    options.inPreferredColorSpace = colorSpace
                }
                options.inPremultiplied = config.premultiplied
                var inPreferredConfig = config.bitmapConfig
                // A transformed copy has to be drawn onto a Canvas, which a HARDWARE bitmap cannot
                // back, so software ARGB_8888 is used whenever a flip or rotation follows.
                if ((isFlipped || rotation > 0) &&
                    (inPreferredConfig == null || inPreferredConfig == Bitmap.Config.HARDWARE)
                ) {
                    inPreferredConfig = Bitmap.Config.ARGB_8888
                }
                // RGB_565 is only chosen for JPEG, which carries no alpha, halving memory from 4
                // to 2 bytes per pixel.
                if (config.allowRgb565 && inPreferredConfig == Bitmap.Config.ARGB_8888 &&
                    options.outMimeType == "image/jpeg"
                ) {
                    inPreferredConfig = Bitmap.Config.RGB_565
                }
                // A wide-gamut F16 source keeps F16 unless HARDWARE was asked for, so its range is
                // not clipped to 8 bits.
                options.inPreferredConfig = if (options.outConfig == Bitmap.Config.RGBA_F16 &&
                    inPreferredConfig != Bitmap.Config.HARDWARE
                ) {
                    Bitmap.Config.RGBA_F16
                } else {
                    inPreferredConfig
                }

                // Calculate inSampleSize and inScaled.
                val resource = source.resource()
                // With no target size, a density-tagged resource is scaled by the platform from
                // its own density to the screen density, as resources normally are.
                if (resource is DensityInfo && size == TargetSize.EMPTY) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = resource.density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else if (options.outWidth > 0 && options.outHeight > 0) {
                    // Swap the raw width/height if the image will be rotated 90/270 degrees.
                    val srcWidth = if (rotation != 90 && rotation != 270) options.outWidth else options.outHeight
                    val srcHeight = if (rotation != 90 && rotation != 270) options.outHeight else options.outWidth
                    val scale = config.scale
                    val dstWidth = if (size == TargetSize.EMPTY) srcWidth else DimensionUtils.toPixels(size.width, scale)
                    val dstHeight = if (size == TargetSize.EMPTY) srcHeight else DimensionUtils.toPixels(size.height, scale)

                    // Sample size is a power of two at or below the ratio: a 4000 px source for a
                    // 900 px target gives 4000/900 = 4, and 4 stays 4; a 3000 px source gives 3,
                    // which becomes 2.
                    val widthInSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightInSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                    // FILL takes the smaller factor so both sides still cover the target; FIT
                    // takes the larger so the image fits inside it.
                    var outputInSampleSize = when (scale) {
                        ScaleMode.FILL -> minOf(widthInSampleSize, heightInSampleSize)
                        ScaleMode.FIT -> maxOf(widthInSampleSize, heightInSampleSize)
                    }
                    // A source smaller than the target gives a ratio of 0, and highestOneBit(0) is
                    // 0, so the size is raised to the minimum of 1.
                    if (outputInSampleSize < 1) {
                        outputInSampleSize = 1
                    }
                    options.inSampleSize = outputInSampleSize

                    val sampled = outputInSampleSize.toDouble()
                    // This is the scale still needed after sampling: 4000 px sampled by 4 is 1000
                    // px, so a 900 px target needs 0.9.
                    val widthRatio = dstWidth / (srcWidth / sampled)
                    val heightRatio = dstHeight / (srcHeight / sampled)
                    var scaleMultiplier = when (scale) {
                        ScaleMode.FILL -> maxOf(widthRatio, heightRatio)
                        ScaleMode.FIT -> minOf(widthRatio, heightRatio)
                    }
                    if (config.limitUpscale && scaleMultiplier > 1.0) {
                        scaleMultiplier = 1.0
                    }
                    val isUnscaled = scaleMultiplier == 1.0
                    options.inScaled = !isUnscaled
                    if (!isUnscaled) {
                        if (scaleMultiplier > 1.0) {
                            // Density and target density use Int.MAX_VALUE as the fixed side so
                            // the ratio keeps as much precision as an Int allows; for 0.9 the
                            // target density is MAX_VALUE × 0.9.
                            options.inDensity = (Int.MAX_VALUE / scaleMultiplier).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * scaleMultiplier).roundToInt()
                        }
                    }
                } else {
                    // outWidth or outHeight could not be decoded.
                    options.inSampleSize = 1
                    options.inScaled = false
                }

                // Decode the bitmap.
                val decoded = bufferedSource.use {
                    BitmapFactory.decodeStream(SourceInputStream(it, 2), null, options)
                }
                exceptionCatchingSource.exception?.let { throw it }
                // Decoding can return null without throwing, which happens when the bytes are not
                // a recognised image.
                var output: Bitmap = decoded ?: throw IllegalStateException(
                    "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not " +
                        "decode the image data read from the input source (e.g. network, disk, or " +
                        "memory) as it's not encoded as a valid image format."
                )
                output.density = context.resources.displayMetrics.densityDpi

                // Apply the EXIF flip and rotation.
                if (isFlipped || rotation > 0) {
                    val matrix = Matrix()
                    val centerX = output.width / 2.0f
                    val centerY = output.height / 2.0f
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val srcBounds = RectF(0.0f, 0.0f, output.width.toFloat(), output.height.toFloat())
                    matrix.mapRect(srcBounds)
                    val left = srcBounds.left
                    // After rotating about the centre, a non-square image's bounds no longer start
                    // at (0, 0), so it is shifted back onto the new bitmap.
                    if (left != 0.0f || srcBounds.top != 0.0f) {
                        matrix.postTranslate(-left, -srcBounds.top)
                    }
                    // A 90 or 270 degree turn swaps width and height, so the destination is
                    // allocated as height by width.
                    val transformed = if (rotation != 90 && rotation != 270) {
                        Bitmap.createBitmap(output.width, output.height, output.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(output.height, output.width, output.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformed).drawBitmap(output, matrix, DrawDefaults.paint)
                    // The original is released once drawn, and only the transformed copy is
                    // returned from here on.
                    FS.bitmap_recycle(output)
                    output = transformed
                }

                val wrappedDrawable = BitmapDrawable(context.resources, output)
                // The result is marked as sampled when it was subsampled or density-scaled,
                // meaning it may be smaller than the full source.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                DecodedDrawable(wrappedDrawable, isSampled)
            }
            24 -> target as Rect
            25 -> CacheItemDao(target as CacheDatabase_Impl)
            26 -> "Creating channel with payload: ${target as ChannelPayload}"
            27 -> {
                val delegate = (target as ChasePaymentFragment).viewModelDelegate
                DefinitionParams(
                    arrayListOf(
                        (delegate.value as ChasePaymentState).first,
                        (delegate.value as ChasePaymentState).second,
                        (delegate.value as ChasePaymentState).third,
                    ),
                )
            }
            28 -> ((target as CheckoutViewModel).percentageState.current() as PercentageUiState).percentage
            else -> NavigationUtils.navigatorFor(target as CheckoutFragment).backStackEntry(R.id.nav_graph_checkout)
        }
    }
}
