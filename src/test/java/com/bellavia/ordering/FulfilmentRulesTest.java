/*
 * Checks the app's pickup and delivery rules under Robolectric in two ways. Pure checks build
 * Restaurant objects from JSON with the app's own Moshi adapters, or construct
 * PickupWithTimelineState directly, and assert what the rule functions return. Screen checks boot
 * the app to its main activity, sign in through the Koin-provided TokenExchangeUseCase and
 * navigate with the main NavController. All screen checks share one backend, started once for the
 * class, whose store they seed, arm to refuse a call, and read back to prove what was or wasn't
 * sent or saved. Timing is driven by idle steps and polling through StartProgram rather than by
 * sleeps.
 */
package com.bellavia.ordering;

// Rules under pickup and delivery: a restaurant's address lines, directions, service label, opening hours and
// open-now check (RestaurantUtils), the pickup timeline's texts and banners, the delivery form's field checks, a
// refused delivery estimate (AddressViewModel) and a check-in before its time (ArrivalViewModel).

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.view.Choreographer;
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;
import backend.BackendStandIn;
import com.bellavia.ActionToDeliveryForm;
import com.bellavia.ActionToFindAChipotle;
import com.bellavia.AddressViewModel;
import com.bellavia.ArrivalViewModel;
import com.bellavia.ApiSuccess;
import com.bellavia.BottomSheetMode;
import com.bellavia.CachedStatusFetcherKt;
import com.bellavia.DeliveryAddressState;
import com.bellavia.DeliveryFormState;
import com.bellavia.DeliveryFormViewModel;
import com.bellavia.FulfilmentMode;
import com.bellavia.JsonAdapters;
import com.bellavia.OrderFormBinding;
import com.bellavia.OrderStatus2;
import com.bellavia.PepperState2;
import com.bellavia.PickupWithTimelineState;
import com.bellavia.RestaurantUtilsKt;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.data.network.model.restaurant.Restaurant;
import com.bellavia.data.network.model.restaurant.StoreHours;
import com.bellavia.ordering.enums.DeliveryFormActionType;
import com.bellavia.ordering.enums.FulfilmentType;
import com.bellavia.ordering.enums.ToolbarType;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.fragment.fac.delivery.DeliveryAddressFormFragment;
import com.bellavia.ordering.ui.fragment.orderstatus.OrderStatusFragment;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Robolectric lets the views, fragments, navigation and Choreographer run on the JVM. Tests here
 * share the static backend and the JVM-wide Compose dispatcher, so each hook below resets the
 * state a test touches.
 */
@RunWith(RobolectricTestRunner.class)
public class FulfilmentRulesTest {

    /**
     * signIn exchanges a token for this account, and the store lookups and the pickup order placed
     * below use the same address, so changing it here moves all of them together.
     */
    private static final String EMAIL = "guest.tester@example.com";

    /**
     * Started once in startBackend and stopped in stopBackend. Tests reach its store to place
     * orders, refuse the next call, and read back requests, arrivals and saved addresses.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        // The backend is started first, then the test key store is installed, once for the whole
        // class rather than per test.
        backend = BackendStandIn.start();
        TestKeyStore.install();
    }

    @AfterClass
    public static void stopBackend() {
        // Runs after every test in the class, so no test may use the backend once this has run.
        backend.stop();
    }

    /** Compose's main dispatcher is once per JVM: each test gets it on its own Choreographer (as FulfilmentTest). */
    @Before
    public void freshComposeDispatcher() throws ReflectiveOperationException {
        // The same context is returned for the whole JVM, so its dispatcher and frame clock keep
        // whatever choreographer they were given in an earlier test unless it is replaced here.
        CoroutineContext main = AndroidUiDispatcher.Companion.getMain();
        // The context's interceptor element is the AndroidUiDispatcher itself. The frame clock is
        // kept as a plain Object because it is only touched through reflection.
        AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) main.get(ContinuationInterceptor.Key);
        Object frameClock = main.get(MonotonicFrameClock.Key);
        // The dispatcher and its frame clock each hold a choreographer of their own, so both are
        // pointed at the one Choreographer.getInstance() gives in this test.
        setField(dispatcher, "choreographer", Choreographer.getInstance());
        setField(frameClock, "choreographer", Choreographer.getInstance());
        // Both scheduling flags are reset to false, so this test's dispatcher starts with nothing
        // marked as already scheduled.
        setField(dispatcher, "scheduledTrampolineDispatch", false);
        setField(dispatcher, "scheduledFrameDispatch", false);
    }

    @After
    public void stopContainer() {
        // Pure tests never start the app, so there is no container to stop, and this guard skips
        // the cleanup for them.
        if (GlobalContext.INSTANCE.getOrNull() != null) {
            // The cached status fetcher's lazy value lives at file level and outlives the
            // container. evictAll empties it so the next test's status screen doesn't start from
            // this test's entries.
            StartProgram.stopContainer();
            CachedStatusFetcherKt.getLazyValue().getValue().evictAll();
        }
    }

    // ---- RestaurantUtils: the restaurant card, the finder's rows and the checkout's pickup address ----

    @Test
    public void addressLinesFollowTheRestaurantsCountry() throws IOException {
        // Each restaurant gets its own number. address() below builds the JSON for one MAIN
        // address with both street lines.
        Restaurant us = restaurant(1, "'addresses':[" + address("1 Main St", "Suite 2", "Denver", "CO", "80202-1234", "US") + "]");
        assertEquals("a US restaurant shows its street line alone", "1 Main St", RestaurantUtilsKt.getDisplayAddress(us));
        // The zip 80202-1234 is cut at its dash to 80202, and the state follows the city after a
        // comma.
        assertEquals("city, state and the zip before its dash", "Denver, CO 80202", RestaurantUtilsKt.getFormattedCityLine(us));

        // Canada keeps the US layout: the street line alone, then city, province and the full
        // postal code with its inner space kept.
        Restaurant canada = restaurant(2, "'addresses':[" + address("290 Bremner Blvd", "Unit 5", "Toronto", "ON", "M5V 3L9", "CA") + "]");
        assertEquals("290 Bremner Blvd", RestaurantUtilsKt.getDisplayAddress(canada));
        assertEquals("Toronto, ON M5V 3L9", RestaurantUtilsKt.getFormattedCityLine(canada));

        Restaurant uk = restaurant(3, "'addresses':[" + address("10 High St", "Flat 3", "London", "Greater London", "SW1A 1AA", "GB") + "]");
        // trim() lets the joined lines carry spaces at either end, which this check doesn't pin
        // down.
        assertEquals("elsewhere both street lines show", "10 High St Flat 3", RestaurantUtilsKt.getDisplayAddress(uk).trim());
        // The administrative area Greater London is left out of the city line entirely.
        assertEquals("elsewhere the city line has no state", "London, SW1A 1AA", RestaurantUtilsKt.getFormattedCityLine(uk));

        // An empty addresses list gives empty strings for both lines, not null or an exception.
        Restaurant none = restaurant(4, "'addresses':[]");
        assertEquals("", RestaurantUtilsKt.getDisplayAddress(none));
        assertEquals("", RestaurantUtilsKt.getFormattedCityLine(none));
    }

    /**
     * The landmark comes first with a period, then the given word, the two cross streets joined by
     * " & ", and a period. For example, landmark "Next to the mall" with Main and 5th gives "Next
     * to the mall. near Main & 5th."
     */
    @Test
    public void directionsNameTheCrossStreetsOnlyWhenBothAreKnown() throws IOException {
        // The restaurant card passes the word "near" as the name before the streets.
        assertEquals("Next to the mall. near Main & 5th.", RestaurantUtilsKt.getDirections(restaurant(1,
                "'directions':{'landmark':'Next to the mall','crossStreet1':'Main','crossStreet2':'5th'}"), "near"));
        // Without a landmark only the streets part remains, with no leading space.
        assertEquals("near Main & 5th.", RestaurantUtilsKt.getDirections(restaurant(2,
                "'directions':{'crossStreet1':'Main','crossStreet2':'5th'}"), "near"));
        assertEquals("one cross street gives the landmark alone", "Next to the mall.", RestaurantUtilsKt.getDirections(
                restaurant(3, "'directions':{'landmark':'Next to the mall','crossStreet1':'Main'}"), "near"));
        // Only the second cross street and no landmark gives an empty string.
        assertEquals("", RestaurantUtilsKt.getDirections(restaurant(4, "'directions':{'crossStreet2':'5th'}"), "near"));
        // A restaurant with no directions object at all gives an empty string, not null.
        assertEquals("", RestaurantUtilsKt.getDirections(restaurant(5, "'addresses':[]"), "near"));
    }

    /**
     * The order shown is digital kitchen, then Chipotlane, then walk-up window, then curbside.
     * Each next restaurant drops the service that won before, so each check proves the higher
     * service wins over everything below it.
     */
    @Test
    public void serviceLabelTakesTheFirstServiceInPriorityOrder() throws IOException {
        // Curbside and walk-up are shared by the first three restaurants, so the only difference
        // between them is the service above.
        String all = "'curbsidePickupEnabled':true,'walkupWindowEnabled':true";
        assertEquals(R.string.digital_kitchen, labelOf(restaurant(1,
                "'experience':{'digitalKitchen':true," + all + "},'chipotlane':{'chipotlanePickupEnabled':true}")));
        assertEquals(R.string.chipotlane, labelOf(restaurant(2,
                "'experience':{" + all + "},'chipotlane':{'chipotlanePickupEnabled':true}")));
        assertEquals(R.string.walkup, labelOf(restaurant(3, "'experience':{" + all + "}")));
        assertEquals(R.string.curbside, labelOf(restaurant(4, "'experience':{'curbsidePickupEnabled':true}")));
        // Called directly rather than through labelOf, which would call getId on the null label.
        assertNull("inside pickup alone has no label",
                RestaurantUtilsKt.getServiceTypeLabel(restaurant(5, "'experience':{'pickupInsideEnabled':true}")));

        // Inside pickup counts among the several services (the pickup options' info), though it has no label.
        assertTrue(RestaurantUtilsKt.hasMultipleServiceTypes(restaurant(6,
                "'experience':{'pickupInsideEnabled':true,'walkupWindowEnabled':true}")));
        // Curbside alone is one service, so it doesn't count as several.
        assertFalse(RestaurantUtilsKt.hasMultipleServiceTypes(restaurant(7, "'experience':{'curbsidePickupEnabled':true}")));
    }

    @Test
    public void storeHoursNeedBothTimesAndSortMondayFirst() throws IOException {
        // The JSON order is Sunday, Wednesday, Monday. The index reads below rely on that order
        // until the sort.
        Restaurant restaurant = restaurant(1, "'realHours':["
                + "{'dayOfWeek':'Sunday','openDateTime':'2026-01-04T10:30:00','closeDateTime':'2026-01-04T21:00:00'},"
                + "{'dayOfWeek':'Wednesday','openDateTime':'2026-01-07T11:00:00'},"
                + "{'dayOfWeek':'Monday','openDateTime':'2026-01-05T11:00:00','closeDateTime':'2026-01-05T22:00:00'}]");
        // A mutable copy, so sort works whatever list type the parsed model holds, and the
        // restaurant's own list stays as parsed.
        List<StoreHours> hours = new ArrayList<>(restaurant.getRealHours());
        // Both times are zero-padded 12-hour times joined by a dash with no spaces, so 10:30 to
        // 21:00 becomes 10:30 AM-09:00 PM.
        assertEquals("10:30 AM-09:00 PM", RestaurantUtilsKt.formatStoreHours(hours.get(0)));
        assertEquals("a day without its closing time has no range", "", RestaurantUtilsKt.formatStoreHours(hours.get(1)));
        assertEquals("11:00 AM-10:00 PM", RestaurantUtilsKt.formatStoreHours(hours.get(2)));

        // The comparator starts the week on Monday, so Sunday sorts last rather than first.
        hours.sort(RestaurantUtilsKt.getStoreHoursByDay());
        assertEquals("Monday", hours.get(0).getDayOfWeek());
        assertEquals("Wednesday", hours.get(1).getDayOfWeek());
        assertEquals("Sunday", hours.get(2).getDayOfWeek());
    }

    @Test
    public void openNowReadsTheFirstDayWithBothTimes() throws IOException {
        // iso() writes local times with no offset and isOpenNow reads them in the default zone.
        // Setting the same zone on both sides makes an offset of one hour come back as one hour;
        // the finally block restores the device's zone for later tests.
        TimeZone deviceZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/Denver"));
        try {
            // Read once, so every window below is relative to the same instant. Each edge is at
            // least an hour from it, so the test's own run time can't carry now across an edge.
            long now = System.currentTimeMillis();
            long hour = 3_600_000L;
            // No time zone of its own: the hours are read in the device's zone.
            assertTrue("open from an hour ago to an hour from now", RestaurantUtilsKt.isOpenNow(restaurant(1,
                    "'realHours':[" + hours(now - hour, now + hour) + "]")));
            assertFalse("opens in an hour", RestaurantUtilsKt.isOpenNow(restaurant(2,
                    "'realHours':[" + hours(now + hour, now + 3 * hour) + "]")));
            assertFalse("closed an hour ago", RestaurantUtilsKt.isOpenNow(restaurant(3,
                    "'realHours':[" + hours(now - 3 * hour, now - hour) + "]")));
            // A day missing its closing time is passed over for the first complete one.
            assertTrue(RestaurantUtilsKt.isOpenNow(restaurant(4, "'realHours':[{'dayOfWeek':'Monday','openDateTime':'"
                    + iso(now + hour) + "'}," + hours(now - hour, now + hour) + "]")));
            // "11:00" has no date, so it can't be read as a date-time, and the result is false
            // rather than an exception.
            assertFalse("unreadable times", RestaurantUtilsKt.isOpenNow(restaurant(5,
                    "'realHours':[{'dayOfWeek':'Monday','openDateTime':'11:00','closeDateTime':'22:00'}]")));
            // A null restaurant gives false.
            assertFalse(RestaurantUtilsKt.isOpenNow(null));
        } finally {
            TimeZone.setDefault(deviceZone);
        }
    }

    // ---- The order status's pickup timeline (OrderStatusState, ArrivalViewModel) ----

    @Test
    public void pickupTimelineTextAndHeightFollowThePickupLocation() {
        // timeline() takes the location, the current status, the last status seen, whether the
        // order is late, and the bag count. Chipotlane picks its late text while received and
        // late, and its plain text when on time.
        PickupWithTimelineState chipotlane = timeline(FulfilmentMode.CHIPOTLANE_SELECTION, OrderStatus2.RECEIVED, OrderStatus2.RECEIVED, true, 1);
        assertEquals(R.string.chipotlane_received_late_state, chipotlane.statusText.getId());
        // Chipotlane has its own peek height, while walk-up and shelf share another.
        assertEquals(R.dimen.pickup_with_timeline_chipotlate, chipotlane.getPeekHeight());
        assertEquals(R.string.chipotlane_received_state,
                timeline(FulfilmentMode.CHIPOTLANE_SELECTION, OrderStatus2.RECEIVED, OrderStatus2.RECEIVED, false, 1).statusText.getId());

        PickupWithTimelineState payInStore = timeline(FulfilmentMode.PAY_IN_STORE_SELECTION, OrderStatus2.PREPARING, OrderStatus2.RECEIVED, true, 1);
        assertEquals("only the received step has a late text", R.string.pay_in_store_preparing_state, payInStore.statusText.getId());
        assertEquals(R.dimen.pickup_with_timeline_in_store_status_peek_height, payInStore.getPeekHeight());
        // Pay in store is the one location here whose animation is checked against
        // payatpickup_loop rather than pickup_loop.
        assertEquals(R.raw.payatpickup_loop, payInStore.statusAnimation.getAnimationRes());

        PickupWithTimelineState walkup = timeline(FulfilmentMode.WALKUP_WINDOW_SELECTION, OrderStatus2.RECEIVED, OrderStatus2.RECEIVED, true, 1);
        assertEquals(R.string.walkup_window_received_late_state, walkup.statusText.getId());
        assertEquals(R.dimen.pickup_with_timeline_status_peek_height, walkup.getPeekHeight());
        assertEquals(R.raw.pickup_loop, walkup.statusAnimation.getAnimationRes());

        // With READY_FOR_PICKUP current, the bottom shelf uses the ADA ready text even though the
        // last status seen is PREPARING.
        assertEquals("the bottom shelf's texts", R.string.pickup_ada_ready_state, timeline(FulfilmentMode.BOTTOM_SHELF_SELECTION,
                OrderStatus2.READY_FOR_PICKUP, OrderStatus2.PREPARING, false, 1).statusText.getId());
        PickupWithTimelineState shelf = timeline(FulfilmentMode.SHELF_SELECTION, OrderStatus2.RECEIVED, OrderStatus2.RECEIVED, true, 1);
        assertEquals("the shelf has no late text", R.string.pickup_received_state, shelf.statusText.getId());
        assertEquals(R.dimen.pickup_with_timeline_status_peek_height, shelf.getPeekHeight());

        // The sheet shows when expanded unless Pepper is off.
        assertEquals(0, shelf.bottomSheetVisibility);
        // Pepper disabled while expanded and Pepper enabled while collapsed give the same value,
        // which differs from the shelf value above with Pepper on and the sheet expanded.
        assertEquals(4, new PickupWithTimelineState(FulfilmentMode.SHELF_SELECTION, PepperState2.DISABLED, false,
                OrderStatus2.RECEIVED, OrderStatus2.RECEIVED, false, 1, BottomSheetMode.Expanded).bottomSheetVisibility);
        assertEquals(4, new PickupWithTimelineState(FulfilmentMode.SHELF_SELECTION, PepperState2.ENABLED, false,
                OrderStatus2.RECEIVED, OrderStatus2.RECEIVED, false, 1, BottomSheetMode.Collapsed).bottomSheetVisibility);
    }

    @Test
    public void pickupTimelineBannersAndReadiness() {
        // The late banner is for shelf orders and the walk-up banner for other locations, and each
        // shows only while late and not yet ready.
        PickupWithTimelineState lateOnShelf = timeline(FulfilmentMode.SHELF_SELECTION, OrderStatus2.PREPARING, OrderStatus2.RECEIVED, true, 2);
        assertTrue("a late shelf order shows the late banner", lateOnShelf.showLateBanner);
        assertFalse(lateOnShelf.showWalkupBanner);
        assertFalse(lateOnShelf.isReadyForPickup);
        // Not yet ready, so the timeline status stays off even with two bags.
        assertFalse(lateOnShelf.showTimelineStatus);

        PickupWithTimelineState lateAtWindow = timeline(FulfilmentMode.WALKUP_WINDOW_SELECTION, OrderStatus2.PREPARING, OrderStatus2.RECEIVED, true, 2);
        assertTrue("other locations show the walk-up banner", lateAtWindow.showWalkupBanner);
        assertFalse(lateAtWindow.showLateBanner);

        PickupWithTimelineState onTime = timeline(FulfilmentMode.SHELF_SELECTION, OrderStatus2.PREPARING, OrderStatus2.RECEIVED, false, 2);
        assertFalse(onTime.showLateBanner);
        assertFalse(onTime.showWalkupBanner);

        // Ready needs only one of the two statuses to be READY_FOR_PICKUP; here it is the current
        // one.
        PickupWithTimelineState ready = timeline(FulfilmentMode.SHELF_SELECTION, OrderStatus2.READY_FOR_PICKUP, OrderStatus2.PREPARING, true, 2);
        assertTrue(ready.isReadyForPickup);
        assertTrue("ready with bags shows the timeline status", ready.showTimelineStatus);
        assertFalse("no late banner once ready", ready.showLateBanner);
        assertFalse(ready.isReadyOnBottomShelf);

        // The current status is PREPARING but the last one seen is READY_FOR_PICKUP, which still
        // counts as ready. Zero bags keeps the timeline status off even then.
        PickupWithTimelineState readyNoBags = timeline(FulfilmentMode.BOTTOM_SHELF_SELECTION, OrderStatus2.PREPARING, OrderStatus2.READY_FOR_PICKUP, true, 0);
        assertTrue("a ready step already seen counts", readyNoBags.isReadyForPickup);
        assertFalse("no bags, no timeline status", readyNoBags.showTimelineStatus);
        assertFalse(readyNoBags.showLateBanner);
        // Only the bottom shelf sets isReadyOnBottomShelf; the ready shelf order above leaves it
        // false.
        assertTrue(readyNoBags.isReadyOnBottomShelf);
    }

    // ---- The delivery address form (the finder's delivery card opens it) ----

    @Test
    public void deliveryFormFlagsEveryInvalidFieldAndSavesNothing() throws Exception {
        // Order matters: startToMain brings the app to its main screen, signIn takes its use case
        // from Koin, and openForm needs the main NavController.
        FragmentActivity main = startToMain();
        signIn();
        // The place fills the street, city, state and zip. The zip and phone are then overwritten
        // with short values, and name and nickname are left blank.
        DeliveryAddressFormFragment form = openForm(main, address("1 Dock St", "San Francisco", "CA", "94107", "US"));
        OrderFormBinding binding = form.getBinding();
        DeliveryFormViewModel viewModel = form.getViewModel();
        binding.zipEditText.setText("941");
        binding.phoneEditText.setText("555");
        // Idle steps let the typed text reach the form's state before save reads it.
        idle(5);
        assertTrue(binding.saveButton.performClick());
        // Validation and any navigation run on later steps, so the state is read only after these.
        idle(20);

        DeliveryFormState state = viewModel.getStateHolder().getValue();
        assertFalse("the street came with the place", state.getShowAddressError());
        assertFalse("the city came with the place", state.getCityError());
        // The postal code error is compared with the message that the validation state's fac part
        // holds, since that is what the form sets, not a resource id.
        assertEquals("a zip typed short", state.getValidationState().getFac().getCodeInvalidError(), state.getPostalCodeError());
        assertEquals(R.string.phone_invalid, idOf(state.getPhoneNumberError()));
        assertEquals(R.string.name_required_error, idOf(state.getCustomerNameError()));
        assertEquals(R.string.nick_name_required, idOf(state.getNickNameError()));
        // The destination check shows save didn't leave the form, and the store lookup shows no
        // address reached the backend.
        assertEquals("the form stays open", R.id.deliveryAddressFormFragment, mainNav(main).getCurrentDestination().getId());
        assertNull("nothing is saved", backend.store().deliveryAddress(EMAIL, "1 Dock St"));

        // A zip left blank gets the required message, not the invalid one.
        binding.zipEditText.setText("");
        idle(5);
        assertTrue(binding.saveButton.performClick());
        idle(20);
        state = viewModel.getStateHolder().getValue();
        assertEquals(state.getValidationState().getFac().getCodeRequiredError(), state.getPostalCodeError());
        assertNotEquals(state.getValidationState().getFac().getCodeInvalidError(), state.getPostalCodeError());
    }

    @Test
    public void deliveryFormPostalCodeFollowsTheAddressesCountry() throws Exception {
        FragmentActivity main = startToMain();
        signIn();
        // The US form is reused for both zips. Canada needs a new form, because the country comes
        // from the place the form was opened with.
        DeliveryAddressFormFragment usForm = openForm(main, address("1 Dock St", "San Francisco", "CA", "94107", "US"));
        assertTrue("a US zip", zipAccepted(usForm, "94107"));
        assertFalse("a Canadian postal code in the US", zipAccepted(usForm, "M5V 3L9"));

        // popBackStack returns to the finder, so openForm sees findRestaurantFragment and goes
        // straight to a new form.
        mainNav(main).popBackStack();
        idle(10);
        DeliveryAddressFormFragment caForm = openForm(main, address("290 Bremner Blvd", "Toronto", "ON", "M5V 3L9", "CA"));
        assertTrue("a Canadian postal code", zipAccepted(caForm, "M5V 3L9"));
        assertTrue("with no space", zipAccepted(caForm, "M5V3L9"));
        assertFalse("a US zip in Canada", zipAccepted(caForm, "94107"));
        assertFalse("letters Canada's codes don't use", zipAccepted(caForm, "D5V 3L9"));
        assertFalse("blank", zipAccepted(caForm, ""));
    }

    @Test
    public void savedAddressNoRestaurantDeliversToGetsTheNotDeliveringCard() throws Exception {
        FragmentActivity main = startToMain();
        signIn();
        // Opens the finder in delivery mode, and 40 idle steps let its lists load.
        mainNav(main).navigate(new ActionToFindAChipotle(FulfilmentType.DELIVERY, "", false));
        idle(40);
        // Switches without animation to page 1, which the next check relies on being the delivery
        // tab with saved addresses.
        findPager(main.getWindow().getDecorView()).setCurrentItem(1, false);
        // This test doesn't add 185 Berry St, so the account must already have it among its saved
        // addresses in the backend's store.
        assertTrue("the delivery tab lists the saved address", StartProgram.showsText(main, "185 Berry St", 100));
        // Armed before the click, so the estimate POST the click sends is the one answered with
        // 422 and DELIVERY_UNAVAILABLE.
        backend.store().refuseNext("POST", "order/v3/delivery/estimate", 422, "DELIVERY_UNAVAILABLE",
                "No restaurant delivers to this address");
        // Climbs from the street's TextView to its delivery_details ancestor, the view that takes
        // the click. The street must sit inside such a view for the loop to end.
        View row = findText(main.getWindow().getDecorView(), "185 Berry St");
        while (row.getId() != R.id.delivery_details) {
            row = (View) row.getParent();
        }
        assertTrue(row.performClick());
        // Waits on the backend's request log, whose entries read "METHOD path -> status", rather
        // than on the UI.
        assertTrue("the estimate is refused", StartProgram.until(() -> backend.store().requests().stream()
                .anyMatch(r -> r.startsWith("POST /order/v3/delivery/estimate -> 422")), 100));
        // The fragment's own AddressViewModel is read by reflection from its
        // addressViewModel$delegate field, a kotlin.Lazy. The test therefore checks the same state
        // the card is drawn from.
        AddressViewModel finder = (AddressViewModel) ((kotlin.Lazy<?>) field(mainHost(main).getChildFragmentManager()
                .getPrimaryNavigationFragment(), "addressViewModel$delegate")).getValue();
        // The card's address can't be ordered to now (the card has no place that shows the message: its state says it).
        assertTrue("the card says delivery isn't there now", StartProgram.until(() -> {
            DeliveryAddressState card = finder.getState().getValue().getPeekSavedDeliveryAddressState();
            // The null check comes first, and comparing through Integer.valueOf keeps the check on
            // boxed values.
            return card.getErrorMessage() != null
                    && Integer.valueOf(R.string.sorry_not_delivering_at_this_time).equals(card.getErrorMessage().getId());
        }, 100));
        // Read again after the wait, so the checks use the state that carried the message.
        DeliveryAddressState card = finder.getState().getValue().getPeekSavedDeliveryAddressState();
        assertFalse("its order button is off", card.isEnabled());
        assertEquals("185 Berry St", card.getAddress().getStreetAddress1());
    }

    // ---- Arrival: the order status's check-in ----

    @Test
    public void checkInBeforeTheQuarterHourBeforePickupIsTooEarly() throws Exception {
        FragmentActivity main = startToMain();
        signIn();
        // Half an hour from now: outside check-in's quarter of an hour (FulfilmentTest checks in at ten minutes).
        String orderId = backend.store().placePickupOrder(EMAIL, 1021, Collections.singletonList("CMP-BOWL"), 30);
        // Arguments for the order status destination. With navigateToVehicleInfo true, the screen
        // tries the check-in itself, so staying on this screen later shows the check-in was turned
        // down.
        Bundle status = new Bundle();
        status.putString("orderId", orderId);
        status.putBoolean("navigateToVehicleInfo", true);
        status.putSerializable("toolbarType", ToolbarType.TRANSPARENT_CLOSE);
        status.putString("fromAction", "");
        mainNav(main).navigate(R.id.orderStatusFragment, status);
        // The screen's automatic check-in, once the order and its restaurant have loaded: the snackbar shows
        // for a few seconds, so look for it at each step from the navigation on.
        assertTrue("the too-early message shows", StartProgram.showsText(main, "It is too early to let us know you have arrived.", 150));
        idle(20);
        // Staying on the status screen and an empty arrivals list together show the refusal
        // stopped both the arrival form and any arrival reaching the backend.
        assertEquals("no arrival form", R.id.orderStatusFragment, mainNav(main).getCurrentDestination().getId());
        assertTrue(backend.store().arrivals().isEmpty());
    }

    // ---- helpers ----

    private static boolean zipAccepted(DeliveryAddressFormFragment form, String zip) throws InterruptedException {
        form.getBinding().zipEditText.setText(zip);
        idle(2);
        assertTrue(form.getBinding().saveButton.performClick());
        idle(10);
        DeliveryFormState state = form.getViewModel().getStateHolder().getValue();
        assertEquals("the zip typed reaches the form's state", zip, state.getZip());
        return state.getPostalCodeError() == null;
    }

    private static DeliveryAddressFormFragment openForm(FragmentActivity main, Address place) throws InterruptedException {
        // Goes to the finder only when not already there, so after popBackStack the form opens
        // straight away without another 40 steps.
        if (mainNav(main).getCurrentDestination().getId() != R.id.findRestaurantFragment) {
            mainNav(main).navigate(new ActionToFindAChipotle(FulfilmentType.DELIVERY, "", false));
            idle(40);
        }
        // As the finder's delivery card opens the form for a searched place (DeliveryCardBinding).
        mainNav(main).navigate(new ActionToDeliveryForm(DeliveryFormActionType.NOT_EDIT, place, null, ""));
        // Waits until the primary navigation fragment is the form and its view exists, since
        // callers use getBinding right after.
        assertTrue("the delivery address form", StartProgram.until(
                () -> mainHost(main).getChildFragmentManager().getPrimaryNavigationFragment() instanceof DeliveryAddressFormFragment
                        && ((DeliveryAddressFormFragment) mainHost(main).getChildFragmentManager().getPrimaryNavigationFragment()).getView() != null, 100));
        idle(10);
        return (DeliveryAddressFormFragment) mainHost(main).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * The street must contain a space. The house number is what comes before the first space and
     * the street name what follows, so "290 Bremner Blvd" gives 290 and "Bremner Blvd"; with no
     * space, indexOf returns -1 and substring throws.
     */
    private static Address address(String street, String city, String state, String zip, String country) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, street);
        // A geocoded place names its house number and street apart (the form's street line is made of them).
        address.setSubThoroughfare(street.substring(0, street.indexOf(' ')));
        address.setThoroughfare(street.substring(street.indexOf(' ') + 1));
        address.setLocality(city);
        address.setAdminArea(state);
        address.setPostalCode(zip);
        address.setCountryCode(country);
        // The coordinates follow the country code: CA gets one pair, and any other code gets the
        // other.
        address.setLatitude(country.equals("CA") ? 43.6426 : 37.7790);
        address.setLongitude(country.equals("CA") ? -79.3871 : -122.3890);
        return address;
    }

    /**
     * Asserts the holder first, so a missing error fails as an assertion rather than as a
     * NullPointerException from getId.
     */
    private static Object idOf(StringResourceHolder holder) {
        assertNotNull(holder);
        return holder.getId();
    }

    /**
     * Only for restaurants that have a label; a null label would throw on getId.
     */
    private static Object labelOf(Restaurant restaurant) {
        return RestaurantUtilsKt.getServiceTypeLabel(restaurant).getId();
    }

    private static PickupWithTimelineState timeline(FulfilmentMode location, OrderStatus2 current, OrderStatus2 lastSeen,
            boolean late, int bags) {
        // Pepper is always on, the flag after it is false and the sheet is expanded, so tests vary
        // only location, statuses, lateness and bags.
        return new PickupWithTimelineState(location, PepperState2.ENABLED, false, current, lastSeen, late, bags,
                BottomSheetMode.Expanded);
    }

    /** A restaurant as the app reads the backend's JSON (its Moshi; single quotes for double). */
    private static Restaurant restaurant(int number, String fields) throws IOException {
        // The number and openDate are the same in every restaurant built here. fields is spliced
        // in after a comma, so it must be one or more complete key-value pairs.
        String json = "{'restaurantNumber':" + number + ",'openDate':'2020-01-15T10:30'," + fields + "}";
        // Single quotes become double quotes just before parsing, so no value passed here can hold
        // an apostrophe.
        return JsonAdapters.createMoshi().adapter(Restaurant.class).fromJson(json.replace('\'', '"'));
    }

    private static String address(String line1, String line2, String locality, String area, String postalCode, String country) {
        // Values are inserted without escaping, so none may contain a quote.
        return "{'addressType':'MAIN','addressLine1':'" + line1 + "','addressLine2':'" + line2 + "','locality':'" + locality
                + "','administrativeArea':'" + area + "','postalCode':'" + postalCode + "','countryCode':'" + country + "'}";
    }

    private static String hours(long open, long close) {
        return "{'dayOfWeek':'Monday','openDateTime':'" + iso(open) + "','closeDateTime':'" + iso(close) + "'}";
    }

    private static String iso(long millis) {
        // Neither the pattern nor the formatter names a zone, so the default zone's local time is
        // written with no offset.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date(millis));
    }

    private static void signIn() throws InterruptedException {
        // runBlocking calls the suspend invoke from Java, passing the continuation c as its last
        // argument, and returns what it returns.
        Object signedIn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams(EMAIL, "order-4-me"), c));
        // Any result other than ApiSuccess fails with that result in the message.
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
    }

    private static NavHostFragment mainHost(FragmentActivity main) {
        return (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment);
    }

    private static NavController mainNav(FragmentActivity main) {
        return mainHost(main).getNavController();
    }

    /**
     * Depth-first search that returns the first ViewPager2 in child order, or null if there is
     * none.
     */
    private static ViewPager2 findPager(View view) {
        if (view instanceof ViewPager2) {
            return (ViewPager2) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager2 found = findPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        // contentEquals compares against whatever CharSequence getText returns, without turning it
        // into a String first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField searches only the object's own class, so the field must be declared
        // there and not in a superclass; the same holds in setField.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    /**
     * Each step is one StartProgram.idleStep, so the counts in the tests are numbers of steps, not
     * times.
     */
    private static void idle(int steps) throws InterruptedException {
        for (int step = 0; step < steps; step++) {
            StartProgram.idleStep();
        }
    }

    private static FragmentActivity startToMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        // Starts from the launcher intent and follows each activity the app starts until the main
        // one is up, for at most 600 steps.
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        for (long step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            // Each started intent is handed over once, and follow moves the controller to it, so
            // the loop always checks the newest activity.
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        // Fails here if 600 steps weren't enough to reach the main screen.
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // Extra steps let the main screen settle before the tests navigate from it.
        idle(20);
        return (FragmentActivity) current.get();
    }
}
