package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import androidx.arch.core.internal.SafeIterableMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleRegistry;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.AddPceItem;
import com.bellavia.AnnouncementOffer;
import com.bellavia.AnnouncementsSyncer;
import com.bellavia.ApiSuccess;
import com.bellavia.CacheEntry2;
import com.bellavia.CommerceOffer;
import com.bellavia.FulfilmentRepository;
import com.bellavia.FulfilmentRepositoryCallsKt;
import com.bellavia.HomeListItem;
import com.bellavia.HomeOfferItem;
import com.bellavia.HomeUiCardState;
import com.bellavia.HomeViewModel;
import com.bellavia.LocationTracker;
import com.bellavia.OfferCard2;
import com.bellavia.RecentOrder;
import com.bellavia.RestaurantRepository;
import com.bellavia.RewardsCardFactory;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.UnknownOffer;
import com.bellavia.data.database.ChipotleDatabase;
import com.bellavia.data.network.model.restaurant.Restaurant;
import com.bellavia.ordering.ui.fragment.home.HomeFragment;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The home feed's cards: the feed's recent-order entry filled with the latest order or dropped
// (RewardsCardFactory's OrderKey, HomeViewModel.resolveCards), each entry type's card
// (RewardsCardFactory.buildOfferCards: add item, preconfigured meal, announcement, unknown type),
// the too-far rule (FulfilmentViewModel2.onLocationUpdated), refresh's state flags
// (HomeViewModel.refresh, HomeCollector) and a refused feed fetch (ContentRepository).
@RunWith(RobolectricTestRunner.class)
public class HomeCardsRulesTest {

    private static final String EMAIL = "guest.tester@example.com";

    /**
     * Shared by every test in the class: started once before them and stopped once after them.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
        // The seeded feed holds the group order and campus cards; then the recent order, an add-item
        // card and a type the app does not know.
        backend.store().addSurfaceContent("Home#Offers", "commerceRecent", "Order it again", "Your usual",
                "One tap to reorder.", "home-recent");
        backend.store().addSurfaceContent("Home#Offers", "commerceAddItem", "Add a bowl", "Made your way",
                "Your bowl, ready when you are.", "home-add-bowl", "CMP-BOWL");
        backend.store().addSurfaceContent("Home#Offers", "spotlightVideo", "Watch this", null, null, "home-video");
        // The add-PCE test expects PCM-KETO to be found once restaurant 1021 is picked.
        backend.store().addPreconfiguredMeal("PCM-KETO", "Keto Salad Bowl", "Lifestyle", "CMP-BOWL", 11.5, "420");
        TestKeyStore.install();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void installProviders() throws Exception {
        // Providers are installed before each test, which is why startToMain here does not install
        // them itself.
        StartProgram.installProviders(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopContainer() {
        StartProgram.stopContainer();
    }

    @Test
    public void recentOrderEntryIsDroppedWhenThereIsNoOrderAndTheOtherCardsStay() throws Exception {
        // An account that has placed no order.
        backend.store().addAccount("no.orders@example.com", "order-4-me", "Robin", "Lee", 0);
        // An account with no orders, so the recent-order entry has nothing to fill it.
        signIn("no.orders@example.com");
        pickRestaurant(1021);
        HomeViewModel home = KoinJavaComponent.get(HomeViewModel.class);
        home.refresh(true);
        List<String> titles = loadedTitles(home);
        // "Order together" and the campus card come from the backend's own seeded feed, and the
        // placeholder title stands for the unknown type.
        assertTrue("the feed's other cards: " + titles, titles.containsAll(
                Arrays.asList("Order together", "Students, this one's for you", "Add a bowl", "TODO type: spotlightVideo")));
        // Neither the entry's own title nor a filled card's title may appear, so the entry is
        // removed rather than shown unfilled.
        assertFalse("no recent order card: " + titles, titles.contains("Order it again"));
        assertFalse(titles.contains("Recent order"));
    }

    @Test
    public void recentOrderEntryShowsTheLatestOrderInItsPlace() throws Exception {
        signIn(EMAIL);
        // The order is placed before the feed loads, so it exists when the recent-order entry is
        // resolved.
        backend.store().placePickupOrder(EMAIL, 1021, Arrays.asList("CMP-BOWL", "SD-CHIPS"), 20);
        pickRestaurant(1021);
        HomeViewModel home = KoinJavaComponent.get(HomeViewModel.class);
        home.refresh(true);
        List<String> titles = loadedTitles(home);
        // The order takes the entry's place: after the campus card, before the add-item card.
        int recent = titles.indexOf("Recent order");
        // recent > 0 checks both that the card is present and that a card comes before it, which
        // the next assertion reads.
        assertTrue("the recent order card: " + titles, recent > 0);
        assertEquals("Students, this one's for you", titles.get(recent - 1));
        assertEquals("Add a bowl", titles.get(recent + 1));
        // Cards and titles share indexes, so the card at the title's index is the RecentOrder; it
        // keeps the feed entry it replaced as its home offer.
        RecentOrder card = (RecentOrder) cards(home).get(recent);
        assertEquals("the entry it fills", "Order it again", card.getHomeOffer().getHomeCardData().getTitle());
        assertNotNull("the order's meal", card.getReOrderCardState().getSubtitle());
    }

    @Test
    public void addItemAndPreconfiguredMealCardsNeedTheirItemOnThePickedRestaurantsMenu() throws Exception {
        RewardsCardFactory factory = KoinJavaComponent.get(RewardsCardFactory.class);
        // Each kind appears once with an id the seeded backend knows and once with one it does
        // not.
        List<CacheEntry2> entries = Arrays.asList(entry("commerceAddItem", "CMP-BOWL"),
                entry("commerceAddItem", "NO-SUCH-ITEM"), entry("commerceAddPCE", "PCM-KETO"),
                entry("commerceAddPCE", "PCM-NONE"));
        // No restaurant picked: neither kind has a menu to look in.
        assertEquals(0, build(factory, entries).size());

        // After 1021 is picked, only the known ids come back, in input order, as one CommerceOffer
        // and one AddPceItem.
        pickRestaurant(1021);
        List<?> built = build(factory, entries);
        assertEquals(Arrays.asList(CommerceOffer.class, AddPceItem.class),
                built.stream().map(Object::getClass).collect(Collectors.toList()));
        assertEquals("CMP-BOWL", ((CommerceOffer) built.get(0)).getItemId());
        assertEquals("PCM-KETO", ((AddPceItem) built.get(1)).itemId);
        // The title comes from the entry helper, which names every entry "Card" followed by its
        // type.
        assertEquals("Card commerceAddPCE", ((OfferCard2) built.get(1)).getHomeCardData().getTitle());
    }

    @Test
    public void announcementCardIsTheAskedAnnouncementAndUnknownTypesGetAPlaceholder() throws Exception {
        // Two stored home screen announcements: one with an id, one without.
        SupportSQLiteDatabase db = KoinJavaComponent.<ChipotleDatabase>get(ChipotleDatabase.class).getOpenHelper()
                .getWritableDatabase();
        // Rows are written with raw SQL on the writable database; both use country en-US, and only
        // the first has an id.
        String insert = "INSERT INTO home_screen_announcement (country, cardTitle, bottomSheetTitle, bottomSheetSubtitle, id)"
                + " VALUES (?, ?, ?, ?, ?)";
        db.execSQL(insert, new Object[] {"en-US", "Double points week", "Double points", "All week", "promo-9"});
        db.execSQL(insert, new Object[] {"en-US", "Order ahead, skip the line", "Order ahead", "Skip the line", null});
        RewardsCardFactory factory = KoinJavaComponent.get(RewardsCardFactory.class);
        // An entry without a reference gets the announcement without an id; one naming an id gets
        // that announcement, or none when no announcement has it.
        List<?> built = build(factory, Arrays.asList(entry("announcement", "promo-9"), entry("announcement", null),
                entry("announcement", "promo-0"), entry("holidayBanner", null)));
        // Four entries give three cards: promo-0 matches no stored announcement and yields no
        // card, while holidayBanner gets the placeholder for an unknown type.
        assertEquals(Arrays.asList(AnnouncementOffer.class, AnnouncementOffer.class, UnknownOffer.class),
                built.stream().map(Object::getClass).collect(Collectors.toList()));
        assertEquals("Double points week", ((OfferCard2) built.get(0)).getHomeCardData().getTitle());
        assertEquals("Order ahead, skip the line", ((OfferCard2) built.get(1)).getHomeCardData().getTitle());
        assertEquals("TODO type: holidayBanner", ((OfferCard2) built.get(2)).getHomeCardData().getTitle());
    }

    @Test
    public void anAnnouncementWhoseContentChangedIsRefreshedInItsStoredEntry() throws Exception {
        // Clears the backend's site content so the sync sees only this one announcement.
        backend.store().clearSiteContent();
        backend.store().addAnnouncement("US", "master", "Order ahead, skip the line", "Pick up on the shelf.",
                "Start an order", "order");
        AnnouncementsSyncer syncer = KoinJavaComponent.get(AnnouncementsSyncer.class);
        // The first sync stores the announcement; execute takes Unit as its input.
        await((s, c) -> syncer.execute(kotlin.Unit.INSTANCE, c));
        // The server changes the announcement's body: the next sync refreshes the stored entry.
        backend.store().clearSiteContent();
        backend.store().addAnnouncement("US", "master", "Order ahead, skip the line", "Now with curbside pickup.",
                "Start an order", "order");
        // The second sync sees the same title with a new body.
        await((s, c) -> syncer.execute(kotlin.Unit.INSTANCE, c));
        SupportSQLiteDatabase db = KoinJavaComponent.<ChipotleDatabase>get(ChipotleDatabase.class).getOpenHelper()
                .getWritableDatabase();
        // A single row for the title shows that the entry was updated in place rather than added
        // again, and a markForRemoval of 0 shows that it was kept.
        try (Cursor rows = db.query("SELECT body, markForRemoval FROM announcement_v2 WHERE title = ?",
                new Object[] {"Order ahead, skip the line"})) {
            assertEquals("one stored entry", 1, rows.getCount());
            assertTrue(rows.moveToFirst());
            assertTrue("the new body: " + rows.getString(0), rows.getString(0).contains("Now with curbside pickup."));
            assertEquals("not marked for removal", 0, rows.getInt(1));
        }
    }

    @Test
    public void refreshWithFetchClearsTheCardsUntilTheFeedLoadsAndWithoutKeepsThem() throws Exception {
        HomeViewModel home = KoinJavaComponent.get(HomeViewModel.class);
        // Before any load the state holds no cards, isLoading is true and forceRefresh is false,
        // compared with assertEquals against a newly built state.
        assertEquals("before any load", new HomeUiCardState(new ArrayList<>(), true, false), home.getUiState().getValue());
        home.refresh(true);
        // Checked straight after refresh(true), before any main-loop step runs: the cards are
        // cleared and both flags are set.
        assertEquals("cleared, loading, forced", new HomeUiCardState(new ArrayList<>(), true, true), home.getUiState().getValue());
        List<String> first = loadedTitles(home);
        assertTrue(first.contains("Order together"));

        // Again with a fetch: the shown cards go until the feed is back.
        home.refresh(true);
        assertEquals(new HomeUiCardState(new ArrayList<>(), true, true), home.getUiState().getValue());
        assertEquals(first, loadedTitles(home));

        // Without a fetch the shown cards stay while the loaders run again.
        Object shown = home.getUiState().getValue();
        // refresh(false) leaves the state equal to the one shown, and once the loaders finish the
        // titles match the first load.
        home.refresh(false);
        assertEquals(shown, home.getUiState().getValue());
        assertEquals(first, loadedTitles(home));
    }

    @Test
    public void refusedFeedFetchLeavesTheFeedWithoutItsOfferCards() throws Exception {
        HomeViewModel home = KoinJavaComponent.get(HomeViewModel.class);
        home.refresh(true);
        assertTrue(loadedTitles(home).contains("Order together"));
        // The backend refuses the next POST matching the edge interact path with a 400, so the
        // second refresh's feed fetch fails.
        backend.store().refuseNext("POST", BackendStandIn.EDGE_INTERACT_PATH + ".*", 400, "EDGE-0400", "Bad request");
        home.refresh(true);
        List<String> titles = loadedTitles(home);
        // Both backend feed cards disappear, so a failed fetch does not fall back to the earlier
        // feed's cards.
        assertFalse("the remote offers are gone: " + titles, titles.contains("Order together"));
        assertFalse(titles.contains("Add a bowl"));
    }

    @Test
    public void tooFarNeedsMoreThanTenMilesWithLocationServicesOn() throws Exception {
        HomeFragment home = homeWithPickupRestaurant(startToMain());
        List<Object> prompts = new ArrayList<>();
        // Each reset signal emission is recorded, so the list's size counts the prompts raised.
        home.getViewModel().getResetSignal().observeForever(prompts::add);
        LocationTracker.Callback callback = tracker(home).getCallback();
        // Restaurant 1021 stands at 37.7936 N; 0.14 degrees north is about 9.7 miles, 0.15 about 10.4.
        callback.setSettingsSatisfied(true);
        callback.onLocationChanged(fixNorthOf1021(0.14));
        StartProgram.idleStep();
        assertEquals("within ten miles", 0, prompts.size());
        // With settings reported unsatisfied, even the farther position raises nothing.
        callback.setSettingsSatisfied(false);
        callback.onLocationChanged(fixNorthOf1021(0.15));
        StartProgram.idleStep();
        assertEquals("location services off", 0, prompts.size());
        callback.setSettingsSatisfied(true);
        // Only the same far position with settings on raises a prompt, so both conditions are
        // needed.
        callback.onLocationChanged(fixNorthOf1021(0.15));
        StartProgram.idleStep();
        assertEquals("over ten miles", 1, prompts.size());
    }

    /**
     * Changes only the latitude from restaurant 1021's position and keeps longitude -122.3958, so
     * the distance grows by about 69 miles per degree.
     */
    private static Location fixNorthOf1021(double degrees) {
        Location fix = new Location("fused");
        fix.setLatitude(37.7936 + degrees);
        fix.setLongitude(-122.3958);
        return fix;
    }

    private static CacheEntry2 entry(String type, String referenceId) {
        // Every entry is titled "Card" plus its type and gets the id "home-" plus its type, with
        // the given reference id; its other fields are null.
        return new CacheEntry2(type, "Card " + type, null, null, null, null, "home-" + type, referenceId);
    }

    private static List<?> build(RewardsCardFactory factory, List<CacheEntry2> entries) throws InterruptedException {
        // buildOfferCards is a suspend function, so it runs through await and its result is cast
        // back to a list.
        return (List<?>) await((scope, c) -> factory.buildOfferCards(entries, c));
    }

    private static List<?> cards(HomeViewModel home) {
        return ((HomeUiCardState) home.getUiState().getValue()).getHomeCards();
    }

    /** The shown cards' titles: an offer card's own, a recent order's card title. */
    private static List<String> titles(HomeViewModel home) {
        List<String> titles = new ArrayList<>();
        // Every card is expected to be a RecentOrder or a HomeOfferItem; any other kind makes the
        // cast throw.
        for (Object item : cards(home)) {
            titles.add(item instanceof RecentOrder ? ((RecentOrder) item).getReOrderCardState().getTitle()
                    : ((HomeOfferItem) item).getHomeOffer().getHomeCardData().getTitle());
        }
        return titles;
    }

    /** The titles once the home has loaded a feed (not loading, not forced). */
    private static List<String> loadedTitles(HomeViewModel home) throws InterruptedException {
        // Polls through StartProgram.until with a limit of 200 for a finished, unforced load, then
        // idles ten more steps so work that follows the flag change can settle.
        assertTrue("the feed loads", StartProgram.until(() -> {
            HomeUiCardState state = (HomeUiCardState) home.getUiState().getValue();
            return !state.isLoading() && !state.getForceRefresh();
        }, 200));
        for (int step = 0; step < 10; step++) {
            StartProgram.idleStep();
        }
        return titles(home);
    }

    private static void signIn(String email) throws InterruptedException {
        // Anything other than ApiSuccess fails the test, with the result shown in the message.
        Object signedIn = await((scope, c) -> KoinJavaComponent.<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams(email, "order-4-me"), c));
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
    }

    private static void pickRestaurant(int restaurantNumber) throws InterruptedException {
        Restaurant restaurant = (Restaurant) ((ApiSuccess<?>) await((scope, c) -> KoinJavaComponent
                .<RestaurantRepository>get(RestaurantRepository.class).getRestaurant(restaurantNumber, c))).getData();
        // Saves the restaurant as the fulfilment with no delivery address.
        await((scope, c) -> FulfilmentRepositoryCallsKt.saveFulfilment(
                KoinJavaComponent.get(FulfilmentRepository.class), restaurant, null, c));
    }

    /** The home tab after the customer picked the backend's restaurant 1021 for pickup. */
    private static HomeFragment homeWithPickupRestaurant(FragmentActivity main) throws Exception {
        pickRestaurant(1021);
        // The HomeFragment sits two nav hosts deep, under the top-level home's own nav host.
        Fragment topLevelHome = ((NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment)).getChildFragmentManager().getPrimaryNavigationFragment();
        HomeFragment home = (HomeFragment) ((NavHostFragment) topLevelHome.getChildFragmentManager()
                .findFragmentById(R.id.top_level_home_nav_host_fragment)).getChildFragmentManager()
                .getPrimaryNavigationFragment();
        // Waits through StartProgram.until, with a limit of 100, for the view model to show the
        // saved fulfilment.
        assertTrue("the home holds the picked restaurant", StartProgram.until(
                () -> home.getViewModel().getUiState().getValue().getFulfilment() != null, 100));
        return home;
    }

    /** The home's own location tracker (its view lifecycle's observer), as HomeActionsTest finds it. */
    @SuppressWarnings("unchecked")
    private static LocationTracker tracker(HomeFragment home) throws ReflectiveOperationException {
        // Returns the first LocationTracker registered on the view lifecycle's private
        // observerMap; if there is none, the AssertionError fails the test.
        Field observers = LifecycleRegistry.class.getDeclaredField("observerMap");
        observers.setAccessible(true);
        Iterator<Map.Entry<Object, Object>> entries = ((SafeIterableMap<Object, Object>) observers
                .get(home.getViewLifecycleOwner().getLifecycle())).iterator();
        while (entries.hasNext()) {
            Object observer = entries.next().getKey();
            if (observer instanceof LocationTracker) {
                return (LocationTracker) observer;
            }
        }
        throw new AssertionError("the home follows the device's location");
    }

    private static Object await(Function2<CoroutineScope, Continuation<? super Object>, Object> call)
            throws InterruptedException {
        // Blocks the test thread until the suspending call completes, passing it the continuation
        // c.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    private static FragmentActivity startToMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Launches from the launcher intent and, for at most 600 steps, follows each newly started
        // activity until the main activity is current.
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        for (long step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        return (FragmentActivity) current.get();
    }
}
