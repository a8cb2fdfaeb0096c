// Rules of the dietary preferences: which of the meal builder's items a chosen tag marks, and with which badge
// (MenuSectionLoader.buildSections, as the container builds it, with the selected tags), and how a tapped tag joins
// the dietary screen's selection (FlagState.toggleTag: a multi-select group, a single-select group, a tag no group holds).
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;

import backend.BackendStandIn;
import com.bellavia.BuilderItemSection;
import com.bellavia.ComputedAppContext;
import com.bellavia.DietaryBadge;
import com.bellavia.FlagState;
import com.bellavia.JsonAdapters;
import com.bellavia.MenuItem2;
import com.bellavia.MenuSectionLoader;
import com.bellavia.PickupType;
import com.bellavia.data.network.model.menu.Menu;
import com.bellavia.data.network.model.menu.metadata.Metadata;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DietaryRulesTest {

    // A bowl and four sides: a vegetarian one, one with no dietary tags, a spicy one and one with many tags.
    private static final String MENU = """
        {"restaurantId": 1001,
         "entrees": [{"itemId": "CMP-BOWL", "itemName": "Bowl", "unitPrice": 9.5, "isItemAvailable": true}],
         "sides": [{"itemId": "SD-VEG", "itemName": "Veggie Side", "unitPrice": 2.0, "isItemAvailable": true},
                   {"itemId": "SD-PLAIN", "itemName": "Plain Side", "unitPrice": 2.0, "isItemAvailable": true},
                   {"itemId": "SD-HOT", "itemName": "Hot Side", "unitPrice": 2.0, "isItemAvailable": true},
                   {"itemId": "SD-MIX", "itemName": "Mixed Side", "unitPrice": 2.0, "isItemAvailable": true}]}
        """;

    // Three tag groups: "diet" (multi-select; VEG and VEGAN share their badge text, GF has none of its own), "heat"
    // (single-select) and "more", which holds VEG again under another text.
    private static final String METADATA = """
        {"channel": "mobile",
         "groups": [{"id": "bowls", "type": "default", "displayName": "Bowls", "itemSections": ["Sides"],
                     "items": [{"sortOrder": 0, "menuItemId": "CMP-BOWL"}]}],
         "items": {"SD-VEG": {"dietaryTags": ["VEG"]}, "SD-HOT": {"dietaryTags": ["SPICY"]},
                   "SD-MIX": {"dietaryTags": ["SPICY", "VEGAN", "VEG", "GF", "ODD", "MILD"]}},
         "itemSections": {
          "Filling": {"name": "Filling", "alias": "Protein", "sortOrder": 1},
          "Sides": {"name": "Sides", "alias": "Sides", "sortOrder": 2, "items": [{"sortOrder": 0, "menuItemId": "SD-VEG"},
                   {"sortOrder": 1, "menuItemId": "SD-PLAIN"}, {"sortOrder": 2, "menuItemId": "SD-HOT"},
                   {"sortOrder": 3, "menuItemId": "SD-MIX"}]}},
         "dietaryTagGroups": [
          {"id": "diet", "groupName": "Diet", "badgeText": "Diet", "badgeColor": "#446633", "secondaryBadgeColor": "#FFFFFF",
           "selectType": "multi", "tags": [{"tagName": "Vegetarian", "tagCode": "VEG", "preferredBadgeText": "Veggie"},
            {"tagName": "Vegan", "tagCode": "VEGAN", "preferredBadgeText": "Veggie"},
            {"tagName": "Gluten free", "tagCode": "GF"}]},
          {"id": "heat", "groupName": "Heat", "badgeText": "Heat", "badgeColor": "#AA0000", "secondaryBadgeColor": "#FFFFFF",
           "selectType": "single", "tags": [{"tagName": "Spicy", "tagCode": "SPICY", "preferredBadgeText": "Spicy"},
            {"tagName": "Mild", "tagCode": "MILD", "preferredBadgeText": "Mild"}]},
          {"id": "more", "groupName": "More", "badgeText": "More", "badgeColor": "#000000", "secondaryBadgeColor": "#FFFFFF",
           "selectType": "multi", "tags": [{"tagName": "Vegetarian", "tagCode": "VEG", "preferredBadgeText": "Also veg"}]}]}
        """;

    private static final Menu MENU_DATA = parse(Menu.class, MENU);
    private static final Metadata METADATA_DATA = parse(Metadata.class, METADATA);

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
            return JsonAdapters.createMoshi().adapter(type).fromJson(json);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The badges of each side of the meal builder's Sides section, by item id, for the selected tags. */
    @SuppressWarnings("unchecked")
    private static Map<String, List<?>> sideBadges(List<String> selected) throws InterruptedException {
        MenuSectionLoader loader = KoinJavaComponent.get(MenuSectionLoader.class);
        List<BuilderItemSection> sections = (List<BuilderItemSection>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> loader.buildSections(MENU_DATA, METADATA_DATA, "bowls", null, null, false, false, selected, c));
        Map<String, List<?>> badges = new LinkedHashMap<>();
        for (BuilderItemSection section : sections) {
            if (section.getName().equals("Sides")) {
                for (Object row : section.getItems()) {
                    badges.put(((MenuItem2) row).getId(), ((MenuItem2) row).getDietaryBadges());
                }
            }
        }
        assertEquals(Arrays.asList("SD-VEG", "SD-PLAIN", "SD-HOT", "SD-MIX"), Arrays.asList(badges.keySet().toArray()));
        return badges;
    }

    @Test
    public void aChosenTagMarksOnlyTheItemsThatCarryIt() throws Exception {
        Map<String, List<?>> badges = sideBadges(Collections.singletonList("VEG"));
        // The tag's preferred text, in its group's colour.
        assertEquals(Collections.singletonList(new DietaryBadge("Veggie", "#446633")), badges.get("SD-VEG"));
        // An item with no dietary tags, and one whose tags aren't chosen, carry no badge.
        assertEquals(Collections.emptyList(), badges.get("SD-PLAIN"));
        assertEquals(Collections.emptyList(), badges.get("SD-HOT"));
        // With no preference chosen no item is marked.
        for (List<?> none : sideBadges(Collections.emptyList()).values()) {
            assertEquals(Collections.emptyList(), none);
        }
    }

    @Test
    public void severalChosenTagsGiveOneBadgePerTextInTheItemsTagOrder() throws Exception {
        // Chosen: every tag of SD-MIX but MILD, and ODD, which no group of the menu holds.
        List<?> mix = sideBadges(Arrays.asList("VEG", "VEGAN", "GF", "SPICY", "ODD")).get("SD-MIX");
        // SPICY, then VEGAN (VEG's badge has the same text and is dropped; the first group holding VEG gives it), then GF
        // with its group's text; ODD (in no group) and the unchosen MILD give none.
        assertEquals(Arrays.asList(new DietaryBadge("Spicy", "#AA0000"), new DietaryBadge("Veggie", "#446633"),
                new DietaryBadge("Diet", "#446633")), mix);
    }

    @Test
    public void aTappedTagJoinsAMultiSelectGroupAndReplacesASingleSelectGroupsChoice() {
        FlagState state = new FlagState(false, false, false, false, METADATA_DATA.getDietaryTagGroups(),
                Collections.emptyList(), new ComputedAppContext(PickupType.INSTANCE, PickupType.INSTANCE, false));
        state = state.toggleTag("VEG").toggleTag("GF").toggleTag("SPICY");
        assertEquals("a multi-select group keeps its other tags", Arrays.asList("VEG", "GF", "SPICY"), state.getSelectedTags());
        state = state.toggleTag("MILD");
        assertEquals("a single-select group's other tag is dropped, other groups' stay",
                Arrays.asList("VEG", "GF", "MILD"), state.getSelectedTags());
        state = state.toggleTag("VEG").toggleTag("ODD");
        assertEquals("a chosen tag tapped again is dropped; a tag no group holds is added",
                Arrays.asList("GF", "MILD", "ODD"), state.getSelectedTags());
    }
}
