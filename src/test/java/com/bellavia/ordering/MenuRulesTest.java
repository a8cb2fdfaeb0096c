package com.bellavia.ordering;

// Menu and meal-builder rules: the builder's restrictions from the menu (limits, groups, filling, variation, quantity child, load failure), a content group's maximum, a filling replaced, a meal's availability, the bag's meal lines.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import com.bellavia.ApiSuccess;
import com.bellavia.BuilderItemSection;
import com.bellavia.Failure;
import com.bellavia.AppContext;
import com.bellavia.AppCountry;
import com.bellavia.BottomSheetMode;
import com.bellavia.ControlKind;
import com.bellavia.EntreeContentItem;
import com.bellavia.FillingItem;
import com.bellavia.GroupOrderParticipantInfoState;
import com.bellavia.ItemError;
import com.bellavia.LoadStatus;
import com.bellavia.MealBuilderCoordinatedState;
import com.bellavia.MealBuilderSelections;
import com.bellavia.MealBuilderState;
import com.bellavia.MenuItem2;
import com.bellavia.MenuItemExtensions;
import com.bellavia.MenuItemOption;
import com.bellavia.OptionSource;
import com.bellavia.SectionHeaderInfo;
import com.bellavia.SelectionType;
import com.bellavia.domain.model.menu.TopLevelMenuItem;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ContentGroupRestrictions;
import com.bellavia.DataSource;
import com.bellavia.FillingPortion;
import com.bellavia.IteratorItem;
import com.bellavia.JsonAdapters;
import com.bellavia.MealBuilderRestrictionLoader;
import com.bellavia.MealBuilderRestrictions;
import com.bellavia.MealBuilderSelection;
import com.bellavia.MealContentItem;
import com.bellavia.MenuApi;
import com.bellavia.MenuItemBuilder;
import com.bellavia.MenuLoader2;
import com.bellavia.MenuLookupKt;
import com.bellavia.MenuService;
import com.bellavia.PreferenceStore;
import com.bellavia.data.network.model.menu.Menu;
import com.bellavia.data.network.model.menu.metadata.Metadata;
import com.bellavia.data.network.model.order.order.Meal;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;

public class MenuRulesTest {

    private static final int RESTAURANT = 1001;

    // A restaurant's menu as the menu service gives it: two bowls (the chicken bowl's limits, its rice group listed
    // twice, an extra chicken portion priced against itself and a half steak portion), a veggie bowl whose required
    // rice is sold out, a side and a sold-out side, a drink.
    private static final String MENU = """
        {"restaurantId": 1001,
         "entrees": [
          {"itemId": "CMP-BOWL-CHK", "itemName": "Chicken Bowl", "primaryFillingName": "Chicken", "unitPrice": 9.5,
           "maxContents": 12.0, "maxCustomizations": 3.0, "maxOnTheSideCustomizations": 4.0, "maxExtras": 5.0,
           "maxHalfs": 1.0, "maxExtrasPlusHalfs": 6.0, "isItemAvailable": true,
           "contentGroups": [{"contentGroupName": "Rice", "minQuantity": 1.0, "maxQuantity": 2.0},
                             {"contentGroupName": "Beans", "minQuantity": 0.0, "maxQuantity": 2.0},
                             {"contentGroupName": "Rice", "minQuantity": 0.0, "maxQuantity": 5.0}],
           "contents": [
            {"itemId": "RICE-W", "itemName": "White Rice", "itemType": "Rice", "contentGroupName": "Rice",
             "eligibleForDelivery": true, "isItemAvailable": true, "unitPrice": 0.0, "unitDeliveryPrice": 0.0,
             "customizations": [{"id": 1, "name": "Light"}, {"id": 3, "name": "Extra"}]},
            {"itemId": "RICE-B", "itemName": "Brown Rice", "itemType": "Rice", "contentGroupName": "Rice",
             "eligibleForDelivery": true, "isItemAvailable": false},
            {"itemId": "BEANS-B", "itemName": "Black Beans", "itemType": "Beans", "contentGroupName": "Beans",
             "eligibleForDelivery": true, "isItemAvailable": true, "unitPrice": 0.5, "unitDeliveryPrice": 0.6},
            {"itemId": "EXTRA-CHK", "itemName": "Extra Chicken", "itemType": "ExtraPortion",
             "pricingReferenceItemId": "CMP-BOWL-CHK", "eligibleForDelivery": true, "isItemAvailable": true},
            {"itemId": "HALF-STK", "itemName": "Half Steak", "itemType": "HalfPortion",
             "pricingReferenceItemId": "CMP-BOWL-STK", "eligibleForDelivery": true, "isItemAvailable": true}]},
          {"itemId": "CMP-BOWL-STK", "itemName": "Steak Bowl", "primaryFillingName": "Steak", "unitPrice": 10.5,
           "maxContents": 10.0, "maxCustomizations": 2.0, "maxOnTheSideCustomizations": 2.0, "maxExtras": 2.0,
           "maxHalfs": 0.0, "maxExtrasPlusHalfs": 2.0, "isItemAvailable": true,
           "contentGroups": [{"contentGroupName": "Rice", "minQuantity": 1.0, "maxQuantity": 1.0}],
           "contents": [
            {"itemId": "RICE-W", "itemName": "White Rice", "itemType": "Rice", "contentGroupName": "Rice",
             "eligibleForDelivery": true, "isItemAvailable": true}]},
          {"itemId": "CMP-BOWL-VEG", "itemName": "Veggie Bowl", "primaryFillingName": "Veggie", "unitPrice": 8.5,
           "isItemAvailable": true,
           "contentGroups": [{"contentGroupName": "Rice", "minQuantity": 1.0, "maxQuantity": 1.0}],
           "contents": [
            {"itemId": "RICE-B", "itemName": "Brown Rice", "itemType": "Rice", "contentGroupName": "Rice",
             "eligibleForDelivery": true, "isItemAvailable": false}]}],
         "sides": [{"itemId": "SD-CHIPS", "itemName": "Chips", "unitPrice": 2.0, "isItemAvailable": true},
                   {"itemId": "SD-QUESO", "itemName": "Queso", "unitPrice": 3.0, "isItemAvailable": false}],
         "drinks": [{"itemId": "DR-WATER", "itemName": "Water", "unitPrice": 1.5, "isItemAvailable": true}]}
        """;

    // The menu metadata: the bowls (the steak bowl first in sort order), the drinks, a quantity category whose
    // lowest-sorted child is the chicken bowl's; the Filling and Rice sections.
    private static final String METADATA = """
        {"channel": "mobile",
         "groups": [
          {"id": "bowls", "type": "default", "displayName": "Bowls",
           "items": [{"sortOrder": 1, "menuItemId": "CMP-BOWL-CHK"}, {"sortOrder": 0, "menuItemId": "CMP-BOWL-STK"}]},
          {"id": "drinks", "type": "default", "displayName": "Drinks",
           "items": [{"sortOrder": 0, "menuItemId": "DR-WATER"}]},
          {"id": "bowl-count", "type": "quantity", "displayName": "Bowls for the table",
           "groups": [{"sortOrder": 1, "menuItemGroupId": "one-steak"}, {"sortOrder": 0, "menuItemGroupId": "one-chicken"}]},
          {"id": "one-steak", "type": "default", "items": [{"sortOrder": 0, "menuItemId": "CMP-BOWL-STK"}]},
          {"id": "one-chicken", "type": "default", "items": [{"sortOrder": 0, "menuItemId": "CMP-BOWL-CHK"}]}],
         "itemSections": {
          "Filling": {"name": "Filling", "alias": "Protein or Veggie", "sortOrder": 1, "hasSelectNoneOption": false},
          "Rice": {"name": "Rice", "alias": "Rice Choice", "sortOrder": 2, "hasSelectNoneOption": true,
                   "items": [{"sortOrder": 0, "menuItemId": "RICE-W"}, {"sortOrder": 1, "menuItemId": "RICE-B"},
                             {"sortOrder": 2, "menuItemId": "RICE-X"}]},
          "Beans": {"name": "Beans", "alias": "Beans", "sortOrder": 3, "hasSelectNoneOption": true}}}
        """;

    private static final Moshi MOSHI = JsonAdapters.createMoshi();

    private static <T> T parse(Class<T> type, String json) {
        try {
            return MOSHI.adapter(type).fromJson(json);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static final Menu MENU_DATA = parse(Menu.class, MENU);
    private static final Metadata METADATA_DATA = parse(Metadata.class, METADATA);

    /** An interface no call of these tests reaches: any call fails. */
    @SuppressWarnings("unchecked")
    private static <T> T unused(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "unused " + type;
            }
            throw new UnsupportedOperationException(method.getName());
        });
    }

    /** The menu repository (its Koin constructor's arguments) holding this window's menu and metadata. */
    private static MenuLoader2 menuRepository() {
        MenuService service = unused(MenuService.class);
        MenuLoader2 loader = new MenuLoader2(new DataSource(unused(MenuApi.class), service), service,
                new PreferenceStore(unused(SharedPreferences.class), null));
        return loader;
    }

    private static MealBuilderRestrictions restrictions(String categoryId, String subCategoryId, String variationId) {
        return restrictions(categoryId, subCategoryId, variationId, Collections.emptyList());
    }

    /** The restrictions of the meal builder's load (FulfilmentLoadLambda), with the builder's sections. */
    private static MealBuilderRestrictions restrictions(String categoryId, String subCategoryId, String variationId,
            List<BuilderItemSection> sections) {
        MenuLoader2 menus = menuRepository();
        while (true) {
            // The cached menu is this three-minute window's; a window that ends during the call is tried again.
            long window = MenuLoader2.Companion.cacheKey(RESTAURANT);
            menus.getCache().put("common", new IteratorItem(window, new ApiSuccess<>(new Pair<>(MENU_DATA, METADATA_DATA))));
            Object result = resolve(menus, new MealBuilderSelection(RESTAURANT, categoryId, subCategoryId, variationId, false, false), sections);
            if (window == MenuLoader2.Companion.cacheKey(RESTAURANT)) {
                return (MealBuilderRestrictions) ((ApiSuccess<?>) result).getData();
            }
        }
    }

    private static Object resolve(MenuLoader2 menus, MealBuilderSelection selection, List<BuilderItemSection> sections) {
        MealBuilderRestrictionLoader loader = new MealBuilderRestrictionLoader(menus);
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> loader.resolveRestrictions(selection, sections, continuation));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void restrictionsComeFromTheRequestedVariationWithTheFillingGroupAdded() {
        MealBuilderRestrictions chicken = restrictions("bowls", null, "CMP-BOWL-CHK");
        // Each limit of the meal builder is the variation's limit of the same name.
        assertEquals(12.0, chicken.getMaxContents(), 0);
        assertEquals(3.0, chicken.getMaxCustomizations(), 0);
        assertEquals(4.0, chicken.getMaxSideCustomizations(), 0);
        assertEquals(5.0, chicken.getMaxExtras(), 0);
        assertEquals(1.0, chicken.getMaxHalfs(), 0);
        assertEquals(6.0, chicken.getMaxExtrasPlusHalfs(), 0);
        assertTrue(chicken.getFillingRequired());
        // The bowls list an item with an extra portion and one with a half portion.
        assertTrue(chicken.getHasCustomizableFilling());
        assertTrue(chicken.getHasSplittableFillings());
        // The rice group listed twice keeps its first quantities, under its section's alias, order, "none" and items.
        assertEquals(new ContentGroupRestrictions("Rice", "Rice Choice", 1.0, 2.0, true, 2, 3),
                chicken.getContentGroups().get("Rice"));
        assertEquals(new ContentGroupRestrictions("Beans", "Beans", 0.0, 2.0, true, 3, 0),
                chicken.getContentGroups().get("Beans"));
        // One filling at least, no maximum, among the category's two items.
        assertEquals(new ContentGroupRestrictions("Filling", "Protein or Veggie", 1.0, -1.0, false, 1, 2),
                chicken.getContentGroups().get("Filling"));
        assertEquals(3, chicken.getContentGroups().size());

        // The builder's own section of a group gives the group's item count.
        BuilderItemSection riceSection = new BuilderItemSection("Rice", "Rice Choice", 2, true, false, "",
                new ArrayList<>(Arrays.asList("RICE-W", "RICE-B")));
        assertEquals(2, restrictions("bowls", null, "CMP-BOWL-CHK", Collections.singletonList(riceSection))
                .getContentGroups().get("Rice").getItemCount());

        // Without a requested variation, the category's first item in sort order gives the limits.
        MealBuilderRestrictions first = restrictions("bowls", null, null);
        assertEquals(10.0, first.getMaxContents(), 0);
        assertEquals(0.0, first.getMaxHalfs(), 0);
        assertEquals(1.0, first.getContentGroups().get("Rice").getMaxQuantity(), 0);
    }

    @Test
    public void aCategoryWithoutEntreesHasNoLimitsAndNoFilling() {
        MealBuilderRestrictions drinks = restrictions("drinks", null, null);
        assertEquals(-1.0, drinks.getMaxContents(), 0);
        assertEquals(-1.0, drinks.getMaxCustomizations(), 0);
        assertEquals(-1.0, drinks.getMaxHalfs(), 0);
        assertFalse(drinks.getFillingRequired());
        assertTrue(drinks.getContentGroups().isEmpty());
        assertTrue(drinks.getSelectedIds().isEmpty());
    }

    @Test
    public void aMenuThatCantBeLoadedIsTheRestrictionsFailure() {
        // Nothing cached, and the menu service unreachable: the load's own failure comes back.
        MenuLoader2 menus = menuRepository();
        Object result = resolve(menus, new MealBuilderSelection(RESTAURANT, "bowls", null, null, false, false), Collections.emptyList());
        assertTrue(String.valueOf(result), result instanceof Failure);
        assertSame(menus.getCache().get("common").getResult(), result);
    }

    @Test
    public void aQuantityCategoryWithoutSubCategoryUsesItsFirstChild() {
        // The lowest-sorted child lists the chicken bowl: its limits, one filling among one item.
        MealBuilderRestrictions count = restrictions("bowl-count", null, null);
        assertEquals(12.0, count.getMaxContents(), 0);
        assertEquals(1, count.getContentGroups().get("Filling").getItemCount());
        // The sub-category asked for wins.
        assertEquals(10.0, restrictions("bowl-count", "one-steak", null).getMaxContents(), 0);
    }

    // ---- the meal builder's state (MealBuilderState), as FillingViewModel starts it and loadMenuSections fills it ----

    private static final AppContext APP_CONTEXT = new AppContext() {
        @Override public AppCountry getBaseCountry() { return null; }
        @Override public AppCountry getCurrentRestaurantCountry() { return null; }
        @Override public boolean isBorderShopper() { return false; }
    };

    private static MealBuilderState builder(MealBuilderRestrictions restrictions, Object... rows) {
        return new MealBuilderState(ControlKind.CONTROL,
                new TopLevelMenuItem("bowls", "Bowls", OptionSource.DEFAULT, true, null, null, null, null, Collections.emptyList(), null),
                Collections.emptyList(), false, new SectionHeaderInfo(), new ArrayList<>(Arrays.asList(rows)), APP_CONTEXT, null, false,
                restrictions, new MealBuilderSelections(), LoadStatus.READY, null, null, new MealBuilderCoordinatedState(), false, true,
                new GroupOrderParticipantInfoState(), true, false, false, Collections.emptyList(), null, null,
                BottomSheetMode.Collapsed, null, new Pair<>(0, Collections.emptyList()), 0);
    }

    /** A content of the rice section as MenuSectionLoader builds it: unchosen, counting 1 towards its group. */
    private static EntreeContentItem rice(String id, String name) {
        return new EntreeContentItem(id, "Rice", name, 0.0, 0.0, 1, true, true, 0, null, null, "Rice Choice",
                Collections.emptyList(), Collections.emptyList(), null, Collections.emptyList(), Collections.emptyList(), null,
                Collections.emptyList(), name + " imgGrabber", null, 0.0, 0.0, 1.0, "Rice", false, SelectionType.UNSELECTED, null);
    }

    /** A filling as MenuSectionLoader builds an entree without half or extra portions: its one SINGLE option. */
    private static FillingItem filling(String id, String name, String primaryFilling) {
        MenuItemOption single = new MenuItemOption(id, name, SelectionType.SINGLE, false, true, false, 9.5, 10.9, null, 0, 0.0, 0.0, 0.0);
        return new FillingItem(id, "Entree", name, 9.5, 10.9, 1, true, true, 0, null, null, Collections.singletonList(single),
                Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), null, Collections.emptyList(),
                name + " imgGrabber", primaryFilling, Collections.emptyList(), Collections.emptyList(), null, null, 10.0, "Entree",
                SelectionType.UNSELECTED, false, null);
    }

    /** A row tapped: the row hands the state its item with the choice turned over (MenuItemExtensions). */
    private static MealBuilderState tap(MealBuilderState state, String id) {
        for (Object row : state.getMealBuilderItems()) {
            if (row instanceof MenuItem2 && ((MenuItem2) row).getId().equals(id)) {
                return state.withSelectedItem(MenuItemExtensions.resolveSelection((MenuItem2) row));
            }
        }
        throw new AssertionError("no row " + id);
    }

    @Test
    public void aContentGroupTakesNoMoreThanItsMaximum() {
        // The chicken bowl's rice: at most 2.
        MealBuilderState state = builder(restrictions("bowls", null, "CMP-BOWL-CHK"),
                rice("RICE-W", "White Rice"), rice("RICE-B", "Brown Rice"), rice("RICE-X", "Cilantro Rice"));
        state = tap(tap(state, "RICE-W"), "RICE-B");
        assertEquals(Arrays.asList("RICE-W", "RICE-B"), new ArrayList<>(state.getSelections().getContents().keySet()));
        state = tap(state, "RICE-X");
        assertEquals(2, state.getSelections().getContents().size());
        assertFalse(state.getSelections().getContents().containsKey("RICE-X"));
        // The refused content's coaching names the group's maximum.
        assertEquals(new ItemError("RICE-X", new StringResourceHolder(R.string.coaching_choose_quantity_of_thing,
                Arrays.asList(2, "Rice Choice"), false, null, null)), state.getCoordinatedState().getErrors().get("Rice"));
    }

    @Test
    public void anotherFillingReplacesTheChosenOneWhenFillingsCantBeSplit() {
        // The steak-only category: one filling required, no halves.
        MealBuilderRestrictions steakOnly = restrictions("one-steak", null, null);
        MealBuilderState state = builder(steakOnly,
                filling("CMP-BOWL-CHK", "Chicken Bowl", "Chicken"), filling("CMP-BOWL-STK", "Steak Bowl", "Steak"));
        state = tap(state, "CMP-BOWL-CHK");
        assertEquals(Collections.singleton("CMP-BOWL-CHK"), state.getSelections().getFillings().keySet());
        assertEquals("CMP-BOWL-CHK", state.getVariationId());
        state = tap(state, "CMP-BOWL-STK");
        assertEquals(Collections.singleton("CMP-BOWL-STK"), state.getSelections().getFillings().keySet());
        assertEquals("CMP-BOWL-STK", state.getVariationId());
        // The required filling can't be unchosen: tapped again, it stays.
        state = tap(state, "CMP-BOWL-STK");
        assertEquals(Collections.singleton("CMP-BOWL-STK"), state.getSelections().getFillings().keySet());
    }

    private static Meal meal(String entreeJson, String sidesJson, String drinksJson) {
        return parse(Meal.class, "{\"mealId\": \"m1\", \"entrees\": [" + entreeJson + "], \"sides\": [" + sidesJson
                + "], \"drinks\": [" + drinksJson + "]}");
    }

    @Test
    public void aMealIsAvailableOnlyWhenEveryItemIsOnTheMenu() {
        String chickenWithWhiteRice = "{\"menuItemId\": \"CMP-BOWL-CHK\", \"contents\": [{\"menuItemId\": \"RICE-W\"}]}";
        assertTrue(MenuLookupKt.isMealAvailable(MENU_DATA, meal(chickenWithWhiteRice,
                "{\"menuItemId\": \"SD-CHIPS\"}", "{\"menuItemId\": \"DR-WATER\"}")));
        // A content sold out on the entree.
        assertFalse(MenuLookupKt.isMealAvailable(MENU_DATA, meal(
                "{\"menuItemId\": \"CMP-BOWL-CHK\", \"contents\": [{\"menuItemId\": \"RICE-B\"}]}", "", "")));
        // An entree whose required group has no available content left.
        assertFalse(MenuLookupKt.isMealAvailable(MENU_DATA, meal("{\"menuItemId\": \"CMP-BOWL-VEG\"}", "", "")));
        // A side sold out; a drink the menu doesn't have.
        assertFalse(MenuLookupKt.isMealAvailable(MENU_DATA, meal(chickenWithWhiteRice, "{\"menuItemId\": \"SD-QUESO\"}", "")));
        assertFalse(MenuLookupKt.isMealAvailable(MENU_DATA, meal(chickenWithWhiteRice, "", "{\"menuItemId\": \"DR-SODA\"}")));
    }

    private static com.bellavia.data.network.model.order.order.Entree entree(String contentsJson) {
        return parse(com.bellavia.data.network.model.order.order.Entree.class,
                "{\"menuItemId\": \"CMP-BOWL-CHK\", \"contents\": [" + contentsJson + "]}");
    }

    @Test
    public void theBagsFillingLinesFollowThePortions() {
        MenuItemBuilder builder = new MenuItemBuilder();
        // An extra portion priced against the entree itself doubles its own filling, priced.
        List<MealContentItem> doubled = builder.buildEntreeItems(
                entree("{\"menuItemId\": \"EXTRA-CHK\", \"itemUnitPrice\": 3.25}"), MENU_DATA);
        assertEquals(1, doubled.size());
        assertEquals("Chicken", doubled.get(0).getMealItemName());
        assertEquals(FillingPortion.DOUBLE_FILLING, doubled.get(0).getPrimaryCustomization());
        assertEquals(3.25, doubled.get(0).getUnitPrice(), 0);
        // A half portion: half of the entree's filling and half of the referenced entree's, unpriced.
        List<MealContentItem> halves = builder.buildEntreeItems(
                entree("{\"menuItemId\": \"HALF-STK\", \"itemUnitPrice\": 1.0}"), MENU_DATA);
        assertEquals(2, halves.size());
        assertEquals("Chicken", halves.get(0).getMealItemName());
        assertEquals("Steak", halves.get(1).getMealItemName());
        assertEquals(FillingPortion.HALF, halves.get(1).getPrimaryCustomization());
        assertEquals(0.0, halves.get(0).getUnitPrice() + halves.get(1).getUnitPrice(), 0);
        // No portion content: the entree's own filling.
        List<MealContentItem> plain = builder.buildEntreeItems(entree("{\"menuItemId\": \"RICE-W\"}"), MENU_DATA);
        assertEquals(1, plain.size());
        assertEquals("Chicken", plain.get(0).getMealItemName());
        assertNull(plain.get(0).getPrimaryCustomization());
    }

    @Test
    public void anExtraPortionNamedLikeTheEntreesFillingIsChargedOnce() {
        // The chicken bowl's extra portion priced against a chicken burrito: both name their filling "Chicken".
        Menu menu = parse(Menu.class, """
            {"restaurantId": 1001,
             "entrees": [
              {"itemId": "CMP-BOWL-CHK", "itemName": "Chicken Bowl", "primaryFillingName": "Chicken", "unitPrice": 9.5,
               "isItemAvailable": true,
               "contents": [
                {"itemId": "EXTRA-CHK-BUR", "itemName": "Extra Chicken", "itemType": "ExtraPortion",
                 "pricingReferenceItemId": "CMP-BURR-CHK", "eligibleForDelivery": true, "isItemAvailable": true}]},
              {"itemId": "CMP-BURR-CHK", "itemName": "Chicken Burrito", "primaryFillingName": "Chicken", "unitPrice": 9.5,
               "isItemAvailable": true}],
             "sides": [], "drinks": []}
            """);
        List<MealContentItem> lines = new MenuItemBuilder().buildEntreeItems(
                entree("{\"menuItemId\": \"EXTRA-CHK-BUR\", \"itemUnitPrice\": 3.25}"), menu);
        // Two lines, the entree's filling and the extra one; only the extra is priced.
        assertEquals(2, lines.size());
        assertEquals("Chicken", lines.get(0).getMealItemName());
        assertEquals("Chicken", lines.get(1).getMealItemName());
        assertEquals(FillingPortion.EXTRA_FILLING, lines.get(1).getPrimaryCustomization());
        assertEquals(0.0, lines.get(0).getUnitPrice(), 0);
        assertEquals(3.25, lines.get(1).getUnitPrice(), 0);
    }

    /** The bag's content lines of a chicken bowl with light white rice and black beans of the given portion. */
    private static List<MealContentItem> contentLines(int beansCustomization, boolean delivery) {
        return new MenuItemBuilder().buildMenuItems(MENU_DATA, METADATA_DATA, entree(
                "{\"menuItemId\": \"BEANS-B\", \"menuItemName\": \"Black Beans\", \"customizationId\": " + beansCustomization + "},"
                        + "{\"menuItemId\": \"RICE-W\", \"menuItemName\": \"White Rice\", \"customizationId\": 1}"), delivery);
    }

    @Test
    public void theBagsContentLinesFollowTheSectionsWithTheirPortionAndPrice() {
        // Rice (section 2) before beans (section 3), whatever the entree's order; the rice's portion by name.
        List<MealContentItem> lines = contentLines(0, true);
        assertEquals(2, lines.size());
        assertEquals("White Rice", lines.get(0).getMealItemName());
        assertEquals("Light", lines.get(0).getSecondaryCustomization());
        assertEquals("Black Beans", lines.get(1).getMealItemName());
        // The delivery price for a delivery order, else the menu price.
        assertEquals(0.6, lines.get(1).getUnitPrice(), 0);
        assertEquals(0.5, contentLines(0, false).get(1).getUnitPrice(), 0);
        // A half portion of a content is never priced.
        MealContentItem half = contentLines(4, false).get(1);
        assertEquals(FillingPortion.HALF, half.getPrimaryCustomization());
        assertEquals(0.0, half.getUnitPrice(), 0);
        // A section that may be left empty and was: one unpriced "none" line under the section's alias.
        List<MealContentItem> noBeans = new MenuItemBuilder().buildMenuItems(MENU_DATA, METADATA_DATA, entree(
                "{\"menuItemId\": \"RICE-W\", \"menuItemName\": \"White Rice\", \"customizationId\": 0}"), false);
        assertEquals(2, noBeans.size());
        assertEquals("Beans", noBeans.get(1).getMealItemName());
        assertEquals(FillingPortion.NONE, noBeans.get(1).getPrimaryCustomization());
        assertEquals(0.0, noBeans.get(1).getUnitPrice(), 0);
    }
}
