package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bellavia.ChipotleULandingViewModel;
import com.bellavia.ComputedAppContext;
import com.bellavia.ExpiryInfo;
import com.bellavia.ImageResourceHolder;
import com.bellavia.PickupType;
import com.bellavia.RewardsExchangeOffersWrapper;
import com.bellavia.RewardsExchangeState;
import com.bellavia.data.network.model.loyalty.PointsResponse;
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import kotlin.Unit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;

// Rewards rules: the exchange's affordability, filter chips, favourites and featured card (RewardsExchangeState),
// and the campus landing's percentile buckets (ChipotleULandingViewModel.rangeLabel).
@RunWith(Enclosed.class)
public class RewardsRulesTest {

    /** Plain JUnit: the rules that need neither Android nor the program's wiring. */
    public static class Rules {

        private static Locale saved;

        @BeforeClass
        public static void usLocale() {
            // The point counts are formatted with the default locale's grouping.
            saved = Locale.getDefault();
            Locale.setDefault(Locale.US);
        }

        @AfterClass
        public static void restoreLocale() {
            Locale.setDefault(saved);
        }

        // The backend stand-in's reward store: chips for 650 points and an entree for 1250 (both FOOD), and the
        // member's balance of 1250 points.
        private static final RewardsExchangeOffers CHIPS = offer("RS-CHIPS", 650, "FOOD", false, null, null);
        private static final RewardsExchangeOffers ENTREE = offer("RS-ENTREE", 1250, "FOOD", false, null, null);
        private static final RewardsExchangeOffers TEE = offer("RS-TEE", 2000, "GOODS", false, null, null);

        @Test
        public void redeemingTheSelectedOfferNeedsEnoughPoints() {
            List<RewardsExchangeOffersWrapper> offers = wrap(CHIPS, ENTREE, TEE);
            // A balance equal to the cost is enough.
            RewardsExchangeState entree = state(new PointsResponse(1250, null), offers, Collections.emptyList(), "RS-ENTREE", null);
            assertEquals(ENTREE, entree.getSelectedRewardsExchangeOffer());
            assertTrue(entree.getCanAfford());
            assertFalse(entree.isRedeemDisabled());
            assertEquals("0", entree.getPointsNeededText());
            // Short by 750: redeem is disabled and the points still needed are shown.
            RewardsExchangeState tee = state(new PointsResponse(1250, null), offers, Collections.emptyList(), "RS-TEE", null);
            assertFalse(tee.getCanAfford());
            assertTrue(tee.isRedeemDisabled());
            assertEquals("750", tee.getPointsNeededText());
            // A balance over the cost needs nothing more (never a negative count).
            RewardsExchangeState chips = state(new PointsResponse(1250, null), offers, Collections.emptyList(), "RS-CHIPS", null);
            assertEquals("0", chips.getPointsNeededText());
            // Until the balance is loaded, redeeming stays disabled.
            RewardsExchangeState unloaded = state(null, offers, Collections.emptyList(), "RS-CHIPS", null);
            assertFalse(unloaded.getCanAfford());
            assertTrue(unloaded.isRedeemDisabled());
            // An offer selected from outside the loaded list (the override) wins over the id.
            RewardsExchangeState outside = state(new PointsResponse(1250, null), offers, Collections.emptyList(), "RS-CHIPS",
                    new RewardsExchangeOffersWrapper(TEE, false, () -> Unit.INSTANCE));
            assertEquals(TEE, outside.getSelectedRewardsExchangeOffer());
            assertFalse(outside.getCanAfford());
        }

        @Test
        public void offerTypeChipsFilterTheListOneTypeAtATime() {
            List<RewardsExchangeOffersWrapper> offers = wrap(CHIPS, ENTREE, TEE);
            List<ExpiryInfo> types = Arrays.asList(type("FOOD"), type("GOODS"), type("GIVING"));
            RewardsExchangeState loaded = state(new PointsResponse(1250, null), offers, types, null, null);
            // No chip for a type no offer has.
            assertEquals(Arrays.asList("FOOD", "GOODS"), typeNames(loaded.getFilteredOfferTypes()));
            assertFalse(loaded.isFilterActive());

            RewardsExchangeState goods = loaded.filterByOfferType("GOODS");
            assertEquals(Collections.singletonList("RS-TEE"), ids(goods.getFilteredRewardsExchangeOfferList()));
            assertEquals("GOODS", goods.getSelectedOfferType().getType());
            assertTrue(goods.isFilterActive());
            // Another chip replaces the selected one.
            RewardsExchangeState food = goods.filterByOfferType("FOOD");
            assertEquals(Arrays.asList("RS-CHIPS", "RS-ENTREE"), ids(food.getFilteredRewardsExchangeOfferList()));
            assertEquals(Collections.singletonList("FOOD"), typeNames(food.getOffersType().stream()
                    .filter(ExpiryInfo::isSelected).collect(Collectors.toList())));
            // The selected chip again clears the filter: the whole list is back.
            RewardsExchangeState cleared = food.filterByOfferType("FOOD");
            assertNull(cleared.getSelectedOfferType());
            assertFalse(cleared.isFilterActive());
            assertEquals(Arrays.asList("RS-CHIPS", "RS-ENTREE", "RS-TEE"), ids(cleared.getFilteredRewardsExchangeOfferList()));
        }

        @Test
        public void favouritingAndUnfavouritingFlagTheOfferInBothLists() {
            RewardsExchangeState loaded = state(new PointsResponse(1250, null), wrap(CHIPS, ENTREE), Collections.emptyList(), null, null);
            RewardsExchangeState marked = loaded.markFavorite("RS-ENTREE");
            assertEquals("RS-ENTREE", marked.getFavoriteOffer().getRewardsExchangeOffers().getId());
            assertEquals(Arrays.asList(false, true), favourites(marked.getRewardsExchangeOffersList()));
            assertEquals(Arrays.asList(false, true), favourites(marked.getFilteredRewardsExchangeOfferList()));
            // The heart animates once for the offer just added.
            assertTrue(marked.getFavoriteOffer().getCanAnimateFavouriteIcon());

            RewardsExchangeState removed = marked.selectOffer("RS-ENTREE");
            assertNull(removed.getFavoriteOffer());
            assertEquals(Arrays.asList(false, false), favourites(removed.getRewardsExchangeOffersList()));
            assertEquals(Arrays.asList(false, false), favourites(removed.getFilteredRewardsExchangeOfferList()));

            // An offer opened from outside the list (the details' override) is the one unflagged.
            RewardsExchangeOffers outsideFavourite = offer("RS-OUT", 300, "FOOD", true, null, null);
            RewardsExchangeState outside = state(new PointsResponse(1250, null), wrap(CHIPS, ENTREE), Collections.emptyList(),
                    "RS-OUT", new RewardsExchangeOffersWrapper(outsideFavourite, false, () -> Unit.INSTANCE));
            RewardsExchangeState outsideRemoved = outside.selectOffer("RS-OUT");
            assertFalse(outsideRemoved.getSelectedRewardsExchangeOffer().isFavorite());
        }

        @Test
        public void featuredCardFollowsTheFavouriteOffer() {
            RewardsExchangeOffers tee = offer("RS-TEE", 2000, "GOODS", true, "Limited Time", "2099-01-01T00:00:00Z");
            RewardsExchangeState goods = state(new PointsResponse(1250, null), wrap(CHIPS, tee), Collections.emptyList(), null, null)
                    .markFavorite("RS-TEE");
            assertEquals(tee.getId(), goods.getRewardOffer().getRewardsExchangeOffers().getId());
            assertFalse(goods.getCanAffordFeatured());
            assertEquals("750", goods.getPointsRemainingText());
            assertEquals(new ImageResourceHolder(R.drawable.ic_icon_rewards_goods), goods.getOfferIcon());
            assertTrue(goods.isLimitedTime());

            // Affordable, of no known category, tagged but without an end date.
            RewardsExchangeOffers odd = offer("RS-ODD", 500, "MYSTERY", true, "Limited Time", "");
            RewardsExchangeState other = state(new PointsResponse(1250, null), wrap(odd), Collections.emptyList(), null, null)
                    .markFavorite("RS-ODD");
            assertTrue(other.getCanAffordFeatured());
            assertEquals("0", other.getPointsRemainingText());
            assertEquals(new ImageResourceHolder(R.drawable.ic_rewards_fill), other.getOfferIcon());
            assertFalse(other.isLimitedTime());
        }

        @Test
        public void campusRankPercentileFallsInItsTopBucket() {
            // The landing's rank card shows "top N%" for the student's percentile.
            assertEquals("1", ChipotleULandingViewModel.Companion.rangeLabel(0.5));
            assertEquals("5", ChipotleULandingViewModel.Companion.rangeLabel(3.2));
            assertEquals("10", ChipotleULandingViewModel.Companion.rangeLabel(10.0));
            assertEquals("25", ChipotleULandingViewModel.Companion.rangeLabel(12.0));
            assertEquals("50", ChipotleULandingViewModel.Companion.rangeLabel(40.0));
            assertEquals("75", ChipotleULandingViewModel.Companion.rangeLabel(75.0));
            assertEquals("100", ChipotleULandingViewModel.Companion.rangeLabel(90.0));
        }

        private static RewardsExchangeOffers offer(String id, int points, String type, boolean favourite, String tag, String endDate) {
            return new RewardsExchangeOffers(null, endDate, null, "Offer " + id, "Offer " + id, null, points, type, null, id, tag,
                    null, favourite, null, null, null);
        }

        private static List<RewardsExchangeOffersWrapper> wrap(RewardsExchangeOffers... offers) {
            List<RewardsExchangeOffersWrapper> list = new ArrayList<>();
            for (RewardsExchangeOffers offer : offers) {
                list.add(new RewardsExchangeOffersWrapper(offer, false, () -> Unit.INSTANCE));
            }
            return list;
        }

        private static ExpiryInfo type(String type) {
            return new ExpiryInfo(type, type, null, null, null, false);
        }

        /** The state as the view model loads it: the offers in both lists, their first favourite, the types as chips. */
        private static RewardsExchangeState state(PointsResponse points, List<RewardsExchangeOffersWrapper> offers,
                List<ExpiryInfo> types, String selectedId, RewardsExchangeOffersWrapper override) {
            RewardsExchangeOffersWrapper favourite = offers.stream().filter(o -> o.getRewardsExchangeOffers().isFavorite())
                    .findFirst().orElse(null);
            return new RewardsExchangeState(new ComputedAppContext(PickupType.INSTANCE, PickupType.INSTANCE, false),
                    selectedId, false, false, false, points, offers, offers, types, false, favourite, false, null, true, true,
                    null, override, false, false, false, false);
        }

        private static List<String> ids(List<RewardsExchangeOffersWrapper> offers) {
            return offers.stream().map(o -> o.getRewardsExchangeOffers().getId()).collect(Collectors.toList());
        }

        private static List<Boolean> favourites(List<RewardsExchangeOffersWrapper> offers) {
            return offers.stream().map(o -> o.getRewardsExchangeOffers().isFavorite()).collect(Collectors.toList());
        }

        private static List<String> typeNames(List<ExpiryInfo> types) {
            return types.stream().map(ExpiryInfo::getType).collect(Collectors.toList());
        }
    }
}
