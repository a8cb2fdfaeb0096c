// Stand-in for the app's backend: the services the app calls can't be had here, so this serves
// them over HTTP on loopback (an ephemeral port, or the system property backend.port) from a
// BackendStore that the requests read and change. start() sets the system property
// network.baseUrl to its own URL, which every base URL of the app's network code falls back to
// (ServiceEnvironment), and adobe.edge.url, where the Adobe Messaging stand-in sends its
// personalization requests (Adobe's Edge network can't be had either). It serves the calls of the
// program's start: the minimum versions, the online-ordering status, the session and its token
// check, and what the home tab loads (restaurants, menus, pickup times, delivery estimates,
// recent/active/favourite orders, points, profile, announcements, home-screen backgrounds, the
// home offers' propositions, health), the signed-in account's (devices, wallet, saved delivery addresses,
// last delivery, the reward store's offers and favourites, the extras campaigns, the personal info's profile,
// password and subscriptions), and the ordering job's (a restaurant, the menu metadata, the
// universal menu, the cart and its meals). Paths follow the app's Retrofit interfaces; the paths of the
// interfaces the tree lacks are the constants below.
package backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendStandIn {

    // Paths of services whose Retrofit interface the tree lacks (OnlineOrderingApi, SessionApi,
    // ProfileApi, MenuApi): their writers use these.
    public static final String ONLINE_STATUS_PATH = "mobileutilities/v1/utilities/onlineorderingstatus";
    public static final String SESSION_PATH = "customer/v1/session";
    public static final String PROFILE_PATH = "customer/v1/profile";
    public static final String MENU_PATH = "menu/v1/restaurants/{restaurantId}/menu";
    // Adobe Edge's interact call, as the Messaging stand-in sends it (under adobe.edge.url).
    public static final String EDGE_INTERACT_PATH = "ee/v1/interact";
    private static final String EDGE_URL = "adobe.edge.url";
    private static final String JSON_CONTENT_SCHEMA = "https://ns.adobe.com/personalization/json-content-item";

    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    private final BackendStore store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;
    private String previousBaseUrl;
    private String previousEdgeUrl;
    private int port;
    private boolean pointed;

    public BackendStandIn(BackendStore store) {
        this.store = store;
        defineRoutes();
        defineBagRoutes();
        defineAuthRoutes();
        defineCampusRoutes();
        defineRewardsUseRoutes();
        defineAccountRoutes();
        defineRewardStoreExchangeRoutes();
        defineFulfilmentRoutes();
        defineDonationRoutes();
    }

    /** Starts a stand-in on the seeded store and points the app's network code at it. */
    public static BackendStandIn start() throws IOException {
        BackendStandIn standIn = new BackendStandIn(BackendStore.seeded());
        standIn.listen(Integer.getInteger("backend.port", 0));
        return standIn;
    }

    public synchronized void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
        this.port = server.getAddress().getPort();
        if (!pointed) {
            previousBaseUrl = System.getProperty("network.baseUrl");
            previousEdgeUrl = System.getProperty(EDGE_URL);
            pointed = true;
        }
        System.setProperty("network.baseUrl", url());
        System.setProperty(EDGE_URL, url());
    }

    /** The base URL, ending in '/'. */
    public String url() {
        return "http://localhost:" + port + "/";
    }

    public BackendStore store() {
        return store;
    }

    /**
     * Stops serving but leaves network.baseUrl (and adobe.edge.url) on this URL, so that the
     * app's calls fail to connect: the backend can't be reached.
     */
    public synchronized void stopServing() {
        if (server == null) {
            return;
        }
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    /** Stops serving and gives network.baseUrl and adobe.edge.url back. */
    public synchronized void stop() {
        stopServing();
        if (!pointed) {
            return;
        }
        pointed = false;
        restore("network.baseUrl", previousBaseUrl);
        restore(EDGE_URL, previousEdgeUrl);
    }

    private static void restore(String property, String previous) {
        if (previous == null) {
            System.clearProperty(property);
        } else {
            System.setProperty(property, previous);
        }
    }

    // ---- the services ----

    private void defineRoutes() {
        route("GET", "mobileutilities/v1/utilities/minimumversions", r -> ok(store.minimumVersions()));
        route("GET", ONLINE_STATUS_PATH, r -> ok(store.onlineStatus()));

        // Session: sign-in opens one, GET checks the token, DELETE ends it.
        route("POST", SESSION_PATH, r -> {
            Map<?, ?> body = r.bodyMap();
            Object user = body.containsKey("UserName") ? body.get("UserName") : body.get("email");
            Object password = body.containsKey("Password") ? body.get("Password") : body.get("password");
            Map<String, Object> session = store.signIn((String) user, (String) password);
            return session == null ? error(401, "INVALID_CREDENTIALS", "Email or password is wrong") : ok(session);
        });
        route("GET", SESSION_PATH, r -> {
            BackendStore.Session session = r.session();
            return session == null ? unauthorized() : ok(session.toJson());
        });
        route("DELETE", SESSION_PATH, r -> {
            BackendStore.Session session = r.session();
            if (session == null) {
                return unauthorized();
            }
            store.signOut(session.token);
            return noContent();
        });
        route("GET", PROFILE_PATH, r -> r.session() == null ? unauthorized() : ok(store.profile(r.session().account)));
        route("PUT", PROFILE_PATH, r -> r.session() == null ? unauthorized()
                : ok(store.updateProfile(r.session().account, r.bodyMap())));
        // The password (SessionApi/CustomerService) and the subscriptions (ProfileApi: channels under contexts).
        route("PUT", "customer/v1/password", r -> {
            if (r.session() == null) {
                return unauthorized();
            }
            Map<?, ?> body = r.bodyMap();
            return store.changePassword(r.session().account, body.get("password"), body.get("newPassword"))
                    ? ok(Collections.singletonMap("isSuccess", true))
                    : error(400, "INVALID_PASSWORD", "The current password is wrong");
        });
        route("GET", "customer/v1/subscriptions", r -> r.session() == null ? unauthorized()
                : ok(store.profile(r.session().account).get("subscriptions")));
        route("POST", "customer/v1/subscriptions", r -> subscriptions(r, true));
        route("POST", "customer/v1/subscriptions/unsubscribe", r -> subscriptions(r, false));

        route("POST", "restaurant/v3/restaurant", r -> {
            Map<?, ?> body = r.bodyMap();
            List<Map<String, Object>> found = store.searchRestaurants(number(body.get("latitude")),
                    number(body.get("longitude")), (Number) body.get("radius"), (List<?>) body.get("postalCodes"),
                    (List<?>) body.get("restaurantStatuses"), intOf(body.get("pageSize"), 10),
                    intOf(body.get("pageIndex"), 0));
            return ok(Collections.singletonMap("data", found));
        });
        route("GET", MENU_PATH, r -> {
            int id = r.intPath("restaurantId");
            return store.hasRestaurant(id) ? ok(store.menu(id)) : notFound("restaurant " + id);
        });
        route("GET", "restaurant/v3/restaurant/{restaurantId}", r -> {
            int id = r.intPath("restaurantId");
            return store.hasRestaurant(id) ? ok(store.restaurantJson(id)) : notFound("restaurant " + id);
        });
        route("GET", "menu/v1/menu", r -> ok(store.universalMenu()));
        route("GET", "menu/v1/metadata", r -> ok(store.menuMetadata()));
        // The cart (ApiService): a new online order at a restaurant, its meals.
        route("POST", "order/v3/cart/online", r -> {
            Map<?, ?> body = r.bodyMap();
            Map<String, Object> order = store.createCart(intOf(body.get("restaurantId"), -1),
                    intOf(body.get("orderType"), 1), (String) body.get("orderSource"));
            if (order == null) {
                return notFound("restaurant " + body.get("restaurantId"));
            }
            if (intOf(body.get("orderType"), 0) == 1) {
                // A group order's cart (the app's OrderType.GROUP).
                order = store.makeGroup((String) order.get("orderId"));
            }
            if (r.session() != null) {
                // The cart's customer (a group order's host, as its participants read it).
                order = store.nameCustomer((String) order.get("orderId"), r.session().account);
            }
            Map<String, Object> wrapper = new LinkedHashMap<>();
            wrapper.put("favoriteName", null);
            wrapper.put("orderId", order.get("orderId"));
            wrapper.put("order", order);
            return ok(wrapper);
        });
        route("POST", "order/v3/cart/online/{orderId}/meals", r -> {
            String orderId = r.path.get("orderId");
            if (!store.hasCart(orderId)) {
                return notFound("order " + orderId);
            }
            // The app's AddMealBodyWrapper: the meal under "meal".
            Object meal = r.bodyMap().get("meal");
            String mealId = meal instanceof Map ? store.addMeal(orderId, (Map<?, ?>) meal) : null;
            if (mealId == null) {
                return error(422, "INVALID_MENU_ITEM", "An item of the meal isn't on the restaurant's menu");
            }
            Map<String, Object> added = new LinkedHashMap<>();
            added.put("mealId", mealId);
            added.put("swappedEntrees", Collections.emptyList());
            added.put("order", store.cart(orderId));
            return ok(added);
        });
        route("GET", "order/v3/cart/online/{orderId}", r -> {
            Map<String, Object> order = store.order(r.path.get("orderId"));
            return order == null ? notFound("order " + r.path.get("orderId")) : ok(order);
        });
        // A host's regular cart made a group order (ApiService.setOrderTypeGroup), under "order".
        route("PUT", "order/v3/cart/online/{orderId}/ordertype/group", r -> store.hasCart(r.path.get("orderId"))
                ? ok(Collections.singletonMap("order", store.makeGroup(r.path.get("orderId"))))
                : notFound("order " + r.path.get("orderId")));
        // A participant's join (ApiService.getGroupOrder): the group order by its group order id.
        route("GET", "order/v3/cart/group/{groupOrderId}", r -> {
            Map<String, Object> order = store.groupOrder(r.path.get("groupOrderId"));
            return order == null ? notFound("group order " + r.path.get("groupOrderId")) : ok(order);
        });
        route("GET", "sput/v1/pickuptimes/{restaurantId}", r -> {
            int id = r.intPath("restaurantId");
            return store.hasRestaurant(id) ? ok(store.pickupTimes(id, r.intQuery("itemCount", 1)))
                    : notFound("restaurant " + id);
        });
        route("POST", "order/v3/delivery/estimate", r -> {
            Map<?, ?> body = r.bodyMap();
            if (!(body.get("dropOffAddress") instanceof Map)) {
                return error(400, "INVALID_REQUEST", "dropOffAddress is required");
            }
            Map<String, Object> estimate = store.estimateDelivery((Map<?, ?>) body.get("dropOffAddress"),
                    intOf(body.get("entreeCount"), 0), number(body.get("orderValue")) == null ? 0
                            : number(body.get("orderValue")), (String) body.get("orderId"));
            return estimate == null ? error(422, "DELIVERY_UNAVAILABLE", "No restaurant delivers to this address")
                    : ok(estimate);
        });

        // The signed-in customer's orders, favourites and points.
        route("GET", "order/v3/customer/recent", r -> r.session() == null ? unauthorized()
                : ok(store.recentOrders(r.session().account, r.intQuery("restaurantId", -1))));
        route("GET", "order/v3/customer/recent/submitted", r -> r.session() == null ? unauthorized()
                : ok(store.submittedOrders(r.session().account, r.intQuery("postFulfillmentBufferMinutes", 0))));
        route("GET", "order/v3/customer/recent/last/restaurant", r -> {
            if (r.session() == null) {
                return unauthorized();
            }
            Integer last = store.lastRestaurant(r.session().account);
            return last == null ? notFound("last order") : ok(Collections.singletonMap("restaurantId", last));
        });
        route("GET", "order/v3/customer/favorite", r -> r.session() == null ? unauthorized()
                : ok(store.favorites(r.session().account, r.intQuery("restaurantId", -1))));
        route("POST", "order/v3/customer/favorite", r -> {
            if (r.session() == null) {
                return unauthorized();
            }
            Map<?, ?> body = r.bodyMap();
            Object name = body.containsKey("favoriteName") ? body.get("favoriteName") : body.get("name");
            return store.addFavorite(r.session().account, String.valueOf(body.get("orderId")),
                    name == null ? null : String.valueOf(name)) ? noContent() : notFound("order " + body.get("orderId"));
        });
        route("DELETE", "order/v3/customer/favorite/{orderId}", r -> {
            if (r.session() == null) {
                return unauthorized();
            }
            return store.deleteFavorite(r.session().account, r.path.get("orderId")) ? noContent()
                    : notFound("favorite " + r.path.get("orderId"));
        });
        route("GET", "loyalty/v2/points", r -> r.session() == null ? unauthorized() : ok(store.points(r.session().account)));
        route("GET", "order/v3/customer/recent/last/delivery", r -> {
            if (r.session() == null) {
                return unauthorized();
            }
            Map<String, Object> last = store.lastDelivery(r.session().account);
            return last == null ? notFound("last order") : ok(last);
        });

        // The signed-in customer's saved delivery addresses; a guest has none (the finder asks for
        // them whether or not anyone is signed in, and any 401 opens the app's session-expired screen).
        route("GET", "customer/v1/deliveryaddresses", r -> r.session() == null ? ok(Collections.emptyList())
                : ok(store.deliveryAddresses(r.session().account)));
        route("POST", "customer/v1/deliveryaddresses", r -> r.session() == null ? unauthorized()
                : ok(store.addDeliveryAddress(r.session().account.email, r.bodyMap())));

        // The signed-in customer's devices (push ids), wallet, reward store and extras.
        route("PUT", "customer/v1/devices/{deviceId}", r -> {
            if (r.session() == null) {
                return unauthorized();
            }
            store.registerDevice(r.session().account, r.path.get("deviceId"));
            return noContent();
        });
        // The payment service's one provider list, for every restaurant (BrandRepository takes the first).
        route("GET", "payment/v1/paymentproviders", r -> ok(Collections.singletonList(store.paymentProvider())));
        route("POST", "order/v3/submit/online/{orderId}", r -> {
            if (r.session() == null) {
                return unauthorized();
            }
            return store.submitCart(r.session().account, r.path.get("orderId"), r.bodyMap()) ? noContent()
                    : notFound("order " + r.path.get("orderId"));
        });
        route("GET", "payment/v1/wallet", r -> r.session() == null ? unauthorized() : ok(store.wallet(r.session().account)));
        route("POST", "payment/v1/wallet", r -> {
            if (r.session() == null) {
                return unauthorized();
            }
            store.addCard(r.session().account, r.bodyMap());
            return noContent();
        });
        // The add-card form's provider session, and what the session's hosted form tokenized.
        route("POST", "payment/v1/paymentproviders/{providerId}/initialize", r -> r.session() == null ? unauthorized()
                : ok(store.initializeCardSession(r.path.get("providerId"))));
        route("GET", "payment/v1/paymentproviders/sessions/{sessionId}/token", r -> r.session() == null ? unauthorized()
                : ok(store.cardSessionToken(r.path.get("sessionId"))));
        route("DELETE", "payment/v1/wallet/{cardId}", r -> {
            if (r.session() == null) {
                return unauthorized();
            }
            return store.deleteCard(r.session().account, Long.parseLong(r.path.get("cardId"))) ? noContent()
                    : notFound("card " + r.path.get("cardId"));
        });
        route("GET", "rewardstore/v2/rewardstore/mobile", r -> r.session() == null ? unauthorized()
                : ok(store.rewardStore(r.session().account)));
        route("POST", "rewardstore/v2/rewardstore/favorite/{offerId}", r -> favoriteOffer(r, true));
        route("DELETE", "rewardstore/v2/rewardstore/favorite/{offerId}", r -> favoriteOffer(r, false));
        // The extras campaigns are the same for everyone: a guest's rewards tab reads them too.
        route("GET", "rewardstore/v2/rewardstore/extrasCampaigns", r -> ok(store.extrasCampaigns()));

        // Site content: graphql persisted queries whose parameters ride in the path after ';'.
        route("GET", "graphql/execute.json/{project}/{query}", r -> {
            String[] parts = r.path.get("query").split(";");
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                if (eq > 0) {
                    params.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
                }
            }
            String region = params.getOrDefault("region", "US");
            if (parts[0].equals("mobile-announcement")) {
                return ok(graphql("mobileAnnouncementScreenList", store.announcements(region, params.get("variation"))));
            }
            if (parts[0].equals("homescreen-background-non-order-flow")) {
                return ok(graphql("homescreenBackgroundNonOrderFlowList",
                        store.homeBackgrounds(region, params.get("variation"))));
            }
            // The campus program's content (CampusHubApi): each query's one list of the store's items.
            String campusList = BackendStore.CAMPUS_LISTS.get(parts[0]);
            if (campusList != null) {
                return ok(graphql(campusList, store.campusContent(parts[0])));
            }
            // The customer-care content (CustomerCareApi), as the order status explains a delivery issue.
            if (parts[0].equals("customer-care")) {
                return ok(graphql("customerCareList", store.customerCare()));
            }
            // The bag's upsell suggestions (UpsellApi).
            if (parts[0].equals("upsell")) {
                return ok(graphql("upsellList", store.upsellContent()));
            }
            return notFound("query " + parts[0]);
        });

        // Adobe Edge's personalization (the Messaging stand-in): each surface asked for gets one
        // proposition holding the store's content items of that surface, if it holds any.
        route("POST", EDGE_INTERACT_PATH, r -> {
            List<Object> propositions = new ArrayList<>();
            for (Object event : listOf(r.bodyMap().get("events"))) {
                Object query = event instanceof Map ? ((Map<?, ?>) event).get("query") : null;
                Object personalization = query instanceof Map ? ((Map<?, ?>) query).get("personalization") : null;
                Object surfaces = personalization instanceof Map ? ((Map<?, ?>) personalization).get("surfaces") : null;
                for (Object surface : listOf(surfaces)) {
                    List<Map<String, Object>> content = store.surfaceContent(surfacePath(String.valueOf(surface)));
                    if (!content.isEmpty()) {
                        propositions.add(proposition(String.valueOf(surface), content));
                    }
                }
            }
            Map<String, Object> handle = new LinkedHashMap<>();
            handle.put("type", "personalization:decisions");
            handle.put("eventIndex", 0);
            handle.put("payload", propositions);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("requestId", r.query.getOrDefault("requestId", UUID.randomUUID().toString()));
            answer.put("handle", Collections.singletonList(handle));
            return ok(answer);
        });

        // The reward store's birthday offers (the birthday reward screen), for a signed-in customer.
        route("GET", "rewardstore/v2/rewardstore/birthdayOffers/mobile", r -> r.session() == null ? unauthorized()
                : ok(store.birthdayOffers()));

        // The reward store's offer types (its filters; the consolidated rewards exchange loads them with the offers),
        // the same for everyone: a guest's rewards exchange loads them too.
        route("GET", "rewardstore/v2/rewardstore/offerTypes", r -> ok(store.rewardStoreOfferTypes()));

        // Order history: a past order's meals copied into the cart (a reorder).
        route("POST", "order/v3/cart/online/{orderId}/meals/copy/{sourceOrderId}", r ->
                store.copyMeals(r.path.get("sourceOrderId"), r.path.get("orderId")) ? noContent()
                        : notFound("order " + r.path.get("sourceOrderId") + " or cart " + r.path.get("orderId")));

        // The menu's side screens: a restaurant's preconfigured meals (MenuApi), a preconfigured meal
        // added to the cart and a cart meal changed (ApiService), each answered as AddToOrderResponse.
        route("GET", "menu/v1/restaurants/{restaurantId}/preconfiguredmeals", r -> {
            int id = r.intPath("restaurantId");
            return store.hasRestaurant(id) ? ok(store.preconfiguredMeals()) : notFound("restaurant " + id);
        });
        route("POST", "order/v3/cart/online/{orderId}/preconfiguredmeals", r -> {
            String orderId = r.path.get("orderId");
            if (!store.hasCart(orderId)) {
                return notFound("order " + orderId);
            }
            Map<?, ?> body = r.bodyMap();
            String mealId = store.addPreconfiguredMealToCart(orderId, String.valueOf(body.get("mealName")),
                    String.valueOf(body.get("preconfiguredMealId")));
            if (mealId == null) {
                return error(422, "INVALID_MENU_ITEM", "The meal isn't on the restaurant's menu");
            }
            Map<String, Object> added = new LinkedHashMap<>();
            added.put("mealId", mealId);
            added.put("swappedEntrees", Collections.emptyList());
            added.put("order", store.cart(orderId));
            return ok(added);
        });
        route("PUT", "order/v3/cart/online/{orderId}/meals/{mealId}", r -> {
            String orderId = r.path.get("orderId");
            if (!store.hasCart(orderId)) {
                return notFound("order " + orderId);
            }
            Object meal = r.bodyMap().get("meal");
            if (!(meal instanceof Map) || !store.updateMeal(orderId, r.path.get("mealId"), (Map<?, ?>) meal)) {
                return error(422, "INVALID_MENU_ITEM", "No such meal, or an item of the meal isn't on the restaurant's menu");
            }
            Map<String, Object> changed = new LinkedHashMap<>();
            changed.put("mealId", r.path.get("mealId"));
            changed.put("swappedEntrees", Collections.emptyList());
            changed.put("order", store.cart(orderId));
            return ok(changed);
        });

        // Health of each service; the bare /health is the restaurant service's.
        route("GET", "health", r -> health("restaurant"));
        route("GET", "{service}/{version}/health", r -> health(r.path.get("service")));
        route("POST", "{service}/{version}/health", r -> health(r.path.get("service")));

        // An order's feedback (FeedbackApi): none is kept, so every order is still to be rated.
        route("GET", "customerfeedback/v1/feedback/order/{orderId}",
                r -> notFound("feedback for order " + r.path.get("orderId")));
    }

    // Sign-in (the app's SessionApi, auth/v2): the session's token comes back as the body's "jwt"
    // (JwtResponse), and rides on the later calls as their Authorization header.
    private void defineAuthRoutes() {
        route("POST", "auth/v2/login", r -> {
            Map<?, ?> body = r.bodyMap();
            Map<String, Object> session = store.signIn((String) body.get("UserName"), (String) body.get("Password"));
            // Wrong credentials: the auth service's CAU-0320 (the app's INVALID_CREDENTIALS).
            return session == null ? error(400, "CAU-0320", "Email or password is wrong")
                    : ok(Collections.singletonMap("jwt", session.get("token")));
        });
        route("POST", "auth/v1/logout", r -> {
            BackendStore.Session session = r.session();
            if (session == null) {
                return unauthorized();
            }
            store.signOut(session.token);
            return noContent();
        });
    }

    // The campus program (LoyaltyApi): the signed-in member's leaderboard (campaigns, statistics,
    // achievements, sweepstakes entries) and campus hub (rank, streak, points, school ranks).
    private void defineCampusRoutes() {
        route("GET", "loyalty/v2/leaderboard", r -> r.session() == null ? unauthorized()
                : ok(store.leaderboard(r.session().account)));
        route("GET", "loyalty/v2/campushub", r -> r.session() == null ? unauthorized()
                : ok(store.campusHub(r.session().account)));
    }

    // Rewards in use (the app's RewardsApi, offers/v1): an offer code looked up and added to the
    // account, and the account's rewards (the app's Reward: PromotionCode, PromotionName ...).
    private void defineRewardsUseRoutes() {
        route("GET", "offers/v1/rewards", r -> r.session() == null ? unauthorized()
                : ok(store.rewards(r.session().account)));
        route("GET", "offers/v1/rewards/{code}", r -> {
            if (r.session() == null) {
                return unauthorized();
            }
            Map<String, Object> reward = store.offerCode(r.path.get("code"));
            return reward == null ? error(400, "INVALID_PROMO_CODE", "Unknown code " + r.path.get("code"))
                    : ok(reward);
        });
        route("POST", "offers/v1/rewards", r -> {
            if (r.session() == null) {
                return unauthorized();
            }
            String code = (String) r.bodyMap().get("PromotionCode");
            return store.addReward(r.session().account, code)
                    ? ok(Collections.singletonMap("PromotionCode", code))
                    : error(400, "INVALID_PROMO_CODE", "Unknown code " + code);
        });
        // The bag's reward applied to the cart (OrderApi.addPromotion): the priced order comes back.
        route("POST", "order/v3/cart/online/{orderId}/promotions", r -> {
            if (r.session() == null) {
                return unauthorized();
            }
            Map<String, Object> order = store.applyPromotion(r.path.get("orderId"), (String) r.bodyMap().get("promotionCode"));
            // An unknown code is the order service's COP-1039 (the app's INVALID_PROMO_CODE).
            return order == null ? error(400, "COP-1039", "Unknown code or order") : ok(order);
        });
        // The code taken off the cart again (OrderApi.deletePromotion): the priced order comes back.
        route("DELETE", "order/v3/cart/online/{orderId}/promotions/{promoCode}", r -> {
            Map<String, Object> order = store.removePromotion(r.path.get("orderId"), r.path.get("promoCode"));
            return order == null ? notFound("promotion " + r.path.get("promoCode")) : ok(order);
        });
    }

    // The bag's non-food items (ApiService.addNonFoodItem / deleteNonFoodItem): a line of the cart's
    // restaurant's menu added to the cart (the priced order comes back), or taken off.
    private void defineBagRoutes() {
        route("POST", "order/v3/cart/online/{orderId}/nonFoodItems", r -> {
            Map<String, Object> order = store.addNonFoodItem(r.path.get("orderId"), r.bodyMap());
            if (order == null) {
                return error(422, "INVALID_MENU_ITEM", "The item isn't on the restaurant's menu, or no such order");
            }
            Map<String, Object> added = new LinkedHashMap<>();
            added.put("mealId", null);
            added.put("swappedEntrees", Collections.emptyList());
            added.put("order", order);
            return ok(added);
        });
        route("DELETE", "order/v3/cart/online/{orderId}/nonFoodItems/{nonFoodItemId}", r ->
                store.removeNonFoodItem(r.path.get("orderId"), r.path.get("nonFoodItemId")) ? noContent()
                        : notFound("non-food item " + r.path.get("nonFoodItemId")));
        // A meal taken off the cart (the bag's remove), and the whole cart deleted (checkout's DeleteOrderUseCase).
        route("DELETE", "order/v3/cart/online/{orderId}/meals/{mealId}", r ->
                store.removeMeal(r.path.get("orderId"), r.path.get("mealId")) ? noContent()
                        : notFound("meal " + r.path.get("mealId")));
        // A cart meal's new name (the bag's rename: ApiService.updateMealName, the body's mealName).
        route("PUT", "order/v3/cart/online/{orderId}/meals/{mealId}/name", r ->
                store.renameMeal(r.path.get("orderId"), r.path.get("mealId"), (String) r.bodyMap().get("mealName"))
                        ? noContent() : notFound("meal " + r.path.get("mealId")));
        route("DELETE", "order/v3/cart/online/{orderId}", r ->
                store.deleteCart(r.path.get("orderId")) ? noContent() : notFound("order " + r.path.get("orderId")));
    }

    // The account flows (SignUpService, SessionApi): sign-up opens the new account's session (its
    // token as JwtResponse's "jwt"); the reset link is "sent" for a known email (an unknown one
    // gets UNREGISTERED_EMAIL); the new password takes the link's token.
    private void defineAccountRoutes() {
        route("POST", "auth/v2/signup", r -> {
            Map<?, ?> body = r.bodyMap();
            if (Boolean.TRUE.equals(body.get("IsGuest"))) {
                // A guest's sign-up (before its first meal is saved): a guest's email may sign up again.
                Map<String, Object> guest = store.signUp((String) body.get("EmailAddress"), (String) body.get("Password"),
                        (String) body.get("FirstName"), (String) body.get("LastName"), true);
                return guest == null ? error(409, "EMAIL_ALREADY_EXISTS", "An account with this email exists")
                        : ok(Collections.singletonMap("jwt", guest.get("token")));
            }
            Map<String, Object> session = store.signUp((String) body.get("EmailAddress"), (String) body.get("Password"),
                    (String) body.get("FirstName"), (String) body.get("LastName"), (String) body.get("PhoneNumber"));
            if (session != null) {
                return ok(Collections.singletonMap("jwt", session.get("token")));
            }
            // An existing account's email: the account is to be verified (CAU-0110, with the
            // verification's attempts and where the code goes, as ApiVerificationError reads them).
            Map<String, Object> verify = new LinkedHashMap<>();
            verify.put("errorCode", "CAU-0110");
            verify.put("errorDescription", "The account is to be verified");
            verify.put("message", "The account is to be verified");
            verify.put("phoneLastFour", store.phoneLastFour((String) body.get("EmailAddress")));
            verify.put("errorCount", 0);
            verify.put("errorMaxTries", 3);
            return new Reply(400, verify);
        });
        // The verification: a code for the account's email (and password; a signed-in customer's
        // own email needs none, as a phone change's resend sends), then its check, which opens the
        // account's session (VerificationJwtResponse: jwt and token).
        route("POST", "auth/v1/verification/initialize", r -> {
            Map<?, ?> body = r.bodyMap();
            boolean own = r.session() != null && r.session().account.email.equalsIgnoreCase((String) body.get("email"));
            return store.startVerification((String) body.get("email"), own ? null : (String) body.get("password")) == null
                    ? error(401, "INVALID_CREDENTIALS", "Email or password is wrong") : noContent();
        });
        route("POST", "auth/v1/verification/finalize", r -> {
            Map<?, ?> body = r.bodyMap();
            Map<String, Object> session = store.finishVerification((String) body.get("email"), (String) body.get("code"));
            if (session == null) {
                return error(400, "invalid_verification_code", "The code is not the one sent");
            }
            Map<String, Object> jwt = new LinkedHashMap<>();
            jwt.put("jwt", session.get("token"));
            jwt.put("token", session.get("token"));
            return ok(jwt);
        });
        // The missing-points claim (LoyaltyApi.postRetroCredit): recorded for approval; a member's third
        // claim for purchases of one date is refused (RC-2001).
        route("POST", "retrocredit/v2/transactions", r -> {
            if (r.session() == null) {
                return unauthorized();
            }
            if (store.claimLimitReached(r.session().account, r.bodyMap())) {
                return error(400, "RC-2001", "Over 2 requests for the same date");
            }
            return store.claimPoints(r.session().account, r.bodyMap())
                    ? ok(Collections.singletonMap("status", "Pending"))
                    : error(400, "INVALID_REQUEST", "No such restaurant");
        });
        // An order's feedback (FeedbackApi.submitOrderFeedback).
        route("POST", "customerfeedback/v1/feedback/order", r -> ok(store.recordFeedback(r.bodyMap())));
        route("POST", "auth/v1/forgotpassword", r -> store.requestPasswordReset((String) r.bodyMap().get("EmailAddress"))
                == null ? error(404, "email_not_registered", "No account has this email") : noContent());
        route("POST", "auth/v2/resetpassword", r -> {
            Map<?, ?> body = r.bodyMap();
            return store.resetPassword((String) body.get("resetToken"), (String) body.get("newPassword"))
                    ? ok(Collections.singletonMap("isSuccess", true))
                    : error(400, "invalid_token", "The reset link is not valid");
        });
        // A delivery order: the cart's delivery (ApiService.setDeliveryInstructions answers the
        // Order itself), and the delivery kept on the submitted order.
        route("POST", "order/v3/cart/online/{orderId}/delivery", r -> {
            Map<String, Object> order = store.setCartDelivery(r.path.get("orderId"), r.bodyMap());
            return order == null ? notFound("order " + r.path.get("orderId")) : ok(order);
        });
        // The cart's delivery taken off, the cart back to pickup (ApiService.removeDelivery answers the Order itself).
        route("DELETE", "order/v3/cart/online/{orderId}/delivery", r -> {
            Map<String, Object> order = store.removeCartDelivery(r.path.get("orderId"));
            return order == null ? notFound("order " + r.path.get("orderId")) : ok(order);
        });
        // LocalOrderSource.addTip (the delivery tab's tip, on the legacy OrderService's path): the body's tip on the
        // cart, the cart repriced with it; the Order itself comes back.
        route("PUT", "order/v2/online/{orderId}/delivery/tip", r -> {
            Map<String, Object> order = store.setCartTip(r.path.get("orderId"), ((Number) r.bodyMap().get("tip")).doubleValue());
            return order == null ? notFound("order " + r.path.get("orderId")) : ok(order);
        });
        // The wallet's gift cards: a gift card's balance.
        route("GET", "payment/v1/giftcards/{cardId}/balance", r -> {
            if (r.session() == null) {
                return unauthorized();
            }
            Map<String, Object> balance = store.giftCardBalance(r.session().account, r.path.get("cardId"));
            return balance == null ? notFound("gift card " + r.path.get("cardId")) : ok(balance);
        });
    }

    // The reward store's exchanges (RewardStoreService.purchaseOffer, LoyaltyApi's activities): an
    // offer bought with the member's points, the points history's page.
    private void defineRewardStoreExchangeRoutes() {
        route("POST", "rewardstore/v2/rewardstore/offer/{offerId}", r -> {
            if (r.session() == null) {
                return unauthorized();
            }
            Map<String, Object> purchase = store.purchaseOffer(r.session().account, r.path.get("offerId"));
            return purchase == null ? error(400, "INSUFFICIENT_POINTS", "Unknown offer or too few points")
                    : ok(purchase);
        });
        route("GET", "loyalty/v2/activities", r -> r.session() == null ? unauthorized()
                : ok(store.activities(r.session().account, Integer.parseInt(r.query.getOrDefault("pageCount", "24")))));
    }

    /**
     * Around an order's fulfilment: a restaurant's EPOP messages (OrderApi.getEpopMessages),
     * a curbside arrival with its vehicle (CurbsideArrivalApi.updateArrival) and as the order's status
     * reads it back (CurbsideArrivalApi.getArrival), and an edited saved
     * delivery address (ProfileLocalSource.updateDeliveryAddress, the body's addressId).
     */
    private void defineFulfilmentRoutes() {
        route("GET", "epops/v1/restaurants/{restaurantId}/messages", r -> ok(store.epopMessages(r.intPath("restaurantId"))));
        route("PUT", "curbside/v1/curbside/arrival", r -> {
            store.recordArrival(r.bodyMap());
            return noContent();
        });
        route("GET", "curbside/v1/curbside/arrival/{orderId}", r -> {
            Map<String, Object> arrival = store.arrival(r.path.get("orderId"));
            return arrival == null ? notFound("arrival of order " + r.path.get("orderId")) : ok(arrival);
        });
        route("PUT", "customer/v1/deliveryaddresses", r -> r.session() == null ? unauthorized()
                : store.updateDeliveryAddress(r.session().account, r.bodyMap()) ? noContent()
                : notFound("delivery address " + r.bodyMap().get("addressId")));
        // A delivery's courier (DeliveryApi.getVendorDelivery), as the order status follows it.
        route("GET", "delivery/v2/whitelabel/delivery/{deliveryId}", r -> {
            Map<String, Object> delivery = store.vendorDelivery(r.path.get("deliveryId"));
            return delivery == null ? notFound("delivery " + r.path.get("deliveryId")) : ok(delivery);
        });
        // A submitted pickup order's kitchen status (OrderApi.getPickupStatus), as the order status follows it.
        route("GET", "order/v3/submit/online/{orderId}/pickupstatus", r -> {
            Map<String, Object> status = store.kitchenStatus(r.path.get("orderId"));
            return status == null ? notFound("kitchen status of order " + r.path.get("orderId")) : ok(status);
        });
    }

    /**
     * Charitable donations at checkout: the campaigns offered for a country and a campaign by id
     * (DonationApi), a campaign's donation added to the cart, which comes back repriced with it
     * (ApiService.addDonation), and taken off again (ApiService.deleteDonation).
     */
    private void defineDonationRoutes() {
        // DonationApi.getCharitableCampaigns: the country's campaigns (CharitableCampaignUseCase takes the first).
        route("GET", "donation/v1/charitablecampaigns", r ->
                ok(store.charitableCampaigns(r.query.getOrDefault("countryCode", ""))));
        // DonationApi.getCharitableCampaign: the campaign of the order's donation.
        route("GET", "donation/v1/charitablecampaign/{id}", r -> {
            Map<String, Object> campaign = store.charitableCampaign(r.path.get("id"));
            return campaign == null ? notFound("charitable campaign " + r.path.get("id")) : ok(campaign);
        });
        // ApiService.addDonation: the body's charitableCampaignId; the Order itself comes back.
        route("POST", "order/v3/cart/online/{orderId}/donations", r -> {
            Map<String, Object> order = store.addDonation(r.path.get("orderId"), (String) r.bodyMap().get("charitableCampaignId"));
            return order == null ? notFound("order " + r.path.get("orderId") + " or its campaign") : ok(order);
        });
        // ApiService.deleteDonation.
        route("DELETE", "order/v3/cart/online/{orderId}/donations/{charitableCampaignId}", r ->
                store.removeDonation(r.path.get("orderId"), r.path.get("charitableCampaignId")) ? noContent()
                        : notFound("donation " + r.path.get("charitableCampaignId")));
    }

    private Reply subscriptions(Request r, boolean subscribed) {
        if (r.session() == null) {
            return unauthorized();
        }
        Map<?, ?> body = r.bodyMap();
        store.setSubscriptions(r.session().account, (List<?>) body.get("channels"), (List<?>) body.get("contexts"),
                subscribed);
        return noContent();
    }

    private Reply favoriteOffer(Request r, boolean favorite) {
        if (r.session() == null) {
            return unauthorized();
        }
        return store.setFavoriteOffer(r.session().account, r.path.get("offerId"), favorite) ? noContent()
                : notFound("offer " + r.path.get("offerId"));
    }

        private Reply health(String service) {
        Boolean up = store.serviceUp(service);
        if (up == null) {
            return notFound("service " + service);
        }
        Map<String, Object> health = new LinkedHashMap<>();
        health.put("status", up ? "Healthy" : "Unhealthy");
        health.put("message", service + (up ? " is up" : " is down"));
        return new Reply(up ? 200 : 503, health);
    }

    /** A surface URI's path: what follows mobileapp://<package>/ ("Home#Offers"). */
    private static String surfacePath(String uri) {
        String rest = uri.startsWith("mobileapp://") ? uri.substring("mobileapp://".length()) : uri;
        int slash = rest.indexOf('/');
        return slash < 0 ? rest : rest.substring(slash + 1);
    }

    /** A proposition of the surface as Edge answers it: one JSON content item, the content a list. */
    private static Map<String, Object> proposition(String surface, List<Map<String, Object>> content) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", UUID.randomUUID().toString());
        data.put("format", "application/json");
        data.put("content", content);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", UUID.randomUUID().toString());
        item.put("schema", JSON_CONTENT_SCHEMA);
        item.put("data", data);
        Map<String, Object> proposition = new LinkedHashMap<>();
        proposition.put("id", UUID.randomUUID().toString());
        proposition.put("scope", surface);
        proposition.put("scopeDetails", Collections.emptyMap());
        proposition.put("items", Collections.singletonList(item));
        return proposition;
    }

    private static List<?> listOf(Object value) {
        return value instanceof List ? (List<?>) value : Collections.emptyList();
    }

    private static Map<String, Object> graphql(String listName, List<Map<String, Object>> items) {
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("items", items);
        return Collections.singletonMap("data", Collections.singletonMap(listName, list));
    }

    // ---- HTTP plumbing ----

    private interface Handler {
        Reply handle(Request request) throws IOException;
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.pattern = path.split("/");
            this.handler = handler;
        }

        /** The path's {names} and their values, or null when it doesn't match. */
        Map<String, String> match(String[] segments) {
            if (segments.length != pattern.length) {
                return null;
            }
            Map<String, String> values = new LinkedHashMap<>();
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                    values.put(pattern[i].substring(1, pattern[i].length() - 1), segments[i]);
                } else if (!pattern[i].equals(segments[i])) {
                    return null;
                }
            }
            return values;
        }
    }

    private final class Request {
        final HttpExchange exchange;
        final Map<String, String> path;
        final Map<String, String> query;
        final Object body;

        Request(HttpExchange exchange, Map<String, String> path, Map<String, String> query, Object body) {
            this.exchange = exchange;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        Map<?, ?> bodyMap() {
            return body instanceof Map ? (Map<?, ?>) body : Collections.emptyMap();
        }

        /** The session of the Authorization header (a token, with or without "Bearer "). */
        BackendStore.Session session() {
            return store.session(exchange.getRequestHeaders().getFirst("Authorization"));
        }

        int intPath(String name) {
            return Integer.parseInt(path.get(name));
        }

        int intQuery(String name, int otherwise) {
            String value = query.get(name);
            return value == null ? otherwise : Integer.parseInt(value);
        }
    }

    private static final class Reply {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    private void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        Reply reply;
        try {
            String[] segments = (path.startsWith("/") ? path.substring(1) : path).split("/");
            Map<String, String> query = parseQuery(rawQuery);
            reply = null;
            // A refusal a test set for this request: the error body instead of the service's answer.
            Map<String, Object> refusal = store.takeRefusal(method, path.startsWith("/") ? path.substring(1) : path);
            if (refusal != null) {
                reply = refusal.containsKey("errors") ? new Reply((Integer) refusal.get("status"), refusal.get("errors"))
                        : error((Integer) refusal.get("status"), (String) refusal.get("errorCode"),
                        (String) refusal.get("errorDescription"));
            }
            boolean pathKnown = reply != null;
            for (Route route : routes) {
                Map<String, String> values = route.match(segments);
                if (values == null) {
                    continue;
                }
                pathKnown = true;
                if (reply == null && route.method.equals(method)) {
                    reply = route.handler.handle(new Request(exchange, values, query, readBody(exchange)));
                    break;
                }
            }
            if (reply == null) {
                reply = pathKnown ? error(405, "METHOD_NOT_ALLOWED", method + " " + path)
                        : notFound(path);
            }
        } catch (RuntimeException e) {
            reply = error(400, "INVALID_REQUEST", String.valueOf(e.getMessage()));
        }
        store.logRequest(method + " " + path + (rawQuery == null ? "" : "?" + rawQuery) + " -> " + reply.status);
        send(exchange, reply);
    }

    private static Object readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return text.isBlank() ? null : JSON.fromJson(text);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        if (reply.body == null) {
            exchange.sendResponseHeaders(reply.status, -1);
            exchange.close();
            return;
        }
        byte[] bytes = JSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Reply ok(Object body) {
        return new Reply(200, body);
    }

    private static Reply noContent() {
        return new Reply(204, null);
    }

    private static Reply unauthorized() {
        return error(401, "UNAUTHORIZED", "No valid session");
    }

    private static Reply notFound(String what) {
        return error(404, "NOT_FOUND", "Not found: " + what);
    }

    /** An error body in the form of the app's ApiResponseError (errorCode, errorDescription). */
    private static Reply error(int status, String code, String description) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("errorCode", code);
        error.put("errorDescription", description);
        return new Reply(status, error);
    }

    private static Double number(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : null;
    }

    private static int intOf(Object value, int otherwise) {
        return value instanceof Number ? ((Number) value).intValue() : otherwise;
    }
}
