// Stand-in for the app's backend (its data): the services the app calls can't be had here, so
// BackendStandIn serves them on loopback from this store. It holds the online-ordering status,
// the minimum app versions, restaurants with their menus and pickup times, delivery estimates,
// accounts with their sessions, points, orders and favourite orders, loyalty subscriptions, registered
// devices, wallet cards, saved delivery addresses and favourite reward-store offers, the reward store's offers and the extras
// campaigns, the site content
// (announcements, home-screen backgrounds) by region and variation, and the personalized content
// of the app's surfaces (the home offers' cards, which Adobe's Edge network decides in the app). Requests read it and change
// it (sign-in opens a session, favourites are added and deleted, estimates are kept); a run or a
// test may change it through the methods below. Nothing here is sent anywhere.
package backend;

import java.text.SimpleDateFormat;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public final class BackendStore {

    /** The pattern of the app's date adapter (JsonMapper): minutes, no zone. */
    static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm";
    static final DateTimeFormatter PICKUP_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final Clock clock;
    private final Map<String, Object> onlineStatus = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> minimumVersions = new LinkedHashMap<>();
    private final Map<Integer, Restaurant> restaurants = new LinkedHashMap<>();
    private final Map<String, Account> accountsByEmail = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> deliveryEstimates = new LinkedHashMap<>();
    private final List<Content> announcements = new ArrayList<>();
    private final List<Content> homeBackgrounds = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> surfaceContent = new LinkedHashMap<>();
    private final Map<String, Boolean> servicesUp = new LinkedHashMap<>();
    private final List<String> requestLog = new ArrayList<>();
    private final Map<String, Map<String, Object>> menuGroups = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> carts = new LinkedHashMap<>();
    private final Map<String, String> groupOrders = new LinkedHashMap<>();
    private final List<Map<String, Object>> rewardStoreOffers = new ArrayList<>();
    private final List<Map<String, Object>> extrasCampaigns = new ArrayList<>();
    private final Map<String, Map<String, Object>> offerCodes = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> rewardsByEmail = new LinkedHashMap<>();
    private long nextCardTokenId = 9001;
    private long sessionMinutes = 60;
    private final List<Map<String, Object>> birthdayOffers = new ArrayList<>();

    public BackendStore(Clock clock) {
        this.clock = clock;
        // The keys of the app's online-ordering status answer; all services start online.
        for (String key : new String[] {"IsOnline", "DeliveryOnline", "AboveStorePaymentOnline",
                "isMobileDeliveryOnline", "isMobileOrderingOnline", "isPayeezyPaymentOnline",
                "isChasePaymentOnline", "isUComPaymentOnline", "isRewardsOnline",
                "isRewardsExchangeOnline", "isAdobePersonalizedHomeScreenOn"}) {
            onlineStatus.put(key, true);
        }
        onlineStatus.put("isCrewTippingEnabled", false);
        onlineStatus.put("isGuacModeActive", false);
    }

    /** A store with a few restaurants, one account and site content, for a run of the program. */
    public static BackendStore seeded() {
        BackendStore store = new BackendStore(Clock.systemDefaultZone());
        store.setMinimumVersion("com.bellavia.ordering", "11.16.0", "market://details?id=com.bellavia.ordering");
        store.addRestaurant(1021, "Market Street", "100 Market St", "San Francisco", "CA", "94105", "US",
                37.7936, -122.3958, "America/Los_Angeles", 10);
        store.addRestaurant(1022, "Mission Bay", "500 Fourth St", "San Francisco", "CA", "94107", "US",
                37.7786, -122.3932, "America/Los_Angeles", 12);
        store.addRestaurant(2040, "Queen West", "300 Queen St W", "Toronto", "ON", "M5V 2A2", "CA",
                43.6497, -79.3925, "America/Toronto", 15);
        for (int id : new int[] {1021, 1022, 2040}) {
            store.addMenuItem(id, "entrees", "CMP-BOWL", "Bowl", "Entree", 10.25);
            store.addMenuItem(id, "entrees", "CMP-TACOS", "Tacos", "Entree", 9.75);
            store.addMenuItem(id, "sides", "SD-CHIPS", "Chips", "Side", 2.45);
            store.addMenuItem(id, "drinks", "DR-WATER", "Bottled Water", "Drink", 2.95);
            store.addMenuItem(id, "nonFoodItems", "NF-UTENSILS", "Utensils", "NonFood", 0.0);
            store.setRestaurantField(id, "sustainability", Collections.singletonMap("utensilsDefaultState", "OPT-IN"));
        }
        seedMenuGroups(store);
        store.addBagItem("NF-UTENSILS");
        store.addUpsellContent("SD-CHIPS", "Chips", "/content/dam/upsell/chips.png");
        store.addUpsellContent("DR-WATER", "Water", "/content/dam/upsell/water.png");
        store.addAccount("guest.tester@example.com", "order-4-me", "Sam", "Rivera", 1250);
        // A returning member: the rewards onboarding was seen (the key the app's profile reads).
        store.accountsByEmail.get("guest.tester@example.com").profileFields.put("HasSeenRewardsGenOnboarding", true);
        Map<String, Object> home = new LinkedHashMap<>();
        home.put("name", "Home");
        home.put("customerName", "Sam Rivera");
        home.put("phoneNumber", "4155550123");
        home.put("streetAddress1", "185 Berry St");
        home.put("city", "San Francisco");
        home.put("state", "CA");
        home.put("postalCode", "94107");
        home.put("countryCode", "US");
        store.addDeliveryAddress("guest.tester@example.com", home);
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("tokenizedAccountNumber", "tok-visa-4242");
        card.put("cardHolderName", "Sam Rivera");
        card.put("lastFourAccountNumbers", "4242");
        card.put("paymentMethod", "VISA");
        card.put("paymentProviderId", "chase");
        card.put("billingZip", "94105");
        // The payment service's dates carry seconds: its Retrofit's date adapter reads yyyy-MM-dd'T'HH:mm:ss.
        card.put("expiration", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                .format(new Date(store.clock.millis() + 2L * 365 * 24 * 60 * 60_000L)));
        store.addCard(store.accountsByEmail.get("guest.tester@example.com"), card);
        store.addRewardStoreOffer("RS-CHIPS", "Chips & Guac", "Trade your points for chips and guacamole.", 650,
                "FOOD");
        store.addRewardStoreOffer("RS-ENTREE", "Free Entree", "Trade your points for any entree.", 1250, "FOOD");
        store.submitOrder("guest.tester@example.com", 1021, java.util.Arrays.asList("CMP-BOWL", "SD-CHIPS"),
                -2 * 24 * 60, null);
        store.addAnnouncement("US", "default", "Order ahead, skip the line",
                "Pick up your order on the shelf when it's ready.", "Start an order", "order");
        store.addAnnouncement("CA", "default", "Now open on Queen West",
                "Order ahead from our newest restaurant.", "Find a restaurant", "restaurants");
        store.addHomeBackground("US", "default", "Good food,", "made fast", "Fresh every day",
                "Order now", "order");
        store.addHomeBackground("CA", "default", "Fresh food,", "made your way", "Order ahead in Canada",
                "Order now", "order");
        store.addSurfaceContent("Home#Offers", "commerceGroupOrder", "Order together",
                "Start a group order", "Everyone adds their own meal and you pay once.", "home-group-order");
        store.addSurfaceContent("Home#Offers", "chipotleUHub", "Students, this one's for you",
                "Campus challenges", "Join in for extra rewards.", "home-campus-hub");
        store.addOfferCode("FREECHIPS", "Free Chips", "A free side of chips with your order.");
        for (String service : new String[] {"order", "loyalty", "sput", "delivery", "donation",
                "customerfeedback", "restaurant", "auth", "payment", "customer", "menu"}) {
            store.setServiceUp(service, true);
        }
        store.addBirthdayOffer("BD-ENTREE", "Birthday Entree", "Any entree on us for your birthday.", "FOOD");
        return store;
    }

    public Clock clock() {
        return clock;
    }

    // ---- requests seen ----

    synchronized void logRequest(String line) {
        requestLog.add(line);
    }

    /** Every request served so far, as "METHOD path?query -> status", in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requestLog);
    }

    // ---- online ordering status ----

    public synchronized Map<String, Object> onlineStatus() {
        return new LinkedHashMap<>(onlineStatus);
    }

    public synchronized void setStatus(String key, boolean value) {
        onlineStatus.put(key, value);
    }

    /** Online ordering as a whole: the overall flag and mobile ordering. */
    public synchronized void setOnlineOrdering(boolean online) {
        onlineStatus.put("IsOnline", online);
        onlineStatus.put("isMobileOrderingOnline", online);
    }

    // ---- minimum versions ----

    public synchronized void setMinimumVersion(String appId, String minVersion, String buttonLink) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("minVersion", minVersion);
        info.put("buttonLink", buttonLink);
        minimumVersions.put(appId, info);
    }

    synchronized Map<String, Object> minimumVersions() {
        return copy(minimumVersions);
    }

    // ---- service health ----

    public synchronized void setServiceUp(String service, boolean up) {
        servicesUp.put(service, up);
    }

    /** null when the store knows no such service. */
    synchronized Boolean serviceUp(String service) {
        return servicesUp.get(service);
    }

    // ---- restaurants, menus, pickup times ----

    public synchronized void addRestaurant(int number, String name, String line1, String locality,
            String area, String postalCode, String country, double latitude, double longitude,
            String zoneId, int prepMinutes) {
        restaurants.put(number, new Restaurant(number, name, line1, locality, area, postalCode, country,
                latitude, longitude, zoneId, prepMinutes));
    }

    /** OPEN or CLOSED: a closed restaurant is left out of searches and offers no pickup times. */
    public synchronized void setRestaurantStatus(int number, String status) {
        restaurant(number).status = status;
    }

    public synchronized void setRestaurantOnlineOrdering(int number, boolean enabled) {
        restaurant(number).onlineOrdering = enabled;
    }

    public synchronized void addMenuItem(int restaurantNumber, String section, String itemId, String name,
            String type, double price) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("itemId", itemId);
        item.put("itemCategory", type);
        item.put("itemType", type);
        item.put("itemName", name);
        item.put("unitPrice", price);
        item.put("unitDeliveryPrice", Math.round(price * 115) / 100.0);
        item.put("unitCount", 1);
        item.put("maxQuantity", 10.0);
        item.put("eligibleForDelivery", true);
        item.put("isItemAvailable", true);
        restaurant(restaurantNumber).menu.computeIfAbsent(section, s -> new ArrayList<>()).add(item);
    }

    public synchronized void setMenuItemAvailable(int restaurantNumber, String itemId, boolean available) {
        Map<String, Object> item = restaurant(restaurantNumber).menuItem(itemId);
        if (item == null) {
            throw new IllegalArgumentException("no item " + itemId + " at " + restaurantNumber);
        }
        item.put("isItemAvailable", available);
    }

    synchronized boolean hasRestaurant(int number) {
        return restaurants.containsKey(number);
    }

    private Restaurant restaurant(int number) {
        Restaurant restaurant = restaurants.get(number);
        if (restaurant == null) {
            throw new IllegalArgumentException("no restaurant " + number);
        }
        return restaurant;
    }

    /**
     * The restaurant search: by postal codes when given, else by distance from the point within
     * the radius (metres), nearest first; only the statuses asked for; one page of pageSize.
     */
    synchronized List<Map<String, Object>> searchRestaurants(Double latitude, Double longitude,
            Number radius, List<?> postalCodes, List<?> statuses, int pageSize, int pageIndex) {
        List<Restaurant> found = new ArrayList<>();
        Map<Restaurant, Double> distances = new LinkedHashMap<>();
        for (Restaurant restaurant : restaurants.values()) {
            if (statuses != null && !statuses.isEmpty() && !statuses.contains(restaurant.status)) {
                continue;
            }
            if (postalCodes != null && !postalCodes.isEmpty()) {
                if (postalCodes.contains(restaurant.postalCode)) {
                    found.add(restaurant);
                }
                continue;
            }
            if (latitude != null && longitude != null) {
                double metres = distanceMetres(latitude, longitude, restaurant.latitude, restaurant.longitude);
                if (radius != null && metres > radius.doubleValue()) {
                    continue;
                }
                distances.put(restaurant, metres);
            }
            found.add(restaurant);
        }
        found.sort((a, b) -> Double.compare(distances.getOrDefault(a, 0.0), distances.getOrDefault(b, 0.0)));
        List<Map<String, Object>> page = new ArrayList<>();
        int from = Math.max(0, pageIndex) * Math.max(1, pageSize);
        for (int i = from; i < found.size() && page.size() < Math.max(1, pageSize); i++) {
            Restaurant restaurant = found.get(i);
            Double metres = distances.get(restaurant);
            // The distance is given in miles.
            page.add(restaurant.toJson(metres == null ? null : metres / 1609.344));
        }
        return page;
    }

    synchronized Map<String, Object> menu(int number) {
        Restaurant restaurant = restaurant(number);
        Map<String, Object> menu = new LinkedHashMap<>();
        menu.put("restaurantId", number);
        for (String section : new String[] {"entrees", "sides", "drinks", "nonFoodItems"}) {
            menu.put(section, copyList(restaurant.menu.getOrDefault(section, Collections.emptyList())));
        }
        return menu;
    }

    /**
     * Pickup slots every 5 minutes, the first after the restaurant's preparation time plus a
     * minute for every two items beyond the first, for the next hour; none when the restaurant
     * is closed or doesn't take online orders.
     */
    synchronized List<String> pickupTimes(int number, int itemCount) {
        Restaurant restaurant = restaurant(number);
        List<String> times = new ArrayList<>();
        if (!"OPEN".equals(restaurant.status) || !restaurant.onlineOrdering) {
            return times;
        }
        LocalDateTime now = LocalDateTime.now(clock.withZone(ZoneId.of(restaurant.zoneId)));
        LocalDateTime first = now.plusMinutes(restaurant.prepMinutes + Math.max(0, itemCount - 1) / 2)
                .truncatedTo(ChronoUnit.MINUTES);
        int past = first.getMinute() % 5;
        if (past != 0) {
            first = first.plusMinutes(5 - past);
        }
        for (int slot = 0; slot < 12; slot++) {
            times.add(first.plusMinutes(5L * slot).format(PICKUP_TIME));
        }
        return times;
    }

    // ---- menu metadata: the menu's categories ----

    /** The seeded menu's categories, one a section's items, in the top-level order. */
    private static void seedMenuGroups(BackendStore store) {
        store.addMenuGroup("bowls-tacos", "Bowls & Tacos", "Made your way", "CMP-BOWL", "CMP-TACOS");
        store.addMenuGroup("sides", "Sides", "Something on the side", "SD-CHIPS");
        store.addMenuGroup("drinks", "Drinks", "Something to drink", "DR-WATER");
    }

    /** A category of the menu metadata (a "default" group of menu items), after those there are. */
    public synchronized void addMenuGroup(String groupId, String displayName, String description, String... itemIds) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String itemId : itemIds) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("sortOrder", items.size());
            item.put("menuItemId", itemId);
            items.add(item);
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("id", groupId);
        group.put("type", "default");
        group.put("displayName", displayName);
        group.put("description", description);
        group.put("items", items);
        menuGroups.put(groupId, group);
    }

    /** The menu metadata: the categories as the top-level menu (in the order added) and each item's category. */
    synchronized Map<String, Object> menuMetadata() {
        List<Map<String, Object>> topLevel = new ArrayList<>();
        Map<String, Object> itemMetadata = new LinkedHashMap<>();
        for (Map<String, Object> group : menuGroups.values()) {
            Map<String, Object> sortGroup = new LinkedHashMap<>();
            sortGroup.put("sortOrder", topLevel.size());
            sortGroup.put("menuItemGroupId", group.get("id"));
            topLevel.add(sortGroup);
            for (Object item : (List<?>) group.get("items")) {
                itemMetadata.put(String.valueOf(((Map<?, ?>) item).get("menuItemId")),
                        itemMetadata(String.valueOf(((Map<?, ?>) item).get("menuItemId")), group.get("displayName")));
            }
        }
        Map<String, Object> topLevelMenu = new LinkedHashMap<>();
        topLevelMenu.put("id", "top-level");
        topLevelMenu.put("channel", "mobile");
        topLevelMenu.put("groups", topLevel);
        Map<String, Object> metadata = new LinkedHashMap<>();
        metadata.put("channel", "mobile");
        metadata.put("topLevelMenu", topLevelMenu);
        metadata.put("groups", copyList(new ArrayList<>(menuGroups.values())));
        metadata.put("items", itemMetadata);
        metadata.put("dietaryTagGroups", copyList(dietaryTagGroups));
        metadata.put("itemSections", Collections.singletonMap("BagItems", bagItemsSection()));
        return metadata;
    }

    /** The menu of every item, not tied to a restaurant: each item of any restaurant's menu, once. */
    synchronized Map<String, Object> universalMenu() {
        Map<String, Object> menu = new LinkedHashMap<>();
        for (String section : new String[] {"entrees", "sides", "drinks", "nonFoodItems"}) {
            Map<Object, Map<String, Object>> items = new LinkedHashMap<>();
            for (Restaurant restaurant : restaurants.values()) {
                for (Map<String, Object> item : restaurant.menu.getOrDefault(section, Collections.emptyList())) {
                    items.putIfAbsent(item.get("itemId"), item);
                }
            }
            menu.put(section, copyList(new ArrayList<>(items.values())));
        }
        return menu;
    }

    /** One restaurant, as the restaurant search gives it (no distance). */
    synchronized Map<String, Object> restaurantJson(int number) {
        return restaurant(number).toJson(null);
    }

    // ---- carts: the orders being built ----

    /** A new, empty online cart at the restaurant (the app's CreateOrderRequest); null if there is no such restaurant. */
    public synchronized Map<String, Object> createCart(int restaurantNumber, int orderType, String orderSource) {
        if (!restaurants.containsKey(restaurantNumber)) {
            return null;
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderId", UUID.randomUUID().toString());
        order.put("restaurantId", restaurantNumber);
        order.put("orderType", orderType);
        order.put("orderTypeName", "Pickup");
        order.put("orderSource", orderSource);
        // An open cart: the app takes "INPROCESS" as the order being built (OrderManager.isInProgress).
        order.put("orderStatus", "INPROCESS");
        order.put("isOrderAvailable", true);
        order.put("meals", new ArrayList<Map<String, Object>>());
        price(order);
        carts.put((String) order.get("orderId"), order);
        return copy(order);
    }

    /** Makes the cart a group order (OrderType.GROUP, 1) under a new group order id; the cart. */
    public synchronized Map<String, Object> makeGroup(String orderId) {
        String groupOrderId = UUID.randomUUID().toString();
        carts.get(orderId).put("orderType", 1);
        carts.get(orderId).put("groupOrderId", groupOrderId);
        groupOrders.put(groupOrderId, orderId);
        return cart(orderId);
    }

    /** Names the account as the cart's customer (customerFirstName); the cart. */
    synchronized Map<String, Object> nameCustomer(String orderId, Account account) {
        carts.get(orderId).put("customerFirstName", account.firstName);
        return cart(orderId);
    }

    synchronized boolean hasCart(String orderId) {
        return carts.containsKey(orderId);
    }

    /**
     * A host's open group order at the restaurant: a cart of the app's group order type
     * (OrderType.GROUP, 1) carrying a new group order id; that id.
     */
    public synchronized String makeGroupOrder(int restaurantNumber) {
        return (String) makeGroup((String) createCart(restaurantNumber, 1, "MobileApp").get("orderId")).get("groupOrderId");
    }

    /** The group order's cart under "order" (the app's OrderResponse); null for an unknown group order id. */
    public synchronized Map<String, Object> groupOrder(String groupOrderId) {
        String orderId = groupOrders.get(groupOrderId);
        return orderId == null || !carts.containsKey(orderId) ? null : Collections.singletonMap("order", cart(orderId));
    }

    /**
     * Adds a meal (the app's AddMealBody: mealName, entrees, sides, drinks, each item a menuItemId
     * and quantity) to the cart, priced from its restaurant's menu; the meal's id, or null when
     * an item isn't on that menu.
     */
    public synchronized String addMeal(String orderId, Map<?, ?> body) {
        Map<String, Object> order = carts.get(orderId);
        Restaurant restaurant = restaurant(((Number) order.get("restaurantId")).intValue());
        Map<String, Object> meal = new LinkedHashMap<>();
        String mealId = UUID.randomUUID().toString();
        meal.put("mealId", mealId);
        meal.put("mealName", body.get("mealName"));
        meal.put("isMealAvailable", true);
        double mealPrice = 0;
        for (String part : new String[] {"entrees", "sides", "drinks"}) {
            List<Map<String, Object>> lines = new ArrayList<>();
            Object asked = body.get(part);
            for (Object each : asked instanceof List ? (List<?>) asked : Collections.emptyList()) {
                Map<?, ?> line = (Map<?, ?>) each;
                Map<String, Object> item = restaurant.menuItem(String.valueOf(line.get("menuItemId")));
                if (item == null || !Boolean.TRUE.equals(item.get("isItemAvailable"))) {
                    return null;
                }
                int quantity = line.get("quantity") instanceof Number ? ((Number) line.get("quantity")).intValue() : 1;
                double unit = ((Number) item.get("unitPrice")).doubleValue();
                Map<String, Object> added = new LinkedHashMap<>();
                added.put(part.substring(0, part.length() - 1) + "Id", UUID.randomUUID().toString());
                added.put("menuItemId", item.get("itemId"));
                added.put("menuItemName", item.get("itemName"));
                added.put("quantity", quantity);
                added.put("isItemAvailable", true);
                added.put("itemUnitPrice", unit);
                added.put("itemExtendedPrice", Math.round(unit * quantity * 100) / 100.0);
                added.put("itemSubTotalAmount", Math.round(unit * quantity * 100) / 100.0);
                added.put("itemTotalAmount", Math.round(unit * quantity * 100) / 100.0);
                lines.add(added);
                mealPrice += unit * quantity;
            }
            meal.put(part, lines);
        }
        meal.put("mealUnitPrice", Math.round(mealPrice * 100) / 100.0);
        meal.put("mealExtendedPrice", Math.round(mealPrice * 100) / 100.0);
        meal.put("mealSubTotalAmount", Math.round(mealPrice * 100) / 100.0);
        meal.put("mealTotalAmount", Math.round(mealPrice * 100) / 100.0);
        castList(order.get("meals")).add(meal);
        price(order);
        return mealId;
    }

    public synchronized Map<String, Object> cart(String orderId) {
        Map<String, Object> order = carts.get(orderId);
        return order == null ? null : copy(order);
    }

    /** The cart's amounts from its meals (their extended price too), tax 8.5% (as submitOrder's), plus its tip. */
    /** The smallest subtotal that a delivery order takes. */
    static final double DELIVERY_MINIMUM_ORDER_VALUE = 5.0;

    private static void price(Map<String, Object> order) {
        double subTotal = 0;
        double extended = 0;
        for (Map<String, Object> meal : castList(order.get("meals"))) {
            subTotal += ((Number) meal.get("mealSubTotalAmount")).doubleValue();
            extended += ((Number) meal.get("mealExtendedPrice")).doubleValue();
        }
        for (Map<String, Object> line : order.containsKey("nonFoodItems") ? castList(order.get("nonFoodItems"))
                : Collections.<Map<String, Object>>emptyList()) {
            subTotal += ((Number) line.get("itemSubTotalAmount")).doubleValue();
        }
        double tax = Math.round(subTotal * 8.5) / 100.0;
        double tip = order.containsKey("orderTipAmount") ? ((Number) order.get("orderTipAmount")).doubleValue() : 0;
        order.put("orderMealsExtendedPrice", Math.round(extended * 100) / 100.0);
        order.put("orderMealsSubTotalAmount", Math.round(subTotal * 100) / 100.0);
        order.put("orderSubTotalAmount", Math.round(subTotal * 100) / 100.0);
        order.put("orderTaxAmount", tax);
        order.put("orderTotalAmount", Math.round((subTotal + tax + tip) * 100) / 100.0);
        if (order.get("delivery") instanceof Map) {
            castMap(order.get("delivery")).put("meetsMinimumOrderValue", subTotal >= DELIVERY_MINIMUM_ORDER_VALUE);
        }
        priceDonations(order);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> castList(Object value) {
        return (List<Map<String, Object>>) value;
    }

    // ---- delivery estimates ----

    /**
     * An estimate from the nearest open restaurant in the drop-off's postal code or locality;
     * null when none delivers there. The fee grows with the order value; kept by its id.
     */
    synchronized Map<String, Object> estimateDelivery(Map<?, ?> dropOff, int entreeCount, double orderValue,
            String orderId) {
        Restaurant chosen = null;
        // One in the same postal code first, else one in the same locality.
        for (int pass = 0; pass < 2 && chosen == null; pass++) {
            for (Restaurant restaurant : restaurants.values()) {
                boolean near = pass == 0 ? restaurant.postalCode.equals(dropOff.get("postalCode"))
                        : restaurant.locality.equalsIgnoreCase(String.valueOf(dropOff.get("locality")));
                if (near && "OPEN".equals(restaurant.status) && restaurant.onlineOrdering) {
                    chosen = restaurant;
                    break;
                }
            }
        }
        if (chosen == null) {
            return null;
        }
        int minTime = chosen.prepMinutes + 15 + entreeCount;
        LocalDateTime now = LocalDateTime.now(clock.withZone(ZoneId.of(chosen.zoneId))).truncatedTo(ChronoUnit.MINUTES);
        Map<String, Object> estimate = new LinkedHashMap<>();
        estimate.put("estimateId", UUID.randomUUID().toString());
        estimate.put("restaurantId", chosen.number);
        estimate.put("providerCode", "STANDIN");
        estimate.put("pickupTime", now.plusMinutes(chosen.prepMinutes).format(PICKUP_TIME));
        estimate.put("deliveryTime", now.plusMinutes(minTime + 10).format(PICKUP_TIME));
        estimate.put("deliveryFee", orderValue >= 50 ? 0.0 : 3.99);
        estimate.put("minDeliveryTime", minTime);
        estimate.put("maxDeliveryTime", minTime + 20);
        if (orderId != null) {
            estimate.put("orderId", orderId);
        }
        deliveryEstimates.put((String) estimate.get("estimateId"), estimate);
        return copy(estimate);
    }

    public synchronized Map<String, Object> deliveryEstimate(String estimateId) {
        Map<String, Object> estimate = deliveryEstimates.get(estimateId);
        return estimate == null ? null : copy(estimate);
    }

    // ---- accounts and sessions ----

    public synchronized void addAccount(String email, String password, String firstName, String lastName,
            int points) {
        Account account = new Account();
        account.customerId = UUID.nameUUIDFromBytes(email.getBytes()).toString();
        account.email = email;
        account.password = password;
        account.firstName = firstName;
        account.lastName = lastName;
        account.points = points;
        // A rewards member: the active e-mail subscription of the loyalty programme.
        Map<String, Object> loyalty = new LinkedHashMap<>();
        loyalty.put("subscriptionId", UUID.randomUUID().toString());
        loyalty.put("channel", "email");
        loyalty.put("context", "loyalty");
        loyalty.put("status", "Subscribed");
        // With seconds, which both of the app's date patterns (minutes; seconds) read.
        loyalty.put("created", LocalDateTime.now(clock).truncatedTo(ChronoUnit.SECONDS).format(PICKUP_TIME));
        account.subscriptions.add(loyalty);
        accountsByEmail.put(email.toLowerCase(Locale.ROOT), account);
    }

    public synchronized void setSessionMinutes(long minutes) {
        sessionMinutes = minutes;
    }

    /** A new session for the email and password, or null when they don't match an account. */
    public synchronized Map<String, Object> signIn(String email, String password) {
        Account account = email == null ? null : accountsByEmail.get(email.toLowerCase(Locale.ROOT));
        if (account == null || !account.password.equals(password)) {
            return null;
        }
        Session session = new Session();
        session.token = UUID.randomUUID().toString().replace("-", "");
        session.account = account;
        session.expiresAt = clock.millis() + sessionMinutes * 60_000L;
        sessions.put(session.token, session);
        return session.toJson();
    }

    public synchronized void signOut(String token) {
        sessions.remove(token);
    }

    /** The live session of a token (with or without "Bearer "), or null. */
    synchronized Session session(String token) {
        if (token == null) {
            return null;
        }
        Session session = sessions.get(token.startsWith("Bearer ") ? token.substring(7) : token);
        if (session != null && session.expiresAt <= clock.millis()) {
            sessions.remove(session.token);
            return null;
        }
        return session;
    }

    synchronized Map<String, Object> profile(Account account) {
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("customerId", account.customerId);
        profile.put("email", account.email);
        profile.put("firstName", account.firstName);
        profile.put("lastName", account.lastName);
        profile.put("phoneNumber", account.phoneNumber);
        // The member's card id (the app reads the customer id's hash as the loyalty card).
        profile.put("customerIdHash", UUID.nameUUIDFromBytes(account.customerId.getBytes()).toString().replace("-", ""));
        profile.put("subscriptions", copyList(account.subscriptions));
        profile.putAll(account.profileFields);
        return profile;
    }

    /** Changes the names, phone and e-mail given in the update; the others stay. */
    synchronized Map<String, Object> updateProfile(Account account, Map<?, ?> update) {
        if (update.get("firstName") instanceof String) {
            account.firstName = (String) update.get("firstName");
        }
        if (update.get("lastName") instanceof String) {
            account.lastName = (String) update.get("lastName");
        }
        if (update.get("phoneNumber") instanceof String) {
            account.phoneNumber = (String) update.get("phoneNumber");
        }
        // A new e-mail address is the account's sign-in name from then on.
        if (update.get("email") instanceof String && !((String) update.get("email")).equalsIgnoreCase(account.email)) {
            accountsByEmail.remove(account.email.toLowerCase(Locale.ROOT));
            account.email = (String) update.get("email");
            accountsByEmail.put(account.email.toLowerCase(Locale.ROOT), account);
        }
        // The other fields the app writes (its flags, preferences) are kept as given.
        for (Map.Entry<?, ?> field : update.entrySet()) {
            String name = String.valueOf(field.getKey());
            if (field.getValue() != null && !PROFILE_FIXED.contains(name)) {
                account.profileFields.put(name, field.getValue());
            }
        }
        return profile(account);
    }

    /** Changes the password when the current one matches; false when it doesn't. */
    synchronized boolean changePassword(Account account, Object current, Object next) {
        if (!account.password.equals(current) || !(next instanceof String)) {
            return false;
        }
        account.password = (String) next;
        return true;
    }

    /**
     * Sets the status of the account's subscriptions to each channel under each context
     * ("Subscribed" or "Unsubscribed"), adding the ones it lacks.
     */
    synchronized void setSubscriptions(Account account, List<?> channels, List<?> contexts, boolean subscribed) {
        String status = subscribed ? "Subscribed" : "Unsubscribed";
        for (Object channel : channels == null ? Collections.emptyList() : channels) {
            for (Object context : contexts == null ? Collections.emptyList() : contexts) {
                Map<String, Object> found = null;
                for (Map<String, Object> subscription : account.subscriptions) {
                    if (String.valueOf(channel).equalsIgnoreCase(String.valueOf(subscription.get("channel")))
                            && String.valueOf(context).equalsIgnoreCase(String.valueOf(subscription.get("context")))) {
                        found = subscription;
                    }
                }
                if (found == null) {
                    found = new LinkedHashMap<>();
                    found.put("subscriptionId", UUID.randomUUID().toString());
                    found.put("channel", String.valueOf(channel));
                    found.put("context", String.valueOf(context));
                    found.put("created", LocalDateTime.now(clock).truncatedTo(ChronoUnit.SECONDS).format(PICKUP_TIME));
                    account.subscriptions.add(found);
                }
                found.put("status", status);
            }
        }
    }

    /** Ends (or renews) an account's loyalty membership: its e-mail subscription under loyalty, as the subscriptions' POSTs set it. */
    public synchronized void setLoyaltyMember(String email, boolean member) {
        setSubscriptions(accountsByEmail.get(email.toLowerCase(Locale.ROOT)), Collections.singletonList("email"),
                Collections.singletonList("loyalty"), member);
    }

    private static final List<String> PROFILE_FIXED = java.util.Arrays.asList("customerId", "email", "firstName",
            "lastName", "phoneNumber", "subscriptions", "customerIdHash");

    /** Registers a device (its push id) with the account. */
    synchronized void registerDevice(Account account, String deviceId) {
        account.devices.add(deviceId);
    }

    public synchronized List<String> devices(String email) {
        return new ArrayList<>(accountsByEmail.get(email.toLowerCase(Locale.ROOT)).devices);
    }

    // ---- wallet ----

    /** The payment provider cards are stored and paid through (the app's PaymentProvider). */
    synchronized Map<String, Object> paymentProvider() {
        Map<String, Object> type = new LinkedHashMap<>();
        type.put("type", "WALLET_CREDIT_DEBIT_CARD");
        type.put("name", "Credit or debit card");
        type.put("text", "Pay with a saved card");
        Map<String, Object> provider = new LinkedHashMap<>();
        provider.put("paymentProviderId", "chase");
        provider.put("paymentProviderName", "Chase");
        provider.put("supportedPaymentTypes", Collections.singletonList(type));
        return provider;
    }

    /** The account's stored cards, in the form of the app's PaymentCard. */
    synchronized List<Map<String, Object>> wallet(Account account) {
        return copyList(account.wallet);
    }

    /** Adds a tokenized card (the app's NewPaymentCardBody) to the account's wallet; its token id. */
    synchronized long addCard(Account account, Map<?, ?> body) {
        Map<String, Object> card = new LinkedHashMap<>();
        long tokenId = nextCardTokenId++;
        card.put("tokenId", tokenId);
        for (String field : new String[] {"tokenizedAccountNumber", "cardHolderName", "lastFourAccountNumbers",
                "paymentMethod", "paymentProviderId", "billingZip"}) {
            card.put(field, body.get(field));
        }
        Object expiration = body.get("expiration");
        if (expiration instanceof String && ((String) expiration).matches("\\d{4}")) {
            // The add card form's MMYY, answered as the service's date (the month's first day).
            String mmyy = (String) expiration;
            expiration = "20" + mmyy.substring(2) + "-" + mmyy.substring(0, 2) + "-01T00:00:00";
        }
        card.put("expiration", expiration);
        // A gift card is added with its processor's name (AddGiftCardViewModel's "Valuelink").
        card.put("isGiftCard", "Valuelink".equals(body.get("paymentMethod")));
        account.wallet.add(card);
        return tokenId;
    }

    synchronized boolean deleteCard(Account account, long tokenId) {
        return account.wallet.removeIf(card -> ((Number) card.get("tokenId")).longValue() == tokenId);
    }

    // ---- saved delivery addresses ----

    /** The account's saved delivery addresses, in the form of the app's DeliveryAddress. */
    synchronized List<Map<String, Object>> deliveryAddresses(Account account) {
        return copyList(account.deliveryAddresses);
    }

    /** Saves a delivery address (the app's AddEditDeliveryAddressBody) with the account; the saved one. */
    public synchronized Map<String, Object> addDeliveryAddress(String email, Map<?, ?> body) {
        Account account = accountsByEmail.get(email.toLowerCase(Locale.ROOT));
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("addressId", UUID.randomUUID().toString());
        for (String field : new String[] {"city", "companyName", "countryCode", "customerName", "name", "notes",
                "phoneNumber", "postalCode", "state", "streetAddress1", "streetAddress2"}) {
            address.put(field, body.get(field));
        }
        account.deliveryAddresses.add(address);
        return copy(address);
    }

    // ---- reward store and extras ----

    /** An offer of the reward store that points can be traded for (the app's RewardsExchangeOffers). */
    public synchronized void addRewardStoreOffer(String id, String title, String description, int points,
            String offerType) {
        Map<String, Object> offer = new LinkedHashMap<>();
        offer.put("id", id);
        offer.put("title", title);
        offer.put("description", description);
        offer.put("points", points);
        offer.put("offerType", offerType);
        offer.put("sortOrder", rewardStoreOffers.size());
        rewardStoreOffers.add(offer);
    }

    /** The reward store's offers as the account sees them (its favourites marked), as {"rewardStoreOffers": [...]}. */
    synchronized Map<String, Object> rewardStore(Account account) {
        List<Map<String, Object>> offers = copyList(rewardStoreOffers);
        for (Map<String, Object> offer : offers) {
            offer.put("isFavorite", account.favoriteOffers.contains(offer.get("id")));
        }
        return Collections.singletonMap("rewardStoreOffers", offers);
    }

    /** Marks or unmarks an offer as the account's favourite; false if there is no such offer. */
    synchronized boolean setFavoriteOffer(Account account, String offerId, boolean favorite) {
        if (rewardStoreOffers.stream().noneMatch(offer -> offerId.equals(offer.get("id")))) {
            return false;
        }
        if (favorite) {
            account.favoriteOffers.add(offerId);
        } else {
            account.favoriteOffers.remove(offerId);
        }
        return true;
    }

    /** A campaign of the extras (the app's RewardsExtra: id, title, description, extraPoints ...). */
    public synchronized void addExtrasCampaign(Map<String, Object> campaign) {
        extrasCampaigns.add(new LinkedHashMap<>(campaign));
    }

    /** The extras campaigns, as the app's RewardsExtras. */
    synchronized Map<String, Object> extrasCampaigns() {
        Map<String, Object> extras = new LinkedHashMap<>();
        extras.put("campaigns", copyList(extrasCampaigns));
        extras.put("groupCampaigns", new ArrayList<>());
        return extras;
    }

    synchronized Map<String, Object> points(Account account) {
        Map<String, Object> points = new LinkedHashMap<>();
        points.put("currentPointsBalance", account.points);
        points.put("rewardThreshold", 1250);
        return points;
    }

    public synchronized void addPoints(String email, int points) {
        accountsByEmail.get(email.toLowerCase(Locale.ROOT)).points += points;
    }

    // ---- orders and favourites ----

    /**
     * A submitted order of the account, one meal of the restaurant's menu items given by id (priced
     * from its menu, tax 8.5%): kept for recents, active until its fulfilment time.
     */
    public synchronized String submitOrder(String email, int restaurantNumber, List<String> itemIds,
            long fulfilmentMinutesFromNow, String deliveryId) {
        Account account = accountsByEmail.get(email.toLowerCase(Locale.ROOT));
        Restaurant restaurant = restaurant(restaurantNumber);
        double subTotal = 0;
        for (String itemId : itemIds) {
            Map<String, Object> item = restaurant.menuItem(itemId);
            if (item == null) {
                throw new IllegalArgumentException("no item " + itemId + " at " + restaurantNumber);
            }
            subTotal += ((Number) item.get(deliveryId == null ? "unitPrice" : "unitDeliveryPrice")).doubleValue();
        }
        double tax = Math.round(subTotal * 8.5) / 100.0;
        Date fulfilment = new Date(clock.millis() + fulfilmentMinutesFromNow * 60_000L);
        Map<String, Object> order = new LinkedHashMap<>();
        String orderId = UUID.randomUUID().toString();
        order.put("orderId", orderId);
        order.put("restaurantId", restaurantNumber);
        order.put("orderStatus", "Submitted");
        order.put("orderTypeName", deliveryId == null ? "Pickup" : "Delivery");
        // Placed now, or the preparation time before a fulfilment that is already past.
        long placed = Math.min(clock.millis(), fulfilment.getTime() - restaurant.prepMinutes * 60_000L);
        // The order's dates as the order service answers them (seconds, as submitCart's).
        SimpleDateFormat orderDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        order.put("orderDateTimeLocal", orderDate.format(new Date(placed)));
        order.put("pickupDateTimeLocal", orderDate.format(fulfilment));
        order.put("orderMealsSubTotalAmount", Math.round(subTotal * 100) / 100.0);
        order.put("orderSubTotalAmount", Math.round(subTotal * 100) / 100.0);
        order.put("orderTaxAmount", tax);
        order.put("orderTotalAmount", Math.round((subTotal + tax) * 100) / 100.0);
        order.put("isOrderComplete", true);
        order.put("isOrderAvailable", true);
        // Its meal, each item under its menu section, added as a cart's meal is.
        Map<String, Object> meal = new LinkedHashMap<>();
        meal.put("mealName", "Meal");
        for (String section : new String[] {"entrees", "sides", "drinks"}) {
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Map<String, Object> item : restaurant.menu.getOrDefault(section, Collections.emptyList())) {
                if (itemIds.contains(item.get("itemId"))) {
                    lines.add(Collections.singletonMap("menuItemId", item.get("itemId")));
                }
            }
            meal.put(section, lines);
        }
        String cartId = (String) createCart(restaurantNumber, 0, "MobileApp").get("orderId");
        addMeal(cartId, meal);
        order.put("meals", carts.remove(cartId).get("meals"));
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("order", order);
        record.put("fulfillmentDateTime", format(fulfilment));
        record.put("deliveryId", deliveryId);
        record.put("deliveryStatus", deliveryId == null ? null : "PENDING");
        account.orders.add(0, record);
        return orderId;
    }

    /**
     * Submits the account's cart (the app's SubmitOrderBody: pickupDateTime, payments): it leaves the
     * carts and is kept, submitted, for the account's recent and active orders; false if no such cart.
     */
    public synchronized boolean submitCart(Account account, String orderId, Map<?, ?> body) {
        Map<String, Object> order = carts.remove(orderId);
        if (order == null) {
            return false;
        }
        order.put("orderStatus", "Submitted");
        // The order's dates as the order service answers them (seconds, as its pickup times).
        SimpleDateFormat orderDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        order.put("orderDateTimeLocal", orderDate.format(new Date(clock.millis())));
        Object pickup = body.get("pickupDateTime");
        order.put("pickupDateTimeLocal", pickup == null ? null : orderDate.format(parse((String) pickup)));
        order.put("isOrderComplete", true);
        order.put("payments", body.get("payments"));
        order.put("bagPickupLocationId", body.get("bagPickupLocationId"));
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("order", order);
        record.put("fulfillmentDateTime", body.get("pickupDateTime"));
        record.put("deliveryId", null);
        record.put("deliveryStatus", null);
        account.orders.add(0, record);
        keepDelivery(account, orderId);
        return true;
    }

    /** An order by its id, as {"order": ...} (OrderApi.getOrder): a cart, else any account's submitted order; null if none. */
    public synchronized Map<String, Object> order(String orderId) {
        if (carts.containsKey(orderId)) {
            return Collections.singletonMap("order", cart(orderId));
        }
        for (Account account : accountsByEmail.values()) {
            for (Map<String, Object> record : account.orders) {
                if (orderIdOf(record).equals(orderId)) {
                    return Collections.singletonMap("order", copy(castMap(record.get("order"))));
                }
            }
        }
        return null;
    }

    /** The account's orders at a restaurant, newest first, each as {"order": ...}. */
    synchronized List<Map<String, Object>> recentOrders(Account account, int restaurantNumber) {
        List<Map<String, Object>> recents = new ArrayList<>();
        for (Map<String, Object> record : account.orders) {
            if (restaurantOf(record) == restaurantNumber) {
                recents.add(wrap(record, favoriteNameOf(account, record)));
            }
        }
        return recents;
    }

    /** Orders whose fulfilment time, plus the buffer, hasn't passed yet. */
    synchronized List<Map<String, Object>> submittedOrders(Account account, int bufferMinutes) {
        List<Map<String, Object>> active = new ArrayList<>();
        for (Map<String, Object> record : account.orders) {
            Date fulfilment = parse((String) record.get("fulfillmentDateTime"));
            if (fulfilment.getTime() + bufferMinutes * 60_000L > clock.millis()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("orderId", orderIdOf(record));
                item.put("fulfillmentDateTime", record.get("fulfillmentDateTime"));
                item.put("deliveryId", record.get("deliveryId"));
                item.put("deliveryStatus", record.get("deliveryStatus"));
                active.add(item);
            }
        }
        return active;
    }

    /** The restaurant of the account's latest order, or null. */
    synchronized Integer lastRestaurant(Account account) {
        return account.orders.isEmpty() ? null : restaurantOf(account.orders.get(0));
    }

    /**
     * Whether the account's latest order was a delivery, and its restaurant (the app's
     * LastOrderedDeliveryAddress; the store keeps no drop-off addresses); null when it has no order.
     */
    synchronized Map<String, Object> lastDelivery(Account account) {
        if (account.orders.isEmpty()) {
            return null;
        }
        Map<String, Object> latest = account.orders.get(0);
        Map<String, Object> last = new LinkedHashMap<>();
        last.put("deliveryWasRequested", latest.get("deliveryId") != null);
        last.put("restaurantId", restaurantOf(latest));
        return last;
    }

    /** Makes one of the account's orders a favourite under the name given; false if no such order. */
    synchronized boolean addFavorite(Account account, String orderId, String name) {
        for (Map<String, Object> record : account.orders) {
            if (orderIdOf(record).equals(orderId)) {
                account.favorites.removeIf(f -> orderIdOf(f).equals(orderId));
                Map<String, Object> favorite = new LinkedHashMap<>(record);
                favorite.put("favoriteName", name);
                account.favorites.add(0, favorite);
                return true;
            }
        }
        return false;
    }

    synchronized boolean deleteFavorite(Account account, String orderId) {
        return account.favorites.removeIf(f -> orderIdOf(f).equals(orderId));
    }

    synchronized List<Map<String, Object>> favorites(Account account, int restaurantNumber) {
        List<Map<String, Object>> favorites = new ArrayList<>();
        for (Map<String, Object> favorite : account.favorites) {
            if (restaurantOf(favorite) == restaurantNumber) {
                favorites.add(wrap(favorite, (String) favorite.get("favoriteName")));
            }
        }
        return favorites;
    }

    /** An order in the form of the app's OrderWrapper: favoriteName, orderId, order. */
    private static Map<String, Object> wrap(Map<String, Object> record, String favoriteName) {
        Map<String, Object> wrapper = new LinkedHashMap<>();
        wrapper.put("favoriteName", favoriteName);
        wrapper.put("orderId", orderIdOf(record));
        wrapper.put("order", copy(castMap(record.get("order"))));
        return wrapper;
    }

    private static String orderIdOf(Map<String, Object> record) {
        return (String) castMap(record.get("order")).get("orderId");
    }

    private static int restaurantOf(Map<String, Object> record) {
        return ((Number) castMap(record.get("order")).get("restaurantId")).intValue();
    }

    // ---- site content ----

    public synchronized void addAnnouncement(String region, String variation, String title, String body,
            String cta, String ctaDestination) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("title", title);
        item.put("body", html(body));
        item.put("theme", "light");
        item.put("cta", cta);
        item.put("ctaDestinationInMobile", ctaDestination);
        announcements.add(new Content(region, variation, item));
    }

    public synchronized void addHomeBackground(String region, String variation, String titleLine1,
            String titleLine2, String subTitle, String cta, String ctaDestination) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("titleLine1", titleLine1);
        item.put("titleLine2", titleLine2);
        item.put("subTitle", subTitle);
        item.put("cta", cta);
        item.put("ctaDestinationInMobile", ctaDestination);
        item.put("analyticsLinkCategory", "home");
        homeBackgrounds.add(new Content(region, variation, item));
    }

    /**
     * A content item of a surface of the app (its path, such as "Home#Offers"): one home card, as
     * the app reads it (its type, texts and id; all strings).
     */
    public synchronized void addSurfaceContent(String surfacePath, String type, String title, String subtitle,
            String body, String id) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("type", type);
        item.put("title", title);
        item.put("subtitle", subtitle);
        item.put("body", body);
        item.put("id", id);
        item.put("trackingToken", id);
        surfaceContent.computeIfAbsent(surfacePath, p -> new ArrayList<>()).add(item);
    }

    synchronized List<Map<String, Object>> surfaceContent(String surfacePath) {
        return copyList(surfaceContent.getOrDefault(surfacePath, Collections.emptyList()));
    }

    public synchronized void clearSiteContent() {
        announcements.clear();
        homeBackgrounds.clear();
    }

    /** Items of the region and variation; with no variation, those of the "default" one. */
    synchronized List<Map<String, Object>> announcements(String region, String variation) {
        return select(announcements, region, variation);
    }

    synchronized List<Map<String, Object>> homeBackgrounds(String region, String variation) {
        return select(homeBackgrounds, region, variation);
    }

    private static List<Map<String, Object>> select(List<Content> contents, String region, String variation) {
        String wanted = variation == null || variation.isEmpty() ? "default" : variation;
        List<Map<String, Object>> items = new ArrayList<>();
        for (Content content : contents) {
            if (content.region.equalsIgnoreCase(region) && content.variation.equals(wanted)) {
                items.add(new LinkedHashMap<>(content.item));
            }
        }
        return items;
    }

    private static Map<String, Object> html(String text) {
        Map<String, Object> html = new LinkedHashMap<>();
        html.put("html", "<p>" + text + "</p>");
        return html;
    }

    // ---- a placed pickup order (the receivers' tests) ----

    /**
     * The account's pickup order of the restaurant's items (one meal), placed as the app's checkout
     * places it: a cart, its meal, and its submit with a pickup time the given minutes from now (so
     * the order service answers its dates as a submitted cart's); the order's id.
     */
    public synchronized String placePickupOrder(String email, int restaurantNumber, List<String> itemIds,
            long pickupMinutesFromNow) {
        return placePickupOrder(email, restaurantNumber, itemIds, pickupMinutesFromNow, null);
    }

    /** As placePickupOrder, its bag waiting at the pickup location given (the app's FulfilmentMode value). */
    public synchronized String placePickupOrder(String email, int restaurantNumber, List<String> itemIds,
            long pickupMinutesFromNow, Integer bagPickupLocationId) {
        String orderId = (String) createCart(restaurantNumber, 1, "MobileApp").get("orderId");
        List<Map<String, Object>> items = new ArrayList<>();
        for (String itemId : itemIds) {
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("menuItemId", itemId);
            line.put("quantity", 1);
            items.add(line);
        }
        Map<String, Object> meal = new LinkedHashMap<>();
        meal.put("mealName", "Meal");
        meal.put("entrees", items);
        addMeal(orderId, meal);
        Map<String, Object> submit = new LinkedHashMap<>();
        submit.put("pickupDateTime", format(new Date(clock.millis() + pickupMinutesFromNow * 60_000L)));
        submit.put("bagPickupLocationId", bagPickupLocationId);
        submitCart(accountsByEmail.get(email.toLowerCase(Locale.ROOT)), orderId, submit);
        return orderId;
    }

    // ---- birthday reward offers ----

    /** A birthday reward offer (the app's RewardsExchangeOffers), as the reward store's birthday offers list it. */
    public synchronized void addBirthdayOffer(String id, String title, String description, String offerType) {
        Map<String, Object> offer = new LinkedHashMap<>();
        offer.put("id", id);
        offer.put("title", title);
        offer.put("description", description);
        offer.put("offerType", offerType);
        offer.put("sortOrder", birthdayOffers.size());
        birthdayOffers.add(offer);
    }

    /** The birthday reward offers, as {"rewardStoreOffers": [...]} (the app's RewardsExchangeOffersResponse). */
    synchronized Map<String, Object> birthdayOffers() {
        return Collections.singletonMap("rewardStoreOffers", copyList(birthdayOffers));
    }

    // ---- reward store offer types ----

    /** The reward store's offer types, one for each type its offers carry (the app's RewardsExchangeOffersType list). */
    synchronized List<Map<String, Object>> rewardStoreOfferTypes() {
        List<Map<String, Object>> types = new ArrayList<>();
        for (Map<String, Object> offer : rewardStoreOffers) {
            Object type = offer.get("offerType");
            if (types.stream().noneMatch(t -> type.equals(t.get("offerType")))) {
                Map<String, Object> offerType = new LinkedHashMap<>();
                offerType.put("offerType", type);
                offerType.put("title", type.toString().charAt(0) + type.toString().substring(1).toLowerCase(Locale.US));
                offerType.put("sortOrder", types.size());
                types.add(offerType);
            }
        }
        return types;
    }

    // ---- offer codes and the account's rewards ----

    /** An offer code the rewards service knows: the reward it stands for (the app's Reward), valid, not reusable. */
    public synchronized void addOfferCode(String code, String name, String description) {
        Map<String, Object> reward = new LinkedHashMap<>();
        reward.put("PromotionCode", code);
        reward.put("Campaign", "offer-code");
        reward.put("PromotionName", name);
        reward.put("PromotionDescription", description);
        reward.put("TermsAndConditions", "One per member.");
        reward.put("MobileImage", "");
        reward.put("ExpirationDate", format(new Date(clock.millis() + 30L * 24 * 60 * 60_000L)));
        reward.put("InvalidReason", null);
        reward.put("IsValid", true);
        reward.put("ExpiringSoon", false);
        reward.put("PromotionId", 7000L + offerCodes.size());
        reward.put("IsReusable", false);
        reward.put("promotionGroup", null);
        reward.put("PromotionCampaignTags", new ArrayList<>());
        offerCodes.put(code.toUpperCase(Locale.ROOT), reward);
    }

    /** The reward an offer code stands for, or null for an unknown code. */
    synchronized Map<String, Object> offerCode(String code) {
        Map<String, Object> reward = code == null ? null : offerCodes.get(code.toUpperCase(Locale.ROOT));
        return reward == null ? null : new LinkedHashMap<>(reward);
    }

    /** Adds the code's reward to the account's rewards; false for an unknown code. */
    synchronized boolean addReward(Account account, String code) {
        Map<String, Object> reward = offerCode(code);
        if (reward == null) {
            return false;
        }
        rewardsByEmail.computeIfAbsent(account.email, email -> new ArrayList<>()).add(reward);
        return true;
    }

    /** The account's rewards (the app's Reward list). */
    synchronized List<Map<String, Object>> rewards(Account account) {
        return copyList(rewardsByEmail.getOrDefault(account.email, new ArrayList<>()));
    }

    // ---- order history: a past order with its meal; a past order's meals copied into a cart ----

    /**
     * A submitted order of the account at the restaurant holding one meal (the app's AddMealBody:
     * mealName, entrees, sides, drinks), fulfilled the minutes given ago: a cart made, the meal
     * added, the cart submitted. Its id.
     */
    public synchronized String submitMealOrder(String email, int restaurantNumber, Map<String, Object> meal,
            long minutesAgo) {
        String orderId = (String) createCart(restaurantNumber, 0, "MobileApp").get("orderId");
        if (addMeal(orderId, meal) == null) {
            throw new IllegalArgumentException("an item of the meal isn't on the menu of " + restaurantNumber);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("pickupDateTime", format(new Date(clock.millis() - minutesAgo * 60_000L)));
        submitCart(accountsByEmail.get(email.toLowerCase(Locale.ROOT)), orderId, body);
        return orderId;
    }

    /** Makes one of the account's orders a favourite under the name given; false if no such order. */
    public synchronized boolean addFavoriteOrder(String email, String orderId, String name) {
        return addFavorite(accountsByEmail.get(email.toLowerCase(Locale.ROOT)), orderId, name);
    }

    /**
     * Copies the meals of an order (a cart, else any account's submitted order) into the cart
     * (ApiService.copyMeals): each meal added again by its name and items; false when either is missing.
     */
    synchronized boolean copyMeals(String sourceOrderId, String targetOrderId) {
        Map<String, Object> source = order(sourceOrderId);
        if (source == null || !carts.containsKey(targetOrderId)) {
            return false;
        }
        Object meals = castMap(source.get("order")).get("meals");
        for (Map<String, Object> meal : meals instanceof List ? castList(meals) : new ArrayList<Map<String, Object>>()) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("mealName", meal.get("mealName"));
            for (String part : new String[] {"entrees", "sides", "drinks"}) {
                List<Map<String, Object>> lines = new ArrayList<>();
                Object items = meal.get(part);
                for (Map<String, Object> item : items instanceof List ? castList(items) : new ArrayList<Map<String, Object>>()) {
                    Map<String, Object> line = new LinkedHashMap<>();
                    line.put("menuItemId", item.get("menuItemId"));
                    line.put("quantity", item.get("quantity"));
                    lines.add(line);
                }
                body.put(part, lines);
            }
            if (addMeal(targetOrderId, body) == null) {
                return false;
            }
        }
        return true;
    }

    // ---- helpers ----

    static String format(Date date) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(date);
    }

    static Date parse(String text) {
        try {
            return new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(text);
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(text, e);
        }
    }

    private static <V> Map<String, Object> copy(Map<String, V> map) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, V> entry : map.entrySet()) {
            Object value = entry.getValue();
            copy.put(entry.getKey(), value instanceof Map ? copy(castMap(value)) : value);
        }
        return copy;
    }

    private static List<Map<String, Object>> copyList(List<Map<String, Object>> list) {
        List<Map<String, Object>> copy = new ArrayList<>();
        for (Map<String, Object> item : list) {
            copy.add(copy(item));
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object value) {
        return (Map<String, Object>) value;
    }

    static final class Restaurant {
        final int number;
        final String name;
        final String line1;
        final String locality;
        final String area;
        final String postalCode;
        final String country;
        final double latitude;
        final double longitude;
        final String zoneId;
        final int prepMinutes;
        String status = "OPEN";
        boolean onlineOrdering = true;
        final Map<String, List<Map<String, Object>>> menu = new LinkedHashMap<>();
        // Fields set by name (the pickup options' experience, the opening hours' realHours).
        final Map<String, Object> fields = new LinkedHashMap<>();

        Restaurant(int number, String name, String line1, String locality, String area, String postalCode,
                String country, double latitude, double longitude, String zoneId, int prepMinutes) {
            this.number = number;
            this.name = name;
            this.line1 = line1;
            this.locality = locality;
            this.area = area;
            this.postalCode = postalCode;
            this.country = country;
            this.latitude = latitude;
            this.longitude = longitude;
            this.zoneId = zoneId;
            this.prepMinutes = prepMinutes;
        }

        Map<String, Object> menuItem(String itemId) {
            for (List<Map<String, Object>> items : menu.values()) {
                for (Map<String, Object> item : items) {
                    if (itemId.equals(item.get("itemId"))) {
                        return item;
                    }
                }
            }
            return null;
        }

        Map<String, Object> toJson(Double distanceMiles) {
            Map<String, Object> address = new LinkedHashMap<>();
            address.put("addressType", "MAIN");
            address.put("addressLine1", line1);
            address.put("locality", locality);
            address.put("administrativeArea", area);
            address.put("postalCode", postalCode);
            address.put("countryCode", country);
            address.put("latitude", latitude);
            address.put("longitude", longitude);
            Map<String, Object> online = new LinkedHashMap<>();
            online.put("onlineOrderingEnabled", onlineOrdering);
            online.put("onlineOrderingCreditCardsAccepted", true);
            online.put("onlineOrderingGiftCardsAccepted", true);
            online.put("onlineOrderingBulkOrdersAccepted", false);
            online.put("onlineOrderingTaxAssessed", true);
            online.put("onlineOrderingDotComSearchEnabled", "Y");
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("restaurantNumber", number);
            json.put("restaurantName", name);
            json.put("restaurantStatus", status);
            json.put("addresses", Collections.singletonList(address));
            json.put("onlineOrdering", online);
            // With seconds, which both of the app's date patterns (minutes; seconds) read.
            json.put("openDate", "2020-01-15T10:30:00");
            json.putAll(fields);
            if (distanceMiles != null) {
                json.put("distance", Math.round(distanceMiles * 100) / 100.0);
            }
            return json;
        }
    }

    // ---- a home card that refers to an item ----

    /**
     * A content item of a surface of the app, as {@link #addSurfaceContent} adds it, that refers to
     * an item of the app (its referenceId: the menu item of a "commerceAddItem" card, the campaign
     * of a "rewardsExtra" card).
     */
    public synchronized void addSurfaceContent(String surfacePath, String type, String title, String subtitle,
            String body, String id, String referenceId) {
        addSurfaceContent(surfacePath, type, title, subtitle, body, id);
        List<Map<String, Object>> items = surfaceContent.get(surfacePath);
        items.get(items.size() - 1).put("referenceId", referenceId);
    }

    // ---- The campus program: one semester and one monthly challenge for every member ----

    /** The semester the campus hub names, and the title of every month's leaderboard challenge. */
    public String campusSemester = "Fall 2026";
    public String leaderboardChallenge = "Burrito Month";

    /** LeaderboardData: a challenge for each month (two milestones, none completed), the member's statistics. */
    synchronized Map<String, Object> leaderboard(Account account) {
        List<Map<String, Object>> campaigns = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            List<Map<String, Object>> milestones = new ArrayList<>();
            for (int step = 1; step <= 2; step++) {
                Map<String, Object> milestone = new LinkedHashMap<>();
                milestone.put("completed", false);
                milestone.put("title", "Order " + step * 2 + " times");
                milestone.put("descriptionLine1", "Order " + step * 2 + " times this month");
                milestone.put("descriptionLine2", "to earn an entry");
                milestone.put("stepNumber", step);
                milestone.put("sweepstakesEntries", step);
                milestones.add(milestone);
            }
            Map<String, Object> campaign = new LinkedHashMap<>();
            campaign.put("title", leaderboardChallenge);
            campaign.put("month", month);
            campaign.put("orderCount", 0);
            for (int slot = 1; slot <= 4; slot++) {
                campaign.put("badgeSlot" + slot, "https://example.com/badges/" + month + "-" + slot + ".png");
            }
            campaign.put("milestones", milestones);
            campaigns.add(campaign);
        }
        Map<String, Object> statistics = new LinkedHashMap<>();
        statistics.put("restaurantsVisited", account.orders.size());
        statistics.put("nationalRankPercentage", 50.0);
        statistics.put("stateRankPercentage", 40.0);
        statistics.put("stateRanked", "CA");
        statistics.put("team", "GUAC");
        statistics.put("favoriteEntree", "Burrito");
        statistics.put("favoriteEntreeImageUrl", "https://example.com/entrees/burrito.png");
        Map<String, Object> achievements = new LinkedHashMap<>();
        achievements.put("totalPointsEarned", 0);
        achievements.put("badges", Collections.emptyList());
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("sweepstakesEntries", 0);
        json.put("statistics", statistics);
        json.put("summerCampaigns", campaigns);
        json.put("achievements", achievements);
        return json;
    }

    /** CampusHubApi's queries and the list each answers under (data.<list>.items). */
    static final Map<String, String> CAMPUS_LISTS = new LinkedHashMap<>();
    static {
        CAMPUS_LISTS.put("streaks-bottom-sheet", "streaksBottomSheetList");
        CAMPUS_LISTS.put("student-individual-ranking-bottom-sheet", "studentIndividualRankingBottomSheetList");
        CAMPUS_LISTS.put("hub-content-block", "hubContentBlockList");
        CAMPUS_LISTS.put("campus-challenge-complete", "campusChallengeCompleteList");
        CAMPUS_LISTS.put("campus-challenge-view-details-bottom-sheet", "campusChallengeViewDetailsBottomSheetList");
    }

    /** The items of a CampusHubApi query, as its response model reads them (one item each). */
    synchronized List<Map<String, Object>> campusContent(String query) {
        Map<String, Object> item = new LinkedHashMap<>();
        switch (query) {
            case "streaks-bottom-sheet":
                item.put("title", "Streaks");
                item.put("description", "Order on consecutive days or weeks to build a streak.");
                break;
            case "student-individual-ranking-bottom-sheet":
                item.put("title", "Your rank");
                item.put("description", "Your rank among the students of your school this semester.");
                item.put("calendar", Collections.singletonMap("html", "<p>Ranks update every Monday.</p>"));
                break;
            case "hub-content-block":
                item.put("title", "Campus hub");
                item.put("subtitle", campusSemester);
                item.put("body", Collections.singletonMap("html", "<p>Challenges, streaks and ranks for students.</p>"));
                item.put("ctaText", "Order now");
                break;
            case "campus-challenge-complete":
                item.put("title", "Challenge complete");
                item.put("description", "Your school completed the campus challenge.");
                break;
            default:
                item.put("title", "Campus challenge");
                item.put("body", Collections.singletonMap("html", "<p>Order with your school to beat your rival.</p>"));
                break;
        }
        return Collections.singletonList(item);
    }

    /** ChipotleUHub: the semester, the member's rank, streak and points, the school's rank; no campus challenge. */
    synchronized Map<String, Object> campusHub(Account account) {
        Map<String, Object> rank = new LinkedHashMap<>();
        rank.put("absoluteRank", 12);
        rank.put("percentileRank", 4.0);
        Map<String, Object> streak = new LinkedHashMap<>();
        streak.put("currentDaily", 2);
        streak.put("maxDaily", 5);
        streak.put("currentWeekly", 1);
        streak.put("maxWeekly", 3);
        Map<String, Object> points = new LinkedHashMap<>();
        points.put("basePoints", account.points);
        points.put("bonusPoints", 0);
        points.put("extrasPoints", 0);
        Map<String, Object> school = new LinkedHashMap<>();
        school.put("schoolCodeId", 101);
        school.put("absoluteRank", 3);
        school.put("ordersPerStudent", 1.5);
        school.put("city", "Irvine");
        school.put("state", "CA");
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("currentSemesterName", campusSemester);
        json.put("schoolCodeId", 101);
        json.put("rank", rank);
        json.put("streak", streak);
        json.put("points", points);
        json.put("favoriteLocation", null);
        json.put("hasCampusChallenge", false);
        json.put("campusChallenge", null);
        json.put("schoolRank", Collections.singletonList(school));
        return json;
    }

    // ---- the account flows: sign-up, the reset link and the new password ----

    private final Map<String, String> resetTokens = new LinkedHashMap<>();

    /** A new account and its first session (sign-up), or null when the email has an account already. */
    public synchronized Map<String, Object> signUp(String email, String password, String firstName, String lastName,
            String phoneNumber) {
        if (email == null || accountsByEmail.containsKey(email.toLowerCase(Locale.ROOT))) {
            return null;
        }
        addAccount(email, password, firstName, lastName, 0);
        accountsByEmail.get(email.toLowerCase(Locale.ROOT)).phoneNumber = phoneNumber;
        return signIn(email, password);
    }

    /** Whether the email has an account. */
    public synchronized boolean hasAccount(String email) {
        return email != null && accountsByEmail.containsKey(email.toLowerCase(Locale.ROOT));
    }

    /** The reset-password link's token sent to an account's email (null for an unknown email). */
    public synchronized String requestPasswordReset(String email) {
        if (!hasAccount(email)) {
            return null;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        resetTokens.put(token, email.toLowerCase(Locale.ROOT));
        return token;
    }

    /** The token of the last reset link sent to the email, or null. */
    public synchronized String resetToken(String email) {
        String token = null;
        for (Map.Entry<String, String> entry : resetTokens.entrySet()) {
            if (entry.getValue().equalsIgnoreCase(email)) {
                token = entry.getKey();
            }
        }
        return token;
    }

    /** Sets the new password of the reset link's account; false for an unknown or used token. */
    public synchronized boolean resetPassword(String token, String newPassword) {
        String email = token == null ? null : resetTokens.remove(token);
        if (email == null || newPassword == null) {
            return false;
        }
        accountsByEmail.get(email).password = newPassword;
        return true;
    }

    // ---- the account verification: a code for an existing account's email, its check ----

    private final Map<String, String> verificationCodes = new LinkedHashMap<>();

    /** A new six-digit code for an account's email and password (null when they don't match). */
    public synchronized String startVerification(String email, String password) {
        Account account = email == null ? null : accountsByEmail.get(email.toLowerCase(Locale.ROOT));
        if (account == null || (password != null && !account.password.equals(password))) {
            return null;
        }
        String code = String.format(Locale.ROOT, "%06d", new java.util.Random().nextInt(1_000_000));
        verificationCodes.put(account.email.toLowerCase(Locale.ROOT), code);
        return code;
    }

    /** The last code sent to the email, or null. */
    public synchronized String verificationCode(String email) {
        return email == null ? null : verificationCodes.get(email.toLowerCase(Locale.ROOT));
    }

    /** The verified account's new session, or null when the code isn't the one sent. */
    public synchronized Map<String, Object> finishVerification(String email, String code) {
        String sent = verificationCode(email);
        if (sent == null || !sent.equals(code)) {
            return null;
        }
        verificationCodes.remove(email.toLowerCase(Locale.ROOT));
        Account account = accountsByEmail.get(email.toLowerCase(Locale.ROOT));
        return signIn(account.email, account.password);
    }

    /** The last four digits of the account's phone number ("" without one). */
    public synchronized String phoneLastFour(String email) {
        Account account = email == null ? null : accountsByEmail.get(email.toLowerCase(Locale.ROOT));
        String phone = account == null || account.phoneNumber == null ? "" : account.phoneNumber.replaceAll("[^0-9]", "");
        return phone.length() <= 4 ? phone : phone.substring(phone.length() - 4);
    }

    // ---- missing points: a past purchase's claim (retro credit) ----

    private final List<Map<String, Object>> pointsClaims = new ArrayList<>();

    /** Records the signed-in account's claim for a purchase at a restaurant; false for an unknown restaurant. */
    public synchronized boolean claimPoints(Account account, Map<?, ?> claim) {
        Object restaurant = claim.get("restaurantId");
        if (!(restaurant instanceof Number) || !restaurants.containsKey(((Number) restaurant).intValue())) {
            return false;
        }
        Map<String, Object> recorded = new LinkedHashMap<>();
        recorded.put("email", account.email);
        recorded.put("restaurantId", ((Number) restaurant).intValue());
        recorded.put("transactionDate", claim.get("transactionDate"));
        recorded.put("checkNumber", claim.get("checkNumber"));
        recorded.put("status", "Pending");
        pointsClaims.add(recorded);
        return true;
    }

    /** True when the account has claimed two purchases of the claim's date already (a third is refused). */
    public synchronized boolean claimLimitReached(Account account, Map<?, ?> claim) {
        return pointsClaims.stream().filter(c -> c.get("email").equals(account.email)
                && Objects.equals(c.get("transactionDate"), claim.get("transactionDate"))).count() >= 2;
    }

    /** The claims recorded so far. */
    public synchronized List<Map<String, Object>> pointsClaims() {
        return copyList(pointsClaims);
    }

    // ---- an order's feedback ----

    private final List<Map<String, Object>> feedback = new ArrayList<>();

    /** Records an order's rating (the feedback body as the app sends it); the answer names the order and its stars. */
    public synchronized Map<String, Object> recordFeedback(Map<?, ?> body) {
        Map<String, Object> recorded = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : body.entrySet()) {
            recorded.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        feedback.add(recorded);
        Object rating = body.get("feedback") instanceof Map ? ((Map<?, ?>) body.get("feedback")).get("overallRating") : null;
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("channel", body.get("channel"));
        response.put("feedbackSubmissionTime", LocalDateTime.now(clock).truncatedTo(ChronoUnit.SECONDS).format(PICKUP_TIME));
        response.put("orderId", body.get("orderId"));
        response.put("starRating", rating instanceof Number ? ((Number) rating).intValue() : null);
        return response;
    }

    /** The ratings recorded so far. */
    public synchronized List<Map<String, Object>> feedback() {
        return copyList(feedback);
    }

    // ---- scan tab ----

    /** The account's loyalty member id: the subscriptionId of its loyalty subscription (its scan card's number). */
    public synchronized String loyaltyMemberId(String email) {
        for (Map<String, Object> subscription : accountsByEmail.get(email.toLowerCase(Locale.ROOT)).subscriptions) {
            if ("loyalty".equalsIgnoreCase(String.valueOf(subscription.get("context")))) {
                return String.valueOf(subscription.get("subscriptionId"));
            }
        }
        return null;
    }

    // ---- reorder tab ----

    /** The name an order is a favourite under, or null: a recent order carries it (the app's OrderWrapper.favoriteName). */
    private static String favoriteNameOf(Account account, Map<String, Object> record) {
        for (Map<String, Object> favorite : account.favorites) {
            if (orderIdOf(favorite).equals(orderIdOf(record))) {
                return (String) favorite.get("favoriteName");
            }
        }
        return null;
    }

    // ---- a delivery order: the cart's delivery, kept on its submission ----

    /**
     * Sets the cart's delivery from the app's DeliveryInstructionsBody (its dropOff* fields, as the
     * order's Delivery reads them back) with a delivery id and a fee; the priced cart, or null if no such cart.
     */
    public synchronized Map<String, Object> setCartDelivery(String orderId, Map<?, ?> body) {
        Map<String, Object> order = carts.get(orderId);
        if (order == null) {
            return null;
        }
        Map<String, Object> delivery = new LinkedHashMap<>();
        delivery.put("deliveryId", UUID.randomUUID().toString());
        for (Map.Entry<?, ?> entry : body.entrySet()) {
            delivery.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        delivery.put("feeAmount", 3.99);
        delivery.put("feeSubTotalAmount", 3.99);
        delivery.put("feeTaxAmount", 0.0);
        delivery.put("feeDiscountAmount", 0.0);
        delivery.put("minimumOrderValue", DELIVERY_MINIMUM_ORDER_VALUE);
        order.put("delivery", delivery);
        price(order);
        order.put("orderTypeName", "Delivery");
        order.put("isOrderActuallyEligibleForDelivery", true);
        return copy(order);
    }

    /** The tip on the cart, the cart repriced with it; the priced cart, or null if no such cart. */
    public synchronized Map<String, Object> setCartTip(String orderId, double tip) {
        Map<String, Object> order = carts.get(orderId);
        if (order == null) {
            return null;
        }
        order.put("orderTipAmount", tip);
        price(order);
        return copy(order);
    }

    /** Takes the cart's delivery off, the cart back to pickup; the priced cart, or null if no such cart. */
    public synchronized Map<String, Object> removeCartDelivery(String orderId) {
        Map<String, Object> order = carts.get(orderId);
        if (order == null) {
            return null;
        }
        order.remove("delivery");
        order.put("orderTypeName", "Pickup");
        return copy(order);
    }

    /** A submitted delivery order's record names its delivery (id, status) as the last-delivery call answers it. */
    synchronized void keepDelivery(Account account, String orderId) {
        for (Map<String, Object> record : account.orders) {
            Object delivery = castMap(record.get("order")).get("delivery");
            if (orderIdOf(record).equals(orderId) && delivery instanceof Map) {
                record.put("deliveryId", ((Map<?, ?>) delivery).get("deliveryId"));
                record.put("deliveryStatus", "PENDING");
            }
        }
    }

    static final class Account {
        String customerId;
        String email;
        String password;
        String firstName;
        String lastName;
        String phoneNumber;
        int points;
        final List<Map<String, Object>> orders = new ArrayList<>();
        final List<Map<String, Object>> favorites = new ArrayList<>();
        final List<Map<String, Object>> subscriptions = new ArrayList<>();
        final Map<String, Object> profileFields = new LinkedHashMap<>();
        final java.util.Set<String> devices = new java.util.LinkedHashSet<>();
        final List<Map<String, Object>> wallet = new ArrayList<>();
        final java.util.Set<Object> favoriteOffers = new java.util.LinkedHashSet<>();
        final List<Map<String, Object>> deliveryAddresses = new ArrayList<>();
    }

    static final class Session {
        String token;
        Account account;
        long expiresAt;

        Map<String, Object> toJson() {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("token", token);
            json.put("customerId", account.customerId);
            json.put("expiresAt", format(new Date(expiresAt)));
            return json;
        }
    }

    private static final class Content {
        final String region;
        final String variation;
        final Map<String, Object> item;

        Content(String region, String variation, Map<String, Object> item) {
            this.region = region;
            this.variation = variation;
            this.item = item;
        }
    }

    // ---- the menu's side screens: preconfigured meals, preconfigured and nested categories,
    // dietary tag groups, more item metadata, a preconfigured meal added to a cart, a cart meal changed ----

    private final List<Map<String, Object>> preconfiguredMeals = new ArrayList<>();
    private final List<Map<String, Object>> dietaryTagGroups = new ArrayList<>();
    private final Map<String, Map<String, Object>> itemMetadataExtras = new LinkedHashMap<>();

    /**
     * A category of another type, after those there are: "preconfigured" (its meals are the
     * preconfigured meals of its type) or "nested" (a choice of the categories given).
     */
    public synchronized void addMenuGroupOfType(String groupId, String type, String displayName, String description,
            String... subGroupIds) {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (String subGroupId : subGroupIds) {
            Map<String, Object> sortGroup = new LinkedHashMap<>();
            sortGroup.put("sortOrder", groups.size());
            sortGroup.put("menuItemGroupId", subGroupId);
            groups.add(sortGroup);
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("id", groupId);
        group.put("type", type);
        group.put("displayName", displayName);
        group.put("description", description);
        group.put("items", new ArrayList<Map<String, Object>>());
        group.put("groups", groups);
        menuGroups.put(groupId, group);
    }

    /** A preconfigured meal (the app's PCMealItem) of every restaurant: one entree, its price and calories, its dietary tags. */
    public synchronized void addPreconfiguredMeal(String mealId, String mealName, String mealType, String entreeItemId,
            double price, String calories, String... dietaryTags) {
        Map<String, Object> entree = new LinkedHashMap<>();
        entree.put("entreeName", mealName);
        entree.put("itemId", entreeItemId);
        entree.put("itemName", mealName);
        entree.put("quantity", 1);
        entree.put("calories", calories);
        entree.put("unitPrice", price);
        entree.put("contents", new ArrayList<>());
        Map<String, Object> meal = new LinkedHashMap<>();
        meal.put("mealId", mealId);
        meal.put("mealName", mealName);
        meal.put("mealType", mealType);
        meal.put("mealPrice", price);
        meal.put("sortOrder", preconfiguredMeals.size());
        meal.put("calories", calories);
        meal.put("dietaryTags", new ArrayList<>(java.util.Arrays.asList(dietaryTags)));
        meal.put("entree", entree);
        meal.put("description", mealName);
        preconfiguredMeals.add(meal);
    }

    synchronized List<Map<String, Object>> preconfiguredMeals() {
        return copyList(preconfiguredMeals);
    }

    /** A dietary tag (the app's DietaryTag) in its group of the menu metadata's dietaryTagGroups, the group made when new. */
    public synchronized void addDietaryTag(String groupId, String groupName, String tagCode, String tagName) {
        Map<String, Object> group = null;
        for (Map<String, Object> each : dietaryTagGroups) {
            if (groupId.equals(each.get("id"))) {
                group = each;
            }
        }
        if (group == null) {
            group = new LinkedHashMap<>();
            group.put("id", groupId);
            group.put("groupName", groupName);
            group.put("badgeText", groupName);
            group.put("badgeColor", "#446633");
            group.put("secondaryBadgeColor", "#FFFFFF");
            group.put("selectType", "multi");
            group.put("subheader", null);
            group.put("tags", new ArrayList<Map<String, Object>>());
            dietaryTagGroups.add(group);
        }
        Map<String, Object> tag = new LinkedHashMap<>();
        tag.put("tagName", tagName);
        tag.put("tagCode", tagCode);
        tag.put("preferredBadgeText", tagName);
        castList(group.get("tags")).add(tag);
    }

    /** A field of an item's metadata (the app's ItemMetadata: dietaryTags, nutrition ...). */
    public synchronized void setItemMetadata(String itemId, String field, Object value) {
        itemMetadataExtras.computeIfAbsent(itemId, id -> new LinkedHashMap<>()).put(field, value);
    }

    private Map<String, Object> itemMetadata(String itemId, Object groupName) {
        Map<String, Object> metadata = new LinkedHashMap<>();
        metadata.put("groupName", groupName);
        metadata.putAll(itemMetadataExtras.getOrDefault(itemId, Collections.emptyMap()));
        return metadata;
    }

    /** Adds the preconfigured meal (the app's PCMealAddBody) to the cart as a meal of its entree; the meal's id, or null. */
    public synchronized String addPreconfiguredMealToCart(String orderId, String mealName, String preconfiguredMealId) {
        for (Map<String, Object> pcMeal : preconfiguredMeals) {
            if (pcMeal.get("mealId").equals(preconfiguredMealId)) {
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("menuItemId", ((Map<?, ?>) pcMeal.get("entree")).get("itemId"));
                line.put("quantity", 1);
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("mealName", mealName);
                body.put("entrees", Collections.singletonList(line));
                String mealId = addMeal(orderId, body);
                List<Map<String, Object>> meals = castList(carts.get(orderId).get("meals"));
                if (mealId != null) {
                    meals.get(meals.size() - 1).put("preconfiguredMealId", preconfiguredMealId);
                    meals.get(meals.size() - 1).put("preconfiguredMealName", pcMeal.get("mealName"));
                }
                return mealId;
            }
        }
        return null;
    }

    /** Puts the meal given (the app's AddMealBody) in the place of the cart's meal mealId; false when there is no such meal or an item isn't on the menu. */
    public synchronized boolean updateMeal(String orderId, String mealId, Map<?, ?> body) {
        List<Map<String, Object>> meals = castList(carts.get(orderId).get("meals"));
        int index = -1;
        for (int i = 0; i < meals.size(); i++) {
            if (mealId.equals(meals.get(i).get("mealId"))) {
                index = i;
            }
        }
        if (index < 0 || addMeal(orderId, body) == null) {
            return false;
        }
        Map<String, Object> changed = meals.remove(meals.size() - 1);
        changed.put("mealId", mealId);
        meals.set(index, changed);
        price(carts.get(orderId));
        return true;
    }

    // ---- the meal builder: sign-up of a guest, the menu's entree fields ----

    /**
     * A new account and its session (as signIn's); a guest's email may sign up again (each guest
     * sign-up is a new guest account), another email only once: null when it has an account.
     */
    public synchronized Map<String, Object> signUp(String email, String password, String firstName, String lastName,
            boolean guest) {
        Account existing = email == null ? null : accountsByEmail.get(email.toLowerCase(Locale.ROOT));
        if (email == null || existing != null && !Boolean.TRUE.equals(existing.profileFields.get("isGuest"))) {
            return null;
        }
        addAccount(email, password == null ? "" : password, firstName, lastName == null ? "" : lastName, 0);
        accountsByEmail.get(email.toLowerCase(Locale.ROOT)).profileFields.put("isGuest", guest);
        return signIn(email, password == null ? "" : password);
    }

    /** A field of a restaurant's menu item (the app's menu model: primaryFillingName ...). */
    public synchronized void setMenuItemField(int restaurantNumber, String itemId, String field, Object value) {
        restaurant(restaurantNumber).menuItem(itemId).put(field, value);
    }

    private static double distanceMetres(double lat1, double lon1, double lat2, double lon2) {
        double r = 6_371_000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- the bag's reward: a reward put on an account, a reward code applied to a cart ----

    /** Adds the offer code's reward to the account of the e-mail (as the add-rewards screen's POST does); false if unknown. */
    public synchronized boolean addRewardTo(String email, String code) {
        Account account = accountsByEmail.get(email);
        return account != null && addReward(account, code);
    }

    /**
     * Applies a promotion code to the cart (the app's AddPromotionBody): the code's reward as the order's
     * coded discount (the app's Discount: discountCode, discountName, discountAmount ...), the cart priced
     * again; the priced cart, or null for an unknown cart or code.
     */
    synchronized Map<String, Object> applyPromotion(String orderId, String code) {
        Map<String, Object> order = carts.get(orderId);
        Map<String, Object> reward = offerCode(code);
        if (order == null || reward == null) {
            return null;
        }
        // The reward's worth: a side of chips at the cart's restaurant, taken off the priced cart.
        Map<String, Object> chips = restaurant(((Number) order.get("restaurantId")).intValue()).menuItem("SD-CHIPS");
        double amount = chips == null ? 0.0 : ((Number) chips.get("unitPrice")).doubleValue();
        Map<String, Object> discount = new LinkedHashMap<>();
        discount.put("discountAmount", amount);
        discount.put("discountCode", reward.get("PromotionCode"));
        discount.put("discountGroup", null);
        discount.put("discountIsReusable", reward.get("IsReusable"));
        discount.put("discountName", reward.get("PromotionName"));
        order.put("discounts", new ArrayList<>(Collections.singletonList(discount)));
        price(order);
        order.put("orderDiscountAmount", amount);
        order.put("orderTotalAmount", Math.max(0.0, Math.round((((Number) order.get("orderTotalAmount")).doubleValue() - amount) * 100) / 100.0));
        return copy(order);
    }

    /** The coded discount [code] taken off the cart, the cart priced again; null for an unknown cart or a code it doesn't hold. */
    synchronized Map<String, Object> removePromotion(String orderId, String code) {
        Map<String, Object> order = carts.get(orderId);
        if (order == null || !(order.get("discounts") instanceof List)
                || !castList(order.get("discounts")).removeIf(d -> code.equals(d.get("discountCode")))) {
            return null;
        }
        price(order);
        order.put("orderDiscountAmount", 0.0);
        return copy(order);
    }

    // ---- the bag's non-food items and its upsell suggestions ----

    private final List<String> bagItems = new ArrayList<>();
    private final List<Map<String, Object>> upsellContent = new ArrayList<>();

    /** A non-food item of the menus that the bag offers (the metadata's "BagItems" section), after those there are. */
    public synchronized void addBagItem(String itemId) {
        bagItems.add(itemId);
    }

    /** The "BagItems" item section of the menu metadata (the app's SectionMetadata, its items SortItems). */
    private Map<String, Object> bagItemsSection() {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String itemId : bagItems) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("sortOrder", items.size());
            item.put("menuItemId", itemId);
            items.add(item);
        }
        Map<String, Object> section = new LinkedHashMap<>();
        section.put("name", "BagItems");
        section.put("alias", null);
        section.put("sortOrder", 0);
        section.put("hasSelectNoneOption", false);
        section.put("items", items);
        return section;
    }

    /** A suggestion of the upsell content (the app's UpsellItem: cmgId, MenuItemName, imageUrl's _path), after those there are. */
    public synchronized void addUpsellContent(String menuItemId, String shortName, String imagePath) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("cmgId", menuItemId);
        item.put("MenuItemName", shortName);
        item.put("imageUrl", Collections.singletonMap("_path", imagePath));
        upsellContent.add(item);
    }

    synchronized List<Map<String, Object>> upsellContent() {
        return copyList(upsellContent);
    }

    /**
     * Adds a non-food item of the cart's restaurant's menu to the cart (the app's AddNonFoodItemBody:
     * menuItemId, quantity, isUpSell) as a line the app's NonFoodItem reads, the cart priced again; the
     * priced cart, or null for an unknown cart or an item not on the menu's non-food items.
     */
    synchronized Map<String, Object> addNonFoodItem(String orderId, Map<?, ?> body) {
        Map<String, Object> order = carts.get(orderId);
        if (order == null) {
            return null;
        }
        Restaurant restaurant = restaurant(((Number) order.get("restaurantId")).intValue());
        Map<String, Object> item = null;
        for (Map<String, Object> each : restaurant.menu.getOrDefault("nonFoodItems", Collections.emptyList())) {
            if (each.get("itemId").equals(body.get("menuItemId"))) {
                item = each;
            }
        }
        if (item == null || !Boolean.TRUE.equals(item.get("isItemAvailable"))) {
            return null;
        }
        int quantity = body.get("quantity") instanceof Number ? ((Number) body.get("quantity")).intValue() : 1;
        double unit = ((Number) item.get("unitPrice")).doubleValue();
        double amount = Math.round(unit * quantity * 100) / 100.0;
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("nonFoodItemId", UUID.randomUUID().toString());
        line.put("menuItemId", item.get("itemId"));
        line.put("menuItemName", item.get("itemName"));
        line.put("quantity", quantity);
        line.put("isUpSell", Boolean.TRUE.equals(body.get("isUpSell")));
        line.put("isItemAvailable", true);
        line.put("itemUnitPrice", unit);
        line.put("itemExtendedPrice", amount);
        line.put("itemSubTotalAmount", amount);
        line.put("itemDiscountAmount", 0.0);
        line.put("itemTaxAmount", 0.0);
        line.put("itemTotalAmount", amount);
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> lines = (List<Map<String, Object>>) order.computeIfAbsent("nonFoodItems", k -> new ArrayList<>());
        lines.add(line);
        price(order);
        return copy(order);
    }

    /** Takes the non-food line off the cart, priced again; false for an unknown cart or line. */
    synchronized boolean removeNonFoodItem(String orderId, String nonFoodItemId) {
        Map<String, Object> order = carts.get(orderId);
        if (order == null || !order.containsKey("nonFoodItems")
                || !castList(order.get("nonFoodItems")).removeIf(line -> nonFoodItemId.equals(line.get("nonFoodItemId")))) {
            return false;
        }
        price(order);
        return true;
    }

    /** Takes the meal off the cart, priced again; false for an unknown cart or meal. */
    synchronized boolean removeMeal(String orderId, String mealId) {
        Map<String, Object> order = carts.get(orderId);
        if (order == null || !castList(order.get("meals")).removeIf(meal -> mealId.equals(meal.get("mealId")))) {
            return false;
        }
        price(order);
        return true;
    }

    /** Gives the cart's meal a new name; false for an unknown cart or meal, or no name. */
    synchronized boolean renameMeal(String orderId, String mealId, String mealName) {
        Map<String, Object> order = carts.get(orderId);
        if (order == null || mealName == null) {
            return false;
        }
        for (Map<String, Object> meal : castList(order.get("meals"))) {
            if (mealId.equals(meal.get("mealId"))) {
                meal.put("mealName", mealName);
                return true;
            }
        }
        return false;
    }

    /** Deletes the cart; false for an unknown one. */
    synchronized boolean deleteCart(String orderId) {
        return carts.remove(orderId) != null;
    }

    // ---- personal info (PersonalInfoTest) ----

    /** Sets a field of the account's profile as the app's Profile reads it (dateOfBirth, country ...). */
    public synchronized void setProfileField(String email, String name, Object value) {
        accountsByEmail.get(email.toLowerCase(Locale.ROOT)).profileFields.put(name, value);
    }

    /** The account's profile, as GET customer/v1/profile serves it. */
    public synchronized Map<String, Object> profileOf(String email) {
        return profile(accountsByEmail.get(email.toLowerCase(Locale.ROOT)));
    }

    // ---- the reward store's exchanges: an offer bought with points, the account's point activities ----

    private final Map<String, List<Map<String, Object>>> activitiesByEmail = new LinkedHashMap<>();

    /** A point activity of the account of the e-mail (the app's AccountActivity), now; points spent are negative. */
    public synchronized void addActivity(String email, String title, int points) {
        addActivity(accountsByEmail.get(email), title, points);
    }

    private void addActivity(Account account, String title, int points) {
        List<Map<String, Object>> activities = activitiesByEmail.computeIfAbsent(account.email, email -> new ArrayList<>());
        Map<String, Object> activity = new LinkedHashMap<>();
        // Points used are the app's ActivityType POINTS_USED (3).
        activity.put("activityTypeId", points < 0 ? 3 : 1);
        activity.put("activityStreamId", "ACT-" + (activities.size() + 1));
        activity.put("activityType", points < 0 ? "Redemption" : "Earned");
        activity.put("activityTitle", title);
        // The loyalty service's dates carry seconds (its Retrofit's date adapter reads yyyy-MM-dd'T'HH:mm:ss).
        activity.put("activityDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date(clock.millis())));
        activity.put("processDate", clock.millis());
        activity.put("activityPoints", points);
        activity.put("assets", new ArrayList<>());
        activities.add(0, activity);
    }

    /** The account's activities, the newest first, at most pageCount, as the app's ActivitiesResponse (one page: no key to go on from). */
    synchronized Map<String, Object> activities(Account account, int pageCount) {
        List<Map<String, Object>> activities = copyList(activitiesByEmail.getOrDefault(account.email, new ArrayList<>()));
        Map<String, Object> query = new LinkedHashMap<>();
        query.put("lastProcessDate", null);
        query.put("lastEventId", null);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("daysTillPointsExpire", 0);
        response.put("daysPointsExpired", 0);
        response.put("query", query);
        response.put("activities", new ArrayList<>(activities.subList(0, Math.min(pageCount, activities.size()))));
        return response;
    }

    /**
     * Buys the reward store offer with the account's points: the points taken, the offer's reward put
     * on the account's rewards (its promotion code), the exchange recorded as an activity. The app's
     * RewardPurchaseResponse, or null for an unknown offer or too few points.
     */
    synchronized Map<String, Object> purchaseOffer(Account account, String offerId) {
        Map<String, Object> offer = rewardStoreOffers.stream().filter(o -> offerId.equals(o.get("id"))).findFirst().orElse(null);
        if (offer == null || account.points < (Integer) offer.get("points")) {
            return null;
        }
        int cost = (Integer) offer.get("points");
        account.points -= cost;
        String code = offerId + "-" + (rewardsByEmail.getOrDefault(account.email, new ArrayList<>()).size() + 1);
        Map<String, Object> reward = new LinkedHashMap<>();
        reward.put("PromotionCode", code);
        reward.put("Campaign", "reward-store");
        reward.put("PromotionName", offer.get("title"));
        reward.put("PromotionDescription", offer.get("description"));
        reward.put("TermsAndConditions", "One per member.");
        reward.put("MobileImage", "");
        reward.put("ExpirationDate", format(new Date(clock.millis() + 30L * 24 * 60 * 60_000L)));
        reward.put("InvalidReason", null);
        reward.put("IsValid", true);
        reward.put("ExpiringSoon", false);
        reward.put("PromotionId", 8000L + rewardsByEmail.getOrDefault(account.email, new ArrayList<>()).size());
        reward.put("IsReusable", false);
        reward.put("promotionGroup", null);
        reward.put("PromotionCampaignTags", new ArrayList<>());
        rewardsByEmail.computeIfAbsent(account.email, email -> new ArrayList<>()).add(reward);
        addActivity(account, (String) offer.get("title"), -cost);
        Map<String, Object> displayInfo = new LinkedHashMap<>();
        displayInfo.put("title", offer.get("title"));
        displayInfo.put("description", "Look out for an email about your " + offer.get("title") + ".");
        displayInfo.put("terms", "One per member.");
        displayInfo.put("mediaUri", "");
        Map<String, Object> purchase = new LinkedHashMap<>();
        purchase.put("pointsSpent", cost);
        purchase.put("pointsRemaining", account.points);
        purchase.put("promotionCode", code);
        purchase.put("redeemDisplayInfo", displayInfo);
        return purchase;
    }

    // ---- the wallet's gift cards ----

    private final Map<String, Double> giftCardBalances = new LinkedHashMap<>();

    /** Puts a gift card (its number, its balance) in the account's wallet, as one added earlier. */
    public synchronized void addGiftCardTo(String email, String number, double balance) {
        Account account = accountsByEmail.get(email);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("tokenizedAccountNumber", number);
        body.put("cardHolderName", "GIFT_CARD");
        body.put("lastFourAccountNumbers", number.substring(number.length() - 4));
        body.put("paymentMethod", "Valuelink");
        body.put("paymentProviderId", "chase");
        addCard(account, body);
        Map<String, Object> card = account.wallet.get(account.wallet.size() - 1);
        card.put("isGiftCard", true);
        giftCardBalances.put(number, balance);
    }

    /** Takes the account's gift cards out of its wallet (a test's own gift card, left for the next test). */
    public synchronized void removeGiftCardsOf(String email) {
        accountsByEmail.get(email).wallet.removeIf(card -> Boolean.TRUE.equals(card.get("isGiftCard")));
    }

    /** A gift card's balance (the app's GiftCardBalance), by its number; null if the account has no such card. */
    synchronized Map<String, Object> giftCardBalance(Account account, String number) {
        for (Map<String, Object> card : account.wallet) {
            if (Boolean.TRUE.equals(card.get("isGiftCard")) && number.equals(card.get("tokenizedAccountNumber"))) {
                return Collections.singletonMap("currentBalance", giftCardBalances.get(number));
            }
        }
        return null;
    }

    // ---- a payment provider's card-entry sessions (the wallet's add card) ----

    private final Map<String, Map<String, Object>> cardSessions = new LinkedHashMap<>();
    private int nextCardSession = 1;

    /** Opens a provider's card-entry session (the app's InitializeProviderResponse); its uId names it. */
    synchronized Map<String, Object> initializeCardSession(String providerId) {
        String id = providerId + "-session-" + nextCardSession++;
        cardSessions.put(id, null);
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("sessionId", id);
        session.put("uId", id);
        session.put("clientToken", id);
        return session;
    }

    /** The card entered on the latest session's hosted form (the provider's page, which the stand-in doesn't serve). */
    public synchronized void enterCardOnHostedForm(String name, String brand, String last4, String month, String year) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("name", name);
        card.put("bin", brand);
        card.put("brand", brand);
        card.put("last4", last4);
        Map<String, Object> exp = new LinkedHashMap<>();
        exp.put("month", month);
        exp.put("year", year);
        card.put("exp", exp);
        String latest = null;
        for (String id : cardSessions.keySet()) {
            latest = id;
        }
        cardSessions.put(latest, card);
    }

    /** A session's outcome (the app's PaymentProviderTokenResponse): its payment token and card, once entered. */
    synchronized Map<String, Object> cardSessionToken(String sessionId) {
        Map<String, Object> card = cardSessions.get(sessionId);
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("isSuccess", card != null);
        if (card == null) {
            token.put("errorReason", "No card entered.");
        } else {
            token.put("paymentToken", "token-" + sessionId);
            token.put("card", card);
        }
        return token;
    }

    // ---- around an order's fulfilment: EPOP messages, curbside arrivals, edited addresses ----

    private final Map<Integer, List<Map<String, Object>>> epopMessages = new LinkedHashMap<>();
    private final List<Map<String, Object>> arrivals = new ArrayList<>();

    /**
     * A field of the restaurant as the app's Restaurant reads it: "experience" (its pickup options:
     * pickupInsideEnabled, walkupWindowEnabled ...), "realHours" (its opening hours) ...
     */
    public synchronized void setRestaurantField(int restaurantNumber, String field, Object value) {
        restaurant(restaurantNumber).fields.put(field, value);
    }

    /** A message of the restaurant to its guests (the app's EpopMessage: Title, Message). */
    public synchronized void addEpopMessage(int restaurantNumber, String title, String message) {
        Map<String, Object> epop = new LinkedHashMap<>();
        epop.put("Title", title);
        epop.put("Message", message);
        epopMessages.computeIfAbsent(restaurantNumber, n -> new ArrayList<>()).add(epop);
    }

    /** The restaurant's EPOP messages; none unless added. */
    public synchronized List<Map<String, Object>> epopMessages(int restaurantNumber) {
        return copyList(epopMessages.getOrDefault(restaurantNumber, Collections.emptyList()));
    }

    public synchronized void clearEpopMessages(int restaurantNumber) {
        epopMessages.remove(restaurantNumber);
    }

    /** A curbside arrival as the app sends it (the app's ArrivalRequest: orderId, vehicleInfo ...). */
    public synchronized void recordArrival(Map<?, ?> body) {
        Map<String, Object> arrival = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : body.entrySet()) {
            arrival.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        arrivals.add(arrival);
    }

    public synchronized List<Map<String, Object>> arrivals() {
        return copyList(arrivals);
    }

    /** The order's latest arrival as the app's ArrivalResponse reads it (parkingSpot, vehicleInfo), or null. */
    public synchronized Map<String, Object> arrival(String orderId) {
        for (int i = arrivals.size() - 1; i >= 0; i--) {
            Map<String, Object> arrival = arrivals.get(i);
            if (orderId.equals(arrival.get("orderId"))) {
                Map<String, Object> response = new LinkedHashMap<>();
                response.put("parkingSpot", arrival.get("parkingSpot"));
                response.put("vehicleInfo", arrival.get("vehicleInfo"));
                return response;
            }
        }
        return null;
    }

    /** The account's saved address on the street given (its first line), or null. */
    public synchronized Map<String, Object> deliveryAddress(String email, String streetAddress1) {
        for (Map<String, Object> address : accountsByEmail.get(email.toLowerCase(Locale.ROOT)).deliveryAddresses) {
            if (streetAddress1.equals(address.get("streetAddress1"))) {
                return copy(address);
            }
        }
        return null;
    }

    /** Rewrites the account's saved address of the body's addressId (the app's AddEditDeliveryAddressBody); false if none. */
    public synchronized boolean updateDeliveryAddress(Account account, Map<?, ?> body) {
        for (Map<String, Object> address : account.deliveryAddresses) {
            if (String.valueOf(address.get("addressId")).equals(body.get("addressId"))) {
                for (String field : new String[] {"city", "companyName", "countryCode", "customerName", "name", "notes",
                        "phoneNumber", "postalCode", "state", "streetAddress1", "streetAddress2", "contactlessDropoff"}) {
                    if (body.containsKey(field)) {
                        address.put(field, body.get(field));
                    }
                }
                return true;
            }
        }
        return false;
    }

    // ---- a submitted order moved on (the order status tests) ----

    /** Sets a field of an account's submitted order (as the order service then answers it, OrderApi.getOrder); false if none. */
    public synchronized boolean setOrderField(String orderId, String field, Object value) {
        for (Account account : accountsByEmail.values()) {
            for (Map<String, Object> record : account.orders) {
                if (orderIdOf(record).equals(orderId)) {
                    castMap(record.get("order")).put(field, value);
                    return true;
                }
            }
        }
        return false;
    }
    // ---- a delivery's courier (the order status tests) ----

    private final Map<String, Map<String, Object>> vendorDeliveries = new LinkedHashMap<>();
    private final List<Map<String, Object>> customerCare = new ArrayList<>();

    /**
     * The courier's delivery of an order (the app's VendorDeliveryInfo, DeliveryApi's whitelabel
     * delivery): its status (a DeliveryStatus name: Scheduled ... Delivered, Cancelled) and quoted time.
     */
    public synchronized void setVendorDelivery(String deliveryId, String orderId, String status, String quotedDeliveryTime) {
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("restaurantId", 1022);
        Map<String, Object> delivery = new LinkedHashMap<>();
        delivery.put("deliveryId", deliveryId);
        delivery.put("deliveryStatus", status);
        delivery.put("deliveryTrackingUrl", "https://track.example.com/" + deliveryId);
        delivery.put("orderId", orderId);
        delivery.put("orderValue", 10.25);
        delivery.put("quotedDeliveryTime", quotedDeliveryTime);
        delivery.put("quotedPickupTime", quotedDeliveryTime);
        delivery.put("restaurantAddress", address);
        delivery.put("dropOffAddress", new LinkedHashMap<String, Object>());
        vendorDeliveries.put(deliveryId, delivery);
    }

    /** The courier's delivery of the id, or null. */
    synchronized Map<String, Object> vendorDelivery(String deliveryId) {
        Map<String, Object> delivery = vendorDeliveries.get(deliveryId);
        return delivery == null ? null : copy(delivery);
    }

    /** The customer-care content (CustomerCareApi's items: message, linkText, linkPhone). */
    public synchronized void addCustomerCare(String message, String linkText, String linkPhone) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("message", message);
        item.put("linkText", linkText);
        item.put("linkPhone", linkPhone);
        customerCare.add(item);
    }

    synchronized List<Map<String, Object>> customerCare() {
        return copyList(customerCare);
    }

    // ---- a pickup order's kitchen status (the order status tests) ----

    private final Map<String, String> kitchenStatuses = new LinkedHashMap<>();

    /** The kitchen's status of a submitted pickup order (an OrderPickupStatus name: Submitted, InProgress, ReadyForPickup, Completed). */
    public synchronized void setKitchenStatus(String orderId, String status) {
        kitchenStatuses.put(orderId, status);
    }

    /** The order's kitchen status as OrderApi.getPickupStatus reads it (status, displayStatus ...), or null when none was set. */
    synchronized Map<String, Object> kitchenStatus(String orderId) {
        String status = kitchenStatuses.get(orderId);
        if (status == null) {
            return null;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("displayStatus", status);
        answer.put("promisedPickupTime", null);
        answer.put("statusTimestamp", null);
        answer.put("bagCount", 1);
        return answer;
    }

    // ---- refusals: an answer of the app's error model for the next matching request, set by a test ----

    private final List<Map<String, Object>> refusals = new ArrayList<>();

    /**
     * The next request of the method whose path (no leading '/') matches the pattern (a regular expression) is
     * answered with the status and an error body as the app's ApiResponseError reads it (errorCode,
     * errorDescription), once. None by default.
     */
    public synchronized void refuseNext(String method, String pathPattern, int status, String errorCode, String description) {
        Map<String, Object> refusal = new LinkedHashMap<>();
        refusal.put("method", method);
        refusal.put("pathPattern", pathPattern);
        refusal.put("status", status);
        refusal.put("errorCode", errorCode);
        refusal.put("errorDescription", description);
        refusals.add(refusal);
    }

    /**
     * As refuseNext, with the body a list of errors (each errorCode, errorDescription, errorData): the order
     * service's answer naming the bag's items a restaurant can't make (COP-1021..1024, COP-1058), once.
     */
    public synchronized void refuseNextWithErrors(String method, String pathPattern, int status,
            List<Map<String, Object>> errors) {
        refuseNext(method, pathPattern, status, null, null);
        refusals.get(refusals.size() - 1).put("errors", errors);
    }

    /** The refusal set for the request (and no longer set), or null. */
    synchronized Map<String, Object> takeRefusal(String method, String path) {
        for (int i = 0; i < refusals.size(); i++) {
            Map<String, Object> refusal = refusals.get(i);
            if (refusal.get("method").equals(method) && path.matches((String) refusal.get("pathPattern"))) {
                return refusals.remove(i);
            }
        }
        return null;
    }

    // ---- charitable donations: the campaigns the checkout offers, a cart's donation ----

    private final List<Map<String, Object>> charitableCampaigns = new ArrayList<>();

    /**
     * A campaign of the donation service (the app's CharitableCampaign); donationType "ROUNDUP" rounds the
     * cart's total up to the next whole unit, any other type gives its fixedAmount.
     */
    public synchronized void addCharitableCampaign(String campaignId, String countryCode, String charityName,
            String descriptionShort, String donationType, Double fixedAmount) {
        Map<String, Object> campaign = new LinkedHashMap<>();
        campaign.put("campaignId", campaignId);
        campaign.put("campaignName", charityName + " campaign");
        campaign.put("charityName", charityName);
        campaign.put("charityDescription", "About " + charityName);
        campaign.put("charityDescriptionShort", descriptionShort);
        campaign.put("countryCode", countryCode);
        campaign.put("donationType", donationType);
        campaign.put("fixedAmount", fixedAmount);
        campaign.put("images", Collections.emptyList());
        campaign.put("learnMoreURL", null);
        charitableCampaigns.add(campaign);
    }

    /** The campaigns of a country, in the order added (DonationApi.getCharitableCampaigns). */
    synchronized List<Map<String, Object>> charitableCampaigns(String countryCode) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> campaign : charitableCampaigns) {
            if (campaign.get("countryCode").equals(countryCode)) {
                found.add(copy(campaign));
            }
        }
        return found;
    }

    /** A campaign by its id, or null (DonationApi.getCharitableCampaign). */
    synchronized Map<String, Object> charitableCampaign(String campaignId) {
        for (Map<String, Object> campaign : charitableCampaigns) {
            if (campaign.get("campaignId").equals(campaignId)) {
                return copy(campaign);
            }
        }
        return null;
    }

    /**
     * The campaign's donation put on the cart (one donation a cart: it replaces any other), the cart repriced
     * with it; the priced cart, or null if there is no such cart or campaign.
     */
    public synchronized Map<String, Object> addDonation(String orderId, String campaignId) {
        Map<String, Object> order = carts.get(orderId);
        Map<String, Object> campaign = charitableCampaign(campaignId);
        if (order == null || campaign == null) {
            return null;
        }
        Map<String, Object> donation = new LinkedHashMap<>();
        donation.put("charitableCampaignId", campaignId);
        donation.put("donationAmount", campaign.get("fixedAmount"));
        donation.put("donationType", campaign.get("donationType"));
        order.put("donations", new ArrayList<>(Collections.singletonList(donation)));
        price(order);
        return copy(order);
    }

    /** The campaign's donation taken off the cart, the cart repriced; false if the cart has no such donation. */
    public synchronized boolean removeDonation(String orderId, String campaignId) {
        Map<String, Object> order = carts.get(orderId);
        if (order == null || !order.containsKey("donations")
                || !castList(order.get("donations")).removeIf(d -> campaignId.equals(d.get("charitableCampaignId")))) {
            return false;
        }
        price(order);
        return true;
    }

    /** Adds a cart's donations, once it has had one, to its total (price's last step): a round-up to the next whole unit, or the campaign's fixed amount. */
    private static void priceDonations(Map<String, Object> order) {
        if (!order.containsKey("donations")) {
            return;
        }
        double total = ((Number) order.get("orderTotalAmount")).doubleValue();
        double donated = 0;
        for (Map<String, Object> donation : castList(order.get("donations"))) {
            double amount = "ROUNDUP".equalsIgnoreCase((String) donation.get("donationType"))
                    ? Math.round((Math.floor(total + donated) + 1 - (total + donated)) * 100) / 100.0
                    : ((Number) donation.get("donationAmount")).doubleValue();
            donation.put("donationAmount", amount);
            donated += amount;
        }
        order.put("orderDonationAmount", Math.round(donated * 100) / 100.0);
        order.put("orderTotalAmount", Math.round((total + donated) * 100) / 100.0);
    }
}
