/*
 * Holds five suspend bodies in one class and picks one by mode. The secondary constructors select
 * modes 1, 3 and 4, while modes 0 and 2 come only from the primary constructor. What captured and
 * extra hold depends on the mode, and invoke casts them and its two arguments to match. The
 * flow-building modes emit into the receiver and return Unit, while mode 1 returns the offer list
 * itself.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import kotlin.collections.createListBuilder
import kotlin.collections.build
import kotlinx.coroutines.flow.firstOrNull

import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.data.network.model.onlineorderingstatus.OnlineOrderingStatusResponse
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffersResponse
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * Any mode value other than 0 to 3 falls through to the seven-argument transform branch.
 */
public class RewardsOfferFlowLambda(private val mode: Int, private val captured: Any?, private val extra: Any?) {

    public constructor(offersLoader: OffersLoader) : this(1, null, offersLoader)

    public constructor(homeScreenLoader: HomeScreenLoader) : this(3, homeScreenLoader, null)

    public constructor(transform: suspend (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?) : this(4, transform, null)

    public suspend fun invoke(receiver: Any?, value: Any?): Any? {
        when (mode) {
            0 -> {
                val repository = captured as DataRepository
                val collector = receiver as Emitter
                // The value must be a pair of a profile id string and a UUID, or the casts below
                // throw.
                val (profileId, tokenBytes) = value as Pair<*, *>
                val resultRef = extra as Ref.ObjectRef<List<Any?>?>

                // The fetch for this profile and the repository's update stream are both handed to
                // the combiner, which applies CombineLambda through TransformLambda and emits into
                // the collector.
                val hold = MultiSourceFlow(FetchLambda(repository, profileId as String, tokenBytes as UUID, resultRef, null))
                val updates = repository.updates
                val transform = CombineLambda(repository, null)
                // A collector that already failed rethrows its error instead of collecting.
                if (collector is FailedEmitter) {
                    throw collector.error
                }
                FlowCombiner.combine(collector, ArrayFactories.nullArray, TransformLambda(transform, null), arrayOf<Stream>(hold, updates))
                return Unit
            }
            1 -> {
                val contentCategoriesResponse = extra as OffersLoader
                val offersListSafeOffersState = receiver as OffersState
                val safeOfferData = value as Boolean?
                val offerIds = offersListSafeOffersState.items.toList()
                val offers = OffersLoader.resolveOffers(contentCategoriesResponse, offerIds) as List<*>
                // The personalised path needs a non-empty offer list and a fetched ordering status
                // with the personalised home screen flag on; a null status takes the fallback.
                if (!offers.isEmpty()) {
                    val status = ResponseUtils.valueOrNull(contentCategoriesResponse.statusFetcher.fetch(Unit)) as OnlineOrderingStatusResponse?
                    if (status != null && status.isAdobePersonalizedHomeScreenOn) {
                        val builder = createListBuilder<Any?>()
                        // Only an explicit false adds the Flag marker: with offers [a, b], false
                        // gives [Flag, a, b], while true or null gives [a, b].
                        if (safeOfferData == false) builder.add(Flag)
                        builder.addAll(offers)
                        return build(builder)
                    }
                }
                // Without personalised offers, fall back to the full offer list.
                val allOffers = OffersLoader.loadAllOffers(contentCategoriesResponse)
                // Takes the first list the flow emits, or null if it completes without emitting.
                return allOffers.firstOrNull() as List<*>?
            }
            2 -> {
                val sourceHolder = captured as SourceHolder
                val collector = receiver as Emitter
                val safeLoadParams = value as PagingParams
                val w = safeLoadParams.paginator
                val children = safeLoadParams.noActiveChildren
                val loader = extra as CartRefresher?
                val paginatedDataFlow: Stream
                // Without a refresher the paginator's own data flow is used; with one, pages load
                // through it in a child scope built from the params' noActiveChildren value.
                if (loader == null) {
                    paginatedDataFlow = w.dataFlow
                } else {
                    val loadBlock = PageLoadLambda(loader, w, IndexedLambda(21), null, 5)
                    paginatedDataFlow = LifecycleScopes.flow(ChildScopeLambda(children, loadBlock, null))
                }
                val mapper = AirshipJobLambda(2, 7, null)
                val mappedFlow = EventCollector(paginatedDataFlow, 5, mapper)
                // The mapped flow, a sink bound to the holder's source and the paginator are
                // wrapped into one event that is emitted once.
                val event = FlowSource(mappedFlow, SuspendSink(sourceHolder, sourceHolder.source), ByteBuffer2(safeLoadParams.paginator), ComposeNodeInit.DEFAULT)
                collector.emit(event)
                return Unit
            }
            3 -> {
                val collector = receiver as Emitter
                val values = value as Array<Any?>
                val contentCategoriesResponse = captured as HomeScreenLoader
                // The six combined values are read by position and cast; index 3 must be a
                // non-null Boolean while the others may be null.
                val items = values[0] as RewardsExchangeOffersResponse?
                val safeOffers = values[1] as List<*>?
                val isEligible = values[2] as OnlineOrderingStatusResponse?
                val showContactAllergiesInsteadOfRegister = values[3] as Boolean
                val risk = values[4] as Profile?
                val offerFromHomeScreen = values[5] as PointsResponse?

                val invoked = contentCategoriesResponse.invoke(items, safeOffers, isEligible, showContactAllergiesInsteadOfRegister, risk, offerFromHomeScreen)
                collector.emit(invoked)
                return Unit
            }
            else -> {
                val collector = receiver as Emitter
                val values = value as Array<Any?>
                val contentCategoriesResponse = captured as suspend (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?
                val totalItems = values[0]
                val safeOffers = values[1]
                val isEligible = values[2]
                val showContactAllergiesInsteadOfRegister = values[3]
                val risk = values[4]
                val offerFromHomeScreen = values[5]
                val diningOptions = values[6]

                val invoked = contentCategoriesResponse(totalItems, safeOffers, isEligible, showContactAllergiesInsteadOfRegister, risk, offerFromHomeScreen, diningOptions)
                collector.emit(invoked)
                return Unit
            }
        }
    }
}
