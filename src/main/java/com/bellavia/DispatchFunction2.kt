/*
 * Implements many unrelated lambda bodies in one Function1, picking the body by caseIndex and
 * casting both the captured value and the invoke argument to the types that body needs. Most
 * bodies are stateless transforms that return Unit, a new state copy or a built value. The border
 * case is different: it lazily creates and then reuses a Path, a bitmap, a canvas and a draw scope
 * stored on the captured node, so later calls with the same node share them. Nothing besides
 * captured and caseIndex is kept between calls. A caseIndex paired with a captured value or
 * argument of the wrong type fails with a ClassCastException when cast.
 */
package com.bellavia

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsReceiver
import android.app.Application
import android.net.Uri
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.event.NavigationEvent
import com.bellavia.data.database.entity.ChipotleCardTokenEntity
import com.bellavia.data.model.ChipotleCardToken
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.payments.CardInfo
import com.bellavia.data.network.model.rewardsexchange.Achievement
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffersResponse
import com.bellavia.domain.analytics.model.InteractionCount
import com.bellavia.domain.analytics.model.MerchantVariables
import com.bellavia.domain.analytics.model.ProductItem
import com.bellavia.domain.analytics.model.Web
import com.bellavia.domain.analytics.model.WebInteraction
import com.bellavia.domain.analytics.model.WebPageDetails
import com.bellavia.domain.enums.CardType
import com.bellavia.domain.model.wallet.Card
import com.bellavia.ordering.ChipotleApplication
import com.bellavia.ordering.ui.base.BaseFragment
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.ordering.ui.fragment.chipotleu.landing.ChipotleULandingPageFragment
import com.urbanairship.Airship
import com.urbanairship.Autopilot
import java.util.Locale
import kotlin.jvm.internal.Ref
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.module.Module
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.navigation.ActionOnlyNavDirections as NavActionDirections
import com.bellavia.NavigationBuilder as NavigationScope

// Shared Function1 implementation: caseIndex selects the lambda body, captured holds its captured value.
class DispatchFunction2(
    val captured: Any?,
    val caseIndex: Int,
) : Function1<Any?, Any?> {

    /**
     * Keeps only details as the captured value; event is accepted but not stored, so bodies
     * selected by caseIndex see just the details.
     */
    constructor(event: AnalyticsEvent, details: AnalyticsEventDetails, caseIndex: Int) : this(details, caseIndex)

    /**
     * Koin start-up body for case 27: captured must be the ChipotleApplication and the argument
     * the KoinApplication being started. It registers the Android context in its own module first,
     * then hands the fixed module list to the start scope.
     */
    @OptIn(KoinInternalApi::class)
    private fun initKoin(o: Any?): Any {
        val application = captured as ChipotleApplication
        val startScope = o as KoinApplication
        val appContext = application.applicationContext
        val koin = startScope.koin
        val logger = koin.logger
        logger.info("[init] declare Android Context")
        // The context module is built and loaded before the other modules, so their definitions
        // can resolve the application context when they are created.
        val contextDefinition = ModuleInitializer(appContext, 0)
        val contextModule = Module(false)
        contextDefinition.invoke(contextModule)
        // Koin's loadModules takes an allow-override flag as its second argument; true is passed
        // here.
        koin.loadModules(listOf(contextModule), true)
        val domainModule = DomainModules.module
        val modules = arrayOf(
            AppModule,
            CoreModules.module,
            DataModules.module,
            DatabaseModules.module,
            RepositoryModules.module,
            domainModule,
            JsonMapper.defaultConfig,
            UseCaseModules.module,
            com.bellavia.module,
            AnalyticsModules.module,
            domainModule,
            AuthModules.module,
            PaymentModules.module,
            LocationModules.koinModule,
            RewardsModules.module,
            FeatureFlagModules.module,
            UiModules.module,
        )
        // Spreading into a new list gives modules() a List in the array's order.
        val allModules = listOf(*modules) + emptyList<Module>()
        // Loading is timed and logged by Koin when INFO logging is on, with the application's
        // override flag.
        startScope.modules(allModules)
        // Returning Unit makes invoke report Unit to its caller for case 27.
        return Unit
    }

    /**
     * Every branch casts captured and o itself, so a null argument or a wrong type throws at the
     * cast rather than later inside the body.
     */
    override fun invoke(o: Any?): Any? {
        val captured = this.captured
        when (caseIndex) {
            // Cases 0-14 are the Adobe tracker's event XDM: EventActionConfigurer.
            in 0..14 -> {
                // A new EventActionConfigurer is built on every call with the same captured value
                // and index, so this class holds no tracker state between events.
                EventActionConfigurer(captured, caseIndex).invoke(o as XdmEventBuilder)
                return Unit
            }
            15 -> {
                val launcher = captured as AirshipLauncher
                val airship = o as Airship
                // The autopilot and application are read from the launcher at call time; when the
                // autopilot is null the safe call skips the step and the case still returns Unit.
                val autopilot = launcher.autopilot as Autopilot?
                val application = launcher.application as Application?
                autopilot?.d(application)
                return Unit
            }
            16 -> {
                // The handle position is read when the semantics block runs, so each run records
                // the current cursor position with a Cursor kind, a Middle anchor and a true flag.
                val handle = captured as CursorHandleModifier
                (o as SemanticsReceiver).set(
                    SelectionSemantics.handleInfoKey,
                    SelectionHandleData(HandleKind.Cursor, handle.handlePosition(), HandleAnchor.Middle, true)
                )
                return Unit
            }
            17 -> {
                // Kotlin's toString on a null Uri yields the text "null", so a missing uri still
                // produces a request, tagged with LinkSource.APP and the given source string.
                val uri = captured as Uri?
                val source = o as String
                return DeepLinkRequest(uri.toString(), source, LinkSource.APP, null)
            }
            18 -> {
                // The fragment is cast to the view-binding subtype but used only through the
                // BaseFragment API to apply the Boolean loading flag.
                val fragment: BaseFragment = captured as BaseViewBindingFragment
                val isLoading = o as Boolean
                fragment.setLoading(isLoading)
                return Unit
            }
            19 -> {
                // Cases 19 and 20 differ only in the captured type and the index passed to
                // OnDisposeEffect; both return the effect rather than Unit.
                val resource = captured as DisposableResource
                return OnDisposeEffect(resource, 4)
            }
            20 -> {
                val observer = captured as DisposableObserver
                return OnDisposeEffect(observer, 5)
            }
            21 -> {
                val navigator = captured as ChipotleUNavigator
                val scope = o as NavigationScope
                // Default options are applied to the navigation scope first, so they are set even
                // when no command is queued below.
                Navigations.applyDefaultOptions(scope)
                // The university state is read on every call, so a notification already marked
                // seen stops the dialog from being queued again.
                val uiState = ((navigator.universityState.holder as StateContainer).flow as ValueFlow).value as UniversityUiState
                if (!uiState.notificationSeen) {
                    // The log call runs before the command is added, so the event is recorded even
                    // though navigation only happens later when the scope's commands are
                    // processed.
                    LogEvent.log(
                        "Navigation",
                        NavigationEvent.ExternalNavigation(
                            NavActionDirections(com.bellavia.ordering.R.id.action_to_university_notification_dialog).toString()
                        )
                    )
                    scope.commands.add(
                        NavigateCommand(NavActionDirections(com.bellavia.ordering.R.id.action_to_university_notification_dialog), 0)
                    )
                }
                return Unit
            }
            22 -> {
                val response = captured as RewardsExchangeOffersResponse
                val state = o as RewardsExchangeState
                val offers = response.offers
                // Returns a new state carrying the loaded status and the response's offers, with
                // the remaining arguments passed as null or false; the input state object is not
                // changed.
                return RewardsExchangeState.copyWith(state, LoadedStatus.instance, null, offers, null, false, 26)
            }
            23 -> {
                val node = captured as BorderNode
                val cacheScope = o as DrawCacheScope
                val width = node.borderWidth
                val result: DrawOutcome
                // Borders are drawn only when density times width is not negative and the cached
                // size has a positive smaller side; any other size draws just the content.
                if (cacheScope.getDensity() * width >= 0.0F && SizeUtils.minDimension(cacheScope.cacheParams.size()) > 0.0F) {
                    // A width equal to zero becomes a 1px hairline; otherwise the pixel width is
                    // rounded up, e.g. density 2.5 and width 1.3 give 3.25, so 4px.
                    val strokePx = if (DpUtils.areEqual(node.borderWidth, 0.0F)) {
                        1.0F
                    } else {
                        Math.ceil((cacheScope.getDensity() * node.borderWidth).toDouble()).toFloat()
                    }
                    val minDimension = SizeUtils.minDimension(cacheScope.cacheParams.size())
                    val two = 2f
                    // The stroke is capped at half the smaller side, rounded up: for a 10x6 size
                    // the cap is 3, so the 4px stroke above becomes 3.
                    val strokeWidth = Math.min(strokePx, Math.ceil((minDimension / two).toDouble()).toFloat())
                    val halfStroke = strokeWidth / two
                    // Packs the half stroke into one Long, the x bits in the high 32 and the y
                    // bits in the low 32, so the inset offset is (1.5, 1.5) for a 3px stroke.
                    val insetOffset = (halfStroke.toRawBits().toLong() shl 32) or
                        (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    // The inset size is the full size less one whole stroke per axis, e.g. 10x6
                    // with a 3px stroke gives 7x3, so a stroke centred on the inset rectangle
                    // reaches the edges.
                    val insetWidth = Float.fromBits((cacheScope.cacheParams.size() shr 32).toInt()) - strokeWidth
                    val insetHeight = Float.fromBits((cacheScope.cacheParams.size() and 0xffffffffL).toInt()) - strokeWidth
                    val insetSize = (insetWidth.toRawBits().toLong() shl 32) or
                        (insetHeight.toRawBits().toLong() and 0xffffffffL)
                    val doubleStroke = strokeWidth * two
                    // The stroke covers the whole shape, so the border is drawn as a fill.
                    val fillArea = doubleStroke > SizeUtils.minDimension(cacheScope.cacheParams.size())
                    // The outline is made from the cached size and layout direction, with the
                    // cache scope passed as the density.
                    val outline = node.shape.createOutline(
                        cacheScope.cacheParams.size(),
                        cacheScope.cacheParams.getLayoutDirection(),
                        cacheScope
                    )
                    // Generic outlines get a path or a masked offscreen bitmap, rounded ones a
                    // stroke or a path, and plain rectangles a rect draw; any other outline type
                    // throws below.
                    if (outline is GenericOutline) {
                        val brush = node.brush
                        val outlinePath = outline.path
                        if (fillArea) {
                            // When fillArea is true the outline path is drawn as a whole, so no
                            // bitmap or mask path is needed.
                            result = cacheScope.drawWithContent(BorderDrawLambda(13, outline, brush))
                        } else {
                            val tint: TintFilter?
                            val configValue: Int
                            // Solid brushes get a tint filter built from their colour at full
                            // alpha and bitmap config value 1; every other brush gets no tint and
                            // config value 0.
                            if (brush is SolidBrush) {
                                val opaqueColor = ColorValues.withAlpha(1.0F, brush.color)
                                tint = TintFilter(opaqueColor, 5)
                                configValue = 1
                            } else {
                                configValue = 0
                                tint = null
                            }
                            // The mask path is the outline's bounding rectangle combined with the
                            // outline path through op 0, reusing the Path cached on the node after
                            // a reset.
                            val rect = outlinePath.bounds()
                            if (node.cache == null) {
                                node.cache = BorderCache()
                            }
                            val cache = node.cache!!
                            var maskPath = cache.path
                            if (maskPath == null) {
                                maskPath = Path()
                                cache.path = maskPath
                            }
                            maskPath.reset()
                            GraphicsPath.addRect(maskPath, rect)
                            maskPath.op(maskPath, outlinePath, 0)
                            // The ref carries the finished bitmap into the draw lambda built at
                            // the end of this branch.
                            val ref = Ref.ObjectRef<BitmapImage>()
                            // Bounds are rounded up to whole pixels and packed width-high,
                            // height-low, e.g. a rect from 0 to 10.2 wide and 0 to 5.1 tall packs
                            // 11 and 6.
                            val boundsSize = (Math.ceil((rect.right - rect.left).toDouble()).toFloat().toInt().toLong() shl 32) or
                                (Math.ceil((rect.bottom - rect.top).toDouble()).toFloat().toInt().toLong() and 0xffffffffL)
                            val bitmapCache = node.cache!!
                            val cachedImage = bitmapCache.bitmap
                            val cachedCanvas = bitmapCache.canvas
                            val cachedConfig = if (cachedImage != null) BitmapConfig(cachedImage.configValue()) else null
                            val configMatches: Int
                            // A cached bitmap whose config value is 0 counts as a match for either
                            // requested config; a missing or non-zero one matches only an equal
                            // value, e.g. cached 0 with requested 1 is reused, cached 1 with
                            // requested 0 is not.
                            if (cachedConfig == null || cachedConfig.value != 0) {
                                val currentConfig = if (cachedImage != null) BitmapConfig(cachedImage.configValue()) else null
                                configMatches = if (currentConfig == null || configValue != currentConfig.value) 0 else 1
                            } else {
                                configMatches = 1
                            }
                            val bitmapImage: BitmapImage
                            val bitmapCanvas: BitmapCanvas
                            // The cached bitmap and canvas are reused only if both exist, the
                            // bitmap is at least as large as the rounded-up outline bounds on both
                            // axes, and the config matches. Otherwise a new bitmap is allocated at
                            // the rounded-up outline bounds and stored in the cache.
                            if (cachedImage != null && cachedCanvas != null &&
                                (boundsSize shr 32).toInt() <= cachedImage.bitmap.width &&
                                (boundsSize and 0xffffffffL).toInt() <= cachedImage.bitmap.height &&
                                configMatches != 0
                            ) {
                                bitmapImage = cachedImage
                                bitmapCanvas = cachedCanvas
                            } else {
                                bitmapImage = ImageFactory.createBitmap(
                                    (boundsSize shr 32).toInt(),
                                    (boundsSize and 0xffffffffL).toInt(),
                                    configValue
                                )
                                // The new bitmap and its canvas are stored on the node, so the
                                // next draw of an equal or smaller outline reuses them.
                                bitmapCache.bitmap = bitmapImage
                                bitmapCanvas = CanvasFactory.forImage(bitmapImage)
                                bitmapCache.canvas = bitmapCanvas
                            }
                            // The bitmap draw scope is created once per node and kept in the cache
                            // for later draws.
                            var drawScope = bitmapCache.drawScope
                            if (drawScope == null) {
                                drawScope = BitmapDrawScope()
                                bitmapCache.drawScope = drawScope
                            }
                            val drawContext = drawScope.drawContext
                            val params = drawScope.drawParams
                            val drawSize = IntSizes.toSize(boundsSize)
                            val layoutDirection = cacheScope.cacheParams.getLayoutDirection()
                            val scope: DrawScope = drawScope
                            // The scope's density, layout direction, canvas and size are saved
                            // here and restored after drawing, so the shared draw scope keeps its
                            // earlier settings once this call is done.
                            val savedDensity = params.density
                            val savedLayoutDirection = params.layoutDirection
                            val savedCanvas = params.canvas
                            val savedSize = params.size
                            params.density = cacheScope
                            params.layoutDirection = layoutDirection
                            params.canvas = bitmapCanvas
                            params.size = drawSize
                            bitmapCanvas.r()
                            DrawScope.X(scope, ColorValues.black, 0L, drawSize, 0.0F, 58)
                            val translateX = -rect.left
                            val translateY = -rect.top
                            (drawContext.transform as ScopeTransform).translate(translateX, translateY)
                            try {
                                // The outline is passed with a stroke of twice the stroke width,
                                // so the half lying inside the outline equals one stroke.
                                DrawScope.A(scope, outline.path, brush, 0.0F, StrokeStyle(doubleStroke, 0.0F, 0, 0, null, 30), 52)
                                val scopeWidth = Float.fromBits((scope.a() shr 32).toInt())
                                val one = 1f
                                // Each axis scale is (size + 1) / size, e.g. a width of 11 scales
                                // by 12/11, about 1.09, for drawing the mask path below.
                                val scaleX = (scopeWidth + one) / Float.fromBits((scope.a() shr 32).toInt())
                                val scaleY = (Float.fromBits((scope.a() and 0xffffffffL).toInt()) + one) /
                                    Float.fromBits((scope.a() and 0xffffffffL).toInt())
                                val center = scope.s0()
                                val previousSize = drawContext.currentSize()
                                drawContext.getCanvas().r()
                                try {
                                    (drawContext.transform as ScopeTransform).scale(scaleX, scaleY, center)
                                    DrawScope.A(scope, maskPath, brush, 0.0F, null, 28)
                                } finally {
                                    drawContext.getCanvas().k()
                                    drawContext.updateSize(previousSize)
                                }
                            } finally {
                                (drawContext.transform as ScopeTransform).translate(-translateX, -translateY)
                            }
                            bitmapCanvas.k()
                            params.density = savedDensity
                            params.layoutDirection = savedLayoutDirection
                            params.canvas = savedCanvas
                            params.size = savedSize
                            bitmapImage.bitmap.prepareToDraw()
                            ref.element = bitmapImage
                            // The draw lambda gets the bounds rect, the bitmap ref, the packed
                            // pixel size and the optional tint.
                            result = cacheScope.drawWithContent(GenericBorderDraw(rect, ref, boundsSize, tint))
                        }
                    } else if (outline is RoundedOutline) {
                        val brush = node.brush
                        val roundRect = outline.roundRect
                        // For a simple round rect only the top-left radius is passed, together
                        // with the precomputed half stroke, inset offset, inset size and stroke
                        // style.
                        if (RoundRects.isSimple(roundRect)) {
                            val cornerRadius = roundRect.topLeftRadius
                            val stroke = StrokeStyle(strokeWidth, 0.0F, 0, 0, null, 30)
                            result = cacheScope.drawWithContent(
                                RoundRectBorderDraw(fillArea, brush, cornerRadius, halfStroke, strokeWidth, insetOffset, insetSize, stroke)
                            )
                        } else {
                            // Non-simple round rects build their border as a path on the node's
                            // cached Path, reset on each call.
                            if (node.cache == null) {
                                node.cache = BorderCache()
                            }
                            val cache = node.cache!!
                            var borderPath = cache.path
                            if (borderPath == null) {
                                borderPath = Path()
                                cache.path = borderPath
                            }
                            borderPath.reset()
                            GraphicsPath.addRoundRect(borderPath, roundRect)
                            // Unless fillArea is set, an inner round rect inset by one stroke on
                            // every side is combined with the outer one through op 0, e.g. 100x40
                            // with a 3px stroke gives inner edges at 3 and 97 by 3 and 37.
                            if (!fillArea) {
                                val innerPath = Path()
                                val innerRight = roundRect.width() - strokeWidth
                                val innerBottom = roundRect.height() - strokeWidth
                                // Each corner radius is shrunk by the stroke width separately;
                                // note the RoundedRect argument order is top-left, top-right,
                                // bottom-right, bottom-left.
                                val topLeft = Radii.shrink(strokeWidth, roundRect.topLeftRadius)
                                val topRight = Radii.shrink(strokeWidth, roundRect.topRightRadius)
                                val bottomLeft = Radii.shrink(strokeWidth, roundRect.bottomLeftRadius)
                                val bottomRight = Radii.shrink(strokeWidth, roundRect.bottomRightRadius)
                                GraphicsPath.addRoundRect(
                                    innerPath,
                                    RoundedRect(strokeWidth, strokeWidth, innerRight, innerBottom, topLeft, topRight, bottomRight, bottomLeft)
                                )
                                borderPath.op(borderPath, innerPath, 0)
                            }
                            result = cacheScope.drawWithContent(BorderDrawLambda(12, borderPath, brush))
                        }
                    } else {
                        // Any outline that is not generic, rounded or a rectangle throws
                        // NoWhenBranchMatchedException.
                        if (outline !is RectangleOutline) {
                            throw NoWhenBranchMatchedException()
                        }
                        val brush = node.brush
                        // When fillArea is set the rectangle is filled from the origin at the full
                        // size; otherwise it is stroked at the inset offset and size, e.g. offset
                        // (1.5, 1.5), size 7x3 with a 3px stroke covering 0 to 10 by 0 to 6.
                        val topLeft = if (fillArea) 0L else insetOffset
                        val rectSize = if (fillArea) cacheScope.cacheParams.size() else insetSize
                        val style: DrawStyleBase = if (fillArea) FillStyle.instance else StrokeStyle(strokeWidth, 0.0F, 0, 0, null, 30)
                        result = cacheScope.drawWithContent(RectBorderDraw(brush, topLeft, rectSize, style))
                    }
                } else {
                    // Too small or negative sizes still draw the content, just without a border.
                    result = cacheScope.drawWithContent(ContentOnlyDraw(8))
                }
                return result
            }
            24 -> {
                val aggregator = captured as ContentAggregator
                val primary = ArrayList<Any?>()
                val secondary = ArrayList<Any?>()
                val extra = ArrayList<Any?>()
                // Items are merged in section order and list order; a section's null list is
                // skipped rather than treated as empty.
                for (section in aggregator.sections()) {
                    section.primaryItems?.let { primary.addAll(it) }
                    section.secondaryItems?.let { secondary.addAll(it) }
                    section.extraItems?.let { extra.addAll(it) }
                }
                // Each merged list that ends up empty is passed as null, so MergedContent never
                // receives an empty list.
                val primaryOrNull = if (primary.isEmpty()) null else primary
                val secondaryOrNull = if (secondary.isEmpty()) null else secondary
                val extraOrNull = if (extra.isEmpty()) null else extra
                return MergedContent(primaryOrNull, secondaryOrNull, extraOrNull)
            }
            25 -> {
                val fulfilment = captured as Fulfilment
                val state = o as CheckoutOptionsState
                // Returns a state copy with the three flags set false, a null field and the
                // estimated time from the fulfilment's location.
                return CheckoutOptionsState.copyWith(state, false, false, false, null, fulfilment.location.estimatedTime, 127)
            }
            26 -> {
                val viewModel = captured as WalletViewModel
                val state = o as WalletState
                val supportedProviders = viewModel.supportedProviderIds
                var cards: MutableList<Card> = ArrayList()
                val settings = state.settings
                val config = state.config
                val paymentsEnabled = settings.paymentsEnabled
                val paymentData = state.paymentData
                val primaryCard = paymentData.primaryCard
                val pinnedCard = paymentData.pinnedCard
                val provider = paymentData.provider
                val profile = state.customer.profile
                val savedCards = paymentData.cards
                val hasError = paymentData.hasError
                // When payments are disabled the card list stays empty, so only the failure card
                // added below can appear.
                if (paymentsEnabled) {
                    val eligibleCards = ArrayList<Card>()
                    for (card in savedCards) {
                        val paymentCard = card.paymentCard
                        // A card is kept when its provider id equals the current provider's id,
                        // both nulls included; otherwise it is kept only if both its provider and
                        // the current provider are in the supported set.
                        if (paymentCard?.providerId != provider?.id) {
                            val cardPayment = card.paymentCard
                            if (!supportedProviders.contains(cardPayment?.providerId) || !supportedProviders.contains(provider?.id)) {
                                continue
                            }
                        }
                        eligibleCards.add(card)
                    }
                    val balancedCards = ArrayList<Card>()
                    for (card in eligibleCards) {
                        val balances = paymentData.balances
                        // A card without an account id looks up its balance under the empty-string
                        // key, so it gets whatever that key maps to, or null.
                        var accountId = card.paymentCard?.accountId
                        if (accountId == null) accountId = ""
                        balancedCards.add(Card.copyWith(card, balances[accountId], null, false, 65519))
                    }
                    // Only a non-guest profile allows adding cards, and both add flags below stay
                    // false without one.
                    val canAddCards = profile != null && !profile.isGuest
                    // Pinned, primary and themed eligible cards are appended in that order; since
                    // sortedWith is stable, cards that compare equal keep this order.
                    if (pinnedCard != null) {
                        cards.add(Card.copyWith(pinnedCard, null, config.themeName(), false, 57343))
                    }
                    if (primaryCard != null) {
                        cards.add(Card.copyWith(primaryCard, null, config.themeName(), false, 57343))
                    }
                    val themedCards = ArrayList<Card>()
                    for (card in balancedCards) {
                        themedCards.add(Card.copyWith(card, null, config.themeName(), false, 57343))
                    }
                    cards.addAll(themedCards)
                    val type = CardType.ADD_PAYMENT
                    val noPinnedCard = pinnedCard == null
                    var canAddCreditCard = false
                    if (canAddCards) {
                        // A credit card can be added only while fewer than two eligible cards are
                        // credit cards, e.g. one credit card allows it and two do not.
                        val creditCardCount = balancedCards.count { it.type == CardType.CREDIT_CARD }
                        canAddCreditCard = creditCardCount < 2
                    }
                    var canAddGiftCard = false
                    if (canAddCards) {
                        // A gift card can be added only when no eligible card is a gift card; an
                        // empty list passes this check.
                        canAddGiftCard = balancedCards.isEmpty() || balancedCards.none { it.type == CardType.GIFT_CARD }
                    }
                    val enabled = config.isEnabled()
                    val theme = config.themeName()
                    // The add-payment card is always appended when payments are enabled, even if
                    // both add flags are false.
                    cards.add(Card(type, null, null, null, null, false, canAddCards, canAddGiftCard, noPinnedCard, canAddCreditCard,
                        false, enabled, theme, false, false, 54334))
                    // Sorting happens before the default card is moved, so the default-card
                    // placement below takes priority over the comparator's order.
                    cards = cards.sortedWith(CardComparator(12)).toMutableList()
                    if (profile != null) {
                        val defaultPaymentId = profile.defaultPaymentId
                        if (defaultPaymentId != null) {
                            val defaultId = defaultPaymentId.toLong()
                            // 5000 marks Google Pay as the default payment method.
                            val found: Card? = if (defaultId == 5000L) {
                                cards.firstOrNull { it.type == CardType.GOOGLE_PAY }
                            } else {
                                cards.firstOrNull { it.paymentCard?.id == defaultId }
                            }
                            if (found != null) {
                                cards.remove(found)
                                // The default card is moved to index 1 when there is a pinned card
                                // and to index 0 otherwise; a default id that matches no card
                                // leaves the order as sorted.
                                cards.add(if (pinnedCard == null) 0 else 1, found)
                            }
                        }
                    }
                }
                // The failure card is inserted at index 0 after all other steps, so it comes
                // before the default card; its flag is the opposite of the error's recoverable
                // value.
                if (hasError || !paymentsEnabled || provider == null) {
                    val errorInfo = state.errorInfo
                    cards.add(0, Card(CardType.FAILURE, null, null, null, null, false, false, false, false, false,
                        false, false, null, !errorInfo.isRecoverable, errorInfo.details, 16382))
                }
                return cards
            }
            27 -> return initKoin(o)
            // A new CardTokenQuery is created for every call and run on the given SQL connection,
            // and its result is returned directly.
            28 -> return CardTokenQuery().invoke(o as SqlConnection)
            else -> {
                // The else branch takes every index not listed above, including negative ones, so
                // any such index must come with a landing fragment and an Achievement.
                val fragment = captured as ChipotleULandingPageFragment
                val achievement = o as Achievement
                val viewModel = fragment.landingViewModel()
                // The achievement is sent to the fragment's landing view model as an
                // AchievementAction built with 1.
                ViewModelActions.dispatch(viewModel, AchievementAction(1, achievement))
                return Unit
            }
        }
    }
}
