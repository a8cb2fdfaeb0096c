/*
 * Packs many unrelated callbacks into one Function1. The kind field picks which branch runs on
 * invoke, and that branch casts the two captured arguments and the call argument to the types it
 * expects. The branches build commerce analytics for order confirmation, bag view, checkout and
 * product views, and fill lazy lists and draw modifiers in Compose. Others write entities through
 * each DAO's insertAdapter on a supplied SQLite connection, derive new immutable UI state, and run
 * start-up, scroll, listener and navigation steps. kind and both captured arguments are vals, so
 * each instance always runs the same branch on the same objects, and any kind outside 0 to 28
 * falls to the scroll-delta branch.
 */
package com.bellavia

import androidx.compose.runtime.MutableState as SnapshotValue
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.sqlite.SQLiteConnection
import androidx.work.impl.model.Dependency

import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.event.CodeEvent
import com.bellavia.data.database.entity.CharitableCampaignEntity
import com.bellavia.data.database.entity.ChipotleCardTokenEntity
import com.bellavia.data.database.entity.VendorDeliveryInfoEntity
import com.bellavia.data.network.model.chipotleuhub.CampusChallengeItem
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.order.order.Discount
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.domain.analytics.model.AdobeOrderData
import com.bellavia.domain.analytics.model.InteractionCount
import com.bellavia.domain.analytics.model.MerchantVariables
import com.bellavia.domain.analytics.model.ProductItem
import com.bellavia.ordering.ui.fragment.bag.BagFragment
import com.bellavia.ordering.ui.fragment.chipotleu.landing.ChipotleULandingPageFragment
import com.bellavia.ordering.ui.fragment.extras.history.AchievementHistoryFragment
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import com.bellavia.ordering.ui.view.MenuTabItem
import com.urbanairship.Airship
import com.urbanairship.AirshipConfigOptions

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineScope as LaunchScope
import kotlinx.coroutines.launch
import com.bellavia.NavigationBuilder as NavigationScope

/**
 * A single callable whose meaning depends on kind; a mismatched argument type in any branch throws
 * ClassCastException at the cast rather than being ignored.
 */
class NavigateAction2(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : Function1<Any?, Any?> {
    /**
     * p1 is the value passed by the caller: an analytics event, a LazyListScope, a draw scope, a
     * connection or a state, depending on kind. Kinds 0, 7, 8, 9, 15 and 25 ignore it. Kinds 8,
     * 10, 14, 22, 23 and 24 return a built object, and every other branch returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val flow = firstArg as Flow
                val cancelled = secondArg as EventCancelled
                (flow as FlowImpl).remove(cancelled)
                return Unit
            }

            1 -> {
                val listData = firstArg as List<*>
                val ctx = secondArg as AchievementHistoryFragment
                val rows = p1 as LazyListScope
                // Emits one lazy item per list element with no stable key, so items are tracked by
                // position; ListContentType and AchievementListItem each receive the same list
                // plus an index selector of 0.
                rows.items(
                    listData.size,
                    null,
                    ListContentType(listData, 0),
                    composableLambdaInstance(802480018, true, AchievementListItem(listData, ctx, 0))
                )
                return Unit
            }

            2 -> {
                val ctx = firstArg as OrderConfirmationEvent
                val ord = secondArg as Order
                val analytics = p1 as AnalyticsEvent2
                // Marks the event as a commerce event before any purchase data is attached to it.
                analytics.trackCommerce = true
                analytics.commerceEvent = "commerce.purchases"
                val contextData = analytics.contextData
                val orderContext = ctx.orderContext
                // The reward-applied marker is added only when a reward exists, while name, id and
                // type are always added and may carry nulls when no reward is present.
                if (ctx.rewardInfo != null) contextData.add(RewardAppliedContext)
                val reward = ctx.rewardInfo
                contextData.add(RewardNameContext(reward?.name))
                contextData.add(RewardIdContext(reward?.id))
                contextData.add(RewardTypeContext(reward?.type))
                analytics.addEvent("order:order-confirmation:home", null)
                analytics.put(InteractionCount.ONE, "purchases")
                val sputLink = ctx.sputLink
                if (sputLink != null) {
                    analytics.put(sputLink.position, "sputLinkPosition")
                    analytics.put(sputLink.time, "sputLinkTime")
                }
                // Checks orderContext.order for upsell items, while purchaseId below is taken from
                // the separately captured ord.
                if (OrderAnalyticsUtils.hasUpsellItems(orderContext.order)) {
                    analytics.put(InteractionCount.ONE, "upsellOrder")
                }
                analytics.purchaseId = OrderAnalyticsUtils.purchaseIdOf(ord)
                val products = AnalyticsProductMapper.map(orderContext, ctx, ctx.productCatalog)
                analytics.products.addAll(products)
                val placedOrder = orderContext.order
                val pickupTime = placedOrder.pickupTime
                val donation = placedOrder.donationAmount
                val tip = placedOrder.tipAmount
                val discounts = placedOrder.discounts
                val delivery = placedOrder.delivery
                // "hh:mm|<minutes until pickup>min"
                val pickupTimeText = pickupTime?.let {
                    // If formatting throws, the time part becomes empty; for example, a pickup 15
                    // minutes away whose formatting fails yields "|15min".
                    val formatted = runCatching { DateFormatUtils.format(it, "hh:mm") }.getOrDefault("")
                    // The difference is truncated to whole minutes by toMinutes, so 89 seconds
                    // gives 1 and a pickup already past gives a negative count.
                    val millisUntilPickup = it.time - Date().time
                    "$formatted|${TimeUnit.MILLISECONDS.toMinutes(millisUntilPickup)}min"
                }
                val orderSource = orderContext.orderSource
                val payment = placedOrder.payments.firstOrNull()
                // Matches the first payment's tenderType to a PaymentType entry's value. No
                // payment, no matching entry or a matching entry with null text all fall back to
                // "In-Store".
                val paymentMethod =
                    payment?.let { pm -> PaymentType.entries.firstOrNull { pm.tenderType == it.value }?.text }
                        ?: "In-Store"
                val orderId = placedOrder.id
                val discountCode = discounts.firstOrNull()?.code
                // Counts only meals whose isAddOn is false; for instance, 3 entrées plus 2 add-ons
                // yields "3".
                val mealCount = placedOrder.meals.count { !it.isAddOn }.toString()
                // The meal count is reported only for group orders, and is null for ordinary ones.
                val groupMealCount = if (placedOrder.groupOrder != null) mealCount else null
                // Each flag is ONE only when its amount is strictly positive, with null treated as
                // zero, so a fee of 0.0 reports ZERO alongside an amount of 0.0.
                val deliveryFeeFlag =
                    if (NumberUtils.orZero(delivery?.fee) > 0.0) InteractionCount.ONE else InteractionCount.ZERO
                val deliveryFee = NumberUtils.orZero(delivery?.fee)
                val tipFlag = if (NumberUtils.orZero(tip) > 0.0) InteractionCount.ONE else InteractionCount.ZERO
                val tipAmount = NumberUtils.orZero(tip)
                val donationFlag =
                    if (NumberUtils.orZero(donation) > 0.0) InteractionCount.ONE else InteractionCount.ZERO
                val donationAmount = NumberUtils.orZero(donation)
                val total = placedOrder.total
                val totalText = total?.let { NumberUtils.formatAmount(it.toDouble()) }
                val deliveryServiceFee = delivery?.serviceFee
                // The small-order fee stays null unless it is strictly positive, unlike the
                // delivery fee, tip and donation, which default to zero.
                val smallOrderFee =
                    if (NumberUtils.orZero(delivery?.smallOrderFee) > 0.0 && delivery != null) delivery.smallOrderFee else null
                val subtotal = placedOrder.subtotal
                val tax = placedOrder.tax
                // Sums every discount's amount as a Double, counting a null amount as 0.0; an
                // empty discount list gives 0.0.
                val discountTotal = discounts.sumOf {
                    it.amount?.toDouble() ?: 0.0
                }
                val taxAndFees = placedOrder.taxAndFees
                val bagFee = taxAndFees?.bagFee
                val serviceFee = NumberUtils.orZero(taxAndFees?.serviceFee)
                // The positional arguments must follow the constructor's order, and orderId is
                // passed in two of those positions; the fee fields after groupMealCount are named.
                analytics.put(
                    AdobeOrderData(
                        orderId,
                        orderSource,
                        paymentMethod,
                        pickupTimeText,
                        discountCode,
                        orderId,
                        donationFlag,
                        donationAmount,
                        tipFlag,
                        tipAmount,
                        deliveryFeeFlag,
                        deliveryFee,
                        totalText,
                        groupMealCount,
                        deliveryServiceFee = deliveryServiceFee,
                        smallOrderFee = smallOrderFee,
                        bagFee = bagFee,
                        subtotal = subtotal,
                        tax = tax,
                        discountTotal = discountTotal,
                        serviceFee = serviceFee
                    ), "order"
                )
                return Unit
            }

            3 -> {
                val ord = firstArg as Order
                val ctx = secondArg as BagViewEvent
                val analytics = p1 as AnalyticsEvent2
                analytics.trackCommerce = true
                // Unlike the confirmation branch, this sets no commerce event name or order
                // details, only the purchase id, the mapped products and a productListViews event.
                analytics.purchaseId = OrderAnalyticsUtils.purchaseIdOf(ord)
                val products = AnalyticsProductMapper.map(ctx.orderContext, ctx, ctx.productCatalog)
                analytics.products.addAll(products)
                analytics.addEvent("productListViews", null)
                return Unit
            }

            4 -> {
                val ctx = firstArg as CheckoutEvent
                val flowFlag = secondArg as AnalyticsTracker2
                val analytics = p1 as AnalyticsEvent2
                analytics.addEvent("checkouts", null)
                analytics.trackCommerce = true
                // The purchase id comes from the checkout event's own order, not from a separately
                // captured order.
                analytics.purchaseId = OrderAnalyticsUtils.purchaseIdOf(ctx.orderContext.order)
                val orderContext = ctx.orderContext
                val products = AnalyticsProductMapper.map(orderContext, ctx, ctx.productCatalog)
                analytics.products.addAll(products)
                analytics.put(InteractionCount.ONE, "checkouts")
                if (OrderAnalyticsUtils.hasUpsellItems(orderContext.order)) {
                    analytics.put(InteractionCount.ONE, "upsellCheckout")
                }
                // Pickup times are sent as strings, and negative values are dropped after
                // conversion to Int.
                val mp = ctx.minPickupTime
                if (mp != null) {
                    val mpc = mp.toInt()
                    if (mpc >= 0) {
                        analytics.put(mpc.toString(), "minPickupTime")
                    }
                }
                val dp = ctx.driverPickupTime
                if (dp != null) {
                    val dpc = dp.toInt()
                    if (dpc >= 0) {
                        analytics.put(dpc.toString(), "driverPickupTime")
                    }
                }
                val mdt = ctx.minDeliveryTime
                if (mdt != null) {
                    // Delivery times are sent as Int values with no check on their sign, unlike
                    // the pickup times above.
                    analytics.put(mdt.toInt(), "minDeliveryTime")
                }
                val mxdt = ctx.maxDeliveryTime
                if (mxdt != null) {
                    analytics.put(mxdt.toInt(), "maxDeliveryTime")
                }
                // The local time is reported on a half-hour grid: minutes above 30 give ":30",
                // anything else gives ":00". For example, 14:45 gives "14:30", while 14:30 and
                // 14:05 both give "14:00".
                val now = Date()
                val hr = DateFormatUtils.format(now, "HH")
                if (DateFormatUtils.format(now, "mm").toInt() > 30) {
                    analytics.put("$hr:30", "localTime")
                } else {
                    analytics.put("$hr:00", "localTime")
                }
                // The delivery provider is added only when the tracker already holds delivery
                // info.
                val deliveryInfo = flowFlag.deliveryInfo
                if (deliveryInfo != null) {
                    analytics.putDeliveryProvider(deliveryInfo.providerName)
                }
                // Stores the event on the tracker after the analytics are built, so later code can
                // read the most recent checkout.
                flowFlag.lastCheckoutEvent = ctx

                return Unit
            }

            5 -> {
                val flow = firstArg as AnalyticsTracker2
                val screen = secondArg as ProductViewState
                val analytics = p1 as AnalyticsEvent2
                analytics.trackCommerce = true
                // The make-it-my-own marker comes from the tracker, not from the product screen.
                if (flow.isMakeItMyOwn) {
                    analytics.put(InteractionCount.ONE, "pceMakeItMyOwn")
                }
                analytics.addEvent("productViews", null)
                val mealConfig = screen.mealConfig
                val firstIngredient = mealConfig?.ingredients?.firstOrNull()
                // Product details are attached only when a meal config exists and its first
                // ingredient has a non-empty category, and that ingredient also supplies the item
                // name and price. Otherwise only the productViews event is sent.
                if (mealConfig != null && firstIngredient != null && !firstIngredient.category.isNullOrEmpty()) {
                    val secondaryGroup = mealConfig.secondaryGroup
                    val primaryGroup = mealConfig.primaryGroup
                    val divider = mealConfig.divider
                    val highlightName = mealConfig.highlightName
                    val options = mealConfig.options
                    val separator = mealConfig.separator
                    val ingredients = mealConfig.ingredients
                    var highlighted = ""
                    var portionDescription = ""
                    // Each ingredient is visited in order, so a later SPLIT or EXTRA ingredient
                    // overwrites the portion text set by an earlier one. highlighted is set to
                    // highlightName when any ingredient name matches it through
                    // StringMatcher.matches with true as its third argument.
                    for (ingredient in ingredients) {
                        val name = ingredient.name ?: ""
                        if (StringMatcher.matches(name, highlightName, true)) {
                            highlighted = highlightName
                        }
                        val portion = ingredient.portion
                        if (portion == PortionType.SPLIT) {
                            // Both portion texts take the portion name of the ingredient being
                            // looked at.
                            val portionName = ingredient.portionName ?: ""
                            val splitSuffix = mealConfig.splitSuffix
                            portionDescription =
                                "$divider $name$separator$divider $portionName$separator$divider $splitSuffix"
                            continue
                        }
                        // For EXTRA the portion text is just the ingredient's portion name, while
                        // the SPLIT branch above builds a longer divider-separated text and skips
                        // this check by continuing.
                        if (portion == PortionType.EXTRA) {
                            portionDescription = ingredient.portionName ?: ""
                        }
                    }
                    // Options are split into three groups: primary, secondary, and everything in
                    // neither group; each group is joined with the config's separator.
                    val primaryOptions = options.filter { it.group == primaryGroup }
                    val primaryText = primaryOptions.joinToString(
                        mealConfig.separator,
                        transform = OptionLabelFormatter(mealConfig, 0)
                    )
                    // Only when exactly two options are in the group does the label gain the
                    // separator, the literal 4 and the group's suffix; one option or three or more
                    // give the plain joined text.
                    val primaryLabel =
                        if (primaryOptions.size == 2) "$primaryText${separator}4${mealConfig.primarySuffix}" else primaryText
                    val secondaryOptions = options.filter { it.group == secondaryGroup }
                    val secondaryText = secondaryOptions.joinToString(
                        mealConfig.separator,
                        transform = OptionLabelFormatter(mealConfig, 1)
                    )
                    val secondaryLabel =
                        if (secondaryOptions.size == 2) "$secondaryText${separator}4${mealConfig.secondarySuffix}" else secondaryText
                    val otherOptions = options.filter { it.group != primaryGroup && it.group != secondaryGroup }
                    val otherText = otherOptions.joinToString(
                        mealConfig.separator,
                        transform = OptionLabelFormatter(mealConfig, 2)
                    )
                    // Null side and topping names become empty strings, so they still take a slot
                    // between separators.
                    val sideNames = mealConfig.sides.map { it.name ?: "" }
                    val sidesText = sideNames.joinToString(mealConfig.separator)
                    val toppingNames = mealConfig.toppings.map { it.name ?: "" }
                    val toppingsText = toppingNames.joinToString(mealConfig.separator)
                    val mv = MerchantVariables(
                        primaryLabel,
                        sidesText,
                        toppingsText,
                        highlighted,
                        portionDescription,
                        secondaryLabel,
                        otherText,
                        mealConfig.variant
                    )
                    val itemName = firstIngredient.name ?: ""
                    val price = NumberUtils.orZero(firstIngredient.price)
                    // The product is sent with a quantity of 1 and no sapID.
                    val fItem = ProductItem(
                        mv,
                        itemName,
                        price,
                        1,
                        firstIngredient.category,
                        sapID = null
                    )
                    analytics.products.addAll(listOf(fItem))
                }
                return Unit
            }

            6 -> {
                val applicationContext = firstArg as Application
                val callback = secondArg as SectionGroup
                val options = p1 as AirshipConfigOptions
                // Retries compareAndSet until it succeeds, so Airship.c ends holding
                // TakeOffState.IS_FLYING whatever value it held before.
                val flightState = Airship.c
                do {
                    val current = flightState.value
                } while (!flightState.compareAndSet(current, TakeOffState.IS_FLYING))
                // The callback runs while the lock is held, and the unlock sits in finally so that
                // a throwing callback still releases the lock. Airship.f is true only during the
                // callback.
                Airship.e.lock()
                try {
                    Airship.f = true
                    callback.invoke(Airship)
                    Airship.f = false
                } finally {
                    Airship.e.unlock()
                }
                val air = options.w
                // Limiting the broadcast to this app's package, with the package name as category,
                // keeps the ready intent inside the app.
                val readyIntent = Intent("com.urbanairship.AIRSHIP_READY")
                    .setPackage(applicationContext.packageName)
                    .addCategory(applicationContext.packageName)
                // The channel id, app key and payload version are attached only when options.w is
                // true; otherwise the intent carries no extras.
                if (air) {
                    readyIntent.putExtra("channel_id", Airship.c().i.i())
                    readyIntent.putExtra("app_key", Airship.k().f().c().a_2)
                        .putExtra("payload_version", 1)
                }
                applicationContext.sendBroadcast(readyIntent)
                // Airship.b is set to true only after the broadcast has been sent, using the same
                // retry-until-success compareAndSet loop.
                val readyState = Airship.b
                do {
                    val current = readyState.value
                } while (!readyState.compareAndSet(current, true))
                return Unit
            }

            7 -> {
                val scrollCtx = firstArg as ScrollJobHolder
                val screen = secondArg as ScrollWaiter
                val scrollHandler = scrollCtx.job
                // The job is cancelled before the continuation is resumed, and both fields are
                // nulled so that a repeat call finds nothing left to cancel or resume.
                scrollHandler?.cancel()
                scrollCtx.job = null
                val scrollContinuation = screen.continuation
                scrollContinuation?.resume(Unit)
                screen.continuation = null

                return Unit
            }

            8 -> {
                val ctx = firstArg as ListenerGroup
                val target = secondArg as GroupListener
                // The listener is added now, and the returned handle holds the same group and
                // listener for later use by the caller.
                ctx.add(target)
                return RemoveListenerHandle(2, ctx, target)
            }

            9 -> {
                val ctx = firstArg as BagFragment
                val gc = secondArg as Discount
                // Shows a Compose dialog whose content receives both the fragment and the
                // discount, using ComposableContent's branch 3.
                ctx.showComposeDialog(
                    composableLambdaInstance(
                        -13753022,
                        true,
                        ComposableContent(3, ctx, gc)
                    )
                )
                return Unit
            }

            10 -> {
                val profileData = firstArg as Profile
                val screen = secondArg as GuestCheckoutViewModel
                val state = p1 as GuestCheckoutState
                // Prefilling is allowed unless the preference has been explicitly stored as false;
                // a missing key counts as true.
                val prefill = screen.preferences.sharedPreferences.getBoolean("can_pre_fill_guest_info", true)
                val mail = profileData.email
                val phn = profileData.phone
                val fst = profileData.firstName
                // Each field becomes empty when prefilling is off, the profile value is null, or
                // the value equals the fixed literal it is compared against (case-sensitive). For
                // example, a first name of "Guest" becomes "", while "Ana" is kept.
                val nf = if ((fst ?: "").equals("Guest") || !prefill || fst == null) "" else fst
                val nl = if ((phn ?: "").equals("5555555555") || !prefill || phn == null) "" else phn
                val mf = if ((mail ?: "").equals("Guest@guest.example") || !prefill || mail == null) "" else mail
                val guestInfo = state.guestInfo.copy(
                    firstName = nf,
                    phone = nl,
                    email = mf
                )
                // Returns a copy, so the incoming state object is left as it was and only the
                // three guest fields differ.
                return state.copy(guestInfo = guestInfo)
            }

            11 -> {
                val pipeline = firstArg as LaunchScope
                val scope = secondArg as StateSink
                val seed = p1 as UpdateEvent

                // Launches the update on the captured scope and returns at once, without waiting
                // for DeliverUpdateTask to finish.
                pipeline.launch(block = DeliverUpdateTask(5, seed, scope, null))
                return Unit
            }

            12 -> {
                val path = firstArg as Path
                val brush = secondArg as Brush
                val scope = p1 as ContentDrawScope
                // The content is drawn first, so the path is painted on top of it.
                scope.drawContent()
                scope.drawPath(path, brush)
                return Unit
            }

            13 -> {
                val cfg = firstArg as BorderShape
                val brush = secondArg as Brush
                val scope = p1 as ContentDrawScope
                scope.drawContent()
                // Same as the previous branch, except that the path is read from the shape config
                // each time drawing happens.
                scope.drawPath(cfg.path, brush)
                return Unit
            }

            14 -> {
                val cb = firstArg as Function1<*, *>
                val scope = secondArg as BottomNavTab
                val context = p1 as Context
                // A fresh MenuTabItem is made for each call and returned as the view, with its
                // click handler holding the callback and the tab.
                val item = MenuTabItem(context)
                item.setTabClickListener(
                    (TabClickHandler(item, cb, scope, 0))
                )
                return item
            }

            15 -> {
                val follower = firstArg as ListenerBinding
                val scroller = secondArg as RegisteredListener
                val seed = follower.registry
                // The registry is cast to ListenerRegistry before unregistering, so a registry of
                // any other type throws here.
                val target = seed as ListenerRegistry
                target.unregister(scroller)
                return Unit
            }

            16 -> {
                val bridge = firstArg as CharitableCampaignDao
                val cfg = secondArg as CharitableCampaignEntity
                val actor = p1 as SQLiteConnection
                // Inserts on the connection the caller passes in; this branch does not open or
                // close any connection or transaction.
                bridge.insertAdapter.insert(actor, cfg)
                return Unit
            }

            17 -> {
                val vm = firstArg as CampaignViewModel
                val campaignOwner = secondArg as String
                val scope = p1 as NavigationScope
                // Configures navigation with NavigationAction branch 20, which captures the view
                // model and the owner string.
                NavigationOptions.configure(scope, NavigationAction(20, vm, campaignOwner))
                return Unit
            }

            18 -> {
                val bridge = firstArg as ChipotleCardTokenDao
                val cfg = secondArg as ChipotleCardTokenEntity
                val actor = p1 as SQLiteConnection
                // SaveCardTokenQuery: the card token row written.
                SaveCardTokenQuery(cfg).invoke(actor)
                return Unit
            }

            19 -> {
                val localState = firstArg as LandingStateHolder
                val pf = secondArg as ChipotleULandingPageFragment
                val layout = p1 as LazyListScope

                (localState.getValue() as ChipotleULandingState).sections.forEachIndexed { _, section ->
                    when (section) {
                        is HeaderSection -> {
                            layout.item(
                                content = composableLambdaInstance(
                                    1619188151,
                                    true,
                                    ComposableSection(section, 5)
                                )
                            )
                        }

                        is CarouselSection, is GridSection, is BannerSection, is FeaturedSection -> {
                            layout.item(
                                content = composableLambdaInstance(
                                    93247214,
                                    true,
                                    LandingSectionContent(section, pf, 1)
                                )
                            )
                        }

                        is RewardSection, is RewardListSection -> {
                            layout.item(
                                content = composableLambdaInstance(
                                    911142575,
                                    true,
                                    LandingSectionContent(section, pf, 2)
                                )
                            )
                        }

                        is ChallengeSection, is ChallengeListSection -> {
                            layout.item(
                                content = composableLambdaInstance(
                                    1729037936,
                                    true,
                                    LandingSectionContent(section, pf, 3)
                                )
                            )
                        }

                        is DividerSection -> {
                            // Dividers reuse one shared composable from LandingSections instead of
                            // building a new lambda per section.
                            layout.item(content = LandingSections.divider)
                        }

                        is CampusSection -> {
                            layout.item(
                                content = composableLambdaInstance(
                                    -930138638,
                                    true,
                                    ComposableContent(5, section, pf)
                                )
                            )
                        }

                        is OfferSection, is OfferListSection -> {
                            layout.item(
                                content = composableLambdaInstance(
                                    -112243277,
                                    true,
                                    LandingSectionContent(section, pf, 0)
                                )
                            )
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }

                // The state is read again for each of the trailing items, and the banner item is
                // added only when a banner is present.
                val heading = (localState.getValue() as ChipotleULandingState).banner
                if (heading != null) {
                    layout.item(
                        content = composableLambdaInstance(
                            68019308,
                            true,
                            ComposableContent(6, heading, pf)
                        )
                    )
                }

                // The footer item is skipped when the footer has no link, even if the footer
                // exists.
                if ((localState.getValue() as ChipotleULandingState).footer.link != null) {
                    layout.item(
                        content = composableLambdaInstance(
                            840019816,
                            true,
                            LandingFooterContent(pf, localState)
                        )
                    )
                }

                // The disclaimer item is added only when the disclaimer is not empty.
                if ((localState.getValue() as ChipotleULandingState).disclaimer.isNotEmpty()) {
                    layout.item(
                        content = composableLambdaInstance(
                            1259490449,
                            true,
                            ComposableSection(localState, 4)
                        )
                    )
                }

                return Unit
            }

            20 -> {
                val vm = firstArg as ChallengeViewModel
                val item = secondArg as CampusChallengeItem
                val scope = p1 as NavigationScope
                // Same shape as branch 17, but uses NavigationAction branch 23 and captures the
                // challenge item.
                NavigationOptions.configure(scope, NavigationAction(23, vm, item))
                return Unit
            }

            21 -> {
                val out = firstArg as ActivationHost
                val flow = secondArg as ActivateViewModel
                val screen = p1 as ChipotleUiState
                // An OpenLinkEvent opens its target through the host, and no view model call is
                // made.
                val ui = screen is OpenLinkEvent
                if (ui) {
                    val linkEvent = screen as OpenLinkEvent
                    out.open(linkEvent.target)
                } else {
                    // Never true here; the link event is already handled above.
                    if (ui) {
                        NavigationUtils.navigateToTab(flow, BottomNavTab.MENU)
                    } else if (screen is OrderNowEvent) {
                        // An OrderNowEvent is forwarded to the view model wrapped in
                        // ActivateAction branch 1.
                        ViewModelEvents.send(flow, ActivateAction(screen, 1))
                    } else {
                        // Any other UI state is logged as unhandled and then dropped, with no
                        // further action.
                        LogEvent.d(
                            event = CodeEvent.Unhandled("Activated extra from Group Campaign should only handle Terms and Conditions and Order Now events.")
                        )
                    }
                }
                return Unit
            }

            22 -> {
                val ctx = firstArg as SearchViewModel
                val s = secondArg as String
                val currentState = p1 as SearchState
                // Always filters from the full allItems list rather than the previous results, so
                // widening the query brings back items an earlier narrower query removed.
                val compare = currentState.allItems
                val anyDiff = ctx.filterResults(s, compare)
                // Returns a copy carrying the new results and the query text, leaving the incoming
                // state unchanged.
                return currentState.copy(
                    filteredItems = anyDiff,
                    query = s
                )
            }

            23 -> {
                val mover = firstArg as SectionReducer
                val scope = secondArg as ReducerAction
                val seed = p1 as ReducerState
                // Delegates entirely to the reducer and returns its new state as given.
                return mover.reduce(seed, scope)
            }

            24 -> {
                val uri = firstArg as Uri?
                val s1 = secondArg as String
                val s2 = p1 as String
                // Kotlin's toString on a nullable receiver yields the text "null" when uri is
                // null. The call argument becomes the second constructor argument and the captured
                // string the last.
                return ShareTarget(uri.toString(), s2, ShareTargetType.CONTACT, s1)
            }

            25 -> {
                val cb = firstArg as Function0<*>
                val context = secondArg as Context
                // The callback runs before the dialer is started, so its effects are in place
                // before the activity opens.
                cb()
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                context.startActivity(
                    Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:" + "18005550100")
                    )
                )
                return Unit
            }

            26 -> {
                val indicator = firstArg as FocusIndicatorState
                val brush = secondArg as Brush
                val scope = p1 as ContentDrawScope
                scope.drawContent()
                // Both values are read from snapshot state during drawing, so a change to either
                // one redraws the overlay. The rectangle fills the whole draw area over the
                // content whenever focus or hover is on.
                if ((indicator.isFocused as SnapshotValue<Any?>).value as Boolean || (indicator.isHovered as SnapshotValue<Any?>).value as Boolean) {
                    scope.drawRect(brush)
                }
                return Unit
            }

            27 -> {
                val dao = firstArg as VendorDeliveryInfoDao
                val cfg = secondArg as VendorDeliveryInfoEntity
                val actor = p1 as SQLiteConnection
                // Like the other insert branches, this uses the caller's connection and the DAO's
                // insert adapter.
                dao.insertAdapter.insert(actor, cfg)
                return Unit
            }

            28 -> {
                val dao = firstArg as DependencyDao
                val some = secondArg as Dependency
                val connection = p1 as SQLiteConnection
                // Inserts a WorkManager Dependency row through the DAO's insert adapter on the
                // caller's connection.
                dao.insertAdapter.insert(connection, some)
                return Unit
            }

            else -> {
                // Every kind not matched above reaches this branch, so it serves as the
                // scroll-delta handler.
                val dispatcher = firstArg as ScrollDeltaDispatcher
                val scrollLogic = secondArg as ScrollingLogic
                val velocity = p1 as PackedVelocity
                // A reversed scroller multiplies by -1, so the sign of the velocity component
                // flips before it is dispatched.
                val dir = if (scrollLogic.reverseDirection) -1f else 1f
                val scaled = VectorMath.times(dir, velocity.packedValue)
                val orientation = scrollLogic.orientation
                // The packed value holds x in the high 32 bits and y in the low 32 bits.
                val raw = java.lang.Float.intBitsToFloat(
                    if (orientation == ScrollOrientation.Vertical) (scaled and 0xFFFFFFFFL).toInt() else (scaled shr 32).toInt()
                )
                // Dispatcher kind 0 converts the value to pixels with the node's toPixels before
                // dispatching it to the drag state. Every other kind passes the raw value straight
                // to the onDelta callback.
                when (dispatcher.kind) {
                    0 -> {
                        val node = dispatcher.target as DraggableNode
                        (node.dragState as DragState).dispatchDelta(node.toPixels(raw))
                    }

                    else -> {
                        val g = dispatcher.target as DeltaCallbackHolder
                        g.onDelta.invoke(raw)
                    }
                }
                return Unit
            }
        }
    }
}
