package com.bellavia.ordering;

// Rules under the delivery address: a searched place's parts and a saved address's lines (AddressUtil), the
// delivery form's refused save, its apartment line and its remove (DeliveryFormViewModel), the order clearing that
// drops the chosen saved address (DeliveryAddressSelector, as checkout runs it), and the one-time address read back
// from the database (OnetimeAddressQuery through DeliveryAddressLoader) ahead of the saved ones.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.os.Looper;
import android.view.Choreographer;
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.ActionToDeliveryForm;
import com.bellavia.ActionToFindAChipotle;
import com.bellavia.ApiSuccess;
import com.bellavia.AddressViewModel;
import com.bellavia.CachedStatusFetcherKt;
import com.bellavia.FulfilmentRepository;
import com.bellavia.FulfilmentRepositoryCallsKt;
import com.bellavia.JsonAdapters;
import com.bellavia.data.model.Fulfilment;
import com.bellavia.data.network.model.restaurant.Restaurant;
import com.bellavia.DeliveryAddressLoader;
import com.bellavia.NoDataError;
import com.bellavia.data.database.ChipotleDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.Date;
import java.util.List;
import com.bellavia.DeliveryAddressSelector;
import com.bellavia.DeliveryFormViewModel;
import com.bellavia.Failure;
import com.bellavia.OrderFormBinding;
import com.bellavia.OrderRequest;
import com.bellavia.PreferencesStore;
import com.bellavia.SnackBarData;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.ordering.enums.DeliveryFormActionType;
import com.bellavia.ordering.enums.FulfilmentType;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.model.order.Delivery;
import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.ui.fragment.fac.delivery.DeliveryAddressFormFragment;
import com.bellavia.ordering.util.AddressUtil;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Map;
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
 * Robolectric supplies the Android framework on the JVM, so Address, Looper, Choreographer and
 * activities can be built and run without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryAddressRulesTest {

    private static final String EMAIL = "guest.tester@example.com";
    /**
     * Preferences key for the chosen saved address id; the selector test writes an id under it and
     * checks whether clearing resets it to empty.
     */
    private static final String CHOSEN = "selected_saved_delivery_address";

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        // Started once before any test. The key store is installed after the backend is up and
        // before the app is first launched.
        backend = BackendStandIn.start();
        TestKeyStore.install();
    }

    @AfterClass
    public static void stopBackend() {
        // Stopped only after the last test, since every test shares this one instance.
        backend.stop();
    }

    /** Compose's main dispatcher is once per JVM: each test gets it on its own Choreographer (as FulfilmentTest). */
    @Before
    public void freshComposeDispatcher() throws ReflectiveOperationException {
        // The Main context holds both the dispatcher and its frame clock, and each kept the
        // Choreographer from when it was created. Both are pointed at the current thread's
        // Choreographer through reflection, because the fields are private. The two scheduled
        // flags are cleared so a dispatch left marked as pending by an earlier test does not stop
        // new work from being posted.
        CoroutineContext main = AndroidUiDispatcher.Companion.getMain();
        AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) main.get(ContinuationInterceptor.Key);
        Object frameClock = main.get(MonotonicFrameClock.Key);
        setField(dispatcher, "choreographer", Choreographer.getInstance());
        setField(frameClock, "choreographer", Choreographer.getInstance());
        setField(dispatcher, "scheduledTrampolineDispatch", false);
        setField(dispatcher, "scheduledFrameDispatch", false);
    }

    @After
    public void stopContainer() {
        // Guarded because a test can fail before the app's container has started. When it is
        // running, it is stopped and the status cache is emptied, because that cache lives outside
        // the container and would otherwise carry values into the next test.
        if (GlobalContext.INSTANCE.getOrNull() != null) {
            StartProgram.stopContainer();
            CachedStatusFetcherKt.getLazyValue().getValue().evictAll();
        }
    }

    // ---- AddressUtil: a searched place made a delivery address, and the lines a saved address shows ----

    @Test
    public void searchedPlaceGivesTheAddressPartsAndSavedAddressesTheirLines() {
        // The place helper leaves the position unset, so the coordinates are added here to check
        // that they are copied as strings.
        Address place = place("1", "Dock St", "San Francisco", "CA", "94107");
        place.setLatitude(37.779);
        place.setLongitude(-122.389);
        // Built from the place's parts: the house number and the street are joined by a space, and
        // each coordinate comes back as its decimal text, for example 37.779 as "37.779".
        DeliveryAddress fromPlace = AddressUtil.getDeliveryAddress(place);
        assertNull("a searched place is not saved yet", fromPlace.addressId);
        assertEquals("house number before the street", "1 Dock St", fromPlace.address1);
        assertEquals("San Francisco", fromPlace.city);
        assertEquals("CA", fromPlace.state);
        assertEquals("94107", fromPlace.zipCode);
        assertEquals("US", fromPlace.countryCode);
        assertEquals("37.779", fromPlace.latitude);
        assertEquals("-122.389", fromPlace.longitude);
        // Line two is the city, a comma, then the state and zip separated by a space, taken from
        // the same parts as the address.
        assertEquals("San Francisco, CA 94107", AddressUtil.getAddressLineTwo(place));

        // A place with no house number keeps the street alone; one with no street falls back on its first line;
        // one with no position has none.
        assertEquals("Dock St", AddressUtil.getAddressLineOne(place(null, "Dock St", "San Francisco", "CA", "94107")));
        Address lineOnly = place(null, null, "San Francisco", "CA", "94107");
        lineOnly.setAddressLine(0, "Pier 39");
        DeliveryAddress unplaced = AddressUtil.getDeliveryAddress(lineOnly);
        assertEquals("Pier 39", unplaced.address1);
        assertNull(unplaced.latitude);
        assertNull(unplaced.longitude);
        assertNull("no street and no line", AddressUtil.getAddressLineOne(place(null, null, "San Francisco", "CA", "94107")));

        // The city line leaves out a missing part with its separator.
        assertEquals("Denver, 80202", AddressUtil.getCityStateZip("Denver", "", "80202"));
        assertEquals("Denver, CO", AddressUtil.getCityStateZip("Denver", "CO", null));
        assertEquals("CO 80202", AddressUtil.getCityStateZip(null, "CO", "80202"));
        assertEquals("Denver", AddressUtil.getCityStateZip("Denver", null, ""));
        assertEquals("", AddressUtil.getCityStateZip("", null, null));

        // A saved address's street line carries its apartment after the street.
        DeliveryAddress saved = new DeliveryAddress();
        // A saved address is filled field by field, with no Address behind it, so only these
        // fields feed its two lines.
        saved.address1 = "185 Berry St";
        saved.address2 = "Apt 4";
        saved.city = "San Francisco";
        saved.state = "CA";
        saved.zipCode = "94107";
        // The street and the apartment are joined by a comma and a space. Line two follows the
        // same city, state and zip rule as a searched place.
        assertEquals("185 Berry St, Apt 4", AddressUtil.getSavedDeliveryAddressLineOne(saved));
        assertEquals("San Francisco, CA 94107", AddressUtil.getSavedDeliveryAddressLineTwo(saved));
        // An empty apartment adds nothing and leaves no trailing comma. With the street null, the
        // apartment stands alone, so neither part is required.
        saved.address2 = "";
        assertEquals("185 Berry St", AddressUtil.getSavedDeliveryAddressLineOne(saved));
        saved.address1 = null;
        saved.address2 = "Apt 4";
        assertEquals("Apt 4", AddressUtil.getSavedDeliveryAddressLineOne(saved));

        // The temporary (unsaved) address is the one with id -1.
        saved.addressId = "-1";
        // The match is on the id text "-1"; any other id, such as "A-185", is a saved address, and
        // a null address gives false rather than an exception.
        assertTrue(AddressUtil.isTemporaryDeliveryAddress(saved));
        saved.addressId = "A-185";
        assertFalse(AddressUtil.isTemporaryDeliveryAddress(saved));
        assertFalse(AddressUtil.isTemporaryDeliveryAddress((DeliveryAddress) null));

        // The delivery's phone: ten digits, or eleven after a leading 1, are shown grouped; others as they came.
        assertEquals("(312) 555-0123", AddressUtil.getFormattedPhoneNumber("312.555.0123"));
        assertEquals("(312) 555-0123", AddressUtil.getFormattedPhoneNumber("+1 312 555 0123"));
        assertEquals("2 312 555 0123", AddressUtil.getFormattedPhoneNumber("2 312 555 0123"));
        assertEquals("555-0123", AddressUtil.getFormattedPhoneNumber("555-0123"));
        assertEquals("", AddressUtil.getFormattedPhoneNumber(null));
    }

    // ---- The delivery form: a refused new address, then the same one saved with its apartment ----

    @Test
    public void deliveryIsTheSameAddressAsTheOneItGives() {
        // The order's drop-off fields; the id "-1" is the temporary-address id that AddressUtil
        // checks for.
        Delivery delivery = new Delivery();
        delivery.setDropOffAddressId("-1");
        delivery.setDropOffContactFirstName("Ana");
        delivery.setDropOffContactLastName("Ruiz");
        delivery.setDropOffContactPhoneNumber("4155550123");
        delivery.setDropOffAddressLine1("185 Berry St");
        delivery.setDropOffAddressCity("San Francisco");
        delivery.setDropOffAddressState("CA");
        delivery.setDropOffAddressZipCode("94107");

        // transform maps each drop-off field onto a DeliveryAddress; the contact's first and last
        // names become the single customerName.
        DeliveryAddress address = delivery.transform();
        assertEquals("first and last name joined", "Ana Ruiz", address.customerName);
        assertTrue("the order's drop-off matches the address built from it", delivery.isSameAddress(address));

        // A drop-off with the first name only matches its address too.
        delivery.setDropOffContactLastName(null);
        // Compared with a freshly transformed address, so this holds only if transform and
        // isSameAddress both handle a null last name the same way.
        assertTrue(delivery.isSameAddress(delivery.transform()));
    }

    @Test
    public void refusedNewAddressKeepsTheFormOpenAndItsRetrySavesTheApartment() throws Exception {
        // signIn resolves its use case from the app's container, so it runs after the launch has
        // reached the main screen.
        FragmentActivity main = startToMain();
        signIn();
        Address place = place("1", "Dock St", "San Francisco", "CA", "94107");
        place.setAddressLine(0, "1 Dock St");
        place.setLatitude(37.779);
        place.setLongitude(-122.389);
        // Opens the finder, then the form for this place, as a new and unsaved address.
        DeliveryAddressFormFragment form = openForm(main, place);
        OrderFormBinding binding = form.getBinding();
        DeliveryFormViewModel viewModel = form.getViewModel();
        // The inputs are typed into the bound views, then a few idle steps let the form take them
        // in before the save reads them.
        binding.aptOrSuiteEditText.setText("Suite 4");
        binding.customerNameEditText.setText("Sam Rivera");
        binding.phoneEditText.setText("4155550123");
        binding.nicknameEditText.setText("Studio");
        idle(5);

        backend.store().refuseNext("POST", "customer/v1/deliveryaddresses", 422, "ADDRESS_INVALID",
                "The address can't be delivered to");
        // A no-op observer keeps the snackbar LiveData active while the test polls its value. It
        // is never removed within the test.
        viewModel.getSnackBarEvents().observeForever(v -> { });
        assertTrue(binding.saveButton.performClick());
        assertTrue("the save is refused", StartProgram.until(() -> backend.store().requests().stream()
                .anyMatch(r -> r.startsWith("POST /customer/v1/deliveryaddresses -> 422")), 100));
        assertTrue("the generic error shows", StartProgram.until(() -> viewModel.getSnackBarEvents().getValue() != null, 100));
        // The main looper is drained so work posted with the error has run before the snackbar
        // value is read.
        shadowOf(Looper.getMainLooper()).idle();
        SnackBarData snack = (SnackBarData) viewModel.getSnackBarEvents().getValue();
        // The whole holder is compared, so its other arguments must match too, not only the title
        // resource.
        assertEquals(new StringResourceHolder(R.string.error_generic_title, null, null, 30), snack.title);
        idle(10);
        assertEquals("the form stays open", R.id.deliveryAddressFormFragment, mainNav(main).getCurrentDestination().getId());
        // Progress is switched off on its own after the failure; the wait stops it being read
        // while still on.
        StartProgram.until(() -> !viewModel.getStateHolder().getValue().getProgress(), 100);
        assertFalse("its loading is off", viewModel.getStateHolder().getValue().getProgress());
        assertNull("nothing is saved", backend.store().deliveryAddress(EMAIL, "1 Dock St"));

        // The same form values are sent again, this time with no refusal pending.
        assertTrue(binding.saveButton.performClick());
        assertTrue("the form closes once saved", StartProgram.until(
                () -> mainNav(main).getCurrentDestination().getId() == R.id.findRestaurantFragment, 100));
        Map<String, Object> saved = backend.store().deliveryAddress(EMAIL, "1 Dock St");
        assertEquals("the apartment is the second street line", "Suite 4", saved.get("streetAddress2"));
        assertEquals("Sam Rivera", saved.get("customerName"));
        assertEquals("San Francisco", saved.get("city"));
        assertEquals("94107", saved.get("postalCode"));
        assertEquals("the form refreshes the finder with the saved address", saved.get("addressId"),
                viewModel.getStateHolder().getValue().getRefreshDeliveryAddress().getDeliveryAddressId());
    }

    // ---- DeliveryAddressSelector: the order cleared, and with it the chosen saved address ----

    @Test
    public void clearingTheOrderDropsTheChosenAddressUnlessTheServerRefusesForAnotherReason() throws Exception {
        startToMain();
        signIn();
        // The selector comes from the container; the clear helper runs its suspend invoke and
        // returns ApiSuccess or Failure as a plain Object.
        DeliveryAddressSelector clear = KoinJavaComponent.get(DeliveryAddressSelector.class);
        PreferencesStore preferences = KoinJavaComponent.get(PreferencesStore.class);

        // A cart the server holds is deleted there, and the chosen address goes.
        String orderId = (String) backend.store().createCart(1021, 1, "WebV2").get("orderId");
        preferences.putString(CHOSEN, "A-185");
        // As this test drives it, the request's second flag means "ignore a refusal" and the third
        // means "local only"; both are off here.
        assertTrue(clear(clear, new OrderRequest(orderId, false, false)) instanceof ApiSuccess);
        assertTrue("the cart is deleted", backend.store().requests().stream()
                .anyMatch(r -> r.startsWith("DELETE /order/v3/cart/online/" + orderId + " -> 2")));
        assertEquals("the chosen address is dropped", "", preferences.getValue(CHOSEN));

        // A local-only clearing asks the server nothing.
        preferences.putString(CHOSEN, "A-185");
        // The log is shared across tests, so only the entries after this size are searched for a
        // request about the local order.
        int before = backend.store().requests().size();
        assertTrue(clear(clear, new OrderRequest("local-order", false, true)) instanceof ApiSuccess);
        assertFalse("no request", backend.store().requests().subList(before, backend.store().requests().size()).stream()
                .anyMatch(r -> r.contains("local-order")));
        assertEquals("", preferences.getValue(CHOSEN));

        // A cart the server no longer has, or an order already closed, is as good as cleared.
        preferences.putString(CHOSEN, "A-185");
        Object gone = clear(clear, new OrderRequest("no-such-order", false, false));
        assertTrue("the refusal is handed back", gone instanceof Failure);
        assertEquals("", preferences.getValue(CHOSEN));
        preferences.putString(CHOSEN, "A-185");
        // Only this one DELETE is refused, with the order-closed code; the choice is cleared just
        // as for a missing cart.
        backend.store().refuseNext("DELETE", "order/v3/cart/online/closed-order", 400, "COP-1008", "The order is closed");
        assertTrue(clear(clear, new OrderRequest("closed-order", false, false)) instanceof Failure);
        assertEquals("", preferences.getValue(CHOSEN));

        // Any other refusal keeps the choice, unless the caller ignores the answer.
        preferences.putString(CHOSEN, "A-185");
        // A 500 with a different code is the case that keeps the choice. It is queued again before
        // the next call because each refusal applies to one request only.
        backend.store().refuseNext("DELETE", "order/v3/cart/online/busy-order", 500, "SERVER_ERROR", "Try again");
        assertTrue(clear(clear, new OrderRequest("busy-order", false, false)) instanceof Failure);
        assertEquals("the choice is kept", "A-185", preferences.getValue(CHOSEN));
        backend.store().refuseNext("DELETE", "order/v3/cart/online/busy-order", 500, "SERVER_ERROR", "Try again");
        // Same refusal, but with the ignore flag set: a Failure is still returned, yet the choice
        // is cleared.
        assertTrue(clear(clear, new OrderRequest("busy-order", true, false)) instanceof Failure);
        assertEquals("ignored, the choice goes", "", preferences.getValue(CHOSEN));
    }

    // ---- The delivery form's remove: not the current delivery's address; a new address is taken off the delivery ----

    @Test
    public void currentDeliverysAddressCantBeRemovedAndRemovingANewOneTakesItOffTheDelivery() throws Exception {
        FragmentActivity main = startToMain();
        signIn();
        // A minimal restaurant parsed with the app's Moshi setup; fields left out keep whatever
        // defaults the model gives them.
        Restaurant restaurant = JsonAdapters.createMoshi().adapter(Restaurant.class)
                .fromJson("{\"restaurantNumber\":1021,\"restaurantName\":\"Dock Street\",\"openDate\":\"2020-01-15T10:30\"}");
        // The network model's address, with id A-185, becomes the current delivery's address; it
        // is a different class from the ordering model's DeliveryAddress imported above.
        com.bellavia.data.network.model.customer.delivery.DeliveryAddress current = JsonAdapters.createMoshi()
                .adapter(com.bellavia.data.network.model.customer.delivery.DeliveryAddress.class)
                .fromJson("{\"addressId\":\"A-185\",\"streetAddress1\":\"185 Berry St\",\"city\":\"San Francisco\"}");
        FulfilmentRepository fulfilments = KoinJavaComponent.get(FulfilmentRepository.class);
        // Stores the restaurant and address as the current fulfilment; the form reads it to decide
        // whether remove is allowed.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                FulfilmentRepositoryCallsKt.saveFulfilment(fulfilments, restaurant, current, c));

        // The finder is opened first so that closing the form returns to it, which is the
        // destination the remove step waits for.
        mainNav(main).navigate(new ActionToFindAChipotle(FulfilmentType.DELIVERY, "", false));
        idle(40);
        // EDIT_LIST with the current delivery's id; the flag is polled because the form's state
        // fills in asynchronously.
        DeliveryFormViewModel ofCurrent = openForm(main, new ActionToDeliveryForm(DeliveryFormActionType.EDIT_LIST, null, "A-185", ""))
                .getViewModel();
        assertTrue("the current delivery's address can't be removed", StartProgram.until(
                () -> !ofCurrent.getStateHolder().getValue().isRemoveDeliveryEnabled(), 100));
        // Back to the finder before opening the form for another id, so each form starts fresh.
        mainNav(main).popBackStack();
        idle(10);
        DeliveryFormViewModel ofOther = openForm(main, new ActionToDeliveryForm(DeliveryFormActionType.EDIT_LIST, null, "A-999", ""))
                .getViewModel();
        idle(20);
        // Waits for loading to end so the remove flag is read from the finished state, not a value
        // shown mid-load.
        StartProgram.until(() -> !ofOther.getStateHolder().getValue().getProgress(), 100);
        assertTrue("another saved address can", ofOther.getStateHolder().getValue().isRemoveDeliveryEnabled());
        mainNav(main).popBackStack();
        idle(10);

        // A new (unsaved) address's remove takes the delivery off the order: the restaurant stays, the form closes.
        Address place = place("1", "Dock St", "San Francisco", "CA", "94107");
        place.setLatitude(37.779);
        place.setLongitude(-122.389);
        DeliveryFormViewModel ofNew = openForm(main, new ActionToDeliveryForm(DeliveryFormActionType.NOT_EDIT, place, null, ""))
                .getViewModel();
        // Called on the view model directly, with no button tap.
        ofNew.removeDeliveryAddress();
        assertTrue("the form closes", StartProgram.until(
                () -> mainNav(main).getCurrentDestination().getId() == R.id.findRestaurantFragment, 100));
        // Read back from the repository after the form closed: the address is cleared and
        // restaurant 1021 is kept.
        Fulfilment after = (Fulfilment) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                FulfilmentRepositoryCallsKt.getFulfilment(fulfilments, c));
        assertNull("no delivery address", after.getDeliveryAddress());
        assertEquals(1021, after.getRestaurant().getRestaurantNumber());
        assertFalse(ofNew.getStateHolder().getValue().getProgress());
        assertNotNull("the finder is told to refresh", ofNew.getStateHolder().getValue().getRefreshDeliveryAddress());
    }

    // ---- The one-time address (OnetimeAddressQuery): the searched, unsaved address kept in the database ----

    @Test
    public void oneTimeAddressIsReadBackWholeAndListedBeforeTheSavedOnes() throws Exception {
        FragmentActivity main = startToMain();
        signIn();
        DeliveryAddressLoader loader = KoinJavaComponent.get(DeliveryAddressLoader.class);
        // No row has been written yet, so the loader returns the NoDataError singleton, compared
        // by identity.
        Object none = load(loader);
        assertTrue("none stored", none instanceof Failure && ((Failure) none).getError() == NoDataError.INSTANCE);

        // Rows are written straight through Room's open helper with raw SQL, bypassing the app's
        // own insert path, so the test controls every column.
        SupportSQLiteDatabase db = KoinJavaComponent.<ChipotleDatabase>get(ChipotleDatabase.class).getOpenHelper()
                .getWritableDatabase();
        String insert = "INSERT INTO onetime_address (id, addressId, city, companyName, countryCode, createdDate, customerName,"
                + " latitude, longitude, name, notes, phoneNumber, postalCode, selectedDate, state, streetAddress1, streetAddress2,"
                + " contactlessDeliveryEnabled) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        // The dates are stored as epoch milliseconds and read back as Date. The flag is stored as
        // 2, so the read shows that any nonzero value maps to true.
        db.execSQL(insert, new Object[] {1, "-1", "San Francisco", "Studio Nine", "US", 1_700_000_000_000L, "Sam Rivera",
                "37.779", "-122.389", "Studio", "Ring twice", "4155550123", "94107", 1_700_000_500_000L, "CA", "1 Dock St",
                "Apt 4", 2});
        Object stored = load(loader);
        assertTrue(stored instanceof ApiSuccess);
        com.bellavia.data.network.model.customer.delivery.DeliveryAddress one =
                (com.bellavia.data.network.model.customer.delivery.DeliveryAddress) ((ApiSuccess<?>) stored).getData();
        assertEquals("-1", one.getAddressId());
        assertEquals("1 Dock St", one.getStreetAddress1());
        assertEquals("the apartment", "Apt 4", one.getStreetAddress2());
        assertEquals("the instructions", "Ring twice", one.getNotes());
        assertEquals("San Francisco", one.getCity());
        assertEquals("CA", one.getState());
        assertEquals("94107", one.getPostalCode());
        assertEquals("US", one.getCountryCode());
        assertEquals("Studio Nine", one.getCompanyName());
        assertEquals("Sam Rivera", one.getCustomerName());
        assertEquals("Studio", one.getName());
        assertEquals("4155550123", one.getPhoneNumber());
        assertEquals("37.779", one.getLatitude());
        assertEquals("-122.389", one.getLongitude());
        assertEquals(new Date(1_700_000_000_000L), one.getCreatedDate());
        assertEquals(new Date(1_700_000_500_000L), one.getSelectedDate());
        assertEquals("any stored flag but 0 is on", Boolean.TRUE, one.getContactlessDeliveryEnabled());

        // The finder's delivery list puts it before the account's saved addresses.
        mainNav(main).navigate(new ActionToFindAChipotle(FulfilmentType.DELIVERY, "", false));
        idle(40);
        // The finder screen keeps its view model in a Kotlin lazy delegate field, read here by
        // reflection; getValue returns the existing instance or creates it.
        AddressViewModel finder = (AddressViewModel) ((kotlin.Lazy<?>) field(mainHost(main).getChildFragmentManager()
                .getPrimaryNavigationFragment(), "addressViewModel$delegate")).getValue();
        // Loads the list synchronously so its state can be read right after.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> finder.loadDeliveryAddresses(true, c));
        List<com.bellavia.data.network.model.customer.delivery.DeliveryAddress> listed =
                finder.getState().getValue().getSavedDeliveryAddress().getAddresses();
        assertEquals("1 Dock St", listed.get(0).getStreetAddress1());
        assertEquals("185 Berry St", listed.get(1).getStreetAddress1());

        // Only the first row counts; one holding only instructions still is an address, its flag 0 is off.
        db.execSQL("DELETE FROM onetime_address");
        // The row with id 3 is inserted first; the second row's street never appears in the
        // result.
        db.execSQL("INSERT INTO onetime_address (id, notes, contactlessDeliveryEnabled) VALUES (?, ?, ?)",
                new Object[] {3, "Leave at the door", 0});
        db.execSQL("INSERT INTO onetime_address (id, streetAddress1) VALUES (?, ?)", new Object[] {4, "9 Other St"});
        one = (com.bellavia.data.network.model.customer.delivery.DeliveryAddress) ((ApiSuccess<?>) load(loader)).getData();
        assertEquals("Leave at the door", one.getNotes());
        // Columns left out of the insert read back as null, including the created date.
        assertNull(one.getStreetAddress1());
        assertNull(one.getCreatedDate());
        assertEquals(Boolean.FALSE, one.getContactlessDeliveryEnabled());

        // A row with nothing in it is no address.
        db.execSQL("DELETE FROM onetime_address");
        // An id alone, with every other column null, is treated as no address at all.
        db.execSQL("INSERT INTO onetime_address (id) VALUES (?)", new Object[] {5});
        Object empty = load(loader);
        assertTrue("an empty row is none", empty instanceof Failure && ((Failure) empty).getError() == NoDataError.INSTANCE);
    }

    // ---- helpers ----

    private static Object load(DeliveryAddressLoader loader) throws InterruptedException {
        // Runs the loader's suspend execute with Unit as its parameter and blocks until it
        // returns.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> loader.execute(kotlin.Unit.INSTANCE, c));
    }

    /**
     * getDeclaredField looks only at the runtime class itself, not its superclasses, so the name
     * must be declared on that exact class.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static Object clear(DeliveryAddressSelector selector, OrderRequest request) throws InterruptedException {
        // Blocks on the selector's suspend invoke and returns its result as an Object.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> selector.invoke(request, c));
    }

    private static Address place(String number, String street, String city, String state, String zip) {
        // A US-locale Address. Null arguments leave a part unset, and no address lines or
        // coordinates are set here.
        Address address = new Address(Locale.US);
        address.setSubThoroughfare(number);
        address.setThoroughfare(street);
        address.setLocality(city);
        address.setAdminArea(state);
        address.setPostalCode(zip);
        address.setCountryCode("US");
        return address;
    }

    private static DeliveryAddressFormFragment openForm(FragmentActivity main, Address place) throws InterruptedException {
        // The finder opens in delivery mode with empty text; 40 idle steps let it settle before
        // the form is opened on top of it.
        mainNav(main).navigate(new ActionToFindAChipotle(FulfilmentType.DELIVERY, "", false));
        idle(40);
        // As the finder's delivery card opens the form for a searched place (DeliveryCardBinding).
        return openForm(main, new ActionToDeliveryForm(DeliveryFormActionType.NOT_EDIT, place, null, ""));
    }

    private static DeliveryAddressFormFragment openForm(FragmentActivity main, ActionToDeliveryForm action) throws InterruptedException {
        mainNav(main).navigate(action);
        // Waits until the primary fragment is the form and its view exists, so getBinding and
        // getViewModel are usable on the returned fragment.
        assertTrue("the delivery address form", StartProgram.until(
                () -> mainHost(main).getChildFragmentManager().getPrimaryNavigationFragment() instanceof DeliveryAddressFormFragment
                        && ((DeliveryAddressFormFragment) mainHost(main).getChildFragmentManager().getPrimaryNavigationFragment()).getView() != null, 100));
        idle(10);
        return (DeliveryAddressFormFragment) mainHost(main).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void signIn() throws InterruptedException {
        // Exchanges the test account's credentials through the app's own use case; the assertion
        // message includes the result to show why it failed.
        Object signedIn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams(EMAIL, "order-4-me"), c));
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
    }

    private static NavHostFragment mainHost(FragmentActivity main) {
        // The main activity's NavHostFragment; its child fragment manager's primary fragment is
        // the screen currently shown.
        return (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment);
    }

    private static NavController mainNav(FragmentActivity main) {
        return mainHost(main).getNavController();
    }

    private static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
        // The value must fit the field's type; a boolean field takes a boxed Boolean, which
        // reflection unboxes.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    private static void idle(int steps) throws InterruptedException {
        // Each step is one StartProgram idle step; the counts used are fixed budgets, not waits on
        // a condition.
        for (int step = 0; step < steps; step++) {
            StartProgram.idleStep();
        }
    }

    private static FragmentActivity startToMain() throws Exception {
        // Providers are installed before launch so the app finds them as it starts.
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // At most 600 steps. After each step, an activity the current one started is taken from
        // Robolectric's queue and followed, until the main screen is current.
        for (long step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // Extra steps let the main screen finish its first work before a test uses it.
        idle(20);
        return (FragmentActivity) current.get();
    }
}
