/*
 * Two test classes run under JUnit's Enclosed runner. Rules builds RewardsExchangeState values by
 * hand and checks their derived getters and the transition methods filterByOfferType, markFavorite
 * and selectOffer, with no Android involved. Wired runs under Robolectric with the program's Koin
 * container. Before each test it installs the providers, and after each it stops the container and
 * evicts the status cache. It takes view models and repositories from Koin and either calls their
 * pure builders with hand-built states, or drives them against a local backend whose store holds
 * the member's 1250 points and two reward offers. Rules.offer and Rules.favourites are shared by
 * both classes.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import backend.BackendStandIn;
import com.bellavia.AccountOfferItem;
import com.bellavia.AccountUiState;
import com.bellavia.AccountViewModel;
import com.bellavia.ApiSuccess;
import com.bellavia.AppContext;
import com.bellavia.AppState;
import com.bellavia.CacheEntry2;
import com.bellavia.CachedStatusFetcherKt;
import com.bellavia.CampusChallengeCard;
import com.bellavia.CanadaRegionSettings;
import com.bellavia.ChallengeCardItem;
import com.bellavia.ChipotleULandingViewModel;
import com.bellavia.ChipotleUState;
import com.bellavia.ComputedAppContext;
import com.bellavia.CrossCountryCard;
import com.bellavia.CrossCountryContent;
import com.bellavia.EmptyCard;
import com.bellavia.ExchangeOffersState;
import com.bellavia.ExpiryInfo;
import com.bellavia.ExtraPointsAndSweepstakesCards;
import com.bellavia.ExtrasRepository;
import com.bellavia.FavoriteAndLocationsCard;
import com.bellavia.GlobalState;
import com.bellavia.GroupOrder;
import com.bellavia.ImageResourceHolder;
import com.bellavia.JoinRewardsCard;
import com.bellavia.LeaderBoardState;
import com.bellavia.LeaderboardDivider;
import com.bellavia.LeaderboardFooter;
import com.bellavia.LeaderboardHeader;
import com.bellavia.LeaderboardSpacer;
import com.bellavia.LeaderboardSubtitle;
import com.bellavia.LeaderboardViewModel;
import com.bellavia.LoyaltyCard;
import com.bellavia.LoyaltyInactive;
import com.bellavia.LoyaltyState;
import com.bellavia.MilestonesChallengeList;
import com.bellavia.MonthlyBadges;
import com.bellavia.MonthlyBadgesList;
import com.bellavia.MonthlyChallengeCard;
import com.bellavia.MonthlyChallengeCompletedCard;
import com.bellavia.NoSchoolRankItem;
import com.bellavia.OrderRankView;
import com.bellavia.PickupType;
import com.bellavia.PointsErrorItem;
import com.bellavia.PointsRefreshCoroutine;
import com.bellavia.RankErrorItem;
import com.bellavia.RankResultView;
import com.bellavia.ResourceProvider2;
import com.bellavia.RewardsCardFactory;
import com.bellavia.RewardsCounts;
import com.bellavia.RewardsExchangeItem;
import com.bellavia.RewardsExchangeOffersWrapper;
import com.bellavia.RewardsExchangeState;
import com.bellavia.RewardsExchangeViewModel2;
import com.bellavia.RewardsStateLambda;
import com.bellavia.SchoolRankErrorItem;
import com.bellavia.SchoolRankItem;
import com.bellavia.SelectedTheme;
import com.bellavia.Spacing;
import com.bellavia.StreakErrorItem;
import com.bellavia.StudentRankDoubleDigit;
import com.bellavia.SubscriptionCard;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.UHubHeaderItem;
import com.bellavia.YourStateRankCard;
import com.bellavia.data.database.entity.ExtrasEntity;
import com.bellavia.data.network.model.chipotleuhub.CampusChallenge;
import com.bellavia.data.network.model.chipotleuhub.Challenge;
import com.bellavia.data.network.model.chipotleuhub.ChipotleUHub;
import com.bellavia.data.network.model.chipotleuhub.CrossStreet;
import com.bellavia.data.network.model.chipotleuhub.FavoriteLocation;
import com.bellavia.data.network.model.chipotleuhub.Points;
import com.bellavia.data.network.model.chipotleuhub.SchoolRank;
import com.bellavia.data.network.model.chipotleuhub.StudentRank;
import com.bellavia.data.network.model.chipotleuhub.StudentStreak;
import com.bellavia.data.network.model.customer.Subscription;
import com.bellavia.data.network.model.leaderboards.Achievements;
import com.bellavia.data.network.model.leaderboards.LeaderboardBadge;
import com.bellavia.data.network.model.leaderboards.LeaderboardsStatistics;
import com.bellavia.data.network.model.leaderboards.Milestone;
import com.bellavia.data.network.model.leaderboards.SummerCampaign;
import com.bellavia.data.network.model.loyalty.PointsResponse;
import com.bellavia.data.network.model.rewardsexchange.GroupCampaign;
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers;
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra;
import com.bellavia.data.network.model.rewardsexchange.RewardsExtras;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Rewards rules: the exchange's affordability, filter chips, favourites (and their swap) and featured card; the account's rewards card; the campus landing's rank and challenge cards; the leaderboard's cards; an extra's stored opt-in.
@RunWith(Enclosed.class)
public class RewardsRulesTest {

    /** Plain JUnit: the rules that need neither Android nor the program's wiring. */
    public static class Rules {

        /**
         * Holds the JVM default locale from before this class, so restoreLocale can put it back
         * for other tests.
         */
        private static Locale saved;

        @BeforeClass
        public static void usLocale() {
            // The point counts are formatted with the default locale's grouping.
            saved = Locale.getDefault();
            // This changes the default for the whole JVM. Counts such as 750 stay under four
            // digits, but any count of 1000 or more would get grouping separators.
            Locale.setDefault(Locale.US);
        }

        @AfterClass
        public static void restoreLocale() {
            Locale.setDefault(saved);
        }

        // The backend stand-in's reward store: chips for 650 points and an entree for 1250 (both FOOD), and the
        // member's balance of 1250 points.
        private static final RewardsExchangeOffers CHIPS = offer("RS-CHIPS", 650, "FOOD", false, null, null);
        /**
         * Costs exactly the balance of 1250 that the tests pass.
         */
        private static final RewardsExchangeOffers ENTREE = offer("RS-ENTREE", 1250, "FOOD", false, null, null);
        /**
         * Costs 2000, which is 750 more than the balance. It is the only GOODS offer.
         */
        private static final RewardsExchangeOffers TEE = offer("RS-TEE", 2000, "GOODS", false, null, null);

        @Test
        public void redeemingTheSelectedOfferNeedsEnoughPoints() {
            // All three offers are in both the full and the filtered list, and none is a
            // favourite.
            List<RewardsExchangeOffersWrapper> offers = wrap(CHIPS, ENTREE, TEE);
            // A balance equal to the cost is enough.
            RewardsExchangeState entree = state(new PointsResponse(1250, null), offers, Collections.emptyList(), "RS-ENTREE", null);
            // The selected id RS-ENTREE is looked up in the loaded list and resolves to ENTREE.
            assertEquals(ENTREE, entree.getSelectedRewardsExchangeOffer());
            assertTrue(entree.getCanAfford());
            assertFalse(entree.isRedeemDisabled());
            assertEquals("0", entree.getPointsNeededText());
            // Short by 750: redeem is disabled and the points still needed are shown.
            RewardsExchangeState tee = state(new PointsResponse(1250, null), offers, Collections.emptyList(), "RS-TEE", null);
            assertFalse(tee.getCanAfford());
            assertTrue(tee.isRedeemDisabled());
            // 2000 minus 1250 gives 750.
            assertEquals("750", tee.getPointsNeededText());
            // A balance over the cost needs nothing more (never a negative count).
            RewardsExchangeState chips = state(new PointsResponse(1250, null), offers, Collections.emptyList(), "RS-CHIPS", null);
            // 650 against 1250 would be minus 600. The text is clamped to 0.
            assertEquals("0", chips.getPointsNeededText());
            // Until the balance is loaded, redeeming stays disabled.
            RewardsExchangeState unloaded = state(null, offers, Collections.emptyList(), "RS-CHIPS", null);
            assertFalse(unloaded.getCanAfford());
            assertTrue(unloaded.isRedeemDisabled());
            // An offer selected from outside the loaded list (the override) wins over the id.
            RewardsExchangeState outside = state(new PointsResponse(1250, null), offers, Collections.emptyList(), "RS-CHIPS",
                    new RewardsExchangeOffersWrapper(TEE, false, () -> Unit.INSTANCE));
            // The override holds TEE while the id names RS-CHIPS. TEE is selected, so
            // affordability is judged on 2000 points.
            assertEquals(TEE, outside.getSelectedRewardsExchangeOffer());
            assertFalse(outside.getCanAfford());
        }

        @Test
        public void offerTypeChipsFilterTheListOneTypeAtATime() {
            List<RewardsExchangeOffersWrapper> offers = wrap(CHIPS, ENTREE, TEE);
            // GIVING matches no offer in the list, so the chips offered below are only FOOD and
            // GOODS.
            List<ExpiryInfo> types = Arrays.asList(type("FOOD"), type("GOODS"), type("GIVING"));
            RewardsExchangeState loaded = state(new PointsResponse(1250, null), offers, types, null, null);
            // No chip for a type no offer has.
            assertEquals(Arrays.asList("FOOD", "GOODS"), typeNames(loaded.getFilteredOfferTypes()));
            assertFalse(loaded.isFilterActive());

            // filterByOfferType returns a new state that the assertions read.
            RewardsExchangeState goods = loaded.filterByOfferType("GOODS");
            assertEquals(Collections.singletonList("RS-TEE"), ids(goods.getFilteredRewardsExchangeOfferList()));
            assertEquals("GOODS", goods.getSelectedOfferType().getType());
            assertTrue(goods.isFilterActive());
            // Another chip replaces the selected one.
            RewardsExchangeState food = goods.filterByOfferType("FOOD");
            assertEquals(Arrays.asList("RS-CHIPS", "RS-ENTREE"), ids(food.getFilteredRewardsExchangeOfferList()));
            // Exactly one chip is marked selected after switching from GOODS to FOOD.
            assertEquals(Collections.singletonList("FOOD"), typeNames(food.getOffersType().stream()
                    .filter(ExpiryInfo::isSelected).collect(Collectors.toList())));
            // The selected chip again clears the filter: the whole list is back.
            RewardsExchangeState cleared = food.filterByOfferType("FOOD");
            assertNull(cleared.getSelectedOfferType());
            assertFalse(cleared.isFilterActive());
            // The list comes back in its original order: CHIPS, ENTREE, TEE.
            assertEquals(Arrays.asList("RS-CHIPS", "RS-ENTREE", "RS-TEE"), ids(cleared.getFilteredRewardsExchangeOfferList()));
        }

        @Test
        public void unfavouritingAnOfferOpenedFromOutsideTheListUnflagsThatOffer() {
            // The details screen opened with an offer of its own (the override): removing its favourite unflags it.
            RewardsExchangeOffers outside = offer("RS-OUT", 300, "FOOD", true, null, null);
            // The override offer already has its favourite flag set, while no listed offer does,
            // so state() starts with no favourite. markFavorite then makes RS-CHIPS the favourite
            // before the override is selected.
            RewardsExchangeState opened = state(new PointsResponse(1250, null), wrap(CHIPS, ENTREE), Collections.emptyList(),
                    "RS-OUT", new RewardsExchangeOffersWrapper(outside, false, () -> Unit.INSTANCE)).markFavorite("RS-CHIPS");
            // Selecting the override, which is flagged as a favourite, unflags it and leaves the
            // state with no favourite offer at all.
            RewardsExchangeState removed = opened.selectOffer("RS-OUT");
            assertFalse(removed.getSelectedRewardsExchangeOffer().isFavorite());
            assertNull(removed.getFavoriteOffer());
        }

        @Test
        public void featuredCardFollowsTheFavouriteOffer() {
            // The end date is far ahead, and the tag marks the offer as limited time.
            RewardsExchangeOffers tee = offer("RS-TEE", 2000, "GOODS", true, "Limited Time", "2099-01-01T00:00:00Z");
            RewardsExchangeState goods = state(new PointsResponse(1250, null), wrap(CHIPS, tee), Collections.emptyList(), null, null)
                    .markFavorite("RS-TEE");
            // The featured card carries the favourite TEE, not the first offer in the list.
            assertEquals(tee.getId(), goods.getRewardOffer().getRewardsExchangeOffers().getId());
            assertFalse(goods.getCanAffordFeatured());
            // 2000 minus 1250 gives 750 points remaining, the same subtraction as
            // pointsNeededText.
            assertEquals("750", goods.getPointsRemainingText());
            assertEquals(new ImageResourceHolder(R.drawable.ic_icon_rewards_goods), goods.getOfferIcon());
            assertTrue(goods.isLimitedTime());

            // Affordable, of no known category, tagged but without an end date.
            RewardsExchangeOffers odd = offer("RS-ODD", 500, "MYSTERY", true, "Limited Time", "");
            RewardsExchangeState other = state(new PointsResponse(1250, null), wrap(odd), Collections.emptyList(), null, null)
                    .markFavorite("RS-ODD");
            assertTrue(other.getCanAffordFeatured());
            // 500 against 1250 leaves nothing to earn, so the text is 0.
            assertEquals("0", other.getPointsRemainingText());
            assertEquals(new ImageResourceHolder(R.drawable.ic_rewards_fill), other.getOfferIcon());
            assertFalse(other.isLimitedTime());
        }

        /**
         * Only the end date, a name built from the id, the cost, the type, the id, the tag and the
         * favourite flag are set. Every other argument is null. Wired's subscription test reads
         * the name as "Offer " plus the id.
         */
        static RewardsExchangeOffers offer(String id, int points, String type, boolean favourite, String tag, String endDate) {
            return new RewardsExchangeOffers(null, endDate, null, "Offer " + id, "Offer " + id, null, points, type, null, id, tag,
                    null, favourite, null, null, null);
        }

        /**
         * Each offer is wrapped with the false flag and a no-op callback, so wrappers differ only
         * in their offer.
         */
        private static List<RewardsExchangeOffersWrapper> wrap(RewardsExchangeOffers... offers) {
            List<RewardsExchangeOffersWrapper> list = new ArrayList<>();
            for (RewardsExchangeOffers offer : offers) {
                list.add(new RewardsExchangeOffersWrapper(offer, false, () -> Unit.INSTANCE));
            }
            return list;
        }

        /**
         * The type string fills both of the first two fields, and the chip starts unselected.
         */
        private static ExpiryInfo type(String type) {
            return new ExpiryInfo(type, type, null, null, null, false);
        }

        /** The state as the view model loads it: the offers in both lists, their first favourite, the types as chips. */
        private static RewardsExchangeState state(PointsResponse points, List<RewardsExchangeOffersWrapper> offers,
                List<ExpiryInfo> types, String selectedId, RewardsExchangeOffersWrapper override) {
            // Takes the first offer flagged as a favourite, or null when none is.
            RewardsExchangeOffersWrapper favourite = offers.stream().filter(o -> o.getRewardsExchangeOffers().isFavorite())
                    .findFirst().orElse(null);
            // The same list is passed as both the full and the filtered list, and the rest of the
            // flags are fixed, so only points, types, selection and override vary between tests.
            return new RewardsExchangeState(new ComputedAppContext(PickupType.INSTANCE, PickupType.INSTANCE, false),
                    selectedId, false, false, false, points, offers, offers, types, false, favourite, false, null, true, true,
                    null, override, false, false, false, false);
        }

        private static List<String> ids(List<RewardsExchangeOffersWrapper> offers) {
            return offers.stream().map(o -> o.getRewardsExchangeOffers().getId()).collect(Collectors.toList());
        }

        /**
         * Package-visible so Wired can check the favourite flags of the lists a live view model
         * holds.
         */
        static List<Boolean> favourites(List<RewardsExchangeOffersWrapper> offers) {
            return offers.stream().map(o -> o.getRewardsExchangeOffers().isFavorite()).collect(Collectors.toList());
        }

        private static List<String> typeNames(List<ExpiryInfo> types) {
            return types.stream().map(ExpiryInfo::getType).collect(Collectors.toList());
        }
    }

    /**
     * Under Robolectric: the view models as the program's Koin container builds them (the backend stand-in serves
     * what their own loads ask for), their rules called with states built here.
     */
    @RunWith(RobolectricTestRunner.class)
    public static class Wired {

        /**
         * Serves the loads the Koin-built view models start as they are created, plus the sign-ins
         * and offer changes of the live tests.
         */
        private static BackendStandIn backend;

        @BeforeClass
        public static void startBackend() throws IOException {
            backend = BackendStandIn.start();
            TestKeyStore.install();
        }

        @AfterClass
        public static void stopBackend() {
            backend.stop();
        }

        @Before
        public void installProviders() throws Exception {
            // Runs before each test because KoinJavaComponent.get needs the container the
            // providers start.
            StartProgram.installProviders(RuntimeEnvironment.getApplication());
        }

        @After
        public void stopContainer() {
            StartProgram.stopContainer();
            // Clears cached online statuses so a status read in one test does not carry into the
            // next.
            CachedStatusFetcherKt.getLazyValue().getValue().evictAll();
        }

        /**
         * The home-country context: the same settings object in both places and the flag false.
         * The abroad case below passes the Canada settings and true.
         */
        private static final AppContext US = new ComputedAppContext(PickupType.INSTANCE, PickupType.INSTANCE, false);

        @Test
        public void accountRewardsCardFollowsMembershipAndCountry() throws Exception {
            // RewardsStateLambda wraps the Koin-built AccountViewModel. card() calls it with a
            // loyalty state and returns the account UI state it builds.
            RewardsStateLambda card = new RewardsStateLambda(KoinJavaComponent.get(AccountViewModel.class));
            // A subscription whose status is "subscribed", with 1250 points and no offers. The
            // unsubscribed member differs only in having a null subscription.
            ExchangeOffersState member = member(new Subscription(null, "loyalty", null, "subscribed", null, "sub-1"), 1250,
                    Collections.emptyList());
            ExchangeOffersState unsubscribed = member(null, 1250, Collections.emptyList());

            // Outside the home country the cross-country card wins, even for a subscribed member.
            AccountUiState abroad = card(card, new ComputedAppContext(PickupType.INSTANCE, CanadaRegionSettings.INSTANCE, true), member);
            assertTrue(abroad.getCardState() instanceof CrossCountryCard);
            CrossCountryContent content = ((CrossCountryCard) abroad.getCardState()).getContent();
            Object canada = ResourceProvider2.forCountry(CanadaRegionSettings.INSTANCE).getCountry().getName();
            Object us = ResourceProvider2.forCountry(PickupType.INSTANCE).getCountry().getName();
            // The title names the country the member is in, and the return label names the home
            // country. Each comes from its settings' resource provider.
            assertEquals(Collections.singletonList(canada), content.getTitle().getArgs());
            assertEquals(Collections.singletonList(us), content.getReturnLabel().getArgs());

            // A subscribed member gets the subscription card and the summary of the counts.
            AccountUiState subscribed = card(card, US, member);
            assertTrue(subscribed.getCardState() instanceof SubscriptionCard);
            assertEquals(1250, ((SubscriptionCard) subscribed.getCardState()).getPoints());
            assertEquals(new RewardsCounts(0, 2, 0), subscribed.getRewardsSummary().getCounts());
            // A member without a subscription: the loyalty card with the rewards count, no summary.
            AccountUiState loyalty = card(card, US, unsubscribed);
            assertTrue(loyalty.getCardState() instanceof LoyaltyCard);
            assertEquals(2, ((LoyaltyCard) loyalty.getCardState()).getRewardsCount());
            assertNull(loyalty.getRewardsSummary());
            // Not in the programme: the join card; nothing known: no card.
            assertTrue(card(card, US, LoyaltyInactive.INSTANCE).getCardState() instanceof JoinRewardsCard);
            assertEquals(EmptyCard.INSTANCE, card(card, US, null).getCardState());
        }

        @Test
        public void subscriptionCardListsTheTwoCheapestAffordableFoodOffers() throws Exception {
            RewardsStateLambda card = new RewardsStateLambda(KoinJavaComponent.get(AccountViewModel.class));
            // With 1250 points: ENTREE (1250), CHIPS (650) and DRINK (400, typed "food" in lower
            // case) are affordable food. BOWL costs more than the balance. TEE is cheaper but
            // GOODS. HAT is the favourite.
            List<RewardsExchangeOffers> offers = Arrays.asList(
                    Rules.offer("RS-ENTREE", 1250, "FOOD", false, null, null),
                    Rules.offer("RS-BOWL", 1500, "FOOD", false, null, null),
                    Rules.offer("RS-TEE", 300, "GOODS", false, null, null),
                    Rules.offer("RS-CHIPS", 650, "FOOD", false, null, null),
                    Rules.offer("RS-DRINK", 400, "food", false, null, null),
                    Rules.offer("RS-HAT", 2500, "GOODS", true, null, null));
            ExchangeOffersState member = member(new Subscription(null, "loyalty", null, "subscribed", null, "sub-1"), 1250, offers);
            SubscriptionCard subscribed = (SubscriptionCard) card(card, US, member).getCardState();
            List<String> ids = subscribed.getOffers().stream().map(AccountOfferItem::getId).collect(Collectors.toList());
            // The two cheapest affordable food offers, cheapest first: DRINK at 400, then CHIPS at
            // 650. ENTREE, the third, is dropped. The lower-case "food" type still counts as food.
            assertEquals(Arrays.asList("RS-DRINK", "RS-CHIPS"), ids);
            // The featured offer is the favourite, with the share of its cost the balance covers.
            assertEquals("Offer RS-HAT", subscribed.getFeaturedOffer().getName());
            // Progress is the balance over the favourite's cost: 1250 / 2500 = 0.5.
            assertEquals(0.5f, subscribed.getFeaturedOffer().getProgress(), 0.001f);
            // The summary counts all six offers, whatever their type or cost.
            assertEquals(6, card(card, US, member).getRewardsSummary().getCounts().getExchangeOffers());
        }

        @Test
        public void campusLandingCardsFollowTheStudentsRanks() {
            // buildUiItems is called with states built by hubState. The streets string is then
            // read from the view model's own state, which that build updates.
            ChipotleULandingViewModel landing = KoinJavaComponent.get(ChipotleULandingViewModel.class);
            // A one-digit rank gets the top-rank card (confetti for first place) and the student's own school's rank.
            List<Spacing> first = landing.buildUiItems(hubState(landing, hub(1, 0.5,
                    Arrays.asList(new SchoolRank(99, 1, 2.0, "Austin", "TX"), new SchoolRank(12, 3, 1.5, "Boulder", "CO")),
                    new FavoriteLocation(Arrays.asList(new CrossStreet("Main St"), new CrossStreet("2nd Ave")), "1 Main St"), null)));
            // Item 0 is the header with the hub's term label, item 1 the student's rank card, and
            // item 3 the school rank card.
            assertEquals(new UHubHeaderItem("Fall 2026"), first.get(0));
            // Rank 1 gives the top-rank card with the confetti flag set.
            assertEquals(new RankResultView("1", "1", true), first.get(1));
            // hub() passes 12, and the school entry whose first field is 12 has rank 3, so "3" is
            // shown. The Austin entry is ignored.
            assertEquals(new SchoolRankItem("3"), first.get(3));
            // Two named cross streets are the favourite location's label.
            assertEquals("Main St &\n2nd Ave", landing.getUiState().getValue().getStreetsString());
            // Rank 7 is still one digit and gets the top-rank card, but without confetti.
            assertEquals(new RankResultView("7", "10", false), landing.buildUiItems(hubState(landing, hub(7, 8.0,
                    Collections.emptyList(), null, null))).get(1));
            // Two to five digits get the regular rank card; an empty school list has no school rank.
            List<Spacing> regular = landing.buildUiItems(hubState(landing, hub(42, 3.2, Collections.emptyList(),
                    new FavoriteLocation(Collections.singletonList(new CrossStreet("Main St")), "1 Main St"), null)));
            // Rank 42 has two digits, so it gets the regular rank card.
            assertEquals(new StudentRankDoubleDigit("42", "5"), regular.get(1));
            // An empty school list gives NoSchoolRankItem.
            assertEquals(NoSchoolRankItem.INSTANCE, regular.get(3));
            // With a single cross street, the label is the location's address instead.
            assertEquals("1 Main St", landing.getUiState().getValue().getStreetsString());
            // Six digits or no rank: rank unavailable; no school list: the school rank's error card.
            List<Spacing> far = landing.buildUiItems(hubState(landing, hub(123456, 80.0, null, null, null)));
            assertEquals(OrderRankView.INSTANCE, far.get(1));
            assertEquals(SchoolRankErrorItem.INSTANCE, far.get(3));
            assertEquals(OrderRankView.INSTANCE, landing.buildUiItems(hubState(landing, hub(null, null, null, null, null))).get(1));
            // The hub failed: every card is an error card.
            ChipotleUState current = landing.getUiState().getValue();
            // The state's error flag is set and its hub is null. All five items are error cards,
            // and the header has no term.
            assertEquals(Arrays.asList(new UHubHeaderItem(null), RankErrorItem.INSTANCE, StreakErrorItem.INSTANCE,
                    SchoolRankErrorItem.INSTANCE, PointsErrorItem.INSTANCE), landing.buildUiItems(new ChipotleUState(
                    current.getAppContext(), current.getGlobalState(), 0f, Collections.emptyList(), true, null,
                    current.getStreakBottomSheetResponse(), current.getIndividualRankingBottomSheetResponse(),
                    current.getAemCardContent(), false, null, current.getAemChallengeCardContent(), null, null,
                    current.getCampusChallengeDetailsResponse(), current.getBadgesState(), "")));
        }

        @Test
        public void campusChallengeCardShowsItsEndDayAndCapsTheParticipants() {
            ChipotleULandingViewModel landing = KoinJavaComponent.get(ChipotleULandingViewModel.class);
            // 62.5 of 40 completed. The end timestamp gives the weekday and the month-day label.
            // 1500 participants.
            CampusChallenge challenge = new CampusChallenge(62.5f, 40f, new Challenge(5L, true, "Beat Boulder", "Order more",
                    "Terms", "2026-12-18T23:59:00Z", 3, 1, 1500, null));
            List<Spacing> items = landing.buildUiItems(hubState(landing, hub(42, 3.2, null, null, challenge)));
            CampusChallengeCard card = items.stream().filter(i -> i instanceof ChallengeCardItem)
                    .map(i -> ((ChallengeCardItem) i).getCard()).findFirst().orElse(null);
            // 62.5 rounds to 63.
            assertEquals(63, card.getCompleted());
            assertEquals(40, card.getTarget());
            assertEquals("Friday", card.getDayOfWeek());
            assertEquals("Dec 18", card.getDetails().getDateLabel());
            // 1500 participants are shown as 999.
            assertEquals(999, card.getDetails().getParticipantCount());
            // orderedBefore and the campaign id 5 end up in the view model's state after the
            // build.
            assertTrue(landing.getUiState().getValue().getOrderedBefore());
            assertEquals(Long.valueOf(5L), landing.getUiState().getValue().getCampaignId());
            // Under the cap the count shows as it is.
            CampusChallenge small = new CampusChallenge(10f, 20f, new Challenge(6L, false, "Beat Boulder", null, null,
                    "2026-12-18T23:59:00Z", 3, 0, 50, null));
            assertEquals(50, landing.buildUiItems(hubState(landing, hub(42, 3.2, null, null, small))).stream()
                    .filter(i -> i instanceof ChallengeCardItem).map(i -> ((ChallengeCardItem) i).getCard())
                    .findFirst().get().getDetails().getParticipantCount());
        }

        @Test
        public void leaderboardCardsFollowTheMonthsChallenge() {
            // The view model's Koin definition takes one parameter, given here as 0L through
            // parametersOf.
            LeaderboardViewModel leaderboard = KoinJavaComponent.get(LeaderboardViewModel.class, null,
                    () -> ParametersHolderKt.parametersOf(0L));
            // One milestone done and one open, with 0 orders in the month.
            SummerCampaign open = june(0, Arrays.asList(milestone(true), milestone(false)));
            // A milestone still open: the month's challenge card, then (no orders yet) the campaign's milestones.
            List<Object> started = leaderboard.buildLeaderboardItems(board(open, Collections.singletonList(open), false, null, null, null));
            assertEquals(2, started.size());
            assertEquals("JUNE", ((MonthlyChallengeCard) started.get(0)).data.getMonthChallenge());
            assertEquals(new MilestonesChallengeList(open), started.get(1));
            // Every milestone done: the card that points to the next month's challenge.
            SummerCampaign done = june(0, Arrays.asList(milestone(true), milestone(true)));
            // Both milestones are done, so only the completed card is built, with no milestone
            // list.
            List<Object> finished = leaderboard.buildLeaderboardItems(board(done, Collections.singletonList(done), false, null, null, null));
            assertEquals(1, finished.size());
            assertEquals("JUNE", ((MonthlyChallengeCompletedCard) finished.get(0)).getData().getMonthChallenge());
            // A failed load shows the fixed error layout, whatever else the state holds.
            assertEquals(Arrays.asList(LeaderboardHeader.INSTANCE, LeaderboardSubtitle.INSTANCE, LeaderboardDivider.INSTANCE,
                    LeaderboardSpacer.INSTANCE, LeaderboardFooter.INSTANCE),
                    leaderboard.buildLeaderboardItems(board(open, Collections.singletonList(open), true, null, null, null)));
        }

        @Test
        public void leaderboardWithOrdersShowsStatisticsAndBadgesByMonth() {
            LeaderboardViewModel leaderboard = KoinJavaComponent.get(LeaderboardViewModel.class, null,
                    () -> ParametersHolderKt.parametersOf(0L));
            // Three orders in June. July has no orders or milestones and is listed first in the
            // campaign list.
            SummerCampaign june = june(3, Arrays.asList(milestone(true), milestone(false)));
            // July's month number is 7. It sorts after June's 6 whatever its place in the list.
            SummerCampaign july = new SummerCampaign("Taco July", 7, 0, "s1", "s2", "s3", "s4", Collections.emptyList());
            // The badge's "june2" key puts it into June's second slot.
            LeaderboardBadge juneSecond = new LeaderboardBadge("Double", 2026, "june2", "https://img", new Date(0), "Two orders");
            LeaderboardsStatistics statistics = new LeaderboardsStatistics(4, 10.0, 5.0, "3rd", "GUAC", "Burrito", "https://img");
            List<Object> items = leaderboard.buildLeaderboardItems(board(june, Arrays.asList(july, june), false, statistics, 8,
                    new Achievements(120, Collections.singletonList(juneSecond))));
            assertEquals(Arrays.asList(MonthlyChallengeCard.class, ExtraPointsAndSweepstakesCards.class, YourStateRankCard.class,
                    FavoriteAndLocationsCard.class, MonthlyBadgesList.class, MilestonesChallengeList.class),
                    items.stream().map(Object::getClass).collect(Collectors.toList()));
            // The card shows the sweepstakes number 8 and the achievements' 120, both as strings.
            assertEquals(new ExtraPointsAndSweepstakesCards("8", "120"), items.get(1));
            // One row a month in calendar order, each with the badges earned in its slots.
            List<MonthlyBadges> months = ((MonthlyBadgesList) items.get(4)).getUnlockedAchievements();
            assertEquals(Arrays.asList("JUNE", "JULY"), months.stream().map(MonthlyBadges::getMonthName).collect(Collectors.toList()));
            // June's second slot holds the badge and its first slot is empty. June counts as
            // having badges, while July, with none, does not.
            assertEquals(juneSecond, months.get(0).getBadgeSlotTwoEarned());
            assertNull(months.get(0).getBadgeSlotOneEarned());
            assertTrue(months.get(0).getHasEarnBadges());
            assertFalse(months.get(1).getHasEarnBadges());
            // Without the sweepstakes number the combined card is left out.
            assertFalse(leaderboard.buildLeaderboardItems(board(june, Arrays.asList(july, june), false, statistics, null,
                    new Achievements(120, Collections.singletonList(juneSecond)))).stream()
                    .anyMatch(i -> i instanceof ExtraPointsAndSweepstakesCards));
        }

        @Test
        public void optingIntoAnExtraMarksTheCachedCampaign() throws Exception {
            // The campus challenge's opt-in (RewardsSync.syncRewards, not pending) stores the new flag on the cached extras.
            ExtrasRepository extras = KoinJavaComponent.get(ExtrasRepository.class);
            // With nothing stored in the extras table, the update finds no extra and returns null.
            assertNull("nothing cached, nothing to mark", blocking(c -> extras.updateLocalExtra(7L, true, false, c)));
            // The group campaign holds extra 9 and is not opted in. It must come back unchanged.
            GroupCampaign group = new GroupCampaign("campus", "Campus", null, null, null, false, Collections.singletonList(extra(9)));
            // replace stores extras 7 and 8 plus the group as the one cached entity.
            blocking(c -> extras.getDatabase().getExtrasDao().replace(
                    new ExtrasEntity(new RewardsExtras(Arrays.asList(extra(7), extra(8)), Collections.singletonList(group)), 1), c));

            // updateLocalExtra(7, true, false) opts extra 7 in and returns that extra as updated.
            RewardsExtra marked = (RewardsExtra) blocking(c -> extras.updateLocalExtra(7L, true, false, c));
            assertEquals(7L, marked.getId());
            assertEquals(Boolean.TRUE, marked.isOptedIn());
            ExtrasEntity stored = (ExtrasEntity) blocking(c -> extras.getDatabase().getExtrasDao().get(c));
            // Only extra 7 changed; extra 8 keeps its false flag.
            assertEquals(Arrays.asList(true, false), stored.getExtras().getCampaigns().stream()
                    .map(RewardsExtra::isOptedIn).collect(Collectors.toList()));
            assertEquals(Collections.singletonList(group), stored.getExtras().getGroupCampaigns());
        }

        @Test
        public void optingIntoAPendingExtraKeepsTheOtherGroupsOptIn() throws Exception {
            // A pending extra's opt-in (RewardsSync.syncRewards, pending) marks its own group only.
            ExtrasRepository extras = KoinJavaComponent.get(ExtrasRepository.class);
            // Campus is already opted in. Summer holds extra 10 and is not.
            GroupCampaign campus = new GroupCampaign("campus", "Campus", null, null, null, true, Collections.singletonList(extra(9)));
            GroupCampaign summer = new GroupCampaign("summer", "Summer", null, null, null, false, Collections.singletonList(extra(10)));
            blocking(c -> extras.getDatabase().getExtrasDao().replace(
                    new ExtrasEntity(new RewardsExtras(Collections.singletonList(extra(7)), Arrays.asList(campus, summer)), 1), c));

            // With the pending flag set, extra 10 is looked up among the group campaigns, and its
            // group becomes opted in.
            RewardsExtra marked = (RewardsExtra) blocking(c -> extras.updateLocalExtra(10L, true, true, c));
            assertEquals(10L, marked.getId());
            ExtrasEntity stored = (ExtrasEntity) blocking(c -> extras.getDatabase().getExtrasDao().get(c));
            // Both groups end up opted in: summer by this update, campus kept as it was.
            assertEquals(Arrays.asList(true, true), stored.getExtras().getGroupCampaigns().stream()
                    .map(GroupCampaign::isOptedIn).collect(Collectors.toList()));
        }

        @Test
        public void choosingAnotherFavouriteOfferSwapsTheFavourite() throws Exception {
            signIn();
            RewardsExchangeViewModel2 exchange = KoinJavaComponent.get(RewardsExchangeViewModel2.class);
            // The live exchange loads the backend's two offers, CHIPS then ENTREE, with neither a
            // favourite.
            assertTrue("the store's offers load", StartProgram.until(() -> exchange.getState().getValue()
                    .getRewardsExchangeOffersList().size() == 2, 100));
            assertNull(exchange.getState().getValue().getFavoriteOffer());

            // With no favourite, the tapped offer becomes the favourite.
            exchange.onOfferSelected(listed(exchange, "RS-CHIPS"));
            // onOfferSelected works in the background, so the test polls the state until CHIPS is
            // the favourite.
            assertTrue("chips are the favourite", StartProgram.until(() -> favourite(exchange).equals("RS-CHIPS"), 100));
            // Another offer replaces it: the old one is unflagged in both lists.
            exchange.onOfferSelected(listed(exchange, "RS-ENTREE"));
            // Waiting for progress to end as well means the list checks below read the finished
            // swap.
            assertTrue("the entree is the favourite", StartProgram.until(() -> favourite(exchange).equals("RS-ENTREE")
                    && !exchange.getState().getValue().getProgress(), 100));
            // In list order CHIPS, ENTREE: CHIPS is unflagged and ENTREE flagged, in both the full
            // and the filtered list.
            assertEquals(Arrays.asList(false, true), Rules.favourites(exchange.getState().getValue().getRewardsExchangeOffersList()));
            assertEquals(Arrays.asList(false, true), Rules.favourites(exchange.getState().getValue().getFilteredRewardsExchangeOfferList()));
            // The store holds the swap too: a fresh exchange loads the entree as the one favourite.
            RewardsExchangeViewModel2 reloaded = KoinJavaComponent.get(RewardsExchangeViewModel2.class);
            // A view model taken from Koin after the swap loads ENTREE as the favourite from the
            // backend.
            assertTrue("reloaded with the entree as favourite", StartProgram.until(() -> favourite(reloaded).equals("RS-ENTREE"), 100));
            assertEquals(Arrays.asList(false, true), Rules.favourites(reloaded.getState().getValue().getRewardsExchangeOffersList()));

            // The favourite tapped again is removed.
            exchange.onOfferSelected(listed(exchange, "RS-ENTREE"));
            // Tapping the current favourite again leaves no favourite. favourite() returns an
            // empty string for that.
            assertTrue("no favourite", StartProgram.until(() -> favourite(exchange).isEmpty()
                    && !exchange.getState().getValue().getProgress(), 100));
            assertEquals(Arrays.asList(false, false), Rules.favourites(exchange.getState().getValue().getRewardsExchangeOffersList()));
        }

        @Test
        public void exchangeLoadsThePointsOnlyWhileRewardsAndTheExchangeAreOnline() throws Exception {
            signIn();
            RewardsExchangeViewModel2 exchange = KoinJavaComponent.get(RewardsExchangeViewModel2.class);
            // The backend reports the exchange offline. The cache is evicted so the next fetch
            // reads that status instead of a cached one.
            backend.store().setStatus("isRewardsExchangeOnline", false);
            CachedStatusFetcherKt.getLazyValue().getValue().evictAll();
            try {
                exchange.fetchRewardsOffers();
                assertTrue("the exchange shows as offline", StartProgram.until(() -> !exchange.getState().getValue()
                        .isRewardsExchangeOnline() && !exchange.getState().getValue().getProgress(), 100));
                assertTrue(exchange.getState().getValue().isRewardsOnline());
                // With the exchange offline the balance is never requested, even though rewards
                // are online.
                assertNull("no points asked for", exchange.getState().getValue().getPoints());
            } finally {
                // Restores the status and clears the cache even if an assertion failed, so later
                // tests see the exchange online.
                backend.store().setStatus("isRewardsExchangeOnline", true);
                CachedStatusFetcherKt.getLazyValue().getValue().evictAll();
            }
            // Both online again: the member's balance is loaded.
            exchange.fetchRewardsOffers();
            assertTrue("the balance loads", StartProgram.until(() -> exchange.getState().getValue().getPoints() != null
                    && !exchange.getState().getValue().getProgress(), 100));
            assertTrue(exchange.getState().getValue().isRewardsExchangeOnline());
            // Both online again: the balance of 1250 is loaded and no error is flagged.
            assertEquals(Integer.valueOf(1250), exchange.getState().getValue().getPoints().getCurrentPointsBalance());
            assertFalse(exchange.getState().getValue().isError());
        }

        @Test
        public void homeRewardsExchangeCardNeedsEnoughPointsForItsOffer() throws Exception {
            signIn();
            // 1000 points: chips (650) are within reach, the entree (1250) is not.
            backend.store().addPoints("guest.tester@example.com", -250);
            try {
                // Refreshes the app's points from the backend so the card factory sees 1000 and
                // not a cached 1250.
                blocking(c -> KoinJavaComponent.<PointsRefreshCoroutine>get(PointsRefreshCoroutine.class).execute(Unit.INSTANCE, c));
                RewardsCardFactory cards = KoinJavaComponent.get(RewardsCardFactory.class);
                List<?> built = (List<?>) blocking(c -> cards.buildOfferCards(Arrays.asList(
                        entry("rewardsExchange", "RS-CHIPS"), entry("rewardsExchange", "RS-ENTREE"),
                        entry("commerceAddItem", null), entry("commerceGroupOrder", null)), c));
                // The entree's card and the item card without an item are left out; the rest keep their order.
                assertEquals(Arrays.asList(RewardsExchangeItem.class, GroupOrder.class),
                        built.stream().map(Object::getClass).collect(Collectors.toList()));
                assertEquals("RS-CHIPS", ((RewardsExchangeItem) built.get(0)).getItemId());
            } finally {
                backend.store().addPoints("guest.tester@example.com", 250);
            }
        }

        /**
         * The card's id is "home-" plus its type. The reference id names the offer for exchange
         * cards and is null for the others.
         */
        private static CacheEntry2 entry(String type, String referenceId) {
            return new CacheEntry2(type, "Card " + type, null, null, null, null, "home-" + type, referenceId);
        }

        private static void signIn() throws Exception {
            // Blocks on the token exchange. The result must be ApiSuccess, and the message shows
            // it otherwise.
            Object signedIn = blocking(c -> KoinJavaComponent.<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                    .invoke(new TokenExchangeParams("guest.tester@example.com", "order-4-me"), c));
            assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
        }

        private static RewardsExchangeOffers listed(RewardsExchangeViewModel2 exchange, String id) {
            // get() throws NoSuchElementException when the loaded list has no offer with this id.
            return exchange.getState().getValue().getRewardsExchangeOffersList().stream().map(o -> o.getRewardsExchangeOffers())
                    .filter(o -> o.getId().equals(id)).findFirst().get();
        }

        private static String favourite(RewardsExchangeViewModel2 exchange) {
            RewardsExchangeOffersWrapper favourite = exchange.getState().getValue().getFavoriteOffer();
            // Returns an empty string for no favourite, so polling lambdas can call equals without
            // a null check.
            return favourite == null ? "" : favourite.getRewardsExchangeOffers().getId();
        }

        private static RewardsExtra extra(long id) {
            // Each extra differs only by its id and its name built from that id. Its type is
            // "campusChallenge" and every one starts with the same fixed values.
            return new RewardsExtra(id, "Extra " + id, null, null, null, null, null, null, null, null, 50, false, "", 0, 0,
                    "campusChallenge", false);
        }

        private static Object blocking(java.util.function.Function<kotlin.coroutines.Continuation<? super Object>, Object> call)
                throws Exception {
            // Adapts a one-argument Java function to runBlocking's lambda, dropping the coroutine
            // scope and passing only the continuation.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> call.apply(c));
        }

        private static ChipotleUHub hub(Integer rank, Double percentile, List<SchoolRank> schools, FavoriteLocation location,
                CampusChallenge challenge) {
            // The term label, the 12, the streak and the points are fixed. The has-challenge flag
            // is computed from the challenge argument, so it always agrees with it.
            return new ChipotleUHub("Fall 2026", 12, new StudentRank(rank, percentile), new StudentStreak(2, 5, 1, 3),
                    new Points(100, 20, 5), location, challenge != null, challenge, schools);
        }

        /** The landing's current state with the hub loaded. */
        private static ChipotleUState hubState(ChipotleULandingViewModel landing, ChipotleUHub hub) {
            ChipotleUState current = landing.getUiState().getValue();
            // Copies the view model's current state, but sets the error flag to false and puts the
            // given hub in place. It also resets progress, the list and some optional fields.
            return new ChipotleUState(current.getAppContext(), current.getGlobalState(), 0f, Collections.emptyList(), false, hub,
                    current.getStreakBottomSheetResponse(), current.getIndividualRankingBottomSheetResponse(),
                    current.getAemCardContent(), false, null, current.getAemChallengeCardContent(), null, null,
                    current.getCampusChallengeDetailsResponse(), current.getBadgesState(), "");
        }

        private static SummerCampaign june(int orders, List<Milestone> milestones) {
            // A June campaign (month 6) with the given order count and milestones.
            return new SummerCampaign("Burrito Month", 6, orders, "s1", "s2", "s3", "s4", milestones);
        }

        private static Milestone milestone(boolean completed) {
            return new Milestone(completed, "Step", "Order", "twice", 1, 1);
        }

        private static LeaderBoardState board(SummerCampaign current, List<SummerCampaign> campaigns, boolean error,
                LeaderboardsStatistics statistics, Integer sweepstakes, Achievements achievements) {
            // Only the current campaign, the error flag, the statistics, the sweepstakes number,
            // the achievements and the campaign list vary. Everything else is fixed for these
            // builds.
            return new LeaderBoardState(US, GlobalState.Idle.INSTANCE, 0f, null, Collections.emptyList(), current, null, error, -1,
                    false, statistics, sweepstakes, achievements, campaigns, null);
        }

        private static ExchangeOffersState member(Subscription subscription, int points, List<RewardsExchangeOffers> offers) {
            // The flags, the two-element list and the card fields are fixed. Only the
            // subscription, the points and the offers vary.
            return new ExchangeOffersState(true, true, false, Arrays.asList(1, 2), offers, false, points, subscription,
                    "card-1", "Sam");
        }

        private static AccountUiState card(RewardsStateLambda card, AppContext context, LoyaltyState loyalty) throws Exception {
            // Calls the lambda with the given context and the default theme and casts its result
            // to AccountUiState. The remaining arguments are fixed.
            return (AccountUiState) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                    card.invoke(new AppState(context, SelectedTheme.Default), null, loyalty, true, true, null, false, c));
        }
    }
}
