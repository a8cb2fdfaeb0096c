/*
 * Runs one of six coroutine bodies for HomeViewModel, chosen by kind. Kind 0 combines the home
 * data source with repository updates and refresh signals and collects the latest mapped result;
 * kind 1 resolves a session id, awaiting it when none is stored, and updates advertising consent;
 * kind 2 fetches home offer content; kind 3 maps each home trigger through a kind-1 instance and
 * collects with a kind-2 instance; kind 4 fetches content then refreshes offers; any other kind
 * tracks a card view. invoke builds a fresh instance through create and starts it, and
 * invokeSuspend uses label to pick up each body after a suspension.
 */
package com.bellavia;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.flow.Flow;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import com.bellavia.domain.analytics.model.HomeCardOfferData;
import com.bellavia.domain.model.order.OrderState;
import com.bellavia.data.network.model.customer.Profile;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;

/**
 * As a Function2 it can serve as a launch block or as a flow operator lambda; the type of the
 * first argument depends on kind (a scope, a Profile or Unit).
 */
public final class HomeOffersLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the body that create, invoke and invokeSuspend run; values 0 to 4 are handled
     * explicitly and any other value takes the card-view path.
     */
    public final int kind;
    public final HomeViewModel viewModel;
    // Coroutine label; for kind 5 it holds the index of the viewed card
    public int label;

    /**
     * Card-view constructor: kind is fixed at 5 and the card index is stored in label, which the
     * kind-5 body reads directly rather than as a resume state.
     */
    public HomeOffersLoader(HomeViewModel viewModel, int index, Continuation continuation) {
        super(2, continuation);
        this.kind = 5;
        this.viewModel = viewModel;
        this.label = index;
    }

    /**
     * Constructor for kinds 0 to 4; label keeps its default of 0, the entry state of each body.
     */
    public HomeOffersLoader(HomeViewModel viewModel, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new HomeOffersLoader(this.viewModel, continuation, 0);
            case 1:
                return new HomeOffersLoader(this.viewModel, continuation, 1);
            case 2:
                return new HomeOffersLoader(this.viewModel, continuation, 2);
            case 3:
                return new HomeOffersLoader(this.viewModel, continuation, 3);
            case 4:
                return new HomeOffersLoader(this.viewModel, continuation, 4);
            default:
                return new HomeOffersLoader(this.viewModel, this.label, continuation);
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        switch (this.kind) {
            case 0:
                return ((HomeOffersLoader) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((HomeOffersLoader) create((Profile) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((HomeOffersLoader) create((Unit) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((HomeOffersLoader) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((HomeOffersLoader) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((HomeOffersLoader) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        HomeViewModel viewModel = this.viewModel;
        switch (this.kind) {
            // Builds the home flow from the data source's own flow plus repository updates
            // combined with refresh signals, then collects the mapped result; a new emission
            // restarts collection.
            case 0: {
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                int label = this.label;
                Object flowResult;
                // Label 2 means collection has ended and the body returns Unit; label 1 resumes
                // with the built flow as result; label 0 is the first entry.
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                        }
                        ResultKt.throwOnFailure(result);
                        return Unit.INSTANCE;
                    }
                    ResultKt.throwOnFailure(result);
                    flowResult = result;
                } else {
                    ResultKt.throwOnFailure(result);
                    HomeDataSource dataSource = viewModel.homeDataSource;
                    this.label = 1;
                    Flow sourceFlow = dataSource.sourceFlow;
                    HomeRepository repository = dataSource.repository;
                    Flow updates = ((ContentRepository) repository.store).getUpdates();
                    Flow refreshes = repository.refreshes.observe(Unit.INSTANCE);
                    Intrinsics.checkNotNullParameter(refreshes, "<this>");
                    Flow mappedRefreshes = refreshes;
                    RepositoryCombiner combiner = new RepositoryCombiner(repository, null);
                    // combine emits again whenever updates or refreshes emits, once each has
                    // emitted at least once, and flowOn runs that upstream work on
                    // repository.dispatcher while collection stays on the caller's context.
                    Flow combined = FlowKt.flowOn(FlowKt.combine(updates, mappedRefreshes, combiner), repository.dispatcher);
                    Flow mappedCombined = combined;
                    DataSourceLambda sourceLambda = new DataSourceLambda(dataSource, null, 6);
                    // The outer combine pairs the data source flow with the repository stream
                    // through a DataSourceLambda, so a new value on either side produces a new
                    // combined value.
                    flowResult = FlowKt.combine(sourceFlow, mappedCombined, sourceLambda);
                    if (flowResult == suspended) {
                        return suspended;
                    }
                }
                // HomeFlowMapper wraps the combined flow together with the view model, and
                // HomeCollector handles each value; collectLatest cancels a handler still running
                // when a newer value arrives.
                HomeFlowMapper mapper = new HomeFlowMapper((Flow) flowResult, viewModel, 0);
                HomeCollector collector = new HomeCollector(viewModel, null, 10);
                // Set before collecting so that a resume lands in the label-2 branch and just
                // returns Unit.
                this.label = 2;
                if (FlowKt.collectLatest(mapper, collector, this) == suspended) {
                    return suspended;
                }
                return Unit.INSTANCE;
            }
            // Uses the stored session id, or awaits the view model's Deferred when none is stored,
            // then passes the id to updateAdvertisingConsent.
            case 1: {
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                int label = this.label;
                String value;
                if (label != 0) {
                    if (label == 2) {
                        // Resumed after the consent update.
                        ResultKt.throwOnFailure(result);
                        return Unit.INSTANCE;
                    }
                    if (label != 1) {
                        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                    }
                    ResultKt.throwOnFailure(result);
                    // A label-1 resume carries the awaited Deferred value as result, and it is
                    // cast to the session id string.
                    value = (String) result;
                } else {
                    ResultKt.throwOnFailure(result);
                    value = viewModel.getSessionStore().currentSessionId();
                    // The Deferred is awaited only when no id is stored; otherwise the body goes
                    // straight to the consent update.
                    if (value == null) {
                        Deferred loader = viewModel.getDispatcher();
                        this.label = 1;
                        Object loaded = loader.await(this);
                        if (loaded == suspended) {
                            return suspended;
                        }
                        value = (String) loaded;
                    }
                }
                // The consent call's return value, including COROUTINE_SUSPENDED, is returned as
                // is; label 2 makes a later resume return Unit.
                this.label = 2;
                return ((ConsentManager) viewModel.getConfigRepository()).updateAdvertisingConsent(value, this);
            }
            // Fetches the home offers' content into the content store.
            case 2: {
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                int label = this.label;
                // Label 1 means fetchContentItems suspended and has now finished; its result is
                // only checked for failure.
                if (label != 0) {
                    if (label != 1) {
                        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                    }
                    ResultKt.throwOnFailure(result);
                } else {
                    ResultKt.throwOnFailure(result);
                    OffersTracker tracker = viewModel.offersTracker;
                    this.label = 1;
                    RemoteContentSource store = tracker.store;
                    // Requests the Home and Offers content items through the tracker's store; a
                    // failure reported after suspension comes back through throwOnFailure on
                    // resume.
                    if (((ContentRepository) store).fetchContentItems(SettingsRequestKey.Home, SettingsRequestKey2.Offers, this) == suspended) {
                        return suspended;
                    }
                }
                return Unit.INSTANCE;
            }
            // Observes home triggers, maps each one through a kind-1 instance (session id and
            // consent update) and collects the results with a kind-2 instance (content fetch);
            // with latest-value semantics, a newer trigger cancels an unfinished mapping or fetch.
            case 3: {
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                int label = this.label;
                if (label != 0) {
                    if (label != 1) {
                        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                    }
                    ResultKt.throwOnFailure(result);
                } else {
                    ResultKt.throwOnFailure(result);
                    Flow triggers = viewModel.getHomeTriggers().observe(Unit.INSTANCE);
                    // The null continuation is never resumed directly: mapLatest calls invoke,
                    // which creates a new instance through create with the real continuation.
                    HomeOffersLoader mapper = new HomeOffersLoader(viewModel, null, 1);
                    int defaultValue = FlowKt.getDEFAULT_CONCURRENCY();
                    Flow mapped = FlowKt.mapLatest(triggers, mapper);
                    Flow flow = mapped;
                    HomeOffersLoader collector = new HomeOffersLoader(viewModel, null, 2);
                    this.label = 1;
                    if (FlowKt.collectLatest(flow, collector, this) == suspended) {
                        return suspended;
                    }
                }
                return Unit.INSTANCE;
            }
            // Fetches the home offers' content, then refreshes them; label 1 resumes between the two
            // steps and label 2 after the refresh.
            case 4: {
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                int label = this.label;
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                        }
                        ResultKt.throwOnFailure(result);
                        return Unit.INSTANCE;
                    }
                    // A label-1 resume means the content fetch has finished, so execution falls
                    // through to the refresh.
                    ResultKt.throwOnFailure(result);
                } else {
                    ResultKt.throwOnFailure(result);
                    OffersTracker tracker = viewModel.offersTracker;
                    this.label = 1;
                    RemoteContentSource store = tracker.store;
                    if (((ContentRepository) store).fetchContentItems(SettingsRequestKey.Home, SettingsRequestKey2.Offers, this) == suspended) {
                        return suspended;
                    }
                }
                // The refresh runs only after the fetch has completed, never at the same time as
                // it.
                FetchLatestPropositionsUseCase refresher = viewModel.offersRefresher;
                this.label = 2;
                if (refresher.invoke(this) == suspended) {
                    return suspended;
                }
                return Unit.INSTANCE;
            }
            default: {
                // Tracks a view of the card at the stored index
                ResultKt.throwOnFailure(result);
                // A null card list tracks nothing, and getOrNull returns null for an index outside
                // the list, for example index 3 in a two-card list, so no event is sent.
                List cards = ((HomeUiCardState) viewModel.getHomeCardsState().getValue()).getHomeCards();
                int index = this.label;
                HomeListItem card = (HomeListItem) (cards != null ? CollectionsKt.getOrNull(cards, index) : null);
                if (card != null) {
                    // The position reported in events equals the zero-based list index used for
                    // getOrNull.
                    int position = this.label;
                    // Only offer cards are tracked; other HomeListItem types go straight to the
                    // Unit return.
                    if (card instanceof HomeOfferItem) {
                        HomeCardEventFactory analytics = viewModel.getOfferAnalytics();
                        OfferCard2 offer = ((HomeOfferItem) card).getHomeOffer();
                        Intrinsics.checkNotNullParameter(offer, "offer");
                        // buildOfferInfo supplies the ids, titles and labels that each event
                        // variant below draws on.
                        OfferInfo info = AlphaModifiers.buildOfferInfo(offer, null);
                        AnalyticsTracker4 tracker = analytics.getAnalyticsTracker();
                        AnalyticsEvent4 event;
                        if (offer instanceof OrderStatusOffer) {
                            OrderState orderState = ((OrderStatusOffer) offer).orderState;
                            String headline;
                            // Headline choice: a complete or fulfilled state gives "Order
                            // Complete", otherwise a delivery gives "Your Delivery", and anything
                            // else, including a null state, gives "Your Pickup".
                            if (orderState != null && orderState.isComplete() || orderState != null && orderState.isFulfilled()) {
                                headline = "Order Complete";
                            } else if (orderState != null && orderState.isDelivery()) {
                                headline = "Your Delivery";
                            } else {
                                headline = "Your Pickup";
                            }
                            // Order-status cards pass the fixed text "ORDER DETAILS" in the slot
                            // where the other cards pass "(no-CTA)".
                            event = new CardViewEvent(position, (String) info.cardId, headline, "ORDER DETAILS",
                                    (String) info.detail, (String) info.trackingLabel);
                        } else if (offer instanceof PromoOffer) {
                            String cardId = (String) info.cardId;
                            String title = (String) info.title;
                            String promoLabel = ((PromoOffer) offer).promo.trackingLabel;
                            String section = (String) info.section;
                            String campaign = (String) info.campaign;
                            String variant = (String) info.variant;
                            HomeCardOfferData offerData = (HomeCardOfferData) info.offerData;
                            Intrinsics.checkNotNullParameter(title, "title");
                            SetsKt.setOf(new AnalyticsProvider[]{AnalyticsProvider.FULL_STORY, AnalyticsProvider.ADOBE});
                            // The attribute map is built for a page-view state event, with an
                            // OfferAttributesLambda given the offer info and the position.
                            Map attributes = analytics.getAttributeMapper().build(StateEventType.INSTANCE,
                                    "web.webpagedetails.pageViews", new OfferAttributesLambda(info, position, 0));
                            // Promo cards use OfferViewEvent, which carries campaign, variant,
                            // offer data and the attribute map along with the fixed type string
                            // "card".
                            event = new OfferViewEvent(position, cardId, title, "(no-CTA)", null, promoLabel, offerData,
                                    section, campaign, variant, "card", attributes);
                        } else {
                            // Any other offer reports its title and detail, with a tracking label
                            // only when the offer has details.
                            OfferDetails details = offer.details();
                            event = new CardViewEvent(position, (String) info.cardId, (String) info.title, "(no-CTA)",
                                    (String) info.detail, details != null ? details.trackingLabel : null);
                        }
                        // Exactly one event is built for each offer card, and it is sent once
                        // here.
                        tracker.track(event);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
