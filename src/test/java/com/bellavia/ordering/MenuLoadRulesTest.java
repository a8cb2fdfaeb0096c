// Rules of a menu's load and of the meal builder's sections made from it: MenuSectionLoader.buildSections (a grouped paid
// content merged into its group's default, a grouped drink with a picture kept, the choice within an option group, the
// Quantity section only when every quantity child is satisfied, rewards-only rows hidden unless the filter is on);
// MenuLoader2's cached menu per restaurant and window, a forced reload, a refused menu fetch and its retry; the metadata's
// tag types (MealTagType, MenuGroupValidator.hasRestrictedTag); the bag's upsell suggestions (UpsellLoader).
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import backend.BackendStandIn;
import com.bellavia.ApiSuccess;
import com.bellavia.BuilderItemSection;
import com.bellavia.ConnectionProvider;
import com.bellavia.DataSource;
import com.bellavia.Failure;
import com.bellavia.HttpError;
import com.bellavia.JsonAdapters;
import com.bellavia.MenuApi;
import com.bellavia.MenuGroupValidator;
import com.bellavia.MenuItem2;
import com.bellavia.MenuItemOption;
import com.bellavia.MenuLoader2;
import com.bellavia.MenuSectionLoader;
import com.bellavia.MenuService;
import com.bellavia.data.enums.OrderStatus;
import com.bellavia.data.enums.OrderStatusRewards;
import com.bellavia.PreferenceStore;
import com.bellavia.SelectionType;
import com.bellavia.UpsellLoader;
import com.bellavia.UpsellMenuItem;
import com.bellavia.data.database.ChipotleDatabase;
import com.bellavia.data.database.entity.OrderEntity;
import com.bellavia.data.network.model.menu.Menu;
import com.bellavia.data.network.model.menu.metadata.Metadata;
import com.bellavia.data.network.model.menu.metadata.Tag;
import com.bellavia.data.network.model.menu.pcm.MealTagType;
import com.bellavia.data.network.model.order.order.Order;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class MenuLoadRulesTest {

    private static final int RESTAURANT = 1001;
    private static final int REFUSING_RESTAURANT = 1002;

    // Two bowls (the second rewards-only in the metadata) whose contents are the paid guacamole, its plain default and
    // three salsas (two marked default); a plain side, a rewards-only side and a promo side; a lemonade with a picture, a
    // tea in two sizes.
    private static final String MENU = """
        {"restaurantId": 1001,
         "entrees": [
          {"itemId": "CMP-BOWL", "itemName": "Bowl", "unitPrice": 9.5, "isItemAvailable": true,
           "contents": [
            {"itemId": "GUAC-STD", "itemName": "Guacamole", "itemType": "Guac", "eligibleForDelivery": true, "isItemAvailable": true},
            {"itemId": "GUAC-PAID", "itemName": "Extra Guacamole", "itemType": "Guac", "unitPrice": 2.95, "unitDeliveryPrice": 3.45,
             "eligibleForDelivery": true, "isItemAvailable": true, "countTowardsContentMax": 1.0},
            {"itemId": "SALSA-MILD", "itemName": "Mild Salsa", "itemType": "Salsa", "defaultContent": false, "eligibleForDelivery": true, "isItemAvailable": true},
            {"itemId": "SALSA-HOT", "itemName": "Hot Salsa", "itemType": "Salsa", "defaultContent": true, "eligibleForDelivery": true, "isItemAvailable": true},
            {"itemId": "SALSA-CORN", "itemName": "Corn Salsa", "itemType": "Salsa", "defaultContent": true, "eligibleForDelivery": true, "isItemAvailable": true}]},
          {"itemId": "CMP-BOWL-VIP", "itemName": "Members Bowl", "unitPrice": 11.0, "isItemAvailable": true}],
         "sides": [{"itemId": "SD-CHIPS", "itemName": "Chips", "unitPrice": 2.0, "isItemAvailable": true},
                   {"itemId": "SD-SECRET", "itemName": "Secret Side", "unitPrice": 1.0, "isItemAvailable": true},
                   {"itemId": "SD-QUESO", "itemName": "Queso", "unitPrice": 3.0, "isItemAvailable": true}],
         "drinks": [{"itemId": "DR-LEMONADE", "itemName": "Lemonade", "unitPrice": 3.5, "isItemAvailable": true},
                    {"itemId": "DR-TEA-L", "itemName": "Large Tea", "unitPrice": 3.25, "unitCount": 2, "isItemAvailable": true},
                    {"itemId": "DR-TEA-S", "itemName": "Small Tea", "unitPrice": 2.75, "unitCount": 1, "isItemAvailable": true}]}
        """;

    // The bowls with their sections; a quantity category whose child is satisfied, and one with a child whose only item
    // isn't on the menu. SALSA_DEFAULT is the salsa group's default item.
    private static final String METADATA = """
        {"channel": "mobile",
         "groups": [
          {"id": "bowls", "type": "default", "displayName": "Bowls", "itemSections": ["Guac", "Salsa", "Sides", "Drinks"],
           "items": [{"sortOrder": 0, "menuItemId": "CMP-BOWL"}, {"sortOrder": 1, "menuItemId": "CMP-BOWL-VIP"}]},
          {"id": "bowl-count", "type": "quantity", "groups": [{"sortOrder": 0, "menuItemGroupId": "one-bowl"}]},
          {"id": "mixed-count", "type": "quantity",
           "groups": [{"sortOrder": 0, "menuItemGroupId": "one-bowl"}, {"sortOrder": 1, "menuItemGroupId": "gone"}]},
          {"id": "one-bowl", "type": "default", "displayName": "One bowl", "itemSections": ["Sides"],
           "items": [{"sortOrder": 0, "menuItemId": "CMP-BOWL"}]},
          {"id": "gone", "type": "default", "items": [{"sortOrder": 0, "menuItemId": "CMP-GONE"}]}],
         "items": {
          "GUAC-PAID": {"groupName": "guac", "thumbnailUrl": "guac.png", "asCustomizationName": "Add Guacamole"},
          "SALSA-MILD": {"groupName": "salsa"}, "SALSA-HOT": {"groupName": "salsa"}, "SALSA-CORN": {"groupName": "salsa"},
          "DR-LEMONADE": {"groupName": "lemonade", "thumbnailUrl": "lemonade.png"},
          "CMP-BOWL-VIP": {"tags": [{"type": "rewards", "value": "Members only"}]},
          "SD-SECRET": {"tags": [{"type": "REWARDS", "value": "Members only"}]},
          "SD-QUESO": {"isRewardsExclusive": true, "tags": [{"type": "promo", "value": "New"}, {"type": "tagline", "value": "Creamy"}]},
          "DR-TEA-L": {"groupName": "tea", "nutrition": [{"name": "Portion", "value": "22", "unit": "oz"}, {"name": "Calories", "value": "180"}]},
          "DR-TEA-S": {"groupName": "tea", "nutrition": [{"name": "Portion", "value": "16", "unit": "oz"}]}},
         "itemGroups": {
          "guac": {"displayName": "Guacamole", "defaultItemId": "GUAC-STD"},
          "salsa": {"displayName": "Salsa", "defaultItemId": "SALSA_DEFAULT"},
          "lemonade": {"displayName": "Lemonade", "defaultItemId": "DR-LEMONADE"},
          "tea": {"displayName": "Iced Tea", "defaultItemId": "DR-TEA-S"}},
         "itemSections": {
          "Filling": {"name": "Filling", "alias": "Protein", "sortOrder": 1},
          "Guac": {"name": "Guac", "alias": "Guac", "sortOrder": 2, "items": [{"sortOrder": 0, "menuItemId": "GUAC-STD"},
                   {"sortOrder": 1, "menuItemId": "GUAC-PAID"}]},
          "Salsa": {"name": "Salsa", "alias": "Salsa", "sortOrder": 3, "items": [{"sortOrder": 0, "menuItemId": "SALSA-MILD"},
                   {"sortOrder": 1, "menuItemId": "SALSA-HOT"}, {"sortOrder": 2, "menuItemId": "SALSA-CORN"}]},
          "Sides": {"name": "Sides", "alias": "Sides", "sortOrder": 4, "items": [{"sortOrder": 0, "menuItemId": "SD-CHIPS"},
                   {"sortOrder": 1, "menuItemId": "SD-SECRET"}, {"sortOrder": 2, "menuItemId": "SD-QUESO"}]},
          "Drinks": {"name": "Drinks", "alias": "Drinks", "sortOrder": 5, "items": [{"sortOrder": 0, "menuItemId": "DR-LEMONADE"},
                   {"sortOrder": 1, "menuItemId": "DR-TEA-L"}, {"sortOrder": 2, "menuItemId": "DR-TEA-S"}]}}}
        """;

    private static final Moshi MOSHI = JsonAdapters.createMoshi();
    private static final Menu MENU_DATA = parse(Menu.class, MENU);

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
    public void start() throws Exception {
        StartProgram.installProviders(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopContainer() {
        StartProgram.stopContainer();
    }

    private static <T> T parse(Class<T> type, String json) {
        try {
            return MOSHI.adapter(type).fromJson(json);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static Metadata metadata(String salsaDefault) {
        return parse(Metadata.class, METADATA.replace("SALSA_DEFAULT", salsaDefault));
    }

    @SuppressWarnings("unchecked")
    private static <T> T call(Function<Continuation<Object>, Object> body) {
        try {
            return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> body.apply((Continuation<Object>) c));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    // ---- the meal builder's sections (MenuSectionLoader as the container builds it) ----

    private static List<BuilderItemSection> sections(String categoryId, Metadata metadata, boolean filterEnabled) {
        return sections(categoryId, metadata, filterEnabled, false);
    }

    private static List<BuilderItemSection> sections(String categoryId, Metadata metadata, boolean filterEnabled,
            boolean delivery) {
        MenuSectionLoader loader = KoinJavaComponent.get(MenuSectionLoader.class);
        return call(c -> loader.buildSections(MENU_DATA, metadata, categoryId, null, null, delivery, filterEnabled,
                Collections.emptyList(), c));
    }

    private static List<String> ids(BuilderItemSection section) {
        List<String> ids = new ArrayList<>();
        for (Object row : section.getItems()) {
            ids.add(((MenuItem2) row).getId());
        }
        return ids;
    }

    private static BuilderItemSection section(List<BuilderItemSection> sections, String name) {
        for (BuilderItemSection section : sections) {
            if (section.getName().equals(name)) {
                return section;
            }
        }
        throw new AssertionError("no section " + name + " in " + sections);
    }

    @Test
    public void aGroupedPaidContentMergesIntoItsDefaultAndOtherGroupedPicturedItemsStay() {
        List<BuilderItemSection> sections = sections("bowls", metadata("SALSA-HOT"), false);
        // The paid guacamole (grouped, with a picture) is no row of its own: it is the paid choice of the group's default,
        // after the default's own plain choice.
        BuilderItemSection guac = section(sections, "Guac");
        assertEquals(Collections.singletonList("GUAC-STD"), ids(guac));
        List<?> choices = ((MenuItem2) guac.getItems().get(0)).getCustomizations();
        assertEquals(2, choices.size());
        MenuItemOption plain = (MenuItemOption) choices.get(0);
        MenuItemOption paid = (MenuItemOption) choices.get(1);
        assertEquals("GUAC-STD", plain.getId());
        assertEquals(SelectionType.SINGLE, plain.getSelectionType());
        assertEquals("GUAC-PAID", paid.getId());
        assertEquals(SelectionType.PAID, paid.getSelectionType());
        assertEquals("Add Guacamole", paid.getLabel());
        assertEquals(2.95, paid.getPrice(), 0);
        assertEquals(3.45, paid.getDeliveryPrice(), 0);
        // A grouped drink with a picture has no default to merge into: it stays a row of its section.
        assertEquals(Arrays.asList("DR-LEMONADE", "DR-TEA-S"), ids(section(sections, "Drinks")));
    }

    @Test
    public void aDrinkGroupsSizesFoldIntoOneRowUnderTheGroupsName() {
        BuilderItemSection drinks = section(sections("bowls", metadata("SALSA-HOT"), false), "Drinks");
        MenuItem2 tea = (MenuItem2) drinks.getItems().get(1);
        assertEquals("DR-TEA-S", tea.getId());
        assertEquals("Iced Tea", tea.getName());
        // One size per drink of the group, smallest count first, labelled by its portion, with its price and calories.
        List<?> sizes = tea.getCustomizations();
        assertEquals(2, sizes.size());
        MenuItemOption small = (MenuItemOption) sizes.get(0);
        MenuItemOption large = (MenuItemOption) sizes.get(1);
        assertEquals("DR-TEA-S", small.getId());
        assertEquals(SelectionType.QUANTITY, small.getSelectionType());
        assertEquals("16 oz", small.getLabel());
        assertEquals(2.75, small.getPrice(), 0);
        assertEquals("DR-TEA-L", large.getId());
        assertEquals("22 oz", large.getLabel());
        assertEquals("180", large.getCalories());
    }

    @Test
    public void anOptionGroupShowsItsDefaultThenItsLastDefaultContent() {
        // The group's default item, when the menu marks it a default.
        assertEquals(Collections.singletonList("SALSA-HOT"),
                ids(section(sections("bowls", metadata("SALSA-HOT"), false), "Salsa")));
        // A group default the menu doesn't mark gives way to the last content the menu marks a default.
        assertEquals(Collections.singletonList("SALSA-CORN"),
                ids(section(sections("bowls", metadata("SALSA-MILD"), false), "Salsa")));
    }

    @Test
    public void theQuantitySectionComesOnlyWhenEveryQuantityChildIsSatisfied() {
        List<BuilderItemSection> satisfied = sections("bowl-count", metadata("SALSA-HOT"), false);
        BuilderItemSection quantity = satisfied.get(0);
        assertEquals("Quantity", quantity.getName());
        assertTrue(quantity.isQuantitySelectorSection());
        assertEquals(Collections.singletonList("one-bowl"), ids(quantity));
        // The child's own sections follow it.
        assertEquals(Arrays.asList("Quantity", "Filling", "Sides"), names(satisfied));
        // A child whose only item isn't on the menu: no sections at all.
        assertTrue(sections("mixed-count", metadata("SALSA-HOT"), false).isEmpty());
    }

    private static List<String> names(List<BuilderItemSection> sections) {
        List<String> names = new ArrayList<>();
        for (BuilderItemSection section : sections) {
            names.add(section.getName());
        }
        return names;
    }

    @Test
    public void rewardsOnlyRowsAreHiddenUnlessTheFilterIsOn() {
        List<BuilderItemSection> plain = sections("bowls", metadata("SALSA-HOT"), false);
        // A rewards tag (in any case) hides a filling and a side; promo and tagline tags don't.
        assertEquals(Collections.singletonList("CMP-BOWL"), ids(section(plain, "Filling")));
        assertEquals(Arrays.asList("SD-CHIPS", "SD-QUESO"), ids(section(plain, "Sides")));
        List<BuilderItemSection> filtered = sections("bowls", metadata("SALSA-HOT"), true);
        assertEquals(Arrays.asList("CMP-BOWL", "CMP-BOWL-VIP"), ids(section(filtered, "Filling")));
        assertEquals(Arrays.asList("SD-CHIPS", "SD-SECRET", "SD-QUESO"), ids(section(filtered, "Sides")));
    }

    @Test
    public void rewardsExclusiveRowsLeadTheirSectionOnlyForDelivery() {
        assertEquals(Arrays.asList("SD-CHIPS", "SD-QUESO"), ids(section(sections("bowls", metadata("SALSA-HOT"), false), "Sides")));
        assertEquals(Arrays.asList("SD-QUESO", "SD-CHIPS"),
                ids(section(sections("bowls", metadata("SALSA-HOT"), false, true), "Sides")));
    }

    @Test
    public void aTagsTypeIsReadWithoutCaseAndOnlyRewardsTagsRestrict() {
        assertEquals(MealTagType.REWARDS, MealTagType.Companion.from("Rewards", MealTagType.UNKNOWN));
        assertEquals(MealTagType.TAGLINE, MealTagType.Companion.from("TAGLINE", MealTagType.UNKNOWN));
        assertEquals(MealTagType.LEGACY, MealTagType.Companion.from(null, MealTagType.LEGACY));
        assertTrue(MenuGroupValidator.hasRestrictedTag(Arrays.asList(new Tag("promo", "New"), new Tag("REWARDS", null))));
        assertFalse(MenuGroupValidator.hasRestrictedTag(Arrays.asList(new Tag("promo", "New"), new Tag("tagline", "Creamy"),
                new Tag("legacy", null))));
        assertFalse(MenuGroupValidator.hasRestrictedTag(Collections.emptyList()));
        // A type the app doesn't know restricts nothing.
        assertFalse(MenuGroupValidator.hasRestrictedTag(Arrays.asList(new Tag("seasonal", "Limited"))));
    }

    // ---- the menu repository (MenuLoader2): its cached menu and a refused fetch ----

    /** The menu service of the repository: restaurant 1001's menu, a 404 for 1002; each fetch counted by restaurant. */
    private static MenuLoader2 repository(Map<Integer, Integer> fetches) {
        MenuApi api = (MenuApi) Proxy.newProxyInstance(MenuApi.class.getClassLoader(), new Class<?>[] {MenuApi.class},
                (proxy, method, args) -> {
                    if (!method.getName().equals("fetchOnlineMenu")) {
                        throw new UnsupportedOperationException(method.getName());
                    }
                    int restaurant = (Integer) args[0];
                    fetches.merge(restaurant, 1, Integer::sum);
                    if (restaurant == REFUSING_RESTAURANT) {
                        throw new HttpException(Response.error(404,
                                ResponseBody.create("no restaurant", MediaType.parse("text/plain"))));
                    }
                    return MENU_DATA;
                });
        Metadata metadata = metadata("SALSA-HOT");
        MenuService service = (MenuService) Proxy.newProxyInstance(MenuService.class.getClassLoader(),
                new Class<?>[] {MenuService.class}, (proxy, method, args) -> {
                    if (!method.getName().equals("load")) {
                        throw new UnsupportedOperationException(method.getName());
                    }
                    return metadata;
                });
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("menu-load", 0);
        return new MenuLoader2(new DataSource(api, service), service, new PreferenceStore(preferences, null));
    }

    private static Object load(MenuLoader2 menus, int restaurant, boolean force) {
        return call(c -> menus.loadDefaultMenuForced(restaurant, force, c));
    }

    @Test
    public void theMenuIsCachedPerRestaurantAndWindowAndARefusedFetchIsTriedAgain() {
        while (true) {
            long window = MenuLoader2.Companion.cacheKey(0);
            Map<Integer, Integer> fetches = new HashMap<>();
            MenuLoader2 menus = repository(fetches);
            Object first = load(menus, RESTAURANT, false);
            assertTrue(String.valueOf(first), first instanceof ApiSuccess);
            assertSame(MENU_DATA, ((kotlin.Pair<?, ?>) ((ApiSuccess<?>) first).getData()).getFirst());
            // Within the window the cached menu comes back; a forced load fetches again.
            assertSame(first, load(menus, RESTAURANT, false));
            assertEquals(1, (int) fetches.get(RESTAURANT));
            assertTrue(load(menus, RESTAURANT, true) instanceof ApiSuccess);
            assertEquals(2, (int) fetches.get(RESTAURANT));
            // Another restaurant's menu is fetched, not the cached one; the service's refusal is the load's failure.
            Object refused = load(menus, REFUSING_RESTAURANT, false);
            assertTrue(String.valueOf(refused), refused instanceof Failure);
            HttpError error = (HttpError) ((Failure) refused).getError();
            assertEquals(404, error.getCode());
            assertEquals("no restaurant", error.getMessage());
            assertSame(refused, menus.getCache().get("common").getResult());
            // A cached failure is never served: the next load asks again, for either restaurant.
            assertTrue(load(menus, REFUSING_RESTAURANT, false) instanceof Failure);
            assertEquals(2, (int) fetches.get(REFUSING_RESTAURANT));
            assertTrue(load(menus, RESTAURANT, false) instanceof ApiSuccess);
            assertEquals(3, (int) fetches.get(RESTAURANT));
            if (window == MenuLoader2.Companion.cacheKey(0)) {
                return;
            }
        }
    }

    // ---- the bag's upsell suggestions (UpsellLoader as the container builds it, on the backend stand-in) ----

    private static List<UpsellMenuItem> upsells(int restaurant) {
        UpsellLoader loader = KoinJavaComponent.get(UpsellLoader.class);
        Object result = call(c -> loader.loadUpsells(restaurant, c));
        assertTrue(String.valueOf(result), result instanceof ApiSuccess);
        @SuppressWarnings("unchecked")
        List<UpsellMenuItem> items = (List<UpsellMenuItem>) ((ApiSuccess<?>) result).getData();
        return items;
    }

    private static List<String> upsellIds(List<UpsellMenuItem> items) {
        List<String> ids = new ArrayList<>();
        for (UpsellMenuItem item : items) {
            ids.add(item.menuItemId);
        }
        return ids;
    }

    @Test
    public void upsellsSuggestTheContentsItemsOnlyBesideMealsWithTheUpsellMealsItemsFirst() {
        // The stand-in's upsell content names its chips and water; the restaurant also sells two promoted chips products and guac.
        backend.store().addMenuItem(1021, "sides", "CMG-1002", "Chips Promo", "Side", 1.95);
        backend.store().addMenuItem(1021, "sides", "CMG-1003", "Chips and Guac Promo", "Side", 4.95);
        backend.store().addMenuItem(1021, "sides", "SD-GUAC", "Side of Guac", "Side", 2.75);
        // No order: only the promoted products on the menu.
        assertEquals(Arrays.asList("CMG-1002", "CMG-1003"), upsellIds(upsells(1021)));

        // A meal with water, and the order's upsell meal holding a guac: the water (in another meal) is no
        // suggestion, the upsell meal's guac comes first, chosen; at most three.
        Order order = parse(Order.class, "{\"orderId\": \"o-1\", \"meals\": ["
                + "{\"mealId\": \"m-1\", \"entrees\": [{\"menuItemId\": \"CMP-BOWL\"}], \"sides\": [],"
                + " \"drinks\": [{\"menuItemId\": \"DR-WATER\"}]},"
                + "{\"mealId\": \"m-up\", \"entrees\": [], \"drinks\": [],"
                + " \"sides\": [{\"menuItemId\": \"SD-GUAC\", \"isUpSell\": true}]}]}");
        ConnectionProvider dao = KoinJavaComponent.<ChipotleDatabase>get(ChipotleDatabase.class).getOrderDao();
        call(c -> dao.saveOrder(new OrderEntity("o-1", order, OrderStatus.CURRENT, null, "m-up", null, null,
                OrderStatusRewards.SHOW, false, false, false, null, false, null), c));
        List<UpsellMenuItem> items = upsells(1021);
        assertEquals(Arrays.asList("SD-GUAC", "SD-CHIPS", "CMG-1002"), upsellIds(items));
        assertTrue(items.get(0).isSelected);
        assertFalse(items.get(1).isSelected);
        // The content's short name and picture path; the menu's price for a pickup order.
        assertEquals("Chips", items.get(1).menuItemName);
        assertEquals("https://www.brand.example/content/dam/upsell/chips.png", items.get(1).thumbnail);
        assertEquals(2.45, items.get(1).unitPrice, 0);
        // An item the content doesn't name keeps the menu's name.
        assertEquals("Side of Guac", items.get(0).menuItemName);
    }
}
